/*
 * Shows the details of one prize-pool item. Its name, points, reward type and images come straight
 * from the item, and a list of detail images is fetched from the server by the item's doll id.
 * onViewCreated sets up the empty image list, fills the fields, then starts the request, whose
 * callback replaces the list contents.
 */
package com.talrera.module.guaka

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.leeyee.cwbl.R
import com.talrera.bean.DollsManualPoolEntity.DollsManualPoolItem
import com.talrera.bean.dolls.DollsDetailsEntity
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.dolls.dollsdetails.DollsDetailsAdapter
import com.talrera.net.DollService
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogShangDollDetailesBinding

import java.util.ArrayList

import kotlin.jvm.JvmStatic

class GuakaShangDollDetailsDialog : CompatDialogK<DialogShangDollDetailesBinding>() {
    private var item: DollsManualPoolItem? = null
    private var adapter: DollsDetailsAdapter? = null

    /**
     * Only a positive status counts as success. image2 is a comma-separated string, so
     * "a.jpg,b.jpg" becomes two rows. An empty value only logs a message and leaves the list
     * empty.
     */
    private fun requestData() {
        val retrofit = App.retrofit
        retrofit.create(DollService::class.java).reqDollInfo(item?.dollId)
            .enqueue(object : Tcallback<BaseEntity<DollsDetailsEntity>>() {
                override fun onCallback(result: BaseEntity<DollsDetailsEntity>, status: Int) {
                    if (status > 0) {
                        if (!TextUtils.isEmpty(result.data!!.image2)) {
                            val images: List<String> =
                                result.data!!.image2.split(",")
                            adapter?.setNewData(images)
                        } else {
                            LogUtil.dx("没有配置详情图")
                        }
                    }
                }
            })
    }

    /**
     * Returns without doing anything if the binding is already gone. Points follow a fixed label,
     * so point 300 shows the label followed by 300.
     */
    private fun updateUI(item: DollsManualPoolItem) {
        with(viewBinding ?: return) {
            tvName.text = item.dollName
            tvScore.text = "可兑积分:${item.point}"
            ImageUtil.loadImg(context, ivImage, item.dollImg)
            ImageUtil.loadImg(context, ivShangIcon, item.rewIcon)
            ctShangType.setLeftText(item.rewName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ft)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding ?: return) {
            // The adapter starts with an empty list and must be assigned before requestData runs,
            // since the callback writes into it through the nullable field.
            adapter = DollsDetailsAdapter(
                R.layout.i0, ArrayList()
            )
            rvImage.layoutManager = LinearLayoutManager(context)
            rvImage.adapter = adapter

            item?.let { updateUI(it) }

            requestData()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(item: DollsManualPoolItem) =
            GuakaShangDollDetailsDialog().apply { this.item = item }
    }
}
