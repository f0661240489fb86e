/*
 * Binds the de layout's views, a TextView, two ImageViews, a RecyclerView and a plain View, to
 * final fields, and exposes the root again as contentFrame. inflate builds the layout and hands
 * its root to bind. bind checks co, dd, de, h4 and a2r in order and throws on the first absent id.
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

public final class DialogBackHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View base;

  @NonNull
  public final TextView bnCommit;

  @NonNull
  public final ImageView bnCommitBg;

  @NonNull
  public final ImageView close;

  /**
   * This is the same object as the root. bind fills it without a search, so it can never be the
   * cause of a missing-view error.
   */
  @NonNull
  public final ConstraintLayout contentFrame;

  @NonNull
  public final RecyclerView rvReason;

  private DialogBackHomeBinding(@NonNull ConstraintLayout rootView, @NonNull View base,
      @NonNull TextView bnCommit, @NonNull ImageView bnCommitBg, @NonNull ImageView close,
      @NonNull ConstraintLayout contentFrame, @NonNull RecyclerView rvReason) {
    this.rootView = rootView;
    this.base = base;
    this.bnCommit = bnCommit;
    this.bnCommitBg = bnCommitBg;
    this.close = close;
    this.contentFrame = contentFrame;
    this.rvReason = rvReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the view comes back detached, and the caller
    // places getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it provide layout parameters, while attaching, if asked,
    // happens afterwards through addView.
    View root = inflater.inflate(R.layout.de, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackHomeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    missingId: {
      id = R.id.co;
      View base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.dd;
      TextView bnCommit = ViewBindings.findChildViewById(rootView, id);
      if (bnCommit == null) {
        break missingId;
      }

      id = R.id.de;
      ImageView bnCommitBg = ViewBindings.findChildViewById(rootView, id);
      if (bnCommitBg == null) {
        break missingId;
      }

      id = R.id.h4;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Taken from the root by cast, so id still holds h4 until the next lookup sets a2r.
      ConstraintLayout contentFrame = (ConstraintLayout) rootView;

      id = R.id.a2r;
      RecyclerView rvReason = ViewBindings.findChildViewById(rootView, id);
      if (rvReason == null) {
        break missingId;
      }

      return new DialogBackHomeBinding((ConstraintLayout) rootView, base, bnCommit, bnCommitBg,
          close, contentFrame, rvReason);
    }
    // For example, with dd missing, id is dd and the message names it, while de, h4 and a2r are
    // not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
