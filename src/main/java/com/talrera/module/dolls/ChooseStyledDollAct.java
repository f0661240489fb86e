/*
 * Screen where the user picks which style of a caught doll to take as the prize. initData reads
 * the doll from the intent, sets up a single-column list and loads the styles for that doll.
 * Tapping a row toggles its selection, and the commit button is enabled only while a row is
 * selected. Commit asks for confirmation in a MessageDialog, then sends chooseMixDoll; success
 * posts event 1014 over EventBus and closes the screen.
 */
package com.talrera.module.dolls;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leeyee.cwbl.R;
import com.talrera.bean.DollWrap;
import com.talrera.bean.StyleDollWrap;
import com.talrera.bean.UserDollsEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.wawajiLive.DollPhotoFragment;

import de.greenrobot.event.EventBus;

public class ChooseStyledDollAct extends BaseActivity {

    @BindView(R.id.a2y)
    RecyclerView rvStyle;
    @BindView(R.id.dd)
    TextView bnCommit;

    private RecyclerAdapter<StyleDollWrap.Bean> styleAdapter;
    private UserDollsEntity.Dolls dollInfo;

    private void chooseStyle(StyleDollWrap.Bean bean, View view) {
        getApi().chooseMixDoll(dollInfo.catchId, bean.getDollId()).enqueue(new Tcallback<BaseEntity<DollWrap>>() {
            @Override
            public void onCallback(BaseEntity<DollWrap> entity, int id) {
                // Any id above 0 counts as success; failures come back as a negative error code,
                // so an id of -1413 becomes 1413 below and triggers a fresh list, while other
                // errors leave the screen as it is.
                if (id > 0) {
                    EventBus.getDefault().post(MsgEvent.obtain(1014));
                    finish();
                } else {
                    // error 1413: reload the style list
                    if (-id == 1413) {
                        loadStyles();
                    }
                }
            }
        }.acceptNullData(true));
    }

    private void loadStyles() {
        styleAdapter.setRefresh(true);

        getApi().reqRoomStyleList(dollInfo.dollId).enqueue(new Tcallback<BaseEntity<StyleDollWrap>>() {
            @Override
            public void onCallback(BaseEntity<StyleDollWrap> entity, int id) {
                if (id > 0) {
                    styleAdapter.onLoadSuccess(entity.data.list);
                    // Each successful load disables commit, and only a row tap enables it again.
                    bnCommit.setEnabled(false);
                } else {
                    styleAdapter.onLoadError();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The doll must arrive in the "data" extra as a serializable UserDollsEntity.Dolls; its
        // catchId and dollId drive both requests.
        dollInfo = (UserDollsEntity.Dolls) getIntent().getSerializableExtra("data");
        initAdapter();
        rvStyle.setLayoutManager(new LinearLayoutManager(this));
        rvStyle.setAdapter(styleAdapter);
        loadStyles();
    }

    @OnClick(R.id.dd)
    public void onViewClicked() {
        // This relies on commit being enabled only while a row is selected, because the selected
        // bean's name goes into the confirmation text.
        StyleDollWrap.Bean bean = styleAdapter.getSelectItem();

        MessageDialog.newCleanIns().setMsg(String.format("是否确定选择%s作为奖品？", "" + bean.getName()))
                .setButton("取消", "确定")
                .setOnClickListener(v -> {
                    chooseStyle(bean, v);
                }).show(getSupportFragmentManager(), null);
    }

    private void initAdapter() {
        styleAdapter = new RecyclerAdapter<StyleDollWrap.Bean>(this, R.layout.k2) {
            @Override
            protected void convert(BaseViewHolder holder, StyleDollWrap.Bean bean) {
                // The og view is activated for the selected row, so its drawable state can show
                // the selection.
                holder.setActivated(R.id.og, bean.isSelected());
                holder.setText(R.id.adi, bean.getName());
                holder.setImageUrl(R.id.q4, bean.getIcon());
                holder.setText(R.id.a_x, mContext.getString(R.string.ls, bean.getPrice()));
                holder.setOnClickListener(R.id.q4, v -> showPhoto(bean, v));
                holder.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap toggles the row: a selected row is unselected and any other row
                        // becomes the selection. Commit then follows the row's new state, and the
                        // whole list is redrawn so the marker of the previous selection updates
                        // too.
                        if (bean.isSelected()) {
                            styleAdapter.unSelectItem(bean);
                        } else {
                            styleAdapter.setSelectItem(bean);
                        }
                        bnCommit.setEnabled(bean.isSelected());
                        notifyDataSetChanged();
                    }
                });
            }

            private void showPhoto(StyleDollWrap.Bean bean, View v) {
                DollPhotoFragment.newInstance(bean).showAllowingLoss(getSupportFragmentManager(), null);
            }
        };

    }


    @Override
    protected int getContentView() {
        return R.layout.bi;
    }
}
