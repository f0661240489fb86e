/*
 * Gives typed access to the eight child views of the dialog_exit_page_award layout: two
 * ImageViews, a LinearLayout and five TextViews. Callers either inflate the layout, which ends in
 * bind, or call bind on a tree they already have. bind resolves the ids in a fixed order below the
 * root and builds the binding only when all are present. Nothing is shared between instances.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.leeyee.cwbl.R;

/**
 * View binding for layout dialog_exit_page_award: the ConstraintLayout root and 8 views looked up
 * by id. Every field is non-null, because bind throws rather than build an instance with a view
 * missing.
 */
public final class DialogExitPageAwardBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as the ViewBinding root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llReceived;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvGoWawa;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvRechargeTip;

  /**
   * Only bind calls this, after every argument has passed its null check; that check is what backs
   * the NonNull markers.
   */
  private DialogExitPageAwardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ImageView ivBg, @NonNull LinearLayout llReceived, @NonNull TextView tvAgain,
      @NonNull TextView tvCountDown, @NonNull TextView tvGoWawa, @NonNull TextView tvReceive,
      @NonNull TextView tvRechargeTip) {
    this.rootView = rootView;
    this.close = close;
    this.ivBg = ivBg;
    this.llReceived = llReceived;
    this.tvAgain = tvAgain;
    this.tvCountDown = tvCountDown;
    this.tvGoWawa = tvGoWawa;
    this.tvReceive = tvReceive;
    this.tvRechargeTip = tvRechargeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitPageAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from inflation. Its XML size attributes take
    // effect only if a caller supplies a parent through the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitPageAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is the next step.
    View root = inflater.inflate(R.layout.dialog_exit_page_award, parent, false);
    // Adding the root explicitly keeps root as the inflated view; inflating with attachToRoot true
    // would return the parent instead.
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitPageAwardBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    missingId: {
      // The close field comes from id h4 and ivBg from o1, so on a miss the message shows h4 or
      // o1, not the field name.
      id = R.id.h4;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.o1;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_received;
      // Declared as LinearLayout: a view of another class under ll_received throws
      // ClassCastException here, not the missing-view exception.
      LinearLayout llReceived = ViewBindings.findChildViewById(rootView, id);
      if (llReceived == null) {
        break missingId;
      }

      id = R.id.tv_again;
      TextView tvAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvAgain == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_go_wawa;
      TextView tvGoWawa = ViewBindings.findChildViewById(rootView, id);
      if (tvGoWawa == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tv_recharge_tip;
      TextView tvRechargeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTip == null) {
        break missingId;
      }

      // All eight lookups succeeded. The root cast is unchecked and throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new DialogExitPageAwardBinding((ConstraintLayout) rootView, close, ivBg, llReceived,
          tvAgain, tvCountDown, tvGoWawa, tvReceive, tvRechargeTip);
    }
    // Only the first missing id in lookup order is reported; for example, with both tv_again and
    // tv_receive absent, the message names tv_again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
