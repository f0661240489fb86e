package com.talrera.module.dolls;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.ExposedDialogFragment;

import com.talrera.bean.UserDollsEntity;
import com.talrera.util.APPUtils;

/**
 * Exchange (换货) of one doll unit, opened from a deposited doll row or an order detail. The plans,
 * the confirmation and the exchangeGoods call are ExchangeGoodActivity's: this entry hands it the
 * doll and leaves. ExchangeGoodActivity posts MsgEvent 2023 (obj = the doll) when the exchange is done.
 */
public class ChangeDollsNewDialog extends ExposedDialogFragment {

    public static ChangeDollsNewDialog newInstance(String dollId, String orderId, String submitId) {
        Bundle args = new Bundle();
        args.putString("dollId", dollId);
        args.putString("orderId", orderId);
        args.putString("submitId", submitId);
        ChangeDollsNewDialog dialog = new ChangeDollsNewDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowsDialog(false);
        UserDollsEntity.Dolls doll = new UserDollsEntity.Dolls();
        doll.dollId = getArguments().getString("dollId");
        doll.orderId = getArguments().getString("orderId");
        doll.submitId = getArguments().getString("submitId");
        Bundle b = new Bundle();
        b.putSerializable("doll", doll);
        APPUtils.startActivity(getActivity(), ExchangeGoodActivity.class, b);
        dismissAllowingStateLoss();
    }
}
