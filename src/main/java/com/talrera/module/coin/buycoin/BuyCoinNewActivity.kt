/*
 * Hosts BuyCoinFragment as the content of a coin-purchase screen, reached through start. It also
 * holds two steps of a first-recharge offer for new users. requestNotRechargeData stores the
 * server's offer in MyContext.notData only when its status is 0. showNotRechargeDialog reads that
 * shared value to either hide the floating entry or open ExitPageAwardDialog. The show step has
 * nothing to show unless the request step has stored data first.
 */
package com.talrera.module.coin.buycoin

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.leeyee.cwbl.R
import com.talrera.bean.NotRechargeDataEntity
import com.talrera.bean.account.Account
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.MyContext
import com.talrera.module.main.ExitPageAwardDialog
import com.talrera.module.myinfo.act.IActCenterModel
import com.talrera.util.APPUtils
import com.talrera.util.FormatUtils
import com.talrera.util.LogUtil
import com.talrera.voicebroadcast.databinding.AcFrgamentBinding
import com.shenzhen.ukaka.module.base.BaseKtActivity
import com.tencent.mmkv.MMKV
import kotlin.jvm.JvmStatic

class BuyCoinNewActivity : BaseKtActivity<AcFrgamentBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, BuyCoinNewActivity::class.java)
            context.startActivity(intent)
        }
    }
    //弹框变量
    var exitPageAwardDialog: ExitPageAwardDialog? = null

    override fun getContentView(): Int {
        return R.layout.ah
    }

    override fun initData() {
        val clawFragment = BuyCoinFragment.newInstance()
        // Committing with state loss allowed avoids the exception a plain commit throws once the
        // activity state is saved.
        supportFragmentManager.beginTransaction().replace(R.id.lc, clawFragment).commitAllowingStateLoss()
    }
    /**
     * 新人首次没有充值
     * */
    private fun requestNotRechargeData() {
        App.retrofit.create(IActCenterModel::class.java).payTask
            .enqueue(object : Tcallback<BaseEntity<NotRechargeDataEntity>>() {
                override fun onCallback(
                    result: BaseEntity<NotRechargeDataEntity>, code: Int) {
                    // On a failed code the earlier value of MyContext.notData is left as it was.
                    if (code <= 0) return
                    if (result.data != null && result.data.status == 0) {
                        MyContext.notData = result.data
                    }
                }
            })
    }
    /**
     * 新人首次没有充值显示和隐藏dialog
     * */
    private fun showNotRechargeDialog() {
        viewBinding?.run {
            LogUtil.dx("新人首次没有充值促充：充值页点击进去")
            // With no stored offer, the floating entry is hidden and no dialog opens.
            if (MyContext.notData == null) {
                hideView(consDailyRechargeFloat)
                return
            }
            // When the label reads exactly that text, the dialog opens with false and nothing is
            // saved or reported.
            if (TextUtils.equals(tvTime.text, "点击领取>")) {
                ExitPageAwardDialog.newInstance(MyContext.notData!!, ArrayList(), false).showAllowingLoss(supportFragmentManager, "")
                return
            }
            exitPageAwardDialog = ExitPageAwardDialog.newInstance(MyContext.notData!!, ArrayList(), true)
            exitPageAwardDialog?.showAllowingLoss(supportFragmentManager, "")
            // The key includes the current user's uid, so each account stores its own date for the
            // day this dialog was shown.
            MMKV.defaultMMKV().encode("save_not_recharge_first_date${Account.curUid()}", FormatUtils.transformToDateY_M_D(System.currentTimeMillis()))
            APPUtils.reportEvent("purchase_tastreward")
        }
    }

}
