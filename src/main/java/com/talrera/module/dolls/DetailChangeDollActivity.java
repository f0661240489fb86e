/*
 * Lists one row per order id of the doll passed in the launching intent, each row a clone of that
 * doll that differs only in its orderId. Rows whose storageStatus is above zero show a change-plan
 * button and a tip; the button opens ExchangeGoodActivity for that row's doll id and order id,
 * along with the submitId from the intent. A MsgEvent with what 2023 that carries a Dolls resets
 * the row with the same orderId and redraws the list.
 */
package com.talrera.module.dolls;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.leeyee.cwbl.R;
import com.talrera.bean.OrderInfo;
import com.talrera.bean.UserDollsEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DetailChangeDollActivity extends BaseActivity {

    @BindView(R.id.a6y)
    SwipeRefreshLayout swipe;
    @BindView(R.id.a03)
    RecyclerView recycle;

    private String submitId;
    private RecyclerAdapter<OrderInfo.OrderDolls> planAdapter;

    /**
     * Formats sendTime, which the code treats as seconds, so it is multiplied by 1000 before
     * formatting.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

    @Override
    protected int getContentView() {
        return R.layout.bk;
    }

    @Override
    protected void initData() {
        // The list is built once from the intent and is never reloaded, so pull-to-refresh is
        // switched off.
        swipe.setEnabled(false);
        initAdapter();
        // The "doll" extra must be present and its orderIds non-null, or the loop below throws a
        // NullPointerException.
        OrderInfo.OrderDolls doll = (OrderInfo.OrderDolls) getIntent().getSerializableExtra("doll");
        submitId = getIntent().getStringExtra("submitId");
        String[] orderIds = doll.orderIds;
        // Each order id becomes its own row: orderIds {"A","B"} give two rows that are identical
        // except for orderId. If clone fails, that id gets no row and the others are still added.
        for (String orderId : orderIds) {
            try {
                OrderInfo.OrderDolls orderDolls = doll.clone();
                orderDolls.orderId = orderId;
                // Rows go straight into the adapter's list before setAdapter is called, so no
                // change notification is needed here.
                planAdapter.getData().add(orderDolls);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(planAdapter);
    }

    @Override
    public void onEventMainThread(MsgEvent msg) {
        switch (msg.what) {
            case 2023:
                UserDollsEntity.Dolls doll = (UserDollsEntity.Dolls) msg.obj;
                // AwardActivity posts 2023 without a doll: no row to update then.
                if (doll == null) break;
                for (OrderInfo.OrderDolls dolls : planAdapter.getData()) {
                    // Only the first row with a matching orderId is updated; any later duplicates
                    // keep their old state.
                    if (dolls.orderId.equals(doll.orderId)) {
                        dolls.exchangeButton = 0;
                        // With storageStatus at 0, the next bind computes show as false, which
                        // hides both the button and the tip for this row.
                        dolls.storageStatus = 0;
                        dolls.exchangeTips = doll.exchangeDollDesc;
                        break;
                    }
                }
                // Runs even when no row matched, so it just redraws unchanged data in that case.
                planAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void initAdapter() {
        planAdapter = new RecyclerAdapter<OrderInfo.OrderDolls>(this, R.layout.jy) {
            @Override
            protected void convert(BaseViewHolder helper, final OrderInfo.OrderDolls item) {
                if (!TextUtils.isEmpty(item.image)) {
                    helper.setImageUrl(R.id.p7, item.image);
                } else {
                    ImageUtil.loadImg(mContext, (ImageView) helper.getView(R.id.p7), R.drawable.app_launcher);
                }
                helper.setText(R.id.ab1, item.name);
                helper.setText(R.id.aa3, "");
                // Shown on every row except the last: with 3 rows, indexes 0 and 1 show it and
                // index 2 hides it.
                helper.setVisible(R.id.j1, getItemIndex(item) < (getDataSize() - 1));

                boolean show = item.storageStatus > 0;
                helper.setVisible(R.id.d9, show);
                helper.setVisible(R.id.a9p, show);

                // The default tip is the estimated ship time. A storageStatus of 1 replaces it
                // with the out-of-stock prompt; other positive values keep the time.
                String changePlanTips = "预估发货时间：" + dateFormat.format(new Date(item.sendTime * 1000L));
                if (item.storageStatus == 1) {
                    changePlanTips = "商品已断货，请选择更换方案";
                }

                helper.setText(R.id.a9p, changePlanTips);
                if (!TextUtils.isEmpty(item.exchangeTips)) {
                }
                // The click builds a new Dolls from this row, turns dollId into a string and adds
                // the submitId the activity got from its intent.
                helper.setOnClickListener(R.id.d9, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserDollsEntity.Dolls dolls = new UserDollsEntity.Dolls();
                        dolls.dollId = item.dollId + "";
                        dolls.orderId = item.orderId;
                        dolls.submitId = submitId;
                        Bundle b = new Bundle();
                        b.putSerializable("doll", dolls);
                        APPUtils.startActivity(DetailChangeDollActivity.this, ExchangeGoodActivity.class, b);
                    }
                });
            }
        };
    }
}
