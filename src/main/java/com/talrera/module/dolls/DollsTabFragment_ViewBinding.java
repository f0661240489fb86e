/*
 * Binds five views of a DollsTabFragment from a root view the caller supplies and nulls them again
 * on unbind. There is no window-based constructor, so the fragment's inflated view has to be
 * passed in.
 */
package com.talrera.module.dolls;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DollsTabFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. After that, a second unbind call throws.
   */
  private DollsTabFragment target;

  @UiThread
  public DollsTabFragment_ViewBinding(DollsTabFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has the wrong type, naming
    // the field in the message.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.mv, "field 'indicator'", MagicIndicator.class);
    target.vpDolls = Utils.findRequiredViewAsType(source, R.id.akf, "field 'vpDolls'", ViewPager.class);
    target.clDetail = Utils.findRequiredViewAsType(source, R.id.gc, "field 'clDetail'", ConstraintLayout.class);
    target.tvDollName = Utils.findRequiredViewAsType(source, R.id.ab1, "field 'tvDollName'", TextView.class);
    target.tvGuaranteeTip = Utils.findRequiredViewAsType(source, R.id.ace, "field 'tvGuaranteeTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DollsTabFragment target = this.target;
    // Guards against unbinding twice, which would otherwise silently null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.vpDolls = null;
    target.clDetail = null;
    target.tvDollName = null;
    target.tvGuaranteeTip = null;
  }
}
