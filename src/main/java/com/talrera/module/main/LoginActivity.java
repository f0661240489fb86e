/*
 * Signs a user in and opens Home. A click on the agreement icon toggles its selected state, and
 * agreed() checks that state before a WeChat or phone login starts. The WeChat result comes back
 * through onEventMainThread, which turns a LoginBean into a parameter map; the debug id row builds
 * such a map directly. Both maps go through login(), which posts them, keeps the returned account
 * in App.myAccount, and then fetches switch data. Home opens and the account is saved to MMKV only
 * when that second call succeeds.
 */
package com.talrera.module.main;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.leeyee.cwbl.R;
import com.talrera.bean.Data;
import com.talrera.bean.LoginBean;
import com.talrera.bean.account.Account;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.ThirdPartyRespond;
import com.talrera.compose.bean.ThirdPartyUser;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.net.DollService;
import com.talrera.service.LogService;
import com.talrera.util.ToastUtil;
import com.talrera.voicebroadcast.BuildConfig;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login screen: WeChat sign-in or phone login, both only after the agreement is ticked. Debug
 * builds also show a row to log in by user id, pick the server environment and set the channel.
 */
public class LoginActivity extends BaseActivity {
    TextView tvLogin;
    TextView tvPhoneLogin;
    EditText etLogin;
    TextView tvSend;
    LinearLayout llLogin;
    TextView tvXieYi;
    RadioButton rb1;
    RadioButton rb2;
    RadioButton rb3;
    RadioGroup rg;
    LinearLayout llIdLogin;
    ImageView ivXieyi;
    EditText etDownFrom;

    @Override
    protected int getContentView() {
        return R.layout.ac_login;
    }

    @Override
    protected void initData() {
        setViewVisible(llIdLogin, BuildConfig.DEBUG);
        // Maps the checked radio id to an environment: zx gives DEVELOP, zy gives TEST, and any
        // other id gives OPERATION. The listener only writes AppConfig.environment.
        rg.setOnCheckedChangeListener((group, id) -> AppConfig.environment = id == R.id.zx
                ? AppConfig.Environment.DEVELOP : id == R.id.zy ? AppConfig.Environment.TEST : AppConfig.Environment.OPERATION);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ss:
                // The icon's selected state is the agreement flag itself; no separate boolean is
                // kept, and agreed() reads the same state.
                ivXieyi.setSelected(!ivXieyi.isSelected());
                break;
            case R.id.ad4:
                if (agreed()) {
                    // The spinner stays up until onEventMainThread or one of login()'s callbacks
                    // dismisses it.
                    showLoadingProgress();
                    ComposeManager.login(this, "wx");
                }
                break;
            case R.id.ae4:
                if (agreed()) PhoneLoginActivity.start(this, PhoneLoginActivity.TYPE_LOGIN);
                break;
            case R.id.afd:
                // A blank or whitespace-only id is dropped silently, so no request is sent.
                String id = etLogin.getText().toString().trim();
                if (!TextUtils.isEmpty(id)) {
                    // Starts from the map of a fresh LoginBean, then puts loginType and userId on
                    // top of it.
                    HashMap<String, String> params = new LoginBean().toMap();
                    params.put("loginType", "userId");
                    params.put("userId", id);
                    login(params);
                }
                break;
        }
    }

    public void afterTextChanged(Editable s) {
        // A field holding only spaces still enables the button, but onClick trims it and then
        // drops it.
        tvSend.setEnabled(s.length() > 0);
    }

    /** The channel (downFrom) sent with the login, for testing channel-specific settings. */
    public void afterTextChanged2(Editable s) {
        // An empty field falls back to the build channel; otherwise the trimmed text is used.
        // login() later copies this value into the account's downFrom.
        App.downLoadUrl = TextUtils.isEmpty(s) ? BuildConfig.CHANNEL : s.toString().trim();
    }

    private boolean agreed() {
        // Shows a warning when the box is unticked; the caller then gets false and does nothing
        // more.
        if (!ivXieyi.isSelected()) ToastUtil.showToast(this, "请先阅读并同意用户协议和隐私政策");
        return ivXieyi.isSelected();
    }

    /** The WeChat sign-in's answer (ComposeManager.login). */
    public void onEventMainThread(ThirdPartyRespond respond) {
        // A code other than 1, or a missing user, ends the attempt and clears the spinner shown by
        // the WeChat click.
        if (respond.code != 1 || respond.user == null) {
            dismissLoadingProgress();
            ToastUtil.showToast(this, "授权失败");
            return;
        }
        ThirdPartyUser user = respond.user;
        LoginBean bean = new LoginBean();
        // The same platform value fills both loginType and thirdType, and thirdToken below
        // receives the unionId.
        bean.loginType = respond.platform;
        bean.thirdType = respond.platform;
        bean.openid = user.openId;
        bean.thirdToken = user.unionId;
        bean.accessToken = user.accessToken;
        bean.nickName = user.nick;
        bean.avatar = user.avatar;
        HashMap<String, String> params = bean.toMap();
        // Adds openId to the map explicitly, on top of what the bean's map already holds.
        params.put("openId", user.openId);
        login(params);
    }

    private void login(HashMap<String, String> params) {
        App.retrofit.create(LoginModel.class).login(params).enqueue(new Callback<Account>() {
            @Override
            public void onResponse(Call<Account> call, Response<Account> response) {
                Account account = response.body();
                // A null body, a code other than 200, or missing data all count as failure. The
                // server's message is shown when a body exists, and a generic one when it does
                // not.
                if (account == null || account.getCode() != 200 || account.data == null) {
                    dismissLoadingProgress();
                    ToastUtil.showToast(LoginActivity.this, account == null ? "登录失败" : account.getMsg());
                    return;
                }
                // The account is set in memory before the switch-data call, so a failing second
                // call leaves it in App.myAccount without saving it or navigating.
                App.myAccount = account;
                account.data.downFrom = App.downLoadUrl;
                getApi().reqSwitchData().enqueue(new Tcallback<BaseEntity<Data.SwitchData>>() {
                    @Override
                    public void onCallback(BaseEntity<Data.SwitchData> resp, int code) {
                        // The spinner goes away whatever the outcome. A code of zero or less stops
                        // here silently and keeps the user on this screen.
                        dismissLoadingProgress();
                        if (code > 0) {
                            App.myAccount.data.switchData = resp.data;
                            startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                            // Switch data and downFrom are attached before the account is
                            // serialized, so the stored JSON contains both.
                            MMKV.defaultMMKV().encode(App.KEY_ACCOUNT, JSON.toJSONString(App.myAccount));
                            LogService.uploadLog(LoginActivity.this);
                            App.cleanBeforeKick();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<Account> call, Throwable t) {
                dismissLoadingProgress();
                ToastUtil.showToast(LoginActivity.this, "登录失败");
            }
        });
    }
}
