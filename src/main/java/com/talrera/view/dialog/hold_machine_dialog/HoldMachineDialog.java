/*
 * A DialogFragment that builds its whole view in code from fields set through Builder. A
 * fixed-width white rounded box gets a title picture, title, icon, content, timer line and
 * buttons, and each is added only when its field is set. When isTimer is true and TimerParams are
 * given, onViewCreated starts a CountDownTimer held in the static mTimer; it updates the timer
 * line on each tick and, for type 0, posts the hold time left on EventBus. The buttons and the end
 * of the countdown all report to one IDialogOnClickListener with BTN_TOP, BTN_BOTTOM or TIME_OUT.
 * The fields are read when the view is created, so the Builder must be done before the dialog is
 * shown.
 */
package com.talrera.view.dialog.hold_machine_dialog;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;

import com.leeyee.cwbl.R;
import com.talrera.bean.EventTypes;
import com.talrera.view.TimerParams;
import com.talrera.view.dialog.IDialogOnClickListener;

import de.greenrobot.event.EventBus;

/**
 * The dialogs around holding the machine (recharge to keep it, time out, held): title picture,
 * title, icon, text, an optional countdown and two buttons. The listener hears 0 for the top
 * button, 1 for the bottom one and 2 when the countdown runs out.
 */
public class HoldMachineDialog extends ExposedDialogFragment {

    /**
     * These are the values passed as which to the listener; TIME_OUT comes only from onFinish,
     * never from a tap.
     */
    public static final int BTN_TOP = 0;
    public static final int BTN_BOTTOM = 1;
    public static final int TIME_OUT = 2;

    /** The last countdown, kept when it ends or stops, so the room can always cancel it when the hold ends elsewhere. */
    public static CountDownTimer mTimer;

    /**
     * A drawable resource id; 0 means no title picture, and icon follows the same rule.
     */
    private int titleRes;
    private String title;
    private String content;
    private int icon;
    private String topBtnText;
    private String bottomBtnText;
    /**
     * The countdown runs only when this is true and timer is non-null; either one alone does
     * nothing.
     */
    private boolean isTimer;
    private TimerParams timer;
    private IDialogOnClickListener listener;
    /**
     * Only type 0 publishes the hold's time left on each tick.
     */
    private int type;
    /**
     * Read in onCreate for setCancelable and in onCreateView for the close button, so it must be
     * set before the dialog is shown.
     */
    private boolean closeable;

    /**
     * Null while no view exists; the countdown checks it, so ticks after onDestroyView do not
     * touch a removed view.
     */
    private TextView tvTimer;

    public HoldMachineDialog() {
    }

