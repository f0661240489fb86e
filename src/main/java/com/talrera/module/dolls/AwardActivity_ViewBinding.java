/*
 * Binds AwardActivity's frContainer field to the R.id.lg... view with id R.id.lc when constructed,
 * and sets the field back to null on unbind. Unbinding is allowed only once.
 */
package com.talrera.module.dolls;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class AwardActivity_ViewBinding implements Unbinder {
    private AwardActivity target;

    @UiThread
    public AwardActivity_ViewBinding(AwardActivity target) {
        // The window decor view is used as the search root when no view is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AwardActivity_ViewBinding(AwardActivity target, View source) {
        this.target = target;

        // A missing id, or a view that is not a FrameLayout, makes the lookup throw, and the
        // message names frContainer.
        target.frContainer = Utils.findRequiredViewAsType(source, R.id.lc, "field 'frContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AwardActivity target = this.target;
        // target is set to null before the field is cleared, so a repeated unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frContainer = null;
    }
}
