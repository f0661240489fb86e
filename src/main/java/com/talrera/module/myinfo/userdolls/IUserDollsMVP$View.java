package com.talrera.module.myinfo.userdolls;

import com.talrera.bean.DollsRecordEntity;
import com.talrera.bean.UserDollsEntity;
import com.talrera.module.base.BaseView;

/**
 * Callbacks the presenter uses to push results, or a load failure, to the screen.
 */
public interface IUserDollsMVP$View extends BaseView {

    void showUserDollsInfo(UserDollsEntity data);


    void showGetGameRecord(DollsRecordEntity data);


    /**
     * 显示加载错误
     */
    void showLoadFail();

}
