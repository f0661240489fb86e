/*
 * Connects PrivacyPolicyDialog to its layout. It fills tvXieyi and sends clicks on the agree and
 * decline buttons to onViewClicked through debouncing listeners. It keeps both button views so
 * unbind can remove their listeners and clear the field.
 */
package com.talrera.module.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class PrivacyPolicyDialog_ViewBinding implements Unbinder {
  private PrivacyPolicyDialog target;

  private View viewAgree;

  private View viewDisagree;

  @UiThread
  public PrivacyPolicyDialog_ViewBinding(PrivacyPolicyDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another view type.
    target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.ahs, "field 'tvXieyi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ado, "method 'onViewClicked'");
    viewDisagree = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot agree or decline
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.a9j, "method 'onViewClicked'");
    viewAgree = view;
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
    PrivacyPolicyDialog target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvXieyi = null;

    // Listeners are removed from the kept views, so a tap after unbind no longer reaches the
    // dialog.
    viewDisagree.setOnClickListener(null);
    viewDisagree = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
  }
}
