package com.talrera.bean.im;

import org.simpleframework.xml.Root;

/**
 * A task was finished and its reward waits in the task centre.
 */
@NameSpace(desc = "jabber:iq:doll:taskFinish")
@Root(name = "iq", strict = false)
public class TaskFinishIq {
}
