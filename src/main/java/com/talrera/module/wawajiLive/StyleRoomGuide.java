/*
 * Shows the multi-style room guide as a dialog that needs no arguments and closes on any tap on
 * its root view.
 */
package com.talrera.module.wawajiLive;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.leeyee.cwbl.R;
import com.talrera.module.base.CompatDialog;

/**
 * 多款式房间首次进入的引导，点任意处关闭
 */
public class StyleRoomGuide extends CompatDialog {

    public static StyleRoomGuide newInstance() {
        return new StyleRoomGuide();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_style_room_guide;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // dismissAllowingStateLoss avoids an exception if the tap comes after the host has saved
        // its state.
        view.setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
