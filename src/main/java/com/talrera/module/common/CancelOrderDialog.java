package com.talrera.module.common;

import android.os.Bundle;

import com.leeyee.cwbl.R;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.net.DollService;
import com.talrera.util.ToastUtil;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * Cancel an order that is not shipped yet, in the state DollService.reqTryOrderCancel answered:
 * 1 it can be cancelled (its dolls go back to storage), otherwise it cannot. A cancel posts
 * Integer 4005 so that the order screens reload.
 */
public class CancelOrderDialog extends MessageDialog {

    private static final int STATE_CANCELABLE = 1;

    public static CancelOrderDialog newInstance(String submitId, int state, String relatedOrderId) {
        Bundle params = new Bundle();
        params.putInt("layout", R.layout.em);
        CancelOrderDialog dialog = new CancelOrderDialog();
        dialog.setArguments(params);
        if (state == STATE_CANCELABLE) {
            dialog.setMsg("确定取消该订单吗？取消后奖品将退回寄存中")
                    .setButton("再想想", "确定取消")
                    .setOnClickListener(v -> cancelOrder(submitId, relatedOrderId));
        } else {
            dialog.setMsg("订单已进入发货流程，无法取消")
                    .setButton(null, "知道了")
                    .hideNegButton();
        }
        return dialog;
    }

    private static void cancelOrder(String submitId, String relatedOrderId) {
        App.retrofit.create(DollService.class).orderCancel(relatedOrderId, submitId, "")
                .enqueue(new Tcallback<BaseEntity<JSONObject>>() {
                    @Override
                    public void onCallback(BaseEntity<JSONObject> result, int code) {
                        if (code > 0) {
                            ToastUtil.show("订单已取消");
                            EventBus.getDefault().post(4005);
                        }
                    }
                }.acceptNullData(true));
    }
}
