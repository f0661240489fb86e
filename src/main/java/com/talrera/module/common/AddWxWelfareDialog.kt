/*
 * Shows a title-less dialog holding one image taken from an ad info object, and tapping the image
 * opens that info's link through APPUtils.jumpUrl and closes the dialog. The info reaches the
 * dialog only through a field set in newInstance, so onViewCreated checks that it is present
 * before binding anything.
 */
package com.talrera.module.common

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.leeyee.cwbl.R
import com.talrera.bean.AdServiceInfo
import com.talrera.module.base.CompatDialogK
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogAddWxWelfareBinding

class AddWxWelfareDialog : CompatDialogK<DialogAddWxWelfareBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(info: AdServiceInfo.AdServiceInnerInfo) = AddWxWelfareDialog()
            .apply {
                this.info = info
                // The bundle stays empty, so info is not restored when the framework recreates the
                // fragment, and in that case onViewCreated dismisses the dialog at once.
                arguments = Bundle().apply {
                }
            }
    }

    lateinit var info: AdServiceInfo.AdServiceInnerInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ft)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding.apply {
            ImageUtil.loadImg(requireActivity(), ivPic, info.adImage)
            ivPic.setOnClickListener {
                APPUtils.jumpUrl(requireActivity(), info.link)
                dismissAllowingStateLoss()
            }
        }
    }

}
