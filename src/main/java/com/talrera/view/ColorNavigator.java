package com.talrera.view;

import android.content.Context;

/**
 * Page dots in two colours with a ring around each dot.
 */
public class ColorNavigator extends DotsNavigator {

    public ColorNavigator(Context context) {
        super(context);
    }

    /** normal and selected dot colours, ring colour. */
    public void setColor(int normal, int selected, int ring) {
        normalColor = normal;
        selectedColor = selected;
        strokeColor = ring;
        invalidate();
    }
}
