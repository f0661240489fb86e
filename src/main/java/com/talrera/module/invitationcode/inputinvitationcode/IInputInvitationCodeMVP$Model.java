package com.talrera.module.invitationcode.inputinvitationcode;

import com.talrera.bean.BaseBean;
import com.talrera.bean.InvitationEntity;
import com.talrera.compose.bean.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for the invite-code page; the code submission sends only the code, with no
 * session id.
 */
public interface IInputInvitationCodeMVP$Model {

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
