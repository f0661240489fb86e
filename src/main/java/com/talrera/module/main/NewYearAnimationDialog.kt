/*
 * Plays a bundled GIF, writes a per-user, per-day flag to MMKV, and closes itself after the
 * animation has run twice. The Glide listener sums the frame delays it reads from the decoder and
 * schedules a NEW_YEAR message on mHandler for twice that time. The handler closes the dialog, and
 * onDestroyView drops any pending message. A load failure or a reflection error closes the dialog
 * at once.
 */
package com.talrera.module.main

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.leeyee.cwbl.R
import com.talrera.bean.account.Account
import com.talrera.module.base.CompatDialogK
import com.talrera.util.TransitionTime
import com.talrera.voicebroadcast.databinding.DialogHappyNewYearBinding
import com.tencent.mmkv.MMKV

class NewYearAnimationDialog : CompatDialogK<DialogHappyNewYearBinding>() {

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog, so the
     * close runs on that thread.
     */
    private var mHandler: MyHandler = MyHandler()

    private inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                NEW_YEAR -> {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    companion object {

        const val NEW_YEAR = 1
        @JvmStatic
        fun newInstance(): NewYearAnimationDialog {
            val args = Bundle()
            val fragment = NewYearAnimationDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val today = TransitionTime.formartTime(System.currentTimeMillis())
        // The key joins newyear, the user id and the formatted date, so it differs per user and
        // per day; it is set to false each time the dialog is shown.
        MMKV.defaultMMKV()?.encode("newyear" + Account.curUid() + today, false)

        val vb = getViewBinding()

        Glide.with(this).asGif().load(R.drawable.wx)
                .listener(object : RequestListener<GifDrawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean {
                        dismissAllowingStateLoss()
                        // Returning false lets Glide go on with its default failure handling of
                        // the target.
                        return false
                    }

                    override fun onResourceReady(resource: GifDrawable, model: Any,
                                                 target: Target<GifDrawable>?, dataSource: DataSource,
                                                 isFirstResource: Boolean): Boolean {
                        try {
                            // The decoder is reached by reflection along the private chain state,
                            // then frameLoader, then gifDecoder; any lookup failure lands in the
                            // catch.
                            val stateField = GifDrawable::class.java.getDeclaredField("state")
                            stateField.isAccessible = true

                            val frameLoaderFiled = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable\$GifState")
                                    .getDeclaredField("frameLoader")
                            frameLoaderFiled.isAccessible = true

                            val gifDecoderField = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader")
                                    .getDeclaredField("gifDecoder")
                            gifDecoderField.isAccessible = true

                            val gifDecoder = gifDecoderField.get(frameLoaderFiled.get(stateField.get(resource)))

                            val gifDecoderMethod = GifDecoder::class.java.getDeclaredMethod("getDelay", Int::class.javaPrimitiveType)
                            gifDecoderMethod.isAccessible = true

                            // Two loops match the doubled delay scheduled below.
                            resource.setLoopCount(2)

                            var duration = 0
                            val count = resource.frameCount

                            // Example: 20 frames of 50 ms each give a duration of 1000 ms, so the
                            // close is scheduled after 2000 ms, as the second loop ends.
                            for (i in 0 until count) {
                                val delay = gifDecoderMethod.invoke(gifDecoder, i) as Int

                                duration += delay
                            }
                            mHandler.sendEmptyMessageDelayed(NEW_YEAR, duration * 2L)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            // Without a duration the dialog closes immediately rather than staying
                            // open.
                            mHandler.sendEmptyMessage(NEW_YEAR)
                        }

                        // False lets Glide still put the GIF into ivNewYear.
                        return false

                    }

                })
                .into(vb.ivNewYear)
    }

    override fun onDestroyView() {
        // Removing the pending message keeps the handler from closing a dialog whose view is gone.
        mHandler.removeMessages(NEW_YEAR)
        super.onDestroyView()
    }

}
