/*
 * Wires a CouponDialog to its layout. The constructor looks up five required views in source and
 * stores them in the dialog's fields, and unbind clears those fields again. The binding holds the
 * dialog only until unbind, which may run once.
 */
package com.talrera.module.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class CouponDialog_ViewBinding implements Unbinder {
  private CouponDialog target;

  @UiThread
  public CouponDialog_ViewBinding(CouponDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is absent or the
    // view has a different type.
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.sb, "field 'ivTitle'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.aa3, "field 'tvCount'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.agw, "field 'tvUnit'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.aga, "field 'tvTime'", TextView.class);
    target.tvExp = Utils.findRequiredViewAsType(source, R.id.abe, "field 'tvExp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and nulling target first makes a second unbind call throw instead of clearing the
    // fields twice.
    CouponDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitle = null;
    target.tvCount = null;
    target.tvUnit = null;
    target.tvTime = null;
    target.tvExp = null;
  }
}
