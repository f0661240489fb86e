package com.talrera.module.wawajiLive;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.talrera.bean.AdLiteral;
import com.talrera.bean.AdServiceInfo;
import com.talrera.bean.PlayTypeEntity;
import com.talrera.bean.WaWaListInfo;
import com.talrera.bean.account.Account;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.wwjlive.GameStartQuery;
import com.talrera.bean.wwjlive.GameStartSendIq;
import com.talrera.bean.wwjlive.GiveUpKeepEntity;
import com.talrera.bean.wwjlive.NextRoomInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.AddWxWelfareDialog;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.flipCard.FlipCardDialog;
import com.talrera.module.flipCard.FlipCardResultDialog;
import com.talrera.module.guaka.SureCatchBaojiaDialog;
import com.talrera.module.guaka.SureCatchDialog;
import com.talrera.module.luckBag.LuckBagSuccessDialog;
import com.talrera.module.pictureResult.PictureCatchDialog;
import com.talrera.module.pictureResult.PictureSureDialog;
import com.talrera.net.DollService;
import com.talrera.net.im.RestartGameRunner;
import com.talrera.repository.AppDatabase;
import com.talrera.repository.PlayGuide;
import com.talrera.service.LogService;
import com.talrera.util.ALDisplayMetricsManager;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.NetWorkSpeedUtils;
import com.talrera.util.ToastUtil;
import com.talrera.view.AutoToolbar;
import com.talrera.view.CircleClock;
import com.talrera.view.dialog.handledialog.FanSuccessFailDialog;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.talrera.view.dialog.handledialog.SuccessFailDialog;
import com.talrera.view.dialog.hold_machine_dialog.HoldMachineDialog;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.greenrobot.event.EventBus;
import java.util.Map;

import org.json.JSONObject;

