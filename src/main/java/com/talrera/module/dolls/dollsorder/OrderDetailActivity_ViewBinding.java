/*
 * Butter Knife binding for OrderDetailActivity. The constructor finds each required view in the
 * source and writes 43 of them into the activity's fields. It adds debouncing click listeners to
 * eight views: five that are also fields (logistics, modify address, welfare, cancel order,
 * confirm address) and three, ds, dg and dh, that only have a handler. All eight forward to
 * target.onViewClicked(View), which must branch on view id. unbind() nulls the fields and then
 * detaches every listener through the references kept here.
 */
package com.talrera.module.dolls.dollsorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

/**
 * Binds the views and click handlers that OrderDetailActivity declares with @BindView and @OnClick.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(). A second call throws.
     */
    private OrderDetailActivity target;

    /**
     * These references let unbind() remove the listeners after the activity's own fields are
     * already null.
     */
    private View bnLogisticsView;

    private View tvModifyAddrView;

    private View ivWelfareView;

    private View tvCancelOrderView;

    private View tvSureAddrView;

    /**
     * viewDs, viewDg and viewDh have no field in the activity. This binding is the only holder of
     * them, kept only so their listeners can be removed.
     */
    private View viewDs;

    private View viewDg;

    private View viewDh;

    /**
     * Uses the window's decor view as the source, so it needs the content view set first.
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener captures it. The listeners keep the activity
     * reachable until unbind().
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // kefuFrame is bound as a plain View, with no cast and no listener.
        target.kefuFrame = Utils.findRequiredView(source, R.id.sx, "field 'kefuFrame'");
        target.tvCatchTime = Utils.findRequiredViewAsType(source, R.id.a_g, "field 'tvCatchTime'", TextView.class);
        // aeo, ae5, aem, abo, a9n, ai9 and a2e are also bound by DollsOrderActivity_ViewBinding.
        // Each screen's layout must still contain them on its own.
        target.tvReceiveAddr = Utils.findRequiredViewAsType(source, R.id.aeo, "field 'tvReceiveAddr'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ae5, "field 'tvPhoneNumber'", TextView.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.aem, "field 'tvRealName'", TextView.class);
        target.tvPointTips = Utils.findRequiredViewAsType(source, R.id.ae9, "field 'tvPointTips'", TextView.class);
        target.tvGoodsTips = Utils.findRequiredViewAsType(source, R.id.acc, "field 'tvGoodsTips'", TextView.class);
        // Here abo binds to tvFee, while the order form binds the same id to tvExpressFee.
        target.tvFee = Utils.findRequiredViewAsType(source, R.id.abo, "field 'tvFee'", TextView.class);
        target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.a_b, "field 'tvCancelTime'", TextView.class);
        target.tvResubmit = Utils.findRequiredViewAsType(source, R.id.aeu, "field 'tvResubmit'", TextView.class);
        target.tvExpressDesc = Utils.findRequiredViewAsType(source, R.id.abn, "field 'tvExpressDesc'", TextView.class);
        target.labelOrigin = Utils.findRequiredViewAsType(source, R.id.t3, "field 'labelOrigin'", TextView.class);
        target.tvStateTips = Utils.findRequiredViewAsType(source, R.id.afr, "field 'tvStateTips'", TextView.class);
        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.ae7, "field 'tvPoint'", TextView.class);
        target.rlCancel = Utils.findRequiredViewAsType(source, R.id.a11, "field 'rlCancel'", RelativeLayout.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.adx, "field 'tvOrderNo'", TextView.class);
        // bnLogistics is typed as a plain View, so it is stored without castView.
        view = Utils.findRequiredView(source, R.id.du, "field 'bnLogistics' and method 'onViewClicked'");
        target.bnLogistics = view;
        bnLogisticsView = view;
        // DebouncingOnClickListener drops a click that comes before the main thread's next loop
        // after a handled one. The flag is shared by all such listeners in the app.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.adb, "field 'tvModifyAddr' and method 'onViewClicked'");
        // castView throws with the field name if adb is not a TextView.
        target.tvModifyAddr = Utils.castView(view, R.id.adb, "field 'tvModifyAddr'", TextView.class);
        tvModifyAddrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivState = Utils.findRequiredViewAsType(source, R.id.s3, "field 'ivState'", ImageView.class);
        // clWelfare is only bound, while ivWelfare inside the same area gets the click listener.
        target.clWelfare = Utils.findRequiredViewAsType(source, R.id.gw, "field 'clWelfare'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.sn, "field 'ivWelfare' and method 'onViewClicked'");
        target.ivWelfare = Utils.castView(view, R.id.sn, "field 'ivWelfare'", ImageView.class);
        ivWelfareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.clModify = Utils.findRequiredViewAsType(source, R.id.gm, "field 'clModify'", ConstraintLayout.class);
        target.rvDoll = Utils.findRequiredViewAsType(source, R.id.a2e, "field 'rvDoll'", RecyclerView.class);
        target.addrFrame = Utils.findRequiredView(source, R.id.be, "field 'addrFrame'");
        target.tvStatusTip = Utils.findRequiredViewAsType(source, R.id.afv, "field 'tvStatusTip'", TextView.class);
        target.llOrder = Utils.findRequiredViewAsType(source, R.id.ug, "field 'llOrder'", LinearLayout.class);
        target.ivExp = Utils.findRequiredViewAsType(source, R.id.pe, "field 'ivExp'", ImageView.class);
        target.tvCurState = Utils.findRequiredViewAsType(source, R.id.aaf, "field 'tvCurState'", TextView.class);
        target.tvExpNo = Utils.findRequiredViewAsType(source, R.id.abf, "field 'tvExpNo'", TextView.class);
        target.expressFrame = Utils.findRequiredView(source, R.id.ki, "field 'expressFrame'");
        // Cancel goes through the same onViewClicked as the other seven views, so that handler
        // must check the id before acting.
        view = Utils.findRequiredView(source, R.id.a_a, "field 'tvCancelOrder' and method 'onViewClicked'");
        target.tvCancelOrder = Utils.castView(view, R.id.a_a, "field 'tvCancelOrder'", TextView.class);
        tvCancelOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlResubmit = Utils.findRequiredViewAsType(source, R.id.a1m, "field 'rlResubmit'", RelativeLayout.class);
        target.rlFreight = Utils.findRequiredViewAsType(source, R.id.a18, "field 'rlFreight'", RelativeLayout.class);
        target.vOrderLine = Utils.findRequiredView(source, R.id.aj7, "field 'vOrderLine'");
        // vAnnounce must be a PercentFrameLayout in this layout, while the order form accepts any
        // View at the same id.
        target.vAnnounce = Utils.findRequiredViewAsType(source, R.id.ai9, "field 'vAnnounce'", PercentFrameLayout.class);
        target.tvAnnounce = Utils.findRequiredViewAsType(source, R.id.a9n, "field 'tvAnnounce'", TextView.class);
        target.tvLogisInfo = Utils.findRequiredViewAsType(source, R.id.ad5, "field 'tvLogisInfo'", TextView.class);
        target.tvLogisTime = Utils.findRequiredViewAsType(source, R.id.ad6, "field 'tvLogisTime'", TextView.class);
        target.tvExpTime = Utils.findRequiredViewAsType(source, R.id.abg, "field 'tvExpTime'", TextView.class);
        target.rlPoint = Utils.findRequiredViewAsType(source, R.id.a1i, "field 'rlPoint'", RelativeLayout.class);
        target.vPoint = Utils.findRequiredView(source, R.id.aj9, "field 'vPoint'");
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.afd, "field 'tvSend'", TextView.class);
        // Confirming the address is the last field-backed click binding. The three after it have
        // no field.
        view = Utils.findRequiredView(source, R.id.ag3, "field 'tvSureAddr' and method 'onViewClicked'");
        target.tvSureAddr = Utils.castView(view, R.id.ag3, "field 'tvSureAddr'", TextView.class);
        tvSureAddrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The description names only the method, because this view has no field. It appears in the
        // exception if ds is missing.
        view = Utils.findRequiredView(source, R.id.ds, "method 'onViewClicked'");
        viewDs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dg, "method 'onViewClicked'");
        viewDg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dh, "method 'onViewClicked'");
        viewDh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls the 43 fields first, then clears the eight listeners through the kept references,
     * since the activity's fields are already gone by then.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Read into a local because the field is cleared before the fields of the activity are
        // nulled.
        OrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.kefuFrame = null;
        target.tvCatchTime = null;
        target.tvReceiveAddr = null;
        target.tvPhoneNumber = null;
        target.tvRealName = null;
        target.tvPointTips = null;
        target.tvGoodsTips = null;
        target.tvFee = null;
        target.tvCancelTime = null;
        target.tvResubmit = null;
        target.tvExpressDesc = null;
        target.labelOrigin = null;
        target.tvStateTips = null;
        target.tvPoint = null;
        target.rlCancel = null;
        target.tvOrderNo = null;
        target.bnLogistics = null;
        target.tvModifyAddr = null;
        target.ivState = null;
        target.clWelfare = null;
        target.ivWelfare = null;
        target.clModify = null;
        target.rvDoll = null;
        target.addrFrame = null;
        target.tvStatusTip = null;
        target.llOrder = null;
        target.ivExp = null;
        target.tvCurState = null;
        target.tvExpNo = null;
        target.expressFrame = null;
        target.tvCancelOrder = null;
        target.rlResubmit = null;
        target.rlFreight = null;
        target.vOrderLine = null;
        target.vAnnounce = null;
        target.tvAnnounce = null;
        target.tvLogisInfo = null;
        target.tvLogisTime = null;
        target.tvExpTime = null;
        target.rlPoint = null;
        target.vPoint = null;
        target.tvSend = null;
        target.tvSureAddr = null;

        // Removing each listener drops the anonymous class's hold on the activity.
        bnLogisticsView.setOnClickListener(null);
        bnLogisticsView = null;
        tvModifyAddrView.setOnClickListener(null);
        tvModifyAddrView = null;
        ivWelfareView.setOnClickListener(null);
        ivWelfareView = null;
        tvCancelOrderView.setOnClickListener(null);
        tvCancelOrderView = null;
        tvSureAddrView.setOnClickListener(null);
        tvSureAddrView = null;
        // The method-only views are cleared in the same way as the field-backed ones.
        viewDs.setOnClickListener(null);
        viewDs = null;
        viewDg.setOnClickListener(null);
        viewDg = null;
        viewDh.setOnClickListener(null);
        viewDh = null;
    }
}
