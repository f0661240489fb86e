package com.talrera.bean;

/**
 * Head of a group of deposited dolls (a set to collect): how many there are, how many are chosen,
 * how many make a set, and the kind of group.
 */
public class DollKind {
    private int count;
    private int selectCount;
    private int suitCount;
    private int dollType;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public int getSuitCount() {
        return suitCount;
    }

    public void setSuitCount(int suitCount) {
        this.suitCount = suitCount;
    }

    public int getDollType() {
        return dollType;
    }

    public void setDollType(int dollType) {
        this.dollType = dollType;
    }
}
