package com.talrera.compose.bean;

import java.io.Serializable;

/**
 * Envelope of every server answer: code 200 means ok, msg explains a failure, data carries the payload.
 * Serializable so that subclasses kept in a Bundle (Account) keep code, msg and data.
 */
public class BaseEntity<T> implements Serializable {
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
