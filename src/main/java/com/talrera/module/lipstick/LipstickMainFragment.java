/*
 * Shows the lipstick home screen: a banner header above a list of product modules. onCreateView
 * inflates the header and binds the annotated fields to it. onViewCreated builds the banner and
 * module adapters and attaches the header. Each refresh fetches the banner, only when a session id
 * exists, and always fetches the module list; request() turns each module's product count into an
 * item type and row counts before the adapter redraws. Banner auto-play depends on both the resume
 * state and the user-visible hint, and stops in onStop or when the fragment is hidden.
 */
package com.talrera.module.lipstick;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.leeyee.cwbl.R;
import com.talrera.bean.lipstick.LipstickMainInfo;
import com.talrera.bean.lipstick.LipstickMainModuleInfo;
import com.talrera.bean.lipstick.LipstickMainMoulde;
import com.talrera.bean.main.BannerBaseInfo;
import com.talrera.bean.main.BannerInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.RefreshFragment;
import com.talrera.module.home.BannerAdapter;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.IMainMVP;
import com.talrera.module.main.WebViewActivity;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.CRNavigator;
import com.talrera.view.LoopViewPager;
import com.talrera.view.OverShapeImage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 口红Fragment
 */
public class LipstickMainFragment extends RefreshFragment {
    /**
     * Holds the ButterKnife binding made against the header view; it is released in onDestroyView.
     */
    Unbinder unbinder;
    private View headerView;
    @BindView(R.id.cl)
    MagicIndicator bannerIndicator;
    @BindView(R.id.cy)
    View bgBanner;
    @BindView(R.id.ck)
    LoopViewPager mBanner;
    @BindView(R.id.po)
    ImageView ivGif;
    @BindView(R.id.a3t)
    OverShapeImage shapeImage;
    /**
     * Backing list of LipstickMainAdapter; request() clears and refills this same list object
     * before notifying the adapter.
     */
    private List<LipstickMainModuleInfo> mDatas = new ArrayList<>();
    private LipstickMainAdapter adapter;

    private HomeActivity homeActivity;
    private BannerAdapter bannerAdapter;

