/*
 * Passes toast text to the compose module's ToastUtil; the resource variant first resolves its
 * string id through context.
 */
package com.talrera.util;

import android.content.Context;

/**
 * Toasts; hands on to com.talrera.compose.util.ToastUtil.
 */
public class ToastUtil {

    public static void show(String msg) {
        com.talrera.compose.util.ToastUtil.show(msg);
    }

    public static void showToast(Context context, String msg) {
        com.talrera.compose.util.ToastUtil.show(msg);
    }

    /**
     * getString throws when res is no string resource.
     */
    public static void showToast(Context context, int res) {
        com.talrera.compose.util.ToastUtil.show(context.getString(res));
    }
}
