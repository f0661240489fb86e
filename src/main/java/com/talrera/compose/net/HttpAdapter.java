package com.talrera.compose.net;

import androidx.annotation.Nullable;

import com.talrera.compose.util.LogUtil;

/**
 * Result of a plain HTTP call (file upload): onHttpSuccess with the server's answer, or
 * onHttpFail with the cause. Both run on the main thread; override what you need.
 */
public class HttpAdapter {

    public void onHttpSuccess(@Nullable String result) {
        LogUtil.d("http success: " + result);
    }

    public void onHttpFail(@Nullable Throwable t) {
        LogUtil.d("http fail: " + t);
    }
}
