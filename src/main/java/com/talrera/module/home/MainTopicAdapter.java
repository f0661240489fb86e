/*
 * Binds topic dolls with a trade-count label, marketing icon, picture, name, price, score and free
 * state, and opens a doll's room or list on click. Unlike MachineAdapter, it has no placeholder
 * item, border, tags or avatar row.
 */
package com.talrera.module.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.leeyee.cwbl.R;
import com.talrera.bean.main.MainDolls;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.util.APPUtils;

public class MainTopicAdapter extends RecyclerAdapter<MainDolls> {
    /**
     * Its context must be a BaseActivity, since the constructor casts it.
     */
    static class Clicker implements View.OnClickListener {

        private MainDolls doll;
        private final BaseActivity activity;

        public Clicker(MainDolls doll, Context context) {
            this.doll = doll;
            activity = (BaseActivity) context;
        }

        @Override
        public void onClick(View v) {
            // There is no placeholder check here, so every item opens its link.
            APPUtils.jumpUrl(activity, "app://listOrRoom&dollId=" + doll.getDollId());
        }
    }

    public MainTopicAdapter(Context context) {
        super(context, R.layout.iu);
    }

    @Override
    protected void convert( BaseViewHolder helper,  MainDolls item) {
        helper.setVisible(R.id.a_1, item.tradingNum > 0);
        // The alias has {x} replaced by tradingNum; the label is hidden when the count is zero or
        // less.
        helper.setText(R.id.a_1, String.format("%s", App.myAccount.data.switchData.clawGrabAlias).replace("{x}", item.tradingNum + ""));

        boolean showHead = !TextUtils.isEmpty(item.getMarketingIcon());
        helper.setVisible(R.id.qp, showHead);
        if (showHead)
            helper.setImageUrlQuick(R.id.qp, item.getMarketingIcon());

        helper.setImageUrl(R.id.qx, item.getIcon());
        helper.setText(R.id.ab1, item.getDollName());
        helper.setText(R.id.aec, "X" + item.getPrice());
        helper.setText(R.id.af5, item.getScore() + "");
        helper.setVisible(R.id.af5, item.showScore());

        String isFree = item.getIsFree();

        // A null or empty isFree counts as not free; parseInt still throws on a non-numeric value.
        boolean free = !TextUtils.isEmpty(isFree) && Integer.parseInt(isFree) > 0;

        // The activated state of s3 marks a free doll.
        helper.setActivated(R.id.s3, free);
        helper.setOnItemClickListener(new Clicker(item, mContext));
    }

}
