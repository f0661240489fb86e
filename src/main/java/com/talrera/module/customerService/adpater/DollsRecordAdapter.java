/*
 * Fills one row for each doll play record: the rounded icon, the doll name and the start time,
 * plus a status label and colour worked out from the record's result and status codes. A nonzero
 * status takes precedence over the result for both the label and the colour. Results -2 and -1 are
 * the exception: they are checked first and have their own fixed labels. Two extra views are
 * switched per row: R.id.tk depends on the row's position, and R.id.nq depends on the codes.
 */
package com.talrera.module.customerService.adpater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leeyee.cwbl.R;
import com.talrera.bean.DollsRecordEntity;
import com.talrera.util.image.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DollsRecordAdapter extends BaseQuickAdapter<DollsRecordEntity.PlayListBean, BaseViewHolder> {

    private Context context;

    /**
     * Both arrays are read by index, and the code clamps the index to the last entry. A result of
     * 2 or more gives the third resultTexts label, and a status of 5 or more gives the last
     * statusTexts label.
     */
    private String[] resultTexts = {"未抓中", "成功抓中", "系统赠送"};
    private String[] statusTexts = {"未抓中", "申诉中", "已驳回", "已补币", "已补娃娃", "申诉中"};

    public DollsRecordAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<DollsRecordEntity.PlayListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DollsRecordEntity.PlayListBean item) {

        ImageUtil.loadConnerImg(context, (ImageView) helper.getView(R.id.i5), item.getIcon(), 10);
        helper.setText(R.id.adi, item.getDollName());

        // startTime is a string holding seconds, which is scaled to milliseconds for Date.
        // Long.parseLong throws NumberFormatException on null or non-numeric text, and that would
        // abort the row bind.
        Date date = new Date(Long.parseLong(item.getStartTime()) * 1000);
        String str = new SimpleDateFormat("yyyy.MM.dd  HH:mm:ss").format(date);
        helper.setText(R.id.aal, str);


        // Only the row at the last data position hides R.id.tk; every other row shows it again,
        // because recycled holders keep whatever visibility they had before.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.getView(R.id.tk).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tk).setVisibility(View.VISIBLE);
        }

        String txt;
        // The in-progress codes -2 and -1 are tested before status, so they win whatever the
        // status is. Example: result 1 with status 3 gives statusTexts[3], while status 8 gives
        // statusTexts[min(5, 8)], which is index 5.
        if (item.getResult() == -2) {
            txt = "判定中";
        } else if (item.getResult() == -1) {
            txt = "抓取中";
        } else {
            if (item.getStatus() > 0) {
                txt = statusTexts[Math.min(statusTexts.length - 1, item.getStatus())];
            } else {
                txt = resultTexts[Math.min(resultTexts.length - 1, item.getResult())];
            }
        }
        helper.setText(R.id.aft, txt);

        int color = ContextCompat.getColor(context, R.color.cu);

        // A positive status picks b5 first, otherwise a positive result picks ax, and anything
        // else keeps cu. That means -1 and -2 with status 0 keep the default colour.
        if (item.getStatus() > 0) {
            color = ContextCompat.getColor(context, R.color.b5);
        } else if (item.getResult() > 0) {
            color = ContextCompat.getColor(context, R.color.ax);
        }

        helper.setTextColor(R.id.aft, color);

        // R.id.nq is visible only when result is 0 or 1 and status is exactly 0. Any other
        // combination hides it.
        if (((item.getResult() < 0 || item.getResult() > 1) || item.getStatus() != 0)) {
            helper.setVisible(R.id.nq, false);
        } else {
            helper.setVisible(R.id.nq, true);
        }
    }
}
