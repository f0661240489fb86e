/*
 * Connects ShowBoxBuyDialog's annotated view fields and its click handler to the inflated layout.
 * The constructor finds each view by id and stores it in the dialog. For the close, WeChat, Alipay
 * and vMore views it also attaches a debouncing listener that forwards to onViewClicked. unbind
 * reverses this by clearing the dialog's fields and those listeners; it can run only once, because
 * a second call finds target null and throws.
 */
package com.talrera.view.dialog.hold_machine_dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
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

public class ShowBoxBuyDialog_ViewBinding implements Unbinder {
  private ShowBoxBuyDialog target;
  /**
   * The four clickable views are kept here so that unbind can remove their listeners after the
   * dialog's own fields are cleared.
   */
  private View ivCloseView;
  private View ivWeixinView;
  private View ivAlipayView;
  private View vMoreView;

  @UiThread
  public ShowBoxBuyDialog_ViewBinding(ShowBoxBuyDialog target, View source) {
    this.target = target;

    View view;
    target.tvBalanceHint = Utils.findRequiredViewAsType(source, R.id.a9t, "field 'tvBalanceHint'", TextView.class);
    target.tvBalanceValue = Utils.findRequiredViewAsType(source, R.id.a9u, "field 'tvBalanceValue'", TextView.class);
    target.tvCountDownHint = Utils.findRequiredViewAsType(source, R.id.aa5, "field 'tvCountDownHint'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.aa4, "field 'tvCountDown'", TextView.class);
    // Fetched untyped first because the same view serves both as the dialog field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.om, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.om, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the main thread's next
    // pass, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.a1s, "field 'rlTitle'", RelativeLayout.class);
    target.rvBuy = Utils.findRequiredViewAsType(source, R.id.a28, "field 'rvBuy'", RecyclerView.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.a36, "field 'sc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sm, "field 'ivWeixin' and method 'onViewClicked'");
    target.ivWeixin = Utils.castView(view, R.id.sm, "field 'ivWeixin'", ImageView.class);
    ivWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.no, "field 'ivAlipay' and method 'onViewClicked'");
    target.ivAlipay = Utils.castView(view, R.id.no, "field 'ivAlipay'", ImageView.class);
    ivAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clPay = Utils.findRequiredViewAsType(source, R.id.go, "field 'clPay'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.aj6, "field 'vMore' and method 'onViewClicked'");
    target.vMore = Utils.castView(view, R.id.aj6, "field 'vMore'", TextView.class);
    vMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.spaceAli = Utils.findRequiredViewAsType(source, R.id.a4r, "field 'spaceAli'", Space.class);
    target.tvRecomend = Utils.findRequiredViewAsType(source, R.id.aer, "field 'tvRecomend'", ShapeText.class);
    target.spJiao = Utils.findRequiredViewAsType(source, R.id.a4i, "field 'spJiao'", Space.class);
    target.ivJiao = Utils.findRequiredViewAsType(source, R.id.q8, "field 'ivJiao'", ImageView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.rj, "field 'ivReduce'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ShowBoxBuyDialog target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails with
    // IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null, which is why its network and event callbacks
    // check tvBalanceValue and tvCountDown for null.
    target.tvBalanceHint = null;
    target.tvBalanceValue = null;
    target.tvCountDownHint = null;
    target.tvCountDown = null;
    target.ivClose = null;
    target.rlTitle = null;
    target.rvBuy = null;
    target.sc = null;
    target.ivWeixin = null;
    target.ivAlipay = null;
    target.clPay = null;
    target.vMore = null;
    target.spaceAli = null;
    target.tvRecomend = null;
    target.spJiao = null;
    target.ivJiao = null;
    target.ivReduce = null;

    // Removing the listeners stops the views from holding references to this binding and to the
    // dialog.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivWeixinView.setOnClickListener(null);
    ivWeixinView = null;
    ivAlipayView.setOnClickListener(null);
    ivAlipayView = null;
    vMoreView.setOnClickListener(null);
    vMoreView = null;
  }
}