    /** Shows a close button (the dialog can be closed without choosing). */
    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
    }

    public int getType() {
        return type;
    }

    /**
     * Cancels whatever countdown mTimer holds. Because the field is static, that countdown may
     * belong to another instance.
     */
    public void stopCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ft);
        // With false, back presses and outside taps do not close the dialog; with true, the close
        // button is also added.
        setCancelable(closeable);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sizes below are in dp and are turned into pixels by density. At density 3, the box is
        // 870 px wide with 48 px of padding.
        float d = getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(requireContext());
        LinearLayout box = new LinearLayout(requireContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * d);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(12 * d);
        box.setBackground(bg);
        // The box is centred in the root FrameLayout, which also holds the close button at its top
        // end corner.
        root.addView(box, new FrameLayout.LayoutParams((int) (290 * d), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        if (titleRes != 0) {
            ImageView ivTitle = new ImageView(requireContext());
            ivTitle.setImageResource(titleRes);
            box.addView(ivTitle);
        }
        if (!TextUtils.isEmpty(title)) box.addView(text(title, 17, Color.BLACK));
        if (icon != 0) {
            ImageView ivIcon = new ImageView(requireContext());
            ivIcon.setImageResource(icon);
            box.addView(ivIcon);
        }
        if (!TextUtils.isEmpty(content)) box.addView(text(content, 14, 0xff666666));
        // The timer line starts empty and is filled by the first tick.
        if (isTimer && timer != null) {
            tvTimer = text("", 14, 0xffff5e4c);
            box.addView(tvTimer);
        }
        // Each button is added only when its text is non-empty, so a dialog may show two buttons,
        // one or none.
        if (!TextUtils.isEmpty(topBtnText)) box.addView(button(topBtnText, BTN_TOP));
        if (!TextUtils.isEmpty(bottomBtnText)) box.addView(button(bottomBtnText, BTN_BOTTOM));
        if (closeable) {
            TextView close = text("✕", 18, 0xff999999);
            // Closing this way tells the listener nothing.
            close.setOnClickListener(v -> dismissAllowingStateLoss());
            root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return root;
    }

    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(requireContext());
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /**
     * The listener gets this fragment and which, so one listener can serve both buttons and can
     * read getType from the fragment.
     */
    private Button button(String s, int which) {
        Button button = new Button(requireContext());
        button.setText(s);
        button.setOnClickListener(v -> {
            if (listener != null) listener.onClick(this, which);
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (8 * getResources().getDisplayMetrics().density);
        button.setLayoutParams(lp);
        return button;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The countdown starts once the view exists, so tvTimer is already set before any tick.
        if (isTimer && timer != null) startCountDown();
    }

    private void startCountDown() {
        // Any earlier countdown, from this dialog or another, is cancelled first, so replacing
        // mTimer leaves only one timer ticking.
        stopCountDown();
        // Concatenating a null text would print "null", so a null prefix becomes empty.
        String prefix = timer.text == null ? "" : timer.text;
        mTimer = new CountDownTimer(timer.millisInFuture, timer.countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 8,400 ms left shows 9s and 1 ms left shows 1s, so
                // the line reaches 0s when onFinish runs.
                if (tvTimer != null) tvTimer.setText(prefix + (millisUntilFinished + 999) / 1000 + "s");
                if (type == 0) postHoldLeft(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (tvTimer != null) tvTimer.setText(prefix + "0s");
                if (type == 0) postHoldLeft(0);
                // isAdded keeps a detached fragment from reporting TIME_OUT. The type 0 update
                // above still runs, because postHoldLeft needs no view.
                if (listener != null && isAdded()) listener.onClick(HoldMachineDialog.this, TIME_OUT);
            }
        }.start();
    }

    /** The hold's time left (ms) for the buy sheet and the order query, which count on after this dialog closes. */
    private static void postHoldLeft(long millis) {
        // Each post carries a new event object holding milliseconds; 0 is sent once the count
        // ends.
        EventTypes.UpdateCountDown left = new EventTypes.UpdateCountDown();
        left.time = millis;
        EventBus.getDefault().post(left);
    }

    @Override
    public void onDestroyView() {
        // Clearing the view reference lets ticks that outlive the view skip the text update.
        tvTimer = null;
        super.onDestroyView();
    }

    public static class Builder {
        /**
         * The Builder fills one instance directly, and build returns that same instance, so
         * calling build twice gives the same dialog.
         */
        private final HoldMachineDialog dialog = new HoldMachineDialog();

        public Builder setTitleRes(int titleRes) {
            dialog.titleRes = titleRes;
            return this;
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setContent(String content) {
            dialog.content = content;
            return this;
        }

        public Builder setIcon(int icon) {
            dialog.icon = icon;
            return this;
        }

        public Builder setTopBtnText(String text) {
            dialog.topBtnText = text;
            return this;
        }

        public Builder setBottomBtnText(String text) {
            dialog.bottomBtnText = text;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public Builder setIsTimer(boolean isTimer) {
            dialog.isTimer = isTimer;
            return this;
        }

        public Builder setTimer(TimerParams timer) {
            dialog.timer = timer;
            return this;
        }

        public Builder setOnClickTwoBtnListener(IDialogOnClickListener listener) {
            dialog.listener = listener;
            return this;
        }

        /** 0 recharge to keep the machine, 1 hold timed out, 2 machine held. */
        public Builder setType(int type) {
            dialog.type = type;
            return this;
        }

        public HoldMachineDialog build() {
            return dialog;
        }
    }
}
