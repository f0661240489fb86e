/*
 * Binds FansBuyEarnCodeDialog's ten view fields by id from the inflated view, throwing if any is
 * missing or has the wrong type. The af4 and ahq views also get click listeners that forward to
 * target.onViewClicked, and those views are kept so unbind can detach the listeners. unbind clears
 * target first, then every field, then the listeners, so a second call throws.
 */
package com.talrera.module.myinfo.userdolls;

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

public class FansBuyEarnCodeDialog_ViewBinding implements Unbinder {
    private FansBuyEarnCodeDialog target;

    /**
     * Holds the view behind tvSave so unbind can remove its listener.
     */
    private View saveView;

    /**
     * Same role for the view behind tv_wx_copy.
     */
    private View wxCopyView;

    @UiThread
    public FansBuyEarnCodeDialog_ViewBinding(final FansBuyEarnCodeDialog target, View source) {
        this.target = target;

        View view;
        target.close = Utils.findRequiredViewAsType(source, R.id.h4, "field 'close'", ImageView.class);
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.oo, "field 'ivCode'", ImageView.class);
        // One lookup serves both the field and the listener: findRequiredView finds the view, and
        // castView checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.af4, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.af4, "field 'tvSave'", TextView.class);
        saveView = view;
        // The debouncing listener drops a click that arrives before the previous one's re-enable
        // has run on the main thread, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on so onViewClicked can switch on its id.
                target.onViewClicked(clicked);
            }
        });
        target.clPic = Utils.findRequiredViewAsType(source, R.id.gp, "field 'clPic'", ConstraintLayout.class);
        target.cl_pic_save = Utils.findRequiredViewAsType(source, R.id.gq, "field 'cl_pic_save'", ConstraintLayout.class);
        target.tvWx = Utils.findRequiredViewAsType(source, R.id.ahn, "field 'tvWx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ahq, "field 'tv_wx_copy' and method 'onViewClicked'");
        target.tv_wx_copy = Utils.castView(view, R.id.ahq, "field 'tv_wx_copy'", TextView.class);
        wxCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tv_wx_code = Utils.findRequiredViewAsType(source, R.id.aho, "field 'tv_wx_code'", TextView.class);
        target.tv_wx_code_save = Utils.findRequiredViewAsType(source, R.id.ahp, "field 'tv_wx_code_save'", TextView.class);
        target.iv_code_save = Utils.findRequiredViewAsType(source, R.id.op, "field 'iv_code_save'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FansBuyEarnCodeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.close = null;
        target.ivCode = null;
        target.tvSave = null;
        target.clPic = null;
        target.cl_pic_save = null;
        target.tvWx = null;
        target.tv_wx_copy = null;
        target.tv_wx_code = null;
        target.tv_wx_code_save = null;
        target.iv_code_save = null;

        // The listeners captured target directly, so without detaching them a later click would
        // still reach onViewClicked after its fields were nulled.
        saveView.setOnClickListener(null);
        saveView = null;
        wxCopyView.setOnClickListener(null);
        wxCopyView = null;
    }
}
