/*
 * Binds each caught doll to a row: its name, its image (or the launcher icon when the image URL is
 * empty), and its catch time as "yyyy.MM.dd HH:mm".
 */
package com.talrera.module.myinfo.userdolls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.leeyee.cwbl.R;
import com.talrera.bean.UserDollsEntity;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.util.image.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DollsAdapter extends RecyclerAdapter<UserDollsEntity.Dolls> {

    /**
     * Fifteen days in milliseconds is 1,296,000,000, which still fits in an int, so the int
     * product does not overflow before the cast.
     */
    private final long expireMillis = (long) (15 * 24 * 60 * 60 * 1000);

    public DollsAdapter(Context context) {
        super(context, R.layout.ki);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserDollsEntity.Dolls doll) {
        holder.setText(R.id.ab1, doll.dollName);
        if (!TextUtils.isEmpty(doll.dollImage)) {
            ImageUtil.loadImg(mContext, (ImageView) holder.getView(R.id.qx), doll.dollImage);
        } else {
            ImageUtil.loadImg(mContext, (ImageView) holder.getView(R.id.qx), R.drawable.app_launcher);
        }
        // catchTime is in seconds, and multiplying by 1000L keeps the arithmetic in long; for
        // example, 90 becomes 90,000 ms. The formatter below renders it in the device's default
        // time zone.
        Date date = new Date(doll.catchTime * 1000L);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        String dateString = format.format(date);
        holder.setText(R.id.aal, dateString);
    }
}
