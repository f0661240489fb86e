/*
 * Connects a QuickRechargeDialog to views found under a given root view. The constructor looks up
 * each view by resource ID and stores it in a field of the target. Four of those views (ivAlipay,
 * ivWx, tvMorePay, vMore) get a DebouncingOnClickListener that forwards each click to the target's
 * onViewClicked. This object keeps its own references to those four views so that unbind can later
 * detach their listeners, and unbind can succeed only once after construction.
 */
package com.talrera.dialog;

import android.view.View;
import android.widget.ImageView;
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

public class QuickRechargeDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to mean the bindings were
   * already cleared.
   */
  private QuickRechargeDialog target;

  /**
   * The same view object as target.ivAlipay, kept here only so unbind can remove its click
   * listener after the target field is nulled.
   */
  private View alipayView;

  private View wxView;

  private View morePayView;

  private View vMoreView;

  /**
   * Every lookup is required, so a layout lacking any of these IDs, or holding a view of the wrong
   * type, fails here instead of causing a later null dereference in the dialog.
   */
  @UiThread
  public QuickRechargeDialog_ViewBinding(QuickRechargeDialog target, View source) {
    this.target = target;

    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.sb, "field 'ivTitle'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.a2m, "field 'rvList'", RecyclerView.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.a4n, "field 'space'", Space.class);
    // Reused for each clickable view: it is fetched as a plain View, cast into the target field,
    // saved in this object and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.no, "field 'ivAlipay' and method 'onViewClicked'");
    target.ivAlipay = Utils.castView(view, R.id.no, "field 'ivAlipay'", ImageView.class);
    alipayView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same method, so onViewClicked must tell them apart by the
        // view it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sr, "field 'ivWx' and method 'onViewClicked'");
    target.ivWx = Utils.castView(view, R.id.sr, "field 'ivWx'", ImageView.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.base = Utils.findRequiredViewAsType(source, R.id.co, "field 'base'", ConstraintLayout.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.h4, "field 'close'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.adf, "field 'tvMorePay' and method 'onViewClicked'");
    target.tvMorePay = Utils.castView(view, R.id.adf, "field 'tvMorePay'", TextView.class);
    morePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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

  /**
   * Subclasses overriding unbind must still call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    QuickRechargeDialog target = this.target;
    // A second call throws here because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitle = null;
    target.rvList = null;
    target.space = null;
    target.ivAlipay = null;
    target.ivWx = null;
    target.base = null;
    target.close = null;
    target.tvMorePay = null;
    target.vMore = null;
    target.spaceAli = null;
    target.tvRecomend = null;
    target.spJiao = null;
    target.ivJiao = null;
    target.ivReduce = null;

    // Listeners are removed through the saved views because the target's fields were just nulled,
    // and removing them drops each listener's reference to the dialog.
    alipayView.setOnClickListener(null);
    alipayView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    morePayView.setOnClickListener(null);
    morePayView = null;
    vMoreView.setOnClickListener(null);
    vMoreView = null;
  }
}
