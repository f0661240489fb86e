/*
 * Shows an image given by the pic string passed to newInstance; tapping the click area reports OK
 * to the listener and then dismisses the dialog.
 */
package com.talrera.module.wawajiLive

import android.os.Bundle
import android.view.View
import com.talrera.module.base.CompatDialogK
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogLiveRoomTipsBinding
import kotlin.jvm.JvmStatic

class LiveRoomTipsDialog : CompatDialogK<DialogLiveRoomTipsBinding>() {

    /**
     * Set by newInstance and also stored in arguments, so it is read back when the dialog is
     * recreated.
     */
    private lateinit var pic: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the field is unset, so the value is read back from arguments, or an
        // empty string is used if the argument is absent.
        if (!::pic.isInitialized) pic = arguments?.getString(ARG_PIC).orEmpty()
        viewBinding.run {
            ImageUtil.loadImg(this@LiveRoomTipsDialog, base, pic)
            vClick.setOnClickListener {
                onclickListener?.onClick("", ChooseCode.OK)
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        private const val ARG_PIC = "pic"

        @JvmStatic
        fun newInstance(pic: String): LiveRoomTipsDialog {
            val args = Bundle()
            args.putString(ARG_PIC, pic)
            val fragment = LiveRoomTipsDialog()
            fragment.arguments = args
            fragment.pic = pic
            return fragment
        }
    }
}
