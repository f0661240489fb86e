/*
 * Shows the dolls in an expired order. initData reads a serialized UserDollsEntity from the
 * "dolls" extra, or shows a toast and closes the screen if it is absent. It then fills the order
 * number, catch time and expiry time from the first doll and builds a horizontal strip with every
 * doll's image and name. showOrderInfo and initAdapter both read dollsEntity, so they must run
 * after initData assigns it. Of the MVP view callbacks, only hideLoadView does any work, and
 * clicking view qa opens the doll selector in DollsRecordNewActivity.
 */
package com.talrera.module.dolls.dollsorder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leeyee.cwbl.R;
import com.talrera.bean.UserDollsEntity;
import com.talrera.bean.UserDollsEntity.Dolls;
import com.talrera.bean.dolls.OrderEntity;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.customerService.DollsRecordNewActivity;
import com.talrera.util.APPUtils;
import com.talrera.util.ToastUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ExpiredDollsActivity extends BaseActivity<IDollsOrderMVP.Model, DollsOrderPresenter>
        implements IDollsOrderMVP.View {


    public static final String   TYPE            = "type";
    public static final int    NOTICE_ACTIVITY   = 1;
    public static final int    USERDOLLS_ACTIVITY   = 2;
    public static final String IS_FINISH         = "isFinish";
    @BindView(R.id.a2e)
    RecyclerView               rvDoll;
    @BindView(R.id.adx)
    TextView                   tvOrderNo;
    @BindView(R.id.a_g)
    TextView                   tvCatchTime;
    @BindView(R.id.abj)
    TextView                   tvExpireTime;

    private UserDollsEntity             dollsEntity;
    private RecyclerAdapter<Dolls>      adapter;
    private String                      orderId;
    private int                         orderType;
    /**
     * One formatter serves both time labels, with the pattern year.month.day hour:minute.
     * SimpleDateFormat keeps internal state, so only use it from the UI thread.
     */
    private SimpleDateFormat            dateFormat      = new SimpleDateFormat("yyyy.MM.dd HH:mm");

    @Override
    protected int getContentView() {
        return R.layout.bo;
    }

    private void initAdapter() {

        // The adapter is built directly on dollsEntity.list, so it shows the same list object that
        // showOrderInfo reads from.
        adapter = new RecyclerAdapter<Dolls>(this, R.layout.ix, dollsEntity.list) {
            @Override
            protected void convert(BaseViewHolder helper, Dolls item) {
                helper.setImageUrl(R.id.q4, item.dollImage);
                helper.setText(R.id.ab1, item.dollName);
            }
        };
        ViewGroup.LayoutParams layoutParams = rvDoll.getLayoutParams();
        // This changes the RecyclerView's existing LayoutParams object instead of assigning a new
        // one. The new height applies on the next layout pass, which setAdapter below triggers.
        layoutParams.height = APPUtils.getWidth(this, 21.0f);
        rvDoll.setAdapter(adapter);
        rvDoll.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }


    @Override
    protected void initData() {
        Intent    intent          = getIntent();
        Serializable serializable = intent.getSerializableExtra("dolls");
        // A missing extra leads to a toast and finish(). The return matters: without it,
        // showOrderInfo would dereference a null dollsEntity.
        if(serializable != null){
            dollsEntity = (UserDollsEntity) serializable;
        } else {
            ToastUtil.showToast(this,"dolls对象为空");
            finish();
            return;
        }

        showOrderInfo();
        orderId = intent.getStringExtra("order_id");
        // TYPE falls back to 0 when the caller did not supply it.
        orderType = intent.getIntExtra(TYPE, 0);
        initAdapter();
    }




    private void showOrderInfo() {
        // Only the first doll supplies the order header. An empty list makes get(0) throw
        // IndexOutOfBoundsException, and a null first element leaves all three labels unchanged.
        Dolls doll = dollsEntity.list.get(0);
        if(doll != null){
            tvOrderNo.setText(doll.orderId);
            // catchTime is in seconds and is scaled to milliseconds for Date. The 1000L keeps the
            // math in long: 1,600,000,000 × 1000 would overflow int. leftDateTime is passed
            // unchanged, so it is treated as milliseconds.
            tvCatchTime.setText(dateFormat.format(new Date(doll.catchTime * 1000L)));
            tvExpireTime.setText(dateFormat.format(new Date(doll.leftDateTime)));
        }
    }

    @Override
    public void showAddrInfo(List<Dolls> models) {

    }

    @Override
    public void handleSetAddress(OrderEntity model) {

    }

    @Override
    public void hideLoadView() {
        dismissLoadingProgress();
    }

    @OnClick(R.id.qa)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qa:
                // Opens the selector with arguments 0 and null.
                DollsRecordNewActivity.startDollsSelectorActivity(this, 0, null);
                break;
        }
    }
}
