/*
 * Binds six child views of the dc layout, three TextViews, an ImageView and two plain Views, to
 * final fields under a ConstraintLayout root. inflate builds the layout and defers to bind, which
 * checks the ids co, om, w7, agd, age and ajh in that order. It constructs the binding only after
 * all six are found, and getRoot then returns the same root view bind received.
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

public final class DialogAnchorCloseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View base;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTimer2;

  @NonNull
  public final View vTime;

  private DialogAnchorCloseBinding(@NonNull ConstraintLayout rootView, @NonNull View base,
      @NonNull ImageView ivClose, @NonNull TextView message, @NonNull TextView tvTimer,
      @NonNull TextView tvTimer2, @NonNull View vTime) {
    this.rootView = rootView;
    this.base = base;
    this.ivClose = ivClose;
    this.message = message;
    this.tvTimer = tvTimer;
    this.tvTimer2 = tvTimer2;
    this.vTime = vTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnchorCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root parameters from the XML have no container to resolve
    // against, and the result is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnchorCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnchorCloseBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    missingId: {
      id = R.id.co;
      View base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.om;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.w7;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.agd;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.age;
      TextView tvTimer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer2 == null) {
        break missingId;
      }

      id = R.id.ajh;
      View vTime = ViewBindings.findChildViewById(rootView, id);
      if (vTime == null) {
        break missingId;
      }

      // tvTimer and tvTimer2 come from distinct lookups (agd and age). The constructor assigns by
      // position, so swapping them here would silently swap the two fields.
      return new DialogAnchorCloseBinding((ConstraintLayout) rootView, base, ivClose, message,
          tvTimer, tvTimer2, vTime);
    }
    // getResourceName turns the int id into its full name of the form package:id/entry. A missing
    // ajh therefore yields a message ending in id/ajh, after the five earlier views were all
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
