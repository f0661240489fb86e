package com.talrera.module.wawajiLive;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.leeyee.cwbl.R;
import com.talrera.bean.AdServiceInfo;
import com.talrera.bean.PlayTypeEntity;
import com.talrera.bean.live.NextDollChangeIq;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.MyContext;
import com.talrera.module.chipCompose.ComposeDollDialog;
import com.talrera.module.coin.buycoin.BuyCoinNewActivity;
import com.talrera.module.common.AppealDialog;
import com.talrera.module.common.ExchangeSmallForLargeDialog;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.customerService.DollsRecordNewActivity;
import com.talrera.module.guaka.GuakaShangDetailsDialog;
import com.talrera.module.hightlight.HighlightVideoActivity;
import com.talrera.module.luckBag.LuckBagDialog;
import com.talrera.net.DollService;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.NoFastClickUtils;
import com.talrera.util.ToastUtil;
import com.talrera.view.CircleClock;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;

// Screen of a live claw-machine room: lifecycle hooks, incoming doll change events,
// touch and click handling for the room controls, and the room entry request.
public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener, View.OnTouchListener {
    @BindView(R.id.oa)
    ImageView ivCamera;
    @BindView(R.id.nj)
    ImageView ivAddressButton;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
        isResume = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
        flipper.startFlipping();
        isResume = true;
        showBajiQueryDialog(-1);
    }

    @Override
    public void onStart() {
        super.onStart();
        isCatchSuccess = false;
        isBusy = true;

        // isActive is read here and reset to false at the end, so a true value skips video resume
        // for one start only.
        if(!isActive) {
            setVideoPaused(false);
        }
        playBgMusic();

        isActive = false;
    }

    @Override
    public void onStop() {
        // Music is paused and the video paused before super.onStop; onStart undoes these.
        isCatchSuccess = true;
        if (musicEnabled && mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        if (flipper != null) flipper.stopFlipping();
        isForeground = false;
        isBusy = false;

        setVideoPaused(true);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        clearRestartRunner();
        livePlayer.stopPlay();
        txVideoView.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pending callbacks on both handlers are dropped so none run after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        dismissDialogs();
        //释放glide的内存
        Glide.get(fragmentActivity).clearMemory();
        cancelTimer();
        cancelCountDown();
        super.onDestroy();
        try {
            // Animations are cancelled only when room.videoType is 0; any exception here is only
            // printed, so this runs after super.onDestroy and never stops it from finishing.
            if (room.videoType == 0) {
                aeDeng.cancelAnimation();
                aeCoin.cancelAnimation();
                aeYaoGan.cancelAnimation();
            }
            handleMediaPlayerRelease();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long lastTickTime;
    private int lastTouchViewId;

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        LogUtil.d("手指触摸:" + ev.getAction());

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            long channel = SystemClock.elapsedRealtime() - lastTickTime;
            LogUtil.d("channel:" + channel);
            // a repeated press on the same button within 10 ms is ignored
            if (lastTouchViewId != v.getId() || channel > 10L) {
                setViewPressed(v, 0);
                switch (v.getId()) {
                    case R.id.o5:
                        playSound(0);
                        control("MoveDown");
                        break;
                    case R.id.qf:
                        playSound(0);
                        control("MoveLeft");
                        break;
                    case R.id.rl:
                        playSound(0);
                        control("MoveRight");
                        break;
                    case R.id.sg:
                        playSound(0);
                        control("MoveUp");
                        break;
                    case R.id.pq:
                        LogUtil.dx("执行下抓");
                        if (!APPUtils.isNetworkAvailable(App.mContext)
                                || !IMClient.getIns().isIMConnected()) {
                            LogUtil.dx("IM异常或无网络的下爪无效!");
                            // Without network or an IM connection the catch is dropped here;
                            // finishCatch is not called and no sound plays.
                            break;
                        }
                        finishCatch(false);
                        break;
                    default:
                        break;
                }
            } else {
                LogUtil.dx("channel:被阻断了:" + lastTouchViewId + "--" + channel);
                // Returning false leaves a blocked down event to the view's own handling instead
                // of sending a control command.
                return false;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            onButtonRelease(v);
        }
        return true;
    }

    private int[] values;
    protected EnterRoomInfo enterRoomInfo;
    public GameState mState;
    public EnterRoomInfo.RoomInfo room;
    private PlayTypeEntity playType;
    private AdServiceInfo.AdServiceInnerInfo welfareAd;
    private V2TXLivePlayer livePlayer;
    private boolean isTouchEnabled;
    private MessageDialog messageDialog;
    private View.OnLayoutChangeListener layoutChangeListener;
    private int catchCount2;
    private WaWaLiveRoomActivity liveRoomActivity;
    private boolean chatShown;
    private boolean isCameraSwitched;
    private boolean musicEnabled;
    private String[] operationSounds = {"caozuodianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "shengli.mp3"};
    private MediaPlayer mediaPlayer;
    private boolean needReenter;
    @BindView(R.id.bf)
    @Nullable
    LottieAnimationView aeCoin;
    @BindView(R.id.bm)
    @Nullable
    LottieAnimationView aeYaoGan;
    @BindView(R.id.bh)
    @Nullable
    LottieAnimationView aeDeng;
    private boolean animating = false;
    private ExposedDialogFragment resultDialog, secondaryDialog;
    private boolean isCatchSuccess;
    private final int maxCount;
    private Handler mainHandler;
    private Handler handler;

    @BindView(R.id.a3s)
    CircleClock settleClock;
    @BindView(R.id.ahy)
    TXCloudVideoView txVideoView;
    @BindView(R.id.gw)
    ConstraintLayout clWelfare;
    @BindView(R.id.g4)
    ConstraintLayout clAddress;
    @BindView(R.id.ty)
    AdapterViewFlipper flipper;
    @BindView(R.id.a2_)
    @Nullable
    RecyclerView rvChat;
    @BindView(R.id.q_)
    @Nullable
    ImageView ivJt;
    @BindView(R.id.afy)
    TextView tvStyleBubble;
    public boolean isResume;
    @BindView(R.id.ad9)
    TextView tvMachineDownTip;
    private boolean isBusy;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.addOnLayoutChangeListener(layoutChangeListener);
    }

    public void requestEnterRoom() {
        List<Integer> list = new ArrayList<>();
        // Code 1317 is given to setIgnoreCode and handled in the else branch below: reserve dialog
        // plus event 1000.
        list.add(1317);
        DollService dollService = App.retrofit.create(DollService.class);
        dollService.reqEnterRoom(enterRoomInfo.roomInfo.dollId, enterRoomInfo.roomInfo.roomId).enqueue(new Tcallback<BaseEntity<EnterRoomInfo>>() {
            @Override
            public void onCallback(BaseEntity<EnterRoomInfo> data, int code) {
                if (code > 0) {
                    // Responses with videoType 1 or 2 are dropped, and the previous enterRoomInfo
                    // stays in place.
                    if (!(data.data.roomInfo.videoType == 1 || data.data.roomInfo.videoType == 2)) {
                        enterRoomInfo = data.data;
                        showEnterRoom();
                    }
                } else {
                    if (data != null && data.code == 1317) {
                        ((BaseActivity) fragmentActivity).showReserveCannotPlayDialog(null, true, true);
                        EventBus.getDefault().post(MsgEvent.obtain(1000));
                    }
                }
            }
        }.setIgnoreCode(list));
    }

    boolean isForeground;

    public void onEventMainThread(NextDollChangeIq event) {
        if (event == null) return;
        // Events are ignored entirely while a whole game is in progress or the machine-down tip is
        // showing.
        if(mState.isWholePlaying() || tvMachineDownTip.getVisibility()==View.VISIBLE) {
            //抓娃娃的时候也不弹框
            return;
        }
        DialogFragment nextDollChangeDialog = ((BaseActivity) fragmentActivity).nextDollChangeDialog;
        // Any change dialog already shown is closed first, so at most one is on screen.
        if (nextDollChangeDialog != null) {
            nextDollChangeDialog.dismissAllowingStateLoss();
        }

        if (event.query.req != 0) {
            MyContext.gameState.hasReceiveChangeDollIq = true;
        }
        boolean sameRoomIq = TextUtils.equals(event.query.roomId, enterRoomInfo.roomInfo.roomId);
        boolean sameDoll = TextUtils.equals(event.dollId, enterRoomInfo.roomInfo.dollId);
        boolean currentRoom = false;
        boolean changedRoom = false;
        //是当前房间的操作
        if (sameRoomIq && sameDoll) {
            //当前娃娃已被更换，需要重新进入房间
            if (!TextUtils.isEmpty(event.query.changeDollId)) {
                // The replacement doll id is written before requestEnterRoom, which reads
                // enterRoomInfo.roomInfo.dollId, so the room is re-entered with the new doll.
                enterRoomInfo.roomInfo.dollId = event.query.changeDollId;
                changedRoom = true;
            }
            currentRoom = true;
        }

        if (changedRoom) {
            // Touch is disabled and needReenter set while re-entry is pending; this also stops the
            // clicks gated on isTouchEnabled.
            isTouchEnabled = false;
            needReenter = true;
            requestEnterRoom();
        }

        // True only when the event targets the current room and doll and names no replacement
        // doll.
        boolean sameDollKept = currentRoom && !changedRoom;

        // Any req other than 0 or 1 closes both result dialogs and shows the change notice; req 1
        // only sets the flag above.
        if (event.query.req != 0 && event.query.req != 1) {
            if (resultDialog != null) {
                resultDialog.dismissAllowingStateLoss();
                resultDialog = null;
            }
            if (secondaryDialog != null) {
                secondaryDialog.dismissAllowingStateLoss();
                secondaryDialog = null;
            }
            ((BaseActivity) fragmentActivity).showOtherChange(event, currentRoom, sameDollKept);
        }

        LogService.writeLog(App.mContext, event);
    }

    long cancelTime;

    boolean isActive;
    private Runnable bubbleHideTask;

    @OnClick({2131296907, 2131296809, 2131297613, 2131297276, 2131296939, 2131297011, 2131296930, 2131296899,
            2131296795, 2131296539, 2131297863, 2131297862, 2131296782, 2131296836, 2131296837, 2131296335, 2131296533,
            2131296969, 2131296783, 2131296512, 2131296932, 2131298011, 2131296881, 2131297765, 2131297690, 2131296814,
            2131296867})
    @Optional
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // In rooms with roomType above 0, once the game reaches PLAY the listed buttons (back,
        // recharge, appeal, next machine and others) only show a toast. The other recharge button
        // is not in the list.
        if (enterRoomInfo.roomInfo.roomType > 0 && mState.isAtLeast(GameState.GameStatus.PLAY) &&
                (viewId == R.id.tv || viewId == R.id.a_7 || viewId == R.id.rz || viewId == R.id.a13
                        || viewId == R.id.rw || viewId == R.id.rm || viewId == R.id.pw)) {
            ToastUtil.show("为了不影响结果判定，抓取和等待过程不能点击");
            return;
        }

        switch (view.getId()) {
            case R.id.bf:
            case R.id.a_7:
                //充值
                playSound(0);
                startActivity(new Intent(getActivity(), BuyCoinNewActivity.class));
                if (AppConfig.ENABLE_DATA_DOT) {
                    MobclickAgent.onEvent(getContext(), "room_coin");
                }
                break;
            case R.id.gw:
                if (welfareAd == null) {
                    return;
                }
                APPUtils.jumpUrl(fragmentActivity, welfareAd.link);
                break;
            case R.id.oa:
                playSound(0);
                isCameraSwitched = !isCameraSwitched;
                // The current stream is stopped before another starts. When switched the second
                // stream is used; otherwise gameSid while playing and sid1 when idle.
                livePlayer.stopPlay();
                if(isCameraSwitched){
                    livePlayer.startLivePlay(enterRoomInfo.roomInfo.sid2);
                } else {
                    livePlayer.startLivePlay(mState.isPlaying() ?
                            enterRoomInfo.roomInfo.gameSid : enterRoomInfo.roomInfo.sid1);
                }
                // The icon state is flipped on its own, not set from isCameraSwitched, so the two
                // stay in step only if they start in step.
                ivCamera.setActivated(!ivCamera.isActivated());
                if (AppConfig.ENABLE_DATA_DOT) {
                    MobclickAgent.onEvent(getContext(), "room_video");
                }
                break;
            case R.id.nx:
                showPopWindow();
                break;
            case R.id.ada:
                sendChatMessage();
                break;
            case R.id.ajz:
                setChatVisible(false);
                break;
            case R.id.sq:
                // The tag is set to false before hiding; the address panel below works the same
                // way.
                clWelfare.setTag(false);
                setWelfareVisible(false);
                break;
            case R.id.nk:
                clAddress.setTag(false);
                updateAddressVisibility(false);
                break;
            case R.id.tv:
                //返回
                playSound(0);
                liveRoomActivity.onBackPressed();
                break;
            case R.id.ga:
                // Only opens when not playing, with a 1000 ms debounce against double taps.
                if (!mState.isPlaying()) {
                    if (NoFastClickUtils.isFastClickNoDelay(1000)) return;
                    ComposeDollDialog dollDialog = ComposeDollDialog.newInstance(enterRoomInfo.roomInfo.dollId);
                    dollDialog.showAllowingLoss(getChildFragmentManager(), null);
                } else {
                    return;
                }
                break;
            case R.id.rw:
                //申诉
                if (NoFastClickUtils.isFastClickNoDelay(1000)) return;
                playSound(0);
                //体验机不支持申诉
                if (room != null && room.dollType == 2) {
                    ToastUtil.show("体验机器不支持申诉");
                    return;
                }
                String lastFlow = mState.getFlowKey(mState.gameInfo);
                // When idle the records screen opens. During play an appeal is offered only if the
                // flow key is not "0" and that flow has not been appealed yet.
                if (!mState.isPlaying()) {
                    DollsRecordNewActivity.startDollsSelectorActivity(fragmentActivity, 1);
                    if (AppConfig.ENABLE_DATA_DOT) {
                        MobclickAgent.onEvent(getContext(), "room_service");
                    }
                } else if (!TextUtils.equals(lastFlow, "0")) {
                    if (enterRoomInfo.roomInfo.catchType == 11) {
                        ToastUtil.show("判定玩法不支持申诉");
                        return;
                    }
                    if (TextUtils.equals(mState.appealedFlow, lastFlow)) {
                        ToastUtil.show("本局游戏已经申诉过了");
                    } else {
                        AppealDialog dialog = AppealDialog.newInstance(lastFlow);
                        dialog.showAllowingLoss(getChildFragmentManager(), AppealDialog.class.getSimpleName());
                    }
                }
                break;
            case R.id.rm://下一台
            case R.id.ro://下一台
                jumpToNextRoom();
                break;
            case R.id.qr:
                //声音
                musicEnabled = !musicEnabled;
                updateMusicState();
                playSound(0);
                break;
            case R.id.h2:
                // While the clock is counting, only the seconds left are shown and the dialog does
                // not open.
                if (settleClock.isCounting()) {
                    com.talrera.compose.util.ToastUtil.show(String.format("该功能冷却%ds，请稍后再试", settleClock.getCurrentLeft()));
                    return;
                }
                playSound(0);
                showPutDollDialog();
                break;
            case R.id.p2:
            case R.id.p3:
                playSound(0);
                // The first matching branch wins, in this order: chat shown, catchType 11,
                // catchType 8, videoType 0, dollToDoll above 0, catchType 9, then the default
                // details dialog.
                if (chatShown) {
                    if (mState.isPlaying()) return;
                    GuakaShangDetailsDialog dialog = GuakaShangDetailsDialog.newInstance(room);
                    dialog.showAllowingLoss(getChildFragmentManager(), "");
                } else if (room.catchType == 11){
                    showPictureDetailDialog();
                } else if(room.catchType==8){
                    showFlipCardDialog(-1, 0);
                } else if(enterRoomInfo.roomInfo.videoType==0){
                    EventBus.getDefault().post(1005);
                } else if(room.dollToDoll>0){
                    ExchangeSmallForLargeDialog dialog = ExchangeSmallForLargeDialog.newInstance(room);
                    dialog.showAllowingLoss(getChildFragmentManager(), "");
                } else if(enterRoomInfo.roomInfo.catchType == 9){
                    LuckBagDialog luckBagDialog = LuckBagDialog.newInstance(enterRoomInfo.roomInfo);
                    luckBagDialog.showAllowingLoss(getChildFragmentManager(), null);
                } else {
                    DollsDetailDialog dialog = DollsDetailDialog.newInstance(enterRoomInfo.roomInfo, this);
                    dialog.showAllowingLoss(getChildFragmentManager(), null);
                }
                break;
            case R.id.pw:
                HighlightVideoActivity.start(getContext(), room.machineId);
                break;
            case R.id.q_:
                ivJt.setSelected(!ivJt.isSelected());
                // Selected means the chat list is hidden.
                if (ivJt.isSelected()) {
                    hide(rvChat);
                } else {
                    show(rvChat);
                }
                break;
            case R.id.a13:
                // Does nothing while touch is disabled, for example during re-entry after a doll
                // change.
                if (isTouchEnabled) {
                    playSound(0);
                    showComplianceDialog();
                }
                break;
            case R.id.qz:
                //玩法说明
                if (enterRoomInfo.roomInfo.catchType == 11) {
                    showPictureDetailDialog();
                    playSound(0);
                    return;
                }
                if (!mState.isPlaying()) {
                    if (room == null) {
                        return;
                    } else {
                        playSound(0);
                    }
                    if (playType != null && !TextUtils.isEmpty(playType.describe)) {
                        LivePlayShowDialog.newInstance(playType.describe).showAllowingLoss(getChildFragmentManager(), null);
                    } else {
                        ToastUtil.show("该台娃娃机尚未配置玩法说明!");
                    }
                }
                break;
            case R.id.ab_:
                messageDialog = MessageDialog.newCleanIns();
                messageDialog.setMsg("是否下机，结束游戏？")
                        .setButton("取消", "下机")
                        .setOnClickListener(this::giveUpIfIdle)
                        .showAllowingLoss(getChildFragmentManager(), null);
                break;
            case R.id.afz:
                playSound(0);
                //娃娃切换
                if (room != null) {
                    ChooseDollDialog dialog = ChooseDollDialog.newInstance(false, "", enterRoomInfo.roomInfo.dollId, enterRoomInfo);
                    dialog.show(getChildFragmentManager(), null);
                }
                break;
            case R.id.afy:
                playSound(0);
                //风格切换
                if (tvStyleBubble.getScaleX() >= 0.99) {
                    tvStyleBubble.removeCallbacks(bubbleHideTask);
                    tvStyleBubble.post(bubbleHideTask);
                }
                break;
            case R.id.nl:
                ivAddressButton.setSelected(!ivAddressButton.isSelected());
                toggleAnnounce();
                break;
            case R.id.of:
                checkSpeakCondition();
                break;
            default:
                break;
        }
    }
}
