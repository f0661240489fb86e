package com.talrera.module.guaka

import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener
import com.talrera.view.dialog.handledialog.SuccessFailDialog
import com.talrera.view.dialog.handledialog.TimedTwoButtonDialog

/**
 * Scratch-card room, after the claw dropped: the player says whether the claw caught a card.
 * "抓中了" goes on to the card number (DIALOG_SURE_CATCH), "没抓中" ends the round on the machine
 * (DIALOG_SEND_END); when the time runs out the room asks the server for the result
 * (DIALOG_SURE_CATCH_BAOJIA: a loading wait and a result query).
 */
open class SureCatchDialog : TimedTwoButtonDialog() {

    internal lateinit var listener: ITwoBtnClick2Listener

    override fun fill() {
        setTexts("请确认本局是否抓中卡片", "没抓中", "抓中了")
        startTimer(30)
    }

    /** Seconds left to answer. */
    fun getButtonEndTime(): Long = secondsLeft

    override fun onLeft() = listener.onCLickRightBtn(SuccessFailDialog.DIALOG_SEND_END, this)

    override fun onRight() = listener.onCLickRightBtn(SuccessFailDialog.DIALOG_SURE_CATCH, this)

    override fun onTimeout() = listener.onCLickRightBtn(SuccessFailDialog.DIALOG_SURE_CATCH_BAOJIA, this)

    companion object {
        @JvmStatic
        fun newInstance(listener: ITwoBtnClick2Listener) = SureCatchDialog().apply { this.listener = listener }
    }
}
