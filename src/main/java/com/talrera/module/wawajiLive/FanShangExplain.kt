/*
 * Shows a description for one dollId as HTML in a TextView, with inline images that load after the
 * text. newInstance puts the id in both the arguments and the field. initData reads it back from
 * the arguments and then calls request. The network callback passes lotteryDesc to setContent,
 * which builds the Html text and swaps images into placeholders as each bitmap arrives.
 */
package com.talrera.module.wawajiLive

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import com.talrera.bean.JackpotPreviewDetailBean
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.BaseKtFragment
import com.talrera.net.DollService
import com.talrera.util.image.ImageUtil
import com.talrera.view.InternalMovementMethod
import com.talrera.view.URLDrawable
import com.talrera.voicebroadcast.databinding.FrFanshangExplainBinding

class FanShangExplain : BaseKtFragment<FrFanshangExplainBinding>() {

    /**
     * Must be set before request() runs; if the arguments lack the key and newInstance was not
     * used, reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var dollId: String

    companion object {
        @JvmStatic
        fun newInstance(dollId: String): FanShangExplain {
            return FanShangExplain().apply {
                arguments = Bundle().apply { putString("dollId", dollId) }
                this.dollId = dollId
            }
        }
    }

    override fun initData() {
        super.initData()
        // Reading from arguments keeps the id when the fragment is recreated through its no-arg
        // constructor, which skips newInstance.
        arguments?.getString("dollId")?.let { dollId = it }
        request()
    }

    fun setContent(content: String?) {
        // Null or empty content returns before the view is touched, so any earlier text stays.
        if(TextUtils.isEmpty(content)) return;
        // Html.fromHtml calls this once per img tag and needs a Drawable at once, so an empty
        // URLDrawable is returned now and filled in later.
        val imageGetter = Html.ImageGetter { source ->
            val urlDrawable = URLDrawable()
            ImageUtil.loadOnlyForHtmlSupport(
                context, source, object : ImageUtil.DownOnlyListener {
                    override fun success(bitmap: Bitmap) {
                        val drawable = BitmapDrawable(App.mContext.resources, bitmap)
                        drawable.bounds =
                            Rect(0, 0, bitmap.width, bitmap.height)
                        // The placeholder takes the bitmap's size, so a 300x200 bitmap gives
                        // bounds (0,0,300,200) and the span reserves that space on the next
                        // layout.
                        urlDrawable.setBounds(
                            0,
                            0,
                            drawable.intrinsicWidth,
                            drawable.intrinsicHeight
                        )
                        urlDrawable.drawable = drawable
                        // The text is set again so the view lays out with the image. If the view
                        // is gone, viewBinding is null and nothing happens.
                        viewBinding?.tvExplain?.let { it.text = it.text }
                    }

                    // On failure the placeholder stays empty and no relayout is triggered.
                    override fun failed() {}
                })
            urlDrawable
        }
        viewBinding?.tvExplain?.text = Html.fromHtml(content, imageGetter, null)
        viewBinding?.tvExplain?.movementMethod = InternalMovementMethod(
            fragmentActivity
        )
    }

    fun request() {
        val dollService = App.retrofit.create(DollService::class.java)
        dollService.reqShangChi(dollId)
            .enqueue(object : Tcallback<BaseEntity<JackpotPreviewDetailBean>>() {
                override fun onCallback(
                    bean: BaseEntity<JackpotPreviewDetailBean>?,
                    which: Int
                ) {
                    // Only a positive which with a non-null bean updates the view; null data or a
                    // null lotteryDesc ends at the empty check in setContent.
                    if (which > 0 && bean != null) {
                        setContent(bean.data?.lotteryDesc)
                    }
                }

            })
    }
}
