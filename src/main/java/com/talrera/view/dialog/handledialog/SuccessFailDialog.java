/*
 * Shows the result popup after a catch attempt: a caller builds it with a newInstance overload,
 * fills the doll, count, catch-type, countdown and button-text fields through setters, then shows
 * it. When the view is created, handleDialogContent picks the title, background, animations and
 * labels from dialogType and catchType, and a TimeCount countdown starts that dismisses the dialog
 * at zero. onViewClicked forwards button presses to whichever listener was supplied and records
 * clickState. The dismiss callback set in onCreate reads that state and, for FALSE, reports a
 * left-button action, a game log code and a log line. Setters must run before the view is created,
 * because their fields are read only then.
 */
package com.talrera.view.dialog.handledialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.leeyee.cwbl.R;
import com.talrera.module.app.App;
import com.talrera.module.dolls.AwardActivity;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.NoFastClickUtils;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.FrameAnimiImage;

public class SuccessFailDialog extends ExposedDialogFragment {

    public static final int DIALOG_SUCCESS = 0;
    public static final int DIALOG_FAIL = 1;
    public static final int DIALOG_MIX = 2;
    /**
     * These three types fall into the default branch of handleDialogContent, which blanks both
     * labels (unless setButton supplied text) and plays the fail animation.
     */
    public static final int DIALOG_SURE_CATCH = 998;
    public static final int DIALOG_SEND_END = 997;
    public static final int DIALOG_SURE_CATCH_BAOJIA = 996;
    /**
     * Not a dialog type: this code is passed to onCLickRightBtn in place of the type when the
     * action is sharing.
     */
    public static final int ActionShare = 10;
    public static final int DIALOG_BAOJIA = 11;
    /**
     * Derived in handleDialogContent: true only for a success-kind type (SUCCESS, MIX or BAOJIA,
     * where tip is non-zero) combined with catchType 7.
     */
    public boolean isSuccessChip;
    /**
     * Set by the negative button just before dismissing, so the dismiss callback logs the rest
     * wording instead of the plain close wording; that callback clears it.
     */
    private boolean retryPending;
    /**
     * Defaults to 1, which matches neither 6 nor 7, so without setCatchType neither the chip
     * layout nor the successFs layout is used.
     */
    private int catchType = 1;
    public boolean isBaojia;
    @BindView(R.id.or)
    ImageView ivCommit;
    private ITwoBtnClickListener clickListener;
    private ITwoBtnClick2Listener clickListener2;
    private int dialogType;
    @BindView(R.id.co)
    View base;
    @BindView(R.id.sb)
    ImageView ivTitle;
    @BindView(R.id.bw)
    View anchorDoll;
    @BindView(R.id.p7)
    ImageView ivDoll;
    @BindView(R.id.pg)
    ImageView ivFail;
    @BindView(R.id.ae_)
    TextView tvPositive;
    @BindView(R.id.agd)
    TextView tvTimer;
    @BindView(R.id.dx)
    TextView bnNegative;
    @BindView(R.id.c1)
    LottieAnimationView animFail;
    @BindView(R.id.c3)
    LottieAnimationView animStar;
    @BindView(R.id.nw)
    ImageView ivBaojia;
    @BindView(R.id.om)
    ImageView close;
    @BindView(R.id.e2)
    LinearLayout bnPositve;
    @BindView(R.id.np)
    FrameAnimiImage ivAnimGuang;
    @BindView(R.id.ab1)
    TextView tvDollName;
    @BindView(R.id.ace)
    TextView tvGuaranteeTip;
    private String logTitle; // 抓取结果窗口记录log便于分析

    private CharSequence negativeText, positiveText;
    /**
     * Countdown length in seconds; zero or a negative value falls back to 10 in onViewCreated.
     */
    private int leftTime;
    private boolean outResult; // 出货
    private long countdownSeconds; // 倒计时剩余秒数
    private TimeCount countDownTimer;
    private String dollName;
    /**
     * True for every type except DIALOG_FAIL when catchType is 6; it swaps the title and labels,
     * hides close and ivCommit, and makes the negative button simply dismiss.
     */
    private boolean successFs;
    private int totalCatchCount;
    private int curCatchCount;
    private String tipText; // 抓取结果窗口提示
    private String dollImageUrl;

    public enum ClickState {
        NONE,
        TRUE,
        FALSE
    }

    /**
     * NONE until a button or the timeout decides. TRUE marks the right-button path. FALSE makes
     * the dismiss callback report a left-button action. A timeout turns NONE into FALSE but leaves
     * TRUE alone.
     */
    public ClickState clickState = ClickState.NONE;

    public SuccessFailDialog() {
    }

