package com.talrera.module.wawajiLive;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.leeyee.cwbl.R;
import com.talrera.bean.BajiResultInfo;
import com.talrera.bean.Data;
import com.talrera.bean.JackpotPreviewDetailBean;
import com.talrera.bean.ZzShangRecommendBean;
import com.talrera.bean.chip.RoomChipInfo;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.live.ShangChiGroupBean;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.FlipCardJCInfo;
import com.talrera.bean.wwjlive.AudienceBaseInfo;
import com.talrera.bean.wwjlive.GameStartSendIq;
import com.talrera.bean.wwjlive.ResultInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.flipCard.FlipCardResultDialog;
import com.talrera.module.main.FanShangSuccessDialog;
import com.talrera.module.pictureResult.PictureCatchDialog;
import com.talrera.module.pictureResult.PictureSureDialog;
import com.talrera.net.DollService;
import com.talrera.service.LogService;
import com.talrera.util.LogUtil;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.CircleClock;
import com.talrera.view.ExpandTextView;
import com.talrera.view.dialog.handledialog.FanSuccessFailDialog;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.tencent.live2.V2TXLivePlayer;
import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Room screen: catch button, stream switching, audience avatars, chip count, pool groups and
 * result dialogs; game results normally arrive as GameResultIq events, with reqGameResult as an
 * http fallback.
 */
