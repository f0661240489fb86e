/*
 * Shows a prize-draw screen with a countdown, then requests the draw from the server for
 * lotteryId. The draw starts either when the bottom button is tapped or when the countdown
 * finishes; isOpening keeps the two triggers from sending duplicate requests. On a successful
 * response, outResult decides the next step: either this dialog opens a FanSuccessFailDialog that
 * offers to restart the game or give up the machine, or it passes the result to the parent
 * WaWaFragment. In both cases the dialog then dismisses itself. Create it through newInstance,
 * which stores the draw data in fields and leaves the arguments bundle empty.
 */
package com.talrera.module.main

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.leeyee.cwbl.R
import com.talrera.bean.live.GameResultIq
import com.talrera.bean.wwjlive.GiveUpKeepEntity
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.talrera.module.app.App
import com.talrera.module.base.MyContext
import com.talrera.module.wawajiLive.WaWaFragment
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity
import com.talrera.net.DollService
import com.talrera.view.dialog.handledialog.FanSuccessFailDialog
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener
import com.talrera.voicebroadcast.databinding.DialogZzshangAwardDetailsBinding

class FanShangSuccessDialog : ZzshangAwardDetailsDialog() {
    private var gameResultIq: GameResultIq? = null
    var leftTime = 15
    /**
     * The timer is lazy, so its length is read from leftTime when it is first used, in
     * onViewCreated; for example, 15 gives 15000 ms with a tick every 1000 ms.
     */
    private val mTimer by lazy { TimeCount(leftTime * 1000L, 1000L) }
    private val fragmentActivity: FragmentActivity? by lazy { activity }
    private var isAutoEnd = false
    /**
     * Set when a draw request starts and cleared only when the request fails, so after a success
     * any further tap or timer finish is ignored.
     */
    private var isOpening = false
    /**
     * Chooses what happens after a successful draw: true opens the follow-up dialog here, false
     * passes the result to the parent fragment.
     */
    var outResult = false

    companion object {

        @JvmStatic
        fun newInstance(gameResultIq: GameResultIq): FanShangSuccessDialog {

            val args = Bundle()

            val fragment = FanShangSuccessDialog()
            fragment.arguments = args
            fragment.gameResultIq = gameResultIq
            // The server draw is keyed by the dollId of the hit result.
            fragment.lotteryId = gameResultIq.hit.dollId
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DialogZzshangAwardDetailsBinding.inflate(LayoutInflater.from(context))
        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        mTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding
        // A leftTime of 0 is reset to 15 so that the timer, built lazily when it starts at the end
        // of this method, is never zero-length.
        when (leftTime) {
            0 -> {
                leftTime = 15
            }
        }
        // Reuses the award-details layout: shows the button row and countdown text, and hides the
        // close and count views.
        showView(binding.consButton, binding.svChooseTime)
        hideView(binding.ivClose, binding.tvCount)
        binding.rvList.setPadding(0, 0, 0, App.dip2px(30f))
        binding.textBg.setImageResource(R.drawable.yq)
        binding.tvCountDown.setTextColor(ContextCompat.getColor(App.mContext, R.color.av))

        gameResultIq?.let {
            val guaranteeCatch = it.guaranteeCatch
            // When tradingCatch is 1, the baojia badge is shown and the yq background is swapped
            // for yp.
            if (guaranteeCatch != null && guaranteeCatch.tradingCatch == 1) {
                showView(binding.ivBaojia)
                binding.textBg.setImageResource(R.drawable.yp)
            }
        }

        binding.stButtom.setOnClickListener {
            openLottery()
        }

        mTimer.start()
    }

    private fun openLottery() {
        if (isOpening) {
            return
        }
        isOpening = true

        App.retrofit.create(DollService::class.java)
            .openLottery(lotteryId).enqueue(object : Tcallback<BaseEntity<GameResultIq.ExtraDoll>>() {

                override fun onCallback(t: BaseEntity<GameResultIq.ExtraDoll>, success: Int) {
                    // On failure the flag is reset so that a retry is possible; the toast shows
                    // the server message with its code, or a generic network message when msg is
                    // empty.
                    if (success <= 0) {
                        isOpening = false
                        if (TextUtils.isEmpty(t.msg)) {
                            ToastUtil.show("网络连接异常,请稍后...")
                        } else {
                            ToastUtil.show(t.msg + "(" + t.code + ")")
                        }
                        return
                    }

                    // With no result data the dialog stays open and isOpening stays true.
                    if (gameResultIq == null) {
                        return
                    }
                    if (outResult) {
                        val iq = gameResultIq!!
                        iq.extraDoll = t.data
                        FanSuccessFailDialog.newInstance(iq, object : ITwoBtnClick2Listener {
                            override fun onCLickRightBtn(requestCode: Int, dialogFragment: DialogFragment?) {

                                // Reopens the live room with a clone of the last game info marked
                                // autoStart, then clears the local game info; if cloning throws,
                                // the error is only logged and the info is not cleared.
                                val mLastGameInfo = MyContext.gameState.gameInfo
                                mLastGameInfo.autoStart = true
                                try {
                                    WaWaLiveRoomActivity.start(fragmentActivity, mLastGameInfo.clone())
                                    MyContext.gameState.clearLocalGameInfo()
                                } catch (e: CloneNotSupportedException) {
                                    e.printStackTrace()
                                }

                                dialogFragment?.dismissAllowingStateLoss()
                            }

                            override fun onClickLeftBtn(requestCode: Int, dialogFragment: DialogFragment?) {

                                val mLastGameState = MyContext.gameState
                                // The machine id is read before the local game info is cleared,
                                // and the giveUp response is ignored.
                                val machineId = mLastGameState.gameInfo.machineId

                                mLastGameState.clearLocalGameInfo()

                                App.retrofit.create(DollService::class.java)
                                    .giveUp(machineId).enqueue(object : Tcallback<BaseEntity<GiveUpKeepEntity>>() {
                                        override fun onCallback(t: BaseEntity<GiveUpKeepEntity>, success: Int) {

                                        }
                                    }.acceptNullData(true))

                            }
                        }).apply {
                            // Sets the countdown of the new dialog to 10 seconds.
                            leftTime = 10
                        }.showAllowingLoss(fragmentActivity?.supportFragmentManager, "fanshang")
                    } else {
                        (parentFragment as (WaWaFragment?))?.showFsResultDialog(t.data, 10, gameResultIq!!.guaranteeCatch.tradingCatch)
                    }

                    // Runs after either branch, so this dialog closes on every successful draw
                    // that had result data.
                    dismissAllowingStateLoss()
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    enum class ClickState {
        NONE,
        TRUE,
        FALSE
    }

    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * When the countdown ends, the draw is started automatically through the same guarded path
         * as the button.
         */
        override fun onFinish() {// 计时完毕时触发
            isAutoEnd = true
            openLottery()
        }

        override fun onTick(millisUntilFinished: Long) {// 计时过程显示

            // Integer division rounds down, so 14999 ms shows as 14.
            val l = millisUntilFinished / 1000
            viewBinding.svChooseTime.text = "$l 秒后自动抽赏"
        }
    }
}
