package com.talrera.module.common;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talrera.module.app.App;

/**
 * Status bar height, colour of its icons and translucency.
 */
public class StatusBarUtil {

    /** Height of the status bar in pixels (0 when unknown). */
    public static int getStatusBarHeight() {
        int id = App.mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? App.mContext.getResources().getDimensionPixelSize(id) : 0;
    }

    /** dark true: dark icons and text on a light status bar; false: light ones. */
    public static void setStatusBarTextColor(Window window, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Lets the content draw under a transparent status bar (translucent), with dark or light icons. */
    public static void setStatusBarTranslucent(Window window, boolean translucent, boolean dark) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (translucent) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        decor.setSystemUiVisibility(flags);
        setStatusBarTextColor(window, dark);
    }
}
