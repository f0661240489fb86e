package com.talrera.view;

import android.content.Context;
import android.graphics.Paint;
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
    private boolean selected;
    private boolean fitting;
    /** The title's paint at the size measured, kept for every measure. */
    private final Paint measurePaint = new Paint();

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
        textView.setSingleLine(true);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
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
        selected = true;
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        textView.setTextColor(NORMAL_COLOR);
        selected = false;
        textView.setTypeface(Typeface.DEFAULT);
    }

    /** The size of the title's state (the typeface change lays it out again), smaller where the title would not fit its tab on one line. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float size = selected ? selectedSize : normalSize;
        measurePaint.set(textView.getPaint());
        measurePaint.setTextSize(size);
        float width = measurePaint.measureText(String.valueOf(textView.getText()));
        int room = MeasureSpec.getSize(widthMeasureSpec) - textView.getPaddingLeft() - textView.getPaddingRight();
        fitting = true;   // the title is measured next: no new layout pass
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, room > 0 && width > room ? size * room / width : size);
        fitting = false;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void requestLayout() {
        if (!fitting) super.requestLayout();
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
