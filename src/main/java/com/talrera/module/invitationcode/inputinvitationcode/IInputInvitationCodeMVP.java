/*
 * Contract for entering an invitation code. The Model declares two Retrofit GETs: one queries
 * invitation info by sessionId, and one submits a code. The View is told whether a code was
 * already entered, gets the submit result and is asked to hide progress. The abstract Presenter,
 * typed on Model and View, exposes the two actions.
 */
package com.talrera.module.invitationcode.inputinvitationcode;

import com.talrera.bean.BaseBean;
import com.talrera.bean.InvitationEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.base.BaseView;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @Description: 填写邀请码
 */
public interface IInputInvitationCodeMVP {

    interface Model {

        /**
         * 查询邀请信息
         */
        @GET("chargeController/queryInvitation")
        Call<BaseEntity<InvitationEntity>> queryInvitation(@Query("sessionId") String sessionId);

        /**
         * 填写邀请码
         */
        @GET("user/invite/codeAward")
        Call<BaseBean> inputInvitationCode(@Query("code") String code);
    }

    interface View extends BaseView{

        void handleAlreadyInput(boolean isAlreadyInput);

        /**
         * 返回填写邀请码结果
         */
        void handleResult(BaseBean baseBean);

        /**
         * 隐藏所有进度
         */
        void hideLoading();
    }

    /**
     * inputInvitationCode takes a sessionId, although the Model's submit call sends only the code.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * 查询邀请信息
         */
        public abstract void queryInvitaion(String sessionId);

        /**
         * 填写邀请码
         */
        public abstract void inputInvitationCode(String sessionId, String code);
    }
}
