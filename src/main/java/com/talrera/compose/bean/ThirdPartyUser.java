package com.talrera.compose.bean;

/**
 * The user a third-party sign-in returned.
 */
public class ThirdPartyUser {
    public String avatar;
    public String nick;
    public String accessToken;
    public String openId;
    public String unionId;
}
