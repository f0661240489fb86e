/*
 * Holds the dialog_zzshang_award_details layout's root and nine typed child views, among them a
 * RecyclerView, two ShapeText widgets and a nested ConstraintLayout. inflate builds the view tree
 * and hands its root to bind. bind looks up each child by id in a fixed order and throws at the
 * first one that is absent, so every instance it builds has all its fields filled and they never
 * change afterwards.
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
import com.talrera.view.ShapeText;

/**
 * View binding for layout dialog_zzshang_award_details: the ConstraintLayout root and 9 views
 * looked up by id. Every field is non-null, because bind throws rather than build an instance with
 * a view missing.
 */
public final class DialogZzshangAwardDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found inside the root, a separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout consButton;

  @NonNull
  public final ImageView ivBaojia;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only the view reference is kept; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ShapeText stButtom;

  @NonNull
  public final ShapeText svChooseTime;

  @NonNull
  public final ImageView textBg;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountDown;

  private DialogZzshangAwardDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consButton, @NonNull ImageView ivBaojia, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvList, @NonNull ShapeText stButtom, @NonNull ShapeText svChooseTime,
      @NonNull ImageView textBg, @NonNull TextView tvCount, @NonNull TextView tvCountDown) {
    this.rootView = rootView;
    this.consButton = consButton;
    this.ivBaojia = ivBaojia;
    this.ivClose = ivClose;
    this.rvList = rvList;
    this.stButtom = stButtom;
    this.svChooseTime = svChooseTime;
    this.textBg = textBg;
    this.tvCount = tvCount;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZzshangAwardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root stays
    // detached until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZzshangAwardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is the next step.
    View root = inflater.inflate(R.layout.dialog_zzshang_award_details, parent, false);
    // Attaching is done by hand so that bind receives the layout's root; inflating with attach set
    // to true would return the parent instead.
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    // If a child is missing, bind throws after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogZzshangAwardDetailsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    missingId: {
      id = R.id.cons_button;
      ConstraintLayout consButton = ViewBindings.findChildViewById(rootView, id);
      if (consButton == null) {
        break missingId;
      }

      id = R.id.iv_baojia;
      ImageView ivBaojia = ViewBindings.findChildViewById(rootView, id);
      if (ivBaojia == null) {
        break missingId;
      }

      // ivClose and rvList below are looked up by ids whose names differ from their field names,
      // so search the layout by these ids.
      id = R.id.om;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.a2m;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.st_buttom;
      ShapeText stButtom = ViewBindings.findChildViewById(rootView, id);
      if (stButtom == null) {
        break missingId;
      }

      id = R.id.sv_choose_time;
      ShapeText svChooseTime = ViewBindings.findChildViewById(rootView, id);
      if (svChooseTime == null) {
        break missingId;
      }

      // findChildViewById casts to the declared local type, so if the layout changes this view's
      // class the failure is a ClassCastException here, not the missing-view exception.
      id = R.id.text_bg;
      ImageView textBg = ViewBindings.findChildViewById(rootView, id);
      if (textBg == null) {
        break missingId;
      }

      id = R.id.aa3;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several share a type, so a swap
      // would still compile and bind the wrong view.
      return new DialogZzshangAwardDetailsBinding((ConstraintLayout) rootView, consButton, ivBaojia,
          ivClose, rvList, stButtom, svChooseTime, textBg, tvCount, tvCountDown);
    }
    // Example: if svChooseTime is absent, id holds R.id.sv_choose_time and the message reports
    // that name; the three later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
