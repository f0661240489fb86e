/*
 * ButterKnife binding for HomeActivity. The one-argument constructor searches the window's decor
 * view. The two-argument one looks up each required view by id in source, checks its type and
 * stores it in the matching activity field. unbind drops the target reference first and then nulls
 * every bound field. A second unbind therefore throws instead of running twice.
 */
package com.talrera.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

/**
 * Binds the views and click handlers that HomeActivity declares with @BindView and @OnClick.
 */
public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // The decor view is the root, so views anywhere in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws when the id is missing or the view has the wrong
        // type, and uses the quoted description to name the field.
        target.consDailyRechargeFloat = Utils.findRequiredViewAsType(source, R.id.h_, "field 'consDailyRechargeFloat'", ConstraintLayout.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.q4, "field 'ivIcon'", ImageView.class);
        target.tv_bi = Utils.findRequiredViewAsType(source, R.id.a9z, "field 'tv_bi'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.aga, "field 'tv_time'", TextView.class);
        target.tabBg = Utils.findRequiredViewAsType(source, R.id.a77, "field 'tabBg'", ImageView.class);
        // The five tab layouts pair with the five icons below: tab1 with ivTab1, and so on through
        // tab5 with ivTab5.
        target.tab1 = Utils.findRequiredViewAsType(source, R.id.a71, "field 'tab1'", LinearLayout.class);
        target.tab2 = Utils.findRequiredViewAsType(source, R.id.a72, "field 'tab2'", LinearLayout.class);
        target.tab3 = Utils.findRequiredViewAsType(source, R.id.a73, "field 'tab3'", LinearLayout.class);
        target.tab4 = Utils.findRequiredViewAsType(source, R.id.a74, "field 'tab4'", LinearLayout.class);
        target.tab5 = Utils.findRequiredViewAsType(source, R.id.a75, "field 'tab5'", LinearLayout.class);
        target.ivTab1 = Utils.findRequiredViewAsType(source, R.id.s5, "field 'ivTab1'", ImageView.class);
        target.ivTab2 = Utils.findRequiredViewAsType(source, R.id.s6, "field 'ivTab2'", ImageView.class);
        target.ivTab3 = Utils.findRequiredViewAsType(source, R.id.s7, "field 'ivTab3'", ImageView.class);
        target.ivTab4 = Utils.findRequiredViewAsType(source, R.id.s8, "field 'ivTab4'", ImageView.class);
        target.ivTab5 = Utils.findRequiredViewAsType(source, R.id.s9, "field 'ivTab5'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        // target is null only after an earlier unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding on to views after unbind.
        target.consDailyRechargeFloat = null;
        target.ivIcon = null;
        target.tv_bi = null;
        target.tv_time = null;
        target.tabBg = null;
        target.tab1 = null;
        target.tab2 = null;
        target.tab3 = null;
        target.tab4 = null;
        target.tab5 = null;
        target.ivTab1 = null;
        target.ivTab2 = null;
        target.ivTab3 = null;
        target.ivTab4 = null;
        target.ivTab5 = null;
    }
}
