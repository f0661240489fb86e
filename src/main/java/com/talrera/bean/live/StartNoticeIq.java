/*
 * Simple XML binds three nesting levels: roomid is an iq attribute, the query element wraps a
 * gamingUser element, and that element's attributes name the player. Any missing level leaves its
 * field null.
 */
package com.talrera.bean.live;

import com.talrera.bean.im.NameSpace;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Someone started playing in a room.
 */
@NameSpace(desc = "jabber:iq:doll:startNotice")
@Root(name = "iq", strict = false)
public class StartNoticeIq {
    @Attribute(required = false)
    public String roomid;
    @Element(required = false)
    public Query query;

    @Root(name = "query", strict = false)
    public static class Query {
        /**
         * Null when the query lacks gamingUser, so check it before reading userid.
         */
        @Element(required = false)
        public GamingUser gamingUser;
    }

    @Root(name = "gamingUser", strict = false)
    public static class GamingUser {
        @Attribute(required = false)
        public String userid;
        @Attribute(required = false)
        public String avatar;
    }
}
