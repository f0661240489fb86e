/*
 * Wires an AwardFragment to its inflated layout: the constructor looks up each required view by
 * id, stores it in the fragment's fields and routes four debounced clicks to the fragment's
 * onViewClicked, and unbind reverses all of it. It runs on the UI thread once the layout exists,
 * and unbind may run only once.
 */
package com.talrera.module.dolls;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;
import com.talrera.view.AutoToolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AwardFragment_ViewBinding implements Unbinder {
  private AwardFragment target;

  /**
   * Raw references to the clickable views are kept here, apart from the fragment's fields, because
   * unbind nulls those fields first and still needs these to detach the listeners; the last two
   * views have no fragment field at all.
   */
  private View ivGetCoinView;
  private View bnConvertView;
  private View thirdClickView;
  private View fourthClickView;

  @UiThread
  public AwardFragment_ViewBinding(final AwardFragment target, View source) {
    this.target = target;

    View view;
    target.rlGetCoin = Utils.findRequiredViewAsType(source, R.id.a19, "field 'rlGetCoin'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.a8o, "field 'toolbar'", AutoToolbar.class);
    // All four listeners call the same onViewClicked and pass the tapped View as its argument.
    view = Utils.findRequiredView(source, R.id.pn, "field 'ivGetCoin' and method 'onViewClicked'");
    target.ivGetCoin = Utils.castView(view, R.id.pn, "field 'ivGetCoin'", ImageView.class);
    ivGetCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.df, "field 'bnConvert' and method 'onViewClicked'");
    target.bnConvert = view;
    bnConvertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ak3, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.mv, "field 'indicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.e3, "method 'onViewClicked'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.om, "method 'onViewClicked'");
    fourthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardFragment target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlGetCoin = null;
    target.toolbar = null;
    target.ivGetCoin = null;
    target.bnConvert = null;
    target.viewPager = null;
    target.indicator = null;

    // Clearing each listener drops an anonymous class that holds the fragment as target.
    ivGetCoinView.setOnClickListener(null);
    ivGetCoinView = null;
    bnConvertView.setOnClickListener(null);
    bnConvertView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
    fourthClickView.setOnClickListener(null);
    fourthClickView = null;
  }
}
