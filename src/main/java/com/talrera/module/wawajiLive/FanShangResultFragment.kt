/*
 * Shows one game-result page inside a FanSuccessFailDialog, built from a GameResultIq and a
 * dialogType, and runs its staged entrance, button unlocking and countdown. onViewCreated fills in
 * the texts and images, parks the panel below the screen and disables the buttons. For a failure
 * (dialogType -1) the panel slides up at once; otherwise aeQz plays frames 0–42 and then posts
 * EventBus event 2098. Handling 2098 slides the panel up and, on page position 0, chains further
 * aeQz frame ranges with fades of the doll, titles and buttons, ending in a stamp animation of the
 * reward label. The fragment must come from newInstance, and it reaches its parent dialog by
 * casting parentFragment.
 */
package com.talrera.module.wawajiLive

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.leeyee.cwbl.R
import com.talrera.bean.live.GameResultIq
import com.talrera.compose.bean.MsgEvent
import com.talrera.module.app.App
import com.talrera.module.base.BaseKtFragment
import com.talrera.module.base.MyContext
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.view.dialog.handledialog.FanSuccessFailDialog
import com.talrera.voicebroadcast.databinding.FrFanshangResultBinding
import de.greenrobot.event.EventBus

/**
 * The parentFragment casts in this class throw if the fragment is hosted by anything other than
 * FanSuccessFailDialog.
 */
class FanShangResultFragment : BaseKtFragment<FrFanshangResultBinding>() {

    /**
     * Step of the fade chain in handleAlphaAnimation. 0 selects civDoll, 1 the two titles, 2 the
     * two buttons, and 3 ends the chain.
     */
    private var index = 0

    /**
     * Button labels chosen by handleDialogContent: leftString goes to spLeft and rightString to
     * ctvRight.
     */
    private var leftString: String? = null
    private var rightString: String? = null

    private lateinit var gameResultIq: GameResultIq
    /**
     * Page index in the parent. Only position 0 runs the fade chain and the aeSuccess cover, and
     * position 1 shows its views at full alpha from the start.
     */
    private var position: Int = 0
    /**
     * Duration in ms of each fade step and of the stamp animation. It stays 0 until onViewCreated
     * sets it to 240.
     */
    private var alphaTime: Long = 0
    private var dialogType: Int = 0//0 大奖普通资 1 LAST资 -1结算失败
    /**
     * Countdown length in seconds. The lazy timer below reads it once, on first access, so
     * newInstance must set it before any timer start.
     */
    private var leftTime: Int = 10
    private lateinit var fanClickListener: FanClickListener

    private val mTimer: TimeCount by lazy {
        TimeCount(leftTime * 1000L, 1000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate, before the view exists, so the handler below uses
        // viewBinding?. for events that arrive without a view.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        mTimer?.cancel()
        super.onDestroy()
    }

    /**
     * The de.greenrobot EventBus calls methods named onEventMainThread on the main thread. Here it
     * is reached by the 2098 that handleAnimation posts once the intro frames finish.
     */
    fun onEventMainThread(event: MsgEvent) {
        when (event.what) {
            2098 -> {
                doUpAnimation()
                // Only position 0 plays the rest of the intro. Frames 42–69 are queued as the
                // segment that the first handleAlphaAnimation call plays.
                if (position == 0) {
                    viewBinding?.aeQz?.setMinAndMaxFrame(42, 69)
                    handleAlphaAnimation(getFirstView(), getSecondView(), getMinFrame(), getMaxFrame())
                }
            }
        }
    }

    /**
     * Counts down from leftTime seconds in 1 s ticks and mirrors the remaining seconds into the
     * parent's buttonLeftTime and the ctvRight text.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Running out of time acts like a click on the left button.
         */
        override fun onFinish() {
            (parentFragment as FanSuccessFailDialog).buttonLeftTime = 0L
            viewBinding?.ctvRight?.setRightText("0s")
            fanClickListener.onClickLeft()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Rounded up, so 9999 ms remaining shows as 10s.
            val leftTime = (millisUntilFinished + 999) / 1000
            (parentFragment as FanSuccessFailDialog).buttonLeftTime = leftTime
            viewBinding?.ctvRight?.setRightText("${leftTime}s ")
        }
    }

