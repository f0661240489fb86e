/*
 * Binds the list and swipe-refresh views of ActCenterActivity from a root view, which defaults to
 * the window's decor view, and nulls both in unbind.
 */
package com.talrera.module.myinfo.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class ActCenterActivity_ViewBinding implements Unbinder {
    private ActCenterActivity target;

    @UiThread
    public ActCenterActivity_ViewBinding(ActCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActCenterActivity_ViewBinding(ActCenterActivity target, View source) {
        this.target = target;

        // Both lookups throw if the id is missing or the view is not of the named class; the
        // quoted text names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a24, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a70, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActCenterActivity target = this.target;
        // unbind works only once; a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
