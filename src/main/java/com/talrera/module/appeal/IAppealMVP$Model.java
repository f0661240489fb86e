package com.talrera.module.appeal;

import com.talrera.bean.AppealEntity;
import com.talrera.compose.bean.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IAppealMVP$Model {

    /**
     * Submits an appeal as a GET. Every field travels as a query parameter, and Retrofit leaves
     * out any that is null.
     */
    @GET("userController/meToAppeal")
    Call<BaseEntity> sendAppeal(@Query("sessionId") String sessionId, @Query("gameRecordId") String gameRecordId, @Query("problemName") String problemName, @Query("reasonId") String reasonId, @Query("caption") String caption);

    /**
     * The third argument is sent as roomId.
     */
    @GET("userController/myAppeal")
    Call<BaseEntity<AppealEntity>> getMyAppeal(@Query("sessionId") String sessionId, @Query("gameRecordId") String gameRecordId, @Query("roomId") String id);
}
