package com.talrera.module.guaka

import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener

/**
 * The scratch-card catch question when the round was a guaranteed (保夹) one: the same answers as
 * SureCatchDialog, with the guaranteed round's number shown.
 */
class SureCatchBaojiaDialog : SureCatchDialog() {

    private var baojiaFlow: String? = null

    override fun fill() {
        super.fill()
        tvTitle.text = "保夹已达成，请确认本局是否抓中卡片"
        setTip("保夹局号：$baojiaFlow")
    }

    companion object {
        @JvmStatic
        fun newInstance(listener: ITwoBtnClick2Listener, baojiaFlow: String?) = SureCatchBaojiaDialog().apply {
            this.listener = listener
            this.baojiaFlow = baojiaFlow
        }
    }
}
