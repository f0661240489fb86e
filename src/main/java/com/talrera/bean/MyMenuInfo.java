package com.talrera.bean;

/**
 * An entry of the "my" page menu: its name, icon (drawable id) and red dot.
 */
public class MyMenuInfo {
    public String name;
    public int resource;
    public boolean dot;
}
