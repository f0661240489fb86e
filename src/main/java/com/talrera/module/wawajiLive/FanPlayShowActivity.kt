/*
 * An activity that shows an HTML description passed as the "data" extra, with remote images loaded
 * inline. start builds the intent and puts in the text. initData caps the text view's height,
 * makes it scroll and parses the HTML with an image getter that fills in images asynchronously.
 */
package com.talrera.module.wawajiLive

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.method.ScrollingMovementMethod
import com.talrera.module.app.App
import com.talrera.util.image.ImageUtil
import com.talrera.view.URLDrawable
import com.talrera.voicebroadcast.databinding.AcFanPlayShowBinding
import com.shenzhen.ukaka.module.base.BaseKtActivity

class FanPlayShowActivity:BaseKtActivity<AcFanPlayShowBinding>() {
    override fun initData() {
        super.initData()
        val binding = viewBinding?:return
        val describe = intent.getStringExtra("data")
        // For example, a screen height of 2000 caps the view at 1582 pixels.
        binding.tvContent.maxHeight = (0.791F *App.screen_height).toInt()
        // A missing extra leaves the view empty.
        describe?.let {
            // Each image gets an empty placeholder at once. After the async load, its bounds and
            // drawable are set and the text is set again to lay it out anew. A failed load leaves
            // the placeholder as it is.
            val imageGetter = Html.ImageGetter { source ->
                val urlDrawable = URLDrawable()
                ImageUtil.loadOnlyForHtmlSupport(
                    context, source, object : ImageUtil.DownOnlyListener {
                        override fun success(bitmap: Bitmap) {
                            val drawable: Drawable = BitmapDrawable(App.mContext.resources, bitmap)
                            drawable.bounds = Rect(0, 0, bitmap.getWidth(), bitmap.getHeight())
                            // Gives the placeholder the image's intrinsic size, so the span
                            // reserves that much room.
                            urlDrawable.setBounds(
                                0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight
                            )
                            urlDrawable.setDrawable(drawable)
                            // Setting the same text again makes the view measure the resized
                            // image.
                            binding.tvContent.text = binding.tvContent.text
                        }

                        override fun failed() {}
                    }
                )

                urlDrawable
            }
            // Needed because the capped height can hide long content.
            binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
            binding.tvContent.text = Html.fromHtml(describe, imageGetter, null)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, describe: String) {
            val intent = Intent(context,FanPlayShowActivity::class.java)
            intent.putExtra("data",describe)
            context.startActivity(intent)
        }
    }

}
