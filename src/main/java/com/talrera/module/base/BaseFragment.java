/*
 * Base fragment that inflates a layout and binds it with ButterKnife. For subclasses that
 * implement BaseView, it also builds the model and presenter from the class's generic arguments.
 * onCreateView binds, then runs initMVP, then initData, so initData can already use mModel and
 * mPresenter. The model is a Retrofit service created from the first type argument; the presenter
 * comes from InstanceUtil with index 1 and receives the activity, the model and this fragment.
 * Loading indicators are handed to the host when it is a BaseActivity.
 */
package com.talrera.module.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talrera.module.app.App;
import com.talrera.util.InstanceUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseFragment<M, P extends BasePresenter> extends Fragment {

    protected M mModel;
    protected P mPresenter;
    /** Butterknife的绑定 */
    private Unbinder mViewBind;

    protected Activity fragmentActivity;
    public BaseActivity mActivity;


    /** 返回布局资源 id */
    protected abstract int setContentView();

    /** 初始化View，获取View ID,填充界面数据 */
    protected abstract void initData();


    /**
     * A subclass returns a ready-made root to skip inflating its layout; null means inflate
     * setContentView().
     */
    protected View getRoot() {
        return null;
    }


    /** 存依附的activity */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        fragmentActivity = activity;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ensures App.myAccount and its data exist before the view is built.
        MyContext.init(getContext());
    }

    /**
     * 加载布局资源
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        if (getRoot() == null) {
            view = inflater.inflate(setContentView(), container, false);
            ButterKnife.bind(this, view);
        } else {
            view = getRoot();
        }
        // The binding is kept in mViewBind whether the view was inflated or supplied by getRoot.
        mViewBind = ButterKnife.bind(this, view);  //这个是绑定子类中的view
        initMVP();  //初始化MVP部分
        initData();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /** 初始化MVP */
    private void initMVP() {
        if (this instanceof BaseView) {
            // The generic superclass must be a ParameterizedType, so the subclass has to extend
            // BaseFragment directly with concrete type arguments, or the cast throws.
            Type superClass = getClass().getGenericSuperclass();
            Class<M> aClass = (Class<M>) ((ParameterizedType) superClass).getActualTypeArguments()[0];
            mModel = App.retrofit.create(aClass);
            mPresenter = InstanceUtil.getInstance(this, 1);
            // A null presenter is left unset without error.
            if (mPresenter != null) {
                mPresenter.setMV(getActivity(), mModel, this);
            }
        }
    }

    /** 显示加载数据Loading */
    public void showLoadingProgress() {
        // Does nothing when the host is not a BaseActivity.
        if (fragmentActivity instanceof BaseActivity) {
            ((BaseActivity) fragmentActivity).showLoadingProgress();
        }
    }

    /** 取消加载数据Loading */
    public void dismissLoadingProgress() {
        if (fragmentActivity instanceof BaseActivity) {
            ((BaseActivity) fragmentActivity).dismissLoadingProgress();
        }
    }

    /** 帮助类，简单一次性隐藏多个View */
    protected void hide(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /** 帮助类，简单一次性显示多个View */
    protected void show(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unlike hide, uses INVISIBLE so each view keeps its layout space; nulls are skipped.
     */
    protected void inHide(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }
}