    public static SuccessFailDialog newInstance(int dialogType, ITwoBtnClickListener clickListener) {

        // The arguments Bundle stays empty; the type and listener are held only in the fields set
        // below.
        Bundle args = new Bundle();

        SuccessFailDialog fragment = new SuccessFailDialog();
        fragment.clickListener = clickListener;
        fragment.dialogType = dialogType;
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ft);
        // Only a FALSE clickState reports anything; the timer is cancelled on every pass through
        // this callback.
        setOnDismissListening(dialog -> {

            if (clickState == ClickState.FALSE) {

                if (clickListener != null) {
                    clickListener.onClickLeftBtn(dialogType, getDialog());
                }

                if (clickListener2 != null) {
                    clickListener2.onClickLeftBtn(dialogType, this);
                }

                String logWord = "点击关闭";
                // Game log code 21 goes with a manual close and is switched to 22 below when the
                // timer label shows the timeout text.
                int sdk = 21;
                if (retryPending) {
                    retryPending = false;
                    logWord = "点击休息一下，下次再来";
                }

                // The timeout is recognised from the label that TimeCount.onFinish writes before
                // dismissing. This check runs after the retryPending one, so the timeout wording
                // wins when both hold.
                if (TextUtils.equals(tvTimer.getText().toString(), "(0s)")) {
                    logWord = "超时自动放弃";
                    sdk = 22;
                }
                APPUtils.sendGameLog(sdk);
                LogService.writeLog(App.mContext, logTitle + "：" + logWord);
            }
            // Cancelling stops later onTick or onFinish calls from writing to views of a dialog
            // that is going away.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroy() {
        // The timer is cancelled here as well, and the Lottie animations below are stopped, so
        // nothing keeps running against a destroyed fragment.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            dismissAllowingStateLoss();//销毁dialog
        }
        if (animStar != null)
            animStar.cancelAnimation();
        if (animFail != null)
            animFail.cancelAnimation();
        super.onDestroy();
    }

