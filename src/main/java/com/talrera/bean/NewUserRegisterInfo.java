/*
 * Holds a serializable gift record: ids, images, coin text, a countdown, award type and source
 * codes, a list of reward entries and a purchase offer.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

public class NewUserRegisterInfo implements Serializable{
    public String id;

    public String buyPic;
    public List<RewardInfo> rewardList;
    public String title;
    public String roomId;
    public String dollId;
    public String coin;
    public NewUserPurchaseInfo purchaseFavor;
    //1抓娃娃币 2一键闪电抓 3娃娃
    public  int awardType;
    public int dollAmount;
    public String coinPic;
    public long countdown;
    //0充值页 1首页跳转 2登入
    public int from;

    public static class NewUserPurchaseInfo implements Serializable{
        public String rmb;
        public String original;
        public int amount;
        public String productId;
        public int zfbAward;
        public int awardAmount;
    }

    /**
     * Non-static inner class, so each RewardInfo keeps a reference to its NewUserRegisterInfo, and
     * serializing a RewardInfo writes that outer object too.
     */
    public class RewardInfo  implements Serializable{
        public String dollPic;
        public String num;
        public String count;
        public int type;
        public String useCondition;
    }

}
