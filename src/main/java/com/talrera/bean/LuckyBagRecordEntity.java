/*
 * Holds a more flag and a list of record items, each with avatar, names, level icon and int level.
 */
package com.talrera.bean;

import java.util.List;

public class LuckyBagRecordEntity {
    public boolean more;
    public List<RecordItem> list;
    public static class RecordItem {
        public String avatar;
        public String name;
        public String levelIcon;
        public String dollLeveName;
        public String dollName;
        public int level;
    }
}
