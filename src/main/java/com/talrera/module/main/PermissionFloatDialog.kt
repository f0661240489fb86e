/*
 * Shows a text tip in a dialog styled with STYLE_NO_TITLE and R.style.fx, and closes when a
 * MsgEvent whose what is 2048 arrives on the EventBus. The text comes from the field set by
 * newInstance, or from arguments after the system recreates the dialog.
 */
package com.talrera.module.main

import android.os.Bundle
import android.view.View
import com.leeyee.cwbl.R
import com.talrera.compose.bean.MsgEvent
import com.talrera.module.base.CompatDialogK
import com.talrera.voicebroadcast.databinding.FrPermissionFloatBinding
import de.greenrobot.event.EventBus

class PermissionFloatDialog : CompatDialogK<FrPermissionFloatBinding>() {

    /**
     * Set through newInstance and also kept in arguments.
     */
    private var content: String? = null

    companion object {

        @JvmStatic
        fun newInstance(content: String): PermissionFloatDialog {
            val args = Bundle()
            args.putString("content", content)
            val fragment = PermissionFloatDialog()
            fragment.arguments = args
            fragment.content = content

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.fx)
        // Registered from onCreate to onDestroy, so the close event is received even while no view
        // exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * EventBus finds this method by its name and calls it on the main thread; other what values
     * are ignored.
     */
    fun onEventMainThread(msgEvent: MsgEvent) {
        when (msgEvent.what) {
            2048 -> {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vb = getViewBinding()
        // After recreation content is null, and the copy kept in arguments is used instead.
        vb.stTips.text = content ?: arguments?.getString("content")
    }
}
