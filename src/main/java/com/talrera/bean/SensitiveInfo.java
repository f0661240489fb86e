package com.talrera.bean;

/**
 * The sensitive-word list, Base64 encoded.
 */
public class SensitiveInfo {
    public String text;
}
