/*
 * Gives typed access to the views of the dialog_choice_pay layout. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up ten ids in a fixed order below the root, then
 * hands the results and the root, cast to ConstraintLayout, to the private constructor. Each
 * instance holds only the views of the one tree it was built from and shares no state.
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
 * View binding for layout dialog_choice_pay: the ConstraintLayout root and 10 views looked up by
 * id. Every field is non-null, because bind throws rather than build an instance with a view
 * missing.
 */
public final class DialogChoicePayBinding implements ViewBinding {
  /**
   * The view given to bind; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAli;

  @NonNull
  public final ConstraintLayout clCpay;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final ConstraintLayout clWx;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivCheckCpay;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final ImageView ivWeixin;

  @NonNull
  public final TextView tvCostTips;

  @NonNull
  public final TextView tvPay;

  private DialogChoicePayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAli, @NonNull ConstraintLayout clCpay,
      @NonNull ConstraintLayout clMore, @NonNull ConstraintLayout clWx, @NonNull ImageView ivAlipay,
      @NonNull ImageView ivCheckCpay, @NonNull ImageView ivReduce, @NonNull ImageView ivWeixin,
      @NonNull TextView tvCostTips, @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.clAli = clAli;
    this.clCpay = clCpay;
    this.clMore = clMore;
    this.clWx = clWx;
    this.ivAlipay = ivAlipay;
    this.ivCheckCpay = ivCheckCpay;
    this.ivReduce = ivReduce;
    this.ivWeixin = ivWeixin;
    this.tvCostTips = tvCostTips;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoicePayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are built for the root, so its XML layout_width and
    // layout_height are dropped; a parent that later adds the view gives it that parent's default
    // params instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoicePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is the next step.
    View root = inflater.inflate(R.layout.dialog_choice_pay, parent, false);
    // Adding the view here, instead of inflating with attachToRoot true, keeps the inflated view
    // rather than the parent as the object passed to bind.
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoicePayBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    // Every failed lookup breaks out of this block past the return, so the two lines after it run
    // only when a view is missing.
    missingId: {
      // Ids are checked in field order and the first miss ends the search: if g5, gb, gn, gx and
      // no are found but iv_check_cpay is absent, id still holds R.id.iv_check_cpay at the break
      // and the message names it.
      id = R.id.g5;
      ConstraintLayout clAli = ViewBindings.findChildViewById(rootView, id);
      if (clAli == null) {
        break missingId;
      }

      id = R.id.gb;
      ConstraintLayout clCpay = ViewBindings.findChildViewById(rootView, id);
      if (clCpay == null) {
        break missingId;
      }

      id = R.id.gn;
      ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.gx;
      ConstraintLayout clWx = ViewBindings.findChildViewById(rootView, id);
      if (clWx == null) {
        break missingId;
      }

      id = R.id.no;
      ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_check_cpay;
      ImageView ivCheckCpay = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckCpay == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.sm;
      ImageView ivWeixin = ViewBindings.findChildViewById(rootView, id);
      if (ivWeixin == null) {
        break missingId;
      }

      id = R.id.tv_cost_tips;
      TextView tvCostTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCostTips == null) {
        break missingId;
      }

      id = R.id.ae0;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      // The cast is unchecked: a root of another class passes every lookup and then throws
      // ClassCastException here, not the missing-view exception.
      return new DialogChoicePayBinding((ConstraintLayout) rootView, clAli, clCpay, clMore, clWx,
          ivAlipay, ivCheckCpay, ivReduce, ivWeixin, tvCostTips, tvPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
