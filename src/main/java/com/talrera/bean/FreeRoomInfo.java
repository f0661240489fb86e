package com.talrera.bean;

/**
 * The room a new user may play for free.
 */
public class FreeRoomInfo {
    public int dollId;
    public String roomId;
    public String dollName;
    public String icon;
    public String price;
}
