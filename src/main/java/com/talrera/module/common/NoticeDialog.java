/*
 * Reminds the user to turn on notifications. checkNoticeSwitch returns early when the context is
 * null or notifications are already enabled. Otherwise it shows the prompt at most once per day,
 * using a date string kept in MMKV under "nt_ck_dt". Tapping the prompt's confirm button requests
 * the permission through XXPermissions, and a denial opens the permission settings screen.
 */
package com.talrera.module.common;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.leeyee.cwbl.R;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NoticeDialog {

    public static final short MsgCenter = 0;
    public static final short Order = 10;
    public static final short Version = 100;

    /**
     * 展示通知弹窗
     */
    private void showNoticeDialog(Context context) {
        //弹窗提示
        MessageDialog msgDialog = MessageDialog.newInstance(R.layout.eu).setOnClickListener((v)-> requestNotificationPermission(context, v));
        // The dialog appears only for an AppCompatActivity context. Since the date is stored
        // before this point, any other context still uses up that day's reminder.
        if (context instanceof AppCompatActivity) {
            msgDialog.showAllowingLoss(((AppCompatActivity) context).getSupportFragmentManager(), null);
        }
    }

    /**
     * 检查通知开关，每天最多提醒一次
     */
    public void checkNoticeSwitch(Context context, short iType) {
        if (context == null) return;
        // 未开启通知，提醒弹窗
        boolean notificationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (notificationEnabled) {
            return;
        }
        MMKV mmkv = MMKV.defaultMMKV();
        // The date is a six-digit day string in the default locale. The stored default "00" can
        // never match it, so the first check always proceeds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMdd", Locale.getDefault());
        String lastCheckDate = mmkv.decodeString("nt_ck_dt", "00");
        String cd = simpleDateFormat.format(new Date());
        if (cd.equals(lastCheckDate)) {
            return;
        }
        mmkv.encode("nt_ck_dt", cd);
        showNoticeDialog(context);
    }

    /**
     * 申请权限
     */
    private void requestNotificationPermission(Context context, View v) {
        XXPermissions.with(context)
                .permission("android.permission.NOTIFICATION_SERVICE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // This is called whether or not the denial is permanent, and it opens the
                        // settings page for the denied permissions.
                        XXPermissions.startPermissionActivity(context, permissions);
                    }
                });
    }

}
