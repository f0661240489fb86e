package com.talrera.module.inviteqrcode;

import com.talrera.bean.InviteBean;
import com.talrera.bean.QRCodeBaseInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.module.base.BaseView;

public interface IInviteQRCodeMVP$View extends BaseView {

    /**
     * The code argument is passed alongside the response for the view to check.
     */
    void showQRCode(QRCodeBaseInfo qrCodeBaseInfo, int code);

    void showInvite(BaseEntity<InviteBean> inviteBean, int code);
}
