/*
 * Binds ImageLookActivity's pager and counter fields to views found by id, and clears those fields
 * again on unbind. unbind may run only once per binding object.
 */
package com.talrera.module.dolls;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;
import com.talrera.view.ViewPagerFixed;

public class ImageLookActivity_ViewBinding implements Unbinder {

    private ImageLookActivity target;

    @UiThread
    public ImageLookActivity_ViewBinding(ImageLookActivity target) {
        // For an activity, the lookup root is the window's decor view, so both ids are searched
        // across the whole content tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageLookActivity_ViewBinding(ImageLookActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the id is missing or the view has the wrong
        // type, rather than leaving the field null.
        target.vp = Utils.findRequiredViewAsType(source, R.id.akd, "field 'vp'", ViewPagerFixed.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.aa3, "field 'tvCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageLookActivity target = this.target;
        // A second unbind finds target already nulled and throws, so the binding must not be
        // released twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp = null;
        target.tvCount = null;
    }
}
