/*
 * Builds a typed holder for the ac_jackpot_list layout. The one-argument inflate delegates to the
 * three-argument inflate, which inflates the layout and passes its root to bind. bind looks up
 * seven child views by id in a fixed order. Only when all of them are found does it cast the root
 * to ConstraintLayout and hand everything to the private constructor. A failed lookup ends the
 * search and becomes a NullPointerException naming the missing resource. Instances hold only final
 * references, so a binding stays tied to the view tree it was built from.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.leeyee.cwbl.R;
import com.talrera.view.AutoToolbar;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for layout ac_jackpot_list: the ConstraintLayout root and 7 views looked up by id.
 * Every field is non-null, because bind throws rather than build an instance with a view missing.
 */
public final class AcJackpotListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView cvWawaIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvCoinOne;

  @NonNull
  public final TextView tvShangDesc;

  @NonNull
  public final TextView tvShangName;

  /**
   * Private so that bind is the only way in; every argument it receives has already passed its
   * null check.
   */
  private AcJackpotListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView cvWawaIcon, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull AutoToolbar toolbar,
      @NonNull TextView tvCoinOne, @NonNull TextView tvShangDesc, @NonNull TextView tvShangName) {
    this.rootView = rootView;
    this.cvWawaIcon = cvWawaIcon;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
    this.toolbar = toolbar;
    this.tvCoinOne = tvCoinOne;
    this.tvShangDesc = tvShangDesc;
    this.tvShangName = tvShangName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcJackpotListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_* attributes on the layout's root element are not turned into
    // layout params, so whatever container later adds the view supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcJackpotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is the next step.
    View root = inflater.inflate(R.layout.ac_jackpot_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcJackpotListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    // A break leaves the block before the return, so lookups stop at the first missing view. If
    // swipe_layout is absent, id stays R.id.swipe_layout, the message names it, and the toolbar
    // and the three text views are never searched.
    missingId: {
      id = R.id.cv_wawa_icon;
      CircleImageView cvWawaIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvWawaIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.a8o;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_coin_one;
      TextView tvCoinOne = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinOne == null) {
        break missingId;
      }

      id = R.id.tv_shang_desc;
      TextView tvShangDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShangDesc == null) {
        break missingId;
      }

      id = R.id.tv_shang_name;
      TextView tvShangName = ViewBindings.findChildViewById(rootView, id);
      if (tvShangName == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. A different root fails
      // here with ClassCastException, and only after all seven lookups have succeeded.
      return new AcJackpotListBinding((ConstraintLayout) rootView, cvWawaIcon, recyclerView,
          swipeLayout, toolbar, tvCoinOne, tvShangDesc, tvShangName);
    }
    // getResourceName gives the package:type/entry form of id, which makes the message readable
    // where the raw int would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
