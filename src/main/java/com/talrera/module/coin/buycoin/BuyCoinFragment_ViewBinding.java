/*
 * Connects the coin shop fragment's fields to the views in its layout and sends three views'
 * clicks to its onViewClicked. The constructor looks each view up by id and stores it in the
 * fragment's field; unbind clears those fields and click listeners again. A missing required view
 * makes the constructor throw, while the two optional views may stay null.
 */
package com.talrera.module.coin.buycoin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;
import com.talrera.view.AutoToolbar;
import com.talrera.view.FrameAnimiImage;
import com.talrera.view.ShapeText;
import com.talrera.view.UPMarqueeView;

/**
 * Binds the views and click handlers that BuyCoinFragment declares with @BindView and @OnClick.
 */
public class BuyCoinFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; a null here means unbind already ran.
     */
    private BuyCoinFragment target;

    /**
     * The clickable views are kept apart from the fragment's fields, so unbind can remove their
     * listeners even after the fields are cleared.
     */
    private View ivWelfareView;

    private View stWelfareView;

    private View ivBillView;

    @UiThread
    public BuyCoinFragment_ViewBinding(final BuyCoinFragment target, View source) {
        this.target = target;

        View view;
        // A required view that the layout lacks makes the lookup throw at once, with the field
        // name in the message.
        target.rvBuy = Utils.findRequiredViewAsType(source, R.id.a28, "field 'rvBuy'", RecyclerView.class);
        target.rvDay = Utils.findRequiredViewAsType(source, R.id.a2c, "field 'rvDay'", RecyclerView.class);
        target.tvAnnounce = Utils.findRequiredViewAsType(source, R.id.a9n, "field 'tvAnnounce'", TextView.class);
        target.vAnnounce = Utils.findRequiredView(source, R.id.ai9, "field 'vAnnounce'");
        target.upMarqueeView = Utils.findRequiredViewAsType(source, R.id.ai4, "field 'upMarqueeView'", UPMarqueeView.class);
        // One lookup serves both the field and the click handler, so the same view is cast and
        // given the listener.
        view = Utils.findRequiredView(source, R.id.sn, "field 'ivWelfare' and method 'onViewClicked'");
        target.ivWelfare = Utils.castView(view, R.id.sn, "field 'ivWelfare'", ImageView.class);
        ivWelfareView = view;
        // The debouncing listener ignores a second click that comes too quickly, so one tap cannot
        // run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views call the same onViewClicked with the view itself, so
                // the fragment has to tell them apart by the view it gets.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.a61, "field 'stWelfare' and method 'onViewClicked'");
        target.stWelfare = Utils.castView(view, R.id.a61, "field 'stWelfare'", ShapeText.class);
        stWelfareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.clWelfare = Utils.findRequiredViewAsType(source, R.id.gw, "field 'clWelfare'", ConstraintLayout.class);
        target.tvWelfare = Utils.findRequiredViewAsType(source, R.id.ahh, "field 'tvWelfare'", TextView.class);
        target.ivWelfareBg = Utils.findRequiredView(source, R.id.so, "field 'ivWelfareBg'");
        target.tvBalanceValue = Utils.findRequiredViewAsType(source, R.id.a9u, "field 'tvBalanceValue'", TextView.class);
        target.ivAnimGuang = Utils.findRequiredViewAsType(source, R.id.np, "field 'ivAnimGuang'", FrameAnimiImage.class);
        // Optional, so ivLight stays null in layouts without this id and the fragment must check
        // it before use.
        target.ivLight = Utils.findOptionalViewAsType(source, R.id.qg, "field 'ivLight'", FrameAnimiImage.class);
        view = Utils.findRequiredView(source, R.id.o2, "field 'ivBill' and method 'onViewClicked'");
        target.ivBill = Utils.castView(view, R.id.o2, "field 'ivBill'", ImageView.class);
        ivBillView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The toolbar is optional too and may be null.
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.a8o, "field 'toolbar'", AutoToolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyCoinFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a call during the clearing already counts as unbound.
        this.target = null;

        target.rvBuy = null;
        target.rvDay = null;
        target.tvAnnounce = null;
        target.vAnnounce = null;
        target.upMarqueeView = null;
        target.ivWelfare = null;
        target.stWelfare = null;
        target.clWelfare = null;
        target.tvWelfare = null;
        target.ivWelfareBg = null;
        target.tvBalanceValue = null;
        target.ivAnimGuang = null;
        target.ivLight = null;
        target.ivBill = null;
        target.toolbar = null;

        // Removing the listeners stops the views from holding the fragment through their anonymous
        // click handlers.
        ivWelfareView.setOnClickListener(null);
        ivWelfareView = null;
        stWelfareView.setOnClickListener(null);
        stWelfareView = null;
        ivBillView.setOnClickListener(null);
        ivBillView = null;
    }
}
