/*
 * Shows one custom toast at a time. show checks the text and the context on the calling thread,
 * then hands off to showNow on the main thread. showNow cancels the toast held in current, shows
 * the new one and stores it.
 */
package com.talrera.compose.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talrera.compose.R$id;
import com.talrera.compose.R$layout;
import com.talrera.module.app.App;

/**
 * Short toast in the app's own look (layout dialog_toast_view, text in tv_toast), centred on
 * screen. Callable from any thread; an empty text shows nothing.
 */
public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    public static void show(String msg) {
        if (TextUtils.isEmpty(msg) || App.mContext == null) return;
        // On the main thread the toast is shown at once. From any other thread the Handler on the
        // main looper runs it later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(msg);
        } else {
            MAIN.post(() -> showNow(msg));
        }
    }

    private static void showNow(String msg) {
        // current is read and written only in showNow, which always runs on the main thread.
        if (current != null) current.cancel();
        Toast toast = new Toast(App.mContext);
        View view = LayoutInflater.from(App.mContext).inflate(R$layout.dialog_toast_view, null);
        TextView tv = view.findViewById(R$id.tv_toast);
        tv.setText(msg);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        current = toast;
    }
}
