package com.talrera.module.dolls.dollscatchrecord;

import com.talrera.module.base.BasePresenter;

/**
 * Contract for the catch record presenter, bound to the model and view interfaces.
 */
public abstract class IDollsCatchRecordMVP$Presenter extends BasePresenter<IDollsCatchRecordMVP$Model, IDollsCatchRecordMVP$View> {

    public abstract void requestCatchRecords();
}
