// Stand-in for the payment SDKs (WeChat Pay, Alipay, UnionPay) that ComposeManager.payV2 hands an
// order to. No real payment can happen here: the answer is "unpaid" unless test code sets
// PayStandIn.paid (the app never does). Whether the server then counts the order as paid is the
// server's business (the server stand-in's world.paymentsSucceed).
package com.talrera.compose.standin;

import android.app.Activity;

import com.talrera.compose.bean.PayReqV2;

public class PayStandIn {
    /** Only test code sets this. */
    public static volatile boolean paid = false;

    public interface Result {
        void onResult(boolean paid);
    }

    public static void pay(Activity activity, String orderId, PayReqV2 req, Result result) {
        result.onResult(paid);
    }
}
