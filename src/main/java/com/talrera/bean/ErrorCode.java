package com.talrera.bean;

/**
 * An error the server pushes, posted on EventBus; 304 = signed in elsewhere.
 */
public class ErrorCode {
    private int code;

    public ErrorCode() {
    }

    public ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
