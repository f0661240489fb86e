/*
 * Shows a one-product postage charge offer and pays for it. newInstance stores the offer data, and
 * onViewCreated takes the first price entry from it. adjustUI then shows or hides the payment
 * buttons based on the account's pay type and a fold switch. A button click starts a payment
 * through ComposeManager.payV2. On success, the dialog requests free-room info and hands it, with
 * the coin total, to PostageChargeSuccessDialog.
 */
package com.talrera.module.main

import android.os.Bundle
import android.view.View
import com.leeyee.cwbl.R
import com.talrera.bean.FreeRoomInfo
import com.talrera.bean.QuickPayInfo
import com.talrera.bean.account.Account
import com.talrera.bean.buycoin.PurchaseEntity
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.pay.PayAdapter
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogTowFreeShippingChargeBinding

class TowFreeShippingChargeDialog :
    CompatDialogK<DialogTowFreeShippingChargeBinding>(),
    View.OnClickListener {

    /**
     * Set in onViewCreated from the first amountPrice entry; adjustUI and onClick read it, so they
     * only work after that point.
     */
    private lateinit var purchaseEntity: PurchaseEntity
    /**
     * Copied from the account's switch data in onViewCreated; 1 folds the WeChat button behind
     * vMore, and tapping vMore resets it to 0.
     */
    private var firstPopFoldWechat: Int = 0

    var canCount = 0
    var mFreeCount = 0
    private lateinit var data: QuickPayInfo.QuickInnerInfo
    /**
     * Coins granted by the product, amount plus awardAmount (60 + 6 gives 66), passed as text to
     * the success dialog.
     */
    var totalCoin = 0

    companion object {

        /**
         * Fields are set directly rather than through arguments; data is lateinit, so a dialog not
         * built here fails in onViewCreated.
         */
        @JvmStatic
        fun newInstance(
            data: QuickPayInfo.QuickInnerInfo,
            canCount: Int,
            freeCount: Int,
        ): TowFreeShippingChargeDialog {
            val dialog = TowFreeShippingChargeDialog()

            dialog.data = data
            dialog.mFreeCount = freeCount
            dialog.canCount = canCount

            return dialog
        }
    }

    /**
     * Can run more than once: at creation and again when vMore expands the WeChat option.
     */
    private fun adjustUI(binding: DialogTowFreeShippingChargeBinding) {
        // Sets the label only for a positive award; otherwise the layout's own text stays.
        if (purchaseEntity.zfbAward > 0) {
            binding.tvRecomend.text = "加送${purchaseEntity.zfbAward}币"
        }
        // All lets the fold switch choose between ivWx and vMore; Zfb and Wx both go through
        // handleAliPay, Wx also hiding the label; any other type hides both buttons and the label.
        when (Account.getPayType()) {
            Account.PayType.All -> {
                if (firstPopFoldWechat == 1) {
                    hideView(binding.ivWx)
                    showView(binding.vMore)
                } else {
                    hideView(binding.vMore)
                    showView(binding.ivWx)
                }
            }

            Account.PayType.Zfb -> {
                handleAliPay(binding)
            }

            Account.PayType.Wx -> {
                hideView(binding.tvRecomend)
                handleAliPay(binding)
            }

            else -> {
                hideView(binding.ivAlipay, binding.ivWx, binding.tvRecomend)
            }

        }
    }

    /**
     * Hides the WeChat button, swaps the Alipay image and drops the label when there is no award.
     */
    private fun handleAliPay(binding: DialogTowFreeShippingChargeBinding) {
        hideView(binding.ivWx)
        binding.ivAlipay.setImageResource(R.drawable.t8)
        if (purchaseEntity.zfbAward == 0) {
            hideView(binding.tvRecomend)
        }
    }

    /**
     * Builds the request for the current product; payType changes only when the clicked view's id
     * matches a branch.
     */
    override fun onClick(v: View) {
        val payReqV2 = PayReqV2(purchaseEntity.productId, "0", 0)
        when (v.id) {
            R.id.no -> {
                payReqV2.payType = 0
            }

            R.id.sr -> {
                payReqV2.payType = 1
            }
        }
        payReqV2.rmb = purchaseEntity.rmb.toString()
        ComposeManager.payV2(activity, payReqV2, object : PayAdapter() {
            @Suppress("DialogFragmentCallbacksDetector")
            override fun onPayDone(isSuc: Boolean, orderId: String?, resp: QueryOrderResp?) {
                super.onPayDone(isSuc, orderId, resp)
                if (isSuc) {
                    APPUtils.reportEvent("postage_purchase_button_succeeded")
                    App.retrofit.create(DollService::class.java).reqNewUserFreeRoom()
                        .enqueue(object : Tcallback<BaseEntity<FreeRoomInfo>>() {
                            override fun onCallback(
                                result: BaseEntity<FreeRoomInfo>,
                                code: Int
                            ) {
                                // A positive code opens the success dialog on the activity's
                                // fragment manager before this dialog closes; any other code only
                                // closes it.
                                if (code > 0) {
                                    val info = result.data
                                    val openNewUserFreeRoomDialog =
                                        PostageChargeSuccessDialog.newInstance(
                                            info,
                                            totalCoin.toString()
                                        )
                                    openNewUserFreeRoomDialog.showAllowingLoss(activity?.supportFragmentManager, "")
                                    dismissAllowingStateLoss()
                                } else {
                                    dismissAllowingStateLoss()
                                }
                            }
                        })

                } else {
                    APPUtils.reportEvent("postage_purchase_button_fail")
                }
            }
        })
        // Reported on every click, right after payV2 is started and before its result arrives.
        APPUtils.reportEvent("postage_purchase_button")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firstPopFoldWechat = App.myAccount.data.switchData.firstPopFoldWechat
        val binding = viewBinding
        APPUtils.handleDiscountPay(binding.ivReduce, childFragmentManager)
        // Throws if amountPrice is empty.
        purchaseEntity = data.amountPrice[0]
        totalCoin = purchaseEntity.amount + purchaseEntity.awardAmount
        // Leaves the layout background when noticeImg is null or empty.
        if (!data.noticeImg.isNullOrEmpty()) {
            ImageUtil.loadImg(context, binding.ivBg, data.noticeImg)
        }
        adjustUI(binding)
        // Expands the folded WeChat option
        binding.vMore.setOnClickListener {
            firstPopFoldWechat = 0
            adjustUI(binding)
        }

        // Both payment buttons route through onClick.
        binding.ivAlipay.setOnClickListener(this)
        binding.ivWx.setOnClickListener(this)
        binding.close.setOnClickListener {
            APPUtils.reportEvent("postage_purchase_close")
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
