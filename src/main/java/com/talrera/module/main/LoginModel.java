/*
 * Declares login-related HTTP endpoints for Retrofit. Each method returns an unexecuted Call for
 * the caller to run, and map bodies and query values are sent as given.
 */
package com.talrera.module.main;

import com.talrera.bean.account.Account;
import com.talrera.compose.bean.BaseEntity;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginModel {
    /**
     * 手机号登陆
     */
    @POST("user/login/phoneLogin")
    Call<Account> phoneLogin(@Body HashMap<String, String> map);

    /**
     * 获取验证码
     */
    @GET("user/sys/sendSmsCode")
    Call<Account> code(@Query("phone") String phone, @Query("type") int type);


    /**
     * Unlike the other calls, this answer is a BaseEntity wrapping a JSONObject rather than an
     * Account.
     */
    @POST("user/user/bindingPhone")
    Call<BaseEntity<JSONObject>> reqBindPhone(@Body HashMap<String, String> map);

    @POST("user/login/thirdLogin")
    Call<Account> login(@Body HashMap<String, String> map);

}
