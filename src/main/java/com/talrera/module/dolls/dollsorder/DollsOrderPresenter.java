package com.talrera.module.dolls.dollsorder;

/**
 * Presenter of the order screens; they call the model through getApi() themselves.
 */
public class DollsOrderPresenter extends IDollsOrderMVP.Presenter {
}
