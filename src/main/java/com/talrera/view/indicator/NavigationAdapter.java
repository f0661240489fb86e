/*
 * Feeds a CommonNavigator: getCount sizes the tab strip, getTitleView builds each tab, and
 * getIndicator draws the underline. The title factory is read when a tab is built, so it has to be
 * set before the navigator asks for views. The ViewPager is read only when a tab is tapped, so it
 * can be bound later.
 */
package com.talrera.view.indicator;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.util.List;

/**
 * Tabs from a list of titles: titles made by the TitleViewFactory (plain text tabs without one),
 * a line under the selected tab, and a tap selects the page of the bound ViewPager.
 */
public class NavigationAdapter extends CommonNavigatorAdapter {

    private final List<String> titles;
    private TitleViewFactory titleFactory;
    private ViewPager viewPager;

    public NavigationAdapter(List<String> titles) {
        this.titles = titles;
    }

    public void setTitleFactory(TitleViewFactory titleFactory) {
        this.titleFactory = titleFactory;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A null list counts as zero tabs, so the navigator should build none.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // index comes from the navigator and lies in the range 0 to getCount() - 1.
        String title = titles.get(index);
        IPagerTitleView view;
        if (titleFactory != null) {
            view = titleFactory.createTitleView(context, title, index);
        } else {
            DefTextTitleView text = new DefTextTitleView(context);
            text.setText(title);
            view = text;
        }
        // The tap is wired only when the title is a View; other title types get no tap handling
        // here.
        if (view instanceof View) {
            ((View) view).setOnClickListener(v -> {
                // viewPager is read at tap time, so it may be bound after the tabs are built;
                // until then, taps do nothing.
                if (viewPager != null) viewPager.setCurrentItem(index);
            });
        }
        return view;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT makes the line as wide as the tab's content rather than the whole tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        return indicator;
    }
}