    @OnClick({R.id.dx, R.id.e2, R.id.or, R.id.om, R.id.da})
    public void onViewClicked(View view) {

        // A click that NoFastClickUtils reports as coming too soon after the previous one, with a
        // 500 ms window, is dropped before any state changes.
        if (NoFastClickUtils.isFastClickNoDelay(500)) {
            return;
        }

        switch (view.getId()) {

            case R.id.or:
                // Opens AwardActivity and leaves the dialog open and clickState unchanged.
                AwardActivity.start(getActivity());
                break;
            case R.id.om:
                clickState = ClickState.FALSE;
                dismissAllowingStateLoss();
                break;
            case R.id.dx:
                clickState = ClickState.FALSE;
                // Negative button: with outResult or successFs set, or on a fail dialog, it
                // declines. It dismisses with clickState FALSE and retryPending set, so the log
                // records the rest wording.
                if ((outResult || successFs) || dialogType == DIALOG_FAIL) {
                    retryPending = true;
                    dismissAllowingStateLoss();
                    break;
                }
                switch (dialogType) {
                    case DIALOG_MIX:
                    case DIALOG_SUCCESS:
                        // MIX is reported with the DIALOG_SUCCESS code, not its own. The dialog is
                        // not dismissed here.
                        clickState = ClickState.TRUE;
                        if (clickListener != null) {
                            clickListener.onCLickRightBtn(DIALOG_SUCCESS, getDialog());
                        }

                        if (clickListener2 != null) {
                            clickListener2.onCLickRightBtn(DIALOG_SUCCESS, this);
                        }
                        LogService.writeLog(App.mContext, logTitle + "：点击再战一局");
                        break;
                    // On a BAOJIA dialog the negative label is the show-off text, so it sends
                    // ActionShare. clickState stays FALSE, so a later dismissal also reports the
                    // left button.
                    case SuccessFailDialog.DIALOG_BAOJIA:
                        if (clickListener != null)
                            clickListener.onCLickRightBtn(ActionShare, getDialog());
                        if (clickListener2 != null)
                            clickListener2.onCLickRightBtn(ActionShare, this);
                        LogService.writeLog(App.mContext, logTitle + "：炫耀分享");
                        break;
                    default:
                        retryPending = true;
                        dismissAllowingStateLoss();
                        break;
                }
                break;
            case R.id.e2:
                // Positive button on a plain success sends ActionShare. When outResult is set, the
                // same press counts as play-again: the dialog closes with TRUE. Otherwise it stays
                // open.
                if (dialogType == DIALOG_SUCCESS && !successFs) {
                    if (clickListener != null) {
                        clickListener.onCLickRightBtn(ActionShare, getDialog());
                    }

                    if (clickListener2 != null) {
                        clickListener2.onCLickRightBtn(ActionShare, this);
                    }
                    LogService.writeLog(App.mContext, logTitle + (outResult ? "：点击再战一局" : "：炫耀分享"));
                    if (outResult) {
                        clickState = ClickState.TRUE;
                        dismissAllowingStateLoss();
                    }
                    return;
                }

                // MIX forwards its own type and leaves the dialog open with clickState unchanged.
                if (dialogType == DIALOG_MIX) {
                    if (clickListener != null) {
                        clickListener.onCLickRightBtn(dialogType, getDialog());
                    }

                    if (clickListener2 != null) {
                        clickListener2.onCLickRightBtn(dialogType, this);
                    }
                    return;
                }

                // Every other type marks TRUE and forwards dialogType, dismissing only when
                // outResult is set; otherwise the listener decides what follows.
                clickState = ClickState.TRUE;
                if (clickListener != null) {
                    clickListener.onCLickRightBtn(dialogType, getDialog());
                }

                if (clickListener2 != null) {
                    clickListener2.onCLickRightBtn(dialogType, this);
                }

                if (outResult) {
                    dismissAllowingStateLoss();
                }
                LogService.writeLog(App.mContext, logTitle + "：点击再战一局");
                break;
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This must run before the setButton texts below are applied, so that those custom labels
        // override the defaults chosen here.
        handleDialogContent();

        // For example, setLeftTime(5) gives a 5000 ms countdown, while 0 or no call gives 10000
        // ms, ticking every second.
        int daojishi = leftTime <= 0 ? 10 : leftTime;
        countDownTimer = new TimeCount(daojishi * 1000, 1000);
        countDownTimer.start();

        if (!TextUtils.isEmpty(negativeText)) {
            bnNegative.setText(negativeText);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            tvPositive.setText(positiveText);
        }

        // Shown only for a fail dialog with a positive total, a positive configured threshold and
        // curCatchCount at or above it. Example: threshold 3, curCatchCount 3, total 5 shows the
        // count 3 and replaces "{x}" in the configured text with 5.
        if (dialogType == DIALOG_FAIL && totalCatchCount > 0 && App.myAccount.data.switchData.consecutiveCount > 0 && curCatchCount >= App.myAccount.data.switchData.consecutiveCount) {
            showView(tvGuaranteeTip);
            tvGuaranteeTip.setText(String.format("您已连续抓了%d次%s", curCatchCount, String.format("%s", App.myAccount.data.switchData.guaranteedWinTipText).replace("{x}", totalCatchCount + "")));
        } else {
            hideView(tvGuaranteeTip);
        }
    }

    /**
     * 自定义按钮显示文本
     */
    public void setButton(CharSequence negText, CharSequence posText) {
        this.negativeText = negText;
        this.positiveText = posText;
    }

    public static SuccessFailDialog newInstance(int dialogType, ITwoBtnClick2Listener clickListener2) {

        Bundle args = new Bundle();

        SuccessFailDialog fragment = new SuccessFailDialog();
        fragment.clickListener2 = clickListener2;
        fragment.dialogType = dialogType;
        fragment.setArguments(args);
        return fragment;
    }

    public long getButtonLeftTime() {
        // Holds the whole seconds last shown by onTick: 0 before the first tick and after
        // onFinish.
        return countdownSeconds;
    }

    public boolean isSuccessFs() {
        return successFs;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Inner class: it writes the enclosing dialog's countdownSeconds, tvTimer and clickState
     * directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            countdownSeconds = 0;
            tvTimer.setText("(0s)");
            // A timeout counts as declining only if no button already chose; an exception from the
            // dismiss call is printed and swallowed.
            if (clickState == ClickState.NONE)
                clickState = ClickState.FALSE;

            try {
                dismissAllowingStateLoss();//销毁dialog
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Rounded up: 2500 ms shows as "(3s)", so the first tick shows the full time.
            long leftTime = (millisUntilFinished + 999) / 1000;
            countdownSeconds = leftTime;
            tvTimer.setText("(" + leftTime + "s)");
        }

    }

    public void setBaojia(boolean baojia) {
        isBaojia = baojia;
    }

    /**
     * 设置抓取方式
     *
     * @param catchType 抓取方式
     */
    public void setCatchType(int catchType) {
        this.catchType = catchType;
    }

    /**
     * 设置 剩余倒计时
     *
     * @param leftTime
     */
    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    /**
     * 设置 是否出货
     *
     * @param outResult true:出货，否则不出货
     */
    public void setOutResult(boolean outResult) {
        this.outResult = outResult;
    }


    /**
     * Runs in three stages: per-type defaults in the switch, then catchType overrides, then all
     * values written to the views. The successFs branch replaces the title and labels chosen in
     * the switch, so the order matters.
     */
    private void handleDialogContent() {

        logTitle = "";
        int ivTitleId = R.drawable.yu;
        int tip = 0; // 非0表示成功类弹框
        int baseId = R.drawable.jy;
        String positiveString = "再来一局";
        String negativeString = "再接再厉，再战一局";
        switch (dialogType) {
            case DIALOG_SUCCESS:
                logTitle = "抓取成功";
                tip = 1;
                positiveString = "炫耀一下";
                break;
            case DIALOG_MIX:
                logTitle = "抓取成功";
                tip = 1;
                positiveString = "立即选款";
                break;
            case DIALOG_FAIL:
                ivTitleId = R.drawable.z0;
                baseId = R.drawable.a2x;
                // A fail result hides both doll views and shows the fail image instead.
                anchorDoll.setVisibility(View.GONE);
                ivDoll.setVisibility(View.GONE);
                ivFail.setVisibility(View.VISIBLE);
                logTitle = "抓取失败结果";
                negativeString = "休息一下，下次再来";
                break;
            case DIALOG_BAOJIA:
                ivTitleId = R.drawable.a3b;
                tip = 1;
                ivBaojia.setVisibility(View.VISIBLE);
                logTitle = "保夹赠送";
                positiveString = "再战一局";
                negativeString = "炫耀战绩";
                break;
            case DIALOG_SURE_CATCH:
            case DIALOG_SEND_END:
            case DIALOG_SURE_CATCH_BAOJIA:
            default:
                tip = 0;
                positiveString = "";
                negativeString = "";
                break;
        }
        if (tip != 0) {
            showView(close, ivCommit);
        }

        // Example: DIALOG_SUCCESS with catchType 7 gives true; DIALOG_FAIL with catchType 7 gives
        // false because tip stays 0.
        isSuccessChip = (tip != 0 && catchType == 7);
        // Only DIALOG_FAIL is excluded, so the default types with catchType 6 also take the
        // successFs layout.
        successFs = dialogType != DIALOG_FAIL && catchType == 6;
        if (dialogType == DIALOG_SUCCESS || dialogType == DIALOG_BAOJIA || dialogType == DIALOG_MIX) {
            if (isSuccessChip) {
                // A chip result falls back to the n8 drawable when no URL was set; a non-chip
                // result keeps whatever the layout shows.
                if (TextUtils.isEmpty(dollImageUrl)) {
                    ivDoll.setImageResource(R.drawable.n8);
                } else {
                    ImageUtil.loadInto(getContext(), dollImageUrl, ivDoll);
                }
            } else if (!TextUtils.isEmpty(dollImageUrl)) {
                ImageUtil.loadImg(this, ivDoll, dollImageUrl);
            }

            // The light animation starts 100 ms later, posted on its own view, while the star
            // animation starts at once.
            ivAnimGuang.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivAnimGuang.startAnimation();
                }
            }, 100);
            animStar.playAnimation();
        } else {
            animFail.playAnimation();
        }

        if (isSuccessChip) {
            // setDollName must have been called for a chip result, since its length is read here.
            // Example: a 15-character name becomes its first 12 characters plus "...".
            if (dollName.length() > 12) {
                dollName = dollName.substring(0, 12) + "...";
            }
            tipText = dollName + " 碎片";
            showView(tvDollName);
            tvDollName.setText(tipText);

            hideView(ivCommit);
        } else if (successFs) {
            tipText = "恭喜获得1次抽赏机会\n您可继续抓娃娃，再一起抽哦";
            ivTitleId = R.drawable.mm;
            hideView(close, ivCommit);
            showView(tvDollName);
            tvDollName.setText(tipText);
            positiveString = "再来一局";
            negativeString = "下机抽赏";
        } else {
            hideView(tvDollName);
        }

        // This overrides the visibility set for DIALOG_BAOJIA in the switch: without
        // setBaojia(true), ivBaojia ends up hidden even for that type.
        if (isBaojia) {
            showView(ivBaojia);
        } else {
            hideView(ivBaojia);
        }
        tvPositive.setText(positiveString);
        base.setBackgroundResource(baseId);
        bnNegative.setText(negativeString);
        ivTitle.setImageResource(ivTitleId);
        // The suffix is added only here, and the dismiss callback and click logs reuse this final
        // title.
        logTitle += "弹框";
        LogService.writeLog(App.mContext, "弹出" + logTitle);
    }

    /**
     * 传入抓到的娃娃名字
     *
     * @param dollName
     */
    public void setDollName(String dollName) {
        this.dollName = dollName;
    }

    public void setTotalCatchCount(int totalCatchCount) {
        this.totalCatchCount = totalCatchCount;
    }

    public void setCurCatchCount(int curCatchCount) {
        this.curCatchCount = curCatchCount;
    }


    public void setDollImage(String dollImage) {
        this.dollImageUrl = dollImage;
    }
}
