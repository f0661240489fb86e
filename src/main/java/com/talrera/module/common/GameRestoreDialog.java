package com.talrera.module.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.leeyee.cwbl.R;
import com.talrera.bean.GameRestoreMode;
import com.talrera.module.base.CompatDialog;
import com.talrera.util.APPUtils;

/**
 * A game left unfinished (restore statuses 3, 4, 5, 7, 8): back to its room, or later.
 */
public class GameRestoreDialog extends CompatDialog {

    private GameRestoreMode mode;

    public static GameRestoreDialog newInstance(GameRestoreMode mode) {
        GameRestoreDialog dialog = new GameRestoreDialog();
        dialog.mode = mode;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_home_simple;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.home_dialog_title)).setText("您有一局游戏尚未结束");
        ((TextView) view.findViewById(R.id.home_dialog_message)).setText(mode.dollName);
        TextView ok = view.findViewById(R.id.home_dialog_ok);
        TextView cancel = view.findViewById(R.id.home_dialog_cancel);
        ok.setText("回到房间");
        cancel.setText("稍后");
        ok.setOnClickListener(v -> {
            APPUtils.jumpUrl(getContext(), "app://jumpRoom?roomId=" + mode.roomId + "&dollId=" + mode.dollId);
            dismissAllowingStateLoss();
        });
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
