/*
 * Binds a pushed iq to Java fields with Simple XML. @Path skips the query wrapper, and the
 * attributes of its hit element describe the winner and the prize.
 */
package com.talrera.bean.live;

import com.talrera.bean.im.NameSpace;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * Someone won (ret) a gashapon prize.
 */
@NameSpace(desc = "jabber:iq:doll:gashaponResult")
@Root(name = "iq", strict = false)
public class GashaponResultIq {
    @Path("query")
    @Element(required = false)
    public Hit hit;

    @Root(name = "hit", strict = false)
    public static class Hit {
        /**
         * An absent ret attribute leaves false, which reads as no win.
         */
        @Attribute(required = false)
        public boolean ret;
        @Attribute(required = false)
        public String userid;
        @Attribute(required = false)
        public String nick;
        @Attribute(required = false)
        public String avatar;
        @Attribute(required = false)
        public String dollname;
    }
}
