/*
 * Fills one preview page for a single prize entry: a type label and colour from APPUtils, the name
 * prefixed by that label, a points and probability line, the picture, and a sold-out marker.
 * Tapping anywhere on the page closes the parent dialog. info arrives only through newInstance.
 */
package com.talrera.module.wawajiLive

import android.view.View
import com.talrera.bean.JackpotPreviewDetailBean
import com.talrera.module.base.BaseKtFragment
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.FrFsPreviewBinding

class FanShangPreViewFragment : BaseKtFragment<FrFsPreviewBinding>() {
    private lateinit var info: JackpotPreviewDetailBean.jpDollInfo

    companion object {
        fun newInstance(info: JackpotPreviewDetailBean.jpDollInfo): FanShangPreViewFragment {
            val fragment = FanShangPreViewFragment()
            fragment.info = info
            return fragment
        }
    }

    override fun initData() {
        super.initData()
        viewBinding?.apply {
            tvShang.apply {
                text = APPUtils.getTypeString(info.rewardType).toString()
                setTextColor(APPUtils.getTypeColor(info.rewardType))
            }
            // Reuses the label just set, so label L and name Bear give "L  Bear".
            tvDollName.text = (tvShang.text.toString() + "" + "  " + info.dollName)
            // For rewardType -2 a fixed text replaces the numbers; otherwise point 100 and
            // probability 2.5 give "100积分   概率：2.5%".
            tvContent.text =
                if (info.rewardType == -2) "抓到最后一件赏品时附赠，不售卖"
                else (info.point.toString() + "" + "积分   " + "概率：" + info.probability + "" + "%")


            ImageUtil.loadImg(this@FanShangPreViewFragment, civImg, info.picture)

            // Stock of zero or below shows the marker.
            ivLack.visibility = if (info.stock <= 0) View.VISIBLE else View.GONE

            clRoot.setOnClickListener {
                (parentFragment as FanShangPreViewDialog).dismissAllowingStateLoss()

            }
        }
    }
}
