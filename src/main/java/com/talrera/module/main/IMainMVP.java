/*
 * Home screen contract. Model declares Retrofit GET endpoints whose paths resolve against the base
 * URL of the Retrofit instance that creates it. The two sign-in calls return LoginSignBaseInfo
 * directly, and the other three wrap their data in BaseEntity. View adds the two sign-in results,
 * each with a status, to BaseView, and Presenter ties Model and View together through
 * BasePresenter.
 */
package com.talrera.module.main;

import com.talrera.bean.SensitiveInfo;
import com.talrera.bean.main.BannerBaseInfo;
import com.talrera.bean.main.LoginSignBaseInfo;
import com.talrera.bean.main.MainBaseDolls;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.base.BaseView;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Home contract: machine grid, banners, sensitive words and the daily sign-in.
 */
public interface IMainMVP {

    interface Model {

        /** One page of machines of a doll type. */
        @GET("show/home/dollList")
        Call<BaseEntity<MainBaseDolls>> getWaWaData(@Query("pageNo") int pageNo,
                                                   @Query("pageSize") int pageSize,
                                                   @Query("dollType") String dollType);

        @GET("show/home/banner")
        Call<BaseEntity<BannerBaseInfo>> getBanner();

        @GET("user/sys/sensitiveWord")
        Call<BaseEntity<SensitiveInfo>> getSensitiveWorld();

        /**
         * day and today are sent as given strings.
         */
        @GET("activity/sign/loginSign")
        Call<LoginSignBaseInfo> getLoginSignInfo(@Query("day") String day, @Query("today") String today);

        /**
         * Sends the reward config id, the device id and a type string.
         */
        @GET("activity/sign/loginSignReward")
        Call<LoginSignBaseInfo> signReward(@Query("rewardConfigId") String rewardConfigId,
                                           @Query("deviceId") String deviceId,
                                           @Query("type") String type);
    }

    interface View extends BaseView {

        void showLoginSignInfo(LoginSignBaseInfo info, int status);

        void showSignReward(LoginSignBaseInfo info, int status);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getBanner();

        public abstract void getWaWaType();

        /**
         * The argument order differs from Model.getWaWaData (pageNo, pageSize, dollType), so match
         * the values by name; streetName has no query parameter there.
         */
        public abstract void getWaWaData(String type, int page, int pageSize, String streetName);

        public abstract void getLoginSignInfo(String day, String today);

        /**
         * Takes two values, while Model.signReward also takes a type.
         */
        public abstract void signReward(String rewardConfigId, String deviceId);
    }
}
