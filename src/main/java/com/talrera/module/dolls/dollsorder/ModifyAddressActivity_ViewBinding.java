/*
 * Binds the views of a ModifyAddressActivity layout onto the activity's fields, wires two
 * debounced click handlers, and undoes both in unbind. The constructor looks up each required id
 * under source and casts it to the field's type. The add-address and commit views are also kept in
 * this object's own fields, because unbind needs them to detach their listeners after the
 * activity's fields are cleared. Both clicks reach the same target.onViewClicked(View), so the
 * activity tells them apart by the view passed in.
 */
package com.talrera.module.dolls.dollsorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;
import com.talrera.view.AutoToolbar;

public class ModifyAddressActivity_ViewBinding implements Unbinder {
    private ModifyAddressActivity target;

    private View addAddrView;
    private View commitView;


    /**
     * Binds against the activity window's decor view, so the content layout must already be set on
     * the activity when this runs.
     */
    @UiThread
    public ModifyAddressActivity_ViewBinding(ModifyAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyAddressActivity_ViewBinding(final ModifyAddressActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is not under source, so a layout
        // missing any bound view stops binding here instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.a9d, "field 'tvAddAddr' and method 'onViewClicked'");
        target.tvAddAddr = Utils.castView(view, R.id.a9d, "field 'tvAddAddr'", TextView.class);
        addAddrView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, which keeps a double tap from
        // running onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.a8o, "field 'toolbar'", AutoToolbar.class);
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.sa, "field 'ivTips'", ImageView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.agi, "field 'tvTips'", TextView.class);
        target.tvOldTip = Utils.findRequiredViewAsType(source, R.id.adt, "field 'tvOldTip'", TextView.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.aem, "field 'tvRealName'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ae5, "field 'tvPhoneNumber'", TextView.class);
        target.tvReceiveAddr = Utils.findRequiredViewAsType(source, R.id.aeo, "field 'tvReceiveAddr'", TextView.class);
        target.addrFrame = Utils.findRequiredViewAsType(source, R.id.be, "field 'addrFrame'", RelativeLayout.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.a99, "field 'tv2'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.a06, "field 'recyclerView'", RecyclerView.class);
        // The commit view follows the same pattern as the add-address view: it is cast, kept in
        // commitView for unbind, and routed to the shared onViewClicked(View).
        view = Utils.findRequiredView(source, R.id.a_t, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.a_t, "field 'tvCommit'", TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * A second call throws, since target is nulled first. The method then clears the activity's
     * view fields and finally detaches the two click listeners through the views held here.
     */
    @Override
    @CallSuper
    public void unbind() {
        ModifyAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddAddr = null;
        target.toolbar = null;
        target.ivTips = null;
        target.tvTips = null;
        target.tvOldTip = null;
        target.tvRealName = null;
        target.tvPhoneNumber = null;
        target.tvReceiveAddr = null;
        target.addrFrame = null;
        target.tv2 = null;
        target.recyclerView = null;
        target.tvCommit = null;

        addAddrView.setOnClickListener(null);
        addAddrView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
