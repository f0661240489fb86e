/*
 * Binds AllUserDollsActivity's three annotated view fields to views looked up by id, and clears
 * them again in unbind. Lookups run once in the constructor, so the layout has to be inflated
 * before the binding is created.
 */
package com.talrera.module.dolls;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class AllUserDollsActivity_ViewBinding implements Unbinder {
    private AllUserDollsActivity target;

    @UiThread
    public AllUserDollsActivity_ViewBinding(AllUserDollsActivity target) {
        // With no root view supplied, the activity window's decor view is used as the root, which
        // lets ids anywhere in the content layout be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllUserDollsActivity_ViewBinding(AllUserDollsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception that names the field if the id is absent
        // or the view has a different class, so a layout mismatch shows up at bind time.
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.rr, "field 'ivSearch'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.aas, "field 'tvDesc'", TextView.class);
        target.frame = Utils.findRequiredViewAsType(source, R.id.lg, "field 'frame'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllUserDollsActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of silently running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSearch = null;
        target.tvDesc = null;
        target.frame = null;
    }
}
