/*
 * A dialog that shows a three-page pager about a room, with tab titles from a CommonNavigator
 * bound to the pager. When catchType is 6, the pages are a jackpot preview and its record list;
 * otherwise they are doll details and the catch record. A user-notice page comes third either way.
 * The detail header clDetail is visible only on page 0 when catchType is not 6. A guarantee tip
 * below fills a template from account settings with the room's totalTradingValue. info and
 * listener come only through newInstance.
 */
package com.talrera.module.wawajiLive

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.leeyee.cwbl.R
import com.talrera.bean.other.EnterRoomInfo
import com.talrera.module.app.App
import com.talrera.module.base.BaseFragment
import com.talrera.module.base.CompatDialogK
import com.talrera.module.dolls.dollscatchrecord.DollsCatchRecordFragment
import com.talrera.module.dolls.dollsdetails.DollsDetailsFragment
import com.talrera.view.ImageTitleView
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener
import com.talrera.voicebroadcast.databinding.DialogDollsDetailFullBinding
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 娃娃详情弹窗
 */

class DollsDetailDialog:CompatDialogK<DialogDollsDetailFullBinding>() {
    /**
     * The list order is the page index, and it must line up with the title indices 0 to 2.
     */
    private val fragments = mutableListOf<BaseFragment<*, *>>()
    /**
     * Set only by newInstance and not saved in arguments, so a recreated dialog closes at once.
     */
    private lateinit var info: EnterRoomInfo.RoomInfo
    private lateinit var listener: ITwoBtnClick2Listener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.fu);
        setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        // Leaves without setup if the binding is not available.
        val binding = viewBinding ?: return
        val id = info.dollId
        val roomId = info.roomId
        var frg1: BaseFragment<*, *>
        var frg2: BaseFragment<*, *>
        // Only the jackpot preview page receives the listener.
        if (info.catchType == 6) // 奖池预览
        {
            frg1 = JackpotPreviewFragment.newInstance(info, listener)
            frg2 = LiveShangRecordFragment.newInstance(id)
        } else {
            // Page 0 is the starting page, so the header is shown here for the non-jackpot case.
            showView(binding.clDetail)
            binding.tvDollName.text = info.name
            frg1 = DollsDetailsFragment.newInstance(id)
            frg2 = DollsCatchRecordFragment.newInstance(roomId)
        }
        fragments.add(frg1)
        fragments.add(frg2)
        fragments.add(UserKnowFragment.newInstance())
        // Uses the child manager, so the pages belong to this dialog's lifecycle.
        binding.vpDolls.adapter = MyAdapter(childFragmentManager)

        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The count comes from names, which has 3 entries, matching the three fragments.
                return names.size
            }

            // Returning null means no indicator is drawn under the titles.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = ImageTitleView(context, R.layout.od, index)

                // Index 0 gets the first image; indices 1 and 2 share the second, and each title
                // depends on the mode.
                if (index == 0) {
                    titleView.setImageRes(R.drawable.f2) //娃娃详情
                    titleView.setText(if (info.catchType == 6) "奖池预览" else "娃娃详情")
                } else {
                    titleView.setImageRes(R.drawable.f3) //抓中记录
                    titleView.setText(
                        if (index == 1) {
                            if (info.catchType == 6) "出赏记录" else "抓中记录"
                        } else "用户须知")
                }
                // Tapping a title moves the pager, and ViewPagerHelper moves the titles back when
                // the pager is swiped.
                titleView.setOnClickListener { binding.vpDolls.currentItem = index }
                return titleView
            }
        }
        // Adjust mode spreads the titles across the width.
        commonNavigator.isAdjustMode = true
        binding.indicator.navigator = commonNavigator
        // With three pages, a limit of 2 keeps every page alive from any position.
        binding.vpDolls.offscreenPageLimit = 2
        ViewPagerHelper.bind(binding.indicator, binding.vpDolls)


        binding.vpDolls.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // For example, page 0 with catchType 3 shows the header, page 0 with catchType 6
                // hides it, and pages 1 and 2 always hide it.
                if (position == 0) {
                    if (info.catchType != 6)
                    {
                        showView(binding.clDetail)
                        return
                    }
                }
                hideView(binding.clDetail)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // For example, a template containing {x} with totalTradingValue 50 shows 50 in that spot.
        // Jackpot rooms and a zero value hide the tip.
        if (info.catchType != 6 && info.totalTradingValue > 0) {
            showView(binding.tvGuaranteeTip)
            binding.tvGuaranteeTip.text = String.format("%s", App.myAccount.data.switchData.guaranteedWinTipText).replace(("{x}"), info.totalTradingValue.toString())
        } else {
            hideView(binding.tvGuaranteeTip)
        }
    }

    /**
     * Hands out the prebuilt fragments rather than creating new ones.
     */
    private inner class MyAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {

        override fun getItem(position: Int): BaseFragment<*, *> {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

    }

    /**
     * Only its size is used; the titles themselves are set in getTitleView.
     */
    private val names = arrayOf("娃娃详情", "抓中记录", "用户须知")

    companion object {
        @JvmStatic
        fun newInstance(info: EnterRoomInfo.RoomInfo, listener: ITwoBtnClick2Listener): DollsDetailDialog {
            // The arguments Bundle stays empty; info and listener live only in fields.
            val args = Bundle()
            return DollsDetailDialog().apply {
                this.arguments = args
                this.info = info
                this.listener  = listener
            }
        }
    }

}
