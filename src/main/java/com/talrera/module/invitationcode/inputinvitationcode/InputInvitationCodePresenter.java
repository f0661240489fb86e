/*
 * Runs the two network calls for the invitation screen and passes their results to the view. Each
 * call is built by the model and enqueued asynchronously. Its callback first hides loading and
 * then forwards the result only on success.
 */
package com.talrera.module.invitationcode.inputinvitationcode;

import com.talrera.bean.BaseBean;
import com.talrera.bean.InvitationEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.module.base.BaseCallBack;
import com.talrera.net.NetCallback;

import retrofit2.Call;

/**
 * @Description: 填写邀请码
 */

public class InputInvitationCodePresenter extends IInputInvitationCodeMVP.Presenter {

    /**
     * 查询邀请信息
     */
    @Override
    public void queryInvitaion(String sessionId) {

        Call<BaseEntity<InvitationEntity>> call = mModel.queryInvitation(sessionId);
        call.enqueue(new NetCallback<>(new BaseCallBack<BaseEntity<InvitationEntity>>() {
            @Override
            public void onResult(BaseEntity<InvitationEntity> result, int rspCode) {

                mView.hideLoading();

                // Success here means body code 200; the invitation flag tells the view whether a
                // code was already entered.
                if (null != result && result.code == 200) {
                    Boolean invitation = result.data.invitation;
                    mView.handleAlreadyInput(invitation);
                }
            }
        }));
    }

    /**
     * 填写邀请码
     */
    @Override
    public void inputInvitationCode(String sessionId, String code) {

        Call<BaseBean> call = mModel.inputInvitationCode(code);
        call.enqueue(new NetCallback<>(new BaseCallBack<BaseBean>() {
            @Override
            public void onResult(BaseBean result, int rspCode) {

                mView.hideLoading();

                // Success is judged by rspCode, not result.code, so body codes such as 500 or 702
                // still reach handleResult.
                if (null != result && rspCode == 200) {
                    mView.handleResult(result);
                }
            }
        }));
    }
}
