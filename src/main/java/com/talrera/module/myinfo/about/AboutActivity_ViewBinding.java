/*
 * Connects AboutActivity to its layout. The constructor finds the version text view and three
 * clickable views under a root view, keeps the clickable ones, and gives each a listener that
 * forwards to onViewClicked. unbind undoes this once, clearing the activity's field and each
 * listener.
 */
package com.talrera.module.myinfo.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View storeView;
    private View wxPublicNumView;
    private View sinaView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired calls throw if the id is missing or, for the typed form, the view is of
        // the wrong class; the quoted text names the target in that error.
        target.tvCurVersion = Utils.findRequiredViewAsType(source, R.id.aag, "field 'tvCurVersion'", TextView.class);
                view = Utils.findRequiredView(source, R.id.a1e, "method 'onViewClicked'");
                storeView = view;
                // The debouncing base class drops a click that follows another too closely, before
                // doClick runs.
                view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
                view = Utils.findRequiredView(source, R.id.a1u, "method 'onViewClicked'");
                wxPublicNumView = view;
                view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
                view = Utils.findRequiredView(source, R.id.a1q, "method 'onViewClicked'");
                sinaView = view;
                view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCurVersion = null;

        // Removing each listener drops the anonymous class that holds the activity, so the views
        // no longer keep it reachable.
        storeView.setOnClickListener(null);
        storeView = null;
        wxPublicNumView.setOnClickListener(null);
        wxPublicNumView = null;
        sinaView.setOnClickListener(null);
        sinaView = null;
    }
}
