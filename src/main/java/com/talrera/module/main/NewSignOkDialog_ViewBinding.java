/*
 * Binds NewSignOkDialog's four views from its inflated layout and sends clicks on the commit and
 * close views to its onViewClicked. unbind undoes all of this. Every lookup is required, so a
 * layout missing one of these ids fails when the binding is created.
 */
package com.talrera.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class NewSignOkDialog_ViewBinding implements Unbinder {
    private NewSignOkDialog target;

    /**
     * Kept so that unbind can detach the listeners this constructor attaches.
     */
    private View commitView;
    private View closeView;

    @UiThread
    public NewSignOkDialog_ViewBinding(NewSignOkDialog target, View source) {
        this.target = target;

        View view;
        target.tv_up = Utils.findRequiredViewAsType(source, R.id.agx, "field 'tv_up'", TextView.class);
        target.tv_down = Utils.findRequiredViewAsType(source, R.id.ab6, "field 'tv_down'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dd, "field 'bn_commit' and method 'onViewClicked'");
        target.bn_commit = Utils.castView(view, R.id.dd, "field 'bn_commit'", TextView.class);
        commitView = view;
        // The debouncing listener collapses quick repeated taps, so a double tap does not open the
        // link or purchase screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.om, "field 'iv_close' and method 'onViewClicked'");
        target.iv_close = Utils.castView(view, R.id.om, "field 'iv_close'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewSignOkDialog target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_up = null;
        target.tv_down = null;
        target.bn_commit = null;
        target.iv_close = null;

        // The listeners are detached before the references are dropped, so the views no longer
        // point back at the dialog.
        commitView.setOnClickListener(null);
        commitView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
