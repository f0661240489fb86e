/*
 * Shows one doll type's machines in a two-column grid, loading 20 items per request from
 * getWaWaData, with an optional header that shows the type's description and icon. The parent
 * HomeFragment owns the list of types. When this page becomes visible or a 2021 event arrives,
 * syncDollType reads the type at typeIndex, updates the header and, if the type id changed, starts
 * a fresh refresh load. The adapter is built in onCreate, so it exists before onCreateView hands
 * it the header view and before onViewCreated attaches it to the list.
 */
package com.talrera.module.home;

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

import com.leeyee.cwbl.R;
import com.talrera.bean.DollTypeItemInfo;
import com.talrera.bean.main.MainBaseDolls;
import com.talrera.bean.main.MainDolls;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.RefreshFragment;
import com.talrera.module.common.adapter.OnLoadMoreListener;
import com.talrera.module.common.adapter.SpanSize;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.HomeFragment;
import com.talrera.module.main.IMainMVP;
import com.talrera.util.LogUtil;
import com.talrera.util.image.ImageUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HomeMachineFrag extends RefreshFragment implements OnLoadMoreListener {
    private TextView descView;
    private ImageView iconView;
    private MachineAdapter adapter;
    /**
     * Current doll type; updateHeader and applyDollType replace it, and request reads its id for
     * the server call.
     */
    private DollTypeItemInfo dollType;
    /**
     * Index of this page's type in the parent HomeFragment, passed to getDollType on each sync.
     */
    private int typeIndex;

    /**
     * 可见时同步父页面当前的娃娃类型
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        syncDollType();
    }

    private void syncDollType() {
        // Returns at once while hidden, so a sync reaching a page that isn't shown changes
        // nothing.
        if (!getUserVisibleHint()) return;
        HomeFragment p = (HomeFragment) getParentFragment();
        if (p != null) {
            DollTypeItemInfo item = p.getDollType(typeIndex);
            // Computed before updateHeader, which overwrites dollType with item; comparing
            // afterwards would always find the two types equal.
            boolean needRequest = !equalType(item);

            updateHeader(item);
            if (needRequest) applyDollType(item);
        }
    }

    /**
     * 更新UI
     */
    private void updateHeader(DollTypeItemInfo item) {
        // noIcon describes the type shown until now, not item, so the header views are only
        // touched when a header was already shown; noTopView tells whether the adapter currently
        // holds a header.
        boolean noIcon = TextUtils.isEmpty(dollType.getTypeIcon());
        boolean noTopView = adapter.getTopCount() == 0;
        if (!noIcon) {
            if (!TextUtils.equals(dollType.getDesc(), item.getDesc())) {
                descView.setText(TextUtils.isEmpty(item.getDesc()) ? "" : item.getDesc());
            }

            if (!TextUtils.equals(dollType.getTypeIcon(), item.getTypeIcon())) {
                ImageUtil.loadInto(getContext(), item.getTypeIcon(), iconView);
            }
        }

        this.dollType = item;
        if (noIcon != noTopView) adapter.notifyDataSetChanged();//刷新横幅布局
    }

    /**
     * 切换类型并重新请求数据
     */
    private void applyDollType(DollTypeItemInfo item) {
        dollType = item;
        f = false;
        // Marks the coming load as a refresh before request reads the adapter's next page for the
        // new type.
        adapter.setRefresh(true);
        request();
    }

    /**
     * 是否同一个娃娃类型
     */
    public boolean equalType(@NonNull DollTypeItemInfo item) {
        // Compares only the type id, so a new description or icon alone does not count as a new
        // type; two null ids compare equal.
        return TextUtils.equals(dollType.getDollType(), item.getDollType());
    }

    public static HomeMachineFrag newInstance(DollTypeItemInfo dollType, int typeIndex) {

        // The type and index are stored in fields, not in args, so a fragment recreated by the
        // system starts with dollType null, which onCreateView replaces with an empty
        // DollTypeItemInfo.
        Bundle args = new Bundle();
        HomeMachineFrag fragment = new HomeMachineFrag();
        fragment.setArguments(args);
        fragment.dollType = dollType;
        fragment.typeIndex = typeIndex;
        return fragment;
    }

    private void requestData() {
        notifyParentRefresh();
        adapter.setRefresh(true);
        request();
    }

    private void notifyParentRefresh() {
        // Only when f is set does a refresh also ask the parent to re-fetch its categories and
        // post 4001 on EventBus.
        if (!f) return;
        if (getParentFragment() instanceof HomeFragment) {
            ((HomeFragment) getParentFragment()).reFetchDollCategory();
            EventBus.getDefault().post(4001);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new MachineAdapter(getContext());
        adapter.setOnLoadMoreListener(this);
        adapter.setShowEndHint(true);
        adapter.setEmptyResource(R.layout.fy);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (dollType == null) dollType = new DollTypeItemInfo();


        // The header layout is inflated only to be handed to the adapter as its top view; the
        // fragment's own view is the separate list layout returned below.
        View v = inflater.inflate(R.layout.o9, container, false);
        descView = (TextView) v.findViewById(R.id.aat);
        iconView = (ImageView) v.findViewById(R.id.oz);
        descView.setText(TextUtils.isEmpty(dollType.getDesc()) ? "" : dollType.getDesc());
        ImageUtil.loadInto(getContext(), dollType.getTypeIcon(), iconView);

        // No icon means no header, which updateHeader later compares against the adapter's top
        // count.
        if (TextUtils.isEmpty(dollType.getTypeIcon())) {
            adapter.setTopView(null);
        } else {
            adapter.setTopView(v);
        }
        // Paired with unregister in onDestroyView, so events arrive only while a view exists.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.nj, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEventMainThread(MsgEvent event) {
        // 2021 re-syncs the type from the parent, 1000 goes through onRefresh and its login
        // checks, and 2002 reloads at once without those checks.
        if (event.what == 2021) {
            syncDollType();
        } else if (event.what == 1000) {
            onRefresh();
        } else if (event.what == 2002) {
            LogUtil.d("---onRefresh-home-000-");

            requestData();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Clears the refresh flag so the response is taken as a further page.
        adapter.setRefresh(false);
        request();
    }

    @Override
    public void onRefresh() {
        LogUtil.d("---onRefresh-home-111-");
        // Both static flags must be set. isHomeMachineFirstRequest becomes true in every request
        // callback, so this path does nothing until some first load has answered.
        if (HomeActivity.isLoginSuccess && HomeActivity.isHomeMachineFirstRequest) {
            LogUtil.d("---onRefresh-home-222-");
            requestData();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.a03);
        rv.setBackgroundResource(R.drawable.gf);
        // With no item animator, the notifyDataSetChanged and notifyItemRangeChanged calls rebind
        // rows without change animations.
        rv.setItemAnimator(null);

        // Two columns; SpanSize gets the adapter and the column count for its per-position span
        // lookup.
        GridLayoutManager llm = new GridLayoutManager(getContext(), 2);
        llm.setSpanSizeLookup(new SpanSize(adapter, 2));
        rv.setLayoutManager(llm);
        rv.setAdapter(adapter);
    }

    protected void request() {
        if (dollType == null) g();
        // The page number comes from the adapter and the page size is fixed at 20.
        App.retrofit.create(IMainMVP.Model.class).getWaWaData(adapter.getNextPage(), 20, dollType.getDollType())
                .enqueue(new Tcallback<BaseEntity<MainBaseDolls>>() {
                    @Override
                    public void onCallback(BaseEntity<MainBaseDolls> entity, int code) {
                        // Set on every callback, success or failure; onRefresh checks it.
                        HomeActivity.isHomeMachineFirstRequest = true;
                        boolean needReloadTail = false;
                        if (code > 0) {
                            List<MainDolls> list = entity.data.getDolls();
                            if (list != null) {
                                // When no more pages follow and loaded plus new items make an odd
                                // count, a TOKEN placeholder is appended so the last grid row is
                                // full. For example, 20 loaded plus 7 new gives 27, so the
                                // placeholder becomes item 28.
                                if ((list.size() + adapter.getData().size()) % 2 != 0 && !entity.data.more) {
                                    MainDolls mainDolls = new MainDolls();
                                    mainDolls.setDollId(MachineAdapter.TOKEN);
                                    list.add(mainDolls);
                                }
                            }

                            int nextPage = adapter.getNextPage();
                            // tailStart is read from the item count before the new page is added,
                            // so the refreshed range covers rows that were already bound.
                            // MachineAdapter gives the last two items a tail border, so those rows
                            // need rebinding; for example, a count of 23 refreshes positions 20
                            // and 21.
                            int tailStart = 0;
                            if (nextPage > 1 && list != null && !list.isEmpty()) {
                                needReloadTail = true;
                                tailStart = adapter.getItemCount() - 3;
                            }
                            adapter.onLoadSuccess(list, entity.data.more);

                            // 下一页时，加载到非空数据 刷新后两项
                            if (needReloadTail) {
                                adapter.notifyItemRangeChanged(tailStart, 2);
                            }
                        } else {
                            adapter.onLoadError();
                        }
                        g();
                    }
                });
    }
}
