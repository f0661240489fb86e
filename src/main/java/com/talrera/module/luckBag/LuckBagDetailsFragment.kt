/*
 * Lists the prize tiers of a room's lucky bag, with each tier's doll grid nested inside its row.
 * onViewCreated sets up the outer list and a header, starts the network request through reqData
 * and fills the header from the room info. The response then replaces the outer adapter's data.
 * MyAdapter binds each tier and builds a fresh inner grid adapter on every bind, and tapping a
 * grid item opens LuckBagDetailsDialog. newInstance must be used so that info is set before
 * onViewCreated reads it.
 */
package com.talrera.module.luckBag

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.leeyee.cwbl.R
import com.talrera.bean.LuckyBagInfoEntity
import com.talrera.bean.other.EnterRoomInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.kt.setRichTextContent
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.BaseKtFragment
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.Gdm
import com.talrera.module.common.adapter.LinearDivider
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.module.main.WebViewActivity
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.AcListBinding
import com.talrera.voicebroadcast.databinding.HeaderShangchiTopBinding

class LuckBagDetailsFragment : BaseKtFragment<AcListBinding>() {
    /**
     * Declared lateinit, so reading it before newInstance assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var info: EnterRoomInfo.RoomInfo
    private var topBinding: HeaderShangchiTopBinding? = null
    private val adapter by lazy { MyAdapter(context, R.layout.ib) }

    companion object {

        @JvmStatic
        fun newInstance(roomInfo: EnterRoomInfo.RoomInfo): LuckBagDetailsFragment {
            val args = Bundle()
            val fragment = LuckBagDetailsFragment()
            fragment.info = roomInfo
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.let {
            it.rvList.layoutManager = LinearLayoutManager(context)
            it.rvList.adapter = adapter
            val paddingHor = App.mContext.resources.getDimensionPixelSize(R.dimen.nn)
            it.rvList.addItemDecoration(LinearDivider(paddingHor))

            // Inflated with rvList as parent but not attached, so the adapter can host it as its
            // top view.
            topBinding = HeaderShangchiTopBinding.inflate(LayoutInflater.from(context), it.rvList, false)
            adapter.setTopView(topBinding?.root)
            reqData()
            topBinding?.let { top ->
                top.tvText.hide()
                info.complianceInfo?.let { info ->
                    if (!TextUtils.isEmpty(info.prizePoolDetail)) {
                        top.tvContent.show()
                        top.tvContent.setRichTextContent(info.prizePoolDetail) { url ->
                            WebViewActivity.toWebView(context, url)
                        }
                    }
                }
                // The guarantee tip appears only for a positive totalTradingValue. The "{x}" in
                // the tip template is replaced by that value, so a value of 300 puts "300" in its
                // place.
                if (info.totalTradingValue > 0) {
                    top.tvBaojiaTip.show()
                    top.tvBaojiaTip.text = "${App.myAccount.data.switchData.guaranteedWinTipText}".replace("{x}", "${info.totalTradingValue}")
                }
            }
        }
    }

    private fun reqData() {
        val service = App.retrofit.create(DollService::class.java)

        service.reqLuckBagDetails(info.roomId,info.dollId,info.machineId).enqueue(object : Tcallback<BaseEntity<LuckyBagInfoEntity>>(){
            override fun onCallback(t: BaseEntity<LuckyBagInfoEntity>, code: Int) {
                // Only a positive code updates the list; for any other code the list keeps its
                // previous data.
                if(code>0) {
                    adapter.setNewData(t.data.luckyBag)
                }
            }

        })
    }

    /**
     * Background drawables picked by tier level in the inner convert, wrapping around when the
     * level exceeds the list.
     */
    val subBg: MutableList<Int> = mutableListOf(R.drawable.na, R.drawable.nb, R.drawable.nc, R.drawable.nd, R.drawable.ne)

    inner class MyAdapter(context: Context?, layoutId: Int) : RecyclerAdapter<LuckyBagInfoEntity.LuckyBag>(context, layoutId) {
        override fun convert(helper: BaseViewHolder, item: LuckyBagInfoEntity.LuckyBag) {
            helper.setComposeText(R.id.hu, APPUtils.subZeroAndDot("${item.probity}"))
            helper.setImageUrlQuick(R.id.q4, item.icon)
            val view = helper.getView(R.id.a2m) as RecyclerView
            // A recycled row keeps its layout manager, so this check adds the grid decoration only
            // once per view instead of stacking another one on every bind.
            if (view.layoutManager == null) {
                view.layoutManager = GridLayoutManager(context, 3)
                val paddingHor = App.mContext.resources.getDimensionPixelSize(R.dimen.ut)
                val padding = App.mContext.resources.getDimensionPixelSize(R.dimen.tr)
                val gap = App.mContext.resources.getDimensionPixelSize(R.dimen.m2)
                view.addItemDecoration(Gdm(paddingHor, 0, padding, padding, gap))
            }
            val luckyBagDollList = item.luckyBagDollList

            // A new adapter is created on every bind so the grid always shows the doll list of the
            // row being bound.
            view.adapter = object : RecyclerAdapter<LuckyBagInfoEntity.LuckyBagDollList>(context, R.layout.ie, luckyBagDollList) {
                override fun convert(helper: BaseViewHolder, item2: LuckyBagInfoEntity.LuckyBagDollList) {
                    // Level counts from 1 and levels beyond the list wrap around: level 7 gives
                    // index 6, then 6 % 5 = 1, which picks the second drawable.
                    var index = item.level - 1
                    if (index >= subBg.size) {
                        index %= subBg.size
                    }

                    helper.setImageResource(R.id.cw, subBg[index])
                    helper.setImageUrlQuick(R.id.q5, item2.icon)
                    helper.setText(R.id.adi, item2.dollName)
                    helper.setComposeRightText(R.id.af5, "${item2.score}")

                    helper.setOnItemClickListener {
                        // The dialog receives the tier's icon (item.icon), not the doll's own
                        // icon.
                        LuckBagDetailsDialog.newInstance(item2,item.icon).showAllowingLoss(childFragmentManager, null)
                    }
                }
            }
        }
    }
}
