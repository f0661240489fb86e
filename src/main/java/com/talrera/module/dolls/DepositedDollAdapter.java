/*
 * Binds a grouped list of a user's stored dolls, with a kind header over doll rows, and tracks
 * which dolls are checked for shipment. Checks are capped by maxChecks, counted in units: a
 * checked doll in a group whose kind has a negative or null dollType counts one, and a bind-box
 * group counts its checked dolls as boxes, rounded up by suitCount. onCheckClick asks
 * getSelectGroupCount and isMaxChecks before checking, keeps the kind's selectCount in step, then
 * asks canSelectAll whether the fragment's select-all icon should turn on. Row buttons lead to
 * dialogs or fragment methods for drawing, choosing, exchanging, picking a style or opening
 * detail.
 */
package com.talrera.module.dolls;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.leeyee.cwbl.R;
import com.talrera.bean.DollKind;
import com.talrera.bean.StyleDollWrap;
import com.talrera.bean.UserDollsEntity;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.Group;
import com.talrera.module.common.adapter.GroupAdapter;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.wawajiLive.DollsDetailDialog;
import com.talrera.net.DollService;
import com.talrera.util.NoFastClickUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.TransitionTime;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Group kind is DollKind, which supplies dollType, count, suitCount and selectCount for the
 * header; children are the user's Dolls.
 */
public class DepositedDollAdapter extends GroupAdapter<DollKind, UserDollsEntity.Dolls> {

    /**
     * Upper bound on selected units (single dolls plus boxes), 2 unless setMaxChecks changes it;
     * isMaxChecks, canSelectAll and the limit toast all read it.
     */
    private int maxChecks = 2;
    public int dollsCanSelectCount;

    /**
     * Owning fragment, used for its child fragment manager, data reload, flip card, detail page
     * and select-all icon.
     */
    DepositedDollFragment fragment;
    /**
     * Formats second-based timestamps after they are multiplied by 1000 into milliseconds.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Keeps only one collapse setting for the whole adapter via setCollapseCount(1); the two
     * layouts are passed straight to GroupAdapter.
     */
    public DepositedDollAdapter(DepositedDollFragment activity) {
        super(activity.getContext(), R.layout.k1, R.layout.jd);
        this.fragment = activity;
        dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        setCollapseCount(1);
    }

