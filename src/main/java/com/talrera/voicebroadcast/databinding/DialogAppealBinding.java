/*
 * Binds the dd layout's views to final fields, including the root itself exposed a second time as
 * contentFrame. inflate inflates the layout and passes its root to bind. bind looks up co, dd, kb,
 * om, sb and a2r in that order, stopping at the first missing one and reporting it by resource
 * name. A successful bind yields a binding whose rootView and contentFrame are the same object.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.leeyee.cwbl.R;

public final class DialogAppealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View base;

  @NonNull
  public final TextView bnCommit;

  /**
   * This is not a child lookup: bind assigns the root view here, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout contentFrame;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RecyclerView rvReason;

  private DialogAppealBinding(@NonNull ConstraintLayout rootView, @NonNull View base,
      @NonNull TextView bnCommit, @NonNull ConstraintLayout contentFrame,
      @NonNull EditText etReason, @NonNull ImageView ivClose, @NonNull ImageView ivTitle,
      @NonNull RecyclerView rvReason) {
    this.rootView = rootView;
    this.base = base;
    this.bnCommit = bnCommit;
    this.contentFrame = contentFrame;
    this.etReason = etReason;
    this.ivClose = ivClose;
    this.ivTitle = ivTitle;
    this.rvReason = rvReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so the returned view is the layout's root; the
    // parent, if given, still shapes its layout parameters.
    View root = inflater.inflate(R.layout.dd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppealBinding bind(@NonNull View rootView) {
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

      // There is no findChildViewById here, because the content frame is the root itself and a
      // search among its children would not return it. The cast cannot produce a missing-id error.
      ConstraintLayout contentFrame = (ConstraintLayout) rootView;

      id = R.id.kb;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.om;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sb;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.a2r;
      RecyclerView rvReason = ViewBindings.findChildViewById(rootView, id);
      if (rvReason == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once, already cast, as contentFrame.
      return new DialogAppealBinding((ConstraintLayout) rootView, base, bnCommit, contentFrame,
          etReason, ivClose, ivTitle, rvReason);
    }
    // If, say, sb is absent, id holds sb after co, dd, kb and om were found, and a2r is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
