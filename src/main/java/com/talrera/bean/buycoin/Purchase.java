package com.talrera.bean.buycoin;

import java.util.List;

/**
 * The coin shop: coin packages, activity packages, coupon packages and cards, with the pay-channel
 * promotion texts.
 */
public class Purchase {
    public List<PurchaseEntity> list;
    public List<PurchaseEntity> activityList;
    public List<PurchaseEntity> couponList;
    public List<PurchaseEntity> cardList;
    public String alipayActText;
    public String unionPayActText;
}
