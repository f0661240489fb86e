// Stand-in for the payment SDKs (WeChat Pay, Alipay, UnionPay) that ComposeManager.payV2 hands
// an order to. No real payment can happen here: the answer is "unpaid" unless test code sets
// PayStandIn.paid. When paid, it tells the app's server the order was paid, as a provider's
// server-to-server notification would (POST pay/pay/notify?orderId=...).
package com.talrera.compose.standin;

import android.app.Activity;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.PayReqV2;
import com.talrera.module.app.App;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class PayStandIn {
    /** Only test code sets this; the app never does. */
    public static volatile boolean paid = false;

    public interface Result {
        void onResult(boolean paid);
    }

    interface ProviderNotify {
        @POST("pay/pay/notify")
        Call<BaseEntity<Object>> paid(@Query("orderId") String orderId, @Query("payType") int payType);
    }

    public static void pay(Activity activity, String orderId, PayReqV2 req, Result result) {
        if (!paid) {
            result.onResult(false);
            return;
        }
        App.retrofit.create(ProviderNotify.class).paid(orderId, req.payType).enqueue(new Callback<BaseEntity<Object>>() {
            @Override
            public void onResponse(Call<BaseEntity<Object>> call, Response<BaseEntity<Object>> response) {
                result.onResult(response.isSuccessful() && response.body() != null && response.body().code == 200);
            }

            @Override
            public void onFailure(Call<BaseEntity<Object>> call, Throwable t) {
                result.onResult(false);
            }
        });
    }
}
