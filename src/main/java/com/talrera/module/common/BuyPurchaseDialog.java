package com.talrera.module.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.leeyee.cwbl.R;
import com.talrera.bean.ActInfo;
import com.talrera.module.base.CompatDialog;
import com.talrera.module.coin.buycoin.BuyCoinNewActivity;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;

/**
 * The charge-window offer (home popup slot 3): its picture and title; the button follows the
 * offer's link, or opens the coin shop when it has none.
 */
public class BuyPurchaseDialog extends CompatDialog {

    private ActInfo info;

    public static BuyPurchaseDialog newInstance(ActInfo info) {
        BuyPurchaseDialog dialog = new BuyPurchaseDialog();
        dialog.info = info;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_home_simple;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView image = view.findViewById(R.id.home_dialog_image);
        if (!TextUtils.isEmpty(info.getImage())) {
            image.setVisibility(View.VISIBLE);
            ImageUtil.loadImg(getContext(), image, info.getImage());
        }
        ((TextView) view.findViewById(R.id.home_dialog_title)).setText(info.getTitle());
        ((TextView) view.findViewById(R.id.home_dialog_message)).setText(info.getSubtitle());
        TextView ok = view.findViewById(R.id.home_dialog_ok);
        TextView cancel = view.findViewById(R.id.home_dialog_cancel);
        ok.setText(TextUtils.isEmpty(info.getBtnText()) ? "去充值" : info.getBtnText());
        cancel.setText("关闭");
        ok.setOnClickListener(v -> {
            if (TextUtils.isEmpty(info.getUrl())) {
                BuyCoinNewActivity.start(requireActivity());
            } else {
                APPUtils.jumpUrl(getContext(), info.getUrl());
            }
            dismissAllowingStateLoss();
        });
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
