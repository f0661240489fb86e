/*
 * Shows the signed-in user's invited friends as a paged list with pull-to-refresh and load-more.
 * initData builds an adapter with 20 rows per page, wires both listeners, shows the spinner and
 * starts the first load at once. A refresh and a load-more send the same request and differ only
 * in the refresh flag they set on the adapter first. One shared callback takes each reply, hands
 * the rows (or an error) to the adapter and stops the spinner.
 */
package com.talrera.module.inviteqrcode;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.leeyee.cwbl.R;
import com.talrera.bean.InvitedGuysBean;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BaseCallBack;
import com.talrera.module.base.IBaseView;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.OnLoadMoreListener;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.net.NetCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class InvitedGuysActivity extends BaseActivity<IInviteQRCodeMVP.Model, InviteQRCodePresenter>
        implements IBaseView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.a23)
    RecyclerView rvInvited;

    @BindView(R.id.a6z)
    SwipeRefreshLayout swipeLayout;

    private RecyclerAdapter<InvitedGuysBean.FriendsBean> adapter;

    /**
     * Formats invite times as local date-time text for each row.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void initData() {
        setTitle("已邀请好友列表");
        (adapter = new RecyclerAdapter<InvitedGuysBean.FriendsBean>(this, R.layout.ka) {

            @Override
            protected void convert(BaseViewHolder holder, InvitedGuysBean.FriendsBean friendsBean) {
                holder.setCircleImage(R.id.m6, friendsBean.getIcon());
                holder.setText(R.id.x8, friendsBean.getNick());
                // The invite time counts seconds, so it is multiplied by 1000 to get the
                // milliseconds Date expects. The long literal keeps the product from overflowing
                // int: 1,600,000,000 s becomes 1.6e12 ms.
                holder.setText(R.id.time, dateFormat.format(new Date(friendsBean.getInviteTime() * 1000L)));
            }
        }).setPageSize(20);
        adapter.setOnLoadMoreListener(this);
        rvInvited.setLayoutManager(new LinearLayoutManager(this));
        rvInvited.setAdapter(adapter);
        swipeLayout.setOnRefreshListener(this);
        // A direct onRefresh() call does not show the spinner the way a user pull does, so it is
        // turned on here by hand.
        swipeLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected int getContentView() {
        return R.layout.br;
    }

    /**
     * Shared by refresh and load-more. A flag below zero means the request failed.
     */
    private NetCallback friendsCallback = new NetCallback<>(new BaseCallBack<BaseEntity<InvitedGuysBean>>() {

        @Override
        public void onResult(BaseEntity<InvitedGuysBean> info, int flag) {
            if (flag > -1) {
                // A reply with no data or no list counts as an empty page, so the adapter never
                // gets a null list.
                if (info.data == null || info.data.getList() == null) {
                    adapter.onLoadSuccess(new ArrayList<>());
                } else {
                    adapter.onLoadSuccess(info.data.getList());
                }
            } else {
                adapter.onLoadError();
            }
            // Runs on success and on failure, so the spinner always stops.
            swipeLayout.setRefreshing(false);
        }
    });

    @Override
    public void onLoadMoreRequested() {
        adapter.setRefresh(false);
        // The page number comes from the adapter and goes to the request as a string.
        mModel.getFriends(adapter.getNextPage() + "", "20").enqueue(friendsCallback);
    }

    @Override
    public void onRefresh() {
        adapter.setRefresh(true);
        mModel.getFriends(adapter.getNextPage() + "", "20").enqueue(friendsCallback);
    }
}
