package com.talrera.bean;

/**
 * A bare server answer: code 200 = ok, msg otherwise.
 */
public class BaseBean {
    public int code;
    public String msg;
}
