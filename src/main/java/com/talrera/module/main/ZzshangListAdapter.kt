/*
 * Binds each lottery entry to a row that shows its picture, level text, price, a status label, a
 * progress count and a horizontal strip of its prize thumbnails. convert fills the row and
 * attaches a new inner adapter over item.lotteryDollVos every time the row is bound. Taps on the
 * row or on any thumbnail go through itemClick, which picks the destination from dollType. A
 * single divider instance is shared by all inner lists.
 */
package com.talrera.module.main

import android.content.Context
import android.text.TextUtils
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.leeyee.cwbl.R
import com.talrera.bean.ZzShangBean
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.LinearDivider
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.util.APPUtils

class ZzshangListAdapter(context: Context?, s: String?) : RecyclerAdapter<ZzShangBean.LotteryInfo>(context, R.layout.jh) {

    /**
     * Built with toString, so a null s becomes the text "null", which never equals "999".
     */
    var dollType: String = s.toString()

    /**
     * One decoration object is shared by every row's inner list, which is why convert removes it
     * before adding it again.
     */
    val divider: LinearDivider = LinearDivider(0, mContext.resources.getDimensionPixelSize(R.dimen.uh))

    private fun itemClick(item: ZzShangBean.LotteryInfo) {
        if (TextUtils.equals("999", dollType)) {
            ShangRecordActivity.start(mContext, item.lotteryId)
        } else {
            APPUtils.jumpUrl(mContext, "app://dollRoomPage?dollId=" + item.lotteryId)
        }
    }

    override fun convert(helper: BaseViewHolder, item: ZzShangBean.LotteryInfo) {
        helper.setImageUrlQuick(R.id.i9, item.lastPicture)
        helper.setText(R.id.aff, APPUtils.getTypeString(item.level))
        helper.setVisible(R.id.i8, item.status == 1)
        helper.setText(R.id.adi, item.lotteryName)
        helper.setText(R.id.a_r, "${item.price}币/次")
        //状态
        val tvState = helper.getView<TextView>(R.id.aft)
        // Any status other than 1, including unknown values, gets the in-progress text, icon and
        // colour.
        if (item.status == 1) {
            tvState.text = "已完结"
            val drawableLeft = mContext.resources.getDrawable(R.drawable.r3)
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size first.
            drawableLeft.setBounds(0, 0, drawableLeft.minimumWidth, drawableLeft.minimumHeight)
            tvState.setCompoundDrawables(drawableLeft, null, null, null) // 设置左边
            tvState.setTextColor(mContext.resources.getColor(R.color.bo))
        } else {
            tvState.text = "火热进行中"
            val drawableLeft = mContext.resources.getDrawable(R.drawable.r5)
            drawableLeft.setBounds(0, 0, drawableLeft.minimumWidth, drawableLeft.minimumHeight)
            tvState.setCompoundDrawables(drawableLeft, null, null, null) // 设置左边
            tvState.setTextColor(mContext.resources.getColor(R.color.cq))
        }

        // With currentCount 3 and targetCount 10, the text reads "3/10" and the bar is drawn 30%
        // full.
        helper.setText(R.id.aef, "${item.currentCount}/${item.targetCount}")
        val bar = helper.getView<ProgressBar>(R.id.yu)
        bar.max = item.targetCount
        bar.progress = item.currentCount
        helper.setOnItemClickListener { itemClick(item) }
        //娃娃列表
        val lotteryAdp = helper.getView<RecyclerView>(R.id.a2v)
        lotteryAdp.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        // Each bind builds a fresh adapter, and its clicks call itemClick with the outer item, so
        // tapping any prize acts like tapping the row.
        lotteryAdp.adapter = object : RecyclerAdapter<ZzShangBean.LotteryInfo.LotteryVo>(mContext, R.layout.j9, item.lotteryDollVos) {
            override fun convert(holder: BaseViewHolder, bean: ZzShangBean.LotteryInfo.LotteryVo) {
                holder.setImageUrl(R.id.i9, bean.icon)
                holder.setText(R.id.afg, APPUtils.getTypeString(bean.level))
                holder.setVisible(R.id.i8, bean.status == 1)
                holder.setOnItemClickListener { itemClick(item) }
            }
        }
        // A recycled row already holds the shared divider, and removing it first keeps the spacing
        // from stacking.
        lotteryAdp.removeItemDecoration(divider)
        lotteryAdp.addItemDecoration(divider)
    }

}
