/*
 * Declares the appeal screen's MVP contract. Model holds the Retrofit GET calls that send an
 * appeal and fetch the user's own appeal, View receives their results, and Presenter, built on
 * BasePresenter over both, starts the fetch.
 */
package com.talrera.module.appeal;

import com.talrera.bean.AppealEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.base.BaseView;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Appeal screen contract.
 */
public interface IAppealMVP {

    interface Model {

        /**
         * All five values travel as query parameters of a GET request.
         */
        @GET("userController/meToAppeal")
        Call<BaseEntity> sendAppeal(@Query("sessionId") String sessionId, @Query("gameRecordId") String gameRecordId, @Query("problemName") String problemName, @Query("reasonId") String reasonId, @Query("caption") String caption);

        /**
         * The id argument is sent as the roomId query parameter.
         */
        @GET("userController/myAppeal")
        Call<BaseEntity<AppealEntity>> getMyAppeal(@Query("sessionId") String sessionId, @Query("gameRecordId") String gameRecordId, @Query("roomId") String id);
    }

    interface View extends BaseView {

        void showSendAppealResult(String result);

        void showMyAppeal(BaseEntity<AppealEntity> result, int number);
    }

    /**
     * requestMyAppeal has package access, so only a subclass in this package can implement it.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * Fetches the user's appeal for a game record (sessionId, gameRecordId, roomId).
         */
        abstract void requestMyAppeal(String sessionId, String gameRecordId, String roomId);
    }
}
