/*
 * Holds one lottery's details, its leftNum and poolNum counters, and a list of jpDollInfo prize
 * entries with images, stock figures, probability, points and reward type.
 */
package com.talrera.bean;

import java.util.List;

public class JackpotPreviewDetailBean {

    public String lotteryId;
    public String lotteryName;
    public String lotteryIcon;
    public String price;
    public int lotteryNum;
    /**
     * 剩余为池数量
     */
    public int leftNum;
    /**
     * 发行的数量
     */
    public int poolNum;
    public String lotteryDesc;

    public List<jpDollInfo> list;

    public static class jpDollInfo{
        public String picture;
        /**
         * 娃娃id
         */
        public String dollId;
        public String dollImg;
        public String dollName;
        /**
         * 库存
         */
        public int stock;
        /**
         * 总库存
         */
        public int totalStock;
        /**
         * Probability and point are strings, so any arithmetic on them needs parsing first.
         */
        public String probability;
        /**
         * 积分
         */
        public String point;
        /**
         * 奖励类型,2为兑换券
         */
        public int rewardType;
        /**
         * 奖励描述文案
         */
        public String loRewName;

        public String bgImg;

        /**
         * Color kept as text. This class does not check its format.
         */
        public String fontColor;
    }
}
