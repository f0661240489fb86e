/*
 * Builds a title-less Dialog whose window shows the inflated layout over a transparent background,
 * so the layout's own shape forms the visible box. The layout is inflated once in the constructor
 * and kept, so getView and setText reach the same views for as long as the dialog lives. The show,
 * dismiss and toggle methods check the current state first, so repeated calls have no further
 * effect.
 */
package com.talrera.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A plain dialog around a layout: look up its views, set texts, show and dismiss.
 */
public class EasyDialog {

    private final Dialog dialog;
    private final View view;
    private final Context context;

    public EasyDialog(Context context, int layout, boolean cancelable) {
        this(context, layout, cancelable, false);
    }

    /** fullWidth: the dialog takes the screen's width instead of its content's. */
    public EasyDialog(Context context, int layout, boolean cancelable, boolean fullWidth) {
        this.context = context;
        dialog = new Dialog(context);
        // The no-title feature must be requested before setContentView; the window rejects feature
        // requests once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = LayoutInflater.from(context).inflate(layout, null);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        // One flag controls both cancelling with the back key and tapping outside.
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets rounded corners in the layout show instead of
            // the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Height always wraps the content; only the width follows fullWidth.
            window.setLayout(fullWidth ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // The cast is unchecked: asking for the wrong type fails with ClassCastException where the
        // caller assigns the result, and an unknown id gives null.
        return (T) view.findViewById(id);
    }

    public void setText(int id, String text) {
        TextView tv = getView(id);
        if (tv != null) tv.setText(text);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void showDialog() {
        // Showing a dialog over a finishing activity can fail for lack of a valid window, so the
        // call is skipped in that case.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        if (!dialog.isShowing()) dialog.show();
    }

    public void dismissDialog() {
        if (dialog.isShowing()) dialog.dismiss();
    }

    /** Shows the dialog, or dismisses it when it shows. */
    public void toggleDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            showDialog();
        }
    }
}
