package com.talrera.module.common;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.leeyee.cwbl.R;
import com.talrera.module.base.CompatDialog;

/**
 * Coupon card dialog (title image, amount and unit, validity, explanation). Nothing in the app
 * opens it.
 */
public class CouponDialog extends CompatDialog {

    @BindView(R.id.sb)
    ImageView ivTitle;
    @BindView(R.id.aa3)
    TextView tvCount;
    @BindView(R.id.agw)
    TextView tvUnit;
    @BindView(R.id.aga)
    TextView tvTime;
    @BindView(R.id.abe)
    TextView tvExp;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_coupon;
    }
}
