package com.talrera.view.dialog.handledialog;

import androidx.fragment.app.DialogFragment;

/**
 * Left and right button of a two-button dialog fragment.
 */
public interface ITwoBtnClick2Listener {
    void onClickLeftBtn(int btnIndex, DialogFragment dialogFragment);

    void onCLickRightBtn(int btnIndex, DialogFragment dialogFragment);
}
