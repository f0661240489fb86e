package com.talrera.compose.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrera.compose.R$string;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.PayReqV2;
import com.talrera.compose.bean.QueryOrderResp;
import com.talrera.compose.bean.ShareParams;
import com.talrera.compose.bean.ShareRespond;
import com.talrera.compose.bean.ThirdPartyRespond;
import com.talrera.compose.bean.UploadType;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.net.HttpAdapter;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.pay.PayAdapter;
import com.talrera.compose.pay.PayService;
import com.talrera.compose.standin.PayStandIn;
import com.talrera.compose.standin.WxStandIn;
import com.talrera.compose.util.LUtils;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.app.App;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import de.greenrobot.event.EventBus;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Entry points of the shared services: the IM channel, payment, third-party sign-in and share,
 * file upload, device id.
 */
public class ComposeManager {
    private static final String KEY_DEVICE_ID = "compose_device_id";
    /** PayReq.payType of WeChat Pay. */
    private static final int PAY_TYPE_WX = 1;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OkHttpClient uploadClient;

    /** Receives the device id found by loginBeforeIMEI. */
    public interface ImeiCallback {
        void onImei(String imei);
    }

    /**
     * Sets up the IM channel: server address, the ImCallback class that receives stanzas, and the
     * account class whose static curUid()/curSid() identify the session. Connects later
     * (startIM/restartIM).
     */
    public static void injectIM(String host, int port, String receiverClass, String accountClass) {
        IMClient.getIns().configure(host, port, receiverClass, accountClass);
    }

    /** Connects the IM channel unless it is connected already. */
    public static void startIM() {
        IMClient.getIns().start();
    }

    /** Drops the IM connection and opens a new session, holding lock while doing so. */
    public static void restartIM(Object lock) {
        synchronized (lock) {
            IMClient.getIns().restart();
        }
    }

    /** Who crash and log reports belong to. */
    public static void injectBuglyInfo(String imei, String userId) {
        LogUtil.d("report identity " + imei + " / " + userId);
    }

