package com.talrera.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * Toolbar that can keep clear of the status bar (screens drawn under it).
 */
public class AutoToolbar extends Toolbar {

    private int basePaddingTop = -1;

    public AutoToolbar(Context context) {
        super(context);
    }

    public AutoToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** true: adds the status bar height above the toolbar's content. */
    public void setForceFitSystemWindow(boolean fit) {
        if (basePaddingTop < 0) basePaddingTop = getPaddingTop();
        int top = basePaddingTop + (fit ? statusBarHeight() : 0);
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
        requestLayout();
    }

    private int statusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
}
