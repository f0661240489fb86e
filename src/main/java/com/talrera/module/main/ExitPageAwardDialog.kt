/*
 * A dialog fragment that promotes a one-time recharge offer described by a NotRechargeDataEntity
 * and shows it in either a recharge layout or a claim layout. The offer deadline is kept in MMKV
 * under a per-account key, and whichever view first finds that key empty writes now plus
 * MyContext.notData's leftTime. In recharge mode a countdown closes the dialog at the deadline,
 * and tapping receive picks the best coupon and opens a PayCoinDialog. A successful payment
 * reaches onEventMainThread, which posts events, marks the shared offer as recharged and closes
 * both dialogs. In claim mode the dialog reports the pay task as finished, which clears
 * MyContext.notData. EventBus registration runs from onCreate to onDestroy.
 */
package com.talrera.module.main

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.alibaba.fastjson.JSON
import com.talrera.bean.EventTypes
import com.talrera.bean.FreeRoomInfo
import com.talrera.bean.NotRechargeDataEntity
import com.talrera.bean.WaWaListInfo
import com.talrera.bean.account.Account
import com.talrera.bean.buycoin.CouponBean
import com.talrera.bean.buycoin.PurchaseEntity
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.pay.PayAdapter
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.base.MyContext
import com.talrera.module.coin.buycoin.BuyCoinNewActivity
import com.talrera.module.coin.buycoin.IBuyCoinMVP
import com.talrera.module.coin.buycoin.PayCoinDialog
import com.talrera.module.myinfo.act.IActCenterModel
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity
import com.talrera.net.DollService
import com.talrera.net.NetCallback
import com.talrera.util.APPUtils
import com.talrera.util.LogUtil
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogExitPageAwardBinding
import com.tencent.mmkv.MMKV

import de.greenrobot.event.EventBus

import java.util.ArrayList

import kotlin.jvm.JvmStatic

/**
 * Description: 新人首次没有充值促充弹窗
 */
class ExitPageAwardDialog : CompatDialogK<DialogExitPageAwardBinding>(), View.OnClickListener {
    /**
     * True selects the recharge layout with countdown and pay button, and false selects the claim
     * layout; it is set by newInstance and read once in onViewCreated.
     */
    var isCharge = true
    var entity: NotRechargeDataEntity? = null
    /**
     * Coupons offered to the payment dialog; if the caller passes an empty list, onViewCreated
     * refills it from the server.
     */
    var validList = arrayListOf<CouponBean.DataBean.ChargeCouponBean>()
    /**
     * Kept so onEventMainThread can also close the payment dialog once payment succeeds.
     */
    var payCoinDialog: PayCoinDialog? = null

    companion object {
        @JvmStatic
        fun newInstance(
            data: NotRechargeDataEntity,
            coupon: ArrayList<CouponBean.DataBean.ChargeCouponBean>,
            isCharge: Boolean = true): ExitPageAwardDialog {
            val fragment = ExitPageAwardDialog()
            fragment.isCharge = isCharge
            fragment.entity = data
            // The caller's list is stored by reference, so getUseCoupon clearing and refilling it
            // also changes the list the caller holds.
            fragment.validList = coupon
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.close.setOnClickListener(this)
        viewBinding.tvReceive.setOnClickListener(this)
        viewBinding.tvAgain.setOnClickListener(this)
        viewBinding.tvGoWawa.setOnClickListener(this)
        // The deadline is in epoch seconds and keyed by the account sid, with 0 meaning nothing
        // has been saved yet.
        val saveSecond = MMKV.defaultMMKV().decodeLong("save_not_recharge_award_second${Account.curSid()}", 0)
        // The deadline is only written when none is stored, so reopening the dialog keeps the
        // first end time; for example, now 1,000,000 with leftTime 3600 stores 1,003,600.
        if (MyContext.notData != null && saveSecond == 0L) {
            val second = System.currentTimeMillis() / 1000
            MMKV.defaultMMKV().encode("save_not_recharge_award_second${Account.curSid()}", second + MyContext.notData!!.leftTime)
        }
        entity?.let {
            ImageUtil.loadImg(context, viewBinding.ivBg, it.pic)
            if (isCharge) {
                LogUtil.dx("新人首次没有充值促充弹窗：显示-充值")
                viewBinding.tvRechargeTip.text =
                    "内完成充值${it.rmb}元，共得${it.coin + it.amount + it.awardAmount}币"
                showView(viewBinding.tvReceive, viewBinding.tvCountDown, viewBinding.tvRechargeTip)
                hideView(viewBinding.llReceived)
                // 计算剩余秒数
                val second = System.currentTimeMillis() / 1000
                // If no deadline was ever stored, this reads 0 and left comes out negative, so no
                // timer starts.
                val left = MMKV.defaultMMKV()
                    .decodeLong("save_not_recharge_award_second${Account.curSid()}") - second
                // 设置倒计时
                if (left > 0) {
                    // For example, a left of 90 runs for 90,000 ms and shows 90s down to 1s, then
                    // onFinish closes the dialog.
                    countDownTimer = object : CountDownTimer(left * 1000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            viewBinding.tvCountDown.text = "${millisUntilFinished / 1000}s"
                        }

                        override fun onFinish() {
                            dismissAllowingStateLoss()
                        }

                    }
                    countDownTimer!!.start()
                } else {
                    LogUtil.dx("新人首次没有充值促充弹窗：时间不足:${left}")
                }
                // Coupons are fetched only when the caller supplied none.
                if (validList.isEmpty()) {
                    getUseCoupon()
                }
            } else {
                LogUtil.dx("新人首次没有充值促充弹窗：显示-领取")
                showView(viewBinding.llReceived)
                hideView(viewBinding.tvReceive, viewBinding.tvCountDown, viewBinding.tvRechargeTip)
                // In claim mode the task is reported as finished as soon as the view is built.
                finishPayTask()
            }
        }
    }

