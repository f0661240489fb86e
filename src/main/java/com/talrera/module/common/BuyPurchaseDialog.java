/*
 * Charge offer popup: shows the offer's picture, title and subtitle. Its main button opens the
 * offer's link, or the coin shop when the offer has no link, and the second button does nothing
 * more.
 */
package com.talrera.module.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.leeyee.cwbl.R;
import com.talrera.bean.ActInfo;
import com.talrera.module.coin.buycoin.BuyCoinNewActivity;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;

/**
 * The charge-window offer (home popup slot 3): its picture and title; the button follows the
 * offer's link, or opens the coin shop when it has none.
 */
public class BuyPurchaseDialog extends HomeSimpleDialog {

    /**
     * Set only by newInstance and not kept in the arguments; onViewCreated reads it without a null
     * check.
     */
    private ActInfo info;

    public static BuyPurchaseDialog newInstance(ActInfo info) {
        BuyPurchaseDialog dialog = new BuyPurchaseDialog();
        dialog.info = info;
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView image = view.findViewById(R.id.home_dialog_image);
        // The picture is made visible and loaded only when the offer has an image URL.
        if (!TextUtils.isEmpty(info.getImage())) {
            image.setVisibility(View.VISIBLE);
            ImageUtil.loadImg(getContext(), image, info.getImage());
        }
        // An empty button text falls back to "去充值"; an empty URL opens BuyCoinNewActivity, any
        // other URL goes to APPUtils.jumpUrl.
        fill(view, info.getTitle(), info.getSubtitle(), TextUtils.isEmpty(info.getBtnText()) ? "去充值" : info.getBtnText(), () -> {
            if (TextUtils.isEmpty(info.getUrl())) {
                BuyCoinNewActivity.start(requireActivity());
            } else {
                APPUtils.jumpUrl(getContext(), info.getUrl());
            }
        }, "关闭", () -> { });
    }
}
