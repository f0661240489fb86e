/*
 * Shows a doll's pieces in a four-column grid dialog, with the doll's image, name and piece counts
 * above it. onViewCreated reads dollId, sets up the grid and its adapter, and adds a one-shot
 * layout listener, in that order. It then calls requestData, which loads the list through the host
 * activity's api. The callback casts the adapter it fills, so the adapter must be set before the
 * request starts. Once the first non-empty layout has run, the listener caps the list height when
 * there are more than 16 pieces.
 */
package com.talrera.module.chipCompose

import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import com.leeyee.cwbl.R
import com.talrera.bean.chip.DollChipListInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.base.BaseActivity
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.Gdm
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.util.FormatUtils
import com.talrera.util.TransitionTime
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogDollsChipListBinding

class DollsChipListDialog : CompatDialogK<DialogDollsChipListBinding>() {

    /**
     * Set by newInstance and, after recreation, from the arguments. requestData reads it, so it
     * must hold a value before that call or the lateinit access throws.
     */
    private lateinit var dollId: String

    companion object {
        fun newInstance(dollId: String): DollsChipListDialog {
            val args = Bundle()
            val fragment = DollsChipListDialog()
            args.putString("dollId", dollId)
            fragment.arguments = args
            // dollId is also kept in the arguments Bundle so it survives recreation.
            fragment.dollId = dollId
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated fragment has lost the field set by newInstance, so the value is read back
        // from the Bundle here.
        arguments?.getString("dollId")?.let { dollId = it }
        val spacing0 = requireContext().resources.getDimensionPixelSize(R.dimen.md)
        val spacing1 = requireContext().resources.getDimensionPixelSize(R.dimen.ut)
        val spacing2 = requireContext().resources.getDimensionPixelSize(R.dimen.kg)
        val spacing3 = requireContext().resources.getDimensionPixelSize(R.dimen.no)
        viewBinding.rvList.layoutManager = GridLayoutManager(context, 4)
        viewBinding.rvList.addItemDecoration(Gdm(spacing0, 0, spacing1, spacing2, spacing3))

        viewBinding.rvList.adapter = object : RecyclerAdapter<DollChipListInfo.DollChipItemInfo>(context, R.layout.i4) {
            override fun convert(helper: BaseViewHolder, item: DollChipListInfo.DollChipItemInfo) {
                // A null or empty image URL falls back to the bundled drawable instead of loading
                // from the network.
                if (item.image.isNullOrEmpty()) {
                    helper.setImageResource(R.id.q5, R.drawable.wn)
                } else {
                    helper.setImageQuick(R.id.q5, item.image)
                }
                helper.setText(R.id.a_g, TransitionTime.convert(item.catchTime, "yyyy-MM-dd HH:mm:ss"))
                helper.setText(R.id.acx, FormatUtils.countdownDayForPiece(item.leftTime))
            }
        }

        viewBinding.rvList.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val adapter = viewBinding.rvList.adapter as RecyclerAdapter<*>
                // The listener stays attached while the list is empty, so it first runs its
                // measuring after the data has arrived and a layout with items has happened.
                if (adapter.itemCount == 0) return
                // 只执行一次就行
                viewBinding.rvList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                var h = 0
                if (adapter.itemCount > 16) { //超过16个时限制列表高度
                    // Positions 0 to 3 are the four cells of the first grid row, so h is the sum
                    // of four cell heights, not of rows.
                    for (i in 0 until 4) {
                        val holder = viewBinding.rvList.findViewHolderForLayoutPosition(i) as BaseViewHolder
                        h += holder.getView<View>(R.id.gj).height
                    }
                    // h / 4 is integer division before the float math. For four 200 px cells and
                    // spacing2 of 10 px: 800 + 200 * 5 / 6 + 40 = 1006.67, which truncates to 1006
                    // px.
                    val fl = (h + h / 4 * 5f / 6 + spacing2 * 4).toInt()
                    viewBinding.rvList.layoutParams.height = fl
                    viewBinding.rvList.requestLayout()
                }
            }
        })
        requestData()
    }

    private fun requestData() {
        val api = (activity as BaseActivity<*, *>).api
        api.reqDollChipList(dollId).enqueue(object : Tcallback<BaseEntity<DollChipListInfo>>() {
            override fun onCallback(entity: BaseEntity<DollChipListInfo>?, code: Int) {
                // A failed code, a missing body, or a fragment that is detached or has lost its
                // view ends the callback, so the bindings are not touched after dismissal.
                if (code <= 0 || entity == null || !isAdded || view == null) return
                viewBinding.apply {
                    (viewBinding.rvList.adapter as RecyclerAdapter<DollChipListInfo.DollChipItemInfo>).onLoadSuccess(entity.data.dolls, false)
                    ImageUtil.loadInto(context, entity.data.image, civImg)
                    tvDollName.text = entity.data.name
                    // The string resource is formatted with totalNum first and num second, then
                    // parsed as HTML, so it can carry markup.
                    tvChipCount.text =
                        Html.fromHtml(requireContext().resources.getString(R.string.d7, entity.data.totalNum.toString(), entity.data.num.toString()))
                }
            }
        })
    }
}
