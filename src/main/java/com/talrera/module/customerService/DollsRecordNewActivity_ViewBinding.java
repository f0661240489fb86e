/*
 * Butter Knife binding for DollsRecordNewActivity. The constructor looks up the tab indicator, the
 * view pager and the toolbar inside the source view and writes them into the activity's fields.
 * unbind() clears those fields again. findRequiredViewAsType throws when an id is missing or has
 * another view type, so the layout must hold all three.
 */
package com.talrera.module.customerService;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;
import com.talrera.view.AutoToolbar;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the views and click handlers that DollsRecordNewActivity declares with @BindView and @OnClick.
 */
public class DollsRecordNewActivity_ViewBinding implements Unbinder {
    private DollsRecordNewActivity target;

    @UiThread
    public DollsRecordNewActivity_ViewBinding(DollsRecordNewActivity target) {
        // Uses the window's decor view as the source, so this must run after the activity's
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DollsRecordNewActivity_ViewBinding(DollsRecordNewActivity target, View source) {
        this.target = target;

        target.indicator = Utils.findRequiredViewAsType(source, R.id.mv, "field 'indicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.ak3, "field 'viewPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.a8o, "field 'toolbar'", AutoToolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DollsRecordNewActivity target = this.target;
        // A second unbind() throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator = null;
        target.viewPager = null;
        target.toolbar = null;
    }
}
