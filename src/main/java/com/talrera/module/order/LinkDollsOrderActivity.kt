/*
 * Shows a paged list of orders fetched for the order id passed in the launching intent, and each
 * order row holds its own nested list of dolls with stock and shipping notes. start puts the id
 * under "data", and initData reads it back, wires the list and adapter, and requests the first
 * page. Each later page comes from the load-more listener, which turns refresh off before calling
 * reqData. reqData sends the adapter's nextPage and pageSize, then hands the reply back to the
 * adapter as a success or an error.
 */
package com.talrera.module.order

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.leeyee.cwbl.R
import com.talrera.bean.OrderListInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.AcLinkDollsOrderBinding
import com.shenzhen.ukaka.module.base.BaseKtActivity
import java.text.SimpleDateFormat

/**
 * 关联玩具订单
 */
class LinkDollsOrderActivity : BaseKtActivity<AcLinkDollsOrderBinding>() {
    /**
     * Created in initData, and reqData reads its nextPage and pageSize, so reqData must not run
     * before initData has set it.
     */
    private lateinit var adapter: MyOrderAdapter

    // 订单号
    private var orderId: String? = null

    private fun reqData() {
        api.reqOrderList(orderId, 0, 0, adapter.nextPage, adapter.pageSize)
            .enqueue(object : Tcallback<BaseEntity<OrderListInfo>>() {
                // Any code above -1 counts as success. The more flag is true only when isMore is
                // exactly true, so a null entity or null data yields a null list and no further
                // pages.
                override fun onCallback(entity: BaseEntity<OrderListInfo>?, i: Int) {
                    if (i > -1) adapter.onLoadSuccess(
                        entity?.data?.orderlist,
                        entity?.data?.isMore == true
                    ) else adapter.onLoadError()

                }

            })
    }

    override fun initData() {
        super.initData()
        viewBinding?.apply {
            orderId = intent.extras?.getString("data")
            rvList.layoutManager = LinearLayoutManager(this@LinkDollsOrderActivity)
            adapter = MyOrderAdapter(this@LinkDollsOrderActivity, R.layout.iy)
            rvList.adapter = adapter
            // The first request runs with refresh on, and every load-more request switches it off
            // first, so the adapter can tell a fresh load from the next page.
            adapter.setRefresh(true)
            reqData()
            adapter.setOnLoadMoreListener {
                adapter.setRefresh(false)
                reqData()
            }
        }
    }

