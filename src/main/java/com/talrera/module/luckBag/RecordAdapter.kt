/*
 * Binds lucky-bag record rows for RecordFragment's list, each with a round avatar, a level icon, a
 * name and a doll name, and fills the empty-state view with a fixed image and message.
 */
package com.talrera.module.luckBag

import android.content.Context
import android.widget.ImageView

import com.leeyee.cwbl.R
import com.talrera.bean.LuckyBagRecordEntity
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.util.image.ImageUtil

class RecordAdapter(private val fragment: RecordFragment, context: Context?) : RecyclerAdapter<LuckyBagRecordEntity.RecordItem>(context, R.layout.ic) {

    override fun convert(helper: BaseViewHolder, item: LuckyBagRecordEntity.RecordItem) {
        ImageUtil.loadRoundImg(fragment.context, helper.getView<ImageView>(R.id.nu), item.avatar)
        ImageUtil.loadInto(fragment.context, item.levelIcon, helper.getView<ImageView>(R.id.q4))
        helper.setText(R.id.adm, item.name)
        helper.setText(R.id.aca, item.dollName)
    }

    /**
     * Runs the base empty setup first, then sets the R.id.jm image and R.id.jn text and forces
     * both visible, so these values replace whatever the base class set.
     */
    override fun convertEmpty(helper: BaseViewHolder) {
        super.convertEmpty(helper)
        helper.setImageResource(R.id.jm,R.drawable.og)
        helper.setText(R.id.jn, "啊哦，空空如也~")
        helper.setVisible(R.id.jn, true)
        helper.setVisible(R.id.jm, true)
    }
}
