package com.talrera.module.wawajiLive;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ClipDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.leeyee.cwbl.R;
import com.talrera.bean.EventTypes;
import com.talrera.bean.PlayTypeEntity;
import com.talrera.bean.QuickPayInfo;
import com.talrera.bean.SoftBean;
import com.talrera.bean.WaWaListInfo;
import com.talrera.bean.account.Account;
import com.talrera.bean.buycoin.MyLeBiBean;
import com.talrera.bean.buycoin.PurchaseEntity;
import com.talrera.bean.im.ControlIq;
import com.talrera.bean.im.HoldMachineContent;
import com.talrera.bean.im.MachineErrorIq;
import com.talrera.bean.im.Message;
import com.talrera.bean.im.MiniPaySuccess;
import com.talrera.bean.im.OnePutWawa;
import com.talrera.bean.im.Query;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.live.GameStatusIq;
import com.talrera.bean.live.RefreshRoomInfoIq;
import com.talrera.bean.live.ShutUpIq;
import com.talrera.bean.live.StartNoticeIq;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.wwjlive.GameStartSendIq;
import com.talrera.bean.wwjlive.NoviceHoldMachine;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.main.NewUserQuickDialog;
import com.talrera.module.pictureResult.PictureCatchDialog;
import com.talrera.module.pictureResult.PictureSureDialog;
import com.talrera.net.DollService;
import com.talrera.service.LogService;
import com.talrera.util.LogUtil;
import com.talrera.util.ToastUtil;
import com.talrera.util.TransitionTime;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.CustomPopWindow;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.talrera.view.dialog.hold_machine_dialog.HoldMachineDialog;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;
import java.util.List;
import java.util.Map;

/**
 * Live room fragment for one machine. The onEventMainThread overloads are greenrobot EventBus
 * handlers, delivered on the main thread, and most of them drop events whose roomid differs from
 * the current room.
 */
