/*
 * Binds the activity's RecyclerView and SwipeRefreshLayout fields to their views by id, and clears
 * both fields again when unbind is called.
 */
package com.talrera.module.dolls;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class DetailChangeDollActivity_ViewBinding implements Unbinder {
  private DetailChangeDollActivity target;

  @UiThread
  public DetailChangeDollActivity_ViewBinding(DetailChangeDollActivity target) {
    // With no explicit root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailChangeDollActivity_ViewBinding(DetailChangeDollActivity target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or is not of the given type.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.a03, "field 'recycle'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.a6y, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailChangeDollActivity target = this.target;
    // A second call to unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.swipe = null;
  }
}
