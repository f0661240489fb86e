package com.talrera.pay;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.PayConfigInfo;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.net.DollService;

/**
 * Keeps the account's WeChat-pay settings current.
 */
public class PayUtils {

    public static void reqWxConfig() {
        reqWxConfig(null);
    }

    /**
     * Asks the server for the WeChat-pay settings and stores them in the account's switch data;
     * then runs onDone (also when the request failed).
     */
    public static void reqWxConfig(Runnable onDone) {
        App.retrofit.create(DollService.class).reqWechatConfig("").enqueue(new Tcallback<BaseEntity<PayConfigInfo>>() {
            @Override
            public void onCallback(BaseEntity<PayConfigInfo> body, int code) {
                if (code > 0 && App.myAccount != null && App.myAccount.data != null
                        && App.myAccount.data.switchData != null) {
                    App.myAccount.data.switchData.popFoldWechat = body.data.popFoldWechat;
                }
                if (onDone != null) onDone.run();
            }
        }.showToast(false));
    }
}
