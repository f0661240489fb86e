/*
 * Binds the seven required child views of the layout R.layout.dv to public final fields. A caller
 * obtains an instance either through inflate, which creates the layout and then binds it, or
 * through bind on a root that already exists. bind searches for each child under the root in the
 * order the fields are declared and returns a new binding only after all seven are found. The
 * first lookup that fails stops the process and raises a NullPointerException naming that view's
 * id.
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
import com.talrera.view.CusImageView;
import com.talrera.view.ShapeView;

public final class DialogDollsChipListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final CusImageView civImg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ImageView titleBg;

  @NonNull
  public final TextView tvChipCount;

  @NonNull
  public final TextView tvDollName;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so no
   * instance ever holds a null view.
   */
  private DialogDollsChipListBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull CusImageView civImg, @NonNull ImageView close, @NonNull RecyclerView rvList,
      @NonNull ImageView titleBg, @NonNull TextView tvChipCount, @NonNull TextView tvDollName) {
    this.rootView = rootView;
    this.base = base;
    this.civImg = civImg;
    this.close = close;
    this.rvList = rvList;
    this.titleBg = titleBg;
    this.tvChipCount = tvChipCount;
    this.tvDollName = tvDollName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDollsChipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDollsChipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets suitable layout params; because attach is false
    // here, the root is added to parent on the next line when attachToParent is true, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.dv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDollsChipListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and goes straight to the throw. For
    // example, if R.id.a2m is absent, id still holds that value when rvList comes back null, and
    // the message names it; the lookups for the title background and the two text views are then
    // never attempted.
    missingId: {
      id = R.id.co;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.g0;
      CusImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.h4;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.a2m;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.a8h;
      ImageView titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.a_l;
      TextView tvChipCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChipCount == null) {
        break missingId;
      }

      id = R.id.ab1;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven children are found, so a root of
      // another type fails here with a ClassCastException, not with the missing-view error.
      return new DialogDollsChipListBinding((ConstraintLayout) rootView, base, civImg, close,
          rvList, titleBg, tvChipCount, tvDollName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
