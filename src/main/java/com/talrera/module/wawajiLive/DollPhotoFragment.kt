/*
 * Shows the style's icon first, then asks reqDollInfo for the same dollId. When the reply has
 * image2, its comma-separated pictures replace the list. bean must be set through newInstance
 * before the view is created, since onViewCreated reads it at once.
 */
package com.talrera.module.wawajiLive

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.leeyee.cwbl.R
import com.talrera.bean.StyleDollWrap
import com.talrera.bean.dolls.DollsDetailsEntity
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.dolls.dollsdetails.DollsDetailsAdapter
import com.talrera.net.DollService
import com.talrera.voicebroadcast.databinding.DialogDollPhotoBinding

/**
 * The pictures of one doll style, opened from the style list; the close button (h4) closes it.
 */
class DollPhotoFragment : CompatDialogK<DialogDollPhotoBinding>() {

    /**
     * lateinit: reading it before newInstance sets it throws UninitializedPropertyAccessException,
     * and it is not restored when the dialog is recreated.
     */
    private lateinit var bean: StyleDollWrap.Bean
    /**
     * Created once per fragment instance rather than once per view.
     */
    private val adapter = DollsDetailsAdapter(R.layout.i0, ArrayList())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding ?: return
        binding.tvTitle.text = bean.name
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // The icon alone is shown until the detail pictures arrive; a failed request leaves it as
        // the only picture.
        adapter.setNewData(arrayListOf(bean.icon))
        App.retrofit.create(DollService::class.java).reqDollInfo(bean.dollId)
            .enqueue(object : Tcallback<BaseEntity<DollsDetailsEntity>>(this) {
                override fun onCallback(result: BaseEntity<DollsDetailsEntity>, code: Int) {
                    val image2 = result.data?.image2
                    // Example: image2 "p1.jpg,p2.jpg" replaces the icon with two pictures, while a
                    // null or empty value keeps the icon.
                    if (code > 0 && !image2.isNullOrEmpty()) adapter.setNewData(image2.split(","))
                }
            })
    }

    companion object {
        @JvmStatic
        fun newInstance(bean: StyleDollWrap.Bean) = DollPhotoFragment().apply { this.bean = bean }
    }
}
