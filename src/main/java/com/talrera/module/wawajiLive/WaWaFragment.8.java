package com.talrera.module.wawajiLive;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.leeyee.cwbl.R;
import com.talrera.bean.AdLiteral;
import com.talrera.bean.AdServiceInfo;
import com.talrera.bean.BajiResultInfo;
import com.talrera.bean.PlayTypeEntity;
import com.talrera.bean.account.Account;
import com.talrera.bean.buycoin.PurchaseEntity;
import com.talrera.bean.im.Message;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.FlipCardInfo;
import com.talrera.bean.wwjlive.NoviceHoldMachine;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.UploadType;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.HttpAdapter;
import com.talrera.compose.net.Tcallback;
import com.talrera.dialog.QuickRechargeDialog;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.MessageDialog;
import com.talrera.net.DollService;
import com.talrera.repository.AppDatabase;
import com.talrera.repository.PlayGuide;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.TransitionTime;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.CircleClock;
import com.talrera.view.CusImageView;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.mmkv.MMKV;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener, View.OnTouchListener {

    public EnterRoomInfo.RoomInfo room;
    public GameState mState;
    public BajiResultInfo bajiResultInfo;
    protected EnterRoomInfo enterRoomInfo;
    private PlayTypeEntity playType;
    private List<PurchaseEntity> purchaseList2;
    private List<PurchaseEntity> purchaseList;
    private FlipCardInfo flipCardInfo;

    @BindView(R.id.ahy)
    TXCloudVideoView txVideoView;

    @BindView(R.id.of)
    @Nullable
    ImageView ivChat;

    @BindView(R.id.rm)
    ImageView ivRoom;

    @BindView(R.id.gw)
    ConstraintLayout clWelfare;

    @BindView(R.id.sn)
    ImageView ivWelfare;

    @BindView(R.id.ahj)
    TextView tvWelfareTop;

    @BindView(R.id.ahi)
    TextView tvWelfareBottom;

    @BindView(R.id.qr)
    ImageView ivMusic;

    @BindView(R.id.rn)
    ImageView ivRoomFpj;

    @BindView(R.id.ro)
    ImageView ivRoomYfs;

    @BindView(R.id.ahu)
    AppCompatTextView tvYfsCount;

    @BindView(R.id.aht)
    TextView tvYfs;

    @BindView(R.id.oa)
    ImageView ivCamera;

    @BindView(R.id.pw)
    public ImageView ivHighlight;

    @BindView(R.id.bh)
    @Nullable
    LottieAnimationView aeDeng;

    //摇杆动画
    @BindView(R.id.bm)
    @Nullable
    LottieAnimationView aeYaoGan;

    @BindView(R.id.aad)
    TextView tvCredit;

    @BindView(R.id.a9x)
    TextView tvBeginText;

    @BindView(R.id.g7)
    ConstraintLayout clBottom1;

    @BindView(R.id.g8)
    ConstraintLayout clBottom2;

    @BindView(R.id.h2)
    View clockFrame;

    @BindView(R.id.a2_)
    @Nullable
    RecyclerView rvChat;

    @BindView(R.id.a13)
    ImageView rlCatchDoll;

    @BindView(R.id.p0)
    CusImageView ivDetail;

    @BindView(R.id.p1)
    @Nullable
    CusImageView ivDetail2;

    @BindView(R.id.p3)
    @Nullable
    ImageView ivDetailBg2;

    @BindView(R.id.ty)
    AdapterViewFlipper flipper;

    @BindView(R.id.p2)
    ImageView iv_detail_bg;

    private HeadFlipAdapter headFlipAdapter;
    private GameResultIq.Hit lastHit;

    @BindView(R.id.q_)
    @Nullable
    ImageView ivJt;

    @BindView(R.id.q9)
    @Nullable
    ImageView ivJp;

    @BindView(R.id.a3s)
    CircleClock settleClock;

    @BindView(R.id.ny)
    ImageView ivBaojiaFront;
    private ClipDrawable bjValueClip;

    @BindView(R.id.aby)
    TextView tvFpj;
    private boolean chatShown;//聊天界面是否展示
    private List<Message> messageList = new ArrayList<>();

    // 背景声音
    private String[] bgSounds = new String[]{"all_music_bg.mp3", "playing.mp3"};

    private NoviceHoldMachine noviceMachine;

    private boolean animating = false;

    private AdServiceInfo.AdServiceInnerInfo adInfo;

    private final int defaultLeftTime;

    private void showChatViews() {
        // Has no effect until the chat view is marked as shown.
        if (chatShown) {
            show(ivChat, rvChat, ivJt, ivDetail2, ivDetailBg2, ivJp);
            hide(tvYfsCount, iv_detail_bg, ivDetail);
        }
    }

    /**
     * Pausing always applies. Resuming is ignored unless isBusy is set, and only a real resume
     * clears bgPaused.
     */
    private void setVideoPaused(boolean pause) {
        if (pause) {
            livePlayer.pauseVideo();
        } else if (isBusy) {
            livePlayer.resumeVideo();
            bgPaused = false;
        }
    }

    private boolean isBusy;
    private Handler mainHandler;
    private Handler handler;
    private boolean autoControl;//当前是否为自动模式
    private Runnable gameRunnable;
    private boolean musicEnabled;
    private boolean soundEnabled;
    private boolean bgPaused;

    /**
     * Posts message 1040 on the handler after 60 * 1000 ms (60 s). The Lottie lamp and joystick
     * animations only play when videoType is 0.
     */
    private void initRoomViews() {
        handler.sendEmptyMessageDelayed(1040, 60 * 1000);
        refreshShangChiGroups();
        if (enterRoomInfo.roomInfo.videoType == 0) {
            aeDeng.playAnimation();
            aeYaoGan.playAnimation();
        }
        mainHandler.post(gameRunnable);
        requestSmallBaji();
        refreshRoomState();

        headFlipAdapter = new HeadFlipAdapter(getContext());
        flipper.setAdapter(headFlipAdapter);

        // Keeps the head flipper cycling. A single item never advances. After the last item's
        // out-animation, the list is cleared and reloaded from lastHit. Otherwise posIndex moves
        // one step.
        flipper.getOutAnimation().addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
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

        // Casts the front image's drawable. The layout must give ivBaojiaFront a ClipDrawable, or
        // this throws ClassCastException.
        bjValueClip = (ClipDrawable) ivBaojiaFront.getDrawable();

        initChatList();
        requestPlayType();
        // The observer is tied to this fragment's lifecycle, so a value set from showSmallBaji
        // reaches onBajiResult only while the fragment is started.
        bajiQueryResult.observe(this, this::onBajiResult);
        loadWelfareAd();
    }

    /**
     * Decides whether the settle clock frame shows. While playing and busy, it always shows and
     * keeps its current counting state. While playing and not busy, it shows if direct is set or
     * isPutDoll matches: exactly 1 in control mode, any positive value otherwise. When not
     * playing, it shows only for isPutDoll == 2.
     */
    private void updateSettleClock(boolean isBusy, boolean direct, boolean control) {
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
                // Starts the countdown only once, and only with time left. For example, isPutDoll
                // 2 with isBusy false shows the clock frame but never starts it.
                if ((room.isPutDoll == 1 || isBusy) && room.callLeftTime > 0 && !settleClock.isCounting()) {
                    startSettleClock();
                }
            }
        } else {
            hide(clockFrame);
        }
    }

    /**
     * Settings are keyed per user by prefixing the user id, e.g. id 42 reads "42sound_control".
     * Both default to on when unset.
     */
    private void loadSoundSettings() {
        soundEnabled = MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "sound_control", true);
        musicEnabled = MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "wwj_music", true);
        ivMusic.setSelected(musicEnabled);
        // 过年背景音乐
        if (TransitionTime.isNewYear(Account.getEndDate())) {
            bgSounds = new String[]{"new_year_1.mp3", "new_year_2.mp3"};
        }
    }

    private void replaceGameSid() {
        // Runs only when both the domain and the IP are configured. Every occurrence of the domain
        // in gameSid is replaced by the IP.
        if (!TextUtils.isEmpty(AppConfig.RTMP_DNS) && !TextUtils.isEmpty(AppConfig.RTMP_IP_ADDRESS)) {
            enterRoomInfo.roomInfo.gameSid = enterRoomInfo.roomInfo.gameSid.replace(AppConfig.RTMP_DNS, AppConfig.RTMP_IP_ADDRESS);
        }
    }

    /**
     * Dialogs are tried in priority order. A type 1 novice machine shows its small dialog in
     * end-time mode. Next comes quick recharge, if allowed and purchaseList2 is non-empty. The
     * generic pay message is the fallback. purchaseList2 must be non-null here.
     */
    private void showRechargeDialog(boolean showQuickRecharge) {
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

    private SmallBajiDialog smallBajiDialog;
    private V2TXLivePlayer livePlayer;
    private int catchCount2;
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
                if (bitmap != null) {
                    // The snapshot is written as <millis>.jpeg under the external "compose"
                    // folder. It is deleted only after a successful upload, so failed uploads
                    // leave the file behind.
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
        // Allows up to 20 reconnect attempts. With clearLastImage off, the last frame stays
        // visible instead of going blank.
        livePlayer.setProperty("maxNumberOfReconnection", 20);
        livePlayer.setProperty("clearLastImage", false);
        livePlayer.setRenderView(txVideoView);
    }

    private void logGameCommand(String command) {
        String action = "";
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
        // Commands not listed above leave action empty and are not logged. Auto mode prefixes
        // "自动".
        if (!TextUtils.isEmpty(action)) {
            LogService.writeLog(App.mContext, "游戏指令:" + (autoControl ? "自动" : "") + action);
        }
    }

    long bajiStartTime;

    private void showSmallBaji(long time) {
        // A non-positive time falls back to 60.
        if (time <= 0) time = 60;
        // With no machine yet, it fetches one and calls itself again. On failure an empty machine
        // is created, so the second call always takes the else branch and the recursion stops.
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
            // A machine without product id or image falls back to startBaji with the same time.
            if (TextUtils.isEmpty(noviceMachine.getProductId()) || TextUtils.isEmpty(noviceMachine.getImage())) {
                startBaji(time);
                return;
            }
            // Only one dialog at a time. If one is already open, this only clears shouldWait.
            if (smallBajiDialog == null) {
                noviceMachine.isEndTime = false;
                bajiStartTime = System.currentTimeMillis();
                // Resets the record to a single entry of 1 and switches state to BAJI before the
                // dialog opens.
                MyContext.bajiRecord.clear();
                MyContext.bajiRecord.add(Integer.valueOf(1));
                mState.setStatus(GameState.GameStatus.BAJI);
                noviceMachine.setMachineId(room.machineId);
                smallBajiDialog = SmallBajiDialog.newInstance(noviceMachine);
                // Marks the dialog as paid when a baji order id already exists.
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

    private MutableLiveData<Boolean> bajiQueryResult;

    /**
     * A fresh guide with playShow 1 is written each time. It is inserted when no earlier row
     * exists and updated otherwise.
     */
    private void savePlayGuide(PlayGuide old) {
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
                        // A failed request leaves the welfare view untouched. An empty or null
                        // list hides it. Only the first float ad is shown.
                        if (code > 0) {
                            List<AdServiceInfo.AdServiceInnerInfo> adList = info.data.floatList;
                            if (adList == null || adList.isEmpty()) {
                                WaWaFragment.this.hide(clWelfare);
                            } else {
                                adInfo = adList.get(0);
                                WaWaFragment.this.show(clWelfare);
                                ImageUtil.loadImg(WaWaFragment.this, ivWelfare, adInfo.adImage);
                                tvWelfareTop.setText(adInfo.topTitle);
                                tvWelfareBottom.setText(adInfo.topSubtitle);
                            }
                        }
                    }
                });
    }

    /**
     * Busy shows the start/booking bottom. The game bottom is shown otherwise.
     */
    private void updateGameState(boolean isBusy) {
        // 切换底部游戏状态bottom
        if (isBusy) {
            setViewsVisibility(View.GONE, clBottom2);
            setViewsVisibility(View.VISIBLE, clBottom1, ivHighlight);
            int catchType = enterRoomInfo.roomInfo.catchType;
            // catchType 6 shows the Yfs entry. catchType 8 shows the count and adds the Fpj entry
            // only with more than one set. Any other type shows the room button.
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
        if (isBusy) {
            // The catch button is enabled only while the game state is idle.
            rlCatchDoll.setEnabled(mState.isIdle());
            setCanScroll(true);
            // The camera toggle appears only when the room enables cameraSwitch, and is always
            // hidden in game mode.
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
}
