package com.talrera.bean.im;

import org.litepal.crud.LitePalSupport;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * An IM message: room chat (type "groupchat", sent to "live_route.mk") and system messages, some of
 * which are kept in the local store for the inbox (notices, activities, orders).
 */
@Root(name = "message", strict = false)
public class Message extends LitePalSupport {
    /** Inbox page of notices. */
    public static final int Idinform = 0;
    /** Inbox page of order messages. */
    public static final int Idorder = 2;

    @Attribute(required = false)
    public String from;
    @Attribute(required = false)
    public String to;
    /** "groupchat", "system" ... */
    @Attribute(required = false)
    public String type;
    @Element(required = false)
    public String message_id;
    @Element(required = false)
    public String body;
    @Element(required = false)
    public String nick;
    @Element(required = false)
    public String avatar;
    /** "text", "msgReplace", "scrape", "system", "oneHit", "commonHit", "pumpHit" ... */
    @Element(required = false)
    public String newstype;
    @Element(required = false)
    public String roomid;
    @Element(required = false)
    public String machineId;
    @Element(required = false)
    public String dollRename;
    /** The sender, who already shows the message locally. */
    @Element(required = false)
    public String exceptUser;

    /** Inbox kind the message belongs to. */
    @Element(required = false)
    public String systemMessageType;
    @Element(required = false)
    public String subject;
    @Element(required = false)
    public String button;
    @Element(required = false)
    public String picture;
    @Element(required = false)
    public String dollName;
    @Element(required = false)
    public String url;
    @Element(required = false)
    public String orderid;
    /** Epoch seconds. */
    @Element(required = false)
    public String at;
    /** The user has acted on the message. */
    public boolean isClick;
}
