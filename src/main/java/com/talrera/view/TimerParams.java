package com.talrera.view;

import java.io.Serializable;

/**
 * A countdown for a dialog: total and tick length in ms, and the text shown with the seconds.
 */
public class TimerParams implements Serializable {

    public long millisInFuture;
    public long countDownInterval;
    public String text;

    public TimerParams(long millisInFuture, long countDownInterval, String text) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.text = text;
    }
}
