/*
 * Bill screen that lists the user's top-up orders page by page. initData builds the adapter, makes
 * it call loadBills for each further page, attaches it and loads the first page. loadBills asks
 * the server for the adapter's next page and feeds the result back into the adapter, which keeps
 * the paging state.
 */
package com.talrera.module.coin.buycoin;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leeyee.cwbl.R;
import com.talrera.bean.buycoin.BillBean;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.main.HomeActivity;
import com.talrera.util.APPUtils;
import com.talrera.util.FormatUtils;

import java.util.List;

/**
 * 账单: the user's top-up orders page by page, each with its amount and whether it was paid.
 */
public class BillsActivity extends BaseActivity {

    /**
     * Owns the paging state: loadBills takes the page number and size from it, and each answer
     * goes back into it.
     */
    private RecyclerAdapter<BillBean> adapter;

    @Override
    protected int getContentView() {
        return R.layout.ac_list;
    }

    @Override
    protected void initData() {
        // R.layout.is draws one bill row, and convertEmpty wires the empty view set just below.
        adapter = new RecyclerAdapter<BillBean>(this, R.layout.is) {
            @Override
            protected void convert(BaseViewHolder holder, BillBean bill) {
                holder.setText(R.id.adm, bill.desc);
                // time is multiplied by 1000 before formatting, so a time of 5 is passed to the
                // formatter as 5000.
                holder.setText(R.id.ahe, FormatUtils.transformToDateYMDHM(bill.time * 1000));
                // A status of 0 prints as unpaid and any other value as paid, so an rmb of 12.5
                // with status 0 reads "¥12.5 未支付".
                holder.setText(R.id.aff, "¥" + APPUtils.subZeroAndDot(String.valueOf(bill.rmb))
                        + (bill.status == 0 ? " 未支付" : " 已支付"));
            }

            @Override
            protected void convertEmpty(BaseViewHolder holder) {
                // The empty view's button opens HomeActivity, so a user without bills has a way
                // forward.
                holder.setOnClickListener(R.id.dr, v -> startActivity(new Intent(BillsActivity.this, HomeActivity.class)));
            }
        };
        adapter.setEmptyResource(R.layout.fx);
        // The same loadBills serves the first page and each later one, because the page number
        // comes from the adapter.
        adapter.setOnLoadMoreListener(this::loadBills);
        RecyclerView rv = findViewById(R.id.a2m);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // The first page is requested only after the adapter is attached to the list.
        loadBills();
    }

    private void loadBills() {
        App.retrofit.create(IBuyCoinMVP.Model.class).getBills(adapter.getNextPage(), adapter.getPageSize())
                .enqueue(new Tcallback<BaseEntity<List<BillBean>>>(this) {
                    @Override
                    public void onCallback(BaseEntity<List<BillBean>> result, int code) {
                        // A code above 0 counts as success and hands result.data to the adapter;
                        // any other code makes the adapter show a load error.
                        if (code > 0) {
                            adapter.onLoadSuccess(result.data);
                        } else {
                            adapter.onLoadError();
                        }
                    }
                });
    }
}
