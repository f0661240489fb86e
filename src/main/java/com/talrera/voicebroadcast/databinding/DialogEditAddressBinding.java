/*
 * Gives typed access to the picker dialog layout R.layout.dx, whose root is a RelativeLayout and
 * not a ConstraintLayout. The inflate methods create that layout and pass it to bind. bind
 * resolves the cancel text, the PickerScrollView, the confirm text and the top RelativeLayout in
 * that order under the root. It returns a binding holding all four, or it throws with the resource
 * name of the first view it could not find.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.leeyee.cwbl.R;
import com.talrera.view.PickerScrollView;

public final class DialogEditAddressBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type, and bind requires that the root it
   * receives really is one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pickerChioceCancel;

  @NonNull
  public final PickerScrollView pickerChioceScrlllview;

  @NonNull
  public final TextView pickerChioceSure;

  @NonNull
  public final RelativeLayout pickerChioceTop;

  private DialogEditAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView pickerChioceCancel, @NonNull PickerScrollView pickerChioceScrlllview,
      @NonNull TextView pickerChioceSure, @NonNull RelativeLayout pickerChioceTop) {
    this.rootView = rootView;
    this.pickerChioceCancel = pickerChioceCancel;
    this.pickerChioceScrlllview = pickerChioceScrlllview;
    this.pickerChioceSure = pickerChioceSure;
    this.pickerChioceTop = pickerChioceTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means parent only shapes the layout params; when
    // attachToParent is true the next line adds the view by hand, and that call needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditAddressBinding bind(@NonNull View rootView) {
    int id;
    // The four ids are tried in sequence, and id is set before each search, so a null result
    // breaks out with id still naming that view; for example, a missing R.id.yi stops the search
    // before the confirm and top views are tried.
    missingId: {
      id = R.id.yh;
      TextView pickerChioceCancel = ViewBindings.findChildViewById(rootView, id);
      if (pickerChioceCancel == null) {
        break missingId;
      }

      id = R.id.yi;
      PickerScrollView pickerChioceScrlllview = ViewBindings.findChildViewById(rootView, id);
      if (pickerChioceScrlllview == null) {
        break missingId;
      }

      id = R.id.yj;
      TextView pickerChioceSure = ViewBindings.findChildViewById(rootView, id);
      if (pickerChioceSure == null) {
        break missingId;
      }

      id = R.id.yk;
      RelativeLayout pickerChioceTop = ViewBindings.findChildViewById(rootView, id);
      if (pickerChioceTop == null) {
        break missingId;
      }

      // The cast succeeds only if the root of R.layout.dx is a RelativeLayout; any other root type
      // throws a ClassCastException here even though all four children were found.
      return new DialogEditAddressBinding((RelativeLayout) rootView, pickerChioceCancel,
          pickerChioceScrlllview, pickerChioceSure, pickerChioceTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
