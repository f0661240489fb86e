package com.talrera.view.indicator;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Makes the title view of one tab for NavigationAdapter.
 */
public interface TitleViewFactory {
    IPagerTitleView createTitleView(Context context, String title, int position);
}
