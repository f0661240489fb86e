/*
 * Shows five swipeable pages of caught dolls with a tab strip above them. The type given to
 * newInstance travels in the arguments under "s" and is handed to every page the pager adapter
 * creates. onViewCreated first gives the MagicIndicator its tab navigator, then attaches the pager
 * adapter and links the indicator to the ViewPager so swipes and tab taps stay in step.
 * setDespositedCount rewrites the first tab's count and rebuilds the tab titles, which works only
 * while the views are bound.
 */
package com.talrera.module.dolls;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.leeyee.cwbl.R;
import com.talrera.view.OrderTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CaughtDollFragment extends Fragment {

    @BindView(R.id.akd)
    ViewPager vp;
    /**
     * These titles fix the page count: both the tab navigator and the pager adapter size
     * themselves from this array's length.
     */
    private String[] titles = {"寄存中", "待发货", "待收货", "已完成", "已兑换"};
    @BindView(R.id.mv)
    MagicIndicator mIndy;
    Unbinder unbinder;
    /**
     * A one-element array that is read only for tab 0; it holds the count as text so the title
     * format can insert it directly.
     */
    private String[] depositedCounts = {"0"};
    private int pageType;


    public static CaughtDollFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("s", type);
        CaughtDollFragment fragment = new CaughtDollFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default 1 applies only when the arguments lack the "s" key; the arguments themselves
        // must have been set, as newInstance does.
        pageType = getArguments().getInt("s", 1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.h7, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initTabIndicator();

        Myadapter myadapter = new Myadapter(getChildFragmentManager(), titles.length);
        vp.setAdapter(myadapter);
        ViewPagerHelper.bind(mIndy, vp);
    }

    private void initTabIndicator() {
        CommonNavigator navigator = new CommonNavigator(getContext());
        // Adjust mode spreads the tabs across the full width instead of letting them scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                OrderTitleView titleView = new OrderTitleView(context, index);

                // the first tab also shows the deposited count
                if (index == 0) {
                    titleView.setText(String.format("%s(%s)", titles[index], depositedCounts[index]));
                } else {
                    titleView.setText(String.format("%s", titles[index]));
                }

                titleView.setTextSize(context.getResources().getDimension(R.dimen.le),
                        context.getResources().getDimension(R.dimen.l4));
                // A tap only moves the ViewPager; the ViewPagerHelper.bind link then moves the
                // indicator along with it.
                titleView.setOnClickListener(v -> selectPage(index, v));
                return titleView;
            }

            private void selectPage(int index, View v) {
                vp.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });

        mIndy.setNavigator(navigator);

    }

    public void setDespositedCount(int count) {
        // For example, a count of 3 makes tab 0 read 寄存中(3) once notifyDataSetChanged rebuilds the
        // titles; mIndy is null before binding and after onDestroyView, so call this only in
        // between.
        depositedCounts[0] = "" + count;
        mIndy.getNavigator().notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private class Myadapter extends FragmentPagerAdapter {

        Fragment[] pages;

        public Myadapter(FragmentManager fm, int count) {
            super(fm);

            pages = new Fragment[count];
        }

        /**
         * FragmentPagerAdapter calls this only when the child FragmentManager holds no fragment
         * for the position yet: position 0 gets a DepositedDollFragment, and positions 1 to 4 get
         * a DollFragment that also receives its position.
         */
        @Override
        public Fragment getItem(int position) {

            if (position == 0) {

                return DepositedDollFragment.newInstance(pageType);
            }
            return DollFragment.newInstance(position, pageType);
        }

        @Override
        public int getCount() {
            return pages.length;
        }
    }

}
