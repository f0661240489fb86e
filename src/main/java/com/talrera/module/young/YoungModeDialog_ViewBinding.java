/*
 * Connects YoungModeDialog to its layout. The constructor looks up six views under the given root
 * and stores them in the dialog's fields, and it routes clicks on ivOk and tvOpen to the dialog's
 * onClick. unbind undoes this and may run only once, because a second call throws once target has
 * been cleared. Only the two clickable views are kept in ivOkView and tvOpenView, since they are
 * the ones whose listeners unbind must detach.
 */
package com.talrera.module.young;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class YoungModeDialog_ViewBinding implements Unbinder {
  private YoungModeDialog target;

  private View ivOkView;

  private View tvOpenView;

  @UiThread
  public YoungModeDialog_ViewBinding(YoungModeDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists under source or if it has
    // another type; the quoted text names the field in that error.
    target.base = Utils.findRequiredViewAsType(source, R.id.co, "field 'base'", ImageView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.h4, "field 'close'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.qu, "field 'ivOk' and method 'onClick'");
    target.ivOk = Utils.castView(view, R.id.qu, "field 'ivOk'", ImageView.class);
    ivOkView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adu, "field 'tvOpen' and method 'onClick'");
    target.tvOpen = Utils.castView(view, R.id.adu, "field 'tvOpen'", TextView.class);
    tvOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.agi, "field 'tvTips'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.agj, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoungModeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base = null;
    target.close = null;
    target.ivOk = null;
    target.tvOpen = null;
    target.tvTips = null;
    target.tvTitle = null;

    ivOkView.setOnClickListener(null);
    ivOkView = null;
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
  }
}
