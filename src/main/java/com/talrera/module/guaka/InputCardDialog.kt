/*
 * Shows a countdown dialog where the user enters a number that is sent, with the machine id and
 * flow, to the server. The dialog closes itself when the send succeeds or when the countdown
 * reaches zero. newInstance puts the machine id, remaining seconds and flow into the arguments,
 * and onCreate restores them. onViewCreated then starts the lazily built Timer and registers the
 * keyboard listener. The Timer writes the seconds left into tvSecond and lastTime, and onDestroy
 * cancels it and clears the keyboard helper.
 */
package com.talrera.module.guaka

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.leeyee.cwbl.R
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.kt.showToast
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.HarmonyUtils
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.util.AppUtilsForKt
import com.talrera.view.SoftInputHelper
import com.talrera.voicebroadcast.databinding.DialogInputCardBinding
import org.json.JSONObject

class InputCardDialog : CompatDialogK<DialogInputCardBinding>() {

    /**
     * These are the seconds remaining. The Timer reads this value only once, when it is first
     * built, so it must be final before onViewCreated starts the timer.
     */
    private var leftTime = 60L
    private var machineId: String? = null
    private var flow: String? = null
    /**
     * For leftTime 60 this builds Timer(60000, 1000), which ticks once per second over sixty
     * seconds.
     */
    private val timer: Timer by lazy { Timer((leftTime * 1000), 1000) }  // 默认倒计时60秒
    var isBaojia = false
    /**
     * Holds the last whole second shown by the timer, and is set to 0 when the timer finishes.
     */
    var lastTime = 0L
    /**
     * Built on first use with the host activity, so it must not be touched before the fragment is
     * attached.
     */
    private val softInputHelper by lazy {
        SoftInputHelper(
            requireActivity()
        )
    }
    companion object {
        /**
         * 注意：此方法中第一个参数要发送过去给服务器
         */
        @JvmStatic
        fun newInstance(machineId: String, time: Long, flow: String?): InputCardDialog {
            val args = Bundle()
            args.putString("machineId", machineId)
            args.putLong("leftTime", time)
            args.putString("flow", flow)
            val fragment = InputCardDialog()
            fragment.arguments = args
            fragment.machineId = machineId
            fragment.leftTime = time
            fragment.flow = flow
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            machineId = it.getString("machineId", machineId)
            // The field value is the fallback when the key is absent from the arguments.
            leftTime = it.getLong("leftTime", leftTime)
            flow = it.getString("flow", flow)
        }
        setStyle(STYLE_NO_TITLE, R.style.fw)
    }
    override fun onDestroy() {
        timer.cancel()
        softInputHelper.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.let { binding ->

            if (isBaojia){
                binding.tvTitle.text = Html.fromHtml(getString(R.string.ei))
            }else{
                binding.tvTitle.text = Html.fromHtml(getString(R.string.ly))
            }
            timer.start()
            binding.stKj.setOnClickListener {
                val number = binding.etNumber.text.toString().trim()
                if (number.isEmpty()) {
                    showToast(1, "请输入未刮的号码")
                } else if(!AppUtilsForKt.formatNumber(number)) {
                    showToast(1, "请输入正确的编号格式，例如：1+8")
                } else {
                    // Disabling the button stops repeated taps from sending duplicate requests
                    // until the callback re-enables it.
                    binding.stKj.isEnabled = false
                    val service = App.retrofit.create(DollService::class.java)
                    service.reqSendNumber(machineId, number, flow).enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                        override fun onCallback(t: BaseEntity<JSONObject>, code: Int) {
                            binding.stKj.isEnabled = true
                            // A positive code closes the dialog after a toast, and code 1460 in
                            // the body closes it silently. Any other result keeps the dialog and
                            // its countdown running.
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

            // Focus goes to the number field right away, so the user can start typing without
            // tapping it.
            binding.etNumber.isFocusable = true
            binding.etNumber.isFocusableInTouchMode = true
            binding.etNumber.requestFocus()

            // 软件盘顶起页面
            softInputHelper.setKeyboardListener { isOpened, height ->
                if (isOpened) {
                    // On HarmonyOS below version 4, the card is pinned to the parent's top with a
                    // vertical bias of 0.55 instead of being translated. Other systems shift the
                    // card up instead.
                    if (HarmonyUtils.isHarmonyOS() && !HarmonyUtils.isHarmonyOS4()) {
                        val lp = binding.base.layoutParams as ConstraintLayout.LayoutParams
                        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        lp.verticalBias = 0.55f
                    } else {
                        // For example, a keyboard 800 px high moves the card up by 136 px, and the
                        // move is instant because the duration is 0.
                        val move = (height * 0.17f)   // 键盘弹出距离
                        binding.base.animate().translationY(-move).setDuration(0).start()
                    }

                } else {
                    // Only the top constraint is reset here, so the 0.55 bias stays on the layout
                    // params.
                    if (HarmonyUtils.isHarmonyOS() && !HarmonyUtils.isHarmonyOS4()) {
                        (binding.base.layoutParams as ConstraintLayout.LayoutParams).topToTop =
                            ConstraintLayout.LayoutParams.UNSET
                    } else {
                        // Animates the card back to its resting position using the default
                        // duration.
                        binding.base.animate().translationY(0f).start()
                    }
                }
            }
        }
    }

    private inner class Timer(totalTime: Long, intervalTime: Long) :
        CountDownTimer(totalTime, intervalTime) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors the value, so 59,999 ms remaining shows 59.
            val second = millisUntilFinished / 1000
            viewBinding?.tvSecond?.text = second.toString()
            lastTime = second
        }

        override fun onFinish() {
            lastTime = 0L
            // When the countdown expires, the keyboard is hidden and the dialog is closed, even if
            // nothing was sent.
            APPUtils.hideInputMethod(activity)
            dismissAllowingStateLoss()
        }
    }
}
