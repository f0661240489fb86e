package com.talrera.module.main

import android.os.Bundle
import android.view.View
import com.talrera.module.base.CompatDialogK
import com.talrera.voicebroadcast.databinding.DialogZzshangAwardDetailsBinding

/**
 * Award card of a jackpot ("赏") draw: the frame FanShangSuccessDialog fills for one lottery.
 * The close button dismisses it.
 */
open class ZzshangAwardDetailsDialog : CompatDialogK<DialogZzshangAwardDetailsBinding>() {
    /** The lottery (jackpot doll) the card is about. */
    var lotteryId: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.ivClose?.setOnClickListener { dismissAllowingStateLoss() }
    }
}
