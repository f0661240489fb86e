/*
 * Holds the context, model and view a presenter works with, all set together by setMV. Model and
 * view are each stored under two names, so both naming styles refer to the same objects. setMV
 * also copies the session token when an account with data exists; otherwise token keeps its
 * previous value.
 */
package com.talrera.module.base;

import android.content.Context;

import com.google.gson.Gson;
import com.talrera.bean.Data;
import com.talrera.bean.account.Account;
import com.talrera.module.app.App;

public abstract class BasePresenter<M, V> {

    protected Context context;
    protected M model;

    public V view;

    /** The same model and view under the names some presenters use. */
    protected M mModel;
    protected V mView;


    protected String token;


    public BasePresenter() {

    }


    public void setMV(Context context, M model, V view) {
        this.context = context;
        this.model = model;
        this.view = view;
        this.mModel = model;
        this.mView = view;
        // The token is captured only here, so a later change to the account needs another setMV
        // call.
        if(App.myAccount!=null&&App.myAccount.data!=null){
            token = App.myAccount.data.token;

        }
    }

    public V getmView() {
        return view;
    }

    public void setmView(V view) {
        this.view = view;
        this.mView = view;
    }

    /**
     * One Gson instance shared by all presenters, created lazily on the first getBean call.
     */
    private static Gson gson;
    public <T> T getBean(String json, Class<T> classOFT) {
        if (gson == null) {
            gson = new Gson();
        }
        return gson.fromJson(json, classOFT);
    }
}
