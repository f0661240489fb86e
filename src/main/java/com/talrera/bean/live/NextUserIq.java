package com.talrera.bean.live;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The query of a room doll change (NextDollChangeIq): req 0 = doll changed in place, 4 = sold out
 * with a doll coming next, 5 = out of stock; the room and doll to switch to.
 */
@Root(name = "query", strict = false)
public class NextUserIq {
    @Attribute(required = false)
    public String xmlns;
    @Element(required = false)
    public int req;
    @Element(required = false)
    public String roomId;
    @Element(required = false)
    public String changeDollId;
    @Element(required = false)
    public String dollName;
}
