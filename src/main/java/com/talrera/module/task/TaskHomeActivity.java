/*
 * Shows three task pages in a ViewPager with MagicIndicator tabs titled from MyAdapter. initData
 * creates three empty lists and requests tasks. The callback refills those lists in place, by
 * index, and always rebuilds the pager and tabs, even after a failed call. Each TaskFragment holds
 * one of these same list objects and calls requestData after a successful claim.
 */
package com.talrera.module.task;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.leeyee.cwbl.R;
import com.talrera.bean.TaskBean;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.net.DollService;
import com.talrera.view.OrderTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class TaskHomeActivity extends BaseActivity {

    @BindView(R.id.mv)
    MagicIndicator indicator;
    @BindView(R.id.ak3)
    ViewPager viewPager;

    /**
     * Index 0 holds daily tasks, 1 weekly and 2 growth, as filled in requestData. The lists are
     * cleared and refilled, never replaced, so fragments keep valid references.
     */
    List<List<TaskBean.TaskList>> taskGroups = new ArrayList<>();

    /**
     * Runs after every response, building a new navigator and a new pager adapter each time.
     */
    private void setupViewPager() {
        MyAdapter pagerAdapter = new MyAdapter(getSupportFragmentManager());
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the tabs across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows taskGroups while the page count follows MyAdapter's
                // fragments array. Both are three here.
                return taskGroups.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                OrderTitleView titleView = new OrderTitleView(context, index, R.layout.nq);
                titleView.setText(pagerAdapter.getPageTitle(index));
                titleView.setOnClickListener(view -> selectTab(index, view));
                return titleView;
            }

            private void selectTab(int index, View view) {
                viewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator shape is drawn under the tabs.
                return null;
            }
        });
        indicator.setNavigator(commonNavigator);
        // The current page is read before setAdapter and restored without animation afterwards, so
        // a reload keeps the user on the same tab.
        int current = viewPager.getCurrentItem();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }
        });
        // Keeps the tab strip in step with pager scrolling and page changes.
        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.setCurrentItem(current, false);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, TaskHomeActivity.class));
    }

    @Override
    protected void initData() {
        setTitle("任务中心");
        // All three lists must exist before the callback, which indexes 0 to 2, and before
        // MyAdapter hands them to fragments.
        taskGroups.add(new ArrayList());
        taskGroups.add(new ArrayList());
        taskGroups.add(new ArrayList());
        requestData();
    }

    public void requestData() {
        App.retrofit.create(DollService.class).userTasks()
                .enqueue(new Tcallback<BaseEntity<TaskBean>>() {
                    @Override
                    public void onCallback(BaseEntity<TaskBean> baseEntity, int code) {
                        // On a failed code or null data the lists keep their previous contents,
                        // and setupViewPager still runs.
                        if (code > 0 && baseEntity.data != null) {
                            TaskBean bean = baseEntity.data;
                            taskGroups.get(0).clear();
                            if (bean.getDailyTasks() != null && !bean.getDailyTasks().isEmpty()) {
                                taskGroups.get(0).addAll(bean.getDailyTasks());
                            }
                            taskGroups.get(1).clear();
                            if (bean.getWeeklyTasks() != null && !bean.getWeeklyTasks().isEmpty()) {
                                taskGroups.get(1).addAll(bean.getWeeklyTasks());
                            }
                            taskGroups.get(2).clear();
                            if (bean.getGrowthTasks() != null && !bean.getGrowthTasks().isEmpty()) {
                                taskGroups.get(2).addAll(bean.getGrowthTasks());
                            }
                        }
                        setupViewPager();
                    }
                }.acceptNullData(true));
    }

    @Override
    protected int getContentView() {
        return R.layout.cb;
    }

    private class MyAdapter extends FragmentPagerAdapter {

        /**
         * Page titles in order: daily, weekly and growth tasks.
         */
        String[] titles = {"每日任务", "每周任务", "成长任务"};

        TaskFragment[] fragments = new TaskFragment[titles.length];

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public TaskFragment getItem(int index) {
            // Fragments are cached per adapter instance, and a new adapter is built on each
            // setupViewPager.
            if (fragments[index] != null) {
                return fragments[index];
            }
            TaskFragment fragment = TaskFragment.newInstance(taskGroups.get(index));
            fragments[index] = fragment;
            return fragments[index];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Math.min clamps the position so it never passes the last title: position 5 gives
            // index 2.
            return titles[Math.min(position, titles.length - 1)];
        }
    }
}
