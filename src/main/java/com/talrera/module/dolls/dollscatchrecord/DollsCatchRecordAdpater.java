/*
 * Fills one catch-record row with the catcher's avatar, the time since the catch, a nickname run
 * through APPUtils.hideUserNick, and the caught doll's name.
 */
package com.talrera.module.dolls.dollscatchrecord;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leeyee.cwbl.R;
import com.talrera.bean.dolls.DollsCatchRecordEntity;
import com.talrera.util.APPUtils;
import com.talrera.util.TransitionTime;
import com.talrera.util.image.ImageUtil;

import java.util.List;

public class DollsCatchRecordAdpater extends BaseQuickAdapter<DollsCatchRecordEntity.CatchRecords, BaseViewHolder> {

    private TransitionTime transitionTime;

    public DollsCatchRecordAdpater(@LayoutRes int layoutResId, @Nullable List<DollsCatchRecordEntity.CatchRecords> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DollsCatchRecordEntity.CatchRecords item) {
        // A null or empty avatar URL falls back to the bundled drawable, so the row never keeps a
        // previous row's picture.
        if(!TextUtils.isEmpty(item.avatar)) {
            ImageUtil.loadImg(mContext, ((ImageView) helper.getView(R.id.nu)), item.avatar);
        }else {
            ImageUtil.loadImg(mContext, ((ImageView) helper.getView(R.id.nu)), R.drawable.a2a);
        }
        // A new TransitionTime is made for every row from the current clock, so the distance text
        // is measured against bind time; the field holds only the latest row's instance.
        transitionTime = new TransitionTime(System.currentTimeMillis());
        helper.setText(R.id.a_g, transitionTime.twoDateDistanceOfDay(item.startTime));
        // Both username and name are passed, and hideUserNick decides which one to show and how to
        // mask it.
        helper.setText(R.id.adm, APPUtils.hideUserNick(item.username, item.name));
        helper.setText(R.id.aay, "抓到  "+item.dollName);
    }
}
