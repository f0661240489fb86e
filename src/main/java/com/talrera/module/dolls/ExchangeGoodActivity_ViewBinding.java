/*
 * Binds the plan list and the commit button of an ExchangeGoodActivity, routing commit clicks to
 * onViewClicked. unbind nulls both fields and detaches the click listener. It must be called only
 * once per binding.
 */
package com.talrera.module.dolls;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

@SuppressWarnings("all")
public class ExchangeGoodActivity_ViewBinding implements Unbinder {
  private ExchangeGoodActivity target;

  /**
   * Kept separately because unbind must remove the click listener after the target reference has
   * been cleared.
   */
  private View commitView;

  @UiThread
  public ExchangeGoodActivity_ViewBinding(ExchangeGoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeGoodActivity_ViewBinding(final ExchangeGoodActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.a2m, "field 'rvList'", RecyclerView.class);
    // A single lookup serves both the bnCommit field and the click handler. castView then checks
    // the view's type.
    view = Utils.findRequiredView(source, R.id.dd, "field 'bnCommit' and method 'onViewClicked'");
    target.bnCommit = Utils.castView(view, R.id.dd, "field 'bnCommit'", TextView.class);
    commitView = view;
    // The debouncing listener keeps a rapid double tap from calling onViewClicked twice, which
    // would stack confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeGoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.bnCommit = null;

    // Removing the listener drops the reference to the activity that the click handler captured.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
