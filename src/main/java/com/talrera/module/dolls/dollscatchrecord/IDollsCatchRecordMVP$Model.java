package com.talrera.module.dolls.dollscatchrecord;

import com.talrera.bean.dolls.DollsCatchRecordEntity;
import com.talrera.compose.bean.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IDollsCatchRecordMVP$Model {

    /**
     * The path has no query parameters, so the whole list comes back in one call.
     */
    @GET("game/gameRecord/all/list")
    Call<BaseEntity<DollsCatchRecordEntity>> requestCatchRecords();
}
