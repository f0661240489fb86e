/*
 * Shows the player's lipstick-game records as a plain list of icon and name rows. getRoot()
 * inflates and caches the page layout. initData() attaches a BaseQuickAdapter to the page's
 * RecyclerView, then asynchronously requests the first page of 20 records with the current session
 * id. Only a response whose code is positive replaces the adapter's rows.
 */
package com.talrera.module.customerService;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leeyee.cwbl.R;
import com.talrera.bean.LipstickRecordPlayInfo;
import com.talrera.bean.LipstickRecordEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.myinfo.userdolls.IUserDollsMVP;
import com.talrera.util.image.ImageUtil;

/**
 * 口红机 page of my game records: each of my lipstick games (latest 20).
 */
public class LipstickRecordFragment extends BaseFragment<Object, BasePresenter> {

    private View root;

    public static LipstickRecordFragment newInstance() {
        return new LipstickRecordFragment();
    }

    @Override
    protected int setContentView() {
        // Same layout that getRoot() inflates.
        return R.layout.fr_text_list;
    }

    @Override
    protected View getRoot() {
        // Inflated once and reused, so every later call returns the same view. With a null parent,
        // the root's own layout params are not resolved against a container.
        if (root == null) root = LayoutInflater.from(getContext()).inflate(R.layout.fr_text_list, null, false);
        return root;
    }

    @Override
    protected void initData() {
        // Reads the cached root, so getRoot() must have run before initData().
        RecyclerView rvList = root.findViewById(R.id.rv_page_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<LipstickRecordPlayInfo, BaseViewHolder> adapter = new BaseQuickAdapter<LipstickRecordPlayInfo, BaseViewHolder>(R.layout.item_image_text) {
            @Override
            protected void convert(BaseViewHolder helper, LipstickRecordPlayInfo item) {
                helper.setText(R.id.tv_item_text, item.name);
                ImageUtil.loadImg(mContext, (ImageView) helper.getView(R.id.iv_item_image), item.icon);
            }
        };
        rvList.setAdapter(adapter);
        // Asks for page 1 with size 20, so at most one page is shown and nothing loads more.
        // App.myAccount and its data must already be set here.
        App.retrofit.create(IUserDollsMVP.Model.class).requestGetLipstickRecord(App.myAccount.data.sessionId, 1, 20)
                .enqueue(new Tcallback<BaseEntity<LipstickRecordEntity>>(this) {
                    @Override
                    public void onCallback(BaseEntity<LipstickRecordEntity> result, int code) {
                        // On a non-positive code the list stays as it was. setNewData swaps in the
                        // whole received list.
                        if (code > 0) adapter.setNewData(result.data.list);
                    }
                });
    }
}
