/*
 * Attaches CouponActivity's three annotated view fields to views found in its layout and detaches
 * them again on unbind; the one-argument constructor searches the activity's window decor view.
 */
package com.talrera.module.coupon;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.mIndy = Utils.findRequiredViewAsType(source, R.id.mx, "field 'mIndy'", MagicIndicator.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.ake, "field 'mVp'", ViewPager.class);
    target.vCode = Utils.findRequiredView(source, R.id.aio, "field 'vCode'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndy = null;
    target.mVp = null;
    target.vCode = null;
  }
}
