/*
 * Binds each ActInfo into a list row: loads the image for its file id into one view and shows
 * another view only when getExpire is true.
 */
package com.talrera.module.myinfo.act;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leeyee.cwbl.R;
import com.talrera.bean.ActInfo;
import com.talrera.util.image.ImageUtil;

import java.util.List;

public class ActAdapter extends BaseQuickAdapter<ActInfo, BaseViewHolder> {

    public ActAdapter(int layoutResId, @Nullable List<ActInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActInfo item) {
        ImageView imgView = helper.getView(R.id.ni);
        ImageUtil.loadImg(mContext, imgView, item.getFileid());
        // When getExpire is false the view is hidden but keeps its space in the row.
        helper.setVisible(R.id.a9_, item.getExpire());
    }
}
