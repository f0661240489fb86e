/*
 * Maps an iq element parsed by Simple XML: the routing attributes and dollId come from the iq tag
 * itself, and the optional query child is parsed as a NextUserIq. Absent values stay null.
 */
package com.talrera.bean.live;

import com.talrera.bean.im.NameSpace;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@NameSpace(desc = "jabber:iq:doll:roomDollChange")
@Root(name = "iq", strict = false)
public class NextDollChangeIq {
    @Attribute(required = false)
    public String from;
    @Attribute(required = false)
    public String id;
    @Attribute(required = false)
    public String to;
    @Attribute(required = false)
    public String type;
    @Attribute(required = false)
    public String dollId;
    @Element(required = false)
    public NextUserIq query;
}
