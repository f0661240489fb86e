package com.talrera.compose.bean;

/**
 * Pay request with the extra fields of coin, postage and hold-machine orders; its public fields
 * are sent as request parameters.
 */
public class PayReqV2 extends PayReq {
    public String couponRecordId;
    public String addressId;
    public String orderIdList;
    public String activityOrderIdList;
    public boolean isJumpAdultCheck;
    public String machineId;
    public String rmb;

    public PayReqV2(String productId, String productType, int payType) {
        super(productId, productType, payType);
    }
}
