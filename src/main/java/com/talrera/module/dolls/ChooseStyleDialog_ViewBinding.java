/*
 * Binds the style dialog's list, image and two text views from its layout and routes the confirm
 * button's debounced click to onClick; unbind clears the fields and the listener and throws on a
 * second call.
 */
package com.talrera.module.dolls;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;
import com.talrera.view.CusImageView;

public class ChooseStyleDialog_ViewBinding implements Unbinder {
  private ChooseStyleDialog target;

  /**
   * The confirm button has no field on the dialog, so this reference is the only way unbind can
   * reach it to remove the listener.
   */
  private View bnConfirmView;

  @UiThread
  public ChooseStyleDialog_ViewBinding(final ChooseStyleDialog target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.a2m, "field 'rvList'", RecyclerView.class);
    target.civImg = Utils.findRequiredViewAsType(source, R.id.g0, "field 'civImg'", CusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.adi, "field 'tvName'", TextView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.a_m, "field 'tvChoose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ag2, "method 'onClick'");
    bnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseStyleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled before the listener is cleared; the listener is reached through the
    // stored view, not through the dialog.
    target.rvList = null;
    target.civImg = null;
    target.tvName = null;
    target.tvChoose = null;

    bnConfirmView.setOnClickListener(null);
    bnConfirmView = null;
  }
}
