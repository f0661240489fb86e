package com.talrera.module.wawajiLive;

import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.leeyee.cwbl.R;
import com.talrera.bean.account.Account;
import com.talrera.bean.buycoin.PurchaseEntity;
import com.talrera.bean.im.Message;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.wwjlive.AudienceBaseInfo;
import com.talrera.bean.wwjlive.GameStartSendIq;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.LinearDivider;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.guaka.ReportDialog;
import com.talrera.module.inviteqrcode.ShareDialog;
import com.talrera.net.DollService;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.MyLinearLayoutManager;
import com.talrera.util.ToastUtil;
import com.talrera.view.ShapeText;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.tencent.live2.V2TXLivePlayer;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener, View.OnTouchListener {
    @BindView(R.id.a5v)
    ShapeText stSummerTips;
    @BindView(R.id.r5)
    ImageView ivPlaying;
    @BindView(R.id.nv)
    ImageView ivAvatarBg;
    @BindView(R.id.i5)
    CircleImageView cvAvatar;
    @BindView(R.id.qv)
    ImageView ivPendant;
    @BindView(R.id.a2_)
    @Nullable
    RecyclerView rvChat;
    @BindView(R.id.ag_)
    TextView tvThisPay;
    @BindView(R.id.ahw)
    TextView tvYue;
    @BindView(R.id.a9x)
    TextView tvBeginText;
    @BindView(R.id.rf)
    ImageView ivReadyGo;
    @BindView(R.id.a13)
    ImageView rlCatchDoll;
    @BindView(R.id.ag4)
    @Nullable
    TextView tvSureSecond;
    @BindView(R.id.ag5)
    @Nullable
    TextView tvSureTips;

    @BindView(R.id.rp)
    @Nullable
    ImageView ivRun;
    @BindView(R.id.a_8)
    @Nullable
    ImageView tvBuyLebiMark;
    @BindView(R.id.a_7)
    ImageView tvBuyLebi;
    @BindView(R.id.ab_)
    @Nullable
    TextView tvEndGame;

    @BindView(R.id.aad)
    TextView tvCredit; // 余额

    @BindView(R.id.a5h)
    @Nullable
    public ShapeText stGkDjs;// 挂卡的倒计时
    @BindView(R.id.g4)
    ConstraintLayout clAddress;

    public GameState mState;

    private int[] pixels;
    public EnterRoomInfo.RoomInfo room;
    public PlayTimer timer;
    private List<PurchaseEntity> purchaseList2;
    long bajiStartTime;
    private final int defaultLeftTime;
    private View frameView;

    private long elapsedTime;

    protected EnterRoomInfo enterRoomInfo;

    private String[] operationSounds = {"caozuodianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "shengli.mp3"};
    private String[] highSounds = {"high_001.mp3", "high_002.mp3", "high_003.mp3", "high_004.mp3", "high_005.mp3", "high_006.mp3"};
    private String[] finalSoundNames = {"last_001.mp3", "last_002.mp3", "last_003.mp3"};
    private String[] bgSounds = {"all_music_bg.mp3", "playing.mp3"};

    private boolean isSoundOn;

    private boolean soundEnabled;//音效可用标记
    private boolean musicEnabled;// 背景音乐标识
    private boolean isCatchSuccess;
    private CountDownTimer countDownTimer;
    private MessageDialog messageDialog;

    private V2TXLivePlayer livePlayer;
    private MediaPlayer mediaPlayer;// 背景音乐播放器
    private MediaPlayer effectPlayer;
    private Map<String, Bitmap> bitmapCache;

    private List<AudienceBaseInfo.AudienceUser> audienceList = new ArrayList<>();
    private List<Message> messageList = new ArrayList<>();

    private WaWaLiveRoomActivity liveRoomActivity;

    private boolean chatShown;
    private RecyclerAdapter<Message> messageAdapter;

    private boolean animating = false;
    private int bgTrackIndex;
    private GameResultIq.Hit lastHit;

    class PlayTimer extends CountDownTimer {
        public PlayTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (null != tvBeginText) {
                tvBeginText.setText(millisUntilFinished / 1000 + "s");
            }
            LogService.writeLog(App.mContext, "游戏中,倒计时:" + millisUntilFinished / 1000);

            if (null != netSpeedUtils) {
                netSpeedUtils.showNetSpeed();
            }
        }

        @Override
        public void onFinish() {
            finishCatch(true);
        }
    }

    /**
     * Picks one clip at random from the high or final set; the index is bounded by the chosen
     * array, so it is always valid.
     */
    private void playRandomVoice(boolean isHigh) {
        if (soundEnabled) {
            // The player is released and nulled when each clip completes, so a new one is built
            // for the next clip.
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
            // Reset clears any earlier data source so the same player can take a new one.
            if (effectPlayer != null) effectPlayer.reset();
            try {
                effectPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                        afd.getLength());
                afd.close();
                effectPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Playback starts only once async preparation finishes; start() cannot run before
                // the player is prepared.
                effectPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        effectPlayer.start();
                    }
                });
                effectPlayer.prepareAsync();

                // The player is released after each clip, so the next call starts from a fresh
                // instance.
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

    /**
     * Draws the video frame view into a bitmap no wider than 750 px, keeping the aspect ratio, and
     * opens the share dialog with it.
     */
    private void shareScreenshot() {
        int width = frameView.getMeasuredWidth();
        int height = frameView.getMeasuredHeight();

        int reqSize = 750;
        if (width < reqSize) {
            reqSize = width;
        }
        // Multiplying before dividing keeps precision. Example: a 1080x1920 view gives
        // 1920*750/1080 = 1333 px high.
        int reqHeight = height * reqSize / width;

        Bitmap screenShot = Bitmap.createBitmap(reqSize, reqHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenShot);
        // Scales the drawing to match the smaller bitmap, e.g. 750/1080 ≈ 0.694; views narrower
        // than 750 px are drawn at 1:1.
        float ratio = reqSize == width ? 1 : (float) reqSize / width;
        canvas.scale(ratio, ratio);
        frameView.draw(canvas);

        ShareDialog dialog = new ShareDialog(getContext(), screenShot);
        dialog.show(getChildFragmentManager(), "");
    }

    public static WaWaFragment newInstance(EnterRoomInfo mRoomInfo) {
        WaWaFragment fragment = new WaWaFragment();
        // The room info is stored directly on the new instance rather than passed through a
        // bundle.
        fragment.enterRoomInfo = mRoomInfo;
        return fragment;
    }

    /**挂机倒计时,超时未点击继续抓则下机*/
    @SuppressLint("SetTextI18n")
    private void startIdleCountdown(long maxTime) {
        // Idle state: the catch button stays enabled so the player can choose to continue, and the
        // end-game button is shown.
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
        // Any earlier countdown is cancelled first so only one idle timer can call requestGiveUp.
        cancelCountDown();
        clickJtIfUnselected();

        // maxTime:为挂卡时间(秒)
        countDownTimer = new CountDownTimer(maxTime * 1000, 1000) {

            @Override
            public void onFinish() {
                // Open dialogs are closed before giving up, so none is left over the room once the
                // player leaves the machine.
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
                // Integer division truncates, so 9999 ms left shows as 9.
                long second = millisUntilFinished / 1000;
                tvSureSecond.setText("" + second);
                stGkDjs.setText(second + "秒后不点击继续抓，将会下机");
            }
        }.start();
    }

    /**
     * Background music plays only when app sound is on, music is enabled and the catch has not
     * just succeeded.
     */
    private void playBgMusic() {
        if (App.isSound && !isCatchSuccess && musicEnabled) {
            // A player that exists but is paused resumes its current track instead of reloading
            // it.
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                return;
            }
            if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
            AssetFileDescriptor afd = null;
            try {
                AssetManager assetManager = App.mContext.getResources().getAssets();
                // The modulo cycles through bgSounds: index 0 plays all_music_bg, 1 plays playing,
                // 2 plays all_music_bg again.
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

                // When a track ends, the player is released and the index advanced, so the
                // recursive call loads the next track in a new player.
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
        // The begin text is nullable, so layouts without it are skipped.
        if (tvBeginText == null) return;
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
            // Resets the label to the full 30 s before hiding it, ready for the next round.
            tvBeginText.setText("30S");
            hide(tvBeginText);
        }
    }

    /**
     * isLowReward : 为true时先请求小哥确认,成功后再查询游戏结果
     */
    @SuppressLint("SetTextI18n")
    private void startCatching(boolean isLowReward) {
        // Disabled so the claw cannot be triggered twice while the result is pending.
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
        // On a low reward, the game result is queried only after the confirm request returns a
        // positive code; otherwise no query is made.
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
        // replaceGameSid runs before the sid checks so they read the updated stream ids.
        replaceGameSid();
        // Without a main stream id there is nothing to play, even when a game stream is set.
        if (enterRoomInfo == null || TextUtils.isEmpty(enterRoomInfo.roomInfo.sid1)) {
            return;
        }

        String sid;
        if (enterRoomInfo.isGaming()) {
            sid = enterRoomInfo.roomInfo.gameSid;
        } else {
            sid = enterRoomInfo.roomInfo.sid1;
        }
        // Falls back to the main stream when the game stream id is empty.
        if (TextUtils.isEmpty(sid)) {
            sid = enterRoomInfo.roomInfo.sid1;
        }
        // isPlaying() returns an int here; a running stream is stopped before the new one starts.
        if (livePlayer.isPlaying() == 1) livePlayer.stopPlay();
        livePlayer.startLivePlay(sid);
    }

    private void updatePlayingState(boolean isPlaying, String userId) {
        ivPlaying.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
        ivAvatarBg.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
        cvAvatar.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
        if (Account.isNewYear() && isPlaying) {
            show(ivPendant);
        }
        // The tip is dimmed only when the playing user is the current account.
        if (TextUtils.equals(Account.curUid(), userId)) {
            stSummerTips.setAlpha(isPlaying ? 0.6f : 1f);
        }
    }

    private void resetCatchUi() {
        // These views are nullable bindings; the check skips layouts that do not have them.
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
        // On small screens the scroll view moves so the controls at tvYue are in view; large
        // screens lock scrolling.
        if (MyContext.gameState.screenType == GameState.ScreenType.SMALL) {
            setCanScroll(true);
            distance = Math.abs(App.screen_height - tvYue.getBottom());
            ((WaWaLiveRoomActivity) fragmentActivity).obScrollView.scrollTo(0, distance);
        } else {
            setCanScroll(false);
        }

        // The balance is updated only when the server sends one, so an empty amount keeps the old
        // value.
        if (!TextUtils.isEmpty(msg.query.amount)) {
            tvYue.setText(msg.query.amount);
            App.myAccount.data.amount = msg.query.amount;
        }

        updateGameState(false);

        show(tvBeginText, ivReadyGo);
        // Sound is forced on at game start and the flip handler is told of the change.
        if (!isSoundOn) {
            isSoundOn = true;
            onFlipStatusChanged(isSoundOn);
        }

        // readyGo 动画
        ViewPropertyAnimator animator = ivReadyGo.animate();
        // Scales the ready-go image to 3x over 1500 ms, then hides it and scales it back to 1x so
        // the next start begins from normal size.
        animator.scaleX(3f).scaleY(3f).setDuration(1500).withEndAction(new Runnable() {
            @Override
            public void run() {
                ivReadyGo.setVisibility(View.GONE);
                animator.scaleX(1f).scaleY(1f);
            }
        }).start();

        // 控制游戏的时间
        if (tvBeginText != null) {
            tvBeginText.setText(elapsedTime / 1000 + "s");
        }
        cancelTimer();
        // The timer runs for elapsedTime, which may hold time carried over from earlier; after
        // this it is reset so the next game gets the full 30000 ms.
        timer = new PlayTimer(elapsedTime);
        timer.start();

        elapsedTime = 30 * 1000;// 重置为30秒

        playSound(2);
        EventBus.getDefault().post(App.myAccount);

        if (room.videoType == 3) {
            tvCredit.setText(String.format("余额:%s", App.myAccount.data.amount));
        }
    }


    /**
     * A Boolean.FALSE tag keeps the address notice hidden. With no tag, it is shown and tagged
     * TRUE, and later calls keep showing it.
     */
    private void updateAddressVisibility(boolean isPlaying) {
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
        // chatShown picks between the bubble-style list (j3) and the avatar-style list (j4); each
        // binds its rows differently.
        if (chatShown) {
            messageAdapter = new RecyclerAdapter<Message>(fragmentActivity, R.layout.j3) {
                // 按行数设置圆角
                private static void applyRadius(ShapeText chatBor) {
                    // Line count is known only after layout, so this runs through post(). One line
                    // gets the m2 radius; more lines get uh.
                    int r2 = (chatBor.getLineCount() == 1) ? R.dimen.m2 : R.dimen.uh;
                    chatBor.setRadius(App.mContext.getResources().getDimension(r2));
                }
                @Override
                protected void convert(BaseViewHolder helper, final Message item) {
                    // The body is converted in place, so the stored message keeps the converted
                    // text.
                    item.body = APPUtils.toDBC(item.body);
                    ShapeText chatBor = (ShapeText) helper.getView(R.id.adg);
                    String body = APPUtils.handUserNick(item.from, item.nick) + "：" + item.body;
                    int color = 0;
                    chatBor.setTextColor(App.mContext.getResources().getColor(R.color.k0));
                    if (TextUtils.equals(item.newstype, "text") //普通文本
                            || TextUtils.equals(item.newstype, "oneHit")
                            || TextUtils.equals(item.newstype, "pumpHit")
                            || TextUtils.equals(item.newstype, "commonHit")) {
                        int color2 = 0xffc0f1ff;
                        // The span covers the nick plus the one-character full-width colon.
                        // Example: nick "abc" gives end 4, coloring "abc：".
                        int end = APPUtils.handUserNick(item.from, item.nick).length() + 1; // :的长度也考虑在内
                        SpannableString spannedString = new SpannableString(body);
                        ForegroundColorSpan foregroundColor = new ForegroundColorSpan(color2);
                        spannedString.setSpan(foregroundColor, 0, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        chatBor.setText(spannedString);
                        color = 0x4d000000;
                    } else {
                        color = 0x8d000000;
                        chatBor.setTextColor(0xfffff975);
                        chatBor.setText(item.body);
                    }
                    chatBor.setColor(color);
                    chatBor.post(() -> applyRadius(chatBor));
                    helper.setOnItemLongClickListener(v -> handleLongClick(item, v));
                }

                private boolean handleLongClick(Message item, View v) {
                    // Reports are offered only when not playing, and only for another user's
                    // non-system "text" messages.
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
                    // The dialog offers muting only when the user's mute permission is above zero.
                    boolean mute = enterRoomInfo.user.mutePermission > 0;
                    ReportDialog dialog = ReportDialog.newInstance(mute, item);
                    dialog.showAllowingLoss(getChildFragmentManager(), null);

                    // Always returns false, so the long-press is never marked as consumed.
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

        // The bubble-style list uses a different gap between rows.
        if (chatShown) bottomMargin = App.mContext.getResources().getDimensionPixelSize(R.dimen.t0);

        LinearDivider linearDivider = new LinearDivider(0, bottomMargin, 0);
        rvChat.addItemDecoration(linearDivider);
    }
}
