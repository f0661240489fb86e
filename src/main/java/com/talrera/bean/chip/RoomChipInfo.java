package com.talrera.bean.chip;

/**
 * Chips of the room's doll the user holds, and how many make the doll.
 */
public class RoomChipInfo {
    private int fragmentNum;
    private int total;

    public int getFragmentNum() {
        return fragmentNum;
    }

    public int getTotal() {
        return total;
    }
}
