/*
 * Shows a paged dialog of coupon cards with a title image, left and right arrows, a dot indicator
 * and a confirm button. newInstance puts the coupon list and image URL straight into fields.
 * onViewCreated then builds a ViewPager adapter over that list and a GuideNavigator sized to it,
 * and binds the indicator to the pager so both move together. The navigator is registered to call
 * doThing, which toggles the arrows; the confirm button closes the dialog and then notifies the
 * optional NextListener.
 */
package com.talrera.module.coin.buycoin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leeyee.cwbl.R;
import com.talrera.bean.SuperCouponInfo;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.GuideNavigator;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class SuperCouponDialog extends ExposedDialogFragment implements GuideNavigator.CustomListener {

    @BindView(R.id.om)
    ImageView ivClose;
    @BindView(R.id.o1)
    View ivBg;
    @BindView(R.id.sb)
    ImageView ivTitle;
    @BindView(R.id.akd)
    ViewPager vp;
    @BindView(R.id.qf)
    ImageView ivLeft;
    @BindView(R.id.rl)
    ImageView ivRight;
    @BindView(R.id.mv)
    MagicIndicator indicator;
    @BindView(R.id.eu)
    TextView btnOk;
    private String imageUrl;
    private List<SuperCouponInfo> couponList;
    /**
     * Card backgrounds chosen by coupon type in the adapter: index 2 for "charge", index 1 for
     * "revive" and index 0 for any other type.
     */
    private int[] couponBgResIds = new int[]{
            R.drawable.zt, R.drawable.zu, R.drawable.zv
    };
    private NextListener nextListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fh, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.g_);
    }

    /**
     * The list and URL go into fields, not the arguments Bundle, so a fragment recreated by the
     * system has a null couponList, and onViewCreated dismisses it at once.
     */
    public static SuperCouponDialog newInstance(List<SuperCouponInfo> couponList, String imgUrl) {
        Bundle args = new Bundle();
        SuperCouponDialog fragment = new SuperCouponDialog();
        fragment.setArguments(args);
        fragment.couponList = couponList;
        fragment.imageUrl = imgUrl;
        return fragment;
    }

    @OnClick({R.id.om, R.id.qf, R.id.rl, R.id.eu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.om:
                dismissAllowingStateLoss();
                break;
            case R.id.qf:
                // ViewPager clamps out-of-range items, so pressing left on page 0 or right on the
                // last page leaves the page where it is.
                vp.setCurrentItem(vp.getCurrentItem() - 1);
                break;
            case R.id.rl:
                vp.setCurrentItem(vp.getCurrentItem() + 1);
                break;
            case R.id.eu:
                // The dialog is dismissed before the listener runs; with no listener set, the
                // button only closes the dialog.
                dismissAllowingStateLoss();
                if (nextListener != null) {
                    nextListener.onNext();
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (couponList == null) {
            dismissAllowingStateLoss();
            return;
        }
        ImageUtil.loadImg(this, ivTitle, imageUrl);
        SuperCouponAdapter adapter = new SuperCouponAdapter();

        // The dot count here and the adapter's getCount both come from couponList.size(), which
        // keeps the indicator and the pages in step.
        final GuideNavigator navigator = new GuideNavigator(getContext()).setPageSize(couponList.size()).setMargin(7);
        navigator.setNormalSelectedBg(R.drawable.zw);
        navigator.setSelectedBg(R.drawable.zx);
        navigator.setCustomListener(this);
        navigator.build();
        indicator.setNavigator(navigator);
        vp.setAdapter(adapter);
        ViewPagerHelper.bind(indicator, vp);
    }

    @Override
    public void doThing(int currentPosition) {
        ivLeft.setEnabled(currentPosition > 0);
        ivRight.setEnabled(currentPosition < couponList.size() - 1);
    }

    /**
     * Inflates a fresh card view on every instantiateItem and removes it in destroyItem; the view
     * itself is the page key, since isViewFromObject compares by identity.
     */
    private class SuperCouponAdapter extends PagerAdapter {

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View rootView=getLayoutInflater().inflate(R.layout.ja,null);
            ImageView ivBg=rootView.findViewById(R.id.qy);
            TextView tvTitle=rootView.findViewById(R.id.a_x);
            TextView tvUseCondition=rootView.findViewById(R.id.aga);
            SuperCouponInfo couponInfo=couponList.get(position);
            int bgSrcId;

            // couponType must not be null, since a switch on a null String throws
            // NullPointerException.
            switch (couponInfo.couponInfo.couponType){
                case "charge":
                    bgSrcId=couponBgResIds[2];
                    break;
                case "revive":
                    bgSrcId=couponBgResIds[1];
                    break;
                default:
                    bgSrcId=couponBgResIds[0];
                    break;

            }
            ivBg.setImageResource(bgSrcId);
            tvTitle.setText(couponInfo.topDesc);
            tvUseCondition.setText("使用期限："+couponInfo.timeDesc);
            container.addView(rootView);
            return rootView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return couponList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view==o;
        }
    }

    /**
     * Returns this so it can be chained after newInstance; the field is read only when the confirm
     * button is clicked.
     */
    public SuperCouponDialog setNextListener(NextListener nextListener) {
        this.nextListener = nextListener;
        return this;
    }

    public interface NextListener {
        void onNext();
    }
}
