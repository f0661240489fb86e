/*
 * Shows a looping carousel of activity images with a colored page indicator and a button that
 * opens the activity center. newInstance keeps the list in a field. onCreateView builds MyAdapter
 * over that list, attaches a ColorNavigator whose count comes from the adapter's showing count,
 * and binds it to the LoopViewPager. Automatic paging runs between onResume and onPause. Tapping
 * an image opens its URL and can also record an analytics event.
 */
package com.talrera.module.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.leeyee.cwbl.R;
import com.talrera.bean.ActInfo;
import com.talrera.module.app.AppConfig;
import com.talrera.module.myinfo.act.ActCenterActivity;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.ColorNavigator;
import com.talrera.view.LoopViewPager;
import com.talrera.view.PagerDataHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ActivitiesDialog extends ExposedDialogFragment {

    @BindView(R.id.akd)
    LoopViewPager vp;
    @BindView(R.id.dv)
    View bnMore;
    @BindView(R.id.mx)
    MagicIndicator indy;

    /**
     * Set only by newInstance and not kept in the arguments Bundle. MyAdapter receives it in
     * onCreateView and fills its own list from it through fillData.
     */
    private List<ActInfo> activities;

    Unbinder unbinder;

    public static ActivitiesDialog newInstance(List<ActInfo> activities) {
        Bundle args = new Bundle();
        ActivitiesDialog fragment = new ActivitiesDialog();
        fragment.setArguments(args);
        fragment.activities = activities;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.g_);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.d9, container, false);
        unbinder = ButterKnife.bind(this, view);
        MyAdapter adapter = new MyAdapter(getContext(), activities);
        vp.setAdapter(adapter);

        ColorNavigator commonNavigator = new ColorNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                // The dot count uses getShowingCount, not getCount, so the indicator follows what
                // PagerDataHelper reports rather than the raw size of the adapter's list.
                return adapter.getShowingCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                return null;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        commonNavigator.setColor(0xfffc8af9, 0xff53fca8, 0xff31074e);
        indy.setNavigator(commonNavigator);
        // Called after both the adapter and the navigator are set, so the pager can drive the
        // indicator from its first page.
        vp.bindIndicator(indy);

        bnMore.setOnClickListener(this::openActCenter);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        vp.stop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paging restarts with 2000L on every resume and is stopped in onPause, so it does not
        // continue while the fragment is paused.
        vp.play(2000L);
    }

    private void openActCenter(View view) {
        startActivity(new Intent(getContext(), ActCenterActivity.class));
    }

    /**
     * Backs the LoopViewPager. Its list is filled through PagerDataHelper, and it caches one
     * ImageView per position so that revisiting a page reuses the same view.
     */
    private static class MyAdapter extends PagerAdapter implements LoopViewPager.LoopAdapter<ActInfo> {

        private Context context;
        /**
         * Starts empty and is filled only by fillData in the constructor.
         */
        private List<ActInfo> activities = new ArrayList<>();
        /**
         * Keyed by position. Entries are never removed, so each position keeps at most one
         * ImageView for as long as the adapter exists.
         */
        private SparseArray<ImageView> imageViews = new SparseArray<>();

        public MyAdapter(Context context, List<ActInfo> activities) {
            this.context = context;
            fillData(this.activities, activities);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView iv = imageViews.get(position);
            Context viewContext = container.getContext();
            // A view is created only on the first visit to a position; later visits reuse it but
            // still reset its click listener and reload its image.
            if (iv == null) {
                iv = new ImageView(viewContext);
                iv.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageViews.put(position, iv);
            }

            ActInfo activity = activities.get(position);

            // The lambda captures this position's ActInfo and replaces any listener left from an
            // earlier instantiation.
            iv.setOnClickListener(v -> openActivity(activity, viewContext, v));

            ImageUtil.loadImg(context, iv, activity.getImage());
            container.addView(iv);

            return iv;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return activities.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        private void openActivity(ActInfo activity, Context viewContext, View v) {
            // Navigation uses the adapter's construction context, while the analytics event uses
            // the container's context.
            APPUtils.jumpUrl(context, activity.getUrl());
            if (AppConfig.ENABLE_DATA_DOT) {
                MobclickAgent.onEvent(viewContext, "box_activity");
            }
        }

        /**
         * l1 is the adapter's own list and l2 is the incoming data; PagerDataHelper decides how
         * they are combined.
         */
        @Override
        public void fillData(List<ActInfo> l1, List<ActInfo> l2) {
            PagerDataHelper.fillData(this, l1, l2);
        }

        @Override
        public int getShowingCount() {
            return PagerDataHelper.getShowingCount(this);
        }

        @Override
        public int getShowingPos(int raw) {
            return PagerDataHelper.getShowingPos(this, raw);
        }
    }

}