    /**
     * Stops at the first checked doll; an empty group gives false.
     */
    private boolean hasSelected(Group<DollKind, UserDollsEntity.Dolls> group) {
        for (UserDollsEntity.Dolls dolls : group.getList()) {
            if (dolls.isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts checked children; for bind-box groups this is the value written into the kind's
     * selectCount.
     */
    private int countSelected(Group<DollKind, UserDollsEntity.Dolls> group) {
        int count = 0;
        for (UserDollsEntity.Dolls dolls : group.getList()) {
            if (dolls.isSelected()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Decides whether the current selection already equals "everything that can be selected", so
     * the select-all icon can be turned on. A doll is selectable unless it is pre-sale with
     * canSubmit 0 or has storageStatus 1 or 2.
     */
    private boolean canSelectAll() {
        int selectedGroupCount = 0;//已经选择的盒子组数量
        int selectedSingleCount = 0;//单个已经选中
        int selectableSingleCount = 0;//单个可选中
        int selectAbleBoxCount = 0;//可选择的盒子数量

        int selectAbleBoxGroupCount = 0;//可选择的盒子组数量

        List<Group<DollKind, UserDollsEntity.Dolls>> data = getData();

        for (Group<DollKind, UserDollsEntity.Dolls> group : data) {
            // Bind-box groups are counted in boxes; every other group is counted doll by doll in
            // the loop below.
            if (isBindBoxGroup(group)) {
                boolean canSelect = true;
                for (UserDollsEntity.Dolls dolls : group.getList()) {
                    if ((dolls.preSaleTime > 0 && dolls.canSubmit == 0)) {
                        canSelect = false;
                    }
                    if (dolls.storageStatus == 1 || dolls.storageStatus == 2) {
                        canSelect = false;
                    }
                    if (!canSelect) {
                        break;
                    }
                }
                // A box group counts as selectable only when none of its dolls failed the checks
                // above.
                if (canSelect) {
                    selectAbleBoxGroupCount++;
                }
                if (hasSelected(group)) {
                    selectedGroupCount++;
                }
                // Number of boxes is count divided by suitCount, rounded up: count 5 and suitCount
                // 2 give 5 % 2 = 1, so 5 / 2 + 1 = 3. suitCount must be nonzero here or the
                // division throws.
                int countSelectBox = group.getKind().getCount() % group.getKind().getSuitCount() == 0 ? group.getKind().getCount() / group.getKind().getSuitCount() : group.getKind().getCount() / group.getKind().getSuitCount() + 1;
                // Boxes are added for every bind-box group, whether or not it is selectable.
                selectAbleBoxCount += countSelectBox;
                continue;
            }
            for (UserDollsEntity.Dolls dolls : group.getList()) {
                if (!(dolls.preSaleTime > 0 && dolls.canSubmit == 0) && dolls.storageStatus != 1 && dolls.storageStatus != 2) {
                    selectableSingleCount++;
                }
                if (dolls.isSelected()) {
                    selectedSingleCount++;
                }
            }
        }

        // Only single dolls checked: select-all holds when the limit is reached or every
        // selectable single is checked. With maxChecks 2 and five selectable singles, two checked
        // gives true and one gives false.
        if (selectedGroupCount == 0 && selectedSingleCount > 0) {
            if (!(selectedSingleCount == maxChecks || selectedSingleCount == selectableSingleCount)) {
                return false;
            }
        } else if (selectedGroupCount > 0) {
            // Units still open for boxes: the limit, or fewer if the list holds fewer units, minus
            // singles already checked. With maxChecks 2, ten boxes and one checked single,
            // remainCount is 1.
            int maxCheckGroupCount = Math.min(selectAbleBoxCount + selectableSingleCount, maxChecks);
            int remainCount = maxCheckGroupCount - selectedSingleCount;
            // When remainCount is zero or less the singles already fill the limit and the method
            // falls through to true.
            if (remainCount > 0) {
                int currentCount = 0;
                boolean canSelectAll = false;
                List<Group<DollKind, UserDollsEntity.Dolls>> selectItems = getSelectItems();
                for (Group<DollKind, UserDollsEntity.Dolls> selectItem : selectItems) {
                    if (isBindBoxGroup(selectItem)) {
                        // Checked count fills whole boxes, so those boxes are added and select-all
                        // holds only when the running total equals remainCount.
                        if (selectItem.getKind().getSelectCount() % selectItem.getKind().getSuitCount() == 0) {
                            // 封口了	 1次选择1箱了
                            currentCount = currentCount + (selectItem.getKind().getSelectCount() / selectItem.getKind().getSuitCount());

                            if (currentCount == remainCount) {
                                canSelectAll = true;
                            } else {
                                canSelectAll = false;
                            }
                        } else {
                            // 还有空位  2次选择1箱
                            currentCount = currentCount + (selectItem.getKind().getCount() / selectItem.getKind().getSuitCount()) + 1;
                            if (selectItem.getKind().getSelectCount() == selectItem.getKind().getCount()) {
                                canSelectAll = true;
                            } else {
                                canSelectAll = false;
                            }

                            if (!canSelectAll) {
                                return canSelectAll;
                            }

                            // Even a fully checked group fails when the running total is below
                            // remainCount and other selectable box groups are still unchecked.
                            if (currentCount < remainCount && selectedGroupCount != selectAbleBoxGroupCount) {
                                canSelectAll = false;
                            }

                        }
                    }

                }
                // Result reflects the last bind-box group examined; with no bind-box group among
                // the selected groups it stays false.
                return canSelectAll;
            }
        } else {
            // Nothing checked at all, so select-all stays off.
            return false;
        }

        return true;
    }

    /**
     * Binds one doll row; position.first is the group index in mData and position.second the child
     * index within that group.
     */
    @Override
    protected void convert(BaseViewHolder holder, UserDollsEntity.Dolls doll, Pair<Integer, Integer> position) {

        Group<DollKind, UserDollsEntity.Dolls> group = mData.get(position.first);

        holder.setText(R.id.ab1, doll.dollName);

        ImageView ivDoll = holder.getView(R.id.p_);

        // Falls back to the launcher icon when the doll has no image URL.
        if (!TextUtils.isEmpty(doll.dollImage)) {
            ImageUtil.loadImg(mContext, ivDoll, doll.dollImage);
        } else {
            ImageUtil.loadImg(mContext, ivDoll, R.drawable.app_launcher);
        }

        // The bottom divider is hidden on a group's last row. Groups with a header use the last
        // child index, from getCount(1) - 1; a headerless group counts as ending only when a
        // following group has a header.
        boolean isLast = position.first == mData.size() - 1;
        boolean lastInGroup;
        if (group.hasGroupItem()) {
            lastInGroup = position.second == group.getCount(1) - 1;
        } else {
            lastInGroup = mData.size() > 1 && !isLast && mData.get(position.first + 1).hasGroupItem();
        }
        holder.setVisible(R.id.iz, !lastInGroup);

        // The top separator appears only on the first row of a headerless group that comes after a
        // group with a header.
        boolean firstInGroup = !group.hasGroupItem() && position.first > 0 && position.second == 0;
        holder.setVisible(R.id.j0, firstInGroup ? mData.get(position.first - 1).hasGroupItem() : firstInGroup);

        holder.setVisible(R.id.e9, doll.status == -1); // 随机选
        // chooseId empty or "0" means the random style, which matches the "0" id given to the
        // random entry in onStyleClick.
        holder.setText(R.id.e9, String.format("已选：%s", TextUtils.isEmpty(doll.chooseId) || TextUtils.equals(doll.chooseId, "0") ? "随机" : doll.chooseName));
        holder.setVisible(R.id.aea, doll.freeExpress());

        // storageStatus 1 and 2 each show their own badge image; 0 shows none.
        int storageStatus = doll.storageStatus;//仓储中，已发货
        holder.setVisible(R.id.qb, storageStatus == 2 || storageStatus == 1);
        if (doll.storageStatus == 1) {
            holder.setImageResource(R.id.qb, R.drawable.o_);
        } else if (doll.storageStatus == 2) {
            holder.setImageResource(R.id.qb, R.drawable.oa);
        }
        // The action button appears for an exchangeButton count above zero or status -2 or -4; the
        // -4 label is set after the first setText, so it overrides it.
        holder.setVisible(R.id.d9, doll.exchangeButton > 0 || doll.status == -2 || doll.status == -4);
        holder.setText(R.id.d9, doll.status == -2 ? "未抽赏" : "换货");
        if (doll.status == -4) {
            holder.setText(R.id.d9, "未选赏");
        }

        if (doll.appendStatus == 1) { // 追加
            holder.setVisible(R.id.abd, true);
        } else {
            holder.setVisible(R.id.abd, false);
        }

        // isChecked is false only for a pre-sale doll whose canSubmit is zero or less, meaning it
        // cannot be shipped yet.
        boolean isChecked;
        if (doll.preSaleTime > 0 && doll.canSubmit <= 0) {
            isChecked = false;
        } else {
            isChecked = true;
        }

        // Priority of the time line: status -4 message, then pre-sale submit date, then expected
        // send time when storageStatus is 2, then a low-stock warning when in storage with stock
        // 10 or less, and otherwise the catch time.
        String catchTimeStr; // 抓取时间
        if (doll.status == -4) {
            catchTimeStr = "24 小时后自动选赏";
        } else if (!isChecked) {
            catchTimeStr = String.format("预计%s可提交发货", dateFormat.format(doll.preSaleTime * 1000));
        } else {
            int storageStatus1 = doll.storageStatus;
            if (storageStatus1 == 2 && doll.sendTime > 0) {
                catchTimeStr = "预计发货时间：" + dateFormat.format(doll.sendTime * 1000);
            } else if (storageStatus1 == 0 && doll.stock <= 10) {
                catchTimeStr = "库存紧张，请尽快提交发货";
            } else {
                catchTimeStr = dateFormat.format(new Date(doll.catchTime * 1000L));
            }
        }

        holder.setText(R.id.aal, catchTimeStr);

        // The expiry label shows only for shippable dolls that still have leftTime.
        holder.setVisible(R.id.abi, isChecked && doll.leftTime > 0);

        holder.setVisible(R.id.ahx, doll.originalType == 98);
        holder.setVisible(R.id.a5n, !isChecked);   // 未到期
        // 仓储中的不可勾选
        boolean checkable = isChecked && doll.storageStatus != 1;
        holder.setVisibleNotGone(R.id.og, checkable);
        holder.getView(R.id.og).setSelected(doll.isSelected());
        if (doll.leftTime > 0 && checkable) {
            // A result of zero or less days is shown as expiring tomorrow; otherwise the day count
            // is shown.
            int daysEnd = TransitionTime.getDaysEnd(doll.leftTime);
            holder.setText(R.id.abi, daysEnd <= 0 ? "明天过期" : daysEnd + "天后过期");
        } else {
            holder.setText(R.id.abi, "");
        }

        holder.setOnItemClickListener(view -> onDollClick(doll, view));
        holder.setOnClickListener(R.id.d9, view -> handleDollAction(doll, view));
        holder.setOnClickListener(R.id.e9, view -> onStyleClick(doll, holder, view));
        // checkable is captured at bind time, so the click uses the state the row was drawn with.
        holder.setOnClickListener(R.id.og, view -> onCheckClick(checkable, doll, group, holder, position, view));
    }

    /**
     * Routes the row action button by status: -2 opens the detail dialog to draw, -4 opens the
     * fragment's flip card for that order, and anything else opens the exchange dialog.
     */
    private void handleDollAction(UserDollsEntity.Dolls doll, View view) {
        if (doll.status == -2) { // 抽赏
            EnterRoomInfo.RoomInfo roomInfo = new EnterRoomInfo.RoomInfo();
            roomInfo.catchType = 6;
            roomInfo.dollId = doll.dollId;
            DollsDetailDialog.newInstance(roomInfo, new ITwoBtnClick2Listener() {
                @Override
                public void onCLickRightBtn(int from, DialogFragment fragment) {
                    // Either dialog button marks the list for refresh and reloads the fragment's
                    // data, since the draw can change the doll.
                    setRefresh(true);
                    DepositedDollAdapter.this.fragment.request();
                }

                @Override
                public void onClickLeftBtn(int from, DialogFragment fragment) {
                    setRefresh(true);
                    DepositedDollAdapter.this.fragment.request();
                }
            }).showAllowingLoss(fragment.getChildFragmentManager(), null);
        } else if (doll.status == -4) { // 选赏
            if (fragment != null) {
                fragment.showFlipCard(doll.orderId);
            }
        } else { // 换货
            ChangeDollsNewDialog.newInstance(doll.dollId, doll.orderId, null)
                    .showAllowingLoss(fragment.getChildFragmentManager(), null);
        }
    }

    /**
     * Style picking is allowed only for status -1 dolls, at most once per second, and only when
     * the doll supports selection and has stock.
     */
    private void onStyleClick(UserDollsEntity.Dolls doll, BaseViewHolder holder, View view) {
        if (doll.status == -1) {
            if (NoFastClickUtils.isFastClickNoDelay(1000)) return;
            if (doll.supportSelect == 1 && doll.stock > 0) { // 支持选款并且有库存
                ((BaseActivity) fragment.getActivity()).showLoadingProgress();
                App.retrofit.create(DollService.class)
                        .reqRoomStyleList(doll.dollId)
                        .enqueue(new Tcallback<BaseEntity<StyleDollWrap>>() {
                            @Override
                            public void onCallback(BaseEntity<StyleDollWrap> entity, int code) {
                                BaseActivity activity = (BaseActivity) fragment.getActivity();
                                // The fragment may have left its activity while the request ran;
                                // the callback then returns without touching the UI.
                                if (activity == null) {
                                    return;
                                }
                                activity.dismissLoadingProgress();
                                // A positive code means success; otherwise the loading indicator
                                // is simply dismissed.
                                if (code > 0) {
                                    if (entity.data.list == null || entity.data.list.isEmpty()) {
                                        ToastUtil.show("小主,很抱歉,该奖品只能选择该款式~");
                                    } else {
                                        // Total stock across styles decides whether a random entry
                                        // can be offered; zero total leaves only the fixed-style
                                        // message.
                                        int countStock = 0;
                                        for (StyleDollWrap.Bean bean : entity.data.list) {
                                            countStock += bean.getStock();
                                        }
                                        if (countStock > 0) {
                                            // Builds the random entry at index 0 with dollId "0"
                                            // and the summed stock, so convert later shows it as
                                            // random.
                                            StyleDollWrap.Bean defaultItem = new StyleDollWrap.Bean();
                                            defaultItem.setIcon(doll.dollImage);
                                            defaultItem.setCatchId(doll.catchId);
                                            defaultItem.setDollId("0");
                                            defaultItem.setStock(countStock);
                                            defaultItem.setName("随机");
                                            defaultItem.setOriginalName(doll.dollName);
                                            entity.data.list.add(0, defaultItem);
                                            // Preselects the style whose id equals the doll's
                                            // chooseId, defaulting to index 0, the random entry.
                                            int selectPosition = 0;
                                            for (int i = 0; i < entity.data.list.size(); i++) {
                                                if (TextUtils.equals(doll.chooseId, entity.data.list.get(i).getDollId())) {
                                                    selectPosition = i;
                                                    break;
                                                }
                                            }
                                            ChooseStyleDialog.newInstance(entity.data.list, selectPosition).setListener(new ChooseStyleDialog.IChooseStyleListener() {
                                                @Override
                                                public void success(StyleDollWrap.Bean bean) {
                                                    if (bean != null) {
                                                        // Writes the chosen style onto the doll itself and
                                                        // rebinds only this row so the chosen-style label
                                                        // updates.
                                                        doll.chooseId = bean.getDollId();
                                                        doll.chooseName = bean.getName();
                                                        notifyItemChanged(holder.getLayoutPosition());
                                                    }
                                                }
                                            }).showAllowingLoss(fragment.getChildFragmentManager(), null);
                                        } else {
                                            ToastUtil.show("小主,很抱歉,该奖品只能选择该款式~");
                                        }
                                    }
                                }
                            }
                        });
            } else {
                ToastUtil.show("小主,很抱歉,该奖品只能选择随机款~");
            }
        } else {
            ToastUtil.show("小主,很抱歉,该奖品只能选择该款式~");
        }
    }

    /**
     * isChecked here is the row's checkable flag. Status -2 and -4 dolls must be drawn or chosen
     * first and cannot be checked.
     */
    private void onCheckClick(boolean isChecked, UserDollsEntity.Dolls doll, Group group, BaseViewHolder holder, Pair<Integer, Integer> position, View view) {
        if (!isChecked) return;
        if (doll.status == -2) { // 抽赏
            ToastUtil.show("请先抽赏，抽赏之后才可以申请发货哦~");
            return;
        }
        if (doll.status == -4) { // 选赏
            ToastUtil.show("请先选赏，选赏之后才可以申请发货哦~");
            return;
        }
        DollKind dollKind = ((DollKind) group.getKind());
        // Same test as isBindBoxGroup.
        boolean bindBox = group.hasGroupItem() && dollKind.getDollType() > 0;
        //单个
        if (doll.isSelected()) {
            doll.setSelected(false);
            // Clearing the last checked doll removes the group from the adapter's selected groups,
            // and any uncheck turns select-all off.
            if (!hasSelected(group)) {
                unSelectItem(group);
            }

            if (fragment.ivSelectAll != null) {
                fragment.ivSelectAll.setSelected(false);
            }
        } else {
            // The limit is checked against units already selected across all groups; when reached
            // a toast shows maxChecks and nothing is rebound.
            if (!isMaxChecks(group, bindBox, getSelectGroupCount())) {
                // The group joins the selected groups on its first checked doll, before the doll
                // itself is marked.
                if (!hasSelected(group)) {
                    setSelectItem(group);
                }
                doll.setSelected(true);
            } else {
                ToastUtil.show(mContext.getString(R.string.gq, maxChecks));
                return;
            }
        }

        if (bindBox) {
            // selectCount is recounted from the children rather than adjusted by one, then the row
            // found by stepping back position.second rows from this one is rebound; the header
            // text in convertGroup shows this count.
            dollKind.setSelectCount(countSelected(group));
            notifyItemChanged(holder.getLayoutPosition() - position.second);
        }

        // Select-all is only ever turned on after a check, and only when canSelectAll agrees.
        if (doll.isSelected() && fragment.ivSelectAll != null && !fragment.ivSelectAll.isSelected()) {
            if (canSelectAll()) {
                fragment.ivSelectAll.setSelected(true);
            }
        }

        notifyItemChanged(holder.getLayoutPosition());
    }

    /**
     * Despite its name, sums selected units: dollType 0 groups add nothing, groups with negative
     * or null kind add one per checked doll, and bind-box groups add boxes, rounded up.
     * selectCount 3 with suitCount 2 gives 1 remainder 1, so 2 boxes.
     */
    public int getSelectGroupCount() {
        int count = 0;
        List<Group<DollKind, UserDollsEntity.Dolls>> selectItems = getSelectItems();
        for (Group<DollKind, UserDollsEntity.Dolls> selectItem : selectItems) {
            if (selectItem.getKind() != null && selectItem.getKind().getDollType() == 0) {//普通组

            } else if ((selectItem.getKind() != null && selectItem.getKind().getDollType() < 0) || selectItem.getKind() == null) {//单个
                count += countSelected(selectItem);
            } else {//建模盲盒，需要算选中的几个划成了几箱
                int selectCount = selectItem.getKind().getSelectCount();
                int suitCount = selectItem.getKind().getSuitCount();
                int i = selectCount / suitCount;
                int i1 = selectCount % suitCount;
                if (i1 > 0) {
                    i += 1;
                }
                count += i;
            }
        }
        return count;
    }

    /**
     * selectCount is the unit total from getSelectGroupCount. Single dolls are blocked once the
     * total reaches maxChecks. A bind-box doll is blocked only when no units remain and the
     * group's checked dolls fill whole boxes, because a doll that goes into a partly filled box
     * adds no unit: with maxChecks 2, a total of 2 and three checked in a suitCount 2 group, 3 % 2
     * = 1 so the check is allowed, while four checked gives 0 and is blocked.
     */
    public boolean isMaxChecks(Group<DollKind, UserDollsEntity.Dolls> group, boolean bindBox, int selectCount) {
        if (!bindBox) {
            if (selectCount >= maxChecks) {//单个不勾选
                return true;
            }
        } else {
            int leftCount = maxChecks - selectCount;
            DollKind kind = group.getKind();
            int selectCount1 = countSelected(group);
            int moreCount = selectCount1 % kind.getSuitCount();

            if (leftCount <= 0 && moreCount == 0) {
                //只处理需要额外多一步，显示不下了，其余的不处理。
                return true;
            }
        }
        return false;
    }

    /**
     * Sets one doll's state and keeps group membership in step; for bind-box groups selectCount
     * moves by exactly one per call without looking at the doll's old state, so callers must only
     * pass dolls whose state actually changes.
     */
    public void selectDollsGroup(Group<DollKind, UserDollsEntity.Dolls> group, UserDollsEntity.Dolls doll, boolean selected) {
        if (selected) {
            if (!hasSelected(group)) {
                setSelectItem(group);
            }
            doll.setSelected(true);
            if (isBindBoxGroup(group)) {
                group.getKind().setSelectCount(group.getKind().getSelectCount() + 1);
            }
        } else {
            doll.setSelected(false);
            if (!hasSelected(group)) {
                unSelectItem(group);
            }
            if (isBindBoxGroup(group)) {
                group.getKind().setSelectCount(group.getKind().getSelectCount() - 1);
            }
        }
    }

    /**
     * A bind-box group is one that has a header and a positive dollType.
     */
    public boolean isBindBoxGroup(Group<DollKind, UserDollsEntity.Dolls> group) {
        return group.hasGroupItem() && group.getKind().getDollType() > 0;
    }

    @Override
    protected void convertGroup(BaseViewHolder holder, DollKind kind, Pair<Integer, Integer> position) {
        Group<DollKind, UserDollsEntity.Dolls> group = mData.get(position.first);
        String title = mContext.getString(R.string.ba, kind.getSuitCount());
        if (kind.getDollType() == 2) {
            title = mContext.getString(R.string.bb, kind.getSuitCount());
        } else if (kind.getDollType() == -1) {
            title = mContext.getString(R.string.bc);
        }
        holder.setText(R.id.agt, title);

        // dollType -1 headers hide the count and arrow and get an empty click listener, so a
        // recycled holder does not keep an earlier header's toggle.
        if (kind.getDollType() == -1) {
            holder.setVisible(R.id.aa3, false);
            holder.setVisible(R.id.nq, false);
            holder.setOnItemClickListener(view -> { });
        } else {
            holder.setVisible(R.id.aa3, true);
            holder.setText(R.id.aa3, mContext.getString(R.string.cq, kind.getCount(), kind.getSelectCount()));
            // The arrow is turned 180 degrees while the group is collapsed; clicking the header
            // toggles it.
            holder.getView(R.id.nq).setRotation(group.isCollapsed() ? 180 : 0);
            holder.setOnItemClickListener(view -> onGroupClick(position, view));
        }

        // The top separator is hidden only on the first group.
        holder.setVisible(R.id.j0, position.first > 0);
    }

    @Override
    protected void convertEmpty(BaseViewHolder holder) {
        // The empty-state button opens HomeActivity.
        holder.setOnClickListener(R.id.dr, this::gotoHome);
    }

    private void gotoHome(View view) {
        mContext.startActivity(new Intent(mContext, HomeActivity.class));
    }

    /**
     * Tapping a row opens the fragment's detail page for that doll.
     */
    private void onDollClick(UserDollsEntity.Dolls doll, View view) {
        fragment.gotoDetail(doll);
    }

    private void onGroupClick(Pair<Integer, Integer> position, View view) {
        toggleGroup(position);
    }

    /**
     * Changes the unit limit; rows already checked are not rechecked against it.
     */
    public void setMaxChecks(int maxChecks) {
        this.maxChecks = maxChecks;
    }
}
