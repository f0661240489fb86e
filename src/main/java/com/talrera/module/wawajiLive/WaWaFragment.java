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
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import com.talrera.bean.WaWaListInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.base.CompatDialogK;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.QrCodeUtils;
import com.talrera.util.TransitionTime;
import com.talrera.util.image.ImageUtil;
import com.tencent.mmkv.MMKV;
import java.util.HashMap;
import java.util.Random;
import androidx.fragment.app.Fragment;
import com.talrera.bean.Data;
import com.talrera.bean.chip.RoomChipInfo;
import com.talrera.bean.live.ShangChiGroupBean;
import com.talrera.bean.other.FlipCardJCInfo;
import com.talrera.bean.wwjlive.GameStartSendIq;
import com.talrera.bean.wwjlive.ResultInfo;
import android.content.DialogInterface;
import androidx.fragment.app.DialogFragment;
import com.bumptech.glide.Glide;
import com.talrera.bean.im.ControlIq;
import com.talrera.bean.im.Query;
import com.talrera.bean.wwjlive.GameStartQuery;
import com.talrera.bean.wwjlive.GiveUpKeepEntity;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.util.LUtils;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.AppealDialog;
import com.talrera.util.NoFastClickUtils;
import com.talrera.util.SensitiveWordsUtils;
import com.talrera.util.ToastUtil;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import org.json.JSONObject;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talrera.bean.wwjlive.RedPacketConfig;
import com.talrera.util.DialogUtils;
import com.talrera.view.TimerParams;
import com.talrera.view.dialog.IDialogOnClickListener;
import com.talrera.view.dialog.handledialog.SuccessFailDialog;
import java.util.Arrays;
import java.util.LinkedHashSet;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.view.inputmethod.InputMethodManager;
import com.alibaba.fastjson.JSON;
import com.talrera.bean.account.Account;
import com.talrera.bean.wwjlive.GameStartError;
import com.talrera.bean.wwjlive.NextRoomInfo;
import com.talrera.module.luckBag.LuckBagSuccessDialog;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewPropertyAnimator;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.LinearDivider;
import com.talrera.module.guaka.ReportDialog;
import com.talrera.module.inviteqrcode.ShareDialog;
import com.talrera.util.MyLinearLayoutManager;
import de.greenrobot.event.EventBus;
import android.os.Bundle;
import com.talrera.bean.AdLiteral;
import com.talrera.compose.bean.UploadType;
import com.talrera.compose.net.HttpAdapter;
import com.talrera.dialog.QuickRechargeDialog;
import com.talrera.module.app.AppConfig;
import com.talrera.repository.AppDatabase;
import com.talrera.repository.PlayGuide;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import java.io.File;
import android.content.Intent;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.module.common.AddWxWelfareDialog;
import com.talrera.module.guaka.SureCatchBaojiaDialog;
import com.talrera.module.guaka.SureCatchDialog;
import com.talrera.net.im.RestartGameRunner;
import com.talrera.util.ALDisplayMetricsManager;
import android.view.MotionEvent;
import butterknife.OnClick;
import butterknife.Optional;
import com.talrera.bean.live.NextDollChangeIq;
import com.talrera.module.chipCompose.ComposeDollDialog;
import com.talrera.module.coin.buycoin.BuyCoinNewActivity;
import com.talrera.module.common.ExchangeSmallForLargeDialog;
import com.talrera.module.customerService.DollsRecordNewActivity;
import com.talrera.module.guaka.GuakaShangDetailsDialog;
import com.talrera.module.hightlight.HighlightVideoActivity;
import com.talrera.module.luckBag.LuckBagDialog;
import com.umeng.analytics.MobclickAgent;
import com.talrera.compose.im.IMUtils;
import com.talrera.pay.PayUtils;
import com.talrera.bean.EventTypes;
import com.talrera.bean.QuickPayInfo;
import com.talrera.bean.SoftBean;
import com.talrera.bean.buycoin.MyLeBiBean;
import com.talrera.bean.im.HoldMachineContent;
import com.talrera.bean.im.MachineErrorIq;
import com.talrera.bean.im.MiniPaySuccess;
import com.talrera.bean.im.OnePutWawa;
import com.talrera.bean.live.GameStatusIq;
import com.talrera.bean.live.RefreshRoomInfoIq;
import com.talrera.bean.live.ShutUpIq;
import android.animation.AnimatorSet;
import android.graphics.PointF;
import android.text.Html;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.BaseAdapter;
import com.talrera.bean.buycoin.HoldMachine;
import com.talrera.bean.live.RedPacketIq;
import com.talrera.module.chipCompose.IChipComposeListener;
import com.talrera.module.main.WebViewActivity;
import com.talrera.module.pictureResult.PictureDetailDialog;
import com.talrera.view.BizierEvaluator;


// Screen of a live claw-machine room: lifecycle hooks, incoming doll change events,
// touch and click handling for the room controls, and the room entry request.

