/*
 * Presents a one-time coin purchase offer with a countdown, pay buttons, and a close button that
 * gives up the offer. newInstance stores the offer info and a type. onViewCreated fills in the
 * price and coin labels, starts the countdown, and calls adjustUI, which chooses the pay buttons
 * from the account's pay type. A pay click builds a PayReqV2 for ComposeManager.payV2. On success,
 * the success dialog is shown as a child, the timer is stopped, this view is hidden, and the
 * per-user MMKV record is removed. The timer field is shared by the countdown, the success
 * callback and onDestroy.
 */
package com.talrera.module.main

import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.fastjson.JSON
import com.talrera.bean.NewUserRegisterInfo
import com.talrera.bean.WaWaListInfo
import com.talrera.bean.account.Account
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.pay.PayAdapter
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogRegisterPurchaseBinding
import com.tencent.mmkv.MMKV

import de.greenrobot.event.EventBus

import org.json.JSONObject

class RegisterPurchaseDialog : CompatDialogK<DialogRegisterPurchaseBinding>(), View.OnClickListener {
    /**
     * Held only in this field, not in arguments, so a recreated dialog finds it uninitialized and
     * dismisses itself.
     */
    private lateinit var info: NewUserRegisterInfo
    /**
     * 0 makes close call closeRegisterAward, and any other value calls closeRegressionAward. The
     * value is also copied into info.from before the close event is posted.
     */
    private var type = 0
    /**
     * Read from account switches. With value 1 under PayType.All, the WeChat button is folded
     * behind vMore. Tapping vMore sets it to 0 and reruns adjustUI.
     */
    private var firstPopFoldWechat = 0
    private var timer: CountDownTimer? = null

    companion object {

        @JvmStatic
        fun newInstance(info: NewUserRegisterInfo, types: Int): RegisterPurchaseDialog {
            val args = Bundle()
            val fragment = RegisterPurchaseDialog()
            fragment.arguments = args
            fragment.info = info
            fragment.type = types
            return fragment
        }
    }

    /**
     * Can run more than once, since vMore calls it again after changing firstPopFoldWechat.
     */
    private fun adjustUI(binding: DialogRegisterPurchaseBinding) {
        if (info.purchaseFavor.zfbAward > 0) {
            binding.tvRecomend.text = "加送${info.purchaseFavor.zfbAward}币"
        }
        when (Account.getPayType()) {
            Account.PayType.All -> {
                if (firstPopFoldWechat == 1) {
                    hideView(binding.vWxpay)
                    showView(binding.vMore)
                } else {
                    hideView(binding.vMore)
                    showView(binding.vWxpay)
                }
            }
            Account.PayType.Zfb -> {
                handleAliPay(binding)
            }
            Account.PayType.Wx -> {
                hideView(binding.tvRecomend, binding.ivJiao)
                handleAliPay(binding)
            }
            else -> {
                // Pay types not listed above hide both pay buttons and the bonus label.
                hideView(binding.vWxpay, binding.vAlipay, binding.tvRecomend, binding.ivJiao)
            }
        }
    }

    /**
     * Swaps the separate WeChat and Alipay buttons for the single vPay button. Its pay type is
     * resolved in onClick.
     */
    private fun handleAliPay(binding: DialogRegisterPurchaseBinding) {
        showView(binding.vPay)
        hideView(binding.vWxpay)
        invisiableView(binding.vAlipay)

        if (info.purchaseFavor.zfbAward == 0) {
            hideView(binding.tvRecomend, binding.ivJiao)
        } else {
            // With an Alipay bonus, spaceAli is anchored so its bottom meets vPay's top and its
            // left meets vPay's right. This places it above and to the right of the single button.
            val p = binding.spaceAli.layoutParams as ConstraintLayout.LayoutParams
            p.bottomToTop = binding.vPay.id
            p.leftToRight = binding.vPay.id
        }
    }

