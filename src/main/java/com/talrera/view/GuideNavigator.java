/*
 * Row of page marks for a MagicIndicator. build makes one ImageView per page, then select paints
 * the current mark with the selected drawable and the rest with the normal one, and reports the
 * position to the listener. The setters must run before build, which notifyDataSetChanged also
 * calls. The pager changes the selection through onPageSelected.
 */
package com.talrera.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * Page marks drawn with two drawables (normal, selected); tells a listener the page shown.
 */
public class GuideNavigator extends LinearLayout implements IPagerNavigator {

    public interface CustomListener {
        void doThing(int currentPosition);
    }

    private int pageSize;
    private int margin;
    private int normalBg;
    private int selectedBg;
    /**
     * Kept across rebuilds: build applies it again to the new marks.
     */
    private int current;
    private CustomListener customListener;

    public GuideNavigator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public GuideNavigator setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /** Space between marks, in dp. */
    public GuideNavigator setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    /**
     * Sets the drawable of every mark that is not at the current position.
     */
    public void setNormalSelectedBg(int drawable) {
        this.normalBg = drawable;
    }

    public void setSelectedBg(int drawable) {
        this.selectedBg = drawable;
    }

    public void setCustomListener(CustomListener customListener) {
        this.customListener = customListener;
    }

    /** Creates the marks; call after the setters. */
    public void build() {
        removeAllViews();
        // Converts dp to px, rounding to the nearest pixel: a margin of 6 at density 2.75 gives
        // 16.5 + 0.5, so 17 px.
        int px = (int) (margin * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < pageSize; i++) {
            ImageView iv = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Only the gaps between marks get the margin, so there is no space before the first
            // mark.
            if (i > 0) lp.leftMargin = px;
            addView(iv, lp);
        }
        select(current);
    }

    private void select(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            int res = i == position ? selectedBg : normalBg;
            // A resource id of 0 means the drawable was never set, and the mark is left as it is.
            if (res != 0) ((ImageView) getChildAt(i)).setImageResource(res);
        }
        // Called on every build and page change, even when the position has not changed.
        if (customListener != null) customListener.doThing(position);
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        build();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
