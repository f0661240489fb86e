/*
 * Each instance holds one category in dollType and pages through it with a ZzshangListAdapter,
 * which supplies the next page number. onRefresh() sets the adapter's refresh flag before
 * requesting, while load-more clears it first, so the two paths differ only by that flag.
 * changeTypeAndRefresh switches a live fragment to another category and reloads it.
 */
package com.talrera.module.main

import androidx.recyclerview.widget.LinearLayoutManager
import com.leeyee.cwbl.R
import com.talrera.bean.DollTypeItemInfo
import com.talrera.bean.ZzShangBean
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.BaseKtFragment
import com.talrera.net.DollService
import com.talrera.voicebroadcast.databinding.AcListBinding

/**
 * One lottery-hall category (ZzShangFragment page): its lotteries, 20 per page
 * (show/lottery/themeList with the category's type as theme).
 */
class ZzshangChildFragment : BaseKtFragment<AcListBinding>() {
    /**
     * Empty default; newInstance replaces it before initData runs.
     */
    private var dollType = DollTypeItemInfo()
    private var adapter: ZzshangListAdapter? = null

    override fun initData() {
        super.initData()
        val binding = viewBinding ?: return
        // The adapter gets the numeric type here, while changeTypeAndRefresh later assigns the
        // string form of the new type.
        val adp = ZzshangListAdapter(context, dollType.dollType)
        adp.setEmptyResource(R.layout.fy)
        adp.setOnLoadMoreListener {
            adp.setRefresh(false)
            request()
        }
        adapter = adp
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.adapter = adp
        // The first page is requested as soon as the list is set up.
        onRefresh()
    }

    /**
     * Compares the type numbers only.
     */
    fun equalType(item: DollTypeItemInfo): Boolean = dollType.dollType == item.dollType

    fun changeTypeAndRefresh(item: DollTypeItemInfo) {
        dollType = item
        adapter?.dollType = item.dollType.toString()
        onRefresh()
    }

    fun onRefresh() {
        // The adapter is null before initData, so an early call does nothing; initData calls this
        // itself once the adapter exists.
        val adp = adapter ?: return
        adp.setRefresh(true)
        request()
    }

    private fun request() {
        val adp = adapter ?: return
        // The page size is fixed at 20, and the page number comes from the adapter's nextPage.
        App.retrofit.create(DollService::class.java).reqZsMainList(dollType.dollType, adp.nextPage, 20)
            .enqueue(object : Tcallback<BaseEntity<ZzShangBean>>() {
                override fun onCallback(t: BaseEntity<ZzShangBean>, code: Int) {
                    // The response's more flag is passed with the list, and any failure code goes
                    // to onLoadError.
                    if (code > 0) adp.onLoadSuccess(t.data.lotteryList, t.data.more) else adp.onLoadError()
                }
            })
    }

    companion object {
        @JvmStatic
        fun newInstance(item: DollTypeItemInfo) = ZzshangChildFragment().apply { dollType = item }
    }
}
