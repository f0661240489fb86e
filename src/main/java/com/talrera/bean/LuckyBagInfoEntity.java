/*
 * Holds room and doll details plus a list of bags. Each bag has a name, icon, int level, double
 * probity and its own list of LuckyBagDollList entries.
 */
package com.talrera.bean;

import java.util.List;

public class LuckyBagInfoEntity {
    public String roomId;
    public String cover;
    public String rename;
    public String dollId;
    public String dollName;
    public List<LuckyBag> luckyBag;
    public static class LuckyBag{
        public String name;
        public String icon;
        public List<LuckyBagDollList> luckyBagDollList;
        public int level;
        public double probity;
    }
    public static class LuckyBagDollList{
        public String dollName;
        public String icon;
        public String image2;
        public int score;
    }
}
