/*
 * Connects PayCoinDialog's fields and click handler to the inflated layout. The constructor looks
 * up each view by id, casts it to the field's type, and stores it in the dialog. Every clickable
 * view gets a DebouncingOnClickListener that forwards to onViewClicked, so all taps reach one
 * switch. The clickable views are also kept in private fields so that unbind can remove their
 * listeners. unbind must run once; it clears the dialog's fields and listeners and refuses a
 * second call.
 */
package com.talrera.module.coin.buycoin;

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
import com.talrera.view.ComposeTextView;
import com.talrera.view.ShapeText;

public class PayCoinDialog_ViewBinding implements Unbinder {
    /**
     * The bound dialog. It is set to null in unbind, which is how a repeated unbind is detected.
     */
    private PayCoinDialog target;

    /**
     * References to views that got click listeners, kept only so unbind can detach those
     * listeners.
     */
    private View viewTvPay;
    private View viewClCpay;
    private View viewClWx;
    private View viewStUnionTips;
    private View viewStAlipayTips;
    private View viewClose;
    private View viewClQuan;
    private View viewClMore;
    private View viewClAli;

    /**
     * Must run on the UI thread with the inflated root as source. findRequiredView and
     * findRequiredViewAsType throw when an id is missing or has the wrong type, and the quoted
     * description names the field or method for that error.
     */
    @UiThread
    public PayCoinDialog_ViewBinding(final PayCoinDialog target, View source) {
        this.target = target;

        View view;
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.abl, "field 'tvExplain'", TextView.class);
        // For views that are both fields and click targets, the view is found once, cast into the
        // field, remembered for unbind, and then given a listener.
        view = Utils.findRequiredView(source, R.id.gr, "field 'clQuan' and method 'onViewClicked'");
        target.clQuan = Utils.castView(view, R.id.gr, "field 'clQuan'", ConstraintLayout.class);
        viewClQuan = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before passing
        // one to doClick, which then calls the dialog's single handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain fields with no click handling are looked up and cast in one call.
        target.ivWx = Utils.findRequiredViewAsType(source, R.id.sr, "field 'ivWx'", ImageView.class);
        target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.sm, "field 'ivWeixin'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.gx, "field 'clWx' and method 'onViewClicked'");
        target.clWx = Utils.castView(view, R.id.gx, "field 'clWx'", ConstraintLayout.class);
        viewClWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivAli = Utils.findRequiredViewAsType(source, R.id.nn, "field 'ivAli'", ImageView.class);
        target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.no, "field 'ivAlipay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.g5, "field 'clAli' and method 'onViewClicked'");
        target.clAli = Utils.castView(view, R.id.g5, "field 'clAli'", ConstraintLayout.class);
        viewClAli = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The pay button is debounced here as well as by APPUtils.isFastClick inside
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.ae0, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.ae0, "field 'tvPay'", TextView.class);
        viewTvPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.a5a, "field 'stAlipayTips' and method 'onViewClicked'");
        target.stAlipayTips = Utils.castView(view, R.id.a5a, "field 'stAlipayTips'", ShapeText.class);
        viewStAlipayTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.a60, "field 'stUnionTips' and method 'onViewClicked'");
        target.stUnionTips = Utils.castView(view, R.id.a60, "field 'stUnionTips'", ShapeText.class);
        viewStUnionTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRmb = Utils.findRequiredViewAsType(source, R.id.aex, "field 'tvRmb'", TextView.class);
        target.ivCheckCpay = Utils.findRequiredViewAsType(source, R.id.oh, "field 'ivCheckCpay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.gn, "field 'clMore' and method 'onViewClicked'");
        target.clMore = Utils.castView(view, R.id.gn, "field 'clMore'", ConstraintLayout.class);
        viewClMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.stAli = Utils.findRequiredViewAsType(source, R.id.a5_, "field 'stAli'", ShapeText.class);
        view = Utils.findRequiredView(source, R.id.gb, "field 'clCpay' and method 'onViewClicked'");
        target.clCpay = Utils.castView(view, R.id.gb, "field 'clCpay'", ConstraintLayout.class);
        viewClCpay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivReduce = Utils.findRequiredViewAsType(source, R.id.rj, "field 'ivReduce'", ImageView.class);
        target.tvCostTips = Utils.findRequiredViewAsType(source, R.id.aa2, "field 'tvCostTips'", TextView.class);
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.aa4, "field 'tvCountDown'", ComposeTextView.class);
        // The close button has no field in the dialog; it is bound only so its click reaches the
        // R.id.om case in onViewClicked.
        view = Utils.findRequiredView(source, R.id.om, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayCoinDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind call hits the check above.
        this.target = null;
        // Nulling each field lets the dialog instance outlive its views without holding on to
        // them.
        target.tvExplain = null;
        target.clQuan = null;
        target.ivWx = null;
        target.ivWeixin = null;
        target.clWx = null;
        target.ivAli = null;
        target.ivAlipay = null;
        target.clAli = null;
        target.tvPay = null;
        target.stAlipayTips = null;
        target.stUnionTips = null;
        target.tvRmb = null;
        target.ivCheckCpay = null;
        target.clMore = null;
        target.stAli = null;
        target.clCpay = null;
        target.ivReduce = null;
        target.tvCostTips = null;
        target.tvCountDown = null;
        // Listeners are removed from the remembered views, so a view that is still attached can no
        // longer call onViewClicked on the unbound dialog.
        viewClQuan.setOnClickListener(null);
        viewClQuan = null;
        viewClWx.setOnClickListener(null);
        viewClWx = null;
        viewClAli.setOnClickListener(null);
        viewClAli = null;
        viewTvPay.setOnClickListener(null);
        viewTvPay = null;
        viewStAlipayTips.setOnClickListener(null);
        viewStAlipayTips = null;
        viewStUnionTips.setOnClickListener(null);
        viewStUnionTips = null;
        viewClMore.setOnClickListener(null);
        viewClMore = null;
        viewClCpay.setOnClickListener(null);
        viewClCpay = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
