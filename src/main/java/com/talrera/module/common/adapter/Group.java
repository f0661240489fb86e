package com.talrera.module.common.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Items shown together in a GroupAdapter. A group with a kind gets a header row and can be
 * collapsed to the adapter's collapse count.
 */
public class Group<K, T> {

    private K kind;
    private final List<T> list = new ArrayList<>();
    private boolean collapsed;

    public void addItem(T item) {
        list.add(item);
    }

    public List<T> getList() {
        return list;
    }

    public K getKind() {
        return kind;
    }

    public void setKind(K kind) {
        this.kind = kind;
    }

    /** True when the group shows a header row. */
    public boolean hasGroupItem() {
        return kind != null;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    /** Child rows shown: all items, or at most collapseCount while collapsed. */
    public int getCount(int collapseCount) {
        return collapsed ? Math.min(collapseCount, list.size()) : list.size();
    }
}
