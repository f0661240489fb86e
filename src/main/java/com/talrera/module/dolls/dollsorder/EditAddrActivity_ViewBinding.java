/*
 * Connects the views of the address form to the activity's fields and handlers, and detaches them
 * again in unbind. The constructor looks up each view by id, fails if one is missing or of the
 * wrong type, and stores it in the matching activity field. Three text watchers forward each
 * change in the name, phone and detail fields to the activity. Debouncing click listeners route
 * clicks on the commit view, the region row and the street row to onViewClicked(View), and clicks
 * on the root view to the no-argument onViewClicked. Each view that gets a listener is kept, so
 * unbind can remove exactly what was added.
 */
package com.talrera.module.dolls.dollsorder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class EditAddrActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private EditAddrActivity target;

  /**
   * Each view with a watcher is stored together with that watcher instance, because removing a
   * watcher requires the same object.
   */
  private View consigneeView;

  private TextWatcher consigneeTextWatcher;

  private View phoneView;

  private TextWatcher phoneTextWatcher;

  private View addrView;

  private TextWatcher addrTextWatcher;

  private View commitView;

  private View selectAddrView;

  private View streetFrameView;

  private View sourceView;

  /**
   * Uses the window's decor view as the root, so every id is searched for in the whole window.
   */
  @UiThread
  public EditAddrActivity_ViewBinding(EditAddrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddrActivity_ViewBinding(final EditAddrActivity target, View source) {
    this.target = target;

    View view;
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.a_v, "field 'tvConsignee'", TextView.class);
    // This one view serves as both the field and the watcher's source, which is why the text used
    // in the missing-view error names both.
    view = Utils.findRequiredView(source, R.id.k2, "field 'etConsignee' and method 'afterTextChanged_toName'");
    target.etConsignee = Utils.castView(view, R.id.k2, "field 'etConsignee'", EditText.class);
    consigneeView = view;
    // Only onTextChanged forwards, so the activity's handler runs on each change, before
    // afterTextChanged; the other two callbacks are empty.
    consigneeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // castParam converts the CharSequence to the Editable that the handler takes, and throws
        // if it is of another type.
        target.afterTextChanged_toName(Utils.castParam(s, "onTextChanged", 0, "afterTextChanged_toName", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(consigneeTextWatcher);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.ae3, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.k9, "field 'etPhone' and method 'afterTextChanged_phone'");
    target.etPhone = Utils.castView(view, R.id.k9, "field 'etPhone'", EditText.class);
    phoneView = view;
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.afterTextChanged_phone(Utils.castParam(s, "onTextChanged", 0, "afterTextChanged_phone", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.jz, "field 'etAddr' and method 'afterTextChanged_addr'");
    target.etAddr = Utils.castView(view, R.id.jz, "field 'etAddr'", EditText.class);
    addrView = view;
    addrTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.afterTextChanged_addr(Utils.castParam(s, "onTextChanged", 0, "afterTextChanged_addr", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(addrTextWatcher);
    view = Utils.findRequiredView(source, R.id.a_t, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.a_t, "field 'tvCommit'", TextView.class);
    commitView = view;
    // A DebouncingOnClickListener ignores a click that comes before the previous one has finished
    // being handled, so a quick double tap on commit reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The region row and the street row share the one-argument onViewClicked, which tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.a1p, "field 'rl_select_addr' and method 'onViewClicked'");
    target.rl_select_addr = Utils.castView(view, R.id.a1p, "field 'rl_select_addr'", RelativeLayout.class);
    selectAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_select_addr = Utils.findRequiredViewAsType(source, R.id.af_, "field 'tv_select_addr'", TextView.class);
    target.bnDefault = Utils.findRequiredViewAsType(source, R.id.dj, "field 'bnDefault'", Switch.class);
    target.flDefault = Utils.findRequiredViewAsType(source, R.id.kz, "field 'flDefault'", FrameLayout.class);
    target.tvStreet = Utils.findRequiredViewAsType(source, R.id.afw, "field 'tvStreet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.a6b, "field 'streetFrame' and method 'onViewClicked'");
    // streetFrame is declared as a plain View, so the found view is assigned without a cast.
    target.streetFrame = view;
    streetFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The root view is kept so that unbind can clear its click listener as well.
    sourceView = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears every activity field and removes each listener added in the constructor. target is
   * cleared first, so a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditAddrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConsignee = null;
    target.etConsignee = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.etAddr = null;
    target.tvCommit = null;
    target.rl_select_addr = null;
    target.tv_select_addr = null;
    target.bnDefault = null;
    target.flDefault = null;
    target.tvStreet = null;
    target.streetFrame = null;

    ((TextView) consigneeView).removeTextChangedListener(consigneeTextWatcher);
    // The watcher was removed on the line above by using the stored instance, and only then is the
    // reference dropped.
    consigneeTextWatcher = null;
    consigneeView = null;
    ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    phoneView = null;
    ((TextView) addrView).removeTextChangedListener(addrTextWatcher);
    addrTextWatcher = null;
    addrView = null;
    // Click listeners are cleared on each stored view, including the root, so no click reaches the
    // activity after unbinding.
    commitView.setOnClickListener(null);
    commitView = null;
    selectAddrView.setOnClickListener(null);
    selectAddrView = null;
    streetFrameView.setOnClickListener(null);
    streetFrameView = null;
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
