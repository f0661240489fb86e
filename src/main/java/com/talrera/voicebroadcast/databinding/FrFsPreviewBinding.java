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
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for layout fr_fs_preview: the ConstraintLayout root (also bound as clRoot) and 5
 * views looked up by id. Every field is non-null, because bind throws rather than build an
 * instance with a view missing.
 */
public final class FrFsPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civImg;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivLack;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvShang;

  private FrFsPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView civImg,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivLack, @NonNull TextView tvContent,
      @NonNull TextView tvDollName, @NonNull TextView tvShang) {
    this.rootView = rootView;
    this.civImg = civImg;
    this.clRoot = clRoot;
    this.ivLack = ivLack;
    this.tvContent = tvContent;
    this.tvDollName = tvDollName;
    this.tvShang = tvShang;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrFsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrFsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is the next step.
    View root = inflater.inflate(R.layout.fr_fs_preview, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrFsPreviewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    missingId: {
      id = R.id.civ_img;
      CircleImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      // clRoot is the root itself, so it is cast rather than looked up.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_lack;
      ImageView ivLack = ViewBindings.findChildViewById(rootView, id);
      if (ivLack == null) {
        break missingId;
      }

      id = R.id.a_x;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.ab1;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_shang;
      TextView tvShang = ViewBindings.findChildViewById(rootView, id);
      if (tvShang == null) {
        break missingId;
      }

      return new FrFsPreviewBinding((ConstraintLayout) rootView, civImg, clRoot, ivLack, tvContent,
          tvDollName, tvShang);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
