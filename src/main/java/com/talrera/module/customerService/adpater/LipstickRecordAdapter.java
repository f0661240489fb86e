/*
 * Binds lipstick game records into rows: the rounded icon, the name and the start time, a success
 * or failure label with a matching colour, and up to three activated star views. The star count
 * comes from the record's level and status fields.
 */
package com.talrera.module.customerService.adpater;

import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leeyee.cwbl.R;
import com.talrera.bean.LipstickRecordPlayInfo;
import com.talrera.util.image.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LipstickRecordAdapter extends BaseQuickAdapter<LipstickRecordPlayInfo, BaseViewHolder> {

    public LipstickRecordAdapter(int layoutResId, @Nullable List<LipstickRecordPlayInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LipstickRecordPlayInfo item) {

        // mContext is the adapter base class's context, so unlike DollsRecordAdapter this class
        // needs no Context argument.
        ImageUtil.loadConnerImg(mContext, (ImageView) helper.getView(R.id.i5), item.icon, 10);
        helper.setText(R.id.adi, item.name);

        // game_start holds seconds as a string; it is multiplied by 1000 for Date, and parseLong
        // throws on null or non-numeric text.
        Date date = new Date(Long.parseLong(item.game_start) * 1000);
        String str = new SimpleDateFormat("yyyy.MM.dd  HH:mm:ss").format(date);
        helper.setText(R.id.aal, str);

        // Only status 1 counts as success, for both the label and the ax colour; every other value
        // gets the failure text and cu.
        helper.setText(R.id.aft, item.status == 1 ? "闯关成功" : "闯关失败");

        helper.setTextColor(R.id.aft, ContextCompat.getColor(mContext, item.status == 1 ? R.color.ax : R.color.cu));

        int level = item.level;

        ImageView levelStar1 = helper.getView(R.id.pk);
        ImageView levelStar2 = helper.getView(R.id.pl);
        ImageView levelStar3 = helper.getView(R.id.pm);

        // The number of activated stars is level + status - 1, and only three views exist to show
        // it. Example: level 2 with status 1 gives 2, so stars one and two are lit; level 2 with
        // status 0 gives 1, so one star.
        levelStar1.setActivated(level + item.status - 1 > 0);
        levelStar2.setActivated(level + item.status - 1 > 1);
        levelStar3.setActivated(level + item.status - 1 > 2);
    }
}
