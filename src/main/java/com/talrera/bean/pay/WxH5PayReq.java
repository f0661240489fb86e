/*
 * Builds a WeChat H5 payment request for one product type at a time. The constructor stamps
 * platform, user id, session id, charge channel and app name from global App state. Each create
 * method then sets productType, to a fixed value or, for seckill, a caller-given one, and fills
 * only the fields that type needs, leaving the rest null.
 */
package com.talrera.bean.pay;

import com.leeyee.cwbl.R;
import com.talrera.bean.Data;
import com.talrera.bean.account.Account;
import com.talrera.module.app.App;

public class WxH5PayReq extends BaseReq {

    public String platform;

    public String productType;
    public String productId;//商品id
    public String chargeType;//支付类型
    public String machineId;//机器Id
    public String orderIds;
    public String orderId2;
    public String addressId;
    public String seckill_id;
    public String couponId;
    public String comment;
    public String appname;
    public String username;

    public String banner_id;
    public String site;

    public String otherPayName;
    public boolean isH5WxMini;

    public WxH5PayReq() {
        platform = "Android";
        // Reads the logged-in account during construction, so App.myAccount and its data must
        // already be set, or this throws NullPointerException.
        Data data = App.myAccount.data;
        username = data.userId;
        // sessionId is inherited from BaseReq rather than declared here.
        sessionId = data.sessionId;

        // 支付渠道
        chargeType = Account.payWxH5Type();
        appname = App.mContext.getString(R.string.hs);
    }

    public static WxH5PayReq createCoin(String productId, String couponId) {
        WxH5PayReq wxH5PayReq = new WxH5PayReq();
        wxH5PayReq.productType = "coin";
        wxH5PayReq.productId = productId;
        wxH5PayReq.couponId = couponId;
        return wxH5PayReq;
    }

    public static WxH5PayReq createVip(String productId, int couponId) {
        WxH5PayReq wxH5PayReq = new WxH5PayReq();
        wxH5PayReq.productType = "vip";
        wxH5PayReq.productId = productId;
        // The int coupon id is turned into text, so 0 becomes "0" rather than null.
        wxH5PayReq.couponId = "" + couponId;
        return wxH5PayReq;
    }

    public static WxH5PayReq createHoldMachine(String productId, String machineId) {
        WxH5PayReq wxH5PayReq = new WxH5PayReq();
        wxH5PayReq.productType = "holdMachineCoin";
        wxH5PayReq.productId = productId;
        wxH5PayReq.machineId = machineId;
        return wxH5PayReq;
    }

    public static WxH5PayReq createPostage(int productId, int addressId, String orderIds, String orderId2) {
        WxH5PayReq wxH5PayReq = new WxH5PayReq();
        wxH5PayReq.productType = "postage";
        // Both ints are stringified: productId 12 and addressId 7 give "12" and "7".
        wxH5PayReq.productId = productId + "";
        wxH5PayReq.addressId = "" + addressId;
        wxH5PayReq.orderIds = orderIds;
        wxH5PayReq.orderId2 = orderId2;
        return wxH5PayReq;
    }

    /**
     * Unlike the other factories, productType comes from pay_type and the product id goes into
     * seckill_id, leaving productId null.
     */
    public static WxH5PayReq createSeckill(String bannerId, String productId, String site, String pay_type) {
        WxH5PayReq payReq = new WxH5PayReq();
        payReq.productType = pay_type;
        payReq.banner_id = bannerId;
        payReq.seckill_id = productId;
        payReq.site = site;
        return payReq;
    }
}
