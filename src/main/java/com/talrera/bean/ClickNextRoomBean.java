/*
 * Two-field holder pairing a dollId with a roomId, both strings.
 */
package com.talrera.bean;

public class ClickNextRoomBean {
    public String dollId;
    public String roomId;
}
