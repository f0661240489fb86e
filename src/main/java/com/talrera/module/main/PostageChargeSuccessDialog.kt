/*
 * Shows the coin amount passed in together with the doll from a FreeRoomInfo: its icon, name and
 * price. newInstance sets info and coin on the instance only, so a recreated dialog finds info
 * unset and closes. One button opens the AppConfig.H5NewWelfare web page and the other starts
 * WaWaLiveRoomActivity for the room in info. Both buttons close the dialog after starting their
 * screen.
 */
package com.talrera.module.main

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.talrera.bean.FreeRoomInfo
import com.talrera.bean.WaWaListInfo
import com.talrera.module.app.AppConfig
import com.talrera.module.base.CompatDialogK
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogPostageChargeSuccessBinding

class PostageChargeSuccessDialog : CompatDialogK<DialogPostageChargeSuccessBinding>() {

    companion object {

        @JvmStatic
        fun newInstance(info: FreeRoomInfo, coin: String): PostageChargeSuccessDialog {
            val args = Bundle()
            val fragment = PostageChargeSuccessDialog()
            fragment.arguments = args
            fragment.info = info
            fragment.coin = coin
            return fragment
        }
    }

    private lateinit var info: FreeRoomInfo

    /**
     * Public, with a default of "0"; only info is checked before the view is filled.
     */
    var coin: String = "0"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        val vb = getViewBinding()
        vb.tvTitle.text = "恭喜获得$coin" + "乐币，\n去抓娃娃吧"
        ImageUtil.loadInto(context, info.icon, vb.civImg)
        vb.tvName.text = info.dollName
        vb.tvPrice.text = "${info.price}币/次"

        if (TextUtils.equals("wawaji", "huawei")) {
            vb.tvToNew.visibility = View.GONE
        } else {
            vb.tvToNew.visibility = View.VISIBLE
        }

        vb.tvToNew.setOnClickListener {
            WebViewActivity.toWebView(context, AppConfig.H5NewWelfare)
            dismissAllowingStateLoss()
        }

        vb.tvGoCatch.setOnClickListener {
            // This local info shadows the field, so the field is reached through this.info. dollId
            // is turned into a string for WaWaListInfo.
            val info = WaWaListInfo()
            info.roomId = this.info.roomId
            info.dollId = this.info.dollId.toString()
            WaWaLiveRoomActivity.start(context, info)
            dismissAllowingStateLoss()
        }
    }

}
