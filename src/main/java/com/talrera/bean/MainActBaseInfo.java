/*
 * Groups lists of ActInfo and ExpireCoupon entries, a single coupon, two int counters, a frequency
 * string, a register-gift record and purchase items. activity, share, coupon, hasnew and unRevTask
 * are private with accessors. The other fields are public and read directly.
 */
package com.talrera.bean;

import java.util.List;

public class MainActBaseInfo {
    private List<ActInfo> activity;
    private List<ActInfo> share;
    private ExpireCoupon coupon;
    public List<ExpireCoupon> couponSend;

    /**
     * An int rather than a boolean. This class gives its values no meaning.
     */
    private int hasnew;

    private int unRevTask;
    public String activityFrequency;
    public NewUserRegisterInfo regression;//新用户注册礼包
    //弹框第一
    public List<ActInfo> chargeWindow;

    /**
     * Same element type as couponSend, and separate from the single coupon field.
     */
    public List<ExpireCoupon> inviteReward;

    public List<ActBuyItem> purchaseItems;

    public List<ActInfo> getActivity() {
        return activity;
    }

    public void setActivity(List<ActInfo> activity) {
        this.activity = activity;
    }

    public List<ActInfo> getShare() {
        return share;
    }

    public void setShare(List<ActInfo> share) {
        this.share = share;
    }

    public ExpireCoupon getCoupon() {
        return coupon;
    }

    public void setCoupon(ExpireCoupon coupon) {
        this.coupon = coupon;
    }

    public int getHasnew() {
        return hasnew;
    }

    public void setHasnew(int hasnew) {
        this.hasnew = hasnew;
    }

    public int getUnRevTask() {
        return unRevTask;
    }

    public void setUnRevTask(int unRevTask) {
        this.unRevTask = unRevTask;
    }
}
