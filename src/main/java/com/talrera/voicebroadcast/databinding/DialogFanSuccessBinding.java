package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.leeyee.cwbl.R;
import com.talrera.view.ViewPagerFixed;

/**
 * View binding for layout dialog_fan_success: the ConstraintLayout root and 5 views looked up by
 * id. Every field is non-null, because bind throws rather than build an instance with a view
 * missing.
 */
public final class DialogFanSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFan;

  @NonNull
  public final ImageView rivImg;

  @NonNull
  public final RecyclerView rvFan;

  @NonNull
  public final TextView tvFanCount;

  @NonNull
  public final ViewPagerFixed vp;

  private DialogFanSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFan, @NonNull ImageView rivImg, @NonNull RecyclerView rvFan,
      @NonNull TextView tvFanCount, @NonNull ViewPagerFixed vp) {
    this.rootView = rootView;
    this.clFan = clFan;
    this.rivImg = rivImg;
    this.rvFan = rvFan;
    this.tvFanCount = tvFanCount;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFanSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFanSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is the next step.
    View root = inflater.inflate(R.layout.dialog_fan_success, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFanSuccessBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    missingId: {
      id = R.id.cl_fan;
      ConstraintLayout clFan = ViewBindings.findChildViewById(rootView, id);
      if (clFan == null) {
        break missingId;
      }

      id = R.id.riv_img;
      ImageView rivImg = ViewBindings.findChildViewById(rootView, id);
      if (rivImg == null) {
        break missingId;
      }

      id = R.id.rv_fan;
      RecyclerView rvFan = ViewBindings.findChildViewById(rootView, id);
      if (rvFan == null) {
        break missingId;
      }

      id = R.id.tv_fan_count;
      TextView tvFanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFanCount == null) {
        break missingId;
      }

      id = R.id.akd;
      ViewPagerFixed vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new DialogFanSuccessBinding((ConstraintLayout) rootView, clFan, rivImg, rvFan,
          tvFanCount, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
