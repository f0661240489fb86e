/*
 * Collects the parameters of one payment request: product and pay type, parcel postage extras such
 * as address, order ids, coupon and comment, and seckill banner fields. Both constructors set
 * checkOrderAfterPay to true, so the flag becomes false only through its setter.
 */
package com.talrera.bean.pay;

import java.io.Serializable;

public class PayReq implements Serializable {

    public String seckill_id;//秒杀商品

    public String username;

    public String chargeType;

    public String productType;
    public String productId;//商品id
    public int payType;//0微信支付, 1支付宝支付

    public String machineId;

    // 邮寄包裹额外参数
    public String addressId;
    public String orderIds;
    public String orderId2;
    public String comment;
    public String couponId;

    public String banner_id;
    public String site;

    public boolean isH5WxMini;

    public String extra;

    /**
     * Private, unlike every other field, so it changes only through setCheckOrderAfterPay.
     */
    private boolean checkOrderAfterPay;

    public PayReq() {
        checkOrderAfterPay = true;
    }

    public PayReq(String productId, String productType, int payType) {
        // super() reaches Object, not the no-argument PayReq constructor, which is why
        // checkOrderAfterPay is assigned again below.
        super();
        this.productId = productId;
        this.payType = payType;
        this.productType = productType;
        checkOrderAfterPay = true;
    }

    public boolean isCheckOrderAfterPay() {
        return checkOrderAfterPay;
    }

    public void setCheckOrderAfterPay(boolean checkOrderAfterPay) {
        this.checkOrderAfterPay = checkOrderAfterPay;
    }

    /**
     * 这个是打包的额外参数
     */
    public static class PayExtra {
        /**
         * PayExtra is static, does not implement Serializable, and shares no state with PayReq
         * even where field names match.
         */
        public String addressId;
        public String remoteAddr;
        public String machineId;
        public String orderIdList;
        public String activityOrderIdList;
        public String couponId;
        public String comment;
    }
}
