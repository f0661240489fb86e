/*
 * Scales and fades each ViewPager page by its distance from the centre. The values are clamped, so
 * side pages never go below MIN_SCALE or MIN_ALPHA.
 */
package com.talrera.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Pages beside the current one are drawn smaller and fainter.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            return;
        }
        // At position 0.1 the scale is 0.9 and the alpha is 0.5 + (0.9 - 0.85) / 0.15 * 0.5 ≈
        // 0.667. Any |position| of 0.15 or more is held at scale 0.85 and alpha 0.5.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
