/*
 * Binds the fragment's head image, name text and doll frame by id, and routes clicks on R.id.bt to
 * onViewClicked. unbind clears those fields and the listener. Calling unbind a second time throws,
 * because target is nulled on the first call.
 */
package com.talrera.module.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DollGoalNoticeFragment_ViewBinding implements Unbinder {
  private DollGoalNoticeFragment target;

  private View clickView;

  @UiThread
  public DollGoalNoticeFragment_ViewBinding(final DollGoalNoticeFragment target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.pu, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.adi, "field 'tvName'", TextView.class);
    target.dollFrame = Utils.findRequiredViewAsType(source, R.id.j2, "field 'dollFrame'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.bt, "method 'onViewClicked'");
    clickView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DollGoalNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.dollFrame = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
