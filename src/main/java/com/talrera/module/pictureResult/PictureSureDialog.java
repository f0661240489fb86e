/*
 * Fills the TimedTwoButtonDialog base with its question and button texts, then starts a countdown
 * from leftTime. Both buttons report DIALOG_FAIL, so the listener tells the two choices apart only
 * by which callback fires.
 */
package com.talrera.module.pictureResult;

import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.talrera.view.dialog.handledialog.SuccessFailDialog;
import com.talrera.view.dialog.handledialog.TimedTwoButtonDialog;

/**
 * Picture (图鉴) room, the round is settled: play again while the time lasts, or rest.
 */
public class PictureSureDialog extends TimedTwoButtonDialog {

    private int leftTime;
    private ITwoBtnClick2Listener listener;

    public static PictureSureDialog newInstance(int leftTime, ITwoBtnClick2Listener listener) {
        PictureSureDialog dialog = new PictureSureDialog();
        dialog.leftTime = leftTime;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    protected void fill() {
        setTexts("本局结束，是否再来一局？", "休息一下", "再来一局");
        // A leftTime of zero or less falls back to 10.
        startTimer(leftTime > 0 ? leftTime : 10);
    }

    @Override
    protected void onLeft() {
        // Left is the rest choice.
        listener.onClickLeftBtn(SuccessFailDialog.DIALOG_FAIL, this);
    }

    @Override
    protected void onRight() {
        // Right is the play-again choice, yet it passes the same DIALOG_FAIL code as left.
        listener.onCLickRightBtn(SuccessFailDialog.DIALOG_FAIL, this);
    }
}
