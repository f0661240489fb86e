/*
 * Dialog that lists the larger dolls the current room's doll can be exchanged for. onViewCreated
 * sets the title, builds an adapter whose rows show each doll and how many of this room's doll it
 * needs, and then asks the server for the list by the room's doll id. A row tap opens the exchange
 * details for that doll on top of this dialog.
 */
package com.talrera.module.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leeyee.cwbl.R;
import com.talrera.bean.DollToDollVo;
import com.talrera.bean.main.MainDolls;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.CompatDialog;
import com.talrera.net.DollService;
import com.talrera.util.image.ImageUtil;

/**
 * 小收大: the larger dolls that several of this room's doll can be exchanged for; a row opens its
 * details (ExchangeSmallForLargeDetailsDialog).
 */
public class ExchangeSmallForLargeDialog extends CompatDialog {

    /**
     * Set only by newInstance and not kept in the arguments; the rows, the request and the details
     * all read it.
     */
    private EnterRoomInfo.RoomInfo room;

    public static ExchangeSmallForLargeDialog newInstance(EnterRoomInfo.RoomInfo room) {
        ExchangeSmallForLargeDialog dialog = new ExchangeSmallForLargeDialog();
        dialog.room = room;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_title_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A touch outside closes this dialog.
        setCanceledOnTouchOutside(true);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText("小收大·可兑换");
        RecyclerView rvList = view.findViewById(R.id.rv_dialog_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<MainDolls, BaseViewHolder> adapter = new BaseQuickAdapter<MainDolls, BaseViewHolder>(R.layout.item_image_text) {
            @Override
            protected void convert(BaseViewHolder helper, MainDolls item) {
                // e.g. needNum 3 and room "X": "大熊 · 3个“X”可兑换"
                helper.setText(R.id.tv_item_text, item.getDollName() + " · " + item.needNum + "个“" + room.name + "”可兑换");
                ImageUtil.loadImg(mContext, (ImageView) helper.getView(R.id.iv_item_image), item.getIcon());
            }
        };
        // The details dialog gets the room, the needed count and the doll id from the tapped row
        // and is shown in this dialog's child fragment manager, with state loss allowed.
        adapter.setOnItemClickListener((a, v, position) -> {
            MainDolls item = adapter.getItem(position);
            ExchangeSmallForLargeDetailsDialog.newInstance(room, item.needNum, item.getDollId(), true)
                    .showAllowingLoss(getChildFragmentManager(), null);
        });
        rvList.setAdapter(adapter);
        // The request starts after the adapter is attached, and the list stays empty until an
        // answer comes.
        App.retrofit.create(DollService.class).reqDollToDollList(room.dollId).enqueue(new Tcallback<BaseEntity<DollToDollVo>>(this) {
            @Override
            public void onCallback(BaseEntity<DollToDollVo> result, int code) {
                // Only a code above 0 fills the list, replacing what it held; a failure leaves it
                // empty.
                if (code > 0) adapter.setNewData(result.data.goodsList);
            }
        });
    }
}
