/*
 * Fills the dialog with the win text and the prize name and icon from resultIq.hit, both read
 * null-safely. It starts the countdown from the server's leftTime. Both buttons report
 * DIALOG_SUCCESS to the listener: the left one through onClickLeftBtn, the right one through
 * onCLickRightBtn.
 */
package com.talrera.module.luckBag

import com.talrera.bean.live.GameResultIq
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener
import com.talrera.view.dialog.handledialog.SuccessFailDialog
import com.talrera.view.dialog.handledialog.TimedTwoButtonDialog

/**
 * Lucky-bag room win: the prize drawn from the bag; play again while the time lasts, or rest.
 */
class LuckBagSuccessDialog : TimedTwoButtonDialog() {

    /**
     * Both fields are set only in newInstance, and fill reads resultIq, so the dialog must be
     * built through newInstance.
     */
    private lateinit var resultIq: GameResultIq
    private lateinit var listener: ITwoBtnClick2Listener

    override fun fill() {
        setTexts("恭喜抽中福袋奖品", "休息一下", "再来一局")
        setPrize(resultIq.hit?.dollname, resultIq.hit?.dollicon)
        // A leftTime of 8 gives an 8-second countdown; a leftTime of 0 or below gives 10.
        startTimer(if (resultIq.leftTime > 0) resultIq.leftTime.toLong() else 10L)
    }

    /** Seconds left to play again. */
    fun getButtonLeftTime(): Long = secondsLeft

    override fun onLeft() = listener.onClickLeftBtn(SuccessFailDialog.DIALOG_SUCCESS, this)

    override fun onRight() = listener.onCLickRightBtn(SuccessFailDialog.DIALOG_SUCCESS, this)

    companion object {
        @JvmStatic
        fun newInstance(resultIq: GameResultIq, listener: ITwoBtnClick2Listener) = LuckBagSuccessDialog().apply {
            this.resultIq = resultIq
            this.listener = listener
        }
    }
}
