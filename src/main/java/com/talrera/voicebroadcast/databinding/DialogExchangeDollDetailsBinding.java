/*
 * Gives typed access to the six required views of the layout R.layout.dy: two images, a
 * RecyclerView and three text views. The inflate methods create that layout and then call bind on
 * its root. bind looks up each child under the root in a fixed order and creates the binding only
 * if all of them exist. The first child it cannot find stops the lookup, and bind throws a
 * NullPointerException carrying that child's resource name.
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

public final class DialogExchangeDollDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * This constructor is private and is called only from bind after every lookup has returned a
   * view, so none of the public fields is ever null.
   */
  private DialogExchangeDollDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView base, @NonNull ImageView close, @NonNull RecyclerView rvData,
      @NonNull TextView tvScore, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.close = close;
    this.rvData = rvData;
    this.tvScore = tvScore;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExchangeDollDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeDollDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so parent only provides layout params; with
    // attachToParent set to true, the next line adds it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.dy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeDollDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Since id is updated before each lookup, a break leaves it set to the missing view; for
    // example, without R.id.af5 the search stops at tvScore, and the subtitle and title are never
    // looked up.
    missingId: {
      id = R.id.co;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.h4;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.a2b;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.af5;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.ag0;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.agj;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogExchangeDollDetailsBinding((ConstraintLayout) rootView, base, close, rvData,
          tvScore, tvSubTitle, tvTitle);
    }
    // getResourceName converts the numeric id into its full resource name, so the exception
    // message shows a readable id in place of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
