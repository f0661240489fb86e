package com.talrera.module.common.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every grid cell the same margins (left, top, right, bottom). With a SpanSize, rows that
 * fill the whole line (top view, foot, empty) get none.
 */
public class GridDivider extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final SpanSize spanSize;

    public GridDivider(int left, int top, int right, int bottom) {
        this(left, top, right, bottom, null);
    }

    public GridDivider(int left, int top, int right, int bottom, SpanSize spanSize) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.spanSize = spanSize;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        if (spanSize != null && spanSize.isFullSpan(position)) return;
        outRect.set(left, top, right, bottom);
    }
}
