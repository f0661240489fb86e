/*
 * Binds LogisticsActivity's views ButterKnife style. The constructor resolves five required views
 * into the activity's fields and routes debounced clicks on the copy view to onViewClicked. unbind
 * clears those fields and the listener, and throws if called a second time.
 */
package com.talrera.module.dolls.dollsorder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;
import com.talrera.view.CusImageView;

public class LogisticsActivity_ViewBinding implements Unbinder {
  private LogisticsActivity target;

  private View viewCopy;

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    // Lookups start from the window's decor view, so they need the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsActivity_ViewBinding(final LogisticsActivity target, View source) {
    this.target = target;

    View view;
    target.ivExpress = Utils.findRequiredViewAsType(source, R.id.pf, "field 'ivExpress'", CusImageView.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.abm, "field 'tvExpress'", TextView.class);
    target.tvExpressNo = Utils.findRequiredViewAsType(source, R.id.abp, "field 'tvExpressNo'", TextView.class);
    // The copy view is fetched once and cast, so the same object serves as the tvCopy field and as
    // the click source. viewCopy keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.aa0, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.aa0, "field 'tvCopy'", TextView.class);
    viewCopy = view;
    // Debouncing drops taps that follow too quickly, so a double tap copies only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvExpress = Utils.findRequiredViewAsType(source, R.id.a2g, "field 'rvExpress'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExpress = null;
    target.tvExpress = null;
    target.tvExpressNo = null;
    target.tvCopy = null;
    target.rvExpress = null;

    // Removing the listener drops its reference to the activity.
    viewCopy.setOnClickListener(null);
    viewCopy = null;
  }
}
