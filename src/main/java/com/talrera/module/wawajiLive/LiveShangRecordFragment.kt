/*
 * Lists reward records for one lotteryId as a paged list, under a header showing the lottery's
 * image and name. initData builds the adapter and then loads the first page. Later pages come from
 * the adapter's load-more callback, and an EventBus message with what 2040 reloads from the start.
 * Each request asks DollService for 20 rows at the adapter's next page; a refresh clears the rows
 * and, on success, also redraws the header from the response.
 */
package com.talrera.module.wawajiLive

import android.graphics.Paint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.leeyee.cwbl.R
import com.talrera.bean.ShangRecordBean
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.app.AppConfig
import com.talrera.module.base.BaseKtFragment
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.OnLoadMoreListener
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.FrLiveShangRecordBinding
import de.greenrobot.event.EventBus
import kotlin.jvm.JvmStatic

class LiveShangRecordFragment : BaseKtFragment<FrLiveShangRecordBinding>,
    OnLoadMoreListener {
    /**
     * Set by newInstance and kept in arguments, so it is restored in onCreate after recreation.
     */
    var lotteryId: String = ""

    lateinit var mAdp: RecyclerAdapter<ShangRecordBean.RecordInfo>

    constructor()

    /**
     * Must run before any request, because requestRecordData reads the lateinit mAdp.
     */
    private fun initAdapter() {
        viewBinding?.run {
            mAdp = object : RecyclerAdapter<ShangRecordBean.RecordInfo>(context, R.layout.`is`) {
                override fun convert(helper: BaseViewHolder, item: ShangRecordBean.RecordInfo) {
                    helper.setText(R.id.adm, item.nick)
                    helper.setText(R.id.ahe, item.dollName)
                    helper.setText(R.id.aff, APPUtils.getTypeString(item.rewardType))
                    helper.setTextColor(R.id.aff, APPUtils.getTypeColor(item.rewardType))
                    helper.setImageUrlQuick(R.id.i5, item.avatar)
                }
            }
            recyclerView.run {
                layoutManager = LinearLayoutManager(requireActivity())
                adapter = mAdp
            }
            mAdp.onLoadMoreListener = this@LiveShangRecordFragment
            mAdp.setShowEndHint(true)

            //查看更多
            tvEndRecord.setOnClickListener {
                val url = AppConfig.H5_ARward_Histor
                APPUtils.dealUrl(activity, url)
            }
            // ORs in the underline flag so the TextView's other paint flags are kept.
            tvEndRecord.paintFlags = tvEndRecord.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    /**
     * Holds the response of the last successful refresh, and the header is drawn from it.
     */
    var currenInfo: ShangRecordBean? = null

    private fun requestRecordData(refresh: Boolean, lotteryId: String) {
        mAdp.isRefresh = refresh
        // Old rows are dropped as soon as a refresh starts, before the response arrives.
        if (refresh) {
            mAdp.data.clear()
        }
        App.retrofit.create(DollService::class.java)
            .reqShangRecord(lotteryId, mAdp.nextPage, 20).enqueue(object : Tcallback<BaseEntity<ShangRecordBean>>() {
                override fun onCallback(entity: BaseEntity<ShangRecordBean>?, taskId: Int) {
                    // Only a taskId above zero counts as success; otherwise nothing changes, and
                    // rows cleared by a refresh stay cleared.
                    if (taskId > 0) {
                        if (refresh) {
                            currenInfo = entity?.data
                            showJpTop()
                        }
                        entity?.data?.let {
                            // Passes the page's rows and the response's more flag to the adapter;
                            // a null data field leaves the adapter untouched.
                            mAdp.onLoadSuccess(entity.data?.list, it.more)
                        }
                    }
                }
            })
    }

    fun showJpTop() {
        viewBinding?.run {
            ImageUtil.loadImg(this@LiveShangRecordFragment, cvWawaIcon, currenInfo?.lotteryImg)
            tvShangName.text = currenInfo?.lotteryName
        }
    }

    var currenPosition = 0

    override fun initData() {
        super.initData()
        initAdapter()
        requestRecordData(true, lotteryId)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the value newInstance set when the arguments carry no lotteryId.
        lotteryId = arguments?.getString("lotteryId") ?: lotteryId
        // Paired with the unregister call in onDestroy, so events reach this fragment between the
        // two calls.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * EventBus finds this method by its name and calls it on the main thread; only what 2040 is
     * handled, and it triggers a full reload.
     */
    fun onEventMainThread(msg: MsgEvent) {
        when (msg.what) {
            2040 -> {
                requestRecordData(true, lotteryId)
            }
        }
    }


    /**
     * The adapter calls this because initAdapter registers the fragment as its listener; it
     * fetches the next page without clearing rows.
     */
    override fun onLoadMoreRequested() {
        requestRecordData(false, lotteryId)
    }

    companion object {
        @JvmStatic
        fun newInstance(lotteryId: String): LiveShangRecordFragment {
            val args = Bundle()
            args.putString("lotteryId", lotteryId)
            val fragment = LiveShangRecordFragment()
            fragment.arguments = args
            fragment.lotteryId = lotteryId
            return fragment
        }
    }

}
