package com.talrera.compose.pay;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.QueryOrderResp;

import java.util.List;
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

    /** Creates an order from the request's fields. */
    @POST("pay/pay/createOrderV2")
    Call<BaseEntity<CreatedOrder>> createOrderV2(@Body Map<String, String> req);

    /** State of one order (status 0 = unpaid). */
    @GET("pay/pay/queryOrder")
    Call<BaseEntity<QueryOrderResp>> queryOrder(@Query("orderId") String orderId);

    /** State of hold-machine orders, ids comma-separated. */
    @GET("pay/pay/checkHoldOrder")
    Call<BaseEntity<QueryOrderResp>> checkHoldOrderV2(@Query("orderIds") String orderIds);

    class CreatedOrder {
        public String orderId;
        /** 1: settled by the server at once (coins, free postage), nothing left to pay. */
        public int status;
        public String coin;
        public List<String> submitIds;
    }
}
