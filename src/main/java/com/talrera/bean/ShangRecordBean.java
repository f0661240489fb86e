/*
 * Holds a lottery name and image, a more flag, and a list of records. Each record has a nick, doll
 * and reward names, an avatar, a background image, a font color, an int rewardType and a long
 * createTime.
 */
package com.talrera.bean;

import java.util.List;

/**
 * @description 类描述 赏前的记录
 */
public class ShangRecordBean {

    public String lotteryName;
    /**
     * 图片
     */
    public String lotteryImg;
    public boolean more;
    public List<RecordInfo> list;

    public static class RecordInfo {
        public String nick;
        public String dollName;
        public String avatar;
        public String loRewName;
        public String bgImg;
        public String fontColor;
        public int rewardType;
        /**
         * 时间
         */
        public long createTime;
    }
}
