/*
 * Detects HarmonyOS through reflection, so the class still loads on any Android device.
 * isHarmonyOS asks BuildEx for the OS brand, and isHarmonyOS4 adds a check of the major platform
 * version, which it reads through systemProperty. Every lookup failure returns false or null
 * instead of throwing.
 */
package com.talrera.compose.util;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells HarmonyOS devices apart: their build class com.huawei.system.BuildEx reports the OS brand
 * "harmony", and the system property hw_sc.build.platform.version holds its version.
 */
public class HarmonyUtils {

    public static boolean isHarmonyOS() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildEx.getMethod("getOsBrand");
            // String.valueOf turns a null brand into the text "null", so a null result fails the
            // comparison instead of throwing.
            return "harmony".equalsIgnoreCase(String.valueOf(getOsBrand.invoke(buildEx)));
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isHarmonyOS4() {
        if (!isHarmonyOS()) return false;
        String version = systemProperty("hw_sc.build.platform.version");
        if (TextUtils.isEmpty(version)) return false;
        try {
            // Only the part before the first dot counts: "4.0.0" gives 4 and true, "3.1" gives 3
            // and false, and a non-numeric head such as "x.1" lands in the catch.
            return Integer.parseInt(version.split("\\.")[0].trim()) >= 4;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String systemProperty(String key) {
        try {
            Class<?> sp = Class.forName("android.os.SystemProperties");
            return (String) sp.getMethod("get", String.class).invoke(null, key);
        } catch (Throwable e) {
            return null;
        }
    }
}
