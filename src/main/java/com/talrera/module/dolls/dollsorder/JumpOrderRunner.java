/*
 * Runnable that looks up an order and opens the matching screen. run() queries the order info
 * asynchronously. When the callback reports success and a non-empty doll list, the first doll
 * decides the target: with no submitId it opens AwardActivity, and otherwise it opens
 * OrderDetailActivity. If the call fails or the list is empty, nothing happens.
 */
package com.talrera.module.dolls.dollsorder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talrera.bean.UserDollsEntity;
import com.talrera.bean.dolls.DollOrderInfoEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.dolls.AwardActivity;
import com.talrera.util.APPUtils;

public class JumpOrderRunner implements Runnable{

    private final String orderId;
    /**
     * The context is held until the callback fires and is used to start activities, so it must
     * still be able to do so at that point.
     */
    private final Context context;

    public JumpOrderRunner(Context context, String orderId) {
        this.context = context;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        // A fresh service proxy is created on each run, so run() can be called more than once.
        App.retrofit.create(IDollsOrderMVP.Model.class).queryOrderInfo(orderId).enqueue(new Tcallback<BaseEntity<DollOrderInfoEntity>>() {
            @Override
            public void onCallback(BaseEntity<DollOrderInfoEntity> o, int handle) {
                // Only a positive handle with a non-empty dollList continues. Any other result is
                // silently ignored.
                if (handle > 0 && !APPUtils.isListEmpty(o.data.dollList)) {
                    UserDollsEntity.Dolls dolls = o.data.dollList.get(0);
                    if (TextUtils.isEmpty(dolls.submitId)) {
                        AwardActivity.start(context);
                    } else {
                        // goodsType is turned into a String by appending "", so the detail screen
                        // receives goods_type as a string extra.
                        context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra("goods_type", dolls.goodsType + "").putExtra("submitId", dolls.submitId));
                    }
                }
            }
        });
    }
}
