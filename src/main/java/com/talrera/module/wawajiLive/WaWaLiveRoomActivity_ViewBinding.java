/*
 * Binds WaWaLiveRoomActivity's view fields and listeners from a root view, and detaches them again
 * in unbind. The chat box gets a TextWatcher whose onTextChanged forwards the text to
 * target.afterTextChanged. The send button gets a debouncing click listener that calls
 * onViewClicked. If a required id is missing, the lookup fails with a message naming the field or
 * method.
 */
package com.talrera.module.wawajiLive;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;

public class WaWaLiveRoomActivity_ViewBinding implements Unbinder {
    private WaWaLiveRoomActivity target;
    private View etChatView;
    private TextWatcher textWatcher;


    private View viewClickedView;

    /**
     * Searches the window's decor view, so every id must be in the activity's content.
     */
    @UiThread
    public WaWaLiveRoomActivity_ViewBinding(WaWaLiveRoomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WaWaLiveRoomActivity_ViewBinding(final WaWaLiveRoomActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.k0, "field 'etChat' and method 'afterTextChanged'");
        target.etChat = Utils.castView(view, R.id.k0, "field 'etChat'", EditText.class);
        etChatView = view;
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only this callback forwards, so the activity sees each change as it happens;
                // castParam makes sure the CharSequence is an Editable before passing it.
                target.afterTextChanged(Utils.castParam(charSequence, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(textWatcher);

        target.llChatBottom = Utils.findRequiredViewAsType(source, R.id.tz, "field 'llChatBottom'", LinearLayout.class);
        target.obScrollView = Utils.findRequiredViewAsType(source, R.id.xt, "field 'obScrollView'", NestedScrollView.class);
        target.base = Utils.findRequiredView(source, R.id.co, "field 'base'");
        target.videoContainer = Utils.findRequiredViewAsType(source, R.id.ajs, "field 'videoContainer'", FrameLayout.class);
        target.detailContainer = Utils.findRequiredViewAsType(source, R.id.im, "field 'detailContainer'", FrameLayout.class);
        // The send button has no field on the activity; its reference is kept here only so unbind
        // can remove its listener.
        view = Utils.findRequiredView(source, R.id.afd, "method 'onViewClicked'");
        viewClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Can be called only once; a second call throws IllegalStateException because target is
     * already null. It clears every bound field and removes both listeners, so the views no longer
     * call into the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        WaWaLiveRoomActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.etChat = null;
        target.llChatBottom = null;
        target.obScrollView = null;
        target.base = null;
        target.videoContainer = null;
        target.detailContainer = null;

        ((TextView) etChatView).removeTextChangedListener(textWatcher);
        textWatcher = null;
        etChatView = null;

        viewClickedView.setOnClickListener(null);
        viewClickedView = null;
    }
}
