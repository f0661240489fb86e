package com.talrera.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab title of the order, prize and record pages: bold and larger when selected.
 */
public class OrderTitleView extends FrameLayout implements IPagerTitleView {

    private static final int SELECTED_COLOR = 0xff333333;
    private static final int NORMAL_COLOR = 0xff999999;

    private final int index;
    private final TextView textView;
    private float selectedSize;
    private float normalSize;

    public OrderTitleView(Context context, int index) {
        this(context, index, 0);
    }

    /** layout: a background layout put behind the title (0 for none). */
    public OrderTitleView(Context context, int index, int layout) {
        super(context);
        this.index = index;
        if (layout != 0) LayoutInflater.from(context).inflate(layout, this, true);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        textView.setPadding(pad, 0, pad, 0);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));
        selectedSize = textView.getTextSize();
        normalSize = selectedSize;
        onDeselected(index, 0);
    }

    public int getIndex() {
        return index;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /** Title sizes in pixels when selected and when not. */
    public void setTextSize(float selected, float normal) {
        selectedSize = selected;
        normalSize = normal;
    }

    /** Centres the title in its tab. */
    public void setLayoutCenter() {
        LayoutParams lp = (LayoutParams) textView.getLayoutParams();
        lp.width = LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        textView.setLayoutParams(lp);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        textView.setTextColor(SELECTED_COLOR);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedSize);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        textView.setTextColor(NORMAL_COLOR);
        textView.setTypeface(Typeface.DEFAULT);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
