/*
 * Lets the user change the shipping address of an existing order. initData reads an OrderInfo from
 * the "data" extra, shows the current recipient, builds a selectable list of addresses and loads
 * the user's addresses. Adding an address opens EditAddrActivity for a result, and on return the
 * list reloads and preselects the address whose area id matches the returned districtId. Commit
 * asks for confirmation in a MessageDialog, then sends the selected address id and the order's
 * submitId. On success it posts event 4005 on EventBus and closes the screen.
 */
package com.talrera.module.dolls.dollsorder;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leeyee.cwbl.R;
import com.talrera.bean.OrderInfo;
import com.talrera.bean.dolls.AddressEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.util.ToastUtil;
import com.talrera.view.AutoToolbar;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改地址
 */
public class ModifyAddressActivity extends BaseActivity {

    /**
     * Request code that onActivityResult uses to recognize a return from EditAddrActivity.
     */
    public static final int REQUEST_NEW = 0;
    @BindView(R.id.a8o)
    AutoToolbar toolbar;
    @BindView(R.id.ae5)
    TextView tvPhoneNumber;
    @BindView(R.id.aeo)
    TextView tvReceiveAddr;
    @BindView(R.id.aem)
    TextView tvRealName;

    @BindView(R.id.adt)
    TextView tvOldTip;
    @BindView(R.id.a99)
    TextView tv2;
    @BindView(R.id.be)
    RelativeLayout addrFrame;
    @BindView(R.id.a9d)
    TextView tvAddAddr;
    @BindView(R.id.a06)
    RecyclerView recyclerView;
    @BindView(R.id.a_t)
    TextView tvCommit;

    @BindView(R.id.sa)
    ImageView ivTips;

    @BindView(R.id.agi)
    TextView tvTips;

    private OrderInfo orderInfo;
    private RecyclerAdapter<AddressEntity.DataBean.AddrsBean> addressAdapter;

    @Override
    protected int getContentView() {
        return R.layout.ax;
    }


    @Override
    protected void initData() {
        // The caller must pass "data", because a null orderInfo throws on the next line.
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("data");
        tvRealName.setText(orderInfo.toname);
        tvPhoneNumber.setText(orderInfo.phone);
        tvReceiveAddr.setText(orderInfo.addr);
        tvTips.setText(Html.fromHtml(getString(R.string.li)));

        addressAdapter = new RecyclerAdapter<AddressEntity.DataBean.AddrsBean>(getContext(), R.layout.iz) {
            @Override
            protected void convert(BaseViewHolder helper, AddressEntity.DataBean.AddrsBean item) {
                helper.setText(R.id.adi, item.getToName());
                helper.setText(R.id.ae3, item.getPhone());
                // Null parts become empty strings, so the joined address never contains the text
                // "null". The parts are joined with no separator.
                helper.setText(R.id.a9e, (item.getProvince() == null ? "" : item.getProvince())
                        + (item.getCity() == null ? "" : item.getCity())
                        + (item.getArea() == null ? "" : item.getArea())
                        + (item.getTown() == null ? "" : item.getTown())
                        + (item.getAddr() == null ? "" : item.getAddr()));
                helper.setVisible(R.id.ow, item.getDefaultSelection());
                helper.getView(R.id.aim).setActivated(item.isSelected());
                // tapping an address makes it the selected one
                helper.setOnItemClickListener(v -> {
                    // After the selection changes, every row is redrawn so that the previously
                    // selected row loses its activated state.
                    setSelectItem(item);
                    notifyDataSetChanged();
                });
            }
        };
        recyclerView.setAdapter(addressAdapter);

        // The initial load passes "-1", so an address is preselected only if its area id equals
        // that string.
        loadAddresses("-1");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_OK, such as the user backing out, leaves the list
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_NEW:
                    loadAddresses(intent.getStringExtra("districtId"));
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({ R.id.a9d, R.id.a_t})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.a9d:
                startActivityForResult(new Intent(getContext(),EditAddrActivity.class),REQUEST_NEW);
                break;
            case R.id.a_t:
                // The dialog appears only when the adapter has a selected item. Otherwise the user
                // is asked to choose one first.
                AddressEntity.DataBean.AddrsBean addr = addressAdapter.getSelectItem();
                if (addr != null) {
                    MessageDialog.newCleanIns()
                            .setMsg("为了高效发货，收货地址修改成功后，不得再次修改。")
                            .setButton("取消修改", "确定修改")
                            .setOnClickListener((v) -> modifyAddress(addr, v)).show(getSupportFragmentManager(), null);
                } else {
                    ToastUtil.show("请选择修改的地址");
                }
                break;
        }
    }

    private void modifyAddress(AddressEntity.DataBean.AddrsBean address, View v) {
        ((BaseActivity) getActivity()).getApi().orderModifyAddr(address.getAddressId(), orderInfo.submitId)
                .enqueue(new Tcallback<BaseEntity<JSONObject>>() {
            @Override
            public void onCallback(BaseEntity<JSONObject> entity, int status) {
                if (status > 0) {
                    ToastUtil.show("修改成功");
                    // The Integer 4005 is posted on the default bus before finish(), so
                    // subscribers to that value can refresh their order data.
                    EventBus.getDefault().post(4005);
                    finish();
                }
            }
        }.acceptNullData(true));
    }

    private void loadAddresses(String districtId) {
        // districtId is not sent to the server. The full list is fetched every time and matched
        // locally once it arrives.
        App.retrofit.create(IEditAddrModel.class).requestUserAddress().enqueue(new Callback<AddressEntity>() {
            @Override
            public void onResponse(Call<AddressEntity> call, Response<AddressEntity> response) {
                // A missing response or body, or a code other than 200, shows a toast and returns
                // without touching the list.
                if (response == null || response.body() == null) {
                    ToastUtil.showToast(getContext(), "请求失败");
                    return;
                } else if (response.body().getCode() != 200) {
                    ToastUtil.showToast(getContext(), response.body().getMsg());
                    return;
                }
                List<AddressEntity.DataBean.AddrsBean> addrs = response.body().getData().getList();
                // A null or empty list keeps whatever the adapter already shows.
                if(addrs != null && addrs.size() > 0){
                    addressAdapter.setNewData(addrs);
                    for (AddressEntity.DataBean.AddrsBean addr : addrs) {
                        // Every matching address is selected in turn, so if several share an area
                        // id the last one wins. TextUtils.equals treats two nulls as equal.
                        if (TextUtils.equals(districtId, addr.getAreaId())) {
                            addressAdapter.setSelectItem(addr);
                            addressAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AddressEntity> call, Throwable t) {
                ToastUtil.showToast(getContext(), t.getMessage());
            }
        });
    }

}
