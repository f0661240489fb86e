/*
 * Binds the df layout's two children, a LottieAnimationView and a ShapeText, to final fields under
 * a ConstraintLayout root. inflate creates the layout and passes the root to bind, which looks up
 * bl then a5d and builds the binding only when both exist.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.leeyee.cwbl.R;
import com.talrera.view.ShapeText;

public final class DialogBajiQueryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView aeUfo;

  @NonNull
  public final ShapeText stButton;

  private DialogBajiQueryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView aeUfo, @NonNull ShapeText stButton) {
    this.rootView = rootView;
    this.aeUfo = aeUfo;
    this.stButton = stButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBajiQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBajiQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the layout's own root view; attaching, when
    // requested, is done next by addView.
    View root = inflater.inflate(R.layout.df, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBajiQueryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    missingId: {
      id = R.id.bl;
      LottieAnimationView aeUfo = ViewBindings.findChildViewById(rootView, id);
      if (aeUfo == null) {
        break missingId;
      }

      id = R.id.a5d;
      ShapeText stButton = ViewBindings.findChildViewById(rootView, id);
      if (stButton == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast to ConstraintLayout assumes the layout's root type and
      // would throw ClassCastException for any other.
      return new DialogBajiQueryBinding((ConstraintLayout) rootView, aeUfo, stButton);
    }
    // With bl missing, id is bl and a5d is never searched; with only a5d missing, id is a5d.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
