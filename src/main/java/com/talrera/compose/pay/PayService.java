package com.talrera.compose.pay;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.QueryOrderResp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server's order calls of the payment flow.
 */
public interface PayService {

    /** Creates an order from the request's fields; data = the new order id. */
    @POST("pay/pay/createOrderV2")
    Call<BaseEntity<String>> createOrderV2(@Body Map<String, String> req);

    /** State of one order (status 0 = unpaid). */
    @GET("pay/pay/queryOrderV2")
    Call<BaseEntity<QueryOrderResp>> queryOrderV2(@Query("orderId") String orderId);

    /** State of hold-machine orders, ids comma-separated; paid when any of them is. */
    @GET("pay/pay/checkHoldOrderV2")
    Call<BaseEntity<QueryOrderResp>> checkHoldOrderV2(@Query("orderIds") String orderIds);
}
