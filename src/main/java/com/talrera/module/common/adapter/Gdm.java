package com.talrera.module.common.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing: rowGap between rows, top above the first row, left and right at the outer
 * columns, columnGap between columns (shared out so every cell keeps the same width).
 */
public class Gdm extends RecyclerView.ItemDecoration {

    private final int rowGap;
    private final int top;
    private final int left;
    private final int right;
    private final int columnGap;

    public Gdm(int rowGap, int top, int left, int right, int columnGap) {
        this.rowGap = rowGap;
        this.top = top;
        this.left = left;
        this.right = right;
        this.columnGap = columnGap;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            outRect.set(left, position == 0 ? top : rowGap, right, 0);
            return;
        }
        GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = lm.getSpanCount();
        GridLayoutManager.SpanSizeLookup lookup = lm.getSpanSizeLookup();
        if (lookup.getSpanSize(position) >= spanCount) return;
        int column = lookup.getSpanIndex(position, spanCount);
        int row = lookup.getSpanGroupIndex(position, spanCount);
        // Each cell gives up the same total width: the outer margins plus the inner gaps.
        int total = left + right + columnGap * (spanCount - 1);
        int each = total / spanCount;
        int l = left + column * (columnGap - each);
        outRect.left = l;
        outRect.right = each - l;
        outRect.top = row == 0 ? top : rowGap;
    }
}
