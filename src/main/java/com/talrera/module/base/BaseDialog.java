/*
 * Base for dialogs that inflate a subclass layout, bind it with ButterKnife and then call
 * initView. onCreate makes the window background transparent and clears the platform title divider
 * before setting the content. Each show pins the window to the bottom at full width and content
 * height, so a gravity given to setGravity is replaced once show runs.
 */
package com.talrera.module.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import butterknife.ButterKnife;

import com.leeyee.cwbl.R;
import com.talrera.module.app.App;

public abstract class BaseDialog extends Dialog {

    /**
     * Last value passed to setGravity; show does not read it.
     */
    private int gravity;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.h7);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * 初始化控件 这里只需写与控件相关的操作 无需写 findViewById
     */
    protected abstract void initView();

    protected abstract int getLayoutId();


    private void hideTitleDivider() {
        // The divider is looked up by name because its id is not in the public R class; the null
        // check covers a window that has no divider.
        int titleDividerId = App.mContext.getResources().getIdentifier("android:id/titleDivider", null, null);
        View titleDivider = findViewById(titleDividerId);
        if (titleDivider != null)
            titleDivider.setBackgroundColor(Color.TRANSPARENT);
    }

    private void initWindow() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        hideTitleDivider();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // Inflated with no parent and bound before setContentView, so the fields are ready when
        // initView runs.
        View root = View.inflate(getContext(), getLayoutId(), null);
        ButterKnife.bind(this, root);
        setContentView(root);
        initView();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;

        getWindow().setGravity(gravity);
    }


    @Override
    public void show() {
        super.show();
        // Attributes are applied after super.show(); clearing the decor padding lets MATCH_PARENT
        // span the full width.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);

    }

    /**
     * 切换对话框
     */
    public void toggleDialog() {
        // Shows the dialog when it is hidden, which applies the bottom layout again.
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
