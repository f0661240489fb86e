/*
 * Shows a given block of text in a no-title dialog whose text view scrolls on its own. newInstance
 * stores the text both in a field and in the arguments. onCreate reads it back from the arguments,
 * which is how it survives recreation, and applies the dialog style. onViewCreated then puts the
 * text into tvContent.
 */
package com.talrera.module.coin.buycoin

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import com.leeyee.cwbl.R
import com.talrera.module.base.CompatDialogK
import com.talrera.voicebroadcast.databinding.DialogAlipayTipsBinding
import kotlin.jvm.JvmStatic

class AlipayTipsDialog : CompatDialogK<DialogAlipayTipsBinding>() {

    private lateinit var alipayText: String

    companion object {
        @JvmStatic
        fun newInstance(alipayText: String): AlipayTipsDialog {
            val args = Bundle()
            val fragment = AlipayTipsDialog()
            args.putString("alipayText", alipayText)
            fragment.arguments = args
            // The text is kept in this field and in the arguments Bundle.
            fragment.alipayText = alipayText
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onViewCreated, so the lateinit field is set by the time tvContent reads
        // it.
        arguments?.getString("alipayText")?.let { alipayText = it }
        setStyle(STYLE_NO_TITLE, R.style.fu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            // With this movement method, long text scrolls inside the TextView itself, without a
            // ScrollView around it.
            tvContent.movementMethod = ScrollingMovementMethod.getInstance()
            tvContent.text = alipayText
        }
    }
}
