/*
 * Forwards the QR-code and invite-info requests to the model and hands each response and code
 * unchanged to the view's showQRCode or showInvite. The view chains the two, requesting invite
 * info from showQRCode.
 */
package com.talrera.module.inviteqrcode;

import com.talrera.bean.InviteBean;
import com.talrera.bean.QRCodeBaseInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.module.base.BaseCallBack;
import com.talrera.net.NetCallback;

public class InviteQRCodePresenter extends IInviteQRCodeMVP.Presenter {

    @Override
    public void getInviteInfo(String sessionId, String inviteIv) {
        mModel.getInviteInfo(sessionId, inviteIv)
                .enqueue(new NetCallback<>(new BaseCallBack<BaseEntity<InviteBean>>() {

                    @Override
                    public void onResult(BaseEntity<InviteBean> response, int code) {
                        // showInvite ignores a non-positive code.
                        mView.showInvite(response, code);
                    }

                }));
    }

    @Override
    public void getQRCode(String sessionId, String inviteIw) {
        // Only the fixed "Android" argument is sent; sessionId and inviteIw are not used by this
        // request.
        mModel.getQRCode("Android")
                .enqueue(new NetCallback<>(new BaseCallBack<QRCodeBaseInfo>() {

                    @Override
                    public void onResult(QRCodeBaseInfo response, int code) {
                        mView.showQRCode(response, code);
                    }

                }));
    }
}
