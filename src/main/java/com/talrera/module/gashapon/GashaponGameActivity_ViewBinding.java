/*
 * Looks up each view the activity needs under a root view and assigns it to the matching field of
 * GashaponGameActivity. For six of these views it also installs a click listener that forwards to
 * the activity's onViewClicked. The one-argument constructor uses the window's decor view as that
 * root, so the layout must already be inflated, because every lookup is required. unbind reverses
 * the work: it nulls every field it assigned on the activity, then removes and drops the six
 * listener views. A second call to unbind throws because the target has already been cleared.
 */
package com.talrera.module.gashapon;

import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;
import com.airbnb.lottie.LottieAnimationView;
import com.talrera.view.AutoScrollRecyclerView;
import com.talrera.view.FrameAnimiImage;

/**
 * Binds the views and click handlers that GashaponGameActivity declares with @BindView and @OnClick.
 */
public class GashaponGameActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private GashaponGameActivity target;

    /**
     * Each field ending in View keeps a view that was given a click listener, so unbind can remove
     * that listener later; views without a listener are not kept.
     */
    private View ivLeftView;

    private View ivRightView;

    private View ivGiftView;

    private View ivChargeView;

    private View llBackView;

    private View vGashaponLeftView;

    /**
     * Binds against the whole window, so any view in the activity's layout can be found.
     */
    @UiThread
    public GashaponGameActivity_ViewBinding(GashaponGameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GashaponGameActivity_ViewBinding(final GashaponGameActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source, and its message names the
        // field and method. A layout missing any of these views therefore fails at bind time
        // rather than later through a null field.
        view = Utils.findRequiredView(source, R.id.qf, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.qf, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // A debounced click is dropped while another debounced click, on this view or any other,
        // is still waiting for the main thread to re-enable clicks, so a rapid double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same onViewClicked and pass the clicked view as its
                // argument.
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
        view = Utils.findRequiredView(source, R.id.pp, "field 'ivGift' and method 'onViewClicked'");
        target.ivGift = Utils.castView(view, R.id.pp, "field 'ivGift'", ImageView.class);
        ivGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.oe, "field 'ivCharge' and method 'onViewClicked'");
        target.ivCharge = Utils.castView(view, R.id.oe, "field 'ivCharge'", ImageView.class);
        ivChargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call. These views get no
        // listener, so they are not kept for unbind.
        target.animDrop = Utils.findRequiredViewAsType(source, R.id.c0, "field 'animDrop'", LottieAnimationView.class);
        target.animShake = Utils.findRequiredViewAsType(source, R.id.c2, "field 'animShake'", LottieAnimationView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.a23, "field 'rv'", AutoScrollRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.tv, "field 'llBack'", ImageView.class);
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlBroadcast = Utils.findRequiredViewAsType(source, R.id.a10, "field 'rlBroadcast'", RelativeLayout.class);
        target.ivAnimGuang = Utils.findRequiredViewAsType(source, R.id.np, "field 'ivAnimGuang'", FrameAnimiImage.class);
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.a_o, "field 'tvCoin'", TextView.class);
        target.tvPayCoin = Utils.findRequiredViewAsType(source, R.id.ae1, "field 'tvPayCoin'", TextView.class);
        target.flipper = Utils.findRequiredViewAsType(source, R.id.ty, "field 'flipper'", AdapterViewFlipper.class);
        target.glBottom = Utils.findRequiredViewAsType(source, R.id.lv, "field 'glBottom'", Guideline.class);
        // vBottom and vHead are stored as plain View, so no cast is applied.
        target.vBottom = Utils.findRequiredView(source, R.id.aih, "field 'vBottom'");
        target.vHead = Utils.findRequiredView(source, R.id.aiy, "field 'vHead'");
        // vGashaponLeft is a plain View that does get a listener, so castView is skipped and the
        // found view is stored directly.
        view = Utils.findRequiredView(source, R.id.aix, "field 'vGashaponLeft' and method 'onViewClicked'");
        target.vGashaponLeft = view;
        vGashaponLeftView = view;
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
        // The target is read into a local before the field is cleared, so the rest of unbind can
        // still reach the activity after this.target becomes null.
        GashaponGameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the guard above throws on any later call.
        this.target = null;

        target.ivLeft = null;
        target.ivRight = null;
        target.ivGift = null;
        target.ivCharge = null;
        target.animDrop = null;
        target.animShake = null;
        target.rv = null;
        target.llBack = null;
        target.rlBroadcast = null;
        target.ivAnimGuang = null;
        target.tvCoin = null;
        target.tvPayCoin = null;
        target.flipper = null;
        target.glBottom = null;
        target.vBottom = null;
        target.vHead = null;
        target.vGashaponLeft = null;

        // Removing the listeners detaches the anonymous classes, which hold the activity, from
        // views that may outlive it.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        ivGiftView.setOnClickListener(null);
        ivGiftView = null;
        ivChargeView.setOnClickListener(null);
        ivChargeView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
        vGashaponLeftView.setOnClickListener(null);
        vGashaponLeftView = null;
    }
}
