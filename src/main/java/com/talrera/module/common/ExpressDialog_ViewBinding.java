/*
 * Connects an ExpressDialog to its inflated view. The constructor fills the two price TextViews
 * and the two option indicator views, and routes clicks on three views to the dialog's
 * onViewClicked. The three clickable views are kept in fields so unbind can detach their listeners
 * as well as clear the dialog's fields.
 */
package com.talrera.module.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class ExpressDialog_ViewBinding implements Unbinder {
  private ExpressDialog target;

  private View normalView;

  private View fastView;

  private View confirmView;

  @UiThread
  public ExpressDialog_ViewBinding(final ExpressDialog target, View source) {
    this.target = target;

    View view;
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.adn, "field 'tvNormal'", TextView.class);
    target.tvFast = Utils.findRequiredViewAsType(source, R.id.abt, "field 'tvFast'", TextView.class);
    target.cbNormal = Utils.findRequiredView(source, R.id.f8, "field 'cbNormal'");
    target.cbFast = Utils.findRequiredView(source, R.id.f7, "field 'cbFast'");
    view = Utils.findRequiredView(source, R.id.dy, "method 'onViewClicked'");
    normalView = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dl, "method 'onViewClicked'");
    fastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dc, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressDialog target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormal = null;
    target.tvFast = null;
    target.cbNormal = null;
    target.cbFast = null;

    // Clearing the listeners stops these views from calling into the dialog after unbind.
    normalView.setOnClickListener(null);
    normalView = null;
    fastView.setOnClickListener(null);
    fastView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
