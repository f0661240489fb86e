package com.talrera.module.wawajiLive;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.leeyee.cwbl.R;
import com.talrera.bean.QuickPayInfo;
import com.talrera.bean.ZzShangRecommendBean;
import com.talrera.bean.account.Account;
import com.talrera.bean.buycoin.HoldMachine;
import com.talrera.bean.buycoin.PurchaseEntity;
import com.talrera.bean.im.Message;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.live.RedPacketIq;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.FlipCardInfo;
import com.talrera.bean.wwjlive.AudienceBaseInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.chipCompose.IChipComposeListener;
import com.talrera.module.coin.buycoin.BuyCoinNewActivity;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.flipCard.FlipCardDialog;
import com.talrera.module.flipCard.FlipCardResultDialog;
import com.talrera.module.guaka.InputCardAgainDialog;
import com.talrera.module.main.WebViewActivity;
import com.talrera.module.pictureResult.PictureDetailDialog;
import com.talrera.net.DollService;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.NetWorkSpeedUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.BizierEvaluator;
import com.talrera.view.CusImageView;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.talrera.view.dialog.handledialog.SuccessFailDialog;
import com.tencent.live2.V2TXLivePlayer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 抓娃娃直播界面
 */
public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener, View.OnTouchListener {

    private final static int MSG_QUERY_CSMESSAGE = 8000;
    public final static int UPDATE_MESSAGE = 1020;
    private final static int UPDATE_MESSAGE_FREQ = 7000;
    @BindView(R.id.cc)
    ConstraintLayout audienceFrame;
    @BindView(R.id.ft)
    CusImageView chipImg;
    @BindView(R.id.a9x)
    TextView tvBeginText;
    @BindView(R.id.a_l)
    TextView tvChipCount;
    @BindView(R.id.aa3)
    TextView tvCount;
    @BindView(R.id.ahu)
    AppCompatTextView tvYfsCount;

    public EnterRoomInfo.RoomInfo room;
    protected EnterRoomInfo enterRoomInfo;
    public GameState mState;

    protected String currentFlow;
    public FlipCardResultDialog flipCardResultDialog;
    private FlipCardDialog flipCardDialog;
    private InputCardAgainDialog inputCardAgainDialog;
    @BindView(R.id.ga)
    ConstraintLayout clChip;
    private String[] highSounds = new String[]{"high_001.mp3", "high_002.mp3", "high_003.mp3",
            "high_004.mp3", "high_005.mp3", "high_006.mp3"};
    private NetWorkSpeedUtils netSpeedUtils;
    private boolean isCatchSuccess;
    private SmallBajiDialog smallBajiDialog;
    private RecyclerAdapter<Message> messageAdapter;
    private List<Message> messageList = new ArrayList<>();
    private List<ZzShangRecommendBean.RecommendInfo> recommendInfoList;
    private V2TXLivePlayer livePlayer;
    long savedTime;
    private View extraView;

    private boolean isCameraSwitched, animating = false;
    private ExposedDialogFragment catchDialog;
    private FlipCardInfo flipCardInfo;
    @BindView(R.id.vd)
    LottieAnimationView lottieChip;
    @BindView(R.id.ve)
    LottieAnimationView lottieChipStar;
    private int[] bubbleIds;
    private int[] chipStartLocation;
    private List<AudienceBaseInfo.AudienceUser> audienceList = new ArrayList<>();

    class PlayTimer extends CountDownTimer {

        public PlayTimer(long millisInFuture) {

            // Ticks every second. Integer division truncates, so 9999 ms left shows "9s".
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // The views may no longer be bound when a tick arrives, so they are null-checked.
            if (tvBeginText != null) tvBeginText.setText(millisUntilFinished / 1000 + "s");
            LogService.writeLog(App.mContext, "游戏中,倒计时:" + millisUntilFinished / 1000);
            if (netSpeedUtils != null)
                netSpeedUtils.showNetSpeed();
        }

        @Override
        public void onFinish() {

            // When time runs out, the catch is finished with true.
            finishCatch(true);
        }
    }

    private void resetSmallBajiDialog() {

        this.smallBajiDialog = null;
    }

    private void resetCallLeftTime() {

        room.callLeftTime = 0;
    }

    private void setViewPressed(View view, int action) {

        // Action 0 is MotionEvent.ACTION_DOWN. Only a press sets the pressed state, and any other
        // action clears it.
        view.setPressed(action == 0);
    }

    private void resetPendingDialog() {

        catchDialog = null;
    }

    private void refreshSettleClock(boolean bajiTimerPaused, boolean flag) {

        updateSettleClock(bajiTimerPaused, flag, false);
    }

    private void onPlayStatusChanged() {

    }

    private void onFlipStatusChanged(boolean bajiTimerPaused) {

    }

    private boolean isSingleSetSameDoll() {

        // Needs both flipCardInfo and enterRoomInfo to be set. It is true only for a single set
        // whose doll matches the room's doll.
        return flipCardInfo.getTotalSet() == 1 && TextUtils.equals(enterRoomInfo.roomInfo.dollId, flipCardInfo.getDollId());
    }

    private void clearFlipCardResultDialog() {

        flipCardResultDialog = null;
    }

    private void clearPendingDialog() {

        catchDialog = null;
    }

    private void clearGameState() {

        mState.clearGameInfo();
    }

    private void clearSmallBajiDialog() {

        smallBajiDialog = null;
    }

    private static void onSelectSuccessClick(View v) {

        ToastUtil.show("选款成功，可前往我的娃娃列表查看");
    }

    private void onInviteClick(View v) {

        WebViewActivity.start(getContext(), AppConfig.H5_INVITE);
    }

    private void onRechargeClick(View v) {

        startActivity(new Intent(App.mContext, BuyCoinNewActivity.class));
    }

    private void scheduleQueryMessage() {

        // The message query fires once after 3 seconds. Any repeat must be scheduled again.
        handler.sendEmptyMessageDelayed(MSG_QUERY_CSMESSAGE, 3000);
    }

    private void scheduleUpdateMessage() {

        // Each call queues one update 7 seconds later.
        handler.sendEmptyMessageDelayed(UPDATE_MESSAGE, UPDATE_MESSAGE_FREQ);
    }

    private void scheduleCheckPlaying(long delay) {

        // Adding and removing use the same runnable instance, so cancelCheckPlaying only removes
        // tasks scheduled through this field.
        App.restartGameRunner.addTask(checkPlayingRunnable, delay);
    }

    private void cancelCheckPlaying() {

        App.restartGameRunner.removeTask(checkPlayingRunnable);
    }

    private void loadRecommendData() {
        App.retrofit.create(DollService.class).reqJpRecommendData(room.roomId).enqueue(new Tcallback<BaseEntity<ZzShangRecommendBean>>() {
            @Override
            public void onCallback(BaseEntity<ZzShangRecommendBean> entity, int id) {
                // On a failed request, the previous list is kept.
                if (id > 0) {
                    recommendInfoList = entity.data.list;
                }
            }
        });
    }

    private void loadQuickPayInfo() {
        App.retrofit.create(DollService.class).requestQuickPay(Account.curSid()).enqueue(new Tcallback<BaseEntity<QuickPayInfo>>() {
            @Override
            public void onCallback(BaseEntity<QuickPayInfo> entity, int id) {
                if (id > 0 && entity.data != null) {
                    // The list is cleared whenever a response with data arrives. A missing or
                    // empty price list therefore leaves it empty.
                    purchaseList2.clear();
                    if (entity.data.fastAmountPriceVo != null && entity.data.fastAmountPriceVo.amountPrice != null && !entity.data.fastAmountPriceVo.amountPrice.isEmpty()) {
                        // At most the first two prices are kept. subList returns a view of the
                        // response list, not a copy.
                        if (entity.data.fastAmountPriceVo.amountPrice.size() > 2) {
                            entity.data.fastAmountPriceVo.amountPrice = entity.data.fastAmountPriceVo.amountPrice.subList(0, 2);
                        }
                        purchaseList2.addAll(entity.data.fastAmountPriceVo.amountPrice);
                    }
                }
            }
        });
    }

    private void loadHoldMachineList() {
        App.retrofit.create(DollService.class).reqHoldMachine().enqueue(new Tcallback<BaseEntity<HoldMachine.Data>>() {
            @Override
            public void onCallback(BaseEntity<HoldMachine.Data> entity, int id) {
                if (id > 0) {
                    purchaseList = entity.data.list;
                }
            }
        });
    }

    private void loadAudienceList() {
        App.retrofit.create(DollService.class).reqAudienceList(enterRoomInfo.roomInfo.roomId).enqueue(new Tcallback<BaseEntity<AudienceBaseInfo>>() {
            @Override
            public void onCallback(BaseEntity<AudienceBaseInfo> entity, int id) {
                if (id > 0) {
                    AudienceBaseInfo data = entity.data;
                    int count = data.getAudience();
                    // 观众数量
                    if (tvCount != null) tvCount.setText(App.mContext.getString(R.string.mn, count + ""));
                    List<AudienceBaseInfo.AudienceUser> list = data.getList();
                    // An empty or missing list only hides the frame. audienceList keeps its old
                    // entries in that case.
                    if (list == null || list.isEmpty()) {
                        hide(audienceFrame);
                    } else {
                        show(audienceFrame);
                        audienceList.clear();
                        audienceList.addAll(list);
                        refreshAudienceAvatars();
                    }
                }
            }
        });
    }

    public void sendGameLog(int type, String briefParams) {

        APPUtils.sendGameLog(currentFlow, type, briefParams);
    }

    @Override
    protected int setContentView() {

        // enterRoomInfo must be set before the view is created. videoType 0 uses layout h3, and
        // any other value uses h2.
        return enterRoomInfo.roomInfo.videoType == 0 ? R.layout.h3 : R.layout.h2;
    }

    /**
     * 图鉴详情
     */
    public void showPictureDetailDialog() {

        // showAllowingLoss lets the dialog be shown even after state has been saved.
        PictureDetailDialog.newInstance(room.dollId).showAllowingLoss(getChildFragmentManager(), null);
    }

    /**
     * 截图
     */
    public void snapGameFrame() {
        // V2TXLivePlayer delivers the snapshot asynchronously through its observer, not as a
        // return value.
        livePlayer.snapshot();
    }

    private void playChipFlyAnimation(IChipComposeListener listener) {
        // Posted so that the window locations are read after layout, when the views have their
        // measured positions.
        clChip.post(new Runnable() {
            @Override
            public void run() {
                // Computed only on the first run and then cached, so later flights reuse the same
                // start and end points even if the layout has moved since.
                if (chipStartLocation == null) {
                    bubbleIds = new int[2];
                    clChip.getLocationInWindow(bubbleIds);
                    // The end point is stored in bubbleIds: x is fixed at 8% of the screen width
                    // left of the window edge, and y is the chip box top raised by 14% of the
                    // screen width. For example, with a 1080 px screen, x = -86 and y = top - 151.
                    bubbleIds[0] = (int) (-App.screen_width * 0.08f);
                    bubbleIds[1] = (int) (bubbleIds[1] - App.screen_width * 0.14f);

                    chipStartLocation = new int[2];
                    chipImg.getLocationInWindow(chipStartLocation);
                }


                // Translation stays off until a frame reports y equal to the start y. Once set,
                // the flag never clears, so every later frame moves the chip.
                final boolean[] pointArrived = new boolean[1];
                pointArrived[0] = false;

                PointF startF = new PointF(chipStartLocation[0], chipStartLocation[1]);
                PointF endF = new PointF(bubbleIds[0], bubbleIds[1]);

                // The control point is half the start-to-end difference, not the midpoint of the
                // two points.
                float controlX = (startF.x - endF.x) / 2;
                float controlY = (startF.y - endF.y) / 2;
                PointF controlF = new PointF(controlX, controlY);

                ValueAnimator valueAnimator = ValueAnimator.ofObject(new BizierEvaluator(controlF), startF, endF);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        PointF pointF = (PointF) valueAnimator.getAnimatedValue();
                        LogUtil.d("碎片的x,y值:" + "   " + "起始x,y:" + startF.x + "," + startF.y + "动态x,y:" + pointF.x + "," + pointF.y);

                        if (pointF.y == startF.y) {
                            pointArrived[0] = true;
                        }

                        if (pointArrived[0]) {
                            // Translation is relative to the chip's laid-out position, so the
                            // start point maps to zero offset.
                            chipImg.setTranslationX(pointF.x - startF.x);
                            chipImg.setTranslationY(pointF.y - startF.y);
                        }
                    }
                });

                ObjectAnimator animatorX = ObjectAnimator.ofFloat(chipImg, View.SCALE_X, 1, 0.25f);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(chipImg, View.SCALE_Y, 1, 0.25f);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(valueAnimator, animatorX, animatorY);
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorSet.setDuration(320);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The listener is told before the chip is hidden and its scale and alpha
                        // are reset. The reset lets the next flight start at full size and
                        // opacity.
                        if (listener != null) {
                            listener.finished();
                        }
                        chipImg.setVisibility(View.INVISIBLE);
                        chipImg.setScaleX(1);
                        chipImg.setScaleY(1);
                        chipImg.setAlpha(1f);


                        ObjectAnimator countScaleX = ObjectAnimator.ofFloat(clChip, View.SCALE_X, 1f, 0.8f, 1f);
                        ObjectAnimator countScaleY = ObjectAnimator.ofFloat(clChip, View.SCALE_Y, 1f, 0.8f, 1f);
                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(countScaleX, countScaleY);
                        set.setDuration(160);
                        set.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);

                                lottieChip.addAnimatorListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        lottieChip.setProgress(0);
                                        // The listener removes itself after one run, so repeated
                                        // flights do not stack listeners on the shared Lottie
                                        // view.
                                        lottieChip.removeAnimatorListener(this);

                                        // The text must have the form "n/m" with integers on both
                                        // sides. Any other text throws during parsing. For
                                        // example, "2/5" becomes "3/5".
                                        String countStr = tvChipCount.getText().toString();
                                        String[] countStrs = countStr.split("/");
                                        int currentPage = Integer.parseInt(countStrs[0]);
                                        int allPage = Integer.parseInt(countStrs[1]);
                                        int nextPage = currentPage + 1;
                                        tvChipCount.setText(String.format("%d/%d", nextPage, allPage));

                                        // When the count reaches the total, the shake starts,
                                        // unless the star animation is already playing.
                                        if (nextPage >= allPage) {
                                            if (!lottieChipStar.isAnimating()) {
                                                restartChipShake();
                                            }
                                        }

                                    }
                                });

                                lottieChip.playAnimation();

                            }
                        });
                        set.start();


                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        chipImg.setVisibility(View.VISIBLE);
                    }
                });
                animatorSet.start();

                // animatorX is reused for the fade. It starts at 280 ms and lasts 40 ms, so it
                // ends with the 320 ms flight.
                animatorX = ObjectAnimator.ofFloat(chipImg, View.ALPHA, 1, 0.8f).setDuration(40);
                animatorX.setStartDelay(280);
                animatorX.start();
            }
        });
    }

    public void flushFlipCount(int now, int total) {

        // For example, (2, 5) gives "奖品数量：2/5".
        String str = String.format("奖品数量：%d/%d", now, total);
        tvYfsCount.setText(str);
    }

    // 处理红包消息
    public void onEventMainThread(RedPacketIq event) {

    }

    private void onFlipCardDialogDismiss(DialogInterface dialog) {
        flipCardDialog = null;
    }

    private void onResultDialogDismiss(DialogInterface dialog) {
        resetBajiState();
    }

    private void onExitButtonClick(View v) {
        fragmentActivity.finish();
    }

    private void onCloseButtonClick(View v) {
        fragmentActivity.finish();
    }

    private void onBackButtonClick(View v) {
        fragmentActivity.finish();
    }

    private void onInputCardDialogDismiss(DialogInterface dialog) {
        inputCardAgainDialog = null;
    }

    private void startCountdownFromDialog(DialogFragment dialogFragment) {

        // The dialog must be a SuccessFailDialog, otherwise the cast throws. The countdown resumes
        // from the time left on its button.
        long leftTime = ((SuccessFailDialog) dialogFragment).getButtonLeftTime();
        startGame(leftTime);
    }


    private class HeadFlipAdapter extends BaseAdapter {

        private final Context context;
        public List<GameResultIq.Hit> mData = new ArrayList<>();
        LayoutInflater inflater;
        public int posIndex;

        public HeadFlipAdapter(Context context) {

            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * posIndex is reset together with the data so that it never points past an empty list.
         */
        public void clear() {

            mData.clear();
            posIndex = 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows are recycled, so every bound field is set again below on each call.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.h1, parent,
                        false);
            }
            if (mData != null && mData.size() > 0) {
                GameResultIq.Hit hit = mData.get(position);
                // The nick is overwritten inside the stored Hit, so mData holds the processed
                // value after the first bind.
                hit.nick = APPUtils.hideUserNick(hit.userid, hit.nick);

                CusImageView cusImageView = convertView
                        .findViewById(R.id.g0);
                ImageUtil.loadImg(context, cusImageView, hit.avatar);
                TextView tv = convertView.findViewById(R.id.a_f);
                tv.setTextColor(App.mContext.getResources().getColor(enterRoomInfo.roomInfo.videoType == 0 ? R.color.az : R.color.k1));
                // A hit without a user id shows only the doll name.
                if (TextUtils.isEmpty(hit.userid)) {
                    tv.setText(hit.dollname);
                } else {
                    // videoType 0 uses the HTML string resource. Other rooms use plain text in the
                    // same order: nick, then doll.
                    if (enterRoomInfo.roomInfo.videoType == 0) {
                        tv.setText(Html.fromHtml(App.mContext.getString(R.string.me, hit.nick, hit.dollname)));
                    } else {
                        tv.setText(String.format("%s抓住了%s", hit.nick, hit.dollname));
                    }
                }
            }
            return convertView;
        }

        public void setData(GameResultIq.Hit hit) {

            mData.add(hit);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {

            return mData.size();
        }

        @Override
        public Object getItem(int position) {

            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {

            // Ids are positions, so they are not stable when items are inserted.
            return position;
        }

        public List<GameResultIq.Hit> getData() {
            return mData;
        }
    }

    private class RedpackLoader extends SimpleTarget<Bitmap> {

        private String imageUri;
        private boolean useBitmapCache;

        RedpackLoader(boolean useBitmapCache) {

            this.useBitmapCache = useBitmapCache;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {

            // The bitmap is stored under whatever imageUri holds when it arrives, so setImageUri
            // must be called before the load completes. The flag chooses which of the two maps
            // receives it.
            if (useBitmapCache) {
                bitmapCache.put(imageUri, bitmap);
            } else {
                avatarBitmapCache.put(imageUri, bitmap);
            }
        }

        public void setImageUri(String imageUri) {

            this.imageUri = imageUri;
        }
    }

    private int loadCount;
    private Handler handler;
    private List<PurchaseEntity> purchaseList;
    private List<PurchaseEntity> purchaseList2;
    private Runnable checkPlayingRunnable;
    private boolean bgPaused;
    private Runnable hideRunnable;
    private Map<String, Bitmap> bitmapCache;
    private Map<String, Bitmap> avatarBitmapCache;
    private final int maxCount;
    private final int retryDelay;
}
