/*
 * Binds saved shipping addresses into list rows and lets the user make one of them the default
 * through a checkbox. convert fills each row and registers child clicks on three views for the
 * host to handle. Checking a box calls selectDefault, which moves the default flag in the local
 * data from the row at checkedPosition to the checked item, redraws the list and sends the new
 * default id to the server. checkedPosition is the only state kept here, and setChecked lets a
 * caller seed it.
 */
package com.talrera.module.dolls.dollsorder;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leeyee.cwbl.R;
import com.talrera.bean.dolls.AddressEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.module.app.App;
import com.talrera.util.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderAddrAdapter extends BaseQuickAdapter<AddressEntity.DataBean.AddrsBean, BaseViewHolder> {
    /**
     * Index in getData() of the row last made default through this adapter. selectDefault
     * bounds-checks it before use, so an out-of-range or -1 value is ignored.
     */
    private int checkedPosition;

    public OrderAddrAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, AddressEntity.DataBean.AddrsBean item) {
        final String realName = item.getToName();
        String phoneNumber = item.getPhone();
        item.getAddr();
        boolean isDefaultAddress = item.getDefaultSelection();

        boolean hasData = !TextUtils.isEmpty(item.controlled);
        // The view is shown only when item.controlled has text, and its text is set only in that
        // case.
        helper.setGone(R.id.a_y, hasData);
        if (hasData) {
            helper.setText(R.id.a_y, item.controlled);
        }

        if (!TextUtils.isEmpty(realName)) {
            helper.setText(R.id.aem, realName);
        }

        if (!TextUtils.isEmpty(phoneNumber)) {
            helper.setText(R.id.ae5, phoneNumber);
        }

        helper.setText(R.id.aeo, item.getFullAddress());

        helper.addOnClickListener(R.id.a1k);
        helper.addOnClickListener(R.id.ab8);
        helper.addOnClickListener(R.id.aaq);

        final CheckBox cb = helper.getView(R.id.f5);
        // The listener is removed before setChecked so that rebinding a recycled row does not fire
        // selectDefault for the old item. The current default's box is disabled so it cannot be
        // unchecked.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(isDefaultAddress);
        cb.setEnabled(!isDefaultAddress);

        cb.setOnCheckedChangeListener((buttonView, isChecked) -> selectDefault(item, buttonView, isChecked));
    }

    private void selectDefault(AddressEntity.DataBean.AddrsBean item, CompoundButton buttonView, boolean isChecked) {
        // Only a check acts. For example, with the default at row 1, checking row 3 clears row 1's
        // flag and sets row 3's, redraws the list, makes checkedPosition 3 and sends row 3's id.
        if (isChecked) {
            if (checkedPosition < getData().size() && checkedPosition >= 0) {
                getData().get(checkedPosition).setDefaultSelection(false);
            }            //计算出被选中地址的位置
            int i = getData().indexOf(item);
            item.setDefaultSelection(true);
            notifyDataSetChanged();
            //保存选中的地址位置
            checkedPosition = i;
            setDefaultAddress(String.valueOf(item.getAddressId()));
        }
    }

    //设置默认收货地址
    private void setDefaultAddress(String addressId) {
        IEditAddrModel iEditAddrModel = App.retrofit.create(IEditAddrModel.class);
        iEditAddrModel.requestSetDefaultAddr(addressId).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                ToastUtil.showToast(mContext, t.getMessage());
            }

            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                // Either outcome only shows a toast: the server's msg when a body was parsed,
                // otherwise the HTTP message.
                ToastUtil.showToast(mContext, response.body() == null ? response.message() : response.body().msg);
            }
        });
    }

    public void setChecked(int position) {
        checkedPosition = position;
    }
}
