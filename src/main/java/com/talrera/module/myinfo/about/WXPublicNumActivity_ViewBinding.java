/*
 * Binds the image view and title bar of WXPublicNumActivity from a root view and nulls both in
 * unbind, which may run only once; the one-argument constructor searches the window's decor view.
 */
package com.talrera.module.myinfo.about;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;
import com.talrera.view.TitleBar;

public class WXPublicNumActivity_ViewBinding implements Unbinder {
    private WXPublicNumActivity target;

    @UiThread
    public WXPublicNumActivity_ViewBinding(WXPublicNumActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WXPublicNumActivity_ViewBinding(WXPublicNumActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from the source view or the view is not the
        // expected class.
        target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.rb, "field 'mIvQrcode'", ImageView.class);
        target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.a8k, "field 'mTitlebar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WXPublicNumActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvQrcode = null;
        target.mTitlebar = null;
    }
}
