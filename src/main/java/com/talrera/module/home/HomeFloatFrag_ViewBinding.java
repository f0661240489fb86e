/*
 * Binds R.id.l7 as both the floatPhoto field and the click target for onViewClicked, using a
 * listener that ignores rapid repeat clicks. unbind clears the field and removes the listener. The
 * target is nulled on the first call, so a second call throws.
 */
package com.talrera.module.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class HomeFloatFrag_ViewBinding implements Unbinder {
  private HomeFloatFrag target;

  private View clickView;

  @UiThread
  public HomeFloatFrag_ViewBinding(final HomeFloatFrag target, View source) {
    this.target = target;

    View view;
    // The single view is fetched once and serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.l7, "field 'floatPhoto' and method 'onViewClicked'");
    target.floatPhoto = Utils.castView(view, R.id.l7, "field 'floatPhoto'", ImageView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFloatFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floatPhoto = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
