package com.talrera.bean.live;

import com.talrera.bean.im.NameSpace;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A room's game ended and the machine is free again; userid is who played.
 */
@NameSpace(desc = "jabber:iq:doll:gameStatus")
@Root(name = "iq", strict = false)
public class GameStatusIq {
    @Attribute(required = false)
    public String roomid;
    @Element(required = false)
    public Query query;

    @Root(name = "query", strict = false)
    public static class Query {
        @Element(required = false)
        public String userid;
    }
}
