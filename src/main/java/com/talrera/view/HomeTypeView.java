package com.talrera.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Category tab of the home page: a title on a background made of three pictures (left edge,
 * middle, right edge); the selected tab and the others use different pictures and colours.
 */
public class HomeTypeView extends LinearLayout implements IPagerTitleView {

    public final TextView textView;
    private final ImageView leftEdge;
    private final ImageView rightEdge;
    private final int index;
    private int normalColor = 0xff999999;
    private int selectedColor = 0xff333333;
    private int[] clearBg;
    private int[] normalBg;

    public HomeTypeView(Context context, int index) {
        super(context);
        this.index = index;
        setOrientation(HORIZONTAL);
        leftEdge = new ImageView(context);
        rightEdge = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        textView.setPadding(pad, 0, pad, 0);
        addView(leftEdge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(rightEdge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public int getIndex() {
        return index;
    }

    public void setNormalColor(int color) {
        normalColor = color;
        textView.setTextColor(color);
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    /** Pictures of the selected tab: left edge, middle, right edge. */
    public void setClearBgRes(int left, int middle, int right) {
        clearBg = new int[]{left, middle, right};
    }

    /** Pictures of a tab that is not selected: left edge, middle, right edge. */
    public void setNormalBgRes(int left, int middle, int right) {
        normalBg = new int[]{left, middle, right};
        apply(normalBg);
    }

    private void apply(int[] bg) {
        if (bg == null) return;
        leftEdge.setImageResource(bg[0]);
        textView.setBackgroundResource(bg[1]);
        rightEdge.setImageResource(bg[2]);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        textView.setTextColor(selectedColor);
        apply(clearBg);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        textView.setTextColor(normalColor);
        apply(normalBg);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
