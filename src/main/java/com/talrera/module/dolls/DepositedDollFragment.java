/*
 * Shows the user's deposited dolls as selectable groups and turns the selection into an order for
 * DollsOrderActivity. request() pages through reqNewUserDolls using lastCatchId as a cursor, and
 * groupDolls() merges each page into the adapter's groups. On a refresh, loadPostageConfig()
 * updates the per-order caps, the postage tip and the adapter's check limit, then selects all.
 * onViewClicked() collapses the selected dolls of each group into one head doll carrying the
 * joined catch ids. EventBus refresh events, load-more callbacks and the source argument (1 or 2)
 * decide which cap and which banner apply.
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
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.leeyee.cwbl.R;
import com.talrera.bean.DollKind;
import com.talrera.bean.UserDollsEntity;
import com.talrera.bean.UserDollsEntity.Dolls;
import com.talrera.bean.other.Express;
import com.talrera.bean.other.FlipCardJCInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.RefreshFragment;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.Group;
import com.talrera.module.common.adapter.LinearDivider;
import com.talrera.module.common.adapter.OnLoadMoreListener;
import com.talrera.module.credit.ConvertCreaditActivity;
import com.talrera.module.dolls.dollsorder.DollsOrderActivity;
import com.talrera.module.flipCard.FlipCardResultDialog;
import com.talrera.module.myinfo.userdolls.ExpressEntity;
import com.talrera.module.myinfo.userdolls.WawaDetailsActivity;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * 已寄存的娃娃
 */
public class DepositedDollFragment extends RefreshFragment {
    @BindView(R.id.a03)
    RecyclerView recycle;
    @BindView(R.id.d6)
    TextView bnApply;
    @BindView(R.id.es)
    View btnFrame;
    @BindView(R.id.ru)
    ImageView ivSelectAll;

    Unbinder unbinder;

    private DepositedDollAdapter adapter;

    /**
     * Latest response body; gotoDetail and the apply click both replace or clear its list before
     * putting the whole entity into an Intent.
     */
    private UserDollsEntity userDolls;
    /**
     * Paging cursor: the catchId of the last doll in the most recent non-empty page, sent on
     * load-more in place of "0".
     */
    private String lastCatchId;
    /**
     * Read from the arguments in onCreate, defaulting to 1; 1 selects maxCatchNum as the cap, any
     * other value selects maxActivityNum, and 2 also enables the top banner.
     */
    private int source;

    /**
     * Used until loadPostageConfig succeeds and overwrites both caps from the server.
     */
    private int maxCatchNum = 4;
    private int maxActivityNum = 4;

    @BindView(R.id.a8b)
    View topView;
    private TextView topTitle;
    private ImageView topIcon;
    private int dollAmount = 2;
    /**
     * Keeps the suit hint in onViewClicked to one showing per fragment instance.
     */
    private boolean cleanHintShown = false;

