/*
 * Shows a new-user reward dialog that fills its views from a NewUserRegisterInfo and, when the
 * image is tapped, may open a live room before closing. newInstance sets the info directly on the
 * instance and leaves the arguments Bundle empty, so a dialog rebuilt by the system has no info
 * and closes itself in onViewCreated.
 */
package com.talrera.module.common

import android.os.Bundle
import android.view.View
import com.talrera.bean.NewUserRegisterInfo
import com.talrera.bean.WaWaListInfo
import com.talrera.module.base.CompatDialogK
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogNewUserRegisterBinding

class NewUserRegisterDialog : CompatDialogK<DialogNewUserRegisterBinding>() {


    private lateinit var info: NewUserRegisterInfo

    companion object {
        @JvmStatic
        fun newInstance(infoBean: NewUserRegisterInfo) = NewUserRegisterDialog().apply {
            arguments = Bundle()
            this.info = infoBean
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding ?: return

        // Checked before anything is bound, because reading an uninitialized lateinit property
        // throws.
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        val data = info
        // A null or empty picture skips loading and leaves the view's default image.
        if (data.coinPic.isNullOrEmpty().not()) {
            ImageUtil.loadImg(this, binding.base, data.coinPic)
        }
        binding.tvContent.text = "获得${data.coin}乐币"
        binding.tvCount.text = "${data.coin}"
        binding.base.setOnClickListener {
            APPUtils.reportEvent("home_register_button")
            // Both ids must be non-empty to open the room; otherwise the tap only reports the
            // event and dismisses.
            if (data.dollId.isNotEmpty() && data.roomId.isNotEmpty()) {
                WaWaLiveRoomActivity.start(context, WaWaListInfo().apply {
                    roomId = data.roomId
                    dollId = data.dollId
                    fromType = 1
                })
            }
            dismissAllowingStateLoss()

        }
        // Reported once each time the view is created, separately from the tap event.
        APPUtils.reportEvent("home_register")


    }
}
