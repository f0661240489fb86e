/*
 * Shows a paged dialog with one page per entry of info.list, opening at the given position, and a
 * "current/total" counter above the pages. newInstance passes info and position through plain
 * fields, not arguments, so a recreated dialog has no info and dismisses itself. Each page is a
 * FanShangPreViewFragment, built lazily by the inner adapter from the matching list entry.
 */
package com.talrera.module.wawajiLive

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talrera.bean.JackpotPreviewDetailBean
import com.talrera.module.base.CompatDialogK
import com.talrera.voicebroadcast.databinding.DialogFsPreviewBinding

class FanShangPreViewDialog : CompatDialogK<DialogFsPreviewBinding>() {
    private lateinit var info: JackpotPreviewDetailBean
    private var position: Int = 0

    companion object {
        fun newInstance(position: Int, info: JackpotPreviewDetailBean): FanShangPreViewDialog {
            val dialog = FanShangPreViewDialog()
            dialog.info = info
            dialog.position = position
            return dialog
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guards the lateinit field: a dialog not built by newInstance closes instead of throwing
        // on first access.
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding.apply {


            vp.adapter = MyPagerAdapter(childFragmentManager)
            vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    // The counter is 1-based and uses currentItem, so the third of five pages
                    // shows "3/5".
                    tvNum.text = (vp.currentItem + 1).toString() + "" + "/" + (vp.adapter as MyPagerAdapter).count.toString()
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })


            // Starts at "1/N"; setting currentItem afterwards fires onPageSelected when position
            // is not 0, so position 2 ends as "3/N".
            tvNum.text = "1" + "" + "/" + (vp.adapter as MyPagerAdapter).count.toString()
            vp.currentItem = position
        }
    }

    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Caches fragments by position so that repeated getItem calls for the same page return the
         * same instance.
         */
        private val fragments = SparseArray<Fragment?>()
        override fun getItem(position: Int): Fragment {
            var fragment = fragments[position]

            if (fragment == null) {
                fragment =
                    FanShangPreViewFragment.newInstance(info.list.get(position))
                fragments.put(position, fragment)
            }

            return fragment!!
        }

        override fun getCount(): Int {
            return info.list.size
        }
    }
}
