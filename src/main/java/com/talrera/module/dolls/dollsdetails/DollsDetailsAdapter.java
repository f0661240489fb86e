/*
 * Adapter for a doll's detail pictures. Each item is an image url, loaded into one row's image
 * view.
 */
package com.talrera.module.dolls.dollsdetails;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leeyee.cwbl.R;
import com.talrera.util.image.ImageUtil;

import java.util.List;

/**
 * The detail pictures of a doll, one image url a row.
 */
public class DollsDetailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DollsDetailsAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The url string goes straight to ImageUtil, with the row's q6 image view as the target.
        ImageUtil.loadImg(mContext, (ImageView) helper.getView(R.id.q6), item);
    }
}
