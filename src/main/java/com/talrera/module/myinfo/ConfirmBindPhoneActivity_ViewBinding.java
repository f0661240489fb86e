/*
 * Wires ConfirmBindPhoneActivity's views. The constructor finds the phone TextView and attaches a
 * debounced click listener that calls onViewClicked. It keeps the clicked view so that unbind can
 * detach the listener later. unbind clears everything once, and a second call throws.
 */
package com.talrera.module.myinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class ConfirmBindPhoneActivity_ViewBinding implements Unbinder {
  private ConfirmBindPhoneActivity target;

  private View clickView;

  @UiThread
  public ConfirmBindPhoneActivity_ViewBinding(ConfirmBindPhoneActivity target) {
    // An activity has no single root view to pass in, so the window's decor view serves as the
    // root, and lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmBindPhoneActivity_ViewBinding(final ConfirmBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so the
    // layout must contain R.id.ae3.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.ae3, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.a_i, "method 'onViewClicked'");
    clickView = view;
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
    ConfirmBindPhoneActivity target = this.target;
    // A null target means unbind already ran; the same field doubles as the "still bound" flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
