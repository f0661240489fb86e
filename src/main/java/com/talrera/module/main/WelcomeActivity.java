/*
 * Builds an empty FrameLayout as its root instead of using a layout resource, which is why
 * getContentView returns 0. Consent is read from privacy_policy in MMKV; until it is true, the
 * PrivacyPolicyDialog is shown and its next callback starts the config request. The dispatcher
 * reply is applied to AppConfig and sets MyContext.maintain before next() picks a destination and
 * finishes this screen.
 */
package com.talrera.module.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.talrera.bean.xml.Distributor;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.app.IAppConfigModel;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.tencent.mmkv.MMKV;

import com.leeyee.cwbl.R;

import de.greenrobot.event.EventBus;

/**
 * The launcher. Asks for privacy consent once, takes the server addresses from the dispatcher,
 * hands the newest version on (sticky MsgEvent 1008) and opens Home with a stored account, the
 * login screen otherwise.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected View getRoot() {
        return new FrameLayout(this);
    }

    @Override
    protected int getContentView() {
        return 0;
    }

    @Override
    protected void initData() {
        if (MMKV.defaultMMKV().decodeBool("privacy_policy", false)) {
            requestConfig();
        } else {
            // The dialog's next listener is the only route to requestConfig while consent is not
            // stored.
            PrivacyPolicyDialog.newInstance().setClickNextListener(this::requestConfig)
                    .showAllowingLoss(getSupportFragmentManager(), "privacy");
        }
    }

    private void requestConfig() {
        // Sends the app string hs, the fixed value "1" and the current version to the dispatcher.
        App.retrofit.create(IAppConfigModel.class)
                .getDispatchAddress(getString(R.string.hs), "1", App.curVersion)
                .enqueue(new Tcallback<BaseEntity<Distributor>>(this) {
                    @Override
                    public void onCallback(BaseEntity<Distributor> resp, int code) {
                        // On a failure code nothing happens, so the blank screen stays and next()
                        // is never reached.
                        if (code <= 0) return;
                        AppConfig.apply(resp.data);
                        // Maintenance is on only when infoMap exists and its maintain value is
                        // exactly "1".
                        MyContext.maintain = resp.data.infoMap != null && "1".equals(resp.data.infoMap.maintain);
                        if (resp.data.versionInfo != null) {
                            // Posted as sticky, so a subscriber that registers later still
                            // receives the version info.
                            EventBus.getDefault().postSticky(MsgEvent.obtain(1008, resp.data.versionInfo));
                        }
                        next();
                    }
                });
    }

    private void next() {
        Intent intent;
        // A stored account counts only if it has non-null data and a non-empty token.
        if (App.myAccount != null && App.myAccount.data != null && !TextUtils.isEmpty(App.myAccount.data.token)) {
            intent = new Intent(this, HomeActivity.class);
            intent.putExtra("from_welcome_activity", true);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        // Finishing removes the launcher from the back stack.
        finish();
    }
}
