/*
 * Runs an order screen with two tab strips above a pager. The first strip has two entries and
 * holds its selection in currentType. The second strip has four entries and is bound to a
 * ViewPager of OrderFragment pages. Clicking a status title moves the pager, and each page change
 * asks the visible fragment to refresh only if its source changed. Switching the type tab asks the
 * visible fragment to refresh outright. Both setup methods use the bound views tabType, tabStatus
 * and mPager, so those must be bound before initData runs.
 */
package com.talrera.module.order;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.leeyee.cwbl.R;
import com.talrera.module.base.BaseActivity;
import com.talrera.view.OrderTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class OrderActivity extends BaseActivity {
    @BindView(R.id.a7_)
    MagicIndicator tabType;
    @BindView(R.id.a79)
    MagicIndicator tabStatus;

    @BindView(R.id.ak3)
    ViewPager mPager;

    /**
     * Its length sets the status tab count, and positions index into both this array and
     * orderTypes, while the adapter's count comes from its four-slot fragments array, so all three
     * lengths must stay equal.
     */
    private String[] titles = new String[]{"全部", "待发货", "待收货", "已结束"};
    private SparseIntArray positionCache = new SparseIntArray();

    /**
     * Index of the selected type tab, 0 or 1; it is handed to each fragment when that fragment is
     * created and can be read later through getCurrentType.
     */
    private int currentType = 0;
    /**
     * Maps pager position to the order type given to that page's fragment; position 3 maps to 4,
     * so the values are not the positions.
     */
    int[] orderTypes = {0, 1, 2, 4};

    @Override
    protected int getContentView() {
        return R.layout.bz;
    }

    @Override
    protected void initData() {
        initTypeTab();
        initStatusTab();
    }

    private void initTypeTab() {
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(index == 0 ? "奖品订单" : "兑换订单");
                titleView.getPaint().setFakeBoldText(true);
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel size read from the dimension
                // is applied unscaled.
                titleView.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.mo));
                titleView.setSelectedColor(Color.WHITE);
                titleView.setNormalColor(0xff767676);
                titleView.setOnClickListener(v -> {
                    onTypeTabClick(index, v);
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(context.getResources().getDimension(R.dimen.sh));
                indicator.setColors(Color.WHITE);
                indicator.setRoundRadius(2f);
                indicator.setLineHeight(UIUtil.dip2px(context, 1.5));
                // MODE_EXACTLY draws the line at the fixed width set above instead of matching the
                // title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(context.getResources().getDimension(R.dimen.te));
                return indicator;
            }

            private void onTypeTabClick(int index, View view) {
                // Clicking the tab that is already selected does nothing, so it triggers no
                // refresh.
                if (currentType != index) {
                    // No ViewPager is bound to this strip, so the selection is pushed to the
                    // indicator by hand.
                    tabType.onPageSelected(index);
                    tabType.getNavigator().notifyDataSetChanged();

                    // Set before the refresh so anything reading getCurrentType during it sees the
                    // new index.
                    currentType = index;
                    refreshCurrentFragment();
                }
            }
        });

        tabType.setNavigator(navigator);
    }

    private void initStatusTab() {
        CommonNavigator navigator = new CommonNavigator(getContext());
        // Adjust mode spreads the four titles across the strip's full width.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn under the status titles.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                OrderTitleView titleView = new OrderTitleView(context, index);
                titleView.setText(titles[index]);
                titleView.setOnClickListener((v) -> {
                    onStatusTabClick(index, v);
                });

                return titleView;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            private void onStatusTabClick(int index, View v) {
                // Only moves the pager; the refresh happens in the page-change listener below.
                mPager.setCurrentItem(index);
            }
        });

        tabStatus.setNavigator(navigator);
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        mPager.setAdapter(adapter);
        // Fires for both swipes and title clicks, and leaves it to the newly selected fragment to
        // decide whether a reload is needed.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshCurrentIfSourceChanged();
            }
        });
        // Keeps the status strip's selection and scroll in step with the pager.
        ViewPagerHelper.bind(tabStatus, mPager);
    }

    public void onEventMainThread(Integer id) {
        // Only id 4005 is handled; it refreshes pages 0 and 1, and getItem creates either one if
        // it has not been built yet.
        if (id == 4005) {
            MyAdapter adapter = (MyAdapter) mPager.getAdapter();
            adapter.getItem(0).refreshOnOutside();
            adapter.getItem(1).refreshOnOutside();
        }
    }

    private class MyAdapter extends FragmentPagerAdapter {
        /**
         * Caches one fragment per page, so repeated getItem calls return the same instance; its
         * length of 4 is the page count.
         */
        OrderFragment[] fragments = new OrderFragment[4];

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public OrderFragment getItem(int position) {
            if (fragments[position] != null) return fragments[position];
            // The type is captured at creation only. For example, after switching to type 1 and
            // opening page 2 for the first time, the page is created as newInstance(2, 1), while
            // existing pages learn of type changes only through refresh calls.
            fragments[position] = OrderFragment.newInstance(orderTypes[position], currentType);
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    void refreshCurrentIfSourceChanged() {
        MyAdapter adapter = (MyAdapter) mPager.getAdapter();
        // Goes through getItem so the current page's fragment is created if the cache slot is
        // still empty.
        OrderFragment fragment = adapter.getItem(mPager.getCurrentItem());
        fragment.refreshIfSourceChanged();
    }

    void refreshCurrentFragment() {
        MyAdapter adapter = (MyAdapter) mPager.getAdapter();
        OrderFragment fragment = adapter.getItem(mPager.getCurrentItem());
        fragment.refreshOnOutside();
    }

    int getCurrentType() {
        return currentType;
    }
}
