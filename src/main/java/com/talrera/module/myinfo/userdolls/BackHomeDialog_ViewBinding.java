/*
 * Looks up BackHomeDialog's two view fields by id in the inflated view, throwing if either is
 * absent or of the wrong type, and clears them again in unbind.
 */
package com.talrera.module.myinfo.userdolls;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class BackHomeDialog_ViewBinding implements Unbinder {
    private BackHomeDialog target;

    @UiThread
    public BackHomeDialog_ViewBinding(BackHomeDialog target, View source) {
        this.target = target;

        target.bn_commit = Utils.findRequiredViewAsType(source, R.id.dd, "field 'bn_commit'", TextView.class);
        target.rv_reason = Utils.findRequiredViewAsType(source, R.id.a2r, "field 'rv_reason'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BackHomeDialog target = this.target;
        // target is nulled first, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bn_commit = null;
        target.rv_reason = null;
    }
}
