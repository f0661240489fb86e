/*
 * Binds the nine required views of the layout R.layout.dw, among them a ViewPager, a
 * MagicIndicator and a nested ConstraintLayout, to public final fields. The inflate methods create
 * the layout and then hand its root to bind. bind searches for each child under that root in
 * declaration order. It returns a binding only when all nine are present; otherwise it throws a
 * NullPointerException that names the first id it could not find. Since the constructor is private
 * and is called only from bind, every field of an existing binding refers to a view that was
 * found.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.leeyee.cwbl.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogDollsDetailFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ConstraintLayout clDetail;

  /**
   * Stored only as a plain View, so any view type carrying R.id.h4 is accepted; callers that need
   * anything beyond View methods have to cast.
   */
  @NonNull
  public final View close;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final Space space1;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvGuaranteeTip;

  @NonNull
  public final ViewPager vpDolls;

  private DialogDollsDetailFullBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull ConstraintLayout clDetail, @NonNull View close, @NonNull MagicIndicator indicator,
      @NonNull ImageView ivDetail, @NonNull Space space1, @NonNull TextView tvDollName,
      @NonNull TextView tvGuaranteeTip, @NonNull ViewPager vpDolls) {
    this.rootView = rootView;
    this.base = base;
    this.clDetail = clDetail;
    this.close = close;
    this.indicator = indicator;
    this.ivDetail = ivDetail;
    this.space1 = space1;
    this.tvDollName = tvDollName;
    this.tvGuaranteeTip = tvGuaranteeTip;
    this.vpDolls = vpDolls;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDollsDetailFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDollsDetailFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, so that the parent only supplies layout params; if
    // attachToParent is true, the next line adds the view, and parent must not be null.
    View root = inflater.inflate(R.layout.dw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDollsDetailFullBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before its lookup, so at the throw below id names the first view that
    // came back null. For example, a layout without R.id.mv stops at the indicator, and the image,
    // space, two text views and pager are never looked up.
    missingId: {
      id = R.id.co;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.gc;
      // This nested ConstraintLayout is found by id like any other child, so the views inside it
      // are also reached through the search under rootView.
      ConstraintLayout clDetail = ViewBindings.findChildViewById(rootView, id);
      if (clDetail == null) {
        break missingId;
      }

      id = R.id.h4;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.mv;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.p0;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.a4q;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.ab1;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.ace;
      TextView tvGuaranteeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuaranteeTip == null) {
        break missingId;
      }

      id = R.id.akf;
      ViewPager vpDolls = ViewBindings.findChildViewById(rootView, id);
      if (vpDolls == null) {
        break missingId;
      }

      // The cast needs the root of R.layout.dw to be a ConstraintLayout; a root of another type
      // fails here with a ClassCastException after all the lookups have passed.
      return new DialogDollsDetailFullBinding((ConstraintLayout) rootView, base, clDetail, close,
          indicator, ivDetail, space1, tvDollName, tvGuaranteeTip, vpDolls);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
