package com.talrera.module.invitationcode.inputinvitationcode;

import com.talrera.bean.BaseBean;
import com.talrera.module.base.BaseView;

/**
 * @Description: 填写邀请码
 */

public interface IInputInvitationCodeMVP$View extends BaseView{

    /**
     * True hides the input form and shows the empty frame; false shows the form.
     */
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
