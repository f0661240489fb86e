/*
 * Shows the locally stored messages of one category in a list, with the category chosen by the
 * "id" and "type" intent extras. initData sets the title, picks the order-style adapter for
 * Message.Idorder or the general one for any other id, and then calls loadMesasge. That method
 * reads from LitePal on a disk thread and fills the adapter on the main thread. Taps go to
 * jumpUrl, which either opens the link or, for "editAddr" links, fetches the order through
 * reqOrder and opens the award, doll detail or order detail screen. An event whose what is 1011
 * reloads the list.
 */
package com.talrera.module.notice

import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.leeyee.cwbl.R
import com.talrera.bean.UserDollsEntity
import com.talrera.bean.account.Account
import com.talrera.bean.dolls.DollOrderInfoEntity
import com.talrera.bean.im.Message
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.module.dolls.AwardActivity
import com.talrera.module.dolls.dollsorder.IDollsOrderMVP
import com.talrera.module.dolls.dollsorder.OrderDetailActivity
import com.talrera.module.myinfo.userdolls.WawaDetailsActivity
import com.talrera.repository.AppExecutors
import com.talrera.util.APPUtils
import com.talrera.util.DateUtils
import com.talrera.voicebroadcast.databinding.ActMessageBinding
import com.shenzhen.ukaka.module.base.BaseKtActivity
import org.litepal.LitePal

/**
 * 通知Activity
 */
class InformActivity : BaseKtActivity<ActMessageBinding>() {
    /**
     * Assigned by initAdp or initOrderAdp inside initData, and it must be assigned before
     * loadMesasge runs.
     */
    private lateinit var mAdp: RecyclerAdapter<Message>
    /**
     * Used as an index into the three titles, so it must be 0, 1 or 2, or initData throws.
     */
    private var mId = 0
    /**
     * Holds the text of the "type" extra, or "null" when the extra is missing, and is used as the
     * systemMessageType filter.
     */
    private var mType: String = ""

    /**
     * 初始化适配器
     */
    private fun initAdp() {
        mAdp = object : RecyclerAdapter<Message>(this, R.layout.kd) {
            override fun convertEmpty(holder: BaseViewHolder) {
                holder.setText(R.id.ab9, "暂无消息")
                holder.setImageResource(R.id.pb, R.drawable.wk)
            }

            override fun convert(helper: BaseViewHolder, item: Message) {
                // at is read as seconds and turned into milliseconds, so at = 60 becomes 60000.
                helper.setText(R.id.aal, DateUtils.parse(item.at.toLong() * 1000L))
                helper.setText(R.id.agj, item.subject)
                if (TextUtils.isEmpty(item.body)) {
                    helper.setText(R.id.a_x, "")
                } else {
                    // Each "#hh$^" marker in the body becomes a line break.
                    helper.setText(R.id.a_x, item.body.replace("#hh\$^", "\n"))
                }
                helper.setText(R.id.agy, item.button)

                val isHasPicture = !TextUtils.isEmpty(item.picture)
                helper.setVisible(R.id.qy, isHasPicture)
                if (isHasPicture) helper.setImageUrl(R.id.qy, item.picture)
                val isHasUrl = !TextUtils.isEmpty(item.url)
                helper.setVisible(R.id.ai5, isHasUrl)
                // Clears any listener left on a recycled holder, so rows without a URL stay inert.
                helper.setOnItemClickListener(null)
                // An already clicked "editAddr" message relabels its button and opens the order
                // detail directly. The return stops the general jumpUrl listener below from
                // replacing that listener.
                if (isHasUrl && item.isClick && item.url.contains("editAddr")) {
                    helper.setText(R.id.agy, "查看订单详情")
                    helper.setOnItemClickListener { startActivity(Intent(mContext, OrderDetailActivity::class.java).putExtra("order_id", item.orderid)) }
                    return
                }
                if (isHasUrl) helper.setOnItemClickListener { jumpUrl(item) }
            }
        }
        mAdp.setEmptyResource(R.layout.fy)
    }

