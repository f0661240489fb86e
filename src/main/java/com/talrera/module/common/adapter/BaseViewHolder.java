/*
 * Wraps one RecyclerView row: getView finds a child once with findViewById and caches it in a
 * SparseArray keyed by id. Every setter goes through getView and returns this, so calls chain, as
 * in holder.setText(a, x).setVisible(b, true). Image setters pass the row's context to ImageUtil.
 */
package com.talrera.module.common.adapter;

import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.talrera.util.image.ImageUtil;
import com.talrera.view.ComposeTextView;

/**
 * View holder of RecyclerAdapter: caches child views by id and sets them in one call.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Lives as long as the holder, so each id is searched at most once per row view; an id missing
     * from the row caches null and is looked up again on the next call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked and takes whatever type the caller assigns: asking for a TextView at
     * an ImageView id throws ClassCastException at the assignment, and an id absent from the row
     * returns null, so the setters then throw NullPointerException.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        TextView tv = getView(id);
        tv.setText(text);
        return this;
    }

    /**
     * Takes a string resource id; text goes through the CharSequence overload, so an int here is
     * always read as a resource.
     */
    public BaseViewHolder setText(int id, @StringRes int res) {
        TextView tv = getView(id);
        tv.setText(res);
        return this;
    }

    public BaseViewHolder setTextColor(int id, int color) {
        TextView tv = getView(id);
        tv.setTextColor(color);
        return this;
    }

    public BaseViewHolder setTypeface(int id, Typeface typeface) {
        TextView tv = getView(id);
        tv.setTypeface(typeface);
        return this;
    }

    /**
     * Sets only the left text of a ComposeTextView; setComposeRightText sets the right one.
     */
    public BaseViewHolder setComposeText(int id, String text) {
        ComposeTextView view = getView(id);
        view.setLeftText(text);
        return this;
    }

    public BaseViewHolder setComposeRightText(int id, String text) {
        ComposeTextView view = getView(id);
        view.setRightText(text);
        return this;
    }

    public BaseViewHolder setImageResource(int id, int res) {
        ImageView iv = getView(id);
        iv.setImageResource(res);
        return this;
    }

    /** Loads the picture with the app's placeholder. */
    public BaseViewHolder setImageUrl(int id, String url) {
        ImageView iv = getView(id);
        ImageUtil.loadImg(itemView.getContext(), iv, url);
        return this;
    }

    /** Loads the picture without placeholder or fade, for fast scrolling lists. */
    public BaseViewHolder setImageUrlQuick(int id, String url) {
        ImageView iv = getView(id);
        ImageUtil.loadInto(itemView.getContext(), url, iv);
        return this;
    }

    /**
     * Same as setImageUrlQuick.
     */
    public BaseViewHolder setImageQuick(int id, String url) {
        return setImageUrlQuick(id, url);
    }

    public BaseViewHolder setCircleImage(int id, String url) {
        ImageView iv = getView(id);
        ImageUtil.loadRoundImg(itemView.getContext(), iv, url);
        return this;
    }

    /**
     * A hidden view is GONE and frees its space.
     */
    public BaseViewHolder setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Like setVisible, but a hidden view keeps its space. */
    public BaseViewHolder setVisibleNotGone(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setEnabled(int id, boolean enabled) {
        getView(id).setEnabled(enabled);
        return this;
    }

    public BaseViewHolder setActivated(int id, boolean activated) {
        getView(id).setActivated(activated);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int id, int res) {
        getView(id).setBackgroundResource(res);
        return this;
    }

    public BaseViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    public BaseViewHolder setOnLongClickListener(int id, View.OnLongClickListener listener) {
        getView(id).setOnLongClickListener(listener);
        return this;
    }

    /**
     * Listens on the whole row view rather than on a child id.
     */
    public BaseViewHolder setOnItemClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
        return this;
    }

    public BaseViewHolder setOnItemLongClickListener(View.OnLongClickListener listener) {
        itemView.setOnLongClickListener(listener);
        return this;
    }

    /**
     * Each id gets GONE; with no ids nothing changes.
     */
    public BaseViewHolder hideView(int... ids) {
        for (int id : ids) {
            getView(id).setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * The counterpart of hideView: each id gets VISIBLE.
     */
    public BaseViewHolder showView(int... ids) {
        for (int id : ids) {
            getView(id).setVisibility(View.VISIBLE);
        }
        return this;
    }
}