    inner class MyOrderAdapter(
        context: Context,
        layoutId: Int,
    ) : RecyclerAdapter<OrderListInfo.Orderlist>(context, layoutId) {

        override fun convertEmpty(helper: BaseViewHolder) {
            super.convertEmpty(helper)
            helper.setImageResource(R.id.pb, R.drawable.ld)
            helper.setText(R.id.ab9, "暂无关联订单")
        }

        @SuppressLint("MissingPermission", "SetTextI18n")
        override fun convert(helper: BaseViewHolder, item: OrderListInfo.Orderlist?) {
            if (item == null) return
            // An orderType above zero is treated as a main-machine order. It shows the points cost
            // and hides the count and freight rows further down, while any other type leaves the
            // points text empty.
            val isMainMachine = item.orderType > 0
            helper.setText(R.id.aae, if (isMainMachine) "消耗积分：${item.price}积分" else "")
            val rvList = helper.getView<RecyclerView>(R.id.a2e)
            rvList.isNestedScrollingEnabled = false
            val layoutManager = LinearLayoutManager(this@LinkDollsOrderActivity.context)
            rvList.layoutManager = layoutManager
            // sendTime is in seconds, so it is multiplied by 1000 before formatting. For example,
            // 86400 becomes 86400000 ms, which is one day after the epoch.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            rvList.adapter = object : RecyclerAdapter<OrderListInfo.Orderlist.OrderDolls>(
                this@LinkDollsOrderActivity.context, R.layout.jy, item.orderDolls
            ) {
                @SuppressLint("SimpleDateFormat")
                override fun convert(
                    helper: BaseViewHolder, item1: OrderListInfo.Orderlist.OrderDolls?
                ) {
                    if (item1 == null) return
                    val img = helper.getView<ImageView>(R.id.p7)
                    ImageUtil.loadImg(mContext, img, item1.image)

                    helper.setText(R.id.ab1, item1.name)
                    helper.setText(R.id.aa3, "×" + item1.count)

                    // The divider j1 is hidden only when this doll's layout position equals the
                    // last index of the order's orderDolls list.
                    if (helper.layoutPosition == item.orderDolls.size - 1) {
                        helper.setVisible(R.id.j1, false)
                    }
                    helper.setVisible(R.id.d9, false)
                    // The badge g2 shows only for storageStatus 1 or 2, using o_ for 1 and oa for
                    // 2.
                    helper.setVisible(R.id.g2, item1.storageStatus == 2 || item1.storageStatus == 1)
                    helper.setImageResource(
                        R.id.g2, if (item1.storageStatus == 1) R.drawable.o_ else R.drawable.oa
                    )
                    // This picks one of three notes. Status 2 with a positive sendTime shows the
                    // expected ship date, and status 1 shows the out-of-stock notice. Anything
                    // else, including status 2 with a sendTime of 0, hides the note and sets empty
                    // text.
                    val sendTime = if (item1.storageStatus == 2 && item1.sendTime > 0) {
                        helper.setVisible(R.id.a9p, true)
                        "预计发货时间：${sdf.format(item1.sendTime * 1000)}"
                    } else if (item1.storageStatus == 1) {
                        helper.setVisible(R.id.a9p, true)
                        "商品已断货，请选择更换方案"
                    } else {
                        helper.setVisible(R.id.a9p, false)
                        ""
                    }
                    helper.setText(R.id.a9p, sendTime)
                }
            }

            helper.setText(R.id.aft, OrderListInfo.getStatusString(item.status))

            helper.setText(R.id.adx, String.format("订单号  %s", item.submitId))

            helper.setText(
                R.id.ahc,
                this@LinkDollsOrderActivity.context.resources.getString(R.string.i3, item.count.toString())
            )

            // payType picks the freight text. 0 means free shipping and 1 shows the price with a
            // coin suffix via i4. 2 means a coupon covered it, and 3 formats the price via i5. Any
            // other value sets no text here.
            when (item.payType) {
                0 -> {
                    helper.setText(R.id.ahd, "运费：免运费")
                }
                1 -> {
                    helper.setText(
                        R.id.ahd,
                        String.format(getString(R.string.i4), item.price + "乐币")
                    )
                }
                2 -> {
                    helper.setText(R.id.ahd, "运费：包邮券抵扣")
                }
                3 -> {
                    helper.setText(
                        R.id.ahd,
                        String.format(getString(R.string.i5), item.price)
                    )
                }
            }

            helper.setVisible(R.id.ahc, !isMainMachine)

            helper.setVisible(R.id.ahd, !isMainMachine) // 机台不显示运费

            helper.setVisible(R.id.a0a, !isMainMachine)

            // A non-empty reSubmitId marks a reissued order. Status 4 gets the reissue label, and
            // every other status gets the combined reissue/original label.
            val showRenewOrder = !TextUtils.isEmpty(item.reSubmitId)
            if (showRenewOrder) {
                if (item.status == 4) {
                    helper.setText(R.id.t4, "重发订单号：")
                } else {
                    helper.setText(R.id.t4, "重发订单|原订单号：")
                }
                helper.setText(R.id.aet, item.reSubmitId)
            }
            helper.setVisible(R.id.a0a, showRenewOrder)
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context, id: String?) {
            val intent = Intent(context, LinkDollsOrderActivity::class.java)
            intent.putExtra("data", id)
            context.startActivity(intent)
        }
    }
}
