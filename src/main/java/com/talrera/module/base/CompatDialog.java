/*
 * Base DialogFragment that inflates a subclass layout without a title and binds its views with
 * ButterKnife in onCreateView. onCreate ensures the shared account exists and borrows the API
 * service from the host when it is a BaseActivity; otherwise getApi returns null.
 */
package com.talrera.module.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.leeyee.cwbl.R;
import com.talrera.net.DollService;

public abstract class CompatDialog extends ExposedDialogFragment {


    private Unbinder unbinder;

    private boolean isBound;

    private DollService api;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ft);
        MyContext.init(getContext());
        if (getActivity() instanceof BaseActivity) {
            api = ((BaseActivity) getActivity()).getApi();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container without attaching; the returned Unbinder is kept for
        // onDestroyView.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    protected abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind runs only when isBound is true and a binder exists.
        if (isBound) {
            if (unbinder != null) {
                unbinder.unbind();
            }
        }
    }

    public DollService getApi() {
        return api;
    }

}
