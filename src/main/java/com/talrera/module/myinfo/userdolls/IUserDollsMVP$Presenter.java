package com.talrera.module.myinfo.userdolls;

import com.talrera.module.base.BasePresenter;

/**
 * requestUserDollsInfo takes (catchId, status, source) with source as an int. The Model call takes
 * (status, catchId, source) with source as a String.
 */
public abstract class IUserDollsMVP$Presenter extends BasePresenter<IUserDollsMVP$Model, IUserDollsMVP$View> {
    /**
     * 获取所属玩偶信息
     */
    public abstract void requestUserDollsInfo(String catchId, int status, int source);

    /**
     * 获取扭蛋、唇膏、游戏记录
     */
    public abstract void requestGetGameRecord(String type);

}
