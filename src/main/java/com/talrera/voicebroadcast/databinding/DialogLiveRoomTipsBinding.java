/*
 * Binds the inflated dialog_live_room_tips layout to typed references for its FrameLayout root and
 * its two id-tagged children. Inflate builds the tree and passes it to bind, which throws if
 * either child is absent.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.leeyee.cwbl.R;

/**
 * Binding for layout dialog_live_room_tips (the room's tip picture; the click area confirms).
 */
public final class DialogLiveRoomTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView base;

  /**
   * Typed as plain View, so any view class under the id v_click satisfies the lookup.
   */
  @NonNull
  public final View vClick;

  private DialogLiveRoomTipsBinding(@NonNull FrameLayout rootView, @NonNull ImageView base,
      @NonNull View vClick) {
    this.rootView = rootView;
    this.base = base;
    this.vClick = vClick;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveRoomTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root gets no layout params until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRoomTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_room_tips, parent, false);
    // parent must be non-null here; inflate was told not to attach, so this is the only attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRoomTipsBinding bind(@NonNull View rootView) {
    int id;
    // If base is present but v_click is absent, id still holds R.id.v_click and the message ends
    // with id/v_click.
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) break missingId;
      id = R.id.v_click;
      View vClick = ViewBindings.findChildViewById(rootView, id);
      if (vClick == null) break missingId;
      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new DialogLiveRoomTipsBinding((FrameLayout) rootView, base, vClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
