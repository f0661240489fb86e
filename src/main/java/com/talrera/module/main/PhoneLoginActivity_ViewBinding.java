/*
 * Binds PhoneLoginActivity's six views, wires its code and login buttons to onViewClicked, and
 * reverses all of this in unbind. The one-argument constructor searches the window's decor view,
 * so it must run after the activity's content view is set. Every lookup is required, so a layout
 * missing any of these ids fails at bind time.
 */
package com.talrera.module.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
    private PhoneLoginActivity target;

    /**
     * Held so that unbind can remove the click listeners this binding sets.
     */
    private View codeView;
    private View loginView;

    @UiThread
    public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target, View source) {
        this.target = target;

        View view;
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.k9, "field 'mEtPhone'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.k1, "field 'mEtCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.a_n, "field 'mTvCode' and method 'onViewClicked'");
        target.mTvCode = Utils.castView(view, R.id.a_n, "field 'mTvCode'", TextView.class);
        codeView = view;
        // Clicks are forwarded through a debouncing listener, so quick repeated taps on the code
        // button do not fire several SMS requests at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mLlInput = Utils.findRequiredViewAsType(source, R.id.ua, "field 'mLlInput'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ad4, "field 'mTvLogin' and method 'onViewClicked'");
        target.mTvLogin = Utils.castView(view, R.id.ad4, "field 'mTvLogin'", TextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.agj, "field 'mTvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneLoginActivity target = this.target;
        // unbind works only once. A second call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mEtPhone = null;
        target.mEtCode = null;
        target.mTvCode = null;
        target.mLlInput = null;
        target.mTvLogin = null;
        target.mTvTitle = null;

        // The listeners are removed as well, because they capture target and would keep the
        // activity reachable through the views.
        codeView.setOnClickListener(null);
        codeView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
