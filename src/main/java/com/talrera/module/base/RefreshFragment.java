package com.talrera.module.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * List fragment with pull to refresh. It finds the SwipeRefreshLayout in the subclass's view,
 * marks the refresh as running and stops the spinner after a timeout if no answer comes.
 * Subclasses load in request() and end the refresh with finishRefresh().
 */
public abstract class RefreshFragment extends CompatFragment implements SwipeRefreshLayout.OnRefreshListener {

    /** Longest a refresh spinner turns without an answer. */
    private static final long REFRESH_TIMEOUT = 10_000;

    protected Handler handler = new Handler(Looper.getMainLooper());
    /** The same handler under the name some subclasses use. */
    protected Handler refreshHandler = handler;

    protected SwipeRefreshLayout refreshLayout;

    /** True from a pull until finishRefresh. */
    protected boolean isRefreshing;
    /** The same flag under the name some subclasses use. */
    protected boolean f;

    protected Runnable refreshRunnable = this::finishRefresh;

    /** The first load, posted so that it runs after the subclass has built its list. */
    private final Runnable firstLoad = () -> {
        startRefreshing();
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, REFRESH_TIMEOUT);
        onRefresh();
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = findRefreshLayout(view);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(() -> {
                setRefreshing(true);
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, REFRESH_TIMEOUT);
                onRefresh();
            });
        }
        handler.post(firstLoad);
    }

    private static SwipeRefreshLayout findRefreshLayout(View view) {
        if (view instanceof SwipeRefreshLayout) return (SwipeRefreshLayout) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeRefreshLayout found = findRefreshLayout(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void setRefreshing(boolean refreshing) {
        isRefreshing = refreshing;
        f = refreshing;
    }

    /** Ends a refresh: stops the timeout and the spinner. */
    protected void finishRefresh() {
        handler.removeCallbacks(refreshRunnable);
        setRefreshing(false);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /** Shows the spinner for a refresh the code starts itself. */
    protected void startRefreshing() {
        setRefreshing(true);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    /** finishRefresh under the name some subclasses use. */
    protected void stopRefreshing() {
        finishRefresh();
    }

    /** finishRefresh under the name some subclasses use. */
    protected void onRequestFinished() {
        finishRefresh();
    }

    /** finishRefresh under the name some subclasses use. */
    protected void g() {
        finishRefresh();
    }

    /** Brings the refresh state back to idle after an answer. */
    protected void initData() {
        finishRefresh();
    }

    /** Loads the data; subclasses override it. */
    protected void request() {
    }

    protected void setVisible(View view, boolean visible) {
        setViewVisible(view, visible);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(refreshRunnable);
        handler.removeCallbacks(firstLoad);
        super.onDestroyView();
    }
}
