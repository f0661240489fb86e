/*
 * Connects the dialog's fields to views found by id in the inflated root, and routes taps on the
 * save and copy views to onViewClicked through debouncing listeners. The constructor binds
 * everything at once. unbind clears those fields and listeners and may run only once per binding.
 */
package com.talrera.module.myinfo.userdolls;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class FansEarnCodeDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null target marks the bindings as already cleared.
   */
  private FansEarnCodeDialog target;

  /**
   * Kept so unbind can remove the listener even after the matching field on the target is cleared.
   */
  private View tvSaveView;

  private View tvWxCopyView;

  @UiThread
  public FansEarnCodeDialog_ViewBinding(final FansEarnCodeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the quoted text names the field in the message.
    target.close = Utils.findRequiredViewAsType(source, R.id.h4, "field 'close'", ImageView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.oo, "field 'ivCode'", ImageView.class);
    // Found and cast in two steps because the same view also gets the click listener below.
    view = Utils.findRequiredView(source, R.id.af4, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.af4, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // ButterKnife's debouncing listener drops repeat clicks that come in quick succession before
    // calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clPic = Utils.findRequiredViewAsType(source, R.id.gp, "field 'clPic'", ConstraintLayout.class);
    target.cl_pic_save = Utils.findRequiredViewAsType(source, R.id.gq, "field 'cl_pic_save'", ConstraintLayout.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.ahn, "field 'tvWx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ahq, "field 'tv_wx_copy' and method 'onViewClicked'");
    target.tv_wx_copy = Utils.castView(view, R.id.ahq, "field 'tv_wx_copy'", TextView.class);
    tvWxCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_wx_code = Utils.findRequiredViewAsType(source, R.id.aho, "field 'tv_wx_code'", TextView.class);
    target.tv_wx_code_save = Utils.findRequiredViewAsType(source, R.id.ahp, "field 'tv_wx_code_save'", TextView.class);
    target.iv_code_save = Utils.findRequiredViewAsType(source, R.id.op, "field 'iv_code_save'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansEarnCodeDialog target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.ivCode = null;
    target.tvSave = null;
    target.clPic = null;
    target.cl_pic_save = null;
    target.tvWx = null;
    target.tv_wx_copy = null;
    target.tv_wx_code = null;
    target.tv_wx_code_save = null;
    target.iv_code_save = null;

    // Removing the listeners drops their references to the target, along with the view references
    // kept in this object.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvWxCopyView.setOnClickListener(null);
    tvWxCopyView = null;
  }
}
