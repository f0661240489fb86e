/*
 * Binds the inflated dialog_postage_charge_success layout to typed fields for its ConstraintLayout
 * root and six children: one CircleImageView from the hdodenhof library and five TextViews.
 * Inflate builds the tree unattached, adds it to the parent only on request, and hands it to bind.
 * Bind checks each child in field order and throws on the first absent one.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.leeyee.cwbl.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for layout dialog_postage_charge_success: the ConstraintLayout root and 6 views
 * looked up by id. Every field is non-null, because bind throws rather than build an instance with
 * a view missing.
 */
public final class DialogPostageChargeSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under civ_img must be a CircleImageView or a subclass, or the cast on assignment in
   * bind fails.
   */
  @NonNull
  public final CircleImageView civImg;

  @NonNull
  public final TextView tvGoCatch;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToNew;

  /**
   * Private; only bind calls it, after all six lookups returned non-null.
   */
  private DialogPostageChargeSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civImg, @NonNull TextView tvGoCatch, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle, @NonNull TextView tvToNew) {
    this.rootView = rootView;
    this.civImg = civImg;
    this.tvGoCatch = tvGoCatch;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvToNew = tvToNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPostageChargeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostageChargeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is the next step.
    View root = inflater.inflate(R.layout.dialog_postage_charge_success, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostageChargeSuccessBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    missingId: {
      id = R.id.civ_img;
      CircleImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.tv_go_catch;
      TextView tvGoCatch = ViewBindings.findChildViewById(rootView, id);
      if (tvGoCatch == null) {
        break missingId;
      }

      // tvName is bound to R.id.adi and tvTitle to R.id.agj; these ids do not follow the field
      // names, so search the layout by id, not by field.
      id = R.id.adi;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.agj;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_new;
      TextView tvToNew = ViewBindings.findChildViewById(rootView, id);
      if (tvToNew == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogPostageChargeSuccessBinding((ConstraintLayout) rootView, civImg, tvGoCatch,
          tvName, tvPrice, tvTitle, tvToNew);
    }
    // Example: if tv_price is absent, civImg, tvGoCatch and tvName are found first, id stays
    // R.id.tv_price, and the message ends with id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
