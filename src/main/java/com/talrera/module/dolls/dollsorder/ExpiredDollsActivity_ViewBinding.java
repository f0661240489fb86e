/*
 * Binds ExpiredDollsActivity's views ButterKnife style. The constructor looks up the four
 * annotated views by id, assigns them to the activity's fields, and routes debounced clicks on
 * view qa to onViewClicked. unbind undoes both steps: it nulls the fields and the listener, and a
 * second call throws.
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

public class ExpiredDollsActivity_ViewBinding implements Unbinder {

  private ExpiredDollsActivity target;

  private View                 viewClickTarget;

  @UiThread
  public ExpiredDollsActivity_ViewBinding(ExpiredDollsActivity target) {

    // The decor view is used as the lookup root, so ids are found anywhere in the window. This
    // constructor must run after the activity has set its content view, or the required-view
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpiredDollsActivity_ViewBinding(final ExpiredDollsActivity target, View source) {

    this.target = target;

    View view;
    target.rvDoll = Utils.findRequiredViewAsType(source, R.id.a2e, "field 'rvDoll'",
            RecyclerView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.adx, "field 'tvOrderNo'",
            TextView.class);
    target.tvCatchTime = Utils.findRequiredViewAsType(source, R.id.a_g,
        "field 'tvCatchTime'", TextView.class);
    target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.abj,
        "field 'tvExpireTime'", TextView.class);
    // findRequiredView throws if qa is missing. The description string only names the method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.qa, "method 'onViewClicked'");
    // The clicked view is kept so unbind can later remove its listener.
    viewClickTarget = view;
    // The debouncing listener ignores clicks that arrive in rapid succession, so one tap opens
    // only one selector screen.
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

    ExpiredDollsActivity target = this.target;
    // A null target marks bindings that were already cleared, which makes a repeated unbind an
    // error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDoll = null;
    target.tvOrderNo = null;
    target.tvCatchTime = null;
    target.tvExpireTime = null;

    // The listener captured the activity, so removing it lets the activity be released.
    viewClickTarget.setOnClickListener(null);
    viewClickTarget = null;
  }
}
