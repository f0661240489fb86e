/*
 * Contract for the invite page. The Model declares Retrofit GETs for the invite QR data, the paged
 * list of invited friends, the invite info and a share notice. The View receives either the QR
 * data or the invite info, each with an int code. The abstract Presenter, typed on Model and View,
 * exposes getInviteInfo and getQRCode.
 */
package com.talrera.module.inviteqrcode;

import com.talrera.bean.InviteBean;
import com.talrera.bean.InvitedGuysBean;
import com.talrera.bean.QRCodeBaseInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.base.BaseView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Invite page contract.
 */
public interface IInviteQRCodeMVP {

    interface Model {

        @GET("user/invite/myInvite")
        Call<QRCodeBaseInfo> getQRCode(@Query(value = "fromType") String fromType);

        @GET("user/invite/inviteList")
        Call<BaseEntity<InvitedGuysBean>> getFriends(@Query(value = "pageNo") String pageNo,
                                                     @Query(value = "pageSize") String pageSize);

        /**
         * getFriends and getInviteInfo call the same inviteList path. They differ only in the
         * query parameters they send and in the bean the body is parsed into.
         */
        @GET("user/invite/inviteList")
        Call<BaseEntity<InviteBean>> getInviteInfo(@Query(value = "sessionId") String sessionId,
                                                   @Query(value = "appname") String appname);

        @GET("userController/shareSuccess")
        Call<BaseEntity<String>> notifyServerShared(@QueryMap Map<String, Object> parameters);
    }

    interface View extends BaseView {

        void showQRCode(QRCodeBaseInfo qrCodeBaseInfo, int code);

        void showInvite(BaseEntity<InviteBean> inviteBean, int code);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getInviteInfo(String sessionId, String appname);

        public abstract void getQRCode(String sessionId, String type);
    }
}
