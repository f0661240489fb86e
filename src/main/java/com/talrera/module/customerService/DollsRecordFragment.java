/*
 * Shows a paged list of doll play records in a refreshable list, with an optional ad banner and an
 * ad image inside the empty view. A refresh first asks the ad service for an ad, then resets to
 * page 1 and calls request. Load-more increments pageIndex and calls request. The shared
 * isRefreshing flag decides whether a reply replaces or appends rows and whether a late load-more
 * reply is dropped. Tapping a record returns it to the caller, posts its game id on EventBus or
 * opens the appeal screen, depending on fromType, leftNum and whether a user id was given.
 */
package com.talrera.module.customerService;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leeyee.cwbl.R;
import com.talrera.bean.AdLiteral;
import com.talrera.bean.AdServiceInfo;
import com.talrera.bean.DollsRecordEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.appeal.AppealActivity;
import com.talrera.module.base.RefreshFragment;
import com.talrera.module.customerService.adpater.DollsRecordAdapter;
import com.talrera.module.main.HomeActivity;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.ShapeText;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DollsRecordFragment extends RefreshFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    public static final int FROM_APPEAL = 1;

    /**
     * Holds the first ad from the latest ad reply. It keeps the previous ad when a reply has no
     * ads, and it is null until one arrives.
     */
    private AdServiceInfo.AdServiceInnerInfo adInfo;
    @BindView(R.id.gw)
    ConstraintLayout clWelfare;
    @BindView(R.id.sn)
    ImageView ivWelfare;
    @BindView(R.id.so)
    View ivWelfareBg;
    @BindView(R.id.a61)
    ShapeText stWelfare;
    @BindView(R.id.ahh)
    TextView tvWelfare;


    /**
     * fromType chooses the tap behaviour in onItemClick and whether load-more fetches at all.
     * userId is sent with every record request, and when it is non-empty, taps post on EventBus
     * instead of opening the appeal screen.
     */
    public static DollsRecordFragment newInstance(int fromType, String userId) {
        DollsRecordFragment dollsRecordFragment = new DollsRecordFragment();
        dollsRecordFragment.fromType = fromType;
        dollsRecordFragment.userId = userId;
        return dollsRecordFragment;
    }

    /**
     * Holds the record-limit text; it is attached after every successful reply.
     */
    private View footerView;
    private View emptyView;

    @BindView(R.id.a23)
    RecyclerView rv;
    /**
     * onItemClick indexes this list by adapter position, so it must remain the adapter's own data
     * list.
     */
    private List<DollsRecordEntity.PlayListBean> playList = new ArrayList<>();
    private DollsRecordAdapter adapter;
    Unbinder unbinder;
    private int fromType;
    /**
     * Pages start at 1. The value is raised before a load-more request and lowered again if that
     * request fails.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    private Handler handler = new Handler();
    /**
     * Set when a refresh issues its request and cleared when any reply is handled. While it is
     * set, a second refresh does not send another request.
     */
    private boolean isRefreshing;
    private String userId;
    private boolean hasUserId;
    private ImageView adBigImageView;
    /**
     * Taken from the last successful reply. Taps outside fromType 2 are refused when it is zero or
     * less.
     */
    private int leftNum;

    /**
     * Marks load-more as failed. Only when page 1 failed is the empty view shown, with the big ad
     * image if the ad has one.
     */
    private void showLoadFail() {
        adapter.loadMoreFail();
        if (pageIndex == 1) {
            adapter.setEmptyView(emptyView);

            if (adInfo != null && !TextUtils.isEmpty(adInfo.adBigImage)) {
                ImageUtil.loadInto(getActivity(), adInfo.adBigImage, adBigImageView);
                showView(adBigImageView);
            } else {
                hideView(adBigImageView);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.gd, container, false);
        // The unbinder is released in onDestroyView, which also clears the bound view fields.
        unbinder = ButterKnife.bind(this, contentView);
        // Registration is paired with unregister in onDestroyView, so events are received only
        // while the view exists.
        EventBus.getDefault().register(this);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null and getView() returns null, which is why the
        // network callbacks check getView() first.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for every Integer posted; only the value 2009
     * triggers a refresh, and other values are ignored.
     */
    public void onEventMainThread(Integer event) {
        if (event == 2009) {
            onRefresh();

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DollsRecordEntity.PlayListBean bean = playList.get(position);
        int result = bean.getResult();
        int status = bean.getStatus();

        // Rows with result -2 ignore taps silently.
        if (bean.getResult() == -2) {
            return;
        }

        if (result == 0 && status == -1) {
            ToastUtil.showToast(getContext(), getString(R.string.b7));
            return;
        }

        // Only rows with result at most 1 and status 0 proceed. For example, result 1 with status
        // 0 continues, while result 2 with status 0 only gets the dq colour.
        if (result > 1 || status != 0) {
            view.setBackgroundColor(getResources().getColor(R.color.dq));
        } else {
            // The hm colour marks the tapped row, and resetBackgroundDelayed restores dq.
            view.setBackgroundColor(getResources().getColor(R.color.hm));
            // With fromType 2 the record goes back to the calling activity as the "doll" extra
            // with RESULT_OK, and leftNum is not checked on this path.
            if (fromType == 2) {
                Intent intent = new Intent();
                intent.putExtra("doll", bean);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            } else {
                if (leftNum <= 0) {
                    ToastUtil.showToast(App.mContext, getString(R.string.b8));
                    return;
                }
                // With a user id, the game id is posted and this screen closes; without one, the
                // appeal screen opens with the game and machine ids.
                if (hasUserId) {
                    EventBus.getDefault().post(bean.getGameId());
                    getActivity().finish();
                } else {
                    AppealActivity.start(getActivity(), bean.getGameId(), bean.getMachine_id());
                }
            }

            resetBackgroundDelayed(view);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number rises even for fromType 3, where loading ends at once without a request.
        pageIndex++;
        if (fromType != 3) {
            request();
        } else {
            adapter.loadMoreEnd(true);
        }
    }

    /**
     * Both the banner image and its text button open the current ad's link.
     */
    @OnClick({R.id.sn, R.id.a61})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sn:
            case R.id.a61:
                APPUtils.jumpUrl(getActivity(), adInfo.link);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent is passed only for layout parameters; the view stays detached until
        // setEmptyView uses it.
        emptyView = getLayoutInflater().inflate(R.layout.fx, (ViewGroup) rv.getParent(), false);

        // This image lives inside the empty view and is a different view from the bound ivWelfare,
        // even though the id matches.
        adBigImageView = emptyView.findViewById(R.id.sn);
        adBigImageView.setOnClickListener(v -> APPUtils.jumpUrl(getActivity(), adInfo.link));

        TextView tv = emptyView.findViewById(R.id.ab9);
        tv.setText(App.mContext.getString(R.string.c8));


        // Computed once, before any tap or request can happen.
        hasUserId = !TextUtils.isEmpty(userId);

        emptyView.findViewById(R.id.dr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.start(getActivity(), 0);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DollsRecordAdapter(getContext(), R.layout.jg, playList);
        footerView = getLayoutInflater().inflate(R.layout.oc, rv, false);
        TextView tvTips = footerView.findViewById(R.id.a_x);
        // The footer text uses gameRecordShowNum from the loaded account data.
        tvTips.setText(String.format("仅展示最近%d条记录", App.myAccount.data.switchData.gameRecordShowNum));
        adapter.setOnItemClickListener(this);
        // Load-more is requested when the list scrolls to within five items of its end.
        adapter.setPreLoadNumber(5);
        adapter.setOnLoadMoreListener(this);
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations were turned off just above, so rows that change are redrawn without a
        // cross-fade.
        rv.setAdapter(adapter);
    }

    //先拉取广告信息，再刷新记录列表
    private void refresh() {
        // Whether the ad request succeeds or fails, the callback goes on to refresh the list, so
        // records load even without an ad.
        App.adServiceRetrofit.create(DollService.class)
                .reqAdService("hj", AdLiteral.Position.CatchRecord.ordinal(), AdLiteral.Scene.Page.ordinal(), null)
                .enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<AdServiceInfo> entity, int id) {
                        if (getView() == null) {
                            return;
                        }
                        // A positive id counts as success; only then is adInfo replaced.
                        if (id > 0) {
                            List<AdServiceInfo.AdServiceInnerInfo> infos = entity.data.adList;
                            if (infos != null && !infos.isEmpty()) {
                                adInfo = infos.get(0);
                            }
                        }

                        // Load-more is disabled while the refresh is in progress and is enabled
                        // again only when a refresh returns rows.
                        refreshLayout.setRefreshing(true);
                        pageIndex = 1;
                        adapter.setEnableLoadMore(false);
                        // If a refresh request is already in progress, no second one is sent, and
                        // its reply serves this refresh too.
                        if (!isRefreshing) {
                            isRefreshing = true;
                            request();
                        }
                    }
                });
    }

    /**
     * Restores the normal colour 500 ms after a tap.
     */
    private void resetBackgroundDelayed(final View view) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setBackgroundColor(ContextCompat.getColor(App.mContext, R.color.dq));
            }
        }, 500);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    protected void request() {
        // Captures whether this request started as a refresh, so the reply can be matched to its
        // kind.
        final boolean refresh = isRefreshing;
        App.retrofit.create(DollService.class).requestGetGameRecord(pageIndex, pageSize, userId).enqueue(new Tcallback<BaseEntity<DollsRecordEntity>>() {
            @Override
            public void onCallback(BaseEntity<DollsRecordEntity> entity, int id) {
                // A load-more reply that arrives while a refresh is pending is dropped.
                if (!refresh && isRefreshing) {
                    return;
                }
                // Cancels any pending refreshRunnable on refreshHandler once a reply arrives.
                refreshHandler.removeCallbacks(refreshRunnable);
                if (getView() == null) {
                    isRefreshing = false;
                    return;
                }
                refreshLayout.setRefreshing(false);
                // On failure, a load-more page is rolled back. For example, if page 3 fails,
                // pageIndex returns to 2, so the next load-more asks for page 3 again.
                if (entity == null || entity.data == null || entity.code != 200 || id < 0) {
                    isRefreshing = false;
                    showLoadFail();
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    return;
                }

                List<DollsRecordEntity.PlayListBean> list = entity.data.getList();
                leftNum = entity.data.leftNum;
                int size = list == null ? 0 : list.size();
                if (list != null && size > 0) {
                    // For a refresh, rows replace the list and load-more is enabled again; for
                    // load-more, they are appended.
                    if (isRefreshing) {
                        adapter.replaceData(list);
                        adapter.setEnableLoadMore(true);
                    } else {
                        adapter.addData(list);
                    }
                } else if (pageIndex == 1 && size == 0) {
                    // Only an empty first page clears the list and shows the empty view. An empty
                    // later page adds nothing and falls through to the end check.
                    adapter.replaceData(new ArrayList<>());
                    adapter.setEmptyView(emptyView);

                    if (adInfo != null && !TextUtils.isEmpty(adInfo.adBigImage)) {
                        ImageUtil.loadInto(getActivity(), adInfo.adBigImage, adBigImageView);
                        showView(adBigImageView);
                    } else {
                        hideView(adBigImageView);
                    }
                }
                // When the server reports no more rows, loading ends and the load-more view is
                // hidden.
                if (!entity.data.more) {
                    adapter.loadMoreEnd(true);
                } else {
                    adapter.loadMoreComplete();
                }
                adapter.setFooterView(footerView);
                isRefreshing = false;

                // The banner shows only when there are rows and an ad. The ad's adImage chooses
                // the image form; otherwise its adText is shown with the background and button.
                if (adapter.getData().size() > 0 && adInfo != null) {
                    showView(clWelfare);

                    if (!TextUtils.isEmpty(adInfo.adImage)) {
                        ImageUtil.loadInto(getActivity(), adInfo.adImage, ivWelfare);
                        hideView(ivWelfareBg, stWelfare, tvWelfare);
                        showView(ivWelfare);
                    } else {
                        tvWelfare.setText(adInfo.adText);
                        showView(ivWelfareBg, stWelfare, tvWelfare);
                        hideView(ivWelfare);
                    }
                } else {
                    hideView(clWelfare);
                }
            }
        });
    }
}
