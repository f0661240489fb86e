/*
 * Wraps TXCloudVideoView so that layout preview tools can render it, by skipping the parent's
 * attach logic whenever the view runs in edit mode.
 */
package com.talrera.view

import android.content.Context
import android.util.AttributeSet

import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * Preview-safe wrapper for TXCloudVideoView.
 *
 * Skips TXCloudVideoView.onAttachedToWindow() in edit mode (layout preview).
 */
class PreviewSafeTXCloudVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TXCloudVideoView(context, attrs) {

    override fun onAttachedToWindow() {
        if (isInEditMode) return

        super.onAttachedToWindow()
    }
}
