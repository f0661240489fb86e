package com.talrera.module.common;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.talrera.bean.ExpireCoupon;
import com.talrera.module.coin.buycoin.BuyCoinNewActivity;

/**
 * A coupon given or about to expire (home popup slots 1 and 4): its name and terms, and a button
 * to the coin shop where it is used.
 */
public class WelfareDialog extends HomeSimpleDialog {

    private ExpireCoupon coupon;

    public static WelfareDialog newInstance(ExpireCoupon coupon) {
        WelfareDialog dialog = new WelfareDialog();
        dialog.coupon = coupon;
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (coupon == null) {
            // Recreated by the system without it: the dialog closes.
            dismissAllowingStateLoss();
            return;
        }
        fill(view, coupon.getName(), coupon.getDescr(), "去使用", () -> BuyCoinNewActivity.start(requireActivity()),
                "关闭", () -> { });
    }
}
