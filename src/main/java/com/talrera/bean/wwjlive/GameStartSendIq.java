package com.talrera.bean.wwjlive;

import com.talrera.bean.im.NameSpace;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Start a game: sent as type "set" from USERID@mk to MACHINEID@doll; the reply is type "result"
 * with the query filled in, or with an error.
 */
@NameSpace(desc = "jabber:iq:doll:gameStart")
@Root(name = "iq", strict = false)
public class GameStartSendIq {
    @Attribute(required = false)
    public String id;
    @Attribute(required = false)
    public String from;
    @Attribute(required = false)
    public String to;
    @Attribute(required = false)
    public String type;
    @Attribute(required = false)
    public String roomid;
    @Attribute(required = false)
    public String dollId;
    @Element(required = false)
    public GameStartQuery query;
    @Element(required = false)
    public GameStartError error;

    /**
     * Progress towards a guaranteed catch: value spent so far of the value that guarantees one;
     * tradingCatch 1 = this catch came from it.
     */
    @Root(name = "guaranteeCatch", strict = false)
    public static class GuaranteeCatch implements Serializable {
        @Attribute(required = false)
        public int currentTradingValue;
        @Attribute(required = false)
        public int totalTradingValue;
        @Attribute(required = false)
        public int tradingCatch;
    }
}
