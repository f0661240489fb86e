/*
 * Contract of the coin shop: Model is a Retrofit interface for the shop's server endpoints, View
 * is the screen that shows the packages, and Presenter joins the two. Callers build the Model
 * through App.retrofit.create, as BillsActivity does for the bill list.
 */
package com.talrera.module.coin.buycoin;

import com.talrera.bean.VipInfo;
import com.talrera.bean.buycoin.BillBean;
import com.talrera.bean.buycoin.CouponBean;
import com.talrera.bean.buycoin.MyLeBiBean;
import com.talrera.bean.buycoin.Purchase;
import com.talrera.bean.buycoin.PurchaseEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.base.BaseView;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Coin shop contract.
 */
public interface IBuyCoinMVP {

    /**
     * Each method returns an unexecuted Retrofit Call; nothing is sent until the caller enqueues
     * or executes it.
     */
    interface Model {

        /** The coin packages, cards, coupon and activity packages. */
        @GET("charge/purchaseItem/list")
        Call<BaseEntity<Purchase>> requestPurchaseItem();

        /** The user's charge coupons. */
        @GET("charge/coupon/chargeCoupon")
        Call<CouponBean> getUserCoupon();

        /** The user's coin balance. */
        @GET("charge/userCharge/myAmount")
        Call<MyLeBiBean> getMyLeBi();

        /**
         * All three values go into the query string; none of them is added automatically.
         */
        @GET("charge/vip/vipInfo")
        Call<VipInfo> requestVipInfo(@Query("sessionId") String sessionId,
                                     @Query("platform") String platform,
                                     @Query("appname") String appname);

        /** The user's top-up orders, newest first. */
        @GET("charge/userCharge/billList")
        Call<BaseEntity<List<BillBean>>> getBills(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);
    }

    /**
     * Gets the three package lists the shop shows.
     */
    interface View extends BaseView {

        void showPurcharseItem(List<PurchaseEntity> purchaseItems,
                               List<PurchaseEntity> doubelPurchaseItems,
                               List<PurchaseEntity> continuePurchaseItems);
    }

    /**
     * Fixes the presenter's model and view types; subclasses add the logic.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
