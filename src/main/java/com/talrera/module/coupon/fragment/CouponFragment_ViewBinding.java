/*
 * Connects CouponFragment's banner fields to views in its layout and routes clicks on the image
 * and the button to the fragment's onClick. The constructor looks each view up by id. It keeps the
 * two clickable views so unbind can detach their listeners and clear every field. unbind can run
 * once per binding; a second call throws.
 */
package com.talrera.module.coupon.fragment;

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
import com.talrera.view.ShapeText;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  private View ivWelfareView;

  private View stWelfareView;

  @UiThread
  public CouponFragment_ViewBinding(final CouponFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.sn, "field 'ivWelfare' and method 'onClick'");
    target.ivWelfare = Utils.castView(view, R.id.sn, "field 'ivWelfare'", ImageView.class);
    ivWelfareView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks before delegating to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWelfare = Utils.findRequiredViewAsType(source, R.id.ahh, "field 'tvWelfare'", TextView.class);
    target.clWelfare = Utils.findRequiredViewAsType(source, R.id.gw, "field 'clWelfare'", ConstraintLayout.class);
    target.ivWelfareBg = Utils.findRequiredView(source, R.id.so, "field 'ivWelfareBg'");
    view = Utils.findRequiredView(source, R.id.a61, "field 'stWelfare' and method 'onClick'");
    target.stWelfare = Utils.castView(view, R.id.a61, "field 'stWelfare'", ShapeText.class);
    stWelfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragment target = this.target;
    // A cleared binding cannot be cleared again, so a double unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWelfare = null;
    target.tvWelfare = null;
    target.clWelfare = null;
    target.ivWelfareBg = null;
    target.stWelfare = null;

    // Listeners are removed so the views no longer hold a path back to the fragment after
    // unbinding.
    ivWelfareView.setOnClickListener(null);
    ivWelfareView = null;
    stWelfareView.setOnClickListener(null);
    stWelfareView = null;
  }
}
