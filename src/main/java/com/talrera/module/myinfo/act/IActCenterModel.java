/*
 * Declares HTTP GET endpoints used through Retrofit. Each method maps to a path relative to the
 * client's base URL and sends its arguments as query parameters. It returns a Call that does
 * nothing until executed or enqueued. Most replies are wrapped in BaseEntity; the two coupon calls
 * and getUserInfoData return their beans directly.
 */
package com.talrera.module.myinfo.act;

import com.talrera.bean.ActCenterEntity;
import com.talrera.bean.CouponEntity;
import com.talrera.bean.FansCodeInfo;
import com.talrera.bean.MainActBaseInfo;
import com.talrera.bean.MyInfo;
import com.talrera.bean.NewUserSignBean;
import com.talrera.bean.NewUserSignReturnBean;
import com.talrera.bean.NotRechargeDataEntity;
import com.talrera.compose.bean.BaseEntity;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IActCenterModel {

    @GET("show/banner/activityList")
    Call<BaseEntity<ActCenterEntity>> getActData(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);
    @GET("show/popUp/windowList")
    Call<BaseEntity<MainActBaseInfo>> getMainActData(@Query("lastTime") String time);
    @GET("user/user/fans")
    Call<BaseEntity<FansCodeInfo>> getFansCode(@Query("sessionId") String sessionId);
    //佣金邀请码
    @GET("user/user/peopleAward")
    Call<BaseEntity<FansCodeInfo>> getPeopleAwardCode(@Query("sessionId") String sessionId);
    @GET("charge/coupon/userCouponList")
    Call<CouponEntity> getUserCouponData(@Query("sessionId") String sessionId, @Query("type") String type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);
    @GET("charge/coupon/couponNum")
    Call<CouponEntity> getCouponNum(@Query("sessionId") String sessionId);
    @GET("activity/sign/activitySign")
    Call<BaseEntity<NewUserSignBean>> getSignActData();

    @GET("activity/sign/activitySignReward")
    Call<BaseEntity<NewUserSignReturnBean>> getSign(@Query("imei") String sessionId, @Query("signId") String signId);

    @GET("show/popUp/regressionAward")
    Call<BaseEntity<JSONObject>> getJiangli(@Query("welfareId") String welfareId);

    @GET("activity/task/payTask")
    Call<BaseEntity<NotRechargeDataEntity>> getPayTask();

    /**
     * Uses the raw BaseEntity type, so the reply's data gets no concrete type.
     */
    @GET("activity/task/finishPayTask")
    Call<BaseEntity> finishPayTask();


    @GET("user/user/myPersonalCenter")
    Call<MyInfo> getUserInfoData(@Query("sessionId") String sessionId);
}
