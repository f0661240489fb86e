package com.talrera.module.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;

import com.leeyee.cwbl.R;
import com.talrera.util.APPUtils;

public class FetchCouponDialog extends ExposedDialogFragment {


    private void openMyVipPage(View view) {
        APPUtils.dealUrl(getContext(), "app://myVipPage");
        dismiss();
    }

    /**
     * Private overload called from the lifecycle onViewCreated once the layout exists, so
     * findViewById can locate e1.
     */
    private void onViewCreated(View view) {
        view.findViewById(R.id.e1).setOnClickListener(this::openMyVipPage);
    }

    /**
     * Arguments are an empty Bundle because the dialog needs no input.
     */
    public static FetchCouponDialog newInstance() {
        Bundle args = new Bundle();
        FetchCouponDialog fragment = new FetchCouponDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ga);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.g6, container, false);
        // Registering on the root makes taps on the dialog body open the page too, not only taps
        // on e1.
        view.setOnClickListener(this::openMyVipPage);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }
}
