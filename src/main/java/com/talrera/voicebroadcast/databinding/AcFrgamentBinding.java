package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.leeyee.cwbl.R;

/**
 * View binding for layout ah: the ConstraintLayout root and 5 views looked up by id. Every field
 * is non-null, because bind throws rather than build an instance with a view missing.
 */
public final class AcFrgamentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consDailyRechargeFloat;

  @NonNull
  public final FrameLayout frContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvBi;

  @NonNull
  public final TextView tvTime;

  private AcFrgamentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consDailyRechargeFloat, @NonNull FrameLayout frContainer,
      @NonNull ImageView ivIcon, @NonNull TextView tvBi, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.consDailyRechargeFloat = consDailyRechargeFloat;
    this.frContainer = frContainer;
    this.ivIcon = ivIcon;
    this.tvBi = tvBi;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcFrgamentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcFrgamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is the next step.
    View root = inflater.inflate(R.layout.ah, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcFrgamentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    missingId: {
      id = R.id.h_;
      ConstraintLayout consDailyRechargeFloat = ViewBindings.findChildViewById(rootView, id);
      if (consDailyRechargeFloat == null) {
        break missingId;
      }

      id = R.id.lc;
      FrameLayout frContainer = ViewBindings.findChildViewById(rootView, id);
      if (frContainer == null) {
        break missingId;
      }

      id = R.id.q4;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.a9z;
      TextView tvBi = ViewBindings.findChildViewById(rootView, id);
      if (tvBi == null) {
        break missingId;
      }

      id = R.id.aga;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new AcFrgamentBinding((ConstraintLayout) rootView, consDailyRechargeFloat, frContainer,
          ivIcon, tvBi, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
