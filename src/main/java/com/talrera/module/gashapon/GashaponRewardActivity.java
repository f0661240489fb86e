/*
 * An activity listing the prizes of one gashapon machine, which start passes in as an intent
 * extra. initData reads that machine back, shows its title with a prize suffix in the header and
 * wires the close view to finish. It then hands the machine's award list straight to the adapter,
 * so nothing is fetched over the network.
 */
package com.talrera.module.gashapon;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leeyee.cwbl.R;
import com.talrera.bean.GashaponBean;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BasePresenter;
import com.talrera.util.image.ImageUtil;

/**
 * The prizes a gashapon machine holds, opened from its prize button.
 */
public class GashaponRewardActivity extends BaseActivity<Object, BasePresenter> {

    public static void start(Context context, GashaponBean eggMachine) {
        Intent starter = new Intent(context, GashaponRewardActivity.class);
        // initData reads the machine back with this same key.
        starter.putExtra("eggMachine", eggMachine);
        context.startActivity(starter);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_title_list;
    }

    @Override
    protected void initData() {
        // The activity expects this extra, and start always supplies it.
        GashaponBean eggMachine = (GashaponBean) getIntent().getSerializableExtra("eggMachine");
        findViewById(R.id.h4).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(eggMachine.getTitle() + " · 奖品");
        RecyclerView rvList = findViewById(R.id.rv_dialog_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The award list is given to the adapter when it is built, so it is shown as it stands and
        // never replaced later.
        rvList.setAdapter(new BaseQuickAdapter<GashaponBean.Inner, BaseViewHolder>(R.layout.item_image_text, eggMachine.getAwardInfos()) {
            @Override
            protected void convert(BaseViewHolder helper, GashaponBean.Inner item) {
                helper.setText(R.id.tv_item_text, item.getAwardDesc());
                ImageUtil.loadImg(mContext, (ImageView) helper.getView(R.id.iv_item_image), item.getIcon());
            }
        });
    }
}
