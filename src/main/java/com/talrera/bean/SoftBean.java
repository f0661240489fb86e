package com.talrera.bean;

/**
 * Posted when the live room's soft keyboard / chat panel shows or hides.
 */
public class SoftBean {
    private boolean show;

    public SoftBean(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
