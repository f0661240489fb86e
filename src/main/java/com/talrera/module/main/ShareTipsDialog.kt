/*
 * Shows a share tips dialog that closes when its OK button is pressed.
 */
package com.talrera.module.main

import android.os.Bundle
import android.view.View

import com.talrera.module.base.CompatDialogK
import com.talrera.voicebroadcast.databinding.DialogShareTipsBinding

class ShareTipsDialog : CompatDialogK<DialogShareTipsBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = ShareTipsDialog().apply {
            arguments = Bundle().apply {

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dismissAllowingStateLoss avoids an exception if the click comes after the state is
        // saved.
        viewBinding.btnOk.setOnClickListener { dismissAllowingStateLoss() }
    }

}
