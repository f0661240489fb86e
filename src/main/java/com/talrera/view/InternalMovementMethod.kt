/*
 * Opens links tapped in a TextView in the app's own browser. On a finger lift it finds the
 * character under the touch and looks for a URLSpan there, then hands that URL to WebViewActivity.
 * Other events, and taps off a link, go to LinkMovementMethod.
 */
package com.talrera.view

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

import com.talrera.module.main.WebViewActivity

/**
 * 内置浏览器，拦截点击事件
 *
 */
class InternalMovementMethod(context: Context) : LinkMovementMethod() {

    private val context: Context

    init {
        this.context = context
    }


    override fun onTouchEvent(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent,
    ): Boolean {

        var action: Int = event.action

        if (action == MotionEvent.ACTION_UP) {
            var x: Int = event.x.toInt()
            var y: Int = event.y.toInt()

            // Padding is subtracted and scroll is added so the point is in the layout's
            // coordinates; without this, taps on padded or scrolled text would resolve to the
            // wrong line.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            var layout = widget.layout
            var line = layout.getLineForVertical(y)

            var off = layout.getOffsetForHorizontal(line, x.toFloat())

            // When spans overlap at that offset, only the first is opened.
            var link: Array<URLSpan> = buffer.getSpans(off, off, URLSpan::class.java)
            if (link.isNotEmpty()) {
                var url = link[0].url
                openInInternalBrowser(url)
                // Returning true consumes the lift, so the parent handler does not also open the
                // link.
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    /**
     * 在应用内部，使用WebView打开链接
     */
    private fun openInInternalBrowser(url: String) {
        WebViewActivity.toWebView(context, url)
    }

}
