package com.talrera.bean.live;

import com.talrera.bean.im.NameSpace;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A room's data changed: clients in it enter the room again.
 */
@NameSpace(desc = "jabber:iq:doll:refreshRoomInfo")
@Root(name = "iq", strict = false)
public class RefreshRoomInfoIq {
    @Attribute(required = false)
    public String roomid;
}
