package com.talrera.bean.other;

/**
 * Flip-card progress of a room: the set being played of all sets, cards left of all cards.
 */
public class FlipCardInfo {
    private int curSet;
    private int totalSet;
    private int leftNum;
    private int totalNum;
    private String dollId;

    public int getCurSet() {
        return curSet;
    }

    public int getTotalSet() {
        return totalSet;
    }

    public int getLeftNum() {
        return leftNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getDollId() {
        return dollId;
    }
}
