/*
 * Shows one tab of the user's caught dolls as a paged list, with a header that holds the user's
 * avatar and the total and not-submitted counts. The tab index and source come from the fragment
 * arguments. request maps the tab to a server status and pages with the catchId of the last loaded
 * doll. The fragment registers with EventBus in onCreate and unregisters in onDestroy. Events
 * 1011, 1014 and 2023 reload the list from the first page, and tapping a row opens
 * WawaDetailsActivity.
 */
package com.talrera.module.dolls;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.leeyee.cwbl.R;
import com.talrera.bean.UserDollsEntity;
import com.talrera.bean.account.Account;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.RefreshFragment;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.myinfo.userdolls.WawaDetailsActivity;
import com.talrera.util.image.ImageUtil;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DollFragment extends RefreshFragment {

    Unbinder unbinder;
    private TextView tvCount;
    private RecyclerAdapter<UserDollsEntity.Dolls> adapter;
    /**
     * Sent as a string with every request; defaults to 1 when the argument is absent.
     */
    private int source;
    /**
     * Paging cursor: the catchId of the last doll in the most recent non-empty page.
     */
    private String lastCatchId;

    private int position;
    private View headerView;

    private SimpleDateFormat dateFormat;
    private UserDollsEntity userDollsEntity;
    private final long validityMillis = 15 * 24 * 60 * 60 * 1000L;

    public static DollFragment newInstance(int position, int source) {
        Bundle bundle = new Bundle();
        // The key is spelled "postion" both here and in onCreate; the two must stay identical or
        // the tab silently falls back to 0.
        bundle.putInt("postion", position);
        bundle.putInt("source", source);
        DollFragment dollFragment = new DollFragment();
        dollFragment.setArguments(bundle);
        return dollFragment;
    }

    private void bindItem(BaseViewHolder helper, final UserDollsEntity.Dolls item) {
        helper.setText(R.id.ab1, item.dollName);
        ImageView iv = (ImageView) helper.getView(R.id.p_);
        if (!TextUtils.isEmpty(item.dollImage)) {
            ImageUtil.loadImg(this, iv, item.dollImage);
        } else {
            ImageUtil.loadImg(getContext(), iv, R.drawable.app_launcher);
        }

        // The status label is shown only on tabs 3 and above.
        helper.setVisible(R.id.t1, position >= 3);
        helper.setText(R.id.aal, dateFormat.format(new Date(item.catchTime * 1000L)));
        String statusString = UserDollsEntity.getStatusString(item.status);
        // On tab 3, the expired-auto-exchange label is shown as the plain exchanged label.
        if (position == 3 && TextUtils.equals(statusString, "过期自动兑换")) {
            statusString = "已兑换";
        }
        helper.setText(R.id.t1, statusString);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = getArguments().getInt("source", 1);

        position = getArguments().getInt("postion", 0);

        userDollsEntity = new UserDollsEntity();
        dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        // The adapter is created before any view exists; the header is attached to it later, in
        // onViewCreated.
        adapter = new RecyclerAdapter<UserDollsEntity.Dolls>(getContext(), R.layout.jc) {
            @Override
            protected void convert(BaseViewHolder helper, final UserDollsEntity.Dolls item) {
                bindItem(helper, item);
                helper.setOnItemClickListener((v) -> onItemClick(item, v));
            }

            private void onItemClick(UserDollsEntity.Dolls item, View v) {
                openDetail(item);
            }

            @Override
            protected void convertEmpty(BaseViewHolder helper) {
                // The empty-state button leads to HomeActivity.
                helper.setOnClickListener(R.id.dr, v -> gotoHome(v));
            }

            private void gotoHome(View v) {
                mContext.startActivity(new Intent(mContext, HomeActivity.class));
            }

        };

        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The header is inflated separately from the root view and handed to the adapter as its
        // top view in onViewCreated.
        headerView = inflater.inflate(R.layout.hl, container, false);
        View rootV = inflater.inflate(R.layout.nj, container, false);
        unbinder = ButterKnife.bind(this, rootV);
        return rootV;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Account account) {
        if (account != null) {
            ImageView ivHead = (ImageView) headerView.findViewById(R.id.nu);
            // The avatar comes from App.myAccount, not from the account object in the event.
            ImageUtil.loadImg(this, ivHead, App.myAccount.data.avatar);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh mode makes request send "0" instead of lastCatchId, which restarts paging from
        // the first page.
        adapter.setRefresh(true);
        request();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter.setEmptyResource(R.layout.fx);
        RecyclerView rvContent = (RecyclerView) view.findViewById(R.id.a03);

        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));

        ImageView ivHead = (ImageView) headerView.findViewById(R.id.nu);
        ImageUtil.loadImg(this, ivHead, App.myAccount.data.avatar);
        tvCount = (TextView) headerView.findViewById(R.id.aa3);
        adapter.setTopView(headerView);
        rvContent.setAdapter(adapter);
    }

    protected void request() {
        int position1 = position;
        // Tab-to-status mapping: 3 sends 8, 4 sends 7, and any other tab is sent unchanged (tab 2
        // sends 2).
        if (position1 == 3) {
            position1 = 8;
        } else if (position1 == 4) {
            position1 = 7;
        }
        // Pages hold 20 items.
        getApi().reqNewUserDolls(position1, adapter.isRefreshing() ? "0" : lastCatchId, source + "", 20).enqueue(new Tcallback<BaseEntity<UserDollsEntity>>() {
            @Override
            public void onCallback(BaseEntity<UserDollsEntity> response, int code) {

                // Called before the result code is checked, so it runs for both successes and
                // failures.
                initData();
                // Here a code of 0 counts as success; DollSearchActivity requires a code above 0.
                if (code > -1) {
                    userDollsEntity = response.data;
                    if (userDollsEntity.list != null && !userDollsEntity.list.isEmpty()) {
                        for (UserDollsEntity.Dolls dolls : userDollsEntity.list) {
                            // Turns the relative leftTime in seconds into an absolute millisecond
                            // time: leftTime 3600 gives now + 3,600,000.
                            dolls.leftDateTime = System.currentTimeMillis() + dolls.leftTime * 1000L;
                        }
                        // An empty or null page leaves the cursor where it was.
                        lastCatchId = response.data.list.get(response.data.list.size() - 1).catchId;
                    }
                    // The header counts come from the response entity, which has just replaced
                    // userDollsEntity.
                    updateCountInfo();
                    adapter.onLoadSuccess(response.data.list, false);
                } else {
                    adapter.onLoadError();
                }
            }
        });
    }

    private void updateCountInfo() {
        // The view R.id.dd is visible only when noSubmitCount is above zero. For count 12 and
        // noSubmitCount 3, the text fills in 12 catches and 3 not submitted.
        headerView.findViewById(R.id.dd).setVisibility(userDollsEntity.noSubmitCount > 0 ? View.VISIBLE : View.GONE);
        tvCount.setText(String.format("共抓住%d次，%d个未提交", userDollsEntity.count, userDollsEntity.noSubmitCount));
    }

    @Override
    public void onEventMainThread(MsgEvent msg) {
        switch (msg.what) {
            // These events reload the list from its first page.
            case 1011:
            case 1014:
            case 2023:
                onRefresh();
                break;
        }
    }

    private void openDetail(UserDollsEntity.Dolls item) {
        Intent intent = new Intent(getActivity(), WawaDetailsActivity.class);
        // Passes the entity from the latest response, which holds only the last loaded page,
        // together with the tapped doll.
        intent.putExtra("dolls", userDollsEntity);
        intent.putExtra("doll", item);
        intent.putExtra("type", 2);
        startActivity(intent);
    }
}