    /**
     * The close button is revealed here, once the countdown is over or was zero from the start.
     */
    private fun showEndTimeText(binding: DialogRegisterPurchaseBinding) {
        showView(binding.ivClose)
        hideView(binding.tvTime)
        binding.tvDesc.text = "关闭后将永远错过福利"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = getViewBinding()
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        APPUtils.handleDiscountPay(binding.ivReduce, childFragmentManager)

        firstPopFoldWechat = App.myAccount.data.switchData.firstPopFoldWechat
        if (!info.buyPic.isNullOrEmpty()) {
            ImageUtil.loadImg(this, binding.base, info.buyPic)
        }
        binding.tvPrice.text = "¥${APPUtils.subZeroAndDot(info.purchaseFavor.rmb)}"
        binding.ctvCoin.setLeftText("${info.purchaseFavor.amount + info.purchaseFavor.awardAmount}")
        if (info.purchaseFavor.original.isNullOrEmpty()) {
            hideView(binding.tvOriginal)
        } else {
            // Assigning flags replaces the paint's existing flags, so anti-aliasing is set again
            // alongside the strike-through.
            binding.tvOriginal.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            binding.tvOriginal.text = "原价：¥${APPUtils.subZeroAndDot(info.purchaseFavor.original)}"
        }
        // A zero or negative countdown skips the timer and shows the ended state immediately.
        if (info.countdown <= 0) {
            showEndTimeText(binding)
        } else {
            // One extra second is added, and ticks come every second. For example, countdown 5
            // runs 6000 ms, and each tick shows millisUntilFinished floored to whole seconds.
            timer = object : CountDownTimer((info.countdown + 1) * 1000, 1000) {
                override fun onFinish() {
                    showEndTimeText(binding)
                    // The expired countdown is saved as JSON under a key built from the current
                    // uid.
                    info.countdown = 0
                    MMKV.defaultMMKV().encode("register_purchase${Account.curUid()}", JSON.toJSONString(info))
                }

                override fun onTick(millisUntilFinished: Long) {
                    val second = millisUntilFinished / 1000
                    // A final tick below 1000 ms floors to 0, so the ended state can appear before
                    // onFinish.
                    if (second == 0L) {
                        showEndTimeText(binding)
                    } else {
                        binding.tvTime.text = "${second}s"
                    }
                }

            }
            timer?.start()
        }
        adjustUI(binding)
        binding.vPay.setOnClickListener(this)
        binding.vAlipay.setOnClickListener(this)
        binding.vWxpay.setOnClickListener(this)
        binding.vMore.setOnClickListener {
            firstPopFoldWechat = 0
            adjustUI(binding)
        }
        binding.ivClose.setOnClickListener {
            // Closing gives up the offer, so the stored per-user record is removed first. The
            // server call's result is ignored.
            MMKV.defaultMMKV().remove("register_purchase${Account.curUid()}")
            if (type == 0) {
                App.retrofit.create(DollService::class.java).closeRegisterAward()
                    .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                        override fun onCallback(result: BaseEntity<JSONObject>?, code: Int) {}
                    }.acceptNullData(true))
            } else {
                App.retrofit.create(DollService::class.java).closeRegressionAward()
                    .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                        override fun onCallback(result: BaseEntity<JSONObject>?, code: Int) {}
                    }.acceptNullData(true))
            }
            info.from = type
            EventBus.getDefault().post(MsgEvent.obtain(2062, info))
            // Opening the room needs a context. If the fragment is detached, only the dismiss
            // happens.
            if (!info.dollId.isNullOrEmpty() && !info.roomId.isNullOrEmpty()) {
                WaWaListInfo().run {
                    roomId = info.roomId
                    dollId = info.dollId
                    fromType = 1
                    context?.let { ctx ->
                        WaWaLiveRoomActivity.start(ctx, this)
                    }

                }
            }
            dismissAllowingStateLoss()
        }
    }

    override fun onClick(v: View) {
        // The product id and price both come from the offer info. The payType set below decides
        // the channel.
        val productId: String = info.purchaseFavor.productId

        val reqV2 = PayReqV2(productId, "0", 0)

        val binding = getViewBinding()

        when (v) {
            (binding.vAlipay) -> {
                reqV2.payType = 0
            }
            (binding.vWxpay) -> {
                reqV2.payType = 1
            }
            (binding.vPay) -> {
                // vPay has no fixed channel. Pay types at or after Zfb in PayType's ordering send
                // 0, as vAlipay does, and earlier ones send 1, as vWxpay does.
                reqV2.payType = if (Account.getPayType() >= Account.PayType.Zfb) 0 else 1
            }
        }

        reqV2.rmb = info.purchaseFavor.rmb.toString()
        ComposeManager.payV2(activity, reqV2, object : PayAdapter() {
            override fun onPayDone(succ: Boolean, msg: String?, resp: QueryOrderResp?) {
                super.onPayDone(succ, msg, resp)
                if (succ) {
                    EventBus.getDefault().post(MsgEvent.obtain(2026))
                    // Shown through childFragmentManager, so the success dialog's parentFragment
                    // is this dialog.
                    RegisterPaySuccessDialog.newInstance(info).showAllowingLoss(childFragmentManager, null)
                    timer?.cancel()
                    timer = null
                    // The root is hidden rather than dismissed. Dismissing would also remove the
                    // child success dialog, which closes this one itself later.
                    hideView(getViewBinding()?.root)
                    MMKV.defaultMMKV().remove("register_purchase${Account.curUid()}")
                    EventBus.getDefault().post(MsgEvent.obtain(2062))
                }
            }
        })
    }

    /**
     * Cancelling here stops later ticks or onFinish from writing to the binding or MMKV after
     * destruction.
     */
    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
    }
}
