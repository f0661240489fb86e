package com.talrera.bean.live;

import com.talrera.bean.im.NameSpace;

import org.simpleframework.xml.Root;

/**
 * A red-packet notice of the live room.
 */
@NameSpace(desc = "jabber:iq:doll:redPacket")
@Root(name = "iq", strict = false)
public class RedPacketIq {
}
