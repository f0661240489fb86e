/*
 * Shows every doll the user has caught as a paged list, loaded with a cursor. Refresh, load-more
 * and an EventBus event with code 1014 all end up in request(), and its callback either replaces
 * or appends the adapter data. The page, lastCatchId and pendingRefresh fields are shared between
 * those calls. pendingRefresh stops a second refresh from starting and makes stale load-more
 * replies be dropped. The host activity must be AllUserDollsActivity, because page-one replies
 * push their totals to it.
 */
package com.talrera.module.dolls;

import android.content.Intent;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leeyee.cwbl.R;
import com.talrera.bean.UserDollsEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.base.RefreshFragment;
import com.talrera.module.myinfo.userdolls.WawaDetailsActivity;
import com.talrera.util.LogUtil;
import com.talrera.util.image.ImageUtil;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AllUserDollsFragment extends RefreshFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    BaseQuickAdapter<UserDollsEntity.Dolls, BaseViewHolder> adapter;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    /**
     * One-based page number; 1 means the list is being rebuilt from the start.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Cursor for the next page, taken from the catchId of the last item in the latest non-empty
     * reply.
     */
    private String lastCatchId;
    /**
     * True from a refresh request until its reply is handled. Load-more replies that arrive in
     * that window are ignored.
     */
    private boolean pendingRefresh;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration in onCreate is matched by unregistration in onDestroy, so events arrive for
        // the fragment's whole lifetime, even while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEventMainThread(MsgEvent msgEvent) {
        // Event code 1014 is the only code that triggers a reload here.
        if (msgEvent.what == 1014) {
            onRefresh();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        LogUtil.d("--LoadMore--444-");
        // page advances before the request and is rolled back if the call fails.
        page++;
        request();
    }


    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        page = 1;
        adapter.setEnableLoadMore(false);
        if (!pendingRefresh) {
            pendingRefresh = true;
            request();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nj, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new BaseQuickAdapter<UserDollsEntity.Dolls, BaseViewHolder>(R.layout.j6, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, UserDollsEntity.Dolls item) {
                helper.setText(R.id.ab1, item.dollName);
                ImageView ivImg = helper.getView(R.id.p_);
                if (!TextUtils.isEmpty(item.dollImage))
                    ImageUtil.loadImg(mContext, ivImg, item.dollImage);
                else
                    ImageUtil.loadImg(mContext, ivImg, R.drawable.app_launcher);

                // Multiplying seconds by 1000L keeps the product in long arithmetic. For example,
                // 1700000000 × 1000 is 1.7e12, which is far beyond the int range.
                helper.setText(R.id.aal, dateFormat.format(new Date(item.catchTime * 1000L)));
                //状态显示
                helper.setText(R.id.aft, UserDollsEntity.getStatusString(item.status));
            }
        };
        // The library asks for more once the last five items are reached, not only at the very
        // end.
        adapter.setPreLoadNumber(5);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                gotoDetail((UserDollsEntity.Dolls) adapter.getItem(position));
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.a03);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setAdapter(adapter);
    }

    // 进入详情
    public void gotoDetail(UserDollsEntity.Dolls item) {
        // The detail screen receives the tapped doll under "doll" and the constant 2 under "type".
        Intent intent = new Intent(getActivity(), WawaDetailsActivity.class);
        intent.putExtra("doll", item);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    /**
     * Sends one page request. Page 1 sends the cursor "0", and later pages send lastCatchId.
     * refresh records whether this request was started by a refresh, so the callback can tell
     * apart replies that overlap.
     */
    protected void request() {

        final boolean refresh = pendingRefresh;
        getApi().reqAllUserDolls(page == 1 ? "0" : lastCatchId, "", page, pageSize).enqueue(new Tcallback<BaseEntity<UserDollsEntity>>() {
            @Override
            public void onCallback(BaseEntity<UserDollsEntity> ue, int id) {
                // A load-more reply that arrives while a refresh is pending is dropped.
                if (!refresh && pendingRefresh) {
                    return;
                }
                // Once the view is destroyed, the flag is cleared so later refreshes can run, and
                // no views are touched.
                if (getView() == null) {
                    pendingRefresh = false;
                    return;
                }
                // Any other response, failed or not, cancels refreshRunnable and stops the spinner.
                handler.removeCallbacks(refreshRunnable);
                refreshLayout.setRefreshing(false);
                // A positive id means success. The activity cast on the next lines assumes the
                // host is AllUserDollsActivity and would throw under any other host.
                if (id > 0) {
                    if (page == 1) {
                        ((AllUserDollsActivity) getActivity()).refreshDesc(ue.data.totalCount, ue.data.canSubmitCount);
                    }

                    List<UserDollsEntity.Dolls> list = ue.data.list;

                    // An empty or null list leaves the cursor unchanged, so the next load-more
                    // asks from the same position.
                    if (list != null && !list.isEmpty()) {
                        lastCatchId = list.get(list.size() - 1).catchId;
                    }

                    int resultLength = list == null ? 0 : list.size();

                    // An empty first page clears the rows and shows the R.layout.fx empty view. An
                    // empty later page leaves the existing rows unchanged.
                    if (null == list || resultLength <= 0) {
                        if (page == 1 && resultLength == 0) {
                            adapter.replaceData(new ArrayList<UserDollsEntity.Dolls>());
                            adapter.setEmptyView(R.layout.fx);
                        }
                    } else {
                        // A refresh reply replaces the rows and turns load-more back on after
                        // onRefresh disabled it; a plain load-more reply appends instead.
                        if (pendingRefresh) {
                            adapter.replaceData(list);
                            adapter.setEnableLoadMore(true);
                        } else {
                            adapter.addData(list);
                        }
                    }

                    // The server's more flag decides whether the footer shows the end state or
                    // gets ready for another page.
                    if (!ue.data.more) {
                        adapter.loadMoreEnd(false);
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else if (!refresh) {
                    page--;
                    adapter.loadMoreFail();
                }
                // Reached after every handled reply, success or failure, so a new refresh is never
                // blocked by a finished request.
                pendingRefresh = false;
            }
        });
    }
}
