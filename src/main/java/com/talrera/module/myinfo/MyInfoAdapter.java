/*
 * Fills each row of a BaseQuickAdapter list from a MyMenuInfo: the icon comes from resource, the
 * label from name, and a dot view is shown or hidden by dot.
 */
package com.talrera.module.myinfo;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leeyee.cwbl.R;
import com.talrera.bean.MyMenuInfo;

import java.util.List;

public class MyInfoAdapter extends BaseQuickAdapter<MyMenuInfo, BaseViewHolder> {

    public MyInfoAdapter(int layoutResId, @Nullable List<MyMenuInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMenuInfo item) {
        helper.setImageResource(R.id.n7, item.resource);
        helper.setText(R.id.adi, item.name);
        helper.setVisible(R.id.aip, item.dot);
    }
}
