/*
 * Shows the paged list of lucky-bag records for one doll id, fetched through DollService and fed
 * to RecordAdapter. The first load runs once the view is created. The adapter's load-more callback
 * fetches further pages, and an EventBus event whose what is 2039 reloads from the start. The
 * adapter's refresh flag is the shared state: it is set true for a reload and false for load-more
 * before each request.
 */
package com.talrera.module.luckBag

import android.os.Bundle
import android.view.View

import com.talrera.bean.LuckyBagRecordEntity
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.BaseKtFragment
import com.talrera.net.DollService
import com.talrera.voicebroadcast.databinding.FrBelssingBagRuleBinding

import de.greenrobot.event.EventBus

class RecordFragment : BaseKtFragment<FrBelssingBagRuleBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(dollId: String): RecordFragment {
            val args = Bundle()
            val fragment = RecordFragment()
            fragment.dollId = dollId
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set by newInstance and sent as the doll id of every record request.
     */
    private var dollId = ""

    private val adapter: RecordAdapter by lazy { RecordAdapter(this, context) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    private fun refresh() {
        adapter.refresh = true
        requestRecord()
    }


    /**
     * Page number and size come from the adapter. A result with a code of 0 or less is dropped,
     * leaving the list as it was.
     */
    private fun requestRecord() {
        App.retrofit.create(DollService::class.java)
            .reqLuckBagRecord(dollId, adapter.getNextPage(), adapter.pageSize)
            .enqueue(object : Tcallback<BaseEntity<LuckyBagRecordEntity>>() {
                override fun onCallback(t: BaseEntity<LuckyBagRecordEntity>, code: Int) {
                    if (code > 0) {
                        adapter.onLoadSuccess(t.data.list, t.data.more)
                    }
                }
            })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bd = viewBinding ?: return
        bd.rvList.adapter = adapter
        adapter.setOnLoadMoreListener {
            adapter.refresh = false
            requestRecord()
        }
        refresh()
    }


    /**
     * 收到事件2039时刷新记录
     */
    fun onEventMainThread(event: MsgEvent) {
        // Any other what value is ignored.
        when (event.what) {
            2039 -> {
                refresh()
            }
        }
    }

}
