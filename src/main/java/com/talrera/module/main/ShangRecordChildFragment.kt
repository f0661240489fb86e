/*
 * Shows one lottery entry's header and a paged list of its records inside the record pager.
 * newInstance stores the entry id and the activity's shared list. initData then builds the list
 * adapter and draws the header, whose arrows ask the activity to change page. It also loads the
 * first page of records. Further pages load when the adapter reports load-more, twenty records at
 * a time.
 */
package com.talrera.module.main

import android.os.Bundle
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager

import com.leeyee.cwbl.R
import com.talrera.bean.JackpotPreviewShangBean
import com.talrera.bean.ShangRecordBean
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.BaseKtFragment
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.OnLoadMoreListener
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.FrShangRecordChildBinding

class ShangRecordChildFragment : BaseKtFragment<FrShangRecordChildBinding>(), OnLoadMoreListener {

    companion object {
        @JvmStatic
        fun newInstance(lotteryId: String, lotteryList: MutableList<JackpotPreviewShangBean.JpLotteryInfo>) = ShangRecordChildFragment().apply {
            arguments = Bundle().apply {}
            this.lotteryId = lotteryId
            this.lotteryList = lotteryList
        }
    }

    var lotteryId: String = ""
    var lotteryList: MutableList<JackpotPreviewShangBean.JpLotteryInfo> = mutableListOf()
    /**
     * Index of this entry in lotteryList, set by showData; the arrows and load-more both read it.
     */
    var currenPosition = 0
    var currenInfo: JackpotPreviewShangBean.JpLotteryInfo? = null

    lateinit var mAdp: RecyclerAdapter<ShangRecordBean.RecordInfo>

    private fun initAdapter() {
        // mAdp is only assigned when the view binding exists, and requestRecordData needs it set.
        viewBinding?.let { b ->
            mAdp = object : RecyclerAdapter<ShangRecordBean.RecordInfo>(context, R.layout.j8) {

                override fun convert(helper: BaseViewHolder, info: ShangRecordBean.RecordInfo) {
                    helper.setText(R.id.adm, info.nick)
                    helper.setText(R.id.ahe, info.dollName)
                    helper.setText(R.id.aff, APPUtils.getTypeString(info.rewardType))
                    helper.setTextColor(R.id.aff, APPUtils.getTypeColor(info.rewardType))
                    helper.setImageUrlQuick(R.id.i5, info.avatar)
                }
            }
            b.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
            b.recyclerView.adapter = mAdp

            mAdp.setOnLoadMoreListener(this)
        }
    }

    private fun requestRecordData(isRefresh: Boolean, lotteryId: String) {
        // Sets the adapter's refresh flag first; the request then takes its page index from
        // mAdp.nextPage and asks for 20 rows.
        mAdp.setRefresh(isRefresh)
        App.retrofit.create(DollService::class.java).reqShangRecord(lotteryId, mAdp.nextPage, 20).enqueue(object : Tcallback<BaseEntity<ShangRecordBean>>() {
            override fun onCallback(bean: BaseEntity<ShangRecordBean>?, code: Int) {
                // A failed or empty response never reaches the adapter; on success the list and
                // the more flag go to onLoadSuccess.
                if (code > 0 && bean != null) {
                    bean.data?.let {
                        val more = it.more
                        mAdp.onLoadSuccess(bean.data?.list, more)
                    }
                }
            }
        })
    }

    private fun showData() {
        viewBinding?.let { b ->
            for (i in lotteryList.indices) {
                if (TextUtils.equals(lotteryId, lotteryList[i].lotteryId)) {
                    currenPosition = i
                    showJpTop()
                }
            }
            // The arrows move the activity's pager one page to either side of this entry.
            b.viewLeft.setOnClickListener {
                (activity as ShangRecordActivity).setVpCurrent(currenPosition - 1)
            }
            b.viewRight.setOnClickListener {
                (activity as ShangRecordActivity).setVpCurrent(currenPosition + 1)

            }
        }
    }

    private fun showJpTop() {
        viewBinding?.let { b ->
            currenInfo = lotteryList[currenPosition]
            // At index 0 the left arrow is hidden and disabled; at size - 1 the right arrow is
            // hidden.
            if (currenPosition <= 0) {
                inHide(b.viewLeft, b.ivLeft)
                b.viewLeft.isEnabled = false
            } else {
                show(b.viewLeft, b.ivLeft)
                b.viewLeft.isEnabled = true
            }
            if (currenPosition >= lotteryList.size - 1) {
                inHide(b.viewRight, b.ivRight)
            } else {
                show(b.viewRight, b.ivRight)
                b.viewRight.isEnabled = true
            }
            ImageUtil.loadInto(activity, currenInfo?.icon, b.cvWawaIcon)
            b.tvShangName.text = currenInfo?.name
            // Shows themeNumber over themeCount; for example, 2 and 5 give 第2/5套.
            b.tvShangDesc.text = "第${currenInfo?.themeNumber}/${currenInfo?.themeCount}套"
        }
    }


    override fun initData() {
        super.initData()
        // Order matters: mAdp must exist before requestRecordData, and showData sets
        // currenPosition before any load-more.
        initAdapter()
        showData()
        requestRecordData(true, lotteryId)
    }

    override fun onLoadMoreRequested() {
        // Takes the id from the shared list at currenPosition, not from the lotteryId field.
        val lotteryId = lotteryList[currenPosition].lotteryId
        requestRecordData(false, lotteryId)
    }
}
