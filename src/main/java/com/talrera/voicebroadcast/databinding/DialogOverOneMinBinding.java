/*
 * Binds the inflated dialog_over_one_min layout to typed fields for its ConstraintLayout root and
 * eight children. Inflate creates the tree without attaching, optionally adds it to the parent,
 * then hands it to bind. Bind looks each child up in a fixed order and throws on the first one
 * absent, so no partly filled instance exists. Several children are found by short ids that differ
 * from their field names, so a field name is no guide to the id in the layout.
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

import com.leeyee.cwbl.R;

/**
 * View binding for layout dialog_over_one_min: the ConstraintLayout root and 8 views looked up by
 * id. Every field is non-null, because bind throws rather than build an instance with a view
 * missing.
 */
public final class DialogOverOneMinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivJiao;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final TextView tvRecomend;

  @NonNull
  public final ImageView vAlipay;

  @NonNull
  public final TextView vMore;

  @NonNull
  public final ImageView vWxpay;

  private DialogOverOneMinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull ImageView ivClose, @NonNull ImageView ivJiao, @NonNull ImageView ivReduce,
      @NonNull TextView tvRecomend, @NonNull ImageView vAlipay, @NonNull TextView vMore,
      @NonNull ImageView vWxpay) {
    this.rootView = rootView;
    this.base = base;
    this.ivClose = ivClose;
    this.ivJiao = ivJiao;
    this.ivReduce = ivReduce;
    this.tvRecomend = tvRecomend;
    this.vAlipay = vAlipay;
    this.vMore = vMore;
    this.vWxpay = vWxpay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOverOneMinBinding inflate(@NonNull LayoutInflater inflater) {
    // The caller decides where the root goes; its layout_ size attributes take effect only once it
    // gets a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOverOneMinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is the next step.
    View root = inflater.inflate(R.layout.dialog_over_one_min, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOverOneMinBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    missingId: {
      // base is bound to R.id.co, ivClose to R.id.om, vAlipay to R.id.ai7, vMore to R.id.aj6 and
      // vWxpay to R.id.ajo; an id changed in the layout must be changed here too.
      id = R.id.co;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.om;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_jiao;
      ImageView ivJiao = ViewBindings.findChildViewById(rootView, id);
      if (ivJiao == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.tv_recomend;
      TextView tvRecomend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecomend == null) {
        break missingId;
      }

      // vAlipay and vWxpay are ImageViews while vMore is a TextView; a different view class under
      // these ids fails the cast on assignment with ClassCastException.
      id = R.id.ai7;
      ImageView vAlipay = ViewBindings.findChildViewById(rootView, id);
      if (vAlipay == null) {
        break missingId;
      }

      id = R.id.aj6;
      TextView vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.ajo;
      ImageView vWxpay = ViewBindings.findChildViewById(rootView, id);
      if (vWxpay == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogOverOneMinBinding((ConstraintLayout) rootView, base, ivClose, ivJiao,
          ivReduce, tvRecomend, vAlipay, vMore, vWxpay);
    }
    // Example: if iv_reduce is absent, base, ivClose and ivJiao are found, id stays
    // R.id.iv_reduce, and the message ends with id/iv_reduce.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
