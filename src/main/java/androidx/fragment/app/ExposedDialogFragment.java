/*
 * Extends DialogFragment with show methods that commit with state loss allowed, dismissal
 * callbacks, window setup and small view helpers. The show methods set DialogFragment's private
 * mDismissed and mShownByMe flags by reflection before adding the fragment through their own
 * transactions. mCanceledOnTouchOutside and the "dim" argument are read while the dialog is set
 * up, so setCanceledOnTouchOutside and setDim must be called before the fragment is shown. On
 * dismissal the two optional listeners run before the superclass handling.
 */
package androidx.fragment.app;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.leeyee.cwbl.R;
import com.talrera.bean.EventTypes;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.StatusBarUtil;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

public class ExposedDialogFragment extends DialogFragment {


    /**
     * Read both during dialog setup and on root-view taps; false by default, so outside taps do
     * nothing until setCanceledOnTouchOutside(true) is called.
     */
    private boolean mCanceledOnTouchOutside = false;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Protected, so subclasses can reach it; onDismiss calls its onClickCloseBefore each time the
     * dialog is dismissed.
     */
    protected DialogClickListener dialogClickListener;

    /**
     * Delegates only when the host is a BaseActivity; when detached, getActivity() is null and
     * nothing happens.
     */
    public void dismissLoadingProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoadingProgress();
        }
    }

    /**
     * GONE frees the views' layout space, while invisiableView keeps it.
     */
    public void hideView(View... views) {
        for (View view : views)
            view.setVisibility(View.GONE);
    }

    public void invisiableView(View... views) {
        for (View view : views)
            view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                // Any lookup or cast failure lands in the catch below, so teardown still reaches
                // super.onDestroyView.
                Field mDismissMessageField = dialog.getClass().getDeclaredField("mListenersHandler");
                mDismissMessageField.setAccessible(true);
                Handler handler = (Handler) mDismissMessageField.get(dialog);
                // Passing null removes every pending callback and message on that handler.
                handler.removeCallbacksAndMessages(null);
                LogUtil.dx("当前销毁：" + this.getClass().getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Order: dismiss listener, onClickCloseBefore, event post, then superclass dismissal.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        if (dialogClickListener != null) {
            dialogClickListener.onClickCloseBefore();
        }

        if (APPUtils.isXiaoMi()) {
            // Posted on the default EventBus only when the APPUtils device check passes.
            EventBus.getDefault().post(new EventTypes.ClearNavigation());//消除顶部的虚拟键
        }
        super.onDismiss(dialog);
    }

    public interface DialogClickListener {
        void onClickCloseBefore();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Dismisses only when cancelable and outside-tap cancelling is on, via
        // dismissAllowingStateLoss rather than cancel.
        view.setOnClickListener(view1 -> {
            if (isCancelable() && mCanceledOnTouchOutside)
                onBackPressed();
        });
        View v1 = view.findViewById(R.id.h4);
        // The close view is optional; tapping it cancels the dialog, which then dismisses and
        // reaches onDismiss.
        if (v1 != null) {
            v1.setOnClickListener(view12 -> getDialog().cancel());
        }

        LogUtil.dx("当前打开：" + this.getClass().getName());
    }

    /**
     * 设置背景灰色
     */
    public void setDim(boolean dim) {
        // Kept in the arguments for setupDialog; ignored once added, and getArguments() must
        // already be non-null.
        if (!isAdded()) {
            getArguments().putBoolean("dim", dim);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        Window window = getDialog().getWindow();
        // Later setCanceledOnTouchOutside calls change only the root-view tap check, not this
        // dialog setting.
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        if (APPUtils.sdk(23)) {
            int ui = window.getDecorView().getSystemUiVisibility();
            window.getDecorView().setSystemUiVisibility(ui);
            if (APPUtils.isXiaoMi()) {//小米隐藏导航栏
                // Adds immersive-sticky and hide-navigation to the current decor flags and makes
                // the navigation bar translucent.
                ui |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                window.getDecorView().setSystemUiVisibility(ui);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } else
            StatusBarUtil.setStatusBarTranslucent(window, true, false);
        window.setDimAmount(0.5f);
        // A missing "dim" key counts as true; e.g. setDim(false) before showing stores false, so
        // FLAG_DIM_BEHIND is cleared and the 0.5 amount has no effect.
        if (getArguments() != null && !getArguments().getBoolean("dim", true)) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key's down and up events means the back key never cancels or
                // dismisses this dialog.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    public ExposedDialogFragment() {
    }

    /**
     * commitAllowingStateLoss works after the host saved its state, where commit would throw; an
     * added instance is only shown, otherwise it is added under tag.
     */
    public void showAllowingLoss(FragmentManager manager, String tag) {
        try {
            // The flags are declared on DialogFragment, so they are looked up there rather than on
            // the subclass.
            Class clazz = Class.forName("androidx.fragment.app.DialogFragment");
            Field mDismissedField = clazz.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(this, false);

            Field mShownByMeField = clazz.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(this, true);
            FragmentTransaction ft = manager.beginTransaction();
            if (isAdded()) {
                ft.show(this).commitAllowingStateLoss();
            } else {
                ((FragmentTransaction) ft).add(this, tag);
                ((FragmentTransaction) ft).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            LogUtil.dx("DialogFragment show 异常 =" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Flags are set on this instance, but baseFragment is shown or added; if baseFragment is not
     * added, this instance is first removed in its own transaction.
     */
    public void showAllowingLossFixed(Fragment baseFragment, FragmentManager manager, String tag) {
        try {
            Class clazz = Class.forName("androidx.fragment.app.DialogFragment");
            Field mDismissedField = clazz.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(this, false);

            Field mShownByMeField = clazz.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(this, true);
            FragmentTransaction ft = manager.beginTransaction();
            if (baseFragment.isAdded()) {
                ft.show(baseFragment).commitAllowingStateLoss();
            } else {
                ((FragmentTransaction) ft).remove(this).commitAllowingStateLoss();
                // a committed transaction cannot be committed again
                ft = manager.beginTransaction();
                ((FragmentTransaction) ft).add(baseFragment, tag);
                ((FragmentTransaction) ft).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showLoadingProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingProgress();
        }

    }

    /**
     * Removes this instance, then adds it under tag; the remove is committed first, so the
     * fragment ends up added once.
     */
    public void showOnlySingle(FragmentManager manager, String tag) {
        try {

            FragmentTransaction ft = manager.beginTransaction();
            ((FragmentTransaction) ft).remove(this).commitAllowingStateLoss();

            Class clazz = Class.forName("androidx.fragment.app.DialogFragment");
            Field mDismissedField = clazz.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(this, false);

            Field mShownByMeField = clazz.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(this, true);

            ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showView(View... views) {
        for (View view : views)
            view.setVisibility(View.VISIBLE);
    }

    /**
     * Allowing state loss keeps a tap after the host saved its state from throwing.
     */
    private void onBackPressed() {
        this.dismissAllowingStateLoss();
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
    }

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }


    /**
     * Returns this so the call can be chained.
     */
    public ExposedDialogFragment setOnDismissListening(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }
}
