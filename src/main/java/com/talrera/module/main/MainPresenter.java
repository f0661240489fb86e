/*
 * Presenter for the main screen that forwards sign-in requests to the inherited model and hands
 * each result, with its status, to the inherited view.
 */
package com.talrera.module.main;

import com.talrera.bean.main.LoginSignBaseInfo;
import com.talrera.module.base.BaseCallBack;
import com.talrera.net.NetCallback;

public class MainPresenter extends IMainMVP.Presenter {


    @Override
    public void getBanner(){

    }

    @Override
    public void getWaWaType(){

    }

    @Override
    public void getWaWaData(String type,int page,int pageSize,String streetName){

    }

    @Override
    public void getLoginSignInfo(String day,String today) {
        // The BaseCallBack is wrapped in a NetCallback, and onResult passes data and status to the
        // view unchanged, leaving status handling to the view.
        model.getLoginSignInfo(day,today).enqueue(new NetCallback<LoginSignBaseInfo>(new BaseCallBack<LoginSignBaseInfo>() {
            @Override
            public void onResult(LoginSignBaseInfo data, int status) {
                view.showLoginSignInfo(data,status);
            }
        }));
    }

    @Override
    public void signReward(String reward_config_id, String deviceId) {
        // The third argument is always the literal "2"; callers supply only the config id and the
        // device id.
        model.signReward(reward_config_id,deviceId,"2").enqueue(new NetCallback<LoginSignBaseInfo>(new BaseCallBack<LoginSignBaseInfo>() {
            @Override
            public void onResult(LoginSignBaseInfo data, int status) {
                view.showSignReward(data,status);
            }
        }));
    }
}
