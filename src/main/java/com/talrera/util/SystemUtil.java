package com.talrera.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.UUID;

/**
 * Device facts.
 */
public class SystemUtil {

    private static final String KEY_DEVICE_ID = "device_imei";

    /**
     * An id of this device: the Android id, or (when there is none) a random id kept for this
     * install. Apps may not read the real IMEI any more.
     */
    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        MMKV mmkv = MMKV.defaultMMKV();
        String id = mmkv.decodeString(KEY_DEVICE_ID, "");
        if (!TextUtils.isEmpty(id)) return id;
        id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) id = UUID.randomUUID().toString().replace("-", "");
        mmkv.encode(KEY_DEVICE_ID, id);
        return id;
    }
}
