/*
 * Butter Knife binding for InviteQRCodeActivity. The constructor looks up each view by id, stores
 * it in the activity's @BindView fields and routes four clickable views to onViewClicked. unbind
 * reverses this by nulling the fields and detaching the listeners. Lookups through
 * findRequiredView throw when a view is missing, so the layout must contain every id used here.
 */
package com.talrera.module.inviteqrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;
import com.talrera.view.ShapeText;

public class InviteQRCodeActivity_ViewBinding implements Unbinder {
  private InviteQRCodeActivity target;

  /**
   * The four clickable views are held so unbind can detach their listeners; R.id.dp and R.id.dq
   * have no activity field and exist only here.
   */
  private View viewIvWelfare;

  private View viewStWelfare;

  private View viewShare;

  private View viewInviteRecord;

  @UiThread
  public InviteQRCodeActivity_ViewBinding(InviteQRCodeActivity target) {
    // With no source given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteQRCodeActivity_ViewBinding(final InviteQRCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each description string is used in the error raised when the id is not found.
    target.emptyInvite = Utils.findRequiredView(source, R.id.jl, "field 'emptyInvite'");
    target.inviteIndicator = Utils.findRequiredView(source, R.id.n3, "field 'inviteIndicator'");
    target.rvInvite = Utils.findRequiredViewAsType(source, R.id.a2l, "field 'rvInvite'", RecyclerView.class);
    target.tvInviteNo = Utils.findRequiredViewAsType(source, R.id.acl, "field 'tvInviteNo'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.agi, "field 'tvTips'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.a_o, "field 'tvCoin'", TextView.class);
    target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.ot, "field 'ivCoupon'", ImageView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.aa8, "field 'tvCoupon'", TextView.class);
    target.ivCoin = Utils.findRequiredViewAsType(source, R.id.oq, "field 'ivCoin'", ImageView.class);
    target.clWelfare = Utils.findRequiredViewAsType(source, R.id.gw, "field 'clWelfare'", ConstraintLayout.class);
    // ivWelfare is both a field and a click target, so the view is found once, cast to ImageView
    // for the field, and also given the listener.
    view = Utils.findRequiredView(source, R.id.sn, "field 'ivWelfare' and method 'onViewClicked'");
    target.ivWelfare = Utils.castView(view, R.id.sn, "field 'ivWelfare'", ImageView.class);
    viewIvWelfare = view;
    // Clicks pass through a debouncing listener, so rapid repeat taps are dropped before reaching
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWelfareBg = Utils.findRequiredView(source, R.id.so, "field 'ivWelfareBg'");
    target.tvWelfare = Utils.findRequiredViewAsType(source, R.id.ahh, "field 'tvWelfare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.a61, "field 'stWelfare' and method 'onViewClicked'");
    target.stWelfare = Utils.castView(view, R.id.a61, "field 'stWelfare'", ShapeText.class);
    viewStWelfare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The share and invite-record buttons get only a listener, since the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.dp, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dq, "method 'onViewClicked'");
    viewInviteRecord = view;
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
    InviteQRCodeActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyInvite = null;
    target.inviteIndicator = null;
    target.rvInvite = null;
    target.tvInviteNo = null;
    target.tvTips = null;
    target.tvCoin = null;
    target.ivCoupon = null;
    target.tvCoupon = null;
    target.ivCoin = null;
    target.clWelfare = null;
    target.ivWelfare = null;
    target.ivWelfareBg = null;
    target.tvWelfare = null;
    target.stWelfare = null;

    // Clearing the listeners drops their references to the activity held by the views.
    viewIvWelfare.setOnClickListener(null);
    viewIvWelfare = null;
    viewStWelfare.setOnClickListener(null);
    viewStWelfare = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewInviteRecord.setOnClickListener(null);
    viewInviteRecord = null;
  }
}
