// Stand-in for com.shizhefei.view.indicator.IndicatorViewPager (ViewPagerIndicator library, not
// served by any Maven registry). The app only declares a field of this type and never uses it.
package com.shizhefei.view.indicator;

public class IndicatorViewPager {
}
