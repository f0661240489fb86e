package com.talrera.compose.kt

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import com.talrera.compose.`R$string`
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.util.ToastUtil
import com.talrera.module.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * Toast: type 1 is the app's short toast, any other type a long system toast.
 */
fun showToast(type: Int, msg: String) {
    if (type == 1) {
        ToastUtil.show(msg)
    } else {
        Toast.makeText(App.mContext, msg, Toast.LENGTH_LONG).show()
    }
}

/**
 * Shows HTML text; tapping one of its links calls onUrl with the link's address instead of
 * opening it.
 */
fun TextView.setRichTextContent(text: String?, onUrl: (String) -> Unit) {
    val spanned = HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
    val builder = SpannableStringBuilder(spanned)
    for (span in builder.getSpans(0, builder.length, URLSpan::class.java)) {
        val start = builder.getSpanStart(span)
        val end = builder.getSpanEnd(span)
        val url = span.url
        builder.removeSpan(span)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onUrl(url)
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = builder
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = 0
}

@JvmName("setRichTextContentOf")
fun setRichTextContent(tv: TextView, text: String?, onUrl: (String) -> Unit) = tv.setRichTextContent(text, onUrl)

/**
 * Runs call off the main thread and returns its body. A failed call comes back as a BaseEntity
 * with a code <= 0 and the reason in msg (toasted when showToast).
 */
suspend fun responseV2(call: Call<*>, showToast: Boolean): Any = withContext(Dispatchers.IO) {
    val failure = BaseEntity<Any?>()
    try {
        val response = call.execute()
        val body = response.body()
        if (response.isSuccessful && body != null) return@withContext body
        failure.code = if (response.isSuccessful) -6 else if (response.code() >= 500) -5 else -4
        failure.msg = App.mContext.getString(
            if (response.isSuccessful) `R$string`.http_response_null_body
            else if (response.code() >= 500) `R$string`.http_server_error else `R$string`.http_request_error
        )
    } catch (e: java.io.IOException) {
        failure.code = -1
        failure.msg = App.mContext.getString(`R$string`.http_network_error)
    }
    if (showToast) ToastUtil.show(failure.msg)
    failure
}
