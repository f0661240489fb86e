/*
 * Connects WebViewActivity's fields to its layout: the SDK web view, back and share buttons, title
 * views, light animation and empty-state views. The back and share buttons send clicks to
 * onViewClicked through debouncing listeners. Those two views are kept so unbind can detach their
 * listeners after it clears the eight fields.
 */
package com.talrera.module.main;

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

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View viewBack;

  private View viewShare;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // The whole window decor view is the search root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.akh, "field 'mWebView'", WebView.class);
    // The view is looked up once and used twice: cast into the bnBack field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.d7, "field 'bnBack' and method 'onViewClicked'");
    target.bnBack = Utils.castView(view, R.id.d7, "field 'bnBack'", ImageView.class);
    viewBack = view;
    // Debouncing drops rapid repeat taps, so one burst of taps makes one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The title is found by the id from ButterKnife's R class, not the app's; the layout must use
    // that same id.
    target.tvTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.sb, "field 'ivTitle'", ImageView.class);
    // Like bnBack, one lookup feeds both the ivShare field and the listener; both buttons send
    // clicks to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.rz, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.rz, "field 'ivShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivLight = Utils.findRequiredViewAsType(source, R.id.qg, "field 'ivLight'", FrameAnimiImage.class);
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.ait, "field 'vEmpty'", ConstraintLayout.class);
    // A missing id or wrong type in any lookup throws during construction, before the activity can
    // use a null field.
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.qk, "field 'ivEmpty'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.bnBack = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivShare = null;
    target.ivLight = null;
    target.vEmpty = null;
    target.ivEmpty = null;

    // Listeners come off the kept views, so a late tap cannot call onViewClicked on an unbound
    // activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
