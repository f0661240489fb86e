/*
 * Shows the prize pool for a room as a three-column grid of prize items under a header view.
 * onViewCreated restores the room info from the arguments, builds the grid and header, starts the
 * pool request, and fills the header's fixed texts from the room info and account settings. The
 * request callback later fills the grid and the rule text. Tapping a grid item opens
 * GuakaShangDollDetailsDialog for that item.
 */
package com.talrera.module.guaka

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.leeyee.cwbl.R
import com.talrera.bean.DollsManualPoolEntity
import com.talrera.bean.DollsManualPoolEntity.DollsManualPoolItem
import com.talrera.bean.other.EnterRoomInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.kt.setRichTextContent
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.BaseKtFragment
import com.talrera.module.main.WebViewActivity
import com.talrera.net.DollService
import com.talrera.util.image.ImageUtil
import com.talrera.view.CommonItemDecoration
import com.talrera.view.ComposeTextView
import com.talrera.voicebroadcast.databinding.FrGgsShangchiBinding
import com.talrera.voicebroadcast.databinding.HeaderShangchiTopBinding

import kotlin.jvm.JvmStatic

class GuakaShangchiFragment : BaseKtFragment<FrGgsShangchiBinding>(), View.OnClickListener {
    private var topBinding: HeaderShangchiTopBinding? = null
    var adapter: MyAdapter? = null

    /**
     * Read from the arguments in onViewCreated, where newInstance put it, so a page the system
     * recreates still has it.
     */
    private lateinit var roomInfo: EnterRoomInfo.RoomInfo

    /**
     * Sends the room's rename and doll id. On a positive status the whole list is replaced with
     * the returned items. The rule text is shown with its value, or hidden when empty.
     */
    private fun reqDataInfo() {
        App.retrofit.create(DollService::class.java)
            .requestManualPool(roomInfo.rename, roomInfo.dollId)
            .enqueue(object : Tcallback<BaseEntity<DollsManualPoolEntity>>(this@GuakaShangchiFragment) {
                override fun onCallback(result: BaseEntity<DollsManualPoolEntity>, status: Int) {
                    if (status > 0) {
                        adapter?.setNewData(result.data.list)

                        topBinding?.run {
                            if (TextUtils.isEmpty(result.data.ruleDesc)) {
                                hide(tvText)
                            } else {
                                show(tvText)
                                tvText.text = result.data.ruleDesc
                            }
                        }
                    }
                }

            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (arguments?.getSerializable("roomInfo") as? EnterRoomInfo.RoomInfo)?.let { roomInfo = it }
        viewBinding?.run {
            rvList.layoutManager = GridLayoutManager(context, 3)
            adapter = MyAdapter(context, R.layout.j_, childFragmentManager)
            rvList.adapter = adapter

            // Inflated with no parent because the adapter attaches it as the header row. It must
            // exist before the request is sent, since the callback writes the rule text into it.
            topBinding = HeaderShangchiTopBinding.inflate(
                LayoutInflater.from(rvList.context), null, false
            )
            adapter?.setHeaderView(topBinding?.root)

            val normalMargin = App.mContext.resources.getDimension(R.dimen.ut).toInt()
            val bigMargin = App.mContext.resources.getDimension(R.dimen.le).toInt()
            val middleMargin = App.mContext.resources.getDimension(R.dimen.ks).toInt()

            rvList.addItemDecoration(
                CommonItemDecoration(normalMargin, bigMargin, middleMargin, 0, middleMargin, middleMargin)
            )

            reqDataInfo()

            // The pool detail text is shown only when present, and its links open in
            // WebViewActivity. When it is empty, tvContent keeps the visibility set by its layout.
            topBinding?.run {
                roomInfo.complianceInfo?.run {
                    if (!TextUtils.isEmpty(prizePoolDetail)) {
                        show(tvContent)
                        tvContent.setRichTextContent(prizePoolDetail) {
                            WebViewActivity.toWebView(context, it)
                        }
                    }
                }

                // Every {x} in the account's template text is replaced by the room's total trading
                // value. For example, "after {x} plays" with a value of 500 gives "after 500
                // plays".
                tvBaojiaTip.text = String.format(
                    "%s",
                    App.myAccount.data.switchData.guaranteedWinTipText
                ).replace(
                    "{x}", roomInfo.totalTradingValue.toString()
                )
            }
        }
    }

    override fun onClick(v: View) {
    }

    inner class MyAdapter(
        val context: Context?, layoutResId: Int, val manage: FragmentManager
    ) : BaseQuickAdapter<DollsManualPoolItem, BaseViewHolder>(layoutResId) {
        /**
         * Points and probability get suffixes: point 50 shows 50 followed by the points label, and
         * prob 2.5 shows 2.5%. A tap shows the detail dialog on the fragment manager passed in,
         * with an empty tag and state loss allowed.
         */
        override fun convert(helper: BaseViewHolder?, item: DollsManualPoolItem?) {
            if (helper != null && item != null) {
                val tvRewName = helper.getView<ComposeTextView>(R.id.hr)
                helper.setText(R.id.a5q, "${item.point}积分")
                helper.setText(R.id.a5f, "${item.prob}%")
                helper.setText(R.id.adi, item.dollName.toString())
                tvRewName.setLeftText(item.rewName.toString())
                ImageUtil.loadImg(context, helper.getView(R.id.q5), item.dollImg)
                ImageUtil.loadImg(context, helper.getView(R.id.ry), item.rewIcon)

                helper.itemView.setOnClickListener {
                    GuakaShangDollDetailsDialog.newInstance(item)
                        .showAllowingLoss(manage, "")
                }
            }
        }
    }

    companion object {
        /**
         *
         * @param roomInfo RoomInfo
         * @return GuakaShangchiFragment
         */
        @JvmStatic
        fun newInstance(roomInfo: EnterRoomInfo.RoomInfo): GuakaShangchiFragment {
            // The room info goes into the arguments under the same key that onViewCreated reads,
            // which requires it to be Serializable.
            val args = Bundle()
            args.putSerializable("roomInfo", roomInfo)
            val fragment = GuakaShangchiFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
