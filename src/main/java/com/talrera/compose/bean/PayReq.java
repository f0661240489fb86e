package com.talrera.compose.bean;

/**
 * A pay request as the pay flow hands it back in PayAdapter.onCreateOrder.
 * payType: 0 Alipay, 1 WeChat, 22 UnionPay (cpay).
 */
public class PayReq {
    public String productId;
    /** "0" coins, "2" postage, "3" hold the machine. */
    public String productType;
    public int payType;

    /** True unless the caller checks the order itself later. */
    private boolean checkOrderAfterPay = true;

    public PayReq() {
    }

    public PayReq(String productId, String productType, int payType) {
        this.productId = productId;
        this.productType = productType;
        this.payType = payType;
    }

    public boolean isCheckOrderAfterPay() {
        return checkOrderAfterPay;
    }

    public void setCheckOrderAfterPay(boolean checkOrderAfterPay) {
        this.checkOrderAfterPay = checkOrderAfterPay;
    }
}
