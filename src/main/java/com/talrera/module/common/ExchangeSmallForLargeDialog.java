package com.talrera.module.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.leeyee.cwbl.R;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.module.base.CompatDialog;
import com.talrera.util.image.ImageUtil;

/**
 * 以小换大房间（dollToDoll > 0）：告诉玩家这里抓中的娃娃可以兑换更大的娃娃
 */
public class ExchangeSmallForLargeDialog extends CompatDialog {

    private EnterRoomInfo.RoomInfo room;

    public static ExchangeSmallForLargeDialog newInstance(EnterRoomInfo.RoomInfo room) {
        ExchangeSmallForLargeDialog dialog = new ExchangeSmallForLargeDialog();
        dialog.room = room;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_exchange_small_for_large;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (room == null) {
            dismissAllowingStateLoss();
            return;
        }
        ImageUtil.loadImg(this, (ImageView) view.findViewById(R.id.iv_image), room.icon);
        ((TextView) view.findViewById(R.id.tv_name)).setText(room.name);
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
