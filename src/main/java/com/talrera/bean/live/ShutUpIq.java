/*
 * Simple XML binds the iq: roomid comes from its attribute, and the muted user and state come from
 * the query element. Non-strict roots skip unknown content.
 */
package com.talrera.bean.live;

import com.talrera.bean.im.NameSpace;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A user was muted (isMuted > 0) or unmuted in room chat.
 */
@NameSpace(desc = "jabber:iq:doll:shutUp")
@Root(name = "iq", strict = false)
public class ShutUpIq {
    @Attribute(required = false)
    public String roomid;
    @Element(required = false)
    public Query query;

    @Root(name = "query", strict = false)
    public static class Query {
        @Element(required = false)
        public String userid;
        /**
         * An absent element leaves 0, which reads as unmuted.
         */
        @Element(required = false)
        public int isMuted;
    }
}
