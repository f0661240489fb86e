/*
 * Wraps the inflated dialog_live_room_prompt layout and holds typed references to its seven
 * id-tagged children. Either inflate overload builds the view tree and hands it to bind, and bind
 * can also be called on a tree inflated elsewhere. Bind looks the children up in a fixed order and
 * stops at the first absent one, so an instance exists only when all seven were found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.leeyee.cwbl.R;
import com.talrera.view.ComposeTextView;
import com.talrera.view.ShapeText;

/**
 * Binding for layout dialog_live_room_prompt (the compliance prompt before the first game).
 */
public final class DialogLiveRoomPromptBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to LinearLayout; getRoot hands it back so the whole
   * tree can be attached or shown.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ComposeTextView ctvCoin;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final ShapeText stStart;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private DialogLiveRoomPromptBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvName, @NonNull ComposeTextView ctvCoin, @NonNull TextView tvTips,
      @NonNull ImageView ivCheck, @NonNull TextView tvLink, @NonNull ShapeText stStart) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvName = tvName;
    this.ctvCoin = ctvCoin;
    this.tvTips = tvTips;
    this.ivCheck = ivCheck;
    this.tvLink = tvLink;
    this.stStart = stStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveRoomPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params, so its own layout_ size attributes take
    // effect only once it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRoomPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so addView below is the only attach and runs at
    // most once.
    View root = inflater.inflate(R.layout.dialog_live_room_prompt, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRoomPromptBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on failure it names the view that was absent.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) break missingId;
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) break missingId;
      id = R.id.ctv_coin;
      ComposeTextView ctvCoin = ViewBindings.findChildViewById(rootView, id);
      if (ctvCoin == null) break missingId;
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) break missingId;
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) break missingId;
      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) break missingId;
      id = R.id.st_start;
      ShapeText stStart = ViewBindings.findChildViewById(rootView, id);
      if (stStart == null) break missingId;
      // Throws ClassCastException if the layout root is not a LinearLayout, for example when bind
      // gets a view from another layout.
      return new DialogLiveRoomPromptBinding((LinearLayout) rootView, ivImage, tvName, ctvCoin,
          tvTips, ivCheck, tvLink, stStart);
    }
    // Example: if tv_tips is absent, the first three lookups succeed, id is left at R.id.tv_tips,
    // and the message ends with id/tv_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
