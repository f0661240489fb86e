/*
 * Holds typed references to the views of one layout so callers reach them as fields instead of
 * looking them up by id. The inflate overloads turn the layout resource into a view tree and pass
 * it to bind, which finds each required child by id in a fixed order and hands all forty to the
 * private constructor together with the root. bind either returns a binding with every field set
 * or throws naming the first id it could not find, so no caller ever holds a partly filled
 * binding. Instances share no state; each call wraps whatever tree it is given.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.leeyee.cwbl.R;
import com.talrera.view.AutoToolbar;
import com.talrera.view.MarqueeText;

/**
 * Implementing ViewBinding lets code written against that interface take this class and reach the
 * tree only through getRoot.
 */
public final class AcDollsOrderBinding implements ViewBinding {
  /**
   * The tree's outermost view, private and reachable only through getRoot; bind fills it by
   * casting the root it was given, so it is the same object the caller inflated or passed in.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RelativeLayout bnChooseExpress;

  @NonNull
  public final LinearLayout bnCoupon;

  @NonNull
  public final PercentRelativeLayout button;

  /**
   * Held as plain View rather than a widget subclass, so anything beyond View methods needs a cast
   * by the caller.
   */
  @NonNull
  public final View cbCoupon;

  @NonNull
  public final TextView expressFree;

  @NonNull
  public final TextView getCopon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageButton ivKefu;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivWeixin;

  @NonNull
  public final ImageView ivZhifubao;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llPayRmb;

  @NonNull
  public final LinearLayout llWeixin;

  @NonNull
  public final LinearLayout llZhifubao;

  @NonNull
  public final RelativeLayout rlReceiveAddr;

  @NonNull
  public final RelativeLayout rlReceiveInfo;

  @NonNull
  public final RecyclerView rvActdoll;

  @NonNull
  public final RecyclerView rvDoll;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tokenMail;

  @NonNull
  public final TextView tokenTotal;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvActdollTitle;

  @NonNull
  public final MarqueeText tvAnnounce;

  @NonNull
  public final TextView tvControl;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvExpressFee;

  @NonNull
  public final TextView tvFreeCount;

  @NonNull
  public final TextView tvInputReceiveAddr;

  @NonNull
  public final TextView tvLeftCoupon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderCommit;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvReceiveAddr;

  @NonNull
  public final TextView tvRmbTip;

  @NonNull
  public final TextView tvUseCoupon;

  @NonNull
  public final ConstraintLayout vAnnounce;

  @NonNull
  public final ImageView vExpressIndy;

  /**
   * Private, so bind is the only way to make one, and bind calls it only after every view has
   * passed its null check. The argument order must match the call at the end of bind: many
   * neighbours share a type, such as the long run of TextViews, so a swap would compile and bind
   * the wrong views without any error.
   */
  private AcDollsOrderBinding(@NonNull ConstraintLayout root,
      @NonNull RelativeLayout bnChooseExpress, @NonNull LinearLayout bnCoupon,
      @NonNull PercentRelativeLayout button, @NonNull View cbCoupon, @NonNull TextView expressFree,
      @NonNull TextView getCopon, @NonNull ImageView icon, @NonNull ImageButton ivKefu,
      @NonNull ImageView ivMark, @NonNull ImageView ivWeixin, @NonNull ImageView ivZhifubao,
      @NonNull LinearLayout ll, @NonNull LinearLayout llPayRmb, @NonNull LinearLayout llWeixin,
      @NonNull LinearLayout llZhifubao, @NonNull RelativeLayout rlReceiveAddr,
      @NonNull RelativeLayout rlReceiveInfo, @NonNull RecyclerView rvActdoll,
      @NonNull RecyclerView rvDoll, @NonNull NestedScrollView scrollView,
      @NonNull TextView tokenMail, @NonNull TextView tokenTotal, @NonNull AutoToolbar toolbar,
      @NonNull TextView tvActdollTitle, @NonNull MarqueeText tvAnnounce,
      @NonNull TextView tvControl, @NonNull TextView tvCount, @NonNull TextView tvExpressFee,
      @NonNull TextView tvFreeCount, @NonNull TextView tvInputReceiveAddr,
      @NonNull TextView tvLeftCoupon, @NonNull TextView tvName, @NonNull TextView tvOrderCommit,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvRealName, @NonNull TextView tvReceiveAddr,
      @NonNull TextView tvRmbTip, @NonNull TextView tvUseCoupon,
      @NonNull ConstraintLayout vAnnounce, @NonNull ImageView vExpressIndy) {
    // Plain assignments with no checks of their own; the non-null promise on each field rests
    // entirely on bind.
    this.root = root;
    this.bnChooseExpress = bnChooseExpress;
    this.bnCoupon = bnCoupon;
    this.button = button;
    this.cbCoupon = cbCoupon;
    this.expressFree = expressFree;
    this.getCopon = getCopon;
    this.icon = icon;
    this.ivKefu = ivKefu;
    this.ivMark = ivMark;
    this.ivWeixin = ivWeixin;
    this.ivZhifubao = ivZhifubao;
    this.ll = ll;
    this.llPayRmb = llPayRmb;
    this.llWeixin = llWeixin;
    this.llZhifubao = llZhifubao;
    this.rlReceiveAddr = rlReceiveAddr;
    this.rlReceiveInfo = rlReceiveInfo;
    this.rvActdoll = rvActdoll;
    this.rvDoll = rvDoll;
    this.scrollView = scrollView;
    this.tokenMail = tokenMail;
    this.tokenTotal = tokenTotal;
    this.toolbar = toolbar;
    this.tvActdollTitle = tvActdollTitle;
    this.tvAnnounce = tvAnnounce;
    this.tvControl = tvControl;
    this.tvCount = tvCount;
    this.tvExpressFee = tvExpressFee;
    this.tvFreeCount = tvFreeCount;
    this.tvInputReceiveAddr = tvInputReceiveAddr;
    this.tvLeftCoupon = tvLeftCoupon;
    this.tvName = tvName;
    this.tvOrderCommit = tvOrderCommit;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvRealName = tvRealName;
    this.tvReceiveAddr = tvReceiveAddr;
    this.tvRmbTip = tvRmbTip;
    this.tvUseCoupon = tvUseCoupon;
    this.vAnnounce = vAnnounce;
    this.vExpressIndy = vExpressIndy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction; the return type narrows ViewBinding's View so
    // callers get the ConstraintLayout without a cast.
    return root;
  }

