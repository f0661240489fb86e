/*
 * Binds one coupon per list row for one tab of the coupon screen, where status 0, 1 or 2 selects
 * unused, used or expired coupons, and fills the empty view when the tab has none. A coupon's type
 * string picks a layout branch by its index in couponTypes, and the same index chooses where the
 * use button navigates. The status controls the use button, the expiry marker, the state icon and
 * the gray expired look. The host must be CouponActivity, whose adInfo supplies the optional ad
 * image on the empty unused tab.
 */
package com.talrera.module.coupon.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.leeyee.cwbl.R;
import com.talrera.bean.CouponEntity;
import com.talrera.module.app.App;
import com.talrera.module.coin.buycoin.BuyCoinNewActivity;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.coupon.CouponActivity;
import com.talrera.module.dolls.AwardActivity;
import com.talrera.module.main.HomeActivity;
import com.talrera.util.APPUtils;
import com.talrera.util.FormatUtils;

import java.util.Arrays;
import java.util.List;

public class CouponAdapter extends RecyclerAdapter<CouponEntity.DataBean.ListBean> {
    /**
     * These three constants equal the indices of "charge", "express" and "revive" in couponTypes;
     * "gold" at index 3 is matched by the literal 3 in the switch.
     */
    private final int chargeType = 0;
    private final int expressType = 1;
    private final int reviveType = 2;
    private List<String> couponTypes = Arrays.asList("charge", "express", "revive", "gold");
    private String chineseDigits = "一两三四五六七八九十";

    private int status;//0：未使用，1：已使用，2已过期

    private CouponActivity activity;

    public CouponAdapter(Context context, int status) {
        super(context, R.layout.hy);
        // The cast requires the context to be a CouponActivity, otherwise construction throws
        // ClassCastException.
        this.activity = (CouponActivity) context;
        this.status =status;
    }

