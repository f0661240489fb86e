package com.talrera.view.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Click on a dialog's button; which tells the button.
 */
public interface IDialogOnClickListener {
    void onClick(DialogFragment dialog, int which);
}
