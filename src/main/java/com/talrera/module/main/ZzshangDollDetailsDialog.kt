/*
 * The level label comes from the type given to newInstance and is set as soon as the view exists;
 * everything else arrives from reqDollInfo. image2 is a comma-separated list: its first entry
 * becomes the main picture and the whole list fills the DollsDetailsAdapter.
 */
package com.talrera.module.main

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.leeyee.cwbl.R
import com.talrera.bean.dolls.DollsDetailsEntity
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.dolls.dollsdetails.DollsDetailsAdapter
import com.talrera.net.DollService
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogShangDollDetailesBinding

/**
 * A jackpot prize: its level name ("A赏"…), name, points and detail pictures (show/room/dollInfo).
 */
class ZzshangDollDetailsDialog : CompatDialogK<DialogShangDollDetailesBinding>() {
    /**
     * Set only through newInstance as plain properties rather than arguments, so a recreated
     * dialog does not get them back.
     */
    private var type: String? = null
    private var dollId: String? = null
    private var adapter: DollsDetailsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ft)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding the method returns before the request is sent.
        with(viewBinding ?: return) {
            adapter = DollsDetailsAdapter(R.layout.i0, ArrayList())
            rvImage.layoutManager = LinearLayoutManager(context)
            rvImage.adapter = adapter
            ctShangType.setLeftText(type)
        }
        App.retrofit.create(DollService::class.java).reqDollInfo(dollId)
            .enqueue(object : Tcallback<BaseEntity<DollsDetailsEntity>>() {
                override fun onCallback(result: BaseEntity<DollsDetailsEntity>, status: Int) {
                    // The binding is read again inside the callback because the view may be gone
                    // by the time the reply arrives.
                    val binding = viewBinding ?: return
                    val data = result.data
                    // A failure code or missing data leaves the name and score untouched.
                    if (status <= 0 || data == null) return
                    binding.tvName.text = data.name
                    binding.tvScore.text = "可兑积分:${data.score}"
                    if (!TextUtils.isEmpty(data.image2)) {
                        // Example: "a.jpg,b.jpg" shows a.jpg as the main image and lists both
                        // pictures below it.
                        val images = data.image2.split(",")
                        ImageUtil.loadImg(context, binding.ivImage, images[0])
                        adapter?.setNewData(images)
                    }
                }
            })
    }

    companion object {
        @JvmStatic
        fun newInstance(type: String?, dollId: String?) =
            ZzshangDollDetailsDialog().apply {
                this.type = type
                this.dollId = dollId
            }
    }
}
