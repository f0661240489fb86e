package com.talrera.module.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.leeyee.cwbl.R;
import com.talrera.bean.ExpireCoupon;
import com.talrera.module.base.CompatDialog;
import com.talrera.module.coin.buycoin.BuyCoinNewActivity;

/**
 * A coupon given or about to expire (home popup slots 1 and 4): its name and terms, and a button
 * to the coin shop where it is used.
 */
public class WelfareDialog extends CompatDialog {

    private ExpireCoupon coupon;

    public static WelfareDialog newInstance(ExpireCoupon coupon) {
        WelfareDialog dialog = new WelfareDialog();
        dialog.coupon = coupon;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_home_simple;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.home_dialog_title)).setText(coupon.getName());
        ((TextView) view.findViewById(R.id.home_dialog_message)).setText(coupon.getDescr());
        TextView ok = view.findViewById(R.id.home_dialog_ok);
        TextView cancel = view.findViewById(R.id.home_dialog_cancel);
        ok.setText("去使用");
        cancel.setText("关闭");
        ok.setOnClickListener(v -> {
            BuyCoinNewActivity.start(requireActivity());
            dismissAllowingStateLoss();
        });
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
