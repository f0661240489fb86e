/*
 * Shows a doll's chip-collection progress and lets the user merge chips into the doll. onCreate
 * reads the doll id and registers for EventBus events; onViewCreated builds the grid adapter and
 * click handler, then calls requestData and logs a display event. requestData fills the header and
 * progress, pads the chip list with placeholder items up to the required count, and sizes the grid
 * columns. The button then either confirms and calls mergeDollChip, opening ComposeSuccessDialog
 * on success, or dismisses, jumping to a room link when hosted by AwardActivity. The map field
 * carries analytics parameters across all of these steps.
 */
package com.talrera.module.chipCompose

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.leeyee.cwbl.R
import com.talrera.bean.account.Account
import com.talrera.bean.chip.DollChipListInfo
import com.talrera.bean.live.NextDollChangeIq
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.module.base.BaseActivity
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.MessageDialog
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.module.dolls.AwardActivity
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogComposeDollBinding
import de.greenrobot.event.EventBus
import org.json.JSONObject
import kotlin.math.ceil

class ComposeDollDialog : CompatDialogK<DialogComposeDollBinding>() {

    /**
     * Set both in newInstance and from the arguments Bundle in onCreate, so it is still filled
     * when the system recreates the fragment without calling newInstance.
     */
    private lateinit var dollId: String

    /**
     * Holds the last successful response; until it arrives, button taps return early and do
     * nothing.
     */
    private var dollChipListInfo: DollChipListInfo? = null
    /**
     * Analytics parameters shared by the display event and every click path; keys persist between
     * events, so each click path writes target_url itself before logging.
     */
    private var map = mutableMapOf<String, Any>()

    companion object {
        @JvmStatic
        fun newInstance(dollId: String): ComposeDollDialog {
            val args = Bundle()
            args.putString("dollId", dollId)
            return ComposeDollDialog().also {
                it.arguments = args
                it.dollId = dollId
            }
        }
    }


