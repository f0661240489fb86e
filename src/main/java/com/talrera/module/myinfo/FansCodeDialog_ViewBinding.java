/*
 * Wires FansCodeDialog's six view fields and one click handler from the dialog's inflated view.
 * There is only the (target, source) constructor, because the fragment supplies its own root view.
 * The save view is both a field and a click source, and a reference to it is kept so that unbind
 * can detach its listener. unbind nulls every field once and throws on a second call.
 */
package com.talrera.module.myinfo;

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

public class FansCodeDialog_ViewBinding implements Unbinder {
  private FansCodeDialog target;

  private View viewTvSave;

  @UiThread
  public FansCodeDialog_ViewBinding(final FansCodeDialog target, View source) {
    this.target = target;

    View view;
    target.close = Utils.findRequiredViewAsType(source, R.id.h4, "field 'close'", ImageView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.oo, "field 'ivCode'", ImageView.class);
    // One lookup serves both the field and the listener, and the description names both, so an
    // error message covers either use.
    view = Utils.findRequiredView(source, R.id.af4, "field 'tvSave' and method 'onViewClicked'");
    // castView checks the already-found view's type and throws if it is not a TextView.
    target.tvSave = Utils.castView(view, R.id.af4, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.clPic = Utils.findRequiredViewAsType(source, R.id.gp, "field 'clPic'", ConstraintLayout.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.adm, "field 'tvNick'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.ahn, "field 'tvWx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansCodeDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.ivCode = null;
    target.tvSave = null;
    target.clPic = null;
    target.tvNick = null;
    target.tvWx = null;

    // Detaching the listener drops its captured reference to the dialog.
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
