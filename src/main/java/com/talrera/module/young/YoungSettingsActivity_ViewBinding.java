/*
 * Wires the single button of YoungSettingsActivity to its no-argument onClick and removes that
 * listener again in unbind. No view fields are assigned, so the clicked view is the only one kept.
 */
package com.talrera.module.young;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class YoungSettingsActivity_ViewBinding implements Unbinder {
  private YoungSettingsActivity target;

  private View tvOpenView;

  @UiThread
  public YoungSettingsActivity_ViewBinding(YoungSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoungSettingsActivity_ViewBinding(final YoungSettingsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the text names onClick in that error.
    view = Utils.findRequiredView(source, R.id.adu, "method 'onClick'");
    tvOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YoungSettingsActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
  }
}