  @NonNull
  public static AcDollsOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build LayoutParams from, so the layout's root
    // layout_ attributes are not applied and the caller sets params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcDollsOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets it generate LayoutParams from the root element's
    // attributes without adding the view yet; adding is left to the flag below.
    View root = inflater.inflate(R.layout.ad, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is used here without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout that lacks a required id fails with the same
    // exception whichever one the caller used.
    return bind(root);
  }

  @NonNull
  public static AcDollsOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every step stores its id before the lookup, so when any check breaks out of this block the
    // variable already names the missing view and the single throw after the block can report it.
    missingId: {
      id = R.id.db;
      // ViewBindings.findChildViewById returns null when nothing matches, which the checks rely
      // on, and it searches only below rootView, so the root's own id never counts; the generic
      // result is cast to the declared type at this assignment.
      RelativeLayout bnChooseExpress = ViewBindings.findChildViewById(rootView, id);
      if (bnChooseExpress == null) {
        break missingId;
      }

      id = R.id.di;
      // Example: if the first view was found but this one was not, id holds R.id.di when the break
      // runs, and the message below names that resource; later ids are never checked.
      LinearLayout bnCoupon = ViewBindings.findChildViewById(rootView, id);
      if (bnCoupon == null) {
        break missingId;
      }

      id = R.id.ev;
      PercentRelativeLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.f4;
      View cbCoupon = ViewBindings.findChildViewById(rootView, id);
      if (cbCoupon == null) {
        break missingId;
      }

      id = R.id.kj;
      TextView expressFree = ViewBindings.findChildViewById(rootView, id);
      if (expressFree == null) {
        break missingId;
      }

      id = R.id.lk;
      TextView getCopon = ViewBindings.findChildViewById(rootView, id);
      if (getCopon == null) {
        break missingId;
      }

      // The id constant here comes from the butterknife package's R class instead of the app's R,
      // so the layout must give this view that id.
      id = butterknife.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.qa;
      ImageButton ivKefu = ViewBindings.findChildViewById(rootView, id);
      if (ivKefu == null) {
        break missingId;
      }

      id = R.id.qo;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.sm;
      ImageView ivWeixin = ViewBindings.findChildViewById(rootView, id);
      if (ivWeixin == null) {
        break missingId;
      }

      id = R.id.st;
      ImageView ivZhifubao = ViewBindings.findChildViewById(rootView, id);
      if (ivZhifubao == null) {
        break missingId;
      }

      id = R.id.ts;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ui;
      LinearLayout llPayRmb = ViewBindings.findChildViewById(rootView, id);
      if (llPayRmb == null) {
        break missingId;
      }

      id = R.id.uz;
      LinearLayout llWeixin = ViewBindings.findChildViewById(rootView, id);
      if (llWeixin == null) {
        break missingId;
      }

      id = R.id.v4;
      LinearLayout llZhifubao = ViewBindings.findChildViewById(rootView, id);
      if (llZhifubao == null) {
        break missingId;
      }

      id = R.id.a1k;
      RelativeLayout rlReceiveAddr = ViewBindings.findChildViewById(rootView, id);
      if (rlReceiveAddr == null) {
        break missingId;
      }

      id = R.id.a1l;
      RelativeLayout rlReceiveInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlReceiveInfo == null) {
        break missingId;
      }

