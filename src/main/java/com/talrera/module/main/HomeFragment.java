/*
 * Home tab made of a category bar over a pager, both fed by the single dollTypes list. When the
 * view is created it builds the pager on the child fragment manager and a bar with adjust mode
 * off. It binds the two together and then requests the "home" categories. A successful reply
 * replaces the list, refreshes the pager and the bar, re-marks the current page and posts MsgEvent
 * 2021. Position 0 becomes HomeNavigationFrag and every later position HomeMachineFrag. The two
 * sign-in view callbacks do nothing here.
 */
package com.talrera.module.main;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.leeyee.cwbl.R;
import com.talrera.bean.DollTypeInfo;
import com.talrera.bean.DollTypeItemInfo;
import com.talrera.bean.main.LoginSignBaseInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.home.HomeMachineFrag;
import com.talrera.module.home.HomeNavigationFrag;
import com.talrera.net.DollService;
import com.talrera.view.HomeTypeView;

import de.greenrobot.event.EventBus;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: a bar of doll categories over a pager. The first category is the recommend page
 * (HomeNavigationFrag), every other one a machine grid (HomeMachineFrag) that reads its type back
 * through getDollType(index).
 */
public class HomeFragment extends BaseFragment<IMainMVP.Model, MainPresenter> implements IMainMVP.View {

    /**
     * Read by the pager adapter, the bar adapter and getDollType; only the category callback
     * changes it, by clearing it and then refilling it.
     */
    private final List<DollTypeItemInfo> dollTypes = new ArrayList<>();
    private MagicIndicator indicator;
    private ViewPager pager;
    private PagerAdapter pagerAdapter;

    @Override
    protected int setContentView() {
        return R.layout.fr_home;
    }

    @Override
    protected void initData() {
        // The pager and the category bar are set up in onViewCreated, once the view exists.
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        indicator = view.findViewById(R.id.home_type_indicator);
        pager = view.findViewById(R.id.home_pager);
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);

        CommonNavigator navigator = new CommonNavigator(getContext());
        // Titles keep their own widths rather than being spread to fill the bar.
        navigator.setAdjustMode(false);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return dollTypes.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title gets its index, its category name and separate colours for the normal
                // and the selected state.
                HomeTypeView title = new HomeTypeView(context, index);
                title.textView.setText(dollTypes.get(index).getTypeName());
                title.setNormalColor(ContextCompat.getColor(context, R.color.c9));
                title.setSelectedColor(ContextCompat.getColor(context, R.color.av));
                // A title click only moves the pager; ViewPagerHelper then moves the bar to match.
                title.setOnClickListener(v -> pager.setCurrentItem(index));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Null means no indicator is drawn under the titles.
                return null;
            }
        });
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, pager);
        // Runs last, after both adapters exist, so the callback can refresh them.
        reFetchDollCategory();
    }

    /** The category at index, or an empty one when the list has none there. */
    public DollTypeItemInfo getDollType(int index) {
        // With 3 categories, index 1 returns the second one, while index 5 or -1 returns a new
        // empty DollTypeItemInfo; callers never get null or an exception.
        return index >= 0 && index < dollTypes.size() ? dollTypes.get(index) : new DollTypeItemInfo();
    }

    /**
     * Requests the home categories again. The pager grows or shrinks to the new list, and MsgEvent
     * 2021 tells the visible machine page to take its (possibly changed) type.
     */
    public void reFetchDollCategory() {
        App.retrofit.create(DollService.class).getDollCategory("home")
                .enqueue(new Tcallback<BaseEntity<DollTypeInfo>>(this) {
                    @Override
                    public void onCallback(BaseEntity<DollTypeInfo> info, int code) {
                        // A failed or empty reply leaves the old list in place. pager is null only
                        // until onViewCreated has run.
                        if (code <= 0 || info.data == null || info.data.dollTypes == null || pager == null) return;
                        dollTypes.clear();
                        dollTypes.addAll(info.data.dollTypes);
                        // FragmentPagerAdapter does not rebuild pages already created here;
                        // getItem runs only for positions that have no fragment yet.
                        pagerAdapter.notifyDataSetChanged();
                        indicator.getNavigator().notifyDataSetChanged();
                        // The bar's titles were just rebuilt, so the current page is marked again
                        // to restore its selected colour.
                        indicator.onPageSelected(pager.getCurrentItem());
                        EventBus.getDefault().post(MsgEvent.obtain(2021));
                    }
                });
    }

    @Override
    public void showLoginSignInfo(LoginSignBaseInfo info, int status) {
    }

    @Override
    public void showSignReward(LoginSignBaseInfo info, int status) {
    }

    private class PagerAdapter extends FragmentPagerAdapter {

        PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            DollTypeItemInfo type = dollTypes.get(position);
            // With categories [A, B, C], position 0 gives HomeNavigationFrag(A) and position 2
            // gives HomeMachineFrag(C, 2).
            return position == 0 ? HomeNavigationFrag.newInstance(type) : HomeMachineFrag.newInstance(type, position);
        }

        @Override
        public int getCount() {
            return dollTypes.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return dollTypes.get(position).getTypeName();
        }
    }
}
