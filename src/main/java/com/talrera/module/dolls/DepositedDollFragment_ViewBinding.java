/*
 * Connects DepositedDollFragment to its layout: the constructor looks up each required view by id,
 * stores it in the fragment's fields, and routes the apply, select-all and convert-credit views
 * through debouncing listeners to onViewClicked. unbind() nulls those fields and removes the
 * listeners, and a second unbind call throws because target is already cleared. The three click
 * views are kept in fields only so unbind can detach their listeners.
 */
package com.talrera.module.dolls;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class DepositedDollFragment_ViewBinding implements Unbinder {
  private DepositedDollFragment target;

  private View applyView;

  private View selectAllView;

  private View convertCreditView;

  @UiThread
  public DepositedDollFragment_ViewBinding(final DepositedDollFragment target, View source) {
    this.target = target;

    // findRequiredView fails at bind time if an id is missing from the inflated layout, and
    // castView also checks the view's type.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.a03, "field 'recycle'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.d6, "field 'bnApply' and method 'onViewClicked'");
    target.bnApply = Utils.castView(view, R.id.d6, "field 'bnApply'", TextView.class);
    applyView = view;
    // The debouncing listener drops clicks that arrive too close together, so quick taps on apply
    // do not open two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.btnFrame = Utils.findRequiredView(source, R.id.es, "field 'btnFrame'");
    view = Utils.findRequiredView(source, R.id.ru, "field 'ivSelectAll' and method 'onViewClicked'");
    target.ivSelectAll = Utils.castView(view, R.id.ru, "field 'ivSelectAll'", ImageView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topView = Utils.findRequiredView(source, R.id.a8b, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.dm, "method 'onViewClicked'");
    convertCreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositedDollFragment target = this.target;
    // Target is cleared first, so any later unbind call fails here instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.bnApply = null;
    target.btnFrame = null;
    target.ivSelectAll = null;
    target.topView = null;

    // Listeners are removed because each one holds the fragment, which would otherwise stay
    // reachable from the views.
    applyView.setOnClickListener(null);
    applyView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    convertCreditView.setOnClickListener(null);
    convertCreditView = null;
  }
}
