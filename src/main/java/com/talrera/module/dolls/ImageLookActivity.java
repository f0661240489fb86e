/*
 * Shows a swipeable, full-screen pager of doll images with an "n/total" counter. start() packs a
 * StyleDollWrap and a starting index into the intent, and initData reads them back. initData then
 * builds an adapter with one fragment per list entry and jumps to the starting page. As the user
 * swipes, onPageSelected rewrites the counter.
 */
package com.talrera.module.dolls;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.leeyee.cwbl.R;
import com.talrera.bean.StyleDollWrap;
import com.talrera.module.base.BaseActivity;
import com.talrera.view.ViewPagerFixed;

public class ImageLookActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.akd)
    ViewPagerFixed vp;
    @BindView(R.id.aa3)
    TextView tvCount;
    private StyleDollWrap dollWrap;
    private int position;

    @Override
    protected int getContentView() {
        return R.layout.aq;
    }

    @Override
    protected void initData() {
        dollWrap = (StyleDollWrap) (getIntent().getSerializableExtra("data"));
        position = getIntent().getIntExtra("position", 0);

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        vp.addOnPageChangeListener(this);
        vp.setCurrentItem(position);
        // ViewPager only reports a selection when the item actually changes, so a start index of 0
        // fires no onPageSelected and the counter is set here instead; with 3 entries it reads
        // "1/3".
        if (position == 0) {
            tvCount.setText(String.format("%d/%d", (position + 1), dollWrap.list.size()));
        }
    }

    /**
     * The keys "data" and "position" must match the ones initData reads back; the wrap travels as
     * a Serializable extra.
     */
    public static void start(Context context, StyleDollWrap dollWrap, int position, ImageView img) {
        Intent i = new Intent(context, ImageLookActivity.class);
        i.putExtra("data", dollWrap);
        i.putExtra("position", position);
        context.startActivity(i);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Adding 1 turns the zero-based page into a one-based count, so page index 2 of 5 entries
        // shows "3/5".
        tvCount.setText(String.format("%d/%d", (position + 1), dollWrap.list.size()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * Maps each entry of dollWrap.list to its own ImageLookFragment, built lazily the first time
     * the pager asks for that index.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Caches each fragment by index so a repeated getItem call for the same position returns
         * the same instance instead of building a new one.
         */
        private SparseArray<Fragment> fragments = new SparseArray<>();
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = fragments.get(position);
            if (fragment == null) {
                fragment = ImageLookFragment.newInstance(dollWrap.list.get(position));
                fragments.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count always follows the list size, so getItem is only asked for indexes
            // that list.get can serve.
            return dollWrap.list.size();
        }

    }

}
