/*
 * Shows one task group as a RecyclerView list. Each row shows the icon, name, reward text, state
 * label and, when the task has a target, a current/target counter. Tapping the state label on a
 * status-1 row shows a loading state and calls the server: finishTask for the listed enum types,
 * otherwise reward with the session id. A successful result shows the server message and asks
 * TaskHomeActivity to reload. Status 0 opens the item's link.
 */
package com.talrera.module.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leeyee.cwbl.R;
import com.talrera.bean.TaskBean;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.CompatFragment;
import com.talrera.module.common.adapter.LinearDivider;
import com.talrera.net.Reward;
import com.talrera.net.ServerApi;
import com.talrera.util.APPUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskFragment extends CompatFragment {
    @BindView(R.id.a04)
    RecyclerView recycleView;
    /**
     * Holds the very list passed to newInstance, not a copy, so rows show whatever that list
     * contains when the adapter binds.
     */
    private List taskList = new ArrayList();
    /**
     * Enum types that are completed through finishTask rather than claimed by reward id. The list
     * is filled in onViewCreated.
     */
    private List<String>finishTypes = new ArrayList<>();

    /**
     * The list travels in a field rather than in the arguments bundle, which stays empty.
     */
    public static TaskFragment newInstance(List<TaskBean.TaskList> taskList) {
        Bundle args = new Bundle();
        TaskFragment fragment = new TaskFragment();
        fragment.taskList = taskList;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reloads only when the host is TaskHomeActivity, whose requestData refills the shared lists
     * and rebuilds the pager.
     */
    private void refresh(){
        if(getActivity() instanceof TaskHomeActivity){
            ((TaskHomeActivity)getActivity()).requestData();
        }
    }

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gw, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        finishTypes.add("follow_service");
        finishTypes.add("application_market_praise");
        finishTypes.add("download_app");
        recycleView.addItemDecoration(new LinearDivider(0,getResources().getDimensionPixelSize(R.dimen.m2),getResources().getDimensionPixelSize(R.dimen.sh)));
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        requestData();
    }

    /**
     * Makes no network request itself. It installs a fresh adapter over taskList.
     */
    private void requestData(){
        recycleView.setAdapter(new BaseQuickAdapter<TaskBean.TaskList, BaseViewHolder>(R.layout.np, taskList) {
            @Override
            protected void convert(BaseViewHolder helper, TaskBean.TaskList item) {
                ImageUtil.loadRoundImg(getActivity(), (ImageView) helper.getView(R.id.icon), item.getIcon());
                // The counter is shown only when the target is above zero. Its text is the current
                // and target values, each passed through APPUtils.subZeroAndDot and joined by a
                // slash.
                helper.setText(R.id.title, item.getName())
                        .setText(R.id.a0e, item.getRewardDesc())
                        .setText(R.id.afq, item.getStateDescribe())
                        .setVisible(R.id.a7n, item.getTarget() > 0)
                        .setText(R.id.a7n, APPUtils.subZeroAndDot(String.valueOf(item.getCurrent())) + "/" + APPUtils.subZeroAndDot(String.valueOf(item.getTarget())))
                        .setOnClickListener(R.id.afq, view -> handleItemClick(item, view));
                // The enabled and activated states on the action label come from the item's own
                // helpers, not from its status value.
                TextView tvOperate = helper.getView(R.id.afq);
                tvOperate.setEnabled(item.taskEnabled());
                tvOperate.setActivated(item.taskFinished());
            }

            private void handleItemClick(TaskBean.TaskList item, View view) {
                // Status 1 sends a server request and status 0 opens the link. Any other status
                // does nothing on tap.
                if(item.getStatus() == 1){
                    ((TaskHomeActivity)getActivity()).showLoadingProgress();
                    // The task's enum type chooses the endpoint: a listed type goes to finishTask,
                    // anything else to reward with the item's receive-reward id.
                    if(finishTypes.contains(item.getEnumType())){
                        App.retrofit.create(ServerApi.class).finishTask(item.getEnumType())
                                .enqueue(new Tcallback<BaseEntity<Reward.Data>>() {
                                    @Override
                                    public void onCallback(BaseEntity<Reward.Data> baseEntity, int code) {
                                        // A code above zero counts as success: the server message
                                        // is toasted and the page reloads. Otherwise only the
                                        // loading state is dismissed.
                                        if(code > 0) {
                                            ToastUtil.show(baseEntity.msg);
                                            refresh();
                                        }
                                        // getActivity returns null once the fragment is detached,
                                        // so the instanceof test skips the dismiss instead of
                                        // failing.
                                        if(getActivity() instanceof TaskHomeActivity) {
                                            ((TaskHomeActivity)getActivity()).dismissLoadingProgress();
                                        }
                                    }
                                }.acceptNullData(true));
                    }else{
                        // Sends the current session id from App.myAccount with the item's
                        // receive-reward id.
                        App.retrofit.create(ServerApi.class).reward(App.myAccount.data.sessionId, item.getReceiveRewardId()).enqueue(new Tcallback<BaseEntity<Reward.Data>>() {
                            @Override
                            public void onCallback(BaseEntity<Reward.Data> baseEntity, int code) {
                                if(code > 0) {
                                    ToastUtil.show(baseEntity.msg);
                                    refresh();
                                }
                                if(getActivity() instanceof TaskHomeActivity) {
                                    ((TaskHomeActivity)getActivity()).dismissLoadingProgress();
                                }
                            }
                        }.acceptNullData(true));
                    }
                }else if(item.getStatus() == 0){
                    // Opens the item's link through APPUtils.jumpUrl. No server call is made and
                    // there is no reload.
                    APPUtils.jumpUrl(getActivity(), item.getLink());
                }
            }
        });
    }
}
