package com.talrera.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * Shared part of the dot page indicators (ColorNavigator, CRNavigator, ActionNavigator): one
 * circle per page, the selected one in its own colour, with an optional ring.
 */
abstract class DotsNavigator extends View implements IPagerNavigator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int normalColor = 0x80ffffff;
    protected int selectedColor = 0xffffffff;
    protected int strokeColor;
    protected float normalRadius;
    protected float selectedRadius;
    protected float spacing;
    protected int itemCount;
    protected int selected;
    private CommonNavigatorAdapter adapter;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    DotsNavigator(Context context) {
        super(context);
        float d = context.getResources().getDisplayMetrics().density;
        normalRadius = 3 * d;
        selectedRadius = 3 * d;
        spacing = 6 * d;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        notifyDataSetChanged();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float r = Math.max(normalRadius, selectedRadius);
        int w = (int) Math.ceil(itemCount * 2 * r + Math.max(0, itemCount - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(2 * r) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.max(normalRadius, selectedRadius);
        float total = itemCount * 2 * r + Math.max(0, itemCount - 1) * spacing;
        float x = (getWidth() - total) / 2f + r;
        float cy = getHeight() / 2f;
        float ring = getResources().getDisplayMetrics().density;
        for (int i = 0; i < itemCount; i++) {
            boolean sel = i == selected;
            float radius = sel ? selectedRadius : normalRadius;
            if (strokeColor != 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(strokeColor);
                canvas.drawCircle(x, cy, radius + ring, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(sel ? selectedColor : normalColor);
            canvas.drawCircle(x, cy, radius, paint);
            x += 2 * r + spacing;
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        if (adapter != null) itemCount = adapter.getCount();
        if (selected >= itemCount) selected = 0;
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
