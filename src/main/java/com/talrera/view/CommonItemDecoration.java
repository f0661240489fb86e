package com.talrera.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a grid (or list): gaps between columns and rows, and margins at the four edges.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private final int columnGap;
    private final int rowGap;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    /** The same edge margin on all four sides. */
    public CommonItemDecoration(int columnGap, int rowGap, int edge) {
        this(columnGap, rowGap, edge, edge, edge, edge);
    }

    public CommonItemDecoration(int columnGap, int rowGap, int left, int top, int right, int bottom) {
        this.columnGap = columnGap;
        this.rowGap = rowGap;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        int spanCount = 1;
        int column = 0;
        int row = position;
        int lastRow = state.getItemCount() - 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup lookup = lm.getSpanSizeLookup();
            spanCount = lm.getSpanCount();
            if (lookup.getSpanSize(position) >= spanCount) return;
            column = lookup.getSpanIndex(position, spanCount);
            row = lookup.getSpanGroupIndex(position, spanCount);
            lastRow = lookup.getSpanGroupIndex(state.getItemCount() - 1, spanCount);
        }
        int total = left + right + columnGap * (spanCount - 1);
        int each = total / spanCount;
        int l = left + column * (columnGap - each);
        outRect.left = l;
        outRect.right = each - l;
        outRect.top = row == 0 ? top : rowGap;
        outRect.bottom = row == lastRow ? bottom : 0;
    }
}
