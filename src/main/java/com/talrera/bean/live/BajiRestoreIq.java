package com.talrera.bean.live;

import com.talrera.bean.im.NameSpace;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * Outcome of a hold-the-machine round that was given up: its game flow and code (666 = the hold
 * had succeeded).
 */
@NameSpace(desc = "jabber:iq:doll:bajiRestore")
@Root(name = "iq", strict = false)
public class BajiRestoreIq {
    @Path("query")
    @Element(required = false)
    public RestoreGame restoreGame;

    @Root(name = "restoreGame", strict = false)
    public static class RestoreGame {
        @Element(required = false)
        public String flow;
        @Element(required = false)
        public int code;
    }
}
