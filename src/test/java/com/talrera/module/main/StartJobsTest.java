/*
 * Robolectric tests of launch, consent, WeChat-tick and phone login, phone binding, quiet
 * re-login, session loss and push links. Every activity opened through open is recorded so that
 * closeScreens destroys it after the test and clears the sticky EventBus events. Otherwise a
 * screen or the sticky MsgEvent from one test would be seen by the next. The helpers cover clicks
 * that idle past the click debouncer and started, which drains started intents until one for a
 * given class. onTop fakes the task list used by the top-screen check, signal posts IM signal
 * codes, and requestCode fetches an SMS code from the server's world.
 */
package com.talrera.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;


import com.leeyee.cwbl.R;
import com.talrera.JobTest;
import com.talrera.bean.account.Account;
import com.talrera.compose.bean.IMSignalInfo;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.im.IMClient;
import com.talrera.constant.MyConstants;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.myinfo.ConfirmBindPhoneActivity;
import com.talrera.module.push.OppoPushActivity;
import com.talrera.module.welcome.QuietLoginRunner;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

/** Jobs L1–L7: launch, login, session. */
public class StartJobsTest extends JobTest {

    /**
     * Controllers for every activity built by open in the current test. closeScreens destroys them
     * all.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * setup runs the activity through create, start and resume. idle(50) then lets the work it
     * posted run before the test continues.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        opened.add(controller);
        T activity = controller.setup().get();
        idle(50);
        return activity;
    }

    /** The screens of one test are gone before the next starts, as in a new process. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            try {
                // A RuntimeException from destroy is swallowed so that one failing teardown does
                // not leave the remaining screens alive.
                c.destroy();
            } catch (RuntimeException ignored) {
            }
        }
        // Sticky events such as the MsgEvent checked in l1 otherwise stay on the default bus into
        // the next test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** A tap; the click debouncer lets the next one through once the looper ran. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(50);
    }

    /**
     * The intent a home-screen launcher sends. WelcomeActivity is opened with it as on a real
     * first start.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /**
     * Polls started intents and discards any whose component is another class, so those are lost
     * to later checks. It returns the first one for cls and fails through waitFor if none arrives.
     */
    private static Intent started(Class<?> cls) {
        Intent[] found = {null};
        waitFor(cls.getSimpleName() + " started", () -> {
            Intent i = nextStarted();
            if (i != null && cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** What the system reports as the top screen (BaseActivity.isTopActivity asks it). */
    private static void onTop(Activity a) {
        // A single-task list whose top is a, reported by the shadowed ActivityManager. Without it
        // the session-loss paths would not see that screen as the top.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = a.getComponentName();
        shadowOf((ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /**
     * Going by the tests below, code 1 leads to a quiet login and code 0 back to the login screen.
     */
    private static void signal(int code) {
        IMSignalInfo signal = new IMSignalInfo();
        signal.code = code;
        EventBus.getDefault().post(signal);
    }


    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens the phone screen of the given type and sends the SMS code for phone; returns the code issued. */
    private String requestCode(PhoneLoginActivity a, String phone) {
        // The phone number goes into k9 and a_n requests the code. The server records the code
        // under that number, and the test waits for it there rather than reading the screen.
        // idle(100) lets the response start the resend countdown on the button.
        type(a, R.id.k9, phone);
        click(a, R.id.a_n);
        waitFor("sms code", () -> server.world.lastSmsCode(phone) != null);
        idle(100);
        return server.world.lastSmsCode(phone);
    }

    @Test
    public void l1_firstLaunchAsksConsentThenConfiguresAndOpensLogin() {
        WelcomeActivity welcome = open(WelcomeActivity.class, launcher());
        DialogFragment consent = (DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag("privacy");
        assertNotNull("consent dialog shown", consent);
        assertTrue(((TextView) consent.getView().findViewById(R.id.ahs)).getText().toString().contains("《隐私政策》"));
        // The app stays unconfigured while consent is pending.
        assertFalse(AppConfig.configured);

        // a9j accepts. Acceptance must save privacy_policy, point the API and IM port at the test
        // server, post a sticky MsgEvent and go on to login.
        consent.getView().findViewById(R.id.a9j).performClick();
        started(LoginActivity.class);
        assertTrue(MMKV.defaultMMKV().decodeBool("privacy_policy", false));
        assertEquals(server.dispatcherUrl(), AppConfig.PHP_API_URL);
        assertEquals(server.imPort(), MyConstants.IM_PORT);
        MsgEvent version = EventBus.getDefault().getStickyEvent(MsgEvent.class);
        assertEquals(1008, version.what);
        assertTrue(welcome.isFinishing());

        // a second launch asks no more
        WelcomeActivity again = open(WelcomeActivity.class, launcher());
        assertNull(again.getSupportFragmentManager().findFragmentByTag("privacy"));
        started(LoginActivity.class);
    }

    @Test
    public void l1_declinedConsentClosesTheApp() {
        WelcomeActivity welcome = open(WelcomeActivity.class, launcher());
        DialogFragment consent = (DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag("privacy");
        // ado declines. The app then finishes, stores no consent and stays unconfigured.
        consent.getView().findViewById(R.id.ado).performClick();
        assertTrue(welcome.isFinishing());
        assertFalse(MMKV.defaultMMKV().decodeBool("privacy_policy", false));
        assertFalse(AppConfig.configured);
    }

    @Test
    public void l2_wechatLoginNeedsTheTickThenReachesHome() throws Exception {
        dispatch();
        LoginActivity login = open(LoginActivity.class, new Intent());
        // Without the agreement tick ss, a tap on ad4 only shows the toast and starts no screen.
        click(login, R.id.ad4);
        idle(300);
        assertEquals("请先阅读并同意用户协议和隐私政策", toast());
        assertNull(nextStarted());

        click(login, R.id.ss);
        click(login, R.id.ad4);
        // The HomeActivity intent that login started is opened as a real activity, so the home
        // page runs with the new account.
        HomeActivity home = open(HomeActivity.class, started(HomeActivity.class));
        assertFalse(home.isFinishing());
        assertEquals("10001", App.myAccount.data.userId);
        assertEquals(server.world.users.get("10001").get("nick"), App.myAccount.data.nick);
        assertTrue(server.world.sessions.containsKey(App.myAccount.data.sessionId));
        assertTrue(MMKV.defaultMMKV().decodeString(App.KEY_ACCOUNT, "").contains(App.myAccount.data.sessionId));
        assertTrue(login.isFinishing());
    }

    @Test
    public void l3_phoneLoginWithTheIssuedCode_andAWrongOne() throws Exception {
        dispatch();
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.ss);
        click(login, R.id.ae4);
        Intent intent = started(PhoneLoginActivity.class);
        assertEquals(PhoneLoginActivity.TYPE_LOGIN, intent.getIntExtra("type", -1));
        PhoneLoginActivity phone = open(PhoneLoginActivity.class, intent);

        String code = requestCode(phone, "13800001111");
        assertTrue(((TextView) phone.findViewById(R.id.a_n)).getText().toString().endsWith("秒后重新获取"));
        assertFalse(phone.findViewById(R.id.a_n).isClickable());

        // Picks a code that cannot equal the issued one: if the server issued 000000, 111111 is
        // used instead.
        String wrong = code.equals("000000") ? "111111" : "000000";
        type(phone, R.id.k1, wrong);
        click(phone, R.id.ad4);
        waitFor("wrong-code message", () -> "请输入正确的短信验证码".equals(toast()));
        // A rejected code must leave the user on this screen with nothing started.
        assertNull(nextStarted());

        type(phone, R.id.k1, code);
        click(phone, R.id.ad4);
        started(HomeActivity.class);
        assertEquals("13800001111", App.myAccount.data.phone);
        assertTrue(server.world.sessions.containsKey(App.myAccount.data.sessionId));
    }

    @Test
    public void l3_resendIsLockedForSixtySeconds() throws Exception {
        dispatch();
        PhoneLoginActivity phone = open(PhoneLoginActivity.class, new Intent().putExtra("type", 0));
        String first = requestCode(phone, "13800002222");
        TextView button = phone.findViewById(R.id.a_n);
        // Trace: at 30 seconds the button still counts down. 30 + 31 = 61 seconds passes the
        // 60-second lock, so the label resets and the button is clickable again.
        advance(30_000);
        assertTrue(button.getText().toString().endsWith("秒后重新获取"));
        advance(31_000);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
        assertNotNull(first);
    }

    @Test
    public void l4_bindPhoneFromTheConfirmScreen() throws Exception {
        Account account = logIn();
        ConfirmBindPhoneActivity confirm = open(ConfirmBindPhoneActivity.class,
                new Intent().putExtra("phone", "13800003333"));
        assertTrue(texts(confirm).toString().contains("13800003333"));
        click(confirm, R.id.a_i);
        Intent intent = started(PhoneLoginActivity.class);
        assertEquals(PhoneLoginActivity.TYPE_CHANGE_BIND, intent.getIntExtra("type", -1));
        PhoneLoginActivity phone = open(PhoneLoginActivity.class, intent);

        // The code is requested for the new number, which the server then stores on the logged-in
        // user.
        String code = requestCode(phone, "13900004444");
        type(phone, R.id.k1, code);
        click(phone, R.id.ad4);
        waitFor("bound", phone::isFinishing);
        assertEquals("13900004444", App.myAccount.data.phone);
        assertEquals("13900004444", server.world.users.get(account.data.userId).get("phone"));
        // Binding also closes the confirm screen that led to the phone screen.
        assertTrue(confirm.isFinishing());
    }

    /** The loading spinner (BaseActivity's progress dialog, layout cl) is up. */
    private static boolean spinnerUp() {
        // The spinner counts as up only if a shown dialog contains ql and is still showing. A
        // dismissed dialog stays in the shadow's shown list.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.ql) != null && d.isShowing()) return true;
        }
        return false;
    }

    @Test
    public void l5_storedAccountLogsInQuietlyOnHome() throws Exception {
        Account stored = logIn();
        // Consent is stored and the in-memory account is dropped. Only the account saved by logIn
        // is left, as after a restart.
        MMKV.defaultMMKV().encode("privacy_policy", true);
        App.myAccount = null;
        open(WelcomeActivity.class, launcher());
        Intent intent = started(HomeActivity.class);
        assertTrue(intent.getBooleanExtra("from_welcome_activity", false));

        open(HomeActivity.class, intent);
        // The quiet login must replace the stored session with a new, non-empty one for the same
        // user.
        waitFor("new session", () -> !TextUtils.isEmpty(App.myAccount.data.sessionId)
                && !stored.data.sessionId.equals(App.myAccount.data.sessionId));
        assertEquals(stored.data.userId, App.myAccount.data.userId);
        assertNotNull(App.myAccount.data.switchData);
        waitFor("IM connected", () -> IMClient.getIns().isIMConnected());
        assertFalse(server.im().connections(stored.data.userId).isEmpty());
        assertFalse(spinnerUp());
        assertFalse(QuietLoginRunner.isLock());
        assertTrue(MMKV.defaultMMKV().decodeString(App.KEY_ACCOUNT, "").contains(App.myAccount.data.sessionId));
    }

    @Test
    public void l5_quietLoginWithoutNetworkReleasesLockAndSpinner() throws Exception {
        logIn();
        // Pointing the API at localhost:1 and rebuilding Retrofit makes the quiet login's request
        // fail.
        AppConfig.PHP_API_URL = "http://localhost:1/";
        App.initRetrofit();
        open(HomeActivity.class, new Intent().putExtra("from_welcome_activity", true));
        waitFor("lock and spinner released", () -> !QuietLoginRunner.isLock() && !spinnerUp());
        // The session stays empty after the failed quiet login.
        assertFalse(App.myAccount.data.sessionId.length() > 0);
    }

    @Test
    public void l5_imSignalOneLogsInQuietlyWithTheStoredToken() throws Exception {
        Account stored = logIn();
        ConfirmBindPhoneActivity screen = open(ConfirmBindPhoneActivity.class, new Intent().putExtra("phone", "1"));
        signal(1);
        // Both the new session and the released lock are awaited, so the stored token has been
        // used and the login run is complete.
        waitFor("new session", () -> !stored.data.sessionId.equals(App.myAccount.data.sessionId) && !QuietLoginRunner.isLock());
        assertEquals(stored.data.userId, App.myAccount.data.userId);
        assertTrue(server.world.sessions.containsKey(App.myAccount.data.sessionId));
        // A successful quiet login keeps the current screen open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void l6_aSessionTheServerDroppedSendsBackToLogin() throws Exception {
        logIn();
        ConfirmBindPhoneActivity confirm = open(ConfirmBindPhoneActivity.class, new Intent().putExtra("phone", "1"));
        click(confirm, R.id.a_i);
        PhoneLoginActivity phone = open(PhoneLoginActivity.class, started(PhoneLoginActivity.class));
        String code = requestCode(phone, "13900005555");
        // The session-loss handling checks the top screen, so the phone screen is reported as on
        // top before the bind.
        onTop(phone);
        // Emptying the server's sessions makes the bind request's session unknown to it.
        server.world.sessions.clear();
        type(phone, R.id.k1, code);
        click(phone, R.id.ad4);
        Intent login = started(LoginActivity.class);
        // The login screen must open with FLAG_ACTIVITY_CLEAR_TASK, and the stored account is
        // wiped to an empty string.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("登录失效,请重新登录", toast());
        assertEquals("", MMKV.defaultMMKV().decodeString(App.KEY_ACCOUNT, ""));
        assertTrue(phone.isFinishing() && confirm.isFinishing());
    }

    @Test
    public void l6_imSignalZeroSendsBackToLogin() throws Exception {
        logIn();
        FragmentActivity screen = open(ConfirmBindPhoneActivity.class, new Intent().putExtra("phone", "1"));
        onTop(screen);
        signal(0);
        idle(100);
        started(LoginActivity.class);
        assertEquals("凭证已过期，请重新登录！", toast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void l7_pushClickOpensItsLink_orWelcomeWhenLoggedOut() throws Exception {
        logIn();
        String url = server.dispatcherUrl() + "h5/news";
        // A push carrying a URL opens WebViewActivity with the same URL and finishes itself.
        OppoPushActivity push = open(OppoPushActivity.class, new Intent().putExtra("url", url));
        Intent web = started(WebViewActivity.class);
        assertEquals(url, web.getStringExtra("url"));
        assertTrue(push.isFinishing());

        // An empty session id counts as logged out, so the same push leads to WelcomeActivity
        // instead.
        App.myAccount.data.sessionId = "";
        open(OppoPushActivity.class, new Intent().putExtra("url", url));
        started(WelcomeActivity.class);
    }

    @Test
    public void quietLoginWithARevokedTokenSendsBackToLogin() throws Exception {
        logIn();
        // With the server's tokens gone, the quiet login started by signal 1 is rejected. The user
        // lands on login, and the lock must be released.
        server.world.tokens.clear();
        onTop(open(ConfirmBindPhoneActivity.class, new Intent().putExtra("phone", "1")));
        signal(1);
        started(LoginActivity.class);
        assertFalse(QuietLoginRunner.isLock());
    }
}
