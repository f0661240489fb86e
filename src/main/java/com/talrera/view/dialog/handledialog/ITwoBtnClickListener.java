package com.talrera.view.dialog.handledialog;

import android.app.Dialog;

/**
 * Left and right button of a two-button dialog.
 */
public interface ITwoBtnClickListener {
    void onClickLeftBtn(int btnIndex, Dialog dialog);

    void onCLickRightBtn(int btnIndex, Dialog dialog);
}
