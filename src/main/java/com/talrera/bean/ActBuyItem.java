package com.talrera.bean;

/**
 * A product a charge-window activity may advertise (MainActBaseInfo.purchaseItems).
 */
public class ActBuyItem {
    public String productId;
}
