/*
 * Three public strings: a wechat value, a url and a title.
 */
package com.talrera.bean;

public class FansCodeInfo {

    public String wechat;
    public String url;
    public String title;
}
