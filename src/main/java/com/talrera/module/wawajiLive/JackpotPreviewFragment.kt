/*
 * Shows a preview of a room's prize pools: a header with the selected pool's icon, name and
 * remaining draws, a grid of the pool's dolls, and a footer row of recommended rooms. initData
 * first builds the adapters and the header and footer views, then starts three network requests
 * whose callbacks fill those views. requestShangData loads the pool list and selects the entry
 * whose id equals lotteryId, and the left and right arrows move currenPosition through lotteryList
 * and reload that pool's dolls. tvAward calls openLottery, which is gated by lotteryNum and
 * canClick, and a MsgEvent reloads the pools and the doll grid.
 */
package com.talrera.module.wawajiLive

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.leeyee.cwbl.R
import com.talrera.bean.JackpotPreviewDetailBean
import com.talrera.bean.WaWaListInfo
import com.talrera.bean.ZzShangRecommendBean
import com.talrera.bean.ZzShangRecommendBean.RecommendInfo
import com.talrera.bean.live.GameResultIq
import com.talrera.bean.live.GameResultIq.ExtraDoll
import com.talrera.bean.live.ShangChiGroupBean
import com.talrera.bean.other.EnterRoomInfo.RoomInfo
import com.talrera.bean.wwjlive.GameStartSendIq
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.kt.setRichTextContent
import com.talrera.compose.kt.showToast
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.BaseKtFragment
import com.talrera.module.common.ZzshangFourAdapter
import com.talrera.module.common.ZzshangThreeAdapter
import com.talrera.module.common.adapter.Gdm
import com.talrera.module.common.adapter.LinearDivider
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.module.common.adapter.StagDivider
import com.talrera.module.main.WebViewActivity
import com.talrera.module.main.ZzshangDollDetailsDialog
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.view.dialog.handledialog.FanSuccessFailDialog
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener
import com.talrera.voicebroadcast.databinding.FrJackpotPreviewBinding
import com.talrera.voicebroadcast.databinding.HeaderShangchiTopBinding
import de.greenrobot.event.EventBus

/**
 * Also acts as the item-child click listener of mAdp2, so taps on a doll's child views in the main
 * grid land in onItemChildClick.
 */
