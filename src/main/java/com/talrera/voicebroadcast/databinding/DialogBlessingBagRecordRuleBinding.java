/*
 * Binds the dh layout's views, an ImageView, two nested ConstraintLayouts, a MagicIndicator, a
 * ShapeText and a ViewPager, to final fields under a ConstraintLayout root. inflate builds the
 * layout and passes the root to bind, which looks up h4, constraintLayout, constraintLayout2, mv,
 * aia and akd in that order. Only when all six are found does it construct the binding; otherwise
 * it throws at the first gap, naming that id.
 */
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
import androidx.viewpager.widget.ViewPager;

import com.leeyee.cwbl.R;
import com.talrera.view.ShapeText;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogBlessingBagRecordRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * Assigned from a generic lookup. If the view under mv is not a MagicIndicator, the assignment
   * in bind fails with ClassCastException rather than returning null.
   */
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ShapeText vBase;

  @NonNull
  public final ViewPager vp;

  private DialogBlessingBagRecordRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout2, @NonNull MagicIndicator indicator,
      @NonNull ShapeText vBase, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.close = close;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.indicator = indicator;
    this.vBase = vBase;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlessingBagRecordRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout's root parameters are not applied against any container
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlessingBagRecordRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below by addView rather than by the inflater, so root stays the layout's
    // own root.
    View root = inflater.inflate(R.layout.dh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlessingBagRecordRuleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    missingId: {
      id = R.id.h4;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.mv;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.aia;
      ShapeText vBase = ViewBindings.findChildViewById(rootView, id);
      if (vBase == null) {
        break missingId;
      }

      id = R.id.akd;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Fields are assigned by position, so this order must match the constructor's parameter
      // list.
      return new DialogBlessingBagRecordRuleBinding((ConstraintLayout) rootView, close,
          constraintLayout, constraintLayout2, indicator, vBase, vp);
    }
    // For example, with mv absent, id holds mv after h4 and both layouts were found, and aia and
    // akd are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
