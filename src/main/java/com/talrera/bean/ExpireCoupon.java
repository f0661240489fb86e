/*
 * Coupon record with private fields behind accessors plus one public inviteCoin string. The
 * accessor pair getCoupon_id and setCoupon_id keeps the JSON key form while the field itself is
 * camelCase couponId.
 */
package com.talrera.bean;

public class ExpireCoupon {
    //{"coupon_id":2,"id":5,"name":"体验提现打折","descr":"购买商品享受9.8元购买全场商品","type":"exchange","condition":1980,"extra":980,"start":1509530426,"end":1510568426}
    private int couponId;
    private String name;
    private String type;
    private int condition;
    private int extra;
    /**
     * end and id are longs while the other numbers are ints, so a value past the int range fits
     * only in these two.
     */
    private long end;
    private long id;
    private String descr;
    /**
     * Stored as a String rather than a number; nothing in this class computes it.
     */
    public String inviteCoin; //邀请红包优惠券展示的提示娃娃币数量，由剩余时间和娃娃币计算得出

    public int getCondition() {
        return condition;
    }

    public int getCoupon_id() {
        return couponId;
    }

    public String getDescr() {
        return descr;
    }

    public long getEnd() {
        return end;
    }

    public int getExtra() {
        return extra;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public void setCoupon_id(int couponId) {
        this.couponId = couponId;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
