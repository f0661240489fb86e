package com.talrera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talrera.bean.account.Account;
import com.talrera.bean.xml.Distributor;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.standin.PayStandIn;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.app.IAppConfigModel;
import com.talrera.module.base.MyContext;
import com.talrera.module.main.LoginModel;
import com.talrera.util.APPUtils;
import com.talrera.util.NoFastClickUtils;
import com.tencent.mmkv.MMKV;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * Base of the job tests: a fresh stand-in server per test, found by the app through its dispatcher
 * setting, and helpers to let the main looper and the network run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife's click guard is static; a re-enable left queued by an earlier test would swallow clicks.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        // The tap guards hold the wall-clock time of the last tap, maybe an earlier test's a moment ago; a new process has 0.
        setStatic(APPUtils.class, "lastClickTime", 0L);
        setStatic(NoFastClickUtils.class, "lastClickTime", 0L);
        // The first-recharge subsidy an earlier test's shop loaded; a new process has none.
        MyContext.notData = null;
        // The red-packet rain an earlier test's home loaded; a new process has none.
        MyContext.mHomeAnimation = null;
        // The caught-doll notices an earlier test's rounds queued; a new process has none.
        MyContext.clear();
        server = StandInServer.start();
        System.setProperty("app.dispatcher.url", server.dispatcherUrl());
        AppConfig.init();
        App.initRetrofit();
    }

    @After
    public void stopServer() {
        // Requests still under way are answered here, their callbacks run on this test's looper, not on the next test's.
        okhttp3.Dispatcher http = ((okhttp3.OkHttpClient) App.retrofit.callFactory()).dispatcher();
        waitFor("requests answered", () -> http.runningCallsCount() == 0);
        idle(20);
        IMClient.getIns().disconnect();
        PayStandIn.paid = false;
        server.stop();
        System.clearProperty("app.dispatcher.url");
        // The next test's app gets a fresh bus: no subscriber or sticky event of this test's screens reaches it.
        try {
            setStatic(EventBus.class, "defaultInstance", null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** What the launcher does first: the dispatcher answer fills the app's addresses. */
    protected void dispatch() throws Exception {
        BaseEntity<Distributor> answer = App.retrofit.create(IAppConfigModel.class)
                .getDispatchAddress("app", "1", App.curVersion).execute().body();
        AppConfig.apply(answer.data);
        App.initRetrofit();
    }

    /** Logs the seeded user in through the server's login route and stores the account as the app does. */
    protected Account logIn() throws Exception {
        dispatch();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", "10001");
        params.put("loginType", "wx");
        Account account = App.retrofit.create(LoginModel.class).login(params).execute().body();
        App.myAccount = account;
        MMKV.defaultMMKV().encode(App.KEY_ACCOUNT, JSON.toJSONString(account));
        return account;
    }

    /** Runs the main looper (and lets the network answer) until done, or fails after the time. */
    protected static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 8000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            idle(20);
        }
    }

    /** A tap as a user makes it, in a later frame than the one before (ButterKnife takes one click per frame). */
    protected static void tap(View v) {
        idle(20);
        v.performClick();
    }

    /** The text of the last toast (the app's toasts carry their text in their own view). */
    protected static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        TextView tv = t.getView() == null ? null : t.getView().findViewById(com.talrera.compose.R$id.tv_toast);
        return tv == null ? ShadowToast.getTextOfLatestToast() : tv.getText().toString();
    }

    /** Runs the main looper for a while of real time. */
    protected static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Moves the main looper's clock on, running what falls due (countdowns, delayed posts). */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts shown on screen, in layout order. */
    protected static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
