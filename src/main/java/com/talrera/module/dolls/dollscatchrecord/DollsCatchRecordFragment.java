/*
 * Shows a room's catch records in a vertical list. newInstance stores the room id in the
 * arguments. initData builds the empty view, the layout manager and the adapter, then asks the
 * presenter for records. The presenter answers through showCatchRecordsList or showLoadFail, which
 * update the adapter's list and its loading state.
 */
package com.talrera.module.dolls.dollscatchrecord;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.leeyee.cwbl.R;
import com.talrera.bean.dolls.DollsCatchRecordEntity;
import com.talrera.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DollsCatchRecordFragment extends BaseFragment<IDollsCatchRecordMVP.Model, DollsCatchRecordPresenter> implements IDollsCatchRecordMVP.View {

    /**
     * page starts at 1, and showCatchRecordsList uses it to decide when an empty result means "no
     * records at all".
     */
    private int page = 1;
    private int pageSize = 20;
    public static final String ROOM_ID = "roomId";
    @BindView(R.id.a29)
    RecyclerView rvCatchRecord;

    private List<DollsCatchRecordEntity.CatchRecords> records;
    private LinearLayoutManager layoutManager;
    private String roomId;
    private DollsCatchRecordAdpater adapter;
    private View emptyView;


    public static DollsCatchRecordFragment newInstance(String ID) {

        Bundle args = new Bundle();
        args.putString(ROOM_ID, ID);
        DollsCatchRecordFragment fragment = new DollsCatchRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.hf;
    }

    @Override
    protected void initData() {

        roomId = getArguments().getString(ROOM_ID);
        records = new ArrayList<>();
        // rvCatchRecord must already be bound here, because its parent supplies the layout params;
        // passing false keeps the empty view detached until the adapter shows it.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.fx, (ViewGroup) rvCatchRecord.getParent(), false);
        (emptyView.findViewById(R.id.dr)).setVisibility(View.GONE);
        ((TextView)emptyView.findViewById(R.id.ab9)).setText("啊哦，记录都被雪藏了~");
        layoutManager = new LinearLayoutManager(getContext());
        rvCatchRecord.setLayoutManager(layoutManager);
        // Setting fixed size is valid because changes to the rows do not resize the RecyclerView
        // itself.
        rvCatchRecord.setHasFixedSize(true);
        // The adapter starts on the empty records list and is later replaced wholesale through
        // setNewData.
        adapter = new DollsCatchRecordAdpater(R.layout.i2, records);
        rvCatchRecord.setAdapter(adapter);
        mPresenter.requestCatchRecords();
    }

    @Override
    public void showCatchRecordsList(DollsCatchRecordEntity dollsCatchRecordEntity) {
        int size = 0;
        if(dollsCatchRecordEntity != null && dollsCatchRecordEntity.list != null) size = dollsCatchRecordEntity.list.size();
        // A null entity or null list counts as size 0, so on page 1 either case shows the empty
        // view.
        if (page == 1 && size == 0) {
            adapter.setEmptyView(emptyView);
        }
        if (dollsCatchRecordEntity != null && dollsCatchRecordEntity.list != null && size > 0) {
            // setNewData replaces the rows rather than appending, so each response shows only its
            // own list.
            adapter.setNewData(dollsCatchRecordEntity.list);

        }
        // loadMoreComplete runs on every response, including empty ones, so the adapter leaves its
        // loading state.
        adapter.loadMoreComplete();
    }

    @Override
    public void showLoadFail() {
        // On failure the adapter switches to its load-failed footer instead of completing.
        adapter.loadMoreFail();
    }
}
