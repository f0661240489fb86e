/*
 * Extends the colour-transition tab title with fixed grey and dark colours, and also switches the
 * typeface on selection. The superclass blends the two colours as the page changes, while bold
 * turns on or off in one step.
 */
package com.talrera.view.indicator;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * The app's default text tab: grey, and dark and bold when selected.
 */
public class DefTextTitleView extends ColorTransitionPagerTitleView {

    public DefTextTitleView(Context context) {
        super(context);
        setNormalColor(0xff999999);
        setSelectedColor(0xff333333);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // super runs first so the library's selection handling is kept; the typeface change then
        // comes on top of it.
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
    }
}