public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener, View.OnTouchListener {

    /*-------------------------------------- Variables -------------------------------------------*/

    // 用户加入房间信息
    protected EnterRoomInfo enterRoomInfo;

    public EnterRoomInfo.RoomInfo room;

    private boolean animating = false;

    private final int fixedSize;

    public GameState mState;

    @BindView(R.id.ivAudience1)
    CircleImageView ivAudience1;
    @BindView(R.id.ivAudience2)
    CircleImageView ivAudience2;
    @BindView(R.id.ivAudience3)
    CircleImageView ivAudience3;
    @BindView(R.id.tvAnnounce)
    ExpandTextView tvAnnounce;
    @BindView(R.id.ivRoom)
    ImageView ivRoom;
    @BindView(R.id.ivRoomYfs)
    ImageView ivRoomYfs;
    @BindView(R.id.tvYfsCount)
    AppCompatTextView tvYfsCount;
    @BindView(R.id.tvYfs)
    TextView tvYfs;
    @BindView(R.id.tvThisPay)
    TextView tvThisPay;
    @BindView(R.id.rlCatchDoll)
    ImageView rlCatchDoll;
    @BindView(R.id.ivAddressButton)
    ImageView ivAddressButton;
    @BindView(R.id.ivAddressPress)
    View ivAddressPress;

    @Nullable
    @BindView(R.id.ivBg)
    ImageView ivBg;

    private ExposedDialogFragment resultDialog;

    private ExposedDialogFragment secondaryDialog;

    private Map<String, Bitmap> bitmapCache;

    public BajiResultInfo bajiResultInfo;

    public FlipCardResultDialog flipCardResultDialog;

    //--换抓中奖界面
    private FanShangSuccessDialog fanShangSuccessDialog;

    // 被操作倒计时
    public PlayTimer timer;

    private boolean timerRunning;

    private CountDownTimer countDownTimer;
    @BindView(R.id.lottieChipStar)
    LottieAnimationView lottieChipStar;
    @BindView(R.id.clChip)
    ConstraintLayout clChip;
    @BindView(R.id.tvChipCount)
    TextView tvChipCount;
    private V2TXLivePlayer livePlayer;
    private PictureSureDialog pictureSureDialog;
    private PictureCatchDialog pictureCatchDialog;
    private FanSuccessFailDialog fanSuccessFailDialog;
    private List<ZzShangRecommendBean.RecommendInfo> recommendInfoList;
    private String catchId;
    @BindView(R.id.settleClock)
    CircleClock settleClock;

    private HeadFlipAdapter headFlipAdapter;

    /**
     * Its dollname is rewritten with the current group position.
     */
    private GameResultIq.Hit lastHit;


    /**
     * Only the first three entries are drawn as avatars.
     */
    private List<AudienceBaseInfo.AudienceUser> audienceList = new ArrayList<>();

    private List<JackpotPreviewDetailBean> jackpotPreviewList;

    private Handler handler;

    /**
     * Count of http result retries, checked against 20 in reqGameResult.
     */
    private int catchCount;
    /**
     * Index of the current group in jackpotPreviewList.
     */
    private int catchCount2;
    /**
     * Handler message that reissues the http result query.
     */
    private static final int MSG_REQ_GAME_RESULT = 1000;
    /**
     * Handler message for a delayed chip star stop.
     */
    private static final int MSG_STOP_LOTTIE_CHIP = 10001;


    private MutableLiveData<Boolean> bajiQueryResult;


    // 通过http查询本局结果，未查到时3s后重试
    private void reqGameResult(String flow) {
        // An empty flow falls back to the flow key of the current game info.
        if (TextUtils.isEmpty(flow)) {
            GameState state = this.mState;
            flow = state.getFlowKey(state.gameInfo);
        }
        if (this.mState != null && !TextUtils.isEmpty(flow)) {
            // Flow "0" means the round has already ended, so nothing is queried.
            if (TextUtils.equals(flow, "0")) {
                LogUtil.dx("当前这一局已经结束了,无需查询结果");
                return;
            }
            final String flowKey = flow;
            App.retrofit.create(DollService.class).reqGameResult(flow).enqueue(new Tcallback<BaseEntity<ResultInfo>>() {
                @Override
                public void onCallback(BaseEntity<ResultInfo> entity, int code) {
                    // The loading progress is dismissed on every response, even a null one.
                    WaWaFragment.this.dismissLoadingProgress();
                    if (entity == null) {
                        return;
                    }
                    // Only result >= 0 with a positive code is accepted; a negative result or
                    // failed call falls through to the retry branch.
                    if (code > 0 && entity.data.result >= 0) {
                        // The result is applied only when its flow equals getExtra(); any other
                        // response is dropped without retrying.
                        if (flowKey.equals(getExtra())) {
                            LogService.writeLog(App.mContext, "已请求到http的游戏结果,局号为" + flowKey);
                            GameResultIq iq = new GameResultIq();
                            iq.flow = flowKey;
                            GameResultIq.Hit hit = new GameResultIq.Hit();
                            iq.hit = hit;
                            ResultInfo data = entity.data;
                            hit.dollname = data.dollName;
                            Data account = App.myAccount.data;
                            // The http reply has no player fields, so nick, avatar and userId are
                            // filled from the local account.
                            hit.nick = account.nick;
                            hit.avatar = account.avatar;
                            hit.userid = account.userId;
                            hit.catchType = data.catchType;
                            // Result 1 or 2 counts as a catch; only 2 also sets tradingCatch to 1,
                            // and 0 is a miss.
                            hit.ret = data.result > 0;
                            EnterRoomInfo.RoomInfo roomInfo = enterRoomInfo.roomInfo;
                            hit.roomid = roomInfo.roomId;
                            hit.dollId = roomInfo.dollId;
                            iq.leftTime = data.leftTime;
                            iq.stage = data.stage;
                            iq.flipCardResultVo = data.flipCardResultVo;
                            hit.resultCode = data.resultCode;
                            (iq.guaranteeCatch = new GameStartSendIq.GuaranteeCatch()).tradingCatch = data.result == 2 ? 1 : 0;
                            iq.recommendInfoList = recommendInfoList;
                            iq.leftCount = data.leftCount;
                            iq.hit.goodsLevel = data.goodsLevel;
                            // Marks the event as built from http so the event handler can tell it
                            // apart from a pushed result.
                            iq.isHttpResult = true;
                            iq.pictureResult = data.pictureResult;
                            // Only the first dollList entry becomes the extra doll; later entries
                            // are ignored.
                            if (data.dollList != null && !data.dollList.isEmpty()) {
                                GameResultIq.ExtraDoll doll = new GameResultIq.ExtraDoll();
                                doll.dollImg = data.dollList.get(0).dollImg;
                                doll.dollName = data.dollList.get(0).dollName;
                                doll.rewardType = data.dollList.get(0).rewardType;
                                doll.loRewName = data.dollList.get(0).loRewName;
                                doll.fontColor = data.dollList.get(0).fontColor;
                                doll.bgImg = data.dollList.get(0).bgImg;
                                iq.extraDoll = doll;
                            }
                            if (data.leftLotteryDolls != null && !data.leftLotteryDolls.isEmpty()) {
                                iq.leftLotteryDolls = data.leftLotteryDolls;
                            }
                            WaWaFragment.this.onEventMainThread(iq);
                        }
                    } else {
                        // Server code 1402 ends polling: any pending retry message is removed and
                        // no new one is scheduled.
                        if (entity.code == 1402) {
                            handler.removeMessages(MSG_REQ_GAME_RESULT);
                            return;
                        }
                        // Up to 20 retries are scheduled while catchCount starts below 20, each
                        // 3000 ms apart, so about one minute in all; nothing shown here resets
                        // catchCount.
                        if (catchCount++ < 20) {
                            handler.sendEmptyMessageDelayed(MSG_REQ_GAME_RESULT, 3000L);
                            LogService.writeLog(App.mContext, "未请求到游戏结果,将于3s后继续请求");
                        }
                    }
                }
            }.showToast(false).setExtra(flow));
        }
    }

    private void startSettleClock() {
        // The clock runs from callLeftTime out of callLimitTime and calls resetCallLeftTime when
        // it finishes.
        settleClock.setMax(room.callLimitTime);
        settleClock.setLeftSecs(room.callLeftTime);
        settleClock.setTimeFinishListener(this::resetCallLeftTime);
        settleClock.start();
    }

    private void stopChipStarAnimation() {
        // A pending delayed stop is dropped first so it cannot cancel a later animation.
        handler.removeMessages(MSG_STOP_LOTTIE_CHIP);
        // Progress is reset to the first frame before cancelling so the star is not left
        // mid-frame.
        lottieChipStar.setProgress(0);
        lottieChipStar.cancelAnimation();
    }

    private void switchLiveStream(boolean isPlaying) {
        // The current stream is stopped before starting the other one; gameSid is used while
        // playing, sid1 otherwise.
        livePlayer.stopPlay();
        livePlayer.startLivePlay(isPlaying ? enterRoomInfo.roomInfo.gameSid : enterRoomInfo.roomInfo.sid1);
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Nulling lets a repeated call skip the cancel.
            countDownTimer = null;
        }
    }

    private void updateAnnounceLayout() {
        int lineCount = tvAnnounce.getTextView().getLineCount();
        // One or two lines hide the expand button and its press area; three or more show them.
        if (lineCount <= 1) {
            hide(ivAddressButton, ivAddressPress);
        } else if (lineCount == 2) {
            hide(ivAddressButton, ivAddressPress);
        } else {
            show(ivAddressButton, ivAddressPress);
        }
        // The address row is visible only while not playing.
        updateAddressVisibility(!mState.isPlaying());
    }

    private void openFlipCard(String flipId, int tradingCatch) {
        // An empty flipId means opening with coins, sent as 1.
        boolean coin = TextUtils.isEmpty(flipId);
        App.retrofit.create(DollService.class).reqOpenFlipCard(room.dollId, flipId, coin ? 1 : 0).enqueue(new Tcallback<BaseEntity<FlipCardJCInfo>>() {
            @Override
            public void onCallback(BaseEntity<FlipCardJCInfo> info, int code) {
                if (code > 0) {
                    showFlipCardResultDialog(info.data, 10, tradingCatch);
                }
            }
        });
    }

    private void refreshAudienceAvatars() {
        ImageView[] ivs = new ImageView[]{ivAudience1, ivAudience2, ivAudience3};
        for (int i = 0; i < 3; i++) {
            // Same as i < size: at most the first three audience members are shown, the rest of
            // the slots are hidden.
            if (audienceList.size() - 1 >= i) {
                ivs[i].setVisibility(View.VISIBLE);
                // An empty avatar URL gets the default drawable instead of a load.
                if (TextUtils.isEmpty(audienceList.get(i).getAvatar())) {
                    ivs[i].setImageResource(R.drawable.a2a);
                } else {
                    ImageUtil.loadImg(this, ivs[i], audienceList.get(i).getAvatar());
                }
            } else {
                ivs[i].setVisibility(View.GONE);
            }
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
        // The reference and running flag are reset even when no timer existed.
        timer = null;
        timerRunning = false;
    }

    private void onSummonClick(int lotteryId, String name, View view) {
        reqPutDoll(lotteryId);
        LogService.writeLog(getContext(), "召唤" + name + "弹窗：点击召唤小哥哥");
    }

    private void openLottery2(int tradingCatch) {
        App.retrofit.create(DollService.class).openLottery(enterRoomInfo.roomInfo.dollId).enqueue(new Tcallback<BaseEntity<GameResultIq.ExtraDoll>>() {
            @Override
            public void onCallback(BaseEntity<GameResultIq.ExtraDoll> extraDollBaseEntity, int code) {
                if (code > 0) {
                    GameResultIq.ExtraDoll data;//额外掉落的礼物
                    // The room's dollId is stamped onto the returned doll before it is shown.
                    extraDollBaseEntity.data.dollId = enterRoomInfo.roomInfo.dollId;
                    showFsResultDialog(data = extraDollBaseEntity.data, 10, tradingCatch);
                }
            }
        });
    }

    private void updateCatchButton(boolean enable) {
        if(isDetached()){
            return;
        }
        if (rlCatchDoll != null) {
            int enableRes = R.drawable.ps;
            int disableRes = R.drawable.pu;
            // videoType 3 rooms use their own enabled/disabled drawable pair.
            if (room.videoType == 3) {
                enableRes = R.drawable.pt;
                disableRes = R.drawable.pv;
            }

            // tvThisPay is shown when enabling but not hidden when disabling; only its color
            // changes, and only when roomType > 0.
            if (enable) {
                show(tvThisPay);
                if (enterRoomInfo.roomInfo.roomType > 0) {
                    tvThisPay.setTextColor(getResources().getColor(R.color.au));
                }
            } else {
                if (enterRoomInfo.roomInfo.roomType > 0) {
                    tvThisPay.setTextColor(getResources().getColor(R.color.k0));
                }
            }
            rlCatchDoll.setImageResource(enable ? enableRes : disableRes);
            rlCatchDoll.setEnabled(enable);
        }
    }

    private void updateRoomBackground() {
        int defBgRes = R.drawable.s1;
        int defIvBgRes = R.drawable.s2;
        int defIvRoomRes = R.drawable.sk;

        // catchType 6 swaps all three default images and also loads recommend data.
        if (room.catchType == 6) {
            defBgRes = R.drawable.po;
            defIvBgRes = R.drawable.pw;
            defIvRoomRes = R.drawable.q_;
            loadRecommendData();
        }

        // videoType 3 only changes the room image; the activity background and ivBg are left as
        // they are.
        if (room.videoType == 3) {
            defIvRoomRes = R.drawable.sl;
        } else {
            ((WaWaLiveRoomActivity) fragmentActivity).base.setBackgroundResource(defBgRes);
            if (ivBg != null) {
                ivBg.setImageResource(defIvBgRes);
            }
        }
        ivRoom.setImageResource(defIvRoomRes);
    }

    private void onBajiResult(Boolean aBoolean) {
        if (aBoolean) {
            LogUtil.d("Query0");
            // Observers are removed on the first true value so the query dialog is shown once.
            bajiQueryResult.removeObservers(this);
            // shouldWait is cleared before the dialog is shown with -1.
            bajiResultInfo.shouldWait = false;
            showBajiQueryDialog(-1L);
        }
    }

    private void resetPanels() {
        updateGameState(true);
        updateBeginText(false);
    }

    private void refreshShangChiGroups() {
        // Pool groups apply only to catchType 6 rooms.
        if (enterRoomInfo.roomInfo.catchType == 6) {
            App.retrofit.create(DollService.class).reqShangChiV2(enterRoomInfo.roomInfo.machineId, enterRoomInfo.roomInfo.rename).enqueue(new Tcallback<BaseEntity<ShangChiGroupBean>>() {
                @Override
                public void onCallback(BaseEntity<ShangChiGroupBean> response, int code) {
                    if (code <= 0) {
                        return;
                    }
                    catchCount2 = 0;
                    // ivRoom is hidden as soon as the call succeeds, even if the pool list turns
                    // out empty.
                    ivRoom.setVisibility(View.INVISIBLE);
                    if (!mState.isPlaying()) {
                        show(ivRoomYfs, tvYfsCount, tvYfs);
                    }
                    jackpotPreviewList = response.data.lotteryPoolVos;

                    if (jackpotPreviewList == null || jackpotPreviewList.isEmpty()) {
                        return;
                    }

                    for (int i = 0; i < jackpotPreviewList.size(); i++) {
                        JackpotPreviewDetailBean jPreBean = jackpotPreviewList.get(i);
                        if (TextUtils.equals(enterRoomInfo.roomInfo.dollId, jPreBean.lotteryId)) {
                            catchCount2 = i;
                            break;
                        }
                    }
                    // catchCount2 is reset to 0 before the search, so when no group's lotteryId
                    // matches the room's dollId the first group is shown.
                    JackpotPreviewDetailBean jackpotPreviewBean = jackpotPreviewList.get(catchCount2);
                    // The position is 1-based: index 2 in a list of 5 shows "3/5" and names the
                    // head item "name 第3/5套".
                    int pageSize = catchCount2 + 1;
                    tvYfs.setText(String.format("%d/%d", pageSize, jackpotPreviewList.size()));
                    tvYfsCount.setText(String.format("奖品数量：%d/%d", jackpotPreviewBean.leftNum, jackpotPreviewBean.poolNum));

                    lastHit.dollname = String.format("%s 第%d/%d套", room.name, pageSize, jackpotPreviewList.size());
                    headFlipAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void showDiscardDialog() {
        MessageDialog.newCleanIns().setMsg("余额不足了，确定要放弃霸机充值机会吗？")
                .setButton("放弃并下机", "继续霸机充值")
                .showClose(false)
                .setOnCancelListener(this::closeHoldMachineDialog)
                .showAllowingLoss(getChildFragmentManager(), null);
    }

    private void queryRoomChipCount(boolean enableShakeChip) {
        // Chip counts apply only to catchType 7 rooms.
        if (room.catchType == 7) {
            App.retrofit.create(DollService.class).reqRoomChipCount(enterRoomInfo.roomInfo.dollId)
                    .enqueue(new Tcallback<BaseEntity<RoomChipInfo>>() {
                        @Override
                        public void onCallback(BaseEntity<RoomChipInfo> roomChipInfoBaseEntity, int code) {
                            if (code > 0) {
                                show(clChip);
                                int nowNum = roomChipInfoBaseEntity.data.getFragmentNum();
                                int allNum = roomChipInfoBaseEntity.data.getTotal();
                                tvChipCount.setText(String.format("%d/%d", nowNum, allNum));
                                // At or above the total (e.g. 10/10) the star keeps running or
                                // restarts; below it (e.g. 3/10) a running star is stopped and a
                                // shake plays only when enableShakeChip is set.
                                if (nowNum >= allNum) {
                                    if (lottieChipStar.isAnimating()) {
                                    } else {
                                        restartChipShake();
                                    }
                                } else {
                                    if (lottieChipStar.isAnimating()) {
                                        stopChipStarAnimation();
                                    }
                                    if (enableShakeChip) {
                                        shakeChipWithStar();
                                    }
                                }
                            }
                        }
                    });
        }
    }

    private void clearRestartRunner() {

        // Clears the app-wide restart runner and hides the ready dialog.
        App.restartGameRunner.clear();
        updateReadyDialog(false, 0L);

    }

    private void dismissAllDialogs() {
        // Dismiss listeners are cleared before dismissing, so closing here does not run the
        // callbacks a user dismissal would.
        if (resultDialog != null) {
            resultDialog.setOnDismissListening(null);
            resultDialog.dismissAllowingStateLoss();
            resultDialog = null;
        }

        if (fanShangSuccessDialog != null) {
            fanShangSuccessDialog.setOnDismissListening(null);
            fanShangSuccessDialog.dismissAllowingStateLoss();
            fanShangSuccessDialog = null;
        }

        if (fanSuccessFailDialog != null) {
            fanSuccessFailDialog.setOnDismissListening(null);
            fanSuccessFailDialog.dismissAllowingStateLoss();
            fanSuccessFailDialog = null;
        }

        if (secondaryDialog != null) {
            secondaryDialog.setOnDismissListening(null);
            secondaryDialog.dismissAllowingStateLoss();
            secondaryDialog = null;
        }

        // These three dialogs are dismissed but their references are kept.
        if (pictureSureDialog != null) {
            pictureSureDialog.dismissAllowingStateLoss();
        }

        if (pictureCatchDialog != null) {
            pictureCatchDialog.dismissAllowingStateLoss();
        }

        if (flipCardResultDialog != null) {
            flipCardResultDialog.dismissAllowingStateLoss();
        }

        // Fragments tagged "success" and "fail" are removed again by tag in case they are still
        // attached after their dialogs were dismissed.
        Fragment successFragment = getChildFragmentManager().findFragmentByTag("success");
        if (successFragment != null) {
            getChildFragmentManager().beginTransaction().remove(successFragment).commitAllowingStateLoss();
            LogUtil.dx("successDialog再次移除一遍");
        }

        Fragment failFragment = getChildFragmentManager().findFragmentByTag("fail");
        if (failFragment != null) {
            getChildFragmentManager().beginTransaction().remove(failFragment).commitAllowingStateLoss();
            LogUtil.dx("failDialog再次移除一遍");
        }

    }

    private void showChooseDollDialog(View view) {
        ChooseDollDialog.newInstance(true, catchId, enterRoomInfo.roomInfo.dollId, enterRoomInfo).showAllowingLoss(getChildFragmentManager(), null);
    }
}
