/*
 * Builds an on-screen game controller that reports either four direction-button presses or a
 * continuous joystick position, plus a catch button, to one OnControlListener. The constructor
 * reads one boolean attribute to pick one of two layouts. It then binds the child views and
 * attaches the touch listeners, and finally applies the control mode and the handedness. Joystick
 * touches go through handleJoystickTouch into updateJoystickPosition, which moves the ball,
 * rotates the indicator and emits normalized coordinates. A finger release or resetJoystick
 * animates the ball back to the center and emits a release.
 */
package com.talrera.module.joystick

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.leeyee.cwbl.R
import com.talrera.voicebroadcast.R.styleable
import kotlin.jvm.JvmOverloads

/**
 * 游戏控制视图
 */
class GameControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // ==================== 枚举定义 ====================
    enum class ControlMode {
        /**
         * ControlMode decides which container is visible: BUTTON shows flButtons and hides
         * flJoystick, and JOYSTICK does the reverse.
         */
        JOYSTICK,  // 摇杆模式
        BUTTON     // 按键模式
    }

    enum class Direction {
        LEFT,
        UP,
        RIGHT,
        DOWN
    }

    /**
     * PositionMode picks the parent edge that the joystick and buttons anchor to; the catch button
     * always goes to the opposite edge.
     */
    enum class PositionMode {
        LEFT,  // 左手模式
        RIGHT  // 右手模式
    }

    // ==================== 回调接口 ====================
    interface OnControlListener {
        // 按键方向控制
        fun onDirectionPress(direction: Direction)
        /**
         * Fired on up or cancel of any direction button, without saying which direction was
         * released.
         */
        fun onDirectionRelease()

        // 摇杆控制
        fun onJoystickMove(normX: Float, normY: Float)
        /**
         * Fired on finger release and by resetJoystick; the normalized coordinates are zeroed
         * before it runs.
         */
        fun onJoystickRelease()

        // 抓取控制
        fun onCatchPress()
    }

    // ==================== 其他参数 ====================

    // 控制模式标志，默认为按键模式
    private var controlMode = ControlMode.BUTTON

    // 位置模式标志，默认为左手模式
    private var positionMode = PositionMode.LEFT

    // 回调监听器
    var onControlListener: OnControlListener? = null

    // 摇杆参数（单位：dp）
    private val ygMaxRadiusDp = 54f    // 最大拖拽半径
    /**
     * Both values are turned into pixels with the display density each time they are used, so with
     * density 2 the radius is 108px and the threshold is 20px.
     */
    private val ygThresholdDp = 10f    // 静止判定阈值

    // ==================== 内部变量 ====================

    // 是否为完整布局
    private var isFull = false

    // 摇杆状态
    private var ygReturnAnimator: ValueAnimator? = null

    // ==================== View 引用 ====================

    // 按键模式引用
    private var ivLeft: ImageView? = null
    private var ivUp: ImageView? = null
    private var ivRight: ImageView? = null
    private var ivBottom: ImageView? = null
    private lateinit var ivGo: ImageView

    // 摇杆模式引用
    private var ivYg: ImageView? = null
    private var ivYgIndictor: ImageView? = null
    private var ivYgQiu: ImageView? = null
    /**
     * Touch target for the joystick; the center used for all offsets comes from this view's size,
     * not from the ball's.
     */
    private var vYgTouch: View? = null

    // 容器引用
    private lateinit var flJoystick: ConstraintLayout
    private lateinit var flButtons: ConstraintLayout

    /**
     * Last normalized joystick position; each value lies in -1..1 because the offset is clamped to
     * the max radius. Both are reset to 0 on release.
     */
    private var ygNormX = 0F
    private var ygNormY = 0F

    /**
     * The steps run in this order because updateControlMode and updatePosition use the lateinit
     * containers and ivGo, which exist only after inflation and bindViews.
     */
    init {
        // 读取自定义属性
        attrs?.let { attr ->
            val typedArray = context.obtainStyledAttributes(attr, styleable.GameControlView)
            // When attrs is null, as when the view is built in code, isFull stays false and the
            // smaller layout is used.
            isFull = typedArray.getBoolean(0, false)
            typedArray.recycle()
        }

        // 选择布局
        val layoutRes = if (isFull) R.layout.oi else R.layout.oh

        // 初始化视图
        LayoutInflater.from(context).inflate(layoutRes, this, true)

        bindViews()

        // 初始化摇杆
        initJoystick()

        // Applies the default BUTTON mode, so the joystick container starts hidden.
        updateControlMode()

        // 设置位置和间距
        updatePosition()
    }

    /**
     * 绑定视图
     */
    private fun bindViews() {
        // 按键模式
        ivLeft = findViewById(R.id.qp)
        ivUp = findViewById(R.id.sr)
        ivRight = findViewById(R.id.rx)
        ivBottom = findViewById(R.id.ob)
        ivGo = findViewById<ImageView>(R.id.py)!!

        // 摇杆模式
        ivYg = findViewById(R.id.t4)
        ivYgIndictor = findViewById(R.id.t6)
        ivYgQiu = findViewById(R.id.t7)
        vYgTouch = findViewById(R.id.akh)

        // 容器
        flJoystick = findViewById<ConstraintLayout>(R.id.gn)!!
        flButtons = findViewById<ConstraintLayout>(R.id.ga)!!

        setupButtonListeners()
    }

    /**
     * Turns raw touches on vYgTouch into joystick moves; event coordinates are relative to v, so
     * the center is half its width and height.
     */
    private fun handleJoystickTouch(v: View, event: MotionEvent) {
        // Without the ball and indicator views, every touch is ignored.
        if (ivYgIndictor == null || ivYgQiu == null) return

        val maxRadiusPx = ygMaxRadiusDp * resources.displayMetrics.density
        val centerX = v.width / 2f
        val centerY = v.height / 2f

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops parent containers from intercepting the rest of the drag; interception is
                // allowed again on up or cancel.
                parent?.requestDisallowInterceptTouchEvent(true)
                // A new touch cancels any return animation still running. Cancelling also triggers
                // its end listener, which zeroes the ball, so this must happen before
                // updateJoystickPosition sets the new offset.
                ygReturnAnimator?.cancel()
                ygReturnAnimator = null
                updateJoystickPosition(event.x, event.y, centerX, centerY, maxRadiusPx)
            }
            MotionEvent.ACTION_MOVE -> {
                updateJoystickPosition(event.x, event.y, centerX, centerY, maxRadiusPx)
            }
            // Cancel is handled like up, so the ball always returns and the listener always gets a
            // release, even when the gesture is taken away.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                ivYgIndictor?.visibility = View.INVISIBLE

                // The return starts from wherever the ball was left; for example, startX 80
                // becomes 40 halfway through the 150 ms and 0 at the end.
                val startX = ivYgQiu?.translationX ?: 0f
                val startY = ivYgQiu?.translationY ?: 0f

                val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
                valueAnimator.duration = 150
                valueAnimator.addUpdateListener {
                    val frac = it.animatedValue as Float
                    ivYgQiu?.translationX = startX * (1 - frac)
                    ivYgQiu?.translationY = startY * (1 - frac)
                }
                // Pins the translation to exactly 0 at the end, so the ball ends at the center
                // even if the last frame stops short.
                valueAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        ivYgQiu?.translationX = 0f
                        ivYgQiu?.translationY = 0f
                    }
                })
                valueAnimator.start()
                // Kept so that the next touch or resetJoystick can cancel it.
                ygReturnAnimator = valueAnimator
                ygNormX = 0f
                ygNormY = 0f
                onControlListener?.onJoystickRelease()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupButtonListeners() {
        // One listener is shared by the four direction buttons; the view id picks the direction.
        val buttonTouchListener = OnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // An id outside this list gives null, and then the press is neither shown nor
                    // reported.
                    val direction = when (v.id) {
                        R.id.qp -> Direction.LEFT
                        R.id.sr -> Direction.UP
                        R.id.rx -> Direction.RIGHT
                        R.id.ob -> Direction.DOWN
                        else -> null
                    }
                    direction?.let {
                        v.isPressed = true
                        onControlListener?.onDirectionPress(it)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.isPressed = false
                    onControlListener?.onDirectionRelease()
                }
            }
            // Returning true consumes every event, so the view keeps receiving the rest of the
            // gesture.
            true
        }

        ivLeft?.setOnTouchListener(buttonTouchListener)
        ivUp?.setOnTouchListener(buttonTouchListener)
        ivRight?.setOnTouchListener(buttonTouchListener)
        ivBottom?.setOnTouchListener(buttonTouchListener)

        // 抓取按键监听（按下时触发抓取，其余事件取消按下状态）
        ivGo.setOnTouchListener { v, event ->
            when (event.action) {
                // Catch fires once, on down only; move and up just clear the pressed look.
                MotionEvent.ACTION_DOWN -> {
                    v.isPressed = true
                    onControlListener?.onCatchPress()
                }
                else -> {
                    v.isPressed = false
                }
            }
            true
        }
    }

    /**
     * 更新控制模式
     */
    private fun updateControlMode() {
        // GONE rather than INVISIBLE, so the hidden container takes no space in the layout.
        when (controlMode) {
            ControlMode.BUTTON -> {
                flButtons.visibility = View.VISIBLE
                flJoystick.visibility = View.GONE
            }
            ControlMode.JOYSTICK -> {
                flButtons.visibility = View.GONE
                flJoystick.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 更新摇杆位置显示
     */
    private fun updateJoystickPosition(
        touchX: Float,
        touchY: Float,
        centerX: Float,
        centerY: Float,
        maxRadius: Float
    ) {
        val dx = touchX - centerX
        val dy = touchY - centerY
        var distance = Math.sqrt((dx * dx + dy * dy).toDouble()).toFloat()

        var moveX = dx
        var moveY = dy

        // Past the max radius, the offset is scaled onto the circle and keeps its direction; with
        // maxRadius 108, dx 150 and dy -80 give distance 170, so the ball moves to about (95.3,
        // -50.8).
        if (distance > maxRadius) {
            moveX = dx / distance * maxRadius
            moveY = dy / distance * maxRadius
            distance = maxRadius
        }

        ivYgQiu?.translationX = moveX
        ivYgQiu?.translationY = moveY

        // 记录归一化坐标
        ygNormX = moveX / maxRadius
        // Dividing by maxRadius keeps values in -1..1; the example above gives about (0.88,
        // -0.47). Screen y grows downward, so up is negative.
        ygNormY = moveY / maxRadius

        // Under the threshold the ball still moves and the listener still gets the small values;
        // only the indicator is hidden.
        val thresholdPx = ygThresholdDp * resources.displayMetrics.density
        if (distance < thresholdPx) {
            ivYgIndictor?.visibility = View.INVISIBLE
        } else {
            ivYgIndictor?.visibility = View.VISIBLE
            // atan2 with x first and negated y measures the angle clockwise from straight up:
            // straight up gives 0°, right gives 90° and down gives 180°.
            val angle = Math.toDegrees(Math.atan2(moveX.toDouble(), -moveY.toDouble())).toFloat()
            ivYgIndictor?.rotation = angle
        }

        // Called on every down and move event, including those below the threshold.
        onControlListener?.onJoystickMove(ygNormX, ygNormY)
    }

    /**
     * 更新位置和间距
     */
    private fun updatePosition() {
        // 获取各个 View 的 LayoutParams
        val joystickLayoutParams = flJoystick.layoutParams as LayoutParams
        val buttonsLayoutParams = flButtons.layoutParams as LayoutParams
        val goLayoutParams = ivGo.layoutParams as LayoutParams

        // Each branch sets one edge constraint, sets UNSET on the other and zeroes the opposite
        // margin, so switching sides leaves no stale constraint or margin.
        when (positionMode) {
            PositionMode.LEFT -> {
                joystickLayoutParams.startToStart = LayoutParams.PARENT_ID
                joystickLayoutParams.endToEnd = LayoutParams.UNSET
                // The full and the smaller layout take their margins from different dimensions.
                joystickLayoutParams.marginStart = resources.getDimensionPixelSize(if (isFull) R.dimen.no else R.dimen.sy)
                joystickLayoutParams.marginEnd = 0

                buttonsLayoutParams.startToStart = LayoutParams.PARENT_ID
                buttonsLayoutParams.endToEnd = LayoutParams.UNSET
                buttonsLayoutParams.marginStart = resources.getDimensionPixelSize(if (isFull) R.dimen.ps else R.dimen.qe)
                buttonsLayoutParams.marginEnd = 0

                goLayoutParams.startToStart = LayoutParams.UNSET
                goLayoutParams.endToEnd = LayoutParams.PARENT_ID
                goLayoutParams.marginStart = 0
                // In the full layout the catch button margin also depends on controlMode.
                if (isFull) {
                    goLayoutParams.marginEnd = resources.getDimensionPixelSize(
                        if (controlMode == ControlMode.BUTTON) R.dimen.qq else R.dimen.t1
                    )
                } else {
                    goLayoutParams.marginEnd = resources.getDimensionPixelSize(R.dimen.q4)
                }
            }
            PositionMode.RIGHT -> {
                joystickLayoutParams.startToStart = LayoutParams.UNSET
                joystickLayoutParams.endToEnd = LayoutParams.PARENT_ID
                joystickLayoutParams.marginStart = 0
                joystickLayoutParams.marginEnd = resources.getDimensionPixelSize(if (isFull) R.dimen.no else R.dimen.sy)

                buttonsLayoutParams.startToStart = LayoutParams.UNSET
                buttonsLayoutParams.endToEnd = LayoutParams.PARENT_ID
                buttonsLayoutParams.marginStart = 0
                buttonsLayoutParams.marginEnd = resources.getDimensionPixelSize(if (isFull) R.dimen.ps else R.dimen.qe)

                goLayoutParams.startToStart = LayoutParams.PARENT_ID
                goLayoutParams.endToEnd = LayoutParams.UNSET
                goLayoutParams.marginStart = resources.getDimensionPixelSize(
                    when {
                        isFull && controlMode == ControlMode.BUTTON -> R.dimen.qq
                        isFull -> R.dimen.t1
                        else -> R.dimen.q4
                    }
                )
                goLayoutParams.marginEnd = 0
            }
        }

        // 重新设置 LayoutParams
        flJoystick.layoutParams = joystickLayoutParams
        // Assigning the params back makes the views lay out again with the new constraints.
        flButtons.layoutParams = buttonsLayoutParams
        ivGo.layoutParams = goLayoutParams
    }

    /**
     * 摇杆归位（隐藏摇杆指向并将圆球动画移回中心）
     */
    fun resetJoystick() {
        // Returns early when the indicator is already hidden, as after a release or before any
        // drag past the threshold; then no animation runs and onJoystickRelease is not called.
        if (ivYgIndictor?.visibility == View.INVISIBLE) return
        ygReturnAnimator?.cancel()
        ygReturnAnimator = null
        ivYgIndictor?.visibility = View.INVISIBLE

        val startX = ivYgQiu?.translationX ?: 0f
        val startY = ivYgQiu?.translationY ?: 0f

        // The animation runs only when the ball is off center; the coordinates are zeroed and the
        // release is reported either way.
        if (startX != 0f || startY != 0f) {
            val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
            valueAnimator.duration = 150
            valueAnimator.addUpdateListener {
                val frac = it.animatedValue as Float
                ivYgQiu?.translationX = startX * (1 - frac)
                ivYgQiu?.translationY = startY * (1 - frac)
            }
            valueAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    ivYgQiu?.translationX = 0f
                    ivYgQiu?.translationY = 0f
                }
            })
            valueAnimator.start()
            ygReturnAnimator = valueAnimator
        }
        ygNormX = 0f
        ygNormY = 0f
        onControlListener?.onJoystickRelease()
    }

    /**
     * 设置摇杆/按键能否交互
     */
    fun setControlEnabled(enabled: Boolean) {
        // Disabled views do not get their OnTouchListener called, so these controls stop
        // reporting; ivGo is left as it is.
        ivLeft?.isEnabled = enabled
        ivUp?.isEnabled = enabled
        ivRight?.isEnabled = enabled
        ivBottom?.isEnabled = enabled
        vYgTouch?.isEnabled = enabled
    }

    // ==================== Public API ====================

    fun getControlMode(): ControlMode = controlMode

    fun getPositionMode(): PositionMode = positionMode

    /**
     * 设置控制模式
     */
    fun setControlMode(mode: ControlMode) {
        // Setting the current mode again does nothing.
        if (controlMode == mode) return
        controlMode = mode
        updateControlMode()
        updatePosition()
    }

    /**
     * 设置位置模式
     */
    fun setPositionMode(mode: PositionMode) {
        if (positionMode == mode) return
        positionMode = mode
        updatePosition()
    }

    /**
     * 切换位置模式
     */
    fun switchPositionMode() {
        // Always flips the mode, so two calls bring the controls back to the starting side.
        positionMode = positionMode.toggle()
        updatePosition()
    }

    // 扩展函数：获取相反的 PositionMode
    fun PositionMode.toggle(): PositionMode {
        // Covers both values, so a new PositionMode would need a branch here.
        return when (this) {
            PositionMode.LEFT -> PositionMode.RIGHT
            PositionMode.RIGHT -> PositionMode.LEFT
        }
    }

    /**
     * 初始化摇杆
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initJoystick() {
        // Returning true keeps the whole gesture on vYgTouch, so move and up events reach
        // handleJoystickTouch.
        vYgTouch?.setOnTouchListener { v, event ->
            handleJoystickTouch(v, event)
            true
        }
    }
}
