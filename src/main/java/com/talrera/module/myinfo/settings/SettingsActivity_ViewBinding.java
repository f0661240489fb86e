/*
 * Connects SettingsActivity's annotated fields and click handler to the views in its layout, and
 * removes those links again on unbind. The constructor looks up each required id in the source
 * view and casts it to the field's type. For clickable ids it installs a debounced listener that
 * forwards to target.onClick, and it keeps each of those views in a private field so unbind can
 * detach the listener later. unbind may run only once; it nulls both the activity's fields and its
 * own references.
 */
package com.talrera.module.myinfo.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private SettingsActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners; five of them have no field
   * on the activity and exist only here.
   */
  private View viewUpdateFrame;

  private View viewAbout;

  private View viewLogOut;

  private View viewBeiAn;

  private View viewAgreement;

  private View viewPrivacy;

  private View viewYoung;

  private View viewDataCollection;

  private View viewThirdSdk;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent, and the quoted text names the field or method
    // in the error message.
    target.mSwiBackMusic = Utils.findRequiredViewAsType(source, R.id.a6v, "field 'mSwiBackMusic'", Switch.class);
    target.mSwiSound = Utils.findRequiredViewAsType(source, R.id.a6x, "field 'mSwiSound'", Switch.class);
    // An id that is both a field and a click target is found once as a plain View and then cast,
    // so the same instance gets the listener, the activity field and the stored reference.
    view = Utils.findRequiredView(source, R.id.ai3, "field 'mUpdateFrame' and method 'onClick'");
    target.mUpdateFrame = Utils.castView(view, R.id.ai3, "field 'mUpdateFrame'", RelativeLayout.class);
    viewUpdateFrame = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
    // screens or dialogs; every click funnels into the one onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.a0v, "field 'mRlAbout' and method 'onClick'");
    target.mRlAbout = Utils.castView(view, R.id.a0v, "field 'mRlAbout'", RelativeLayout.class);
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ad3, "field 'mTvLogOut' and method 'onClick'");
    target.mTvLogOut = Utils.castView(view, R.id.ad3, "field 'mTvLogOut'", TextView.class);
    viewLogOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvSettingsDot = Utils.findRequiredViewAsType(source, R.id.afe, "field 'mTvSettingsDot'", TextView.class);
    target.swiMsg = Utils.findRequiredViewAsType(source, R.id.a6w, "field 'swiMsg'", Switch.class);
    target.tvYoung = Utils.findRequiredViewAsType(source, R.id.ahv, "field 'tvYoung'", TextView.class);
    view = Utils.findRequiredView(source, R.id.a9y, "field 'tvBeiAn' and method 'onClick'");
    target.tvBeiAn = Utils.castView(view, R.id.a9y, "field 'tvBeiAn'", TextView.class);
    viewBeiAn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The agreement, privacy, youth, data-collection and third-party rows have no activity field;
    // they are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.a0x, "method 'onClick'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.a1j, "method 'onClick'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.a1v, "method 'onClick'");
    viewYoung = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.a1g, "method 'onClick'");
    viewDataCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.a1r, "method 'onClick'");
    viewThirdSdk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind finds target null and throws instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the other resets, so a repeated call is refused even if a later
    // step here fails.
    this.target = null;

    target.mSwiBackMusic = null;
    target.mSwiSound = null;
    target.mUpdateFrame = null;
    target.mRlAbout = null;
    target.mTvLogOut = null;
    target.mTvSettingsDot = null;
    target.swiMsg = null;
    target.tvYoung = null;
    target.tvBeiAn = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    viewUpdateFrame.setOnClickListener(null);
    viewUpdateFrame = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewLogOut.setOnClickListener(null);
    viewLogOut = null;
    viewBeiAn.setOnClickListener(null);
    viewBeiAn = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewYoung.setOnClickListener(null);
    viewYoung = null;
    viewDataCollection.setOnClickListener(null);
    viewDataCollection = null;
    viewThirdSdk.setOnClickListener(null);
    viewThirdSdk = null;
  }
}
