/*
 * Sets DollsRecordFragment's six bound view fields from the fragment's content view, and routes
 * clicks on ivWelfare and stWelfare to the fragment's onViewClicked through debouncing listeners.
 * unbind nulls those fields and detaches both listeners, and it can succeed only once: a second
 * call throws.
 */
package com.talrera.module.customerService;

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

public class DollsRecordFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so it also records whether unbinding has already happened.
   */
  private DollsRecordFragment target;

  private View ivWelfareView;
  private View stWelfareView;

  /**
   * The caller supplies the root, which for the fragment is its inflated content view.
   */
  @UiThread
  public DollsRecordFragment_ViewBinding(final DollsRecordFragment target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.a23, "field 'rv'", RecyclerView.class);
    target.clWelfare = Utils.findRequiredViewAsType(source, R.id.gw, "field 'clWelfare'", ConstraintLayout.class);
    // This view is both the ivWelfare field and a click source, so the raw view is kept for
    // unbind.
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
    target.tvWelfare = Utils.findRequiredViewAsType(source, R.id.ahh, "field 'tvWelfare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.a61, "field 'stWelfare' and method 'onViewClicked'");
    target.stWelfare = Utils.castView(view, R.id.a61, "field 'stWelfare'", ShapeText.class);
    stWelfareView = view;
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
    DollsRecordFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.clWelfare = null;
    target.ivWelfare = null;
    target.ivWelfareBg = null;
    target.tvWelfare = null;
    target.stWelfare = null;

    // Detaching the listeners releases the handlers that reference the fragment.
    ivWelfareView.setOnClickListener(null);
    ivWelfareView = null;
    stWelfareView.setOnClickListener(null);
    stWelfareView = null;
  }
}
