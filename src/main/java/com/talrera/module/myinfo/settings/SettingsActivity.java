/*
 * Settings screen that keeps per-user and device-wide preference flags in MMKV, shows youth-mode
 * and update status, and sends each tapped row to another screen, a dialog or a web page. initData
 * reads three switch states from MMKV and attaches listeners that write every change straight
 * back, so the stored value and the switch stay in step. The background-music switch also updates
 * App.isSound and posts an event. The update row, the version dot and the youth-mode label are
 * each recomputed from stored values: in initData, in onResume and on event code 2028
 * respectively.
 */
package com.talrera.module.myinfo.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leeyee.cwbl.R;
import com.talrera.bean.EventTypes;
import com.talrera.bean.account.Account;
import com.talrera.bean.xml.Version;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.UpdateDialog;
import com.talrera.module.main.WebViewActivity;
import com.talrera.module.myinfo.about.AboutActivity;
import com.talrera.module.young.YoungPwdActivity;
import com.talrera.module.young.YoungSettingsActivity;
import com.talrera.util.APPUtils;
import com.talrera.util.ToastUtil;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.a0v)
    RelativeLayout mRlAbout;
    @BindView(R.id.ad3)
    TextView       mTvLogOut;
    @BindView(R.id.afe)
    TextView       mTvSettingsDot;
    @BindView(R.id.a6v)
    Switch         mSwiBackMusic;
    @BindView(R.id.a6x)
    Switch         mSwiSound;
    @BindView(R.id.a6w)
    Switch         swiMsg;

    @BindView(R.id.ahv)
    TextView tvYoung;

    @BindView(R.id.a9y)
    TextView tvBeiAn;
    @BindView(R.id.ai3)
    RelativeLayout mUpdateFrame;

    @Override
    protected int getContentView() {
        return R.layout.ca;
    }

    /** 刷新更新界面 展示或隐藏 */
    private void refreshUpdateBadge() {
        // The stored latest version falls back to App.curVersion, so when no latest_ver key
        // exists, needUpdate receives the running version itself.
        String s = MMKV.defaultMMKV().decodeString("latest_ver", App.curVersion);
        mUpdateFrame.setVisibility(APPUtils.needUpdate(s) ? View.VISIBLE : View.GONE);
    }

    /**
     * Enqueues the logout request and exits at once, without waiting for the server's reply. The
     * unused btn parameter lets this method serve as the dialog's click listener through a method
     * reference.
     */
    private void logOutAndExit(View btn) {
        logOut2();
        APPUtils.exitApp(this);
    }

    private void logOut2() {
        // showToast(false) and acceptNullData(true) configure the callback before it is enqueued;
        // onCallback ignores the response.
        getApi().logOut().enqueue(new Tcallback<BaseEntity<JSONObject>>() {
            @Override
            public void onCallback(BaseEntity<JSONObject> obj, int id) {

            }
        }.showToast(false).acceptNullData(true));
    }

    @Override
    protected void initData() {
        // Music and sound keys are prefixed with the user's id, so each account keeps its own
        // setting. For example, user id 42 reads key 42wwj_music. Both settings default to on when
        // their key is absent.
        boolean isMusic = MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "wwj_music", true);
        mSwiBackMusic.setChecked(isMusic);
        boolean isSound = MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "sound_control", true);
        mSwiSound.setChecked(isSound);
        // push_open has no user prefix, so it is shared by every account on the device.
        boolean isOpen = MMKV.defaultMMKV().decodeBool("push_open", true);
        swiMsg.setChecked(isOpen);
        // Listeners are attached only after setChecked, so restoring the saved states above
        // neither writes them back nor posts a music event.
        mSwiSound.setOnCheckedChangeListener((buttonView, isChecked) -> MMKV.defaultMMKV().encode(App.myAccount.data.userId + "sound_control", isChecked));
        mSwiBackMusic.setOnCheckedChangeListener((buttonView, isChecked) -> {
            MMKV.defaultMMKV().encode(App.myAccount.data.userId + "wwj_music", isChecked);
            // Besides persisting the choice, this updates the in-memory App.isSound flag and
            // broadcasts a MusicBackground event carrying the new state.
            App.isSound = isChecked;
            EventTypes.MusicBackground background = new EventTypes.MusicBackground();
            background.open = isChecked;
            EventBus.getDefault().post(background);
        });
        swiMsg.setOnCheckedChangeListener((buttonView, isChecked) -> MMKV.defaultMMKV().encode("push_open", isChecked));
        tvYoung.setText(Account.isYouthOpen() ? "已开启" : "未开启");
        tvBeiAn.setText(Html.fromHtml(App.mContext.getString(R.string.bi)));
        refreshUpdateBadge();
    }

    /**
     * EventBus delivers posted Integer events here on the main thread; any code other than 2028 is
     * ignored.
     */
    public void onEventMainThread(Integer code) {
        // 刷新青少年模式状态显示
        if (code == 2028) {
            tvYoung.setText(Account.isYouthOpen() ? "已开启" : "未开启");
        }
    }

    /**
     * Every id listed here needs a matching case below; a bound id without a case would be
     * dispatched and then silently do nothing.
     */
    @OnClick({R.id.a0v, R.id.ad3, R.id.ai3, R.id.a9y, R.id.a0x, R.id.a1j, R.id.a1v, R.id.a1g, R.id.a1r})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.a0v:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.ad3:
                // Only the dialog's click listener leads to logout; showAllowingLoss lets it be
                // shown even after the activity's state has been saved.
                MessageDialog.newCleanIns().setMsg("是否退出登录?").showClose(false).setOnClickListener(this::logOutAndExit).showAllowingLoss(getSupportFragmentManager(), null);
                break;
            case R.id.ai3: //从本地获取后展示
                // The dialog is built from values cached in MMKV, not from a fresh query, and each
                // missing key becomes an empty string.
                Version version = new Version();
                version.downloadAddr = MMKV.defaultMMKV().decodeString("apk_url", "");
                version.verIntro = MMKV.defaultMMKV().decodeString("alwefjinfo", "");
                version.newestVersion = MMKV.defaultMMKV().decodeString("latest_ver", "");
                UpdateDialog ud = UpdateDialog.newInstance(version);
                ud.show(getSupportFragmentManager(), null);
                break;
            case R.id.a9y:
                ToastUtil.show("备案号已复制到剪切板");
                // The string resource is copied to the clipboard first, then a fixed page is
                // opened through whatever app handles ACTION_VIEW.
                String s = getString(R.string.bj);
                APPUtils.copyToClipboard(this, s);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://beian.miit.gov.cn/Integrated#/home"));
                startActivity(intent);
                break;
            case R.id.a0x:
                WebViewActivity.toWebView(this, AppConfig.USERAGREEMENT_URL);
                break;
            case R.id.a1j:
                WebViewActivity.toWebView(this, AppConfig.USERPRIVACY_URL);
                break;
            case R.id.a1v:
                // With youth mode on, the tap opens YoungPwdActivity; otherwise it opens
                // YoungSettingsActivity.
                if (Account.isYouthOpen()) {
                    APPUtils.startActivity(this, YoungPwdActivity.class);
                } else {
                    APPUtils.startActivity(this, YoungSettingsActivity.class);
                }
                break;
            case R.id.a1g:
                // The four placeholders take the API base, the app-name resource, the device model
                // and the OS release, giving for example
                // BASE/protocol/dataCollectionList?appName=NAME&project=hj&model=MODEL&os=RELEASE.
                WebViewActivity.toWebView(this, String.format("%s/protocol/dataCollectionList?appName=%s&project=hj&model=%s&os=%s", AppConfig.PHPAPI, getString(R.string.hs), Build.MODEL, Build.VERSION.RELEASE));
                break;
            case R.id.a1r:
                WebViewActivity.toWebView(this, String.format("%s/protocol/thirdSdk?appName=%s&project=hj&os=android", AppConfig.PHPAPI, getString(R.string.hs)));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the dot reflects any change to versionDot made while this
        // screen was in the background.
        if (MMKV.defaultMMKV().decodeBool("versionDot", false)) {
            mTvSettingsDot.setVisibility(View.VISIBLE);
        } else {
            mTvSettingsDot.setVisibility(View.GONE);
        }
    }
}
