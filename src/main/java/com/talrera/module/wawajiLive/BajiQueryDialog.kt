/*
 * A dialog that polls the server about a set of hold-machine orders, joined with commas, and
 * closes once the result is known. checkOrder runs from onViewCreated. While the server reports
 * status 0 with time left, it runs again every 3 seconds through the handler. On success it
 * updates the balance, posts the account and a HoldMachineContent over EventBus and dismisses;
 * otherwise findOrderFailed posts GiveUpKeep and dismisses. Meanwhile a CountDownTimer, or
 * EventBus UpdateCountDown events when leftTime is negative, call showText to pick the button
 * label and what a click does.
 */
package com.talrera.module.wawajiLive

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import com.talrera.bean.EventTypes
import com.talrera.bean.im.HoldMachineContent
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.net.Tcallback
import com.talrera.compose.pay.PayService
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.base.MyContext
import com.talrera.util.LogUtil
import com.talrera.voicebroadcast.databinding.DialogBajiQueryBinding
import de.greenrobot.event.EventBus

/**
 * <pre>
 *      desc    :   直播间查询订单
 * </pre>
 */
class BajiQueryDialog :CompatDialogK<DialogBajiQueryBinding>() {

    /**
     * Runs the 3-second repeat of checkOrder on the main thread; onDestroy drops anything still
     * pending.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set only by newInstance and not kept in the Bundle, so it is uninitialized after the system
     * recreates the dialog.
     */
    private lateinit var orderId: LinkedHashSet<String>
    /**
     * In seconds: a positive value starts the local timer, a negative one waits for EventBus
     * countdown events, and zero does neither.
     */
    private var leftTime = 0L
    private var myTimer : MyTimer? = null
    /**
     * When true, onCreate forces leftTime to 0, so neither the timer nor the EventBus registration
     * happens.
     */
    private var needRectify = false
    /**
     * True makes the button only dismiss; false makes it give up the order. showText keeps it
     * matched with the label.
     */
    private var clickError = true


    private val runnable = Runnable {
        checkOrder()
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For example, leftTime -1 registers for events here, while leftTime 45 starts the timer
        // in onViewCreated instead.
        if (needRectify) {
            leftTime = 0L
        }
        if (leftTime < 0) {
            EventBus.getDefault().register(this);
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog was registered only when leftTime was negative, so it checks before
        // unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Cancelling stops onFinish from calling findOrderFailed after the dialog is gone.
        myTimer?.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The event time is in milliseconds, and any positive remainder picks the first label; for
     * example, 45000 gives 45, which is true.
     */
    fun onEventMainThread(updateCountDown: EventTypes.UpdateCountDown) {
        val newTime = updateCountDown.time / 1000
        showText(newTime > 0)
        LogUtil.d("Query2 " + newTime.toString() )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog the system recreates has no orders to query and closes.
        if (!::orderId.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding.apply {
            LogUtil.d("Query1 " +(leftTime < 0 || leftTime > 30))
            // The first label is used when leftTime is negative or above 30 seconds; for example,
            // 20 gives the second label.
            showText(leftTime < 0 || leftTime > 30)

            aeUfo.playAnimation()

            stButton.setOnClickListener {
                if(clickError){
                    dismissAllowingStateLoss()
                }else {
                    findOrderFailed()
                }
            }
            if (leftTime > 0) {
                // Converts seconds to milliseconds and ticks once per second.
                myTimer = MyTimer(leftTime * 1000, 1000)
                myTimer?.start()
            }
        }

        // The first query goes out at once; later ones come only from the runnable.
        checkOrder()
    }

    private fun checkOrder() {
        val order = orderId.joinToString(",")
        // An empty set joins to an empty string, so the dialog closes without a request.
        if (order.isEmpty()) {
            LogUtil.dx("查询霸机订单为空")
            dismissAllowingStateLoss()
            return
        }
        App.retrofit.create(PayService::class.java).checkHoldOrderV2(order).enqueue(object : Tcallback<BaseEntity<QueryOrderResp>>() {
            override fun onCallback(ent: BaseEntity<QueryOrderResp>?, code: Int) {
                // A non-positive code returns without posting the runnable, so polling stops; only
                // the timer can end the wait after that.
                if (code <= 0) return

                ent?.data?.apply {
                    // The response may arrive after the dialog was dismissed.
                    if (!isAdded) return
                    if (status == 0) {
                        // This is the leftTime of the response, not the dialog's field. Status 0
                        // with no time left counts as a failure.
                        if (this@apply.leftTime <= 0){
                            findOrderFailed()
                        }else{
                            handler.postDelayed(runnable, 3000)
                        }
                    } else {
                        // A nonzero status succeeds only while the response still has time left.
                        if (this@apply.leftTime > 0) {
                            App.myAccount.data.amount = coin
                            EventBus.getDefault().post(App.myAccount)
                            MyContext.bajiRecord.add(5)
                            // 发送抓娃娃预占消息
                            val content = HoldMachineContent()
                            val machine = HoldMachineContent.HoldMachine()
                            machine.amount = coin
                            // leftTime here is the response's value, since the apply receiver
                            // comes first.
                            machine.leftTime = leftTime.toString()
                            machine.effect = "true"
                            content.holdMachine = machine
                            EventBus.getDefault().post(content)
                            dismissAllowingStateLoss()
                        } else {
                            findOrderFailed()
                        }
                    }
                }
            }
        })
    }

    private fun findOrderFailed(){
        // Records -4 for a timeout, while the success path records 5.
        MyContext.bajiRecord.add(-4)
        LogUtil.dx("霸机购买项选择弹窗：霸机超时")
        EventBus.getDefault().post(EventTypes.GiveUpKeep())
        dismissAllowingStateLoss()
    }

    /**
     * An inner class, so ticks can update the dialog's button and finishing can give up the order.
     */
    inner class MyTimer(millisInFuture:Long, countDownInterval: Long):CountDownTimer(millisInFuture,countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {

            // For example, 45000 ms gives 45, which picks the first label; from 30 down, the
            // second label is shown.
            var newTime = millisUntilFinished / 1000
            LogUtil.d("Query3 " + newTime.toString() )
            showText(newTime > 30)
        }

        override fun onFinish() {
           findOrderFailed()
        }
    }

    /**
     * Sets the flag and the label together, so what a click does always matches the text.
     */
    private fun showText(isSlip: Boolean){
        clickError = isSlip
        if(isSlip){
            viewBinding.stButton.text = "手滑了，返回充值"
        }else{
            viewBinding.stButton.text = "下机走人"
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(orderId: LinkedHashSet<String>, leftTime:Long, needRectify:Boolean):BajiQueryDialog {
            val args = Bundle()
            return BajiQueryDialog().apply {
                this.arguments = args
                this.orderId = orderId
                this.leftTime = leftTime
                this.needRectify = needRectify
            }
        }
    }



}
