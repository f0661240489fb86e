package com.talrera.bean;

/**
 * The only field is muted, an int carrying the 0/1 codes noted beside it.
 */
public class OtherInfo {

    public int muted;//0 解禁 1:禁言
}