    /**
     * Slides clBase from one screen height below to its place in 280 ms. What follows depends on
     * the result type and the page position.
     */
    private fun doUpAnimation() {
        viewBinding?.let { binding ->
            val animator = ObjectAnimator.ofFloat(binding.clBase, "translationY", App.screen_height.toFloat(), 0F)
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Failure path. aeFail is shown and played, then the buttons unlock and the
                    // countdown starts through handleButtonEnable.
                    if (isCustomShangOrFail()) {//资结算失败
                        if (dialogType == -1) {
                            show(binding.aeFail)
                            binding.aeFail.playAnimation()
                        }

                        handleButtonEnable(binding)
                    } else {
                        // For position 0 the countdown starts only after the aeSuccess cover
                        // animation ends. The buttons are unlocked later, by handleSignAnimation,
                        // at the end of the fade chain.
                        if (position == 0) {
                            var fileName = "fs_last_fengmian.json"
                            var imgPath = "fslastfengmian/"
                            // extraDoll.advanced == 1 selects the second asset pair; any other
                            // value, or a null extraDoll, keeps the first.
                            if (gameResultIq.extraDoll?.advanced == 1) {
                                fileName = "fs_gj_fengmian.json"
                                imgPath = "fsgjfengmian/"
                            }
                            binding.aeSuccess.setAnimation(fileName)
                            binding.aeSuccess.setImageAssetsFolder(imgPath)
                            binding.aeSuccess.playAnimation()
                            binding.aeSuccess.addAnimatorListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    beginTimer()
                                }
                            })
                        } else if (position == 1) {
                            handleButtonEnable(binding)
                        }
                    }
                }
            })
            animator.duration = 280
            animator.start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a restore by the system the result is not set; FanSuccessFailDialog then closes.
        if (!::gameResultIq.isInitialized) return
        viewBinding?.let { binding ->
            alphaTime = 240
            // Starts the panel off-screen by exactly the distance that doUpAnimation animates back
            // to 0.
            binding.clBase.translationY = App.screen_height.toFloat()
            // On the SMALL screen type, the base view's vertical bias is moved to 0.35.
            if (MyContext.gameState.screenType === GameState.ScreenType.SMALL) {
                val params = binding.base.layoutParams as ConstraintLayout.LayoutParams
                params.verticalBias = 0.35F
            }
            handleDialogContent()
            // The buttons stay disabled until handleButtonEnable runs, so they cannot be clicked
            // during the entrance animations.
            binding.spLeft.isEnabled = false
            binding.spRight.isEnabled = false
            binding.ivClose.isEnabled = false
            handleAnimation()
            binding.spLeft.setOnClickListener { fanClickListener.onClickLeft() }
            binding.spRight.setOnClickListener { fanClickListener.onClickRight() }
            binding.ivClose.setOnClickListener { fanClickListener.onClickLeft() }
            val targetCount = gameResultIq.guaranteeCatch.totalTradingValue
            val currentValue = gameResultIq.guaranteeCatch.currentTradingValue
            // The tip appears only on a failure, when the target is above 0, the configured
            // consecutiveCount is above 0 and currentValue is at least consecutiveCount. Example:
            // currentValue 5, consecutiveCount 3 and target 10 show it, while currentValue 2 hides
            // it.
            if (!isCustomShangOrFail() || targetCount <= 0 || App.myAccount.data.switchData.consecutiveCount <= 0 || currentValue < App.myAccount.data.switchData.consecutiveCount) {
                hide(binding.tvGuaranteeTip)

            } else {
                show(binding.tvGuaranteeTip)
                // "{x}" in the configured tip text is replaced by targetCount, so with a target of
                // 10 "{x}" becomes "10", and currentValue fills the %d.
                binding.tvGuaranteeTip.text = String.format("您已连续抓了%d次%s", currentValue, String.format("%s", App.myAccount.data.switchData.guaranteedWinTipText).replace("{x}", "$targetCount", false))
            }
        }
    }

    /**
     * Called once the entrance has settled. It shows the parent's bottom part and unlocks the
     * three buttons. A failure starts the countdown; any other type posts event 2040 and starts no
     * countdown.
     */
    private fun handleButtonEnable(binding: FrFanshangResultBinding) {
        (parentFragment as FanSuccessFailDialog).showBottom()
        if (dialogType == -1) {
            beginTimer()
        } else {
            EventBus.getDefault().post(MsgEvent.obtain(2040))
        }
        binding.spLeft.isEnabled = true
        binding.spRight.isEnabled = true
        binding.ivClose.isEnabled = true
    }

    /**
     * The name aside, this is true only for dialogType -1.
     */
    private fun isCustomShangOrFail() = dialogType == -1

    /**
     * A leftTime of 0 or less means no countdown, so the auto left click never fires.
     */
    private fun beginTimer() {
        if (leftTime > 0) {
            mTimer?.start()
        }
    }

    /**
     * A failure skips the aeQz intro. Otherwise frames 0–42 play once; the listener removes itself
     * so that later segment ends do not post 2098 again.
     */
    private fun handleAnimation() {
        viewBinding?.let { binding ->
            if (isCustomShangOrFail()) {
                doUpAnimation()
            } else {
                var fileName = "lastshang.json"
                var imgPath = "fslast/"
                if (gameResultIq.extraDoll?.advanced == 1) {
                    fileName = "gaojishang.json"
                    imgPath = "fsgaoji/"
                }
                binding.aeQz.setAnimation(fileName)
                binding.aeQz.setImageAssetsFolder(imgPath)
                binding.aeQz.setMinAndMaxFrame(0, 42)
                binding.aeQz.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.aeQz.removeAnimatorListener(this)
                        EventBus.getDefault().post(MsgEvent.obtain(2098))
                    }
                })
                binding.aeQz.playAnimation()
            }
        }
    }

    /**
     * Frame ranges per fade step: 0 gives 69–73, 1 gives 73–77, and 2 or more gives 77–94. Each
     * range is the segment played after that step's fade.
     */
    private fun getMinFrame() = when (index) {
        0 -> 69
        1 -> 73
        else -> 77
    }

    private fun getMaxFrame() = when (index) {
        0 -> 73
        1 -> 77
        else -> 94
    }

    /**
     * Plays the aeQz segment that is currently set; when it ends, that step's views fade in and
     * the next range is set. The method then calls itself with the next index, and each listener
     * removes itself, so segments chain one after another. Trace: 42–69 → fade doll, set 69–73 →
     * fade titles, set 73–77 → fade buttons, set 77–94 → index 3 ends in handleSignAnimation.
     */
    private fun handleAlphaAnimation(firstView: View?, secondView: View?, minFrame: Int, maxFrame: Int) {
        // A null first view ends the chain. handleSignAnimation then plays the already-set 77–94
        // range.
        if (null == firstView) {
            handleSignAnimation()
            return
        }
        viewBinding?.aeQz?.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                viewBinding?.aeQz?.removeAnimatorListener(this)
                viewBinding?.aeQz?.setMinAndMaxFrame(minFrame, maxFrame)
                val firstAlpha = ObjectAnimator.ofFloat(firstView, View.ALPHA, 0F, 1F)
                if (null != secondView) {
                    val secondAlpha = ObjectAnimator.ofFloat(secondView, View.ALPHA, 0F, 1F)
                    val set = AnimatorSet()
                    set.duration = alphaTime
                    set.playTogether(firstAlpha, secondAlpha)
                    set.start()
                } else {
                    firstAlpha.duration = alphaTime
                    firstAlpha.start()
                }
                // index must be incremented before the recursive call, because the get* helpers
                // read it to choose the next views and frames.
                index++
                handleAlphaAnimation(getFirstView(), getSecondView(), getMinFrame(), getMaxFrame())
            }
        })
        viewBinding?.aeQz?.playAnimation()
    }

    private fun getFirstView(): View? {
        return when (index) {
            0 -> viewBinding?.civDoll
            1 -> viewBinding?.tvTopTitle
            2 -> viewBinding?.spLeft
            else -> null
        }
    }

    private fun getSecondView(): View? {
        return when (index) {
            1 -> viewBinding?.tvBottomTitle
            2 -> viewBinding?.spRight
            else -> null
        }
    }

    private fun isOpenLottery(): Boolean {
        return gameResultIq.extraDoll != null
    }

    /**
     * Gives the reward name plus "赏", taken from extraDoll when it is present and from hit
     * otherwise. Any exception while reading them gives an empty string.
     */
    private fun getLotteryResult(): String {
        return try {
            if (isOpenLottery()) gameResultIq.extraDoll.rewardType else gameResultIq.hit.level
            when {
                else -> if (isOpenLottery()) gameResultIq.extraDoll.loRewName else gameResultIq.hit.loRewName
            } + "赏"
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Sets the images and texts for dialogType 0 and 1. Every other value, not only -1, takes the
     * failure branch with the failure drawables, an empty top title and hidden tvShang and
     * tvTopTitle.
     */
    private fun handleDialogContent() {
        viewBinding?.let { binding ->
            var base = R.drawable.qj
            var title = R.drawable.qk
            val dollName = if (isOpenLottery()) gameResultIq.extraDoll.dollName else gameResultIq.hit.dollname
            var topTitle: String = getLotteryResult() + "：" + dollName
            val bottomTitle: String
            when (dialogType) {
                0 -> {
                    rightString = "继续抓赏"
                    leftString = "太棒啦！"
                    bottomTitle = "更多赏品在等你哦，快点来抓取吧！"
                    binding.ctvRight.setRightSize(resources.getDimension(R.dimen.lq))
                }
                1 -> {
                    rightString = "继续抓赏"
                    leftString = "太棒啦！"
                    bottomTitle = "LAST赏已经归你啦！去看看其他奖池吧！"
                }
                else -> {
                    base = R.drawable.qf
                    title = R.drawable.qg
                    leftString = "下次再来"
                    rightString = "再来一局"
                    hide(binding.tvShang, binding.tvTopTitle)
                    binding.tvBottomTitle.setTextColor(-10382670)
                    topTitle = ""
                    bottomTitle = "好多赏品在等你哦 是否继续抓赏？"
                }
            }
            binding.base.setImageResource(base)
            binding.ivTitle.setImageResource(title)
            binding.spLeft.text = leftString
            binding.ctvRight.setLeftText(rightString)
            binding.tvTopTitle.text = topTitle
            binding.tvBottomTitle.text = bottomTitle
            binding.tvShang.text = getLotteryResult()
            binding.tvShang.setTextColor(APPUtils.getTypeColor(if (isOpenLottery()) gameResultIq.extraDoll.rewardType else gameResultIq.hit.level))
            if (dialogType != -1) {
                ImageUtil.loadImg(this@FanShangResultFragment, binding.civDoll, if (isOpenLottery()) gameResultIq.extraDoll.dollImg else gameResultIq.hit.dollicon)
            }
            // dialogType 1 widens spRight to 50.4% of the parent with a 189:37 ratio.
            if (dialogType == 1) {
                val param = binding.spRight.layoutParams as ConstraintLayout.LayoutParams
                param.matchConstraintPercentWidth = 0.504F
                param.dimensionRatio = "189:37"
                // Pages that never run the fade chain (position 1 of type 1, and failures) need
                // their views at full alpha here.
                if (position == 1) {
                    handleNotAlpha(binding)
                }
            } else if (dialogType == -1) {
                inHide(binding.ivDollBg)
                handleNotAlpha(binding)
            }
        }
    }

    /**
     * Sets to 1 the alpha of the views that the fade chain and the stamp would otherwise animate
     * from 0.
     */
    private fun handleNotAlpha(it: FrFanshangResultBinding) {
        it.ivDollBg.alpha = 1F
        it.tvShang.alpha = 1F
        it.spLeft.alpha = 1F
        it.civDoll.alpha = 1F
        it.tvTopTitle.alpha = 1F
        it.tvBottomTitle.alpha = 1F
        it.spRight.alpha = 1F
    }

    /**
     * Last step of the position-0 intro. It plays aeQz 77–94 and then 94–142, while tvShang stamps
     * in, turning from -45° to 0 and shrinking from 3x to 1x as it fades in over alphaTime.
     */
    private fun handleSignAnimation() = viewBinding?.let { binding ->
        binding.aeQz.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.aeQz.removeAnimatorListener(this)
                binding.aeQz.setMinAndMaxFrame(94, 142)
                binding.aeQz.playAnimation()
            }
        })
        binding.aeQz.playAnimation()
        // A large camera distance scaled by screen density keeps tvShang's rotation from showing
        // perspective distortion.
        val scale = resources.displayMetrics.density * 10000
        binding.tvShang.cameraDistance = scale
        val rotation = ObjectAnimator.ofFloat(binding.tvShang, "rotation", -45F, 0F)
        val alpha = ObjectAnimator.ofFloat(binding.tvShang, "alpha", 0F, 1F)
        val scaleX = ObjectAnimator.ofFloat(binding.tvShang, "scaleX", 3f, 1F)
        val scaleY = ObjectAnimator.ofFloat(binding.tvShang, "scaleY", 3f, 1F)
        val set = AnimatorSet()
        set.duration = alphaTime
        set.playTogether(rotation, alpha, scaleX, scaleY)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // The buttons unlock as the stamp starts, not when it ends.
                handleButtonEnable(binding)
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // For dialogType 1, scrolling of the parent's pager is turned on only after the
                // stamp ends.
                if (dialogType == 1) {
                    (parentFragment as FanSuccessFailDialog).viewBinding?.vp?.setScroll(true)
                }
            }
        })
        set.start()
    }

    companion object {

        /**
         * Fields are assigned directly, not through fragment arguments. All five must be passed,
         * because gameResultIq and fanClickListener are lateinit.
         */
        fun newInstance(gameResultIq: GameResultIq, dialogType: Int, leftTime: Int, position: Int, fanClickListener: FanClickListener): FanShangResultFragment {
            val fanResultFragment = FanShangResultFragment()
            fanResultFragment.gameResultIq = gameResultIq
            fanResultFragment.position = position
            fanResultFragment.dialogType = dialogType
            fanResultFragment.leftTime = leftTime
            fanResultFragment.fanClickListener = fanClickListener
            return fanResultFragment
        }
    }

}
