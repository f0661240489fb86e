/*
 * Binds the InviteRewardDialog layout's views to the dialog's fields and sends clicks on the close
 * image and the invite-again text to the dialog's onViewClicked. The constructor must run on the
 * UI thread before any of those fields are read. unbind reverses the binding and may be called
 * only once.
 */
package com.talrera.module.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class InviteRewardDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog whose fields are filled. A null value marks the binding as already released.
   */
  private InviteRewardDialog target;

  /**
   * Kept apart from target.ivClose so unbind can still detach the click listener after clearing
   * the dialog's fields.
   */
  private View ivCloseView;

  private View tvAgainInviteView;

  @UiThread
  public InviteRewardDialog_ViewBinding(InviteRewardDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error.
    target.ivBg = Utils.findRequiredView(source, R.id.o1, "field 'ivBg'");
    view = Utils.findRequiredView(source, R.id.om, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.om, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Both clickable views call the same
    // onViewClicked and pass the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLebi = Utils.findRequiredViewAsType(source, R.id.qc, "field 'ivLebi'", ImageView.class);
    target.tvLebi = Utils.findRequiredViewAsType(source, R.id.acs, "field 'tvLebi'", TextView.class);
    target.ivLebi2 = Utils.findRequiredViewAsType(source, R.id.qd, "field 'ivLebi2'", ImageView.class);
    target.tvLebi2 = Utils.findRequiredViewAsType(source, R.id.act, "field 'tvLebi2'", TextView.class);
    target.ivQuan = Utils.findRequiredViewAsType(source, R.id.rc, "field 'ivQuan'", ImageView.class);
    target.tvQuan = Utils.findRequiredViewAsType(source, R.id.aek, "field 'tvQuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.a9i, "field 'tvAgainInvite' and method 'onViewClicked'");
    target.tvAgainInvite = Utils.castView(view, R.id.a9i, "field 'tvAgainInvite'", TextView.class);
    tvAgainInviteView = view;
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
    InviteRewardDialog target = this.target;
    // A second call throws instead of passing quietly, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivClose = null;
    target.ivLebi = null;
    target.tvLebi = null;
    target.ivLebi2 = null;
    target.tvLebi2 = null;
    target.ivQuan = null;
    target.tvQuan = null;
    target.tvAgainInvite = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, which reference
    // the dialog.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvAgainInviteView.setOnClickListener(null);
    tvAgainInviteView = null;
  }
}
