package com.talrera.bean;

/**
 * A coupon of the super-coupon dialog.
 */
public class SuperCouponInfo {
    public CouponInfo couponInfo;
    public String topDesc;
    public String timeDesc;

    public static class CouponInfo {
        /** "charge", "revive", ... */
        public String couponType;
    }
}
