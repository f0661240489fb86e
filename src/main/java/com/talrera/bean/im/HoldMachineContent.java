package com.talrera.bean.im;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * The machine is held for this user while recharging: the new balance and the seconds left.
 */
@NameSpace(desc = "jabber:iq:doll:holdMachine")
@Root(name = "iq", strict = false)
public class HoldMachineContent {
    @Path("query")
    @Element(required = false)
    public HoldMachine holdMachine;

    @Root(name = "holdMachine", strict = false)
    public static class HoldMachine {
        @Element(required = false)
        public String amount;
        /** Seconds, as text. */
        @Element(required = false)
        public String leftTime;
        /** "true" or "false". */
        @Element(required = false)
        public String effect;
    }
}