    /**
     * Repeatedly takes the first remaining doll and moves every doll matching it into one group.
     * All status -1 dolls share a group; other dolls match on dollId plus specialCategory. E.g.
     * [A(x,0), B(-1), C(x,0)] with source 1 gives {A,C} without a kind and {B} with kind -1,
     * returned as [{B}, {A,C}].
     */
    private List<Group<DollKind, Dolls>> groupDolls(List<Dolls> dolls, Group<DollKind, Dolls> groupAdd) {
        List<Dolls> dollsClone = new ArrayList<>();
        dollsClone.addAll(dolls);
        List<Group<DollKind, Dolls>> groups = new ArrayList<>();
        while (!dollsClone.isEmpty()) {
            Group<DollKind, Dolls> group;
            // When groupAdd is given (the adapter's last group on load-more), the first group
            // built here is filled into it instead of a new one.
            boolean continued = groupAdd != null;
            if (groupAdd == null) {
                group = new Group<>();
            } else {
                group = groupAdd;
                groupAdd = null;
            }
            Dolls dollOne = dollsClone.get(0);
            ListIterator<Dolls> entryListIterator = dollsClone.listIterator();
            while (entryListIterator.hasNext()) {
                Dolls theOne = entryListIterator.next();
                // The two branches never mix: a status -1 seed only collects status -1 dolls, and
                // any other seed never collects one.
                if (dollOne.status == -1 && dollOne.status == theOne.status) {
                    group.addItem(theOne);
                    entryListIterator.remove();
                } else if (dollOne.status != -1 && theOne.status != -1 && dollOne.dollId.equals(theOne.dollId) && dollOne.specialCategory == theOne.specialCategory) {
                    group.addItem(theOne);
                    entryListIterator.remove();
                }
            }
            // Only groups with a kind get the header data; its count is the full group size, so a
            // continued group's count includes the items it already had.
            if ((source == 1 && dollOne.specialCategory > 0) || dollOne.status == -1) {
                DollKind kind = new DollKind();
                kind.setCount(group.getList().size());
                kind.setDollType(dollOne.status == -1 ? -1 : dollOne.specialCategory);
                kind.setSuitCount(dollOne.groupCount);
                group.setKind(kind);
            }
            if (continued) {
                // Already shown in the adapter; only its items grew.
            } else if (group.getKind() != null) {
                // Kinded groups go to the front before sorting; plain groups keep their arrival
                // order.
                groups.add(0, group);
            } else {
                groups.add(group);
            }
        }
        // Collections.sort is stable: kinded groups come first in ascending dollType (-1 before
        // positive categories), and plain groups keep their order after them.
        Collections.sort(groups, new Comparator<Group<DollKind, Dolls>>() {
            @Override
            public int compare(Group<DollKind, Dolls> d, Group<DollKind, Dolls> t1) {
                if (d.getKind() == null) {
                    return t1.getKind() == null ? 0 : 1;
                }
                return t1.getKind() == null ? -1 : d.getKind().getDollType() - t1.getKind().getDollType();
            }
        });
        return groups;
    }

