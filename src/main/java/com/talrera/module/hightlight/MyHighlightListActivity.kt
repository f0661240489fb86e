/*
 * Shows the current user's highlight videos in a two-column paged grid, where a tile can be
 * deleted or opened in a player. initData wires the grid to MyAdapter and issues the first
 * reqVideoData. The adapter's load-more callback and a successful reqDeleteVideo both call
 * reqVideoData again, and they differ only in the refresh flag they set on the adapter first.
 * Paging position lives in the adapter, whose page and pageSize are read for every request, so the
 * refresh flag must be set before each fetch. Each tile binds its own delete, long-press and tap
 * handlers, and a tap checks the item's endTime against the device clock before opening
 * HighlightVideoActivity.
 */
package com.talrera.module.hightlight

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.leeyee.cwbl.R
import com.talrera.bean.HighlightEntity
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.talrera.module.app.App
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.net.DollService
import com.talrera.util.image.ImageUtil
import com.talrera.view.CommonItemDecoration
import com.talrera.voicebroadcast.databinding.AcHighlightListBinding
import com.shenzhen.ukaka.module.base.BaseKtActivity
import org.json.JSONObject

class MyHighlightListActivity : BaseKtActivity<AcHighlightListBinding>() {


    /**
     * start only needs a Context and puts no extras on the Intent, so the screen fetches all its
     * content itself.
     */
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyHighlightListActivity::class.java))
        }
    }

    /**
     * Created lazily on first use, so initData, the request callbacks and the item handlers all
     * share this one adapter instance.
     */
    private val adapter by lazy {
        MyAdapter(
            this@MyHighlightListActivity,
            R.layout.im
        )
    }


    var pageNo=1

    val pageSize=20

    private val list = ArrayList<HighlightEntity.HighlightItem>()


    /**
     * Deletes the highlight identified by gid. When the server returns a positive code, it shows
     * the server's message, sets the adapter's refresh flag to true and fetches again through
     * reqVideoData. A non-positive code leaves the list untouched.
     */
    private fun reqDeleteVideo(gid:String){
        App.retrofit.create(DollService::class.java).reqDelHighlight(gid)
            .enqueue(object : Tcallback<BaseEntity<JSONObject>>(){
                override fun onCallback(result: BaseEntity<JSONObject>, code: Int) {
                    if(code>0){
                        ToastUtil.show(result.msg)
                        adapter.setRefresh(true)
                        reqVideoData()
                    }
                }
            }.acceptNullData(true))
    }

    /**
     * Requests one page using the adapter's page and pageSize, not this activity's pageNo and
     * pageSize fields. It passes the returned list and the more flag to onLoadSuccess. On a
     * non-positive code the adapter is never notified.
     */
    private fun reqVideoData(){
        App.retrofit.create(DollService::class.java).reqMyHighlight(adapter.page,adapter.pageSize)
            .enqueue(object : Tcallback<BaseEntity<HighlightEntity>>(){
                override fun onCallback(result: BaseEntity<HighlightEntity>, code: Int) {
                    if(code>0){
                        adapter.onLoadSuccess(result.data.list,result.data.more)
                    }
                }
            })
    }

    override fun initData() {

        viewBinding?.apply {
            rvList.layoutManager=GridLayoutManager(this@MyHighlightListActivity,2)
            rvList.adapter=adapter
            // The three dimensions are truncated to whole pixels by toInt and passed to
            // CommonItemDecoration in this order.
            val space1 = resources.getDimension(R.dimen.l4).toInt()
            val space2 = resources.getDimension(R.dimen.le).toInt()
            val space3 = resources.getDimension(R.dimen.ks).toInt()
            rvList.addItemDecoration(CommonItemDecoration(space1,space2,space3))

            // Load-more sets the refresh flag to false before fetching, which is the opposite of
            // the delete path. The call after this block loads the first page.
            adapter.setOnLoadMoreListener {
                adapter.setRefresh(false)
                reqVideoData()
            }
            reqVideoData()
        }
    }

    fun testdata():ArrayList<HighlightEntity.HighlightItem>{
        val lst = ArrayList<HighlightEntity.HighlightItem>();

        lst.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867836.mp4?vframe/png/offset/1","https://media.example/highlight2/dy165867836.mp4"))
        lst.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867817.mp4?vframe/png/offset/1","https://media.example/highlight2/dy165867817.mp4"))
        lst.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867804.mp4?vframe/png/offset/1","https://media.example/highlight2/dy165867804.mp4"))
        lst.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867602.mp4?vframe/png/offset/1","https://media.example/highlight2/dy165867602.mp4"))
        lst.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867609.mp4?vframe/png/offset/1","https://media.example/highlight2/dy165867609.mp4"))
        lst.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867836.mp4?vframe/png/offset/1","https://media.example/highlight2/dy165867836.mp4"))
        lst.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867817.mp4?vframe/png/offset/1","https://media.example/highlight2/dy165867817.mp4"))
        lst.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867804.mp4?vframe/png/offset/1","https://media.example/highlight2/dy165867804.mp4"))
        lst.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867602.mp4?vframe/png/offset/1","https://media.example/highlight2/dy165867602.mp4"))
        lst.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867609.mp4?vframe/png/offset/1","https://media.example/highlight2/dy165867609.mp4"))
        lst.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867836.mp4?vframe/png/offset/1","https://media.example/highlight2/dy165867836.mp4"))
        lst.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867817.mp4?vframe/png/offset/1","https://media.example/highlight2/dy165867817.mp4"))
        lst.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867804.mp4?vframe/png/offset/1","https://media.example/highlight2/dy165867804.mp4"))
        lst.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867602.mp4?vframe/png/offset/1","https://media.example/highlight2/dy165867602.mp4"))
        lst.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867609.mp4?vframe/png/offset/1","https://media.example/highlight2/dy165867609.mp4"))

        lst.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867836.mp4?vframe/png/offset/1","https://media.example/highlight2/dy165867836.mp4"))
        lst.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867817.mp4?vframe/png/offset/1","https://media.example/highlight2/dy165867817.mp4"))
        lst.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867804.mp4?vframe/png/offset/1","https://media.example/highlight2/dy165867804.mp4"))

        return lst;
    }

    inner class MyAdapter(val context: Context, val layout: Int) :
        RecyclerAdapter<HighlightEntity.HighlightItem>(
            context,
            layout
        ) {

        /**
         * When the adapter has no items, both empty-state views are forced visible and filled with
         * a drawable and a prompt text.
         */
        override fun convertEmpty(helper: BaseViewHolder) {
            super.convertEmpty(helper)
            helper.setVisible(R.id.jm, true)
            helper.setVisible(R.id.jn, true)
            helper.setImageResource(R.id.jm, R.drawable.oj)
            helper.setText(R.id.jn, "去抓娃娃生成你的高光时刻吧")

        }

        override fun convert(holder: BaseViewHolder?, item: HighlightEntity.HighlightItem?) {
            holder?.apply {
                val iv = getView<ImageView>(R.id.q5)
                ImageUtil.loadImg(context, iv, (item?.cover))
                // ts is hidden on every bind, so a recycled holder never shows the overlay that a
                // long press revealed on an earlier item.
                setVisible(R.id.ts,false)
                setOnClickListener(R.id.ob){
                    setVisible(R.id.ts,false)
                }
                setOnClickListener(R.id.ox){
                    // A null item or a null gameId sends an empty string to the delete request.
                    val gid = item?.gameId?:""
                    reqDeleteVideo(gid)
                }
                // Returning true consumes the long press, so the click listener on the same view
                // does not also fire for that gesture.
                setOnLongClickListener(R.id.q5){
                    setVisible(R.id.ts,true)
                    true
                }

                setOnClickListener(R.id.q5) {
                    // endTime is in seconds
                    val now = System.currentTimeMillis()/1000
                    // A missing endTime counts as 0 and is therefore always expired. For example,
                    // endTime 500 with now 400 opens the player, while endTime 400 with now 400
                    // shows the expiry toast.
                    if((item?.endTime?:0L)>now){
                        // The player receives the adapter's whole data list, cast to ArrayList,
                        // and this holder's current layoutPosition as the starting index.
                        HighlightVideoActivity.start(context,adapter.data as ArrayList<HighlightEntity.HighlightItem>,layoutPosition)
                    }else{
                        ToastUtil.show("视频已失效")
                    }

                }
            }
        }

    }
}
