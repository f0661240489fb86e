package com.talrera.module.flipCard;

import com.talrera.bean.other.FlipCardJCInfo;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.talrera.view.dialog.handledialog.SuccessFailDialog;
import com.talrera.view.dialog.handledialog.TimedTwoButtonDialog;

import de.greenrobot.event.EventBus;

/**
 * The prize of the flip card just opened. From a room: play again while the time lasts, or rest;
 * without a listener (a card opened from my dolls) only "知道了".
 */
public class FlipCardResultDialog extends TimedTwoButtonDialog {

    private FlipCardJCInfo info;
    private ITwoBtnClick2Listener listener;
    private int leftTime;
    private int tradingCatch;

    public static FlipCardResultDialog newInstance(FlipCardJCInfo info, ITwoBtnClick2Listener listener) {
        FlipCardResultDialog dialog = new FlipCardResultDialog();
        dialog.info = info;
        dialog.listener = listener;
        return dialog;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    /** 1 when the card was the guaranteed (保夹) prize. */
    public void setTradingCatch(int tradingCatch) {
        this.tradingCatch = tradingCatch;
    }

    @Override
    protected void fill() {
        // The opened card set the caught doll to its prize: the doll lists reload (1014, as after a style is chosen).
        EventBus.getDefault().post(MsgEvent.obtain(1014));
        FlipCardJCInfo.Card card = info != null && info.cards != null && !info.cards.isEmpty() ? info.cards.get(0) : null;
        if (card != null) setPrize(card.dollName, card.dollImg);
        if (tradingCatch == 1) setTip("保夹赠送");
        if (listener == null) {
            setTexts("恭喜翻中", "", "知道了");
        } else {
            setTexts("恭喜翻中", "休息一下", "再来一局");
            startTimer(leftTime > 0 ? leftTime : 10);
        }
    }

    @Override
    protected void onLeft() {
        if (listener != null) listener.onClickLeftBtn(SuccessFailDialog.DIALOG_SUCCESS, this);
    }

    @Override
    protected void onRight() {
        if (listener != null) listener.onCLickRightBtn(SuccessFailDialog.DIALOG_SUCCESS, this);
    }
}
