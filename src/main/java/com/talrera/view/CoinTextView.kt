/*
 * Draws a rounded pill holding a bold number followed by a suffix label, sized to fit its text.
 * Styling is read once from XML in init and copied into three paints. onSizeChanged builds the
 * gradient shader once a size exists, onMeasure sizes from the current text, and onDraw paints the
 * background and then both strings on one baseline. The setters change state and then request a
 * relayout or a redraw.
 */
package com.talrera.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import com.leeyee.cwbl.R
import com.talrera.voicebroadcast.R.styleable

class CoinTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 渐变方向枚举
    enum class GradientOrientation {
        LEFT_TO_RIGHT,       // 从左到右
        TOP_TO_BOTTOM,       // 从上到下
        LEFT_TOP_TO_RIGHT_BOTTOM, // 从左上到右下
        LEFT_BOTTOM_TO_RIGHT_TOP  // 从左下到右上
    }

    // 默认参数
    private val bgRect = RectF()
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val numberPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private var cornerRadius: Float = 0f
    private var bgColor = 0xFFFF5172.toInt()
    private var numberSize = 40f
    private var textSize = 20f
    private var textColor = 0xFFFFFFFF.toInt()
    private var paddingHorizontal = 20f
    private var paddingVertical = 10f

    private var numberText = ""
    private var suffixText = ""

    // 渐变参数
    private var useGradient = false
    private var gradientStartColor = 0
    private var gradientEndColor = 0
    private var gradientOrientation: GradientOrientation = GradientOrientation.LEFT_TO_RIGHT

    init {
        attrs?.let {
            // Attributes are read by raw index into the styleable array, except the two texts,
            // which use named constants. An absent attribute falls back to the given default.
            val ta = context.obtainStyledAttributes(it, styleable.CoinTextView)
            cornerRadius = ta.getDimension(1, context.resources.getDimension(R.dimen.ki))
            bgColor = ta.getColor(0, 0xFFFF3030.toInt())
            numberSize = ta.getDimension(6, context.resources.getDimension(R.dimen.nz))
            textSize = ta.getDimension(11, context.resources.getDimension(R.dimen.l4))
            textColor = ta.getColor(10, 0xFFFFFFFF.toInt())
            paddingHorizontal = ta.getDimension(7, context.resources.getDimension(R.dimen.l4))
            paddingVertical = ta.getDimension(8, context.resources.getDimension(R.dimen.qp))
            numberText = ta.getString(styleable.CoinTextView_coinNumber) ?: "0"
            suffixText = ta.getString(styleable.CoinTextView_coinSuffix) ?: "币"

            // 渐变参数
            useGradient = ta.getBoolean(12, false)
            gradientStartColor = ta.getColor(4, 0xFFFF6B6B.toInt())
            gradientEndColor = ta.getColor(2, 0xFFFF3030.toInt())

            val orientationValue = ta.getInt(3, 0)
            // Any value outside 1 to 3, including the default 0, maps to LEFT_TO_RIGHT.
            gradientOrientation = when (orientationValue) {
                1 -> GradientOrientation.TOP_TO_BOTTOM
                2 -> GradientOrientation.LEFT_TOP_TO_RIGHT_BOTTOM
                3 -> GradientOrientation.LEFT_BOTTOM_TO_RIGHT_TOP
                else -> GradientOrientation.LEFT_TO_RIGHT
            }

            ta.recycle()
        }

        // Paints are set up even without attrs, so field defaults apply when the view is built in
        // code. No shader is made here because the size is still zero.
        bgPaint.color = bgColor
        bgPaint.style = Paint.Style.FILL

        numberPaint.textSize = numberSize
        numberPaint.color = textColor
        numberPaint.isFakeBoldText = true

        textPaint.textSize = textSize
        textPaint.color = textColor
        textPaint.isFakeBoldText = true
    }

    // 计算渐变坐标
    private fun updateGradient(width: Float, height: Float) {
        // Endpoints span the whole view, e.g. a 200x60 view with LEFT_BOTTOM_TO_RIGHT_TOP runs
        // from (0,60) to (200,0); CLAMP holds the end colours past those points.
        val (x0, y0, x1, y1) = when (gradientOrientation) {
            GradientOrientation.LEFT_TO_RIGHT -> arrayOf(0f, 0f, width, 0f)

            GradientOrientation.TOP_TO_BOTTOM -> arrayOf(0f, 0f, 0f, height)

            GradientOrientation.LEFT_TOP_TO_RIGHT_BOTTOM -> arrayOf(0f, 0f, width, height)

            GradientOrientation.LEFT_BOTTOM_TO_RIGHT_TOP -> arrayOf(0f, height, width, 0f)
        }

        bgPaint.shader = LinearGradient(
            x0, y0, x1, y1,
            gradientStartColor, gradientEndColor,
            Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        bgRect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, bgPaint)

        // 文字
        val fm = numberPaint.fontMetrics
        // Centres the text vertically. Ascent is negative, so with height 60, ascent -37 and
        // descent 10 the baseline is 30 + 13.5 = 43.5. Only the number's metrics are used, so the
        // smaller suffix shares the baseline and sits bottom-aligned with the number.
        val baseLine = height / 2f - (fm.ascent + fm.descent) / 2f
        val startX = paddingHorizontal
        canvas.drawText(numberText, startX, baseLine, numberPaint)
        // The suffix starts exactly where the number's measured width ends, with no gap.
        canvas.drawText(suffixText, startX + numberPaint.measureText(numberText), baseLine, textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size comes from text and padding alone, e.g. a 50px number, a 20px suffix and
        // horizontal padding 20 give 110px.
        val contentWidth = numberPaint.measureText(numberText) + textPaint.measureText(suffixText) + paddingHorizontal * 2
        val finalWidth = contentWidth.toInt()
        // Height uses numberSize rather than font metrics, so 40 + 2*10 gives 60, and toInt drops
        // any fraction.
        val finalHeight = (numberSize + paddingVertical * 2).toInt()
        setMeasuredDimension(finalWidth, finalHeight)
    }

    // 大小改变时重新计算渐变
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Gradient mode only. The shader waits for a non-zero size, and each later resize rebuilds
        // it to span the new bounds.
        if (useGradient && w > 0 && h > 0) {
            updateGradient(w.toFloat(), h.toFloat())
        }
    }

    // 外部设置纯色
    fun setBgColor(color: Int) {
        bgColor = color
        useGradient = false
        // The shader must be cleared, or it would keep painting over the new colour.
        bgPaint.shader = null
        bgPaint.color = color
        invalidate()
    }

    // 外部设置渐变
    fun setGradientBackground(
        startColor: Int,
        endColor: Int,
        orientation: GradientOrientation = GradientOrientation.LEFT_TO_RIGHT
    ) {
        useGradient = true
        gradientStartColor = startColor
        gradientEndColor = endColor
        gradientOrientation = orientation

        // 更新渐变
        if (width > 0 && height > 0) {
            updateGradient(width.toFloat(), height.toFloat())
            invalidate()
        }
    }

    fun setNumber(number: String) {
        numberText = number
        // Width depends on the text, so a layout pass is requested as well as a redraw.
        requestLayout()
        invalidate()
    }

    fun setSuffix(suffix: String) {
        suffixText = suffix
        requestLayout()
        invalidate()
    }

}
