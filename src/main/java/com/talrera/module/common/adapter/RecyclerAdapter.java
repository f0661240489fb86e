package com.talrera.module.common.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with one item layout, paging (refresh / load more), an optional top view, foot
 * view, empty layout and "no more" hint, and single or multiple choice. Selection also calls the
 * item's own setSelected(boolean) when it has one.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_TOP = 1;
    private static final int TYPE_EMPTY = 2;
    private static final int TYPE_FOOT = 3;
    private static final int TYPE_END = 4;

    protected Context mContext;
    protected int layoutId;
    protected List<T> mData;

    /** True while the next load replaces the list (first page). */
    public boolean refresh = true;

    private int page;
    private int pageSize = 20;
    private boolean hasMore = true;
    private boolean loading;
    private boolean loaded;

    private int emptyResource;
    private View topView;
    private View footView;
    private boolean showEndHint;

    private OnLoadMoreListener onLoadMoreListener;

    private boolean multiChoiceMode;
    private final List<T> selectItems = new ArrayList<>();

    public RecyclerAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public RecyclerAdapter(Context context, int layoutId, List<T> data) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(BaseViewHolder holder, T item);

    /** Fills the empty layout; nothing by default. */
    protected void convertEmpty(BaseViewHolder holder) {
    }

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    public int getDataSize() {
        return mData.size();
    }

    public int getItemIndex(T item) {
        return mData.indexOf(item);
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
        selectItems.clear();
        loaded = true;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) mData.addAll(data);
        loaded = true;
        notifyDataSetChanged();
    }

    /** Adds one item without notifying. */
    public void addOnly(T item) {
        mData.add(item);
    }

    /** Adds one item and redraws the list. */
    public void addNotifyAll(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    /** Removes the row at adapter position (the top view counted) and its item. */
    public void remove(int position) {
        int index = position - getTopCount();
        if (index < 0 || index >= mData.size()) return;
        selectItems.remove(mData.remove(index));
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    /** Empties the list without notifying. */
    public void clear() {
        mData.clear();
        selectItems.clear();
    }

    /** Empties the list, resets paging and redraws. */
    public void clearAll() {
        clear();
        page = 0;
        refresh = true;
        hasMore = true;
        loaded = false;
        notifyDataSetChanged();
    }

    // ---- paging ----

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isRefreshing() {
        return refresh;
    }

    /** The page the next request asks for, as MyHighlightListActivity reads it (same as getNextPage). */
    public int getPage() {
        return getNextPage();
    }

    /** Page number to ask for: 1 on a refresh, else the page after the last loaded one. */
    public int getNextPage() {
        return refresh ? 1 : page + 1;
    }

    public int getPageSize() {
        return pageSize;
    }

    public RecyclerAdapter<T> setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /** A page arrived; more pages follow when it is full. */
    public void onLoadSuccess(List<T> list) {
        onLoadSuccess(list, list != null && list.size() >= pageSize);
    }

    /** An answer continues the list only when a next page was asked (loading); any other is a first page and replaces it. */
    public void onLoadSuccess(List<T> list, boolean more) {
        if (refresh || !loading) {
            mData.clear();
            selectItems.clear();
            page = 1;
        } else {
            page++;
        }
        if (list != null) mData.addAll(list);
        hasMore = more;
        refresh = false;
        loading = false;
        loaded = true;
        notifyDataSetChanged();
    }

    public void onLoadError() {
        boolean wasLoadingMore = loading;
        loading = false;
        loaded = true;
        refresh = false;
        if (!wasLoadingMore) notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public OnLoadMoreListener getOnLoadMoreListener() {
        return onLoadMoreListener;
    }

    // ---- extra rows ----

    public void setEmptyResource(int layoutId) {
        this.emptyResource = layoutId;
    }

    public void setTopView(View topView) {
        this.topView = topView;
        notifyDataSetChanged();
    }

    public int getTopCount() {
        return topView == null ? 0 : 1;
    }

    public void setFootView(View footView) {
        this.footView = footView;
        notifyDataSetChanged();
    }

    /** Shows a "no more" row under the last page. */
    public void setShowEndHint(boolean showEndHint) {
        this.showEndHint = showEndHint;
        notifyDataSetChanged();
    }

    // ---- choice ----

    public void setMultiChoiceMode(boolean multiChoiceMode) {
        this.multiChoiceMode = multiChoiceMode;
    }

    public void setSelectItem(int index) {
        if (index >= 0 && index < mData.size()) setSelectItem(mData.get(index));
    }

    /** Selects the item; in single choice mode the previous one is unselected. */
    public void setSelectItem(T item) {
        if (!multiChoiceMode) {
            for (T old : selectItems) {
                markSelected(old, false);
            }
            selectItems.clear();
        }
        if (!selectItems.contains(item)) selectItems.add(item);
        markSelected(item, true);
    }

    public void unSelectItem(T item) {
        selectItems.remove(item);
        markSelected(item, false);
    }

    public T getSelectItem() {
        return selectItems.isEmpty() ? null : selectItems.get(0);
    }

    public List<T> getSelectItems() {
        return selectItems;
    }

    private static void markSelected(Object item, boolean selected) {
        if (item == null) return;
        try {
            Method m = item.getClass().getMethod("setSelected", boolean.class);
            m.invoke(item, selected);
        } catch (NoSuchMethodException e) {
            // the item keeps no selection state of its own
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---- RecyclerView.Adapter ----

    private boolean showEmpty() {
        return mData.isEmpty() && emptyResource != 0 && loaded;
    }

    private boolean showEnd() {
        return showEndHint && !hasMore && !mData.isEmpty();
    }

    /** Rows used by the items themselves (a subclass may show more rows than items). */
    protected int getBodyCount() {
        return mData.size();
    }

    @Override
    public int getItemCount() {
        int count = getTopCount();
        count += showEmpty() ? 1 : getBodyCount();
        if (showEnd()) count++;
        if (footView != null) count++;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (topView != null && position == 0) return TYPE_TOP;
        int pos = position - getTopCount();
        int body = showEmpty() ? 1 : getBodyCount();
        if (pos < body) return showEmpty() ? TYPE_EMPTY : getBodyViewType(pos);
        pos -= body;
        if (showEnd() && pos == 0) return TYPE_END;
        return TYPE_FOOT;
    }

    /** View type of a body row; subclasses with several row kinds return values of 100 and up. */
    protected int getBodyViewType(int bodyPosition) {
        return TYPE_ITEM;
    }

    /** Layout of a body row of the given type. */
    protected int getBodyLayout(int viewType) {
        return layoutId;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TOP:
                return new BaseViewHolder(detach(topView));
            case TYPE_FOOT:
                return new BaseViewHolder(detach(footView));
            case TYPE_EMPTY:
                return new BaseViewHolder(LayoutInflater.from(mContext).inflate(emptyResource, parent, false));
            case TYPE_END:
                TextView end = new TextView(parent.getContext());
                end.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                end.setGravity(Gravity.CENTER);
                int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
                end.setPadding(0, pad, 0, pad);
                end.setTextColor(0xff999999);
                end.setText("没有更多了");
                return new BaseViewHolder(end);
            default:
                return new BaseViewHolder(LayoutInflater.from(mContext).inflate(getBodyLayout(viewType), parent, false));
        }
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_TOP || type == TYPE_FOOT || type == TYPE_END) return;
        if (type == TYPE_EMPTY) {
            convertEmpty(holder);
            return;
        }
        int pos = position - getTopCount();
        convertBody(holder, pos);
        if (pos == getBodyCount() - 1 && hasMore && !loading && !refresh && onLoadMoreListener != null) {
            loading = true;
            holder.itemView.post(onLoadMoreListener::onLoadMoreRequested);
        }
    }

    /** Binds body row pos; by default the item at pos. */
    protected void convertBody(BaseViewHolder holder, int pos) {
        convert(holder, mData.get(pos));
    }

    /** True for rows that are not items (top, empty, end hint, foot); they fill a grid line. */
    public boolean isFullSpan(int position) {
        int type = getItemViewType(position);
        return type == TYPE_TOP || type == TYPE_EMPTY || type == TYPE_FOOT || type == TYPE_END;
    }
}
