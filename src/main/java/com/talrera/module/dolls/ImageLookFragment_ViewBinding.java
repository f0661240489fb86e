/*
 * Binds ImageLookFragment's photo and name fields to views found under the given source view, and
 * clears them on unbind.
 */
package com.talrera.module.dolls;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.leeyee.cwbl.R;

public class ImageLookFragment_ViewBinding implements Unbinder {

    private ImageLookFragment target;

    @UiThread
    public ImageLookFragment_ViewBinding(ImageLookFragment target, View source) {
        this.target = target;

        // Both lookups throw when the id is absent or has the wrong type, so the layout must
        // contain a PhotoView and a TextView with these ids.
        target.pvImg = Utils.findRequiredViewAsType(source, R.id.zr, "field 'pvImg'", PhotoView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.adi, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageLookFragment target = this.target;
        // Clearing target first means a second call throws, and the fields are released exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pvImg = null;
        target.tvName = null;
    }
}
