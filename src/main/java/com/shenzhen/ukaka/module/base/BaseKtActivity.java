package com.shenzhen.ukaka.module.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BasePresenter;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Activity whose view is the ViewBinding named by its type argument, inflated once by reflection.
 */
public abstract class BaseKtActivity<VB extends ViewBinding> extends BaseActivity<Object, BasePresenter> {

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
            viewBinding = inflateBinding(getLayoutInflater());
        }
        return viewBinding == null ? null : viewBinding.getRoot();
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding(LayoutInflater inflater) {
        Type type = getClass().getGenericSuperclass();
        while (type != null) {
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == BaseKtActivity.class) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (!(arg instanceof Class)) return null;
                try {
                    Method inflate = ((Class<?>) arg).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    return (VB) inflate.invoke(null, inflater, null, false);
                } catch (Exception e) {
                    throw new IllegalStateException("cannot inflate " + arg, e);
                }
            }
            Class<?> raw = type instanceof ParameterizedType
                    ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
            type = raw.getGenericSuperclass();
        }
        return null;
    }
}
