/*
 * Supplies CompatDialog with the shared layout id and gives subclasses fill, which they call from
 * onViewCreated once the view exists, to set the title, message and button texts and wire both
 * buttons.
 */
package com.talrera.module.common;

import android.view.View;
import android.widget.TextView;

import com.leeyee.cwbl.R;
import com.talrera.module.base.CompatDialog;

/**
 * The home popups on layout dialog_home_simple: a title, a message and two buttons; each button
 * runs its action, then the dialog closes.
 */
public abstract class HomeSimpleDialog extends CompatDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_home_simple;
    }

    protected void fill(View view, CharSequence title, CharSequence message, String okText, Runnable onOk,
                        String cancelText, Runnable onCancel) {
        ((TextView) view.findViewById(R.id.home_dialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.home_dialog_message)).setText(message);
        TextView ok = view.findViewById(R.id.home_dialog_ok);
        TextView cancel = view.findViewById(R.id.home_dialog_cancel);
        ok.setText(okText);
        cancel.setText(cancelText);
        // The action runs before the dismiss, so it still sees an attached fragment (UpdateDialog
        // starts an activity here); dismissAllowingStateLoss lets the close go through even after
        // state was saved.
        ok.setOnClickListener(v -> {
            onOk.run();
            dismissAllowingStateLoss();
        });
        cancel.setOnClickListener(v -> {
            onCancel.run();
            dismissAllowingStateLoss();
        });
    }
}
