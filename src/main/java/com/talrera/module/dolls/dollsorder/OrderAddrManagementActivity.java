/*
 * Lists the user's shipping addresses and lets them pick, edit, delete or add one, returning a
 * picked address to the calling screen. initData wires OrderAddrAdapter to the addresses list and
 * loads it. Every add, edit and delete ends in a reload or an in-place change of that list.
 * Picking is active only when the caller passed ENTER_ADDR as the enter extra, and an address with
 * no town is first checked against the server's town list for its area. Back press returns the
 * address whose id came back from the edit screen, if that address is still in the list.
 */
package com.talrera.module.dolls.dollsorder;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leeyee.cwbl.R;
import com.talrera.bean.TownEntity;
import com.talrera.bean.dolls.AddressEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.MessageDialog;
import com.talrera.util.ALDisplayMetricsManager;
import com.talrera.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderAddrManagementActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    private OrderAddrAdapter adapter;
    private List<AddressEntity.DataBean.AddrsBean> addresses;
    /**
     * Extra keys for the result Intent: the name, phone and address text, plus the whole address
     * bean under ADDRESSBEAN.
     */
    public static final String TO_NAME = "to_name";
    public static final String PHONE = "phone";
    public static final String ADDR = "addr";
    public static final String ADDRESSBEAN = "addressbean";
    /**
     * Value of the enter extra that turns on picking in onItemChildClick.
     */
    public static final int ENTER_ADDR = 3001;
    public static final int ENTER_INFO = 3002;
    /**
     * Request codes for the edit screen; onActivityResult handles both the same way.
     */
    public static final int REQUEST_NEW = 0;
    public static final int REQUEST_EDIT = 1;

    @BindView(R.id.a27)
    RecyclerView rvAddr;
    @BindView(R.id.u4)
    LinearLayout llEmpty;
    @BindView(R.id.a9d)
    TextView tvAddAddr;

    /**
     * Id returned by the edit screen in its data extra. A value of 0 means none, and onBackPressed
     * then sets no result.
     */
    private int selectedAddressId;
    private int enterType;

    @Override
    protected int getContentView() {
        return R.layout.b1;
    }

    /**
     * 刷新收货地址列表
     *
     * @param addrsBeans 新的收货地址列表
     */
    private void refreshAddresses(List<AddressEntity.DataBean.AddrsBean> addrsBeans) {
        // The list is cleared and refilled in place rather than replaced, because it is the object
        // handed to the adapter in initData.
        addresses.clear();
        addresses.addAll(addrsBeans);
        if (addresses != null && addresses.size() > 0) {
            llEmpty.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    //加载收货地址
    private void loadAddresses() {
        // The progress indicator is dismissed on every path: failure, null body, non-200 code and
        // success.
        showLoadingProgress();
        IEditAddrModel iEditAddrModel = App.retrofit.create(IEditAddrModel.class);
        iEditAddrModel.requestUserAddress().enqueue(new Callback<AddressEntity>() {
            @Override
            public void onFailure(Call<AddressEntity> call, Throwable t) {
                dismissLoadingProgress();
                ToastUtil.showToast(OrderAddrManagementActivity.this, t.getMessage());
            }

            @Override
            public void onResponse(Call<AddressEntity> call, Response<AddressEntity> response) {
                dismissLoadingProgress();
                if (response == null || response.body() == null) {
                    ToastUtil.showToast(OrderAddrManagementActivity.this, "请求失败");
                    return;
                }

                // Only a body code of 200 counts as success. Any other code shows the server's msg
                // and leaves the list as it was.
                if (response.body().getCode() == 200) {
                    refreshAddresses(response.body().getData().getList());
                } else {
                    ToastUtil.showToast(OrderAddrManagementActivity.this, response.body().getMsg());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is absent, which leaves picking off.
        enterType = getIntent().getIntExtra("enter", 0);

        addresses = new ArrayList<>();
        adapter = new OrderAddrAdapter(R.layout.iw, addresses);
        rvAddr.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemChildClickListener(this);
        rvAddr.setAdapter(adapter);
        rvAddr.addItemDecoration(new SpaceItemDecoration(13));

        loadAddresses();
    }


    /**
     * Puts a fixed gap above every row and none on the other sides, so the first row is also
     * spaced from the top of the list. The gap is given in dp and converted to pixels once, in the
     * constructor.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int space;

        public SpaceItemDecoration(int space) {
            this.space = ALDisplayMetricsManager.dip2px(OrderAddrManagementActivity.this, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            //每个条目只在顶部留出间距
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
            outRect.top = space;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from REQUEST_NEW or REQUEST_EDIT triggers a reload, so a cancelled edit
        // changes nothing. The id extra is kept for onBackPressed; without it the previous id
        // stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_NEW:
                case REQUEST_EDIT:
                    loadAddresses();
                    if (data != null) {
                        selectedAddressId = data.getIntExtra("data", 0);
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Looks up the stored id among the adapter's current rows. If no row matches, RESULT_OK is
        // still set, but with an Intent lacking ADDRESSBEAN.
        if (selectedAddressId != 0) {
            Intent intent = new Intent();
            List<AddressEntity.DataBean.AddrsBean> data = adapter.getData();
            AddressEntity.DataBean.AddrsBean addrsBean = null;
            for (AddressEntity.DataBean.AddrsBean bean : data) {
                if (selectedAddressId == bean.getAddressId()) {
                    addrsBean = bean;
                    break;
                }
            }
            if (addrsBean != null) {
                intent.putExtra(ADDRESSBEAN, addrsBean);
            }
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // position indexes addresses, the list the adapter was built on.
        final AddressEntity.DataBean.AddrsBean addrsBean = addresses.get(position);
        switch (view.getId()) {
            case R.id.a1k://选择收货地址
                // When picking is off, tapping the row does nothing.
                if (enterType == ENTER_ADDR) {
                    Intent intent = new Intent();
                    intent.putExtra(TO_NAME, addrsBean.getToName());
                    intent.putExtra(PHONE, addrsBean.getPhone());
                    intent.putExtra(ADDR, addrsBean.getAddr());
                    // An address with a town returns at once. One without a town is held until
                    // checkTownAndReturn hears from the server, and the progress indicator stays
                    // up until then.
                    if (TextUtils.isEmpty(addrsBean.getTown())) { //addrsBean的镇town为空，则需要检测再返回
                        showLoadingProgress();
                        checkTownAndReturn(addrsBean, intent);
                    } else {
                        intent.putExtra(ADDRESSBEAN, addrsBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            case R.id.ab8://编辑收货地址
                EditAddrActivity.toEditAddrActivity(this,
                        String.valueOf(addrsBean.getAddressId()),
                        addrsBean.getToName(),
                        addrsBean.getPhone(),
                        addrsBean.getAddr(),
                        REQUEST_EDIT,
                        addrsBean);
                break;
            case R.id.aaq://删除收货地址
                // Deletion waits for the dialog's confirm button; position is captured now and
                // used later by deleteAddress.
                MessageDialog.newCleanIns().setMsg(getString(R.string.fe)).setButton("取消", "删除").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteAddress(position);
                    }
                }).show(getSupportFragmentManager(), null);
                break;
        }
    }

    /**
     * 查询该地址所在区下的镇列表
     * 该区没有镇时直接返回该地址，否则提示地址错误
     */
    private void checkTownAndReturn(AddressEntity.DataBean.AddrsBean addrsBean, final Intent intent) {

        // A code of 0 or less ends quietly once the progress indicator is hidden. A null body,
        // null data or null or empty list means the area has no towns, so the address is returned
        // as it is. An area that does have towns means this address lacks one, so the user is told
        // to pick a full four-level address and stays on this screen.
        getApi().reqTownList(addrsBean.getAreaId()).enqueue(new Tcallback<BaseEntity<TownEntity>>() {
            @Override
            public void onCallback(BaseEntity<TownEntity> data, int code) {
                dismissLoadingProgress();
                if(code<=0){
                    return;
                }

                if (data == null || data.data == null || data.data.list == null
                        || data.data.list.size() == 0) {//可能为空，所以为0不检测town
                    intent.putExtra(ADDRESSBEAN, addrsBean);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.showToast(OrderAddrManagementActivity.this, "地址错误，请选择正确的省市区镇四级地址");
                }
            }
        }.acceptNullData(true));
    }

    @OnClick(R.id.a9d)
    public void onViewClicked() {
        // Opens the edit screen with no extras, for a new address; its result comes back to
        // onActivityResult as REQUEST_NEW.
        Intent addrIntent = new Intent(this, EditAddrActivity.class);
        startActivityForResult(addrIntent, REQUEST_NEW);
    }

    //删除收货地址
    private void deleteAddress(final int position) {
        // The bean is read before the request so that its id can still be posted after its row is
        // removed.
        final AddressEntity.DataBean.AddrsBean addrsBean = addresses.get(position);
        showLoadingProgress();
        IEditAddrModel iEditAddrModel = App.retrofit.create(IEditAddrModel.class);
        iEditAddrModel.requestDelUserAddress(String.valueOf(addrsBean.getAddressId())).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                dismissLoadingProgress();
                ToastUtil.showToast(OrderAddrManagementActivity.this, t.getMessage());
            }

            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                dismissLoadingProgress();
                // A refused delete keeps the row. Otherwise the row at the captured position goes
                // and the deleted id is posted on EventBus as event 2022.
                if (response.body() == null || response.body().code != 200) {
                    ToastUtil.showToast(OrderAddrManagementActivity.this, response.body() == null ? response.message() : response.body().msg);
                    return;
                }
                addresses.remove(position);
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(MsgEvent.obtain(2022, addrsBean.getAddressId()));
                ToastUtil.showToast(OrderAddrManagementActivity.this, response.body().msg);
                //地址全部删除后重新加载地址列表
                if (addresses.size() == 0) {
                    loadAddresses();
                }
            }
        });
    }
}
