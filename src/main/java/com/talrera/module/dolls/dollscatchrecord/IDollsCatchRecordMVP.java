/*
 * Contract for the catch-record screen. The Model is a Retrofit interface with one GET that takes
 * no parameters and returns the records. The View shows the list or a load failure, and the
 * abstract Presenter, typed on both, starts the request.
 */
package com.talrera.module.dolls.dollscatchrecord;

import com.talrera.bean.dolls.DollsCatchRecordEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.base.BaseView;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Catch record contract.
 */
public interface IDollsCatchRecordMVP {

    interface Model {

        @GET("game/gameRecord/all/list")
        Call<BaseEntity<DollsCatchRecordEntity>> requestCatchRecords();
    }

    interface View extends BaseView{
        void showCatchRecordsList(DollsCatchRecordEntity dollsCatchRecordEntity);
        void showLoadFail();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void requestCatchRecords();
    }
}
