package com.talrera.view.dialog.handledialog;

import android.app.Dialog;

/**
 * Left and right button of a two-button dialog whose left button has two roles (showLeftBtn
 * tells which one was shown).
 */
public interface ITwoBtnExtendClickListener {
    void onClickLeftBtn(int dialogType, Dialog dialog, boolean showLeftBtn);

    void onClickRightBtn(int dialogType, Dialog dialog);
}
