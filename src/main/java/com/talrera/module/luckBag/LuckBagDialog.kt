/*
 * Shows a lucky-bag room's prize pool, win records and rules as three pager pages under a row of
 * image titles. newInstance stores the room info on a lateinit field, and onViewCreated closes the
 * dialog when it was never set. Otherwise it builds the pool page from the whole info, the record
 * page from info.rename and the rule page with 0. It binds the title bar to the pager with
 * ViewPagerHelper so a swipe or a title click moves both. names and the page list are
 * index-aligned and must keep the same length.
 */
package com.talrera.module.luckBag

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.leeyee.cwbl.R
import com.talrera.bean.other.EnterRoomInfo
import com.talrera.module.base.CompatDialogK
import com.talrera.view.ImageTitleView
import com.talrera.voicebroadcast.databinding.DialogBlessingBagRecordRuleBinding
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 福袋: the lucky-bag room's pool, win records and rules in three tabs (the pages the room's doll
 * tabs show for catchType 9, for rooms without those tabs).
 */
class LuckBagDialog : CompatDialogK<DialogBlessingBagRecordRuleBinding>() {

    /**
     * Set only through newInstance, not from arguments, so onViewCreated checks it before any use.
     */
    private lateinit var info: EnterRoomInfo.RoomInfo
    private val names = arrayOf("奖池详情", "中奖记录", "福袋规则")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment only applies a style set before the dialog is created, so it is set here
        // and not in onViewCreated.
        setStyle(STYLE_NO_TITLE, R.style.fu)
        setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        // Without a binding the dialog stays open but empty.
        val binding = viewBinding ?: return
        val pages = listOf<Fragment>(
            LuckBagDetailsFragment.newInstance(info),
            RecordFragment.newInstance(info.rename),
            RuleFragment.newInstance(0)
        )
        // A limit of 2 keeps both neighbours of any page alive, so with three pages all stay
        // created while the dialog is open.
        binding.vp.offscreenPageLimit = 2
        binding.vp.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            // FragmentPagerAdapter calls getItem only for a position that has no fragment yet in
            // childFragmentManager, so the prebuilt instances are handed over once.
            override fun getItem(position: Int) = pages[position]
            override fun getCount() = pages.size
        }
        val navigator = CommonNavigator(context)
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = names.size

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView =
                ImageTitleView(context, R.layout.od, index).apply {
                    text = names[index]
                    // The first title uses drawable f2 and the other two use f3.
                    setImageRes(if (index == 0) R.drawable.f2 else R.drawable.f3)
                    setOnClickListener { binding.vp.currentItem = index }
                }

            // Null means no indicator is drawn under the titles.
            override fun getIndicator(context: Context?): IPagerIndicator? = null
        }
        binding.indicator.navigator = navigator
        ViewPagerHelper.bind(binding.indicator, binding.vp)
    }

    companion object {
        @JvmStatic
        fun newInstance(info: EnterRoomInfo.RoomInfo) = LuckBagDialog().apply { this.info = info }
    }
}
