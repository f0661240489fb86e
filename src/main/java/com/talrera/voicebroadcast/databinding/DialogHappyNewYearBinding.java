package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.leeyee.cwbl.R;

/**
 * View binding for layout dialog_happy_new_year: the ConstraintLayout root and 1 views looked up
 * by id. Every field is non-null, because bind throws rather than build an instance with a view
 * missing.
 */
public final class DialogHappyNewYearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNewYear;

  private DialogHappyNewYearBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNewYear) {
    this.rootView = rootView;
    this.ivNewYear = ivNewYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHappyNewYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHappyNewYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is the next step.
    View root = inflater.inflate(R.layout.dialog_happy_new_year, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHappyNewYearBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    missingId: {
      id = R.id.iv_new_year;
      ImageView ivNewYear = ViewBindings.findChildViewById(rootView, id);
      if (ivNewYear == null) {
        break missingId;
      }

      return new DialogHappyNewYearBinding((ConstraintLayout) rootView, ivNewYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
