/*
 * Butter Knife binding for HomeNavigationFrag. The constructor looks up each required view in the
 * source view by its id and assigns it to the matching field of the fragment; unbind sets those
 * fields back to null. The constructor must run before the fragment uses any of these fields, and
 * unbind may run only once.
 */
package com.talrera.module.home;

import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.leeyee.cwbl.R;
import com.talrera.view.CusImageView;
import com.talrera.view.FastFlipView;
import com.talrera.view.LoopViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeNavigationFrag_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private HomeNavigationFrag target;

  /**
   * Runs on the UI thread. Each lookup throws with a message naming the field if its id is absent
   * from source, so a layout lacking any of these views cannot be bound.
   */
  @UiThread
  public HomeNavigationFrag_ViewBinding(HomeNavigationFrag target, View source) {
    this.target = target;

    // The AsType lookups also cast the view to the stated class and fail on a mismatch; the plain
    // findRequiredView calls keep a View.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.ck, "field 'mBanner'", LoopViewPager.class);
    target.bannerOverlap = Utils.findRequiredView(source, R.id.cm, "field 'bannerOverlap'");
    target.bgBanner = Utils.findRequiredView(source, R.id.cy, "field 'bgBanner'");
    target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.cl, "field 'bannerIndicator'", MagicIndicator.class);
    target.indyAction = Utils.findRequiredViewAsType(source, R.id.my, "field 'indyAction'", MagicIndicator.class);
    target.flipHead = Utils.findRequiredViewAsType(source, R.id.l2, "field 'flipHead'", AdapterViewFlipper.class);
    target.rvAction = Utils.findRequiredViewAsType(source, R.id.a26, "field 'rvAction'", RecyclerView.class);
    target.flipper1 = Utils.findRequiredViewAsType(source, R.id.l3, "field 'flipper1'", FastFlipView.class);
    target.flipper2 = Utils.findRequiredViewAsType(source, R.id.l4, "field 'flipper2'", FastFlipView.class);
    target.flipper3 = Utils.findRequiredViewAsType(source, R.id.l5, "field 'flipper3'", FastFlipView.class);
    target.bnRocker = Utils.findRequiredView(source, R.id.e7, "field 'bnRocker'");
    target.anRocker = Utils.findRequiredViewAsType(source, R.id.bs, "field 'anRocker'", LottieAnimationView.class);
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.agr, "field 'tvTopicTitle'", TextView.class);
    target.tvTopicDesc = Utils.findRequiredViewAsType(source, R.id.agq, "field 'tvTopicDesc'", TextView.class);
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.a30, "field 'rvTopic'", RecyclerView.class);
    target.clTopic = Utils.findRequiredViewAsType(source, R.id.gv, "field 'clTopic'", ConstraintLayout.class);
    target.clSign = Utils.findRequiredViewAsType(source, R.id.gt, "field 'clSign'", ConstraintLayout.class);
    target.civImg = Utils.findRequiredViewAsType(source, R.id.g0, "field 'civImg'", CusImageView.class);
    target.tvSignDollTitle = Utils.findRequiredViewAsType(source, R.id.afn, "field 'tvSignDollTitle'", TextView.class);
    target.tvSignDollTip = Utils.findRequiredViewAsType(source, R.id.afm, "field 'tvSignDollTip'", TextView.class);
    target.stSignHour = Utils.findRequiredViewAsType(source, R.id.a5r, "field 'stSignHour'", TextView.class);
    target.stSignMin = Utils.findRequiredViewAsType(source, R.id.a5s, "field 'stSignMin'", TextView.class);
    target.stSignSeconds = Utils.findRequiredViewAsType(source, R.id.a5t, "field 'stSignSeconds'", TextView.class);
    target.rvSignDoll = Utils.findRequiredViewAsType(source, R.id.a2x, "field 'rvSignDoll'", RecyclerView.class);
    target.vSignMore = Utils.findRequiredView(source, R.id.ajd, "field 'vSignMore'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNavigationFrag target = this.target;
    // A second call finds target already null and throws, so unbind must be called at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself stops pointing to the fragment.
    this.target = null;

    // Nulling each field drops the fragment's references to these views, so the fragment does not
    // keep its old view hierarchy after unbinding.
    target.mBanner = null;
    target.bannerOverlap = null;
    target.bgBanner = null;
    target.bannerIndicator = null;
    target.indyAction = null;
    target.flipHead = null;
    target.rvAction = null;
    target.flipper1 = null;
    target.flipper2 = null;
    target.flipper3 = null;
    target.bnRocker = null;
    target.anRocker = null;
    target.tvTopicTitle = null;
    target.tvTopicDesc = null;
    target.rvTopic = null;
    target.clTopic = null;
    target.clSign = null;
    target.civImg = null;
    target.tvSignDollTitle = null;
    target.tvSignDollTip = null;
    target.stSignHour = null;
    target.stSignMin = null;
    target.stSignSeconds = null;
    target.rvSignDoll = null;
    target.vSignMore = null;
  }
}
