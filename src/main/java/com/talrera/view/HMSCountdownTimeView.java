/*
 * Text view that counts down from a number of seconds. It rewrites its text each second as
 * zero-padded hours:minutes:seconds and passes each tick and the finish to an optional listener.
 * start replaces any running timer; stop and detaching from the window cancel it.
 */
package com.talrera.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Shows the time left as hours:minutes:seconds and counts down.
 */
public class HMSCountdownTimeView extends AppCompatTextView {

    public interface OnCountDownTimerListenner {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private CountDownTimer timer;
    private OnCountDownTimerListenner listener;

    public HMSCountdownTimeView(Context context) {
        super(context);
    }

    public HMSCountdownTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountDownTimerListenner(OnCountDownTimerListenner listener) {
        this.listener = listener;
    }

    /** Counts down from leftSeconds. */
    public void start(long leftSeconds) {
        // Cancels a running countdown first, so two timers never write to the same text.
        stop();
        show(leftSeconds * 1000);
        timer = new CountDownTimer(leftSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
                if (listener != null) listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
                if (listener != null) listener.onFinish();
            }
        }.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void show(long millis) {
        // Rounds up to whole seconds, so 00:00:00 shows only at the end: 59,001 ms gives 60 s,
        // shown as 00:01:00. 3,725,000 ms shows as 01:02:05, and hours are not capped at 24.
        long s = (millis + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
