/*
 * Holds one purchase offer's icon, id, price, amounts, status, remaining time and background, plus
 * a coin count, payment settings and attached coupons. The private fields use getters and setters.
 * isRecharged, zfbAward, coupons and defaultPayType are public.
 */
package com.talrera.bean;

import com.talrera.bean.buycoin.CouponBean;

import java.util.ArrayList;

/**
 * 数据
 *      icon:"",
 *      buyId:"19081221585776084061",     //商品ID
 *      rmb:6.0,//金额
 *      amount:2, //数量
 *      awardAmount:1,   //赠送
 *      status:2,    //0未领取未过期 1未领取已过期 2已领取
 *      leftTime: 1111578949999, //剩余领取时间
 *      pic:"", //背景图
 */

public class NotRechargeDataEntity {
    private String icon;
    private int awardAmount;
    private String buyId;
    private int status;
    /**
     * A long, which fits the large value in the sample above. An int would overflow on it.
     */
    private long leftTime;
    private String pic;
    /**
     * A double, so prices such as 6.0 are binary floating point and sums may not come out exact.
     */
    private double rmb;
    private int amount;

    /**
     * Not listed in the data sample above, but handled like the other private fields.
     */
    private int coin;

    public boolean isRecharged;
    public int zfbAward;

    /**
     * Starts as an empty ArrayList, so it stays non-null until code assigns another value. Its
     * elements are CouponBean.DataBean.ChargeCouponBean.
     */
    public ArrayList<CouponBean.DataBean.ChargeCouponBean> coupons = new ArrayList<>();

    public int defaultPayType;//支付方式

    public double getRmb() {
        return rmb;
    }

    public void setRmb(double rmb) {
        this.rmb = rmb;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAwardAmount() {
        return awardAmount;
    }

    public void setAwardAmount(int awardAmount) {
        this.awardAmount = awardAmount;
    }

    public String getBuyId() {
        return buyId;
    }

    public void setBuyId(String buyId) {
        this.buyId = buyId;
    }


    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }
}
