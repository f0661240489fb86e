/*
 * A dialog fragment that lists the room's flip cards in a two-column grid. When it is given a
 * positive countdown, it lets the player open one closed card before time runs out. onViewCreated
 * loads the cards for room.dollId and starts a CountDownTimer that rewrites the tip each second
 * and calls open(null) when it ends, while a tap on a closed card calls open with that card's
 * boxId. open sends one request, guarded by the opening flag, stops the timer, hands a successful
 * result to a WaWaFragment parent and then closes the dialog whatever the outcome. The leftTime
 * field is shared by the tap handler, the timer and getLeftTime, so setting it to zero also turns
 * off further picks.
 */
package com.talrera.module.flipCard;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leeyee.cwbl.R;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.FlipCardJCInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.CompatDialog;
import com.talrera.module.wawajiLive.WaWaFragment;
import com.talrera.net.DollService;
import com.talrera.util.image.ImageUtil;

/**
 * 翻牌: the cards of the room's current set, opened ones with their prize. After a win (leftTime >= 0)
 * the player picks a closed card within the time; when it runs out one is opened for them. The
 * opened card's prize is shown by the room (WaWaFragment.showFlipCardResultDialog).
 */
public class FlipCardDialog extends CompatDialog {

    private EnterRoomInfo.RoomInfo room;
    /**
     * Seconds left to pick a card. Only a value above 0 enables taps and the countdown; each tick
     * lowers it, and it is set to 0 once time is up or an open response arrives.
     */
    private int leftTime;
    private int tradingCatch;
    private CountDownTimer timer;
    /**
     * True while an open request is in flight, so a tap and the timer's finish cannot both send
     * one; it is cleared when the response arrives.
     */
    private boolean opening;
    private TextView tvTip;

    public static FlipCardDialog newInstance(EnterRoomInfo.RoomInfo room, int leftTime, int tradingCatch) {
        FlipCardDialog dialog = new FlipCardDialog();
        dialog.room = room;
        dialog.leftTime = leftTime;
        dialog.tradingCatch = tradingCatch;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_title_list;
    }

    /** Seconds left to pick a card; 0 when only looking at the cards. */
    public int getLeftTime() {
        return Math.max(leftTime, 0);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(room.name);
        tvTip = view.findViewById(R.id.tv_dialog_tip);
        RecyclerView rvCards = view.findViewById(R.id.rv_dialog_list);
        rvCards.setLayoutManager(new GridLayoutManager(getContext(), 2));
        BaseQuickAdapter<FlipCardJCInfo.Card, BaseViewHolder> adapter = new BaseQuickAdapter<FlipCardJCInfo.Card, BaseViewHolder>(R.layout.item_image_text) {
            @Override
            protected void convert(BaseViewHolder helper, FlipCardJCInfo.Card card) {
                helper.setText(R.id.tv_item_text, card.opened ? card.dollName : "?");
                if (card.opened) ImageUtil.loadImg(mContext, (ImageView) helper.getView(R.id.iv_item_image), card.dollImg);
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> {
            FlipCardJCInfo.Card card = adapter.getItem(position);
            if (leftTime > 0 && !card.opened) open(card.boxId);
        });
        rvCards.setAdapter(adapter);
        App.retrofit.create(DollService.class).reqFlipCardJiangChi(room.dollId).enqueue(new Tcallback<BaseEntity<FlipCardJCInfo>>(this) {
            @Override
            public void onCallback(BaseEntity<FlipCardJCInfo> result, int code) {
                if (code > 0) adapter.setNewData(result.data.cards);
            }
        });
        if (leftTime > 0) {
            tvTip.setText("请在" + leftTime + "s内选择一张卡牌");
            showView(tvTip);
            // Counts down in whole seconds: with leftTime 15 the timer runs 15000 ms, and a tick
            // reporting 14999 ms left shows 14 because the division truncates.
            timer = new CountDownTimer(leftTime * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    leftTime = (int) (millisUntilFinished / 1000);
                    tvTip.setText("请在" + leftTime + "s内选择一张卡牌");
                }

                @Override
                public void onFinish() {
                    // Set to zero before opening so that the click handler ignores any tap
                    // arriving after time is up.
                    leftTime = 0;
                    open(null);
                }
            }.start();
        }
    }

    /** Opens the chosen card, or with no card lets the server open one (autoFlip 1). */
    private void open(String boxId) {
        if (opening) return;
        opening = true;
        // Stops the countdown so that a card picked by hand is not followed by an automatic open
        // when the time would have run out.
        if (timer != null) timer.cancel();
        App.retrofit.create(DollService.class).reqOpenFlipCard(room.dollId, boxId, boxId == null ? 1 : 0).enqueue(new Tcallback<BaseEntity<FlipCardJCInfo>>() {
            @Override
            public void onCallback(BaseEntity<FlipCardJCInfo> result, int code) {
                opening = false;
                if (code > 0 && getParentFragment() instanceof WaWaFragment) {
                    ((WaWaFragment) getParentFragment()).showFlipCardResultDialog(result.data, 10, tradingCatch);
                }
                leftTime = 0;
                // Runs even when the request failed. The state-loss variant does not throw if the
                // response arrives after the host has saved its state.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Without this, the timer could still reach onFinish and send an open request after the
        // dialog is gone.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
