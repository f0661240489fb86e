/*
 * Serializable holder for one shipping option, read and written through plain getters and setters.
 * payType starts at 2, so a fresh instance answers true from payByRmb until setPayType changes it.
 * activityDollFree is a public field with no accessor and defaults to 0.
 */
package com.talrera.module.myinfo.userdolls;

import java.io.Serializable;

/**
 * 物流信息
 *
 */

public class ExpressEntity implements Serializable {
    private int appType;
    private int dollAmount;
    private int isDefault;
    private String postName;
    private int postageId;
    private float price;
    private int returnBet;
    private String sendName;
    private int payType = 2;
    /**
     * Public and accessed directly, it is serialized along with the private fields and stays 0
     * unless a caller assigns it.
     */
    public int activityDollFree = 0;

    public int getAppType() {
        return appType;
    }

    public int getDollAmount() {
        return dollAmount;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getPayType() {
        return payType;
    }

    public String getPostName() {
        return postName;
    }

    public int getPostageId() {
        return postageId;
    }

    public float getPrice() {
        return price;
    }

    public int getReturnBet() {
        return returnBet;
    }

    public String getSendName() {
        return sendName;
    }

    /**
     * True only when payType is exactly 2; any other value, including 0 set through setPayType,
     * gives false.
     */
    public boolean payByRmb() {
        return payType == 2;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setDollAmount(int dollAmount) {
        this.dollAmount = dollAmount;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setPostageId(int postageId) {
        this.postageId = postageId;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setReturnBet(int returnBet) {
        this.returnBet = returnBet;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }
}
