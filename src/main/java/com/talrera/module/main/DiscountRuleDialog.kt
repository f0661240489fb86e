/*
 * Shows the discount description held in the cached account's switch data in a scrollable text
 * view, and the sure button closes the dialog.
 */
package com.talrera.module.main

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View

import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.voicebroadcast.databinding.DialogDiscountRuleBinding

class DiscountRuleDialog : CompatDialogK<DialogDiscountRuleBinding>() {

    companion object {

        @JvmStatic
        fun newInstance(): DiscountRuleDialog {
            val args = Bundle()
            val fragment = DiscountRuleDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bd = viewBinding
        // Needed for the TextView itself to scroll when the description is longer than its height.
        bd.message.movementMethod = ScrollingMovementMethod.getInstance()
        bd.message.text = App.myAccount.data.switchData.discountsDesc
        bd.sure.setOnClickListener { dismissAllowingStateLoss() }

    }
}
