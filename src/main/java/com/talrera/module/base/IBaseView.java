package com.talrera.module.base;

/**
 * A BaseView, so BaseActivity builds the model and presenter of the screen that implements it.
 */
public interface IBaseView extends BaseView {
}
