/*
 * Shows three tabbed pages about a room's doll in a ViewPager with a MagicIndicator title strip.
 * newInstance stores the room info and a listener in fields. initData chooses the titles and page
 * fragments by roomInfo.catchType, fills the guarantee tip, installs the adapter and then builds
 * the indicator. The page-change listener shows the doll header only on the first page of ordinary
 * rooms. Integer events 1006 and 1007 posted on EventBus jump the pager to the third or the first
 * page.
 */
package com.talrera.module.dolls;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.leeyee.cwbl.R;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.dolls.dollscatchrecord.DollsCatchRecordFragment;
import com.talrera.module.dolls.dollsdetails.DollsDetailsFragment;
import com.talrera.module.luckBag.LuckBagDetailsFragment;
import com.talrera.module.luckBag.RecordFragment;
import com.talrera.module.luckBag.RuleFragment;
import com.talrera.module.wawajiLive.FanShangExplain;
import com.talrera.module.wawajiLive.JackpotPreviewFragment;
import com.talrera.module.wawajiLive.LiveShangRecordFragment;
import com.talrera.module.wawajiLive.UserKnowFragment;
import com.talrera.view.ImageTitleView;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.shizhefei.view.indicator.IndicatorViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 娃娃 选项卡
 */
public class DollsTabFragment extends BaseFragment {
    @BindView(R.id.akf)
    ViewPager vpDolls;
    @BindView(R.id.mv)
    MagicIndicator indicator;
    @BindView(R.id.gc)
    ConstraintLayout clDetail;
    @BindView(R.id.ab1)
    TextView tvDollName;
    @BindView(R.id.ace)
    TextView tvGuaranteeTip;

    /**
     * Stays empty unless both dollId and roomId are non-empty. In that case the pager has zero
     * pages.
     */
    private List<BaseFragment> fragments;

