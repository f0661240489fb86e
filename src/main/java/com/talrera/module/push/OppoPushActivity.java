/*
 * Handles a tap on a push notification by copying the launch intent's extras into a string map and
 * reading its "url" entry. If a game is in progress, it finishes at once. Otherwise it works out
 * whether the user must log in, opens WelcomeActivity if so, and passes the url and that flag to
 * the click adapter from MixPushManager. If no adapter is registered yet, the hand-off is retried
 * once after 500 ms and the activity stays open until then.
 */
package com.talrera.module.push;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.leeyee.cwbl.R;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.main.WelcomeActivity;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.shenzhen.push.MessageClickAdapter;
import com.shenzhen.push.MixPushManager;

import java.util.HashMap;
import java.util.Set;

public class OppoPushActivity extends BaseActivity{

    /**
     * Set only when the click hand-off is deferred, so initData does not finish the activity
     * before the delayed task uses it as its context.
     */
    private boolean pendingClick;
    private boolean needLogin;

    private String pushUrl;

    private Handler handler = new Handler();

    /**
     * Runs once, 500 ms after initData. If the adapter is still null, the click is dropped. The
     * activity is finished in either case.
     */
    private Runnable delayedClickTask = new Runnable() {
        @Override
        public void run() {
            MessageClickAdapter adapter = MixPushManager.getInstance().getAdapter();
            if (adapter != null) {
                adapter.onNotificationMessageClicked(OppoPushActivity.this, pushUrl, needLogin);
            }
            finish();
        }
    };


    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            Set<String> keySet = bundle.keySet();
            HashMap<String, String> map = new HashMap<>();
            if (null != keySet) {
                for (String key : keySet) {
                    // Bundle.getString yields null for extras that are not strings, so the map can
                    // hold null values.
                    String value = bundle.getString(key);
                    map.put(key, value);
                }
            }
            LogUtil.d("oppo推送的值是：" + map.toString());
            // An empty bundle skips all push handling, and the activity simply finishes.
            if (map.size() > 0) {
                pushUrl = "";
                if (keySet.contains("url")) {
                    pushUrl = map.get("url");
                }
                if(MyContext.gameState.isPlaying()){
                    finish();
                    return;
                }
                // True when there is no account data or the session id is empty. The same flag is
                // passed to the adapter along with the url.
                needLogin = App.myAccount.data == null || TextUtils.isEmpty(App.myAccount.data.sessionId);
                if(needLogin) APPUtils.startActivity(this, WelcomeActivity.class);
                // A missing or empty url leads to no adapter call, so pendingClick stays false and
                // the activity finishes below.
                if (!TextUtils.isEmpty(pushUrl)) {
                    MessageClickAdapter adapter = MixPushManager.getInstance().getAdapter();
                    if (adapter != null) {
                        adapter.onNotificationMessageClicked(this, pushUrl,needLogin);
                    } else {
                        pendingClick = true;
                        handler.postDelayed(delayedClickTask, 500);
                    }
                }
            }
        }
        if (!pendingClick) {
            finish();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.b0;
    }
}
