package com.talrera.module.myinfo.userdolls;

import com.talrera.bean.GashaponRecord;
import com.talrera.bean.LipstickRecordEntity;
import com.talrera.bean.UserDollsEntity;
import com.talrera.compose.bean.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service for doll and game records. Paths are relative to the Retrofit base URL, and
 * each method returns an unexecuted Call.
 */
public interface IUserDollsMVP$Model {

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null catchId or source is
     * not sent at all.
     */
    @GET("order/order/orderList")
    Call<BaseEntity<UserDollsEntity>> requestUserDollsInfo(@Query("status") int status,
                                                           @Query("catchId") String catchId,
                                                           @Query("source") String source);
    /**
     * page and pageSize are passed through unchanged. The lipstick record call below takes the
     * same paging parameters.
     */
    @GET("eggMachine/getEggGameRecord")
    Call<BaseEntity<GashaponRecord>> requestGetGashaponRecord(@Query("sessionId") String sessionId,
                                                              @Query("page") int page,
                                                              @Query("pageSize") int pageSize);

    @GET("userController/getLipstickGameRecord")
    Call<BaseEntity<LipstickRecordEntity>> requestGetLipstickRecord(@Query("sessionId") String sessionId,
                                                                    @Query("page") int page,
                                                                    @Query("pageSize") int pageSize);
}
