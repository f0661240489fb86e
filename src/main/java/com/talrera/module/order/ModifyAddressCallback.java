/*
 * On a positive reply code, shows a toast, sets modifyAddress to 1 on the order at position in
 * fragment's adapter and redraws that row. Both fields must be assigned before the reply arrives.
 */
package com.talrera.module.order;

import com.talrera.bean.OrderListInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.util.ToastUtil;

import org.json.JSONObject;

class ModifyAddressCallback extends Tcallback<BaseEntity<JSONObject>> {

    int position;
    OrderFragment fragment;

    @Override
    public void onCallback(BaseEntity<JSONObject> response, int code) {
        if (code > 0) {
            ToastUtil.show("确认地址成功");
            ((OrderListInfo.Orderlist) fragment.adapter.getData().get(position)).setModifyAddress(1);
            fragment.adapter.notifyItemChanged(position);
        }
    }
}
