/*
 * Binds the sign dialog's views to NewSignDialog's fields and routes its two clickable views to
 * onViewClicked. The constructor finds each view by id in the given root and casts it wherever the
 * field has a narrower type. It also keeps the two clicked views so unbind can detach their
 * listeners before clearing every field. unbind works once per binding and throws on a second
 * call.
 */
package com.talrera.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class NewSignDialog_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; a null value here is how a repeated unbind is detected.
     */
    private NewSignDialog target;

    /**
     * Only views with listeners are stored, so unbind can remove those listeners.
     */
    private View bnCommitView;
    private View ivCloseView;

    @UiThread
    public NewSignDialog_ViewBinding(final NewSignDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the error message names the field and
        // method given in this text.
        view = Utils.findRequiredView(source, R.id.dd, "field 'bn_commit' and method 'onViewClicked'");
        target.bn_commit = Utils.castView(view, R.id.dd, "field 'bn_commit'", TextView.class);
        bnCommitView = view;
        // bn_commit and iv_close both call onViewClicked, which switches on the view id to pick
        // the action. The debouncing listener drops repeat clicks that arrive while one is still
        // being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.content_frame = Utils.findRequiredViewAsType(source, R.id.hi, "field 'content_frame'", ConstraintLayout.class);
        target.tv_coupon_one = Utils.findRequiredViewAsType(source, R.id.aaa, "field 'tv_coupon_one'", TextView.class);
        target.tv_coupon_two = Utils.findRequiredViewAsType(source, R.id.aac, "field 'tv_coupon_two'", TextView.class);
        target.sign_day_one = Utils.findRequiredViewAsType(source, R.id.a41, "field 'sign_day_one'", ConstraintLayout.class);
        target.sign_day_two = Utils.findRequiredViewAsType(source, R.id.a43, "field 'sign_day_two'", ConstraintLayout.class);
        target.sign_day_three = Utils.findRequiredViewAsType(source, R.id.a42, "field 'sign_day_three'", ConstraintLayout.class);
        // The dot fields are declared as plain View, so no cast is needed and findRequiredView is
        // used directly.
        target.v_dot_one = Utils.findRequiredView(source, R.id.aiq, "field 'v_dot_one'");
        target.v_dot_two = Utils.findRequiredView(source, R.id.ais, "field 'v_dot_two'");
        target.v_dot_three = Utils.findRequiredView(source, R.id.air, "field 'v_dot_three'");
        target.tv_day_one = Utils.findRequiredViewAsType(source, R.id.aan, "field 'tv_day_one'", TextView.class);
        target.tv_day_two = Utils.findRequiredViewAsType(source, R.id.aap, "field 'tv_day_two'", TextView.class);
        target.tv_day_three = Utils.findRequiredViewAsType(source, R.id.aao, "field 'tv_day_three'", TextView.class);
        target.iv_hongbao_one = Utils.findRequiredViewAsType(source, R.id.px, "field 'iv_hongbao_one'", ImageView.class);
        target.iv_hongbao_two = Utils.findRequiredViewAsType(source, R.id.q2, "field 'iv_hongbao_two'", ImageView.class);
        target.iv_hongbao_status_one = Utils.findRequiredViewAsType(source, R.id.py, "field 'iv_hongbao_status_one'", ImageView.class);
        target.iv_hongbao_status_two = Utils.findRequiredViewAsType(source, R.id.q0, "field 'iv_hongbao_status_two'", ImageView.class);
        target.iv_hongbao_status_three = Utils.findRequiredViewAsType(source, R.id.pz, "field 'iv_hongbao_status_three'", ImageView.class);
        target.tv_coin_one = Utils.findRequiredViewAsType(source, R.id.a_r, "field 'tv_coin_one'", TextView.class);
        target.tv_coin_two = Utils.findRequiredViewAsType(source, R.id.a_s, "field 'tv_coin_two'", TextView.class);
        view = Utils.findRequiredView(source, R.id.om, "field 'iv_close' and method 'onViewClicked'");
        target.iv_close = Utils.castView(view, R.id.om, "field 'iv_close'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewSignDialog target = this.target;
        // Guards against a second unbind, which would otherwise reach listener fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these references lets the dialog's views be collected even if the fragment
        // object outlives them.
        target.bn_commit = null;
        target.content_frame = null;
        target.tv_coupon_one = null;
        target.tv_coupon_two = null;
        target.sign_day_one = null;
        target.sign_day_two = null;
        target.sign_day_three = null;
        target.v_dot_one = null;
        target.v_dot_two = null;
        target.v_dot_three = null;
        target.tv_day_one = null;
        target.tv_day_two = null;
        target.tv_day_three = null;
        target.iv_hongbao_one = null;
        target.iv_hongbao_two = null;
        target.iv_hongbao_status_one = null;
        target.iv_hongbao_status_two = null;
        target.iv_hongbao_status_three = null;
        target.tv_coin_one = null;
        target.tv_coin_two = null;
        target.iv_close = null;

        // Removing the listeners drops the anonymous classes that hold the target, so the views no
        // longer reference the dialog.
        bnCommitView.setOnClickListener(null);
        bnCommitView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
