package com.talrera.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.talrera.bean.WaWaListInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.coin.buycoin.BuyCoinNewActivity;
import com.talrera.module.dolls.AwardActivity;
import com.talrera.module.dolls.dollsorder.EditAddrActivity;
import com.talrera.module.main.DiscountRuleDialog;
import com.talrera.module.main.LoginActivity;
import com.talrera.module.main.ShareTipsDialog;
import com.talrera.module.main.WebViewActivity;
import com.talrera.module.vip.VipNewActivity;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;
import com.talrera.net.DollService;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * App-wide helpers: link routing (app:// links and web pages), screen sizes, input, account
 * restore and exit, analytics events and small text formatting.
 */
public class APPUtils {

    private static final String KEY_ACTIVATED = "user_activated";
    private static final String KEY_SHARE_TIPS = "share_tips_shown";

    private static long lastClickTime;

    // ---------------------------------------------------------------- links

    /** Opens a link from the server or a page: see dealUrl. */
    public static void jumpUrl(Context context, String url) {
        dealUrl(context, url);
    }

    /**
     * Routes a link. Web pages open in WebViewActivity. The app:// links the app uses:
     * listOrRoom&dollId=, dollRoomPage?dollId=, jumpRoom?roomId=&dollId= (a room of that doll),
     * jump_dollpage (prize centre), myVipPage (VIP), myWallet (coin shop), addAddress (new address).
     * Any other link does nothing.
     */
    public static void dealUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            WebViewActivity.start(context, url);
            return;
        }
        if (!url.startsWith("app://")) return;
        String path = url.substring("app://".length());
        int end = indexOfAny(path, '?', '&');
        String name = end < 0 ? path : path.substring(0, end);
        switch (name) {
            case "listOrRoom":
            case "dollRoomPage":
            case "jumpRoom": {
                WaWaListInfo info = new WaWaListInfo();
                String dollId = getValueByName(url, "dollId");
                String roomId = getValueByName(url, "roomId");
                info.setDollId(dollId);
                // no room given: the server picks a room of the doll
                info.setRoomId(roomId.isEmpty() ? null : roomId);
                WaWaLiveRoomActivity.start(context, info);
                break;
            }
            case "jump_dollpage":
                AwardActivity.start(context);
                break;
            case "myVipPage":
                startActivity(context, VipNewActivity.class);
                break;
            case "myWallet":
                BuyCoinNewActivity.start(context);
                break;
            case "addAddress":
                startActivity(context, EditAddrActivity.class);
                break;
            default:
                LogUtil.d("no route for " + url);
        }
    }

    private static int indexOfAny(String s, char a, char b) {
        int i = s.indexOf(a);
        int j = s.indexOf(b);
        if (i < 0) return j;
        if (j < 0) return i;
        return Math.min(i, j);
    }

    /** The value of key in a link's parameters (after ? or &), or "" when absent. */
    public static String getValueByName(String url, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) return "";
        for (String part : url.split("[?&]")) {
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).equals(key)) {
                return Uri.decode(part.substring(eq + 1));
            }
        }
        return "";
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) intent.putExtras(bundle);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** A protocol-relative picture address gets https; others are used as they are. */
    public static String getImgUrl(String url) {
        if (url == null) return "";
        if (url.startsWith("//")) return "https:" + url;
        return url;
    }

    // ---------------------------------------------------------------- account

    /** Takes up the saved account when none is in memory, so every screen finds one. */
    public static void buildAccountIsNull() {
        if (App.myAccount == null || App.myAccount.data == null) {
            App.restoreAccount();
        }
        MyContext.init(App.mContext);
    }

    /** Takes up the saved account when the one in memory has no token. */
    public static void checkAccount() {
        if (App.myAccount == null || App.myAccount.data == null || TextUtils.isEmpty(App.myAccount.data.token)) {
            App.restoreAccount();
        }
        MyContext.init(App.mContext);
    }

    /** Signs out: forgets the saved account, closes every screen and opens the login screen. */
    public static void exitApp(Activity activity) {
        MMKV.defaultMMKV().remove(App.KEY_ACCOUNT);
        App.myAccount = null;
        MyContext.init(App.mContext);
        MyContext.gameState.clearGameInfo();
        App.cleanBeforeKick();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Reports the first sign-in of this install once. */
    public static void activateUser() {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv.decodeBool(KEY_ACTIVATED, false)) return;
        reportEvent("user_activate");
        mmkv.encode(KEY_ACTIVATED, true);
    }

    // ---------------------------------------------------------------- analytics

    public static void reportEvent(String event) {
        if (!AppConfig.ENABLE_DATA_DOT) return;
        try {
            MobclickAgent.onEvent(App.mContext, event);
        } catch (Throwable e) {
            LogUtil.d("event " + event + " not sent: " + e);
        }
    }

    public static void eventPoint(String event, Map<String, Object> params) {
        if (!AppConfig.ENABLE_DATA_DOT) return;
        try {
            MobclickAgent.onEventObject(App.mContext, event, params);
        } catch (Throwable e) {
            LogUtil.d("event " + event + " not sent: " + e);
        }
    }

    /** action 0 = shown, 1 = clicked; position names the place on the page. */
    public static void eventTrack(int action, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("action", action == 0 ? "expose" : "click");
        params.put("position", position);
        eventPoint("event_track", params);
    }

    /** Game log of the current game (its flow). */
    public static void sendGameLog(int type) {
        WaWaListInfo info = MyContext.gameState.gameInfo;
        sendGameLog(info == null ? "" : info.flow, type, "");
    }

    public static void sendGameLog(String flow, int type, String msg) {
        if (TextUtils.isEmpty(flow)) return;
        App.gamehallRetrofit.create(DollService.class).sendGameLog(flow, type, msg)
                .enqueue(new Tcallback<BaseEntity<JSONObject>>() {
                    @Override
                    public void onCallback(BaseEntity<JSONObject> info, int code) {
                    }
                }.acceptNullData(true));
    }

    // ---------------------------------------------------------------- screen and views

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** percent of the screen width, in pixels. */
    public static int getWidth(Context context, float percent) {
        return (int) (getWidth(context) * percent / 100f + 0.5f);
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Sets the view's width (side 0) or height (side 1) to percent of the screen width. */
    public static void setPercentSize(View view, int side, float percent) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int size = getWidth(view.getContext(), percent);
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (side == 0) {
            lp.width = size;
        } else {
            lp.height = size;
        }
        view.setLayoutParams(lp);
    }

    public static void hideInputMethod(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        hideInputMethod(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideInputMethod(Activity activity, View view) {
        if (activity == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyBoard(Activity activity) {
        hideInputMethod(activity);
    }

    public static void showSoftInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Shows the floating button of the page when the server sent one. */
    public static void showFloatButton(String page, View view) {
        view.setVisibility(App.floatingModel != null ? View.VISIBLE : View.GONE);
    }

    /** The discount badge shows while discount pay is on; a tap explains the rule. */
    public static void handleDiscountPay(ImageView ivReduce, FragmentManager fm) {
        if (ivReduce == null) return;
        boolean on = App.myAccount != null && App.myAccount.data != null
                && App.myAccount.data.switchData.discountsPay;
        ivReduce.setVisibility(on ? View.VISIBLE : View.GONE);
        ivReduce.setOnClickListener(on ? v -> DiscountRuleDialog.newInstance().showAllowingLoss(fm, "discount_rule") : null);
    }

    /** Before sharing the first time, explains it (ShareTipsDialog); then runs the share. */
    public static void beforeJumpToOtherApp(BaseActivity activity, Runnable jump) {
        showShareTipsDialog(activity, jump);
    }

    /** Shows ShareTipsDialog once per install, then runs next (at once when already shown). */
    public static void showShareTipsDialog(Activity activity, Runnable next) {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv.decodeBool(KEY_SHARE_TIPS, false) || !(activity instanceof FragmentActivity)) {
            next.run();
            return;
        }
        mmkv.encode(KEY_SHARE_TIPS, true);
        ShareTipsDialog dialog = ShareTipsDialog.newInstance();
        dialog.setOnDismissListening(d -> next.run());
        dialog.showAllowingLoss(((FragmentActivity) activity).getSupportFragmentManager(), "share_tips");
    }

    // ---------------------------------------------------------------- system

    public static boolean isXiaoMi() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** True on API level sdk or later. */
    public static boolean sdk(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Drops taps closer than 500 ms to the last one. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        if (!fast) lastClickTime = now;
        return fast;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void goAppStore(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("未找到应用市场");
        }
    }

    /** The version name (name true) or version code of the app. */
    public static String getVersion(Context context, boolean name) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return name ? info.versionName : String.valueOf(info.versionCode);
        } catch (Exception e) {
            return name ? App.curVersion : "";
        }
    }

    /** True when newest is a higher dotted version than the running one. */
    public static boolean needUpdate(String newest) {
        if (TextUtils.isEmpty(newest)) return false;
        String[] a = newest.trim().split("\\.");
        String[] b = App.curVersion.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parseIntOr0(a[i]) : 0;
            int y = i < b.length ? parseIntOr0(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    private static int parseIntOr0(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Customer service is offered when the server's switch is on. */
    public static boolean supportKefu() {
        return App.myAccount != null && App.myAccount.data != null && App.myAccount.data.switchData.customerService;
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    // ---------------------------------------------------------------- text

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    public static String getRandomCharAndNumr(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        return sb.toString();
    }

    /** "1.50" gives "1.5", "2.00" gives "2". */
    public static String subZeroAndDot(String s) {
        if (s == null) return "";
        if (s.indexOf('.') > 0) {
            s = s.replaceAll("0+$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /** A price without its decimal places. */
    public static String getNoDecimalPointNum(double num) {
        return new BigDecimal(num).setScale(0, BigDecimal.ROUND_DOWN).toPlainString();
    }

    /** A count for display: 12345 gives "1.2万". */
    public static String showRuledNum(String num) {
        try {
            long n = Long.parseLong(num.trim());
            if (n < 10000) return String.valueOf(n);
            return subZeroAndDot(new BigDecimal(n / 10000.0).setScale(1, BigDecimal.ROUND_DOWN).toPlainString()) + "万";
        } catch (Exception e) {
            return num;
        }
    }

    /**
     * Another player's nick with its middle masked (phone numbers too), unless the server turned
     * masking off; the player's own nick is shown whole.
     */
    public static String hideUserNick(String userId, String nick) {
        if (TextUtils.isEmpty(nick)) return "";
        if (App.myAccount != null && App.myAccount.data != null) {
            if (App.myAccount.data.switchData.needHideNickSwitch) return nick;
            if (TextUtils.equals(userId, App.myAccount.data.userId)) return nick;
        }
        if (nick.length() == 1) return nick + "***";
        if (nick.length() == 2) return nick.charAt(0) + "***";
        return nick.charAt(0) + "***" + nick.charAt(nick.length() - 1);
    }

    /** hideUserNick for a chat sender given by its IM address. */
    public static String handUserNick(String from, String nick) {
        return hideUserNick(getUserIdFrom(from), nick);
    }

    /** The user id of an IM address "userId@host/resource". */
    public static String getUserIdFrom(String from) {
        if (from == null) return "";
        int at = from.indexOf('@');
        return at < 0 ? from : from.substring(0, at);
    }

    /** Half-width to full-width characters, so chat lines wrap evenly. */
    public static String toDBC(String input) {
        if (input == null) return "";
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] > 32 && c[i] < 127) {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    private static final int[] TYPE_COLORS = {
            0xffff4d4f, 0xffff9500, 0xffffc53d, 0xff52c41a, 0xff13c2c2, 0xff1890ff, 0xff722ed1, 0xffeb2f96};

    /** Prize level name: 1 "A赏", 2 "B赏" and so on. */
    public static String getTypeString(int type) {
        if (type >= 1 && type <= 26) return (char) ('A' + type - 1) + "赏";
        return "赏";
    }

    /** Colour of a prize level (see getTypeString). */
    public static int getTypeColor(int type) {
        if (type < 1) return 0xff999999;
        return TYPE_COLORS[(type - 1) % TYPE_COLORS.length];
    }
}
