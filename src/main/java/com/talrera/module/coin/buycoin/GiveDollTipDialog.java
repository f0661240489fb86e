/*
 * Tip dialog shown before buying a package that includes a doll. newInstance puts the package's
 * description into the arguments, and onViewCreated reads it from there into the text. The know
 * button closes the dialog and then calls the listener, which goes on to payment.
 */
package com.talrera.module.coin.buycoin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.leeyee.cwbl.R;
import com.talrera.bean.buycoin.PurchaseEntity;
import com.talrera.module.base.CompatDialog;

/**
 * Tip shown before paying for a package that comes with a doll (chargeType 10): the package's
 * description; "know" goes on to the pay sheet.
 */
public class GiveDollTipDialog extends CompatDialog {

    /**
     * Kept only in this field and never read in this class; only the description goes through the
     * arguments.
     */
    private PurchaseEntity bean;
    private OnKnowClickListener listener;

    public interface OnKnowClickListener {
        void onClick();
    }

    public static GiveDollTipDialog newInstance(PurchaseEntity bean) {
        GiveDollTipDialog fragment = new GiveDollTipDialog();
        Bundle args = new Bundle();
        // The description goes into the arguments, so it is still there when the dialog is
        // recreated.
        args.putString("desc", bean.getDesc());
        fragment.setArguments(args);
        fragment.bean = bean;
        return fragment;
    }

    public GiveDollTipDialog setOnKownClickListener(OnKnowClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_tip)).setText(getArguments().getString("desc").replaceAll("#", "\n"));
        view.findViewById(R.id.tv_know).setOnClickListener(v -> {
            // The dialog closes before the listener runs, so the next screen opens without the tip
            // still on top.
            dismissAllowingStateLoss();
            if (listener != null) listener.onClick();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_give_doll_tip;
    }
}