    @Override
    protected void convertEmpty(BaseViewHolder baseHolder) {
        baseHolder.setImageResource(R.id.pb, R.drawable.x1);
        if (this.status==0) {
            baseHolder.setText(R.id.ab9, "暂无优惠券");
        } else if (this.status == 1) {
            baseHolder.setText(R.id.ab9, "暂无已使用的优惠券");
        } else if (this.status == 2) {
            baseHolder.setText(R.id.ab9, "暂无已失效的优惠券");
        }

        baseHolder.setVisible(R.id.dr, this.status==0);
        baseHolder.setText(R.id.dr, "购买会员，领取优惠券");
        baseHolder.setOnClickListener(R.id.dr, this::openVipPage);

        // The ad image needs all three: the unused tab, an ad loaded by the activity, and a
        // non-empty image URL. The click listener is set either way, but a hidden view gets no
        // clicks.
        boolean visible = this.status==0 && activity.adInfo != null && !TextUtils.isEmpty(activity.adInfo.adBigImage);

        baseHolder.setVisible(R.id.sn, visible);
        if (visible) {
            baseHolder.setImageUrl(R.id.sn, activity.adInfo.adBigImage);
        }
        baseHolder.setOnClickListener(R.id.sn, this::openAdLink);
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponEntity.DataBean.ListBean item) {
        // Rows are recycled, so every optional view is hidden and cleared first and each type
        // branch below shows only what it needs.
        holder.hideView(R.id.aa3, R.id.agw, R.id.a_c, R.id.a_o, R.id.acy);
        // indexOf gives -1 for a type not in couponTypes, which falls to the default branch.
        int ordinal = couponTypes.indexOf(item.getType());
        holder.setText(R.id.agt, item.getName());
        holder.setText(R.id.acy, "");
        AppCompatTextView descView = holder.getView(R.id.af2);
        TextView validView = holder.getView(R.id.aal);
        // Text sizing and the two top margins are reset on every bind because the gold branch
        // changes them; a recycled row would otherwise keep the gold layout.
        descView.setAutoSizeTextTypeUniformWithConfiguration(App.mContext.getResources()
                .getDimensionPixelSize(R.dimen.l4), App.mContext.getResources()
                .getDimensionPixelSize(R.dimen.le), 1, TypedValue.COMPLEX_UNIT_PX);
        ((ConstraintLayout.LayoutParams) descView.getLayoutParams()).topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.ut);
        ((ConstraintLayout.LayoutParams) validView.getLayoutParams()).topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.tr);

        switch (ordinal) {
            case chargeType:
                // Condition is in cents. Below 100 or with leftover cents it prints fractional
                // yuan, e.g. 50 → "0.5", 250 → "2.5". Whole multiples of 100 print whole yuan,
                // e.g. 200 → "2".
                if (item.getCondition() < 100 || item.getCondition() % 100 != 0) {
                    holder.setText(R.id.af2, "单次充值满" + item.getCondition() / 100f + "元送" + item.getAward() + "乐币");
                } else {
                    holder.setText(R.id.af2, "单次充值满" + (item.getCondition() / 100) + "元送" + item.getAward() + "乐币");
                }
                holder.showView(R.id.aa3, R.id.agw);
                break;
            case expressType:
                holder.showView(R.id.a_c).setText(R.id.a_c, R.string.cs);
                holder.setText(R.id.af2, R.string.hz);
                break;
            case reviveType:
                holder.setText(R.id.agt, item.getName());
                holder.showView(R.id.a_c).setText(R.id.a_c, "体验卡");
                holder.setText(R.id.af2, item.getDesc());
                holder.showView(R.id.acy);
                holder.setText(R.id.acy, mContext.getString(R.string.cu, item.getLeftTimes()));
                break;
            case 3:
                descView.setAutoSizeTextTypeUniformWithConfiguration(App.mContext.getResources()
                        .getDimensionPixelSize(R.dimen.uh), App.mContext.getResources()
                        .getDimensionPixelSize(R.dimen.le), 1, TypedValue.COMPLEX_UNIT_PX);
                ((ConstraintLayout.LayoutParams) descView.getLayoutParams()).topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.qp);
                ((ConstraintLayout.LayoutParams) validView.getLayoutParams()).topMargin = 0;
                // The top line only appears when descTop has text; otherwise it stays hidden and
                // empty from the reset above.
                if (!TextUtils.isEmpty(item.descTop)) {
                    holder.setText(R.id.acy, item.descTop);
                    holder.setVisible(R.id.acy, true);
                }
                holder.showView(R.id.aa3, R.id.agw);
                holder.setText(R.id.af2, item.getDesc());
                break;
            default:
                holder.hideView(R.id.a_c, R.id.agw);
                holder.setText(R.id.agt, R.string.m_);
                holder.setText(R.id.af2, R.string.m9);
                break;
        }
        if (status == 0) {
            // The expiry marker shows only on the unused tab and only when willExpire is positive.
            holder.setVisible(R.id.ahk, item.willExpire > 0);
        } else {
            holder.setVisible(R.id.ahk, false);
        }
        holder.setVisible(R.id.abq, !TextUtils.isEmpty(item.businessCoupon));
        holder.setText(R.id.abq, String.format("说明：%s", item.businessCoupon));
        holder.setVisible(R.id.a_o, item.nextGoldTime > 0);
        // Times are in seconds; multiplying by 1000L gives milliseconds in long arithmetic, so a
        // value like 1,700,000,000 does not overflow.
        holder.setText(R.id.a_o, String.format("下次到账：%s", FormatUtils.transformToDateYMDHMSS(item.nextGoldTime *1000L)));

        String endTime = FormatUtils.transformToDateYMDHM(item .getEnd() * 1000L);
        String startTime = FormatUtils.transformToDateYMDHM(item.getStart() * 1000L);
        holder.setText(R.id.aal, mContext.getString(R.string.d0, startTime, endTime));
        // Prefixing with an empty string passes a String, since setText with an int second
        // argument takes it as a string resource id, as in the default branch.
        holder.setText(R.id.aa3, "" + item.getAward());

        //使用按钮显示
        if (ordinal == 3) {
            // Gold coupons never show the use button; other types show it only on the unused tab.
            holder.setVisible(R.id.eb, false);
        } else {
            holder.setVisible(R.id.eb, status == 0);
        }

        //状态图标显示
        holder.setVisible(R.id.s3, status != 0);
        // The state icon appears on the used and expired tabs and is disabled only for expired
        // ones; the row background switches to a second drawable for expired coupons.
        holder.setEnabled(R.id.s3, status != 2);
        holder.setBackgroundRes(R.id.co, status == 2 ? R.drawable.a6c : R.drawable.a6b);

        if (status == 2) {
            //所有颜色炫灰
            ViewGroup vGroup = (ViewGroup) holder.itemView;
            // Only direct TextView children of the row root turn opaque gray; text inside nested
            // groups keeps its color.
            for (int i = 0, count = vGroup.getChildCount(); i < count; i++) {
                if (vGroup.getChildAt(i) instanceof TextView) {
                    ((TextView) vGroup.getChildAt(i)).setTextColor(0xFF878787);
                }
            }
        }

        holder.setOnClickListener(R.id.eb, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type index is recomputed at click time from the bound item: charge opens
                // BuyCoinNewActivity, express opens AwardActivity, and revive, gold and unknown
                // types all go to HomeActivity.
                int ordinal = couponTypes.indexOf(item.getType());
                switch (ordinal) {
                    case chargeType:
                        mContext.startActivity(new Intent(mContext, BuyCoinNewActivity.class));
                        break;
                    case expressType:
                        mContext.startActivity(new Intent(mContext, AwardActivity.class));
                        break;
                    default:
                        HomeActivity.start(mContext, 0);
                        break;
                }
            }
        });
    }

    private void openVipPage(View view) {
        APPUtils.dealUrl(mContext, "app://myVipPage");
    }

    private void openAdLink(View view) {
        // Reads link from the activity's current adInfo when the click happens.
        APPUtils.jumpUrl(mContext, activity.adInfo.link);
    }
}
