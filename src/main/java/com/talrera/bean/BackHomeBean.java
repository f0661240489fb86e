/*
 * Serializable data for a result screen after a game or purchase: images and coin values, a
 * discounted purchase offer, reward entries and flow flags. fromType starts at 1 unless it is
 * assigned.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

public class BackHomeBean implements Serializable {

    public String buyPic, coinPic, coin, aliImage;
    //折扣价
    public AmountPriceVo purchaseFavor;
    public String id;
    public String dollId;
    public String roomId;
    //1游戏成功，2失败，3发起购买，4支付成功，5失败'
    public int fromType = 1; //0表示发起了购买 1默认游戏成功

    public List<RewardInfo> rewardList;
    //1展示大窗口流程 0展示小窗口流程 7：反馈窗口流程
    public int awardType; // 1 抓中后赠送的奖励
    public long countdown;//倒计时可省略


    public static class RewardInfo implements Serializable {
        /**
         * type : 1
         * useCondition : 满9999使用
         * count : 1
         * num : 5
         */

        public int type;
        public String useCondition;
        public int count;
        public int num;
    }


    public static class AmountPriceVo implements Serializable {
        public String productId;
        public int awardAmount;//折扣娃娃币
        public String rmb;         //价格
        public String original; //原价
        /**
         * 60 * 5 gives 300 for every new instance; the class itself does not fix the unit.
         */
        public long localTime = 60 * 5;
        public int amount;
    }
}
