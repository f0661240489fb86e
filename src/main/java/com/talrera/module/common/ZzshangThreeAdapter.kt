/*
 * Binds the same prize entries as the four-column adapter on BaseQuickAdapter, always showing a
 * probability label rather than gift text. Image taps are handed to the adapter's child-click
 * listener instead of being handled here.
 */
package com.talrera.module.common

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.leeyee.cwbl.R
import com.talrera.bean.JackpotPreviewDetailBean
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil

class ZzshangThreeAdapter(val layout: Int) : BaseQuickAdapter<JackpotPreviewDetailBean.jpDollInfo, BaseViewHolder>(layout) {

    override fun convert(helper: BaseViewHolder, tt: JackpotPreviewDetailBean.jpDollInfo?) {
        // A null item leaves the recycled row with its previous contents.
        val bean = tt ?: return
        helper.setText(R.id.aas, bean.dollName)
        helper.setText(R.id.afh, bean.loRewName + "赏   " + bean.stock + "/" + bean.totalStock)
        helper.setTextColor(R.id.afh, Color.parseColor(bean.fontColor))
        ImageUtil.loadImg(mContext, helper.getView<View>(R.id.i9) as ImageView, bean.dollImg)
        helper.setVisible(R.id.i8, bean.stock <= 0)
        helper.setVisible(R.id.a5o, bean.stock > 0)
        // Registers the image as a child click, so whoever sets OnItemChildClickListener receives
        // image taps.
        helper.addOnClickListener(R.id.i9)
        helper.setText(R.id.a5o, APPUtils.subZeroAndDot(bean.probability) + "%")
    }



}
