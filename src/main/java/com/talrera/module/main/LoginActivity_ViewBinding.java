/*
 * Binds a login screen's views to a LoginActivity's fields and wires their events back to it. The
 * constructor finds each view by id, casts it to the field's type and assigns it, then attaches
 * click listeners that all call the activity's single onClick and text watchers that call
 * afterTextChanged or afterTextChanged2. Views that carry a listener are also kept here so unbind
 * can detach exactly those listeners and clear every field. unbind may run only once per binding.
 */
package com.talrera.module.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private LoginActivity target;

    /**
     * Kept only so unbind can remove the listeners attached below; views bound without a listener
     * are not stored.
     */
    private View tvLoginView;
    private View tvPhoneLoginView;
    private TextWatcher etLoginWatcher;
    private View etLoginView;
    private View tvSendView;
    private View ivXieyiView;
    private TextWatcher etDownFromWatcher;
    private View etDownFromView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // For an activity the lookup root is the window's decor view, so the content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source; the quoted text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.ad4, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = Utils.castView(view, R.id.ad4, "field 'tvLogin'", TextView.class);
        tvLoginView = view;
        // Four views share target.onClick, so onClick must tell them apart by the view it
        // receives. The debouncing listener drops repeat clicks that arrive while a previous one
        // is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ae4, "field 'tvPhoneLogin' and method 'onClick'");
        target.tvPhoneLogin = Utils.castView(view, R.id.ae4, "field 'tvPhoneLogin'", TextView.class);
        tvPhoneLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.k6, "field 'etLogin' and method 'afterTextChanged'");
        target.etLogin = Utils.castView(view, R.id.k6, "field 'etLogin'", EditText.class);
        etLoginView = view;
        etLoginWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The activity's afterTextChanged is driven from onTextChanged, not from the
                // watcher's own afterTextChanged, so it runs during each edit. castParam turns the
                // CharSequence into an Editable and fails if it is not one.
                target.afterTextChanged(Utils.castParam(s, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etLoginWatcher);
        view = Utils.findRequiredView(source, R.id.afd, "field 'tvSend' and method 'onClick'");
        target.tvSend = Utils.castView(view, R.id.afd, "field 'tvSend'", TextView.class);
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views get no listener, so they are assigned directly and need nothing removed in
        // unbind.
        target.llLogin = Utils.findRequiredViewAsType(source, R.id.uc, "field 'llLogin'", LinearLayout.class);
        target.tvXieYi = Utils.findRequiredViewAsType(source, R.id.ahs, "field 'tvXieYi'", TextView.class);
        target.rb1 = Utils.findRequiredViewAsType(source, R.id.zx, "field 'rb1'", RadioButton.class);
        target.rb2 = Utils.findRequiredViewAsType(source, R.id.zy, "field 'rb2'", RadioButton.class);
        target.rb3 = Utils.findRequiredViewAsType(source, R.id.zz, "field 'rb3'", RadioButton.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.a0f, "field 'rg'", RadioGroup.class);
        target.llIdLogin = Utils.findRequiredViewAsType(source, R.id.u_, "field 'llIdLogin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ss, "field 'ivXieyi' and method 'onClick'");
        target.ivXieyi = Utils.castView(view, R.id.ss, "field 'ivXieyi'", ImageView.class);
        ivXieyiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.k4, "field 'etDownFrom' and method 'afterTextChanged2'");
        target.etDownFrom = Utils.castView(view, R.id.k4, "field 'etDownFrom'", EditText.class);
        etDownFromView = view;
        etDownFromWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same pattern as the etLogin watcher, but it feeds afterTextChanged2 so the
                // activity can handle the two fields separately.
                target.afterTextChanged2(Utils.castParam(s, "onTextChanged", 0, "afterTextChanged2", 0, Editable.class));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etDownFromWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind fails fast instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest, so a failure partway through still marks this binding as used.
        this.target = null;

        target.tvLogin = null;
        target.tvPhoneLogin = null;
        target.etLogin = null;
        target.tvSend = null;
        target.llLogin = null;
        target.tvXieYi = null;
        target.rb1 = null;
        target.rb2 = null;
        target.rb3 = null;
        target.rg = null;
        target.llIdLogin = null;
        target.ivXieyi = null;
        target.etDownFrom = null;

        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        tvPhoneLoginView.setOnClickListener(null);
        tvPhoneLoginView = null;
        ((TextView) etLoginView).removeTextChangedListener(etLoginWatcher);
        etLoginWatcher = null;
        etLoginView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;
        ivXieyiView.setOnClickListener(null);
        ivXieyiView = null;
        ((TextView) etDownFromView).removeTextChangedListener(etDownFromWatcher);
        etDownFromWatcher = null;
        etDownFromView = null;
    }
}
