package com.talrera.module.wawajiLive;
import android.graphics.Bitmap;
import android.graphics.drawable.ClipDrawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.leeyee.cwbl.R;
import com.talrera.bean.AdServiceInfo;
import com.talrera.bean.BajiResultInfo;
import com.talrera.bean.JackpotPreviewDetailBean;
import com.talrera.bean.PlayTypeEntity;
import com.talrera.bean.ZzShangRecommendBean;
import com.talrera.bean.buycoin.PurchaseEntity;
import com.talrera.bean.im.Message;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.live.StartNoticeIq;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.FlipCardInfo;
import com.talrera.bean.wwjlive.AudienceBaseInfo;
import com.talrera.bean.wwjlive.NoviceHoldMachine;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.flipCard.FlipCardDialog;
import com.talrera.module.flipCard.FlipCardResultDialog;
import com.talrera.module.guaka.InputCardAgainDialog;
import com.talrera.module.guaka.InputCardDialog;
import com.talrera.module.main.FanShangSuccessDialog;
import com.talrera.module.main.NewUserQuickDialog;
import com.talrera.module.pictureResult.PictureCatchDialog;
import com.talrera.module.pictureResult.PictureSureDialog;
import com.talrera.service.LogService;
import com.talrera.util.NetWorkSpeedUtils;
import com.talrera.view.AutoToolbar;
import com.talrera.view.CircleClock;
import com.talrera.view.CusImageView;
import com.talrera.view.CustomPopWindow;
import com.talrera.view.ExpandTextView;
import com.talrera.view.ShapeText;
import com.talrera.view.SoftInputHelper;
import com.talrera.view.dialog.handledialog.FanSuccessFailDialog;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.talrera.view.dialog.hold_machine_dialog.HoldMachineDialog;
import com.talrera.view.dialog.hold_machine_dialog.ShowBoxBuyDialog;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 直播间主Fragment
 */
