package com.talrera.module.common.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid span lookup for a RecyclerAdapter: items take one column, the top view, empty layout, end
 * hint and foot view take the whole line.
 */
public class SpanSize extends GridLayoutManager.SpanSizeLookup {

    private final RecyclerAdapter<?> adapter;
    private final int spanCount;

    public SpanSize(RecyclerAdapter<?> adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public boolean isFullSpan(int position) {
        return adapter.isFullSpan(position);
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isFullSpan(position) ? spanCount : 1;
    }
}
