/*
 * Plain holder for account figures: coin balance, coupon count, a profile-edit limit with its
 * description, and a VIP level with its expiry time. Each field has one getter and one setter,
 * with no checks or conversion.
 */
package com.talrera.bean;

public class UserInfo {
    private int coin;
    private int couponNum;
    private int modifyInfoLimit;
    private String modifyInfoLimitDesc;
    /**
     * Stored as a long and returned unchanged. No unit or clock conversion happens here.
     */
    private long vipExpiryTime;
    private int vipLevel;

    public int getCoin() {
        return coin;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public int getModifyInfoLimit() {
        return modifyInfoLimit;
    }

    public String getModifyInfoLimitDesc() {
        return modifyInfoLimitDesc;
    }

    public long getVipExpiryTime() {
        return vipExpiryTime;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public void setModifyInfoLimit(int modifyInfoLimit) {
        this.modifyInfoLimit = modifyInfoLimit;
    }

    public void setModifyInfoLimitDesc(String modifyInfoLimitDesc) {
        this.modifyInfoLimitDesc = modifyInfoLimitDesc;
    }

    public void setVipExpiryTime(long vipExpiryTime) {
        this.vipExpiryTime = vipExpiryTime;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
