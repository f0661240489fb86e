package com.talrera.module.wawajiLive

import android.os.Bundle
import android.view.View
import com.talrera.module.base.CompatDialogK
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogLiveRoomTipsBinding
import kotlin.jvm.JvmStatic

class LiveRoomTipsDialog : CompatDialogK<DialogLiveRoomTipsBinding>() {

    /**
     * Set only by newInstance and never stored in arguments, so build this dialog through
     * newInstance.
     */
    private lateinit var pic: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.run {
            ImageUtil.loadImg(this@LiveRoomTipsDialog, base, pic)
            // Any tap on vClick reports OK to the listener and then closes the dialog.
            vClick.setOnClickListener {
                onclickListener?.onClick("", ChooseCode.OK)
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(pic: String): LiveRoomTipsDialog {
            val args = Bundle()
            val fragment = LiveRoomTipsDialog()
            fragment.arguments = args
            fragment.pic = pic
            return fragment
        }
    }
}
