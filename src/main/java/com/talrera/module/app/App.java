package com.talrera.module.app;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talrera.bean.FloatingModel;
import com.talrera.bean.account.Account;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.util.AppExecutors;
import com.talrera.compose.util.LogUtil;
import com.talrera.net.im.RestartGameRunner;
import com.talrera.voicebroadcast.BuildConfig;
import com.tencent.mmkv.MMKV;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: shared state of the process (context, signed-in account, open activities,
 * device facts) and the HTTP clients of the app's servers.
 */
public class App extends Application {
    public static final String KEY_ACCOUNT = "save_my_account_data";

    public static App mContext;
    public static Account myAccount;

    public static Retrofit retrofit;
    public static Retrofit adServiceRetrofit;
    public static Retrofit gamehallRetrofit;
    public static Retrofit expressRetrofit;
    public static Retrofit ipv6Retrofit;
    public static Retrofit economicRetrofit;

    public static String curVersion = BuildConfig.VERSION_NAME;
    /** Distribution channel, sent to the server as downFrom. */
    public static String downLoadUrl = BuildConfig.CHANNEL;
    public static String ipv6 = "";
    public static String system = "Android " + Build.VERSION.RELEASE;
    /** File upload address, from the dispatcher answer. */
    public static String qiNiuUploadUrl;
    public static boolean isSound = true;
    public static boolean kefuSwitch;
    /** Screen of 18:9 or taller. */
    public static boolean isFullScreenPhone;
    public static int screen_width;
    public static int screen_height;
    public static FloatingModel floatingModel;
    public static RestartGameRunner restartGameRunner;
    public static List<Activity> myActivities = new ArrayList<>();

    private static final Gson GSON = new GsonBuilder().setLenient().create();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // A new process starts from nothing (a JVM test host may run several app starts in one).
        myAccount = null;
        myActivities.clear();
        floatingModel = null;
        ipv6 = "";
        isSound = true;
        kefuSwitch = false;
        IMClient.getIns().disconnect();
        AppConfig.init();
        MMKV.initialize(this);
        LitePal.initialize(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screen_width = dm.widthPixels;
        screen_height = dm.heightPixels;
        isFullScreenPhone = screen_width > 0 && (float) screen_height / screen_width >= 1.9f;
        restartGameRunner = new RestartGameRunner();
        restoreAccount();
        initRetrofit();
        registerActivityLifecycleCallbacks(new ForegroundTracker());
    }

    /**
     * Posts MsgEvent 2019 with true when the app comes to the foreground (its first activity
     * starts) and with false when it goes to the background (its last activity stops).
     */
    private static class ForegroundTracker implements ActivityLifecycleCallbacks {
        private int started;

        @Override
        public void onActivityStarted(Activity activity) {
            if (started++ == 0) EventBus.getDefault().post(MsgEvent.obtain(2019, Boolean.TRUE));
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (started > 0 && --started == 0) EventBus.getDefault().post(MsgEvent.obtain(2019, Boolean.FALSE));
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * After the process was re-created under a restored activity: the addresses of the last
     * dispatcher answer are taken up again.
     */
    public void onAfterHandler() {
        if (!AppConfig.configured) AppConfig.restore();
    }

    /** The account saved at the last sign-in, if any. */
    public static void restoreAccount() {
        String stored = MMKV.defaultMMKV().decodeString(KEY_ACCOUNT, "");
        if (TextUtils.isEmpty(stored)) return;
        try {
            myAccount = JSON.parseObject(stored, Account.class);
        } catch (RuntimeException e) {
            LogUtil.d("stored account unreadable: " + e);
        }
    }

    /**
     * (Re)builds the HTTP clients on AppConfig's current addresses. Every request carries the
     * session id (query sessionId) unless it sets one itself.
     */
    public static void initRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    HttpUrl url = request.url();
                    String sid = myAccount == null || myAccount.data == null ? null : myAccount.data.sessionId;
                    if (!TextUtils.isEmpty(sid) && url.queryParameter("sessionId") == null) {
                        request = request.newBuilder().url(url.newBuilder().addQueryParameter("sessionId", sid).build()).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        retrofit = build(client, AppConfig.PHP_API_URL);
        ipv6Retrofit = build(client, AppConfig.PHP_API_URL);
        adServiceRetrofit = build(client, AppConfig.JAVA_API_URL);
        gamehallRetrofit = build(client, AppConfig.JAVA_API_URL);
        economicRetrofit = build(client, AppConfig.JAVA_API_URL);
        expressRetrofit = build(client, AppConfig.EXPRESS_URL);
    }

    private static Retrofit build(OkHttpClient client, String baseUrl) {
        // Answers are handed over on the main thread, as Retrofit does on a device.
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .callbackExecutor(AppExecutors.mainThread())
                .addConverterFactory(GsonConverterFactory.create(GSON)).build();
    }

    public static void addActivity(Activity activity) {
        myActivities.add(activity);
    }

    public static void remove(Activity activity) {
        myActivities.remove(activity);
    }

    /** Finishes every open activity (before a fresh start such as after signing in). */
    public static void cleanBeforeKick() {
        for (Activity activity : new ArrayList<>(myActivities)) {
            if (!activity.isFinishing()) activity.finish();
        }
        myActivities.clear();
    }

    public static int dip2px(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
