/*
 * One dialog serves two modes, chosen by fromResult. Both modes load the style list for dollId
 * with reqRoomStyleList and show each style's name, icon and stock. Only in result mode can a row
 * be tapped; the tap marks it as the single selection and stores it in chosen. The confirm button
 * either just closes (viewing mode, or no catchId) or submits catchId with the chosen style's
 * dollId, closing only after a successful reply.
 */
package com.talrera.module.wawajiLive;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leeyee.cwbl.R;
import com.talrera.bean.StyleDollWrap;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.CompatDialog;
import com.talrera.net.DollService;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 多款式娃娃：房间里看款式（fromResult=false），抓中后选款（fromResult=true，按本局 catchId 提交，成功发 MsgEvent 2044）
 */
public class ChooseDollDialog extends CompatDialog {

    private boolean fromResult;
    private String catchId;
    private String dollId;
    private EnterRoomInfo info;
    /**
     * The style picked in result mode; null until a row is tapped.
     */
    private StyleDollWrap.Bean chosen;
    private BaseQuickAdapter<StyleDollWrap.Bean, BaseViewHolder> adapter;

    public static ChooseDollDialog newInstance(boolean fromResult, String catchId, String dollId, EnterRoomInfo info) {
        ChooseDollDialog dialog = new ChooseDollDialog();
        dialog.fromResult = fromResult;
        dialog.catchId = catchId;
        dialog.dollId = dollId;
        dialog.info = info;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_doll;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_title)).setText(fromResult ? "选择你喜欢的款式" : "本房间娃娃款式");
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvSure.setText(fromResult ? "确定选款" : "我知道了");
        tvSure.setOnClickListener(v -> onSure());
        RecyclerView rv = view.findViewById(R.id.rv_styles);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<StyleDollWrap.Bean, BaseViewHolder>(R.layout.item_choose_doll) {
            @Override
            protected void convert(BaseViewHolder helper, StyleDollWrap.Bean item) {
                helper.setText(R.id.tv_name, item.getName());
                // The selected row shows 已选 in place of its stock; otherwise a stock of 3 reads
                // 库存3.
                helper.setText(R.id.tv_stock, item.isSelected() ? "已选" : "库存" + item.getStock());
                ImageUtil.loadImg(ChooseDollDialog.this, helper.getView(R.id.iv_icon), item.getIcon());
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> {
            // Taps are ignored when only viewing the room's styles.
            if (!fromResult) return;
            StyleDollWrap.Bean item = adapter.getData().get(position);
            // A row with no stock is refused unless its dollId is the string "0", which stays
            // selectable at any stock.
            if (item.getStock() <= 0 && !"0".equals(item.getDollId())) {
                ToastUtil.show("该款式已无库存");
                return;
            }
            // Exactly one row ends up selected, matched by identity, and notifyDataSetChanged
            // redraws every row with its new label.
            for (StyleDollWrap.Bean b : adapter.getData()) b.setSelected(b == item);
            chosen = item;
            adapter.notifyDataSetChanged();
        });
        rv.setAdapter(adapter);
        App.retrofit.create(DollService.class).reqRoomStyleList(dollId).enqueue(new Tcallback<BaseEntity<StyleDollWrap>>() {
            @Override
            public void onCallback(BaseEntity<StyleDollWrap> entity, int code) {
                // Only a successful reply that carries a list replaces the rows; otherwise the
                // list stays empty.
                if (code > 0 && entity.data != null && entity.data.list != null && adapter != null) {
                    adapter.setNewData(entity.data.list);
                }
            }
        });
    }

    private void onSure() {
        if (!fromResult) {
            dismissAllowingStateLoss();
            return;
        }
        // In result mode, confirming needs a chosen style first.
        if (chosen == null) {
            ToastUtil.show("请选择款式");
            return;
        }
        // Without a catchId there is nothing to submit, so the dialog closes and the choice is
        // dropped.
        if (TextUtils.isEmpty(catchId)) {
            dismissAllowingStateLoss();
            return;
        }
        // The choice is sent as catchId plus the chosen style's dollId; the reply's data is never
        // read.
        App.retrofit.create(DollService.class).reqUserChooseMixDoll(catchId, chosen.getDollId()).enqueue(new Tcallback<BaseEntity<JSONObject>>() {
            @Override
            public void onCallback(BaseEntity<JSONObject> entity, int code) {
                // On a failure code the dialog stays open and the choice is kept.
                if (code <= 0) return;
                ToastUtil.show("选款成功");
                // The event carries no payload; subscribers learn only that a style was chosen.
                EventBus.getDefault().post(MsgEvent.obtain(2044));
                dismissAllowingStateLoss();
            }
        }.acceptNullData(true));
    }
}
