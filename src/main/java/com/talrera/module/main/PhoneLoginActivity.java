/*
 * Runs one screen that verifies a phone number by SMS code. After that it logs in, binds or
 * changes the account's phone, or turns off teen mode, depending on the "type" intent extra.
 * initTitles picks the labels and the SMS type code. The code button checks the number, requests
 * an SMS and starts a 60 second countdown. The submit button checks both inputs, then either goes
 * through IMEI lookup, ipv6 lookup and phone login, or sends a bind or teen-mode request.
 * Countdown progress lives in the static tempTime, so a re-opened screen can keep refusing resends
 * to the same number until the earlier countdown has run out.
 */
package com.talrera.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.leeyee.cwbl.R;
import com.talrera.bean.Data;
import com.talrera.bean.EventTypes;
import com.talrera.bean.IPV6Info;
import com.talrera.bean.PhoneTime;
import com.talrera.bean.account.Account;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.constant.MyConstants;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.net.DollService;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.FormatUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.ToastUtil;
import com.shenzhen.push.MixPushManager;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneLoginActivity extends BaseActivity {
    @BindView(R.id.k9)
    EditText mEtPhone;
    @BindView(R.id.k1)
    EditText mEtCode;
    @BindView(R.id.a_n)
    TextView mTvCode;
    @BindView(R.id.ua)
    LinearLayout mLlInput;
    @BindView(R.id.ad4)
    TextView mTvLogin;
    @BindView(R.id.agj)
    TextView mTvTitle;
    /**
     * Static, so it outlives this activity. initTitles points it at loginTime, the timer writes
     * the remaining time into it, and stopCountDown records when counting stopped.
     */
    public static PhoneTime tempTime; //短信时间,一开始是保存登录的时间，
    public static PhoneTime loginTime = new PhoneTime();//短信的时间

    private String emptyText1 = "";
    private String emptyText2 = "";
    private String emptyText3 = "";
    private String emptyText4 = "";
    private String emptyText5 = "";

    /**
     * Read from the "type" extra. A value outside 0 to 3 keeps the default labels and leaves the
     * shared loginTime with its previous SMS type.
     */
    private int loginType; // 0:登录 1：绑定手机号 2：更改绑定手机号 3：青少年模式验证
    private boolean counting;//是否显示倒计时文字

    /**
     * Set by checkPhoneInput, which every click path calls first. Read by the cooldown check, the
     * SMS request and the bind request.
     */
    private String phoneNumber;
    private boolean orderBind; //订单绑定
    public static final int TYPE_BIND = 1;
    public static final int TYPE_CHANGE_BIND = 2;
    public static final int TYPE_YOUNG = 3;
    public static final int TYPE_LOGIN = 0;

    /**
     * Fallback for activation. fetchIpv6 posts message 500 with a one second delay and removes it
     * when the ipv6 reply arrives, so activateUser is still called if that reply is slow or never
     * comes. onDestroy clears any pending message.
     */
    private Handler activateHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 500) {
                APPUtils.activateUser();
            }
        }
    };

    public SmsTimer timer = null;

    @Override
    protected int getContentView() {
        return R.layout.b4;
    }

    @Override
    protected void initData() {
        initTitles();
    }

    private boolean checkPhoneInput() {
        phoneNumber = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showToast(this, "请输入手机号码");
            return false;
        }
        if (!FormatUtils.verifyPhoneNumber(phoneNumber)) {
            ToastUtil.showToast(this, "请输入正确的手机号码");
            return false;
        }
        return true;
    }

    /**
     * Replaces any running timer instead of stacking a second one. With counting false the
     * countdown runs silently and the code button stays clickable. With counting true it shows the
     * seconds and disables the button until onFinish.
     */
    private void startCountDown(long millisInFuture, boolean counting) {
        this.counting = counting;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new SmsTimer(millisInFuture, 1000);
        timer.start();
        mTvCode.setClickable(!PhoneLoginActivity.this.counting);
    }

    private void stopCountDown() {
        // Recording the stop time lets checkResendCooldown later subtract the time spent away from
        // the saved remaining time.
        tempTime.setEndTime(System.currentTimeMillis());
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    private class SmsTimer extends CountDownTimer {
        public SmsTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onFinish() {
            // resetTime clears the saved progress, so the next request for the same number is not
            // blocked.
            tempTime.resetTime(); //初始化赋值
            mTvCode.setClickable(true);
            mTvCode.setText("获取验证码");
            timer = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (counting) {
                // Example: with 59400 ms left this shows "59秒后重新获取", because the integer division
                // truncates.
                mTvCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }
            // Saved on every tick so the remaining time survives the activity being destroyed.
            tempTime.setTime(millisUntilFinished);
        }
    }


    /**
     * Returns true when a new SMS may be requested. It refuses only when the number matches the
     * last one that got a code (kept in MMKV under "enterphone") and a saved countdown with an end
     * time exists. In that case it refuses outright while the timer runs. Otherwise it subtracts
     * the time since stopCountDown from the saved remaining time. Example: 40000 ms were left and
     * 15000 ms have passed, so 25 seconds remain; a silent 25 second countdown starts and the
     * request is refused. A different number, or no saved time, passes.
     */
    private boolean checkResendCooldown() {
        String enterPhoneLastNum = MMKV.defaultMMKV().decodeString("enterphone", "");
        boolean sameNumber = tempTime.getTime() != 0 && tempTime.getEndTime() != 0 &&
                TextUtils.equals(phoneNumber, enterPhoneLastNum);
        if (sameNumber) {
            if (timer != null) {
                return false;
            }
            long endTime = System.currentTimeMillis() - tempTime.getEndTime();
            long tempTime = (PhoneLoginActivity.tempTime.getTime() - endTime) / 1000;
            if (tempTime <= 0) {
                return true;
            }
            startCountDown(tempTime * 1000, false);
            return false;
        }
        return true;
    }

    private void initTitles() {
        loginType = getIntent().getIntExtra("type", 0);
        orderBind = getIntent().getBooleanExtra("orderBind", false);
        String titleString = getString(R.string.ii);
        String loginString = getString(R.string.md);
        // Each branch sets the labels and the SMS type code that requestSmsCode sends: 1 for
        // login, 2 for binding or changing the phone, 5 for an order bind and 4 for the teen-mode
        // check.
        switch (loginType) {
            case TYPE_LOGIN:
                loginTime.setType(1);
                break;
            case TYPE_BIND:
                titleString = getString(R.string.bk);
                loginString = getString(R.string.dc);

                //订单绑定
                if (orderBind) {
                    loginTime.setType(5);
                } else {
                    loginTime.setType(2);
                }
                break;
            case TYPE_CHANGE_BIND:
                titleString = getString(R.string.cc);
                loginString = getString(R.string.dc);
                loginTime.setType(2);
                break;
            case TYPE_YOUNG:
                titleString = "手机验证";
                loginString = "完成";
                loginTime.setType(4);
                break;
        }
        // tempTime and loginTime now refer to one object. Countdown state written through tempTime
        // is therefore what the next screen of this kind reads.
        tempTime = loginTime;
        mTvTitle.setText(titleString);
        mTvLogin.setText(loginString);
    }

    // 请求验证码
    private void requestSmsCode() {
        // Every early return dismisses the progress that onViewClicked showed. Without this the
        // progress would stay on screen.
        if (!APPUtils.isNetworkAvailable(App.mContext)) {
            dismissLoadingProgress();
            ToastUtil.showToast(this, getString(R.string.e0));
            return;
        }

        if (!checkResendCooldown()) {
            dismissLoadingProgress();
            ToastUtil.showToast(this, getString(R.string.e1));
            return;
        }

        // The type set by initTitles tells the server which kind of SMS to send.
        App.retrofit.create(LoginModel.class).code(phoneNumber, tempTime.getType()).enqueue(new Callback<Account>() {
            @Override
            public void onResponse(Call<Account> call, Response<Account> response) {
                dismissLoadingProgress();
                if (response.body() == null) {
                    ToastUtil.showToast(PhoneLoginActivity.this, response.message());
                    Log.i("TAG", response.toString());
                    return;
                }
                if (response.body().code != 200) {
                    ToastUtil.showToast(PhoneLoginActivity.this, response.body().msg);
                } else {
                    // The number is remembered only after a 200 reply, so the cooldown check
                    // compares against the last number that actually received a code.
                    MMKV.defaultMMKV().encode("enterphone", phoneNumber);
                    startCountDown(60000, true);
                }
                Log.i("TAG", response.toString());
            }

            @Override
            public void onFailure(Call<Account> call, Throwable t) {
                dismissLoadingProgress();
                ToastUtil.showToast(PhoneLoginActivity.this, t.getMessage());
            }
        });
    }

    /**
     * Requests the client's ipv6 address from a separate service. App.ipv6 is set only when the
     * reply marks the address as ipv6. activateUser runs from the callback, and also from the
     * delayed message if the callback has not arrived within a second.
     */
    private void fetchIpv6() {
        activateHandler.sendEmptyMessageDelayed(500, 1000);
        App.ipv6Retrofit.create(DollService.class).getIpv6().enqueue(new Tcallback<BaseEntity<IPV6Info>>() {
            @Override
            public void onCallback(BaseEntity<IPV6Info> resp, int code) {
                activateHandler.removeMessages(500);
                // A code above zero is taken as success here, and resp and its data are
                // null-checked before use.
                if (code > 0 && resp != null && resp.data != null && resp.data.ipv6) {
                    App.ipv6 = resp.data.ip;
                    LogUtil.d("-ipv6----" + App.ipv6);
                }
                APPUtils.activateUser();
            }
        });
    }

    private boolean checkCodeInput() {
        if (TextUtils.isEmpty(mEtCode.getText())) {
            ToastUtil.showToast(this, "请输入短信验证码");
            return false;
        }
        return true;
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Stores the IMEI globally and starts the ipv6 lookup only when the IMEI is non-empty. It then
     * builds the login form from device details, the push channel and the two input fields, and
     * posts it.
     */
    private void loginWithImei(String imei) {
        MyConstants.IMEI = imei;
        if (!TextUtils.isEmpty(imei)) {
            fetchIpv6();
        }
        MMKV.defaultMMKV().decodeString("message_red_dot", "");
        MixPushManager.getInstance().getPushType();
        MixPushManager.getInstance().getPushToken();
        MMKV.defaultMMKV().decodeBool("push_open", true);


        HashMap params = new HashMap<>();
        params.put("brand", Build.BRAND);
        params.put("channelName", MixPushManager.getInstance().getPushType());
        params.put("channelToken", MixPushManager.getInstance().getPushToken());
        params.put("imei", MyConstants.IMEI);
        params.put("ipv6", App.ipv6);
        params.put("phone", mEtPhone.getText().toString().trim());
        params.put("model", Build.MODEL);
        params.put("modelVersion", Build.VERSION.RELEASE);
        params.put("verifyCode", mEtCode.getText().toString().trim());
        // requestId is the current time in milliseconds, an underscore and two random characters.
        params.put("requestId", System.currentTimeMillis() + "_" + APPUtils.getRandomCharAndNumr(2));
        params.put("appname", App.mContext.getString(R.string.hs));
        params.put("downFrom", App.downLoadUrl);
        params.put("version", App.curVersion);
        params.put("platform", "Android");
        params.put("system", App.system);

        App.retrofit.create(LoginModel.class)
                .phoneLogin(params)
                .enqueue(new Callback<Account>() {
                    @Override
                    public void onResponse(Call<Account> call, Response<Account> response) {
                        dismissLoadingProgress();
                        LogUtil.i(response.toString());
                        if (response.body() == null) {
                            ToastUtil.showToast(PhoneLoginActivity.this, "登录失败");
                            return;
                        }
                        // A 200 code with null data goes to the failure branch below, like any
                        // other error code.
                        if (response.body().getCode() == 200 && response.body().data != null) {
                            App.myAccount = response.body();
                            if (TextUtils.isEmpty(App.myAccount.data.nick)) {
                                App.myAccount.data.setNick(App.myAccount.data.phone);
                            }
                            // Switch data is fetched before the home screen opens. If this call
                            // does not succeed, the user stays on this screen, but App.myAccount
                            // is already set.
                            App.retrofit.create(DollService.class).reqSwitchData().enqueue(new Tcallback<BaseEntity<Data.SwitchData>>() {
                                @Override
                                public void onCallback(BaseEntity<Data.SwitchData> resp, int code) {
                                    if (code > 0) {
                                        App.myAccount.data.switchData = resp.data;
                                        PhoneLoginActivity.this.startActivity(new Intent(PhoneLoginActivity.this, HomeActivity.class));
                                        // 保存当前用户信息
                                        MMKV.defaultMMKV().encode("save_my_account_data", JSON.toJSONString(App.myAccount));
                                        LogService.uploadLog(PhoneLoginActivity.this);
                                        App.cleanBeforeKick();
                                    }
                                }
                            });
                        } else {
                            // 5002 is mapped to a wrong-SMS-code message. Other codes show the
                            // server's own message.
                            if (response.body().getCode() == 5002) {
                                ToastUtil.showToast(PhoneLoginActivity.this, "请输入正确的短信验证码");
                            } else {
                                ToastUtil.showToast(PhoneLoginActivity.this, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Account> call, Throwable t) {
                        dismissLoadingProgress();
                        ToastUtil.showToast(PhoneLoginActivity.this, t.getMessage());
                    }
                });
    }

    /**
     * Handles every type except login. The teen-mode path sends the phone and code to close teen
     * mode. The bind path sends type "5" for an order bind and "2" otherwise, matching the SMS
     * type chosen in initTitles, along with the signed-in account's session id.
     */
    private void submitBindOrClose() {
        if (loginType == TYPE_YOUNG) {
            getApi().closeYoungModel(null, mEtPhone.getText().toString().trim(), mEtCode.getText().toString().trim())
                    .enqueue(new Tcallback<BaseEntity<JSONObject>>() {
                        @Override
                        public void onCallback(BaseEntity<JSONObject> resp, int code) {
                            dismissLoadingProgress();
                            if (code > 0) {
                                // On success the local account is made to match the server: the
                                // phone becomes the checked number and the app lock flag is
                                // cleared.
                                App.myAccount.data.phone = phoneNumber;
                                App.myAccount.data.switchData.userAppLock = false;

                                Intent intent = new Intent(PhoneLoginActivity.this, HomeActivity.class);
                                intent.putExtra("pos", 3);
                                PhoneLoginActivity.this.startActivity(intent);

                                ToastUtil.show("青少年模式已关闭");
                                PhoneLoginActivity.this.finish();
                            }
                        }
                    }.acceptNullData(true));
        } else {
            HashMap params = new HashMap<>();
            params.put("phone", phoneNumber);
            params.put("verifyCode", mEtCode.getText().toString().trim());
            if (orderBind) {
                params.put("type", "5");
            } else {
                params.put("type", "2");
            }
            params.put("requestId", System.currentTimeMillis() + "_" + APPUtils.getRandomCharAndNumr(2));
            params.put("appname", App.mContext.getString(R.string.hs));
            params.put("downFrom", App.downLoadUrl);
            params.put("version", App.curVersion);
            params.put("platform", "Android");
            params.put("system", App.system);
            params.put("sessionId", App.myAccount.data.sessionId);

            App.retrofit.create(LoginModel.class).reqBindPhone(params).enqueue(new Tcallback<BaseEntity<JSONObject>>() {
                @Override
                public void onCallback(BaseEntity<JSONObject> resp, int code) {
                    dismissLoadingProgress();
                    if (code > 0) {
                        // An order bind only shows the server message and closes. Updating the
                        // account phone and posting the BindPhone event happen only for an
                        // ordinary bind.
                        if (orderBind) {
                            ToastUtil.showToast(PhoneLoginActivity.this, resp.msg);
                            PhoneLoginActivity.this.finish();
                            return;
                        }

                        ToastUtil.showToast(PhoneLoginActivity.this, getString(R.string.bl));
                        App.myAccount.data.phone = mEtPhone.getText().toString().trim();
                        EventBus.getDefault().post(new EventTypes.BindPhone());
                        PhoneLoginActivity.this.finish();
                    }
                }
            }.acceptNullData(true));
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending activation messages and stops the countdown. Stopping the countdown also
        // stamps its end time for the next visit.
        activateHandler.removeCallbacksAndMessages(null);
        stopCountDown();
        super.onDestroy();
    }


    @OnClick({R.id.a_n, R.id.ad4})
    public void onViewClicked(View view) {
        // Both buttons first run checkPhoneInput, which refreshes phoneNumber. The progress shown
        // here is dismissed by whichever request or early return finishes the path.
        switch (view.getId()) {
            case R.id.a_n:
                if (checkPhoneInput()) {
                    showLoadingProgress();
                    requestSmsCode();
                }
                break;
            case R.id.ad4:
                if (checkPhoneInput() && checkCodeInput()) {
                    showLoadingProgress();
                    if (loginType == TYPE_LOGIN) {
                        fetchImeiThenLogin();
                    } else {
                        submitBindOrClose();
                    }
                }
                break;
        }
    }


    private void onImeiReady(String imei) {
        loginWithImei(imei);
    }

    /**
     * Passes the current IMEI to ComposeManager.loginBeforeIMEI with onImeiReady as the callback,
     * so the login request is sent from that callback. loginWithImei skips the ipv6 lookup when
     * the IMEI it receives is empty.
     */
    private void fetchImeiThenLogin() {
        ComposeManager.loginBeforeIMEI(getApplication(), MyConstants.IMEI, this::onImeiReady);
    }
}
