package com.talrera.compose.bean;

/**
 * Result of a share, posted on EventBus: code 1 ok, 2 cancelled, 3 failed, 4/5 error.
 */
public class ShareRespond {
    public int code;
    public String msg;
    /** "wx" or "qq". */
    public String sharePlatform;
}
