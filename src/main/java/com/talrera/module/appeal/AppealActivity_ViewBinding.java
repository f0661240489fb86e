/*
 * Binds the views of an AppealActivity to its fields and sends clicks on six of them to the
 * activity's onViewClicked, following the ButterKnife Unbinder contract. The constructor looks up
 * each id under the given root, casts it to the field's declared type and assigns it; the
 * required-view lookups throw if a view is absent or has the wrong type. Views that carry a click
 * listener are also kept in private fields so that unbind can detach their listeners later. unbind
 * runs once after binding: it clears the target, nulls every bound field and removes each
 * listener.
 */
package com.talrera.module.appeal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;
import com.talrera.view.CusImageView;

public class AppealActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AppealActivity target;

  /**
   * Views with click listeners, held only so unbind can remove the listener from each; zoneView
   * has no matching field on the activity.
   */
  private View bnJumpView;
  private View tvOtherRecordView;
  private View tvSubmitView;
  private View civVideoView;
  private View ivVideoDelView;
  private View zoneView;

  @UiThread
  public AppealActivity_ViewBinding(AppealActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set for the required ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppealActivity_ViewBinding(final AppealActivity target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.a_x, "field 'tvContent'", TextView.class);
    // Click targets are fetched as a plain View first and then cast for the field, so the same
    // instance gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.dr, "field 'bnJump' and method 'onViewClicked'");
    target.bnJump = Utils.castView(view, R.id.dr, "field 'bnJump'", TextView.class);
    bnJumpView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks; every listener here passes the
    // clicked view to the same onViewClicked, so the handler gets the view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.ait, "field 'vEmpty'", RelativeLayout.class);
    target.ivWawa = Utils.findRequiredViewAsType(source, R.id.sl, "field 'ivWawa'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.adi, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.aga, "field 'tvTime'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.adv, "field 'tvOrder'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.aft, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.adz, "field 'tvOtherRecord' and method 'onViewClicked'");
    target.tvOtherRecord = Utils.castView(view, R.id.adz, "field 'tvOtherRecord'", TextView.class);
    tvOtherRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.a23, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ag1, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.ag1, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llData = Utils.findRequiredViewAsType(source, R.id.u2, "field 'llData'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.a3b, "field 'scrollView'", ScrollView.class);
    // title is resolved through butterknife.R.id.title rather than the app's own R class.
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.tvVideoTip = Utils.findRequiredViewAsType(source, R.id.ah2, "field 'tvVideoTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.g3, "field 'civVideo' and method 'onViewClicked'");
    target.civVideo = Utils.castView(view, R.id.g3, "field 'civVideo'", CusImageView.class);
    civVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sh, "field 'ivVideoDel' and method 'onViewClicked'");
    target.ivVideoDel = Utils.castView(view, R.id.sh, "field 'ivVideoDel'", ImageView.class);
    ivVideoDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.si, "field 'ivVideoPlay'", ImageView.class);
    target.tvAppealTip1 = Utils.findRequiredViewAsType(source, R.id.a9o, "field 'tvAppealTip1'", TextView.class);
    target.tvVideoTip2 = Utils.findRequiredViewAsType(source, R.id.ah3, "field 'tvVideoTip2'", TextView.class);
    // This view is bound for its click only; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.zt, "method 'onViewClicked'");
    zoneView = view;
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
    AppealActivity target = this.target;
    // Guards against a double unbind: the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of the torn-down hierarchy.
    target.tvContent = null;
    target.bnJump = null;
    target.vEmpty = null;
    target.ivWawa = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvOrder = null;
    target.tvStatus = null;
    target.tvOtherRecord = null;
    target.rv = null;
    target.tvSubmit = null;
    target.llData = null;
    target.scrollView = null;
    target.title = null;
    target.tvVideoTip = null;
    target.civVideo = null;
    target.ivVideoDel = null;
    target.ivVideoPlay = null;
    target.tvAppealTip1 = null;
    target.tvVideoTip2 = null;

    // Each listener holds the activity through the captured target, so it is removed before the
    // view reference is dropped.
    bnJumpView.setOnClickListener(null);
    bnJumpView = null;
    tvOtherRecordView.setOnClickListener(null);
    tvOtherRecordView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    civVideoView.setOnClickListener(null);
    civVideoView = null;
    ivVideoDelView.setOnClickListener(null);
    ivVideoDelView = null;
    zoneView.setOnClickListener(null);
    zoneView = null;
  }
}
