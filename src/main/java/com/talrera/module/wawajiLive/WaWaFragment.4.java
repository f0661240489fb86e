package com.talrera.module.wawajiLive;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ClipDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.leeyee.cwbl.R;
import com.talrera.bean.AdServiceInfo;
import com.talrera.bean.BajiResultInfo;
import com.talrera.bean.Data;
import com.talrera.bean.WaWaListInfo;
import com.talrera.bean.im.ControlIq;
import com.talrera.bean.im.Query;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.wwjlive.GameStartQuery;
import com.talrera.bean.wwjlive.GameStartSendIq;
import com.talrera.bean.wwjlive.GiveUpKeepEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.LUtils;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.AppealDialog;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.guaka.InputCardAgainDialog;
import com.talrera.module.guaka.InputCardDialog;
import com.talrera.net.DollService;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.NoFastClickUtils;
import com.talrera.util.SensitiveWordsUtils;
import com.talrera.util.ToastUtil;
import com.talrera.view.CustomPopWindow;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.talrera.view.dialog.hold_machine_dialog.HoldMachineDialog;
import com.talrera.view.dialog.hold_machine_dialog.ShowBoxBuyDialog;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.json.JSONObject;

/**
 * 直播娃娃机游戏
 */
public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener, View.OnTouchListener {
    protected String currentFlow;
    protected EnterRoomInfo enterRoomInfo;
    public EnterRoomInfo.RoomInfo room;
    private final int defaultLeftTime;
    public GameState mState;

    private AdServiceInfo.AdServiceInnerInfo adInfo;

    @BindView(R.id.a13)
    ImageView rlCatchDoll;

    private InputCardDialog inputCardDialog;
    private InputCardAgainDialog inputCardAgainDialog;

    private boolean gameReady;

    private HoldMachineDialog holdMachineDialog;
    private Handler handler;
    private ShowBoxBuyDialog showBoxBuyDialog;
    private String buttonAction;

    @BindView(R.id.h2)
    View clockFrame;

    public BajiResultInfo bajiResultInfo;
    private BajiQueryDialog bajiQueryDialog;

    private boolean isMuted; //禁言
    private boolean fullScreen;

    private WaWaLiveRoomActivity liveRoomActivity;

    @BindView(R.id.g_)
    @Nullable
    ConstraintLayout clChatBottom;
    private int lastTouchViewId;
    private long lastTickTime;
    private Map<String, Bitmap> bitmapCache;

    @BindView(R.id.ny)
    ImageView ivBaojiaFront;
    @BindView(R.id.nx)
    ImageView ivBaojiaBack;

    @BindView(R.id.q_)
    @Nullable
    ImageView ivJt;


    private CustomPopWindow popWindow;
    /**
     * 上次发言时间
     */
    private long lastActiveTime;

    @BindView(R.id.ve)
    LottieAnimationView lottieChipStar;

    @BindView(R.id.ga)
    ConstraintLayout clChip;


    @BindView(R.id.jg)
    @Nullable
    EditText editMessage;
    @BindView(R.id.ajz)
    @Nullable
    View viewFront;
    @Nullable
    @BindView(R.id.ag5)
    TextView tvSureTips;
    private int chipStarPlayCount;
    private ClipDrawable bjValueClip;

    @BindView(R.id.a_4)
    TextView tvBjValue;

    @BindView(R.id.gw)
    ConstraintLayout clWelfare;

    private void showPopWindow() {


        popWindow = new CustomPopWindow.PopupWindowBuilder(fragmentActivity)
                .setView(R.layout.mg)
                //焦点
                .setFocusable(false)
                .create();
        // The popup is offset by the back image's left plus a quarter of the front image's width,
        // and dropped 2 dp below the anchor.
        popWindow.showAsDropDown(ivBaojiaBack, ivBaojiaBack.getLeft() + ivBaojiaFront.getWidth() / 4, UIUtil.dip2px(App.mContext, 2));

    }

    private void quitRoom(View view) {
        // The give-up request is sent before the activity finishes so the machine is released.
        giveUpForNull();
        fragmentActivity.finish();
    }

    private void resendStartGame() {
        LogService.writeLogx("开始时游戏超时,重发一次StartGame");
        String machineId = enterRoomInfo.roomInfo.machineId;
        // Without a machine id there is no target, so nothing is resent.
        if (TextUtils.isEmpty(machineId)) return;

        GameStartSendIq startSendIq = new GameStartSendIq();
        GameStartQuery gameStartQuery = new GameStartQuery();
        gameStartQuery.xmlns = "jabber:iq:doll:gameStart";
        gameStartQuery.req = "StartNew";

        startSendIq.id = APPUtils.getRandomCharAndNumr(8);
        startSendIq.from = App.myAccount.data.userId + "@mk";
        startSendIq.to = enterRoomInfo.roomInfo.machineId + "@doll";
        startSendIq.type = "set";
        startSendIq.roomid = enterRoomInfo.roomInfo.roomId;
        startSendIq.dollId = enterRoomInfo.roomInfo.dollId;
        startSendIq.query = gameStartQuery;
        IMClient.getIns().sendMessageV2(startSendIq);
    }

    private void updateReadyDialog(boolean ready, long leftTime) {
        // Restart-task scheduling and gameReady are updated before the isAdded check, so they
        // change even when no dialog can be shown.
        if (ready) {
            scheduleRestartTask(leftTime);
        } else {
            gameReady = false;
            cancelRestartTask();
        }

        if (!isAdded()) return;

        // The fixed tag keeps at most one "ready" dialog. It is only created when missing and only
        // dismissed when present.
        String dialogTag = "ready";
        DialogFragment appealFragment = (DialogFragment) getChildFragmentManager().findFragmentByTag(dialogTag);

        if (ready && appealFragment == null) {
            MessageDialog.newInstance(R.layout.eg).showAllowingLoss(getChildFragmentManager(), dialogTag);
        }

        if (!ready && appealFragment != null) {
            appealFragment.dismissAllowingStateLoss();
        }
    }

    private void enterChangedRoom(GameStartSendIq iq, GameStartQuery query, View view) {
        WaWaListInfo waWaListInfo = new WaWaListInfo();
        waWaListInfo.setRoomId(iq.roomid);
        waWaListInfo.setDollId(query.changeDollId);
        // autoStart makes the newly opened room begin a game straight away.
        waWaListInfo.autoStart = true;

        WaWaLiveRoomActivity.start(fragmentActivity, waWaListInfo);
    }

    private void dismissDialogs() {
        // The countdown is stopped and the reference cleared so that startBaji's guard lets a new
        // round through.
        if (holdMachineDialog != null) {
            holdMachineDialog.stopCountDown();
            holdMachineDialog = null;
        }

        if (showBoxBuyDialog != null) {
            showBoxBuyDialog.dismissAllowingStateLoss();
            showBoxBuyDialog = null;
        }
    }

    private void giveUpIfIdle(View view) {
        // A game in progress is never given up from here.
        if (mState.isPlaying()) return;

        requestGiveUp();
    }

    private void resetBajiState() {
        bajiResultInfo.bajiOrderId = null;
        bajiResultInfo.shouldWait = false;
        bajiResultInfo.needRectify = false;

        bajiQueryDialog = null;
    }

    private void dismissTaggedDialogs() {
        String excessDialog = AppealDialog.class.getSimpleName();
        ExposedDialogFragment df = (ExposedDialogFragment) getChildFragmentManager().findFragmentByTag(excessDialog);
        if (df != null && df.isVisible()) {
            df.dismissAllowingStateLoss();
        }

        Fragment monitorDialog = getChildFragmentManager().findFragmentByTag("PUT");
        // The instanceof check also covers the case where no "PUT" fragment exists.
        if (monitorDialog instanceof MessageDialog) {
            ((MessageDialog) monitorDialog).dismissAllowingStateLoss();
        }
    }

    private boolean animating = false;

    private void resetToIdle() {
        mState.setStatus(GameState.GameStatus.IDLE);
        updateGameState(true);
        updateCatchButton(true);
        tvBeginText.setText("30S");
        hide(tvBeginText, tvCatchCount);
        updatePlayingState(false, "");
    }

    // 开始抓娃娃
    private void onStartGameClick() {
        // Starting is blocked in full screen. Scrolling is re-enabled and the toast needs the
        // fragment to be attached.
        if (fullScreen) {
            setCanScroll(true);
            if (isAdded()) {
                ToastUtil.showToast(getActivity(), App.mContext.getString(R.string.ik));
            }
            return;
        }

        // Clicks within 1000 ms of the previous one are ignored, sound included. Outside the idle
        // state only the sound plays.
        if (!NoFastClickUtils.isFastClickNoDelay(1000)) {
            if (mState.isIdle()) {
                LogService.writeLog(App.mContext, "点击了开始游戏按钮,准备开始游戏....");
                startGame(10);
            }
            playSound(0);
        }
    }

    private void startBaji(long delay) {
        // While a hold-machine dialog is referenced, a second call does nothing. dismissDialogs
        // drops that reference so BAJI can be entered again.
        if (holdMachineDialog != null) return;
        // Each BAJI round starts a fresh record seeded with 1. uploadBajiLog later sends and
        // clears it.
        MyContext.bajiRecord.clear();
        MyContext.bajiRecord.add(1);
        mState.setStatus(GameState.GameStatus.BAJI);
        showBoxBuy(delay);
    }

    private void shakeChipWithStar() {

        ObjectAnimator animator = ObjectAnimator.ofFloat(clChip,
                View.ROTATION, 0, 25, -25, 15, -10, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                chipStarPlayCount++;
                // Each rotation end raises the count. After the third end the star animation is
                // cancelled and no follow-up message is posted. The count is not reset here.
                if (chipStarPlayCount > 2) {
                    lottieChipStar.cancelAnimation();
                    return;
                }

                if (!lottieChipStar.isAnimating()) {
                    lottieChipStar.playAnimation();
                }
                handler.sendEmptyMessageDelayed(1050, 2000);

            }
        });

        animator.setDuration(800);
        animator.start();
    }

    private void resetBjValue() {
        tvBjValue.setText("?");
        // ClipDrawable levels run from 0 to 10000, so 5000 shows half of the value bar.
        bjValueClip.setLevel(5000);
    }

    private void closeRoomActivity(View view) {
        // The flag is set before finish so the activity can see that a doll change is pending
        // while it closes.
        liveRoomActivity.dollChangePending = true;
        liveRoomActivity.finish();
    }

    private void uploadBajiLog() {
        final List<Integer> bajiResult = MyContext.bajiRecord;
        if (bajiResult == null || bajiResult.isEmpty()) return;

        // The record is joined with commas and no trailing comma, e.g. [1, -2, 3] becomes
        // "1,-2,3".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < MyContext.bajiRecord.size(); i++) {
            String bajiResultCode = "" + String.valueOf(MyContext.bajiRecord.get(i));
            buffer.append(bajiResultCode);
            if (i != MyContext.bajiRecord.size() - 1)
                buffer.append(",");
        }
        String record = buffer.toString();
        // Any of these result codes in the record shows the hold-machine timeout prompt before the
        // record is uploaded.
        if (MyContext.bajiRecord.contains(-2) || MyContext.bajiRecord.contains(-4)
                || MyContext.bajiRecord.contains(-5) || MyContext.bajiRecord.contains(-6)) {
            showHoldMachineTimeOut();
        }


        String flowKey = currentFlow;
        if (!TextUtils.isEmpty(flowKey)) {
            App.retrofit.create(DollService.class).sendHoldMachineLog(flowKey, record).enqueue(new Tcallback<BaseEntity<Data>>() {
                @Override
                public void onCallback(BaseEntity<Data> t, int resultCode) {
                }
            }.acceptNullData(true));
        }
        // The record is cleared even when there is no flow key and nothing was uploaded.
        MyContext.bajiRecord.clear();
    }

    private void restartChipShake() {
        clChip.clearAnimation();

        ObjectAnimator animator = ObjectAnimator.ofFloat(clChip,
                View.ROTATION, 0, 25, -25, 15, -10, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (!lottieChipStar.isAnimating()) {
                    lottieChipStar.playAnimation();
                }
                // Unlike shakeChipWithStar, there is no play limit, so this loop keeps posting
                // message 10001 every 2000 ms after each shake.
                handler.sendEmptyMessageDelayed(10001, 2000);
            }
        });

        animator.setDuration(800);

        animator.start();

    }

    /**
     * 发送抓娃娃结束
     */
    private void sendScrapeEnd() {
        String id = APPUtils.getRandomCharAndNumr(8);
        ControlIq controlIq = new ControlIq();
        controlIq.id = id;
        controlIq.type = "set";
        controlIq.from = App.myAccount.data.userId + "@mk";
        controlIq.to = enterRoomInfo.roomInfo.machineId + "@doll";
        controlIq.roomid = enterRoomInfo.roomInfo.roomId;

        Query query = new Query();
        query.xmlns = "jabber:iq:doll:operatDoll";
        query.req = "scrapeEnd";
        query.flow = mState.getFlowKey(mState.gameInfo);

        controlIq.query = query;

        IMClient.getIns().sendMessageV2(controlIq);
    }

    private void preloadImages(String... urls) {
        for (String url : urls) {
            Glide.with(this)
                    .load(APPUtils.getImgUrl(url));
        }
    }

    private void showInputCardAgain(boolean isCharge, DialogInterface dialog) {
        // A remaining time of 0 means the card time is used up, so the "again" dialog opens and
        // the game is given up. Any other value restarts the idle countdown with that time.
        // inputCardDialog must be non-null here, and it is dropped on both paths.
        long lastTime = inputCardDialog.getLastTime();
        if (lastTime == 0) {
            //弹出填卡界面
            if (inputCardAgainDialog == null) {
                inputCardAgainDialog = InputCardAgainDialog.newInstance(enterRoomInfo.roomInfo.machineId, currentFlow);
                inputCardAgainDialog.setBaojia(isCharge);
                inputCardAgainDialog.setOnDismissListening(this::onInputCardDialogDismiss)
                        .showAllowingLoss(getChildFragmentManager(), null);
                requestGiveUp();
            }
        } else {
            startIdleCountdown(lastTime);
        }
        inputCardDialog = null;

    }

    private void setCanScroll(boolean canScroll) {
        // Scroll locking applies only to videoType 0. Disabling scroll also returns the scroll
        // view to the top.
        if (room.videoType == 0) {
            WaWaLiveRoomActivity.canScroll = canScroll;
            WaWaLiveRoomActivity activity = (WaWaLiveRoomActivity) getActivity();
            if (activity != null) {
                if (! canScroll)
                    activity.obScrollView.scrollTo(0, 0);
            }
        }
    }

    private void setChatBottomShift(boolean keyboardShown, int visibleHeight) {
        if (keyboardShown) {
            //前面遮挡
            clChatBottom.animate().translationY(-visibleHeight).setDuration(0).start();
            show(viewFront);
        } else {
            clChatBottom.animate().translationY(0).start();
            hide(viewFront, clChatBottom);
            LUtils.hideNavigationBar(liveRoomActivity.getWindow());
        }
    }


    private void sendChatMessage() {
        String s = editMessage.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            ToastUtil.show("请输入内容再发送哦");
            return;
        }

        if (isMuted) {
            ToastUtil.show("由于您发布违规言论，已被禁言 ");
            return;
        }

        if (SensitiveWordsUtils.contains(s)) {
            ToastUtil.show("不能输入非法词语");
            return;
        }

        long currentTime = SystemClock.elapsedRealtime();
        // Sends within 2000 ms of the last accepted message are rejected, including exactly 2000
        // ms. The time base is elapsedRealtime, so the timestamp is only refreshed once every
        // other check has passed.
        if (currentTime - lastActiveTime <= 2000) {
            ToastUtil.show("消息发送间隔不能小于2秒");
            return;
        }
        lastActiveTime = SystemClock.elapsedRealtime();
        sendMessage("text", s);
        editMessage.setText("");
        setChatVisible(false);
    }

    private void onButtonRelease(View view) {
        lastTickTime = SystemClock.elapsedRealtime();
        lastTouchViewId = view.getId();
        setViewPressed(view, 1);

        // Press time and view id are always recorded. When buttonAction is "Catch", the release is
        // not forwarded to the machine.
        if (TextUtils.equals(buttonAction, "Catch")) return;

        control("ButtonRelease");
    }


    /**
     * 提交游戏截图
     */
    private void reqSendScreenshot(String imgUrl) {
        App.retrofit.create(DollService.class).reqSendGamePicture(currentFlow, imgUrl)
                .enqueue(new Tcallback<BaseEntity<JSONObject>>() {
                    @Override
                    public void onCallback(BaseEntity<JSONObject> t, int resultCode) {
                        if (resultCode == 200) {
                            ToastUtil.show("截图成功，已提交");
                        }
                    }
                }.acceptNullData(true));
    }

    private void clickJtIfUnselected() {
        if (ivJt != null && !ivJt.isSelected())
            ivJt.performClick();
    }

    private void startRoomWithIds(String roomId, String dollId, View v) {
        WaWaListInfo listInfo = new WaWaListInfo();
        listInfo.roomId = roomId;
        listInfo.dollId = dollId;
        listInfo.autoStart = true;
        WaWaLiveRoomActivity.start(fragmentActivity, listInfo);
    }

    private void reqPutDoll(final int reqType) {
        DollService service = ((BaseActivity) getActivity()).getApi();
        service.reqPutDoll(room.dollId, room.roomId, reqType).enqueue(new Tcallback<BaseEntity<JSONObject>>() {
            @Override
            public void onCallback(BaseEntity<JSONObject> t, int resultCode) {
                // If the fragment is detached or the call fails, only code 8007 is surfaced, and
                // it also hides the clock.
                if (getContext() == null || resultCode <= 0) {
                    if (t.code == 8007) {
                        ToastUtil.show(t.msg);
                        hide(clockFrame);
                    }
                    return;
                }

                ToastUtil.show(t.msg);
                // Types 1 and 2 clear the put-doll flag and hide the clock. Type 3 restarts the
                // settle clock from the full limit. Type 5 resets the time without the clock.
                // Other types only show the message.
                switch (reqType) {
                    case 1:
                    case 2:
                        room.isPutDoll = 0;
                        hide(clockFrame);
                        break;
                    case 3:
                        room.callLeftTime = room.callLimitTime;
                        startSettleClock();
                        break;
                    case 5:
                        room.callLeftTime = room.callLimitTime;
                        updateStateFlags(true, false);
                        break;
                }
            }
        }.acceptNullData(true));
    }


    private void endGameAndGiveUp() {
        sendGameLog(28, "");
        requestGiveUp();
        showRechargeDialog(true);
    }

    private void setWelfareVisible(boolean isLogin) {
        if (isLogin && adInfo != null) {
            Object tag = clWelfare.getTag();
            // The tag records whether the welfare panel may show. The first time it is shown and
            // tagged true, and later it is shown only while the tag is still true.
            if (tag != null && tag instanceof Boolean) {
                boolean welfareShown = (boolean) tag;
                if (welfareShown == true) show(clWelfare);
            } else {
                show(clWelfare);
                clWelfare.setTag(true);
            }
        } else
            hide(clWelfare);
    }

    @BindView(R.id.a9x)
    TextView tvBeginText;
    @BindView(R.id.a_e)
    TextView tvCatchCount;

    /**
     * 发送放弃游戏请求
     */
    private void requestGiveUp() {
        // Local order ids and game state are cleared before the request, so they reset whatever
        // the server answers.
        bajiResultInfo.tempOrderId.clear();
        clearGameState();
        App.retrofit.create(DollService.class)
                .giveUp(room.machineId)
                .enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<GiveUpKeepEntity> t, int resultCode) {
                        // Only a successful response is passed on to handleComeAgain. The UI reset
                        // below runs on every response.
                        if (resultCode > 0) handleComeAgain(t.data);

                        // tvSureTips is only bound in some layouts and acts as the signal that
                        // ivJt and the catch button are present.
                        if (tvSureTips != null) {
                            if (ivJt.isSelected())
                                ivJt.performClick();
                            resetCatchUi();
                            rlCatchDoll.setEnabled(true);
                        }
                    }
                }.acceptNullData(true).showToast(false));
    }

}
