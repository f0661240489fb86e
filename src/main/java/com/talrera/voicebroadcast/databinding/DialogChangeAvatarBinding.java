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
import com.talrera.view.ShapeText;

/**
 * View binding for layout dialog_change_avatar: the ConstraintLayout root and 3 views looked up by
 * id. Every field is non-null, because bind throws rather than build an instance with a view
 * missing.
 */
public final class DialogChangeAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bnCancel;

  @NonNull
  public final ShapeText stTiktok;

  @NonNull
  public final TextView tvWx;

  private DialogChangeAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bnCancel,
      @NonNull ShapeText stTiktok, @NonNull TextView tvWx) {
    this.rootView = rootView;
    this.bnCancel = bnCancel;
    this.stTiktok = stTiktok;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is the next step.
    View root = inflater.inflate(R.layout.dialog_change_avatar, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeAvatarBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    missingId: {
      id = R.id.bn_cancel;
      TextView bnCancel = ViewBindings.findChildViewById(rootView, id);
      if (bnCancel == null) {
        break missingId;
      }

      id = R.id.st_tiktok;
      ShapeText stTiktok = ViewBindings.findChildViewById(rootView, id);
      if (stTiktok == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      return new DialogChangeAvatarBinding((ConstraintLayout) rootView, bnCancel, stTiktok, tvWx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
