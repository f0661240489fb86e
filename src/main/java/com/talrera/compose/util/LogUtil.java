package com.talrera.compose.util;

import android.util.Log;

/**
 * Debug log of the app: d for general traces, dx for the business traces ("x" tag).
 */
public class LogUtil {
    private static final String TAG = "compose";
    private static final String TAG_X = "compose_x";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void dx(String msg) {
        Log.d(TAG_X, String.valueOf(msg));
    }
}
