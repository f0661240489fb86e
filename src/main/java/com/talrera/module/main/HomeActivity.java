/*
 * Hosts the five bottom tabs and runs the home screen's startup work. initData builds the static
 * dialog queue, then either logs in again with the stored token (quietLogin) or goes straight to
 * onLoginSucceeded. Once logged in, that method restarts IM, fetches pay config, the invite code,
 * address data, sensitive words, notices and the rain animation, and queues the home dialogs.
 * pushHomeDialogs queues one model per type number and starts the queue. initWxConfig then passes
 * refreshDialogs to the pay config request. requestDialogs fills or clears each type's token from
 * network replies and MMKV flags. State is shared through the static mDialogManager,
 * App.myAccount, MyContext and EventBus events.
 */
package com.talrera.module.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.leeyee.cwbl.R;
import com.lljjcoder.bean.City;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.talrera.bean.ActBuyItem;
import com.talrera.bean.ActInfo;
import com.talrera.bean.AdLiteral;
import com.talrera.bean.AdServiceInfo;
import com.talrera.bean.Data;
import com.talrera.bean.ExpireCoupon;
import com.talrera.bean.GameRestoreMode;
import com.talrera.bean.GlobalNoticeData;
import com.talrera.bean.HomeAnimation;
import com.talrera.bean.MainActBaseInfo;
import com.talrera.bean.NewUserRegisterInfo;
import com.talrera.bean.NewYearDialogInfo;
import com.talrera.bean.NotRechargeDataEntity;
import com.talrera.bean.QRCodeBaseInfo;
import com.talrera.bean.SensitiveInfo;
import com.talrera.bean.YoungMode;
import com.talrera.bean.account.Account;
import com.talrera.bean.im.ChanelIq;
import com.talrera.bean.im.TaskFinishIq;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.im.ImCallback;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.constant.MyConstants;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BackPressConsumer;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BaseCallBack;
import com.talrera.module.base.MyContext;
import com.talrera.module.coin.buycoin.BuyCoinFragment;
import com.talrera.module.common.HomeDialogManager;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.UpdateDialog;
import com.talrera.module.home.DollGoalNoticeFragment;
import com.talrera.module.home.HomeFloatFrag;
import com.talrera.module.inviteqrcode.IInviteQRCodeMVP;
import com.talrera.module.myinfo.MyFragment;
import com.talrera.module.myinfo.act.IActCenterModel;
import com.talrera.module.webview.MallFragment;
import com.talrera.module.webview.ParadiseFragment;
import com.talrera.module.welcome.QuietLoginRunner;
import com.talrera.net.DollService;
import com.talrera.net.NetCallback;
import com.talrera.net.im.MyIMReceiverHandler;
import com.talrera.pay.PayUtils;
import com.talrera.repository.AppExecutors;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.Base64;
import com.talrera.util.ConditionRunner;
import com.talrera.util.DialogUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.SensitiveWordsUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.TransitionTime;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.DropView;
import com.talrera.view.dialog.EasyDialog;
import com.shenzhen.push.MixPushManager;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends BaseActivity implements ImCallback {

    /**
     * Bit flags kept in unreadDots. They use distinct bits, so both can be set at once: 0x01 |
     * 0x02 = 0x03.
     */
    public static final int UnreadAct = 0x01;
    public static final int UnreadTask = 0x02;

    /**
     * Static so that the static dismiss listeners at the end of the class can advance it. initData
     * replaces it with a new instance each time, and onDestroy destroys it.
     */
    public static HomeDialogManager mDialogManager;
    @BindView(R.id.h_)
    ConstraintLayout consDailyRechargeFloat;
    @BindView(R.id.q4)
    ImageView ivIcon;
    @BindView(R.id.a9z)
    TextView tv_bi;
    @BindView(R.id.aga)
    TextView tv_time;
    /**
     * At most one timer runs at a time: every branch that starts or ends the float countdown
     * cancels and nulls the previous one first.
     */
    CountDownTimer floatCountDown;
    private FragmentHost fragmentHost;
    @BindView(R.id.a77)
    ImageView tabBg;
    @BindView(R.id.a71)
    LinearLayout tab1;
    @BindView(R.id.a72)
    LinearLayout tab2;
    @BindView(R.id.a73)
    LinearLayout tab3;
    @BindView(R.id.a74)
    LinearLayout tab4;
    @BindView(R.id.a75)
    LinearLayout tab5;
    @BindView(R.id.s5)
    ImageView ivTab1;
    @BindView(R.id.s6)
    ImageView ivTab2;
    @BindView(R.id.s7)
    ImageView ivTab3;
    @BindView(R.id.s8)
    ImageView ivTab4;
    @BindView(R.id.s9)
    ImageView ivTab5;
    /**
     * Only onLoginSucceeded writes this, setting it to true. This class never sets it back to
     * false.
     */
    public static boolean isLoginSuccess;

    /**
     * Bitmask of UnreadAct and UnreadTask. updateDot toggles bits with XOR, so callers check that
     * a bit is clear before calling it.
     */
    private int unreadDots = 0x00;
    /**
     * Starts as true, so the first playTabSound call only clears it and plays nothing. Each later
     * call plays the click sound.
     */
    private boolean skipNextTabSound = true;
    private MediaPlayer mediaPlayer;
    /**
     * Stays null until initRainAnimation inflates the ViewStub. Once non-null it also stops a
     * second inflation.
     */
    private DropView dropView = null;
    /**
     * Built with the number of rain pictures. Each loaded bitmap calls add() on it, and its
     * conditionRun starts the rain.
     */
    private ConditionRunner rainRunner;
    private String pendingUrl;
    public static boolean isHomeMachineFirstRequest;
    public static boolean isHomeNavitationFirstRequest;
    /**
     * Set only by the main activity-data reply in requestDialogs. fillActivityToken and the type-3
     * path of fillChargeActTokens read it, so both are called only after it is assigned.
     */
    private MainActBaseInfo mainActInfo;

    /**
     * Fallback source of sensitive words: reads the bundled asset, caches its text under
     * "save_sensitive_world" and loads the comma-split words into SensitiveWordsUtils. Splitting
     * "a,b,a" gives a set of two words. Any exception is only logged, and the finally block closes
     * the reader either way.
     */
    private void loadLocalSensitiveWords() {
        AssetManager assetManager = App.mContext.getAssets();
        BufferedReader bf = null;
        StringBuffer sbAllInfo = new StringBuffer();
        InputStream is;
        try {
            is = assetManager.open("senstiveword.txt");
            bf = new BufferedReader(new InputStreamReader(is));
            String str;
            // Only the first line is read, so the asset must keep every word on one
            // comma-separated line.
            str = bf.readLine();
            sbAllInfo.append(str);
            String strData = sbAllInfo.toString();
            // Caching the text lets syncSensitiveWords rebuild the word set from MMKV without
            // reading the asset, as long as the version has not changed.
            MMKV.defaultMMKV().encode("save_sensitive_world", strData);
            final String[] datas = strData.split(",");
            SensitiveWordsUtils.init(new HashSet<>(Arrays.asList(datas)));
            LogService.writeLog(App.mContext, "读取本地敏感词成功");
        } catch (Exception e) {
            LogService.writeLog(App.mContext, "解析敏感词文件失败 " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fetches the invite code and invite URL for the "Android" platform. Each value is written to
     * MMKV only when non-empty, so an empty reply keeps what was stored before.
     */
    private void requestInviteCode() {
        App.retrofit.create(IInviteQRCodeMVP.Model.class).getQRCode("Android").enqueue(new NetCallback<>(new BaseCallBack<QRCodeBaseInfo>() {
            @Override
            public void onResult(QRCodeBaseInfo inviteCodeInfo, int status) {
                if (inviteCodeInfo != null && inviteCodeInfo.getData() != null) {
                    if (!TextUtils.isEmpty(inviteCodeInfo.getData().getInviteCode())) {
                        MMKV.defaultMMKV().encode("ivt_cd", inviteCodeInfo.getData().getInviteCode());
                    }
                    if (!TextUtils.isEmpty(inviteCodeInfo.getData().getInviteURL())) {
                        MMKV.defaultMMKV().encode("ivt_qrcd", inviteCodeInfo.getData().getInviteURL());
                    }
                }
            }
        }));
    }

    /**
     * 首页弹框入队并启动队列
     */
    private void pushHomeDialogs() {
        // Clears the queue's stop flag before the models are queued and run.
        mDialogManager.setIsStop(false);
        // Each model pairs a sample bean with a type number, and requestDialogs later fills or
        // clears the token for that exact class and type. The same class appears under several
        // types (NewUserRegisterInfo 9 and 6, ExpireCoupon 4, 1 and 5, ActInfo 3 and 2), so only
        // the pair identifies a slot. Twelve models cover types 0–6 and 9–13.
        mDialogManager.push(new HomeDialogManager.DialogModel(new NewYearDialogInfo(), true,
                true, 11));
        mDialogManager.push(new HomeDialogManager.DialogModel(new GameRestoreMode(), true,
                true, 13));
        mDialogManager.push(new HomeDialogManager.DialogModel(new YoungMode(), true,
                true, 10));
        mDialogManager.push(new HomeDialogManager.DialogModel(new NewUserRegisterInfo(), true,
                true, 9));
        mDialogManager.push(new HomeDialogManager.DialogModel(new NewUserRegisterInfo(), true,
                true, 6));
        mDialogManager.push(new HomeDialogManager.DialogModel(new ActInfo(),
                true, true, 3));
        mDialogManager.push(new HomeDialogManager.DialogModel(new MainActBaseInfo(),
                true, true, 0));
        mDialogManager.push(new HomeDialogManager.DialogModel(new ExpireCoupon(),
                true, true, 4));
        mDialogManager.push(new HomeDialogManager.DialogModel(new ExpireCoupon(),
                true, true, 1));
        mDialogManager.push(new HomeDialogManager.DialogModel(new ActInfo(),
                true, true, 2));
        mDialogManager.push(new HomeDialogManager.DialogModel(new ExpireCoupon(),
                true, true, 5));
        mDialogManager.push(new HomeDialogManager.DialogModel(new AdServiceInfo.AdServiceInnerInfo(),
                true, true, 12));
        // The queue is started before any token is filled. initWxConfig then passes refreshDialogs
        // to the pay config request, and refreshDialogs calls requestDialogs, which fills or
        // clears the tokens.
        mDialogManager.run();
        initWxConfig();
    }

    /**
     * Rebuilds the city picker data from the Gson JSON that handleAddress stores under "citys".
     * handleAddress calls this on the disk IO executor when the stored region version matches the
     * server's.
     */
    private static void loadCityCache() {
        CityPicker.citys = new Gson().fromJson(MMKV.defaultMMKV().decodeString("citys"), City.class);
    }

    /**
     * Used as the quit dialog's cancel listener in onBackPressed. It finishes the activity and
     * then kills the whole process.
     */
    private void exitApp(View v) {
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void onFloatAwardClick(View view) {
        // While the countdown runs, tv_time shows "…s后消失". Once the reward can be claimed, it
        // holds exactly "点击领取>". Comparing against that text tells the dialog which state to show.
        boolean isFloatTime = !TextUtils.equals(tv_time.getText().toString(), "点击领取>");
        LogUtil.dx("新人首次没有充值促充：首页点击进去");
        NotRechargeDataEntity data = MyContext.notData;
        // Reads the shared MyContext.notData. The click listener is attached only in the 2101
        // branch where that field is non-null.
        ExitPageAwardDialog dialog = ExitPageAwardDialog.newInstance(data, data.coupons, isFloatTime);
        dialog.showAllowingLoss(getSupportFragmentManager(), "");

    }

    /**
     * Logs in again with the stored token ("sysToken"). With no account or no token, it goes to
     * LoginActivity and finishes this activity instead. The IM connection is dropped before the
     * request. On success the account and switch data are saved, and onLoginSucceeded runs.
     */
    private void quietLogin() {

        APPUtils.checkAccount();
        // 检查账号
        if (App.myAccount == null || TextUtils.isEmpty(App.myAccount.data.token)) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            getActivity().finish();
            return;
        }
        if (QuietLoginRunner.isLock()) {
            return;
        }
        // The shared lock blocks a second quiet login while one is in flight. It is cleared in
        // onFailure, and in onResponse before the isFinishing check, so a finished activity does
        // not leave it set.
        QuietLoginRunner.lock.locking = true;
        showLoadingProgress();
        IMClient.getIns().disconnect();

        HashMap<String, String> params = new HashMap<>();
        params.put("accessToken", "");
        params.put("avatar", "");
        params.put("brand", Build.BRAND);
        params.put("channelName", MixPushManager.getInstance().getPushType());
        params.put("channelToken", MixPushManager.getInstance().getPushToken());
        params.put("imei", MyConstants.IMEI);
        params.put("invitor", "");
        params.put("ipv6", App.ipv6);
        params.put("loginToken", App.myAccount.data.token);
        params.put("loginType", "sysToken");
        params.put("model", Build.MODEL);
        params.put("modelVersion", Build.VERSION.RELEASE);
        params.put("nickName", "");
        params.put("openId", "");
        params.put("verifyCode", "");
        // requestId is the current time in milliseconds, an underscore and two random characters,
        // for example "1234567890123_k7".
        params.put("requestId", System.currentTimeMillis() + "_" + APPUtils.getRandomCharAndNumr(2));
        params.put("appname", App.mContext.getString(R.string.hs));
        params.put("downFrom", App.downLoadUrl);
        params.put("version", App.curVersion);
        params.put("platform", "Android");
        params.put("system", App.system);
        App.retrofit.create(LoginModel.class).login(params).enqueue(new Callback<Account>() {

            @Override
            public void onFailure(Call<Account> call, Throwable t) {
                dismissProgress();
                QuietLoginRunner.lock.locking = false;
                ToastUtil.showToast(App.mContext, "登录失败");
            }

            @Override
            public void onResponse(Call<Account> call, Response<Account> response) {
                QuietLoginRunner.lock.locking = false;
                dismissProgress();
                // The lock and progress are released before this check, so a finishing activity
                // stops here without leaving the lock set.
                if (isFinishing()) {
                    return;
                }
                // A reply with no body or no data ends the login silently. The progress is already
                // dismissed at this point.
                if (response == null || response.body() == null || response.body().data == null) {
                    return;
                }
                // Code 200 saves the new account with this install's downFrom. It then fetches
                // switch data and saves the account again. onLoginSucceeded runs only if that
                // second request succeeds, so it can rely on switchData being present.
                if (response.body().getCode() == 200) {
                    App.myAccount = response.body();
                    App.myAccount.data.downFrom = App.downLoadUrl;
                    String ss = JSON.toJSONString(App.myAccount);
                    MMKV.defaultMMKV().encode("save_my_account_data", ss);
                    LogService.uploadLog(getContext());
                    App.retrofit.create(DollService.class).reqSwitchData().enqueue(new Tcallback<BaseEntity<Data.SwitchData>>() {
                        @Override
                        public void onCallback(BaseEntity<Data.SwitchData> switchData, int codeType) {
                            if (codeType > 0) {
                                App.myAccount.data.switchData = switchData.data;
                                String ss = JSON.toJSONString(App.myAccount);
                                MMKV.defaultMMKV().encode("save_my_account_data", ss);
                                onLoginSucceeded();
                            }
                        }
                    });
                } else if (response.body().getCode() != 302 && response.body().getCode() != 304) {
                    ToastUtil.showToast(App.mContext, response.body().msg);
                }
            }
        });
    }

    /**
     * Post-login startup, reached from initData with an existing session or from quietLogin. It
     * needs mDialogManager, which initData creates before either path runs, and
     * App.myAccount.data.switchData, which it reads for customer service, sensitive-word and
     * address versions.
     */
    private void onLoginSucceeded() {

        ComposeManager.restartIM(QuietLoginRunner.lock);
        APPUtils.activateUser();
        ComposeManager.injectBuglyInfo(MyConstants.IMEI, App.myAccount.data.userId);
        PayUtils.reqWxConfig();
        requestInviteCode();
        // Registers for sticky events before 2002 is posted. Sticky 1015 and 2020 events posted
        // before login still reach EventSubscriber.
        EventBus.getDefault().registerSticky(eventSubscriber);
        // The sound setting is stored per user under userId + "wwj_music" and defaults to on.
        App.isSound = MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "wwj_music", true);

        isLoginSuccess = true;
        // 2002 is posted sticky so subscribers that register shortly after still see the login.
        // The delayed task at the next step removes it after 4000 ms.
        EventBus.getDefault().postSticky(MsgEvent.obtain(2002));
        AppExecutors.mainThread().post(HomeActivity::removeLoginStickyEvent, 4000L);
        pushHomeDialogs();
        handleAddress();
        App.kefuSwitch = App.myAccount.data.switchData.customerService;

        syncSensitiveWords();
        syncNoticeList();
        reqHomeAnimation();

    }

    /**
     * Passes the new tab position to the floating fragment, if one is attached, and then plays the
     * click sound.
     */
    private void onTabChanged(int i) {
        final HomeFloatFrag f = (HomeFloatFrag) this.getSupportFragmentManager().findFragmentById(R.id.l6);
        if (f != null) {
            f.setPosition(i);
        }
        playTabSound();
    }

    private void playTabSound() {
        if (skipNextTabSound) {
            skipNextTabSound = false;
            return;
        }
        // The click sound has its own per-user switch, userId + "sound_control", which defaults to
        // on.
        boolean isOpenSound = MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "sound_control", true);
        if (!isOpenSound) return;
        // One MediaPlayer is reused for every click. It is reset before each new data source and
        // released in onDestroy.
        if (null == mediaPlayer) {
            mediaPlayer = new MediaPlayer();
        }
        AssetFileDescriptor afd = null;
        try {
            afd = App.mContext.getResources().getAssets().openFd("caozuodianji.mp3");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // reset is needed before setDataSource can be called again on a player that already played
        // a clip.
        if (null != mediaPlayer) {
            mediaPlayer.reset();
        }
        try {
            // If opening the asset failed, afd is still null here. The exception this raises is
            // caught below, so that click plays nothing.
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
            // Prepares in the background. The listener above starts playback once the clip is
            // ready.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs from initData and again on event 1017, which reqHomeAnimation posts after storing
     * MyContext.mHomeAnimation. It returns early if the rain view already exists or there is no
     * animation text. The text is a comma-separated list of picture names, each loaded as a bitmap
     * with Glide.
     */
    private void initRainAnimation() {
        HomeAnimation mHomeAnimation;
        if (null != dropView) return;

        if ((mHomeAnimation = MyContext.mHomeAnimation) == null || TextUtils.isEmpty(mHomeAnimation.animation))
            return;
        String[] packetPics = mHomeAnimation.animation.split(",");
        dropView = (DropView) ((ViewStub) findViewById(R.id.c6)).inflate();
        dropView.setSpeed(400);
        // Maps the server speed to a view speed: below 33 gives 300, 33 to 65 gives 550, and 66 or
        // more gives 800. For example, speed 50 sets 550.
        if (MyContext.mHomeAnimation.speed < 33) {
            dropView.setSpeed(300);
        } else if (MyContext.mHomeAnimation.speed >= 33 && MyContext.mHomeAnimation.speed < 66) {
            dropView.setSpeed(550);
        } else {
            dropView.setSpeed(800);
        }
        rainRunner = new ConditionRunner(packetPics.length) {
            @Override
            public void conditionRun() {
                dropView.startRain();
            }
        };
        for (String pic : packetPics) {
            Glide.with(this).asBitmap().load(APPUtils.getImgUrl(pic)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    dropView.addPacketBitmap(resource);
                    // Each loaded bitmap is added to the view, and the counter step is posted onto
                    // the view's thread. Pictures that fail to load never call add().
                    dropView.post(rainRunner.add());
                }
            });
        }
    }

    /**
     * A fill happens only when the given list is non-empty.
     */
    private void fillCouponTokens(List<ExpireCoupon> coupons, int type) {
        boolean hasFill = false;
        if (!APPUtils.isListEmpty(coupons)) {
            for (int i = 0; i < coupons.size(); i++) {
                if (i >= 1) break;
                ExpireCoupon coupon = coupons.get(i);

                // The flag key joins user id, coupon id, "__" and type: user "u1", coupon 7 and
                // type 4 give "u17__4". It defaults to true and is set to false when filled, so a
                // later run clears the token instead.
                Boolean isShow = MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + coupon.getId() + "__" + type, true);
                if (isShow) {
                    MMKV.defaultMMKV().encode(App.myAccount.data.userId + coupon.getId() + "__" + type, false);
                    mDialogManager.fillToken(coupon, type);
                    hasFill = true;
                }
            }
        }
        if (!hasFill) {
            mDialogManager.clearToken(ExpireCoupon.class, type);
        }
    }

    /**
     * Keeps SensitiveWordsUtils in step with the server word-list version. An empty or different
     * stored version triggers a download. A matching version reuses the cached text, or the asset
     * if that cache is empty.
     */
    private void syncSensitiveWords() {
        String sv = MMKV.defaultMMKV().decodeString(MyConstants.VerSensiWord, "");
        if (sv.length() <= 0 || !sv.equals(App.myAccount.data.switchData.sensitiveWordVersion)) {
            App.retrofit.create(IMainMVP.Model.class).getSensitiveWorld().
                    enqueue(new Tcallback<BaseEntity<SensitiveInfo>>() {
                        @Override
                        public void onCallback(BaseEntity<SensitiveInfo> sensitiveInfoBaseEntity, int codeType) {
                            if (codeType > 0) {
                                // The new version is stored only when the server version is
                                // non-empty. An empty server version leaves the stored one
                                // unchanged.
                                if (!TextUtils.isEmpty(App.myAccount.data.switchData.sensitiveWordVersion)) {
                                    MMKV.defaultMMKV().encode(MyConstants.VerSensiWord, App.myAccount.data.switchData.sensitiveWordVersion);
                                }
                                // A reply without text falls back to the bundled asset. Otherwise
                                // the Base64 payload is decoded, cached and split on the disk IO
                                // executor.
                                if (sensitiveInfoBaseEntity.data == null || TextUtils.isEmpty(sensitiveInfoBaseEntity.data.text)) {
                                    loadLocalSensitiveWords();
                                } else {
                                    AppExecutors.diskIO().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            String decodeContent = new String(Base64.decode(sensitiveInfoBaseEntity.data.text));
                                            MMKV.defaultMMKV().encode("save_sensitive_world", decodeContent);

                                            final String[] datas = decodeContent.split(",");
                                            SensitiveWordsUtils.init(new HashSet<>(Arrays.asList(datas)));
                                        }
                                    });
                                }
                            }
                        }
                    }.acceptNullData(true));
        } else {
            String strData = MMKV.defaultMMKV().decodeString("save_sensitive_world", "");
            if (!TextUtils.isEmpty(strData)) {
                final String[] datas = strData.split(",");
                SensitiveWordsUtils.init(new HashSet<>(Arrays.asList(datas)));
            } else {
                loadLocalSensitiveWords();
            }
        }
    }

    /**
     * @param context
     * @param pos     要选中的底部页签
     */
    public static void start(Context context, int pos) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    /**
     * Offers the main activity popup (type 0) when the activity list is non-empty and
     * TransitionTime.needShowAct says it is due. A missing frequency counts as "everyday".
     */
    private void fillActivityToken() {
        boolean hasFill = false;
        if (!APPUtils.isListEmpty(mainActInfo.getActivity())) {
            final String key = App.myAccount.data.userId + "_act_id";
            String lastTime = MMKV.defaultMMKV().decodeString(key, "");
            String frequency = mainActInfo.activityFrequency;
            if (frequency == null) {
                frequency = "everyday";
            }
            boolean isShow = TransitionTime.needShowAct(lastTime, frequency, 0);
            if (isShow) {
                hasFill = true;
                mDialogManager.fillToken(mainActInfo, 0);
            }
            // The show time, in Unix seconds, is saved whenever the list is non-empty, even when
            // the popup was not due.
            MMKV.defaultMMKV().encode(key, "" + System.currentTimeMillis() / 1000);
        }

        if (!hasFill) {
            mDialogManager.clearToken(MainActBaseInfo.class, 0);
        }
    }


    /**
     * Offers every due activity of the given list under one type. Each activity's last-show time,
     * in Unix seconds, is kept under userId + activity id. That time is rewritten for every listed
     * activity, whether or not it was shown this run.
     */
    private void fillChargeActTokens(List<ActInfo> chargeWindow, int type) {
        boolean hasFill = false;
        if (!APPUtils.isListEmpty(chargeWindow)) {
            for (ActInfo act : chargeWindow) {
                String savaKey = App.myAccount.data.userId + act.getId();
                String lastTime = MMKV.defaultMMKV().decodeString(savaKey, "");
                String frequency = act.getFrequency();
                act.setLastTime("" + System.currentTimeMillis() / 1000);
                boolean needShowStatus = TransitionTime.needShowAct(lastTime, frequency, 0);
                // For type 3, a due activity is shown only if some purchase item of mainActInfo
                // has a productId equal to the activity's amountPriceId.
                if (needShowStatus && type == 3) {
                    needShowStatus = false;
                    for (ActBuyItem actBuyItem : mainActInfo.purchaseItems) {
                        if (TextUtils.equals(actBuyItem.productId, act.amountPriceId)) {
                            needShowStatus = true;
                            break;
                        }
                    }
                }

                if (needShowStatus) {
                    hasFill = true;
                    mDialogManager.fillToken(act, type);
                }
                MMKV.defaultMMKV().encode(savaKey, act.getLastTime());
            }
        }
        // If no activity in the list qualified, the type's token is cleared so the queue does not
        // wait on it.
        if (!hasFill) mDialogManager.clearToken(ActInfo.class, type);
    }

    /**
     * 首页拉取数据并且入栈弹框
     */
    private void requestDialogs() {
        LogUtil.dx("弹窗队列管理：开始请求弹框");
        if (TransitionTime.isNewYear(3)) {// 新春弹框
            String theDay = TransitionTime.formartTime(System.currentTimeMillis());
            boolean isFirst = MMKV.defaultMMKV().decodeBool("newyear" + Account.curUid() + theDay, true);
            if (isFirst) {
                // The New Year token is filled 200 ms later on a Handler bound to the calling
                // thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDialogManager.fillToken(new NewYearDialogInfo(), 11);
                    }
                }, 200);
            } else {
                mDialogManager.clearToken(NewYearDialogInfo.class, 11);
            }

        } else {
            mDialogManager.clearToken(NewYearDialogInfo.class, 11);
        }
        // 游戏恢复
        App.retrofit.create(DollService.class).reqGameRestore().enqueue(new Tcallback<BaseEntity<GameRestoreMode>>() {
            @Override
            public void onCallback(final BaseEntity<GameRestoreMode> gameRestoreMode, int codeType) {
                boolean hasFill = false;
                // A restore popup (type 13) is filled only for status 3, 4, 5, 7 or 8. Any other
                // status, or a failed request, clears it.
                if (codeType > 0 &&
                        ((gameRestoreMode.data.status > 2 && gameRestoreMode.data.status < 6)
                                || gameRestoreMode.data.status == 7 || gameRestoreMode.data.status == 8)) {
                    hasFill = true;
                    mDialogManager.fillToken(gameRestoreMode.data, 13);
                    // When a restore popup is queued, an update dialog shown under the tag
                    // "update" is dismissed.
                    if (mDialogManager.isShowUpdate()) {
                        Fragment fg = getSupportFragmentManager().findFragmentByTag("update");
                        if (fg != null && fg instanceof UpdateDialog) {
                            ((UpdateDialog) fg).dismissAllowingStateLoss();
                        }
                    }
                }
                if (!hasFill) mDialogManager.clearToken(GameRestoreMode.class, 13);
            }
        });

        // The youth-mode prompt (type 10) is offered once per user per day. It appears only when
        // the server enables it and youth mode is off. The day flag is set to false at the moment
        // the token is filled.
        if (App.myAccount.data.switchData.youngPop) {
            String theDay = TransitionTime.formartTime(System.currentTimeMillis());
            boolean isFirst = MMKV.defaultMMKV().decodeBool(MyConstants.YOUTH_MODE + Account.curUid() + theDay, true);
            boolean isYoung = Account.isYouthOpen();
            if (isFirst && !isYoung) {
                MMKV.defaultMMKV().encode(MyConstants.YOUTH_MODE + Account.curUid() + theDay, false);
                mDialogManager.fillToken(new YoungMode(), 10);
            } else {
                mDialogManager.clearToken(YoungMode.class, 10);
            }
        } else {
            mDialogManager.clearToken(YoungMode.class, 10);
        }

        App.retrofit.create(DollService.class).reqNewUserRegisterData().enqueue(new Tcallback<BaseEntity<NewUserRegisterInfo>>() {
            @Override
            public void onCallback(BaseEntity<NewUserRegisterInfo> newUserRegisterInfo, int codeType) {
                if (codeType > 0) {
                    NewUserRegisterInfo userInfo = newUserRegisterInfo.data;
                    // A purchase-coupon award (awardType 2 with purchaseFavor) is filled as type 9
                    // and cached as JSON per user. Later replies without such an award fall back
                    // to that cached copy.
                    if (userInfo != null && userInfo.awardType == 2 && userInfo.purchaseFavor != null) {
                        // 购买优惠券
                        mDialogManager.fillToken(userInfo, 9);
                        MMKV.defaultMMKV().encode("register_purchase" + Account.curUid(), JSON.toJSONString(userInfo));
                    } else {
                        String savaJson = MMKV.defaultMMKV().decodeString("register_purchase" + Account.curUid());
                        if (!TextUtils.isEmpty(savaJson)) {
                            userInfo = JSON.parseObject(savaJson, NewUserRegisterInfo.class);
                        }
                        if (userInfo != null) {
                            mDialogManager.fillToken(userInfo, 9);
                        } else {
                            mDialogManager.clearToken(NewUserRegisterInfo.class, 9);
                        }
                    }
                } else {
                    mDialogManager.clearToken(NewUserRegisterInfo.class, 9);
                }
            }
        }.acceptNullData(true));

        // Sends the last request time in Unix seconds, "0" on the first request. On success it
        // stores the current time for the next call.
        String actSavaTime = MMKV.defaultMMKV().decodeString("main_wwj_act_request_time" + App.myAccount.data.userId, "0");
        App.retrofit.create(IActCenterModel.class).getMainActData(actSavaTime).enqueue(new Tcallback<BaseEntity<MainActBaseInfo>>() {
            @Override
            public void onCallback(BaseEntity<MainActBaseInfo> mainAct, int codeType) {
                if (codeType > 0) {
                    MMKV.defaultMMKV().encode("main_wwj_act_request_time" + App.myAccount.data.userId, "" + System.currentTimeMillis() / 1000);
                    mainActInfo = mainAct.data;
                    int leftActNum2 = mainActInfo.getHasnew();
                    if (getActivity() instanceof HomeActivity) {
                        // Sets a dot bit only while it is clear, because updateDot toggles.
                        // Calling it with the bit already set would hide the dot.
                        if (leftActNum2 > 0 && (((HomeActivity) getActivity()).getUnread() & UnreadAct) == 0)
                            ((HomeActivity) getActivity()).updateDot(UnreadAct);
                        if (mainActInfo.getUnRevTask() > 0 && (((HomeActivity) getActivity()).getUnread() & UnreadTask) == 0)
                            ((HomeActivity) getActivity()).updateDot(UnreadTask);
                    }
                    // Event 1010 is posted after mainActInfo is replaced, so receivers can read
                    // the new data.
                    EventBus.getDefault().post(MsgEvent.obtain(1010));
                    //新人回归
                    if (mainActInfo.regression != null) {
                        mDialogManager.fillToken(mainActInfo.regression, 6);
                    } else {
                        mDialogManager.clearToken(NewUserRegisterInfo.class, 6);
                    }
                    //充值促充
                    fillChargeActTokens(mainActInfo.chargeWindow, 3);

                    fillActivityToken();

                    //优惠劵促充
                    fillCouponTokens(mainActInfo.couponSend, 4);

                    //优惠券弹框
                    ExpireCoupon coupon = mainActInfo.getCoupon();
                    if (coupon == null) {
                        mDialogManager.clearToken(ExpireCoupon.class, 1);
                    } else {
                        mDialogManager.fillToken(coupon, 1);
                    }

                    //邀请好友促充
                    fillChargeActTokens(mainActInfo.getShare(), 2);
                    //邀请优惠券促充
                    fillCouponTokens(mainActInfo.inviteReward, 5);

                    // 获取首页弹窗广告
                    App.retrofit.create(DollService.class).reqAdService("hj", -1, AdLiteral.Scene.Page.ordinal(), null).enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
                        @Override
                        public void onCallback(BaseEntity<AdServiceInfo> info, int codeType) {
                            if (codeType > 0) {
                                List<AdServiceInfo.AdServiceInnerInfo> adData = info.data.popUpList;
                                if (adData != null && !adData.isEmpty()) {
                                    AdServiceInfo.AdServiceInnerInfo data = adData.get(0);
                                    mDialogManager.fillToken(data, 12);
                                    return;
                                }
                            }
                            mDialogManager.clearToken(AdServiceInfo.AdServiceInnerInfo.class, 12);
                        }
                    });
                }
            }
        });
    }

    /**
     * Refreshes the city list when no region version is stored or it differs from the server's
     * addressVersion. Otherwise it loads the cached JSON on the disk IO executor. The reply is
     * applied and persisted on that executor, and its own addressVersion becomes the stored
     * version.
     */
    public void handleAddress() {
        //请求城市数据
        String verSame = MMKV.defaultMMKV().decodeString("region_version");
        if (TextUtils.isEmpty(verSame) || !TextUtils.equals(App.myAccount.data.switchData.addressVersion, verSame)) {
            App.retrofit.create(DollService.class).region(App.myAccount.data.sessionId).enqueue(new Callback<City>() {
                @Override
                public void onResponse(Call<City> call, final Response<City> response) {
                    // A reply arriving after the activity is gone is dropped.
                    if (getActivity() == null) return;
                    if (response.body() != null && response.body().code == 200) {
                        AppExecutors.diskIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                CityPicker.citys = response.body();
                                MMKV.defaultMMKV().encode("region_version", ((City) CityPicker.citys).data.addressVersion);
                                MMKV.defaultMMKV().encode("citys", new Gson().toJson(CityPicker.citys));
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<City> call, Throwable t) {
                    System.out.println("throw:" + t.getMessage());
                }
            });
        } else {
            AppExecutors.diskIO().execute(() -> loadCityCache());
        }
    }

    @Override
    protected int getStatusColor() {
        return 0;
    }

    @Override
    protected int getContentView() {
        return R.layout.an;
    }

    @Override
    protected void initData() {
        AppConfig.H5NewWelfare = String.format(AppConfig.H5NewWelfare, "");
        ComposeManager.injectIM(MyConstants.IM_HOST, MyConstants.IM_PORT, MyIMReceiverHandler.class.getName(), Account.class.getName());
        // The queue must exist before the login branch below, because onLoginSucceeded pushes
        // dialogs into it straight away when a session already exists.
        mDialogManager = new HomeDialogManager(this);
        // During the New Year period the first four tab icons are swapped. The fifth tab keeps its
        // normal icon.
        if (isNewYearPeriod()) {
            ivTab1.setImageResource(R.drawable.hy);
            ivTab2.setImageResource(R.drawable.i0);
            ivTab3.setImageResource(R.drawable.hw);
            ivTab4.setImageResource(R.drawable.i2);
        }
        final boolean fromWelcomeAct = getIntent().getBooleanExtra("from_welcome_activity", false);
        pendingUrl = getIntent().getStringExtra("url");

        // Arriving from the welcome screen, or with no session id, forces a quiet login. The
        // session id is blanked only when the network is available.
        if (fromWelcomeAct || TextUtils.isEmpty(App.myAccount.data.sessionId)) {
            if (APPUtils.isNetworkAvailable(this)) {
                App.myAccount.data.sessionId = "";
            }
            quietLogin();
        } else {
            onLoginSucceeded();
        }
        final HomeActivity activity = this;
        // Tab fragment classes and tab views are matched by index: the first class belongs to
        // tab1, and so on to tab5.
        fragmentHost = new FragmentHost(this, R.id.hi, new Class[]{HomeFragment.class, MallFragment.class, BuyCoinFragment.class, ParadiseFragment.class, MyFragment.class},
                new View[]{tab1, tab2, tab3, tab4, tab5});
        fragmentHost.setClicker(activity::onTabChanged);
        fragmentHost.selectTab(0);
        // At this point the animation data is usually still missing, so this returns early. Event
        // 1017 repeats the call once reqHomeAnimation stores the data.
        initRainAnimation();
    }

    @Override
    public void onBackPressed() {
        // The visible fragment gets the back press first. The quit dialog appears only when that
        // fragment does not consume it.
        final Fragment currentFragment = fragmentHost.getCurrentFragment();
        if (currentFragment instanceof BackPressConsumer) {
            if (((BackPressConsumer) currentFragment).onBackPressed()) {
                return;
            }
        }
        final HomeActivity activity = this;
        MessageDialog.newInstance()
                .setMsg("确定要退出吗？\n娃娃城会想念您的~")
                .setButton("残忍离开", "我再想想")
                .setOnCancelListener(activity::exitApp)
                .showAllowingLoss(getSupportFragmentManager(), null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared MyContext data, destroys the dialog queue, stops receiving sticky
        // events and releases the click-sound player.
        MyContext.clear();
        mDialogManager.destroy();
        EventBus.getDefault().unregister(eventSubscriber);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Event 1017 starts the rain once its data arrives. Event 2101 shows or hides the
     * first-recharge reward float from MyContext.notData. Event 2102 is then posted with -2 when
     * the reward can be claimed, -1 when the float is hidden, or the seconds left.
     */
    @Override
    public void onEventMainThread(MsgEvent ms) {
        switch (ms.what) {
            case 1017:
                initRainAnimation();
                break;
            case 2101: // 新人首次充值促充浮窗
                if (MyContext.notData != null) {
                    ImageUtil.loadImg(getContext(), ivIcon, MyContext.notData.getIcon());
                    consDailyRechargeFloat.setVisibility(View.VISIBLE);
                    tv_bi.setText(MyContext.notData.getCoin() + "币");
                    consDailyRechargeFloat.setOnClickListener(this::onFloatAwardClick);
                    if (MyContext.notData.isRecharged) { // 充值了
                        tv_time.setText("点击领取>");

                        EventBus.getDefault().post(MsgEvent.obtain(2102, -2L));   // 显示领取
                        if (floatCountDown != null) {
                            floatCountDown.cancel();
                            floatCountDown = null;
                        }
                        return;
                    }

                    // Seconds left equal the stored deadline, kept per session in Unix seconds,
                    // minus the current time. A deadline of 5000 at time 4880 leaves 120 seconds,
                    // so the timer runs 120000 ms and ticks each second.
                    long sss = MMKV.defaultMMKV().decodeLong("save_not_recharge_award_second" + Account.curSid()) - (System.currentTimeMillis() / 1000);
                    if (sss > 0) { // 有时间的情况下，显示浮窗
                        if (floatCountDown != null) {
                            floatCountDown.cancel();
                            floatCountDown = null;
                        }
                        floatCountDown = new CountDownTimer(sss * 1000, 1000) {
                            @Override
                            public void onFinish() {
                                consDailyRechargeFloat.setVisibility(View.GONE);
                                ToastUtil.show("真可惜，您已错过任务奖励机会");
                                LogUtil.dx("新人首次没有充值促充：已经错过啦，不显示浮窗");
                                MyContext.notData = null;
                                EventBus.getDefault().post(MsgEvent.obtain(2102, -1L));
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {
                                // If the reward was recharged or its data cleared during the
                                // countdown, the timer stops and the float switches to the claim
                                // text.
                                if (MyContext.notData == null || MyContext.notData.isRecharged) {
                                    floatCountDown.cancel();
                                    tv_time.setText("点击领取>");
                                    EventBus.getDefault().post(MsgEvent.obtain(2102, -2L));
                                    return;
                                }
                                int ss = (int) (millisUntilFinished / 1000);
                                tv_time.setText((ss) + "s后消失");
                                EventBus.getDefault().post(MsgEvent.obtain(2102, (long) ss));
                            }
                        }.start();
                    } else { // 没有时间了，不显示浮窗
                        LogUtil.dx("新人首次没有充值促充：倒计时时间不足，不显示浮窗");
                        consDailyRechargeFloat.setVisibility(View.GONE);
                        EventBus.getDefault().post(MsgEvent.obtain(2102, -1L));
                    }

                } else {
                    LogUtil.dx("新人首次没有充值促充：缓存数据消失，不显示浮窗");
                    consDailyRechargeFloat.setVisibility(View.GONE);
                    EventBus.getDefault().post(MsgEvent.obtain(2102, -1L));
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An "open" extra set to true leaves the tab unchanged. Otherwise pos defaults to 0, and
        // values at or beyond the tab count are ignored.
        if (!intent.getBooleanExtra("open", false)) {
            final int pos = intent.getIntExtra("pos", 0);
            if (pos < fragmentHost.getSize())
                fragmentHost.selectTab(pos);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The rain animation pauses while the activity is in the background and resumes in
        // onResume.
        if (dropView != null)
            dropView.pauseAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (dropView != null)
            dropView.resumeAnimation();
    }

    /**
     * Shows an activity image popup. Choice 1 opens the activity URL, if any, and logs an
     * analytics event. Choice 0 dismisses the popup. The dismiss listener advances the dialog
     * queue.
     */
    public void showActDialog(final ActInfo info) {
        DialogUtils.showHomeActDialog(this, info.getImage(), new DialogUtils.IDialogSelect() {
            @Override
            public void onSelected(EasyDialog dialog, int selected) {
                switch (selected) {
                    case 1:
                        final String url = info.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            APPUtils.jumpUrl(getContext(), url);
                        }
                        if (AppConfig.ENABLE_DATA_DOT) {
                            MobclickAgent.onEvent(getContext(), "box_activity");
                        }
                        break;
                    case 0:
                        dialog.dismissDialog();
                        break;
                }
            }
        }).getDialog().setOnDismissListener(HomeActivity::onActDialogDismissed);
    }

    public void showShareDialog(ActInfo info) {
        // Any selection opens the invite page and toggles the dialog. Dismissing it advances the
        // dialog queue.
        DialogUtils.showHomeShareDialog(getActivity(), info.getSubtitle(), info.getTitle(), info.getBtnText(), new DialogUtils.IDialogSelect() {
            @Override
            public void onSelected(EasyDialog dialog, int selected) {
                WebViewActivity.start(getContext(), AppConfig.H5_INVITE);
                dialog.toggleDialog();
                if (AppConfig.ENABLE_DATA_DOT) {
                    MobclickAgent.onEvent(getContext(), "box_invite");
                }
            }
        }).getDialog().setOnDismissListener(HomeActivity::onShareDialogDismissed);
    }

    public void onEventMainThread(ChanelIq iq) {
        MyConstants.ChannelId = iq.channelId;
    }

    public void onEventMainThread(TaskFinishIq iq) {
        // Sets the task dot only while that bit is clear, so a repeated task-finish message does
        // not toggle it off.
        if (iq == null || (unreadDots & UnreadTask) > 0) return;
        updateDot(UnreadTask);
    }


    public int getUnread() {
        return unreadDots;
    }

    //红点更新
    public void updateDot(int bt) {
        // XOR toggles the given bits: 0x01 ^ 0x02 = 0x03, and 0x03 ^ 0x01 = 0x02. The same flag
        // passed twice clears it again.
        unreadDots = unreadDots ^ bt;
    }

    /**
     * 是否处于新年时间
     */
    private boolean isNewYearPeriod() {
        return TransitionTime.isNewYear(15);
    }

    /**
     * Passed to the pay config request in initWxConfig as the callback that starts requestDialogs.
     */
    private void refreshDialogs() {
        requestDialogs();
    }

    /**
     * Scheduled 4000 ms after login to remove the sticky 2002 event, so it stops reaching later
     * subscribers.
     */
    private static void removeLoginStickyEvent() {
        EventBus.getDefault().removeStickyEvent(MsgEvent.obtain(2002));
    }

    private static void onActDialogDismissed(DialogInterface dialog) {
        // Both home popups advance the queue with runNext on dismiss. These handlers are static
        // and reach the queue through the static field.
        mDialogManager.runNext();
    }

    private static void onShareDialogDismissed(DialogInterface dialog) {
        mDialogManager.runNext();
    }

    private void syncNoticeList() {
        // Shows the notice fragment only when the reply carries a non-empty list.
        App.retrofit.create(DollService.class).reqCatchHistory(0).enqueue(new Tcallback<BaseEntity<GlobalNoticeData>>() {
            @Override
            public void onCallback(BaseEntity<GlobalNoticeData> globalNoticeData, int codeType) {
                if (codeType > 0) {
                    List<GlobalNoticeData.GloBalInfo> datas = globalNoticeData.data.list;
                    if (datas != null && datas.size() > 0) {
                        DollGoalNoticeFragment.pushAndShow2(HomeActivity.this, datas);
                    }
                }
            }
        });
    }

    /** The red-packet rain of the home page: kept in MyContext, then 1017 starts it. */
    private void reqHomeAnimation() {
        App.retrofit.create(DollService.class).reqHomeAnimation().enqueue(new Tcallback<BaseEntity<HomeAnimation>>() {
            @Override
            public void onCallback(BaseEntity<HomeAnimation> homeAnimation, int codeType) {
                // A failed reply leaves any earlier MyContext.mHomeAnimation in place. Once the
                // rain view exists, initRainAnimation ignores newer data.
                if (codeType > 0) {
                    MyContext.mHomeAnimation = homeAnimation.data;
                    EventBus.getDefault().post(MsgEvent.obtain(1017));
                }
            }
        });
    }

    private void initWxConfig() {
        PayUtils.reqWxConfig(this::refreshDialogs);
    }

    // A public class: EventBus 2 invokes the handler by reflection, which an anonymous class refuses.
    private Object eventSubscriber = new EventSubscriber();

    /**
     * Registered as a sticky subscriber in onLoginSucceeded, and unregistered in onDestroy. Each
     * handled event is removed from the sticky store so it is not delivered again. Event 1015
     * opens the URL in obj, and 2020 restarts from WelcomeActivity.
     */
    public class EventSubscriber {
        public void onEventMainThread(MsgEvent ms) {
            switch (ms.what) {
                case 1015: // 跳转链接
                    EventBus.getDefault().removeStickyEvent(ms);
                    APPUtils.jumpUrl(HomeActivity.this, (String) ms.obj);
                    break;
                case 2020: // 重新登录
                    EventBus.getDefault().removeStickyEvent(ms);
                    Intent intent = new Intent(HomeActivity.this, WelcomeActivity.class);
                    // NEW_TASK together with CLEAR_TASK clears the existing task, this activity
                    // included, before the welcome screen starts.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    break;
            }
        }
    }

}
