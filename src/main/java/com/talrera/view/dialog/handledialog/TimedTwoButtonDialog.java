package com.talrera.view.dialog.handledialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.leeyee.cwbl.R;
import com.talrera.module.base.CompatDialog;
import com.talrera.util.image.ImageUtil;

/**
 * The shape the special rooms' result and confirm dialogs share (flip card, picture, scratch card,
 * lucky bag, gashapon): a title, an optional prize image and name, a tip, two buttons, and a
 * countdown shown on the right button that calls onTimeout when it runs out.
 */
public abstract class TimedTwoButtonDialog extends CompatDialog {

    protected TextView tvTitle, tvName, tvTip, bnLeft, bnRight;
    protected ImageView ivImage;
    private CountDownTimer timer;
    private String rightText = "";
    /** Whole seconds left on the countdown; 0 when none runs or it ran out. */
    protected long secondsLeft;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_two_button_timer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle = view.findViewById(R.id.tv_dialog_title);
        ivImage = view.findViewById(R.id.iv_dialog_image);
        tvName = view.findViewById(R.id.tv_dialog_name);
        tvTip = view.findViewById(R.id.tv_dialog_tip);
        bnLeft = view.findViewById(R.id.bn_dialog_left);
        bnRight = view.findViewById(R.id.bn_dialog_right);
        bnLeft.setOnClickListener(v -> {
            stopTimer();
            onLeft();
            dismissAllowingStateLoss();
        });
        bnRight.setOnClickListener(v -> {
            stopTimer();
            onRight();
            dismissAllowingStateLoss();
        });
        fill();
    }

    /** Fills the texts, image and buttons (setTexts, setPrize) and starts the countdown (startTimer). */
    protected abstract void fill();

    protected abstract void onLeft();

    protected abstract void onRight();

    /** Runs out of time: by default the left button's choice. */
    protected void onTimeout() {
        onLeft();
    }

    protected void setTexts(String title, String left, String right) {
        tvTitle.setText(title);
        bnLeft.setText(left);
        rightText = right;
        bnRight.setText(right);
        if (TextUtils.isEmpty(left)) hideView(bnLeft);
    }

    protected void setPrize(String name, String image) {
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
            showView(tvName);
        }
        if (!TextUtils.isEmpty(image)) {
            ImageUtil.loadImg(getContext(), ivImage, image);
            showView(ivImage);
        }
    }

    protected void setTip(String tip) {
        tvTip.setText(tip);
        showView(tvTip);
    }

    /** Counts seconds down on the right button, e.g. "再来一局(8s)"; at 0 the dialog closes and onTimeout runs. */
    protected void startTimer(long seconds) {
        secondsLeft = seconds;
        bnRight.setText(rightText + "(" + seconds + "s)");
        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                secondsLeft = (millisUntilFinished + 999) / 1000;
                bnRight.setText(rightText + "(" + secondsLeft + "s)");
            }

            @Override
            public void onFinish() {
                secondsLeft = 0;
                onTimeout();
                dismissAllowingStateLoss();
            }
        }.start();
    }

    private void stopTimer() {
        if (timer != null) timer.cancel();
        timer = null;
    }

    @Override
    public void onDestroy() {
        stopTimer();
        super.onDestroy();
    }
}
