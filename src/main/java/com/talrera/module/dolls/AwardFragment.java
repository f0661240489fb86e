/*
 * Prize screen with three pager tabs: two CaughtDollFragment pages with arguments 1 and 2, and a
 * DollsChipFragment page. A MagicIndicator title bar is bound to the pager. Once the activity is
 * created it also fetches announcements into MyContext.announcement. Toolbar and click handlers
 * open the caught-dolls list or the doll record screen, slide a floating get-coin button, or open
 * that button's URL. The expanded flag holds the button's slide state, which toggleGetCoinButton
 * flips and the R.id.pn click reads.
 */
package com.talrera.module.dolls;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.leeyee.cwbl.R;
import com.talrera.bean.Announcement;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.CompatFragment;
import com.talrera.module.base.MyContext;
import com.talrera.module.customerService.DollsRecordNewActivity;
import com.talrera.module.main.HomeActivity;
import com.talrera.net.DollService;
import com.talrera.util.ALDisplayMetricsManager;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.AutoToolbar;
import com.talrera.view.indicator.DefTextTitleView;
import com.talrera.view.indicator.NavigationAdapter;
import com.talrera.view.indicator.TitleViewFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class AwardFragment extends CompatFragment {

    @BindView(R.id.mv)
    MagicIndicator indicator;
    @BindView(R.id.ak3)
    ViewPager viewPager;

    @BindView(R.id.a8o)
    AutoToolbar toolbar;
    @BindView(R.id.a19)
    RelativeLayout rlGetCoin;
    @BindView(R.id.df)
    View bnConvert;
    @BindView(R.id.pn)
    ImageView ivGetCoin;

    private boolean expanded;

    private Unbinder unbinder;


    /**
     * Creates each page fragment on first request and keeps it in the array, so later calls return
     * the same instance. The page count is the array length, 3.
     */
    private static class MyAdapter extends FragmentPagerAdapter {

        Fragment[] fragments = new Fragment[3];

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragments[position];
            if (fragment != null) {
                return fragment;
            }
            // Position 2 is the chip page. Positions 0 and 1 map to CaughtDollFragment arguments 1
            // and 2, matching the tab titles set up in onViewCreated.
            if (position == 2) {
                fragments[position] = DollsChipFragment.newInstance();
            } else {
                fragments[position] = CaughtDollFragment.newInstance(position == 0 ? 1 : 2);
            }
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    private void toggleGetCoinButton() {
        // The slide distance is half the button's width plus 5dp. For example, 120px wide at
        // density 2 gives 60 + 10 = 70px. translationXBy is relative, so collapsing moves back by
        // the same -t, and expanded flips as soon as the animation starts.
        int t = (int) (rlGetCoin.getWidth() / 2F + ALDisplayMetricsManager.dip2px(App.mContext, 5));
        ViewPropertyAnimator animator1 = rlGetCoin.animate();
        if (!expanded) {
            animator1.translationXBy(t).setDuration(200).start();
        } else {
            animator1.translationXBy(-t).setDuration(200).start();
        }
        expanded = !expanded;

    }

    /**
     * The arguments Bundle is empty; the page setup does not read any arguments.
     */
    public static AwardFragment newInstance() {
        Bundle args = new Bundle();

        AwardFragment fragment = new AwardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The announcement list is stored only when id is 0 or higher; on failure the existing
        // MyContext value is kept.
        App.retrofit.create(DollService.class).reqAnnounce().enqueue(new Tcallback<BaseEntity<Announcement>>() {
            @Override
            public void onCallback(BaseEntity<Announcement> announcement, int id) {
                if (id > -1)
                    MyContext.announcement = announcement.data.getBulletinList();
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.hb, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views; it is set to null
        // afterwards so a second destroy does not unbind twice.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    @OnClick({R.id.df, R.id.e3, R.id.om, R.id.pn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.df:
                startActivity(new Intent(getContext(), AllUserDollsActivity.class));
                break;
            case R.id.e3:
                DollsRecordNewActivity.startDollsSelectorActivity(getContext(), 1);
                if (AppConfig.ENABLE_DATA_DOT) {
                    MobclickAgent.onEvent(getContext(), "doll_record");
                }
                break;
            case R.id.om:
                toggleGetCoinButton();
                break;
            case R.id.pn:

                // While the button is slid out, tapping it only slides it back, and the URL is
                // opened only when it is collapsed.
                if (expanded) {
                    toggleGetCoinButton();
                    break;
                }

                // The URL comes from App.floatingModel, the same model whose non-null check in
                // onViewCreated decides whether the button is shown at all.
                APPUtils.dealUrl(getContext(), App.floatingModel.getUrl());

                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        // The title order has to match MyAdapter's positions: the first two titles go with the
        // CaughtDollFragment pages and the third with the chip page.
        List<String> datas = Arrays.asList("游戏奖品", "活动奖品", "碎片娃娃");
        NavigationAdapter adapter = new NavigationAdapter(datas);

        adapter.setTitleFactory(new TitleViewFactory() {
            @Override
            public IPagerTitleView createTitleView(Context context, String title, int position) {
                DefTextTitleView titleView = new DefTextTitleView(context);
                titleView.setText(title);
                return titleView;
            }
        });

        adapter.setViewPager(viewPager);

        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(adapter);
        indicator.setNavigator(navigator);

        viewPager.setAdapter(new MyAdapter(getChildFragmentManager()));
        // A limit of 3 is at least count - 1, so all three pages stay alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(3);
        // ViewPagerHelper passes the pager's scroll and selection changes on to the indicator so
        // the title highlight follows swipes.
        ViewPagerHelper.bind(indicator, viewPager);

        // The floating button's icon is loaded and the button is shown only when a floating model
        // exists.
        if (App.floatingModel != null) {
            ImageUtil.loadImg(getContext(), ivGetCoin, App.floatingModel.getIcon());
            APPUtils.showFloatButton("home", rlGetCoin);
        }
    }

    /**
     * Switches the R.id.df view, the one that opens AllUserDollsActivity, through CompatFragment's
     * showView and hideView.
     */
    public void showCreditButton(boolean show) {
        if (show) {
            showView(bnConvert);
        } else {
            hideView(bnConvert);
        }
    }

    /**
     * Starting this screen goes through HomeActivity with the argument 2 instead of AwardActivity.
     */
    public static void start(Context context) {
        HomeActivity.start(context, 2);
    }

}
