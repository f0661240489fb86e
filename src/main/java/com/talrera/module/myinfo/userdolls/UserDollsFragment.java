/*
 * Shows one user's dolls in a paged two-column grid, headed by an avatar and nickname view.
 * onViewCreated reads the arguments, builds the adapter, header, span lookup and divider, and sets
 * dollsType and the catch button from whether the user is the signed-in one. onRefresh and
 * onLoadMoreRequested set the adapter's refresh flag and call request. request sends "0" or the
 * saved lastCatchId with the adapter's page values, then hands the result to the adapter and moves
 * the cursor forward.
 */
package com.talrera.module.myinfo.userdolls;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.leeyee.cwbl.R;
import com.talrera.bean.UserDollsEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.RefreshFragment;
import com.talrera.module.common.adapter.GridDivider;
import com.talrera.module.common.adapter.OnLoadMoreListener;
import com.talrera.module.common.adapter.SpanSize;
import com.talrera.module.customerService.DollsRecordNewActivity;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class UserDollsFragment extends RefreshFragment implements OnLoadMoreListener {

    /**
     * dollsType takes one of these two values in onViewCreated, and only when userId is non-empty;
     * otherwise it stays 0.
     */
    public static final int MY_DOLLS = 1;
    public static final int TA_DOLLS = 2;
    private DollsAdapter adapter;

    private int dollsType;

    private String userId;
    private String userAvatar;
    private String userNick;
    /**
     * catchId of the last item on the newest non-empty page. A refresh sends "0" instead, and an
     * empty page leaves it unchanged.
     */
    private String lastCatchId;
    /**
     * Inflated in onCreateView, searched for its avatar, nick and tip views in onViewCreated, then
     * given to the adapter as its top view.
     */
    private View headerView;
    ImageView ivAvatar;
    TextView tvNick;

    TextView tvTip;

    Unbinder unbinder;

    @BindView(R.id.a2t)
    RecyclerView rvRolls;
    @BindView(R.id.a_x)
    TextView tvContent;
    @BindView(R.id.a_d)
    TextView tvCatch;

    public static final String USER_ID = "userid";
    public static final String USER_AVATAR = "user_avatar";
    public static final String USER_NICK = "user_nick";

    /**
     * Bundle.getString with a default treats a missing key and a null value the same way, so
     * newInstance(null, null, null) shows the signed-in account.
     */
    public static UserDollsFragment newInstance(String userId, String userAvatar, String userNick) {
        Bundle args = new Bundle();
        args.putString(USER_ID, userId);
        args.putString(USER_AVATAR, userAvatar);
        args.putString(USER_NICK, userNick);
        UserDollsFragment fragment = new UserDollsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gx, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The container supplies layout parameters, but the view is not attached; the adapter
        // places it.
        headerView = inflater.inflate(R.layout.gc, container, false);

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Re-reads the arguments each time the fragment is shown again, with the same account
            // defaults as onViewCreated.
            userId = getArguments().getString(USER_ID, App.myAccount.data.userId);
            userAvatar = getArguments().getString(USER_AVATAR, App.myAccount.data.avatar);
            userNick = getArguments().getString(USER_NICK, App.myAccount.data.nick);
        }
    }

    @Override
    protected void request() {
        // The signed-in user's caught dolls, a page at a time after the last catchId.
        getApi().reqAllUserDolls(adapter.isRefreshing() ? "0" : lastCatchId, "", adapter.getNextPage(), adapter.getPageSize())
                .enqueue(new Tcallback<BaseEntity<UserDollsEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<UserDollsEntity> entity, int code) {
                        // Ends the refresh indicator for both success and error replies.
                        stopRefreshing();
                        // A positive code counts as success; any other code passes to the
                        // adapter's error path.
                        if (code > 0) {
                            List<UserDollsEntity.Dolls> list = entity.data.list;
                            if (list != null && !list.isEmpty()) {
                                lastCatchId = list.get(list.size() - 1).catchId;
                            }
                            // Also runs for a null or empty list, so the adapter gets the more
                            // flag either way.
                            adapter.onLoadSuccess(list, entity.data.more);
                        } else {
                            adapter.onLoadError();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Must come before request, which reads isRefreshing to choose between "0" and
        // lastCatchId.
        adapter.setRefresh(false);
        request();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so both calls go out only when the analytics flag
        // is on.
        if (AppConfig.ENABLE_DATA_DOT) {
            MobclickAgent.onPageEnd(getActivity().getLocalClassName());
        }
    }

    @Override
    public void onRefresh() {
        // A refreshing adapter makes request send "0", restarting the list from the beginning.
        adapter.setRefresh(true);
        request();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppConfig.ENABLE_DATA_DOT) {
            MobclickAgent.onPageStart(getActivity().getLocalClassName());
        }
    }

    @OnClick(R.id.a_d)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.a_d:
                // Passes 1 as given; the analytics event below is sent only when the flag is on.
                DollsRecordNewActivity.startDollsSelectorActivity(getActivity(), 1);
                if (AppConfig.ENABLE_DATA_DOT) {
                    MobclickAgent.onEvent(getContext(), "doll_record");
                }
                break;
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userId = getArguments().getString(USER_ID, App.myAccount.data.userId);
        userAvatar = getArguments().getString(USER_AVATAR, App.myAccount.data.avatar);
        userNick = getArguments().getString(USER_NICK, App.myAccount.data.nick);


        ivAvatar = headerView.findViewById(R.id.nu);
        tvNick = headerView.findViewById(R.id.ah0);
        tvTip = headerView.findViewById(R.id.a_e);


        // The adapter is created here, so request and its callback need onViewCreated to have run
        // first.
        adapter = new DollsAdapter(getContext());
        adapter.setTopView(headerView);
        adapter.setPageSize(10);
        adapter.setOnLoadMoreListener(this);
        // The same two-column SpanSize goes to both the divider and the layout manager, so the
        // spacing and the span lookup match.
        SpanSize spanSize = new SpanSize(adapter, 2);
        GridDivider divider = new GridDivider(APPUtils.getWidth(getContext(), 4.5f), APPUtils.getWidth(getContext(), 3.5f), APPUtils.getWidth(getContext(), 5f), APPUtils.getWidth(getContext(), 4f), spanSize);

        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(spanSize);

        // Index 0 puts this divider first among the list's item decorations.
        rvRolls.addItemDecoration(divider, 0);
        rvRolls.setLayoutManager(manager);
        rvRolls.setAdapter(adapter);
        // The signed-in user's own id gives MY_DOLLS and shows tvCatch; any other non-empty id
        // gives TA_DOLLS and hides it.
        if (!TextUtils.isEmpty(userId)) {
            if (TextUtils.equals(App.myAccount.data.userId, userId)) {
                dollsType = MY_DOLLS;
                tvCatch.setVisibility(View.VISIBLE);
            } else {
                dollsType = TA_DOLLS;
                tvCatch.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(userAvatar)) {
            ImageUtil.loadImg(getContext(), ivAvatar, userAvatar);
        }
        if (!TextUtils.isEmpty(userNick)) {
            // The nick goes through hideUserNick together with userId before it is shown.
            tvNick.setText(APPUtils.hideUserNick(userId, userNick));
        }
    }
}