    /**
     * Hands back the device id: imei when known, otherwise the one kept from earlier, otherwise a
     * new one (the platform's ANDROID_ID, else a random id), which is kept for next time.
     */
    public static void loginBeforeIMEI(Application app, String imei, ImeiCallback callback) {
        String id = imei;
        if (TextUtils.isEmpty(id)) id = MMKV.defaultMMKV().decodeString(KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) id = UUID.randomUUID().toString().replace("-", "");
            MMKV.defaultMMKV().encode(KEY_DEVICE_ID, id);
        }
        callback.onImei(id);
    }

    /**
     * Third-party sign-in ("wx"); the answer is posted as a ThirdPartyRespond (code 1 = signed in).
     */
    public static void login(Activity activity, String platform) {
        ThirdPartyRespond respond = new ThirdPartyRespond();
        respond.platform = platform;
        if ("wx".equals(platform)) {
            respond.user = WxStandIn.signIn();
            respond.code = 1;
        } else {
            respond.code = 3;
        }
        MAIN.post(() -> EventBus.getDefault().post(respond));
    }

    /**
     * Shares to WeChat; the outcome is posted as a ShareRespond (1 shared, 3 failed).
     */
    public static void share(Context context, ShareParams sp) {
        ShareRespond respond = new ShareRespond();
        respond.sharePlatform = TextUtils.isEmpty(sp.shareType) ? "wx" : sp.shareType;
        respond.code = WxStandIn.share(sp) ? 1 : 3;
        MAIN.post(() -> EventBus.getDefault().post(respond));
    }

    /**
     * Pays for req: the server creates the order (adapter.onCreateOrder); unless the server settled
     * it at once, the payment channel takes it, then adapter.onPayDone tells the outcome; when the request asks for it the order
     * is checked with the server first and handed along.
     */
    public static void payV2(Activity activity, PayReqV2 req, PayAdapter adapter) {
        PayService service = App.retrofit.create(PayService.class);
        HashMap<String, String> map = LUtils.toMap(req);
        map.put("type", req.productType == null ? "" : req.productType);
        map.put("checkOrderAfterPay", String.valueOf(req.isCheckOrderAfterPay()));
        service.createOrderV2(map).enqueue(new Tcallback<BaseEntity<PayService.CreatedOrder>>() {
            @Override
            public void onCallback(BaseEntity<PayService.CreatedOrder> body, int code) {
                if (code <= 0) {
                    adapter.onCreateOrder(req, null, false);
                    return;
                }
                String orderId = body.data.orderId;
                adapter.onCreateOrder(req, orderId, true);
                if (body.data.status == 1) {
                    QueryOrderResp settled = new QueryOrderResp();
                    settled.status = 1;
                    settled.coin = body.data.coin;
                    settled.submitIds = body.data.submitIds;
                    adapter.onPayDone(true, null, settled);
                    return;
                }
                PayStandIn.pay(activity, orderId, req, paid -> MAIN.post(() -> {
                    if (!paid) {
                        String msg = App.mContext.getString(R$string.payment_exception);
                        ToastUtil.show(msg);
                        adapter.onPayDone(false, msg, null);
                        // left unpaid: 2001 after WeChat, 2016 after the other channels (the
                        // coin shop then offers its cancel-pay prompt)
                        EventBus.getDefault().post(MsgEvent.obtain(req.payType == PAY_TYPE_WX ? 2001 : 2016));
                    } else if (req.isCheckOrderAfterPay()) {
                        ToastUtil.show(App.mContext.getString(R$string.check_ordering));
                        service.queryOrder(orderId).enqueue(new Tcallback<BaseEntity<QueryOrderResp>>() {
                            @Override
                            public void onCallback(BaseEntity<QueryOrderResp> order, int c) {
                                boolean ok = c > 0 && order.data.status != 0;
                                adapter.onPayDone(ok, order == null ? null : order.msg, order == null ? null : order.data);
                            }
                        });
                    } else {
                        adapter.onPayDone(true, null, null);
                    }
                }));
            }
        });
    }

    /**
     * Posts the file of type to its server (type.url + "/" + type.servlet, multipart: bucket,
     * suffix, file). adapter.onHttpSuccess gets the stored file's address (the answer's data, or
     * the whole answer when it is not the usual envelope); skipped once host (an Activity or
     * Fragment) is destroyed.
     */
    public static void upload(Object host, UploadType type, HttpAdapter adapter) {
        File file = new File(type.filePath);
        if (TextUtils.isEmpty(type.url) || !file.isFile()) {
            adapter.onHttpFail(new IOException("cannot upload " + type.filePath + " to " + type.url));
            return;
        }
        String url = type.url;
        if (!TextUtils.isEmpty(type.servlet)) {
            url = (url.endsWith("/") ? url : url + "/") + type.servlet;
        }
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("bucket", type.bucket == null ? "" : type.bucket)
                .addFormDataPart("suffix", type.suffix == null ? "" : type.suffix)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> {
                    if (alive(host)) adapter.onHttpFail(e);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? null : response.body().string();
                boolean ok = response.isSuccessful();
                response.close();
                String result = ok ? uploadedAddress(text) : null;
                MAIN.post(() -> {
                    if (!alive(host)) return;
                    if (result != null) adapter.onHttpSuccess(result);
                    else adapter.onHttpFail(new IOException("upload refused: " + text));
                });
            }
        });
    }

    private static String uploadedAddress(String text) {
        if (text == null) return null;
        try {
            JsonElement el = JsonParser.parseString(text);
            if (el.isJsonObject()) {
                JsonObject o = el.getAsJsonObject();
                if (o.has("code") && o.get("code").getAsInt() != 200) return null;
                if (o.has("data") && o.get("data").isJsonPrimitive()) return o.get("data").getAsString();
            }
        } catch (RuntimeException ignored) {
        }
        return text.trim();
    }

    private static boolean alive(Object host) {
        if (host instanceof LifecycleOwner) {
            return ((LifecycleOwner) host).getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
        }
        return true;
    }

    private static synchronized OkHttpClient client() {
        if (uploadClient == null) uploadClient = new OkHttpClient();
        return uploadClient;
    }
}
