/*
 * Connects WebFragment's view fields to the views in its layout, and sends taps on the back and
 * share buttons to its onViewClicked. The constructor fills every field from source and keeps the
 * two clickable views, so that unbind can detach their listeners. unbind clears every field and
 * both listeners, and it may run only once.
 */
package com.talrera.module.webview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;
import com.talrera.view.FrameAnimiImage;
import com.tencent.smtt.sdk.WebView;
import pl.droidsonroids.gif.GifImageView;

/**
 * Binds the views and click handlers that WebFragment declares with @BindView and @OnClick.
 */
public class WebFragment_ViewBinding implements Unbinder {
    private WebFragment target;

    private View bnBackView;

    private View ivShareView;

    @UiThread
    public WebFragment_ViewBinding(final WebFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the field's name in the message if the id is missing
        // or the view is of another type.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.akh, "field 'mWebView'", WebView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.qk, "field 'ivEmpty'", GifImageView.class);
        target.vEmpty = Utils.findRequiredViewAsType(source, R.id.ait, "field 'vEmpty'", ConstraintLayout.class);
        // The view is looked up once and kept in bnBackView, because unbind needs it after the
        // target's field has been cleared.
        view = Utils.findRequiredView(source, R.id.d7, "field 'bnBack' and method 'onViewClicked'");
        target.bnBack = Utils.castView(view, R.id.d7, "field 'bnBack'", ImageView.class);
        bnBackView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivLight = Utils.findRequiredViewAsType(source, R.id.qg, "field 'ivLight'", FrameAnimiImage.class);
        view = Utils.findRequiredView(source, R.id.rz, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.rz, "field 'ivShare'", ImageView.class);
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.sb, "field 'ivTitle'", ImageView.class);
        // This id comes from butterknife.R rather than the app's R.
        target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.ivEmpty = null;
        target.vEmpty = null;
        target.bnBack = null;
        target.ivLight = null;
        target.ivShare = null;
        target.ivTitle = null;
        target.title = null;

        // Removing the listeners means the views no longer reference the binding, and through it
        // the fragment.
        bnBackView.setOnClickListener(null);
        bnBackView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
    }
}
