/*
 * Shows the user's doll-chip bag as a paged staggered grid, with data fetched from the host
 * activity's API into a RecyclerAdapter that tracks the page, the refresh mode and the empty
 * state. Pull-to-refresh, the first view creation and an EventBus message with what 1014 all go
 * through onRefresh. The adapter's load-more callback goes through loadMore. Both set
 * adapter.isRefresh before calling requestData, which then reads nextPage and pageSize from the
 * adapter. The adapter must be assigned in onViewCreated before any of these paths run.
 */
package com.talrera.module.dolls

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.leeyee.cwbl.R
import com.talrera.bean.chip.DollChipBagInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.module.base.BaseActivity
import com.talrera.module.base.BaseKtFragment
import com.talrera.module.chipCompose.ComposeDollDialog
import com.talrera.module.chipCompose.DollsChipListDialog
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.module.main.HomeActivity
import com.talrera.voicebroadcast.databinding.FrDollChipBinding
import de.greenrobot.event.EventBus

class DollsChipFragment: BaseKtFragment<FrDollChipBinding>() {
    /**
     * 实现懒加载机制（两列换一列）
     */
    val staggeredManager by lazy {
        // Starts with two vertical columns; requestData changes spanCount after each successful
        // load.
        StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    /**
     * Taken from rvList.adapter in onViewCreated; every request path reads its paging fields.
     */
    private lateinit var adapter: RecyclerAdapter<DollChipBagInfo.DollChipBagInnerInfo>

    companion object {


        // Arguments are an empty Bundle; the fragment needs no parameters.
        @JvmStatic
        fun newInstance(): DollsChipFragment {
            val bundle = Bundle()

            val fragment = DollsChipFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, longer than the view, so view access
        // elsewhere goes through viewBinding's safe calls.
        EventBus.getDefault().register(this)

    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * The greenrobot EventBus finds this method by its name and delivers it on the main thread;
     * only what 1014 triggers a reload.
     */
    fun onEventMainThread(msg: MsgEvent) {
        if (msg.what == 1014) {
            onRefresh()
        }
    }

    private fun loadMore(){
        adapter.isRefresh = false
        requestData()
    }

    private fun onRefresh(){
        // Shows the spinner on the initial load and event-driven reloads as well, not just on a
        // swipe.
        viewBinding?.swipe?.isRefreshing = true
        adapter.isRefresh = true
        requestData()
    }

    private fun requestData() {
        (fragmentActivity as BaseActivity<*, *>).api.reqDollChipBag(adapter.nextPage, adapter.pageSize).enqueue(object : Tcallback<BaseEntity<DollChipBagInfo>>() {
            override fun onCallback(result: BaseEntity<DollChipBagInfo>?, isOk: Int) {
                // Cleared on every response, whether it succeeds or fails.
                viewBinding?.swipe?.isRefreshing = false
                // On failure or a null result the list keeps its current items.
                if (isOk > 0 && result != null) {
                    result.data.apply {
                        adapter.onLoadSuccess(this.dolls, this.more)

                        // An empty list takes one column so the empty view can span the full
                        // width; a list with items takes two.
                        staggeredManager.spanCount = if (adapter.data.isEmpty()) 1 else 2
                    }
                }
                // Reset on both outcomes, so the next call is treated as load-more unless
                // onRefresh sets the flag again.
                adapter.isRefresh = false
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.apply {
            rvList.layoutManager = staggeredManager
            rvList.adapter = object : RecyclerAdapter<DollChipBagInfo.DollChipBagInnerInfo>(context, R.layout.i3) {
                // Fills the empty-state row with an image, a message and a button.
                override fun convertEmpty(holder: BaseViewHolder) {
                    super.convertEmpty(holder)
                    holder.setVisible(R.id.jm, true)
                    holder.setVisible(R.id.jn, true)
                    holder.setVisible(R.id.dr, true)

                    holder.setImageResource(R.id.jm, R.drawable.x2)
                    holder.setText(R.id.dr, "去抓娃娃")
                    holder.setText(R.id.jn, "娃娃还在娃娃机里")

                    holder.setOnClickListener(R.id.dr, View.OnClickListener {
                        // The button leads to HomeActivity.
                        var intent = Intent(mContext, HomeActivity::class.java)
                        mContext.startActivity(intent)
                    })
                }

                override fun convert(helper: BaseViewHolder, item: DollChipBagInfo.DollChipBagInnerInfo) {
                    // Falls back to a local drawable when the item has no image URL.
                    if( item.image.isNullOrEmpty() ) helper.setImageResource(R.id.g0, R.drawable.n8)
                    else helper.setImageQuick(R.id.g0, item.image)

                    helper.setText(R.id.ab1, item.name)
                    helper.setText(R.id.a5f, "娃娃碎片：${item.totalNum}")

                    // expireSoonNum is a string. For example, "3" shows "3个碎片即将过期", while "0",
                    // null or empty hides the label.
                    if (!item.expireSoonNum.isNullOrEmpty()) {
                      if ( item.expireSoonNum!!.toInt() > 0 ){
                          helper.setVisible(R.id.abk, true)
                          helper.setText(R.id.abk, "${item.expireSoonNum}个碎片即将过期")
                        }else{
                          helper.setVisible(R.id.abk, false)
                        }
                    }else{
                        helper.setVisible(R.id.abk, false)
                    }

                    // Both buttons open a dialog for this item's dollId in childFragmentManager.
                    helper.setOnClickListener(R.id.a5j, View.OnClickListener {
                        DollsChipListDialog.newInstance(item.dollId).showAllowingLoss(childFragmentManager, null)
                    })

                    helper.setOnClickListener(R.id.a5p, View.OnClickListener {
                        ComposeDollDialog.newInstance(item.dollId).showAllowingLoss(childFragmentManager, null)
                    })
                }
            }

            swipe.setOnRefreshListener { onRefresh() }
            // Keeps a typed reference to the anonymous adapter for the paging calls.
            adapter = rvList.adapter as RecyclerAdapter<DollChipBagInfo.DollChipBagInnerInfo>
            adapter.setOnLoadMoreListener {  loadMore() }

            // Loads the first page as soon as the view exists.
            onRefresh()
        }
    }
}
