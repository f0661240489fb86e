package com.talrera.bean.account;

import com.talrera.bean.Data;
import com.talrera.module.app.App;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The signed-in account, as the login answer carries it; the current one is App.myAccount.
 * The static helpers read App.myAccount. It is kept in Bundles (Serializable) and stored as JSON by
 * fastjson, whose generated deserializers cannot fill a field inherited from a generic superclass,
 * so it has its own code/msg/data rather than extending BaseEntity.
 */
public class Account implements Serializable {
    public int code;
    public String msg;
    public Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * Pay channels the account may use, from fewest to most: None, WeChat only, Alipay only, both.
     */
    public enum PayType {
        None, Wx, Zfb, All
    }

    public static String curSid() {
        return App.myAccount.data.sessionId;
    }

    public static String curUid() {
        return App.myAccount.data.userId;
    }

    /** True when there is no session to talk to the server with. */
    public static boolean isSidInvalid() {
        return App.myAccount == null || App.myAccount.data == null
                || TextUtils.isEmpty(App.myAccount.data.sessionId);
    }

    /** Youth mode is on when the account's app lock is set. */
    public static boolean isYouthOpen() {
        return App.myAccount.data.switchData.userAppLock;
    }

    /** Staff accounts. */
    public static boolean isInnerUser() {
        return App.myAccount.data.ownUser;
    }

    /** The server's new-year setting (Data.yearEndDate), handed to TransitionTime.isNewYear. */
    public static int getEndDate() {
        return App.myAccount.data.yearEndDate;
    }

    /** New-year decorations are on: Data.yearEndDate 1 = shown, 0 = hidden. */
    public static boolean isNewYear() {
        return getEndDate() == 1;
    }

    /** switchData.alipay true = Alipay off; switchData.wechatPay 1 = WeChat pay on. */
    public static PayType getPayType() {
        Data.SwitchData switchData = App.myAccount.data.switchData;
        boolean ali = !switchData.alipay;
        boolean wx = switchData.wechatPay == 1;
        if (ali && wx) return PayType.All;
        if (ali) return PayType.Zfb;
        if (wx) return PayType.Wx;
        return PayType.None;
    }

    public static boolean isAtLeast(PayType type) {
        return getPayType().compareTo(type) >= 0;
    }

    /** Charge type sent with a WeChat H5 payment. */
    public static String payWxH5Type() {
        return "wxH5";
    }
}
