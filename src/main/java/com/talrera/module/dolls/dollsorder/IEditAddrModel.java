/*
 * Retrofit service for the user's shipping addresses: listing, updating, adding, deleting and
 * setting a default. Each method returns a Call that the caller enqueues or executes. Paths
 * resolve against the base URL of whichever Retrofit instance creates the service.
 */
package com.talrera.module.dolls.dollsorder;

import com.talrera.bean.dolls.AddressEntity;
import com.talrera.compose.bean.BaseEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IEditAddrModel {
    //获取地址列表
    @GET("user/address/addressList")
    Call<AddressEntity> requestUserAddress();

    //更新地址
    @POST("user/address/addressUpdate")
    Call<BaseEntity> requestUpdateUserAddress( @Body Map<String,String> map);

    //添加地址
    @POST("user/address/addressAdd")
    Call<BaseEntity> requestAddUserAddress( @Body Map<String,String> map);

    //删除地址
    @GET("user/address/addressDel")
    Call<BaseEntity> requestDelUserAddress(@Query("addressIds") String addressIds);

    //设置默认收货地址
    @GET("user/address/addressDefault")
    Call<BaseEntity> requestSetDefaultAddr(@Query("addressId") String departmentId);
}
