package com.talrera.module.common.adapter;

/**
 * Called by RecyclerAdapter when the last row is shown and more pages may follow.
 */
public interface OnLoadMoreListener {
    void onLoadMoreRequested();
}
