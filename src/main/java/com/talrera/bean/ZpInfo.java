package com.talrera.bean;

/**
 * A coin-shop activity (turntable, charge task): what it shows and where it leads.
 */
public class ZpInfo {
    public String id;
    /** 1 = turntable page. */
    public int type;
    public String link;
    public String name;
    public String lineOne;
    public String lineTwo;
    public String taskDesc;
    public String pic;
    /** Seconds left. */
    public long leftTime;
}
