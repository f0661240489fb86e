/*
 * Runs a capsule-machine game screen: it loads one machine's room data and the user's balance from
 * the server, shows that machine's prizes in an auto-scrolling row, and rotates prize broadcasts
 * in a flipper. A click on either knob sets mode and calls play; mode 0 needs no request, while
 * mode 1 asks the server for a result and the new balance first. Each spin then runs the same
 * chain: rotateView, the shake animation, the drop animation, and finally showResultDialog2, which
 * shows a win, lose or recharge dialog. The Boolean held by GashaponControl is the shared
 * clickable flag: it goes false when the knob starts turning and back to true only through the
 * dialog buttons or the recharge dialog. Background music and sound effects use two MediaPlayers,
 * which are paused or released in onStop and onDestroy.
 */
package com.talrera.module.gashapon;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.leeyee.cwbl.R;
import com.talrera.bean.GashaponAwardInfo;
import com.talrera.bean.GashaponBean;
import com.talrera.bean.GashaponList;
import com.talrera.bean.account.Account;
import com.talrera.bean.live.GashaponResultIq;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.coin.buycoin.BuyCoinNewActivity;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.ScreenPUtils;
import com.talrera.module.common.StatusBarUtil;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.WebViewActivity;
import com.talrera.net.DollService;
import com.talrera.util.NoFastClickUtils;
import com.talrera.view.AutoScrollRecyclerView;
import com.talrera.view.FrameAnimiImage;
import com.talrera.view.dialog.handledialog.ITwoBtnExtendClickListener;
import com.tencent.mmkv.MMKV;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class GashaponGameActivity extends BaseActivity {
    @BindView(R.id.qf)
    ImageView ivLeft;
    @BindView(R.id.rl)
    ImageView ivRight;
    @BindView(R.id.pp)
    ImageView ivGift;
    @BindView(R.id.oe)
    ImageView ivCharge;
    @BindView(R.id.c0)
    LottieAnimationView animDrop;
    @BindView(R.id.c2)
    LottieAnimationView animShake;
    @BindView(R.id.a23)
    AutoScrollRecyclerView rv;
    @BindView(R.id.tv)
    ImageView llBack;
    @BindView(R.id.a10)
    RelativeLayout rlBroadcast;
    @BindView(R.id.np)
    FrameAnimiImage ivAnimGuang;
    @BindView(R.id.a_o)
    TextView tvCoin;
    @BindView(R.id.ae1)
    TextView tvPayCoin;
    @BindView(R.id.ty)
    AdapterViewFlipper flipper;
    @BindView(R.id.lv)
    Guideline glBottom;
    @BindView(R.id.aih)
    View vBottom;
    @BindView(R.id.aiy)
    View vHead;
    @BindView(R.id.aix)
    View vGashaponLeft;


    /**
     * Machine id sent with both server requests; it comes from the saved state in onCreate or from
     * the launching intent in initData.
     */
    private String eggId;
    /**
     * Set while a 2019 event reports the app is not in the foreground, so the next foreground
     * event reloads the room data.
     */
    private boolean pendingRefresh;//是否有待刷新的房间信息
    /**
     * Stays null until loadRoomInfo succeeds; play in mode 0 and showResultDialog2 both return
     * early while it is null.
     */
    private GashaponBean                    eggMachine;//扭蛋机数据
    private List<GashaponBean.Inner>        awardList;
    private GashaponControl                 gashaponControl;//扭蛋机绑定数据
    /**
     * In mode 1 this is filled from the server response in play; in mode 0 showResultDialog2
     * replaces it with a prize picked at random.
     */
    private GashaponAwardInfo.GashaponAward result;//扭蛋结果
    private GashaponHeadAdapter             headAdapter;
    private RecyclerAdapter<GashaponBean.Inner> itemAdapter;
    /**
     * Set only by the dialog's right button, just before it simulates a knob click; onViewClicked
     * clears it again, so exactly one click skips the debounce.
     */
    private boolean skipFastClick;  //扭蛋播放成功后跳过点击限制，只供再来一次按钮使用
    /**
     * Written by onViewClicked before play(), then read by play, showResultDialog2, the handler's
     * balance refresh and the replay button.
     */
    private int mode;//0、左侧扭蛋，1、右侧扭蛋
    // 音乐相关逻辑
    private MediaPlayer bgmPlayer, sfxPlayer;
    /**
     * playSound takes an index into this array, and showResultDialog2 passes its dialogType here,
     * so indexes 1 and 2 must stay the lose and win sounds that match dialog types 1 and 2.
     */
    private String[] sfxFiles = {"gashapon_niu.mp3", "gashapon_fail.mp3", "gashapon_win.mp3", "gashapon_shake.mp3", "gashapon_drop.mp3", "caozuodianji.mp3",};
    private String[] bgmFiles = {"new_year_1.mp3",};
    /**
     * Read from MMKV per user and checked only by playSound; background music is gated by
     * App.isSound instead.
     */
    private boolean soundEnabled = true;
    /**
     * Set when the server answers code 506; showResultDialog2 clears it and shows the recharge
     * dialog, and while it is set the handler skips the balance refresh.
     */
    private boolean insufficientCoins;//余额不足
    /**
     * True after onStop so releasePlayers only pauses the music and onStart can resume the same
     * player; onDestroy resets it so the player is fully released.
     */
    private boolean inBackground;//应用在后台？

    /**
     * Message 0 adds a broadcast hit to the flipper. Message 1 refreshes the balance text after
     * the result dialog, but only in mode 1, the only mode that changes the balance, and only when
     * the spin did not fail for lack of coins.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    GashaponResultIq.Hit info = (GashaponResultIq.Hit) msg.obj;
                    headAdapter.addData(info);
                    break;
                case 1:
                    if (mode > 0 && !insufficientCoins) {
                        updateCoinText();
                    }
                    break;
            }
        }
    };
    /**
     * 晃动动画结束监听，在监听中播放交付动画
     */
    private AnimatorListenerAdapter shakeListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            animShake.removeAnimatorListener(this);//移除监听，避免多次回调
            animShake.cancelAnimation();
            animDrop.playAnimation();
            animDrop.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animDrop.removeAnimatorListener(this);
                    animDrop.cancelAnimation();
                    showResultDialog2();
                }
            });
            playSound(4);//交付音效
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.ai;
    }

    /**
     * The "eggId" extra is read back in initData when nothing was restored from saved state.
     */
    public static void start(Context context, String eggId) {
        Intent starter = new Intent(context, GashaponGameActivity.class);
        starter.putExtra("eggId", eggId);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        // A value restored in onCreate wins; the intent is read only when eggId is still empty.
        if (TextUtils.isEmpty(eggId)) {
            eggId = getIntent().getStringExtra("eggId");
        }

        //适配刘海屏
        adjustForNotch();

        ivAnimGuang.startAnimation();

        // Starting the flag at true leaves the controls enabled before any spin.
        gashaponControl = ViewModelProviders.of(this).get(GashaponControl.class);
        gashaponControl.getData().setValue(true);//可以点击
        //监听数据，在图标等可点击的地方限制点击
        gashaponControl.getData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // onBackPressed checks llBack.isEnabled(), so the back key is blocked whenever
                // this flag disables the controls.
                setViewsEnabled(aBoolean, llBack, ivGift, ivCharge, ivRight, ivLeft, vGashaponLeft);
            }
        });
        itemAdapter = new RecyclerAdapter<GashaponBean.Inner>(this, R.layout.ii) {
            @Override
            protected void convert(BaseViewHolder helper, GashaponBean.Inner item) {
                // Positions at or past the data size are wrapped with modulo for looped scrolling;
                // for example, with 5 prizes position 7 shows the icon at index 2.
                int layoutPosition = helper.getAdapterPosition();
                if (itemAdapter.getData().size() > 0) {
                    helper.setImageUrl(R.id.p7, itemAdapter.getData().get(layoutPosition >= itemAdapter.getData().size() ? layoutPosition % itemAdapter.getData().size() : layoutPosition).getIcon());
                }
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(itemAdapter);
        // Tapping the scrolling prize row acts like the gift button and opens the reward list.
        rv.setRvOnClickListener(new AutoScrollRecyclerView.RvOnClickListener() {
            @Override
            public void onClick() {
                onViewClicked(ivGift);
            }
        });
        headAdapter = new GashaponHeadAdapter(this);
        flipper.setAdapter(headAdapter);
        // With a single hit nothing advances. Otherwise posIndex moves forward after each flip,
        // and at the last hit showFirstHit resets the list to the one default entry; for example,
        // with 3 hits posIndex goes 0, 1, 2 and then resets.
        flipper.getOutAnimation().addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (headAdapter.hits.size() == 1) return;
                if (headAdapter.posIndex == headAdapter.hits.size() - 1) {
                    showFirstHit();
                } else {
                    headAdapter.posIndex++;
                }
            }
        });
        // The sound setting is read before anything can play an effect; the guide and the room
        // request follow.
        loadSoundSetting();
        //第一次进入要展示扭蛋规则
        showGuideIfNeeded();

        loadRoomInfo();
    }

    @Override
    public void onBackPressed() {
        //返回键与返回按钮的可点击状态保持一致
        if (llBack.isEnabled()) {
            finish();
        }
    }

    /**
     * 恢复被回收前保存的数据
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Restoration happens only when an "eggId" entry was saved. It runs before super.onCreate
        // so eggId and the account are in place for the rest of the setup.
        if (savedInstanceState != null && savedInstanceState.getString("eggId") != null) {
            // Restores App.myAccount as well, because later code reads the session id and user id
            // from it.
            eggId = savedInstanceState.getString("eggId", "");
            App.myAccount = (Account) savedInstanceState.getSerializable("Account");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag makes releasePlayers stop and release the music instead of pausing it;
        // removing messages drops any pending hit or balance refresh.
        inBackground = false;
        releasePlayers();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void onEventMainThread(GashaponResultIq resultIq) {
        //游戏结果处理
        if (resultIq == null) {
            return;
        }
        GashaponResultIq.Hit hit = resultIq.hit;
        // Hits that are missing or whose ret is false are dropped; the rest reach
        // headAdapter.addData through handler message 0.
        if (hit == null || !hit.ret) {
            return;
        }
        Message m = Message.obtain();
        m.what = 0;
        m.obj = hit;
        //自己的结果就延迟展示
        handler.sendMessageDelayed(m, TextUtils.equals(hit.userid, App.myAccount.data.userId) ? 2000 : 0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        rv.resumeScroll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        flipper.startFlipping();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            // Saved under the same key that onCreate checks before restoring.
            outState.putString("eggId", eggId);
            super.onSaveInstanceState(outState);
        } catch (Exception e) {

        }
    }

    /**
     * 回到前台时播放背景音乐
     */
    @Override
    protected void onStart() {
        super.onStart();
        playBgm();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Must be set before releasePlayers so the music is paused rather than destroyed.
        inBackground = true;
        releasePlayers();
        if (flipper != null) {
            flipper.stopFlipping();
        }
        rv.stopToScroll();
    }

    @OnClick({R.id.oe, R.id.aix, R.id.pp, R.id.qf, R.id.rl, R.id.tv})
    public void onViewClicked(View view) {
        // 蛋机控制按钮  1秒内点击一次
        if (NoFastClickUtils.isFastClickNoDelay(1000) && !skipFastClick) {
            return;
        }
        skipFastClick = false;
        switch (view.getId()) {
            case R.id.tv:
                finish();
                break;
            case R.id.rl://右侧扭蛋
                mode = 1;
                play();
                break;
            case R.id.qf://左侧扭蛋
                mode = 0;
                play();
                // The coin sound plays here for the left knob; for the right knob play() plays it
                // only after the server confirms the spin.
                playSound(0);
                break;
            case R.id.pp:
            case R.id.aix:
                // Both the gift icon and the left-side area open the reward screen for the current
                // machine.
                GashaponRewardActivity.start(this, eggMachine);
                break;
            case R.id.oe://充值
                playSound(5);
                BuyCoinNewActivity.start(this);
                break;
        }
    }

    private void play() {
        if (mode == 0) {
            // The left mode draws its prize from eggMachine, so it cannot start before the room
            // info has loaded or while the prize list is empty.
            if (eggMachine == null || eggMachine.getAwardInfos() == null || eggMachine.getAwardInfos().isEmpty()) return;
            rotateView(ivLeft);
        } else {
            // Mode 1 sends the session id and machine id. On code 200 it stores the new balance
            // and the prize, then spins; on 506 it goes straight to showResultDialog2, which shows
            // the recharge dialog without any animation. Other codes do nothing, and
            // showToast(false) keeps the callback from showing a toast.
            App.gamehallRetrofit.create(DollService.class).getGashaponResult(App.myAccount.data.sessionId, eggId)
                    .enqueue(new Tcallback<BaseEntity<GashaponAwardInfo>>() {
                        @Override
                        public void onCallback(BaseEntity<GashaponAwardInfo> entity, int index) {
                            if (entity == null) {
                                return;
                            }
                            if (entity.code == 200) {
                                playSound(0);

                                //投币音效
                                App.myAccount.data.amount = entity.data.userAmount;//余额改变
                                result = entity.data.resultAward;
                                rotateView(ivRight);
                            } else if (entity.code == 506) {
                                //余额不足
                                insufficientCoins = true;
                                showResultDialog2();
                            }
                        }
                    }.showToast(false));
        }
    }

    /**
     * 更新余额数字，动态显示
     */
    private void updateCoinText() {
        String str = getString(R.string.dz, App.myAccount.data.amount);
        // The size and bold spans cover only the text after the last full-width colon, e.g. the
        // "120" in "余额：120". If there is no colon, the index is -1 and the whole string is styled.
        int index = str.lastIndexOf("：");

        SpannableString spannableString = new SpannableString(str);

        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(15, true);
        spannableString.setSpan(sizeSpan, index + 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, index + 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvCoin.setText(spannableString);
    }

    /**
     * 释放音频播放者资源
     */
    private void releasePlayers() {
        // Music is only paused while in background so it can resume; the effect player is always
        // stopped and released.
        if (bgmPlayer != null) {
            if (inBackground) bgmPlayer.pause();
            else {
                bgmPlayer.stop();
                bgmPlayer.release();
                bgmPlayer = null;
            }
        }
        if (sfxPlayer != null) {
            sfxPlayer.stop();
            sfxPlayer.release();
            sfxPlayer = null;
        }
    }

    /**
     * 第一次展示扭蛋规则
     */
    private void showGuideIfNeeded() {
        // The key joins the user id and a fixed suffix and defaults to true, so each user sees the
        // guide until that key is written as false.
        if (MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "is_show_niudan_guide", true)) { //默认显示引导
            GuideFragment.newInstance(0).showAllowingLoss(getSupportFragmentManager(), null);
        }
    }

    /**
     * 轮播到第一条
     */
    private void showFirstHit() {
        if (awardList == null || awardList.isEmpty()) return;

        GashaponBean.Inner inner = awardList.get(0);
        GashaponResultIq iq = new GashaponResultIq();
        GashaponResultIq.Hit hit = new GashaponResultIq.Hit();
        hit.avatar = inner.getIcon();
        hit.dollname = eggMachine.getTitle();
        iq.hit = hit;

        // Replaces every queued broadcast with this single entry and resets posIndex.
        headAdapter.setNewData(hit);
    }

    /**
     * 异步播放音效，type为音效文件的索引
     */
    private void playSound(final int type) {
        if (!soundEnabled) return;

        // One player is reused across calls; reset() cuts off any effect still playing before the
        // new file loads.
        if (sfxPlayer == null) sfxPlayer = new MediaPlayer();

        String sfx = sfxFiles[type];
        AssetFileDescriptor afd = null;
        try {
            afd = App.mContext.getResources().getAssets().openFd(sfx);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sfxPlayer != null) sfxPlayer.reset();
        try {
            // 设置文件描述符给MediaPlayer
            sfxPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            sfxPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepareAsync loads the asset off the main thread, so playback starts only in
            // onPrepared.
            sfxPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    sfxPlayer.start();
                }
            });
            sfxPlayer.prepareAsync();
            // On completion the player is released and nulled, so the next call creates a fresh
            // one.
            sfxPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    sfxPlayer.stop();
                    sfxPlayer.release();
                    sfxPlayer = null;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 循环播放音乐
     */
    private void playBgm() {
        // An existing player exists only when it was paused in background, so it is resumed and
        // nothing is reloaded.
        if (!App.isSound) return;
        if (bgmPlayer == null) {
            bgmPlayer = new MediaPlayer();
        } else {
            bgmPlayer.start();
            return;
        }

        String bg = bgmFiles[0];
        AssetFileDescriptor afd = null;
        try {
            afd = App.mContext.getResources().getAssets().openFd(bg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bgmPlayer != null) bgmPlayer.reset();
        try {
            // 设置文件描述符给MediaPlayer
            bgmPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            bgmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            bgmPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    bgmPlayer.start();
                }
            });
            bgmPlayer.prepareAsync();
            // Looping works by releasing the finished player and calling playBgm again, which
            // builds a new player from the first file.
            bgmPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    bgmPlayer.release();
                    bgmPlayer = null;
                    playBgm();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刘海屏适配
     */
    private void adjustForNotch() {
        if (ScreenPUtils.hasNotchScreen(this)) {
            // The header ratio adds the status-bar height to a base of 351; for example, a status
            // bar of 80 gives the ratio 750:431.
            int height = StatusBarUtil.getStatusBarHeight() + 351;
            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) vHead.getLayoutParams();
            params1.dimensionRatio = "750:" + height;
            vHead.setLayoutParams(params1);
            ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) rlBroadcast.getLayoutParams();
            params2.verticalBias = .21f;
            rlBroadcast.setLayoutParams(params2);
        }
    }

    private void setViewsEnabled(Boolean aBoolean, View... views) {
        for (View view : views) {
            // Null views are skipped, so unbound views cannot break the loop.
            if (view != null) view.setEnabled(aBoolean);
        }
    }

    /**
     * 用以播放扭蛋转动动画，及结尾的后续动画
     *
     * @param view 需要转动的扭蛋按钮
     */
    private void rotateView(final ImageView view) {
        // Each spin animates from 0 to 180 degrees over 700 ms, so a knob turns half a circle from
        // its start position every time.
        final float fromAngle = 0f;
        final float toAngle = 180f;

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", fromAngle, toAngle);
        animator.setDuration(700);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //晃动
                animShake.playAnimation();
                animShake.addAnimatorListener(shakeListener);
                playSound(3);//晃动音效
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Disabling at start means a second click during the 700 ms turn, the shake or the
                // drop cannot begin another spin.
                gashaponControl.getData().setValue(false);//开始时设置为不可点击
            }
        });
        animator.start();
    }

    private void showRechargeDialog() {
        // No dialog button can reset state on this path, so the controls are re-enabled and the
        // drop animation rewound here.
        gashaponControl.getData().setValue(true);//恢复可点击
        animDrop.setProgress(0f);//回到第一帧
        // The click listener opens the coin purchase screen and the cancel listener opens the
        // invite web page.
        MessageDialog.newInstance().setType(MessageDialog.MessageType.PAY).setBackground(R.drawable.a2r).setImageSrc(R.drawable.a2u).setImageTitle(R.drawable.yy).setMsg("余额不足，充值后再战").setButton("邀请好友，赚取乐币", "立即充值").setOnClickListener(view -> openBuyCoin(view)).setOnCancelListener(view -> openInvite(view)).showOnlySingle(getSupportFragmentManager(), null);
    }

    private void showResultDialog2() {
        if (eggMachine == null) return;//扭蛋机数据为空时退出
        // Type 2 is the win dialog; it drops to 1, the lose dialog, when the award type is empty
        // or "none".
        int dialogType = 2;
        if (mode == 0) {
            List<GashaponBean.Inner> rewards = eggMachine.getAwardInfos();
            // play() already refused to start mode 0 with an empty list, so the random bound is at
            // least 1 and every prize is equally likely.
            GashaponBean.Inner current = rewards.get(new Random().nextInt(rewards.size()));
            result = new GashaponAwardInfo.GashaponAward();
            result.awardDesc = current.getAwardDesc();
            result.awardIcon = current.getIcon();
            result.awardType = current.getAwardType();
            if (TextUtils.isEmpty(result.awardType) || TextUtils.equals(result.awardType, "none")) {//没有奖励类型时按未中奖处理
                dialogType = 1;
            }
        } else {
            if (insufficientCoins || TextUtils.isEmpty(result.awardType) || TextUtils.equals(result.awardType, "none")) {
                dialogType = 1;
            }
        }
        // Returns before any sound or result dialog, so a failed mode 1 spin shows only the
        // recharge prompt.
        if (insufficientCoins) {
            //余额不足，弹出充值提示
            insufficientCoins = false;
            showRechargeDialog();
            return;
        }
        playSound(dialogType);
        final GashaponSuccessFailDialog dialog = GashaponSuccessFailDialog.newInstance(dialogType, new ITwoBtnExtendClickListener() {
            @Override
            public void onClickLeftBtn(int dialogType, Dialog dialog, boolean showLeftBtn) {
                // If showLeftBtn is true, the state is reset so the user can spin again; otherwise
                // the app opens HomeActivity with argument 2 and finishes.
                if (showLeftBtn) {
                    //再来一次
                    animDrop.setProgress(0f);//回到第一帧
                    gashaponControl.getData().setValue(true);
                } else {
                    //返回
                    HomeActivity.start(GashaponGameActivity.this, 2);
                    finish();
                }
            }

            @Override
            public void onClickRightBtn(int dialogType, Dialog dialog) {
                animDrop.setProgress(0f);
                gashaponControl.getData().setValue(true);//解除禁用
                // Lets the simulated click below pass the 1000 ms debounce in onViewClicked.
                skipFastClick = true;
                // Spins the same knob again as the spin that just ended.
                onViewClicked(mode == 1 ? ivRight : ivLeft);//用户点击再来一次，模拟下一次点击
            }
        });
        dialog.setDollImage(result.awardIcon).setDollName(result.awardDesc).showOnlySingle(getSupportFragmentManager(), null);
        // Message 1 redraws the balance after 800 ms, subject to the mode and coin checks in the
        // handler.
        handler.sendEmptyMessageDelayed(1, 800);
    }

    @Override
    public void onEventMainThread(MsgEvent msg) {
        if (msg.what == 2019) {
            // The event's obj is read as a foreground flag: leaving sets pendingRefresh, and the
            // next foreground event reloads once and clears it.
            boolean inForeground = (Boolean) msg.obj;
            if (pendingRefresh && inForeground) {
                //有待刷新，且当前在前台
                loadRoomInfo();
            }
            pendingRefresh = !inForeground;
        }
    }

    /**
     * 设置音效开关
     */
    private void loadSoundSetting() {
        // The key joins the user id and "sound_control"; effects are on when the key has never
        // been written.
        soundEnabled = MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "sound_control", true);
    }

    private void openBuyCoin(View v) {
        Intent intent = new Intent(App.mContext, BuyCoinNewActivity.class);
        startActivity(intent);
    }

    private void openInvite(View v) {
        WebViewActivity.start(getContext(), AppConfig.H5_INVITE);
    }

    private void loadRoomInfo() {
        App.gamehallRetrofit.create(DollService.class).getGashaponRoomInfo(App.myAccount.data.sessionId, eggId).enqueue(new Tcallback<BaseEntity<GashaponList>>() {
            @Override
            public void onCallback(BaseEntity<GashaponList> entity, int index) {
                // Failed or empty responses are ignored, leaving the previous machine data and
                // balance in place.
                if (entity == null || entity.code != 200 || entity.data == null) return;
                App.myAccount.data.amount = entity.data.getUserAmount();
                eggMachine = entity.data.getEggMachineInfo();
                //展示余额
                updateCoinText();
                if (eggMachine != null) {
                    //根据投币的位数修改字号
                    int playCoin = eggMachine.getPlayCoin();
                    // The price text shrinks as the price gets more digits: up to 99 uses 12, 100
                    // to 999 uses 10, and 1000 or more uses 8; for example, 150 is shown at size
                    // 10.
                    float textSize = 12;
                    if (playCoin > 999) {
                        textSize = 8;
                    } else if (playCoin > 99) {
                        textSize = 10;
                    }
                    tvPayCoin.setTextSize(textSize);

                    tvPayCoin.setText(getString(R.string.dx, eggMachine.getPlayCoin()));
                    // Kept in a field because showFirstHit builds the default broadcast from the
                    // first prize.
                    awardList = eggMachine.getAwardInfos();
                    itemAdapter.setNewData(awardList);
                    rv.setLoopEnabled(true);//循环滚动
                    rv.openAutoScroll();//开始滚动

                    // Every successful load resets the broadcast to the default entry, dropping
                    // any queued hits.
                    showFirstHit();
                }
            }
        });
    }


    /**
     * 扭蛋界面中奖播报轮播适配器
     */
    private class GashaponHeadAdapter extends BaseAdapter {
        LinkedList<GashaponResultIq.Hit> hits = new LinkedList<>();

        private Context context;

        LayoutInflater inflater;

        public GashaponHeadAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Advanced and reset only by the flipper listener in initData and by setNewData.
         */
        public int posIndex;

        public void addData(GashaponResultIq.Hit hit) {
            hits.add(hit);

            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.h1, container, false);
            }
            GashaponResultIq.Hit item = hits.get(position);

            TextView tvInfo = convertView.findViewById(R.id.a_f);

            // Entries without a userid, such as the default one from showFirstHit, use the
            // template with only the machine name; server hits also fill in the nickname.
            // Html.fromHtml renders any markup in the formatted templates.
            if (TextUtils.isEmpty(item.userid)) {
                tvInfo.setText(Html.fromHtml(App.mContext.getString(R.string.mf, item.dollname)));
            } else {
                tvInfo.setText(Html.fromHtml(App.mContext.getString(R.string.dw, item.nick, item.dollname)));
            }

            return convertView;
        }



        public void setNewData(GashaponResultIq.Hit hit) {
            posIndex = 0;
            hits.clear();
            hits.add(hit);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return hits.size();
        }

        @Override
        public Object getItem(int position) {
            return hits.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}
