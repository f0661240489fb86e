/*
 * Retrofit and MVP contract for the shipping-order screens: one GET endpoint that loads an order
 * with its dolls, and the callbacks the screen implements for address data, address results and
 * the loading view.
 */
package com.talrera.module.dolls.dollsorder;

import com.talrera.bean.UserDollsEntity;
import com.talrera.bean.dolls.DollOrderInfoEntity;
import com.talrera.bean.dolls.OrderEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.base.BaseView;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Shipping order contract.
 */
public interface IDollsOrderMVP {

    interface Model {

        /** One order with its dolls, by order id. */
        @GET("order/order/orderInfo")
        Call<BaseEntity<DollOrderInfoEntity>> queryOrderInfo(@Query("submitId") String orderId);
    }

    interface View extends BaseView {

        void showAddrInfo(List<UserDollsEntity.Dolls> list);

        void handleSetAddress(OrderEntity orderEntity);

        void hideLoadView();
    }

    /**
     * Declares no abstract methods, so a subclass only has to bind Model and View.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
