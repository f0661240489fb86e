/*
 * Lets the user pick a payment method for productId and pay for it. onViewCreated may show a cost
 * tip, wires every option row and the pay button to onClick, and then calls showPayType.
 * showPayType shows the rows allowed by the account's pay type and makes a default choice by
 * performClick. That click goes through onClick into handleSelected, which sets the selected flags
 * on the three icons. The pay branch of onClick reads those flags to build its PayReqV2.
 */
package com.talrera.module.coin.buycoin

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.leeyee.cwbl.R
import com.talrera.bean.account.Account
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.pay.PayAdapter
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.vip.VipNewActivity
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DialogChoicePayBinding
import kotlin.jvm.JvmStatic

class PayEasyDialog : CompatDialogK<DialogChoicePayBinding>(), View.OnClickListener {

    /**
     * Kept only in this field; newInstance does not put it into the arguments Bundle.
     */
    private var productId: String? = null

    //是否折叠微信
    private var popFoldWechat = 0
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding
        if (TextUtils.equals(App.downLoadUrl, "fk.oppo.com")) {
            showView(binding.tvCostTips)
        }
        APPUtils.handleDiscountPay(binding.ivReduce, childFragmentManager)
        // 0 shows the WeChat row directly; any other value hides it behind clMore until clMore is
        // clicked.
        popFoldWechat = App.myAccount.data.switchData.popFoldWechat
        binding.clAli.setOnClickListener(this)
        binding.clWx.setOnClickListener(this)
        binding.clCpay.setOnClickListener(this)
        binding.tvPay.setOnClickListener(this)
        binding.clMore.setOnClickListener(this)
        // after the listeners: the default selection is made by performClick
        showPayType(binding)
    }

    /**
     * The three flags are mutually exclusive as called from onClick. The pay branch reads these
     * icons' selected states, not any separate field.
     */
    private fun handleSelected(wx: Boolean, ali: Boolean, friendPay: Boolean) {
        val binding = viewBinding ?: return
        binding.ivWeixin.isSelected = wx
        binding.ivAlipay.isSelected = ali
        binding.ivCheckCpay.isSelected = friendPay
    }

    private fun showPayType(binding: DialogChoicePayBinding) {
        val type = Account.getPayType()
        val defaultSelectedPayType = App.myAccount.data.switchData.defaultSelectedPayType
        // As in PayCoinDialog: with All types available, defaultSelectedPayType 1 goes to Alipay. 2
        // goes to WeChat, or to Alipay when WeChat is folded. Anything else goes to clCpay.
        if (type == Account.PayType.All) {
            if (popFoldWechat == 0) {
                showView(binding.clWx)
            } else {
                showView(binding.clMore)
                hideView(binding.clWx)
            }
            when (defaultSelectedPayType) {
                1 -> binding.clAli.performClick()
                2 -> if(popFoldWechat == 0)binding.clWx.performClick() else binding.clAli.performClick()
                else -> binding.clCpay.performClick()
            }
        } else if (type == Account.PayType.Zfb) {
            hideView(binding.clWx)
            binding.clAli.performClick()
        } else if (type == Account.PayType.Wx) {
            hideView(binding.clAli)
            binding.clWx.performClick()
        } else {
            hideView(binding.clAli, binding.clWx)
            binding.clCpay.performClick()
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.gb -> handleSelected(false, false, true)
            R.id.ae0 -> {
                val binding = viewBinding
                val vPayReqV2 = PayReqV2(
                    productId,
                    "0",
                    if (binding.ivWeixin.isSelected) 1 else if (binding.ivAlipay.isSelected) 0 else 22
                )
                ComposeManager.payV2(activity, vPayReqV2, object : PayAdapter() {
                    override fun onPayDone(success: Boolean, msg: String?, queryOrderResp: QueryOrderResp?) {
                        super.onPayDone(success, msg, queryOrderResp)
                        // A failed payment leaves the dialog open for another try. On success, a
                        // VipNewActivity host refreshes its VIP info before the dialog closes.
                        if (success) {
                            val activity = this@PayEasyDialog.activity
                            if (activity is VipNewActivity) activity.requestVipInfo()
                            dismissAllowingStateLoss()
                        }
                    }
                })
            }
            R.id.g5 -> handleSelected(false, true, false)
            R.id.gn -> {
                // Unfolding only shows the WeChat row; it does not select it.
                showView(viewBinding?.clWx)
                hideView(viewBinding?.clMore)
            }
            R.id.gx -> handleSelected(true, false, false)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(productId: String?): PayEasyDialog {
            val args = Bundle()
            val fragment = PayEasyDialog()
            // The Bundle stays empty, because productId goes only into the field.
            fragment.arguments = args
            fragment.productId = productId
            return fragment
        }
    }
}
