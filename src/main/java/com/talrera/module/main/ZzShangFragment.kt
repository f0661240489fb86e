/*
 * Shows a swipe-refreshable pager of category pages with a scrollable title strip above it and the
 * user's coin balance. initData builds the pager adapter, binds the title strip and calls
 * requestData, which sends two independent requests: one for the coin balance and one for the
 * category list. When categories arrive, the shared mGoodKinds list is replaced in place, the
 * adapter and navigator are notified, and the visible child page is either switched to its new
 * type or refreshed. The flags mTypeChanged, mTypeChangedIndex and mHandRefresh carry state from
 * that callback to the page-change listener.
 */
package com.talrera.module.main

import android.content.Context
import android.util.SparseArray
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.leeyee.cwbl.R
import com.talrera.bean.DollTypeInfo
import com.talrera.bean.DollTypeItemInfo
import com.talrera.bean.buycoin.MyLeBiBean
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.BaseKtFragment
import com.talrera.module.coin.buycoin.BuyCoinNewActivity
import com.talrera.net.DollService
import com.talrera.view.HomeTypeView
import com.talrera.voicebroadcast.databinding.FrZzshangBinding
import kotlin.math.abs
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class ZzShangFragment : BaseKtFragment<FrZzshangBinding>(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Both the navigator adapter and the pager adapter read their count and titles from this one
     * list, so it is cleared and refilled rather than reassigned.
     */
    private var mGoodKinds: MutableList<DollTypeItemInfo> = ArrayList()
    /**
     * Set before each request started from initData or a swipe, and cleared at the end of the
     * category callback; only while it is true is the visible child page reloaded.
     */
    private var mHandRefresh = false
    /**
     * True when the new category list differs from the old one in size or in any title at the same
     * index; consumed either by the category callback or by the next onPageSelected.
     */
    private var mTypeChanged = false
    /**
     * Pager index current when categories were last applied, clamped to the last valid index; -1
     * when there were no categories.
     */
    private var mTypeChangedIndex = -1
    /**
     * Assigned in initData before setUpIndicator and requestData run, so callbacks that use it
     * must not arrive earlier.
     */
    private lateinit var mPagerAdp: MyPagerAdapter

    private fun setUpIndicator() {
        val commonNavigator = CommonNavigator(context)
        // With adjust mode off, titles keep their own widths and the strip scrolls instead of
        // stretching them across the width.
        commonNavigator.setAdjustMode(false)
        commonNavigator.isReselectWhenLayout = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mGoodKinds.size
            }

            override fun getTitleView(context: Context, position: Int): IPagerTitleView {
                val info = mGoodKinds[position]
                var homeTypeView = HomeTypeView(context, position)
                homeTypeView.textView.text = info.typeName
                homeTypeView.setNormalColor(ContextCompat.getColor(context, R.color.c9))
                homeTypeView.setSelectedColor(ContextCompat.getColor(context, R.color.av))
                // Only the first tab gets its own pair of first background resources; the other
                // two resources in each call are the same for every position.
                if (position == 0) {
                    homeTypeView.setClearBgRes(
                        R.drawable.qw,
                        R.drawable.qy, R.drawable.r0
                    )
                    homeTypeView.setNormalBgRes(
                        R.drawable.qx,
                        R.drawable.qz, R.drawable.r1
                    )
                } else {
                    homeTypeView.setClearBgRes(
                        R.drawable.qv,
                        R.drawable.qy, R.drawable.r0
                    )
                    homeTypeView.setNormalBgRes(
                        R.drawable.qu,
                        R.drawable.qz, R.drawable.r1
                    )
                }
                // Tapping a title moves the pager, and ViewPagerHelper then moves the strip's
                // selection to match.
                homeTypeView.setOnClickListener { getViewBinding()?.viewpager?.currentItem = position }

                return homeTypeView
            }

            // No underline indicator is drawn; the selection is shown only through HomeTypeView's
            // colors and backgrounds.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        getViewBinding()?.categoryIndicator?.navigator = commonNavigator
        ViewPagerHelper.bind(getViewBinding()?.categoryIndicator, getViewBinding()?.viewpager)
        getViewBinding()?.viewpager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The flag is cleared on the first page selection after it was set. Only a page
                // next to mTypeChangedIndex gets its new type; for example, with index 2,
                // selecting 1 or 3 does, but selecting 4 does not.
                if (mTypeChanged) {
                    mTypeChanged = false
                    if (mTypeChangedIndex >= 0) {
                        if (abs(position - mTypeChangedIndex) == 1) {
                            mPagerAdp.getItemOut(position)
                                .changeTypeAndRefresh(mGoodKinds[position])
                        }
                    }
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        // Without a binding nothing is set up, so mPagerAdp stays unassigned.
        val binding = getViewBinding() ?: return

        mPagerAdp = MyPagerAdapter(childFragmentManager)
        binding.viewpager.adapter = mPagerAdp

        setUpIndicator()

        binding.swipeLayout.setOnRefreshListener(this)
        // Marks the first load like a manual refresh so that the visible page is reloaded once
        // categories arrive.
        mHandRefresh = true
        binding.ivGoldIcon.playAnimation()
        requestData()
        binding.clGold.setOnClickListener {
            BuyCoinNewActivity.start(this.requireActivity())
        }
    }

    /**
     * When the fragment is shown again, the balance is redrawn from App.myAccount without a new
     * request.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            setMyCoin()
        }
    }

    override fun onRefresh() {
        mHandRefresh = true
        requestData()
    }

    inner class MyPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        /**
         * Caches child pages by position so that getItemOut can reach the instance that getItem
         * handed to the pager.
         */
        private val fragments = SparseArray<ZzshangChildFragment>()

        /**
         * POSITION_NONE makes notifyDataSetChanged remove and re-add every page instead of keeping
         * the old ones.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        override fun getItem(position: Int): Fragment {
            var childFragment = fragments.get(position)
            if (childFragment == null) {
                childFragment = ZzshangChildFragment.newInstance(mGoodKinds[position])
                fragments.put(position, childFragment)
            } else {// 需要判断当前fragment的type跟fragment里面的type一致不一致，不一致的话就重新new一个
                if (!childFragment.equalType(mGoodKinds[position])) {
                    childFragment = ZzshangChildFragment.newInstance(mGoodKinds[position])
                    fragments.put(position, childFragment)
                }
            }
            return childFragment
        }

        /**
         * If the list is empty, this returns a new fragment of type "Pat" that is neither cached
         * nor shown by the pager. Otherwise it returns the cached page, or creates and caches one,
         * without the type check that getItem does.
         */
        fun getItemOut(position: Int): ZzshangChildFragment {
            if (count == 0) {
                val pat = DollTypeItemInfo()
                pat.dollType = "Pat"
                return ZzshangChildFragment.newInstance(pat)
            }
            var childFragment = fragments.get(position)
            if (childFragment == null) {
                childFragment = ZzshangChildFragment.newInstance(mGoodKinds[position])
                fragments.put(position, childFragment)
            }
            return childFragment
        }

        override fun getCount(): Int {
            return mGoodKinds.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mGoodKinds[position].typeName
        }
    }

    /**
     * 拉取商品种类
     */
    fun reqGoodsTypes() {
        // Requests the category list for "lottery"; failures and successes both end in onCallback.
        App.retrofit.create(DollService::class.java).getDollCategory("lottery")
            .enqueue(object : Tcallback<BaseEntity<DollTypeInfo>>() {

                override fun onCallback(t: BaseEntity<DollTypeInfo>?, op: Int) {
                    // A positive op counts as success; a null list goes to the else branch, which
                    // only refreshes the current page.
                    val newData = if (op > 0) t?.data?.dollTypes else null
                    if (newData != null) {
                        val binding = getViewBinding()
                        if (binding != null) {
                            // For example, old [A,B,C] and new [A,X,C] differ at index 1, so the
                            // list is changed; new [A,B] differs in size, so it is also changed.
                            if (mGoodKinds.size == newData.size) {
                                for (i in newData.indices) {
                                    if (newData[i].typeName != mGoodKinds[i].typeName) {
                                        mTypeChanged = true
                                        break
                                    }
                                }
                            } else {
                                mTypeChanged = true
                            }
                            mGoodKinds.clear()
                            mGoodKinds.addAll(newData)
                            mPagerAdp.notifyDataSetChanged()
                            binding.categoryIndicator.navigator.notifyDataSetChanged()
                            // Re-selects the current page in the strip after its titles are
                            // rebuilt, then after 10 ms scrolls the strip back to that page.
                            binding.categoryIndicator.navigator.onPageSelected(binding.viewpager.currentItem)
                            binding.categoryIndicator.postDelayed({
                                binding.categoryIndicator.navigator.onPageScrolled(
                                    binding.viewpager.currentItem,
                                    0f, 0
                                )
                            }, 10)
                            mTypeChangedIndex = binding.viewpager.currentItem
                            // For example, currentItem 5 with 4 new categories gives index 3; an
                            // empty list gives -1, and no page is reloaded.
                            if (mTypeChangedIndex >= newData.size) {
                                mTypeChangedIndex = newData.size - 1
                            }
                            // On a manual refresh, the visible page either takes its new type or
                            // simply reloads when the types are unchanged.
                            if (mHandRefresh && mTypeChangedIndex >= 0) {
                                if (mTypeChanged) {
                                    mPagerAdp.getItemOut(mTypeChangedIndex)
                                        .changeTypeAndRefresh(newData[mTypeChangedIndex])
                                    mTypeChanged = false
                                } else {//默认刷新
                                    mPagerAdp.getItemOut(mTypeChangedIndex).onRefresh()
                                }
                            } else {
                                // When the load was not user-started, or there is no valid page,
                                // the change flag is dropped, so onPageSelected will not act on
                                // it.
                                mTypeChanged = false
                            }
                        }

                    } else {//如果接口异常 就刷新当前fragment，还能看到缓存
                        val binding = getViewBinding()
                        if (binding != null) {
                            mPagerAdp.getItemOut(binding.viewpager.currentItem).onRefresh()
                        }
                    }
                    // Runs on every outcome, so the refresh spinner stops even when the request
                    // fails.
                    mHandRefresh = false
                    getViewBinding()?.swipeLayout?.isRefreshing = false
                }

            })

    }

    fun requestData() {
        // The two requests do not depend on each other and may complete in either order.
        getLebi()
        reqGoodsTypes()
    }

    private fun getLebi() {
        App.retrofit.create(DollService::class.java).myLeBi
            .enqueue(object : Tcallback<BaseEntity<MyLeBiBean.Data>>() {
                override fun onCallback(t: BaseEntity<MyLeBiBean.Data>, op: Int) {
                    if (op > 0) {
                        // Stored on the shared App.myAccount so that setMyCoin and onHiddenChanged
                        // can read it later.
                        App.myAccount.data.amount = t.data.coin;
                        setMyCoin()
                    }
                }

            })
    }

    private fun setMyCoin() {
        // Does nothing when the view is gone.
        getViewBinding()?.tvGoldNum?.text = App.myAccount?.data?.amount
    }
}
