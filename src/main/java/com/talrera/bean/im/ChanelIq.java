package com.talrera.bean.im;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * The channel id the server assigns to this client.
 */
@NameSpace(desc = "jabber:iq:doll:channel")
@Root(name = "iq", strict = false)
public class ChanelIq {
    @Path("query")
    @Element(required = false)
    public String channelId;
}
