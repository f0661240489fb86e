package com.talrera.bean;

/**
 * Whether the client reaches the server over IPv6, and its address.
 */
public class IPV6Info {
    public boolean ipv6;
    public String ip;
}
