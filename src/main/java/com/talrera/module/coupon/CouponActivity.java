/*
 * Shows the user's coupons in three swipeable tabs, each title carrying a count. initData fills
 * the three tab titles and then requests the coupon-page ad. That callback stores the first ad, if
 * any, in adInfo for CouponAdapter to read, builds the indicator and pager, and only then asks for
 * the counts. The counts reply writes the counts array and makes the indicator redraw its titles,
 * while a separate view opens the coupon-code web page.
 */
package com.talrera.module.coupon;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.leeyee.cwbl.R;
import com.talrera.bean.AdLiteral;
import com.talrera.bean.AdServiceInfo;
import com.talrera.bean.CouponEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BaseCallBack;
import com.talrera.module.coupon.fragment.CouponFragment;
import com.talrera.module.main.WebViewActivity;
import com.talrera.module.myinfo.act.IActCenterModel;
import com.talrera.net.DollService;
import com.talrera.net.NetCallback;
import com.talrera.util.ToastUtil;
import com.talrera.view.OrderTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 优惠券
 */

public class CouponActivity extends BaseActivity {

    @BindView(R.id.mx)
    MagicIndicator mIndy;

    @BindView(R.id.ake)
    ViewPager mVp;

    @BindView(R.id.aio)
    View vCode;

    private List<String> titles = new ArrayList<>();
    /**
     * Counts per tab, in the same order as titles: unused, used, expired, matching the fields read
     * in loadCouponNum. They stay zero until the count reply arrives.
     */
    private int[] counts = new int[]{0, 0, 0};

    /**
     * First ad of the coupon-page reply, or null when the reply value is not positive or has no
     * ads; CouponAdapter reads it to decide whether to show an ad image.
     */
    public AdServiceInfo.AdServiceInnerInfo adInfo;

    @Override
    protected int getContentView() {
        return R.layout.c2;
    }

    @Override
    protected void initData() {
        setTitle(R.string.cr);

        // The order of these three titles fixes each tab's index, which is also the index into
        // counts and the position passed to CouponFragment.
        titles.add(getResources().getString(R.string.m3));
        titles.add(getResources().getString(R.string.m4));
        titles.add(getResources().getString(R.string.m2));
        // Tabs, pager and counts are built from this request's callback, whether or not an ad came.
        loadAdService();
        vCode.setOnClickListener(this::openCouponCode);
    }

    private void loadAdService() {
        App.adServiceRetrofit.create(DollService.class).reqAdService("hj", AdLiteral.Position.Coupon.ordinal(), AdLiteral.Scene.Page.ordinal(), null)
                .enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<AdServiceInfo> obj, int value) {
                        // Only a positive value counts as a usable reply; otherwise obj.data is
                        // not read and adInfo stays null.
                        if (value > 0) {
                            List<AdServiceInfo.AdServiceInnerInfo> adList = obj.data.adList;
                            if (adList != null && !adList.isEmpty()) {
                                adInfo = adList.get(0);
                            }
                        }
                        setupIndicator();
                        // Counts are requested after setupIndicator because their callback calls
                        // mIndy.getNavigator(), which only setupIndicator sets.
                        loadCouponNum();
                    }
                });
    }

    private void loadCouponNum() {
        IActCenterModel actCenterModel = App.retrofit.create(IActCenterModel.class);
        actCenterModel.getCouponNum(App.myAccount.data.sessionId).enqueue(new NetCallback<>(new BaseCallBack<CouponEntity>() {
            @Override
            public void onResult(CouponEntity result, int showMsg) {
                // On a missing reply or body a toast shows and the tab titles keep their current
                // counts.
                if (result == null || result.getData() == null) {
                    ToastUtil.showToast(CouponActivity.this, "请求失败");
                    return;
                }

                CouponEntity.DataBean dataBean = result.getData();
                counts[0] = dataBean.getNouse();
                counts[1] = dataBean.getUsed();
                counts[2] = dataBean.getExpire();
                // Rebuilds the title views, so getTitleView formats each title again with the new
                // count.
                mIndy.getNavigator().notifyDataSetChanged();
            }
        }));
    }


    /**
     * 设置顶部
     */
    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);//是否根据文字多少自己铺满屏幕
        CommonNavigatorAdapter mNavigatorAdapter = new CommonNavigatorAdapter() {

            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                OrderTitleView jumpPagerView = new OrderTitleView(context, index);
                jumpPagerView.setLayoutCenter();
                // Example: a title "T" with counts[index] of 3 shows as "T(3)"; before the count
                // reply it shows "T(0)".
                jumpPagerView.setText(String.format("%s(%d)", titles.get(index), counts[index]));
                jumpPagerView.setOnClickListener(v -> selectTab(index, v));
                return jumpPagerView;
            }

            private void selectTab(int index, View v) {
                mVp.setCurrentItem(index);
            }

            // Returning null means no indicator is drawn under the titles.
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

        };
        commonNavigator.setAdapter(mNavigatorAdapter);
        mIndy.setNavigator(commonNavigator);

        mVp.setAdapter(new Myadapter(getSupportFragmentManager()));
        // Links pager scrolling and page changes to the indicator so the highlighted title follows
        // swipes as well as taps.
        ViewPagerHelper.bind(mIndy, mVp);
    }

    private class Myadapter extends FragmentPagerAdapter {

        /**
         * Sized from titles when the adapter is built, which works because titles already hold
         * three entries when setupIndicator creates it.
         */
        private Fragment[] fragments = new Fragment[getCount()];

        public Myadapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Creates each page's fragment once and returns the same instance on later calls for
            // that position.
            if (fragments[position] == null) {
                fragments[position] = CouponFragment.newInstance(position);
            }
            return fragments[position];
        }

        @Override
        public int getCount() {
            return titles.size();
        }
    }

    private void openCouponCode(View view) {
        // Opens the fixed coupon-code address from AppConfig in the in-app web view.
        WebViewActivity.toWebView(this, AppConfig.COUPON_CODE_URL);
    }
}
