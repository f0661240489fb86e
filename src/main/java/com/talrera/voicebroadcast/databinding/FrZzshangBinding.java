/*
 * Gives typed access to the views of the fr_zzshang layout: an indicator, a ViewPager, a
 * swipe-refresh container and a small gold block. inflate creates the tree, attaches it to a
 * parent if asked, and passes the root to bind. bind finds the six child ids in order and throws
 * at the first one that is absent, so a returned binding always has every field set.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.leeyee.cwbl.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * View binding for layout fr_zzshang: the ConstraintLayout root and 6 views looked up by id. Every
 * field is non-null, because bind throws rather than build an instance with a view missing.
 */
public final class FrZzshangBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator categoryIndicator;

  @NonNull
  public final ConstraintLayout clGold;

  @NonNull
  public final LottieAnimationView ivGoldIcon;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvGoldNum;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Reached only from bind, after all six lookups have returned non-null views.
   */
  private FrZzshangBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator categoryIndicator, @NonNull ConstraintLayout clGold,
      @NonNull LottieAnimationView ivGoldIcon, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TextView tvGoldNum, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.categoryIndicator = categoryIndicator;
    this.clGold = clGold;
    this.ivGoldIcon = ivGoldIcon;
    this.swipeLayout = swipeLayout;
    this.tvGoldNum = tvGoldNum;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrZzshangBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own size attributes are not applied as layout params until the
    // root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrZzshangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is the next step.
    View root = inflater.inflate(R.layout.fr_zzshang, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrZzshangBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    // Any failed lookup jumps to the shared throw after the block, and the return inside it runs
    // only when all six views were found.
    missingId: {
      id = R.id.category_indicator;
      MagicIndicator categoryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (categoryIndicator == null) {
        break missingId;
      }

      id = R.id.cl_gold;
      // clGold is a nested ConstraintLayout found by id under the root. Its own children, such as
      // the gold icon and count, are looked up separately below.
      ConstraintLayout clGold = ViewBindings.findChildViewById(rootView, id);
      if (clGold == null) {
        break missingId;
      }

      id = R.id.iv_gold_icon;
      // The declared types come from libraries outside the framework. If the layout uses a
      // different class under this id, the assignment throws ClassCastException rather than
      // reporting the view as missing.
      LottieAnimationView ivGoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldIcon == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      // Because the swipe-refresh container is found as a child by id, it is not the layout root.
      // The root cast below stays ConstraintLayout.
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_gold_num;
      TextView tvGoldNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldNum == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast fails if the layout's top element is not a ConstraintLayout, regardless of the
      // children.
      return new FrZzshangBinding((ConstraintLayout) rootView, categoryIndicator, clGold,
          ivGoldIcon, swipeLayout, tvGoldNum, viewpager);
    }
    // For example, if only viewpager were absent, id would hold R.id.viewpager and the message
    // would end in ":id/viewpager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
