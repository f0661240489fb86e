package com.talrera.view;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Data of a looping pager (LoopViewPager.LoopAdapter): with more than one item the list holds
 * [last, items..., first] so the pager can wrap around; the "showing" count and positions are
 * those of the real items.
 */
public class PagerDataHelper {

    /** Fills dst from src, adding the wrap-around copies when src has more than one item. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void fillData(LoopViewPager.LoopAdapter adapter, List dst, List src) {
        dst.clear();
        if (src == null || src.isEmpty()) return;
        if (src.size() > 1) {
            dst.add(src.get(src.size() - 1));
            dst.addAll(src);
            dst.add(src.get(0));
        } else {
            dst.addAll(src);
        }
    }

    /** Number of real items. */
    public static int getShowingCount(LoopViewPager.LoopAdapter adapter) {
        int count = ((PagerAdapter) adapter).getCount();
        return count > 1 ? count - 2 : count;
    }

    /** Real item index of pager position raw. */
    public static int getShowingPos(LoopViewPager.LoopAdapter adapter, int raw) {
        int count = ((PagerAdapter) adapter).getCount();
        if (count <= 1) return raw;
        int showing = count - 2;
        if (raw == 0) return showing - 1;
        if (raw == count - 1) return 0;
        return raw - 1;
    }
}
