/*
 * Shows a dialog describing a small-for-large exchange: a header drawn from the room, the score
 * and name of the doll, and a vertical list of its detail images. Its values arrive through fields
 * set in newInstance. onViewCreated attaches the lazy adapter to the RecyclerView, fills the
 * header, then calls reqData, whose callback writes the score and, when showExchangeInfo is set,
 * the doll name. The comma-separated image2 string becomes the adapter's item list, with one image
 * URL per row.
 */
package com.talrera.module.common

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.leeyee.cwbl.R
import com.talrera.bean.dolls.DollsDetailsEntity
import com.talrera.bean.other.EnterRoomInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.net.DollService
import com.talrera.voicebroadcast.databinding.DialogExchangeDollDetailsBinding

/**
 * 小收大详情
 */
class ExchangeSmallForLargeDetailsDialog : CompatDialogK<DialogExchangeDollDetailsBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(
            room: EnterRoomInfo.RoomInfo?,
            needNum: Int,
            dollId: String,
            showExchangeInfo: Boolean = true
        ) = ExchangeSmallForLargeDetailsDialog()
            .apply {
                // The bundle stays empty, so if the fragment is recreated, room, needNum, dollId
                // and showExchangeInfo fall back to their defaults of null, 0, empty and true.
                arguments = Bundle().apply {
                }
                this.room = room
                this.needNum = needNum
                this.dollId = dollId
                this.showExchangeInfo = showExchangeInfo
            }
    }

    private var room: EnterRoomInfo.RoomInfo? = null
    private var needNum = 0
    /**
     * Being lazy, the adapter is only built on first access in onViewCreated, when the fragment
     * already has a context.
     */
    private val adapter: MyAdapter by lazy { MyAdapter(context, R.layout.i1) }
    private var dollId = ""
    private var showExchangeInfo = true

    private fun reqData() {
        App.retrofit.create(DollService::class.java).reqDollInfo(dollId).enqueue(object : Tcallback<BaseEntity<DollsDetailsEntity>>() {
            override fun onCallback(result: BaseEntity<DollsDetailsEntity>, i: Int) {
                if (i > 0) {
                    viewBinding?.apply {
                        tvScore.text = "可兑积分：${result.data.score}"
                        // When showExchangeInfo is false, the title was already set to the room
                        // name in onViewCreated, and the doll name does not overwrite it.
                        if (showExchangeInfo) {
                            tvTitle.text = result.data.name
                        }
                    }
                    val image2 = result.data.image2
                    if (!image2.isNullOrEmpty()) {
                        // For example, "a.jpg,b.jpg" yields two rows, while a null or empty image2
                        // leaves the list as it was.
                        val split = image2.split(",")
                        val toList = split.toList()
                        adapter.setNewData(toList)
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.h_)
        this.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            rvData.layoutManager = LinearLayoutManager(context)
            rvData.adapter = adapter
            if (showExchangeInfo) {
                showView(tvSubTitle)
                tvSubTitle.text = "${needNum}个“${room?.name}”可兑换"
            } else {
                hideView(tvSubTitle)
                tvTitle.text = room?.name
            }
            reqData()

            // Clicks on the content area are consumed and do nothing
            base.setOnClickListener {
            }
        }
    }

    private inner class MyAdapter(context: Context?, layoutResId: Int) : RecyclerAdapter<String>(context, layoutResId) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setImageUrl(R.id.q6, item)
        }
    }
}
