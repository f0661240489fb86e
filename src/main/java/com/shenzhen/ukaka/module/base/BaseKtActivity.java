/*
 * Gives an activity its view from a ViewBinding rather than a layout id: getRoot inflates the
 * binding on its first call and caches it for getViewBinding.
 */
package com.shenzhen.ukaka.module.base;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BasePresenter;
import com.talrera.util.InstanceUtil;

/**
 * Activity whose view is the ViewBinding named by its type argument, inflated once by reflection.
 */
public abstract class BaseKtActivity<VB extends ViewBinding> extends BaseActivity<Object, BasePresenter> {

    /**
     * Null until getRoot runs; if inflation yields null it stays null, so the next getRoot call
     * tries again.
     */
    private VB viewBinding;

    public VB getViewBinding() {
        return viewBinding;
    }

    @Override
    protected int getContentView() {
        return 0;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected View getRoot() {
        if (viewBinding == null) {
            viewBinding = InstanceUtil.inflateBinding(this, BaseKtActivity.class, getLayoutInflater(), null);
        }
        return viewBinding == null ? null : viewBinding.getRoot();
    }
}
