package com.talrera.bean;

/**
 * One lipstick game record.
 */
public class LipstickRecordPlayInfo {
    public String icon;
    public String name;
    public int level;
    public int status;
    /** Epoch seconds. */
    public String game_start;
}
