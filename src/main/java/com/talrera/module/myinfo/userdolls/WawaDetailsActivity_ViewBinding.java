/*
 * Connects WawaDetailsActivity's annotated fields to the views with matching ids under a root
 * view. Clicks on the ul and uu views are routed to the activity's onClick through debouncing
 * listeners. The constructor must run after the activity's content view is set, because
 * findRequiredView throws when an id is absent. unbind clears every field and both listeners, and
 * a second call throws.
 */
package com.talrera.module.myinfo.userdolls;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class WawaDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to detect a repeated call.
     */
    private WawaDetailsActivity target;

    /**
     * Kept apart from target's fields so unbind can still detach the click listeners after those
     * fields are nulled.
     */
    private View mLlQueryView;
    private View mLlSubmitView;

    @UiThread
    public WawaDetailsActivity_ViewBinding(WawaDetailsActivity target) {
        // Searches from the window's decor view, so every bound id must exist in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WawaDetailsActivity_ViewBinding(final WawaDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The ul view is found once, cast for mLlQuery, and kept as a click source. The debouncing
        // listener suppresses repeated clicks in quick succession before calling onClick with the
        // clicked view.
        view = Utils.findRequiredView(source, R.id.ul, "field 'mLlQuery' and method 'onClick'");
        target.mLlQuery = Utils.castView(view, R.id.ul, "field 'mLlQuery'", LinearLayout.class);
        mLlQueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Bound as a plain View because the field needs no narrower type.
        target.view = Utils.findRequiredView(source, R.id.aju, "field 'view'");
        target.mIvWawa = Utils.findRequiredViewAsType(source, R.id.sl, "field 'mIvWawa'", ImageView.class);
        target.mTvWawaName = Utils.findRequiredViewAsType(source, R.id.ahe, "field 'mTvWawaName'", TextView.class);
        target.mTvWawaNo = Utils.findRequiredViewAsType(source, R.id.ahf, "field 'mTvWawaNo'", TextView.class);
        target.mTvGrabTime = Utils.findRequiredViewAsType(source, R.id.acd, "field 'mTvGrabTime'", TextView.class);
        target.mTvTimeEnd = Utils.findRequiredViewAsType(source, R.id.agb, "field 'mTvTimeEnd'", TextView.class);
        target.mTvWawaState = Utils.findRequiredViewAsType(source, R.id.ahg, "field 'mTvWawaState'", TextView.class);
        target.mTvTimeShow = Utils.findRequiredViewAsType(source, R.id.agc, "field 'mTvTimeShow'", TextView.class);
        // The submit view follows the same pattern as ul: one lookup serves the field, the kept
        // reference and the onClick listener.
        view = Utils.findRequiredView(source, R.id.uu, "field 'mLlSubmit' and method 'onClick'");
        target.mLlSubmit = Utils.castView(view, R.id.uu, "field 'mLlSubmit'", LinearLayout.class);
        mLlSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Each remaining field is bound by id and expected class. A wrong view class makes the
        // cast fail with a message naming the field.
        target.tvGetType = Utils.findRequiredViewAsType(source, R.id.ac2, "field 'tvGetType'", TextView.class);
        target.rlMachine = Utils.findRequiredViewAsType(source, R.id.a1d, "field 'rlMachine'", RelativeLayout.class);
        target.vMachine = Utils.findRequiredView(source, R.id.aj5, "field 'vMachine'");
        target.rlPoint = Utils.findRequiredViewAsType(source, R.id.a1i, "field 'rlPoint'", RelativeLayout.class);
        target.tvPointDesc = Utils.findRequiredViewAsType(source, R.id.ae8, "field 'tvPointDesc'", TextView.class);
        target.tvCredit = Utils.findRequiredViewAsType(source, R.id.aad, "field 'tvCredit'", TextView.class);
        target.tvConvertDesc = Utils.findRequiredViewAsType(source, R.id.a_z, "field 'tvConvertDesc'", TextView.class);
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.afp, "field 'tvSource'", TextView.class);
        target.ensureCatch = Utils.findRequiredViewAsType(source, R.id.ju, "field 'ensureCatch'", LinearLayout.class);
        target.rlCatchTime = Utils.findRequiredViewAsType(source, R.id.a14, "field 'rlCatchTime'", RelativeLayout.class);
        target.reasonChange = Utils.findRequiredView(source, R.id.a00, "field 'reasonChange'");
        target.tvChangeReason = Utils.findRequiredViewAsType(source, R.id.a_k, "field 'tvChangeReason'", TextView.class);
        target.tvScrapDescText = Utils.findRequiredViewAsType(source, R.id.af6, "field 'tvScrapDescText'", TextView.class);
        target.tvGkTips = Utils.findRequiredViewAsType(source, R.id.ac5, "field 'tvGkTips'", TextView.class);
        target.rlExchangeName = Utils.findRequiredView(source, R.id.a17, "field 'rlExchangeName'");
        target.tvExchangeName = Utils.findRequiredViewAsType(source, R.id.abc, "field 'tvExchangeName'", TextView.class);
        target.lineExchange = Utils.findRequiredView(source, R.id.to, "field 'lineExchange'");
        target.llGoExchange = Utils.findRequiredViewAsType(source, R.id.u7, "field 'llGoExchange'", LinearLayout.class);
        target.tvGoExchange = Utils.findRequiredViewAsType(source, R.id.ac7, "field 'tvGoExchange'", TextView.class);
    }

    /**
     * Clears target first, so a second call fails fast. It then nulls every view field and
     * detaches both listeners. After this, neither view calls onClick.
     */
    @Override
    @CallSuper
    public void unbind() {
        WawaDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlQuery = null;
        target.view = null;
        target.mIvWawa = null;
        target.mTvWawaName = null;
        target.mTvWawaNo = null;
        target.mTvGrabTime = null;
        target.mTvTimeEnd = null;
        target.mTvWawaState = null;
        target.mTvTimeShow = null;
        target.mLlSubmit = null;
        target.tvGetType = null;
        target.rlMachine = null;
        target.vMachine = null;
        target.rlPoint = null;
        target.tvPointDesc = null;
        target.tvCredit = null;
        target.tvConvertDesc = null;
        target.tvSource = null;
        target.ensureCatch = null;
        target.rlCatchTime = null;
        target.reasonChange = null;
        target.tvChangeReason = null;
        target.tvScrapDescText = null;
        target.tvGkTips = null;
        target.rlExchangeName = null;
        target.tvExchangeName = null;
        target.lineExchange = null;
        target.llGoExchange = null;
        target.tvGoExchange = null;

        // The anonymous listeners hold the activity, so detaching them drops the views' references
        // to it.
        mLlQueryView.setOnClickListener(null);
        mLlQueryView = null;
        mLlSubmitView.setOnClickListener(null);
        mLlSubmitView = null;
    }
}
