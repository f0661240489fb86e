package com.talrera.compose.bean;

/**
 * Result of a third-party sign-in, posted on EventBus: code 1 = ok.
 */
public class ThirdPartyRespond {
    public int code;
    /** "wx" ... */
    public String platform;
    public ThirdPartyUser user;
}
