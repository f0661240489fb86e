/*
 * Binds the activity's annotated fields and click handlers to views found by id, and unbind undoes
 * this. Both clickable views forward to onViewClicked through debouncing listeners. The two views
 * are kept so that their listeners can be removed later.
 */
package com.talrera.module.invitationcode.inputinvitationcode;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class InputInvitationCodeActivity_ViewBinding implements Unbinder {

    private InputInvitationCodeActivity target;

    private View jumpView;
    private View commitView;

    @UiThread
    public InputInvitationCodeActivity_ViewBinding(InputInvitationCodeActivity target) {
        // Uses the window's decor view as the root, so the ids are looked up in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputInvitationCodeActivity_ViewBinding(final InputInvitationCodeActivity target, View source) {

        this.target = target;

        View view;
        // Each findRequired call throws an exception naming the field when the id is missing or
        // the view has the wrong type.
        target.etCode = Utils.findRequiredViewAsType(source, R.id.k1, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.a_t, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.a_t, "field 'tvCommit'", TextView.class);
        commitView = view;
        // A debouncing listener drops repeated clicks in quick succession, so a fast double tap
        // submits only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvInviteFriend = Utils.findRequiredViewAsType(source, R.id.ack, "field 'tvInviteFriend'", TextView.class);
        target.contentFrame = Utils.findRequiredView(source, R.id.hi, "field 'contentFrame'");
        target.emptyFrame = Utils.findRequiredView(source, R.id.jk, "field 'emptyFrame'");
        view = Utils.findRequiredView(source, R.id.acn, "field 'tvJump' and method 'onViewClicked'");
        target.tvJump = Utils.castView(view, R.id.acn, "field 'tvJump'", TextView.class);
        jumpView = view;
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

        InputInvitationCodeActivity target = this.target;
        // A second call to unbind throws instead of clearing the bindings twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etCode = null;
        target.tvCommit = null;
        target.tvInviteFriend = null;
        target.contentFrame = null;
        target.emptyFrame = null;
        target.tvJump = null;

        // Removes the listeners so the views no longer hold the listeners that reference the
        // activity.
        commitView.setOnClickListener(null);
        commitView = null;
        jumpView.setOnClickListener(null);
        jumpView = null;
    }
}
