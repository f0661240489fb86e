package com.talrera.util;

/**
 * Guards against repeated taps.
 */
public class NoFastClickUtils {

    private static long lastClickTime;

    /** True when the last accepted tap is less than interval ms ago; otherwise accepts this one. */
    public static boolean isFastClickNoDelay(long interval) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval) return true;
        lastClickTime = now;
        return false;
    }
}
