/*
 * Shows banner images in a looping view pager and opens each banner's link when it is tapped.
 * Pages are ImageViews that are reused: destroyItem puts each removed view into a pool, and
 * instantiateItem takes views back out of it. Filling the data and counting or mapping the visible
 * positions is handed to PagerDataHelper with this adapter as the argument. setDataWithNotify
 * refreshes the pages, may reset the current item, and then refreshes the page indicator held by
 * the attached LoopViewPager.
 */
package com.talrera.module.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.leeyee.cwbl.R;
import com.talrera.bean.main.BannerInfo;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.CRNavigator;
import com.talrera.view.LoopViewPager;
import com.talrera.view.PagerDataHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BannerAdapter extends PagerAdapter implements LoopViewPager.LoopAdapter<BannerInfo> {
	private Context context;
	private LoopViewPager viewPager;
	private List<BannerInfo> banners = new ArrayList<>();
	/**
	 * Pool of ImageViews taken off the pager; reused views keep their layout params and scale
	 * type, so only the image and click listener are rebound.
	 */
	private LinkedList<ImageView> recycledViews = new LinkedList<>();

	public BannerAdapter(Context context) {
		this.context = context;
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
		return view == o;
	}

	@Override
	public int getItemPosition(@NonNull Object object) {
		// Returning POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, so
		// new banner data replaces the old images.
		return POSITION_NONE;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		container.removeView((View) object);
		// The cast holds because instantiateItem only ever returns ImageViews.
		recycledViews.add((ImageView) object);
	}

	/**
	 * Builds a navigator whose item count follows getShowingCount; this adapter returns null for
	 * title views and the indicator, so the count is all it supplies.
	 */
	public CRNavigator getIndicator() {
		CRNavigator indicator = new CRNavigator(context);
		indicator.setColor(0xFFFC8AF9, 0xFF53FCA8);
		indicator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return getShowingCount();
			}

			@Override
			public IPagerTitleView getTitleView(Context context, int index) {
				return null;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				return null;
			}
		});
		Resources res = context.getResources();
		// The same dimension is used for both circle sizes.
		indicator.setCircleSize(res.getDimension(R.dimen.uh), res.getDimension(R.dimen.uh));
		return indicator;
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		// poll returns null when the pool is empty, so a new view is made only then.
		ImageView pic = recycledViews.poll();
		if (pic == null) {
			pic = new ImageView(context);
			pic.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		container.addView(pic);
		// position indexes banners directly, so it must be below getCount().
		ImageUtil.loadConnerImg(context, pic, banners.get(position).getFileid(), 20);
		// The listener is set on every bind so a reused view does not open the link for its old
		// position.
		pic.setOnClickListener(v -> jumpToBanner(position, v));
		return pic;
	}

	public void setDataWithNotify(List<BannerInfo> data) {
		// The count is compared before fillData replaces banners, since getShowingCount afterwards
		// would reflect the new data.
		boolean isNeedToResetToTop = getShowingCount() != data.size();
		fillData(banners, data);
		notifyDataSetChanged();
		if (viewPager != null) {
			if (isNeedToResetToTop) {
				// With more than one item the pager goes to page 1, and with one item to page 0.
				// An empty list leaves the current item unchanged.
				if (banners.size() > 1) {
					viewPager.setCurrentItem(1, false);
				} else if (banners.size() == 1) {
					viewPager.setCurrentItem(0, false);
				}
			}
			MagicIndicator indicator = viewPager.getIndicator();
			if (indicator != null) {
				// Refreshes the indicator so its item count matches the new data.
				indicator.getNavigator().notifyDataSetChanged();
			}
		}
	}

	private void jumpToBanner(int position, View v) {
		APPUtils.jumpUrl(context, banners.get(position).getUrl());
	}

	@Override
	public void fillData(List dst, List src) {
		PagerDataHelper.fillData(this, dst, src);
	}

	@Override
	public int getCount() {
		// The raw size of the filled list; the indicator uses getShowingCount instead.
		return banners.size();
	}

	public BannerInfo getItem(int position) {
		return banners.get(position);
	}

	@Override
	public int getShowingCount() {
		return PagerDataHelper.getShowingCount(this);
	}

	@Override
	public int getShowingPos(int position) {
		return PagerDataHelper.getShowingPos(this, position);
	}

	/**
	 * Fills the data without notifying, so the caller must refresh the pager.
	 */
	public void setData(List<BannerInfo> data) {
		fillData(banners, data);
	}

	public void setViewPager(LoopViewPager viewPager) {
		this.viewPager = viewPager;
	}
}
