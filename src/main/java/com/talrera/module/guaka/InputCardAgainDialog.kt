/*
 * Shows a dialog where the user types a number and sends it, together with the machine id and
 * flow, to the server through reqSendNumber. newInstance stores both values in the arguments
 * bundle and in fields, and onCreate reads them back so they survive fragment recreation. isBaojia
 * is only a plain field, so it must be set before the view is created, because onViewCreated reads
 * it once to pick the title. The send button is disabled while a request is in flight and
 * re-enabled in the callback.
 */
package com.talrera.module.guaka

import android.os.Bundle
import android.text.Html
import android.view.View
import com.leeyee.cwbl.R
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.kt.showToast
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.util.AppUtilsForKt
import com.talrera.voicebroadcast.databinding.DialogInputCardAgainBinding
import org.json.JSONObject

class InputCardAgainDialog : CompatDialogK<DialogInputCardAgainBinding>() {

    var isBaojia = false
    private var machineId: String? = null
    private var flow: String?=null
    companion object {

        @JvmStatic
        fun newInstance(
            machineId: String,
            flow: String?,
        ): InputCardAgainDialog {
            val args = Bundle()
            args.putString("machineId", machineId)
            args.putString("flow", flow)
            val fragment = InputCardAgainDialog()
            fragment.arguments = args
            fragment.machineId = machineId
            fragment.flow = flow
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The current field value is the fallback, so a missing key keeps whatever newInstance
            // set.
            machineId = it.getString("machineId", machineId)
            flow = it.getString("flow", flow)
        }
        setStyle(STYLE_NO_TITLE, R.style.fw)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.let { binding ->

            if (isBaojia){
                binding.tvTitle.text = Html.fromHtml(getString(R.string.eh))
            }else{
                binding.tvTitle.text = Html.fromHtml(getString(R.string.lz))
            }
            binding.stKj.setOnClickListener {
                val number = binding.etNumber.text.toString().trim()
                // Input is trimmed first, so whitespace-only text counts as empty, and the format
                // check only runs on non-empty input.
                if (number.isEmpty()) {
                    showToast(1, "请输入未刮的号码")
                } else if(!AppUtilsForKt.formatNumber(number)) {
                    showToast(1, "请输入正确的编号格式，例如：1+8")
                } else {
                    // Disabling the button stops repeated taps from sending duplicate requests
                    // until the callback runs.
                    binding.stKj.isEnabled = false
                    val service = App.retrofit.create(DollService::class.java)
                    service.reqSendNumber(machineId, number, flow).enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                        override fun onCallback(t: BaseEntity<JSONObject>, code: Int) {
                            binding.stKj.isEnabled = true
                            // A positive code closes the dialog after a confirmation toast, and
                            // code 1460 in the body closes it silently. Any other result leaves
                            // the dialog open with the button usable again.
                            if (code > 0) {
                                APPUtils.hideInputMethod(activity)
                                showToast(1, "已发送，等待小哥刮卡~")
                                dismissAllowingStateLoss()
                            } else if (t.code == 1460) {
                                dismissAllowingStateLoss()
                            }
                        }
                    }.acceptNullData(true))
                }
            }
        }
    }
}
