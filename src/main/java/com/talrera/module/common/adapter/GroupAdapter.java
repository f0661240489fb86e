package com.talrera.module.common.adapter;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerAdapter over groups: each group with a kind shows a header row (groupLayout), then its
 * items (childLayout). Rows are addressed by Pair(group index, item index), item index -1 for the
 * header.
 */
public abstract class GroupAdapter<K, T> extends RecyclerAdapter<Group<K, T>> {

    private static final int TYPE_CHILD = 100;
    private static final int TYPE_GROUP = 101;

    private final int groupLayout;
    private int collapseCount;

    public GroupAdapter(Context context, int childLayout, int groupLayout) {
        super(context, childLayout);
        this.groupLayout = groupLayout;
    }

    public void setCollapseCount(int collapseCount) {
        this.collapseCount = collapseCount;
    }

    /** Collapses an expanded group or expands a collapsed one. */
    public void toggleGroup(Pair<Integer, Integer> position) {
        Group<K, T> group = mData.get(position.first);
        group.setCollapsed(!group.isCollapsed());
        notifyDataSetChanged();
    }

    protected abstract void convertGroup(BaseViewHolder holder, K kind, Pair<Integer, Integer> position);

    /** Binds an item row; by default hands on to convert(holder, item, position). */
    protected void convertChild(BaseViewHolder holder, T item, Pair<Integer, Integer> position) {
        convert(holder, item, position);
    }

    /** The item row hook under its other name. */
    protected void convert(BaseViewHolder holder, T item, Pair<Integer, Integer> position) {
    }

    @Override
    protected final void convert(BaseViewHolder holder, Group<K, T> item) {
    }

    private List<Pair<Integer, Integer>> rows() {
        List<Pair<Integer, Integer>> rows = new ArrayList<>();
        for (int g = 0; g < mData.size(); g++) {
            Group<K, T> group = mData.get(g);
            if (group.hasGroupItem()) rows.add(new Pair<>(g, -1));
            int count = group.getCount(collapseCount);
            for (int i = 0; i < count; i++) rows.add(new Pair<>(g, i));
        }
        return rows;
    }

    @Override
    protected int getBodyCount() {
        return rows().size();
    }

    @Override
    protected int getBodyViewType(int bodyPosition) {
        return rows().get(bodyPosition).second < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    protected int getBodyLayout(int viewType) {
        return viewType == TYPE_GROUP ? groupLayout : layoutId;
    }

    @Override
    protected void convertBody(BaseViewHolder holder, int pos) {
        Pair<Integer, Integer> row = rows().get(pos);
        Group<K, T> group = mData.get(row.first);
        if (row.second < 0) {
            convertGroup(holder, group.getKind(), row);
        } else {
            convertChild(holder, group.getList().get(row.second), row);
        }
    }
}
