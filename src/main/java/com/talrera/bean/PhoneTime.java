package com.talrera.bean;

/**
 * SMS-code cooldown of one phone screen: the code type, the milliseconds left, and when the
 * screen left the countdown (epoch ms).
 */
public class PhoneTime {
    private int type;
    private long time;
    private long endTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /** No cooldown left. */
    public void resetTime() {
        time = 0;
        endTime = 0;
    }
}
