package com.talrera.module.wawajiLive;
import android.graphics.drawable.ClipDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.leeyee.cwbl.R;
import com.talrera.bean.BajiResultInfo;
import com.talrera.bean.buycoin.PurchaseEntity;
import com.talrera.bean.im.Message;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.FlipCardJCInfo;
import com.talrera.bean.wwjlive.GameStartQuery;
import com.talrera.bean.wwjlive.GameStartSendIq;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.im.IMUtils;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.ExchangeSmallForLargeDialog;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.flipCard.FlipCardResultDialog;
import com.talrera.module.guaka.GuakaShangDetailsDialog;
import com.talrera.module.luckBag.LuckBagDialog;
import com.talrera.module.main.FanShangSuccessDialog;
import com.talrera.pay.PayUtils;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.TransitionTime;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.CusImageView;
import com.talrera.view.ShapeText;
import com.talrera.view.dialog.handledialog.FanSuccessFailDialog;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.tencent.mmkv.MMKV;
import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;

/**
 * 娃娃机直播界面
 */
public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener
        , View.OnTouchListener {

    protected String currentFlow;
    public GameState mState;


    protected EnterRoomInfo enterRoomInfo;
    public EnterRoomInfo.RoomInfo room;
    private boolean isAudienceMode;
    private boolean animating = false;
    private final int defaultLeftTime;
    private Handler handler;
    private boolean needReenter;
    private boolean chatShown;
    private long elapsedTime;
    private String chipImageUrl;
    private boolean isTouchEnabled;

    private boolean canStartGame;

    private List<PurchaseEntity> purchaseList2;//币币购买项列表

    @BindView(R.id.i5)
    CircleImageView cvAvatar;
    @BindView(R.id.p0)
    CusImageView ivDetail; // 机器外观
    @BindView(R.id.oa)
    ImageView ivCamera; // 摄像头
    @BindView(R.id.p2)
    ImageView iv_detail_bg;

    @Nullable
    @BindView(R.id.bf)
    LottieAnimationView aeCoin;
    @Nullable
    @BindView(R.id.od)
    ImageView ivCard;

    @Nullable
    @BindView(R.id.p1)
    CusImageView ivDetail2; // 机器外观 2

    @Nullable
    @BindView(R.id.p6)
    ImageView ivDianpian; // 底部垫片图

    /**
     * 保底投币进度 - 背面，不变
     */
    @BindView(R.id.nx)
    ImageView ivBaojiaBack;
    /**
     * 保底投币进度 - 前景， 根据百分比调整Clip
     */
    @BindView(R.id.ny)
    ImageView ivBaojiaFront;
    private ClipDrawable bjValueClip;
    /**
     * 保底币币进度文字
     */
    @BindView(R.id.a_4)
    TextView tvBjValue;
    /**
     * 保底币币总进度文字
     */
    @BindView(R.id.a_3)
    TextView tvBjTotal;
    @BindView(R.id.a_2)
    TextView tvBjName;
    @BindView(R.id.a_7)
    ImageView tvBuyLebi;

    @BindView(R.id.aad)
    TextView tvCredit; // 可兑积分
    @BindView(R.id.ahw)
    TextView tvYue;
    @BindView(R.id.ag_)
    TextView tvThisPay; // 本次花费

    @BindView(R.id.af1)
    TextView tvRoomNum; // 右上角房间号

    @BindView(R.id.aaj)
    @Nullable
    TextView tvCwk; // 右上角 畅玩卡

    private RecyclerAdapter<Message> messageAdapter;
    @BindView(R.id.a2_)
    @Nullable
    RecyclerView rvChat;
    @BindView(R.id.a5v)
    ShapeText stSummerTips;
    @BindView(R.id.afy)
    TextView tvStyleBubble;
    private Runnable bubbleHideTask;

    private HeadFlipAdapter headFlipAdapter;
    private GameResultIq.Hit lastHit;

    public FlipCardResultDialog flipCardResultDialog;
    private FanShangSuccessDialog fanShangSuccessDialog;
    private FanSuccessFailDialog fanSuccessFailDialog;
    public BajiResultInfo bajiResultInfo;
    private BajiQueryDialog bajiQueryDialog;

    private boolean isMuted;//是否被禁言
    public String baojiaFlow;

    /**
     * 发送聊天消息
     *
     * @param newstype 消息类型
     * @param body     body为消息内容
     */
    public void sendMessage(String newstype, String body) {
        Message message = new Message();
        message.from = App.myAccount.data.userId + "@mk";
        message.to = "live_route.mk";
        // Each outgoing message gets a random 8-character id.
        message.message_id = APPUtils.getRandomCharAndNumr(8);
        message.body = body;
        message.nick = App.myAccount.data.nick;
        message.newstype = newstype;
        message.machineId = this.enterRoomInfo.roomInfo.machineId;
        message.dollRename = enterRoomInfo.roomInfo.rename;
        message.type = "groupchat";
        message.roomid = room.roomId;
        message.exceptUser = App.myAccount.data.userId;
        IMClient.getIns().sendMessageV2(message);
        messageAdapter.addNotifyAll(message);
        // The message is appended before scrolling, so the size already counts it and the scroll
        // lands on it.
        rvChat.smoothScrollToPosition(messageAdapter.getDataSize() - 1);
    }

    /**
     * 霸机查询对话框
     */
    public void showBajiQueryDialog(long leftTime) {

        // shouldWait skips exactly one query and is cleared as it is used.
        if (bajiResultInfo.shouldWait) {
            // 本次跳过查询蒙层
            bajiResultInfo.shouldWait = false;
            return;
        }

        if (!TextUtils.isEmpty(bajiResultInfo.bajiOrderId)) {
            // 当前有霸机订单
            if (!canStartGame) {
                // Only one query overlay is created while the reference is set.
                if (bajiQueryDialog == null) {
                    LogUtil.dx("出现：霸机查询蒙层");
                    bajiQueryDialog = BajiQueryDialog.newInstance(bajiResultInfo.tempOrderId, leftTime,
                            bajiResultInfo.needRectify);
                    bajiQueryDialog.setOnDismissListening(this::onResultDialogDismiss);
                    bajiQueryDialog.showAllowingLoss(getChildFragmentManager(), null);
                }
            } else {
                resetBajiState();
            }
        } else {
            // 当前没有霸机的订单
            if (bajiQueryDialog != null) {
                // With no order, an open overlay is closed. The reference itself is not cleared
                // here.
                bajiQueryDialog.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * 进入房间之后首先要执行
     */
    public void showEnterRoom() {
        replaceGameSid();
        this.room = enterRoomInfo.roomInfo;
        MyContext.gameState.roomId = room.roomId;
        MyContext.gameState.dollId = room.dollId;
        App.myAccount.data.amount = enterRoomInfo.user.amount;
        // For example, a totalTradingValue of 100 with keepTipNum 20 gives a consecutiveCount of
        // 80.
        App.myAccount.data.switchData.consecutiveCount =
                (room.totalTradingValue - App.myAccount.data.switchData.keepTipNum);

        // Quick-pay items load only while the list is empty. The list must not be null.
        if (purchaseList2.isEmpty()) {
            loadQuickPayInfo();
        }
        loadHoldMachineList();

        PayUtils.reqWxConfig();
        // needReenter is a one-shot flag. The footer is re-added and old head entries cleared only
        // once per re-entry.
        if (needReenter) {
            needReenter = false;

            // The activity is cast only while the fragment is added, and only for videoType 0.
            if (isAdded() && room.videoType == 0) {
                ((WaWaLiveRoomActivity) fragmentActivity).addFooter(room, this);
            }
            headFlipAdapter.clear();
        }

        if (!isTouchEnabled) {
            // 首次进入房间才会走到这里
            setStyleVisible(room.isMixDoll());

            if (this.room.isShowMixDollGuide()) {
                // 先打开风格娃娃弹窗引导，然后显示bubble
                if (MMKV.defaultMMKV().decodeInt("st_r_gd", 0) == 0) {
                    StyleRoomGuide.newInstance().showAllowingLoss(getChildFragmentManager(), null);
                    MMKV.defaultMMKV().encode("st_r_gd", 1);
                }
                // This guard schedules the bubble-hide task only once.
                if (!isAudienceMode) {
                    isAudienceMode = true;
                    tvStyleBubble.postDelayed(bubbleHideTask, 5000);
                }
            }
            if (room.catchType == 7) {
                String dateStr = TransitionTime.formartTime(System.currentTimeMillis());
                // The key combines the date and the user id, so the tip shows once per day per
                // user.
                boolean isTip = MMKV.defaultMMKV().decodeBool("chipTip" + dateStr + App.myAccount.data.userId, true);
                if (isTip) { // 当天只提示一次
                    MMKV.defaultMMKV().encode("chipTip" + dateStr + App.myAccount.data.userId, false);
                    MessageDialog.newComposeDoll().showAllowingLoss(getChildFragmentManager(), null);
                }
            } else if (room.catchType == 9) {
                int bgRes = (enterRoomInfo.roomInfo.videoType == 0) ? R.drawable.qo : R.drawable.qn;
                iv_detail_bg.setImageResource(bgRes);
            } else if (room.catchType == 8) {
                show(ivCard);
            } else if (room.catchType == 11) {
                iv_detail_bg.setImageResource(R.drawable.n3);
            }

            if (!TextUtils.isEmpty(room.tips)) {
                show(stSummerTips);
                stSummerTips.setText(room.tips);
            } else {
                hide(stSummerTips);
            }
        }

        // 房间封面，没有则用图标
        chipImageUrl = room.dollCover;
        // A room with no cover falls back to its icon.
        if (TextUtils.isEmpty(chipImageUrl)) {
            chipImageUrl = room.icon;
        }

        updateRoomBackground();
        ImageUtil.loadImg(this, ivDetail, room.icon);
        if (ivDetail2 != null) {
            ImageUtil.loadImg(this, ivDetail2, room.icon);
        }
        // When the switch is on but nothing is playing, the camera icon's visibility is left as it
        // was.
        if (room.cameraSwitch == 1) { // 摄像
            if (mState.isPlaying()) {
                show(ivCamera);
            }
        } else {
            hide(ivCamera);
        }

        lastHit = new GameResultIq.Hit();
        lastHit.avatar = room.icon;
        if (room.catchType == 6) {
            hide(tvCredit);
        }

        List<String> messages = room.message;
        if (messages != null && !messages.isEmpty()) {
            // Trimming happens only when chatShown is false. Otherwise all stored messages are
            // added.
            if (!chatShown) {
                int size = room.message.size();
                // 只留最后3条
                if (size > 3) {
                    // The sublist is taken from a copy, because a sublist is a view of its backing
                    // list. Clearing room.message would break a view of that list, but this copy
                    // keeps the last three. With 5 messages, entries 2 to 4 remain.
                    List<String> strings = new ArrayList<>(room.message).subList(size - 3, size);
                    room.message.clear();
                    room.message.addAll(strings);
                }
            }
            for (String content : room.message) {
                Message item = IMUtils.parseXml(content, Message.class);
                // Items are added without notifying, and one full refresh follows the loop.
                messageAdapter.addOnly(item);
            }
            // 进房间显示系统消息
            if (chatShown) {
                addSystemMessage();
            }
            messageAdapter.notifyDataSetChanged();
            rvChat.smoothScrollToPosition(messageAdapter.getDataSize() - 1);
        }

        isMuted = enterRoomInfo.user.muted;
        lastHit.dollname = this.room.name;
        // lastHit is rebuilt on each call, but it only seeds the adapter when the adapter is
        // empty.
        if (headFlipAdapter.getData().isEmpty()) headFlipAdapter.setData(lastHit);

        // 保底投币显示
        if (room.totalTradingValue > 0 && room.getGuaranteedDisplayPosition().contains("2")) {
            setViewsVisibility(View.VISIBLE, ivBaojiaBack, ivBaojiaFront, tvBjValue, tvBjTotal, tvBjName);
            tvBjTotal.setText(App.mContext.getString(R.string.bh, "" + room.totalTradingValue));
            // The "{x}" placeholder is removed from the alias before display.
            tvBjName.setText(String.format("%s", App.myAccount.data.switchData.guaranteedWinAlias).replace("{x}", ""));// 保底宣传语
            // Real progress is shown only when the current gamer is this user.
            if (enterRoomInfo.gamers != null && TextUtils.equals(enterRoomInfo.gamers.username, App.myAccount.data.userId)) {
                // 刷新进度
                tvBjValue.setText("" + room.currentTradingValue);
                // A ClipDrawable level runs from 0 to 10000. With current 30 and total 120, 0.25 *
                // 10000 gives 2500, a quarter of the bar. The enclosing check keeps the total
                // above zero.
                int level = (int) ((room.currentTradingValue * 1.0f) / room.totalTradingValue * 10000);
                bjValueClip.setLevel(level);
            } else {
                tvBjValue.setText("?");
                // Another player's progress is not shown, so the bar is drawn half full next to
                // "?".
                bjValueClip.setLevel(5000);
            }
        } else {
            setViewsVisibility(View.GONE, ivBaojiaBack, ivBaojiaFront, tvBjValue, tvBjTotal, tvBjName);
        }

        tvYue.setText(App.myAccount.data.amount);
        tvThisPay.setText(App.mContext.getString(R.string.dv, room.price));
        if (room.catchType == 7) {
            tvCredit.setText(String.format("娃娃%s积分,碎片%s积分", room.score, room.fragmentScore));
        } else if (!chatShown) {
            tvCredit.setText(String.format("可兑积分:%s", enterRoomInfo.roomInfo.score));
        } else {
            hide(tvCredit);
        }
        // The bottom pad image loads only for videoType 3 with a non-empty image and a screen type
        // other than SMALL.
        if (room.videoType == 3 && !TextUtils.isEmpty(room.fullBottomImg) && MyContext.gameState.screenType != GameState.ScreenType
                .SMALL) {
            ImageUtil.loadImg(this, ivDianpian, room.fullBottomImg);
        }

        // True is passed only on first entry.
        queryRoomChipCount(!isTouchEnabled);

        if (room.videoType == 0) { // 展示房间号
            tvRoomNum.setText(App.mContext.getString(R.string.ds, room.machineId));
            // A charge icon replaces the coin animation. Without one, the animation is shown and
            // played.
            if (!TextUtils.isEmpty(room.chargeIcon)) { // 游戏币图标覆盖
                ImageUtil.loadInto(fragmentActivity, room.chargeIcon, tvBuyLebi);
                inHide(aeCoin);
                show(tvBuyLebi);
            } else {
                // 显示币币动画
                show(aeCoin);
                hide(tvBuyLebi);
                aeCoin.playAnimation();
            }
        } else {
            tvRoomNum.setText(String.format("NO.%s", room.machineId));
            tvCwk.setText(String.format("畅玩卡：%d", enterRoomInfo.user.reviveAmount));
        }

        int status = enterRoomInfo.user.status;
        int callCheck = enterRoomInfo.user.callCheck;
        if (callCheck == 2) {
            // Returning here leaves the rest of this method undone, including the gamer display
            // and the first-entry flag, so the next call is still treated as a first entry.
            if (mState.isClickStarting()) return;
            startIdleCountdown(enterRoomInfo.user.leftTime);
        } else if (status == 0) { // 空闲
            resetToIdle();
        } else if (status == 1) {
            updateCatchButton(false);
            mState.setStatus(GameState.GameStatus.WATCH);
        } else if (status == 2) {
            updateCatchButton(false);
            mState.setStatus(GameState.GameStatus.WATCH);
        } else if (status == 3) {// 抓取中
            if (!mState.isAtLeast(GameState.GameStatus.PLAY)) {
                updateGameState(false);

                // 用当前房间数据构造开始游戏结果
                GameStartSendIq gameStartSendIq = new GameStartSendIq();
                gameStartSendIq.roomid = room.roomId;
                gameStartSendIq.dollId = room.dollId;
                gameStartSendIq.query = new GameStartQuery();
                gameStartSendIq.query.flow = enterRoomInfo.user.flow;
                gameStartSendIq.query.guaranteeCatch = new GameStartSendIq.GuaranteeCatch();
                gameStartSendIq.query.guaranteeCatch.currentTradingValue = room.currentTradingValue;
                gameStartSendIq.query.guaranteeCatch.totalTradingValue = room.totalTradingValue;
                gameStartSendIq.type = "result";
                gameStartSendIq.query.callMachineLeftTime = room.callLeftTime;
                gameStartSendIq.query.welfarePutDoll = room.welfarePutDoll;
                gameStartSendIq.query.revive_amount = enterRoomInfo.user.reviveAmount;
                // leftTime is in seconds. For example, 25 becomes 25000 ms.
                elapsedTime = enterRoomInfo.user.leftTime * 1000L;

                if (enterRoomInfo.user.leftTime == 0) {
                    updateBeginText(true);
                }
                // A start result is built from the room data and passed through the normal
                // start-result path, so a game already running on entry is restored like a fresh
                // start.
                onEventMainThread(gameStartSendIq);
                fillGameInfo(enterRoomInfo.user.flow);
            }
        } else if (status == 4 || status == 5) {
            if (status == 5 && enterRoomInfo.autoStart) {
                applyRoomUser();
            } else if (status != 5 || mState.status != GameState.GameStatus.START) {
                clearRestartRunner();
                updateGameState(false);
                mState.setStatus(GameState.GameStatus.CATCHING);
                updateBeginText(true);

                // 查看是否需要展示结果
                if (hasPendingDialog()) {
                    mState.setStatus(GameState.GameStatus.RESULT);
                } else {
                    currentFlow = enterRoomInfo.user.flow;
                    baojiaFlow = currentFlow;
                    mState.setFlowKey(mState.gameInfo, currentFlow);
                    EnterRoomInfo.RoomInfo roomInfo = enterRoomInfo.roomInfo;
                    if (roomInfo.roomType > 0 && roomInfo.lightEyeType == 1) {
                        if (callCheck != 1 && status != 5) {
                            // Message 1060 is queued only if none is pending, so repeated room
                            // refreshes do not stack up the 10-second delayed task.
                            if (callCheck == 0 && !handler.hasMessages(1060)) {
                                animating = enterRoomInfo.user.lastResult >= 2;
                                handler.sendEmptyMessageDelayed(1060, 10000);
                            }
                            updateGameState(false);
                            updateBeginText(true);
                        } else {
                            startCatching(false);
                        }
                    } else {
                        updateGameState(false);
                        updateBeginText(true);
                        queryGameResult(enterRoomInfo.user.flow);
                    }
                }
            }
        } else if (status == 6) {
            if (enterRoomInfo.autoStart) {
                applyRoomUser();
            }
        } else if (status == 7) { // 霸机等待中
            // Hold-machine waiting is handled only for rooms with roomType 0 or less, or when
            // callCheck is not 0.
            if (enterRoomInfo.roomInfo.roomType <= 0 || callCheck != 0) {
                if (mState.status == GameState.GameStatus.BAJIRESULT) {
                    // 已经得到霸机结果了，不需要继续霸机查询了
                    return;
                }
                clearRestartRunner();
                mState.setStatus(GameState.GameStatus.BAJI);

                if (TextUtils.isEmpty(enterRoomInfo.user.flow)) {
                    // An empty flow from the server falls back to the flow key already kept in the
                    // game state.
                    currentFlow = mState.getFlowKey(mState.gameInfo);
                } else {
                    currentFlow = enterRoomInfo.user.flow;
                }
                handleBajiOrder(enterRoomInfo.user.holdMachineType, enterRoomInfo.user.orderId, enterRoomInfo.user.leftTime);
            }

        } else if (status == 8) {

            if (mState.isJustClickStarting()) {
                // While a start click is in progress, the hold-success display and everything
                // after it are skipped.
                return;
            }
            clearRestartRunner();
            showHoldMachineSuccess(enterRoomInfo.user.leftTime);
        }

        if (enterRoomInfo.gamers != null) {
            updatePlayingState(true, enterRoomInfo.gamers.username);
            ImageUtil.loadImg(this, cvAvatar, enterRoomInfo.gamers.avatar);
        } else {
            updatePlayingState(false, "");
        }

        if (mState.isWatching()) {
            updateGameState(true);
        }

        updateStateFlags(room.welfarePutDoll > 0, false);

        showAnnounce();

        String dollCover = this.room.dollCover;
        if (TextUtils.isEmpty(dollCover)) {
            dollCover = this.room.icon;
        }

        // 首次进房间的弹窗
        if ((!isTouchEnabled) && status < 3) {
            if (!TextUtils.isEmpty(dollCover)) {
                ((WaWaLiveRoomActivity) fragmentActivity).getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, DollPreview.newInstance(this.room))
                        .commitAllowingStateLoss();
            }
            if (this.room.dollToDoll > 0) {
                ExchangeSmallForLargeDialog.newInstance(room).showAllowingLoss(getChildFragmentManager(), "");
            } else if (enterRoomInfo.roomInfo.catchType == 9) {
                LuckBagDialog.newInstance(enterRoomInfo.roomInfo).showAllowingLoss(getChildFragmentManager(), null);
            } else if (this.room.catchType == 8) {
                showFlipCardDialog(-1, 0);
            } else if (chatShown) {
                GuakaShangDetailsDialog.newInstance(room).showAllowingLoss(getChildFragmentManager(), "");
            } else if (this.room.catchType == 6) {
                DollsDetailDialog.newInstance(enterRoomInfo.roomInfo, this).showAllowingLoss(getChildFragmentManager(), null);
            }
        }

        requestFlipCardData(false, false);

        // 重置第一次进房间标志位
        enterRoomInfo.autoStart = false;
        // This flag marks the first entry. It is set only at the very end, so every check above
        // still sees first-entry state. Any early return leaves it false, and so does autoStart's
        // reset on the line before.
        isTouchEnabled = true;
    }

    /**
     * 展示翻牌结果面板
     *
     * @param flipCardJCInfo
     * @param leftTime
     * @param tradingCatch
     */
    public void showFlipCardResultDialog(FlipCardJCInfo flipCardJCInfo, int leftTime, int tradingCatch) {
        // An existing dialog is reused, so leftTime, tradingCatch and the info passed to
        // newInstance apply only when it is first created.
        if (flipCardResultDialog == null) {
            flipCardResultDialog = FlipCardResultDialog.newInstance(flipCardJCInfo, this);
            flipCardResultDialog.setLeftTime(leftTime);
            flipCardResultDialog.setTradingCatch(tradingCatch);
            // This listener clears the reference, so the next result builds a new dialog.
            flipCardResultDialog.setDialogClickListener(this::clearFlipCardResultDialog);
        }
        flipCardResultDialog.showAllowingLoss(getChildFragmentManager(), null);
    }

    /**
     * 展示翻赏结果面板
     *
     * @param extraDoll
     * @param leftTime
     * @param tradingCatch
     */
    public void showFsResultDialog(GameResultIq.ExtraDoll extraDoll, int leftTime, int tradingCatch) {
        // A visible success dialog is closed first, so the two dialogs do not overlap.
        if (fanShangSuccessDialog != null && fanShangSuccessDialog.isVisible()) {
            fanShangSuccessDialog.dismissAllowingStateLoss();
        }

        // While the reference is set, later calls show nothing new. extraDoll must be non-null,
        // since its advanced field is read.
        if (fanSuccessFailDialog == null) {
            GameResultIq gameResultIq = new GameResultIq();
            GameResultIq.Hit hit = new GameResultIq.Hit();
            hit.ret = true;
            gameResultIq.hit = hit;
            gameResultIq.extraDoll = extraDoll;
            gameResultIq.hit.advanced = extraDoll.advanced;

            GameStartSendIq.GuaranteeCatch guaranteeCatch = new GameStartSendIq.GuaranteeCatch();
            guaranteeCatch.tradingCatch = tradingCatch;
            gameResultIq.guaranteeCatch = guaranteeCatch;
            fanSuccessFailDialog = FanSuccessFailDialog.newInstance(gameResultIq, this);
            fanSuccessFailDialog.setLeftTime(leftTime);
            fanSuccessFailDialog.showAllowingLoss(getChildFragmentManager(), "fanshang");
        }
    }
}
