/*
 * A fragment page that shows one row per gashapon prize, with an icon beside its description,
 * loaded once in initData. getRoot inflates the layout the first time it is called and returns
 * that same view afterwards. initData looks up the list inside that view, so it relies on getRoot
 * having set root first. The list asks the game hall service for page 1 with 20 items, using the
 * signed-in user's session id. It replaces the adapter's data only when the callback reports a
 * positive code.
 */
package com.talrera.module.gashapon;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leeyee.cwbl.R;
import com.talrera.bean.GashaponAwardInfo;
import com.talrera.bean.GashaponRecord;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.myinfo.userdolls.IUserDollsMVP;
import com.talrera.util.image.ImageUtil;

/**
 * 扭蛋机 page of my game records: the prize of each of my gashapon turns (latest 20).
 */
public class GashaponRecordFragment extends BaseFragment<Object, BasePresenter> {

    private View root;

    public static GashaponRecordFragment newInstance() {
        return new GashaponRecordFragment();
    }

    @Override
    protected int setContentView() {
        return R.layout.fr_text_list;
    }

    @Override
    protected View getRoot() {
        // Inflated without a parent, so the view is not attached here. The null check makes
        // repeated calls return the same view.
        if (root == null) root = LayoutInflater.from(getContext()).inflate(R.layout.fr_text_list, null, false);
        return root;
    }

    @Override
    protected void initData() {
        RecyclerView rvList = root.findViewById(R.id.rv_page_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<GashaponAwardInfo.GashaponAward, BaseViewHolder> adapter = new BaseQuickAdapter<GashaponAwardInfo.GashaponAward, BaseViewHolder>(R.layout.item_image_text) {
            @Override
            protected void convert(BaseViewHolder helper, GashaponAwardInfo.GashaponAward item) {
                helper.setText(R.id.tv_item_text, item.awardDesc);
                ImageUtil.loadImg(mContext, (ImageView) helper.getView(R.id.iv_item_image), item.awardIcon);
            }
        };
        rvList.setAdapter(adapter);
        // Only page 1 of size 20 is ever requested, and nothing loads further pages.
        // App.myAccount.data must already be set, because the session id is read from it.
        App.gamehallRetrofit.create(IUserDollsMVP.Model.class).requestGetGashaponRecord(App.myAccount.data.sessionId, 1, 20)
                .enqueue(new Tcallback<BaseEntity<GashaponRecord>>(this) {
                    @Override
                    public void onCallback(BaseEntity<GashaponRecord> result, int code) {
                        // On a zero or negative code the list stays empty.
                        if (code > 0) adapter.setNewData(result.data.list);
                    }
                });
    }
}
