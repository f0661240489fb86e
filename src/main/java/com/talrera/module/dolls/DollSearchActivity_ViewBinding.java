/*
 * Binds the twelve views of the doll search screen to fields of a DollSearchActivity and releases
 * them again. The one-argument constructor uses the activity's window decor view as the root for
 * the lookups. The two-argument constructor does every lookup against whatever root it is given.
 * unbind nulls all the fields so the activity stops holding the views, and it may run only once
 * per binding.
 */
package com.talrera.module.dolls;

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

@SuppressWarnings("all")
public class DollSearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null afterwards means the binding is already cleared.
   */
  private DollSearchActivity target;

  @UiThread
  public DollSearchActivity_ViewBinding(DollSearchActivity target) {
    // The decor view is the root here, so the activity's content view must be set before this
    // runs, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DollSearchActivity_ViewBinding(DollSearchActivity target, View source) {
    this.target = target;

    // Every lookup is required. If an id is absent under source, or its view has another type,
    // construction throws with the quoted field description in the message.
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
    DollSearchActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
