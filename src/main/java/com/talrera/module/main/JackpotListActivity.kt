/*
 * Lists the jackpot entries of one lottery theme in a two-column grid, with a header that
 * summarises the theme. The theme arrives as an intent extra in start. Pull-to-refresh, load-more
 * and event 1003 all go through request, which asks the server for the adapter's next page, 20
 * items at a time. showData fills the header and hands the rows and the more flag to the adapter.
 */
package com.talrera.module.main

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.leeyee.cwbl.R
import com.talrera.bean.JackpotListBean
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.Gdm
import com.talrera.module.common.adapter.OnLoadMoreListener
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.AcJackpotListBinding
import com.shenzhen.ukaka.module.base.BaseKtActivity

class JackpotListActivity : BaseKtActivity<AcJackpotListBinding>(), SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    var lotteryTheme = ""
    lateinit var mAdp: RecyclerAdapter<JackpotListBean.JackpotInfo>

    companion object {

        @JvmStatic
        fun start(context: Context, lotteryTheme: String) {
            val intent = Intent(context, JackpotListActivity::class.java)
            intent.putExtra("lotteryTheme", lotteryTheme)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        lotteryTheme = intent.getStringExtra("lotteryTheme").toString()
        viewBinding?.apply {
            mAdp = object : RecyclerAdapter<JackpotListBean.JackpotInfo>(context, R.layout.`in`) {
                override fun convert(holder: BaseViewHolder, t: JackpotListBean.JackpotInfo) {
                    // Shows progress such as "3/10套" for themeNumber 3 of themeCount 10.
                    holder.setText(R.id.afg, "${t.themeNumber}/${t.themeCount}套")
                    holder.setImageUrlQuick(R.id.i_, t.picture)
                    // A status of 1 uses the r4 marker; any other status uses r6.
                    if (t.status == 1) {
                        holder.setImageResource(R.id.s4, R.drawable.r4)
                    } else {
                        holder.setImageResource(R.id.s4, R.drawable.r6)
                    }
                    holder.setOnItemClickListener {
                        // Opens the item's room or list through an app URL built from its
                        // lotteryId.
                        APPUtils.jumpUrl(mContext, "app://listOrRoom&dollId=${t.lotteryId}")
                    }
                }
            }
            mAdp.setOnLoadMoreListener(this@JackpotListActivity)

            recyclerView?.itemAnimator = null
            val manager = GridLayoutManager(context, 2)
            recyclerView.layoutManager = manager
            recyclerView.adapter = mAdp
            val color = context.resources.getDimensionPixelSize(R.dimen.l4)
            val size = context.resources.getDimensionPixelSize(R.dimen.kg)
            // The spacing decoration takes dimension l4 first, then dimension kg for the other
            // four values.
            recyclerView.addItemDecoration(Gdm(color, size, size, size, size))

            swipeLayout.setOnRefreshListener(this@JackpotListActivity)

            // Loads the first page as soon as the list is set up.
            onRefresh()
        }

    }

    override fun onEventMainThread(msg: MsgEvent) {
        when (msg.what) {
            1003 -> {
                // Event 1003 triggers a refresh after a delay of 100 ms.
                Handler().postDelayed({ onRefresh() }, 100)
            }
        }
    }

    private fun request(isRefresh: Boolean) {
        // Without a theme no request is sent, and the refresh spinner is left unchanged.
        if (TextUtils.isEmpty(lotteryTheme)) {
            return
        }
        // Tells the adapter whether this load is a refresh before nextPage is read for the
        // request.
        mAdp.setRefresh(isRefresh)
        App.retrofit.create(DollService::class.java).reqJackpotList(lotteryTheme, mAdp.nextPage, 20)
            .enqueue(object : Tcallback<BaseEntity<JackpotListBean>>() {
                override fun onCallback(t: BaseEntity<JackpotListBean>?, success: Int) {
                    // The spinner stops on every callback, whether it succeeded or failed.
                    viewBinding?.swipeLayout?.isRefreshing = false
                    if (success <= 0) {
                        return
                    }
                    t?.let {
                        it.data?.let {
                            showData(it)
                        }//end let
                    }//end let
                }//end onCallback
            })// end enqueue
    }

    private fun showData(bean: JackpotListBean) {

        viewBinding?.let {
            ImageUtil.loadInto(this, bean.picture, it.cvWawaIcon)
            it.tvShangName.text = bean.lotteryName
            it.tvShangDesc.text = "共${bean.lotteryCount}套"
            it.tvCoinOne.text = "${bean.price}币/次"
        }

        // The header is already updated at this point; if roomList is not a list, the rows are
        // left unchanged.
        val lists = bean.roomList as? List<JackpotListBean.JackpotInfo> ?: return
        val more = bean.more

        // The more flag from the server is passed along with the rows, so the adapter can tell
        // whether further pages exist.
        mAdp.onLoadSuccess(lists, more)
    }

    override fun onRefresh() {
        request(true)
    }

    override fun onLoadMoreRequested() {
        request(false)
    }

}
