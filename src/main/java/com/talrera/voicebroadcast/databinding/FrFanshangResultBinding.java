/*
 * Binds the fr_fanshang_result layout, keeping its ConstraintLayout root plus sixteen typed
 * children: three Lottie animation views, a CircleImageView, and several ShapeText, ShapeView and
 * ComposeTextView widgets. Control enters through inflate, which builds the tree and passes its
 * root to bind, or through bind on an existing view. bind checks the children one at a time in
 * field order and throws on the first absent id, so no half-filled instance exists and the fields
 * never change after construction.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.leeyee.cwbl.R;
import com.talrera.view.ComposeTextView;
import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for layout fr_fanshang_result: the ConstraintLayout root and 16 views looked up by
 * id. Every field is non-null, because bind throws rather than build an instance with a view
 * missing.
 */
public final class FrFanshangResultBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot; every lookup in bind searches beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three animation views are separate fields; this class neither loads nor plays any
   * animation.
   */
  @NonNull
  public final LottieAnimationView aeFail;

  @NonNull
  public final LottieAnimationView aeQz;

  @NonNull
  public final LottieAnimationView aeSuccess;

  @NonNull
  public final ImageView base;

  @NonNull
  public final CircleImageView civDoll;

  /**
   * A nested ConstraintLayout under the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final ComposeTextView ctvRight;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDollBg;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ShapeText spLeft;

  @NonNull
  public final ShapeView spRight;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvGuaranteeTip;

  @NonNull
  public final TextView tvShang;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Private, so only bind can build an instance, and only after all sixteen views are found.
   */
  private FrFanshangResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView aeFail, @NonNull LottieAnimationView aeQz,
      @NonNull LottieAnimationView aeSuccess, @NonNull ImageView base,
      @NonNull CircleImageView civDoll, @NonNull ConstraintLayout clBase,
      @NonNull ComposeTextView ctvRight, @NonNull ImageView ivClose, @NonNull ImageView ivDollBg,
      @NonNull ImageView ivTitle, @NonNull ShapeText spLeft, @NonNull ShapeView spRight,
      @NonNull TextView tvBottomTitle, @NonNull TextView tvGuaranteeTip, @NonNull TextView tvShang,
      @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.aeFail = aeFail;
    this.aeQz = aeQz;
    this.aeSuccess = aeSuccess;
    this.base = base;
    this.civDoll = civDoll;
    this.clBase = clBase;
    this.ctvRight = ctvRight;
    this.ivClose = ivClose;
    this.ivDollBg = ivDollBg;
    this.ivTitle = ivTitle;
    this.spLeft = spLeft;
    this.spRight = spRight;
    this.tvBottomTitle = tvBottomTitle;
    this.tvGuaranteeTip = tvGuaranteeTip;
    this.tvShang = tvShang;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrFanshangResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root is detached until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrFanshangResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is the next step.
    View root = inflater.inflate(R.layout.fr_fanshang_result, parent, false);
    // Inflating with attach set to true would make the inflater return the parent; attaching by
    // hand keeps root as the layout's own top view for bind.
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrFanshangResultBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    missingId: {
      // Lookups run in field order. The first null jumps past the return to the throw, leaving id
      // on the lookup that failed.
      id = R.id.ae_fail;
      LottieAnimationView aeFail = ViewBindings.findChildViewById(rootView, id);
      if (aeFail == null) {
        break missingId;
      }

      id = R.id.ae_qz;
      LottieAnimationView aeQz = ViewBindings.findChildViewById(rootView, id);
      if (aeQz == null) {
        break missingId;
      }

      id = R.id.ae_success;
      LottieAnimationView aeSuccess = ViewBindings.findChildViewById(rootView, id);
      if (aeSuccess == null) {
        break missingId;
      }

      // base, ivClose, ivTitle and tvGuaranteeTip use ids whose names differ from their field
      // names, so a layout edit must keep these exact ids.
      id = R.id.co;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.civ_doll;
      CircleImageView civDoll = ViewBindings.findChildViewById(rootView, id);
      if (civDoll == null) {
        break missingId;
      }

      // findChildViewById checks the root's children and their subtrees, not the root itself, so
      // this matches only a nested view carrying cl_base.
      id = R.id.cl_base;
      ConstraintLayout clBase = ViewBindings.findChildViewById(rootView, id);
      if (clBase == null) {
        break missingId;
      }

      id = R.id.ctv_right;
      ComposeTextView ctvRight = ViewBindings.findChildViewById(rootView, id);
      if (ctvRight == null) {
        break missingId;
      }

      id = R.id.om;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_doll_bg;
      ImageView ivDollBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDollBg == null) {
        break missingId;
      }

      id = R.id.sb;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.sp_left;
      ShapeText spLeft = ViewBindings.findChildViewById(rootView, id);
      if (spLeft == null) {
        break missingId;
      }

      id = R.id.sp_right;
      ShapeView spRight = ViewBindings.findChildViewById(rootView, id);
      if (spRight == null) {
        break missingId;
      }

      id = R.id.tv_bottom_title;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.ace;
      TextView tvGuaranteeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuaranteeTip == null) {
        break missingId;
      }

      id = R.id.tv_shang;
      TextView tvShang = ViewBindings.findChildViewById(rootView, id);
      if (tvShang == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; many share ImageView or TextView, so a swap
      // compiles and silently binds the wrong view.
      return new FrFanshangResultBinding((ConstraintLayout) rootView, aeFail, aeQz, aeSuccess, base,
          civDoll, clBase, ctvRight, ivClose, ivDollBg, ivTitle, spLeft, spRight, tvBottomTitle,
          tvGuaranteeTip, tvShang, tvTopTitle);
    }
    // Example: with tvShang absent, id holds R.id.tv_shang, the message names that resource, and
    // the tv_top_title lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reports only the first missing id; any others show up one at a time, each
    // after the previous one is fixed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
