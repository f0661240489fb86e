package com.talrera.module.base;

/**
 * Marks a screen that takes part in MVP: BaseActivity and BaseFragment build the model and the
 * presenter only for screens that implement it.
 */
public interface BaseView {
}