    private fun initOrderAdp() {
        mAdp = object : RecyclerAdapter<Message>(this, R.layout.ke) {
            override fun convertEmpty(holder: BaseViewHolder) {
                holder.setText(R.id.ab9, "暂无消息")
                holder.setImageResource(R.id.pb, R.drawable.wk)
            }

            override fun convert(helper: BaseViewHolder, item: Message) {
                helper.setText(R.id.aal, DateUtils.parse(item.at.toLong() * 1000L))
                helper.setText(R.id.agj, item.subject)
                // Unlike initAdp, the body is used without an empty check, and the marker is
                // replaced the same way.
                helper.setText(R.id.a_x, item.body.replace("#hh\$^", "\n"))
                helper.setText(R.id.agy, item.button)

                val isShowImage = !TextUtils.isEmpty(item.picture) && !TextUtils.isEmpty(item.dollName)
                if (isShowImage) {
                    helper.setImageUrl(R.id.qy, item.picture)
                    helper.setText(R.id.ab1, item.dollName)
                }
                helper.setVisible(R.id.qy, isShowImage)
                helper.setVisible(R.id.ab1, isShowImage)

                // This is the opposite of initAdp: here a message is clickable only while isClick
                // is false.
                val hasClick = !TextUtils.isEmpty(item.url) && !item.isClick
                helper.setVisible(R.id.ai5, hasClick)
                helper.setOnItemClickListener(null)
                if (hasClick) helper.setOnItemClickListener { jumpUrl(item) }
            }
        }
        mAdp.setEmptyResource(R.layout.fy)
    }

    private fun jumpUrl(message: Message) {
        // Any URL containing "editAddr" is never opened as a link; the order is fetched instead
        // and routed by its first doll.
        if (message.url.contains("editAddr")) {
            reqOrder(message.orderid)
        } else APPUtils.jumpUrl(this, message.url)
    }

    override fun onEventMainThread(msg: MsgEvent) {
        if (msg.what == 1011) loadMesasge()
    }

    override fun initData() {
        super.initData()
        val viewBinding = viewBinding ?: return
        val array = arrayOf("通知消息", "活动消息", "订单消息")
        mId = intent.getIntExtra("id", Message.Idinform)
        mType = intent.getStringExtra("type").toString()
        viewBinding.tvTitle.text = array[mId]
        if (mId == Message.Idorder) initOrderAdp() else initAdp()
        viewBinding.recycle.layoutManager = LinearLayoutManager(this)
        viewBinding.recycle.adapter = mAdp
        loadMesasge()
    }

    fun reqOrder(orderId: String?) {
        App.retrofit.create(IDollsOrderMVP.Model::class.java)
            .queryOrderInfo(orderId)
            .enqueue(object : Tcallback<BaseEntity<DollOrderInfoEntity>>() {
                override fun onCallback(t: BaseEntity<DollOrderInfoEntity>, i: Int) {
                    // The call stops on a non-positive result code or an empty doll list, and only
                    // the first doll decides the destination.
                    if (i <= 0 || APPUtils.isListEmpty(t.data.dollList)) return
                    val dolls: UserDollsEntity.Dolls = t.data.dollList[0]
                    // With no submitId, status 0 opens the award screen and any other status opens
                    // doll details. With a submitId, the order detail screen opens with its goods
                    // type.
                    if (TextUtils.isEmpty(dolls.submitId))
                        if (dolls.status == 0) AwardActivity.start(this@InformActivity)
                        else startActivity(Intent(this@InformActivity, WawaDetailsActivity::class.java).putExtra("doll", dolls))
                    else startActivity(Intent(this@InformActivity, OrderDetailActivity::class.java).putExtra("goods_type", "" + dolls.goodsType).putExtra("submitId", dolls.submitId))
                }
            })
    }

    /**
     * 查询消息
     */
    private fun loadMesasge() {
        val activity = this
        AppExecutors.diskIO().execute {
            // Rows are matched by recipient "<uid>@mk" (uid 42 gives "42@mk") and by mType, with
            // the highest id first.
            val list = LitePal.where("to = ? and systemMessageType = ?", "${Account.curUid()}@mk", activity.mType).order("id desc").find(Message::class.java)
            // Adapter changes are posted to the main thread, because the query runs on the disk
            // thread.
            AppExecutors.mainThread().execute {
                // Clearing before adding makes a reload replace the rows rather than append to
                // them.
                activity.mAdp.clear()
                if (list != null) activity.mAdp.addData(list)
                activity.mAdp.notifyDataSetChanged()
            }
        }
    }

}
