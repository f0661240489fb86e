/*
 * Binds the address list, the empty-state layout and the add-address button of
 * OrderAddrManagementActivity onto its fields. Debounced clicks on the button are routed to the
 * activity's no-argument onViewClicked. The button view is kept here so that unbind can detach its
 * listener after clearing the activity's fields.
 */
package com.talrera.module.dolls.dollsorder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class OrderAddrManagementActivity_ViewBinding implements Unbinder {
    private OrderAddrManagementActivity target;

    private View addAddrView;


    @UiThread
    public OrderAddrManagementActivity_ViewBinding(OrderAddrManagementActivity target) {
        // Uses the window's decor view as the root under which every id is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderAddrManagementActivity_ViewBinding(final OrderAddrManagementActivity target, View source) {
        this.target = target;

        View view;
        target.rvAddr = Utils.findRequiredViewAsType(source, R.id.a27, "field 'rvAddr'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.u4, "field 'llEmpty'", LinearLayout.class);
        // Fails with this description if the button id is missing under source, so binding stops
        // instead of leaving tvAddAddr null.
        view = Utils.findRequiredView(source, R.id.a9d, "field 'tvAddAddr' and method 'onViewClicked'");
        target.tvAddAddr = Utils.castView(view, R.id.a9d, "field 'tvAddAddr'", TextView.class);
        addAddrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderAddrManagementActivity target = this.target;
        // unbind works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAddr = null;
        target.llEmpty = null;
        target.tvAddAddr = null;

        addAddrView.setOnClickListener(null);
        addAddrView = null;
    }
}
