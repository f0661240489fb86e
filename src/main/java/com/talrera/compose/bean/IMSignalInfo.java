package com.talrera.compose.bean;

import com.talrera.bean.im.NameSpace;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * IM session signal: &lt;iq&gt;&lt;query xmlns="jabber:iq:signal"&gt;&lt;code&gt;N&lt;/code&gt;&lt;/query&gt;&lt;/iq&gt;.
 * code 0 = session expired, 1 = logged in elsewhere (log in again quietly), 2 = in game.
 */
@NameSpace(desc = "jabber:iq:signal")
@Root(name = "iq", strict = false)
public class IMSignalInfo {
    @Path("query")
    @Element(required = false)
    public int code;
}
