/*
 * Connects the appeal dialog's reason list, reason input, commit button and frame to its fields
 * and sends two views' clicks to its onViewClicked. The constructor looks each view up by id and
 * throws if a required one is missing; unbind clears the fields and removes both click listeners.
 */
package com.talrera.module.common;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

/**
 * Binds the views and click handlers that AppealDialog declares with @BindView and @OnClick.
 */
public class AppealDialog_ViewBinding implements Unbinder {
    private AppealDialog target;

    /**
     * Kept so unbind can remove the commit button's listener after the field is cleared.
     */
    private View bnCommitView;

    /**
     * This view has a click handler but no field in the dialog, so this reference is the only one
     * kept.
     */
    private View viewOm;

    @UiThread
    public AppealDialog_ViewBinding(final AppealDialog target, View source) {
        this.target = target;

        View view;
        target.rvReason = Utils.findRequiredViewAsType(source, R.id.a2r, "field 'rvReason'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.dd, "field 'bnCommit' and method 'onViewClicked'");
        // bnCommit is a plain View, so no cast is needed.
        target.bnCommit = view;
        bnCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etReason = Utils.findRequiredViewAsType(source, R.id.kb, "field 'etReason'", EditText.class);
        target.cFrame = Utils.findRequiredView(source, R.id.hi, "field 'cFrame'");
        // Only the click is bound here, so the dialog cannot reach this view through a field.
        view = Utils.findRequiredView(source, R.id.om, "method 'onViewClicked'");
        viewOm = view;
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
        AppealDialog target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvReason = null;
        target.bnCommit = null;
        target.etReason = null;
        target.cFrame = null;

        bnCommitView.setOnClickListener(null);
        bnCommitView = null;
        viewOm.setOnClickListener(null);
        viewOm = null;
    }
}
