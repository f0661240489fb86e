package com.talrera.bean.im;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A claw command sent to a machine (from USERID@mk to MACHINEID@doll), and the machine's notice
 * that a round ended ("scrapeEnd").
 */
@NameSpace(desc = "jabber:iq:doll:operatDoll")
@Root(name = "iq", strict = false)
public class ControlIq {
    @Attribute(required = false)
    public String id;
    @Attribute(required = false)
    public String type;
    @Attribute(required = false)
    public String from;
    @Attribute(required = false)
    public String to;
    @Attribute(required = false)
    public String roomid;
    @Element(required = false)
    public Query query;
}
