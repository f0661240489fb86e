package com.talrera.bean.chip;

import java.util.List;

/**
 * A page of the user's doll chips, one entry per doll.
 */
public class DollChipBagInfo {
    public List<DollChipBagInnerInfo> dolls;
    public boolean more;

    public static class DollChipBagInnerInfo {
        public String dollId;
        public String name;
        public String image;
        /** Chips the user holds of this doll. */
        public int totalNum;
        /** Chips about to expire (a number, as text). */
        public String expireSoonNum;
    }
}
