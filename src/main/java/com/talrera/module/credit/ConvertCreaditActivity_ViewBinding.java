/*
 * Connects ConvertCreaditActivity's view fields and handlers to views found under a root view, and
 * undoes that in unbind. The constructor looks up each required view by id and casts it when the
 * field has a narrower type. It keeps the four clickable views and the checkbox in private fields
 * so unbind can detach their listeners. Clicks go to the activity's onViewClicked, and checkbox
 * changes go to checkAll. unbind can succeed once; a second call throws.
 */
package com.talrera.module.credit;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

public class ConvertCreaditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, so it also records whether unbinding has already
   * happened.
   */
  private ConvertCreaditActivity target;

  /**
   * These views are held only so that unbind can remove the listeners set on them.
   */
  private View bnTipsView;
  private View checkAllView;
  private View ivWelfareView;
  private View stWelfareView;
  private View clickView;

  /**
   * Searches from the window's decor view, so the whole activity hierarchy is searched for the
   * ids.
   */
  @UiThread
  public ConvertCreaditActivity_ViewBinding(ConvertCreaditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConvertCreaditActivity_ViewBinding(final ConvertCreaditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error if the id is absent or has the wrong type, and the quoted
    // text names the field in that message.
    target.rvCredit = Utils.findRequiredViewAsType(source, R.id.a2a, "field 'rvCredit'", RecyclerView.class);
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.aad, "field 'tvCredit'", TextView.class);
    target.vFrame = Utils.findRequiredView(source, R.id.aiw, "field 'vFrame'");
    // The same found view is stored as a field and is also the source of clicks, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.ea, "field 'bnTips' and method 'onViewClicked'");
    target.bnTips = view;
    bnTipsView = view;
    // The debouncing listener collapses rapid repeat taps into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view is fetched as a plain View and then cast, because the raw view is also needed for
    // the listener. The listener cast below requires this id to be a CompoundButton, and checkAll
    // receives the new checked state.
    view = Utils.findRequiredView(source, R.id.fl, "field 'mCheckBox' and method 'checkAll'");
    target.mCheckBox = Utils.castView(view, R.id.fl, "field 'mCheckBox'", CheckBox.class);
    checkAllView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkAll(p1);
      }
    });
    target.tvWelfare = Utils.findRequiredViewAsType(source, R.id.ahh, "field 'tvWelfare'", TextView.class);
    target.clWelfare = Utils.findRequiredViewAsType(source, R.id.gw, "field 'clWelfare'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.sn, "field 'ivWelfare' and method 'onViewClicked'");
    target.ivWelfare = Utils.castView(view, R.id.sn, "field 'ivWelfare'", ImageView.class);
    ivWelfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWelfareBg = Utils.findRequiredView(source, R.id.so, "field 'ivWelfareBg'");
    view = Utils.findRequiredView(source, R.id.a61, "field 'stWelfare' and method 'onViewClicked'");
    target.stWelfare = Utils.castView(view, R.id.a61, "field 'stWelfare'", ShapeText.class);
    stWelfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no field, only a handler, so clickView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.df, "method 'onViewClicked'");
    clickView = view;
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
    ConvertCreaditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the guard above.
    this.target = null;

    target.rvCredit = null;
    target.tvCredit = null;
    target.vFrame = null;
    target.bnTips = null;
    target.mCheckBox = null;
    target.tvWelfare = null;
    target.clWelfare = null;
    target.ivWelfare = null;
    target.ivWelfareBg = null;
    target.stWelfare = null;

    // Removing the listeners drops the anonymous handlers, which keep a reference to the activity.
    bnTipsView.setOnClickListener(null);
    bnTipsView = null;
    ((CompoundButton) checkAllView).setOnCheckedChangeListener(null);
    checkAllView = null;
    ivWelfareView.setOnClickListener(null);
    ivWelfareView = null;
    stWelfareView.setOnClickListener(null);
    stWelfareView = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
