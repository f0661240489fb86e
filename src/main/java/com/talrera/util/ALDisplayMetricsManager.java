/*
 * Reads the current display metrics through a Context's resources to give the screen size in
 * pixels and to convert dp to whole pixels.
 */
package com.talrera.util;

import android.content.Context;

/**
 * Screen size and unit conversion.
 */
public class ALDisplayMetricsManager {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 28
        // px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
