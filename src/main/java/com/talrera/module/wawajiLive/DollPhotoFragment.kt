package com.talrera.module.wawajiLive

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talrera.bean.StyleDollWrap
import com.talrera.module.base.CompatDialogK
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogDollPhotoBinding

/** The picture of one doll style, under its name; the close view dismisses it. */
class DollPhotoFragment : CompatDialogK<DialogDollPhotoBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bean = requireArguments().getSerializable("bean") as StyleDollWrap.Bean
        viewBinding.run {
            tvTitle.text = bean.name
            close.setOnClickListener { dismissAllowingStateLoss() }
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val image = ImageView(parent.context)
                    image.adjustViewBounds = true
                    image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    return object : RecyclerView.ViewHolder(image) {}
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    ImageUtil.loadImg(this@DollPhotoFragment, holder.itemView as ImageView, bean.icon)
                }

                override fun getItemCount() = 1
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bean: StyleDollWrap.Bean): DollPhotoFragment {
            val fragment = DollPhotoFragment()
            fragment.arguments = Bundle().apply { putSerializable("bean", bean) }
            return fragment
        }
    }
}
