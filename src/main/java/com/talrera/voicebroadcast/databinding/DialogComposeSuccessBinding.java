/*
 * Gives typed access to the eight child views of the dialog_compose_success layout, including a
 * LottieAnimationView and a field typed as plain View. inflate builds the tree detached,
 * optionally adds it to a parent, and always ends in bind. All eight of bind's lookups must
 * succeed before the private constructor runs. Fields are final, so a binding stays tied to the
 * one tree it was built from.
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
import com.talrera.view.FrameAnimiImage;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for layout dialog_compose_success: the ConstraintLayout root and 8 views looked up
 * by id. Every field is non-null, because bind throws rather than build an instance with a view
 * missing.
 */
public final class DialogComposeSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under anchor_doll satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View anchorDoll;

  /**
   * Named base but found under id co, so a miss here reports co.
   */
  @NonNull
  public final ImageView base;

  @NonNull
  public final CircleImageView civImg;

  @NonNull
  public final FrameAnimiImage ivAnimGuang;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvSure;

  private DialogComposeSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull View anchorDoll,
      @NonNull ImageView base, @NonNull CircleImageView civImg,
      @NonNull FrameAnimiImage ivAnimGuang, @NonNull ImageView ivTitle,
      @NonNull LottieAnimationView lottieView, @NonNull TextView tvDollName,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.anchorDoll = anchorDoll;
    this.base = base;
    this.civImg = civImg;
    this.ivAnimGuang = ivAnimGuang;
    this.ivTitle = ivTitle;
    this.lottieView = lottieView;
    this.tvDollName = tvDollName;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComposeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComposeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is the next step.
    View root = inflater.inflate(R.layout.dialog_compose_success, parent, false);
    // Attaching after inflation, not through inflate's attachToRoot flag, keeps root bound to the
    // inflated layout rather than to parent.
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    // Both inflate overloads end here, so freshly inflated trees pass through the same checks.
    return bind(root);
  }

  @NonNull
  public static DialogComposeSuccessBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    // A break from any check jumps past the return to the throw. The block never finishes
    // normally, because its last statement is the return.
    missingId: {
      id = R.id.anchor_doll;
      View anchorDoll = ViewBindings.findChildViewById(rootView, id);
      if (anchorDoll == null) {
        break missingId;
      }

      id = R.id.co;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      // Checks run top to bottom: if anchor_doll and co exist but civ_img does not, the break
      // leaves id equal to R.id.civ_img and the later checks never run.
      id = R.id.civ_img;
      CircleImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.np;
      FrameAnimiImage ivAnimGuang = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimGuang == null) {
        break missingId;
      }

      id = R.id.sb;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.ab1;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The unchecked cast fails with ClassCastException, not the missing-view error, if the root
      // is not a ConstraintLayout.
      return new DialogComposeSuccessBinding((ConstraintLayout) rootView, anchorDoll, base, civImg,
          ivAnimGuang, ivTitle, lottieView, tvDollName, tvSure);
    }
    // The thrown NullPointerException carries the resource name of that first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
