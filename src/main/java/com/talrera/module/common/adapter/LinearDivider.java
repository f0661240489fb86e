package com.talrera.module.common.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a linear list, along its orientation: start before the first row, gap between
 * rows, end after the last row.
 */
public class LinearDivider extends RecyclerView.ItemDecoration {

    private final int start;
    private final int gap;
    private final int end;

    /** The same space before, between and after the rows. */
    public LinearDivider(int space) {
        this(space, space, space);
    }

    /** edge before the first and after the last row, gap between rows. */
    public LinearDivider(int edge, int gap) {
        this(edge, gap, edge);
    }

    public LinearDivider(int start, int gap, int end) {
        this.start = start;
        this.gap = gap;
        this.end = end;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        int count = state.getItemCount();
        int before = position == 0 ? start : gap;
        int after = position == count - 1 ? end : 0;
        boolean horizontal = parent.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }
}
