package com.talrera.bean.buycoin;

/**
 * A coin package (or week/month card) of the coin shop.
 */
public class PurchaseEntity {
    private String productId;
    /** Price in yuan. */
    private double rmb;
    /** Coins bought. */
    private int amount;
    /** Coins given on top. */
    private int awardAmount;
    private String desc;
    private String picture;
    private boolean selected;

    /** 4 = week card, 5 = month card, 10 = first-charge offer ... */
    public int chargeType;
    /** 1 = Alipay, 2 = WeChat, else UnionPay. */
    public int defaultPayType;
    public String icon;
    public String namePic;
    /** Days-count unit of a card (weeks or months), as text. */
    public String getTimes;
    /** Extra coins when paying with Alipay. */
    public int zfbAward;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public double getRmb() {
        return rmb;
    }

    public void setRmb(double rmb) {
        this.rmb = rmb;
    }

    public int getAmount() {
        return amount;
    }

    /** Used by fastjson, which fills a PurchaseEntity from a NotRechargeDataEntity's JSON. */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAwardAmount() {
        return awardAmount;
    }

    /** Used by fastjson, see setAmount. */
    public void setAwardAmount(int awardAmount) {
        this.awardAmount = awardAmount;
    }

    public String getDesc() {
        return desc;
    }

    public String getPicture() {
        return picture;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
