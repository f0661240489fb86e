package com.talrera.bean;

/**
 * The floating icon: its image and the link it opens.
 */
public class FloatingModel {
    private String url;
    private String icon;

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }
}
