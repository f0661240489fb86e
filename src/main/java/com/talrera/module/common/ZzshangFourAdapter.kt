/*
 * Binds jackpot prize entries into list rows showing the name, the reward level with stock over
 * total in the entry's own colour, the image, and either a sold-out marker or a probability label.
 * Which of the marker and label is visible depends only on whether stock is above zero. Tapping a
 * row opens ZzshangDollDetailsDialog for that doll, using the adapter's context as the host
 * activity.
 */
package com.talrera.module.common

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.widget.TextView
import com.leeyee.cwbl.R
import com.talrera.bean.JackpotPreviewDetailBean
import com.talrera.module.base.BaseActivity
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.module.main.ZzshangDollDetailsDialog
import com.talrera.util.APPUtils

class ZzshangFourAdapter(val context: Context?, val layout: Int) : RecyclerAdapter<JackpotPreviewDetailBean.jpDollInfo>(context, R.layout.io) {
    private var detailBean: JackpotPreviewDetailBean? = null


    override fun convert(helper: BaseViewHolder, bean: JackpotPreviewDetailBean.jpDollInfo) {
        helper.setText(R.id.aas, bean.dollName)
        helper.setText(R.id.afh, bean.loRewName + "赏       " + bean.stock + "/" + bean.totalStock)
        // Color.parseColor throws IllegalArgumentException when fontColor is null or not a colour
        // string such as "#FF0000".
        helper.setTextColor(R.id.afh, Color.parseColor(bean.fontColor))
        helper.setImageUrlQuick(R.id.i9, bean.dollImg)
        helper.setVisible(R.id.i8, bean.stock <= 0)
        helper.setVisible(R.id.a5o, bean.stock > 0)
        // A negative rewardType shows the gift text instead of a probability, for example
        // rewardType -1 shows "赠送" whatever probability holds.
        helper.setText(R.id.a5o, if (bean.rewardType < 0) "赠送" else APPUtils.subZeroAndDot(bean.probability) + "%")
        val tv = helper.getView(R.id.a5o) as TextView
        // getDimension returns pixels, so the size is applied in PX, using the smaller-text dimen
        // for the same negative-rewardType case.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimension(if (bean.rewardType < 0) R.dimen.ut else R.dimen.ks))

        helper.setOnItemClickListener {
            // The context must be a BaseActivity, or the cast throws ClassCastException when the
            // row is tapped.
            ZzshangDollDetailsDialog.newInstance(APPUtils.getTypeString(bean.rewardType),
                    bean.dollId).showAllowingLoss((context as BaseActivity<*, *>).supportFragmentManager, null)
        }
    }

    fun setDetailBean(bean: JackpotPreviewDetailBean) {
        this.detailBean = bean
    }
}
