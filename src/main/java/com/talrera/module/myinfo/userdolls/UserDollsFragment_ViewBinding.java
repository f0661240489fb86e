/*
 * Connects the fragment's list, content text and catch button to views in its inflated root, and
 * sends taps on the catch button to onViewClicked through a debouncing listener. unbind clears the
 * three fields and the listener, and may run only once.
 */
package com.talrera.module.myinfo.userdolls;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class UserDollsFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks these bindings as cleared.
   */
  private UserDollsFragment target;

  private View tvCatchView;

  @UiThread
  public UserDollsFragment_ViewBinding(final UserDollsFragment target, View source) {
    this.target = target;

    View view;
    target.rvRolls = Utils.findRequiredViewAsType(source, R.id.a2t, "field 'rvRolls'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.a_x, "field 'tvContent'", TextView.class);
    // Found once and then cast, because the same view gets both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.a_d, "field 'tvCatch' and method 'onViewClicked'");
    target.tvCatch = Utils.castView(view, R.id.a_d, "field 'tvCatch'", TextView.class);
    tvCatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDollsFragment target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRolls = null;
    target.tvContent = null;
    target.tvCatch = null;

    // Removing the listener drops its reference to the fragment.
    tvCatchView.setOnClickListener(null);
    tvCatchView = null;
  }
}
