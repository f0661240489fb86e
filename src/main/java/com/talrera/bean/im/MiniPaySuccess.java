package com.talrera.bean.im;

import org.simpleframework.xml.Root;

/**
 * A payment made outside the app (mini program) succeeded: the balance is fetched again.
 */
@NameSpace(desc = "jabber:iq:doll:miniPaySuccess")
@Root(name = "iq", strict = false)
public class MiniPaySuccess {
}
