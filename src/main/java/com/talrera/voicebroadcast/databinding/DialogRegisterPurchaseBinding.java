/*
 * Binds the inflated dialog_register_purchase layout to typed fields for its ConstraintLayout root
 * and fifteen children: image views, a Space, a ComposeTextView and many TextViews. Inflate builds
 * the tree unattached, optionally adds it to the parent, and passes it to bind. Bind looks the
 * children up one at a time in field order and throws on the first one absent, so a caller holding
 * an instance can use every field without null checks. Several ids are short and do not match
 * their field names.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.leeyee.cwbl.R;
import com.talrera.view.ComposeTextView;

/**
 * View binding for layout dialog_register_purchase: the ConstraintLayout root and 15 views looked
 * up by id. Every field is non-null, because bind throws rather than build an instance with a view
 * missing.
 */
public final class DialogRegisterPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ComposeTextView ctvCoin;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivJiao;

  @NonNull
  public final ImageView ivReduce;

  /**
   * A Space takes room in the layout but draws nothing; it is still required, so removing it from
   * the layout makes bind throw.
   */
  @NonNull
  public final Space spaceAli;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRecomend;

  @NonNull
  public final TextView tvTime;

  /**
   * Here vAlipay, vMore, vPay and vWxpay are all TextViews, while DialogOverOneMinBinding binds
   * ImageViews to the same ids ai7 and ajo; each binding casts to its own declared type.
   */
  @NonNull
  public final TextView vAlipay;

  @NonNull
  public final TextView vMore;

  @NonNull
  public final TextView vPay;

  @NonNull
  public final TextView vWxpay;

  /**
   * Private; only bind calls it, after all fifteen lookups succeeded.
   */
  private DialogRegisterPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull ComposeTextView ctvCoin, @NonNull ImageView ivClose, @NonNull ImageView ivJiao,
      @NonNull ImageView ivReduce, @NonNull Space spaceAli, @NonNull TextView tvDesc,
      @NonNull TextView tvOriginal, @NonNull TextView tvPrice, @NonNull TextView tvRecomend,
      @NonNull TextView tvTime, @NonNull TextView vAlipay, @NonNull TextView vMore,
      @NonNull TextView vPay, @NonNull TextView vWxpay) {
    this.rootView = rootView;
    this.base = base;
    this.ctvCoin = ctvCoin;
    this.ivClose = ivClose;
    this.ivJiao = ivJiao;
    this.ivReduce = ivReduce;
    this.spaceAli = spaceAli;
    this.tvDesc = tvDesc;
    this.tvOriginal = tvOriginal;
    this.tvPrice = tvPrice;
    this.tvRecomend = tvRecomend;
    this.tvTime = tvTime;
    this.vAlipay = vAlipay;
    this.vMore = vMore;
    this.vPay = vPay;
    this.vWxpay = vWxpay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is the next step.
    View root = inflater.inflate(R.layout.dialog_register_purchase, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterPurchaseBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    missingId: {
      // base comes from R.id.co and ivClose from R.id.om, the same ids DialogOverOneMinBinding
      // uses for those fields.
      id = R.id.co;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.ctv_coin;
      ComposeTextView ctvCoin = ViewBindings.findChildViewById(rootView, id);
      if (ctvCoin == null) {
        break missingId;
      }

      id = R.id.om;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_jiao;
      ImageView ivJiao = ViewBindings.findChildViewById(rootView, id);
      if (ivJiao == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.space_ali;
      Space spaceAli = ViewBindings.findChildViewById(rootView, id);
      if (spaceAli == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_recomend;
      TextView tvRecomend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecomend == null) {
        break missingId;
      }

      // tvTime is looked up by R.id.aga, an id not derived from its field name.
      id = R.id.aga;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.ai7;
      TextView vAlipay = ViewBindings.findChildViewById(rootView, id);
      if (vAlipay == null) {
        break missingId;
      }

      id = R.id.aj6;
      TextView vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      // v_pay is checked before ajo, so when both are absent the message names v_pay.
      id = R.id.v_pay;
      TextView vPay = ViewBindings.findChildViewById(rootView, id);
      if (vPay == null) {
        break missingId;
      }

      id = R.id.ajo;
      TextView vWxpay = ViewBindings.findChildViewById(rootView, id);
      if (vWxpay == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogRegisterPurchaseBinding((ConstraintLayout) rootView, base, ctvCoin, ivClose,
          ivJiao, ivReduce, spaceAli, tvDesc, tvOriginal, tvPrice, tvRecomend, tvTime, vAlipay,
          vMore, vPay, vWxpay);
    }
    // Example: if tv_original is absent, the seven lookups before it succeed, id stays
    // R.id.tv_original, and the message ends with id/tv_original.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
