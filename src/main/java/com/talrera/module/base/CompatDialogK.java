/*
 * Dialog base that shows the ViewBinding named by a subclass's type argument and can be made to
 * close only through its own buttons. onCreate applies a no-title style, passes the context to
 * MyContext and reads selfDissmiss, so that flag must be set before the dialog is created.
 * onCreateView inflates the binding, and getViewBinding hands it to subclasses afterwards.
 * setDialogAndroidP only works once the dialog and its window exist.
 */
package com.talrera.module.base;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.viewbinding.ViewBinding;

import com.leeyee.cwbl.R;
import com.talrera.util.InstanceUtil;


/**
 * Dialog whose view is the ViewBinding named by its type argument, inflated by reflection.
 */
public abstract class CompatDialogK<VB extends ViewBinding> extends ExposedDialogFragment {

    public enum ChooseCode {
        OK
    }

    public interface OnClickListener {
        void onClick(Object tag, ChooseCode code);
    }

    /**
     * Null until onCreateView runs, or when inflation returns nothing; getViewBinding returns null
     * in both cases.
     */
    private VB viewBinding;

    /**
     * Stored and handed out only; nothing in this class calls it, so subclasses decide when it
     * fires and with which ChooseCode.
     */
    private OnClickListener onclickListener;

    /**
     * True when the dialog closes only through its own buttons, not by the back key or a touch.
     * Set it before onCreate.
     */
    protected boolean selfDissmiss;

    public CompatDialogK() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style must be set here, before the dialog is built; setStyle has no effect once the
        // dialog exists.
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ft);
        MyContext.init(getContext());
        if (selfDissmiss) {
            // Not cancelable means neither the back key nor a touch outside closes the dialog.
            setCancelable(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // CompatDialogK.class is passed so the helper can look for the binding type argument on
        // this class's subclass chain.
        viewBinding = InstanceUtil.inflateBinding(this, CompatDialogK.class, inflater, container);
        // A null binding gives a null view, so the dialog then has no content.
        return viewBinding == null ? null : viewBinding.getRoot();
    }

    public VB getViewBinding() {
        return viewBinding;
    }

    public void setViewBinding(VB viewBinding) {
        this.viewBinding = viewBinding;
    }

    public OnClickListener getOnclickListener() {
        return onclickListener;
    }

    public void setOnclickListener(OnClickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    /**
     * Lets the dialog window reach into the display cutout (Android P and later) and fill the
     * screen.
     */
    public void setDialogAndroidP() {
        // getDialog is null before onCreateView and after the dialog is torn down, so calling this
        // too early does nothing.
        if (getDialog() == null) return;
        Window window = getDialog().getWindow();
        if (window == null) return;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // layoutInDisplayCutoutMode exists only from API 28, so older devices get the full-size
        // layout without cutout use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
    }

    @Override
    public void showView(View... views) {
        for (View view : views) {
            // Null entries are skipped, so callers can pass optional views without checking them.
            if (view != null) view.setVisibility(View.VISIBLE);
        }
    }
}
