/*
 * Fetches a doll's details by id and renders its goodsDesc HTML into a text view, with embedded
 * images downloaded after the text is first shown. newInstance stores the id in both the arguments
 * and the field, and initData reads it back and starts request, whose callback passes the
 * description to setContent. setContent builds an ImageGetter that returns an empty URLDrawable at
 * once and fills it when ImageUtil delivers the bitmap.
 */
package com.talrera.module.common

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import com.talrera.bean.dolls.DollsDetailsEntity
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.BaseKtFragment
import com.talrera.net.DollService
import com.talrera.util.image.ImageUtil
import com.talrera.view.InternalMovementMethod
import com.talrera.view.URLDrawable
import com.talrera.voicebroadcast.databinding.FrFanshangExplainBinding

class CommonExplain : BaseKtFragment<FrFanshangExplainBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(dollId: String) = CommonExplain()
            .apply {
                arguments = Bundle().apply {
                    putString("dollId", dollId)
                }
                this.dollId = dollId
            }
    }

    private lateinit var dollId: String

    override fun initData() {
        super.initData()
        // Reading the id from the arguments restores dollId after the fragment is recreated,
        // because the field assignment in newInstance only lives on that one instance.
        arguments?.getString("dollId")?.let { dollId = it }
        request()
    }

    fun request() {
        App.retrofit.create(DollService::class.java).reqDollInfo(dollId).enqueue(object : Tcallback<BaseEntity<DollsDetailsEntity>>() {
            override fun onCallback(t: BaseEntity<DollsDetailsEntity>?, i: Int) {
                // A positive code together with a non-null body counts as success, and any other
                // result leaves the text view untouched.
                if (i > 0 && t != null) {
                    val data = t.data
                    val string = data?.goodsDesc
                    setContent(string)
                }
            }
        })
    }

    fun setContent(string: String?) {
        // A null or empty description is skipped, so the view keeps its previous text.
        if (!TextUtils.isEmpty(string)) {
            // Images in the HTML are loaded asynchronously into placeholder drawables
            val imgGetter = Html.ImageGetter { source ->
                val urlDrawable = URLDrawable()
                ImageUtil.loadOnlyForHtmlSupport(context, source, object : ImageUtil.DownOnlyListener {
                    override fun failed() {
                    }

                    // The placeholder gets its size only when the bitmap arrives, e.g. a 300x200
                    // bitmap gives bounds (0,0,300,200); resetting the text then lays it out again with it.
                    override fun success(bitmap: Bitmap) {
                        val drawable = BitmapDrawable(App.mContext.resources, bitmap)
                        drawable.setBounds(Rect(0, 0, bitmap.width, bitmap.height))
                        urlDrawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        urlDrawable.setDrawable(drawable)
                        // viewBinding may be null by the time a download finishes, for example
                        // after the view is destroyed, and then the refresh is skipped.
                        viewBinding?.tvExplain?.let { it.text = it.text }
                    }
                })
                urlDrawable
            }
            viewBinding?.tvExplain?.text = Html.fromHtml(string, imgGetter, null)
            viewBinding?.tvExplain?.movementMethod = InternalMovementMethod(fragmentActivity)
        }
    }
}
