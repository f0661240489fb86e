/*
 * Gives typed access to the views of the fr_shang_record_child layout. inflate creates the tree
 * from the layout and may attach it to a parent before handing the root to bind. bind resolves
 * eight child ids in a fixed order and builds the binding only when every one is present;
 * otherwise it throws with the resource name of the first id that was missing. The returned
 * instance keeps no state beyond the views it was built with.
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
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for layout fr_shang_record_child: the ConstraintLayout root and 8 views looked up
 * by id. Every field is non-null, because bind throws rather than build an instance with a view
 * missing.
 */
public final class FrShangRecordChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView cvWawaIcon;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvShangDesc;

  @NonNull
  public final TextView tvShangName;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  /**
   * Private, so an instance can only come from bind, which guarantees that every view passed here
   * was actually found.
   */
  private FrShangRecordChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView cvWawaIcon, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvShangDesc,
      @NonNull TextView tvShangName, @NonNull View viewLeft, @NonNull View viewRight) {
    this.rootView = rootView;
    this.cvWawaIcon = cvWawaIcon;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.recyclerView = recyclerView;
    this.tvShangDesc = tvShangDesc;
    this.tvShangName = tvShangName;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrShangRecordChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without layout params derived from a container.
    // Passing false is required here, because there is nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrShangRecordChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is the next step.
    View root = inflater.inflate(R.layout.fr_shang_record_child, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrShangRecordChildBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    // Each missing view breaks to the single error path after the block, so the error handling is
    // not repeated eight times.
    missingId: {
      id = R.id.cv_wawa_icon;
      // A view with this id but of another class fails with ClassCastException at this assignment,
      // not with the missing-view error.
      CircleImageView cvWawaIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvWawaIcon == null) {
        break missingId;
      }

      // ivLeft and ivRight are found by the ids qf and rl, not by ids that follow their field
      // names. A layout edit to those ids must be matched here.
      id = R.id.qf;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.rl;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // Here the list is looked up by recycler_view, while the jackpot preview binding uses
      // recycler_view2. The two layouts' ids are not interchangeable.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout. With another root
      // type this throws even when all eight children exist.
      return new FrShangRecordChildBinding((ConstraintLayout) rootView, cvWawaIcon, ivLeft, ivRight,
          recyclerView, tvShangDesc, tvShangName, viewLeft, viewRight);
    }
    // id still holds the id of the lookup that failed, so the resource name names the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null is what makes the @NonNull fields hold.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
