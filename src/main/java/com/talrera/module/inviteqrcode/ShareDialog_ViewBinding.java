/*
 * Binds the share dialog's four platform buttons and its container by view id, looked up in the
 * root view the caller gives, and clears them on unbind.
 */
package com.talrera.module.inviteqrcode;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class ShareDialog_ViewBinding implements Unbinder {

    private ShareDialog target;

    @UiThread
    public ShareDialog_ViewBinding(ShareDialog target, View source) {
        this.target = target;

        // Each view must exist and have the stated type. The quoted field name is used in the
        // error if it doesn't.
        target.llWxPengyouquan = Utils.findRequiredViewAsType(source, R.id.v1, "field 'llWxPengyouquan'", LinearLayout.class);
        target.llWxHaoyou = Utils.findRequiredViewAsType(source, R.id.v0, "field 'llWxHaoyou'", LinearLayout.class);
        target.llQqZone = Utils.findRequiredViewAsType(source, R.id.uk, "field 'llQqZone'", LinearLayout.class);
        target.llSinaWeibo = Utils.findRequiredViewAsType(source, R.id.ut, "field 'llSinaWeibo'", LinearLayout.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.gs, "field 'llContainer'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareDialog target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields drops the dialog's references to its views after unbinding.
        target.llWxPengyouquan = null;
        target.llWxHaoyou = null;
        target.llQqZone = null;
        target.llSinaWeibo = null;
        target.llContainer = null;
    }
}
