/*
 * Shows one tab of the user's coupons as a paged list and, on the first tab, an ad banner taken
 * from the host CouponActivity. The tab index passed to newInstance picks the status filter used
 * in every request. Pull-to-refresh and load-more both set the adapter's refresh flag and then
 * call request(). request() fetches the page the adapter asks for and passes the result back to
 * the adapter. The same callback decides whether to show the banner and how to fill it. onCreate
 * casts the host activity, so the fragment only works inside CouponActivity.
 */
package com.talrera.module.coupon.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leeyee.cwbl.R;
import com.talrera.bean.CouponEntity;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseCallBack;
import com.talrera.module.base.RefreshFragment;
import com.talrera.module.common.adapter.LinearDivider;
import com.talrera.module.common.adapter.OnLoadMoreListener;
import com.talrera.module.coupon.CouponActivity;
import com.talrera.module.coupon.adapter.CouponAdapter;
import com.talrera.module.myinfo.act.IActCenterModel;
import com.talrera.net.NetCallback;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.ShapeText;

public class CouponFragment extends RefreshFragment implements OnLoadMoreListener {
    @BindView(R.id.sn)
    ImageView ivWelfare;
    @BindView(R.id.ahh)
    TextView tvWelfare;
    @BindView(R.id.gw)
    ConstraintLayout clWelfare;
    @BindView(R.id.so)
    View ivWelfareBg;
    @BindView(R.id.a61)
    ShapeText stWelfare;

    private CouponAdapter adapter;

    private String couponType = "";
    private int position;
    private CouponActivity activity;

    /**
     * The tab index is stored under "pos". onCreate reads it back without a null check, so
     * instances must be built through this factory and not the no-arg constructor.
     */
    public static CouponFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("pos", index);
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The banner image and its button share one action: opening the link held in the host
     * activity's ad info.
     */
    @OnClick({R.id.sn, R.id.a61})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sn:
            case R.id.a61:
                APPUtils.jumpUrl(activity, activity.adInfo.link);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Index to filter mapping: 0 gives "nouse", 1 gives "used", and any other value, such as 2
        // or 5, gives "expire".
        position = getArguments().getInt("pos");
        if (position == 0) {
            couponType = "nouse";
        } else if (position == 1) {
            couponType = "used";
        } else {
            couponType = "expire";
        }

        // The adapter also receives the tab index, so rows can be drawn per tab. The host cast is
        // kept for the ad info that request() and onClick read later.
        activity = (CouponActivity) getActivity();
        adapter = new CouponAdapter(getContext(), position);
    }

    /**
     * 布局
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // ButterKnife fills the banner fields here, so they are non-null from now on and can be
        // used in request() callbacks.
        View view = inflater.inflate(R.layout.g_, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLoadMoreRequested() {
        // The flag is set before request() so the callback can read it back through isRefreshing()
        // and treat this as a follow-up page.
        adapter.setRefresh(false);
        // 加载更多
        request();
    }

    @Override
    public void onRefresh() {
        // A refresh marks the adapter as refreshing. On tab 0, this is the only case in which the
        // banner logic in request() runs.
        adapter.setRefresh(true);
        // 第一次加载
        request();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets an empty-state layout and routes load-more events back to onLoadMoreRequested.
        adapter.setEmptyResource(R.layout.fx);
        adapter.setOnLoadMoreListener(this);
        // A blank TextView with a fixed height serves as the list footer, leaving space below the
        // last coupon.
        TextView tvHeight = new TextView(getContext());
        tvHeight.setHeight(getResources().getDimensionPixelSize(R.dimen.t8));
        adapter.setFootView(tvHeight);

        RecyclerView rvBody = view.findViewById(R.id.a03);
        rvBody.setLayoutManager(new LinearLayoutManager(getContext()));
        rvBody.setAdapter(adapter);

        int offset = getResources().getDimensionPixelSize(R.dimen.no);
        // The same pixel offset is passed for all three divider spacings.
        rvBody.addItemDecoration(new LinearDivider(offset, offset, offset));
    }

    /**
     * 加载卡券信息
     */
    protected void request() {
        // A new service proxy is built on every call. The query carries the logged-in session id,
        // the tab's status filter, and the adapter's own next page and page size, so paging state
        // lives only in the adapter.
        IActCenterModel request = App.retrofit.create(IActCenterModel.class);
        request.getUserCouponData(App.myAccount.data.sessionId, couponType,
                adapter.getNextPage(), adapter.getPageSize()).enqueue(new NetCallback<>(new BaseCallBack<CouponEntity>() {
            @Override
            public void onResult(CouponEntity couponEntity, int position) {
                // The refresh indicator is stopped before any branch, so it ends on error and on
                // success alike.
                finishRefresh();
                // A null body or null data counts as a failed load. The adapter is told, and the
                // banner is left as it was.
                if (couponEntity == null || couponEntity.getData() == null) {
                    adapter.onLoadError();
                    return;
                }

                adapter.onLoadSuccess(couponEntity.getData().getList());
                // The callback parameter named position shadows the field, hence the qualified
                // access. Only tab 0, and only a refresh (not a load-more page), goes on to the
                // banner logic.
                if (CouponFragment.this.position != 0 || !adapter.isRefreshing()) {
                    return;
                }

                // Once the banner is visible, later refreshes leave it untouched instead of
                // reloading the image or text.
                if (clWelfare.getVisibility() == View.VISIBLE) {
                    return;
                }

                // An empty list or a missing ad hides the banner.
                if (adapter.getDataSize() <= 0 || activity.adInfo == null) {
                    hide(clWelfare);
                    return;
                }

                show(clWelfare);
                // With an image, the background and button are hidden and the image is loaded into
                // ivWelfare. Without one, only the text is set and the background and button stay
                // as laid out.
                if (!TextUtils.isEmpty(activity.adInfo.adImage)) {
                    hide(ivWelfareBg, stWelfare);
                    ImageUtil.loadImg(CouponFragment.this, ivWelfare, activity.adInfo.adImage);
                } else {
                    tvWelfare.setText(activity.adInfo.adText);
                }
            }
        }));
    }
}
