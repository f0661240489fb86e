package com.talrera.compose.net;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonParseException;
import com.talrera.bean.ErrorCode;
import com.talrera.compose.R$string;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.app.App;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.SocketTimeoutException;
import java.util.List;

import de.greenrobot.event.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the server's envelope {code, msg, data}. onCallback gets the body and a
 * code: > 0 (the body's code, 200) on success; <= 0 on failure, with the body when there is one:
 * -1 no network, -2 time-out, -3 cancelled, -4 HTTP 4xx, -5 HTTP 5xx, -6 empty body (or empty
 * data unless acceptNullData), -7 unreadable body, -8 the server refused (code != 200; its msg is
 * toasted unless the code is in setIgnoreCode), -9 session invalid (code 304, posted as ErrorCode),
 * -10 anything else. Failures are toasted unless showToast(false). Built with a LifecycleOwner,
 * the callback is skipped once that owner is destroyed (a fragment: removed from its host).
 */
public abstract class Tcallback<T> implements Callback<T> {
    public static final int OK = 200;
    public static final int SESSION_INVALID = 304;

    private WeakReference<LifecycleOwner> owner;
    private boolean acceptNullData;
    private boolean showToast = true;
    private List<Integer> ignoreCodes;
    private Object extra;

    public Tcallback() {
    }

    public Tcallback(LifecycleOwner owner) {
        this.owner = new WeakReference<>(owner);
    }

    public abstract void onCallback(T body, int code);

    public Tcallback<T> acceptNullData(boolean accept) {
        this.acceptNullData = accept;
        return this;
    }

    public Tcallback<T> showToast(boolean show) {
        this.showToast = show;
        return this;
    }

    public Tcallback<T> setIgnoreCode(List<Integer> codes) {
        this.ignoreCodes = codes;
        return this;
    }

    public Tcallback<T> setExtra(Object extra) {
        this.extra = extra;
        return this;
    }

    public Object getExtra() {
        return extra;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (ownerGone()) return;
        if (!response.isSuccessful()) {
            boolean server = response.code() >= 500;
            fail(null, server ? -5 : -4, server ? R$string.http_server_error : R$string.http_request_error, null);
            return;
        }
        T body = response.body();
        if (body == null) {
            fail(null, -6, R$string.http_response_null_body, null);
            return;
        }
        Integer code = codeOf(body);
        if (code == null) {
            onCallback(body, OK);
            return;
        }
        if (code == OK) {
            if (!acceptNullData && dataOf(body) == null) {
                fail(body, -6, R$string.http_response_null_body, null);
            } else {
                onCallback(body, code);
            }
            return;
        }
        if (code == SESSION_INVALID) {
            EventBus.getDefault().post(new ErrorCode(code));
            onCallback(body, -9);
            return;
        }
        if (ignoreCodes != null && ignoreCodes.contains(code)) {
            onCallback(body, -8);
            return;
        }
        fail(body, -8, R$string.http_response_error, msgOf(body));
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        LogUtil.d("http failure " + call.request().url() + " : " + t);
        if (ownerGone()) return;
        if (call.isCanceled()) {
            fail(null, -3, R$string.http_request_cancel, null);
        } else if (t instanceof SocketTimeoutException) {
            fail(null, -2, R$string.http_server_out_time, null);
        } else if (t instanceof JsonParseException || t instanceof IllegalStateException) {
            fail(null, -7, R$string.http_data_explain_error, null);
        } else if (t instanceof IOException) {
            fail(null, -1, R$string.http_network_error, null);
        } else {
            fail(null, -10, R$string.http_unknown_error, null);
        }
    }

    private void fail(T body, int code, @StringRes int defaultMsg, String serverMsg) {
        if (showToast && App.mContext != null) {
            ToastUtil.show(serverMsg != null && !serverMsg.isEmpty() ? serverMsg : App.mContext.getString(defaultMsg));
        }
        onCallback(body, code);
    }

    private boolean ownerGone() {
        if (owner == null) return false;
        LifecycleOwner o = owner.get();
        // A fragment once removed gets a fresh lifecycle (INITIALIZED), so its host tells that it is gone.
        return o == null || o.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED
                || o instanceof Fragment && ((Fragment) o).getHost() == null;
    }

    private static Integer codeOf(Object body) {
        if (body instanceof BaseEntity) return ((BaseEntity<?>) body).code;
        Object v = invoke(body, "getCode");
        return v instanceof Integer ? (Integer) v : null;
    }

    private static Object dataOf(Object body) {
        if (body instanceof BaseEntity) return ((BaseEntity<?>) body).data;
        try {
            body.getClass().getMethod("getData");
        } catch (NoSuchMethodException e) {
            return body; // no data part: the body itself is the data
        }
        return invoke(body, "getData");
    }

    private static String msgOf(Object body) {
        if (body instanceof BaseEntity) return ((BaseEntity<?>) body).msg;
        Object v = invoke(body, "getMsg");
        return v instanceof String ? (String) v : null;
    }

    private static Object invoke(Object target, String name) {
        try {
            Method m = target.getClass().getMethod(name);
            return m.invoke(target);
        } catch (Exception e) {
            return null;
        }
    }
}
