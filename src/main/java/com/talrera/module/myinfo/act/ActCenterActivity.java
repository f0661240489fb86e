/*
 * Lists activity entries page by page with pull-to-refresh and load-more. refresh and loadNextPage
 * set the page number and call requestData. Its reply replaces the list, appends to it or shows an
 * empty view. isRefreshing tells these cases apart and blocks overlapping refreshes, while
 * listGeneration discards replies made stale by a newer refresh.
 */
package com.talrera.module.myinfo.act;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leeyee.cwbl.R;
import com.talrera.bean.ActCenterEntity;
import com.talrera.bean.ActInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BaseCallBack;
import com.talrera.module.common.adapter.LinearDivider;
import com.talrera.net.NetCallback;
import com.talrera.util.APPUtils;

import java.util.ArrayList;
import java.util.List;

public class ActCenterActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.a70)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.a24)
    RecyclerView mRecyclerView;

    private List<ActInfo> actList = new ArrayList<>();
    private ActAdapter adapter;
    /**
     * Pages start at 1; pageSize is both the request size and the threshold that marks the last
     * page.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * True from refresh until its reply is handled; while set, a reply replaces the list instead
     * of appending.
     */
    private boolean isRefreshing;
    /**
     * Advanced by each refresh. A reply for an older value belongs to a list that was since reloaded.
     */
    private int listGeneration;
    private View emptyView;

    protected int getContentView() {
        return R.layout.a4;
    }

    protected void initData() {

        adapter = new ActAdapter(R.layout.a3, actList);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setRefreshing(true);
        // recycleView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new LinearDivider(50));
        adapter.setOnItemClickListener(this);
        adapter.setPreLoadNumber(10);
        // Inflated against the RecyclerView's parent for layout params but not attached; the
        // adapter shows it only after setEmptyView.
        emptyView = getLayoutInflater().inflate(R.layout.af, (ViewGroup) mRecyclerView.getParent(), false);
        refresh();
    }


    @Override
    public void onLoadMoreRequested() {
        loadNextPage();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    public void refresh() {
        // Load-more is turned off before the busy check, so no page request starts during a
        // reload; the reply turns it back on.
        adapter.setEnableLoadMore(false);
        if(isRefreshing) {
            return;
        }
        isRefreshing = true;
        // The page is reset and the generation advanced before requestData, so the request
        // captures the new generation.
        pageNo = 1;
        listGeneration++;
        requestData();
    }

    private void loadNextPage() {
        // The page advances before the request and a business failure rolls it back: with pages 1
        // and 2 shown, a failed page 3 leaves pageNo at 2, so the next attempt asks for 3 again.
        pageNo++;
        requestData();
    }

    private void requestData() {
        final int requestGeneration = listGeneration;
        App.retrofit.create(IActCenterModel.class).getActData(pageNo, pageSize)
                .enqueue(new NetCallback<>(new BaseCallBack<BaseEntity<ActCenterEntity>>() {
                    @Override
                    public void onResult(BaseEntity<ActCenterEntity> res, int errCode) {
                        // A load-more reply that lands after a pull-to-refresh is dropped here,
                        // because refresh advanced listGeneration.
                        if (requestGeneration != listGeneration) {
                            return;
                        }

                        mSwipeRefreshLayout.setRefreshing(false);
                        if(isRefreshing) {
                            adapter.setEnableLoadMore(true);
                        }
                        // 判断下业务请求是否成功
                        if (errCode != 200) {
                            // A non-200 errCode ends load-more with the footer hidden.
                            adapter.loadMoreEnd(true);
                            isRefreshing = false;
                            return;
                        }
                        if (res != null) {
                            if (res.code != 200) {
                                adapter.loadMoreFail();
                                if (!isRefreshing) {
                                    pageNo--;
                                }
                                int code = res.code;
                            } else {
                                // 显示内容
                                ActCenterEntity actData = res.data;
                                List<ActInfo> moreActList = actData.getList();
                                int size = moreActList == null ? 0 : moreActList.size();
                                // Only a refresh reaches page 1, since loadNextPage always moves
                                // past it; a refresh returning 0 items clears the list and shows
                                // the empty view.
                                if (pageNo == 1 && size == 0) {
                                    adapter.setNewData(new ArrayList<ActInfo>());
                                    adapter.setEmptyView(emptyView);
                                } else if(isRefreshing) {
                                    adapter.setNewData(moreActList);
                                } else if (size > 0) {
                                    adapter.addData(moreActList);
                                }
                                // Fewer than pageSize items means no further page. After a refresh
                                // of 4 items the footer is hidden, and after a load-more of 3 the
                                // end footer shows; a full page of 10 keeps load-more open.
                                if (size < pageSize) {
                                    //第一页如果不够一页就不显示没有更多数据布局
                                    adapter.loadMoreEnd(isRefreshing);
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }
                        }
                        // Cleared on every path past the generation check, including a null res,
                        // so a later pull can refresh again.
                        isRefreshing = false;
                    }
                }));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ActInfo act = (ActInfo)adapter.getItem(position);
        if (act != null) {
            String url = act.getUrl();
            // Taps on expired entries and on entries without a URL are ignored.
            if(TextUtils.isEmpty(url) || act.getExpire()){
                return;
            } else {
                APPUtils.jumpUrl(this, url);
            }
        }
    }
}
