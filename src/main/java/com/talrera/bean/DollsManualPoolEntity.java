/*
 * A rule description plus a list of pool items, each naming an item and its reward along with
 * totalNum, prob and point values.
 */
package com.talrera.bean;

import java.util.List;

public class DollsManualPoolEntity {

    public List<DollsManualPoolItem> list;
    public String ruleDesc;

    public static class DollsManualPoolItem{
        public String dollImg;
        public String dollName;
        public String dollId;
        public int totalNum;
        public String prob;
        public String rewIcon;
        public int point;
        public String rewName;

    }

}
