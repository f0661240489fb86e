/*
 * Binds DollsCatchRecordFragment's RecyclerView field to the view with id a29 under the given
 * source, and nulls it on unbind.
 */
package com.talrera.module.dolls.dollscatchrecord;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class DollsCatchRecordFragment_ViewBinding implements Unbinder {

    private DollsCatchRecordFragment target;

    @UiThread
    public DollsCatchRecordFragment_ViewBinding(DollsCatchRecordFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or is not a RecyclerView, so the
        // fragment's layout must provide one.
        target.rvCatchRecord = Utils.findRequiredViewAsType(source, R.id.a29, "field 'rvCatchRecord'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DollsCatchRecordFragment target = this.target;
        // unbind is allowed once; with target already cleared, a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvCatchRecord = null;
    }
}
