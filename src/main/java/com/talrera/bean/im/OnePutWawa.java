package com.talrera.bean.im;

import org.simpleframework.xml.Root;

/**
 * A "catch one, get one" notice of the live room.
 */
@NameSpace(desc = "jabber:iq:doll:onePutDoll")
@Root(name = "iq", strict = false)
public class OnePutWawa {
}
