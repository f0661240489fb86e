package com.talrera.bean.im;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The query of a claw command (ControlIq): xmlns "jabber:iq:doll:operatDoll", req the command
 * (e.g. "scrapeEnd"), flow the game's round id.
 */
@Root(name = "query", strict = false)
public class Query {
    @Attribute(required = false)
    public String xmlns;
    @Element(required = false)
    public String req;
    @Element(required = false)
    public String flow;
}