    /**
     * Status -4 dolls open the flip-card result instead of the detail screen. Otherwise userDolls
     * is sent with its list cut down to just this doll.
     */
    public void gotoDetail(Dolls doll) {
        if (doll.status == -4) {
            showFlipCard(doll.orderId);
            return;
        }
        Intent intent = new Intent(getActivity(), WawaDetailsActivity.class);
        userDolls.list = new ArrayList<>();
        userDolls.list.add(doll);
        intent.putExtra("dolls", userDolls);
        intent.putExtra("doll", doll);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    /**
     * Dolls that are pre-sale and not submittable, have storageStatus 1, or have status -2 or -4
     * are never changed by select-all or deselect-all.
     */
    private void setAllSelected(boolean selected) {
        ivSelectAll.setSelected(selected);
        for (Group<DollKind, Dolls> group : adapter.getData()) {
            if (selected) {
                for (Dolls dolls : group.getList()) {
                    if (dolls.isSelected()) continue;
                    if ((dolls.preSaleTime > 0 && dolls.canSubmit == 0) || dolls.storageStatus == 1)
                        continue;
                    if (dolls.status == -2 || dolls.status == -4) continue;
                    // Recomputed on every doll because each selectDollsGroup call changes the
                    // selected-group count.
                    int count = adapter.getSelectGroupCount();
                    boolean isBindBoxGroup = adapter.isBindBoxGroup(group);
                    boolean isMax = adapter.isMaxChecks(group, isBindBoxGroup, count);
                    // Only leaves the current group; later groups are still tried, so a group the
                    // adapter still allows can gain selections.
                    if (isMax) break;
                    adapter.selectDollsGroup(group, dolls, true);
                }
            } else {
                for (Dolls dolls : group.getList()) {
                    if (!dolls.isSelected()) continue;
                    if ((dolls.preSaleTime > 0 && dolls.canSubmit == 0) || dolls.storageStatus == 1)
                        continue;
                    if (dolls.status == -2 || dolls.status == -4) continue;
                    adapter.selectDollsGroup(group, dolls, false);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public static DepositedDollFragment newInstance(int source) {
        DepositedDollFragment fragment = new DepositedDollFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("source", source);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = getArguments().getInt("source", 1);
        adapter = new DepositedDollAdapter(this);
        adapter.setPageSize(20);
        adapter.setMultiChoiceMode(true);
        // Load-more clears the adapter's refresh flag first, so request() sends lastCatchId and
        // appends rather than clears.
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                adapter.setRefresh(false);
                request();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ga, container, false);

        unbinder = ButterKnife.bind(this, view);
        // Only source 2 has the top banner; it is shown here if data survived a view recreation,
        // and otherwise after the first refresh response.
        if (source == 2) {
            topTitle = topView.findViewById(R.id.a9a);
            topIcon = topView.findViewById(R.id.ea);
            topIcon.setOnClickListener(this::onTipIconClick);
            if (!adapter.getData().isEmpty()) {
                show(topView);
            }
        }

        // The button bar stays visible with an empty list if the last response reported mixed
        // dolls.
        setVisible(btnFrame, !adapter.getData().isEmpty() || (userDolls != null && userDolls.mixDollCount > 0));
        // Registered per view and unregistered in onDestroyView, so events arrive only while the
        // view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter.setEmptyResource(R.layout.fx);

        ((SimpleItemAnimator) recycle.getItemAnimator()).setSupportsChangeAnimations(false);
        recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        recycle.setAdapter(adapter);
        LinearDivider linearDivider = new LinearDivider(0, 0,
                APPUtils.getWidth(getContext(), 24.6f));
        recycle.addItemDecoration(linearDivider);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onEventMainThread(MsgEvent msgEvent) {
        int event = msgEvent.what;
        // Only these three event codes trigger a reload; the spinner is started by hand because
        // the refresh does not come from a swipe.
        if (event == 1011 || event == 1014 || event == 2023) {
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        ((BaseActivity) getActivity()).showLoadingProgress();
        adapter.setRefresh(true);
        request();
    }

    /**
     * Assumes the host activity is an AwardActivity; the loading progress is dismissed in the
     * callback.
     */
    public void showFlipCard(String orderId) {
        ((AwardActivity) getActivity()).showLoadingProgress();
        App.retrofit.create(DollService.class).reqOpenBagFlip(orderId).enqueue(new Tcallback<BaseEntity<FlipCardJCInfo>>() {
            @Override
            public void onCallback(BaseEntity<FlipCardJCInfo> entity, int stateCode) {
                AwardActivity activity = (AwardActivity) getActivity();
                // The response can arrive after the fragment is detached; then nothing is shown.
                if (activity == null) {
                    return;
                }
                activity.dismissLoadingProgress();
                if (stateCode > 0) {
                    FlipCardResultDialog dialog = FlipCardResultDialog.newInstance(entity.data, null);
                    dialog.showAllowingLoss(getChildFragmentManager(), null);
                }
            }
        });
    }

    /**
     * The message template receives dollAmount, maxActivityNum twice, then dollAmount, all from
     * the last postage config or the defaults.
     */
    private void showPostageTip() {
        MessageDialog dialog = MessageDialog.newInstance(R.layout.ep)
                .setMsg(getString(R.string.m6, dollAmount, maxActivityNum, maxActivityNum, dollAmount))
                .setTitle("温馨提示").setButton("", "知道了");
        dialog.show(getChildFragmentManager(), null);
    }

    @OnClick({R.id.d6, R.id.ru, R.id.dm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.d6) {
            if (adapter.getSelectItems().isEmpty()) {
                ToastUtil.show(getString(R.string.l7));
                return;
            }
            // For each selected group of dollType 1, the hint shows when fewer than a full suit is
            // selected although a suit is available, or fewer than all are selected when the group
            // is short of a suit.
            if (!cleanHintShown) {
                for (Group<DollKind, Dolls> item : adapter.getSelectItems()) {
                    if (item.hasGroupItem() && item.getKind().getDollType() == 1) {
                        DollKind kind = item.getKind();
                        // E.g. suitCount 6: count 8 with 3 selected triggers the hint; count 4
                        // with 4 selected does not.
                        if ((kind.getCount() >= kind.getSuitCount() && kind.getSelectCount() < kind.getSuitCount())
                                || (kind.getCount() < kind.getSuitCount() && kind.getSelectCount() < kind.getCount())) {
                            cleanHintShown = true;
                            // cleanHintShown is set before showing, so the cancel path re-clicks
                            // bnApply and goes straight to building the order.
                            MessageDialog.newCleanIns().setMsg("盲盒商品一起提交，更容易组成一套哦，是否继续选择？")
                                    .setButton("不选择了，立即申请发货", "继续选择")
                                    .setOnCancelListener(view1 -> triggerApply(view1))
                                    .show(getChildFragmentManager(), null);
                            return;
                        }
                    }
                }
            }
            Intent intent = new Intent(getActivity(), DollsOrderActivity.class);
            // userDolls.list is reused as the order payload, so the previous list is discarded
            // here.
            userDolls.list.clear();
            boolean flgInvalid = false;
            for (Group<DollKind, Dolls> item : adapter.getSelectItems()) {
                // Only the first group with kind -1 is processed; once one is seen, each selected
                // doll in it and in every later group becomes its own entry.
                if (item.getKind() != null && item.getKind().getDollType() == -1) {
                    if (!flgInvalid) {
                        flgInvalid = true;
                    } else {
                        continue;
                    }
                }
                Dolls doll0 = null;
                for (Iterator<Dolls> iterator = item.getList().iterator(); iterator.hasNext(); ) {
                    Dolls next = iterator.next();
                    if (!next.isSelected()) continue;
                    // The first selected doll of a group becomes the head: its aggregation fields
                    // and description are reset even if the cap keeps it out of the list.
                    if (doll0 == null || flgInvalid) {
                        next.aggregationCount = 0;
                        if (item.getKind() != null) {
                            if (item.getKind().getDollType() > 0) {
                                next.dollSuitDescript = String.format("盲盒商品%d款/套", item.getKind().getSuitCount());
                            } else {
                                // A chooseId that is empty or "0" shows the fixed random label
                                // instead of chooseName.
                                next.dollSuitDescript = String.format("已选：%s", TextUtils.isEmpty(next.chooseId) || TextUtils.equals(next.chooseId, "0") ? "随机" : next.chooseName);
                            }
                        } else {
                            next.dollSuitDescript = "";
                        }
                        next.aggregationOrderId = "";
                        // At most max entries go to the order, so with max 4 a fifth is left out.
                        if (userDolls.list.size() < (source == 1 ? maxCatchNum : maxActivityNum))
                            userDolls.list.add(next);
                        doll0 = next;
                    }
                    // Every selected doll, the head included, adds its catchId to the head. E.g.
                    // three selected in one group with room under the cap: head count 3 and order
                    // ids "a,b,c,".
                    if (userDolls.list.size() <= (source == 1 ? maxCatchNum : maxActivityNum)) {
                        doll0.aggregationOrderId += next.catchId + ",";
                        doll0.aggregationCount++;
                    }
                }
            }
            intent.putExtra("dolls", userDolls);
            intent.putExtra("source", source);
            intent.putExtra("type", 2);
            startActivity(intent);
        } else if (view.getId() == R.id.ru) {
            setAllSelected(!ivSelectAll.isSelected());
        } else if (view.getId() == R.id.dm) {
            startActivity(new Intent(getContext(), ConvertCreaditActivity.class));
        }
    }

    private void onTipIconClick(View view) {
        showPostageTip();
    }

    private void triggerApply(View view) {
        bnApply.performClick();
    }

    private void showActivityFreeTip() {
        topTitle.setText("活动奖品发货不包邮");
        show(topIcon);
    }

    /**
     * 获取邮费信息
     */
    private void loadPostageConfig() {
        getApi().reqPostageConfig().enqueue(new Tcallback<BaseEntity<Express>>() {
            @Override
            public void onCallback(BaseEntity<Express> entity, int stateCode) {
                if (stateCode > 0) {
                    // Server values replace the default caps of 4 and also set the adapter's check
                    // limit below.
                    maxCatchNum = entity.data.maxCatchDollNum;
                    maxActivityNum = entity.data.maxActivityDollNum;
                    List<ExpressEntity> entities = entity.data.expressConfList;
                    if (!entities.isEmpty()) {
                        // Only the first express config supplies dollAmount and the activity-free
                        // flag.
                        dollAmount = entities.get(0).getDollAmount();
                        if (source == 2) {
                            if (entities.get(0).activityDollFree == 1) {
                                topTitle.setText("活动奖品计入包邮数量");
                                hide(topIcon);
                            } else {
                                showActivityFreeTip();
                            }
                        }
                    }
                    // The new limit is applied before reselecting everything, so select-all
                    // honours the server caps.
                    adapter.setMaxChecks(source == 1 ? maxCatchNum : maxActivityNum);
                    setAllSelected(true);
                }
            }
        });
    }

    protected void request() {
        // Captured when the call is made, so the callback still knows whether this was a page load
        // if the refresh flag changes meanwhile.
        final boolean loadMore = !adapter.isRefreshing();
        // A refresh restarts from "0"; a load-more continues after lastCatchId.
        getApi().reqNewUserDolls(0, adapter.isRefreshing() ? "0" : lastCatchId, "" + source, 500).enqueue(
                new Tcallback<BaseEntity<UserDollsEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<UserDollsEntity> entity, int i) {
                        stopRefreshing();
                        BaseActivity activity = (BaseActivity) getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.dismissLoadingProgress();
                        if (i > 0) {
                            userDolls = entity.data;
                            // Postage config and the parent's submit count are only refreshed on a
                            // full refresh, not on load-more.
                            if (adapter.isRefreshing()) {
                                loadPostageConfig();
                                if (getParentFragment() instanceof CaughtDollFragment)
                                    ((CaughtDollFragment) getParentFragment()).setDespositedCount(userDolls.canSubmitCount);
                            }

                            List<Dolls> dolls = entity.data.list != null ? entity.data.list : new ArrayList<>();
                            if (dolls != null && !dolls.isEmpty()) {
                                for (Dolls doll : dolls) {
                                    // Turns the relative seconds into an absolute deadline, e.g.
                                    // leftTime 90 gives now plus 90000 ms.
                                    doll.leftDateTime = System.currentTimeMillis() + doll.leftTime * 1000L;
                                }
                                lastCatchId = entity.data.list.get(entity.data.list.size() - 1).catchId;
                            }

                            Group<DollKind, Dolls> group = null;
                            if (adapter.isRefreshing()) {
                                if (source == 2) {
                                    if (dolls.isEmpty()) {
                                        hide(topView);
                                    } else {
                                        show(topView);
                                    }
                                }
                                // A refresh drops both the selection and the rows before the new
                                // groups are loaded.
                                adapter.getSelectItems().clear();
                                adapter.clear();
                            } else {
                                // On load-more the adapter's last group may continue into this
                                // page: a kinded group continues if the first new doll has the
                                // same dollId and specialCategory, and a status -1 group continues
                                // if the first new doll is also -1.
                                group = adapter.getData().get(adapter.getDataSize() - 1);
                                Dolls dollLast = group.getList().get(0);
                                Dolls dollFirst = dolls.isEmpty() ? null : dolls.get(0);
                                if (group.getKind() != null && dollFirst != null && dollLast.specialCategory == dollFirst.specialCategory && dollLast.dollId.equals(dollFirst.dollId)) {

                                } else if (dollFirst == null || dollLast.status != -1 || dollLast.status != dollFirst.status) {
                                    group = null;
                                }
                            }
                            // A continued group is filled in place and is not returned again, so
                            // onLoadSuccess only appends new groups.
                            List<Group<DollKind, Dolls>> listGrouped = groupDolls(dolls, group);
                            adapter.onLoadSuccess(listGrouped, userDolls.more);
                            adapter.notifyDataSetChanged();


                            // After a successful load the bar's visibility depends only on the
                            // rows, unlike onCreateView, which also checks mixDollCount.
                            setVisible(btnFrame, !adapter.getData().isEmpty());

                        } else {
                            // The adapter is told of the error whether this was a refresh or a
                            // page load.
                            adapter.onLoadError();
                            // No redraw after a failed next page, or its last row asks for it again.
                            if (loadMore) return;
                        }
                        // Runs after a failed refresh too, so the current rows are reselected.
                        setAllSelected(true);
                    }
                });
    }
}