/** 娃娃机房间页 */
public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener, View.OnTouchListener {

    private boolean chatShown;
    private PictureCatchDialog pictureCatchDialog;
    private boolean isGameStarted;
    private PictureSureDialog pictureSureDialog;
    private boolean gameReady;
    private ExposedDialogFragment catchDialog;
    private boolean dollChosen;
    private ChooseDollDialog chooseDollDialog;
    private int catchButtonLeftTime;
    private String chooseDollFlow;
    private int[] rewardCounts;
    private FlipCardDialog flipCardDialog;
    private String lastControlCommand;
    private boolean fullScreen;
    private MediaPlayer mediaPlayer;
    private boolean canStartGame;
    private MediaPlayer effectPlayer;
    private ExposedDialogFragment resultDialog;
    protected EnterRoomInfo enterRoomInfo;
    private ExposedDialogFragment secondaryDialog;
    public String baojiaFlow;
    @BindView(com.leeyee.cwbl.R.id.h2)
    View clockFrame;
    private NetWorkSpeedUtils netSpeedUtils;
    public FlipCardResultDialog flipCardResultDialog;
    @BindView(com.leeyee.cwbl.R.id.o5)
    ImageView ivBottom;
    @BindView(com.leeyee.cwbl.R.id.p6)
    @Nullable
    ImageView ivDianpian;
    @BindView(com.leeyee.cwbl.R.id.pq)
    ImageView ivGo;
    @BindView(com.leeyee.cwbl.R.id.qf)
    ImageView ivLeft;
    @BindView(com.leeyee.cwbl.R.id.rl)
    ImageView ivRight;
    @BindView(com.leeyee.cwbl.R.id.sg)
    ImageView ivUp;
    public GameState mState;
    private PlayTypeEntity playType;
    public EnterRoomInfo.RoomInfo room;
    @BindView(com.leeyee.cwbl.R.id.a2_)
    @Nullable
    RecyclerView rvChat;
    @BindView(com.leeyee.cwbl.R.id.a3s)
    CircleClock settleClock;
    @BindView(com.leeyee.cwbl.R.id.a8o)
    @Nullable
    AutoToolbar toolbar;
    @BindView(com.leeyee.cwbl.R.id.a9m)
    TextView tvAnimation;
    @BindView(com.leeyee.cwbl.R.id.a9x)
    TextView tvBeginText;
    @BindView(com.leeyee.cwbl.R.id.a_e)
    TextView tvCatchCount;
    @BindView(com.leeyee.cwbl.R.id.ad9)
    TextView tvMachineDownTip;
    @BindView(com.leeyee.cwbl.R.id.ahy)
    TXCloudVideoView txVideoView;
    private boolean isAudienceMode;
    private WaWaLiveRoomActivity liveRoomActivity;
    private HoldMachineDialog holdMachineDialog;
    private int catchCount2;
    protected String currentFlow;
    private boolean animating = false;
    private Handler handler;
    private int catchCount;
    private boolean autoControl;
    private String chipImageUrl;
    private Map<String, Bitmap> bitmapCache;

    /***
     * 娃娃机按键控制
     */
    public void control(String controlCode) {

        // Recorded before any guard, so the last command is kept even when it is never sent.
        lastControlCommand = controlCode;

        if (mState == null || enterRoomInfo == null) {
            LogUtil.dx("mState或者info为空");
            return;
        }
        String flow = mState.getFlowKey(mState.gameInfo);
        if (TextUtils.isEmpty(flow)) {
            LogService.writeLog(App.mContext, "游戏指令flow为空");
            return;
        }

        // A flow of "0" is treated as "no active round", so no command goes to the machine.
        if ("0".equals(flow)) {
            LogService.writeLog(App.mContext, "游戏局号为0,不可操作");
            return;
        }

        // Each IQ gets a fresh 8-character random id.
        String id = APPUtils.getRandomCharAndNumr(8);
        String iq = "<iq id=\"" + id + "\" type=\"set\" from=\"" + App.myAccount.data.userId + "@mk\" to=\""
                + enterRoomInfo.roomInfo.machineId
                + "@doll\" roomid=\"" + enterRoomInfo.roomInfo.roomId + "\">\t"
                + "<query xmlns=\"jabber:iq:doll:operatDoll\">\t\t"
                + "<req>"
                + controlCode
                + "</req>\t\t"
                + "<flow>"
                + flow
                + "</flow>\t"
                + "</query></iq>";

        // Follow-up updates are scheduled only when the IQ was handed off, but the command is
        // logged either way.
        if (IMClient.getIns().sendMessage(iq)) {
            scheduleUpdateMessage();
        }
        logGameCommand(controlCode);
    }

    /** 发送抓取指令 */
    public void finishCatch(boolean autoCatch) {
        // The status moves to CATCHING only when a flow key exists, but the Catch command is still
        // passed to control(), which does its own checks.
        if (enterRoomInfo != null && !TextUtils.isEmpty(mState.getFlowKey(mState.gameInfo))) {
            mState.setStatus(GameState.GameStatus.CATCHING);
        }

        autoControl = autoCatch;
        control("Catch");
        playSound(1);
        if (tvBeginText != null) tvBeginText.setText("等待抓取结果···");
        catchCount = 0;
        cancelTimer();
        if (!settleClock.isCounting() && clockFrame.getVisibility() == View.VISIBLE) {
            hide(clockFrame);
        }

        // Fallback timer in case no catch result ever arrives: message 1000 for normal rooms or
        // rooms with lightEyeType 0, otherwise 1060. Both fire after 10000 ms, and the hasMessages
        // check stops repeated catches from stacking timers.
        if (enterRoomInfo.roomInfo.roomType == 0 || enterRoomInfo.roomInfo.lightEyeType == 0) {
            if (!fragmentActivity.isFinishing() && !handler.hasMessages(1000)) { // 防止抓取无返回
                handler.sendEmptyMessageDelayed(1000, 10000);
            }
        } else {
            if (!fragmentActivity.isFinishing() && !handler.hasMessages(1060)) { // 防止抓取无返回
                handler.sendEmptyMessageDelayed(1060, 10000);
            }
        }
    }

    private void adjustVideoLayout() {
        // For videoType 0 only the toolbar and scroll position are adjusted, and the video layout
        // params are left as they are.
        if (enterRoomInfo.roomInfo.videoType == 0) {
            if (MyContext.gameState.screenType == GameState.ScreenType.SMALL) {
                toolbar.setForceFitSystemWindow(true);
                toolbar.requestLayout();
            }
            ((WaWaLiveRoomActivity) fragmentActivity).obScrollView.scrollTo(0, 0);
        } else {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) txVideoView.getLayoutParams();
            // In the small screen layout the video fills the full constrained height with no
            // ratio. Otherwise it is locked to 9:16 and the ivDianpian image is shown.
            if (MyContext.gameState.screenType == GameState.ScreenType.SMALL) {
                lp.matchConstraintPercentHeight = 1;
                lp.dimensionRatio = null;
                hide(ivDianpian);
            } else {
                lp.matchConstraintPercentHeight = 0;
                lp.dimensionRatio = "9:16";
                show(ivDianpian);
            }
        }
    }

    @Override
    protected void initData() {
        liveRoomActivity = (WaWaLiveRoomActivity) fragmentActivity;
        // The shared game state is taken over and reset to IDLE before any view setup reads it.
        mState = MyContext.gameState;
        mState.setStatus(GameState.GameStatus.IDLE); // 初始化状态

        initPlayer();
        adjustVideoLayout();
        int width = ALDisplayMetricsManager.getScreenWidth(getActivity());
        // Parks the animation text one screen width to the right, off screen, until it is animated
        // in.
        tvAnimation.setTranslationX(width);

        // Chat views are used only for special rooms (roomType > 0) that also have a non-zero
        // videoType.
        chatShown = enterRoomInfo.roomInfo.roomType > 0 && enterRoomInfo.roomInfo.videoType > 0;
        showChatViews();
        loadSoundSettings();
        initRoomViews();
        startLivePlayback();

        showEnterRoom();

        ivLeft.setOnTouchListener(this);
        ivBottom.setOnTouchListener(this);
        ivRight.setOnTouchListener(this);
        ivUp.setOnTouchListener(this);
        ivGo.setOnTouchListener(this);
        netSpeedUtils = NetWorkSpeedUtils.newInstance(App.mContext);

        scheduleQueryMessage();
    }

    private boolean hasPendingDialog() {
        // The flip card dialog counts as pending only while its countdown is above zero.
        return resultDialog != null || secondaryDialog != null || pictureSureDialog != null
                || pictureCatchDialog != null || flipCardResultDialog != null
                || (flipCardDialog != null && flipCardDialog.getLeftTime() > 0);
    }

    private void checkSpeakCondition() {
        App.retrofit.create(DollService.class).speakCondition().enqueue(new Tcallback<BaseEntity<JSONObject>>() {
            @Override
            public void onCallback(BaseEntity<JSONObject> jsonObjectBaseEntity, int id) {
                // Chat is enabled only on a successful reply. A null body is accepted, so the call
                // still reaches this callback.
                if (id > 0) {
                    setChatVisible(true);
                }
            }
        }.acceptNullData(true));
    }

    /**
     * 显示玩法引导
     */
    private void showPlayGuide() {
        PlayGuide playGuide = AppDatabase.getInstance(App.mContext).playGuideDao().getUserPlayRoom(Account.curUid(), playType.playTypeId);
        // The guide is shown only when there is no stored record or playShow is 0. It is then
        // saved so it is not shown again.
        if (playGuide == null || playGuide.playShow == 0) {
            //跳转到玩法引导页面
            if (playType == null || TextUtils.isEmpty(playType.bigGuideImg) || TextUtils.isEmpty(playType.smallGuideImg)) {
                startActivity(new Intent(getActivity(), WawaRoomGuideActivity.class));
            } else {
                PlayRoomGuideDialog.newInstance(playType).showAllowingLoss(getChildFragmentManager(), null);
            }
            savePlayGuide(playGuide);
        }
    }


    /**
     * 开始游戏,开始倒计时
     *
     * @param leftTime :点击游戏倒计时时间
     */
    private void startGame(final long leftTime) {
        LogService.writeLogx("发送开始游戏iq----->" + enterRoomInfo.roomInfo.machineId + "  " + gameReady);
        // gameReady blocks a second StartNew while one is in flight. An empty machineId also
        // aborts, because the IQ could not be addressed.
        if (TextUtils.isEmpty(enterRoomInfo.roomInfo.machineId) || gameReady) {
            return;
        }

        cancelCountDown();

        gameReady = true;
        GameStartSendIq iq = new GameStartSendIq();

        GameStartQuery query = new GameStartQuery();
        query.xmlns = "jabber:iq:doll:gameStart";
        query.req = "StartNew";

        iq.id = APPUtils.getRandomCharAndNumr(8);
        iq.from = App.myAccount.data.userId + "@mk";
        iq.to = enterRoomInfo.roomInfo.machineId + "@doll";
        iq.type = "set";
        iq.roomid = enterRoomInfo.roomInfo.roomId;
        iq.query = query;
        iq.dollId = enterRoomInfo.roomInfo.dollId;
        // The status is set to START before the dialogs are dismissed and the IQ is sent, so
        // anything reacting to the dismissals already sees a started game.
        mState.setStatus(GameState.GameStatus.START);
        dismissAllDialogs();
        IMClient.getIns().sendMessageV2(iq);

        updateReadyDialog(true, leftTime);

        // When the restart runner finishes, the status goes back to IDLE only if it is still in
        // the just-clicked starting phase. A game that has actually begun is left alone.
        App.restartGameRunner.setTaskListener(new RestartGameRunner.TaskListener() {
            @Override
            public void taskFinished() {
                if (mState.isJustClickStarting()) {
                    mState.status = GameState.GameStatus.IDLE;
                }
                updateReadyDialog(false, 0);
            }
        });

        App.restartGameRunner.execute();

        // Cleared after sending, so the same start trigger cannot fire again.
        canStartGame = false;
    }

    private void showCatchDialog() {
        if (catchDialog == null) {
            // The animating flag picks the baojia variant and is consumed (set back to false) once
            // that dialog is shown. The catchDialog null check allows only one catch dialog at a
            // time.
            if (!animating) {
                catchDialog = SureCatchDialog.newInstance(this);
                catchDialog.setDialogClickListener(() -> {
                    resetPendingDialog();
                });
                catchDialog.showAllowingLoss(getChildFragmentManager(), null);
            } else {
                catchDialog = SureCatchBaojiaDialog.newInstance(this, baojiaFlow);
                catchDialog.setDialogClickListener(() -> {
                    clearPendingDialog();
                });
                catchDialog.showAllowingLoss(getChildFragmentManager(), null);
                animating = false;
            }
        }

    }

    private void loadRoomAd() {
        App.adServiceRetrofit.create(DollService.class).reqAdService2("hj", AdLiteral.Position.Room.ordinal(),
                AdLiteral.Scene.CatchFail.ordinal(), enterRoomInfo.roomInfo.roomId, enterRoomInfo.roomInfo.dollId).enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
            @Override
            public void onCallback(BaseEntity<AdServiceInfo> baseEntity, int id) {
                // Only the first popup in the list is shown, under the "roomAd" tag.
                if (id > 0 && baseEntity.data.popUpList != null && !baseEntity.data.popUpList.isEmpty()) {
                    AddWxWelfareDialog.newInstance(baseEntity.data.popUpList.get(0)).showAllowingLoss(getChildFragmentManager(), "roomAd");
                }
            }
        });
    }

    public void handleComeAgain(GiveUpKeepEntity giveUpKeep) {
        canStartGame = false;
        // A player still in a normal room (roomType 0) ignores this. canStartGame has already been
        // cleared by then.
        if (mState.isPlaying() && enterRoomInfo.roomInfo.roomType == 0) {
            return;
        }

        fullScreen = false;
        cancelCountDown();
        // A null giveUpKeep leaves both the status and the catch button as they were. Any
        // subscriber means someone is waiting, so the button is disabled and the status becomes
        // WATCH.
        if (giveUpKeep != null) {
            if (giveUpKeep.subscribeNum > 0) {//有观看者
                updateCatchButton(false);
                mState.setStatus(GameState.GameStatus.WATCH);
            } else {//没有观看者
                updateCatchButton(true);
                mState.setStatus(GameState.GameStatus.IDLE);
            }
        }
        updateGameState(true);
        updatePlayingState(false, Account.curUid());
        hide(tvCatchCount);
        if (!TextUtils.isEmpty(currentFlow)) {
            // isPutDoll 2 is reset to 0 only when a flow was active.
            if (room.isPutDoll == 2) {
                room.isPutDoll = 0;
            }
            updateStateFlags(false, false);
        }
        updateAddressVisibility(true);
    }

    public void handleMediaPlayerRelease() {
        if (mediaPlayer != null) {
            // Each player is stopped before release and then nulled, so repeated calls do nothing.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (effectPlayer != null) {
            effectPlayer.stop();
            effectPlayer.release();
            effectPlayer = null;
        }
    }

    /**
     * 跳转到下一个房间
     */
    public void jumpNextRoomResult(BaseEntity<NextRoomInfo> nextRoomInfo) {
        if (nextRoomInfo != null && nextRoomInfo.data != null) {
            // Jumps only when the room or the doll differs from the current one, so the same room
            // is not re-entered.
            if (!TextUtils.equals(nextRoomInfo.data.roomId, room.roomId) || !TextUtils.equals(nextRoomInfo.data.dollId, room.dollId)) {//如果转跳房间和当前房间不一致，才进行跳转
                WaWaListInfo listInfo = new WaWaListInfo();
                listInfo.setRoomId(nextRoomInfo.data.roomId);
                listInfo.setDollId(nextRoomInfo.data.dollId);
                isGameStarted = false;
                isAudienceMode = false;
                // Marks the start so that it is not dropped as a fast repeated click.
                listInfo.IgnoreFastClick = true;
                WaWaLiveRoomActivity.start(fragmentActivity, listInfo);
            }
        }
    }

    public void giveUpForNull() {
        // The reply is ignored and no toast is shown. The call only tells the server to release
        // the machine.
        App.retrofit.create(DollService.class)
                .giveUp(room.machineId)
                .enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<GiveUpKeepEntity> operatResultEntity, int id) {
                    }
                }.acceptNullData(true).showToast(false));
    }

    @Override
    public void onCLickRightBtn(int from, DialogFragment dialog) {
        if (from == 10) {
            handleRightBtnAction();
            return;
        }
        if (from == 2) {
            if (dollChosen) {
                ToastUtil.show("您已选款成功，无需再次选款");
            } else {
                chooseDollDialog = ChooseDollDialog.newInstance(true, chooseDollFlow, room.dollId, enterRoomInfo);
                chooseDollDialog.setOnDismissListening(di -> onChooseDollDismiss(di));
                chooseDollDialog.showAllowingLoss(getChildFragmentManager(), null);
            }
        } else if (from == 996) {
            showLoadingProgress();
            // Reuses message 1000, the same one as the catch timeout, but fires after 3000 ms.
            handler.sendEmptyMessageDelayed(1000, 3000);
        } else if (from == 998) {
            if (enterRoomInfo.roomInfo.roomType > 0) {
                handleSpecialRoomCatch(true);
            } else if (enterRoomInfo.roomInfo.catchType == 11) {
                if (pictureCatchDialog != null) {
                    // The button end time is read before dismissing, then passed on to the
                    // picture-catch handler.
                    int endTime = (int) pictureCatchDialog.getButtonEndTime();
                    pictureCatchDialog.dismissAllowingStateLoss();
                    handlePictureCatch(false, endTime);
                }
            }
        } else if (from == 997) {
            LogUtil.dx("刮卡机房间：发送结束指令");
            // Acts as a toggle on the "ready" dialog: it is shown if absent and dismissed if
            // already present.
            DialogFragment readyDialog = (DialogFragment) getChildFragmentManager().findFragmentByTag("ready");
            if (readyDialog == null) {
                MessageDialog.newInstance(com.leeyee.cwbl.R.layout.eg).showAllowingLoss(getChildFragmentManager(), "ready");
            }
            if (readyDialog != null) {
                readyDialog.dismissAllowingStateLoss();
            }
            // The remaining button time is saved from whichever catch dialog variant is showing,
            // before the end command is sent.
            if (catchDialog != null) {
                if (catchDialog instanceof SureCatchBaojiaDialog) {
                    catchButtonLeftTime = (int) ((SureCatchBaojiaDialog) catchDialog).getButtonEndTime();
                } else {
                    catchButtonLeftTime = (int) ((SureCatchDialog) catchDialog).getButtonEndTime();
                }
            }
            sendScrapeEnd();
        } else {
            // Clearing dollChosen lets the next win offer a doll choice again.
            dollChosen = false;
            if (dialog instanceof SuccessFailDialog && ((SuccessFailDialog) dialog).isSuccessChip) {
                dismissAllDialogs();
                composeChip(() -> onChipComposed(dialog));
            } else if (dialog instanceof SuccessFailDialog) {
                // Restarts with whatever time is left on the result dialog's button. Unknown
                // dialogs fall back to 10.
                startGame(((SuccessFailDialog) dialog).getButtonLeftTime());
            } else if (dialog instanceof FanSuccessFailDialog) {
                startGame(((FanSuccessFailDialog) dialog).getButtonLeftTime());
            } else if (dialog instanceof LuckBagSuccessDialog) {
                startGame(((LuckBagSuccessDialog) dialog).getButtonLeftTime());
            } else {
                startGame(10);
            }
        }
    }

    @Override
    public void onClickLeftBtn(int from, DialogFragment dialog) {
        // While the machine-down tip is visible, any left click only re-resolves room entry.
        if (tvMachineDownTip.getVisibility() == View.VISIBLE) {
            resolveEnterRoom(null, null);
            return;
        }
        if (from == 2) {
            if (chooseDollDialog == null && !dollChosen) {
                if (enterRoomInfo.roomInfo.roomSupportSelect == 0) {
                    MessageDialog.newCleanIns().setMsg("放弃选款将分配随机款")
                            .setButton("立即选款", "要随机款")
                            .setOnClickListener(view -> {
                                onSelectSuccessClick(view);
                            })
                            .setOnCancelListener(view -> showChooseDollDialog(view))
                            .showAllowingLoss(getChildFragmentManager(), null);
                } else {
                    MessageDialog.newCleanIns().setMsg("还没选好，在过期时间内可以在我的娃娃去继续选款")
                            .hideNegButton().setButton("", "我知道了").showAllowingLoss(getChildFragmentManager(), null);
                }
            }
        } else if (from == 1) {//ad
            loadRoomAd();
        } else if (dialog instanceof SuccessFailDialog) {
            SuccessFailDialog successFailDialog = (SuccessFailDialog) dialog;
            if (successFailDialog.isSuccessFs()) {
                EventBus.getDefault().post(MsgEvent.obtain(2040));
                if (enterRoomInfo.roomInfo.videoType == 0) {
                    EventBus.getDefault().post(1005);
                } else {
                    DollsDetailDialog.newInstance(enterRoomInfo.roomInfo, this).showAllowingLoss(getChildFragmentManager(), null);
                }
            } else if (successFailDialog.isSuccessChip) {
                // Waits 400 ms when a chip image URL is set, and no delay otherwise.
                handler.sendEmptyMessageDelayed(201, TextUtils.isEmpty(chipImageUrl) ? 0 : 400);
            }
        }
        // Every branch except the machine-down shortcut clears the dialog references, switches the
        // stream, requests give-up and restores the welfare view.
        dollChosen = false;
        resultDialog = null;
        secondaryDialog = null;
        holdMachineDialog = null;
        switchLiveStream(false);
        requestGiveUp();
        setWelfareVisible(true);
        // The chat list is forced visible only when the special chat layout was not chosen at
        // init.
        if (!chatShown) {
            show(rvChat);
        }
    }

}