/**
 * 直播间主Fragment
 * 娃娃机直播界面 / 抓娃娃直播界面 / 娃娃机房间 / 直播娃娃机游戏 / 游戏房 / 娃娃机房间页
 * <p>
 * Live room fragment for one machine. The onEventMainThread overloads are greenrobot EventBus
 * handlers, delivered on the main thread, and most of them drop events whose roomid differs from
 * the current room.
 * <p>
 * Room screen: catch button, stream switching, audience avatars, chip count, pool groups and
 * result dialogs; game results normally arrive as GameResultIq events, with queryGameResult as an
 * http fallback.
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
    /**
     * Cooldown clock for the put-doll request. startSettleClock sets its maximum from
     * room.callLimitTime and its remaining seconds from room.callLeftTime. A click on clockFrame
     * is refused while it is counting.
     */
    @BindView(R.id.a3s)
    CircleClock settleClock;

    @BindView(R.id.rf)
    ImageView ivReadyGo;

    @Nullable
    @BindView(R.id.a8o)
    AutoToolbar toolbar;
    // 动画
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
    @BindView(R.id.o1)
    @Nullable
    ImageView ivBg;

    /**
     * Cycles the HeadFlipAdapter entries. onResume starts flipping and onStop stops it. The
     * out-animation listener added in initRoomViews trims the list once the last entry has been
     * shown.
     */
    @BindView(R.id.ty)
    AdapterViewFlipper flipper;
    @BindView(R.id.vd)
    LottieAnimationView lottieChip;
    @BindView(R.id.ve)
    LottieAnimationView lottieChipStar;

    @Nullable
    @BindView(R.id.co)
    View base;
    @Nullable
    @BindView(R.id.bf)
    LottieAnimationView aeCoin;
    @Nullable
    @BindView(R.id.bh)
    LottieAnimationView aeDeng;
    //摇杆动画
    @Nullable
    @BindView(R.id.bm)
    LottieAnimationView aeYaoGan;

    // 摄像头
    @BindView(R.id.oa)
    ImageView ivCamera;
    @Nullable
    @BindView(R.id.of)
    ImageView ivChat;
    @Nullable
    @BindView(R.id.rp)
    ImageView ivRun;
    // 底部垫片图
    @BindView(R.id.p6)
    @Nullable
    ImageView ivDianpian;
    @BindView(R.id.qr)
    ImageView ivMusic; // 音乐按钮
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
    /**
     * Image that flies into the chip counter in playChipFlyAnimation. handleGameResult loads
     * chipImageUrl into it before a win dialog, or a built-in drawable when that URL is empty.
     */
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
    // 公告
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

    // 机器外观
    @BindView(R.id.p0)
    CusImageView ivDetail;
    // 机器外观 2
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
    // 右上角 畅玩卡
    @Nullable
    @BindView(R.id.aaj)
    TextView tvCwk;
    /**
     * Shows "collected/total". playChipFlyAnimation parses this text back into two ints to advance
     * it, so anything written here must keep the "n/m" form or that parse throws.
     */
    @BindView(R.id.a_l)
    TextView tvChipCount;
    @BindView(R.id.aby)
    TextView tvFpj;
    // 本次花费
    @BindView(R.id.ag_)
    TextView tvThisPay;
    @BindView(R.id.a_e)
    TextView tvCatchCount;
    @BindView(R.id.a_2)
    TextView tvBjName;
    /**
     * 保底币币进度文字
     */
    @BindView(R.id.a_4)
    TextView tvBjValue;
    @BindView(R.id.ahw)
    TextView tvYue;
    // 余额
    // 可兑积分
    @BindView(R.id.aad)
    TextView tvCredit;
    @BindView(R.id.qz)
    ImageView ivPlay;  // 播放按钮
    @BindView(R.id.a9x)
    TextView tvBeginText;
    /**
     * 保底币币总进度文字
     */
    @BindView(R.id.a_3)
    TextView tvBjTotal;
    @BindView(R.id.ad9)
    TextView tvMachineDownTip;
    @BindView(R.id.aez)
    TextView tvRoom;
    // 多款式商品标签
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
    // 右上角房间号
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
    /**
     * Render target handed to livePlayer in initPlayer. onDestroy stops the player before calling
     * onDestroy on this view.
     */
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
    // 发送消息框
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
    // 挂卡的倒计时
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
    // 被操作倒计时
    public PlayTimer timer;

    /**
     * Start guard. startGame returns while it is true and sets it before sending the start iq.
     * jumpToNextRoom uses the same flag as its own guard, so a jump in flight also blocks a start.
     * It is cleared by updateReadyDialog(false), by a GameStartSendIq for this room and doll, and
     * when a jump ends.
     */
    private boolean gameReady;
    /**
     * Flipped by each HoldMachineContent event, so only every other such event is handled. When
     * true, showBajiQueryDialog resets the order state instead of showing its dialog. startGame
     * and handleComeAgain set it back to false.
     */
    private boolean canStartGame;
    /**
     * True between onResume and onPause; public so it can be read from outside the fragment.
     */
    public boolean isResume;
    //禁言
    //是否被禁言
    private boolean isMuted;
    private boolean isForeground;
    public FlipCardResultDialog flipCardResultDialog;
    /**
     * When true, onStartGameClick re-enables scrolling and shows a toast instead of starting. The
     * event handlers and handleComeAgain reset it to false.
     */
    private boolean fullScreen;

    /**
     * Non-null while the order query dialog exists, so showBajiQueryDialog shows at most one.
     * resetBajiState clears it, through that dialog's dismiss listener.
     */
    private BajiQueryDialog bajiQueryDialog;
    // 可翻牌商品
    private FlipCardDialog flipCardDialog;//翻卡
    /**
     * Set by showInputCardDialog and cleared at the end of its dismiss handler showInputCardAgain.
     * While it is set no second card dialog opens.
     */
    private InputCardDialog inputCardDialog;//填写卡号
    /**
     * While non-null, showInputCardDialog returns at once; onInputCardDialogDismiss clears it.
     */
    private InputCardAgainDialog inputCardAgainDialog;
    /**
     * Alias of enterRoomInfo.roomInfo, assigned in showEnterRoom. Methods that read room need
     * showEnterRoom to have run first. Writes through it (dollId, isPutDoll, callLeftTime,
     * welfarePutDoll) change enterRoomInfo.roomInfo as well, since both name the same object.
     */
    public EnterRoomInfo.RoomInfo room;  // 房间
    /**
     * Idle countdown started by startIdleCountdown, whose onFinish gives up the machine.
     * cancelCountDown stops it; startGame, handleComeAgain and a successful start reply call it so
     * a running countdown cannot give up a round that has begun.
     */
    private CountDownTimer countDownTimer;

    // 输、赢提示
    private String loseText;
    /**
     * Last success banner text chosen by showResultAnimation.
     */
    private String roomCode;
    /**
     * 游戏状态管理器（管理游戏flow和游戏信息）
     */
    // 房间状态
    public GameState mState;
    /*-------------------------------------- Variables -------------------------------------------*/
    // 用户加入房间信息
    protected EnterRoomInfo enterRoomInfo;
    // 八爪开始时间
    long bajiStartTime;

    private RecyclerAdapter<Message> adapter; // 聊天列表适配器

    /**
     * Purchase items from loadHoldMachineList, handed to ShowBoxBuyDialog. Null until that request
     * succeeds; showEnterRoom requests it again on every entry.
     */
    private List<PurchaseEntity> purchaseList;
    private List<PurchaseEntity> purchaseEntities;

    /**
     * Set by MsgEvent 2044 while a result dialog is open. onCLickRightBtn with from 2 shows a
     * toast instead of the choose dialog when it is set, and the button handlers clear it.
     */
    boolean dollChosen;
    private PictureSureDialog pictureSureDialog;
    private PictureCatchDialog pictureCatchDialog;
    private MessageDialog confirmMessageDialog;
    /**
     * Each field is non-null while its dialog exists and is checked before another is made. A
     * GameResultIq for the current round is ignored while catchDialog is set, and a
     * GameStartSendIq is ignored while resultDialog or secondaryDialog is set.
     */
    private ExposedDialogFragment catchDialog, resultDialog, secondaryDialog;
    /**
     * Counts wobbles in shakeChipWithStar; that loop stops once the count passes 2.
     */
    private int chipStarPlayCount;
    /**
     * Created in initData; PlayTimer calls showNetSpeed on every tick of a round.
     */
    private NetWorkSpeedUtils netSpeedUtils;
    private boolean isPopShowing;

    /**
     * Starts false; onGameStart sets it true on the first round start and calls
     * onFlipStatusChanged that one time.
     */
    private boolean isSoundOn;
    /**
     * Created in initRoomViews, which initData runs before showEnterRoom, because showEnterRoom
     * clears and fills it.
     */
    private HeadFlipAdapter headFlipAdapter;
    /**
     * Exit confirmation created by the end-game click. The idle countdown's onFinish dismisses it
     * and clears the field before giving up.
     */
    private MessageDialog messageDialog;
    /**
     * Toggled by the camera button: true plays sid2, false returns to gameSid during a round or
     * sid1 otherwise.
     */
    private boolean isCameraSwitched;
    /**
     * 翻卡信息
     */
    private FlipCardInfo flipCardInfo;

    // 背景音乐播放器
    private MediaPlayer mediaPlayer, effectPlayer;

    /**
     * Created once in showSoftInput2. Its keyboard listener moves the chat bar by the keyboard
     * height through setChatBottomShift.
     */
    private SoftInputHelper softInputHelper;
    /**
     * Header entry for the room itself: room icon and name, no user id, so the header shows only
     * the doll name for it. Created in showEnterRoom, renamed by refreshShangChiGroups and
     * re-added by the flipper listener when its list wraps.
     */
    private GameResultIq.Hit lastHit;
    private boolean isSoundEnabled;
    /**
     * Dropdown opened by showPopWindow; a GameResultIq for this room dismisses it.
     */
    private CustomPopWindow popWindow;

    /**
     * ClipDrawable of ivBaojiaFront, taken in initRoomViews. Its level runs from 0 to 10000, so
     * value / total * 10000 shows the share, and 5000 shows half.
     */
    private ClipDrawable bjValueClip;

    /**
     * False until the first showEnterRoom completes. It gates the catch button click and the
     * first-entry branches of showEnterRoom, and the chip shake on entry. A doll change in the
     * NextDollChangeIq handler sets it false again, so the next entry is treated as a first one.
     */
    private boolean isTouchEnabled;

    // 八爪弹窗
    private HoldMachineDialog holdMachineDialog;
    private NoviceHoldMachine noviceInfo;
    /**
     * The player named in the last StartNoticeIq for this room.
     */
    private StartNoticeIq.GamingUser gamingUser;
    /**
     * Set true in onStop and false in onStart; playBgMusic does nothing while it is true.
     */
    private boolean isCatchSuccess;
    /**
     * Set by requestPlayType; read by showPlayGuide, savePlayGuide and the rules click, which
     * checks it for null.
     */
    private PlayTypeEntity playType;
    /**
     * Index of the current doll in jackpotPreviewList, found in refreshShangChiGroups, 0 when
     * nothing matches. jumpToNextRoom steps from it.
     */
    private int catchCount2;
    /**
     * onButtonRelease sends no ButtonRelease command while this equals "Catch".
     */
    private String buttonAction;
    // 保留成功弹窗
    private HoldMachineDialog holdMachineDialog2;
    /**
     * Flow of the current round, handed to SureCatchBaojiaDialog by showCatchDialog.
     */
    public String baojiaFlow;
    private FanSuccessFailDialog fanSuccessFailDialog;
    /**
     * Makes showEnterRoom post bubbleHideTask only once; jumpNextRoomResult resets it before
     * opening another room.
     */
    private boolean isAudienceMode;
    //--换抓中奖界面
    private FanShangSuccessDialog fanShangSuccessDialog;
    /**
     * The catch dialog's remaining button time, saved when onCLickRightBtn sends scrapeEnd. The
     * next ControlIq scrapeEnd uses it instead of 10 as the restart delay and then zeroes it.
     */
    private int catchButtonLeftTime;
    private WaWaLiveRoomActivity liveRoomActivity;
    /**
     * Catch id of the last GameResultIq, also copied to chooseDollFlow; showChooseDollDialog
     * passes it on.
     */
    private String catchId;
    private SmallBajiDialog smallBajiDialog;
    private ShowBoxBuyDialog showBoxBuyDialog;
    private ChooseDollDialog chooseDollDialog;
    /**
     * Created in initPlayer. switchLiveStream, startLivePlayback and the camera button stop it
     * before starting a new stream.
     */
    private V2TXLivePlayer livePlayer;
    /**
     * Pool groups from refreshShangChiGroups; jumpToNextRoom cycles through them in catchType 6
     * rooms.
     */
    private List<JackpotPreviewDetailBean> jackpotPreviewList;
    // 结果弹窗中的商品推荐
    private List<ZzShangRecommendBean.RecommendInfo> recommendInfoList;
    private AdServiceInfo.AdServiceInnerInfo adServiceInfo;
    private int roundCount;

    /**
     * Single-instance guard for the quick charge offer; its dismiss listener clears it.
     */
    private NewUserQuickDialog newUserQuickDialog;
    /**
     * 房间内的游戏流程
     */
    protected String currentFlow;
    /**
     * Replaced on each successful loadAudienceList with a non-empty list. refreshAudienceAvatars
     * reads its first three entries.
     */
    private List<AudienceBaseInfo.AudienceUser> audienceList = new ArrayList<>();
    private List<Message> messageList = new ArrayList<>();
    /**
     * 操作音效文件名数组
     */
    private String[] operationSounds = {"caozuodianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "shengli.mp3"}; // 音频地址
    /**
     * playRandomVoice picks one of these uniformly when called with true.
     */
    private String[] highSounds = {"high_001.mp3", "high_002.mp3", "high_003.mp3", "high_004.mp3", "high_005.mp3", "high_006.mp3"};
    /**
     * Picked uniformly by playRandomVoice when it is called with false.
     */
    private String[] finalSoundNames = {"last_001.mp3", "last_002.mp3", "last_003.mp3"};

    /**
     * Background track file names; bgTrackIndex holds a position in a track list and must stay
     * within its bounds.
     */
    // 背景声音
    private String[] bgSounds = {"all_music_bg.mp3", "playing.mp3"};
    /**
     * Chooses the catch dialog: showCatchDialog opens SureCatchBaojiaDialog when it is true and
     * then resets it. A successful start sets it from tradingCatch >= 1, and showEnterRoom sets it
     * from lastResult >= 2 when it resumes a waiting round.
     */
    private boolean animating = false;
    /**
     * 1070 is the what code the handler runs as defaultLeftTime: the ControlIq scrapeEnd handler
     * sends it with the restart delay in arg1.
     */
    private final int REFRESH_ROOM_LEFT_TIME = 1070;
    private final int LEFT_TIME_OVER = 1080;
    private final int REFRESH_PURCHASE_COIN = 1090;
    private final int FANSHANG_FINISH = 1100;

    /**
     * Same value as msgRefreshRound and MSG_REQ_GAME_RESULT: a 1000 message makes the handler call
     * queryGameResult(null).
     */
    private final int REFRESH_ROUND = 1000;
    private final int CATCH_FINISH = 1010;
    /**
     * 1060 is handled as msgRefreshAward, which opens the catch dialog. finishCatch and
     * showEnterRoom post it 10 s ahead as a fallback.
     */
    private final int REFRESH_AWARD = 1060;
    /**
     * 1020 equals msgStartIm and UPDATE_MESSAGE. After each command sent, the handler restarts the
     * IM 7 s later unless a Query or GameStartSendIq event removes the message first.
     */
    private final int RECONNECT_ROOM = 1020;
    private final int WAIT_WAWA_TOP = 1030;
    private final int MAX_DOWN_TIMES = 3;

    /**
     * 1050 is msgQueryRoom, which runs checkInsufficientBalance.
     */
    private final int QUERY_ROOM = 1050;
    private final int CHANGE_TO_FLIP_STYLE = 1110;

    private final long DELAY_SHORT = 3 * 1000L;
    private final long DELAY_MEDIUM = 2 * 1000L;
    /**
     * 30 s in milliseconds, the same length elapsedTime returns to after each round start.
     */
    public static final int TotalPlayTime = 30 * 1000;//,游戏总时间，30秒

    private View frameView;
    private boolean musicAllowed;
    //音效可用标记
    boolean soundEnabled;
    private boolean bitmapsLoaded;
    private long lastTickTime;
    private int[] bubbleStyleIds;
    private int[] bubbleIds;
    private String[] bubbleTexts;
    private int bubbleTextIndex;

    /**
     * Round countdown with one-second ticks. It is the only caller shown that passes true to
     * finishCatch, so a round that runs out catches on its own and logGameCommand marks the
     * command as automatic.
     */
    class PlayTimer extends CountDownTimer {

        public PlayTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvBeginText != null) {
                // Whole seconds, truncated: 29,600 ms left shows "29s".
                tvBeginText.setText(""+millisUntilFinished / 1000 + "s");
            }
            LogService.writeLog(App.mContext, "游戏中,倒计时:" + (millisUntilFinished / 1000));
            if (netSpeedUtils != null)
                netSpeedUtils.showNetSpeed();
        }

        @Override
        public void onFinish() {
            // Time is up: send the catch as if the player had pressed it.
            finishCatch(true);
        }
    }

    // ========== 核心状态管理 ==========

    // ========== 房间信息 ==========
    private int[] resIds;

    // ========== 弹窗管理 ==========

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
    /**
     * 1040: initRoomViews posts it once, 60 s after entry, and the handler then checks the
     * balance.
     */
    private final int msgScheduledTask = 40 + 1000;

    private final int marqueeDelayMs = 7 * 1000;
    /**
     * 8000, equal to MSG_QUERY_CSMESSAGE, so each scheduleQueryMessage call drives one step of the
     * marquee colour cycle.
     */
    private final int marqueeColorTick = 8 * 1000;

    // ========== Handler 和任务 ==========
    private Handler mainHandler = new Handler();

    /**
     * Main-looper handler for the delayed work keyed by the what codes above. onDestroy removes
     * every pending message and callback.
     */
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
                    // Drops any duplicate 1020 still queued, so the IM restarts once.
                    removeMessages(msgStartIm);
                    // Without a network the restart is skipped, but bgPaused is still set.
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
                    removeMessages(msgRefreshAward);
                    showCatchDialog();
                    break;
                case defaultLeftTime:
                    removeMessages(defaultLeftTime);
                    // arg1 carries the restart delay picked by the ControlIq scrapeEnd handler.
                    int gameRoundTime = msg.arg1;
                    startGame(gameRoundTime); // 设置游戏状态
                    break;
                case marqueeColorTick: {
                    // One marquee step: fade from lastSoundNames[loadCount] to the next colour,
                    // wrapping after the last. With five colours, loadCount 4 fades to index 0.
                    int nextCount = loadCount + 1;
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
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Leaves loadCount equal to finalNextCount, the colour now on screen.
                            if (finalNextCount == 0) {
                                loadCount = 0;
                            } else {
                                loadCount++;
                            }
                            // Queue the next step 3 s later, so each colour holds 3 s after a 2 s
                            // fade, about 5 s per colour.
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

    /**
     * True means the next showEnterRoom adds the activity footer and clears the header list. It
     * starts true; a doll change or RefreshRoomInfoIq sets it again, and the integer event 1004
     * clears it before re-entering.
     */
    private boolean needReenter = true;

    /**
     * Length in ms of the next PlayTimer. showEnterRoom sets it from the server's leftTime when
     * resuming a round in status 3, and onGameStart puts it back to 30 s once the timer starts.
     */
    private long elapsedTime = 30 * 1000;
    boolean isReconnecting = false;

    //当前是否为自动模式
    private boolean autoControl = false;
    /**
     * Room cover or, when empty, its icon. handleGameResult loads it into chipImg, and
     * onClickLeftBtn delays the fly animation by 400 ms when it is set.
     */
    private String chipImageUrl = "";
    /**
     * 每60秒循环执行一次
     */
    private Runnable gameRunnable = new Runnable() {
        @Override
        public void run() {
            // Refreshes the audience every 60 s. initRoomViews posts it first; onDestroy's
            // removeCallbacksAndMessages on mainHandler stops the loop.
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
    // 背景音乐标识
    private boolean musicEnabled = true;
    //币币购买项列表
    private List<PurchaseEntity> purchaseList2 = new ArrayList<>();
    /**
     * Incremented when a track completes. playBgMusic plays bgSounds[index % length], so with two
     * tracks index 3 plays the second and the tracks alternate.
     */
    private int bgTrackIndex = 0;

    // 八爪数据
    public BajiResultInfo bajiResultInfo = new BajiResultInfo();
    /**
     * One-shot signal. showBoxBuy and showSmallBaji set TRUE when they open a dialog;
     * onBajiResult, observed from initRoomViews, removes itself after the first TRUE and shows the
     * order query dialog.
     */
    private MutableLiveData<Boolean> bajiQueryResult = new MutableLiveData<>();

    /**
     * 上次发言时间
     */
    private long lastActiveTime = SystemClock.elapsedRealtime();

    /**
     * True until the first onStart; each later onStart resumes the video paused by onStop.
     */
    boolean isActive = true;


    /**
     * Shrinks the style bubble to zero scale over 500 ms while moving it to tvStyleNo's Y and to
     * the midpoint of the two views' X. Posted 5 s after the first entry and again on a bubble
     * click.
     */
    private Runnable bubbleHideTask = new Runnable() {
        @Override
        public void run() {
            // tvStyleNo's position is the target; a layout without it skips the animation.
            if (tvStyleNo == null) return;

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

    /**
     * Scheduled by scheduleRestartTask when a start is sent. If the round has not reached a
     * playing status when it runs, the start iq is sent again through resendStartGame.
     */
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
    /**
     * True between onStart and onStop; setVideoPaused(false) resumes the video only while it is
     * true.
     */
    private boolean isBusy = false;
    /**
     * Count of http result retries, checked against 20 in queryGameResult.
     */
    private int catchCount = 0;

    /**
     * 布局变化监听
     */
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        // Runs once: on the first layout of the fragment view it removes itself and builds the
        // share card off the main thread.
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            v.removeOnLayoutChangeListener(this);
            // Inflating and measuring run on a worker thread; hideRunnable sets the view contents
            // back on the main thread.
            new Thread(hideRunnable).start();
        }
    };

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // The fragment may be detached by the time the thread runs.
            if (getContext() == null) {
                return;
            }

            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflated with the fragment view as parent for its layout params but not attached, so
            // it never appears on screen.
            final View frameView = inflater.inflate(R.layout.bf, (ViewGroup) getView(), false);

            //设置宽度
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(APPUtils.getWidth(getContext()), View.MeasureSpec.EXACTLY);
            // Exact screen width and an unbounded height: the card takes its natural height, which
            // layout then fixes for drawing in shareScreenshot.
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            frameView.measure(widthMeasureSpec, heightMeasureSpec);
            int width = frameView.getMeasuredWidth();
            int height = frameView.getMeasuredHeight();
            frameView.layout(0, 0, width, height);
            // Invite QR content stored in MMKV; when it is empty no QR image is drawn.
            String ivt_qrcd = MMKV.defaultMMKV().decodeString("ivt_qrcd", "");
            // nextInt(12) returns 0 to 11, one index into the twelve drawables below.
            int nextInt = new Random().nextInt(12);
            int[] drawableIds = new int[]{R.drawable.a08, R.drawable.a09, R.drawable.a0_, R.drawable.a0a, R.drawable.a0b,
                    R.drawable.a0c, R.drawable.a0d, R.drawable.a0e, R.drawable.a0f, R.drawable.a0g, R.drawable.a0h, R.drawable.a0i,};

            int resId = drawableIds[nextInt];
            ImageView iv_sample = frameView.findViewById(R.id.oi);
            iv_sample.setImageResource(resId);
            final String s = enterRoomInfo.roomInfo.dollCover;

            TextView tv_desc = (TextView) frameView.findViewById(R.id.adl);
            // Prepares a looper on this worker thread when it has none; the handler used next is
            // bound to the main looper either way.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            // View contents and image loads run on the main thread.
            handler.post(() -> {
                iv_sample.setImageResource(resId);
                tv_desc.setText(App.myAccount.data.nick);

                ImageView iv_qr_code = frameView.findViewById(R.id.rb);
                ImageView iv_doll_image = frameView.findViewById(R.id.sl);
                CircleImageView iv_pis = frameView.findViewById(R.id.i5);

                if (!TextUtils.isEmpty(ivt_qrcd)) {
                    // Uses the QR view's size from the earlier measure pass as the bitmap size.
                    iv_qr_code.setImageBitmap(QrCodeUtils.getInstance().getQrCodeBitmap(ivt_qrcd, iv_qr_code.getMeasuredWidth(), iv_qr_code.getMeasuredHeight(), null, App.mContext.getResources(), R.drawable.app_launcher));
                }
                ImageUtil.loadImg(WaWaFragment.this, iv_doll_image, s);
                ImageUtil.loadImg(WaWaFragment.this, iv_pis, App.myAccount.data.avatar);
                // Assigned last, so handleRightBtnAction treats a null frameView as a card not
                // built yet.
                WaWaFragment.this.frameView = frameView;
            });
        }
    };

    /**
     * Bitmaps keyed by full image URL: RedpackLoader(true) fills this map from red_img_touch,
     * RedpackLoader(false) fills avatarBitmapCache from red_img_untouch. preloadRedpackImages
     * skips URLs already present.
     */
    private Map<String, Bitmap> bitmapCache = new HashMap<>();
    private Map<String, Bitmap> avatarBitmapCache = new HashMap<>();
    /**
     * Set by the IM restart message and cleared when setVideoPaused resumes the video.
     */
    private boolean bgPaused = false;
    // ========== 核心业务逻辑 ==========

    private void applyRoomUser() {
        // Restarts from the server's record for this user: takes its flow and sends a new start
        // with its leftTime as the restart delay. showEnterRoom calls this for status 5 or 6 when
        // the entry asked to auto-start.
        EnterRoomInfo.RoomUser user = enterRoomInfo.user;
        currentFlow = user.flow;
        startGame(user.leftTime);
        sendGameLog(24, "");
    }

    // ========== 事件处理 ==========

    private void closeHoldMachineDialog(View view) {
        // Cancel action of showDiscardDialog: logs type 23, gives up the machine, then stops the
        // hold dialog's countdown, dismisses it and drops the field.
        APPUtils.sendGameLog(23);
        requestGiveUp();

        if (holdMachineDialog != null) {
            holdMachineDialog.stopCountDown();
            holdMachineDialog.dismissAllowingStateLoss();
            holdMachineDialog = null;
        }
    }

    private void requestFlipCardData(boolean isNext, boolean next) {
        // Only catchType 8 rooms have flip-card data.
        if (enterRoomInfo.roomInfo.catchType == 8) {

            App.retrofit.create(DollService.class)
                    .reqFlipCardData(enterRoomInfo.roomInfo.roomId, enterRoomInfo.roomInfo.dollId)
                    .enqueue(new Tcallback<BaseEntity<FlipCardInfo>>() {
                        @Override
                        public void onCallback(BaseEntity<FlipCardInfo> entity, int entityId) {
                            // A positive entityId is the success case, as in the other Tcallback
                            // handlers here.
                            if (entityId > 0) {
                                flipCardInfo = entity.data;
                                // While a round runs the set and count views stay hidden;
                                // otherwise the set view shows only when there is more than one
                                // set.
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
                                // E.g. set 2 of 5 shows "2/5", and 3 prizes left of 10 shows
                                // "奖品数量：3/10".
                                tvFpj.setText(String.format("%d/%d", flipCardInfo.getCurSet(), flipCardInfo.getTotalSet()));
                                tvYfsCount.setText(String.format("奖品数量：%d/%d", flipCardInfo.getLeftNum(), flipCardInfo.getTotalNum()));

                                // isNext asks for a doll switch: next switches at once, otherwise
                                // it switches only when the current set has no prizes left.
                                if (isNext) {
                                    if (next) {
                                        applyFlipCardDoll();
                                    } else {
                                        if (flipCardInfo.getLeftNum() == 0) {
                                            // A single set still on the current doll leaves
                                            // nothing to switch to, so the player is asked to
                                            // leave.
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

        // Key per user and catchType. It holds the last confirm time in seconds, written by
        // onLiveRoomConfirm, or an empty string when never confirmed.
        String liveRoom = MMKV.defaultMMKV().decodeString(App.myAccount.data.userId + "liveRoom" + enterRoomInfo.roomInfo.catchType, "");
        EnterRoomInfo.ComplianceInfo complianceInfo = enterRoomInfo.roomInfo.complianceInfo;
        if (complianceInfo != null) {
            // TransitionTime.needShowAct decides from the stored time and the configured frequency
            // whether the notice is due.
            boolean needShow = TransitionTime.needShowAct(liveRoom, complianceInfo.frequency, 2);
            if (needShow) {
                CompatDialogK liveRoomPromptDialog;
                /**
                 * 区分首次
                 */
                boolean isFirst = MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "_first_liveRoom_" + enterRoomInfo.roomInfo.catchType, true);
                // The flag read above defaults to true when its key is missing and picks the
                // first-time dialog over the tips dialog.
                LogUtil.dx("合规弹窗提醒：首次 = " + isFirst);
                try {
                    if (isFirst) {
                        liveRoomPromptDialog = LiveRoomPromptDialog.newInstance(enterRoomInfo.roomInfo);
                    } else {
                        liveRoomPromptDialog = LiveRoomTipsDialog.newInstance(complianceInfo.popePic);
                    }
                    // Only the OK choice starts the game and records the time, in
                    // onLiveRoomConfirm.
                    liveRoomPromptDialog.setOnclickListener((invokeParam, chooseCode) -> onLiveRoomConfirm(invokeParam, chooseCode));
                    liveRoomPromptDialog.showAllowingLoss(getChildFragmentManager(), null);
                } catch (Exception error) {
                    LogUtil.dx("合规弹窗提醒：异常 =" + error.getMessage());
                    onStartGameClick();
                }

            } else {
                // Notice not due: start right away.
                onStartGameClick();
            }
        } else {
            // No compliance info for this room: start right away.
            onStartGameClick();
        }
    }

    /**
     * 填充游戏信息（从房间信息复制到游戏状态）
     *
     * @param flow
     */
    private void fillGameInfo(String flow) {
        // Writes into mState.gameInfo, so the flow key set here is what control, finishCatch,
        // queryGameResult and sendScrapeEnd read.
        WaWaListInfo gameInfo = mState.gameInfo;
        gameInfo.flow = flow;
        currentFlow = flow;
        gameInfo.roomId = room.roomId;
        gameInfo.dollId = room.dollId;
        gameInfo.machineId = room.machineId;
        gameInfo.roomFirstCatchShareAwardNumber = room.roomFirstCatchShareAwardNumber;
        // elapsedRealtime counts from boot, so the start time does not move with wall-clock
        // changes.
        gameInfo.startTime = SystemClock.elapsedRealtime();
        mState.setFlowKey(gameInfo, flow);
    }

    private final int fixedSize = 0;

    private boolean timerRunning;
    private static final int MSG_REQ_GAME_RESULT = 1000;
    private static final int MSG_STOP_LOTTIE_CHIP = 10001;


    // 通过http查询本局结果，未查到时3s后重试
    private void queryGameResult(String flow) {
        // An empty flow means the current round's flow key.
        if (TextUtils.isEmpty(flow)) {
            GameState state = this.mState;
            flow = state.getFlowKey(state.gameInfo);
        }
        if (this.mState != null && !TextUtils.isEmpty(flow)) {
            // Flow "0" marks a round already over, so there is nothing to fetch.
            if (TextUtils.equals(flow, "0")) {
                LogUtil.dx("当前这一局已经结束了,无需查询结果");
                return;
            }
            final String flowKey = flow;
            // setExtra(flow) attaches the flow to the callback, and the success path compares
            // getExtra with it before building a result.
            App.retrofit.create(DollService.class).reqGameResult(flow).enqueue(new Tcallback<BaseEntity<ResultInfo>>() {
                @Override
                public void onCallback(BaseEntity<ResultInfo> entity, int code) {
                    // Hides any loading spinner, such as the one onCLickRightBtn shows before
                    // posting this query.
                    WaWaFragment.this.dismissLoadingProgress();
                    if (entity == null) {
                        return;
                    }
                    // A non-negative result is final; a negative result or a failed call falls to
                    // the retry branch.
                    if (code > 0 && entity.data.result >= 0) {
                        if (flowKey.equals(getExtra())) {
                            LogService.writeLog(App.mContext, "已请求到http的游戏结果,局号为" + flowKey);
                            // Builds the GameResultIq the IM would deliver and passes it to
                            // onEventMainThread, so both paths share one handler. isHttpResult
                            // lets the catchType 11 branch read pictureResult.
                            GameResultIq iq = new GameResultIq();
                            iq.flow = flowKey;
                            GameResultIq.Hit hit = new GameResultIq.Hit();
                            iq.hit = hit;
                            ResultInfo data = entity.data;
                            hit.dollname = data.dollName;
                            Data account = App.myAccount.data;
                            hit.nick = account.nick;
                            hit.avatar = account.avatar;
                            hit.userid = account.userId;
                            hit.catchType = data.catchType;
                            // result > 0 is a win and result 2 also sets tradingCatch: 2 gives ret
                            // true and tradingCatch 1, 1 gives ret true and tradingCatch 0, 0
                            // gives ret false.
                            hit.ret = data.result > 0;
                            EnterRoomInfo.RoomInfo roomInfo = enterRoomInfo.roomInfo;
                            hit.roomid = roomInfo.roomId;
                            hit.dollId = roomInfo.dollId;
                            iq.leftTime = data.leftTime;
                            iq.stage = data.stage;
                            iq.flipCardResultVo = data.flipCardResultVo;
                            hit.resultCode = data.resultCode;
                            (iq.guaranteeCatch = new GameStartSendIq.GuaranteeCatch()).tradingCatch = data.result == 2 ? 1 : 0;
                            // Recommendations come from loadRecommendData, not from this reply.
                            iq.recommendInfoList = recommendInfoList;
                            iq.leftCount = data.leftCount;
                            iq.hit.goodsLevel = data.goodsLevel;
                            iq.isHttpResult = true;
                            iq.pictureResult = data.pictureResult;
                            // Only the first extra doll is copied.
                            if (data.dollList != null && !data.dollList.isEmpty()) {
                                GameResultIq.ExtraDoll doll = new GameResultIq.ExtraDoll();
                                doll.dollImg = data.dollList.get(0).dollImg;
                                doll.dollName = data.dollList.get(0).dollName;
                                doll.rewardType = data.dollList.get(0).rewardType;
                                doll.loRewName = data.dollList.get(0).loRewName;
                                doll.fontColor = data.dollList.get(0).fontColor;
                                doll.bgImg = data.dollList.get(0).bgImg;
                                iq.extraDoll = doll;
                            }
                            if (data.leftLotteryDolls != null && !data.leftLotteryDolls.isEmpty()) {
                                iq.leftLotteryDolls = data.leftLotteryDolls;
                            }
                            WaWaFragment.this.onEventMainThread(iq);
                        }
                    } else {
                        // Code 1402 stops polling and drops any queued retry.
                        if (entity.code == 1402) {
                            handler.removeMessages(MSG_REQ_GAME_RESULT);
                            return;
                        }
                        // Post-increment: counts 0 to 19 pass, so at most 20 retries 3 s apart,
                        // about a minute. finishCatch and a matching IM result set the count back
                        // to 0.
                        if (catchCount++ < 20) {
                            // MSG_REQ_GAME_RESULT is 1000, which the handler maps back to
                            // queryGameResult(null).
                            handler.sendEmptyMessageDelayed(MSG_REQ_GAME_RESULT, 3000L);
                            LogService.writeLog(App.mContext, "未请求到游戏结果,将于3s后继续请求");
                        }
                    }
                }
            }.showToast(false).setExtra(flow));
        }
    }

    private void startSettleClock() {
        // Needs room.callLimitTime and callLeftTime set. The finish listener zeroes callLeftTime,
        // so updateSettleClock does not start it again until a new time arrives.
        settleClock.setMax(room.callLimitTime);
        settleClock.setLeftSecs(room.callLeftTime);
        settleClock.setTimeFinishListener(this::resetCallLeftTime);
        settleClock.start();
    }

    private void stopChipStarAnimation() {
        // Removing the queued 10001 ends the restartChipShake loop before the star animation is
        // reset.
        handler.removeMessages(MSG_STOP_LOTTIE_CHIP);
        lottieChipStar.setProgress(0);
        lottieChipStar.cancelAnimation();
    }

    private void switchLiveStream(boolean isPlaying) {
        // Always stops first; true picks the game stream gameSid, false the room stream sid1.
        livePlayer.stopPlay();
        livePlayer.startLivePlay(isPlaying ? enterRoomInfo.roomInfo.gameSid : enterRoomInfo.roomInfo.sid1);
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void updateAnnounceLayout() {
        // Runs through post, after layout, so the line count is known. One or two lines hide the
        // expand control; three or more show it.
        int lineCount = tvAnnounce.getTextView().getLineCount();
        if (lineCount <= 1) {
            hide(ivAddressButton, ivAddressPress);
        } else if (lineCount == 2) {
            hide(ivAddressButton, ivAddressPress);
        } else {
            show(ivAddressButton, ivAddressPress);
        }
        // Applies the address bar rule again now that the notice text is set.
        updateAddressVisibility(!mState.isPlaying());
    }

    private void openFlipCard(String flipId, int tradingCatch) {
        // No flip id means the coin open, flag 1; the result dialog gets 10 s.
        boolean coin = TextUtils.isEmpty(flipId);
        App.retrofit.create(DollService.class).reqOpenFlipCard(room.dollId, flipId, coin ? 1 : 0).enqueue(new Tcallback<BaseEntity<FlipCardJCInfo>>() {
            @Override
            public void onCallback(BaseEntity<FlipCardJCInfo> info, int code) {
                if (code > 0) {
                    showFlipCardResultDialog(info.data, 10, tradingCatch);
                }
            }
        });
    }

    private void refreshAudienceAvatars() {
        ImageView[] ivs = new ImageView[]{ivAudience1, ivAudience2, ivAudience3};
        for (int i = 0; i < 3; i++) {
            // size - 1 >= i: with two viewers, slots 0 and 1 show and slot 2 is hidden.
            if (audienceList.size() - 1 >= i) {
                ivs[i].setVisibility(View.VISIBLE);
                // A missing avatar shows the default drawable.
                if (TextUtils.isEmpty(audienceList.get(i).getAvatar())) {
                    ivs[i].setImageResource(R.drawable.a2a);
                } else {
                    ImageUtil.loadImg(this, ivs[i], audienceList.get(i).getAvatar());
                }
            } else {
                ivs[i].setVisibility(View.GONE);
            }
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        timerRunning = false;
    }

    private void onSummonClick(int lotteryId, String name, View view) {
        // Summon confirm: sends the chosen put-doll request type and logs the title.
        reqPutDoll(lotteryId);
        LogService.writeLog(getContext(), "召唤" + name + "弹窗：点击召唤小哥哥");
    }

    private void openLottery2(int tradingCatch) {
        App.retrofit.create(DollService.class).openLottery(enterRoomInfo.roomInfo.dollId).enqueue(new Tcallback<BaseEntity<GameResultIq.ExtraDoll>>() {
            @Override
            public void onCallback(BaseEntity<GameResultIq.ExtraDoll> extraDollBaseEntity, int code) {
                if (code > 0) {
                    GameResultIq.ExtraDoll data;//额外掉落的礼物
                    // The reply lacks the doll id, so it is filled from the room before showing;
                    // the dialog gets 10 s.
                    extraDollBaseEntity.data.dollId = enterRoomInfo.roomInfo.dollId;
                    showFsResultDialog(data = extraDollBaseEntity.data, 10, tradingCatch);
                }
            }
        });
    }

    private void updateCatchButton(boolean enable) {
        // A detached fragment has no resources for the colours below.
        if(isDetached()){
            return;
        }
        if (rlCatchDoll != null) {
            int enableRes = R.drawable.ps;
            int disableRes = R.drawable.pu;
            // videoType 3 rooms use a second pair of enabled and disabled drawables.
            if (room.videoType == 3) {
                enableRes = R.drawable.pt;
                disableRes = R.drawable.pv;
            }

            if (enable) {
                show(tvThisPay);
                // The price label colour follows the state only in roomType > 0 rooms; disabling
                // leaves the label visible.
                if (enterRoomInfo.roomInfo.roomType > 0) {
                    tvThisPay.setTextColor(getResources().getColor(R.color.au));
                }
            } else {
                if (enterRoomInfo.roomInfo.roomType > 0) {
                    tvThisPay.setTextColor(getResources().getColor(R.color.k0));
                }
            }
            rlCatchDoll.setImageResource(enable ? enableRes : disableRes);
            rlCatchDoll.setEnabled(enable);
        }
    }

    private void updateRoomBackground() {
        int defBgRes = R.drawable.s1;
        int defIvBgRes = R.drawable.s2;
        int defIvRoomRes = R.drawable.sk;

        // catchType 6 swaps all three drawables and also fetches the recommendations used in its
        // result dialogs.
        if (room.catchType == 6) {
            defBgRes = R.drawable.po;
            defIvBgRes = R.drawable.pw;
            defIvRoomRes = R.drawable.q_;
            loadRecommendData();
        }

        // videoType 3 leaves the activity background and ivBg unchanged.
        if (room.videoType == 3) {
            defIvRoomRes = R.drawable.sl;
        } else {
            ((WaWaLiveRoomActivity) fragmentActivity).base.setBackgroundResource(defBgRes);
            if (ivBg != null) {
                ivBg.setImageResource(defIvBgRes);
            }
        }
        ivRoom.setImageResource(defIvRoomRes);
    }

    private void onBajiResult(Boolean aBoolean) {
        // Handles only the first TRUE: removes the observer, clears shouldWait so
        // showBajiQueryDialog does not skip, and shows the query dialog with -1 as its time.
        if (aBoolean) {
            LogUtil.d("Query0");
            bajiQueryResult.removeObservers(this);
            bajiResultInfo.shouldWait = false;
            showBajiQueryDialog(-1L);
        }
    }

    private void resetPanels() {
        // Shows the start panel and hides the begin text.
        updateGameState(true);
        updateBeginText(false);
    }

    private void refreshShangChiGroups() {
        if (enterRoomInfo.roomInfo.catchType == 6) {
            App.retrofit.create(DollService.class).reqShangChiV2(enterRoomInfo.roomInfo.machineId, enterRoomInfo.roomInfo.rename).enqueue(new Tcallback<BaseEntity<ShangChiGroupBean>>() {
                @Override
                public void onCallback(BaseEntity<ShangChiGroupBean> response, int code) {
                    // On failure the previous group data and views stay as they were.
                    if (code <= 0) {
                        return;
                    }
                    // Start from the first group before searching.
                    catchCount2 = 0;
                    // INVISIBLE keeps ivRoom's layout space while the pool views show.
                    ivRoom.setVisibility(View.INVISIBLE);
                    if (!mState.isPlaying()) {
                        show(ivRoomYfs, tvYfsCount, tvYfs);
                    }
                    jackpotPreviewList = response.data.lotteryPoolVos;

                    if (jackpotPreviewList == null || jackpotPreviewList.isEmpty()) {
                        return;
                    }

                    // Finds the group whose lotteryId is the current doll; when none matches,
                    // index 0 is used.
                    for (int i = 0; i < jackpotPreviewList.size(); i++) {
                        JackpotPreviewDetailBean jPreBean = jackpotPreviewList.get(i);
                        if (TextUtils.equals(enterRoomInfo.roomInfo.dollId, jPreBean.lotteryId)) {
                            catchCount2 = i;
                            break;
                        }
                    }
                    JackpotPreviewDetailBean jackpotPreviewBean = jackpotPreviewList.get(catchCount2);
                    int pageSize = catchCount2 + 1;
                    // One-based position over the group count: index 2 of 5 gives "3/5".
                    tvYfs.setText(String.format("%d/%d", pageSize, jackpotPreviewList.size()));
                    tvYfsCount.setText(String.format("奖品数量：%d/%d", jackpotPreviewBean.leftNum, jackpotPreviewBean.poolNum));

                    // The header entry now names the set, e.g. the room name followed by "第3/5套".
                    lastHit.dollname = String.format("%s 第%d/%d套", room.name, pageSize, jackpotPreviewList.size());
                    headFlipAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void showDiscardDialog() {
        // Cancel gives up the machine through closeHoldMachineDialog; the other button only closes
        // this dialog.
        MessageDialog.newCleanIns().setMsg("余额不足了，确定要放弃霸机充值机会吗？")
                .setButton("放弃并下机", "继续霸机充值")
                .showClose(false)
                .setOnCancelListener(this::closeHoldMachineDialog)
                .showAllowingLoss(getChildFragmentManager(), null);
    }

    private void queryRoomChipCount(boolean enableShakeChip) {
        // Only catchType 7 rooms count chips.
        if (room.catchType == 7) {
            App.retrofit.create(DollService.class).reqRoomChipCount(enterRoomInfo.roomInfo.dollId)
                    .enqueue(new Tcallback<BaseEntity<RoomChipInfo>>() {
                        @Override
                        public void onCallback(BaseEntity<RoomChipInfo> roomChipInfoBaseEntity, int code) {
                            if (code > 0) {
                                show(clChip);
                                int nowNum = roomChipInfoBaseEntity.data.getFragmentNum();
                                int allNum = roomChipInfoBaseEntity.data.getTotal();
                                tvChipCount.setText(String.format("%d/%d", nowNum, allNum));
                                // A complete set starts the repeating wobble unless the star
                                // animation already runs. An incomplete set stops any star loop
                                // and wobbles a few times only when asked.
                                if (nowNum >= allNum) {
                                    if (lottieChipStar.isAnimating()) {
                                    } else {
                                        restartChipShake();
                                    }
                                } else {
                                    if (lottieChipStar.isAnimating()) {
                                        stopChipStarAnimation();
                                    }
                                    if (enableShakeChip) {
                                        shakeChipWithStar();
                                    }
                                }
                            }
                        }
                    });
        }
    }

    private void clearRestartRunner() {

        // Drops every task of the shared restart runner and hides the ready dialog, which also
        // clears gameReady.
        App.restartGameRunner.clear();
        updateReadyDialog(false, 0L);

    }

    private void dismissAllDialogs() {
        if (resultDialog != null) {
            // Each listener set through setOnDismissListening is cleared first so these dismissals
            // do not run it.
            resultDialog.setOnDismissListening(null);
            resultDialog.dismissAllowingStateLoss();
            resultDialog = null;
        }

        if (fanShangSuccessDialog != null) {
            fanShangSuccessDialog.setOnDismissListening(null);
            fanShangSuccessDialog.dismissAllowingStateLoss();
            fanShangSuccessDialog = null;
        }

        if (fanSuccessFailDialog != null) {
            fanSuccessFailDialog.setOnDismissListening(null);
            fanSuccessFailDialog.dismissAllowingStateLoss();
            fanSuccessFailDialog = null;
        }

        if (secondaryDialog != null) {
            secondaryDialog.setOnDismissListening(null);
            secondaryDialog.dismissAllowingStateLoss();
            secondaryDialog = null;
        }

        if (pictureSureDialog != null) {
            pictureSureDialog.dismissAllowingStateLoss();
        }

        if (pictureCatchDialog != null) {
            pictureCatchDialog.dismissAllowingStateLoss();
        }

        if (flipCardResultDialog != null) {
            flipCardResultDialog.dismissAllowingStateLoss();
        }

        // Removes by tag as well, catching a "success" or "fail" dialog that no field holds.
        Fragment successFragment = getChildFragmentManager().findFragmentByTag("success");
        if (successFragment != null) {
            getChildFragmentManager().beginTransaction().remove(successFragment).commitAllowingStateLoss();
            LogUtil.dx("successDialog再次移除一遍");
        }

        Fragment failFragment = getChildFragmentManager().findFragmentByTag("fail");
        if (failFragment != null) {
            getChildFragmentManager().beginTransaction().remove(failFragment).commitAllowingStateLoss();
            LogUtil.dx("failDialog再次移除一遍");
        }

    }

    private void showChooseDollDialog(View view) {
        ChooseDollDialog.newInstance(true, catchId, enterRoomInfo.roomInfo.dollId, enterRoomInfo).showAllowingLoss(getChildFragmentManager(), null);
    }

    private AdServiceInfo.AdServiceInnerInfo adInfo;
    private int lastTouchViewId;

    private void showPopWindow() {


        popWindow = new CustomPopWindow.PopupWindowBuilder(fragmentActivity)
                .setView(R.layout.mg)
                //焦点
                .setFocusable(false)
                .create();
        // Anchored under the progress background, shifted right by its left edge plus a quarter of
        // the front image width and 2 dp down.
        popWindow.showAsDropDown(ivBaojiaBack, ivBaojiaBack.getLeft() + ivBaojiaFront.getWidth() / 4, UIUtil.dip2px(App.mContext, 2));

    }

    private void quitRoom(View view) {
        giveUpForNull();
        fragmentActivity.finish();
    }

    private void resendStartGame() {
        // Rebuilds the StartNew iq of startGame without touching gameReady, the status or the
        // dialogs.
        LogService.writeLogx("开始时游戏超时,重发一次StartGame");
        String machineId = enterRoomInfo.roomInfo.machineId;
        // Without a machine id there is no target address.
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
        // true schedules checkPlayingRunnable after leftTime; false clears gameReady and removes
        // that check.
        if (ready) {
            scheduleRestartTask(leftTime);
        } else {
            gameReady = false;
            cancelRestartTask();
        }

        // The runner is updated above even when the fragment is no longer added; only the dialog
        // work needs it.
        if (!isAdded()) return;

        String dialogTag = "ready";
        DialogFragment appealFragment = (DialogFragment) getChildFragmentManager().findFragmentByTag(dialogTag);

        // Tag "ready" keeps it to one instance: added only when absent, dismissed only when
        // present.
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
        waWaListInfo.autoStart = true;

        WaWaLiveRoomActivity.start(fragmentActivity, waWaListInfo);
    }

    private void dismissDialogs() {
        // The hold dialog only has its countdown stopped and its field dropped; the box-buy dialog
        // is dismissed.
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
        // Confirm action of the end-game prompt; ignored while a round is playing.
        if (mState.isPlaying()) return;

        requestGiveUp();
    }

    private void resetBajiState() {
        // Clears the order and both flags, so the next showBajiQueryDialog dismisses instead of
        // showing.
        bajiResultInfo.bajiOrderId = null;
        bajiResultInfo.shouldWait = false;
        bajiResultInfo.needRectify = false;

        bajiQueryDialog = null;
    }

    private void dismissTaggedDialogs() {
        // Same tag onViewClicked uses when it shows AppealDialog.
        String excessDialog = AppealDialog.class.getSimpleName();
        ExposedDialogFragment df = (ExposedDialogFragment) getChildFragmentManager().findFragmentByTag(excessDialog);
        if (df != null && df.isVisible()) {
            df.dismissAllowingStateLoss();
        }

        // "PUT" is the tag showPutDollDialog uses for its confirm dialog.
        Fragment monitorDialog = getChildFragmentManager().findFragmentByTag("PUT");
        if (monitorDialog instanceof MessageDialog) {
            ((MessageDialog) monitorDialog).dismissAllowingStateLoss();
        }
    }

    private void resetToIdle() {
        // Shows the start panel, enables the catch button and hides the player avatar views.
        mState.setStatus(GameState.GameStatus.IDLE);
        updateGameState(true);
        updateCatchButton(true);
        tvBeginText.setText("30S");
        hide(tvBeginText, tvCatchCount);
        updatePlayingState(false, "");
    }

    // 开始抓娃娃
    private void onStartGameClick() {
        // While fullScreen is set, a start tap only re-enables scrolling and shows a toast.
        if (fullScreen) {
            setCanScroll(true);
            if (isAdded()) {
                ToastUtil.showToast(getActivity(), App.mContext.getString(R.string.ik));
            }
            return;
        }

        // Ignores taps within 1000 ms of the last. Only an idle state sends a start, but the click
        // sound plays either way.
        if (!NoFastClickUtils.isFastClickNoDelay(1000)) {
            if (mState.isIdle()) {
                LogService.writeLog(App.mContext, "点击了开始游戏按钮,准备开始游戏....");
                // 10 is the restart delay passed on to updateReadyDialog.
                startGame(10);
            }
            playSound(0);
        }
    }

    /**
     * 进房 60 秒后（消息 1040）：还没开始玩且余额不够一局时，提示新人快捷充值
     */
    private void handleScheduledTask() {
        checkInsufficientBalance();
    }

    /**
     * 进房时先把余额显示出来，房间状态随后由 showEnterRoom 恢复
     */
    private void refreshRoomState() {
        tvYue.setText(App.myAccount.data.amount);
    }

    /**
     * 从后台回到房间：不在自己的一局里时重新进房，刷新房间状态
     */
    private void refreshOnResume(boolean force) {
        // A fresh entry request is sent unless this user's own round is still running.
        if (force || !mState.isWholePlaying()) {
            requestEnterRoom();
        }
    }

    /**
     * 1317 不可玩：页面还在时提示机器下线
     */
    private void showMachineOfflineDialogSafe() {
        if (isAdded() && !fragmentActivity.isFinishing()) {
            showMachineOfflineDialog();
        }
    }

    /**
     * 536 霸机恢复：直接回到霸机购买框，带剩余时间
     */
    private void startBoxBaji(long leftTime) {
        // A new record starts with 1, the first code uploadBajiLog sends.
        MyContext.bajiRecord.clear();
        MyContext.bajiRecord.add(1);
        mState.setStatus(GameState.GameStatus.BAJI);
        showBoxBuy(leftTime);
    }

    /**
     * 结果弹窗"炫耀战绩"：生成分享卡片后分享
     */
    private void handleRightBtnAction() {
        // A null frameView means the card was not built: hideRunnable runs here on the main thread
        // and posts its view setup to handler. shareScreenshot is posted after it on the same
        // queue, so the setup runs first.
        if (frameView == null) {
            hideRunnable.run();
        }
        handler.post(this::shareScreenshot);
    }

    private void startBaji(long delay) {
        // An open hold dialog means this flow is already under way.
        if (holdMachineDialog != null) return;
        MyContext.bajiRecord.clear();
        MyContext.bajiRecord.add(1);
        mState.setStatus(GameState.GameStatus.BAJI);
        showBoxBuy(delay);
    }

    private void shakeChipWithStar() {

        // 800 ms wobble. Each end increments chipStarPlayCount, plays the star if idle and queues
        // another wobble 2 s later, until the count passes 2.
        ObjectAnimator animator = ObjectAnimator.ofFloat(clChip,
                View.ROTATION, 0, 25, -25, 15, -10, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                chipStarPlayCount++;
                if (chipStarPlayCount > 2) {
                    lottieChipStar.cancelAnimation();
                    return;
                }

                if (!lottieChipStar.isAnimating()) {
                    lottieChipStar.playAnimation();
                }
                handler.postDelayed(WaWaFragment.this::shakeChipWithStar, 2000);

            }
        });

        animator.setDuration(800);
        animator.start();
    }

    private void resetBjValue() {
        // Hides the value: "?" as text and the clip at 5000 of 10000, half full.
        tvBjValue.setText("?");
        bjValueClip.setLevel(5000);
    }

    private void closeRoomActivity(View view) {
        // Marks the doll change on the activity before closing it.
        liveRoomActivity.dollChangePending = true;
        liveRoomActivity.finish();
    }

    private void uploadBajiLog() {
        final List<Integer> bajiResult = MyContext.bajiRecord;
        // Nothing recorded, nothing to send.
        if (bajiResult == null || bajiResult.isEmpty()) return;

        StringBuffer buffer = new StringBuffer();
        // Joins the codes with commas, e.g. [1, -5] becomes "1,-5".
        for (int i = 0; i < MyContext.bajiRecord.size(); i++) {
            String bajiResultCode = "" + String.valueOf(MyContext.bajiRecord.get(i));
            buffer.append(bajiResultCode);
            if (i != MyContext.bajiRecord.size() - 1)
                buffer.append(",");
        }
        String record = buffer.toString();
        // Any of -2, -4, -5 or -6 in the record shows the timeout dialog before the upload.
        if (MyContext.bajiRecord.contains(-2) || MyContext.bajiRecord.contains(-4)
                || MyContext.bajiRecord.contains(-5) || MyContext.bajiRecord.contains(-6)) {
            showHoldMachineTimeOut();
        }


        String flowKey = currentFlow;
        // The upload needs the round's flow; the record is cleared either way.
        if (!TextUtils.isEmpty(flowKey)) {
            App.retrofit.create(DollService.class).sendHoldMachineLog(flowKey, record).enqueue(new Tcallback<BaseEntity<Data>>() {
                @Override
                public void onCallback(BaseEntity<Data> t, int resultCode) {
                }
            }.acceptNullData(true));
        }
        MyContext.bajiRecord.clear();
    }

    private void restartChipShake() {
        // Same 800 ms wobble as shakeChipWithStar but endless: each end posts 10001, which calls
        // this again 2 s later, until stopChipStarAnimation removes that message.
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
        // scrapeEnd control iq for the current flow; the ControlIq echo of it makes the handler
        // schedule the next start.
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
            // Warms Glide's cache; nothing is kept here.
            Glide.with(this)
                    .load(APPUtils.getImgUrl(url))
                    .preload();
        }
    }

    private void showInputCardAgain(boolean isCharge, DialogInterface dialog) {
        // Dismiss handler of the card dialog. Zero time left opens the second card dialog once and
        // gives up the machine; any time left starts the idle countdown with those seconds.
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
        // Cleared last, so a new card dialog can open.
        inputCardDialog = null;

    }

    private void setCanScroll(boolean canScroll) {
        // Only videoType 0 screens scroll; turning scrolling off also scrolls back to the top.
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
        // Keyboard shown: lift the chat bar by the keyboard height at once and show the cover view
        // whose click closes the chat. Hidden: drop the bar back, hide both and hide the
        // navigation bar.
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
        // Checks run in order: empty text, mute, sensitive words, then a 2 s gap since the last
        // send.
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
        // E.g. a send 1.5 s after the last is refused; one 2.5 s after passes and resets the
        // clock.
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
        // Time and view of the release feed onTouch's 10 ms repeat guard.
        lastTickTime = SystemClock.elapsedRealtime();
        lastTouchViewId = view.getId();
        setViewPressed(view, 1);

        // No ButtonRelease is sent while buttonAction is "Catch".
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
                        // Only code 200 counts as success here, not any positive code.
                        if (resultCode == 200) {
                            ToastUtil.show("截图成功，已提交");
                        }
                    }
                }.acceptNullData(true));
    }

    private void clickJtIfUnselected() {
        // performClick runs the view's click handling, the same as a tap.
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
                // On failure only code 8007 is shown, and it hides the cooldown clock.
                if (getContext() == null || resultCode <= 0) {
                    if (t.code == 8007) {
                        ToastUtil.show(t.msg);
                        hide(clockFrame);
                    }
                    return;
                }

                ToastUtil.show(t.msg);
                // Types 1 and 2 use up the one-time put and hide the clock; 3 restarts the
                // cooldown clock from its limit; 5 resets the left time and redraws the clock.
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
        // Logs type 28, gives up and offers a recharge with the quick options when they are
        // loaded.
        sendGameLog(28, "");
        requestGiveUp();
        showRechargeDialog(true);
    }

    private void setWelfareVisible(boolean isLogin) {
        // The tag remembers a user close: a false tag keeps the bar hidden, a missing tag shows it
        // and records true.
        if (isLogin && adInfo != null) {
            Object tag = clWelfare.getTag();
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

    /**
     * 发送放弃游戏请求
     */
    private void requestGiveUp() {
        // Local order ids and round info are cleared before the request is sent.
        bajiResultInfo.tempOrderId.clear();
        clearGameState();
        App.retrofit.create(DollService.class)
                .giveUp(room.machineId)
                .enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<GiveUpKeepEntity> t, int resultCode) {
                        // handleComeAgain runs only on success; the catch UI below is reset in
                        // both cases.
                        if (resultCode > 0) handleComeAgain(t.data);

                        // tvSureTips exists only in some layouts; its presence gates this reset.
                        if (tvSureTips != null) {
                            if (ivJt.isSelected())
                                ivJt.performClick();
                            resetCatchUi();
                            rlCatchDoll.setEnabled(true);
                        }
                    }
                }.acceptNullData(true).showToast(false));
    }


    // 抓娃娃文字动画
	private void showResultAnimation(boolean success, String nick, String id) {

		Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.aa);
		// 1 to 3, picking one of three texts and backgrounds.
		int random = new Random().nextInt(3) + 1;
		int back;

		// A given nickname is masked by hideUserNick; back records whether there was one.
		if (!TextUtils.isEmpty(nick)) {
			nick = APPUtils.hideUserNick(id, nick);
			back = 1;
		} else {
			back = 0;
		}

		int img = R.drawable.a5b;
		// Success uses the nickname only in variants 2 and 3; with no nickname both fall back to
		// variant 1's text and the default background.
		if (success) {
			switch (random) {
				case 1:
					roomCode = App.mContext.getString(R.string.c9);
					break;
				case 2:
					if (back != 0) {
						img = R.drawable.a5d;
						roomCode = App.mContext.getString(R.string.c_, nick);
					} else {
						roomCode = App.mContext.getString(R.string.c9);
					}
					break;
				case 3:
					if (!TextUtils.isEmpty(nick)) {
						img = R.drawable.a5g;
						roomCode = App.mContext.getString(R.string.ca, nick);
					} else {
						roomCode = App.mContext.getString(R.string.c9);
					}
					break;
			}

			tvAnimation.setText(roomCode);
		} else {
			switch (random) {
				case 1:
					img = R.drawable.a5c;
					loseText = App.mContext.getString(R.string.c1);
					break;
				case 2:
					img = R.drawable.a5f;
					loseText = App.mContext.getString(R.string.c2);
					break;
				case 3:
					img = R.drawable.a5e;
					loseText = App.mContext.getString(R.string.c3);
					break;
			}

			tvAnimation.setText(loseText);
		}
		tvAnimation.setBackgroundResource(img);
	    tvAnimation.startAnimation(animation);
	}

    // 加载图片到缓存
    private class RedpackLoader extends SimpleTarget<Bitmap> {

        /**
         * Chooses the cache: true fills bitmapCache, false avatarBitmapCache.
         */
        private boolean isLeft;
        /**
         * Cache key; must be set before the load completes.
         */
        private String imageUri;

        RedpackLoader(boolean isLeft) {
            this.isLeft = isLeft;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            if (isLeft) {
                bitmapCache.put(imageUri, resource);
            } else {
                avatarBitmapCache.put(imageUri, resource);
            }
        }

        public void setImageUri(String imageUri) {
            this.imageUri = imageUri;
        }
    }

    /**
     * 继续游戏
     */
    private void continueNextRound() {
        // Next round with a restart delay of 10.
        LogService.writeLog(App.mContext, "继续游戏下一局");
        startGame(10L);
    }

    private void onLiveRoomConfirm(Object tag, CompatDialogK.ChooseCode code) {
        if (code == CompatDialogK.ChooseCode.OK) {
            onStartGameClick();

            // Stores the confirm time in seconds under the key showComplianceDialog reads.
            MMKV.defaultMMKV().encode(App.myAccount.data.userId + "liveRoom" + enterRoomInfo.roomInfo.catchType, "" + (System.currentTimeMillis() / 1000L));
        }
    }

    private void showFlipCardDialog(int src, int targetDollId) {
        // Single instance; its dismiss listener clears the field.
        if (flipCardDialog == null) {
            flipCardDialog = FlipCardDialog.newInstance(enterRoomInfo.roomInfo, src, targetDollId);
            flipCardDialog.setOnDismissListening(di -> onFlipCardDialogDismiss(di));
            flipCardDialog.showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    private void showSoldOutDialog() {
        // Shown once per fragment; its button closes the room activity.
        if (confirmMessageDialog == null) {
            confirmMessageDialog = MessageDialog.newInstance();
            confirmMessageDialog
                    .setTitle("当前商品已售罄，请退出房间重新选择~")
                    .hideNegButton()
                    .setButton("", "知道了")
                    .setOnClickListener(view -> closeRoomActivity(view))
                    .showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    private void applyFlipCardDoll() {
        if (flipCardInfo != null) {
            // Switch to the doll from flipCardInfo and re-enter the room to load it.
            room.dollId = flipCardInfo.getDollId();
            requestEnterRoom();
        }
    }

    // 切换背景音乐
    private void updateMusicState() {
        // Persists the choice per user and mirrors it into App.isSound, which playBgMusic checks.
        ivMusic.setSelected(musicEnabled);
        MMKV.defaultMMKV().encode(App.myAccount.data.userId + "wwj_music", musicEnabled);

        App.isSound = musicEnabled;
        if (App.isSound) {
            // Resumes a paused player; otherwise playBgMusic loads a track.
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            } else {
        	    playBgMusic();
            }
        } else {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    // 展开/收起公告
    private void toggleAnnounce() {
        // Selected expands the notice, unselected retracts it.
        if (ivAddressButton.isSelected()) {
            tvAnnounce.expand();
        } else {
            tvAnnounce.retract();
        }
    }

    /**
     * 多款式商品标签显示
     *
     * @param visible 是否显示
     */
    private void setStyleVisible(boolean visible) {
        if (tvStyleNo == null) return;
        // Applies to both views; the texts show the style count, e.g. 4 gives "4" and "4款任你选".
        tvStyleNo.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvStyleBubble.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvStyleNo.setText("" + room.mixDollNum);
        tvStyleBubble.setText(room.mixDollNum + "款任你选");
    }

    // 底部聊天条显示
    private void setChatVisible(boolean visible) {
	    // Only roomType > 0 rooms have the chat bar.
	    if (enterRoomInfo.roomInfo.roomType <= 0) {
	        return;
        }
        if (visible) {
            show(clChatBottom);
            showSoftInput2(editMessage);
        } else {
            hide(clChatBottom);
            APPUtils.hideInputMethod(fragmentActivity, editMessage);
        }
    }

	// 放弃游戏并显示机器故障或离线弹窗
	private void resolveEnterRoom(String data1, String data2) {
		// Gives up first; with both ids present a replacement machine is offered, otherwise the
		// offline notice shows.
		giveUpForNull();
		if (!TextUtils.isEmpty(data1) && !TextUtils.isEmpty(data2)) {
			showMachineFaultDialog(data1, data2);
		} else {
			showMachineOfflineDialog();
		}
	}

    private void showHoldMachineTimeOut() {
        // Closes the query dialog; while a start click is in progress nothing else is shown.
        if (bajiQueryDialog != null) {
            bajiQueryDialog.dismissAllowingStateLoss();
        }
        if (mState.isClickStarting()) {
            return;
        }
        DialogUtils.showHoldMachineTimeOutDialog((FragmentActivity) fragmentActivity);
        sendGameLog(25, "");
        // -5 is added unless -4 is already in the record.
        if (!MyContext.bajiRecord.contains(-4)) {
            MyContext.bajiRecord.add(-5);
        }
    }

    /**
     * 处理八爪订单，订单存在且剩余时间不超过30秒时查询结果，否则继续等待
     */
    private void handleBajiOrder(int type, String bajiOrderId, long leftTime) {
        // The comma list of order ids becomes tempOrderId, in order and without duplicates. With
        // an order and leftTime 20 the query dialog shows with 20. With an order and 45,
        // shouldWait is set and the hold flow gets 15. With no order the full leftTime goes to the
        // hold flow.
        boolean empty = TextUtils.isEmpty(bajiOrderId);
        bajiResultInfo.bajiOrderId = bajiOrderId;
        if (!TextUtils.isEmpty(bajiOrderId)) {
            List<String> list = Arrays.asList(bajiOrderId.split(","));
            bajiResultInfo.tempOrderId = new LinkedHashSet<>(list);
        }
        if (!empty && leftTime <= 30L) {
            showBajiQueryDialog(leftTime);
        } else {
            bajiResultInfo.shouldWait = true;
            if (!empty) {
                leftTime -= 30L;
            }
            // 536 uses startBoxBaji, which opens the box dialog even when a hold dialog is set;
            // other types use startBaji.
            if (type == 536) {
                startBoxBaji(leftTime);
            } else {
                startBaji(leftTime);
            }
        }
    }

    // 展开购买盒蛋商品页面
	private void showBoxBuy(long systime) {
		// 弹出购买界面
		if (showBoxBuyDialog == null) {
			showBoxBuyDialog = ShowBoxBuyDialog.newInstance(purchaseList, room.machineId);
			// A positive time restores the dialog's countdown.
			if (systime > 0) {
				showBoxBuyDialog.setRestoreTime(systime);
			}
			// An existing order id tells the dialog the order already went through.
			showBoxBuyDialog.setOrderSuccess(!TextUtils.isEmpty(bajiResultInfo.bajiOrderId));
			showBoxBuyDialog.setOnDismissListening(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// Cleared on dismiss so a later call can open it again.
					showBoxBuyDialog = null;
				}
			}).showAllowingLoss(getChildFragmentManager(), "showbox");
			// Triggers onBajiResult, which shows the order query dialog once.
			bajiQueryResult.setValue(Boolean.TRUE);
		} else {
			// Already open: only clear shouldWait so the next showBajiQueryDialog is not skipped.
			bajiResultInfo.shouldWait = false;
		}
	}

    /**
     * 显示八爪保留界面
     */
	private void showBajiHoldDialog() {
		if (holdMachineDialog == null) {
			// Starts a fresh record and moves the status to BAJI.
			bajiStartTime = System.currentTimeMillis();
			MyContext.bajiRecord.clear();
			mState.setStatus(GameState.GameStatus.BAJI);
			holdMachineDialog = DialogUtils.showHoldMachineDialog((FragmentActivity) fragmentActivity, new IDialogOnClickListener() {
				@Override
				public void onClick(DialogFragment dialogFragment, int position) {
					// Button 0 opens the box-buy dialog and closes this one; buttons 1 and 2 ask
					// whether to give up.
					if (position == 0) {
						showBoxBuy(0L);
						dialogFragment.dismissAllowingStateLoss();
					} else if (position == 1 || position == 2) {
						showDiscardDialog();
					}
				}
			});
		}
	}

    /**
     * 显示保留八爪成功界面
     */
	private void showHoldMachineSuccess(int time) {
	    if (bajiQueryDialog != null) {
	        bajiQueryDialog.dismissAllowingStateLoss();
        }
        if (smallBajiDialog != null) {
	        smallBajiDialog.dismissAllowingStateLoss();
        }
        // BAJIRESULT makes a later showEnterRoom in status 7 return early instead of querying
        // again.
        mState.setStatus(GameState.GameStatus.BAJIRESULT);
        dismissDialogs();
        // tempOrderId must be non-null here; it is filled only in handleBajiOrder when an order
        // id exists.
        bajiResultInfo.tempOrderId.clear();
        // time is in seconds and the countdown in ms: 30 becomes 30000.
        if (holdMachineDialog2 == null) {
            sendGameLog(24, "");
            holdMachineDialog2 = DialogUtils.showHoldMachineSuccessDialog(getActivity(), new TimerParams(time * 1000L, 1000L, ""), new IDialogOnClickListener() {
                @Override
                public void onClick(DialogFragment dialogFragment, int position) {
                    // Position 0 continues with a new round; others log type 26 and give up. The
                    // countdown is stopped before the dismiss either way.
                    if (position == 0) {
                        continueNextRound();
                    } else {
                        sendGameLog(26, "");
                        requestGiveUp();
                    }
                    ((HoldMachineDialog) dialogFragment).stopCountDown();
                    dialogFragment.dismissAllowingStateLoss();
                }
            });
            holdMachineDialog2.setOnDismissListening(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    holdMachineDialog2 = null;
                }
            });
        }
    }

	/**
	 * 抓中结果弹窗
	 *
	 * @param resultInfo 返回信息
	 */
	private void showResultDialog(GameResultIq resultInfo) {
		playSound(3);
		// catchType "6" results use FanSuccessFailDialog with the recommendations; others use
		// SuccessFailDialog type 1 with the guarantee progress.
		if (TextUtils.equals(resultInfo.hit.catchType, "6")) {
			resultInfo.recommendInfoList = recommendInfoList;
			if (secondaryDialog == null && fragmentActivity != null) {

				secondaryDialog = FanSuccessFailDialog.newInstance(resultInfo, this);
				((FanSuccessFailDialog) secondaryDialog).setLeftTime(resultInfo.leftTime);

				secondaryDialog.showAllowingLoss(getChildFragmentManager(), "fail");
			}
		} else {
			if (secondaryDialog == null && fragmentActivity != null) {
				secondaryDialog = SuccessFailDialog.newInstance(1, this);
				((SuccessFailDialog) secondaryDialog).setDollImage(enterRoomInfo.roomInfo.icon);
				((SuccessFailDialog) secondaryDialog).setLeftTime(resultInfo.leftTime);

				((SuccessFailDialog) secondaryDialog).setTotalCatchCount(resultInfo.guaranteeCatch.totalTradingValue);
				((SuccessFailDialog) secondaryDialog).setCurCatchCount(resultInfo.guaranteeCatch.currentTradingValue);

				playSound(3);
			}

			secondaryDialog.showAllowingLoss(getChildFragmentManager(), "fail");
		}
	}

    /**
     * 翻赏成功弹窗
     */
    private void showFanShangSuccess(int leftTime, GameResultIq resultIq) {
		// Single instance, shown with the "success" tag that dismissAllDialogs also removes.
		if (fanShangSuccessDialog == null) {
			fanShangSuccessDialog = FanShangSuccessDialog.newInstance(resultIq);
			fanShangSuccessDialog.setLeftTime(leftTime);
			fanShangSuccessDialog.showAllowingLossFixed(fanShangSuccessDialog, getChildFragmentManager(), "success");
		}
    }

    // 预加载红包图片
    final void preloadRedpackImages() {
        // Needs an attached activity and a non-empty list from the red-packet config.
        if (getActivity() != null && !APPUtils.isListEmpty(MyContext.redpackConfig.redPackageList)) {
            for (RedPacketConfig.Bean bean : MyContext.redpackConfig.redPackageList) {
                RedpackLoader touchLoader = new RedpackLoader(true);
                int i = 0;
                RedpackLoader untouchLoader = new RedpackLoader(false);
                // Plain preload for the fixed images of each bean.
                preloadImages(bean.catch_img, bean.open_img_coin, bean.open_img_express, bean.open_img_charge, bean.open_img_vip,
                        bean.open_img_unreward);
                if (!TextUtils.isEmpty(bean.red_img_touch)) {
                    // Comma-separated URL list; each URL not yet cached gets its own loader.
                    for (String s : bean.red_img_touch.split(",")) {
                        if (bitmapCache.get(APPUtils.getImgUrl(s)) == null) {
                            touchLoader = new RedpackLoader(true);
                            touchLoader.setImageUri(APPUtils.getImgUrl(s));
                            Glide.with(this).asBitmap().load(APPUtils.getImgUrl(s)).into(touchLoader);
                        }
                    }
                }
                if (!TextUtils.isEmpty(bean.red_img_untouch)) {
                    String[] urls = bean.red_img_untouch.split(",");
                    int length = urls.length;
                    for (; i < length; i++) {
                        String s = urls[i];
                        if (avatarBitmapCache.get(APPUtils.getImgUrl(s)) == null) {
                            untouchLoader = new RedpackLoader(false);
                            untouchLoader.setImageUri(APPUtils.getImgUrl(s));
                            Glide.with(this).asBitmap().load(APPUtils.getImgUrl(s)).into(untouchLoader);
                        }
                    }
                }
            }
        }
    }
    //聊天界面是否展示
    private boolean chatShown;
    private int[] rewardIds;


    private void handleGameResult(GameResultIq resultIq) {
        // A guarantee catch (tradingCatch 1) counts as a win even when hit.ret is false.
        boolean hitSuccess = resultIq.hit.ret;
        boolean hasBaoJia = false;
        if (resultIq.guaranteeCatch.tradingCatch == 1) {
            hitSuccess = true;
            hasBaoJia = true;
        }

        if (hitSuccess) {
            // roomType > 0 rooms go straight to the card input dialog.
            if (room.roomType > 0) {
                showInputCardDialog(resultIq.leftTime, hasBaoJia);
                return;
            }

            isReconnecting = true;

            // Prepares chipImg for a later fly animation; the built-in drawable covers an empty
            // URL.
            if (TextUtils.isEmpty(chipImageUrl)) {
                chipImg.setImageResource(R.drawable.n8);
            } else {
                ImageUtil.loadInto(getContext(), chipImageUrl, chipImg);
            }

            boolean isLuckCard = TextUtils.equals(resultIq.hit.catchType, "9");
            boolean jackpotCard = TextUtils.equals(resultIq.hit.catchType, "6");
            LogUtil.dx("福袋/一番赏结果：" + JSON.toJSONString(resultIq));
            // catchType "9" results show LuckBagSuccessDialog once and stop there.
            if (isLuckCard) { //福袋
                if (resultDialog == null) {
                    resultDialog = LuckBagSuccessDialog.newInstance(resultIq, this);
                    resultDialog.showAllowingLoss(getChildFragmentManager(), "success");
                }
                return;
            }

            int catchType = room.catchType;
            if (catchType == 8 || jackpotCard) { //翻牌或一番赏
                int stage = resultIq.stage;
                int leftTime = resultIq.leftTime;
                // Stage 0 leaves the choice open. leftTime loses 10; under 3 skips the choice and
                // opens the prize now, else the countdown is capped at 15. E.g. 20 gives 10, 30
                // gives 15, 12 gives 2 and opens at once. A leftTime of 0 passes unchanged.
                if (stage == 0) {
                    if (leftTime > 0) {
                        leftTime -= 10;

                        if (leftTime < 3) { //直接跳结果
                            if (catchType == 8) { //翻牌
                                openFlipCard(null, resultIq.guaranteeCatch.tradingCatch);
                            } else { //一番赏
                                openLottery2(resultIq.guaranteeCatch.tradingCatch);
                            }
                            return;
                        }

                        leftTime = Math.min(leftTime, 15); //最大倒计时显示15秒
                    }

                    if (flipCardDialog != null) {
                        flipCardDialog.dismissAllowingStateLoss();
                    }

                    if (room.catchType == 8) {
                        showFlipCardDialog(leftTime, resultIq.guaranteeCatch.tradingCatch);
                    } else {
                        showFanShangSuccess(leftTime, resultIq);
                    }
                } else {
                    // Later stages already carry the outcome and show it with the server's
                    // leftTime.
                    if (enterRoomInfo.roomInfo.catchType == 8) {
                        showFlipCardResultDialog(resultIq.flipCardResultVo, leftTime, resultIq.guaranteeCatch.tradingCatch);
                    } else {
                        showFsResultDialog(resultIq.extraDoll, leftTime, resultIq.guaranteeCatch.tradingCatch);
                    }
                }
                return;
            }

            if (resultDialog == null && fragmentActivity != null) {
                int type = 0;
                // Dialog type: 2 for mixed rooms without auto select, 11 for a guarantee win, else
                // 0.
                if (room.isMix == 1 && room.roomAutoSelect == 0) {
                    type = 2;
                } else if (hasBaoJia) {
                    type = 11;
                }
                SuccessFailDialog successFailDialog = SuccessFailDialog.newInstance(type, this);
                resultDialog = successFailDialog;
                successFailDialog.setDollImage(resultIq.hit.dollicon);
                successFailDialog.setDollName(enterRoomInfo.roomInfo.name);
                successFailDialog.setCatchType(resultIq.hit.getCatchType());
                successFailDialog.setLeftTime(resultIq.leftTime);
                successFailDialog.setBaojia(hasBaoJia);
                playSound(4);
                resultDialog.showAllowingLoss(getChildFragmentManager(), "success");
            }
            return;
        }

        // While the machine-down tip is visible, a loss shows the plain result dialog and skips
        // the hold offers.
        boolean machineDown = tvMachineDownTip.getVisibility() == View.VISIBLE;
        if (machineDown) {
            showResultDialog(resultIq);
            return;
        }

        //没抓到
        switch (resultIq.hit.resultCode) {
            // 546 offers the small hold purchase with the result's leftTime, 536 the hold dialog,
            // any other code the result dialog.
            case 546:
                showSmallBaji(resultIq.leftTime);
                break;
            case 536:
                showBajiHoldDialog();
                break;
            default:
                showResultDialog(resultIq);
                break;
        }
    }

    private void jumpToNextRoom() {
        // Ignores taps while a jump or a start is pending.
        if (gameReady) return;
        gameReady = true;

        playSound(0); //跳下个房间的时候播放操作的音效
        ((WaWaLiveRoomActivity) fragmentActivity).showLoadingProgress();
        if (enterRoomInfo.roomInfo.catchType == 6) { //一番赏的进下一套
            if (jackpotPreviewList != null && !jackpotPreviewList.isEmpty()) {
                if (jackpotPreviewList.size() == 1) {
                    ToastUtil.show("当前只有一套，您已在此房间内");
                } else {
                    // Wraps around: with 5 sets at index 4, the next is index 0.
                    int nextIndex = (catchCount2 + 1) % jackpotPreviewList.size();
                    WaWaListInfo waWaListInfo = new WaWaListInfo();
                    waWaListInfo.roomId = enterRoomInfo.roomInfo.roomId;
                    waWaListInfo.dollId = jackpotPreviewList.get(nextIndex).lotteryId;
                    WaWaLiveRoomActivity.start(fragmentActivity, waWaListInfo);
                }
            }
            // The local jump ends here, clearing the guard and the spinner.
            finishNextRoomJump();
            return;
        }

        App.retrofit.create(DollService.class).jumpNextRoom(room.roomId)
                .enqueue(new Tcallback<BaseEntity<NextRoomInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<NextRoomInfo> entity, int id) {

                        ((WaWaLiveRoomActivity) fragmentActivity).dismissLoadingProgress();
                        // The guard is cleared whatever the reply.
                        gameReady = false;

                        if (id > 0) {
                            jumpNextRoomResult(entity);
                        }
                    }
                });
    }

    //结束跳转并重置状态
    private void finishNextRoomJump() {
        gameReady = false;
        ((WaWaLiveRoomActivity) fragmentActivity).dismissLoadingProgress();
    }

    //显示输入口令弹框
    private void showInputCardDialog(int leftTime, boolean hasBaoJia) {
        // The second card dialog is open; do not stack another.
        if (inputCardAgainDialog != null) {
            return;
        }
        if (inputCardDialog == null) {
            // A non-positive time falls back to 60.
            if (leftTime <= 0) {
                leftTime = 60;
            }

            // Selects ivJt first through a simulated click.
            clickJtIfUnselected();
            inputCardDialog = InputCardDialog.newInstance(enterRoomInfo.roomInfo.machineId, leftTime, currentFlow);
            inputCardDialog.setBaojia(hasBaoJia);
            inputCardDialog.setOnDismissListening(dialog -> showInputCardAgain(hasBaoJia, dialog))
                    .showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    private void checkInsufficientBalance() {
        if (room != null) {
            // Only before the status reaches PLAY, and only when the whole-number balance is below
            // the room price, e.g. 20 against 30.
            if (!mState.isAtLeast(GameState.GameStatus.PLAY) && Integer.parseInt(App.myAccount.data.amount) < Integer.parseInt(room.price)) {
                //余额不足
                String time = TransitionTime.formartTime(System.currentTimeMillis());
                // The key includes the user and today's formatted date, so the offer shows at most
                // once a day; requestNewUserQuickDialog writes false after showing.
                boolean showNet = MMKV.defaultMMKV().decodeBool("wawa_over_one_dialog" + Account.curUid() + time, true);
                if (showNet)
                    requestNewUserQuickDialog(time);
            }
        }
    }

    private void setViewsVisibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
                // Making clBottom1 visible re-syncs the catch button with the idle state.
                if (view == clBottom1 && visibility == View.VISIBLE) {
                    rlCatchDoll.setEnabled(mState.isIdle());
                }
            }
        }
    }

    private void showSoftInput2(EditText editText) {
        // Focus is requested before asking the input method to show.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        if (softInputHelper == null) {
            softInputHelper = new SoftInputHelper(liveRoomActivity);
            softInputHelper.setKeyboardListener((isShowing, heightDiff) -> setChatBottomShift(isShowing, heightDiff));
        }

        InputMethodManager imm = (InputMethodManager) App.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void showPictureDialog(boolean isShowCatch, int catchResult) {
        // true opens the catch dialog, false the confirm dialog, both with catchResult; each
        // exists once until its click callback clears the field.
        if (isShowCatch) {
            if (pictureCatchDialog == null) {
                pictureCatchDialog = PictureCatchDialog.newInstance(catchResult, this);
                pictureCatchDialog.setDialogClickListener(() -> clearPictureCatchDialog());
                pictureCatchDialog.showAllowingLoss(getChildFragmentManager(), null);
            }
        } else {
            if (pictureSureDialog == null) {
                pictureSureDialog = PictureSureDialog.newInstance(catchResult, this);
                pictureSureDialog.setDialogClickListener(() -> clearPictureSureDialog());
                pictureSureDialog.showAllowingLoss(getChildFragmentManager(), null);
            }
        }
    }

    private void handleGameStartResponse(GameStartSendIq iq) {
        // Handles a start reply whose type is not "result".
        if (!chatShown) {
            show(rvChat);
        }

        //点击开始中改为闲置
        if (mState.isClickStarting()) {
            mState.setStatus(GameState.GameStatus.IDLE);
        }

        updateGameState(true);

        GameStartError gameStartError = iq.error;
        // Back to the room stream; the panels, address bar and welfare bar return to their idle
        // state.
        switchLiveStream(false);
        updateAddressVisibility(true);

        setWelfareVisible(true);
        resetCatchUi();
        if (!chatShown) {
            show(rvChat);
        }

        // No error object: nothing more to report.
        if (gameStartError == null) {
            return;
        }

        // 506 gives up and offers a recharge, 546 the small hold offer with 60, 536 the hold
        // dialog, 1324 offers the doll named in query, 1317 shows the cannot-play and offline
        // dialogs, 1304 a replacement room, 1305 a fresh entry request.
        switch (gameStartError.code) {
            case 506:
                endGameAndGiveUp();
                break;
            case 546:
                showSmallBaji(60);
                break;
            case 536:
                showBajiHoldDialog();
                break;
            case 1324: {
                GameStartQuery query = iq.query;
                // Without the query there is no replacement doll to offer.
                if (query == null) return;

                // Marks the change notice as handled in the shared game state.
                MyContext.gameState.hasReceiveChangeDollIq = true;
                MessageDialog.newCleanIns()
                        .setMsg(String.format("娃娃都被带走了～\n不妨抓这个%s币%s", query.dollPrice, query.dollName))
                        .setButton("退出房间", "继续游戏")
                        .setTime(query.leftTime).showClose(false)
                        .setOnCancelListener(v -> quitRoom(v))
                        .setOnClickListener(v -> enterChangedRoom(iq, query, v))
                        .showAllowingLoss(getChildFragmentManager(), null);
                break;
            }
            case 1317:
                showCannotPlayDialog(); //显示不可游玩弹窗
                showMachineOfflineDialogSafe();
                break;
            case 1304: {
                GameStartQuery query = iq.query;
                resolveEnterRoom(query.changeRoomId, query.changeDollId);
                break;
            }
            case 1305:
                requestEnterRoom();
                break;

            default:
                // Other codes show the server message and log type 30; except for 1302, 1305 and
                // 1306 the machine is given up.
                if (isAdded()) {
                    ToastUtil.showToast(getActivity(), gameStartError.msg);
                    sendGameLog(30, gameStartError.msg);
                }

                if (gameStartError.code != 1302 && gameStartError.code != 1305 &&
                        gameStartError.code != 1306) {
                    giveUpForNull();
                }
                break;
        }
    }

    private void showMachineOfflineDialog() {
        // 6 s timer; both the close and the button finish the activity.
        MessageDialog.newCleanIns().setMsg("当前机器已下线，请选择其它娃娃机抓吧～")
                .setTime(6).setButton("", "我知道了").setButtonShow(true, false)
                .setOnCancelListener(v -> onCloseButtonClick(v))
                .setOnClickListener(v -> onExitButtonClick(v))
                .showAllowingLoss(getChildFragmentManager(), null);
    }

    //显示公告
    private void showAnnounce() {
        // An empty notice hides the address bar.
        if (!TextUtils.isEmpty(room.userAddrNotice)) {
            tvAnnounce.setText(room.userAddrNotice);
            //展开和收起
            tvAnnounce.post(() -> updateAnnounceLayout());
        } else {
            updateAddressVisibility(false);
        }
    }

    private void showMachineFaultDialog(String roomId, String dollId) {
        // 10 s timer; cancel leaves, confirm opens the replacement room with auto start.
        MessageDialog.newCleanIns()
                .setMsg("当前机器故障下线，已更换新机器，可继续抓娃娃～")
                .setTime(10).setButton("放弃并退出房间", "继续游戏")
                .setOnCancelListener(v -> onBackButtonClick(v))
                .setOnClickListener(v -> startRoomWithIds(roomId, dollId, v))
                .showAllowingLoss(getChildFragmentManager(), null);
    }

    private void showPutDollDialog() {
        String title = "摆娃娃";
        String msg = room.resetTip;
        int type;
        // Type choice: during one's round, a welfare put gives 5, a one-time put gives 1,
        // otherwise 3; outside it the type is 2 and a one-time put only changes the title.
        if (mState.isWholePlaying()) { //游戏中
            if (room.welfarePutDoll == 1) {
                msg = room.welfareTip;
                title = "福利摆娃娃";
                type = 5;
            } else if (room.isPutDoll == 2) {
                title = "游戏中一次性摆娃娃";
                type = 1;
            } else {
                type = 3;
            }
        } else {
            if (room.isPutDoll == 2) {
                title = "观众端一次性摆娃娃";
            }
            type = 2;
        }
        //抓取中直接请求摆娃娃
        if (mState.isAtLeast(GameState.GameStatus.CATCHING)) {
            // From CATCHING on the request goes out without a confirm dialog.
            reqPutDoll(type);
        } else {
            int finalType = type;
            String finalTitle = title;
            // Shown with the "PUT" tag that dismissTaggedDialogs removes when a result arrives.
            MessageDialog.newInstance(R.layout.fa)
                    .setType(MessageDialog.MessageType.SETDOLL)
                    .setImageTitle(R.drawable.yt).setImageSrc(R.drawable.kl)
                    .setMsg(msg).setOnClickListener(view -> onSummonClick(finalType, finalTitle, view))
                    .setOnCancelListener(v -> logCancelCall(finalTitle, v))
                    .show(getChildFragmentManager(), "PUT");
            LogService.writeLog(getContext(), "弹出召唤" + title + "弹窗");
        }
    }

    private void playSound(int index) {
        // Respects the per-user sound setting read in loadSoundSettings.
        if (!soundEnabled) {
            return;
        }
        if (effectPlayer == null) {
            effectPlayer = new MediaPlayer();
        }

        // index must be 0 to 4; call sites use 0 for taps, 1 for the catch, 2 for a round start, 3
        // for the result dialog and 4 for a win.
        String soundFile = operationSounds[index];
        AssetFileDescriptor afd = null;
        try {
            afd = App.mContext.getResources().getAssets().openFd(soundFile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (effectPlayer != null) {
            // Reset before a new source, so a new sound cuts off one still playing.
            effectPlayer.reset();
        }

        try {
            effectPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            effectPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Starts once async prepare ends; on completion the player is released and nulled, so
            // the next call builds a new one.
            effectPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    effectPlayer.start();
                }
            });
            effectPlayer.prepareAsync();
            effectPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //播放完后释放音频资源
                    effectPlayer.stop();
                    effectPlayer.release();
                    effectPlayer = null;
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCannotPlayDialog() {
        // Logs type 29, clears the shared live info and flags the change notice as handled before
        // closing any change dialog.
        sendGameLog(29, "");
        MyContext.gameState.clearLiveInfo();
        MyContext.gameState.hasReceiveChangeDollIq = true;
        if (((BaseActivity) fragmentActivity).nextDollChangeDialog != null) {
            ((BaseActivity) fragmentActivity).nextDollChangeDialog.dismissAllowingStateLoss();
        }
        ((BaseActivity) fragmentActivity).showReserveCannotPlayDialog(null, true, true);
    }

    //添加一条系统消息
    private void addSystemMessage() {
        // Local message from a string resource, added without notifying; showEnterRoom notifies
        // after the whole batch.
        Message message = new Message();
        message.message_id = APPUtils.getRandomCharAndNumr(8);
        message.body = getString(R.string.lk);
        message.nick = "";
        message.newstype = "system";
        message.type = "system";
        messageAdapter.addOnly(message);
    }

    private int[] pixels;

    /**
     * Same player rules as playSound, with the file picked at random from the high or final set.
     */
    private void playRandomVoice(boolean isHigh) {
        if (soundEnabled) {
            if (effectPlayer == null) effectPlayer = new MediaPlayer();
            Random random = new Random();
            int index = random.nextInt(isHigh ? highSounds.length : finalSoundNames.length);
            String name = isHigh ? highSounds[index] : finalSoundNames[index];
            AssetFileDescriptor afd = null;
            try {
                AssetManager assetManager = App.mContext.getResources().getAssets();
                afd = assetManager.openFd(name);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (effectPlayer != null) effectPlayer.reset();
            try {
                effectPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                        afd.getLength());
                afd.close();
                effectPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                effectPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        effectPlayer.start();
                    }
                });
                effectPlayer.prepareAsync();

                effectPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        effectPlayer.stop();
                        effectPlayer.release();
                        effectPlayer = null;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void shareScreenshot() {
        int width = frameView.getMeasuredWidth();
        int height = frameView.getMeasuredHeight();

        // Width capped at 750 px keeping aspect: 1080 x 1920 gives 750 x 1333 (1920 * 750 / 1080
        // in ints) at a scale of about 0.694; widths under 750 draw at scale 1.
        int reqSize = 750;
        if (width < reqSize) {
            reqSize = width;
        }
        int reqHeight = height * reqSize / width;

        Bitmap screenShot = Bitmap.createBitmap(reqSize, reqHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenShot);
        float ratio = reqSize == width ? 1 : (float) reqSize / width;
        canvas.scale(ratio, ratio);
        // frameView was laid out off-screen in hideRunnable, so draw renders it into the bitmap.
        frameView.draw(canvas);

        ShareDialog dialog = new ShareDialog(getContext(), screenShot);
        dialog.show(getChildFragmentManager(), "");
    }

    public static WaWaFragment newInstance(EnterRoomInfo mRoomInfo) {
        WaWaFragment fragment = new WaWaFragment();
        // setContentView and initData read enterRoomInfo, so the fragment is made here with it
        // set.
        fragment.enterRoomInfo = mRoomInfo;
        return fragment;
    }

    /**挂机倒计时,超时未点击继续抓则下机*/
    @SuppressLint("SetTextI18n")
    private void startIdleCountdown(long maxTime) {
        // maxTime is in seconds. The catch button stays enabled so the player can continue; the
        // idle panel shows the countdown.
        hide(ivRun, tvThisPay);
        this.rlCatchDoll.setEnabled(true);
        this.tvSureSecond.setText("" + maxTime);
        this.tvSureTips.setText("秒后不点击继续抓，将会下机");
        stGkDjs.setText(maxTime + "秒后不点击继续抓，将会下机");
        show(stGkDjs, tvEndGame);
        hide(this.tvBuyLebiMark, this.tvBuyLebi, this.tvYue);
        mState.setStatus(GameState.GameStatus.IDLE);
        resetPanels();
        this.rlCatchDoll.setImageResource(R.drawable.mi);
        cancelCountDown();
        clickJtIfUnselected();

        // maxTime:为挂卡时间(秒)
        countDownTimer = new CountDownTimer(maxTime * 1000, 1000) {

            @Override
            public void onFinish() {
                // Time is up: close any exit prompt, here or on the activity, then give up the
                // machine.
                if (null != messageDialog) {
                    messageDialog.dismissAllowingStateLoss();
                    messageDialog = null;
                }
                if (null != liveRoomActivity.messageDialog) {
                    liveRoomActivity.messageDialog.dismissAllowingStateLoss();
                }

                requestGiveUp();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left: 14,700 ms shows 14.
                long second = millisUntilFinished / 1000;
                tvSureSecond.setText("" + second);
                stGkDjs.setText(second + "秒后不点击继续抓，将会下机");
            }
        }.start();
    }

    private void playBgMusic() {
        // Plays only with global sound on, the fragment started and music enabled.
        if (App.isSound && !isCatchSuccess && musicEnabled) {
            // A paused player only resumes.
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                return;
            }
            if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
            AssetFileDescriptor afd = null;
            try {
                AssetManager assetManager = App.mContext.getResources().getAssets();
                // The modulo keeps the index inside bgSounds, whose contents loadSoundSettings can
                // swap.
                String sound = bgSounds[bgTrackIndex % bgSounds.length];
                afd = assetManager.openFd(sound);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mediaPlayer != null) mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                        afd.getLength());
                afd.close();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mediaPlayer.start();
                    }
                });
                mediaPlayer.prepareAsync();

                // On completion the player is released, the index advances and the next track
                // loads, so the tracks alternate.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        bgTrackIndex++;
                        playBgMusic();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * isDrawable:是否显示下爪状态文字
     */
    private void updateBeginText(boolean isDrawable) {
        if (tvBeginText == null) return;
        // true shows a waiting text, "下爪中..." in chat rooms and "等待游戏结果..." elsewhere; false
        // resets it to "30S" and hides it.
        if (isDrawable) {
            show(tvBeginText);
            String text = "";
            if (chatShown) {
                text = "下爪中...";
            } else {
                text = "等待游戏结果...";
            }
            tvBeginText.setText(text);
        } else {
            tvBeginText.setText("30S");
            hide(tvBeginText);
        }
    }

    /**
     * isLowReward : 为true时先请求小哥确认,成功后再查询游戏结果
     */
    @SuppressLint("SetTextI18n")
    private void startCatching(boolean isLowReward) {
        // Locks the catch button, shows the waiting animation and then asks for the result.
        this.rlCatchDoll.setEnabled(false);
        this.tvSureSecond.setText("");
        show(ivRun, tvBuyLebiMark, tvBuyLebi, tvYue);
        hide(tvThisPay, tvEndGame);
        // 开始游戏动画
        Glide.with(this)
                .asGif()
                .load(R.drawable.x9)
                .into(ivRun);

        resetPanels();
        this.rlCatchDoll.setImageResource(R.drawable.mg);
        this.tvSureTips.setText("小哥正火速前来，请稍等…");
        // The low-reward path asks the server to confirm first and queries the result only if that
        // succeeds.
        if (isLowReward) {
            App.retrofit.create(DollService.class)
                    .reqGuySure(enterRoomInfo.roomInfo.machineId)
                    .enqueue(new Tcallback<BaseEntity<JSONObject>>() {

                        @Override
                        public void onCallback(BaseEntity<JSONObject> responseObj, int code) {
                            if (code > 0) {
                                ToastUtil.show("稍等片刻，小哥正飞速赶来确认出奖结果请不要离开直播间");
                                queryGameResult(null);
                            }
                        }
                    }.acceptNullData(true));
        } else {
            queryGameResult(null);
        }
    }

    /**回复直播流*/
    private void startLivePlayback() {
        // Rewrites gameSid to the configured address before choosing a stream.
        replaceGameSid();
        // No room stream: nothing to play.
        if (enterRoomInfo == null || TextUtils.isEmpty(enterRoomInfo.roomInfo.sid1)) {
            return;
        }

        String sid;
        // A gaming entry uses gameSid, falling back to sid1 when it is empty.
        if (enterRoomInfo.isGaming()) {
            sid = enterRoomInfo.roomInfo.gameSid;
        } else {
            sid = enterRoomInfo.roomInfo.sid1;
        }
        if (TextUtils.isEmpty(sid)) {
            sid = enterRoomInfo.roomInfo.sid1;
        }
        // isPlaying returns an int here; 1 means playing, so the stream is stopped first.
        if (livePlayer.isPlaying() == 1) livePlayer.stopPlay();
        livePlayer.startLivePlay(sid);
    }

    private void updatePlayingState(boolean isPlaying, String userId) {
        // Player views follow isPlaying; the pendant shows only in new-year mode, and the tips
        // alpha changes only for this user.
        ivPlaying.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
        ivAvatarBg.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
        cvAvatar.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
        if (Account.isNewYear() && isPlaying) {
            show(ivPendant);
        }
        if (TextUtils.equals(Account.curUid(), userId)) {
            stSummerTips.setAlpha(isPlaying ? 0.6f : 1f);
        }
    }

    private void resetCatchUi() {
        // tvSureTips exists only in some layouts; without it there is nothing to reset.
        if (tvSureTips != null) {
            this.tvSureSecond.setText("");
            this.tvSureTips.setText("");
            hide(ivRun, stGkDjs, tvEndGame);
            show(tvBuyLebiMark, tvBuyLebi, tvYue);
        }
    }

    // 开始游戏
    @SuppressLint("SetTextI18n")
    private void onGameStart(GameStartSendIq msg) {
        int distance;
        // On a small screen the page scrolls down by the distance from the balance text to the
        // screen bottom.
        if (MyContext.gameState.screenType == GameState.ScreenType.SMALL) {
            setCanScroll(true);
            distance = Math.abs(App.screen_height - tvYue.getBottom());
            ((WaWaLiveRoomActivity) fragmentActivity).obScrollView.scrollTo(0, distance);
        } else {
            setCanScroll(false);
        }

        // The start reply may carry the new balance; it updates the view and the account.
        if (!TextUtils.isEmpty(msg.query.amount)) {
            tvYue.setText(msg.query.amount);
            App.myAccount.data.amount = msg.query.amount;
        }

        // Shows the control panel.
        updateGameState(false);

        show(tvBeginText, ivReadyGo);
        if (!isSoundOn) {
            isSoundOn = true;
            onFlipStatusChanged(isSoundOn);
        }

        // readyGo 动画
        ViewPropertyAnimator animator = ivReadyGo.animate();
        // Ready-go grows to 3x over 1.5 s, then hides and resets its scale.
        animator.scaleX(3f).scaleY(3f).setDuration(1500).withEndAction(new Runnable() {
            @Override
            public void run() {
                ivReadyGo.setVisibility(View.GONE);
                animator.scaleX(1f).scaleY(1f);
            }
        }).start();

        // 控制游戏的时间
        if (tvBeginText != null) {
            // elapsedTime is 30 s unless showEnterRoom set the server's leftTime for a resumed
            // round.
            tvBeginText.setText(elapsedTime / 1000 + "s");
        }
        cancelTimer();
        timer = new PlayTimer(elapsedTime);
        timer.start();

        elapsedTime = 30 * 1000;// 重置为30秒

        playSound(2);
        // The posted account reaches the Account handler, which refreshes the balance text.
        EventBus.getDefault().post(App.myAccount);

        if (room.videoType == 3) {
            tvCredit.setText(String.format("余额:%s", App.myAccount.data.amount));
        }
    }


    private void updateAddressVisibility(boolean isPlaying) {
        // Hidden when the flag is false or there is no notice; otherwise the tag remembers a user
        // close as in setWelfareVisible.
        if (!isPlaying || TextUtils.isEmpty(room.userAddrNotice)) {
            hide(clAddress);
        } else {
            Object tag = clAddress.getTag();
            if (tag != null && tag instanceof Boolean) {
                if ((Boolean) tag) { // 已经显示了，只显示
                    show(clAddress);
                }
            } else {
                show(clAddress);
                clAddress.setTag(Boolean.TRUE);
            }
        }
    }


    /**
     * 初始化弹幕列表
     */
    @SuppressLint("RestrictedApi")
    private void initChatList() {
        // Chat rooms get bubble rows for any message kind; other rooms get avatar rows, and the
        // Message handler adds only hit messages there.
        if (chatShown) {
            messageAdapter = new RecyclerAdapter<Message>(fragmentActivity, R.layout.j3) {
                // 按行数设置圆角
                private static void applyRadius(ShapeText chatBor) {
                    // One-line bubbles get one corner radius and longer ones another; read after
                    // layout through post.
                    int radius = (chatBor.getLineCount() == 1) ? R.dimen.m2 : R.dimen.uh;
                    chatBor.setRadius(App.mContext.getResources().getDimension(radius));
                }
                @Override
                protected void convert(BaseViewHolder helper, final Message item) {
                    // The body is converted with APPUtils.toDBC before display.
                    item.body = APPUtils.toDBC(item.body);
                    ShapeText chatBor = (ShapeText) helper.getView(R.id.adg);
                    String body = APPUtils.handUserNick(item.from, item.nick) + "：" + item.body;
                    int color = 0;
                    chatBor.setTextColor(App.mContext.getResources().getColor(R.color.k0));
                    // Text and hit messages colour only the "nick：" prefix: nick "Ann" gives end
                    // 4, covering "Ann：".
                    if (TextUtils.equals(item.newstype, "text") //普通文本
                            || TextUtils.equals(item.newstype, "oneHit")
                            || TextUtils.equals(item.newstype, "pumpHit")
                            || TextUtils.equals(item.newstype, "commonHit")) {
                        int color2 = 0xffc0f1ff;
                        int end = APPUtils.handUserNick(item.from, item.nick).length() + 1; // :的长度也考虑在内
                        SpannableString spannedString = new SpannableString(body);
                        ForegroundColorSpan foregroundColor = new ForegroundColorSpan(color2);
                        spannedString.setSpan(foregroundColor, 0, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        chatBor.setText(spannedString);
                        color = 0x4d000000;
                    } else {
                        // Other kinds show the body alone in yellow on a darker bubble.
                        color = 0x8d000000;
                        chatBor.setTextColor(0xfffff975);
                        chatBor.setText(item.body);
                    }
                    chatBor.setColor(color);
                    chatBor.post(() -> applyRadius(chatBor));
                    helper.setOnItemLongClickListener(v -> handleLongClick(item, v));
                }

                private boolean handleLongClick(Message item, View v) {
                    // Reporting is off while playing, for one's own messages, for system messages
                    // and for non-text kinds; the report dialog offers muting only with mute
                    // permission.
                    if(mState.isPlaying())return false;
                    if (TextUtils.equals(APPUtils.getUserIdFrom(item.from), App.myAccount.data.userId)){
                        return false;
                    }
                    if (TextUtils.equals(item.type, "system")) {
                        return false;
                    }
                    if(!TextUtils.equals(item.newstype, "text")){
                        return false;
                    }
                    boolean mute = enterRoomInfo.user.mutePermission > 0;
                    ReportDialog dialog = ReportDialog.newInstance(mute, item);
                    dialog.showAllowingLoss(getChildFragmentManager(), null);

                    // Returns false in every case, so the long click is not consumed.
                    return false;
                }
            };
        } else {
            messageAdapter = new RecyclerAdapter<Message>(fragmentActivity, R.layout.j4) {
                @Override
                protected void convert(BaseViewHolder helper, final Message item) {
                    helper.setImageUrl(R.id.fy, item.avatar);
                    item.body = APPUtils.toDBC(item.body);
                    helper.setText(R.id.adm, item.nick);
                    helper.setText(R.id.adg, item.body);
                    // 设置颜色
                    int color = 0xffffbb00;
                    // Amber by default; oneHit and commonHit get their own colours.
                    if (TextUtils.equals(item.newstype, "oneHit")) {
                        color = 0xffffef28;
                    } else if (TextUtils.equals(item.newstype, "commonHit")) {
                        color = 0xffff80e6;
                    }

                    helper.setTextColor(R.id.adg, color);
                }
            };
        }
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(fragmentActivity);
        rvChat.setLayoutManager(layoutManager);
        rvChat.setAdapter(messageAdapter);
        int topMargin = App.mContext.getResources().getDimensionPixelSize(R.dimen.nn);
        int bottomMargin = App.mContext.getResources().getDimensionPixelSize(R.dimen.tr);

        // Chat rooms use a different bottom spacing between rows.
        if (chatShown) bottomMargin = App.mContext.getResources().getDimensionPixelSize(R.dimen.t0);

        LinearDivider linearDivider = new LinearDivider(0, bottomMargin, 0);
        rvChat.addItemDecoration(linearDivider);
    }

    private NoviceHoldMachine noviceMachine;

    private void showChatViews() {
        if (chatShown) {
            // Chat rooms show the chat and second detail views and hide the first detail image.
            show(ivChat, rvChat, ivJt, ivDetail2, ivDetailBg2, ivJp);
            hide(tvYfsCount, iv_detail_bg, ivDetail);
        }
    }

    private void setVideoPaused(boolean pause) {
        // Resumes only while started (isBusy), and clears bgPaused.
        if (pause) {
            livePlayer.pauseVideo();
        } else if (isBusy) {
            livePlayer.resumeVideo();
            bgPaused = false;
        }
    }

    private void initRoomViews() {
        // 1040 runs the balance check 60 s after entry.
        handler.sendEmptyMessageDelayed(1040, 60 * 1000);
        refreshShangChiGroups();
        // videoType 0 layouts have these animation views.
        if (enterRoomInfo.roomInfo.videoType == 0) {
            aeDeng.playAnimation();
            aeYaoGan.playAnimation();
        }
        mainHandler.post(gameRunnable);
        requestSmallBaji();
        refreshRoomState();

        headFlipAdapter = new HeadFlipAdapter(getContext());
        flipper.setAdapter(headFlipAdapter);

        flipper.getOutAnimation().addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A single entry never changes. Past the last entry the list resets to the room
                // entry; otherwise the position advances. E.g. [room, A, B] at position 2 becomes
                // [room].
                if (headFlipAdapter.mData.size() == 1) {
                    return;
                }
                if (headFlipAdapter.posIndex == headFlipAdapter.mData.size() - 1) {
                    headFlipAdapter.clear();
                    headFlipAdapter.setData(lastHit);
                } else {
                    headFlipAdapter.posIndex++;
                }
            }
        });

        // ivBaojiaFront's drawable must be a ClipDrawable for this cast.
        bjValueClip = (ClipDrawable) ivBaojiaFront.getDrawable();

        initChatList();
        requestPlayType();
        // Observed with this fragment as lifecycle owner; see onBajiResult.
        bajiQueryResult.observe(this, this::onBajiResult);
        loadWelfareAd();
    }

    private void updateSettleClock(boolean isBusy, boolean direct, boolean control) {
        // During a round a true first argument shows the clock with the counting background;
        // otherwise it shows when direct is set or the put flag allows (1 in control mode, any
        // positive value outside it). Outside a round only a one-time put (2) shows it.
        int res = R.drawable.nz;
        boolean show, counting;
        if (mState.isPlaying()) {
            if (isBusy) {
                show = true;
                counting = settleClock.isCounting();
                res = R.drawable.nu;
            } else {
                if (direct || (control ? room.isPutDoll == 1 : room.isPutDoll > 0)) {
                    show = true;
                    counting = false;
                } else {
                    counting = false;
                    show = false;
                }
                res = R.drawable.nz;
            }
        } else {
            if (room.isPutDoll == 2) {
                show = true;
                counting = false;
                res = R.drawable.nz;
            } else {
                counting = false;
                show = false;
            }
        }
        settleClock.setBackgroundResource(res);
        if (show) {
            show(clockFrame);
            if (!counting) {
                // Starts counting only for put flag 1 or a true first argument, with time left and
                // not already counting.
                if ((room.isPutDoll == 1 || isBusy) && room.callLeftTime > 0 && !settleClock.isCounting()) {
                    startSettleClock();
                }
            }
        } else {
            hide(clockFrame);
        }
    }

    private void loadSoundSettings() {
        // Keys are per user; both default to true.
        soundEnabled = MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "sound_control", true);
        musicEnabled = MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "wwj_music", true);
        ivMusic.setSelected(musicEnabled);
        // 过年背景音乐
        if (TransitionTime.isNewYear(Account.getEndDate())) {
            bgSounds = new String[]{"new_year_1.mp3", "new_year_2.mp3"};
        }
    }

    private void replaceGameSid() {
        // Both config values must be set for the host in gameSid to be rewritten.
        if (!TextUtils.isEmpty(AppConfig.RTMP_DNS) && !TextUtils.isEmpty(AppConfig.RTMP_IP_ADDRESS)) {
            enterRoomInfo.roomInfo.gameSid = enterRoomInfo.roomInfo.gameSid.replace(AppConfig.RTMP_DNS, AppConfig.RTMP_IP_ADDRESS);
        }
    }

    private void showRechargeDialog(boolean showQuickRecharge) {
        // Order: a novice offer of type 1 first, then the quick options when asked and loaded,
        // then the generic recharge prompt.
        if (noviceMachine != null && noviceMachine.type == 1) {
            noviceMachine.isEndTime = true;
            smallBajiDialog = SmallBajiDialog.newInstance(noviceMachine);
            smallBajiDialog.setDoCloseThingListener(this::clearSmallBajiDialog);
            smallBajiDialog.showAllowingLoss(getChildFragmentManager(), null);
        } else if (!purchaseList2.isEmpty() && showQuickRecharge) {
            QuickRechargeDialog.newInstance(purchaseList2).showAllowingLoss(getChildFragmentManager(), null);
        } else {
            MessageDialog.newInstance()
                    .setType(MessageDialog.MessageType.PAY)
                    .setImageSrc(R.drawable.a4o)
                    .setImageTitle(R.drawable.yy)
                    .setMsg("马上充值，娃娃领回家")
                    .setButton("邀请好友，赚取乐币", "立即充值")
                    .setOnClickListener(this::onRechargeClick)
                    .setOnCancelListener(this::onInviteClick)
                    .showAllowingLoss(getChildFragmentManager(), null);
        }
    }
    private int[] cardIndexes;

    private void initPlayer() {
        //创建player对象
        livePlayer = new V2TXLivePlayerImpl(fragmentActivity);
        //设置视频回调，可以监听视频初始化、分辨率变化等事件
        livePlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onError(player, code, msg, extraInfo);
                LogUtil.d("腾讯播放器：视频加载失败");
                //处理播放错误
                if (mState.isPlaying()) {
                    switchLiveStream(false);
                }
            }

            @Override
            public void onSnapshotComplete(V2TXLivePlayer player, Bitmap bitmap) {
                super.onSnapshotComplete(player, bitmap);
                // Saves the snapshot under the app's compose folder, uploads it, then deletes the
                // file and reports the URL on success.
                if (bitmap != null) {
                    File folder = new File(App.mContext.getExternalFilesDir("compose").getAbsolutePath());
                    File file = new File(folder, System.currentTimeMillis() + ".jpeg");
                    APPUtils.saveBitmapToFile(bitmap, file);
                    UploadType uploadType = new UploadType(App.qiNiuUploadUrl, "PhotoServlet",
                            "jpeg", "imeach", file.getAbsolutePath());
                    ComposeManager.upload(WaWaFragment.this, uploadType, new HttpAdapter() {
                        @Override
                        public void onHttpSuccess(@Nullable String result) {
                            super.onHttpSuccess(result);
                            LogUtil.dx("上传截图到七牛成功");
                            file.delete();
                            reqSendScreenshot(result);
                        }
                    });
                }
            }

            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                super.onVideoPlaying(player, firstPlay, extraInfo);
                LogUtil.d("腾讯播放器：视频加载中");
            }
        });
        // Up to 20 automatic reconnects; clearLastImage is set to false.
        livePlayer.setProperty("maxNumberOfReconnection", 20);
        livePlayer.setProperty("clearLastImage", false);
        livePlayer.setRenderView(txVideoView);
    }

    private void logGameCommand(String command) {
        String action = "";
        // Only the five move and catch commands are logged, with a prefix for automatic ones.
        switch (command) {
            case "MoveUp":
                action = "上移";
                break;
            case "MoveDown":
                action = "下移";
                break;
            case "MoveLeft":
                action = "左移";
                break;
            case "MoveRight":
                action = "右移";
                break;
            case "Catch":
                action = "下爪";
                break;
        }
        if (!TextUtils.isEmpty(action)) {
            LogService.writeLog(App.mContext, "游戏指令:" + (autoControl ? "自动" : "") + action);
        }
    }

    private void showSmallBaji(long time) {
        // A non-positive time falls back to 60.
        if (time <= 0) time = 60;
        // The first call fetches the offer and calls itself again; noviceMachine is non-null
        // afterwards, even on failure, so the recursion stops after one request.
        if (noviceMachine == null) {
            long finalTime = time;
            App.retrofit.create(DollService.class).reqSmallBaji().enqueue(new Tcallback<BaseEntity<NoviceHoldMachine>>() {
                @Override
                public void onCallback(BaseEntity<NoviceHoldMachine> info, int code) {
                    if (code > 0) {
                        noviceMachine = info.data;
                    }
                    if (noviceMachine == null) {
                        noviceMachine = new NoviceHoldMachine();
                    }
                    showSmallBaji(finalTime);
                }
            });
        } else {
            // An offer without product or image falls back to the regular hold flow.
            if (TextUtils.isEmpty(noviceMachine.getProductId()) || TextUtils.isEmpty(noviceMachine.getImage())) {
                startBaji(time);
                return;
            }
            // Starts a fresh record and the BAJI status, then shows the dialog with the time; an
            // open dialog only clears shouldWait.
            if (smallBajiDialog == null) {
                noviceMachine.isEndTime = false;
                bajiStartTime = System.currentTimeMillis();
                MyContext.bajiRecord.clear();
                MyContext.bajiRecord.add(Integer.valueOf(1));
                mState.setStatus(GameState.GameStatus.BAJI);
                noviceMachine.setMachineId(room.machineId);
                smallBajiDialog = SmallBajiDialog.newInstance(noviceMachine);
                smallBajiDialog.setPaySuccess(!TextUtils.isEmpty(bajiResultInfo.bajiOrderId));
                smallBajiDialog.setDoCloseThingListener(this::resetSmallBajiDialog)
                        .setTime(time)
                        .showAllowingLoss(getChildFragmentManager(), "smallBaji");
                bajiQueryResult.setValue(true);
            } else {
                bajiResultInfo.shouldWait = false;
            }
        }
    }

    private void savePlayGuide(PlayGuide old) {
        // Marks the guide seen for this user and play type; inserts when there was no row, else
        // updates.
        PlayGuide guide = new PlayGuide();
        guide.userId = Account.curUid();
        guide.playShow = 1;
        guide.playTypeId = playType.playTypeId;
        if (old == null) {
            AppDatabase.getInstance(App.mContext).playGuideDao().insert(guide);
        } else {
            AppDatabase.getInstance(App.mContext).playGuideDao().update(guide);
        }
    }

    private void loadWelfareAd() {
        App.adServiceRetrofit.create(DollService.class).reqAdService2("hj",
                AdLiteral.Position.Room.ordinal(), AdLiteral.Scene.Page.ordinal(),
                enterRoomInfo.roomInfo.roomId, enterRoomInfo.roomInfo.dollId)
                .enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<AdServiceInfo> info, int code) {
                        if (code > 0) {
                            // Only the first float ad is used, kept in both adInfo and welfareAd.
                            List<AdServiceInfo.AdServiceInnerInfo> adList = info.data.floatList;
                            if (adList == null || adList.isEmpty()) {
                                WaWaFragment.this.hide(clWelfare);
                            } else {
                                adInfo = welfareAd = adList.get(0);
                                WaWaFragment.this.show(clWelfare);
                                ImageUtil.loadImg(WaWaFragment.this, ivWelfare, adInfo.adImage);
                                tvWelfareTop.setText(adInfo.topTitle);
                                tvWelfareBottom.setText(adInfo.topSubtitle);
                            }
                        }
                    }
                });
    }

    private void updateGameState(boolean isBusy) {
        // 切换底部游戏状态bottom
        if (isBusy) {
            // true shows the start panel (clBottom1) and the per-type room views; false shows the
            // control panel (clBottom2) with those views hidden.
            setViewsVisibility(View.GONE, clBottom2);
            setViewsVisibility(View.VISIBLE, clBottom1, ivHighlight);
            int catchType = enterRoomInfo.roomInfo.catchType;
            if (catchType == 6) {  //一番赏
                show(ivRoomYfs, tvYfs);
            } else if (catchType == 8) {
                show(tvYfsCount);
                // 翻翻卡
                if (flipCardInfo != null && flipCardInfo.getTotalSet() > 1) {
                    show(ivRoomFpj, tvFpj);
                } else {
                    hide(ivRoomFpj, tvFpj);
                }
            } else {
                show(ivRoom);
            }
        } else {
            setViewsVisibility(View.VISIBLE, clBottom2);
            setViewsVisibility(View.GONE, clBottom1, ivRoomYfs, tvYfs, ivRoomFpj, tvFpj, tvYfsCount, ivHighlight);
            inHide(ivRoom);
        }
        // The start panel enables the catch button only when idle, allows scrolling and shows the
        // camera switch when the room has one.
        if (isBusy) {
            rlCatchDoll.setEnabled(mState.isIdle());
            setCanScroll(true);
            if (room.cameraSwitch == 1) {
                ivCamera.setVisibility(View.VISIBLE);
            }
            hide(tvBeginText);
        } else {
            ivCamera.setVisibility(View.GONE);
            setCanScroll(false);
        }

        // videoType 为 3 时显示积分或余额
        if (room.videoType == 3) {
            if (isBusy) {
                if (room.catchType == 7) {
                    tvCredit.setText(String.format("娃娃%s积分,碎片%s积分", room.score, room.fragmentScore));
                } else {
                    tvCredit.setText(String.format("可兑积分:%s", enterRoomInfo.roomInfo.score));
                }
            } else {
                tvCredit.setText(String.format("余额:%s", App.myAccount.data.amount));
            }
        }
        String act = isBusy ? "开始/预约键盘" : "游戏操作键盘";
        LogService.writeLog(App.mContext, "监测键盘状态:" + act);
    }
    private boolean isGameStarted;
    private String chooseDollFlow;
    private int[] rewardCounts;
    private String lastControlCommand;

    /***
     * 娃娃机按键控制
     */
    public void control(String controlCode) {

        // Saved before any check.
        lastControlCommand = controlCode;

        // A command needs the shared state, the room, a flow key and a flow other than "0".
        if (mState == null || enterRoomInfo == null) {
            LogUtil.dx("mState或者info为空");
            return;
        }
        String flow = mState.getFlowKey(mState.gameInfo);
        if (TextUtils.isEmpty(flow)) {
            LogService.writeLog(App.mContext, "游戏指令flow为空");
            return;
        }

        if ("0".equals(flow)) {
            LogService.writeLog(App.mContext, "游戏局号为0,不可操作");
            return;
        }

        // Hand-built XML iq carrying the command and the current flow.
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

        // A sent command schedules 1020 in 7 s; a Query event removes it, otherwise the IM is
        // restarted.
        if (IMClient.getIns().sendMessage(iq)) {
            scheduleUpdateMessage();
        }
        logGameCommand(controlCode);
    }

    /** 发送抓取指令 */
    public void finishCatch(boolean autoCatch) {
        // Marks CATCHING only when a round flow exists.
        if (enterRoomInfo != null && !TextUtils.isEmpty(mState.getFlowKey(mState.gameInfo))) {
            mState.setStatus(GameState.GameStatus.CATCHING);
        }

        // autoCatch records whether the timer fired the catch; logGameCommand reads it.
        autoControl = autoCatch;
        control("Catch");
        playSound(1);
        if (tvBeginText != null) tvBeginText.setText("等待抓取结果···");
        // Fresh retry budget for queryGameResult.
        catchCount = 0;
        cancelTimer();
        // A visible but idle cooldown clock is hidden for the catch.
        if (!settleClock.isCounting() && clockFrame.getVisibility() == View.VISIBLE) {
            hide(clockFrame);
        }

        // Fallback if no result arrives in 10 s: rooms with roomType 0 or lightEyeType 0 query
        // over http (1000), others open the catch dialog (1060); hasMessages keeps a single
        // fallback queued.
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
        // videoType 0 scrolls to the top and refits the toolbar on small screens; other types size
        // the video to full height on small screens, or 9:16 otherwise.
        if (enterRoomInfo.roomInfo.videoType == 0) {
            if (MyContext.gameState.screenType == GameState.ScreenType.SMALL) {
                toolbar.setForceFitSystemWindow(true);
                toolbar.requestLayout();
            }
            ((WaWaLiveRoomActivity) fragmentActivity).obScrollView.scrollTo(0, 0);
        } else {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) txVideoView.getLayoutParams();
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
        // Shares the app-wide game state and resets it to IDLE for this room.
        mState = MyContext.gameState;
        mState.setStatus(GameState.GameStatus.IDLE); // 初始化状态

        // Order matters: the player exists before startLivePlayback, chatShown is set before
        // initRoomViews builds the chat adapter, and initRoomViews creates headFlipAdapter before
        // showEnterRoom uses it.
        initPlayer();
        adjustVideoLayout();
        int width = ALDisplayMetricsManager.getScreenWidth(getActivity());
        tvAnimation.setTranslationX(width);

        // Chat layout only for roomType > 0 with videoType > 0.
        chatShown = enterRoomInfo.roomInfo.roomType > 0 && enterRoomInfo.roomInfo.videoType > 0;
        showChatViews();
        loadSoundSettings();
        initRoomViews();
        startLivePlayback();

        showEnterRoom();

        // Direction and catch buttons go through onTouch.
        ivLeft.setOnTouchListener(this);
        ivBottom.setOnTouchListener(this);
        ivRight.setOnTouchListener(this);
        ivUp.setOnTouchListener(this);
        ivGo.setOnTouchListener(this);
        netSpeedUtils = NetWorkSpeedUtils.newInstance(App.mContext);

        // Starts the marquee colour cycle (message 8000).
        scheduleQueryMessage();
    }

    private boolean hasPendingDialog() {
        // A flip dialog counts only while its time is running.
        return resultDialog != null || secondaryDialog != null || pictureSureDialog != null
                || pictureCatchDialog != null || flipCardResultDialog != null
                || (flipCardDialog != null && flipCardDialog.getLeftTime() > 0);
    }

    private void checkSpeakCondition() {
        App.retrofit.create(DollService.class).speakCondition().enqueue(new Tcallback<BaseEntity<JSONObject>>() {
            @Override
            public void onCallback(BaseEntity<JSONObject> jsonObjectBaseEntity, int id) {
                // Chat opens only when the server allows this user to speak.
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
        // The guide shows once per user and play type; without both guide images the guide
        // activity opens instead.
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
        // No machine, or a start already pending: do nothing.
        if (TextUtils.isEmpty(enterRoomInfo.roomInfo.machineId) || gameReady) {
            return;
        }

        // Stops the idle countdown so it cannot give up during the start.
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
        // START first, then every result dialog is dismissed before sending.
        mState.setStatus(GameState.GameStatus.START);
        dismissAllDialogs();
        IMClient.getIns().sendMessageV2(iq);

        // Schedules checkPlayingRunnable after leftTime and shows the ready dialog.
        updateReadyDialog(true, leftTime);

        App.restartGameRunner.setTaskListener(new RestartGameRunner.TaskListener() {
            @Override
            public void taskFinished() {
                // When the runner finishes with the status still at the start click, the status
                // returns to IDLE and the ready dialog closes.
                if (mState.isJustClickStarting()) {
                    mState.status = GameState.GameStatus.IDLE;
                }
                updateReadyDialog(false, 0);
            }
        });

        App.restartGameRunner.execute();

        canStartGame = false;
    }

    private void showCatchDialog() {
        // Single instance; the dialog type follows animating.
        if (catchDialog == null) {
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
                // Only the first pop-up ad is shown.
                if (id > 0 && baseEntity.data.popUpList != null && !baseEntity.data.popUpList.isEmpty()) {
                    AddWxWelfareDialog.newInstance(baseEntity.data.popUpList.get(0)).showAllowingLoss(getChildFragmentManager(), "roomAd");
                }
            }
        });
    }

    public void handleComeAgain(GiveUpKeepEntity giveUpKeep) {
        // Playing in a roomType 0 room keeps the current state.
        canStartGame = false;
        if (mState.isPlaying() && enterRoomInfo.roomInfo.roomType == 0) {
            return;
        }

        fullScreen = false;
        cancelCountDown();
        if (giveUpKeep != null) {
            // Positive subscribeNum puts this user into WATCH with the button off; none returns to
            // IDLE with it on.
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
        // After a round, a one-time put is used up and the clock is redrawn.
        if (!TextUtils.isEmpty(currentFlow)) {
            if (room.isPutDoll == 2) {
                room.isPutDoll = 0;
            }
            updateStateFlags(false, false);
        }
        updateAddressVisibility(true);
    }

    public void handleMediaPlayerRelease() {
        // Both players are stopped and released; each field is nulled so later calls build new
        // ones.
        if (mediaPlayer != null) {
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
            // Only jumps when the room or the doll differs.
            if (!TextUtils.equals(nextRoomInfo.data.roomId, room.roomId) || !TextUtils.equals(nextRoomInfo.data.dollId, room.dollId)) {//如果转跳房间和当前房间不一致，才进行跳转
                WaWaListInfo listInfo = new WaWaListInfo();
                listInfo.setRoomId(nextRoomInfo.data.roomId);
                listInfo.setDollId(nextRoomInfo.data.dollId);
                isGameStarted = false;
                isAudienceMode = false;
                listInfo.IgnoreFastClick = true;
                WaWaLiveRoomActivity.start(fragmentActivity, listInfo);
            }
        }
    }

    public void giveUpForNull() {
        // Gives up with no reply handling and no toast.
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
        // from 10 shares, 2 chooses a doll, 996 waits 3 s and queries the result, 998 confirms a
        // catch, 997 ends a scrape round; any other value starts the next round.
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
            handler.sendEmptyMessageDelayed(1000, 3000);
        } else if (from == 998) {
            // roomType > 0 goes to the confirm path; catchType 11 swaps the catch dialog for the
            // confirm dialog with the remaining time.
            if (enterRoomInfo.roomInfo.roomType > 0) {
                startCatching(true);
            } else if (enterRoomInfo.roomInfo.catchType == 11) {
                if (pictureCatchDialog != null) {
                    int endTime = (int) pictureCatchDialog.getButtonEndTime();
                    pictureCatchDialog.dismissAllowingStateLoss();
                    showPictureDialog(false, endTime);
                }
            }
        } else if (from == 997) {
            LogUtil.dx("刮卡机房间：发送结束指令");
            // Shows the ready dialog when absent, or dismisses the one found.
            DialogFragment readyDialog = (DialogFragment) getChildFragmentManager().findFragmentByTag("ready");
            if (readyDialog == null) {
                MessageDialog.newInstance(com.leeyee.cwbl.R.layout.eg).showAllowingLoss(getChildFragmentManager(), "ready");
            }
            if (readyDialog != null) {
                readyDialog.dismissAllowingStateLoss();
            }
            // Saves the catch button's remaining time for the scrapeEnd restart.
            if (catchDialog != null) {
                if (catchDialog instanceof SureCatchBaojiaDialog) {
                    catchButtonLeftTime = (int) ((SureCatchBaojiaDialog) catchDialog).getButtonEndTime();
                } else {
                    catchButtonLeftTime = (int) ((SureCatchDialog) catchDialog).getButtonEndTime();
                }
            }
            sendScrapeEnd();
        } else {
            dollChosen = false;
            // A chip win plays the fly animation and then starts with the dialog's time; other
            // dialogs start with their own button time, unknown ones with 10.
            if (dialog instanceof SuccessFailDialog && ((SuccessFailDialog) dialog).isSuccessChip) {
                dismissAllDialogs();
                playChipFlyAnimation(() -> startCountdownFromDialog(dialog));
            } else if (dialog instanceof SuccessFailDialog) {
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
        // While the machine-down tip shows, the left button gives up and shows the offline dialog.
        if (tvMachineDownTip.getVisibility() == View.VISIBLE) {
            resolveEnterRoom(null, null);
            return;
        }
        // from 2 warns about leaving the style choice, unless a choose dialog is open or a style
        // is chosen.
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
            // A success shows the details; a chip win plays the chip animation through message
            // 201.
            if (successFailDialog.isSuccessFs()) {
                EventBus.getDefault().post(MsgEvent.obtain(2040));
                if (enterRoomInfo.roomInfo.videoType == 0) {
                    EventBus.getDefault().post(1005);
                } else {
                    DollsDetailDialog.newInstance(enterRoomInfo.roomInfo, this).showAllowingLoss(getChildFragmentManager(), null);
                }
            } else if (successFailDialog.isSuccessChip) {
                handler.sendEmptyMessageDelayed(201, TextUtils.isEmpty(chipImageUrl) ? 0 : 400);
            }
        }
        // After any other left button: drop the dialog fields, return to the room stream, give up
        // and show the idle bars.
        dollChosen = false;
        resultDialog = null;
        secondaryDialog = null;
        holdMachineDialog = null;
        switchLiveStream(false);
        requestGiveUp();
        setWelfareVisible(true);
        if (!chatShown) {
            show(rvChat);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Matched by the unregister in onDestroy.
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
        // Returning to the page checks for a pending order; shouldWait can skip this once.
        showBajiQueryDialog(-1);
    }

    @Override
    public void onStart() {
        super.onStart();
        isCatchSuccess = false;
        isBusy = true;

        // Not the first start: resume the video paused in onStop.
        if(!isActive) {
            setVideoPaused(false);
        }
        playBgMusic();

        isActive = false;
    }

    @Override
    public void onStop() {
        // Marks the fragment stopped for playBgMusic and pauses the music.
        isCatchSuccess = true;
        if (musicEnabled && mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        if (flipper != null) flipper.stopFlipping();
        isForeground = false;
        isBusy = false;

        // Pauses the video while in the background.
        setVideoPaused(true);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Clears restart tasks, stops the stream and view, drops EventBus and every queued
        // message, then closes dialogs and timers.
        clearRestartRunner();
        livePlayer.stopPlay();
        txVideoView.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        dismissDialogs();
        //释放glide的内存
        Glide.get(fragmentActivity).clearMemory();
        cancelTimer();
        cancelCountDown();
        super.onDestroy();
        try {
            // videoType 0 layouts have these animation views.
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

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        LogUtil.d("手指触摸:" + ev.getAction());

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Time since the last release.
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
                        // The catch needs a network and a connected IM.
                        if (!APPUtils.isNetworkAvailable(App.mContext)
                                || !IMClient.getIns().isIMConnected()) {
                            LogUtil.dx("IM异常或无网络的下爪无效!");
                            break;
                        }
                        finishCatch(false);
                        break;
                    default:
                        break;
                }
            } else {
                LogUtil.dx("channel:被阻断了:" + lastTouchViewId + "--" + channel);
                // Returning false leaves the blocked gesture to the view.
                return false;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            onButtonRelease(v);
        }
        // Consumes the gesture so the release reaches this listener.
        return true;
    }

    private int[] values;
    private AdServiceInfo.AdServiceInnerInfo welfareAd;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers the share card build after the first layout.
        view.addOnLayoutChangeListener(layoutChangeListener);
    }

    public void requestEnterRoom() {
        // 1317 is excluded from the default error handling and handled in the callback.
        List<Integer> list = new ArrayList<>();
        list.add(1317);
        DollService dollService = App.retrofit.create(DollService.class);
        dollService.reqEnterRoom(enterRoomInfo.roomInfo.dollId, enterRoomInfo.roomInfo.roomId).enqueue(new Tcallback<BaseEntity<EnterRoomInfo>>() {
            @Override
            public void onCallback(BaseEntity<EnterRoomInfo> data, int code) {
                if (code > 0) {
                    // Replies for videoType 1 or 2 are ignored.
                    if (!(data.data.roomInfo.videoType == 1 || data.data.roomInfo.videoType == 2)) {
                        enterRoomInfo = data.data;
                        showEnterRoom();
                    }
                } else {
                    // 1317 shows the cannot-play dialog and posts MsgEvent 1000.
                    if (data != null && data.code == 1317) {
                        ((BaseActivity) fragmentActivity).showReserveCannotPlayDialog(null, true, true);
                        EventBus.getDefault().post(MsgEvent.obtain(1000));
                    }
                }
            }
        }.setIgnoreCode(list));
    }

    public void onEventMainThread(NextDollChangeIq event) {
        if (event == null) return;
        // No change prompt during one's own round or while the machine-down tip shows.
        if(mState.isWholePlaying() || tvMachineDownTip.getVisibility()==View.VISIBLE) {
            //抓娃娃的时候也不弹框
            return;
        }
        DialogFragment nextDollChangeDialog = ((BaseActivity) fragmentActivity).nextDollChangeDialog;
        if (nextDollChangeDialog != null) {
            nextDollChangeDialog.dismissAllowingStateLoss();
        }

        // Any non-zero req marks the change notice as handled.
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
                // The doll changed: switch ids and re-enter as if first entering.
                enterRoomInfo.roomInfo.dollId = event.query.changeDollId;
                changedRoom = true;
            }
            currentRoom = true;
        }

        if (changedRoom) {
            isTouchEnabled = false;
            needReenter = true;
            requestEnterRoom();
        }

        boolean sameDollKept = currentRoom && !changedRoom;

        // A req other than 0 or 1 closes the result dialogs and lets the activity show the change.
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

    @OnClick({2131296907, 2131296809, 2131297613, 2131297276, 2131296939, 2131297011, 2131296930, 2131296899,
            2131296795, 2131296539, 2131297863, 2131297862, 2131296782, 2131296836, 2131296837, 2131296335, 2131296533,
            2131296969, 2131296783, 2131296512, 2131296932, 2131298011, 2131296881, 2131297765, 2131297690, 2131296814,
            2131296867})
    @Optional
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // In roomType > 0 rooms, these controls are blocked from PLAY on.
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
                // Toggles between sid2 and the main stream.
                isCameraSwitched = !isCameraSwitched;
                livePlayer.stopPlay();
                if(isCameraSwitched){
                    livePlayer.startLivePlay(enterRoomInfo.roomInfo.sid2);
                } else {
                    livePlayer.startLivePlay(mState.isPlaying() ?
                            enterRoomInfo.roomInfo.gameSid : enterRoomInfo.roomInfo.sid1);
                }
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
                // Chip compose opens only outside a round, throttled to one tap per second.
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
                // Outside a round the records list opens; in a round the current flow can be
                // appealed once.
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
                // Refused while cooling down, with the seconds left.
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
                // The detail shown depends on the room: chat rooms, catchType 11, catchType 8,
                // videoType 0, doll-to-doll, catchType 9, else the doll details.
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
                // Toggle: selected hides the chat list.
                ivJt.setSelected(!ivJt.isSelected());
                if (ivJt.isSelected()) {
                    hide(rvChat);
                } else {
                    show(rvChat);
                }
                break;
            case R.id.a13:
                // Ignored until the first entry has finished.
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

    /**
     * 发送聊天消息
     *
     * @param newstype 消息类型
     * @param body     body为消息内容
     */
    public void sendMessage(String newstype, String body) {
        // Sent to the room group with exceptUser set to self, and added locally at once.
        Message message = new Message();
        message.from = App.myAccount.data.userId + "@mk";
        message.to = "live_route.mk";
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
        rvChat.smoothScrollToPosition(messageAdapter.getDataSize() - 1);
    }

    /**
     * 霸机查询对话框
     */
    public void showBajiQueryDialog(long leftTime) {

        // A shouldWait skips only this one call.
        if (bajiResultInfo.shouldWait) {
            // 本次跳过查询蒙层
            bajiResultInfo.shouldWait = false;
            return;
        }

        // With an order: show the query dialog unless canStartGame is set, which resets the order
        // state instead. Without one: dismiss any open query dialog.
        if (!TextUtils.isEmpty(bajiResultInfo.bajiOrderId)) {
            // 当前有霸机订单
            if (!canStartGame) {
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
                bajiQueryDialog.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * 进入房间之后首先要执行
     */
    public void showEnterRoom() {
        replaceGameSid();
        // room aliases the new roomInfo; the shared state takes its ids.
        this.room = enterRoomInfo.roomInfo;
        MyContext.gameState.roomId = room.roomId;
        MyContext.gameState.dollId = room.dollId;
        App.myAccount.data.amount = enterRoomInfo.user.amount;
        // consecutiveCount is the room's guarantee total minus keepTipNum.
        App.myAccount.data.switchData.consecutiveCount =
                (room.totalTradingValue - App.myAccount.data.switchData.keepTipNum);

        // Quick pay options load once; hold items reload on every entry.
        if (purchaseList2.isEmpty()) {
            loadQuickPayInfo();
        }
        loadHoldMachineList();

        PayUtils.reqWxConfig();
        // Re-entry work runs once per needReenter.
        if (needReenter) {
            needReenter = false;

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
                if (!isAudienceMode) {
                    isAudienceMode = true;
                    tvStyleBubble.postDelayed(bubbleHideTask, 5000);
                }
            }
            if (room.catchType == 7) {
                String dateStr = TransitionTime.formartTime(System.currentTimeMillis());
                // catchType 7 rooms show the notice once a day per user.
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
        if (TextUtils.isEmpty(chipImageUrl)) {
            chipImageUrl = room.icon;
        }

        updateRoomBackground();
        ImageUtil.loadImg(this, ivDetail, room.icon);
        if (ivDetail2 != null) {
            ImageUtil.loadImg(this, ivDetail2, room.icon);
        }
        if (room.cameraSwitch == 1) { // 摄像
            // The camera switch shows only during a round.
            if (mState.isPlaying()) {
                show(ivCamera);
            }
        } else {
            hide(ivCamera);
        }

        // Fresh header entry with the room icon and name.
        lastHit = new GameResultIq.Hit();
        lastHit.avatar = room.icon;
        if (room.catchType == 6) {
            hide(tvCredit);
        }

        List<String> messages = room.message;
        if (messages != null && !messages.isEmpty()) {
            if (!chatShown) {
                int size = room.message.size();
                // 只留最后3条
                if (size > 3) {
                    // Keeps the last three: size 7 keeps indexes 4 to 6.
                    List<String> strings = new ArrayList<>(room.message).subList(size - 3, size);
                    room.message.clear();
                    room.message.addAll(strings);
                }
            }
            // Server history is parsed from XML into messages.
            for (String content : room.message) {
                Message item = IMUtils.parseXml(content, Message.class);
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
        if (headFlipAdapter.getData().isEmpty()) headFlipAdapter.setData(lastHit);

        // 保底投币显示
        if (room.totalTradingValue > 0 && room.getGuaranteedDisplayPosition().contains("2")) {
            setViewsVisibility(View.VISIBLE, ivBaojiaBack, ivBaojiaFront, tvBjValue, tvBjTotal, tvBjName);
            tvBjTotal.setText(App.mContext.getString(R.string.bh, "" + room.totalTradingValue));
            tvBjName.setText(String.format("%s", App.myAccount.data.switchData.guaranteedWinAlias).replace("{x}", ""));// 保底宣传语
            // Progress shows only when the current gamer is this user: 3 of 12 gives level 2500;
            // others see "?" at half.
            if (enterRoomInfo.gamers != null && TextUtils.equals(enterRoomInfo.gamers.username, App.myAccount.data.userId)) {
                // 刷新进度
                tvBjValue.setText("" + room.currentTradingValue);
                int level = (int) ((room.currentTradingValue * 1.0f) / room.totalTradingValue * 10000);
                bjValueClip.setLevel(level);
            } else {
                tvBjValue.setText("?");
                bjValueClip.setLevel(5000);
            }
        } else {
            setViewsVisibility(View.GONE, ivBaojiaBack, ivBaojiaFront, tvBjValue, tvBjTotal, tvBjName);
        }

        tvYue.setText(App.myAccount.data.amount);
        tvThisPay.setText(App.mContext.getString(R.string.dv, room.price));
        // Credit text: catchType 7 shows both scores, non-chat rooms the score, chat rooms hide
        // it.
        if (room.catchType == 7) {
            tvCredit.setText(String.format("娃娃%s积分,碎片%s积分", room.score, room.fragmentScore));
        } else if (!chatShown) {
            tvCredit.setText(String.format("可兑积分:%s", enterRoomInfo.roomInfo.score));
        } else {
            hide(tvCredit);
        }
        if (room.videoType == 3 && !TextUtils.isEmpty(room.fullBottomImg) && MyContext.gameState.screenType != GameState.ScreenType
                .SMALL) {
            ImageUtil.loadImg(this, ivDianpian, room.fullBottomImg);
        }

        // Shakes the chip only on first entry.
        queryRoomChipCount(!isTouchEnabled);

        if (room.videoType == 0) { // 展示房间号
            tvRoomNum.setText(App.mContext.getString(R.string.ds, room.machineId));
            // A custom coin icon replaces the coin animation.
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
        // Restores the round: callCheck 2 the idle countdown; status 0 idle; 1 and 2 watch; 3
        // rebuild the start; 4 and 5 wait for a result; 6 auto start; 7 order wait; 8 hold
        // success. The callCheck 2 branch returns from this method during a start click, skipping
        // the later steps.
        if (callCheck == 2) {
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
            // Rebuilds a start reply from room data so the normal start handler resumes the round
            // with the server's time left.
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
                elapsedTime = enterRoomInfo.user.leftTime * 1000L;

                // Zero time left: the round is already at the catch.
                if (enterRoomInfo.user.leftTime == 0) {
                    updateBeginText(true);
                }
                onEventMainThread(gameStartSendIq);
                fillGameInfo(enterRoomInfo.user.flow);
            }
        } else if (status == 4 || status == 5) {
            // Status 5 with auto start restarts; otherwise it waits for the result unless a start
            // is already in progress.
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
                    // roomType > 0 with lightEyeType 1: callCheck 0 waits 10 s for the catch
                    // dialog; callCheck 1 or status 5 asks for confirmation and then queries.
                    if (roomInfo.roomType > 0 && roomInfo.lightEyeType == 1) {
                        if (callCheck != 1 && status != 5) {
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
                        // Other rooms query the result over http.
                        queryGameResult(enterRoomInfo.user.flow);
                    }
                }
            }
        } else if (status == 6) {
            if (enterRoomInfo.autoStart) {
                applyRoomUser();
            }
        } else if (status == 7) { // 霸机等待中
            // Handled unless it is a roomType > 0 room with callCheck 0.
            if (enterRoomInfo.roomInfo.roomType <= 0 || callCheck != 0) {
                if (mState.status == GameState.GameStatus.BAJIRESULT) {
                    // 已经得到霸机结果了，不需要继续霸机查询了
                    return;
                }
                clearRestartRunner();
                mState.setStatus(GameState.GameStatus.BAJI);

                // Prefer the server flow, else the local one.
                if (TextUtils.isEmpty(enterRoomInfo.user.flow)) {
                    currentFlow = mState.getFlowKey(mState.gameInfo);
                } else {
                    currentFlow = enterRoomInfo.user.flow;
                }
                handleBajiOrder(enterRoomInfo.user.holdMachineType, enterRoomInfo.user.orderId, enterRoomInfo.user.leftTime);
            }

        } else if (status == 8) {

            // A fresh start click takes precedence.
            if (mState.isJustClickStarting()) {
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

        // Watchers see the start panel.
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
        // Created once; later calls show the same instance again.
        if (flipCardResultDialog == null) {
            flipCardResultDialog = FlipCardResultDialog.newInstance(flipCardJCInfo, this);
            flipCardResultDialog.setLeftTime(leftTime);
            flipCardResultDialog.setTradingCatch(tradingCatch);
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
        // Closes the stage dialog before the result.
        if (fanShangSuccessDialog != null && fanShangSuccessDialog.isVisible()) {
            fanShangSuccessDialog.dismissAllowingStateLoss();
        }

        if (fanSuccessFailDialog == null) {
            GameResultIq gameResultIq = new GameResultIq();
            GameResultIq.Hit hit = new GameResultIq.Hit();
            hit.ret = true;
            gameResultIq.hit = hit;
            gameResultIq.extraDoll = extraDoll;
            // Builds a win from the extra doll with the given guarantee flag.
            gameResultIq.hit.advanced = extraDoll.advanced;

            GameStartSendIq.GuaranteeCatch guaranteeCatch = new GameStartSendIq.GuaranteeCatch();
            guaranteeCatch.tradingCatch = tradingCatch;
            gameResultIq.guaranteeCatch = guaranteeCatch;
            fanSuccessFailDialog = FanSuccessFailDialog.newInstance(gameResultIq, this);
            fanSuccessFailDialog.setLeftTime(leftTime);
            fanSuccessFailDialog.showAllowingLoss(getChildFragmentManager(), "fanshang");
        }
    }
    private int extraValue;
    private String[] soundFiles = {"caozuodianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "shengli.mp3"};
    private String[] highSoundFiles = {"high_001.mp3", "high_002.mp3", "high_003.mp3", "high_004.mp3", "high_005.mp3",
            "high_006.mp3"};
    private final int baseValue = 0;
    private boolean paused;

    private void clearPictureCatchDialog() {
        pictureCatchDialog = null;
    }

    private void clearPictureSureDialog() {
        pictureSureDialog = null;
    }

    private void requestNewUserQuickDialog(final String type) {
        App.retrofit.create(DollService.class).requestNewUserCharge(1).enqueue(new Tcallback<BaseEntity<QuickPayInfo>>() {
            @Override
            public void onCallback(BaseEntity<QuickPayInfo> entity, int data) {
                if (data > 0) {
                    QuickPayInfo.QuickInnerInfo info = entity.data.fastAmountPriceVo;
                    if (info == null) return;
                    List<PurchaseEntity> payList = info.amountPrice;
                    if (payList != null && payList.size() > 0) {
                        // No offer once a round is under way.
                        if (mState.isAtLeast(GameState.GameStatus.PLAY)) return;
                        if (newUserQuickDialog == null) {
                            newUserQuickDialog = NewUserQuickDialog.newInstance(info);
                            newUserQuickDialog.setOnDismissListening(di -> newUserQuickDialog = null);
                            newUserQuickDialog.showAllowingLoss(getChildFragmentManager(), null);
                            // Writes the daily flag only when called with a date.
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
                        if (index > 0) {
                            playType = entity.data;
                            showPlayGuide();
                        }
                    }
                });
    }
    public void onEventMainThread(StartNoticeIq iq) {
        // Other rooms are ignored; the player's avatar and button state follow the notice.
        if (!TextUtils.equals(iq.roomid, enterRoomInfo.roomInfo.roomId)) return;
        if (!mState.isPlaying())
            hide(clockFrame);
        fullScreen = false;
        updatePlayingState(true, iq.query.gamingUser != null ? iq.query.gamingUser.userid : null);
        gamingUser = iq.query.gamingUser;
        if (gamingUser != null) {
            // Another player: this user watches.
            if (!TextUtils.equals(gamingUser.userid, App.myAccount.data.userId)) {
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

    public void onEventMainThread(Message bean) {
        // msgReplace updates the body of the matching message in place.
        if (!TextUtils.equals(bean.roomid, room.roomId)) return;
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
        // Chat rooms list text, scrape and system messages; other rooms list hits.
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
        // Any win, in any room, goes to the header.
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
        // Closes the appeal and put dialogs.
        dismissTaggedDialogs();
        boolean isMine = TextUtils.equals(App.myAccount.data.userId, bean.userid);
        String userId = bean.userid;
        boolean success = bean.ret;
        String nickname = bean.nick;

        chooseDollFlow = catchId = iq.hit.catchId;
        if (isMine) {
            String flow = mState.getFlowKey(mState.gameInfo);

            try {
                // Only the current round's result, once, while CATCHING and with no catch dialog
                // open.
                if (TextUtils.equals(iq.flow, flow)) {
                    if (!mState.isCatching()) return;
                    if (catchDialog != null) return;
                    catchCount = 0;
                    // Stops the http fallback and its retries.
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
                    if (enterRoomInfo.roomInfo.catchType == 11) {
                        // catchType 11: http results use pictureResult, IM results always open the
                        // catch view.
                        showPictureDialog(iq.isHttpResult ? iq.pictureResult == 1 : true, iq.leftTime);
                    } else {
                        handleGameResult(iq);
                    }
                    // Round info is cleared after handling.
                    clearGameState();
                }
            } catch (Exception e) {
            }
        }

        // The banner shows for every result in this room.
        showResultAnimation(success, nickname, userId);
        LogService.writeLog(App.mContext, iq);
    }
    public void onEventMainThread(GameStartSendIq iq) {
        if (!TextUtils.equals(iq.roomid, enterRoomInfo.roomInfo.roomId) || !TextUtils.equals(iq.dollId, enterRoomInfo.roomInfo.dollId))
            return;
        // The start reply arrived, so no IM restart is needed.
        handler.removeMessages(1020);

        gameReady = false;
        clearRestartRunner();
        LogService.writeLogx("retro LOG:收到开始游戏Iq:" + TransitionTime.formartMillSecondTime(System.currentTimeMillis()));
        // Same flow as cached: a duplicate start reply.
        if (!TextUtils.isEmpty(iq.query.flow) && TextUtils.equals(mState.getFlowKey(mState.gameInfo), iq.query.flow))
            return;//本地缓存流水与服务器流水一致，忽略该消息
        // Ignored while playing or while a result dialog is open.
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
            int welfarePutDoll = room.welfarePutDoll = iq.query.welfarePutDoll;
            int onePutDoll = iq.query.onePutDoll;
            // A one-time put sets isPutDoll to 2.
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
            // Guarantee rounds use the other catch dialog.
            animating = guaranteeCatch.tradingCatch >= 1;
            if (guaranteeCatch.totalTradingValue > 0 && room.getGuaranteedDisplayPosition().contains("2")) {
                int value = guaranteeCatch.currentTradingValue;
                float total = guaranteeCatch.totalTradingValue;
                tvBjValue.setText(value + "");
                tvBjTotal.setText(App.mContext.getString(R.string.bh, iq.query.guaranteeCatch.totalTradingValue + ""));
                tvBjName.setText(String.format("%s", App.myAccount.data.switchData.guaranteedWinAlias).replace("{x}", ""));
                // E.g. 3 of 12 gives level 2500.
                int level = (int) (value / total * 10000);
                bjValueClip.setLevel(level);
                // The count shows once it reaches consecutiveCount.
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
        // Status updates are ignored during one's own round.
        if (mState.isWholePlaying()) return;

        mState.setStatus(GameState.GameStatus.IDLE);
        fullScreen = false;
        WaWaListInfo waWaListInfo = MyContext.gameState.liveInfo;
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
            // The handled call cancels the hold dialog timer and updates the balance.
            canStartGame = true;
            try {
                HoldMachineDialog.mTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            App.myAccount.data.amount = holdMachine.holdMachine.amount;
            tvYue.setText(App.myAccount.data.amount);
            // Hold success needs BAJI or later, effect other than "false" and a positive leftTime.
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
        // 1004 re-enters without the footer work.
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
                // Visible again after being hidden: refresh the room.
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
        if (tvMachineDownTip.getVisibility() == View.VISIBLE && !mState.isWholePlaying()) {
            showMachineOfflineDialog();
        }
    }

    //被禁言的人是否为本人
    public void onEventMainThread(ShutUpIq iq) {
        if (!TextUtils.equals(iq.query.userid, Account.curUid())) return;
        isMuted = iq.query.isMuted > 0;
    }
    public void onEventMainThread(ControlIq iq) {
        if (TextUtils.equals(iq.roomid, enterRoomInfo.roomInfo.roomId)) {
            if (iq.query != null && TextUtils.equals(iq.query.req, "scrapeEnd")) {
                // scrapeEnd: clear round info and restart 500 ms later with the saved time, or 10.
                clearGameState();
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
        // Also handled as a Query, which cancels the IM restart.
        onEventMainThread(iq.query);
    }

    private void requestSmallBaji() {
        App.retrofit.create(DollService.class).reqSmallBaji().enqueue(new Tcallback<BaseEntity<NoviceHoldMachine>>() {
            @Override
            public void onCallback(BaseEntity<NoviceHoldMachine> entity, int index) {
                if (index > 0) {
                    noviceMachine = entity.data;
                }
            }
        });
    }

    private void onChooseDollDismiss(DialogInterface ignoredDi) {
        chooseDollDialog = null;
    }

    /**
     * 8000 is handled as the marquee step.
     */
    private final static int MSG_QUERY_CSMESSAGE = 8000;
    public final static int UPDATE_MESSAGE = 1020;
    /**
     * 7 s wait before the IM restart.
     */
    private final static int UPDATE_MESSAGE_FREQ = 7000;
    long savedTime;
    private View extraView;
    private int[] chipStartLocation;

    private void resetSmallBajiDialog() {

        this.smallBajiDialog = null;
    }

    private void resetCallLeftTime() {

        room.callLeftTime = 0;
    }

    private void setViewPressed(View view, int action) {

        // 0 presses; any other value releases.
        view.setPressed(action == 0);
    }

    private void resetPendingDialog() {

        catchDialog = null;
    }

    private void updateStateFlags(boolean bajiTimerPaused, boolean flag) {

        // The second argument feeds the direct flag; control mode is off.
        updateSettleClock(bajiTimerPaused, flag, false);
    }

    private void onPlayStatusChanged() {

    }

    private void onFlipStatusChanged(boolean bajiTimerPaused) {

    }

    private boolean isSingleSetSameDoll() {

        // One set, and it is on the current doll.
        return flipCardInfo.getTotalSet() == 1 && TextUtils.equals(enterRoomInfo.roomInfo.dollId, flipCardInfo.getDollId());
    }

    private void clearFlipCardResultDialog() {

        flipCardResultDialog = null;
    }

    private void clearPendingDialog() {

        catchDialog = null;
    }

    private void clearGameState() {

        mState.clearGameInfo();
    }

    private void clearSmallBajiDialog() {

        smallBajiDialog = null;
    }

    private static void onSelectSuccessClick(View v) {

        ToastUtil.show("选款成功，可前往我的娃娃列表查看");
    }

    private void onInviteClick(View v) {

        WebViewActivity.start(getContext(), AppConfig.H5_INVITE);
    }

    private void onRechargeClick(View v) {

        startActivity(new Intent(App.mContext, BuyCoinNewActivity.class));
    }

    private void scheduleQueryMessage() {

        // Posts the next marquee step in 3 s.
        handler.sendEmptyMessageDelayed(MSG_QUERY_CSMESSAGE, 3000);
    }

    private void scheduleUpdateMessage() {

        // IM restart in 7 s unless a Query event removes it.
        handler.sendEmptyMessageDelayed(UPDATE_MESSAGE, UPDATE_MESSAGE_FREQ);
    }

    private void scheduleRestartTask(long delay) {

        // Adding and removing use the same runnable instance, so cancelRestartTask only removes
        // tasks scheduled through this field.
        App.restartGameRunner.addTask(checkPlayingRunnable, delay);
    }

    private void cancelRestartTask() {

        App.restartGameRunner.removeTask(checkPlayingRunnable);
    }

    private void loadRecommendData() {
        App.retrofit.create(DollService.class).reqJpRecommendData(room.roomId).enqueue(new Tcallback<BaseEntity<ZzShangRecommendBean>>() {
            @Override
            public void onCallback(BaseEntity<ZzShangRecommendBean> entity, int id) {
                if (id > 0) {
                    recommendInfoList = entity.data.list;
                }
            }
        });
    }

    private void loadQuickPayInfo() {
        App.retrofit.create(DollService.class).requestQuickPay(Account.curSid()).enqueue(new Tcallback<BaseEntity<QuickPayInfo>>() {
            @Override
            public void onCallback(BaseEntity<QuickPayInfo> entity, int id) {
                if (id > 0 && entity.data != null) {
                    purchaseList2.clear();
                    if (entity.data.fastAmountPriceVo != null && entity.data.fastAmountPriceVo.amountPrice != null && !entity.data.fastAmountPriceVo.amountPrice.isEmpty()) {
                        // Keeps at most two options.
                        if (entity.data.fastAmountPriceVo.amountPrice.size() > 2) {
                            entity.data.fastAmountPriceVo.amountPrice = entity.data.fastAmountPriceVo.amountPrice.subList(0, 2);
                        }
                        purchaseList2.addAll(entity.data.fastAmountPriceVo.amountPrice);
                    }
                }
            }
        });
    }

    private void loadHoldMachineList() {
        App.retrofit.create(DollService.class).reqHoldMachine().enqueue(new Tcallback<BaseEntity<HoldMachine.Data>>() {
            @Override
            public void onCallback(BaseEntity<HoldMachine.Data> entity, int id) {
                if (id > 0) {
                    purchaseList = entity.data.list;
                }
            }
        });
    }

    private void loadAudienceList() {
        App.retrofit.create(DollService.class).reqAudienceList(enterRoomInfo.roomInfo.roomId).enqueue(new Tcallback<BaseEntity<AudienceBaseInfo>>() {
            @Override
            public void onCallback(BaseEntity<AudienceBaseInfo> entity, int id) {
                if (id > 0) {
                    AudienceBaseInfo data = entity.data;
                    int count = data.getAudience();
                    // 观众数量
                    if (tvCount != null) tvCount.setText(App.mContext.getString(R.string.mn, count + ""));
                    List<AudienceBaseInfo.AudienceUser> list = data.getList();
                    // No viewer list hides the frame but keeps the old list.
                    if (list == null || list.isEmpty()) {
                        hide(audienceFrame);
                    } else {
                        show(audienceFrame);
                        audienceList.clear();
                        audienceList.addAll(list);
                        refreshAudienceAvatars();
                    }
                }
            }
        });
    }

    public void sendGameLog(int type, String briefParams) {

        APPUtils.sendGameLog(currentFlow, type, briefParams);
    }

    @Override
    protected int setContentView() {

        // Layout by videoType: 0 uses h3, others h2.
        return enterRoomInfo.roomInfo.videoType == 0 ? R.layout.h3 : R.layout.h2;
    }

    /**
     * 图鉴详情
     */
    public void showPictureDetailDialog() {

        PictureDetailDialog.newInstance(room.dollId).showAllowingLoss(getChildFragmentManager(), null);
    }

    /**
     * 截图
     */
    public void snapGameFrame() {
        // The result arrives in onSnapshotComplete.
        livePlayer.snapshot();
    }

    private void playChipFlyAnimation(IChipComposeListener listener) {
        clChip.post(new Runnable() {
            @Override
            public void run() {
                // Positions are computed once: the end is offset from the counter's window
                // location by fractions of the screen width.
                if (chipStartLocation == null) {
                    bubbleIds = new int[2];
                    clChip.getLocationInWindow(bubbleIds);
                    bubbleIds[0] = (int) (-App.screen_width * 0.08f);
                    bubbleIds[1] = (int) (bubbleIds[1] - App.screen_width * 0.14f);

                    chipStartLocation = new int[2];
                    chipImg.getLocationInWindow(chipStartLocation);
                }


                final boolean[] pointArrived = new boolean[1];
                pointArrived[0] = false;

                PointF startF = new PointF(chipStartLocation[0], chipStartLocation[1]);
                PointF endF = new PointF(bubbleIds[0], bubbleIds[1]);

                // The control point is half the start-to-end difference.
                float controlX = (startF.x - endF.x) / 2;
                float controlY = (startF.y - endF.y) / 2;
                PointF controlF = new PointF(controlX, controlY);

                ValueAnimator valueAnimator = ValueAnimator.ofObject(new BizierEvaluator(controlF), startF, endF);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        PointF pointF = (PointF) valueAnimator.getAnimatedValue();
                        LogUtil.d("碎片的x,y值:" + "   " + "起始x,y:" + startF.x + "," + startF.y + "动态x,y:" + pointF.x + "," + pointF.y);

                        // Movement applies only once the curve has passed the start y.
                        if (pointF.y == startF.y) {
                            pointArrived[0] = true;
                        }

                        if (pointArrived[0]) {
                            chipImg.setTranslationX(pointF.x - startF.x);
                            chipImg.setTranslationY(pointF.y - startF.y);
                        }
                    }
                });

                // Shrinks to a quarter over 320 ms along with the path.
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(chipImg, View.SCALE_X, 1, 0.25f);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(chipImg, View.SCALE_Y, 1, 0.25f);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(valueAnimator, animatorX, animatorY);
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorSet.setDuration(320);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (listener != null) {
                            listener.finished();
                        }
                        chipImg.setVisibility(View.INVISIBLE);
                        chipImg.setScaleX(1);
                        chipImg.setScaleY(1);
                        chipImg.setAlpha(1f);


                        ObjectAnimator countScaleX = ObjectAnimator.ofFloat(clChip, View.SCALE_X, 1f, 0.8f, 1f);
                        ObjectAnimator countScaleY = ObjectAnimator.ofFloat(clChip, View.SCALE_Y, 1f, 0.8f, 1f);
                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(countScaleX, countScaleY);
                        set.setDuration(160);
                        set.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);

                                lottieChip.addAnimatorListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        lottieChip.setProgress(0);
                                        lottieChip.removeAnimatorListener(this);

                                        // Counter parsed back from its text and bumped: "3/10"
                                        // becomes "4/10".
                                        String countStr = tvChipCount.getText().toString();
                                        String[] countStrs = countStr.split("/");
                                        int currentPage = Integer.parseInt(countStrs[0]);
                                        int allPage = Integer.parseInt(countStrs[1]);
                                        int nextPage = currentPage + 1;
                                        tvChipCount.setText(String.format("%d/%d", nextPage, allPage));

                                        // A full set starts the wobble loop.
                                        if (nextPage >= allPage) {
                                            if (!lottieChipStar.isAnimating()) {
                                                restartChipShake();
                                            }
                                        }

                                    }
                                });

                                lottieChip.playAnimation();

                            }
                        });
                        set.start();


                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        chipImg.setVisibility(View.VISIBLE);
                    }
                });
                animatorSet.start();

                // Fades to 0.8 alpha over the last 40 ms.
                animatorX = ObjectAnimator.ofFloat(chipImg, View.ALPHA, 1, 0.8f).setDuration(40);
                animatorX.setStartDelay(280);
                animatorX.start();
            }
        });
    }

    public void flushFlipCount(int now, int total) {

        String str = String.format("奖品数量：%d/%d", now, total);
        tvYfsCount.setText(str);
    }

    // 处理红包消息
    public void onEventMainThread(RedPacketIq event) {

    }

    private void onFlipCardDialogDismiss(DialogInterface dialog) {
        flipCardDialog = null;
    }

    private void onResultDialogDismiss(DialogInterface dialog) {
        resetBajiState();
    }

    private void onExitButtonClick(View v) {
        fragmentActivity.finish();
    }

    private void onCloseButtonClick(View v) {
        fragmentActivity.finish();
    }

    private void onBackButtonClick(View v) {
        fragmentActivity.finish();
    }

    private void onInputCardDialogDismiss(DialogInterface dialog) {
        inputCardAgainDialog = null;
    }

    private void startCountdownFromDialog(DialogFragment dialogFragment) {

        long leftTime = ((SuccessFailDialog) dialogFragment).getButtonLeftTime();
        startGame(leftTime);
    }


    /**
     * Feeds the header flipper; posIndex tracks the flipper position.
     */
    private class HeadFlipAdapter extends BaseAdapter {

        private final Context context;
        public List<GameResultIq.Hit> mData = new ArrayList<>();
        LayoutInflater inflater;
        public int posIndex;

        public HeadFlipAdapter(Context context) {

            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        public void clear() {

            mData.clear();
            posIndex = 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.h1, parent,
                        false);
            }
            if (mData != null && mData.size() > 0) {
                GameResultIq.Hit hit = mData.get(position);
                // Masks the nickname in place on each bind.
                hit.nick = APPUtils.hideUserNick(hit.userid, hit.nick);

                CusImageView cusImageView = convertView
                        .findViewById(R.id.g0);
                ImageUtil.loadImg(context, cusImageView, hit.avatar);
                TextView tv = convertView.findViewById(R.id.a_f);
                tv.setTextColor(App.mContext.getResources().getColor(enterRoomInfo.roomInfo.videoType == 0 ? R.color.az : R.color.k1));
                // Entries without a user show only the doll name.
                if (TextUtils.isEmpty(hit.userid)) {
                    tv.setText(hit.dollname);
                } else {
                    if (enterRoomInfo.roomInfo.videoType == 0) {
                        tv.setText(Html.fromHtml(App.mContext.getString(R.string.me, hit.nick, hit.dollname)));
                    } else {
                        tv.setText(String.format("%s抓住了%s", hit.nick, hit.dollname));
                    }
                }
            }
            return convertView;
        }

        public void setData(GameResultIq.Hit hit) {

            // Appends and notifies.
            mData.add(hit);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {

            return mData.size();
        }

        @Override
        public Object getItem(int position) {

            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        public List<GameResultIq.Hit> getData() {
            return mData;
        }
    }

    /**
     * Red-packet config callback: marks the request done, stores the list and preloads its images.
     */
    static class RedPacketConfigCallback extends Tcallback<BaseEntity<RedPacketConfig>> {
        RedPacketConfigCallback(WaWaFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * 红包配置请求回调
         */
        @Override
        public void onCallback(BaseEntity<RedPacketConfig> o, int code) {
            MyContext.redpackConfig.inRequesting = false;

            // Failure or detached: stop.
            if (code <= -1 || fragment.getActivity() == null)
                return;

            MyContext.redpackConfig.redPackageList = o.data.redPackageList;
            // A null list becomes empty.
            if (MyContext.redpackConfig.redPackageList == null) {
                MyContext.redpackConfig.redPackageList = new ArrayList<>();
            }
            MyContext.redpackConfig.lastTimeMillis = SystemClock.elapsedRealtime();
            this.fragment.preloadRedpackImages();
        }
        WaWaFragment fragment;
    }
}
