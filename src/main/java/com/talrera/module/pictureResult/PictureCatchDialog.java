package com.talrera.module.pictureResult;

import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.talrera.view.dialog.handledialog.SuccessFailDialog;
import com.talrera.view.dialog.handledialog.TimedTwoButtonDialog;

/**
 * Picture (图鉴) room, round over: the player confirms a catch ("抓中了" -> DIALOG_SURE_CATCH, the
 * room then submits it) or says it missed (left, as a failed round). The time comes from the result.
 */
public class PictureCatchDialog extends TimedTwoButtonDialog {

    private int leftTime;
    private ITwoBtnClick2Listener listener;

    public static PictureCatchDialog newInstance(int leftTime, ITwoBtnClick2Listener listener) {
        PictureCatchDialog dialog = new PictureCatchDialog();
        dialog.leftTime = leftTime;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    protected void fill() {
        setTexts("本局结束，是否抓中图鉴？", "没抓中", "抓中了");
        startTimer(leftTime > 0 ? leftTime : 10);
    }

    /** Seconds left to answer. */
    public long getButtonEndTime() {
        return secondsLeft;
    }

    @Override
    protected void onLeft() {
        listener.onClickLeftBtn(SuccessFailDialog.DIALOG_FAIL, this);
    }

    @Override
    protected void onRight() {
        listener.onCLickRightBtn(SuccessFailDialog.DIALOG_SURE_CATCH, this);
    }
}
