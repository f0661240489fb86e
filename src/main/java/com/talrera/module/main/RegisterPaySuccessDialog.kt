/*
 * Shows the coin total a purchase earned and offers a button that opens a live room. Once payment
 * succeeds, RegisterPurchaseDialog creates this dialog with newInstance and shows it through its
 * own childFragmentManager. The go button therefore closes both this dialog and that parent.
 */
package com.talrera.module.main

import android.os.Bundle
import android.view.View

import com.talrera.bean.NewUserRegisterInfo
import com.talrera.bean.WaWaListInfo
import com.talrera.module.base.CompatDialogK
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity
import com.talrera.voicebroadcast.databinding.DialogRegisterPaySuccessBinding

class RegisterPaySuccessDialog : CompatDialogK<DialogRegisterPaySuccessBinding>() {
    /**
     * Set only by newInstance and never written into the arguments Bundle, so it is lost when the
     * system recreates the dialog.
     */
    private lateinit var info: NewUserRegisterInfo

    companion object {

        fun newInstance(info: NewUserRegisterInfo): RegisterPaySuccessDialog {
            val args = Bundle()
            val fragment = RegisterPaySuccessDialog()
            fragment.arguments = args
            fragment.info = info
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A system-recreated dialog has no info, so it closes instead of showing.
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        val binding = getViewBinding() ?: return

        // The total is the paid amount plus the award, so amount 100 and awardAmount 20 show 120
        // in both the title and the coin label.
        val total = info.purchaseFavor.amount + info.purchaseFavor.awardAmount
        binding.tvTitle.text = "恭喜获得${total}乐币\n去抓娃娃吧"
        binding.stCoin.text = "${total}乐币"
        binding.tvDesc.text = "抓中娃娃即可${info.dollAmount}件免邮寄回家！"

        binding.ivGo.setOnClickListener {
            // The room is opened only when both ids are non-empty. The dialogs are closed either
            // way.
            if (info.dollId.isNotEmpty() && info.roomId.isNotEmpty()) {
                WaWaListInfo().run {
                    roomId = info.roomId
                    dollId = info.dollId
                    fromType = 1
                    WaWaLiveRoomActivity.start(context, this)
                }
            }
            dismissAllowingStateLoss()
            (parentFragment as RegisterPurchaseDialog).dismissAllowingStateLoss()
        }

    }
}
