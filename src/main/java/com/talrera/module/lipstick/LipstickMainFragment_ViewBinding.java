/*
 * Binds the fragment's header fields to views found in the given source view, and wires the gif
 * image's click to onViewClicked. Each lookup is required, so a missing view or a view of the
 * wrong type fails with the described field name. unbind() clears every field and the click
 * listener, and may be called only once per binding.
 */
package com.talrera.module.lipstick;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;
import com.talrera.view.LoopViewPager;
import com.talrera.view.OverShapeImage;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LipstickMainFragment_ViewBinding implements Unbinder {
    private LipstickMainFragment target;

    /**
     * Kept so that unbind() can remove the click listener set here.
     */
    private View ivGifView;

    @UiThread
    public LipstickMainFragment_ViewBinding(final LipstickMainFragment target, View source) {
        this.target = target;

        View view;
        target.bgBanner = Utils.findRequiredView(source, R.id.cy, "field 'bgBanner'");

        target.mBanner = Utils.findRequiredViewAsType(source, R.id.ck, "field 'mBanner'", LoopViewPager.class);
        target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.cl, "field 'bannerIndicator'", MagicIndicator.class);
        view = Utils.findRequiredView(source, R.id.po, "field 'ivGif' and method 'onViewClicked'");
        target.ivGif = Utils.castView(view, R.id.po, "field 'ivGif'", ImageView.class);
        ivGifView = view;
        // DebouncingOnClickListener drops rapid repeated clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();

            }
        });
        target.shapeImage = Utils.findRequiredViewAsType(source, R.id.a3t, "field 'shapeImage'", OverShapeImage.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        LipstickMainFragment target = this.target;
        // A second unbind() finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.bgBanner = null;
        target.mBanner = null;
        target.bannerIndicator = null;
        target.ivGif = null;
        target.shapeImage = null;

        ivGifView.setOnClickListener(null);
        ivGifView = null;

    }
}
