package com.talrera.compose.bean;

/**
 * Envelope of every server answer: code 200 means ok, msg explains a failure, data carries the payload.
 */
public class BaseEntity<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