    /**
     * These are the titles for ordinary rooms. initData replaces the array for catch types 6 and 9
     * before setUpIndicator reads it, so the strip always matches the chosen pages.
     */
    private String[] titles = new String[]{"娃娃详情", "抓中记录", "用户须知"};
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Reads roomInfo without a null check. This holds because the listener is only attached in
        // setUpIndicator, which initData reaches only after returning early on a null roomInfo.
        @Override
        public void onPageSelected(int position) {
            // the detail header is only shown on the first page of ordinary rooms (catch types 6 and 9 excluded)
            if (position != 0 || roomInfo.catchType == 6
                    || roomInfo.catchType == 9) {
                hide(clDetail);
            } else {
                show(clDetail);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    private String roomId;
    private EnterRoomInfo.RoomInfo roomInfo;
    private BaseFragment firstFragment, secondFragment, thirdFragment;
    private String dollId;
    private ITwoBtnClick2Listener listener;

    /**
     * roomInfo and listener live in plain fields rather than the arguments Bundle, so this factory
     * is the only place they are set. A page the system recreates has no roomInfo and stays empty.
     */
    public static DollsTabFragment newInstance(EnterRoomInfo.RoomInfo info, ITwoBtnClick2Listener listener) {
        DollsTabFragment fragment = new DollsTabFragment();
        fragment.roomInfo = info;
        fragment.listener = listener;
        return fragment;
    }

    private IndicatorViewPager pager;

    /**
     * Builds the title strip. Adjust mode spreads the titles across the width, the first title
     * gets a different image from the others, and tapping a title moves the pager to that index.
     * getIndicator returns null, so no indicator shape is drawn under the titles.
     */
    private void setUpIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());

        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counts from titles, so this must run after initData has settled which array to
                // use.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ImageTitleView titleView = new ImageTitleView(context, R.layout.od, index);
                if (index == 0) titleView.setImageRes(R.drawable.f2);
                else titleView.setImageRes(R.drawable.f3);
                titleView.setText(titles[index]);
                titleView.setOnClickListener(view -> switchToPage(index, view));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

            private void switchToPage(int index, View view) {
                vpDolls.setCurrentItem(index);
            }
        });
        indicator.setNavigator(commonNavigator);

        // With three pages, a limit of 2 keeps every page alive once created, whichever tab is
        // current.
        vpDolls.setOffscreenPageLimit(2);
        ViewPagerHelper.bind(indicator, vpDolls);

        // The listener fires only on later page changes. Until then, the header's visibility comes
        // from initData (shown for ordinary rooms) or from the layout.
        vpDolls.addOnPageChangeListener(onPageChangeListener);
    }

    @Override
    protected void initData() {
        // Without room info nothing is built: no adapter, no indicator and no page listener.
        if (roomInfo == null) return;
        fragments = new ArrayList<>();

        dollId = roomInfo.dollId;
        roomId = roomInfo.roomId;

        if (!TextUtils.isEmpty(dollId) && !TextUtils.isEmpty(roomId)) {

            // Catch type 6 builds the jackpot preview, record and explanation pages, and only the
            // first page receives the listener. Type 9 builds the luck-bag pages keyed by
            // roomInfo. Every other type builds the doll details by dollId, catch records by
            // roomId, and the notice page.
            if (roomInfo.catchType == 6) {
                titles = new String[]{"奖池预览", "出赏记录", "抽赏说明"};

                firstFragment = JackpotPreviewFragment.newInstance(roomInfo, listener);
                secondFragment = LiveShangRecordFragment.newInstance(dollId);
                thirdFragment = FanShangExplain.newInstance(dollId);
            } else if (roomInfo.catchType == 9) {
                titles = new String[]{"奖池详情", "中奖记录", "福袋规则"};

                firstFragment = LuckBagDetailsFragment.newInstance(roomInfo);
                secondFragment = RecordFragment.newInstance(roomInfo.rename);
                thirdFragment = RuleFragment.newInstance(0);
            } else {
                // Only this branch shows the header and fills in the doll name.
                show(clDetail);
                tvDollName.setText(roomInfo.name);

                firstFragment = DollsDetailsFragment.newInstance(dollId);
                secondFragment = DollsCatchRecordFragment.newInstance(roomId);
                thirdFragment = UserKnowFragment.newInstance();
            }

            // Adding order fixes the page indexes 0, 1 and 2 that the page listener and
            // onEventMainThread rely on.
            fragments.add(firstFragment);
            fragments.add(secondFragment);
            fragments.add(thirdFragment);
        }

        // The server's tip text has "{x}" replaced by the value. For example, a template "win
        // after {x}" with totalTradingValue 30 becomes "win after 30". The tip is hidden when the
        // value is 0 or less.
        if (roomInfo.totalTradingValue > 0) {
            show(tvGuaranteeTip);
            tvGuaranteeTip.setText(String.format("%s", App.myAccount.data.switchData.guaranteedWinTipText).replace("{x}", roomInfo.totalTradingValue + ""));
        } else {
            hide(tvGuaranteeTip);
        }

        // Uses the child fragment manager so the pages belong to this fragment rather than to its
        // activity.
        vpDolls.setAdapter(new MyAdapter(getChildFragmentManager()));
        setUpIndicator();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy tie event delivery to the fragment's
        // lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 1006 switches to the third page and 1007 to the first, both without animation. Any other
     * value is ignored, and the item is left alone if it is already current.
     */
    public void onEventMainThread(Integer i) {
        if (i.intValue() == 1006) {
            if (vpDolls.getCurrentItem() != 2) {
                vpDolls.setCurrentItem(2, false);
            }
        } else if (i.intValue() == 1007) {
            if (vpDolls.getCurrentItem() != 0) {
                vpDolls.setCurrentItem(0, false);
            }
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.hi;
    }

    /**
     * Serves the pages straight from the fragments list, so the count and order are whatever
     * initData built.
     */
    private class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