    /**
     * Must run after bannerAdapter and adapter exist, as onViewCreated arranges, because it wires
     * the pager to bannerAdapter and ends by adding the header to adapter.
     */
    private void initBanner() {
        bannerAdapter.setViewPager(mBanner);

        final CRNavigator navigator = new CRNavigator(this.getContext());
        navigator.setColor(0xFFFC8AF9, 0xFF53FCA8);
        // The indicator shows one dot per banner page, counted by getShowingCount(); no titles or
        // extra indicator are supplied, so both factory methods return null.
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return bannerAdapter.getShowingCount();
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
        // One dimension sets the dot width, the dot height and the pager's page margin.
        float width = getResources().getDimension(R.dimen.uh);
        float height = getResources().getDimension(R.dimen.uh);
        navigator.setCircleSize(width, height);
        bannerIndicator.setNavigator(navigator);

        mBanner.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.uh));
        mBanner.setAdapter(bannerAdapter);
        mBanner.bindIndicator(bannerIndicator);

        adapter.addHeaderView(headerView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be HomeActivity; request() relies on it for getApi().
        homeActivity = (HomeActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The header is inflated on its own and later added to the list adapter, so the annotated
        // fields are bound against it rather than against the returned root.
        headerView = inflater.inflate(R.layout.go, container, false);
        EventBus.getDefault().registerSticky(this);
        unbinder = ButterKnife.bind(this, headerView);
        return inflater.inflate(R.layout.nj, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the sticky registration and the binding made in onCreateView, so a recreated view
        // registers and binds afresh.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // The banner is requested only when a session id exists; the module list is requested
        // either way.
        if (!TextUtils.isEmpty(App.myAccount.data.sessionId)) {
            loadBanner();
        }
        refreshLayout.setRefreshing(true);
        request();
    }

    @Override
    public void onResume() {
        super.onResume();
        onTotallyVisible();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stop();
    }

    public void onTotallyVisible() {
        // onResume and setUserVisibleHint both call this, so playback starts on whichever of the
        // two comes last.
        if (this.isResumed() && this.getUserVisibleHint()) {
            mBanner.play();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView mRvRefresh = view.findViewById(R.id.a03);
        // With no item animator, notifyDataSetChanged after a refresh redraws rows without change
        // animations.
        mRvRefresh.setItemAnimator(null);
        bannerAdapter = new BannerAdapter(getContext());
        adapter = new LipstickMainAdapter(this.getContext(), mDatas);
        initBanner();
        mRvRefresh.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mRvRefresh.setAdapter(adapter);

        Glide.with(this)
                .load(R.drawable.jp)
                .apply(ImageUtil.glideOptions)
                .into(ivGif);

        // Image loads pause while the list scrolls or flings and resume once it settles idle.
        mRvRefresh.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getContext()).resumeRequests();
                } else {
                    Glide.with(getContext()).pauseRequests();
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onTotallyVisible();
        } else if (mBanner != null) {
            mBanner.stop();
        }
    }

    public static LipstickMainFragment newInstance() {
        return new LipstickMainFragment();
    }


    private void loadBanner() {
        App.retrofit.create(IMainMVP.Model.class)
                .getBanner()
                .enqueue(new Tcallback<BaseEntity<BannerBaseInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<BannerBaseInfo> entity, int id) {
                        // A positive id is taken as a successful answer; any other answer leaves
                        // the banner as it was.
                        if (id > 0) {
                            ArrayList<BannerInfo> info = entity.data.getList();
                            // A null or empty list hides the three banner views; a non-empty one
                            // shows them and hands the list to bannerAdapter.
                            if (info != null && !info.isEmpty()) {
                                show(bgBanner, mBanner, shapeImage);
                                bannerAdapter.setDataWithNotify(info);
                            } else {
                                hide(bgBanner, mBanner, shapeImage);
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.po)
    public void onViewClicked() {
        WebViewActivity.toWebView(getActivity(), AppConfig.LipStickDemoUrl);
    }

    protected void request() {
        homeActivity.getApi().getLipstickHomeMouldeList(App.myAccount.data.sessionId).enqueue(new Tcallback<BaseEntity<LipstickMainMoulde>>() {
            @Override
            public void onCallback(BaseEntity<LipstickMainMoulde> baseEntity, int id) {
                // The list is cleared on every answer, so a missing or empty body leaves the list
                // empty.
                mDatas.clear();
                // As soon as any answer arrives, the pending refreshRunnable is cancelled and the
                // spinner is stopped.
                handler.removeCallbacks(refreshRunnable);
                refreshLayout.setRefreshing(false);
                onRequestFinished();
                if (baseEntity != null && baseEntity.data != null) {
                    List<LipstickMainModuleInfo> datas = baseEntity.data.getModuleList();
                    if (datas != null && !datas.isEmpty()) {
                        // pick the item type and how many rows of three / two items each module shows
                        for (LipstickMainModuleInfo info : datas) {
                            List<LipstickMainInfo> lipstickInfos = info.getLipstickInfos();
                            // Worked cases: 1 product gives type 1; 2 give one row of two; 6 give
                            // two rows of three; 7 (remainder 1) give one row of three and two
                            // rows of two (3+2+2); 8 (remainder 2) give two rows of three and one
                            // row of two (6+2); 4 give no row of three and two rows of two.
                            int orginal = lipstickInfos.size();
                            // An empty list gets type 3, and none of the size branches below
                            // applies, since its count is 0.
                            if (lipstickInfos.isEmpty()) {
                                info.setItemType(3);
                            }
                            if (orginal == 1) {
                                info.setItemType(1);
                            } else if (orginal == 2) {
                                info.setItemType(2);
                                info.setTwoStyleNum(1);
                            } else if (orginal > 2) {
                                info.setItemType(2);
                                int p = orginal % 3;
                                if (p == 0) {
                                    info.setThreeStyleNum(orginal / 3);
                                } else if (p == 1) {
                                    // With remainder 1, four products go into two rows of two, so
                                    // no row is left holding a single product.
                                    info.setThreeStyleNum((orginal - 4) / 3);
                                    info.setTwoStyleNum(2);
                                } else {
                                    info.setThreeStyleNum((orginal - 2) / 3);
                                    info.setTwoStyleNum(1);
                                }
                            }
                        }
                        mDatas.addAll(datas);
                    }
                }
                // The list is redrawn after every answer, since mDatas was cleared above.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
