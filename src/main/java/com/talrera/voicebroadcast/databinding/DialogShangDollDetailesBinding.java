/*
 * Binds the inflated dialog_shang_doll_detailes layout to typed fields for its ConstraintLayout
 * root and six children, among them a ComposeTextView and a RecyclerView. Inflate builds the tree
 * unattached, adds it to the parent only on request, and passes it to bind. Bind checks the
 * children in field order and throws on the first absent one. The binding holds references only;
 * nothing here sets an adapter, text or image on them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.leeyee.cwbl.R;
import com.talrera.view.ComposeTextView;

/**
 * View binding for layout dialog_shang_doll_detailes: the ConstraintLayout root and 6 views looked
 * up by id. Every field is non-null, because bind throws rather than build an instance with a view
 * missing.
 */
public final class DialogShangDollDetailesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeTextView ctShangType;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivShangIcon;

  /**
   * Bound as found, with no adapter or layout manager set here; a RecyclerView needs both before
   * it can display items.
   */
  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  /**
   * Private; only bind calls it, once all six lookups succeeded.
   */
  private DialogShangDollDetailesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeTextView ctShangType, @NonNull ImageView ivImage,
      @NonNull ImageView ivShangIcon, @NonNull RecyclerView rvImage, @NonNull TextView tvName,
      @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.ctShangType = ctShangType;
    this.ivImage = ivImage;
    this.ivShangIcon = ivShangIcon;
    this.rvImage = rvImage;
    this.tvName = tvName;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShangDollDetailesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShangDollDetailesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is the next step.
    View root = inflater.inflate(R.layout.dialog_shang_doll_detailes, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShangDollDetailesBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    missingId: {
      id = R.id.ct_shang_type;
      ComposeTextView ctShangType = ViewBindings.findChildViewById(rootView, id);
      if (ctShangType == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_shang_icon;
      ImageView ivShangIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShangIcon == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      // tvName uses R.id.adi and tvScore uses R.id.af5; DialogPostageChargeSuccessBinding also
      // binds its tvName to adi.
      id = R.id.adi;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.af5;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogShangDollDetailesBinding((ConstraintLayout) rootView, ctShangType, ivImage,
          ivShangIcon, rvImage, tvName, tvScore);
    }
    // Example: if rv_image is absent, ctShangType, ivImage and ivShangIcon are found, id stays
    // R.id.rv_image, and the message ends with id/rv_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
