/*
 * Binds the indicator and ViewPager fields of CaughtDollFragment from the inflated layout and
 * clears them again in unbind, which throws if called a second time; no listeners are set here.
 */
package com.talrera.module.dolls;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CaughtDollFragment_ViewBinding implements Unbinder {
  private CaughtDollFragment target;

  @UiThread
  public CaughtDollFragment_ViewBinding(CaughtDollFragment target, View source) {
    this.target = target;

    target.mIndy = Utils.findRequiredViewAsType(source, R.id.mv, "field 'mIndy'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.akd, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaughtDollFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment drop its view hierarchy after onDestroyView while the
    // fragment object itself lives on.
    target.mIndy = null;
    target.vp = null;
  }
}
