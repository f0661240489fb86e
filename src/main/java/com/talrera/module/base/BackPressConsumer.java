package com.talrera.module.base;

/**
 * A fragment that wants the host's back press first.
 */
public interface BackPressConsumer {

    /**
     * @return true when the back press was used up here and the host must do nothing more
     */
    boolean onBackPressed();
}
