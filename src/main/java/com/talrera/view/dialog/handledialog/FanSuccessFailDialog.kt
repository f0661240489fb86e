/*
 * Shows the result of a game as a dialog. When the view is created, the result decides success or
 * failure. A failure shows a panel listing the remaining dolls, with the last doll shown large on
 * its own. The dialog hosts a one-page ViewPager whose FanShangResultFragment calls back through
 * onClickLeft and onClickRight. Those pass the outcome to the listener and close the dialog.
 * Instances must come from newInstance, because the result and listener are set only there, and
 * showBottom can later fade the failure panel in.
 */
package com.talrera.view.dialog.handledialog

import android.animation.ObjectAnimator
import android.os.Bundle
import android.util.SparseArray
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.leeyee.cwbl.R
import com.talrera.bean.live.GameResultIq
import com.talrera.compose.bean.MsgEvent
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.LinearDivider
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.module.wawajiLive.FanClickListener
import com.talrera.module.wawajiLive.FanShangResultFragment
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.view.ZoomOutPageTransformer
import com.talrera.voicebroadcast.databinding.DialogFanSuccessBinding

import de.greenrobot.event.EventBus

class FanSuccessFailDialog : CompatDialogK<DialogFanSuccessBinding>(), FanClickListener {

    /**
     * Stays at the success value until onViewCreated recomputes it from the result.
     */
    private var dialogType = DIALOG_SUCCESS

    private lateinit var gameResultIq: GameResultIq

    companion object {

        const val DIALOG_FAIL = -1
        const val DIALOG_SUCCESS = 0

        const val DIALOG_SUCCESS_LAST = 1

        @JvmStatic
        fun newInstance(gameResultIq: GameResultIq, listener: ITwoBtnClick2Listener): FanSuccessFailDialog = FanSuccessFailDialog().apply {
            arguments = Bundle().also {

            }
            this.listener = listener

            this.gameResultIq = gameResultIq
        }
    }

    private var listener: ITwoBtnClick2Listener? = null
    var leftTime: Int = 10

    var buttonLeftTime: Long = 10

    /**
     * 左侧按钮
     */
    override fun onClickLeft() {
        // The outcome is passed along so the listener knows which result's button was pressed.
        listener?.onClickLeftBtn(dialogType, this)
        dismissAllowingStateLoss()
    }

    /**
     * 右侧按钮
     */
    override fun onClickRight() {
        listener?.onCLickRightBtn(dialogType, this)
        dismissAllowingStateLoss()
    }

    private var myPagerAdapter: MyPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        selfDissmiss = true
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.fv)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After a restore by the system the result and listener are not set, so the dialog closes.
        if (!::gameResultIq.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        val binding = viewBinding

        setDialogAndroidP()

        // A miss still counts as success when tradingCatch is 1, for example ret false with
        // tradingCatch 1 gives DIALOG_SUCCESS.
        dialogType = if (gameResultIq.hit.ret) {
            DIALOG_SUCCESS
        } else {
            if (gameResultIq.guaranteeCatch.tradingCatch == 1) DIALOG_SUCCESS else DIALOG_FAIL
        }


        if (dialogType == DIALOG_SUCCESS) {
            // A zero or negative leftTime is reset to 10 before it is given to the result
            // fragment.
            if (leftTime <= 0) {
                leftTime = 10
            }

            hideView(binding.clFan)
            EventBus.getDefault().post(MsgEvent.obtain(2047, gameResultIq.hit.advanced == 1))
        } else { // 贩卖失败

            if (leftTime <= 0) {
                leftTime = 10
            }


            showView(binding.clFan)

            // A null or empty doll list leaves the failure panel hidden again.
            if (gameResultIq.leftLotteryDolls.isNullOrEmpty()) {
                hideView(binding.clFan)
            } else {
                // 最后一个娃娃单独显示，其余放入列表
                val lastDoll = gameResultIq.leftLotteryDolls.size - 1

                binding.rvFan.adapter = object : RecyclerAdapter<GameResultIq.LeftLotteryDoll>(requireContext(), R.layout.i_, gameResultIq.leftLotteryDolls.subList(0, lastDoll)) {
                    override fun convert(helper: BaseViewHolder, item: GameResultIq.LeftLotteryDoll) {
                        helper.setImageUrlQuick(R.id.co, item.icon)
                        val proborRate: String = "出赏率" + item.probability + "%"
                        helper.setText(R.id.a_x, proborRate)

                        helper.setText(R.id.aff, "${APPUtils.getTypeString(item.level)}")
                        helper.setText(R.id.aa3, "${item.leftCount}/${item.targetCount}")
                        helper.setTextColor(R.id.aa3, APPUtils.getTypeColor(item.level))
                        helper.setTextColor(R.id.aff, APPUtils.getTypeColor(item.level))
                        // The qb view shows only for dolls whose leftCount is 0.
                        helper.setVisible(R.id.qb, item.leftCount == 0)
                    }
                }

                binding.rvFan.addItemDecoration(LinearDivider(resources.getDimensionPixelSize(R.dimen.le), resources.getDimensionPixelSize(R.dimen.mo)))

                ImageUtil.loadImg(this, binding.rivImg, gameResultIq.leftLotteryDolls[lastDoll].icon)
                binding.tvFanCount.text = gameResultIq.leftCount
            }
        }

        // The adapter is built after dialogType and leftTime are final, because getItem reads both
        // when it creates the fragment.
        myPagerAdapter = MyPagerAdapter(childFragmentManager)
        binding.vp.adapter = myPagerAdapter
        // A negative margin proportional to screen width draws pages together; on a 1080 px wide
        // screen 1080 × 0.293 = 316.44, giving -316.
        binding.vp.pageMargin = -(App.screen_width * 0.293f).toInt()

        binding.vp.setPageTransformer(true, ZoomOutPageTransformer())
        binding.vp.setScroll(false)
    }

    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * Caches fragments by position so getItem returns the same instance on repeat calls; with
         * a count of 1 only position 0 is used.
         */
        private val fragments: SparseArray<Fragment> = SparseArray()

        override fun getCount(): Int {
            return 1
        }

        override fun getItem(position: Int): Fragment {

            var frag = fragments[position]
            if (frag == null) {

                frag = FanShangResultFragment.newInstance(gameResultIq, dialogType, leftTime, position, this@FanSuccessFailDialog)
                fragments.put(position, frag)
            }
            // Not null here, since it was either found in the cache or just created and stored.
            return frag!!
        }

    }

    fun showBottom() {
        // Does nothing if the view binding is no longer available.
        val binding = viewBinding ?: return
        val target: ConstraintLayout?

        if (dialogType != DIALOG_SUCCESS) { //失败
            // Only the failure panel, and only while fully transparent, is faded in over 500 ms,
            // so calling this again after it is visible has no effect.
            if (binding.clFan.alpha == 0f) {
                target = binding.clFan
            } else {
                target = null
            }
        } else {
            target = null
        }
        if (target != null) {
            ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f).apply {
                duration = 500L
                start()
            }
        }
    }
}
