/*
 * Forwards log calls to the compose module's LogUtil; i goes through d, so it logs exactly as d
 * does.
 */
package com.talrera.util;

/**
 * Debug log; hands on to com.talrera.compose.util.LogUtil.
 */
public class LogUtil {

    public static void d(String msg) {
        com.talrera.compose.util.LogUtil.d(msg);
    }

    public static void dx(String msg) {
        com.talrera.compose.util.LogUtil.dx(msg);
    }

    public static void i(String msg) {
        com.talrera.compose.util.LogUtil.d(msg);
    }
}
