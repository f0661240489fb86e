package com.talrera.module.common;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.talrera.bean.GameRestoreMode;
import com.talrera.util.APPUtils;

/**
 * A game left unfinished (restore statuses 3, 4, 5, 7, 8): back to its room, or later.
 */
public class GameRestoreDialog extends HomeSimpleDialog {

    /**
     * Set only by newInstance and not saved in the fragment arguments, so a dialog recreated by
     * the system has it null.
     */
    private GameRestoreMode mode;

    public static GameRestoreDialog newInstance(GameRestoreMode mode) {
        GameRestoreDialog dialog = new GameRestoreDialog();
        dialog.mode = mode;
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fill(view, "您有一局游戏尚未结束", mode.dollName, "回到房间",
                () -> APPUtils.jumpUrl(getContext(), "app://jumpRoom?roomId=" + mode.roomId + "&dollId=" + mode.dollId),
                "稍后", () -> { });
    }
}
