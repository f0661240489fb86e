/*
 * Wraps the inflated dialog_tow_free_shipping_charge layout and keeps typed references to seven of
 * its children. Callers reach it through inflate, which builds the view tree and passes its root
 * to bind, or by calling bind on a view they already hold. bind checks the children in a fixed
 * order and stops at the first one it cannot find, so an instance is built only when all seven are
 * present.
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
 * View binding for layout dialog_tow_free_shipping_charge: the ConstraintLayout root and 7 views
 * looked up by id. Every field is non-null, because bind throws rather than build an instance with
 * a view missing.
 */
public final class DialogTowFreeShippingChargeBinding implements ViewBinding {
  /**
   * The layout's own top view, which getRoot returns and which bind searches beneath.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final TextView tvRecomend;

  @NonNull
  public final TextView vMore;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private DialogTowFreeShippingChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ImageView ivAlipay, @NonNull ImageView ivBg,
      @NonNull ImageView ivReduce, @NonNull ImageView ivWx, @NonNull TextView tvRecomend,
      @NonNull TextView vMore) {
    this.rootView = rootView;
    this.close = close;
    this.ivAlipay = ivAlipay;
    this.ivBg = ivBg;
    this.ivReduce = ivReduce;
    this.ivWx = ivWx;
    this.tvRecomend = tvRecomend;
    this.vMore = vMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTowFreeShippingChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so whoever
    // adds the root later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTowFreeShippingChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is the next step.
    View root = inflater.inflate(R.layout.dialog_tow_free_shipping_charge, parent, false);
    // Inflating with attach set to true would return the parent rather than the layout root, and
    // bind would then cast and search the parent; attaching by hand keeps root as the layout's top
    // view.
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTowFreeShippingChargeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    missingId: {
      // This id and several below do not share their field's name, so a layout edit must keep
      // these exact ids, not the field names.
      id = R.id.h4;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.no;
      ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.o1;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.sr;
      ImageView ivWx = ViewBindings.findChildViewById(rootView, id);
      if (ivWx == null) {
        break missingId;
      }

      id = R.id.tv_recomend;
      TextView tvRecomend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecomend == null) {
        break missingId;
      }

      id = R.id.aj6;
      TextView vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is no longer a
      // ConstraintLayout.
      return new DialogTowFreeShippingChargeBinding((ConstraintLayout) rootView, close, ivAlipay,
          ivBg, ivReduce, ivWx, tvRecomend, vMore);
    }
    // Runs only after a break. For example, if ivWx is absent, id still holds the fifth id, so the
    // message names that resource and the two later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
