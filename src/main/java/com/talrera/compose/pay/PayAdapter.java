package com.talrera.compose.pay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrera.compose.bean.PayReq;
import com.talrera.compose.bean.QueryOrderResp;
import com.talrera.compose.util.LogUtil;

/**
 * Steps of ComposeManager.payV2: onCreateOrder once the server has (or has not) created the
 * order, then onPayDone with the payment's outcome (and the checked order when the request asks
 * for a check). Both run on the main thread; override what you need.
 */
public class PayAdapter {

    public void onCreateOrder(@NonNull PayReq req, @Nullable String orderId, boolean success) {
        LogUtil.dx("create order " + req.productId + " -> " + orderId + " " + success);
    }

    public void onPayDone(boolean success, @Nullable String msg, @Nullable QueryOrderResp resp) {
        LogUtil.dx("pay done " + success + " " + msg);
    }
}