    /**
     * Keeps only charge coupons whose condition, stored in cents, does not exceed the offer price;
     * for example, a condition of 3000 becomes 30.0 and is kept when rmb is 30 or more. With no
     * entity the threshold is 0.0. A code above 0 counts as success.
     */
    private fun getUseCoupon() {
        App.retrofit.create(IBuyCoinMVP.Model::class.java)
            .userCoupon.enqueue(object : Tcallback<CouponBean>() {
                override fun onCallback(bean: CouponBean?, code: Int) {
                    if (code > 0) {
                        bean?.data?.let {
                            val datas = it.charge_coupon
                            // The list is cleared only after a successful response with data, so a
                            // failed call leaves the old list unchanged.
                            validList.clear()
                            datas.forEach { bean ->
                                val conditionMoney = bean.condition * 1.0 / 100
                                if (conditionMoney <= (entity?.rmb ?: 0.0)) {
                                    validList.add(bean)
                                }
                            }
                        }
                    }
                }
            })
    }

    var countDownTimer: CountDownTimer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registration lets EventBus deliver PaySuccess to onEventMainThread, and it is
        // undone in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Cancelling the timer stops onFinish from dismissing a fragment that has already been
        // destroyed.
        countDownTimer?.cancel()
    }

    override fun onClick(v: View?) {
        // Each tapped view is disabled for two seconds so repeated taps are ignored.
        v?.isEnabled = false
        v?.postDelayed({ v.isEnabled = true }, 2000)
        viewBinding.run {
            when (v) {
                close -> {
                    // 触发浮窗
                    if (MyContext.notData != null && !MyContext.notData!!.isRecharged) {
                        EventBus.getDefault().post(MsgEvent.obtain(2101))
                        LogUtil.dx("新人首次没有充值促充弹窗：触发浮窗")
                    }
                    dismissAllowingStateLoss()
                }
                tvAgain -> {
                    // Inside HomeActivity this opens the buy-coin screen and leaves the dialog
                    // open; anywhere else it only closes the dialog.
                    if (activity is HomeActivity) {
                        context?.let {
                            BuyCoinNewActivity.start(it)
                        }
                    } else {
                        dismissAllowingStateLoss()
                    }
                }
                tvReceive -> handleItemNext()
                tvGoWawa -> {
                    // A non-zero dollId with a non-empty roomId opens that live room; otherwise
                    // the doll page link is opened. The dialog closes after every callback,
                    // including failures.
                    App.retrofit.create(DollService::class.java)
                        .reqNewUserFreeRoom()
                        .enqueue(object : Tcallback<BaseEntity<FreeRoomInfo>>() {
                            override fun onCallback(result: BaseEntity<FreeRoomInfo>, code: Int) {
                                if (code > 0) {
                                    result.data?.let {
                                        if (it.dollId != 0 && !TextUtils.isEmpty(it.roomId)) {
                                            val info = WaWaListInfo().apply {
                                                roomId = it.roomId
                                                dollId = it.dollId.toString()
                                            }
                                            WaWaLiveRoomActivity.start(activity, info)
                                        } else {
                                            APPUtils.jumpUrl(activity, "app://jump_dollpage")
                                        }
                                    }
                                }
                                dismissAllowingStateLoss()
                            }
                        }.acceptNullData(true))
                }
            }
        }
    }

    // 获取完成任务
    private fun finishPayTask() {
        // On code 200 this clears MyContext.notData, so later close taps and onEventMainThread
        // skip their offer logic.
        App.retrofit.create(IActCenterModel::class.java).finishPayTask()
            .enqueue(NetCallback { result, code ->
                if (result?.code == 200) {
                    MyContext.notData = null
                    EventBus.getDefault().post(MsgEvent.obtain(2101))
                    APPUtils.reportEvent("purchase_tastreward_receive")
                    LogUtil.dx("新人首次没有充值促充弹窗：显示-领取成功，不显示浮窗通知")
                }
            })
    }

    private fun handleItemNext() {
        val buyId = entity?.buyId
        var bonus: CouponBean.DataBean.ChargeCouponBean? = null
        // This picks the coupon with the largest award, and ties keep the earliest one; awards 5,
        // 8, 8 select the first 8.
        if (validList.isNotEmpty()) {
            bonus = validList[0]
            validList.forEach {
                if (it.award > (bonus?.award ?: 0)) {
                    bonus = it
                }
            }
        }
        // 计算剩余秒数
        val second = System.currentTimeMillis() / 1000
        // This reads the same deadline key as onViewCreated and passes the remaining seconds to
        // the payment dialog as its countdown.
        val left = MMKV.defaultMMKV()
            .decodeLong("save_not_recharge_award_second${Account.curSid()}") - second
        payCoinDialog = PayCoinDialog.newInstance(bonus, validList)
        payCoinDialog?.apply {
            setPurchaseEntity(
                JSON.parseObject(JSON.toJSONString(MyContext.notData), PurchaseEntity::class.java))
            setRmb(APPUtils.subZeroAndDot(entity?.rmb.toString()))
                .setCountDownTime(left)
                .setOnCloseListener { }
                .setOnGoToPay { payType, id ->
                    val payReq = PayReqV2(buyId, "0", 0)
                    payReq.couponRecordId = id.toString()
                    when (payType) {
                        // Pay type 100 maps to 1 and 300 maps to 22; any other value leaves the
                        // payType that PayReqV2 was built with.
                        100 -> payReq.payType = 1
                        300 -> payReq.payType = 22
                    }
                    ComposeManager.payV2(this@ExitPageAwardDialog.activity, payReq, object : PayAdapter() {
                        override fun onPayDone(
                            success: Boolean,
                            orderId: String?,
                            resp: QueryOrderResp?,
                        ) {
                            super.onPayDone(success, orderId, resp)
                            if (success) {
                                val msg = EventTypes.WeiXinPaySuccess()
                                EventBus.getDefault().post(msg)
                                // After posting the event, the handler is also called directly, so
                                // the success handling runs whether or not the bus delivers to
                                // this fragment.
                                this@ExitPageAwardDialog.onEventMainThread(EventTypes.PaySuccess())
                            }
                        }
                    })
                }.showAllowingLoss(this@ExitPageAwardDialog.activity?.supportFragmentManager, null)
            LogUtil.dx("新人首次没有充值促充弹窗：点击去充值显示支付弹窗")
            Log.i("TAG", "productId == $buyId   rmb == ${entity?.rmb}")
        }
    }

    /**
     * This runs on the EventBus main thread or directly after payV2 succeeds, and does nothing
     * once MyContext.notData is null. The offer is marked recharged only if the deadline has not
     * passed, but both dialogs close either way.
     */
    fun onEventMainThread(t: EventTypes.PaySuccess) {
        if (MyContext.notData != null) {
            LogUtil.dx("新人首次没有充值促充弹窗：充值成功，更新浮窗为“领取”")
            EventBus.getDefault().post(MsgEvent.obtain(2026))
            EventBus.getDefault().post(MsgEvent.obtain(2101))
            val second = System.currentTimeMillis() / 1000
            val left = MMKV.defaultMMKV()
                .decodeLong("save_not_recharge_award_second${Account.curSid()}") - second
            if (left > 0) MyContext.notData!!.isRecharged = true
            dismissAllowingStateLoss()
            payCoinDialog?.dismissAllowingStateLoss()
        }
    }
}
