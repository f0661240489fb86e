package com.talrera.compose.util;

import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public class LUtils {

    /**
     * PNG bytes of bmp (full quality); recycles bmp afterwards when needRecycle.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) bmp.recycle();
        return output.toByteArray();
    }

    /**
     * Hides the navigation bar in immersive-sticky mode (it comes back on a swipe).
     */
    public static void hideNavigationBar(Window window) {
        if (window == null) return;
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * The public instance fields of obj (its class and superclasses) with a non-null value, as
     * name -> String.valueOf(value): the form request beans are posted in.
     */
    public static HashMap<String, String> toMap(Object obj) {
        HashMap<String, String> map = new HashMap<>();
        if (obj == null) return map;
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (!Modifier.isPublic(mod) || Modifier.isStatic(mod) || f.isSynthetic()) continue;
                if (map.containsKey(f.getName())) continue;
                try {
                    Object v = f.get(obj);
                    if (v != null) map.put(f.getName(), String.valueOf(v));
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return map;
    }
}
