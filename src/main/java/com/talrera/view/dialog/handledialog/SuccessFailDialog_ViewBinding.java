/*
 * Connects the dialog's annotated view fields to views in its inflated layout and routes clicks on
 * five views to onViewClicked; unbind reverses both. The constructor runs on the UI thread with
 * the layout root, looks up each id as a required view, and keeps each clickable view in its own
 * field. unbind uses those kept views to detach the listeners. After unbind, target and every
 * bound field are null, and a second call throws IllegalStateException.
 */
package com.talrera.view.dialog.handledialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.leeyee.cwbl.R;
import com.talrera.view.FrameAnimiImage;

public class SuccessFailDialog_ViewBinding implements Unbinder {
  private SuccessFailDialog target;

  /**
   * The clickable views are kept here, apart from the target's fields, so unbind can still clear
   * their listeners after nulling those fields.
   */
  private View viewBnNegative;

  private View viewClose;

  private View viewBnPositive;

  /**
   * The view with id R.id.da has no matching field on the dialog; it is bound only for clicks.
   */
  private View viewExtra;

  private View viewIvCommit;

  @UiThread
  public SuccessFailDialog_ViewBinding(final SuccessFailDialog target, View source) {
    this.target = target;

    View view;
    target.ivAnimGuang = Utils.findRequiredViewAsType(source, R.id.np, "field 'ivAnimGuang'", FrameAnimiImage.class);
    target.base = Utils.findRequiredView(source, R.id.co, "field 'base'");
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.sb, "field 'ivTitle'", ImageView.class);
    target.anchorDoll = Utils.findRequiredView(source, R.id.bw, "field 'anchorDoll'");
    target.ivDoll = Utils.findRequiredViewAsType(source, R.id.p7, "field 'ivDoll'", ImageView.class);
    target.ivFail = Utils.findRequiredViewAsType(source, R.id.pg, "field 'ivFail'", ImageView.class);
    target.tvPositive = Utils.findRequiredViewAsType(source, R.id.ae_, "field 'tvPositive'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.agd, "field 'tvTimer'", TextView.class);
    // Views that are both fields and click targets are looked up once, cast to the field's type,
    // then given a listener on the same instance.
    view = Utils.findRequiredView(source, R.id.dx, "field 'bnNegative' and method 'onViewClicked'");
    target.bnNegative = Utils.castView(view, R.id.dx, "field 'bnNegative'", TextView.class);
    viewBnNegative = view;
    // Each DebouncingOnClickListener hands the clicked view to onViewClicked, which switches on
    // its id to choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.animFail = Utils.findRequiredViewAsType(source, R.id.c1, "field 'animFail'", LottieAnimationView.class);
    target.animStar = Utils.findRequiredViewAsType(source, R.id.c3, "field 'animStar'", LottieAnimationView.class);
    target.ivBaojia = Utils.findRequiredViewAsType(source, R.id.nw, "field 'ivBaojia'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.om, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.om, "field 'close'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.e2, "field 'bnPositve' and method 'onViewClicked'");
    target.bnPositve = Utils.castView(view, R.id.e2, "field 'bnPositve'", LinearLayout.class);
    viewBnPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.or, "field 'ivCommit' and method 'onViewClicked'");
    target.ivCommit = Utils.castView(view, R.id.or, "field 'ivCommit'", ImageView.class);
    viewIvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDollName = Utils.findRequiredViewAsType(source, R.id.ab1, "field 'tvDollName'", TextView.class);
    target.tvGuaranteeTip = Utils.findRequiredViewAsType(source, R.id.ace, "field 'tvGuaranteeTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.da, "method 'onViewClicked'");
    viewExtra = view;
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
    SuccessFailDialog target = this.target;
    // The target is cleared first, so a repeated unbind fails on this check instead of touching
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAnimGuang = null;
    target.base = null;
    target.ivTitle = null;
    target.anchorDoll = null;
    target.ivDoll = null;
    target.ivFail = null;
    target.tvPositive = null;
    target.tvTimer = null;
    target.bnNegative = null;
    target.animFail = null;
    target.animStar = null;
    target.ivBaojia = null;
    target.close = null;
    target.bnPositve = null;
    target.ivCommit = null;
    target.tvDollName = null;
    target.tvGuaranteeTip = null;

    // Detaching the listeners lets the views stop calling onViewClicked on a dialog whose view
    // fields are now null.
    viewBnNegative.setOnClickListener(null);
    viewBnNegative = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewBnPositive.setOnClickListener(null);
    viewBnPositive = null;
    viewIvCommit.setOnClickListener(null);
    viewIvCommit = null;
    viewExtra.setOnClickListener(null);
    viewExtra = null;
  }
}