    /**
     * Reached only from onViewCreated, after the adapter and GridLayoutManager exist, because the
     * callback casts both and fails otherwise; responses with code <= 0 or a null body leave the
     * view unchanged.
     */
    private fun requestData() {
        (activity as BaseActivity<*, *>).api.reqDollChipList(dollId)
            .enqueue(object : com.talrera.compose.net.Tcallback<BaseEntity<DollChipListInfo>>() {
                override fun onCallback(t: BaseEntity<DollChipListInfo>?, code: Int) {
                    if (code > 0 && t != null) {
                        val binding = viewBinding
                        dollChipListInfo = t.data
                        ImageUtil.loadInto(context, t.data.image, binding.civImg)
                        binding.tvDollName.text = t.data.name
                        // Clamps num to at least 1 so the division and span count below never see
                        // zero; this mutates the response object, so dollChipListInfo also keeps
                        // the clamped value.
                        if (t.data.num <= 0) {
                            t.data.num = 1
                        }
                        binding.ctvProgress.setRightText("${t.data.totalNum}/${t.data.num}")
                        // Truncated percentage, for example totalNum 3 and num 8 gives 3 / 8 * 100
                        // = 37.5, shown as 37.
                        binding.progressbar.progress =
                            (t.data.totalNum.toFloat() / t.data.num * 100).toInt()
                        if (t.data.totalNum >= t.data.num) {
                            binding.tvButton.text = "去合成"
                        } else {
                            binding.tvButton.text = "碎片不足，去抓碎片"
                        }
                        // With totalNum 3 and num 8 the list holds the 3 real chips followed by 5
                        // placeholders, so the grid always shows num slots when short.
                        val list = mutableListOf<DollChipListInfo.DollChipItemInfo>()
                        if (t.data.totalNum >= t.data.num) {
                            // Once enough chips exist, exactly the first num entries of dolls are
                            // shown; this needs dolls to hold at least num items.
                            list.addAll(t.data.dolls!!.subList(0, t.data.num))
                        } else {
                            //如果totalNum == 0  需要显示num个灰色碎片
                            val nullCount = if (t.data.totalNum == 0) {
                                t.data.num
                            } else {
                                t.data.num - t.data.totalNum
                            }
                            if (t.data.totalNum > 0) {
                                list.addAll(t.data.dolls!!)
                            }
                            repeat(nullCount) {
                                val itemResponse = DollChipListInfo.DollChipItemInfo()
                                // The image value "0" is the marker convert checks to draw a
                                // greyed placeholder slot.
                                itemResponse.image = "0"
                                list.add(itemResponse)
                            }
                        }
                        val gridLayoutManager = (binding.rvList.layoutManager as GridLayoutManager)
                        // Up to 5 chips fit in one row; above that the columns are halved and
                        // rounded up, for example num 7 gives ceil(3.5) = 4 columns over two rows.
                        gridLayoutManager.spanCount =
                            if (t.data.num <= 5) t.data.num else ceil(t.data.num.toFloat() / 2).toInt()
                        (binding.rvList.adapter as RecyclerAdapter<DollChipListInfo.DollChipItemInfo>).onLoadSuccess(
                            list, false
                        )
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("dollId")?.let { dollId = it }
        // Paired with the unregister in onDestroy, so events reach this dialog only while the
        // fragment exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun onEventMainThread(nextUserIq: NextDollChangeIq) {
        if (TextUtils.equals(nextUserIq.to, Account.curUid().toString() + "@mk")) {
            dismissAllowingStateLoss()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding
        binding.tvTip.text = getString(R.string.d9, getString(R.string.app_name))
        binding.rvList.layoutManager = GridLayoutManager(context, 5)
        binding.rvList.adapter =
            object : RecyclerAdapter<DollChipListInfo.DollChipItemInfo>(context, R.layout.hx) {
                override fun convert(holder: BaseViewHolder, t: DollChipListInfo.DollChipItemInfo) {
                    val pos = holder.layoutPosition
                    // Labels are numbered from 1 by adapter position, so the first slot reads as
                    // chip 1.
                    holder.setText(R.id.aa3, "碎片${1 + pos}")
                    if (TextUtils.equals(t.image, "0")) {
                        holder.setImageResource(R.id.oj, R.drawable.wo)
                        holder.setTextColor(R.id.aa3, -0x4E4E4F)
                    } else {
                        // A real chip without an image gets a fallback drawable instead of an
                        // empty image load.
                        if (t.image.isNullOrEmpty()) {
                            holder.setImageResource(R.id.oj, R.drawable.wn)
                        } else {
                            holder.setImageQuick(R.id.oj, t.image)
                        }
                        holder.setTextColor(R.id.aa3, -0xCACACB)
                    }
                }
            }

        binding.tvButton.setOnClickListener {
            val chipListInfo = dollChipListInfo ?: return@setOnClickListener
            map["advertise_name"] = "碎片合成娃娃"
            map["advertise_type"] = "其他"
            map["advertise_id"] = ""
            //合成
            if (chipListInfo.totalNum >= chipListInfo.num) {
                // Merge path: the confirm button calls mergeDollChip, and acceptNullData(true)
                // lets the callback run even when the response carries no data object.
                MessageDialog.newCleanIns().setMsg("确定要消耗${chipListInfo.num}个娃娃碎片合成${chipListInfo.name}")
                    .setButton("再想想", "确定").setOnClickListener {
                        (activity as BaseActivity<*, *>).api.mergeDollChip(chipListInfo.dollId)
                            .enqueue(object :
                                com.talrera.compose.net.Tcallback<BaseEntity<JSONObject>>() {
                                override fun onCallback(t: BaseEntity<JSONObject>?, code: Int) {
                                    if (code > 0) {
                                        // On success this dialog is dismissed and the success
                                        // dialog is shown through the activity's fragment manager,
                                        // not childFragmentManager, since this dialog is being
                                        // torn down; the posted event code depends on whether the
                                        // host is AwardActivity.
                                        dismissAllowingStateLoss()
                                        if (activity is AwardActivity) {
                                            EventBus.getDefault()
                                                .post(MsgEvent.obtain(1014))
                                        } else {
                                            EventBus.getDefault()
                                                .post(MsgEvent.obtain(1018))
                                        }
                                        val dialog = ComposeSuccessDialog.newInstance(
                                            chipListInfo.name, chipListInfo.image
                                        )
                                        dialog.showAllowingLoss(
                                            (activity as BaseActivity<*, *>).supportFragmentManager, null
                                        )
                                        map["target_url"] = ComposeSuccessDialog::class.java.simpleName
                                        APPUtils.eventPoint("PlanPopupClick",map)
                                    }
                                }
                            }.acceptNullData(true))
                    }
                    .setOnCancelListener {
                        // Cancelling the confirmation logs the click with an empty target.
                        map["target_url"] = ""
                        APPUtils.eventPoint("PlanPopupClick",map)
                    }
                    .showAllowingLoss(childFragmentManager, null)
            } else {
                // Not enough chips: only AwardActivity jumps to the room list for this doll; any
                // other host just closes the dialog.
                if (activity is AwardActivity) {
                    APPUtils.jumpUrl(context, "app://listOrRoom&dollId=${chipListInfo.dollId}")
                    map["target_url"] = "app://listOrRoom&dollId=${chipListInfo.dollId}"
                } else {
                    map["target_url"] = ""
                }
                dismissAllowingStateLoss()
                APPUtils.eventPoint("PlanPopupClick",map)
            }
        }
        requestData()
        // sf_msg_title is added only for the display event and removed right after, so later click
        // events do not carry it.
        map["sf_msg_title"] = "碎片合成娃娃"
        map["advertise_type"]="其他"
        APPUtils.eventPoint("PlanPopupDisplay",map)
        map.remove("sf_msg_title")
    }
}
