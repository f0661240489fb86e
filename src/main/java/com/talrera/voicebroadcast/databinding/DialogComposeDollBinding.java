/*
 * Gives typed access to the seven child views of the dialog_compose_doll layout, among them a
 * RecyclerView, a ProgressBar and a CircleImageView. Inflation and binding are separate steps.
 * inflate only builds the tree and optionally attaches it; bind then resolves each id below the
 * root in order and fails on the first one absent. The binding's fields are final and set once by
 * the constructor.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.leeyee.cwbl.R;
import com.talrera.view.ComposeTextView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for layout dialog_compose_doll: the ConstraintLayout root and 7 views looked up by
 * id. Every field is non-null, because bind throws rather than build an instance with a view
 * missing.
 */
public final class DialogComposeDollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civImg;

  @NonNull
  public final ComposeTextView ctvProgress;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so bind is the only way to build one, and each argument has already passed its null
   * check.
   */
  private DialogComposeDollBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civImg, @NonNull ComposeTextView ctvProgress,
      @NonNull ProgressBar progressbar, @NonNull RecyclerView rvList, @NonNull TextView tvButton,
      @NonNull TextView tvDollName, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.civImg = civImg;
    this.ctvProgress = ctvProgress;
    this.progressbar = progressbar;
    this.rvList = rvList;
    this.tvButton = tvButton;
    this.tvDollName = tvDollName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComposeDollBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached tree; the caller must put getRoot into a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComposeDollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is the next step.
    View root = inflater.inflate(R.layout.dialog_compose_doll, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComposeDollBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    // One labeled block serves as the single break target for all seven checks, each leading to
    // the one throw below.
    missingId: {
      id = R.id.civ_img;
      CircleImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.ctv_progress;
      // The local's declared type sets the cast result of findChildViewById. A view of another
      // class under ctv_progress gives ClassCastException at this line rather than the
      // missing-view message.
      ComposeTextView ctvProgress = ViewBindings.findChildViewById(rootView, id);
      if (ctvProgress == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // The field is rvList but the id is a2m, so a miss here reports the a2m entry name, not
      // rvList.
      id = R.id.a2m;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.ab1;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The cast of rootView is not checked
      // and throws ClassCastException if the root is another view type.
      return new DialogComposeDollBinding((ConstraintLayout) rootView, civImg, ctvProgress,
          progressbar, rvList, tvButton, tvDollName, tvTip);
    }
    // Turns the int id back into its package:type/entry name so the error says which view is
    // missing. An id unknown to these resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