class JackpotPreviewFragment : BaseKtFragment<FrJackpotPreviewBinding>(),
    BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Called only from the requestRecommendData callback, so footView has already been inflated by
     * initHeadAndFoot. Each call creates a new adapter for the footer's horizontal list and loads
     * the given recommendations into it.
     */
    private fun handleFootView(list: List<RecommendInfo>) {
        val rc = footView.findViewById<RecyclerView>(R.id.a2s)!!
        mAdpRecommend = object : RecyclerAdapter<RecommendInfo>(context, R.layout.iq) {
            override fun convert(helper: com.talrera.module.common.adapter.BaseViewHolder, item: RecommendInfo) {
                helper.setText(R.id.aas, item.lotteryName)
                helper.setImageUrlQuick(R.id.i9, item.picture)
                // Tapping a recommendation opens that live room, passing the item's lotteryId on
                // as the room's dollId.
                helper.setOnItemClickListener {
                    WaWaLiveRoomActivity.start(activity, WaWaListInfo().apply {
                        roomId = item.roomId
                        dollId = item.lotteryId
                    })
                }
            }
        }
        rc.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rc.adapter = mAdpRecommend
        val space1 = requireActivity().resources.getDimensionPixelSize(R.dimen.uh)
        val space2 = requireActivity().resources.getDimensionPixelSize(R.dimen.ks)
        val horizontalSpaceItemDecoration =
            LinearDivider(space1, space2)
        rc.addItemDecoration(horizontalSpaceItemDecoration)
        // The adapter's data is cleared before loading, so the footer shows only the rooms from
        // this response.
        mAdpRecommend.data.clear()
        mAdpRecommend.onLoadSuccess(list, false)
    }

    /**
     * mAdp2 is the main four-column grid that holds dolls with rewardType >= 0. mAdp1 is the
     * three-column grid inside a header and holds dolls with rewardType < 0.
     */
    lateinit var mAdp2: BaseQuickAdapter<JackpotPreviewDetailBean.jpDollInfo, BaseViewHolder>
    lateinit var mAdp1: ZzshangFourAdapter
    lateinit var mAdpRecommend: RecyclerAdapter<RecommendInfo>
    lateinit var footView: View
    /**
     * These are filled from the RoomInfo argument in onCreate. A non-empty machineId makes
     * requestShangData use the V2 group endpoint, and roomId is required for recommendations.
     */
    private var machineId: String? = null
    private var rename: String? = null
    private var roomId: String? = null
    /**
     * mAdp2 must be created before initHeadAndFoot runs, because that method adds its header and
     * footer to mAdp2. The topBinding header is added first, so it sits above the grid header.
     */
    private fun initAdapter() {
        viewBinding?.run {
            mAdp2 = ZzshangThreeAdapter(R.layout.ip)
            // Four columns in a vertical staggered layout.
            val layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
            recyclerView2.layoutManager = layoutManager
            recyclerView2.adapter = mAdp2
            topBinding = HeaderShangchiTopBinding.inflate(
                LayoutInflater.from(context),
                recyclerView2,
                false
            )
            mAdp2.addHeaderView(topBinding!!.root)
            mAdp2.onItemChildClickListener = this@JackpotPreviewFragment
            val spanSize = requireActivity().resources.getDimensionPixelSize(R.dimen.uh)
            val space0 = requireActivity().resources.getDimensionPixelSize(R.dimen.tr)
            val space = requireActivity().resources.getDimensionPixelSize(R.dimen.kt)
            val space2 = StagDivider(
                spanSize,
                space,
                space,
                space
            )
            recyclerView2.addItemDecoration(space2)
            initHeadAndFoot()
            // With no draws left, a toast explains how to earn one. canClick is set to false
            // before the request and reset in openLottery's callback, which blocks repeated
            // requests while one is in flight.
            tvAward.setOnClickListener {
                if (lotteryNum <= 0) {
                    showToast(1, "没有抽赏次数，本房间抓中一个娃娃即可抽赏一次")
                    return@setOnClickListener
                }
                if (!canClick) {
                    return@setOnClickListener
                }
                canClick = false
                openLottery()
            }
            // tvText is always hidden. The pool detail text and the guaranteed-win tip are shown
            // only when the RoomInfo argument provides them.
            topBinding?.run {
                hide(tvText)
                info?.let {
                    it.complianceInfo?.run {
                        // Links in the rich-text pool detail open in WebViewActivity.
                        if (!TextUtils.isEmpty(prizePoolDetail)) {
                            show(tvContent)
                            setRichTextContent(tvContent, it.complianceInfo.prizePoolDetail
                            ) { url ->
                                WebViewActivity.toWebView(context, url)
                            }
                        }
                    }
                    // The tip template comes from the account's switch data. For example, when
                    // totalTradingValue is 5, "{x}" in the template becomes "5".
                    if (it.totalTradingValue > 0) {
                        show(tvBaojiaTip)
                        tvBaojiaTip.text = App.myAccount.data.switchData.guaranteedWinTipText.toString()
                            .replace("{x}", it.totalTradingValue.toString())
                    }
                }
            }
        }

    }

    private var topBinding: HeaderShangchiTopBinding? = null
    private var info: RoomInfo? = null

    /**
     * Inflates the header that holds mAdp1's three-column grid, then inflates the footer that
     * handleFootView fills later. Both are attached to mAdp2, so they scroll with the main grid.
     */
    private fun initHeadAndFoot() {
        val view = layoutInflater.inflate(R.layout.jo, null)
        val rc = view.findViewById<RecyclerView>(R.id.a07)!!
        mAdp1 = ZzshangFourAdapter(context, R.layout.io)
        rc.layoutManager = GridLayoutManager(context, 3)
        rc.adapter = mAdp1
        val spanSize = requireActivity().resources.getDimensionPixelSize(R.dimen.uh)
        val space = requireActivity().resources.getDimensionPixelSize(R.dimen.uh)
        val space2 = Gdm(spanSize, 0, space, 0, space * 2)
        rc.addItemDecoration(space2)
        mAdp2.addHeaderView(view)
        footView = layoutInflater.inflate(R.layout.jn, null)
        mAdp2.addFooterView(footView)
    }

    /**
     * Draws from the currently selected pool (currenInfo). On success it builds a GameResultIq
     * with hit.ret set to true, the returned extra doll and its advanced flag, and an empty
     * GuaranteeCatch. It then shows the result dialog with the listener passed to newInstance.
     */
    private fun openLottery() {
        val service = App.retrofit.create(DollService::class.java)
        service.openLottery(currenInfo?.lotteryId)
            .enqueue(object : Tcallback<BaseEntity<ExtraDoll>>() {
                override fun onCallback(result: BaseEntity<ExtraDoll>, i: Int) {
                    // If the fragment is no longer added, the callback stops here without touching
                    // any views or dialogs.
                    if (!isAdded) return
                    if (i > 0) {
                        val bws = GameResultIq()
                        val hit = GameResultIq.Hit()
                        bws.hit = hit
                        bws.guaranteeCatch = GameStartSendIq.GuaranteeCatch()
                        hit.ret = true
                        val data = result.data
                        bws.extraDoll = data
                        hit.advanced = data.advanced
                        FanSuccessFailDialog.newInstance(bws, listener)
                            .showAllowingLoss(childFragmentManager, "fanshang")
                        canClick = true
                    } else {
                        // This code sets the remaining draws to zero and refreshes the
                        // description. In every failure case canClick is reset so the button can
                        // be tapped again.
                        if (result.code == 1423) {
                            lotteryNum = 0
                            viewBinding?.run {
                                tvDesc.text = "抓中娃娃之后可获得1次抽赏机会，抽赏剩余次数：${lotteryNum}次"
                            }
                        }
                        canClick = true
                    }
                }
            })
    }

    /**
     * Both grids are emptied before the request, so the previous pool's dolls are not shown while
     * the new pool loads. If the response has an empty list, the grids stay empty.
     */
    private fun requestDetailData(lotteryId: String) {
        jpList1.clear()
        jpList2.clear()
        mAdp1.data.clear()
        mAdp2.data.clear()
        mAdp1.notifyDataSetChanged()
        mAdp2.notifyDataSetChanged()
        val service = App.retrofit.create(DollService::class.java)
        service.reqShangChi(lotteryId)
            .enqueue(object : Tcallback<BaseEntity<JackpotPreviewDetailBean>>() {
                override fun onCallback(entity: BaseEntity<JackpotPreviewDetailBean>?, i: Int) {
                    if (i > 0 && entity != null) {
                        detailBean = entity.data!!
                        mAdp1.setDetailBean(detailBean)
                        // The list is split by reward type. For example, rewardTypes [-1, 0, 2]
                        // put one doll in the header grid (mAdp1) and two in the main grid
                        // (mAdp2).
                        val list = detailBean.list as? List<JackpotPreviewDetailBean.jpDollInfo> ?: return
                        if (!list.isNullOrEmpty()) {
                            val topList = list.filter {
                                it.rewardType < 0
                            }
                            mAdp1.onLoadSuccess(topList)
                            val recType = list.filter {
                                it.rewardType >= 0
                            }
                            mAdp2.setNewData(recType)
                        }
                    }
                }
            })
    }


    /**
     * Without a roomId, no request is made and the footer stays empty.
     */
    private fun requestRecommendData() {
        if (roomId.isNullOrEmpty()) {
            return
        }
        val service = App.retrofit.create(DollService::class.java)
        service.reqJpRecommendData(roomId.toString())
            .enqueue(object : Tcallback<BaseEntity<ZzShangRecommendBean>?>() {
                override fun onCallback(
                    t: BaseEntity<ZzShangRecommendBean>?,
                    code: Int
                ) {
                    if (code > 0) {
                        handleFootView(t?.data?.list!!)
                    }
                }
            })
    }

    /**
     * currenInfo is the pool at currenPosition in lotteryList. showJpTop sets it, and openLottery
     * and updateLotteryNum read it.
     */
    var currenInfo: JackpotPreviewDetailBean? = null

    var currenPosition = 0
    /**
     * currenPosition is reset to 0 before each load. Without a machineId, the single pool for
     * lotteryId is wrapped in a ShangChiGroupBean with one entry, so showData handles both
     * endpoints the same way.
     */
    private fun requestShangData() {
        currenPosition = 0
        if (machineId.isNullOrEmpty()) {
            val service = App.retrofit.create(DollService::class.java)
            service.reqShangChi(lotteryId)
                .enqueue(object : Tcallback<BaseEntity<JackpotPreviewDetailBean>>() {
                    override fun onCallback(
                        result: BaseEntity<JackpotPreviewDetailBean>,
                        i: Int
                    ) {
                        if (i > 0) {
                            if (result.data != null) {
                                var bean = ShangChiGroupBean()
                                bean.lotteryPoolVos =
                                    mutableListOf<JackpotPreviewDetailBean>().also {
                                        it.add(result.data!!)
                                    }
                                showData(bean)
                            }
                        }
                    }
                })
        } else {
            val service = App.retrofit.create(DollService::class.java)
            service.reqShangChiV2(machineId, rename)
                .enqueue(object : Tcallback<BaseEntity<ShangChiGroupBean>>() {
                    override fun onCallback(
                        result: BaseEntity<ShangChiGroupBean>,
                        i: Int
                    ) {
                        if (i > 0) {
                            if (result.data != null) {
                                showData(result.data!!)
                            }
                        }
                    }
                })
        }
    }

    /**
     * TextUtils.equals accepts null ids. If no pool matches lotteryId, showJpTop is not called
     * here and currenPosition stays 0. Each arrow tap steps currenPosition by one, updates the
     * header and reloads the doll grids for the pool at the new position.
     */
    private fun showData(shangList: ShangChiGroupBean) {
        viewBinding?.run {
            this@JackpotPreviewFragment.lotteryList = shangList.lotteryPoolVos
            for (i in lotteryList.indices) {
                if (TextUtils.equals(lotteryId, lotteryList[i].lotteryId)){
                    currenPosition = i
                    showJpTop()
                }
            }
            viewLeft.setOnClickListener {
                currenPosition--
                showJpTop()
                requestDetailData(lotteryList[currenPosition].lotteryId)
            }
            viewRight.setOnClickListener {
                currenPosition++
                showJpTop()
                requestDetailData(lotteryList[currenPosition].lotteryId)
            }
        }
    }

    /**
     * 尚池展示的公共部分
     * 左右切换、图片、角标商名字、全部商品x/y
     */
    private fun showJpTop() {
        viewBinding?.run {
            currenInfo = lotteryList[currenPosition]
            // At the first pool the left arrow is hidden and disabled. At the last pool the right
            // arrow is hidden. For example, with 3 pools and position 2, only the left arrow
            // shows.
            if (currenPosition <= 0) {
                inHide(viewLeft, ivLeft)
                viewLeft.isEnabled = false
            } else {
                show(viewLeft, ivLeft)
                viewLeft.isEnabled = true
            }

            if (currenPosition >= lotteryList.size - 1) {
                inHide(viewRight, ivRight)
            } else {
                show(viewRight, ivRight)
                viewRight.isEnabled = true
            }
            ImageUtil.loadImg(
                this@JackpotPreviewFragment,
                cvWawaIcon,
                currenInfo?.lotteryIcon
            )
            tvShangName.text = currenInfo?.lotteryName
            // The remaining draw count comes from the selected pool, so switching pools also
            // changes what tvAward allows.
            lotteryNum = currenInfo?.lotteryNum!!
            updateLotteryNum()
        }
    }

    /**
     * initAdapter must run before the requests, because their callbacks use the lateinit mAdp1,
     * mAdp2 and footView.
     */
    override fun initData() {
        super.initData()
        initAdapter()
        requestShangData()
        requestDetailData(lotteryId)
        requestRecommendData()
    }


    /**
     * Both lists are only cleared, in requestDetailData.
     */
    var jpList1 = mutableListOf<JackpotPreviewDetailBean.jpDollInfo>()
    var jpList2 = mutableListOf<JackpotPreviewDetailBean.jpDollInfo>()

    /**
     * Registering with EventBus here is paired with unregistering in onDestroy, so events are
     * delivered only while the fragment exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments?.getSerializable("info") as? RoomInfo)?.let {
            info = it
            lotteryId = it.dollId
            roomId = it.roomId
            rename = it.rename
            machineId = it.machineId
        }
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Stays empty until onCreate copies the room's dollId from the arguments. The arrows do not
     * change it.
     */
    var lotteryId = ""

    var lotteryList: List<JackpotPreviewDetailBean> = mutableListOf()

    /**
     * EventBus delivers onEventMainThread handlers on the main thread. This event reloads the pool
     * list and the detail grid for lotteryId.
     */
    fun onEventMainThread(event: MsgEvent) {
        if (event.what == 2040) {
            requestShangData()
            requestDetailData(lotteryId)
        }
    }

    /**
     * Only taps on R.id.i9 are handled. They open a details dialog with the type string derived
     * from the doll's rewardType and its dollId.
     */
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (view.id) {
            R.id.i9 -> {
                val item =
                    adapter.data[position] as JackpotPreviewDetailBean.jpDollInfo
                val type = APPUtils.getTypeString(item.rewardType)
                val dollId = item.dollId
                ZzshangDollDetailsDialog.newInstance(type, dollId)
                    .showAllowingLoss(childFragmentManager, null)
            }
        }
    }

    /**
     * lotteryNum is the selected pool's remaining draws. canClick blocks repeated openLottery
     * calls. listener is assigned only in newInstance and is passed to the result dialog.
     */
    private var lotteryNum = 0
    lateinit var detailBean: JackpotPreviewDetailBean
    private var canClick = true
    private lateinit var listener: ITwoBtnClick2Listener

    companion object {
        @JvmStatic
        fun newInstance(
            info: RoomInfo,
            listener: ITwoBtnClick2Listener
        ): JackpotPreviewFragment {
            // RoomInfo goes into the arguments Bundle as a Serializable, so onCreate can read it
            // back under the same "info" key.
            val args = Bundle()
            args.putSerializable("info", info)
            val fragment = JackpotPreviewFragment()
            fragment.arguments = args
            // onCreate sets the room's fields from info in args, also after recreation. lotteryId
            // starts as the room's dollId and picks the pool shown first.
            fragment.listener = listener
            return fragment
        }
    }

    /**
     * Both texts read the selected pool. For example, leftNum 12 and poolNum 40 show "（12/40）",
     * and tvDesc shows the current lotteryNum.
     */
    private fun updateLotteryNum() {
        viewBinding?.run {
            tvShangDesc.text = "全部商品（${currenInfo?.leftNum}/${currenInfo?.poolNum}）"
            tvDesc.text = "抓中娃娃之后可获得1次抽赏机会，抽赏剩余次数：${lotteryNum}次"
        }
    }
}
