package com.talrera.bean;

/**
 * Home tab animation: comma-separated frame urls and the frame speed.
 */
public class HomeAnimation {
    public String animation;
    public int speed;
}
