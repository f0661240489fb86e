package com.talrera.net;

import com.talrera.compose.bean.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Task centre calls.
 */
public interface ServerApi {

    /** Marks the task of this kind as done. */
    @GET("activity/task/finishTask")
    Call<BaseEntity<Reward.Data>> finishTask(@Query("enumType") String enumType);

    /** Claims a finished task's reward. */
    @GET("activity/task/receiveReward")
    Call<BaseEntity<Reward.Data>> reward(@Query("sessionId") String sessionId, @Query("receiveRewardId") String receiveRewardId);
}
