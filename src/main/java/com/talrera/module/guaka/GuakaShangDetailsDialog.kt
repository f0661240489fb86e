/*
 * Shows a three-tab dialog for one room: a pager of child fragments built from the room info, with
 * a tab strip bound to it. newInstance stores the room info in a field, and onCreate turns it into
 * the page fragments. onViewCreated then attaches the pager adapter and sets up the tab strip, so
 * the pages exist before the adapter is first read. The tab titles come from a fixed array, but
 * the page count comes from the fragment map, so the two only match once the room info has been
 * set.
 */
package com.talrera.module.guaka

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.leeyee.cwbl.R
import com.talrera.bean.other.EnterRoomInfo
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.CommonExplain
import com.talrera.view.ImageTitleView
import com.talrera.voicebroadcast.databinding.DialogShangDetailesBinding

import kotlin.jvm.JvmStatic

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class GuakaShangDetailsDialog : CompatDialogK<DialogShangDetailesBinding>() {


    /**
     * Set only by newInstance before the dialog is created. When it is null, onCreate adds no
     * pages and the pager stays empty.
     */
    private var roomInfo: EnterRoomInfo.RoomInfo? = null

    /**
     * Created on first use in onViewCreated, and it shares the same map object that onCreate
     * fills.
     */
    private val adapter: MyAdapter by lazy {
        MyAdapter(fragments, childFragmentManager)
    }

    private val names = arrayOf("赏池", "中赏记录", "规则说明")
    private val fragments: SparseArray<Fragment> = SparseArray()

    private fun setUpIndicator() = viewBinding.run {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return names.size
            }

            // Each title gets its own click handler that selects the matching page. Index 0 gets
            // one image and every other index gets another.
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                return ImageTitleView(context, R.layout.od, index).apply {
                    text = names[index]
                    if (index == 0) {
                        setImageRes(R.drawable.f2)
                    } else {
                        setImageRes(R.drawable.f3)
                    }
                    setOnClickListener {
                        viewpager.currentItem = index
                    }
                }
            }

            // No indicator is drawn, so only the title views mark the tabs.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }
        }

        indicator.navigator = commonNavigator
        ViewPagerHelper.bind(indicator, viewpager)

        // On phones not flagged as full screen, the pager moves to page 1, then a posted task
        // moves it back to page 0. The dialog still opens on page 0, but the bound indicator sees
        // a page change first.
        if (!App.isFullScreenPhone) {
            viewpager.currentItem = 1

            viewpager.post {
                viewpager.currentItem = 0
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.fu)

        roomInfo?.run {
            // Keys 0 to 2 double as page positions for MyAdapter, so they must stay contiguous
            // from 0.
            fragments.put(0, GuakaShangchiFragment.newInstance(this))
            fragments.put(1, GuakaCatchRecordFragment.newInstance(this))
            fragments.put(2, CommonExplain.newInstance(dollId))
        }
        setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.viewpager.adapter = adapter

        setUpIndicator()
    }


    class MyAdapter(var fragments: SparseArray<Fragment>, fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        /**
         * Looks positions up as SparseArray keys, which works because onCreate uses keys 0, 1 and
         * 2. A missing key would give null here.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size()
        }
    }

    companion object {
        /**
         *
         * @param roomInfo RoomInfo
         * @return GuakaShangDetailsDialog
         */
        @JvmStatic
        fun newInstance(roomInfo: EnterRoomInfo.RoomInfo): GuakaShangDetailsDialog {
            // The room info is kept in a plain field rather than in the arguments.
            val fragment = GuakaShangDetailsDialog()
            fragment.roomInfo = roomInfo
            return fragment
        }
    }
}
