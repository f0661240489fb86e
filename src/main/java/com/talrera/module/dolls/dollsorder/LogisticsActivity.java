/*
 * Shows shipment tracking for one doll. initData reads the "doll" extra, shows the courier name
 * and tracking number (or an order-number label with submitId when there is no tracking number
 * yet), and picks a courier logo by name. It then starts an asynchronous query on expressRetrofit
 * and creates the timeline adapter. queryCallback passes the results to that adapter and hides the
 * progress spinner. The copy button copies whichever number is currently shown.
 */
package com.talrera.module.dolls.dollsorder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leeyee.cwbl.R;
import com.talrera.bean.UserDollsEntity;
import com.talrera.bean.dolls.Logistic;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BaseView;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.net.DollService;
import com.talrera.util.FormatUtils;
import com.talrera.util.ToastUtil;
import com.talrera.view.CusImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogisticsActivity extends BaseActivity<IDollsOrderMVP.Model, DollsOrderPresenter> implements BaseView {

    @BindView(R.id.pf)
    CusImageView           ivExpress;
    @BindView(R.id.abm)
    TextView               tvExpress;
    @BindView(R.id.abp)
    TextView               tvExpressNo;
    @BindView(R.id.aa0)
    TextView               tvCopy;
    @BindView(R.id.a2g)
    RecyclerView           rvExpress;
    private RecyclerAdapter<Logistic.Bean> adapter;
    /**
     * The callback is kept in a field and enqueued from initData. The spinner is dismissed on both
     * success and failure. A null body or null data leaves the list empty.
     */
    private Callback<BaseEntity<Logistic>> queryCallback = new Callback<BaseEntity<Logistic>>() {
        @Override
        public void onResponse(Call<BaseEntity<Logistic>> call, Response<BaseEntity<Logistic>> response) {
            if (response.body() != null && response.body().data != null)
                adapter.onLoadSuccess(response.body().data.getList(), false);
            dismissLoadingProgress();
        }

        @Override
        public void onFailure(Call<BaseEntity<Logistic>> call, Throwable t) {
            dismissLoadingProgress();
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.bw;
    }

    @Override
    protected void initData() {
        UserDollsEntity.Dolls doll = (UserDollsEntity.Dolls) getIntent().getSerializableExtra("doll");
        if (doll == null) {
            ToastUtil.showToast(this, R.string.de);
            finish();
            return;
        }
        // An empty sendId means no courier number yet, so the order's submitId is shown under a
        // fixed label instead.
        if (!TextUtils.isEmpty(doll.sendId)) {
            tvExpress.setText(doll.sendName);
            tvExpressNo.setText(doll.sendId);
        } else {
            tvExpress.setText("订单编号");
            tvExpressNo.setText(doll.submitId);
        }
        // The drawable name comes from the courier code, for example sendCode "SF" gives "exp_sf".
        // A null code gives "exp_", which matches no drawable.
        String codeName ="exp_" + (doll.sendCode == null ? "" : doll.sendCode.toLowerCase());
        // getIdentifier returns 0 when no drawable has that name, and the check below replaces 0
        // with the launcher icon.
        int id = getResources().getIdentifier(codeName, "drawable", getPackageName());
        if(id == 0) {
            id = R.drawable.app_launcher;
        }
        ivExpress.setImageResource(id);

        showLoadingProgress();
        // Both submitId and sendId are sent. sendId may be empty, as in the branch above.
        App.expressRetrofit.create(DollService.class).queryLogistics("hj", doll.submitId, "", doll.sendId).enqueue(queryCallback);

        adapter = new RecyclerAdapter<Logistic.Bean>(this, R.layout.k4) {
            @Override
            protected void convert(BaseViewHolder helper, Logistic.Bean item) {
                // Row 0 is the newest entry. Every row reads the total count to decide which
                // timeline decorations to draw.
                int position = helper.getAdapterPosition();
                int count = getItemCount();
                TextView tvStation = (TextView) helper.getView(R.id.abm);
                tvStation.setText(item.getAcceptStation());
                // the newest entry is highlighted
                tvStation.setActivated(position == 0);
                helper.setText(R.id.aga, item.getAcceptTime());
                helper.setVisible(R.id.s2, position == 0);
                int next = position + 1;
                // With count 3: row 0 shows s2 and j1 and hides pc; row 2 shows pc and hides j1.
                // With count 1, row 0 shows s2 and hides pc, tk and j1, so a single entry draws no
                // connector.
                helper.setVisible(R.id.pc, next == count && count > 1);
                helper.setVisible(R.id.tk, count > 1);
                helper.setVisible(R.id.j1, next != count);
            }
        };
        rvExpress.setAdapter(adapter);
        rvExpress.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick(R.id.aa0)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aa0:
                // The text copied is the shown number, which is the tracking number or the
                // submitId fallback.
                if(!TextUtils.isEmpty(tvExpressNo.getText())){
                    FormatUtils.copyText(this, tvExpressNo.getText().toString());
                } else {
                    ToastUtil.showToast(this, "复制异常");
                }
                break;
        }
    }

}
