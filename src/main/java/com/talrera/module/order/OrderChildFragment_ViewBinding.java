/*
 * Looks up the required TextView by id in the source view and assigns it to OrderChildFragment's
 * mTvTest field. unbind clears that field and throws if it is called a second time.
 */
package com.talrera.module.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class OrderChildFragment_ViewBinding implements Unbinder {
  private OrderChildFragment target;

  @UiThread
  public OrderChildFragment_ViewBinding(OrderChildFragment target, View source) {
    this.target = target;

    target.mTvTest = Utils.findRequiredViewAsType(source, R.id.ag6, "field 'mTvTest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderChildFragment target = this.target;
    // target is already null after the first unbind, which is what makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTest = null;
  }
}
