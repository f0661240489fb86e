/*
 * Gives every cell of a staggered grid left and right insets from its span index, plus rowGap
 * below it, so all columns keep the same width. Full-span rows and views not laid out by a
 * StaggeredGridLayoutManager get no offsets from here.
 */
package com.talrera.module.common.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing for a staggered grid: columnGap between columns, rowGap under each cell, left and right
 * at the outer columns. Full-span rows get none.
 */
public class StagDivider extends RecyclerView.ItemDecoration {

    private final int columnGap;
    private final int rowGap;
    private final int left;
    private final int right;

    public StagDivider(int columnGap, int rowGap, int left, int right) {
        this.columnGap = columnGap;
        this.rowGap = rowGap;
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)
                || !(parent.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.isFullSpan()) return;
        int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = lp.getSpanIndex();
        // Every cell gives up the same total inset, each, so widths stay equal, and the left inset
        // moves by columnGap - each per column. Example: 3 spans, left = right = 0, columnGap = 12
        // gives total 24 and each 8. The insets are (0,8), (4,4) and (8,0), so neighbours add up
        // to 12. Integer division truncates when total is not a multiple of spanCount.
        int total = left + right + columnGap * (spanCount - 1);
        int each = total / spanCount;
        int l = left + column * (columnGap - each);
        outRect.set(l, 0, each - l, rowGap);
    }
}
