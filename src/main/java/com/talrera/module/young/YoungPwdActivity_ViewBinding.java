/*
 * Connects YoungPwdActivity to its layout. Three views are only looked up and stored, while tvOpen
 * and tvForget also get click listeners that call the activity's onClick. unbind clears every
 * bound field and detaches both listeners. It throws if called again after target has been set to
 * null.
 */
package com.talrera.module.young;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;
import com.talrera.view.ShapeText;
import com.talrera.view.pwd.VerificationCodeView;

public class YoungPwdActivity_ViewBinding implements Unbinder {
  private YoungPwdActivity target;

  private View tvOpenView;

  private View tvForgetView;

  /**
   * With no root given, lookups start from the window's decor view, so the content view must
   * already be set when this constructor runs.
   */
  @UiThread
  public YoungPwdActivity_ViewBinding(YoungPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoungPwdActivity_ViewBinding(final YoungPwdActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.agj, "field 'tvTitle'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.agk, "field 'tvTitle2'", TextView.class);
    // vPwd is stored here without any input listener; initData later attaches the activity as its
    // InputCompleteListener.
    target.vPwd = Utils.findRequiredViewAsType(source, R.id.aj_, "field 'vPwd'", VerificationCodeView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.adu, "field 'tvOpen' and method 'onClick'");
    // The view is found once, cast to ShapeText for the field, and kept in tvOpenView so that
    // unbind can remove its listener.
    target.tvOpen = Utils.castView(view, R.id.adu, "field 'tvOpen'", ShapeText.class);
    tvOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.abx, "field 'tvForget' and method 'onClick'");
    target.tvForget = Utils.castView(view, R.id.abx, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YoungPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitle2 = null;
    target.vPwd = null;
    target.tvOpen = null;
    target.tvForget = null;

    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
  }
}
