/*
 * Asks the model for catch records and passes the data to the view only when the state is 200. Any
 * other state reaches the view through no call made here.
 */
package com.talrera.module.dolls.dollscatchrecord;

import com.talrera.bean.dolls.DollsCatchRecordEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.module.base.BaseCallBack;
import com.talrera.net.NetCallback;

public class DollsCatchRecordPresenter extends IDollsCatchRecordMVP.Presenter {

    @Override
    public void requestCatchRecords() {
        model.requestCatchRecords().enqueue(new NetCallback<>(new BaseCallBack<BaseEntity<DollsCatchRecordEntity>>() {
            @Override
            public void onResult(BaseEntity<DollsCatchRecordEntity> obj, int state) {
                // Only state 200 forwards obj.data, which may itself be null; showCatchRecordsList
                // treats null as an empty result.
                if (state == 200) {
                    view.showCatchRecordsList(obj.data);
                }
            }
        }));
    }
}
