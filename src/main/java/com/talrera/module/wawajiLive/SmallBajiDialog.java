/*
 * The builder methods set the hold info, the remaining time and a close callback before the dialog
 * is shown. onViewCreated wires two pay buttons and a close button, and starts the countdown when
 * one applies. paySuccess, set by the pay callback or by setPaySuccess, stops both the close
 * button and the timer from giving the machine up. However the dialog ends, onDestroyView cancels
 * the timer and then runs doCloseThing.
 */
package com.talrera.module.wawajiLive;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.leeyee.cwbl.R;
import com.talrera.bean.EventTypes;
import com.talrera.bean.wwjlive.NoviceHoldMachine;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.PayReqV2;
import com.talrera.compose.bean.QueryOrderResp;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.pay.PayAdapter;
import com.talrera.module.base.CompatDialog;
import com.talrera.module.base.MyContext;
import com.talrera.util.image.ImageUtil;

import de.greenrobot.event.EventBus;

/**
 * 小额霸机：失败后用一笔小额充值保住机器。isEndTime 为 true 时只是充值入口（不计时、关了不放弃机器）。
 * 倒计时结束且未支付：放弃霸机（GiveUpKeep）。支付成功发 MsgEvent 2059。
 */
public class SmallBajiDialog extends CompatDialog {

    private NoviceHoldMachine info;
    private Runnable doCloseThing;
    private long time;
    private boolean paySuccess;
    private CountDownTimer countDownTimer;
    private TextView tvTime;

    public static SmallBajiDialog newInstance(NoviceHoldMachine info) {
        SmallBajiDialog dialog = new SmallBajiDialog();
        dialog.info = info;
        return dialog;
    }

    public SmallBajiDialog setDoCloseThingListener(Runnable doCloseThing) {
        this.doCloseThing = doCloseThing;
        return this;
    }

    /** 霸机剩余秒数 */
    public SmallBajiDialog setTime(long time) {
        this.time = time;
        return this;
    }

    public void setPaySuccess(boolean paySuccess) {
        this.paySuccess = paySuccess;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_small_baji;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Turns off back press and outside taps. The only ways out are close, paying or the timer,
        // and each of these decides whether to give up.
        setCancelable(false);
        if (info == null) {
            dismissAllowingStateLoss();
            return;
        }
        ImageView ivImage = view.findViewById(R.id.iv_image);
        ImageUtil.loadImg(this, ivImage, TextUtils.isEmpty(info.aliImage) ? info.getImage() : info.aliImage);
        tvTime = view.findViewById(R.id.tv_time);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> close());
        view.findViewById(R.id.tv_alipay).setOnClickListener(v -> pay(0));
        view.findViewById(R.id.tv_wx).setOnClickListener(v -> pay(1));
        // No countdown runs when time is 0 or less. The dialog then stays open until it is closed
        // or paid.
        if (!info.isEndTime && time > 0) {
            tvTime.setText(time + "秒");
            // time is in seconds, so 30 gives a 30000 ms timer that ticks about once a second.
            countDownTimer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 29500 ms left shows 29秒. tvTime is nulled in
                    // onDestroyView, so a late tick writes nothing.
                    if (tvTime != null) tvTime.setText(millisUntilFinished / 1000 + "秒");
                }

                @Override
                public void onFinish() {
                    if (!paySuccess) giveUp();
                    dismissAllowingStateLoss();
                }
            }.start();
        }
    }

    /** payType: 0 支付宝, 1 微信 */
    private void pay(int payType) {
        PayReqV2 req = new PayReqV2(info.getProductId(), "3", payType);
        req.machineId = info.getMachineId();
        ComposeManager.payV2(requireActivity(), req, new PayAdapter() {
            @Override
            public void onPayDone(boolean success, @Nullable String msg, @Nullable QueryOrderResp resp) {
                // A failed payment changes nothing, and the dialog stays open for another try or a
                // close.
                if (!success) return;
                // Set before dismissing, so neither the timer nor close() gives the machine up
                // afterwards.
                paySuccess = true;
                EventBus.getDefault().post(MsgEvent.obtain(2059));
                dismissAllowingStateLoss();
            }
        });
    }

    private void close() {
        // Reached only from the close button, which is wired after info was found to be non-null.
        if (!info.isEndTime && !paySuccess) giveUp();
        dismissAllowingStateLoss();
    }

    private void giveUp() {
        // Records -3 in bajiRecord before posting GiveUpKeep with giveUpType 1. Both the timer
        // path and the close path go through here.
        MyContext.bajiRecord.add(-3);
        EventTypes.GiveUpKeep giveUpKeep = new EventTypes.GiveUpKeep();
        giveUpKeep.giveUpType = 1;
        EventBus.getDefault().post(giveUpKeep);
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null) countDownTimer.cancel();
        tvTime = null;
        // Runs on every way the view is torn down, whether the user paid, gave up or neither.
        if (doCloseThing != null) doCloseThing.run();
        super.onDestroyView();
    }
}
