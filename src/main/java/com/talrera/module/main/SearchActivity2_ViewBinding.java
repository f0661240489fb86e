/*
 * Fills the twelve view fields of SearchActivity2 from its layout and clears them again in unbind.
 * It attaches no click listeners, because SearchActivity2 wires its own in initData.
 */
package com.talrera.module.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;
import com.talrera.view.AutoToolbar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity2_ViewBinding implements Unbinder {
  private SearchActivity2 target;

  /**
   * With no source given, the window's decor view is searched, which holds the activity's whole
   * content view.
   */
  @UiThread
  public SearchActivity2_ViewBinding(SearchActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity2_ViewBinding(SearchActivity2 target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so a layout change
    // fails at bind time rather than with a null field later.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.a_9, "field 'tvCancel'", TextView.class);
    target.ivSearchTip = Utils.findRequiredViewAsType(source, R.id.rs, "field 'ivSearchTip'", ImageView.class);
    target.etSerarch = Utils.findRequiredViewAsType(source, R.id.kc, "field 'etSerarch'", EditText.class);
    target.ivClearContent = Utils.findRequiredViewAsType(source, R.id.ol, "field 'ivClearContent'", ImageView.class);
    target.rlSearchTitle = Utils.findRequiredViewAsType(source, R.id.a1o, "field 'rlSearchTitle'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.a8o, "field 'toolbar'", AutoToolbar.class);
    target.rvSearchContent = Utils.findRequiredViewAsType(source, R.id.a2u, "field 'rvSearchContent'", RecyclerView.class);
    target.tvSearchRecordTip = Utils.findRequiredViewAsType(source, R.id.af7, "field 'tvSearchRecordTip'", TextView.class);
    target.ivDeleteAll = Utils.findRequiredViewAsType(source, R.id.oy, "field 'ivDeleteAll'", ImageView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.a0t, "field 'rl1'", RelativeLayout.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.l9, "field 'flowlayout'", TagFlowLayout.class);
    target.llSearchChoice = Utils.findRequiredViewAsType(source, R.id.uo, "field 'llSearchChoice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so a second unbind call reaches the throw.
    SearchActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields are set to null, so code that runs after unbind and touches a view gets a
    // NullPointerException.
    target.tvCancel = null;
    target.ivSearchTip = null;
    target.etSerarch = null;
    target.ivClearContent = null;
    target.rlSearchTitle = null;
    target.toolbar = null;
    target.rvSearchContent = null;
    target.tvSearchRecordTip = null;
    target.ivDeleteAll = null;
    target.rl1 = null;
    target.flowlayout = null;
    target.llSearchChoice = null;
  }
}
