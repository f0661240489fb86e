package com.talrera.module.wawajiLive;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.leeyee.cwbl.R;
import com.talrera.bean.JackpotPreviewDetailBean;
import com.talrera.bean.WaWaListInfo;
import com.talrera.bean.account.Account;
import com.talrera.bean.im.Message;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.wwjlive.GameStartError;
import com.talrera.bean.wwjlive.GameStartQuery;
import com.talrera.bean.wwjlive.GameStartSendIq;
import com.talrera.bean.wwjlive.NextRoomInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.flipCard.FlipCardDialog;
import com.talrera.module.guaka.InputCardAgainDialog;
import com.talrera.module.guaka.InputCardDialog;
import com.talrera.module.luckBag.LuckBagSuccessDialog;
import com.talrera.module.pictureResult.PictureCatchDialog;
import com.talrera.module.pictureResult.PictureSureDialog;
import com.talrera.net.DollService;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.ToastUtil;
import com.talrera.util.TransitionTime;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.CusImageView;
import com.talrera.view.ExpandTextView;
import com.talrera.view.SoftInputHelper;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.talrera.view.dialog.handledialog.SuccessFailDialog;
import com.tencent.mmkv.MMKV;
import java.util.List;
import java.util.Map;

public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements
        ITwoBtnClick2Listener,
        View.OnTouchListener {
    @Nullable
    @BindView(R.id.a2_)
    RecyclerView rvChat;
    @BindView(R.id.ft)
    CusImageView chipImg;
    @BindView(R.id.a9n)
    ExpandTextView tvAnnounce;
    @BindView(R.id.ad9)
    TextView tvMachineDownTip;
    @BindView(R.id.a13)
    ImageView rlCatchDoll;
    @BindView(R.id.g7)
    ConstraintLayout clBottom1;
    public GameState mState;
    public EnterRoomInfo.RoomInfo room;
    private SoftInputHelper softInputHelper;
    private PictureCatchDialog pictureCatchDialog;
    private PictureSureDialog pictureSureDialog;
    private boolean chatShown;
    private String chipImageUrl;
    private List<JackpotPreviewDetailBean> jackpotPreviewList;
    private ExposedDialogFragment resultDialog;
    private InputCardDialog inputCardDialog;
    private InputCardAgainDialog inputCardAgainDialog;
    private int catchCount2;
    private FlipCardDialog flipCardDialog;
    private MediaPlayer effectPlayer;
    private boolean soundEnabled;
    private String[] operationSounds = new String[]{"caozuodianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "shengli.mp3"};
    private RecyclerAdapter<Message> messageAdapter;
    private int[] rewardIds;
    protected String currentFlow;
    private boolean animating = false;
    private final int defaultLeftTime;
    private Map<String, Bitmap> bitmapCache;
    private WaWaLiveRoomActivity liveRoomActivity;
    private boolean gameReady;
    protected EnterRoomInfo enterRoomInfo;
    boolean isReconnecting;


    private void handleGameResult(GameResultIq resultIq) {
        boolean hitSuccess = resultIq.hit.ret;
        boolean hasBaoJia = false;
        // A guaranteed catch (tradingCatch == 1) counts as a win even when hit.ret is false, and
        // it marks the result as baojia for the dialogs below.
        if (resultIq.guaranteeCatch.tradingCatch == 1) {
            hitSuccess = true;
            hasBaoJia = true;
        }

        if (hitSuccess) {
            // Rooms with roomType > 0 take a pass code instead of showing a result dialog, so none
            // of the branches below run for them.
            if (room.roomType > 0) {
                showInputCardDialog(resultIq.leftTime, hasBaoJia);
                return;
            }

            isReconnecting = true;

            if (TextUtils.isEmpty(chipImageUrl)) {
                chipImg.setImageResource(R.drawable.n8);
            } else {
                ImageUtil.loadInto(getContext(), chipImageUrl, chipImg);
            }

            boolean isLuckCard = TextUtils.equals(resultIq.hit.catchType, "9");
            boolean jackpotCard = TextUtils.equals(resultIq.hit.catchType, "6");
            LogUtil.dx("福袋/一番赏结果：" + JSON.toJSONString(resultIq));
            if (isLuckCard) { //福袋
                if (resultDialog == null) {
                    resultDialog = LuckBagSuccessDialog.newInstance(resultIq, this);
                    resultDialog.showAllowingLoss(getChildFragmentManager(), "success");
                }
                return;
            }

            int catchType = room.catchType;
            if (catchType == 8 || jackpotCard) { //翻牌或一番赏
                // Stage 0 shows the countdown. leftTime loses 10 seconds, and the shown countdown
                // is capped at 15. For example, 30 becomes 20 and shows 15, 20 becomes 10, and 12
                // becomes 2, which skips straight to the result. A leftTime of 0 or less is passed
                // on unchanged.
                int stage = resultIq.stage;
                int leftTime = resultIq.leftTime;
                if (stage == 0) {
                    if (leftTime > 0) {
                        leftTime -= 10;

                        if (leftTime < 3) { //直接跳结果
                            if (catchType == 8) { //翻牌
                                openFlipCard(null, resultIq.guaranteeCatch.tradingCatch);
                            } else { //一番赏
                                openLottery2(resultIq.guaranteeCatch.tradingCatch);
                            }
                            return;
                        }

                        leftTime = Math.min(leftTime, 15); //最大倒计时显示15秒
                    }

                    if (flipCardDialog != null) {
                        flipCardDialog.dismissAllowingStateLoss();
                    }

                    if (room.catchType == 8) {
                        showFlipCardDialog(leftTime, resultIq.guaranteeCatch.tradingCatch);
                    } else {
                        showFanShangSuccess(leftTime, resultIq);
                    }
                } else {
                    if (enterRoomInfo.roomInfo.catchType == 8) {
                        showFlipCardResultDialog(resultIq.flipCardResultVo, leftTime, resultIq.guaranteeCatch.tradingCatch);
                    } else {
                        showFsResultDialog(resultIq.extraDoll, leftTime, resultIq.guaranteeCatch.tradingCatch);
                    }
                }
                return;
            }

            // resultDialog stays set while a result is shown, which stops a second success dialog
            // from stacking on a repeated result.
            if (resultDialog == null && fragmentActivity != null) {
                int type = 0;
                // A mixed room without auto-select takes precedence over baojia, so type 11 is
                // used only when that does not apply.
                if (room.isMix == 1 && room.roomAutoSelect == 0) {
                    type = 2;
                } else if (hasBaoJia) {
                    type = 11;
                }
                SuccessFailDialog successFailDialog = SuccessFailDialog.newInstance(type, this);
                resultDialog = successFailDialog;
                successFailDialog.setDollImage(resultIq.hit.dollicon);
                successFailDialog.setDollName(enterRoomInfo.roomInfo.name);
                successFailDialog.setCatchType(resultIq.hit.getCatchType());
                successFailDialog.setLeftTime(resultIq.leftTime);
                successFailDialog.setBaojia(hasBaoJia);
                playSound(4);
                resultDialog.showAllowingLoss(getChildFragmentManager(), "success");
            }
            return;
        }

        // While the machine-down tip is visible, every failure gets the plain result dialog, and
        // the result-code handling below is skipped.
        boolean machineDown = tvMachineDownTip.getVisibility() == View.VISIBLE;
        if (machineDown) {
            showResultDialog(resultIq);
            return;
        }

        //没抓到
        switch (resultIq.hit.resultCode) {
            case 546:
                showSmallBaji(resultIq.leftTime);
                break;
            case 536:
                showBajiHoldDialog();
                break;
            default:
                showResultDialog(resultIq);
                break;
        }
    }

    private void jumpToNextRoom() {
        // gameReady blocks a second jump while one is in progress. Every exit path must clear it,
        // either through finishNextRoomJump or the network callback, or later jumps are ignored.
        if (gameReady) return;
        gameReady = true;

        playSound(0); //跳下个房间的时候播放操作的音效
        ((WaWaLiveRoomActivity) fragmentActivity).showLoadingProgress();
        // The one-ban-shang branch never calls the server. A null or empty preview list does no
        // jump but still resets the loading state.
        if (enterRoomInfo.roomInfo.catchType == 6) { //一番赏的进下一套
            if (jackpotPreviewList != null && !jackpotPreviewList.isEmpty()) {
                if (jackpotPreviewList.size() == 1) {
                    ToastUtil.show("当前只有一套，您已在此房间内");
                } else {
                    // Cycles to the next set and wraps at the end. For example, catchCount2 = 2
                    // with 3 sets gives index 0.
                    int nextIndex = (catchCount2 + 1) % jackpotPreviewList.size();
                    WaWaListInfo waWaListInfo = new WaWaListInfo();
                    waWaListInfo.roomId = enterRoomInfo.roomInfo.roomId;
                    waWaListInfo.dollId = jackpotPreviewList.get(nextIndex).lotteryId;
                    WaWaLiveRoomActivity.start(fragmentActivity, waWaListInfo);
                }
            }
            finishNextRoomJump();
            return;
        }

        App.retrofit.create(DollService.class).jumpNextRoom(room.roomId)
                .enqueue(new Tcallback<BaseEntity<NextRoomInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<NextRoomInfo> entity, int id) {

                        ((WaWaLiveRoomActivity) fragmentActivity).dismissLoadingProgress();
                        // Cleared whatever the result, but only a positive id moves to the next
                        // room.
                        gameReady = false;

                        if (id > 0) {
                            jumpNextRoomResult(entity);
                        }
                    }
                });
    }

    //结束跳转并重置状态
    private void finishNextRoomJump() {
        gameReady = false;
        ((WaWaLiveRoomActivity) fragmentActivity).dismissLoadingProgress();
    }

    //显示输入口令弹框
    private void showInputCardDialog(int leftTime, boolean hasBaoJia) {
        // While the retry dialog is open, a new pass-code dialog is not opened.
        if (inputCardAgainDialog != null) {
            return;
        }
        if (inputCardDialog == null) {
            // The server may send no time left, so 60 seconds is used then.
            if (leftTime <= 0) {
                leftTime = 60;
            }

            clickJtIfUnselected();
            inputCardDialog = InputCardDialog.newInstance(enterRoomInfo.roomInfo.machineId, leftTime, currentFlow);
            inputCardDialog.setBaojia(hasBaoJia);
            // Closing this dialog leads into the retry dialog with the same baojia flag.
            inputCardDialog.setOnDismissListening(dialog -> showInputCardAgain(hasBaoJia, dialog))
                    .showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    private void checkInsufficientBalance() {
        if (room != null) {
            // Checked only before play begins. amount and price must both be integer strings for
            // the comparison.
            if (!mState.isAtLeast(GameState.GameStatus.PLAY) && Integer.parseInt(App.myAccount.data.amount) < Integer.parseInt(room.price)) {
                //余额不足
                String time = TransitionTime.formartTime(System.currentTimeMillis());
                // The key holds the user id and the formatted current time, so the prompt can show
                // again for each user and time slot. It defaults to true until it is turned off.
                boolean showNet = MMKV.defaultMMKV().decodeBool("wawa_over_one_dialog" + Account.curUid() + time, true);
                if (showNet)
                    requestNewUserQuickDialog(time);
            }
        }
    }

    private void setViewsVisibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
                // Showing the bottom bar re-enables the catch button only in the idle state. Null
                // views are skipped.
                if (view == clBottom1 && visibility == View.VISIBLE) {
                    rlCatchDoll.setEnabled(mState.isIdle());
                }
            }
        }
    }

    private void showSoftInput2(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard helper is made once and moves the chat up by the keyboard height.
        if (softInputHelper == null) {
            softInputHelper = new SoftInputHelper(liveRoomActivity);
            softInputHelper.setKeyboardListener((isShowing, heightDiff) -> setChatBottomShift(isShowing, heightDiff));
        }

        InputMethodManager imm = (InputMethodManager) App.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void showPictureDialog(boolean isShowCatch, int catchResult) {
        if (isShowCatch) {
            // Only one dialog of each kind is open at a time. Its click listener clears the field
            // so it can be shown again.
            if (pictureCatchDialog == null) {
                pictureCatchDialog = PictureCatchDialog.newInstance(catchResult, this);
                pictureCatchDialog.setDialogClickListener(() -> clearPictureCatchDialog());
                pictureCatchDialog.showAllowingLoss(getChildFragmentManager(), null);
            }
        } else {
            if (pictureSureDialog == null) {
                pictureSureDialog = PictureSureDialog.newInstance(catchResult, this);
                pictureSureDialog.setDialogClickListener(() -> clearPictureSureDialog());
                pictureSureDialog.showAllowingLoss(getChildFragmentManager(), null);
            }
        }
    }

    private void handleGameStartResponse(GameStartSendIq iq) {
        if (!chatShown) {
            show(rvChat);
        }

        //点击开始中改为闲置
        if (mState.isClickStarting()) {
            mState.setStatus(GameState.GameStatus.IDLE);
        }

        updateGameState(true);

        GameStartError gameStartError = iq.error;
        switchLiveStream(false);
        updateAddressVisibility(true);

        setWelfareVisible(true);
        resetCatchUi();
        if (!chatShown) {
            show(rvChat);
        }

        // No error means the game started normally, and only the UI resets above apply.
        if (gameStartError == null) {
            return;
        }

        switch (gameStartError.code) {
            case 506:
                endGameAndGiveUp();
                break;
            case 546:
                showSmallBaji(60);
                break;
            case 536:
                showBajiHoldDialog();
                break;
            case 1324: {
                GameStartQuery query = iq.query;
                // Without a query there is no replacement doll to offer, so nothing is shown.
                if (query == null) return;

                // Flagging the change-doll message here tells the shared game state that a
                // replacement offer has been handled.
                MyContext.gameState.hasReceiveChangeDollIq = true;
                MessageDialog.newCleanIns()
                        .setMsg(String.format("娃娃都被带走了～\n不妨抓这个%s币%s", query.dollPrice, query.dollName))
                        .setButton("退出房间", "继续游戏")
                        .setTime(query.leftTime).showClose(false)
                        .setOnCancelListener(v -> quitRoom(v))
                        .setOnClickListener(v -> enterChangedRoom(iq, query, v))
                        .showAllowingLoss(getChildFragmentManager(), null);
                break;
            }
            case 1317:
                showCannotPlayDialog(); //显示不可游玩弹窗
                showMachineOfflineDialogSafe();
                break;
            case 1304: {
                GameStartQuery query = iq.query;
                resolveEnterRoom(query.changeRoomId, query.changeDollId);
                break;
            }
            case 1305:
                requestEnterRoom();
                break;

            default:
                if (isAdded()) {
                    ToastUtil.showToast(getActivity(), gameStartError.msg);
                    sendGameLog(30, gameStartError.msg);
                }

                // For these codes the toast and log are kept but the game is not given up.
                if (gameStartError.code != 1302 && gameStartError.code != 1305 &&
                        gameStartError.code != 1306) {
                    giveUpForNull();
                }
                break;
        }
    }

    private void showMachineOfflineDialog() {
        MessageDialog.newCleanIns().setMsg("当前机器已下线，请选择其它娃娃机抓吧～")
                .setTime(6).setButton("", "我知道了").setButtonShow(true, false)
                .setOnCancelListener(v -> onCloseButtonClick(v))
                .setOnClickListener(v -> onExitButtonClick(v))
                .showAllowingLoss(getChildFragmentManager(), null);
    }

    //显示公告
    private void showAnnounce() {
        if (!TextUtils.isEmpty(room.userAddrNotice)) {
            tvAnnounce.setText(room.userAddrNotice);
            //展开和收起
            tvAnnounce.post(() -> updateAnnounceLayout());
        } else {
            updateAddressVisibility(false);
        }
    }

    private void showMachineFaultDialog(String roomId, String dollId) {
        MessageDialog.newCleanIns()
                .setMsg("当前机器故障下线，已更换新机器，可继续抓娃娃～")
                .setTime(10).setButton("放弃并退出房间", "继续游戏")
                .setOnCancelListener(v -> onBackButtonClick(v))
                .setOnClickListener(v -> startRoomWithIds(roomId, dollId, v))
                .showAllowingLoss(getChildFragmentManager(), null);
    }

    private void showPutDollDialog() {
        String title = "摆娃娃";
        String msg = room.resetTip;
        int type;
        // Types during play are welfare 5, one-shot 1 and otherwise 3. An onlooker always gets 2,
        // and only the title changes for one-shot.
        if (mState.isWholePlaying()) { //游戏中
            if (room.welfarePutDoll == 1) {
                msg = room.welfareTip;
                title = "福利摆娃娃";
                type = 5;
            } else if (room.isPutDoll == 2) {
                title = "游戏中一次性摆娃娃";
                type = 1;
            } else {
                type = 3;
            }
        } else {
            if (room.isPutDoll == 2) {
                title = "观众端一次性摆娃娃";
            }
            type = 2;
        }
        //抓取中直接请求摆娃娃
        if (mState.isAtLeast(GameState.GameStatus.CATCHING)) {
            reqPutDoll(type);
        } else {
            int finalType = type;
            String finalTitle = title;
            MessageDialog.newInstance(R.layout.fa)
                    .setType(MessageDialog.MessageType.SETDOLL)
                    .setImageTitle(R.drawable.yt).setImageSrc(R.drawable.kl)
                    .setMsg(msg).setOnClickListener(view -> onSummonClick(finalType, finalTitle, view))
                    .setOnCancelListener(v -> logCancelCall(finalTitle, v))
                    .show(getChildFragmentManager(), "PUT");
            LogService.writeLog(getContext(), "弹出召唤" + title + "弹窗");
        }
    }

    /**
     * index selects from operationSounds and must be between 0 and 4.
     */
    private void playSound(int index) {
        if (!soundEnabled) {
            return;
        }
        // The player is released after each sound ends, so a new one is made for the next.
        if (effectPlayer == null) {
            effectPlayer = new MediaPlayer();
        }

        String soundFile = operationSounds[index];
        AssetFileDescriptor afd = null;
        try {
            afd = App.mContext.getResources().getAssets().openFd(soundFile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (effectPlayer != null) {
            // Reset returns a player that is still alive to the idle state before a new data
            // source is set.
            effectPlayer.reset();
        }

        try {
            // If opening the asset failed, afd is null and the exception is caught here, so no
            // sound plays.
            effectPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            effectPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            effectPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    effectPlayer.start();
                }
            });
            effectPlayer.prepareAsync();
            effectPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //播放完后释放音频资源
                    effectPlayer.stop();
                    effectPlayer.release();
                    effectPlayer = null;
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCannotPlayDialog() {
        sendGameLog(29, "");
        MyContext.gameState.clearLiveInfo();
        MyContext.gameState.hasReceiveChangeDollIq = true;
        // Any pending change-doll dialog is closed first so it does not stay over the cannot-play
        // dialog.
        if (((BaseActivity) fragmentActivity).nextDollChangeDialog != null) {
            ((BaseActivity) fragmentActivity).nextDollChangeDialog.dismissAllowingStateLoss();
        }
        ((BaseActivity) fragmentActivity).showReserveCannotPlayDialog(null, true, true);
    }

    //添加一条系统消息
    private void addSystemMessage() {
        Message message = new Message();
        // Each system message gets a random 8-character id.
        message.message_id = APPUtils.getRandomCharAndNumr(8);
        message.body = getString(R.string.lk);
        message.nick = "";
        message.newstype = "system";
        message.type = "system";
        messageAdapter.addOnly(message);
    }
}
