/*
 * Loads a URL string into each row's image, giving rounded corners only to the row at layout
 * position 1.
 */
package com.talrera.module.common.adapter

import android.content.Context
import com.leeyee.cwbl.R
import com.talrera.module.app.App
import com.talrera.view.CusImageView2

class CommonDetailAdapter(context: Context, layout: Int) : RecyclerAdapter<String>(context, layout) {

    override fun convert(helper: BaseViewHolder, bean: String?) {
        val qmv = helper.getView<CusImageView2>(R.id.q6)
        // The radius is reset to 0 for every other row because recycled views keep their last
        // radius.
        qmv.setRadius(if (helper.layoutPosition == 1) App.mContext.resources.getDimension(R.dimen.l4) else 0f)
        helper.setImageUrl(R.id.q6, bean)
    }

}
