/*
 * Shows a popup for one doll from a lucky bag, with its name, score, an icon and a list of extra
 * images. newInstance hands over the doll and icon, and onViewCreated reads them into the binding
 * and the image adapter. If either the binding or the doll is null, nothing is filled.
 */
package com.talrera.module.luckBag

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.leeyee.cwbl.R
import com.talrera.bean.LuckyBagInfoEntity
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.adapter.CommonDetailAdapter
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogBlessingBagDetailsBinding

class LuckBagDetailsDialog : CompatDialogK<DialogBlessingBagDetailsBinding>() {
    private var bag: LuckyBagInfoEntity.LuckyBagDollList? = null
    private var icon = ""

    /**
     * Null when the dialog has no context at first access; every adapter call below then does
     * nothing because of the safe calls.
     */
    private val adapter by lazy { context?.let { CommonDetailAdapter(it, R.layout.i1) } }

    companion object {

        /**
         * Stores the doll and icon straight into fields, so the argument bundle stays empty.
         */
        fun newInstance(bag: LuckyBagInfoEntity.LuckyBagDollList, icon: String): LuckBagDetailsDialog {
            val args = Bundle()
            val fragment = LuckBagDetailsDialog()
            fragment.bag = bag
            fragment.icon = icon
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ga)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCanceledOnTouchOutside(true)
        viewBinding?.let {
            bag?.let { bag ->
                it.tvName.text = bag.dollName
                it.tvScore.text = "可兑积分：" + bag.score
                // The icon shown is the one passed to newInstance, not an image field of the doll.
                ImageUtil.loadInto(context, icon, it.ivIcon)
                it.rvList.adapter = adapter
                if (!TextUtils.isEmpty(bag.image2)) {
                    val imageList = ArrayList<String>()
                    if (bag.image2.contains(",")) {
                        // Only trailing empty pieces are dropped, so "a,b," gives [a, b], while an
                        // empty piece in the middle stays in the list.
                        val split = bag.image2.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                        imageList.addAll(split)
                        adapter?.setNewData(imageList)
                    } else {
                        imageList.add(bag.image2)
                        adapter?.setNewData(imageList)
                    }
                }
            }
        }
    }
}
