/*
 * Shows a swipeable pager of lottery records, one page per entry fetched from DollService, and
 * opens it on the entry whose id was passed in. initData attaches an empty adapter and then sends
 * the request. The callback refills mRecords, refreshes the pager and jumps to the matching page.
 * Each page is a ShangRecordChildFragment that shares mRecords and changes page through
 * setVpCurrent.
 */
package com.talrera.module.main

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.talrera.bean.JackpotPreviewShangBean
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.net.DollService
import com.talrera.voicebroadcast.databinding.AcShangRecordBinding
import com.shenzhen.ukaka.module.base.BaseKtActivity

class ShangRecordActivity : BaseKtActivity<AcShangRecordBinding>() {

    /**
     * Id chosen by the caller; it is both the request parameter and the key for picking the
     * starting page.
     */
    var lotteryId: String = ""
    /**
     * Every child fragment gets this same list instance, so clearing and refilling it here changes
     * their lists too.
     */
    private val mRecords = mutableListOf<JackpotPreviewShangBean.JpLotteryInfo>()

    private lateinit var mPagerAdp: MyPagerAdapter

    companion object {
        @JvmStatic
        fun start(context: Context, lotteryId: String) {
            val intent = Intent(context, ShangRecordActivity::class.java)
            intent.putExtra("lotteryId", lotteryId)
            context.startActivity(intent)
        }
    }

    private fun requestShangData() {
        App.retrofit.create(DollService::class.java).reqJpShangData(lotteryId, 3).enqueue(object : Tcallback<BaseEntity<JackpotPreviewShangBean>>() {
            override fun onCallback(bean: BaseEntity<JackpotPreviewShangBean>?, code: Int) {
                // Only a positive code counts as success; on failure, or when data is not a list,
                // the existing pages stay.
                if (code > 0) {
                    @Suppress("UNCHECKED_CAST")
                    val data: List<JackpotPreviewShangBean.JpLotteryInfo> = bean?.data?.list as? List<JackpotPreviewShangBean.JpLotteryInfo> ?: return
                    mRecords.clear()
                    mRecords.addAll(data)
                    mPagerAdp.notifyDataSetChanged()

                    if (mRecords.isNotEmpty()) {
                        // Each match reassigns currentItem, so the last matching entry wins; with
                        // no match the pager stays put.
                        for (i in mRecords.indices) {
                            if (TextUtils.equals(lotteryId, mRecords[i].lotteryId)) {
                                viewBinding?.viewpager?.currentItem = i
                            }
                        }
                    }

                }
            }
        })
    }

    override fun initData() {
        super.initData()

        lotteryId = intent.getStringExtra("lotteryId").toString()

        // The adapter is attached before the request so the lateinit field is set when the
        // callback calls notifyDataSetChanged.
        mPagerAdp = MyPagerAdapter(supportFragmentManager)
        viewBinding?.viewpager?.adapter = mPagerAdp
        requestShangData()
    }

    inner class MyPagerAdapter(fragmentManager: FragmentManager) :
            FragmentPagerAdapter(fragmentManager) {

        private val fragments = SparseArray<ShangRecordChildFragment>()

        override fun getItem(position: Int): Fragment {
            var fragment = fragments[position]
            if (fragment == null) {
                val lotteryId = mRecords[position].lotteryId
                fragment = ShangRecordChildFragment.newInstance(lotteryId, mRecords)
                fragments.put(position, fragment)
            }
            return fragment
        }

        /**
         * POSITION_NONE marks every page stale on notifyDataSetChanged, so pages are rebuilt for
         * the refilled mRecords.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        override fun getCount(): Int {
            return mRecords.size
        }
    }

    /**
     * Used by the child fragments' arrows; ViewPager clamps an index below 0 or past the last
     * page.
     */
    fun setVpCurrent(index: Int) {
        viewBinding?.viewpager?.currentItem = index
    }

}
