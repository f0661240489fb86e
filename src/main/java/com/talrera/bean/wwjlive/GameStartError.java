package com.talrera.bean.wwjlive;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Why a game could not start (code 1302, 1305, ...), in the reply to a start request.
 */
@Root(name = "error", strict = false)
public class GameStartError {
    @Element(required = false)
    public int code;
    @Element(required = false)
    public String msg;
}
