package com.talrera.bean.other;

/**
 * Whether the user has bound a phone.
 */
public class PhoneBind {
    public boolean bind;
}
