package com.talrera.module.welcome;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talrera.bean.ErrorCode;
import com.talrera.bean.LoginBean;
import com.talrera.bean.account.Account;
import com.talrera.compose.main.ComposeManager;
import com.talrera.module.app.App;
import com.talrera.module.main.LoginModel;
import com.talrera.util.LogUtil;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

/**
 * Signs in again with the stored token when the IM channel reports the session as replaced
 * (IMSignalInfo 1), then reconnects IM. One quiet login runs at a time: lock.locking is set
 * while one is in flight (HomeActivity.quietLogin uses the same lock); restartIM holds the lock's
 * monitor while it reconnects.
 */
public class QuietLoginRunner implements Runnable {

    public static final Lock lock = new Lock();

    public static class Lock {
        public volatile boolean locking;
    }

    private final String sid;

    /** sid: the session the signal was about; a newer one in App.myAccount means nothing to do. */
    public QuietLoginRunner(String sid) {
        this.sid = sid;
    }

    public static boolean isLock() {
        return lock.locking;
    }

    @Override
    public void run() {
        if (isLock() || Account.isSidInvalid() || !TextUtils.equals(sid, Account.curSid())
                || TextUtils.isEmpty(App.myAccount.data.token)) {
            return;
        }
        lock.locking = true;
        Account account = null;
        try {
            account = App.retrofit.create(LoginModel.class).login(new LoginBean().toMap()).execute().body();
        } catch (Exception e) {
            LogUtil.d("quiet login failed: " + e);
        } finally {
            lock.locking = false;
        }
        if (account == null) return;
        if (account.getCode() == 200 && account.data != null) {
            account.data.downFrom = App.downLoadUrl;
            App.myAccount = account;
            MMKV.defaultMMKV().encode(App.KEY_ACCOUNT, JSON.toJSONString(account));
            ComposeManager.restartIM(lock);
        } else if (account.getCode() == 304) {
            EventBus.getDefault().post(new ErrorCode(304));
        }
    }
}
