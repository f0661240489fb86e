package com.talrera.bean.im;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A room's machine broke down (reverseMsg says why) or works again (empty reverseMsg).
 */
@NameSpace(desc = "jabber:iq:doll:machineError")
@Root(name = "iq", strict = false)
public class MachineErrorIq {
    @Attribute(required = false)
    public String roomid;
    @Element(required = false)
    public Query query;

    @Root(name = "query", strict = false)
    public static class Query {
        @Element(required = false)
        public String reverseMsg;
    }
}
