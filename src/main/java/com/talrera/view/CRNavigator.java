package com.talrera.view;

import android.content.Context;

/**
 * Page dots (circles) in two colours and sizes.
 */
public class CRNavigator extends DotsNavigator {

    public CRNavigator(Context context) {
        super(context);
    }

    public void setColor(int normal, int selected) {
        normalColor = normal;
        selectedColor = selected;
        invalidate();
    }

    /** Diameters of the normal and the selected dot, in pixels. */
    public void setCircleSize(float normal, float selected) {
        normalRadius = normal / 2f;
        selectedRadius = selected / 2f;
        spacing = Math.max(normal, selected);
        requestLayout();
        invalidate();
    }
}
