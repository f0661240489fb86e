/*
 * Butter Knife binding for DollsOrderActivity's order form. The constructor looks up each required
 * view in the source, casts it where the field has a narrower type, and writes it into the
 * activity. Eight views (service, express choice, coupon, mark, the two pay options, receive info
 * and commit) also get a debouncing click listener. Every listener forwards to the same
 * target.onViewClicked(View), so that method must tell them apart by view id. unbind() nulls all
 * 37 fields and then detaches the eight listeners. A missing id or a wrong view type fails at bind
 * time with an exception that names the field.
 */
package com.talrera.module.dolls.dollsorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

/**
 * Binds the views and click handlers that DollsOrderActivity declares with @BindView and @OnClick.
 */
public class DollsOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(). That is how a second unbind() is detected.
     */
    private DollsOrderActivity target;

    /**
     * The clickable views are kept here as well as in the activity's fields. unbind() nulls the
     * activity's fields first and still needs these references to remove the listeners.
     */
    private View bnKefuView;

    private View bnChooseExpressView;

    private View bnCouponView;

    private View ivMarkView;

    private View ll_weixinView;

    private View ll_zhifubaoView;

    private View rlReceiveInfoView;

    private View tvOrderCommitView;

    /**
     * One-argument form for the activity itself. It reads the window's decor view, so the content
     * view must already be set.
     */
    @UiThread
    public DollsOrderActivity_ViewBinding(DollsOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because every anonymous listener below captures it. Each listener keeps the
     * activity reachable until unbind() removes it.
     */
    @UiThread
    public DollsOrderActivity_ViewBinding(final DollsOrderActivity target, View source) {
        this.target = target;

        // Reused for each clickable view in turn. The matching *View field is assigned before the
        // next lookup overwrites it.
        View view;
        // bnKefu is typed as a plain View, so it is stored without castView.
        view = Utils.findRequiredView(source, R.id.qa, "field 'bnKefu' and method 'onViewClicked'");
        target.bnKefu = view;
        bnKefuView = view;
        // DebouncingOnClickListener drops a click that comes before the main thread's next loop
        // after a handled one. The flag it checks is shared by all such listeners, so a quick tap
        // on a second button is dropped too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.db, "field 'bnChooseExpress' and method 'onViewClicked'");
        // castView throws with the field name if the view at db is not a RelativeLayout.
        target.bnChooseExpress = Utils.castView(view, R.id.db, "field 'bnChooseExpress'", RelativeLayout.class);
        bnChooseExpressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.di, "field 'bnCoupon' and method 'onViewClicked'");
        target.bnCoupon = Utils.castView(view, R.id.di, "field 'bnCoupon'", LinearLayout.class);
        bnCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // cbCoupon is only found, with no cast and no listener, so taps on it reach onViewClicked
        // only through an enclosing clickable view.
        target.cbCoupon = Utils.findRequiredView(source, R.id.f4, "field 'cbCoupon'");
        view = Utils.findRequiredView(source, R.id.qo, "field 'ivMark' and method 'onViewClicked'");
        target.ivMark = Utils.castView(view, R.id.qo, "field 'ivMark'", ImageView.class);
        ivMarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.uz, "field 'll_weixin' and method 'onViewClicked'");
        target.ll_weixin = Utils.castView(view, R.id.uz, "field 'll_weixin'", LinearLayout.class);
        ll_weixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two pay-option icons are bound without listeners. Only their enclosing ll_weixin and
        // ll_zhifubao rows react to taps.
        target.iv_zhifubao = Utils.findRequiredViewAsType(source, R.id.st, "field 'iv_zhifubao'", ImageView.class);
        target.iv_weixin = Utils.findRequiredViewAsType(source, R.id.sm, "field 'iv_weixin'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.v4, "field 'll_zhifubao' and method 'onViewClicked'");
        target.ll_zhifubao = Utils.castView(view, R.id.v4, "field 'll_zhifubao'", LinearLayout.class);
        ll_zhifubaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on, most views are bound with findRequiredViewAsType, which does the lookup
        // and the type check in one call.
        target.ll_pay_rmb = Utils.findRequiredViewAsType(source, R.id.ui, "field 'll_pay_rmb'", LinearLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ts, "field 'll'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.a3c, "field 'scrollView'", NestedScrollView.class);
        target.rlReceiveAddr = Utils.findRequiredViewAsType(source, R.id.a1k, "field 'rlReceiveAddr'", RelativeLayout.class);
        // rlReceiveInfo is clickable, but rlReceiveAddr, bound just above, is not.
        view = Utils.findRequiredView(source, R.id.a1l, "field 'rlReceiveInfo' and method 'onViewClicked'");
        target.rlReceiveInfo = Utils.castView(view, R.id.a1l, "field 'rlReceiveInfo'", RelativeLayout.class);
        rlReceiveInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvOrderCommit also forwards to onViewClicked, so the commit step shares that one handler
        // with the other seven buttons.
        view = Utils.findRequiredView(source, R.id.adw, "field 'tvOrderCommit' and method 'onViewClicked'");
        target.tvOrderCommit = Utils.castView(view, R.id.adw, "field 'tvOrderCommit'", TextView.class);
        tvOrderCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vCoupon = Utils.findRequiredViewAsType(source, R.id.lk, "field 'vCoupon'", TextView.class);
        target.tvLeftCoupon = Utils.findRequiredViewAsType(source, R.id.acv, "field 'tvLeftCoupon'", TextView.class);
        target.tvUsecoupon = Utils.findRequiredViewAsType(source, R.id.agz, "field 'tvUsecoupon'", TextView.class);
        // vExpressFree, vAnnounce and vExpressIndy are bound as plain Views, so any view type at
        // those ids passes.
        target.vExpressFree = Utils.findRequiredView(source, R.id.kj, "field 'vExpressFree'");
        target.tvExpressFee = Utils.findRequiredViewAsType(source, R.id.abo, "field 'tvExpressFee'", TextView.class);
        target.tvFreeCount = Utils.findRequiredViewAsType(source, R.id.ac0, "field 'tvFreeCount'", TextView.class);
        target.tv_rmb_tip = Utils.findRequiredViewAsType(source, R.id.aey, "field 'tv_rmb_tip'", TextView.class);
        target.tvAnnounce = Utils.findRequiredViewAsType(source, R.id.a9n, "field 'tvAnnounce'", TextView.class);
        target.vAnnounce = Utils.findRequiredView(source, R.id.ai9, "field 'vAnnounce'");
        target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.aa3, "field 'tvTotalFee'", TextView.class);
        target.tokenMail = Utils.findRequiredViewAsType(source, R.id.a8m, "field 'tokenMail'", TextView.class);
        target.tokenTotal = Utils.findRequiredViewAsType(source, R.id.a8n, "field 'tokenTotal'", TextView.class);
        target.tvControl = Utils.findRequiredViewAsType(source, R.id.a_y, "field 'tvControl'", TextView.class);
        target.tvInputReceiveAddr = Utils.findRequiredViewAsType(source, R.id.aci, "field 'tvInputReceiveAddr'", TextView.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.aem, "field 'tvRealName'", TextView.class);
        target.tvReceiveAddr = Utils.findRequiredViewAsType(source, R.id.aeo, "field 'tvReceiveAddr'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.adi, "field 'tvName'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ae5, "field 'tvPhoneNumber'", TextView.class);
        target.rvActDoll = Utils.findRequiredViewAsType(source, R.id.a25, "field 'rvActDoll'", RecyclerView.class);
        target.vExpressIndy = Utils.findRequiredView(source, R.id.aiu, "field 'vExpressIndy'");
        target.tvActdollTitle = Utils.findRequiredViewAsType(source, R.id.a9b, "field 'tvActdollTitle'", TextView.class);
        target.rvDoll = Utils.findRequiredViewAsType(source, R.id.a2e, "field 'rvDoll'", RecyclerView.class);
    }

    /**
     * Nulls every field of the activity first, then detaches and forgets the eight listener views,
     * in that order. The second step depends on the *View fields, which are still set at that
     * point.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local because the field is nulled before the work below.
        DollsOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bnKefu = null;
        target.bnChooseExpress = null;
        target.bnCoupon = null;
        target.cbCoupon = null;
        target.ivMark = null;
        target.ll_weixin = null;
        target.iv_zhifubao = null;
        target.iv_weixin = null;
        target.ll_zhifubao = null;
        target.ll_pay_rmb = null;
        target.ll = null;
        target.scrollView = null;
        target.rlReceiveAddr = null;
        target.rlReceiveInfo = null;
        target.vCoupon = null;
        target.tvLeftCoupon = null;
        target.tvUsecoupon = null;
        target.vExpressFree = null;
        target.tvExpressFee = null;
        target.tvFreeCount = null;
        target.tv_rmb_tip = null;
        target.tvAnnounce = null;
        target.vAnnounce = null;
        target.tvOrderCommit = null;
        target.tvTotalFee = null;
        target.tokenMail = null;
        target.tokenTotal = null;
        target.tvControl = null;
        target.tvInputReceiveAddr = null;
        target.tvRealName = null;
        target.tvReceiveAddr = null;
        target.tvName = null;
        target.tvPhoneNumber = null;
        target.rvActDoll = null;
        target.vExpressIndy = null;
        target.tvActdollTitle = null;
        target.rvDoll = null;

        // Removing each listener releases the reference its anonymous class holds to the activity.
        bnKefuView.setOnClickListener(null);
        bnKefuView = null;
        bnChooseExpressView.setOnClickListener(null);
        bnChooseExpressView = null;
        bnCouponView.setOnClickListener(null);
        bnCouponView = null;
        ivMarkView.setOnClickListener(null);
        ivMarkView = null;
        ll_weixinView.setOnClickListener(null);
        ll_weixinView = null;
        ll_zhifubaoView.setOnClickListener(null);
        ll_zhifubaoView = null;
        rlReceiveInfoView.setOnClickListener(null);
        rlReceiveInfoView = null;
        tvOrderCommitView.setOnClickListener(null);
        tvOrderCommitView = null;
    }
}