public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements
        ITwoBtnClick2Listener, View.OnTouchListener {
    @BindView(R.id.a_2)
    TextView tvBjName;
    @BindView(R.id.a_4)
    TextView tvBjValue;
    @BindView(R.id.a_3)
    TextView tvBjTotal;
    @BindView(R.id.h2)
    View clockFrame;
    public EnterRoomInfo.RoomInfo room;
    @BindView(R.id.i5)
    CircleImageView cvAvatar;
    private boolean fullScreen;
    private NewUserQuickDialog newUserQuickDialog;
    private boolean animating = false;

    private HeadFlipAdapter headFlipAdapter;
    @BindView(R.id.a_e)
    TextView tvCatchCount;
    public String baojiaFlow;

    private StartNoticeIq.GamingUser gamingUser;
    @BindView(R.id.a2_)
    @Nullable
    RecyclerView rvChat;
    private boolean canStartGame;
    private int catchCount;
    private boolean needReenter;

    private ClipDrawable bjValueClip;
    @BindView(R.id.aaj)
    @Nullable
    TextView tvCwk;
    @BindView(R.id.ahw)
    TextView tvYue;
    @BindView(R.id.ad9)
    TextView tvMachineDownTip;
    @BindView(R.id.od)
    @Nullable
    ImageView ivCard;
    private boolean gameReady;
    private PlayTypeEntity playType;
    private ExposedDialogFragment catchDialog;
    private ExposedDialogFragment resultDialog;
    private ExposedDialogFragment secondaryDialog;
    private CustomPopWindow popWindow;
    private boolean isPopShowing;
    private Map<String, Bitmap> bitmapCache;
    private PictureCatchDialog pictureCatchDialog;
    private PictureSureDialog pictureSureDialog;
    public GameState mState;
    protected EnterRoomInfo enterRoomInfo;
    private RecyclerAdapter<Message> messageAdapter;
    private ChooseDollDialog chooseDollDialog;
    private int catchButtonLeftTime;
    private String catchId;
    private int extraValue;
    private String[] soundFiles = {"caozuodianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "shengli.mp3"};
    private String[] highSoundFiles = {"high_001.mp3", "high_002.mp3", "high_003.mp3", "high_004.mp3", "high_005.mp3",
            "high_006.mp3"};
    private final int baseValue;
    private Handler handler;
    private boolean paused;

    private void clearPictureCatchDialog() {
        pictureCatchDialog = null;
    }

    private void clearPictureSureDialog() {
        pictureSureDialog = null;
    }

    /**
     * Shows the new-user quick-pay dialog at most once at a time; the reference is cleared on
     * dismiss so a later call can show it again.
     */
    private void requestNewUserQuickDialog(final String type) {
        App.retrofit.create(DollService.class).requestNewUserCharge(1).enqueue(new Tcallback<BaseEntity<QuickPayInfo>>() {
            @Override
            public void onCallback(BaseEntity<QuickPayInfo> entity, int data) {
                if (data > 0) {
                    QuickPayInfo.QuickInnerInfo info = entity.data.fastAmountPriceVo;
                    if (info == null) return;
                    List<PurchaseEntity> payList = info.amountPrice;
                    if (payList != null && payList.size() > 0) {
                        // The game state is checked inside the callback because it may have moved
                        // on to PLAY while the request was running.
                        if (mState.isAtLeast(GameState.GameStatus.PLAY)) return;
                        if (newUserQuickDialog == null) {
                            newUserQuickDialog = NewUserQuickDialog.newInstance(info);
                            newUserQuickDialog.setOnDismissListening(di -> newUserQuickDialog = null);
                            newUserQuickDialog.showAllowingLoss(getChildFragmentManager(), null);
                            // With an empty type nothing is recorded; otherwise false is stored
                            // under a key built from the user id and the type.
                            if (!TextUtils.isEmpty(type)) {
                                MMKV.defaultMMKV().encode("wawa_over_one_dialog" + Account.curUid() + type, false);
                            }
                        }
                    }
                }
            }
        });
    }

    private void logCancelCall(String state, View v) {
        LogService.writeLog(getContext(), "召唤" + state + "弹窗：点击取消召唤");
    }

    private void requestPlayType() {
        App.retrofit.create(DollService.class).reqPlayType(enterRoomInfo.roomInfo.roomId).
                enqueue(new Tcallback<BaseEntity<PlayTypeEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<PlayTypeEntity> entity, int index) {
                        // A positive index marks a successful response; on failure the play type
                        // stays unchanged and no guide is shown.
                        if (index > 0) {
                            playType = entity.data;
                            showPlayGuide();
                        }
                    }
                });
    }


    private boolean isGameStarted;
    private boolean isMuted;//是否被禁言
    public void onEventMainThread(StartNoticeIq iq) {
        if (!TextUtils.equals(iq.roomid, enterRoomInfo.roomInfo.roomId)) return;
        // The clock frame stays visible only while this user is playing.
        if (!mState.isPlaying())
            hide(clockFrame);
        fullScreen = false;
        updatePlayingState(true, iq.query.gamingUser.userid);
        gamingUser = iq.query.gamingUser;
        if (gamingUser != null) {
            if (!TextUtils.equals(gamingUser.userid, App.myAccount.data.userId)) {
                // Another user is now playing; the catch button is switched off only on entering
                // WATCH, not on every repeat notice.
                if (!mState.isWatching()) {
                    updateCatchButton(false);
                }

                mState.setStatus(GameState.GameStatus.WATCH);
            }

            if (TextUtils.isEmpty(gamingUser.avatar)) {
                cvAvatar.setImageResource(R.drawable.a2a);
            } else {
                ImageUtil.loadImg(this, cvAvatar, gamingUser.avatar);//头像
            }
        }
        LogService.writeLog(App.mContext, iq);
    }

    public void onEventMainThread(OnePutWawa bean) {
        if (!mState.isPlaying())
            hide(clockFrame);
    }

    private boolean chatShown;

    public void onEventMainThread(Message bean) {
        if (!TextUtils.equals(bean.roomid, room.roomId)) return;
        // A replace message edits the body of the first entry with the same message_id in place
        // and is never appended.
        if (TextUtils.equals(bean.newstype, "msgReplace") && messageAdapter != null) {
            for (int i = 0; i < messageAdapter.getDataSize(); i++) {
                Message message = messageAdapter.getData().get(i);
                if (TextUtils.equals(message.message_id, bean.message_id)) {
                    message.body = bean.body;
                    messageAdapter.notifyItemChanged(i);
                    break;
                }
            }
            return;
        }
        // An open chat lists scrape, text and system messages; a closed chat lists only hit
        // messages. Every other type is dropped.
        if (chatShown) {
            if (TextUtils.equals(bean.newstype, "scrape") ||
                    TextUtils.equals(bean.newstype, "text") ||
                    TextUtils.equals(bean.newstype, "system")) {
                messageAdapter.addNotifyAll(bean);
                rvChat.smoothScrollToPosition(messageAdapter.getDataSize() - 1);
            }
        } else {
            if (TextUtils.equals(bean.newstype, "oneHit") ||
                    TextUtils.equals(bean.newstype, "commonHit") ||
                    TextUtils.equals(bean.newstype, "pumpHit")) {
                messageAdapter.addNotifyAll(bean);
                rvChat.smoothScrollToPosition(messageAdapter.getDataSize() - 1);
            }
        }
    }

    public void onEventMainThread(final GameResultIq iq) {
        if (iq == null) return;
        // Wins from any room feed the head flip, before the room filter below.
        if (iq.hit != null && iq.hit.ret) {
            headFlipAdapter.setData(iq.hit);
        }
        if (!TextUtils.equals(iq.hit.roomid, enterRoomInfo.roomInfo.roomId)) return;
        if (popWindow != null) {
            popWindow.dissmiss();
        }
        final GameResultIq.Hit bean = iq.hit;
        if (!isAdded()) {
            return;
        }
        dismissTaggedDialogs();
        boolean isMine = TextUtils.equals(App.myAccount.data.userId, bean.userid);
        String userId = bean.userid;
        boolean success = bean.ret;
        String nickname = bean.nick;

        catchId = iq.hit.catchId;
        if (isMine) {
            // Only a result whose flow matches the local game flow counts as this user's result;
            // duplicates arrive while not catching or once the catch dialog exists, and return
            // early.
            String flow = mState.getFlowKey(mState.gameInfo);

            try {
                if (TextUtils.equals(iq.flow, flow)) {
                    if (!mState.isCatching()) return;
                    if (catchDialog != null) return;
                    catchCount = 0;
                    handler.removeMessages(1000);
                    dismissLoadingProgress();
                    mState.setStatus(GameState.GameStatus.RESULT);
                    setCanScroll(true);
                    resetBjValue();
                    if (room != null) {
                        tvBjTotal.setText(App.mContext.getString(R.string.bh, room.totalTradingValue + ""));
                        tvBjName.setText(String.format("%s", App.myAccount.data.switchData.guaranteedWinAlias).replace("{x}", ""));
                    }
                    fullScreen = false;
                    handler.removeMessages(1060);
                    // For catchType 11 an HTTP result carries its own outcome in pictureResult;
                    // any other result is shown as a success.
                    if (enterRoomInfo.roomInfo.catchType == 11) {
                        showPictureDialog(iq.isHttpResult ? iq.pictureResult == 1 : true, iq.leftTime);
                    } else {
                        handleGameResult(iq);
                    }
                    clearGameState();
                }
            } catch (Exception e) {
            }
        }

        // Any exception above is swallowed, so the result animation and log still run for every
        // result in this room.
        showResultAnimation(success, nickname, userId);
        LogService.writeLog(App.mContext, iq);
    }
    private boolean dollChosen;
    public void onEventMainThread(GameStartSendIq iq) {
        if (!TextUtils.equals(iq.roomid, enterRoomInfo.roomInfo.roomId) || !TextUtils.equals(iq.dollId, enterRoomInfo.roomInfo.dollId))
            return;
        // Both a Query and a start reply for this room and doll cancel the pending 1020 message.
        handler.removeMessages(1020);

        gameReady = false;
        clearRestartRunner();
        LogService.writeLogx("retro LOG:收到开始游戏Iq:" + TransitionTime.formartMillSecondTime(System.currentTimeMillis()));
        // A reply with the same flow as the cached game is a repeat of the running game and is
        // ignored.
        if (!TextUtils.isEmpty(iq.query.flow) && TextUtils.equals(mState.getFlowKey(mState.gameInfo), iq.query.flow))
            return;//本地缓存流水与服务器流水一致，忽略该消息
        // No new game is started while playing or while a result or secondary dialog is still
        // open.
        if (mState.isPlaying() || resultDialog != null || secondaryDialog != null) return;

        if (TextUtils.equals(iq.type, "result")) {//成功
            hide(ivCard);
            resetCatchUi();
            cancelCountDown();
            LogService.writeLog(App.mContext, "开始游戏成功");

            if (!TextUtils.isEmpty(iq.query.reverseMsg)) {
                ToastUtil.showToast(getContext(), iq.query.reverseMsg);
            }

            mState.setStatus(GameState.GameStatus.PLAY);
            switchLiveStream(true);
            fillGameInfo(iq.query.flow);
            baojiaFlow = iq.query.flow;
            if (room.videoType == 3) {
                tvCwk.setText(String.format("畅玩卡：%d", iq.query.revive_amount));
            }

            room.callLeftTime = iq.query.callMachineLeftTime;
            // Both room fields are overwritten from the reply before the clock is set, so later
            // checks see this game's values.
            int welfarePutDoll = room.welfarePutDoll = iq.query.welfarePutDoll;
            int onePutDoll = iq.query.onePutDoll;
            if (onePutDoll > 0) room.isPutDoll = 2;
            updateSettleClock(welfarePutDoll > 0, onePutDoll > 0, true);
            updateAddressVisibility(false);
            setWelfareVisible(false);
            if (!chatShown) hide(rvChat);
            clickJtIfUnselected();
            if (((WaWaLiveRoomActivity) fragmentActivity).isChatClose)
                EventBus.getDefault().post(new SoftBean(((WaWaLiveRoomActivity) getActivity()).isChatClose));
            onGameStart(iq);

            GameStartSendIq.GuaranteeCatch guaranteeCatch = iq.query.guaranteeCatch;
            // animating is set only when this start reports at least one trading catch.
            animating = guaranteeCatch.tradingCatch >= 1;
            // The progress bar is filled only when a total exists, which also keeps the division
            // below off zero, and when the display position includes "2".
            if (guaranteeCatch.totalTradingValue > 0 && room.getGuaranteedDisplayPosition().contains("2")) {
                int value = guaranteeCatch.currentTradingValue;
                float total = guaranteeCatch.totalTradingValue;
                tvBjValue.setText(value + "");
                tvBjTotal.setText(App.mContext.getString(R.string.bh, iq.query.guaranteeCatch.totalTradingValue + ""));
                tvBjName.setText(String.format("%s", App.myAccount.data.switchData.guaranteedWinAlias).replace("{x}", ""));
                // ClipDrawable levels run from 0 to 10000; the float total avoids integer
                // truncation, e.g. value 3 of total 10 gives level 3000, 30 % shown.
                int level = (int) (value / total * 10000);
                bjValueClip.setLevel(level);
                // The catch count appears only once the current value reaches the room's
                // consecutiveCount.
                if (iq.query.guaranteeCatch.currentTradingValue >= room.consecutiveCount) {
                    show(tvCatchCount);
                    tvCatchCount.setText(String.format("(%d)", iq.query.guaranteeCatch.currentTradingValue));
                } else hide(tvCatchCount);
            }
        } else {//失败
            handleGameStartResponse(iq);
        }

        LogService.writeLog(App.mContext, iq);
    }

    public void onEventMainThread(GameStatusIq message) {
        if (!TextUtils.equals(message.roomid, enterRoomInfo.roomInfo.roomId)) return;
        // While the whole game is running, status updates are ignored so the local state is not
        // reset to IDLE.
        if (mState.isWholePlaying()) return;

        mState.setStatus(GameState.GameStatus.IDLE);
        fullScreen = false;
        WaWaListInfo waWaListInfo = MyContext.gameState.liveInfo;
        // The shared live info is cleared only when it belongs to this room.
        if (waWaListInfo != null && TextUtils.equals(waWaListInfo.getRoomId(), message.roomid)) {
            MyContext.gameState.clearLiveInfo();
        }
        updateGameState(true);
        updateCatchButton(true);
        updatePlayingState(false, message.query.userid);
        updateStateFlags(false, room.isPutDoll == 2);
        LogService.writeLog(App.mContext, message);
    }

    public void onEventMainThread(HoldMachineContent holdMachine) {
        //交替处理：每两条消息只处理一条
        if (canStartGame) {
            canStartGame = false;
        } else {
            canStartGame = true;
            // A failing timer cancel is logged and does not stop the balance update.
            try {
                HoldMachineDialog.mTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            App.myAccount.data.amount = holdMachine.holdMachine.amount;
            tvYue.setText(App.myAccount.data.amount);
            // Handled only in BAJI state or later, with effect not "false" and a positive
            // leftTime. leftTime must be a numeric string, or parseInt throws.
            if (mState.isAtLeast(GameState.GameStatus.BAJI) && !holdMachine.holdMachine.effect.equals("false") && Integer.parseInt(holdMachine.holdMachine.leftTime) > 0) {
                showHoldMachineSuccess(Integer.parseInt(holdMachine.holdMachine.leftTime));
            }
        }
    }

    public void onEventMainThread(EventTypes.GiveUpKeep keep) {
        dismissDialogs();
        requestGiveUp();
        uploadBajiLog();
        try {
            HoldMachineDialog.mTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(final Account message) {
        if (!TextUtils.isEmpty(App.myAccount.data.amount))
            tvYue.setText(App.myAccount.data.amount);
    }
    public void onEventMainThread(Integer i) {
        // 1004 re-enters the room without the refresh flags set by RefreshRoomInfoIq.
        if (i == 1004) {
            needReenter = false;
            requestEnterRoom();
        }
    }
    public void onEventMainThread(MsgEvent event) {
        int type = event.what;
        switch (type) {
            case 2019: {
                Boolean visible = (Boolean) event.obj;
                // The room is refreshed only on the change from paused back to visible; paused
                // then tracks the latest visibility.
                if (paused && visible) {
                    refreshOnResume(false);
                }
                paused = !visible;
                break;
            }
            case 2026:
                tvYue.setText(App.myAccount.data.amount);
                loadQuickPayInfo();
                break;
            case 2059:
                LogUtil.dx("小额霸机充值成功，置空购买项");
                noviceMachine = null;
                break;
            case 2044:
                // A doll choice counts only while the result dialog is showing.
                if (resultDialog != null) dollChosen = true;
                break;
            case 1018:
                queryRoomChipCount(false);
                break;
            case 2047:
                playRandomVoice((Boolean) event.obj);
                break;
        }
    }
    public void onEventMainThread(EventTypes.TopCamera msg) {
        isGameStarted = true;
    }

    public void onEventMainThread(Query bean) {
        handler.removeMessages(1020);
    }

    public void onEventMainThread(EventTypes.SendBajiLog bean) {
        uploadBajiLog();
    }

    public void onEventMainThread(EventTypes.SendGameLog bean) {
        sendGameLog(bean.logType, "");
    }

    public void onEventMainThread(RefreshRoomInfoIq iq) {
        if (TextUtils.equals(iq.roomid, room.roomId)) {
            // Both flags are set before the request so the enter-room reply can see them.
            needReenter = true;
            isPopShowing = true;
            requestEnterRoom();
        }
    }

    public void onEventMainThread(MiniPaySuccess iq) {
        App.retrofit.create(DollService.class).getMyLeBi().enqueue(new Tcallback<BaseEntity<MyLeBiBean.Data>>() {
            @Override
            public void onCallback(BaseEntity<MyLeBiBean.Data> entity, int index) {
                if (index > 0) {
                    App.myAccount.data.amount = entity.data.coin;
                    // The fetched coin amount is written into the account first, then the Account
                    // handler redraws the balance.
                    WaWaFragment.this.onEventMainThread(App.myAccount);
                }
            }
        });
    }

    //娃娃机是否有问题
    public void onEventMainThread(MachineErrorIq iq) {
        if (!TextUtils.equals(iq.roomid, enterRoomInfo.roomInfo.roomId)) return;
        //娃娃机异常提示
        if (!TextUtils.isEmpty(iq.query.reverseMsg)) {
            ((WaWaLiveRoomActivity) fragmentActivity).dollChangePending = true;
            show(tvMachineDownTip);
            tvMachineDownTip.setText(iq.query.reverseMsg);
        } else {
            hide(tvMachineDownTip);
            ((WaWaLiveRoomActivity) fragmentActivity).dollChangePending = false;
        }
        // The offline dialog is held back while this user's game is still running.
        if (tvMachineDownTip.getVisibility() == View.VISIBLE && !mState.isWholePlaying()) {
            showMachineOfflineDialog();
        }
    }

    //被禁言的人是否为本人
    public void onEventMainThread(ShutUpIq iq) {
        // Mute notices for other users leave the flag unchanged.
        if (!TextUtils.equals(iq.query.userid, Account.curUid())) return;
        isMuted = iq.query.isMuted > 0;
    }
    public void onEventMainThread(ControlIq iq) {
        if (TextUtils.equals(iq.roomid, enterRoomInfo.roomInfo.roomId)) {
            if (iq.query != null && TextUtils.equals(iq.query.req, "scrapeEnd")) {
                clearGameState();
                // After scrapeEnd the catch button countdown starts 500 ms later with 10, or with
                // a stored catchButtonLeftTime, which is used only once and then reset to 0.
                int leftTime = 10;
                if (catchButtonLeftTime > 0) {
                    leftTime = catchButtonLeftTime;
                    catchButtonLeftTime = 0;
                }
                android.os.Message message = android.os.Message.obtain();
                message.what = 1070;
                message.arg1 = leftTime;
                handler.sendMessageDelayed(message, 500);
            }
        }
        // The query is forwarded for every ControlIq, whatever its room.
        onEventMainThread(iq.query);
    }

    private NoviceHoldMachine noviceMachine;

    private void requestSmallBaji() {
        App.retrofit.create(DollService.class).reqSmallBaji().enqueue(new Tcallback<BaseEntity<NoviceHoldMachine>>() {
            @Override
            public void onCallback(BaseEntity<NoviceHoldMachine> entity, int index) {
                if (index > 0) {
                    // The offer is kept until a 2059 event clears it after a small-amount payment.
                    noviceMachine = entity.data;
                }
            }
        });
    }

    private void clearChooseDollDialog(DialogInterface ignoredDi) {
        chooseDollDialog = null;
    }
}
