package com.talrera.module.appeal;

import com.talrera.bean.AppealEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.module.base.BaseView;

public interface IAppealMVP$View extends BaseView {

    /**
     * Receives the server's msg text.
     */
    void showSendAppealResult(String result);

    /**
     * number is passed through unchanged from the network callback.
     */
    void showMyAppeal(BaseEntity<AppealEntity> result, int number);
}
