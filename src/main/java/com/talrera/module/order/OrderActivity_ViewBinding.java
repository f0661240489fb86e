/*
 * Binds OrderActivity's two indicator strips and its pager by looking up required views by id
 * inside a source view, and clears those fields on unbind. The one-argument constructor uses the
 * window's decor view as the source. A missing view or one of the wrong type fails at lookup, and
 * the error names the field.
 */
package com.talrera.module.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // The decor view is the window's root, so the lookup searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    target.tabType = Utils.findRequiredViewAsType(source, R.id.a7_, "field 'tabType'", MagicIndicator.class);
    target.tabStatus = Utils.findRequiredViewAsType(source, R.id.a79, "field 'tabStatus'", MagicIndicator.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.ak3, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabType = null;
    target.tabStatus = null;
    target.mPager = null;
  }
}
