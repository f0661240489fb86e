/*
 * Shows a prompt before entering a live room with the room's name, icon and price, a notice text,
 * and a consent line whose protocol name is a tappable link to a web page. The room info must be
 * set through newInstance before the view is created. The start button works only after the
 * checkbox is selected; it then stores a per-user, per-catch-type flag in MMKV, reports OK to the
 * listener and closes the dialog.
 */
package com.talrera.module.wawajiLive

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.leeyee.cwbl.R
import com.talrera.bean.other.EnterRoomInfo
import com.talrera.compose.kt.showToast
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.main.WebViewActivity
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogLiveRoomPromptBinding
import com.tencent.mmkv.MMKV
import kotlin.jvm.JvmStatic

class LiveRoomPromptDialog : CompatDialogK<DialogLiveRoomPromptBinding>() {

    private lateinit var info: EnterRoomInfo.RoomInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.h_)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // info is set only by newInstance, so an instance created any other way, such as one
        // recreated by the system, closes at once and never reads the uninitialized field.
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding.run {
            tvName.text = info.name
            ImageUtil.loadImg(this@LiveRoomPromptDialog, ivImage, info.icon)
            ctvCoin.setLeftText(info.price)

            val str = getString(R.string.d4, info.complianceInfo.protocolName)
            val style = SpannableString(str)
            // The clickable span covers only the protocol name inside the formatted sentence: if
            // the name is "Terms" and starts at index 8, the span runs from 8 to 13.
            style.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(App.mContext, R.color.aq)
                    ds.isUnderlineText = false //去掉下滑线
                }

                override fun onClick(widget: View) {
                    WebViewActivity.toWebView(context, info.complianceInfo.protocolUrl)
                }
            }, str.indexOf(info.complianceInfo.protocolName), str.indexOf(info.complianceInfo.protocolName) + info.complianceInfo.protocolName.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            tvLink.text = style
            // A transparent highlight hides the press color, and LinkMovementMethod is what lets
            // the span receive taps.
            tvLink.highlightColor = resources.getColor(android.R.color.transparent)
            tvLink.movementMethod = LinkMovementMethod.getInstance()

            tvTips.text = info.complianceInfo.firstPopTxt
            tvTips.movementMethod = ScrollingMovementMethod.getInstance()

            val checkbox = ivCheck
            // The agreement state lives only in the view's selected flag, which the start button
            // reads.
            checkbox.setOnClickListener { checkbox.isSelected = !checkbox.isSelected }
            stStart.setOnClickListener {
                if (!checkbox.isSelected) {
                    showToast(1, "请先阅读并同意协议哦～")
                    return@setOnClickListener
                }
                // Writes false under a key such as "42_first_liveRoom_1" for user 42 and catch
                // type 1, so the flag is kept separately for each user and catch type.
                MMKV.defaultMMKV().encode("${App.myAccount.data.userId}_first_liveRoom_${info.catchType}", false)
                onclickListener?.onClick("", ChooseCode.OK)
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(info: EnterRoomInfo.RoomInfo): LiveRoomPromptDialog {
            val args = Bundle()
            val fragment = LiveRoomPromptDialog()
            fragment.arguments = args
            fragment.info = info
            return fragment
        }
    }
}
