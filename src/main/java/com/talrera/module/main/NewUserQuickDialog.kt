/*
 * Shows a purchase prompt built from one QuickInnerInfo and starts a payment for its first price
 * entry. onViewCreated logs a display event, loads the notice image, reads the account's fold
 * flag, and lays out the pay buttons through adjustUI. It then builds the PayReqV2 that onClick
 * later sends. Data must be set before the view is created, and amountPrice must hold at least one
 * entry. onClick picks the pay type, logs a click event and hands req to ComposeManager.payV2; on
 * success its callback updates the account's coin amount and closes the dialog.
 */
package com.talrera.module.main

import android.os.Bundle
import android.view.View
import com.leeyee.cwbl.R
import com.talrera.bean.QuickPayInfo
import com.talrera.bean.account.Account
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.pay.PayAdapter
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogOverOneMinBinding
import de.greenrobot.event.EventBus

/**
 * Pay prompt for new users. Must be built through newInstance, because data and req are lateinit
 * and are never read back from arguments; a dialog the system recreates without them closes.
 */
class NewUserQuickDialog : CompatDialogK<DialogOverOneMinBinding>(), View.OnClickListener {

    /**
     * Copied from the account's switch data in onViewCreated. When it is 1 and the pay type is
     * All, adjustUI hides vWxpay behind vMore until a click on aj6 resets it to 0.
     */
    private var firstPopFoldWechat = 0

    private lateinit var data: QuickPayInfo.QuickInnerInfo
    private lateinit var req: PayReqV2

    /**
     * Shared event parameters. onViewCreated fills sf_msg_title and advertise_type for the display
     * event; each pay click drops sf_msg_title and adds advertise_name and advertise_id, so the
     * click event still carries advertise_type.
     */
    private val map = mutableMapOf<String, Any>()

    companion object {

        @JvmStatic
        fun newInstance(data: QuickPayInfo.QuickInnerInfo): NewUserQuickDialog =
            NewUserQuickDialog().apply {
                // The bundle stays empty, so data lives only in this instance and is lost if the
                // dialog is recreated.
                this.arguments = Bundle().apply {
                }
                this.data = data
            }
    }


    private fun adjustUI(vb: DialogOverOneMinBinding) {

        // Only the first price entry drives the bonus text; an empty amountPrice throws here.
        val entityNormal = data.amountPrice[0]

        if (entityNormal.zfbAward > 0) {
            vb.tvRecomend.text = "加送" + "${entityNormal.zfbAward}" + "币"
        }

        // With All and the fold flag at 1, the method returns after swapping vWxpay for vMore;
        // otherwise vMore is hidden and vWxpay shown. Types other than All, Zfb and Wx hide both
        // pay buttons.
        when (Account.getPayType()) {
            Account.PayType.All -> {
                if (firstPopFoldWechat == 1) {
                    hideView(vb.vWxpay)
                    showView(vb.vMore)
                    return
                }
                hideView(vb.vMore)
                showView(vb.vWxpay)
            }
            Account.PayType.Zfb -> handleAliPay(vb)
            Account.PayType.Wx -> {
                hideView(vb.tvRecomend, vb.ivJiao)
                handleAliPay(vb)
            }
            else -> {
                hideView(vb.vWxpay, vb.vAlipay, vb.tvRecomend, vb.ivJiao)
            }
        }
    }

    private fun handleAliPay(vb: DialogOverOneMinBinding) {

        val entityNormal = data.amountPrice[0]

        hideView(vb.vWxpay)
        vb.vAlipay.setImageResource(R.drawable.t8)
        // A zero award hides the bonus label, which adjustUI left without text.
        if (entityNormal.zfbAward == 0) {
            hideView(vb.tvRecomend, vb.ivJiao)
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.om -> {
                APPUtils.reportEvent("insufficient_newuser_close")
                dismissAllowingStateLoss()
            }
            R.id.aj6 -> {
                // Resetting the flag makes adjustUI take the unfolded path and show vWxpay.
                firstPopFoldWechat = 0
                viewBinding?.let { adjustUI(it) }
            }
            else -> {
                APPUtils.reportEvent("hold_newuser_button")

                when (v.id) {
                    // ai7 chooses type 1 when the account's pay type ranks below Zfb and 0
                    // otherwise, and ajo always chooses 1. Any other id keeps the type of the last
                    // click, starting from the 0 given in onViewCreated.
                    R.id.ai7 -> req.payType = if (Account.getPayType() < Account.PayType.Zfb) 1 else 0
                    R.id.ajo -> req.payType = 1
                }
                map.remove("sf_msg_title")
                map["advertise_name"] = "观看时长超过1分钟"
                map["advertise_id"] = ""
                APPUtils.eventPoint("PlanPopupClick", map)

                // req is reused across clicks, so a retry after a failure sends the same product
                // with the latest pay type.
                ComposeManager.payV2(requireActivity(), req, object : PayAdapter() {
                    override fun onPayDone(b: Boolean, msg: String?, info: QueryOrderResp?) {
                        super.onPayDone(b, msg, info)
                        if (b) {
                            APPUtils.reportEvent("insufficient_newuser_button_succeeded")
                            // The account's coin amount is replaced with the order's coin, and the
                            // whole account is posted so subscribers can refresh. A failure only
                            // logs and leaves the dialog open for another try.
                            App.myAccount.data.amount = info!!.coin
                            EventBus.getDefault().post(App.myAccount)
                            dismissAllowingStateLoss()
                            return
                        }
                        APPUtils.reportEvent("insufficient_newuser_button_fail")
                    }
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated instance has no data, since newInstance never stored it in arguments, so it
        // closes before any field is read.
        if (!::data.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        val vb = viewBinding!!
        map["sf_msg_title"] = "观看时长超过1分钟"
        map["advertise_type"] = "其他"
        APPUtils.eventPoint("PlanPopupDisplay", map)

        APPUtils.handleDiscountPay(vb.ivReduce, childFragmentManager)

        // Read before adjustUI, which branches on it.
        firstPopFoldWechat = App.myAccount.data.switchData.firstPopFoldWechat
        APPUtils.reportEvent("insufficient_newuser")
        if (!data.noticeImg.isNullOrEmpty()) {
            ImageUtil.loadImg(this@NewUserQuickDialog, vb.base, data.noticeImg)
        }

        adjustUI(vb)

        val normalId = data.amountPrice[0].productId
        // Built before the click listeners are attached below, so onClick never meets an
        // uninitialized req; payType starts at 0.
        req = PayReqV2(normalId, "0", 0)

        vb.vWxpay.setOnClickListener(this)
        vb.vAlipay.setOnClickListener(this)
        vb.ivClose.setOnClickListener(this)
        vb.vMore.setOnClickListener(this)
    }


}
