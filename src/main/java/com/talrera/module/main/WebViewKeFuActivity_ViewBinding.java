/*
 * Binds WebViewKeFuActivity's web view, back button and title from its layout. The back button
 * sends clicks to the activity's onClick through a debouncing listener. This screen uses the
 * platform android.webkit WebView, unlike WebViewActivity.
 */
package com.talrera.module.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class WebViewKeFuActivity_ViewBinding implements Unbinder {
  private WebViewKeFuActivity target;

  private View viewBack;

  @UiThread
  public WebViewKeFuActivity_ViewBinding(WebViewKeFuActivity target) {
    // Uses the window decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewKeFuActivity_ViewBinding(WebViewKeFuActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.akh, "field 'mWebView'", WebView.class);
    // The back view is looked up once, then cast into mBack, kept for unbind and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ci, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.ci, "field 'mBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The title is found by ButterKnife's own R.id.title, so the layout must declare that id.
    target.mTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewKeFuActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mBack = null;
    target.mTitle = null;

    // Detaching the listener stops a late tap from calling onClick after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
