/*
 * Binds ActivitiesDialog's pager, more button and indicator by id from the inflated view and
 * clears them on unbind; it sets no listeners, because the dialog wires the more button itself.
 */
package com.talrera.module.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;
import com.talrera.view.LoopViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivitiesDialog_ViewBinding implements Unbinder {
  private ActivitiesDialog target;

  @UiThread
  public ActivitiesDialog_ViewBinding(ActivitiesDialog target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.akd, "field 'vp'", LoopViewPager.class);
    target.bnMore = Utils.findRequiredView(source, R.id.dv, "field 'bnMore'");
    target.indy = Utils.findRequiredViewAsType(source, R.id.mx, "field 'indy'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesDialog target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.bnMore = null;
    target.indy = null;
  }
}
