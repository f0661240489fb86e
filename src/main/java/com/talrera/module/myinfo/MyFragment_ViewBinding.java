/*
 * Wires MyFragment's views from its root view. It assigns 20 fields and attaches a debounced
 * listener to nine views; every listener calls the same onViewClicked(View), which must tell them
 * apart by the clicked view. Four clicked views (ivSetting, vTopMyBg, ivJiantou, llFansCode) are
 * also fields, and five (a1c, a15, a1i, o9, a_j) are click-only. unbind reverses both steps once
 * and throws if called again.
 */
package com.talrera.module.myinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;
import com.talrera.view.AutoToolbar;
import com.talrera.view.FrameAnimiImage;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind nulls it and uses that state to reject repeated calls.
     */
    private MyFragment target;

    /**
     * One reference per clicked view, kept only so that unbind can remove its listener.
     */
    private View viewIvSetting;
    private View viewVTopMyBg;
    private View viewIvJiantou;
    private View viewO9;
    private View viewLlFansCode;
    private View viewA1c;
    private View viewA15;
    private View viewA1i;
    private View viewAJ;

    /**
     * Every lookup is a required one and throws if an id is missing or has the wrong type, so the
     * layout must contain all 20 field ids and all nine click ids.
     */
    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rx, "field 'ivSetting' and method 'onViewClicked'");
        target.ivSetting = Utils.castView(view, R.id.rx, "field 'ivSetting'", ImageView.class);
        viewIvSetting = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its
        // instances. After a click, further clicks on any of these views are ignored until the
        // main thread re-enables them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.a8o, "field 'toolbar'", AutoToolbar.class);
        view = Utils.findRequiredView(source, R.id.ajk, "field 'vTopMyBg' and method 'onViewClicked'");
        // vTopMyBg is a plain View, so no cast is needed.
        target.vTopMyBg = view;
        viewVTopMyBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cvAvatar = Utils.findRequiredViewAsType(source, R.id.i5, "field 'cvAvatar'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.q7, "field 'ivJiantou' and method 'onViewClicked'");
        target.ivJiantou = Utils.castView(view, R.id.q7, "field 'ivJiantou'", ImageView.class);
        viewIvJiantou = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.adi, "field 'tvName'", TextView.class);
        target.llNick = Utils.findRequiredViewAsType(source, R.id.ue, "field 'llNick'", LinearLayout.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.acg, "field 'tvId'", TextView.class);
        // vTabBg is also a plain View, but it gets no listener.
        target.vTabBg = Utils.findRequiredView(source, R.id.ajf, "field 'vTabBg'");
        target.tvDoll = Utils.findRequiredViewAsType(source, R.id.aax, "field 'tvDoll'", TextView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.aa8, "field 'tvCoupon'", TextView.class);
        target.tvPointDesc = Utils.findRequiredViewAsType(source, R.id.ae8, "field 'tvPointDesc'", TextView.class);
        target.rvInfo = Utils.findRequiredViewAsType(source, R.id.a2k, "field 'rvInfo'", RecyclerView.class);
        target.ivLight = Utils.findRequiredViewAsType(source, R.id.qg, "field 'ivLight'", FrameAnimiImage.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.sj, "field 'ivVip'", ImageView.class);
        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.ae7, "field 'tvPoint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.u5, "field 'llFansCode' and method 'onViewClicked'");
        target.llFansCode = Utils.castView(view, R.id.u5, "field 'llFansCode'", LinearLayout.class);
        viewLlFansCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFansTitle = Utils.findRequiredViewAsType(source, R.id.abs, "field 'tvFansTitle'", TextView.class);
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.a_o, "field 'tvCoin'", TextView.class);
        target.ivPendant = Utils.findRequiredViewAsType(source, R.id.qv, "field 'ivPendant'", ImageView.class);
        // Click-only views get no field on the fragment. Only the listener is attached, and the
        // view is remembered here for unbind.
        view = Utils.findRequiredView(source, R.id.a1c, "method 'onViewClicked'");
        viewA1c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.a15, "method 'onViewClicked'");
        viewA15 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.a1i, "method 'onViewClicked'");
        viewA1i = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.o9, "method 'onViewClicked'");
        viewO9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.a_j, "method 'onViewClicked'");
        viewAJ = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must run at most once per binding; the null check on target enforces that.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding references to a view hierarchy that
        // has been torn down.
        target.ivSetting = null;
        target.toolbar = null;
        target.vTopMyBg = null;
        target.cvAvatar = null;
        target.ivJiantou = null;
        target.tvName = null;
        target.llNick = null;
        target.tvId = null;
        target.vTabBg = null;
        target.tvDoll = null;
        target.tvCoupon = null;
        target.tvPointDesc = null;
        target.rvInfo = null;
        target.ivLight = null;
        target.ivVip = null;
        target.tvPoint = null;
        target.llFansCode = null;
        target.tvFansTitle = null;
        target.tvCoin = null;
        target.ivPendant = null;

        // Each anonymous listener captures target, so the listeners are removed as well as the
        // references.
        viewIvSetting.setOnClickListener(null);
        viewIvSetting = null;
        viewVTopMyBg.setOnClickListener(null);
        viewVTopMyBg = null;
        viewIvJiantou.setOnClickListener(null);
        viewIvJiantou = null;
        viewLlFansCode.setOnClickListener(null);
        viewLlFansCode = null;
        viewA1c.setOnClickListener(null);
        viewA1c = null;
        viewA15.setOnClickListener(null);
        viewA15 = null;
        viewA1i.setOnClickListener(null);
        viewA1i = null;
        viewO9.setOnClickListener(null);
        viewO9 = null;
        viewAJ.setOnClickListener(null);
        viewAJ = null;
    }
}
