/*
 * Wires SuperCouponDialog's view fields and click handling from its inflated root view. The
 * constructor finds each required view by id, casts it to the field's type and assigns it into the
 * dialog. It also gives the four clickable views (close, left, right, OK) a debouncing listener
 * that forwards to onViewClicked. unbind undoes all of this exactly once.
 */
package com.talrera.module.coin.buycoin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SuperCouponDialog_ViewBinding implements Unbinder {
    /**
     * Kept until unbind so that a second unbind can be detected.
     */
    private SuperCouponDialog target;

    /**
     * These four references stay separate from the dialog's fields, so unbind can still detach the
     * listeners after it has nulled those fields.
     */
    private View ivCloseView;
    private View ivLeftView;
    private View ivRightView;
    private View btnOkView;

    @UiThread
    public SuperCouponDialog_ViewBinding(final SuperCouponDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description when the id is
        // missing from the layout, so a broken layout fails at bind time.
        view = Utils.findRequiredView(source, R.id.om, "field 'ivClose' and method 'onViewClicked'");
        // castView throws IllegalStateException if the found view is not an ImageView.
        target.ivClose = Utils.castView(view, R.id.om, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // DebouncingOnClickListener drops rapid repeated clicks before calling doClick, which
        // passes the clicked view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivBg is declared as a plain View, so no cast is needed.
        target.ivBg = Utils.findRequiredView(source, R.id.o1, "field 'ivBg'");
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.sb, "field 'ivTitle'", ImageView.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.akd, "field 'vp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.qf, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.qf, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.rl, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.indicator = Utils.findRequiredViewAsType(source, R.id.mv, "field 'indicator'", MagicIndicator.class);
        view = Utils.findRequiredView(source, R.id.eu, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.eu, "field 'btnOk'", TextView.class);
        btnOkView = view;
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
        SuperCouponDialog target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.ivBg = null;
        target.ivTitle = null;
        target.vp = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.indicator = null;
        target.btnOk = null;

        // Listeners are removed from the views themselves, because the anonymous listeners hold a
        // reference to the dialog.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
