package com.talrera.module.wawajiLive;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import com.leeyee.cwbl.R;
import com.talrera.bean.BajiResultInfo;
import com.talrera.bean.WaWaListInfo;
import com.talrera.bean.buycoin.PurchaseEntity;
import com.talrera.bean.im.Message;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.FlipCardInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.CompatDialogK;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.QrCodeUtils;
import com.talrera.util.TransitionTime;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.talrera.view.dialog.hold_machine_dialog.HoldMachineDialog;
import com.tencent.mmkv.MMKV;
import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 娃娃机房间
 */
public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener, View.OnTouchListener {

    @BindView(R.id.afz)
    TextView tvStyleNo;
    @BindView(R.id.afy)
    TextView tvStyleBubble;
    @BindView(R.id.aby)
    TextView tvFpj;
    @BindView(R.id.rn)
    ImageView ivRoomFpj;
    @BindView(R.id.ahu)
    AppCompatTextView tvYfsCount;

    @BindView(R.id.aj1)
    @Nullable
    View vLeftMarquee;
    @BindView(R.id.aja)
    @Nullable
    View vRightMarquee;

    // ========== 核心状态管理 ==========
    /**
     * 游戏状态管理器（管理游戏flow和游戏信息）
     */
    public GameState mState;

    // ========== 房间信息 ==========
    public EnterRoomInfo.RoomInfo room;
    protected EnterRoomInfo enterRoomInfo;
    /**
     * 翻卡信息
     */
    private FlipCardInfo flipCardInfo;
    /**
     * 房间内的游戏流程
     */
    protected String currentFlow;
    /**
     * 操作音效文件名数组
     */
    private String[] operationSounds = new String[]{
            "caozuodianji.mp3",
            "xiazhua.mp3",
            "readygo.mp3",
            "shibai.mp3",
            "shengli.mp3",
    };
    private int[] resIds;
    // ========== 弹窗管理 ==========
    private HoldMachineDialog holdMachineDialog;
    private boolean animating = false;

    // ========== 消息常量定义 ==========
    private final int msgResetCards = 200 + 1;

    // ========== Handler 定时任务常量 ==========
    private final int maxCount = 10000 + 1;

    private final int msgQueryRoom = 50 + 1000;
    private final int msgUnused = 200;

    private final int retryDelay = 10 * 1000;
    private final int msgRefreshRound = 1000;
    private final int msgRefreshAward = 50 + 1010;
    private final int defaultLeftTime = 50 + 1020;
    private final int msgStartIm = 20 + msgRefreshRound;
    private final int msgScheduledTask = 40 + 1000;

    private final int marqueeDelayMs = 7 * 1000;
    private final int marqueeColorTick = 8 * 1000;

    // ========== Handler 和任务 ==========
    private Handler mainHandler = new Handler();

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgResetCards:
                    playChipFlyAnimation(null);
                    break;
                case msgRefreshRound:
                    queryGameResult(null);
                    break;
                case msgStartIm:
                    // Drops any queued duplicates so IM is started once per batch. bgPaused is set
                    // even when the network is down and IM is not started.
                    removeMessages(msgStartIm);
                    if (APPUtils.isNetworkAvailable(App.mContext)) {
                        ComposeManager.startIM();
                    }
                    bgPaused = true;
                    break;
                case msgScheduledTask:
                    handleScheduledTask();
                    break;
                case msgQueryRoom:
                    checkInsufficientBalance();
                    break;
                case msgRefreshAward:
                    // Drops queued duplicates so one refresh shows the catch dialog once.
                    removeMessages(msgRefreshAward);
                    showCatchDialog();
                    break;
                case defaultLeftTime:
                    removeMessages(defaultLeftTime);
                    // The round time travels in arg1 of the posted message.
                    int gameRoundTime = msg.arg1;
                    startGame(gameRoundTime); // 设置游戏状态
                    break;
                // Fades both marquee strips from the current colour to the next one over 2 s. The
                // index wraps after the last entry: with 5 colours and loadCount 4, nextCount
                // becomes 5, which is reset to 0, so the fade runs from "#FF6151" back to
                // "#2DFFFD".
                case marqueeColorTick: {
                    int nextCount = loadCount + 1;
                    // nextCount is bounded by the colour array length, so colours can be added or
                    // removed without touching this code.
                    if (nextCount >= lastSoundNames.length) {
                        nextCount = 0;
                    }
                    int finalNextCount = nextCount;
                    Integer integerS = Color.parseColor(lastSoundNames[loadCount]);
                    Integer integerE = Color.parseColor(lastSoundNames[nextCount]);
                    ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), integerS, integerE);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {

                            if (vLeftMarquee != null) {
                                vLeftMarquee.setBackgroundColor((Integer) animation.getAnimatedValue());
                            }
                            if (vRightMarquee != null) {
                                vRightMarquee.setBackgroundColor((Integer) animation.getAnimatedValue());
                            }
                        }
                    });
                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        // The index moves only after the fade ends, so the next tick starts from
                        // the colour that is now on screen.
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (finalNextCount == 0) {
                                loadCount = 0;
                            } else {
                                loadCount++;
                            }
                            scheduleQueryMessage();
                        }
                    });
                    valueAnimator.setDuration(2 * 1000);
                    valueAnimator.start();

                }

                break;
                case maxCount:
                    restartChipShake();
                    break;
            }
        }
    };

    private final long delayShortMs = 3 * 1000L;
    private final long delayMediumMs = 2 * 1000L;

    private boolean needReenter = true;

    private long elapsedTime = 30 * 1000;
    boolean isReconnecting = false;

    private boolean autoControl = false;
    private String chipImageUrl = "";
    /**
     * 每60秒循环执行一次
     */
    private Runnable gameRunnable = new Runnable() {
        @Override
        public void run() {
            loadAudienceList();
            mainHandler.postDelayed(this, 60 * 1000);
        }
    };

    /**
     * 跑马灯背景色
     */
    private String[] lastSoundNames = new String[]{"#2DFFFD", "#E953EF", "#FFEF51", "#51FF83", "#FF6151"};
    /**
     * 当前跑马灯颜色索引
     */
    private int loadCount = 0;
    private boolean musicEnabled = true;
    private List<PurchaseEntity> purchaseList2 = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private MediaPlayer effectPlayer;
    private int bgTrackIndex = 0;

    public BajiResultInfo bajiResultInfo = new BajiResultInfo();
    private MutableLiveData<Boolean> bajiQueryResult = new MutableLiveData<>();

    /**
     * Measured with elapsedRealtime, so comparisons must also use elapsedRealtime, not wall time.
     */
    private long lastActiveTime = SystemClock.elapsedRealtime();

    boolean isActive = true;


    private Runnable bubbleHideTask = new Runnable() {
        @Override
        public void run() {
            // Returns without animating once the bound views are gone.
            if (tvStyleNo == null) return;

            // Shrinks the bubble to scale 0 over 500 ms while moving it halfway toward tvStyleNo
            // horizontally and level with it vertically. For example, a bubble at x 300 and
            // tvStyleNo at x 100 ends at x 200.
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(tvStyleBubble,
                    PropertyValuesHolder.ofFloat(View.X, tvStyleBubble.getX(), (tvStyleNo.getX() + tvStyleBubble.getX()) / 2f),
                    PropertyValuesHolder.ofFloat(View.Y, tvStyleBubble.getY(), tvStyleNo.getY()),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, tvStyleBubble.getScaleX(), 0f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, tvStyleBubble.getScaleY(), 0f)
            );
            animator.setDuration(500);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        }
    };

    private Runnable checkPlayingRunnable = new Runnable() {
        @Override
        public void run() {
            // 本地未在游戏中时重新发起
            if (!mState.isPlaying()) {
                resendStartGame();
            }
        }
    };

    private RecyclerAdapter<Message> messageAdapter;
    private boolean isBusy = false;
    private View frameView;
    private int catchCount = 0;

    /**
     * 布局变化监听
     */
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Removes itself first, so one registration triggers a single background inflate.
            v.removeOnLayoutChangeListener(this);
            new Thread(hideRunnable).start();
        }
    };

    /**
     * Runs on a plain Thread started from layoutChangeListener. Only the posted block below runs
     * on the main looper.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (getContext() == null) {
                return;
            }

            LayoutInflater inflater = LayoutInflater.from(getContext());
            frameView = inflater.inflate(R.layout.bf, (ViewGroup) getView(), false);

            //设置宽度
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(APPUtils.getWidth(getContext()), View.MeasureSpec.EXACTLY);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            frameView.measure(widthMeasureSpec, heightMeasureSpec);
            int width = frameView.getMeasuredWidth();
            int height = frameView.getMeasuredHeight();
            frameView.layout(0, 0, width, height);
            String ivt_qrcd = MMKV.defaultMMKV().decodeString("ivt_qrcd", "");
            // nextInt(12) yields 0..11, matching the 12 entries of drawableIds. Both must change
            // together.
            int nextInt = new Random().nextInt(12);
            int[] drawableIds = new int[]{R.drawable.a08, R.drawable.a09, R.drawable.a0_, R.drawable.a0a, R.drawable.a0b,
                    R.drawable.a0c, R.drawable.a0d, R.drawable.a0e, R.drawable.a0f, R.drawable.a0g, R.drawable.a0h, R.drawable.a0i,};

            int resId = drawableIds[nextInt];
            ImageView iv_sample = frameView.findViewById(R.id.oi);
            iv_sample.setImageResource(resId);
            final String s = enterRoomInfo.roomInfo.dollCover;

            TextView tv_desc = (TextView) frameView.findViewById(R.id.adl);
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            handler.post(() -> {
                iv_sample.setImageResource(resId);
                tv_desc.setText(App.myAccount.data.nick);

                ImageView iv_qr_code = frameView.findViewById(R.id.rb);
                ImageView iv_doll_image = frameView.findViewById(R.id.sl);
                CircleImageView iv_pis = frameView.findViewById(R.id.i5);

                // A QR code is drawn only when a code string is stored. Its size comes from the
                // measure pass above.
                if (!TextUtils.isEmpty(ivt_qrcd)) {
                    iv_qr_code.setImageBitmap(QrCodeUtils.getInstance().getQrCodeBitmap(ivt_qrcd, iv_qr_code.getMeasuredWidth(), iv_qr_code.getMeasuredHeight(), null, App.mContext.getResources(), R.drawable.app_launcher));
                }
                ImageUtil.loadImg(WaWaFragment.this, iv_doll_image, s);
                ImageUtil.loadImg(WaWaFragment.this, iv_pis, App.myAccount.data.avatar);
            });
        }
    };

    private Map<String, Bitmap> bitmapCache = new HashMap<>();
    private Map<String, Bitmap> avatarBitmapCache = new HashMap<>();
    private boolean bgPaused = false;
    // ========== 核心业务逻辑 ==========

    private void applyRoomUser() {
        // Takes the flow and the remaining time from the user section of the enter-room response.
        EnterRoomInfo.RoomUser user = enterRoomInfo.user;
        currentFlow = user.flow;
        startGame(user.leftTime);
        sendGameLog(24, "");
    }

    // ========== 事件处理 ==========

    private void closeHoldMachineDialog(View view) {
        // The give-up request is sent before the dialog closes. Clearing the field afterwards lets
        // later null checks see that no dialog is open.
        APPUtils.sendGameLog(23);
        requestGiveUp();

        if (holdMachineDialog != null) {
            holdMachineDialog.stopCountDown();
            // Allows closing even after the fragment's state has been saved.
            holdMachineDialog.dismissAllowingStateLoss();
            holdMachineDialog = null;
        }
    }

    private void requestFlipCardData(boolean isNext, boolean next) {
        if (enterRoomInfo.roomInfo.catchType == 8) {

            App.retrofit.create(DollService.class)
                    .reqFlipCardData(enterRoomInfo.roomInfo.roomId, enterRoomInfo.roomInfo.dollId)
                    .enqueue(new Tcallback<BaseEntity<FlipCardInfo>>() {
                        @Override
                        public void onCallback(BaseEntity<FlipCardInfo> entity, int entityId) {
                            // A positive entityId is treated as success. Otherwise the previous
                            // flipCardInfo and labels stay unchanged.
                            if (entityId > 0) {
                                flipCardInfo = entity.data;
                                // The set switcher shows only when not playing and when there is
                                // more than one set. During play, the set and prize-count labels
                                // are all hidden.
                                if (!mState.isPlaying()) {
                                    show(tvYfsCount);
                                    if (flipCardInfo.getTotalSet() > 1) {
                                        show(ivRoomFpj, tvFpj);
                                    } else {
                                        hide(ivRoomFpj, tvFpj);
                                    }
                                } else {
                                    hide(ivRoomFpj, tvFpj, tvYfsCount);
                                }
                                // For example, set 2 of 3 is shown as "2/3".
                                tvFpj.setText(String.format("%d/%d", flipCardInfo.getCurSet(), flipCardInfo.getTotalSet()));
                                tvYfsCount.setText(String.format("奖品数量：%d/%d", flipCardInfo.getLeftNum(), flipCardInfo.getTotalNum()));

                                // With next true the doll switches unconditionally. With next
                                // false it switches only when the current set is sold out (leftNum
                                // 0). A single set with the same doll gets the sold-out dialog
                                // instead of a switch.
                                if (isNext) {
                                    if (next) {
                                        applyFlipCardDoll();
                                    } else {
                                        if (flipCardInfo.getLeftNum() == 0) {
                                            if (isSingleSetSameDoll()) {
                                                showSoldOutDialog();
                                            } else {
                                                MessageDialog.newInstance()
                                                        .setTitle("当前商品已售罄，已为您切换到下一套商品")
                                                        .hideNegButton()
                                                        .setButton("", "知道了")
                                                        .showAllowingLoss(getChildFragmentManager(), null);
                                                applyFlipCardDoll();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 显示合规弹窗
     */
    private void showComplianceDialog() {

        // The last-shown record is keyed per user and per catchType, so each room type is tracked
        // separately.
        String liveRoom = MMKV.defaultMMKV().decodeString(App.myAccount.data.userId + "liveRoom" + enterRoomInfo.roomInfo.catchType, "");
        EnterRoomInfo.ComplianceInfo complianceInfo = enterRoomInfo.roomInfo.complianceInfo;
        if (complianceInfo != null) {
            boolean needShow = TransitionTime.needShowAct(liveRoom, complianceInfo.frequency, 2);
            if (needShow) {
                CompatDialogK liveRoomPromptDialog;
                /**
                 * 区分首次
                 */
                boolean isFirst = MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "_first_liveRoom_" + enterRoomInfo.roomInfo.catchType, true);
                LogUtil.dx("合规弹窗提醒：首次 = " + isFirst);
                try {
                    if (isFirst) {
                        liveRoomPromptDialog = LiveRoomPromptDialog.newInstance(enterRoomInfo.roomInfo);
                    } else {
                        liveRoomPromptDialog = LiveRoomTipsDialog.newInstance(complianceInfo.popePic);
                    }
                    liveRoomPromptDialog.setOnclickListener((invokeParam, chooseCode) -> onLiveRoomConfirm(invokeParam, chooseCode));
                    liveRoomPromptDialog.showAllowingLoss(getChildFragmentManager(), null);
                } catch (Exception error) {
                    LogUtil.dx("合规弹窗提醒：异常 =" + error.getMessage());
                    onStartGameClick();
                }

            } else {
                onStartGameClick();
            }
        } else {
            onStartGameClick();
        }
    }

    /**
     * 填充游戏信息（从房间信息复制到游戏状态）
     *
     * @param flow
     */
    private void fillGameInfo(String flow) {
        // Keeps currentFlow and gameInfo.flow equal. setFlowKey runs last, after all fields are
        // filled.
        WaWaListInfo gameInfo = mState.gameInfo;
        gameInfo.flow = flow;
        currentFlow = flow;
        gameInfo.roomId = room.roomId;
        gameInfo.dollId = room.dollId;
        gameInfo.machineId = room.machineId;
        gameInfo.roomFirstCatchShareAwardNumber = room.roomFirstCatchShareAwardNumber;
        // Uses elapsedRealtime, which wall-clock changes do not affect, so durations measured from
        // it stay monotonic.
        gameInfo.startTime = SystemClock.elapsedRealtime();
        mState.setFlowKey(gameInfo, flow);
    }

}
