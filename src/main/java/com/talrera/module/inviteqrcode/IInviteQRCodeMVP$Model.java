package com.talrera.module.inviteqrcode;

import com.talrera.bean.InviteBean;
import com.talrera.bean.InvitedGuysBean;
import com.talrera.bean.QRCodeBaseInfo;
import com.talrera.compose.bean.BaseEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IInviteQRCodeMVP$Model {

    /**
     * The QR code response is not wrapped in BaseEntity.
     */
    @GET("user/invite/myInvite")
    Call<QRCodeBaseInfo> getQRCode(@Query(value = "fromType") String fromType);

    /**
     * Same path as getInviteInfo; only the query parameters differ, and paging values are passed
     * as strings.
     */
    @GET("user/invite/inviteList")
    Call<BaseEntity<InvitedGuysBean>> getFriends(@Query(value = "pageNo") String pageNo,
                                                 @Query(value = "pageSize") String pageSize);

    @GET("user/invite/inviteList")
    Call<BaseEntity<InviteBean>> getInviteInfo(@Query(value = "sessionId") String sessionId,
                                               @Query(value = "appname") String appname);

    /**
     * Every map entry becomes one query parameter.
     */
    @GET("userController/shareSuccess")
    Call<BaseEntity<String>> notifyServerShared(@QueryMap Map<String, Object> parameters);
}
