package com.talrera.bean.chip;

import java.util.List;

/**
 * The chips of one doll: how many are held (totalNum) and how many make the doll (num).
 */
public class DollChipListInfo {
    public String dollId;
    public String image;
    public String name;
    public int num;
    public int totalNum;
    public List<DollChipItemInfo> dolls;

    public static class DollChipItemInfo {
        /** "0" marks an empty slot. */
        public String image;
        /** When the chip was caught, epoch milliseconds. */
        public long catchTime;
        /** Seconds until the chip expires. */
        public long leftTime;
    }
}