      // Both RecyclerViews are only located here; the binding attaches no adapter, so they show
      // nothing until the caller sets one.
      id = R.id.a25;
      RecyclerView rvActdoll = ViewBindings.findChildViewById(rootView, id);
      if (rvActdoll == null) {
        break missingId;
      }

      id = R.id.a2e;
      RecyclerView rvDoll = ViewBindings.findChildViewById(rootView, id);
      if (rvDoll == null) {
        break missingId;
      }

      id = R.id.a3c;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.a8m;
      TextView tokenMail = ViewBindings.findChildViewById(rootView, id);
      if (tokenMail == null) {
        break missingId;
      }

      id = R.id.a8n;
      TextView tokenTotal = ViewBindings.findChildViewById(rootView, id);
      if (tokenTotal == null) {
        break missingId;
      }

      // R.id.a8o is the same constant AcFanPlayShowBinding uses for its toolbar, so both layouts
      // expose their toolbar under one id.
      id = R.id.a8o;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.a9b;
      TextView tvActdollTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActdollTitle == null) {
        break missingId;
      }

      id = R.id.a9n;
      // Declared as MarqueeText, so a view of any other class at this id makes this assignment
      // throw ClassCastException instead of returning null.
      MarqueeText tvAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnounce == null) {
        break missingId;
      }

      id = R.id.a_y;
      TextView tvControl = ViewBindings.findChildViewById(rootView, id);
      if (tvControl == null) {
        break missingId;
      }

      id = R.id.aa3;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.abo;
      TextView tvExpressFee = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressFee == null) {
        break missingId;
      }

      id = R.id.ac0;
      TextView tvFreeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeCount == null) {
        break missingId;
      }

      id = R.id.aci;
      TextView tvInputReceiveAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvInputReceiveAddr == null) {
        break missingId;
      }

      id = R.id.acv;
      TextView tvLeftCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftCoupon == null) {
        break missingId;
      }

      id = R.id.adi;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.adw;
      TextView tvOrderCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCommit == null) {
        break missingId;
      }

      id = R.id.ae5;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.aem;
      TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.aeo;
      TextView tvReceiveAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveAddr == null) {
        break missingId;
      }

      id = R.id.aey;
      TextView tvRmbTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRmbTip == null) {
        break missingId;
      }

      id = R.id.agz;
      TextView tvUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCoupon == null) {
        break missingId;
      }

      id = R.id.ai9;
      ConstraintLayout vAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (vAnnounce == null) {
        break missingId;
      }

      id = R.id.aiu;
      ImageView vExpressIndy = ViewBindings.findChildViewById(rootView, id);
      if (vExpressIndy == null) {
        break missingId;
      }

      // Reached only when all forty lookups succeeded. The cast assumes the layout's outermost
      // element is a ConstraintLayout, since bind accepts any View; a root of another class throws
      // ClassCastException here.
      return new AcDollsOrderBinding((ConstraintLayout) rootView, bnChooseExpress, bnCoupon, button,
          cbCoupon, expressFree, getCopon, icon, ivKefu, ivMark, ivWeixin, ivZhifubao, ll,
          llPayRmb, llWeixin, llZhifubao, rlReceiveAddr, rlReceiveInfo, rvActdoll, rvDoll,
          scrollView, tokenMail, tokenTotal, toolbar, tvActdollTitle, tvAnnounce, tvControl,
          tvCount, tvExpressFee, tvFreeCount, tvInputReceiveAddr, tvLeftCoupon, tvName,
          tvOrderCommit, tvPhoneNumber, tvRealName, tvReceiveAddr, tvRmbTip, tvUseCoupon,
          vAnnounce, vExpressIndy);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form so the message names the resource rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no throws clause, and a mismatched layout
    // fails here at bind time rather than later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