public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener,
        View.OnTouchListener {

    @BindView(R.id.ro)
    ImageView ivRoomYfs;
    @BindView(R.id.rn)
    ImageView ivRoomFpj;
    @BindView(R.id.rm)
    ImageView ivRoom;

    @BindView(R.id.nv)
    ImageView ivAvatarBg;
    @BindView(R.id.i5)
    CircleImageView cvAvatar;
    /**
     * Public binding, so it can be changed from outside this fragment as well as inside it.
     */
    @BindView(R.id.pw)
    public ImageView ivHighlight;
    @BindView(R.id.r5)
    ImageView ivPlaying;
    @BindView(R.id.nr)
    CircleImageView ivAudience1;
    @BindView(R.id.ns)
    CircleImageView ivAudience2;
    @BindView(R.id.nt)
    CircleImageView ivAudience3;
    @BindView(R.id.rw)
    ImageView ivService;  // 客服按钮
    @BindView(R.id.a3s)
    CircleClock settleClock;

    @BindView(R.id.rf)
    ImageView ivReadyGo;

    @Nullable
    @BindView(R.id.a8o)
    AutoToolbar toolbar;
    @BindView(R.id.a9m)
    TextView tvAnimation;
    @BindView(R.id.a9n)
    ExpandTextView tvAnnounce;
    @BindView(R.id.ahj)
    TextView tvWelfareTop;
    @BindView(R.id.ahi)
    TextView tvWelfareBottom;
    @BindView(R.id.o5)
    ImageView ivBottom;
    /**
     * May be null when the layout lacks this view; check before use.
     */
    @BindView(R.id.o1)
    @Nullable
    ImageView ivBg;

    @BindView(R.id.ty)
    AdapterViewFlipper flipper;
    @BindView(R.id.vd)
    LottieAnimationView lottieChip;
    @BindView(R.id.ve)
    LottieAnimationView lottieChipStar;

    /**
     * May be null when the layout lacks this view; check before use.
     */
    @Nullable
    @BindView(R.id.co)
    View base;
    @Nullable
    @BindView(R.id.bf)
    LottieAnimationView aeCoin;
    @Nullable
    @BindView(R.id.bh)
    LottieAnimationView aeDeng;
    @Nullable
    @BindView(R.id.bm)
    LottieAnimationView aeYaoGan;

    @BindView(R.id.oa)
    ImageView ivCamera;
    @Nullable
    @BindView(R.id.of)
    ImageView ivChat;
    @Nullable
    @BindView(R.id.rp)
    ImageView ivRun;
    @BindView(R.id.p6)
    @Nullable
    ImageView ivDianpian;
    @BindView(R.id.qr)
    ImageView ivMusic; // 音乐按钮
    @BindView(R.id.nx)
    ImageView ivBaojiaBack;
    @BindView(R.id.ny)
    ImageView ivBaojiaFront;
    @BindView(R.id.ft)
    CusImageView chipImg;
    @BindView(R.id.rl)
    ImageView ivRight;
    @BindView(R.id.qf)
    ImageView ivLeft;

    @BindView(R.id.yr)
    ImageView preview;
    @BindView(R.id.q9)
    @Nullable
    ImageView ivJp;
    @BindView(R.id.sg)
    ImageView ivUp;
    @BindView(R.id.nj)
    ImageView ivAddressButton;
    @BindView(R.id.nl)
    View ivAddressPress;

    @BindView(R.id.qv)
    ImageView ivPendant;
    @BindView(R.id.sn)
    ImageView ivWelfare;
    @BindView(R.id.pq)
    ImageView ivGo;

    @BindView(R.id.p0)
    CusImageView ivDetail;
    @BindView(R.id.p1)
    @Nullable
    CusImageView ivDetail2;
    @BindView(R.id.aid)
    @Nullable
    View vBgBottom;
    @BindView(R.id.aa3)
    TextView tvCount;
    @BindView(R.id.ab_)
    @Nullable
    TextView tvEndGame;
    @Nullable
    @BindView(R.id.aaj)
    TextView tvCwk;
    @BindView(R.id.a_l)
    TextView tvChipCount;
    @BindView(R.id.aby)
    TextView tvFpj;
    @BindView(R.id.ag_)
    TextView tvThisPay;
    @BindView(R.id.a_e)
    TextView tvCatchCount;
    @BindView(R.id.a_2)
    TextView tvBjName;
    @BindView(R.id.a_4)
    TextView tvBjValue;
    @BindView(R.id.ahw)
    TextView tvYue;
    @BindView(R.id.aad)
    TextView tvCredit;
    @BindView(R.id.qz)
    ImageView ivPlay;  // 播放按钮
    @BindView(R.id.a9x)
    TextView tvBeginText;
    @BindView(R.id.a_3)
    TextView tvBjTotal;
    @BindView(R.id.ad9)
    TextView tvMachineDownTip;
    @BindView(R.id.aez)
    TextView tvRoom;
    @BindView(R.id.afy)
    TextView tvStyleBubble;
    @BindView(R.id.afz)
    TextView tvStyleNo;
    @BindView(R.id.a13)
    ImageView rlCatchDoll;

    @BindView(R.id.tv)
    ImageView llBack; // 返回按钮
    @BindView(R.id.aht)
    TextView tvYfs;
    @BindView(R.id.ahu)
    AppCompatTextView tvYfsCount;
    @BindView(R.id.af1)
    TextView tvRoomNum;
    @BindView(R.id.ag5)
    @Nullable
    TextView tvSureTips;
    @BindView(R.id.ag4)
    @Nullable
    TextView tvSureSecond;
    @BindView(R.id.q_)
    @Nullable
    ImageView ivJt;
    @BindView(R.id.ahy)
    TXCloudVideoView txVideoView; // 视频展示
    @BindView(R.id.ajz)
    @Nullable
    View viewFront;
    @BindView(R.id.a_7)
    ImageView tvBuyLebi;

    @Nullable
    @BindView(R.id.a2_)
    RecyclerView rvChat; // 消息列表
    @Nullable
    @BindView(R.id.g_)
    ConstraintLayout clChatBottom;
    @Nullable
    @BindView(R.id.jg)
    EditText editMessage;
    @Nullable
    @BindView(R.id.ada)
    ShapeText tvMessageSend;
    @Nullable
    @BindView(R.id.od)
    ImageView ivCard;
    @Nullable
    @BindView(R.id.p3)
    ImageView ivDetailBg2;
    @BindView(R.id.aj1)
    @Nullable
    View vLeftMarquee;
    @BindView(R.id.aja)
    @Nullable
    View vRightMarquee;
    @BindView(R.id.p2)
    ImageView iv_detail_bg;
    @BindView(R.id.a_8)
    @Nullable
    ImageView tvBuyLebiMark;
    @Nullable
    @BindView(R.id.a5h)
    public ShapeText stGkDjs;
    @BindView(R.id.a5v)
    ShapeText stSummerTips;

    @BindView(R.id.cc)
    ConstraintLayout audienceFrame;
    @BindView(R.id.g4)
    ConstraintLayout clAddress;
    @BindView(R.id.g7)
    ConstraintLayout clBottom1;
    @BindView(R.id.g8)
    ConstraintLayout clBottom2;
    @BindView(R.id.gw)
    ConstraintLayout clWelfare;
    @BindView(R.id.h2)
    View clockFrame;

    @BindView(R.id.ga)
    ConstraintLayout clChip;
    /**
     * Public, so other classes can start or cancel the round timer. Cancel it before replacing it,
     * or two countdowns can both call finishCatch.
     */
    public PlayTimer timer;

    private boolean gameReady;
    private boolean canStartGame;
    public boolean isResume;
    private boolean isMuted;
    private boolean isForeground;
    public FlipCardResultDialog flipCardResultDialog;
    private boolean fullScreen;

    private BajiQueryDialog bajiQueryDialog;
    private FlipCardDialog flipCardDialog;//翻卡
    private InputCardDialog inputCardDialog;//填写卡号
    private InputCardAgainDialog inputCardAgainDialog;
    public EnterRoomInfo.RoomInfo room;  // 房间
    private CountDownTimer countDownTimer;

    private String loseText;
    private String roomCode;
    public GameState mState;
    protected EnterRoomInfo enterRoomInfo;
    long bajiStartTime;

    private RecyclerAdapter<Message> adapter; // 聊天列表适配器

    private List<PurchaseEntity> purchaseList;
    private List<PurchaseEntity> purchaseEntities;

    boolean dollChosen;
    private PictureSureDialog pictureSureDialog;
    private PictureCatchDialog pictureCatchDialog;
    private MessageDialog confirmMessageDialog;
    /**
     * Three dialog slots share one declaration; each is tracked separately and may be null when
     * its dialog has not been shown.
     */
    private ExposedDialogFragment catchDialog, resultDialog, secondaryDialog;
    private int chipStarPlayCount;
    private NetWorkSpeedUtils netSpeedUtils;
    private boolean isPopShowing;

    private boolean isSoundOn;
    private HeadFlipAdapter headFlipAdapter;
    private MessageDialog messageDialog;
    private boolean isCameraSwitched;
    private FlipCardInfo flipCardInfo;

    private String chipImageUrl;

    private MediaPlayer mediaPlayer, effectPlayer;

    private SoftInputHelper softInputHelper;
    private GameResultIq.Hit lastHit;
    private boolean isSoundEnabled;
    private boolean autoControl;
    private CustomPopWindow popWindow;

    private ClipDrawable bjValueClip;

    private boolean isTouchEnabled;

    private HoldMachineDialog holdMachineDialog;
    private NoviceHoldMachine noviceInfo;
    private StartNoticeIq.GamingUser gamingUser;

    private boolean isReconnecting;
    private boolean isCatchSuccess;
    private PlayTypeEntity playType;
    private int catchCount2;
    private String buttonAction;
    private HoldMachineDialog holdMachineDialog2;
    public String baojiaFlow;
    private FanSuccessFailDialog fanSuccessFailDialog;
    private boolean isAudienceMode;
    private MutableLiveData<Boolean> bajiQueryResult;
    private FanShangSuccessDialog fanShangSuccessDialog;
    private int catchButtonLeftTime;
    private WaWaLiveRoomActivity liveRoomActivity;
    private String catchId;
    private SmallBajiDialog smallBajiDialog;
    private ShowBoxBuyDialog showBoxBuyDialog;
    private ChooseDollDialog chooseDollDialog;
    private V2TXLivePlayer livePlayer;
    private List<JackpotPreviewDetailBean> jackpotPreviewList;
    private List<ZzShangRecommendBean.RecommendInfo> recommendInfoList;
    private AdServiceInfo.AdServiceInnerInfo adServiceInfo;
    public BajiResultInfo bajiResultInfo;
    private int roundCount;

    private NewUserQuickDialog newUserQuickDialog;
    protected String currentFlow;
    private int catchCount;
    /**
     * Starts empty rather than null, so it can be read or cleared before any audience data
     * arrives.
     */
    private List<AudienceBaseInfo.AudienceUser> audienceList = new ArrayList<>();
    /**
     * Starts empty rather than null, so it can be read before the first chat message.
     */
    private List<Message> messageList = new ArrayList<>();
    /**
     * Audio asset file names, each including the .mp3 extension.
     */
    private String[] operationSounds = {"caozuodianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "shengli.mp3"}; // 音频地址
    /**
     * Audio asset file names, with the same naming pattern and a numeric suffix.
     */
    private String[] highSounds = {"high_001.mp3", "high_002.mp3", "high_003.mp3", "high_004.mp3", "high_005.mp3", "high_006.mp3"};
    /**
     * Audio asset file names, with the same pattern as highSounds.
     */
    private String[] finalSoundNames = {"last_001.mp3", "last_002.mp3", "last_003.mp3"};

    /**
     * Background track file names; bgTrackIndex holds a position in a track list and must stay
     * within its bounds.
     */
    private String[] bgSounds = {"all_music_bg.mp3", "playing.mp3"};
    private boolean musicEnabled;
    private boolean animating = false;
    private final int REFRESH_ROOM_LEFT_TIME;
    private final int LEFT_TIME_OVER;
    private final int REFRESH_PURCHASE_COIN;
    private final int FANSHANG_FINISH;

    private final int REFRESH_ROUND;
    private final int CATCH_FINISH;
    private final int REFRESH_AWARD;
    private final int RECONNECT_ROOM;
    private final int WAIT_WAWA_TOP;
    private final int MAX_DOWN_TIMES;

    private final int QUERY_ROOM;
    private final int CHANGE_TO_FLIP_STYLE;

    private final long DELAY_SHORT;
    private final long DELAY_MEDIUM;
    /**
     * Round length in milliseconds, the unit CountDownTimer expects: 30 * 1000 = 30,000 ms.
     */
    public static final int TotalPlayTime = 30 * 1000;//,游戏总时间，30秒

    private Handler mainHandler;
    private Handler handler;

    private boolean needReenter;

    private View frameView;

    private Runnable gameRunnable;
    private Runnable hideRunnable;


    private View.OnLayoutChangeListener layoutChangeListener;
    /**
     * Bitmaps kept here stay in memory as long as the map holds them, so entries should be dropped
     * once they are no longer shown.
     */
    private Map<String, Bitmap> bitmapCache;
    /**
     * Same lifetime rule as bitmapCache, applied to avatar images.
     */
    private Map<String, Bitmap> avatarBitmapCache;

    private boolean bgPaused;
    private boolean musicAllowed;
    boolean soundEnabled;
    boolean isActive;
    private boolean bitmapsLoaded;

    private long delayShortMs, delayMediumMs;
    private int bgTrackIndex;
    private long lastTickTime;

    private Runnable bubbleHideTask;
    private Runnable checkPlayingRunnable;
    private int[] bubbleStyleIds;
    private int[] bubbleIds;
    private String[] bubbleTexts;
    private int bubbleTextIndex;

    /**
     * Round countdown that ticks once per second and hands over to finishCatch(true) when it runs
     * out. Each instance runs once, so a new round needs a new PlayTimer.
     */
    class PlayTimer extends CountDownTimer {

        /**
         * Only the total length is passed in; the tick interval is fixed at 1000 ms. new
         * PlayTimer(TotalPlayTime) gives a 30-second round with about one tick per second.
         */
        public PlayTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The timer can outlive the fragment's views. After ButterKnife unbinds, the bound
            // fields are null, so the label is only updated while the view still exists.
            if (tvBeginText != null) {
                // Integer division drops the fraction, so the label rounds down. With 12,300 ms
                // left it shows "12s", and in the final second it shows "0s". The leading "" makes
                // the expression string concatenation.
                tvBeginText.setText(""+millisUntilFinished / 1000 + "s");
            }
            // Runs on every tick, so a full round writes about thirty log lines even when the
            // label is gone.
            LogService.writeLog(App.mContext, "游戏中,倒计时:" + (millisUntilFinished / 1000));
            // Network speed is only shown when the speed helper has been created; a null helper is
            // skipped each tick.
            if (netSpeedUtils != null)
                netSpeedUtils.showNetSpeed();
        }

        @Override
        public void onFinish() {
            // No further onTick follows this call. Ending the round when time expires depends on
            // it, so a cancelled timer never reaches finishCatch through this path.
            finishCatch(true);
        }
    }
}
