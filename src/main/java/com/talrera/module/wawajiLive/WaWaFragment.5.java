package com.talrera.module.wawajiLive;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.leeyee.cwbl.R;
import com.talrera.bean.BajiResultInfo;
import com.talrera.bean.ZzShangRecommendBean;
import com.talrera.bean.buycoin.PurchaseEntity;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.FlipCardInfo;
import com.talrera.bean.wwjlive.RedPacketConfig;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.CompatDialogK;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.flipCard.FlipCardDialog;
import com.talrera.module.main.FanShangSuccessDialog;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.DialogUtils;
import com.talrera.view.ExpandTextView;
import com.talrera.view.TimerParams;
import com.talrera.view.dialog.IDialogOnClickListener;
import com.talrera.view.dialog.handledialog.FanSuccessFailDialog;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.talrera.view.dialog.handledialog.SuccessFailDialog;
import com.talrera.view.dialog.hold_machine_dialog.HoldMachineDialog;
import com.talrera.view.dialog.hold_machine_dialog.ShowBoxBuyDialog;
import com.tencent.mmkv.MMKV;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 游戏房
 */
public class WaWaFragment extends BaseFragment<IWawaMVP.Model, WawaPresenter>
        implements ITwoBtnClick2Listener, View.OnTouchListener {

    private final int defaultLeftTime;

	protected EnterRoomInfo enterRoomInfo;
	public EnterRoomInfo.RoomInfo room;

    // 八爪数据
	public BajiResultInfo bajiResultInfo;

    // 房间状态
	public GameState mState;

    // 发送消息框
	@Nullable
	@BindView(R.id.g_)
	ConstraintLayout clChatBottom;

    @Nullable
    @BindView(R.id.jg)
    EditText editMessage;

    // 公告
	@BindView(R.id.nj)
	ImageView ivAddressButton;

    @BindView(R.id.a9n)
	ExpandTextView tvAnnounce;

    // 动画
	@BindView(R.id.a9m)
	TextView tvAnimation;

    // 输、赢提示
	private String loseText;
	private String roomCode;

    // 音乐
	@BindView(R.id.qr)
	ImageView ivMusic;
	private MediaPlayer mediaPlayer;
	private boolean musicEnabled;

	// 多款式商品标签
	@BindView(R.id.afy)
	TextView tvStyleBubble;
	@BindView(R.id.afz)
	TextView tvStyleNo;

	// 可翻牌商品
	private FlipCardDialog flipCardDialog;
	private FlipCardInfo flipCardInfo;

	private boolean animating = false;

    // 结果弹窗中的商品推荐
	private List<ZzShangRecommendBean.RecommendInfo> recommendInfoList;

    long bajiStartTime;                                 // 八爪开始时间
	private BajiQueryDialog bajiQueryDialog;

    private HoldMachineDialog holdMachineDialog;        // 八爪弹窗
	private HoldMachineDialog holdMachineDialog2;       // 保留成功弹窗
	private ShowBoxBuyDialog showBoxBuyDialog;

	private FanShangSuccessDialog fanShangSuccessDialog;
	private MessageDialog confirmMessageDialog;

	private ExposedDialogFragment secondaryDialog;

	private SmallBajiDialog smallBajiDialog;

	private List<PurchaseEntity> purchaseList;

	private MutableLiveData<Boolean> bajiQueryResult;

	private Map<String, Bitmap> bitmapCache;
	private Map<String, Bitmap> avatarBitmapCache;


    // 抓娃娃文字动画
	private void showResultAnimation(boolean success, String nick, String id) {

		Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.aa);
		// Picks one of three message and background variants at random; nextInt(3) + 1 gives a
		// value from 1 to 3.
		int random = new Random().nextInt(3) + 1;
		int back;

		// The nick is masked with the user id before it is formatted into a message, and back
		// records whether a nick was given.
		if (!TextUtils.isEmpty(nick)) {
			nick = APPUtils.hideUserNick(id, nick);
			back = 1;
		} else {
			back = 0;
		}

		// The default background is used for success variant 1 and for any success variant that
		// falls back to the no-nick message.
		int img = R.drawable.a5b;
		if (success) {
			switch (random) {
				case 1:
					roomCode = App.mContext.getString(R.string.c9);
					break;
				case 2:
					// Variants 2 and 3 need a nick and fall back to the generic message
					// R.string.c9 when none was given.
					if (back != 0) {
						img = R.drawable.a5d;
						roomCode = App.mContext.getString(R.string.c_, nick);
					} else {
						roomCode = App.mContext.getString(R.string.c9);
					}
					break;
				case 3:
					if (!TextUtils.isEmpty(nick)) {
						img = R.drawable.a5g;
						roomCode = App.mContext.getString(R.string.ca, nick);
					} else {
						roomCode = App.mContext.getString(R.string.c9);
					}
					break;
			}

			tvAnimation.setText(roomCode);
		} else {
			switch (random) {
				case 1:
					img = R.drawable.a5c;
					loseText = App.mContext.getString(R.string.c1);
					break;
				case 2:
					img = R.drawable.a5f;
					loseText = App.mContext.getString(R.string.c2);
					break;
				case 3:
					img = R.drawable.a5e;
					loseText = App.mContext.getString(R.string.c3);
					break;
			}

			tvAnimation.setText(loseText);
		}
		tvAnimation.setBackgroundResource(img);
	    tvAnimation.startAnimation(animation);
	}

    // 加载图片到缓存
    private class RedpackLoader extends SimpleTarget<Bitmap> {

        /**
         * Bitmaps for touch images go to bitmapCache and the others go to avatarBitmapCache.
         */
        private boolean isLeft;
        private String imageUri;

        RedpackLoader(boolean isLeft) {
            this.isLeft = isLeft;
        }

        /**
         * The cache key is whatever imageUri holds when the bitmap arrives, not when the load was
         * started.
         */
        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            if (isLeft) {
                bitmapCache.put(imageUri, resource);
            } else {
                avatarBitmapCache.put(imageUri, resource);
            }
        }

        public void setImageUri(String imageUri) {
            this.imageUri = imageUri;
        }
    }

    /**
     * 继续游戏
     */
    private void continueNextRound() {
        LogService.writeLog(App.mContext, "继续游戏下一局");
        startGame(10L);
    }

    private void onLiveRoomConfirm(Object tag, CompatDialogK.ChooseCode code) {
        if (code == CompatDialogK.ChooseCode.OK) {
            onStartGameClick();

            // The last-confirm time is stored per user and catch type as whole seconds, e.g.
            // 1700000000123 ms is stored as "1700000000".
            MMKV.defaultMMKV().encode(App.myAccount.data.userId + "liveRoom" + enterRoomInfo.roomInfo.catchType, "" + (System.currentTimeMillis() / 1000L));
        }
    }

    private void showFlipCardDialog(int src, int targetDollId) {
        // While the field is set, further calls do not open a second dialog.
        if (flipCardDialog == null) {
            flipCardDialog = FlipCardDialog.newInstance(enterRoomInfo.roomInfo, src, targetDollId);
            flipCardDialog.setOnDismissListening(di -> onFlipCardDialogDismiss(di));
            flipCardDialog.showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    private void showSoldOutDialog() {
        if (confirmMessageDialog == null) {
            confirmMessageDialog = MessageDialog.newInstance();
            confirmMessageDialog
                    .setTitle("当前商品已售罄，请退出房间重新选择~")
                    .hideNegButton()
                    .setButton("", "知道了")
                    .setOnClickListener(view -> closeRoomActivity(view))
                    .showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    private void applyFlipCardDoll() {
        if (flipCardInfo != null) {
            // Re-entering the room makes the room reload with the doll chosen on the flip card.
            room.dollId = flipCardInfo.getDollId();
            requestEnterRoom();
        }
    }

    // 切换背景音乐
    private void updateMusicState() {
        ivMusic.setSelected(musicEnabled);
        // The music preference is saved per user under userId + "wwj_music".
        MMKV.defaultMMKV().encode(App.myAccount.data.userId + "wwj_music", musicEnabled);

        App.isSound = musicEnabled;
        if (App.isSound) {
            // A paused player is resumed; in every other case playBgMusic() is called.
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            } else {
        	    playBgMusic();
            }
        } else {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    // 展开/收起公告
    private void toggleAnnounce() {
        // The button's selected state means the announcement is shown expanded.
        if (ivAddressButton.isSelected()) {
            tvAnnounce.expand();
        } else {
            tvAnnounce.retract();
        }
    }

    /**
     * 多款式商品标签显示
     *
     * @param visible 是否显示
     */
    private void setStyleVisible(boolean visible) {
        // Returns early when the style labels are not bound in this layout.
        if (tvStyleNo == null) return;
        tvStyleNo.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvStyleBubble.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvStyleNo.setText("" + room.mixDollNum);
        tvStyleBubble.setText(room.mixDollNum + "款任你选");
    }

    // 底部聊天条显示
    private void setChatVisible(boolean visible) {
	    // Only rooms with a positive roomType have a chat bar, so other rooms ignore this call.
	    if (enterRoomInfo.roomInfo.roomType <= 0) {
	        return;
        }
        if (visible) {
            show(clChatBottom);
            showSoftInput2(editMessage);
        } else {
            hide(clChatBottom);
            APPUtils.hideInputMethod(fragmentActivity, editMessage);
        }
    }

	// 放弃游戏并显示机器故障或离线弹窗
	private void resolveEnterRoom(String data1, String data2) {
		// The game is given up first, and then the fault dialog is shown only when both texts are
		// present; otherwise the offline dialog is shown.
		giveUpForNull();
		if (!TextUtils.isEmpty(data1) && !TextUtils.isEmpty(data2)) {
			showMachineFaultDialog(data1, data2);
		} else {
			showMachineOfflineDialog();
		}
	}

    private void showHoldMachineTimeOut() {
        // A pending query dialog is always closed, even when a start click makes the method return
        // early.
        if (bajiQueryDialog != null) {
            bajiQueryDialog.dismissAllowingStateLoss();
        }
        if (mState.isClickStarting()) {
            return;
        }
        DialogUtils.showHoldMachineTimeOutDialog((FragmentActivity) fragmentActivity);
        sendGameLog(25, "");
        // -5 is recorded unless -4 is already in the record.
        if (!MyContext.bajiRecord.contains(-4)) {
            MyContext.bajiRecord.add(-5);
        }
    }

    /**
     * 处理八爪订单，订单存在且剩余时间不超过30秒时查询结果，否则继续等待
     */
    private void handleBajiResult(int type, String bajiOrderId, long leftTime) {
        // An order id may hold several ids separated by commas; "a,b,a" gives tempOrderId {a, b}
        // in first-seen order.
        boolean empty = TextUtils.isEmpty(bajiOrderId);
        bajiResultInfo.bajiOrderId = bajiOrderId;
        if (!TextUtils.isEmpty(bajiOrderId)) {
            List<String> list = Arrays.asList(bajiOrderId.split(","));
            bajiResultInfo.tempOrderId = new LinkedHashSet<>(list);
        }
        // With an order and at most 30 s left, the result is queried now. With an order and 90 s
        // left, the hold continues for 90 - 30 = 60 s. Without an order, the full leftTime is
        // used.
        if (!empty && leftTime <= 30L) {
            showBajiQueryDialog(leftTime);
        } else {
            bajiResultInfo.shouldWait = true;
            if (!empty) {
                leftTime -= 30L;
            }
            // Type 536 starts the box variant of the hold.
            if (type == 536) {
                startBoxBaji(leftTime);
            } else {
                startBaji(leftTime);
            }
        }
    }

    // 展开购买盒蛋商品页面
	private void showBoxBuy(long systime) {
		// 弹出购买界面
		if (showBoxBuyDialog == null) {
			showBoxBuyDialog = ShowBoxBuyDialog.newInstance(purchaseList, room.machineId);
			// A restore time is applied only when it is positive; showBajiHoldDialog passes 0 for
			// a fresh dialog.
			if (systime > 0) {
				showBoxBuyDialog.setRestoreTime(systime);
			}
			// The dialog opens in the ordered state when an order id is already known.
			showBoxBuyDialog.setOrderSuccess(!TextUtils.isEmpty(bajiResultInfo.bajiOrderId));
			showBoxBuyDialog.setOnDismissListening(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// Clearing the field on dismiss lets the buy dialog be opened again.
					showBoxBuyDialog = null;
				}
			}).showAllowingLoss(getChildFragmentManager(), "showbox");
			bajiQueryResult.setValue(Boolean.TRUE);
		} else {
			// When the buy dialog is already open, waiting stops instead of opening a second one.
			bajiResultInfo.shouldWait = false;
		}
	}

    /**
     * 显示八爪保留界面
     */
	private void showBajiHoldDialog() {
		// Only the first call records the start time, clears the hold record and switches the
		// state to BAJI.
		if (holdMachineDialog == null) {
			bajiStartTime = System.currentTimeMillis();
			MyContext.bajiRecord.clear();
			mState.setStatus(GameState.GameStatus.BAJI);
			holdMachineDialog = DialogUtils.showHoldMachineDialog((FragmentActivity) fragmentActivity, new IDialogOnClickListener() {
				@Override
				public void onClick(DialogFragment dialogFragment, int position) {
					// Button 0 opens the buy dialog; buttons 1 and 2 both ask to discard.
					if (position == 0) {
						showBoxBuy(0L);
						dialogFragment.dismissAllowingStateLoss();
					} else if (position == 1 || position == 2) {
						showDiscardDialog();
					}
				}
			});
		}
	}

    /**
     * 显示保留八爪成功界面
     */
	private void showHoldMachineSuccess(int time) {
	    // Every hold-related dialog is closed before the success dialog, and the state becomes
	    // BAJIRESULT.
	    if (bajiQueryDialog != null) {
	        bajiQueryDialog.dismissAllowingStateLoss();
        }
        if (smallBajiDialog != null) {
	        smallBajiDialog.dismissAllowingStateLoss();
        }
        mState.setStatus(GameState.GameStatus.BAJIRESULT);
        dismissDialogs();
        // tempOrderId must be non-null here; it is filled only in handleBajiResult when an order
        // id exists.
        bajiResultInfo.tempOrderId.clear();
        if (holdMachineDialog2 == null) {
            sendGameLog(24, "");
            // The time is given in seconds and counted down once per second, e.g. 60 becomes 60000
            // ms.
            holdMachineDialog2 = DialogUtils.showHoldMachineSuccessDialog(getActivity(), new TimerParams(time * 1000L, 1000L, ""), new IDialogOnClickListener() {
                @Override
                public void onClick(DialogFragment dialogFragment, int position) {
                    if (position == 0) {
                        continueNextRound();
                    } else {
                        sendGameLog(26, "");
                        requestGiveUp();
                    }
                    ((HoldMachineDialog) dialogFragment).stopCountDown();
                    dialogFragment.dismissAllowingStateLoss();
                }
            });
            holdMachineDialog2.setOnDismissListening(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Resetting the field lets the next success open a new dialog.
                    holdMachineDialog2 = null;
                }
            });
        }
    }

	/**
	 * 抓中结果弹窗
	 *
	 * @param resultInfo 返回信息
	 */
	private void showResultDialog(GameResultIq resultInfo) {
		playSound(3);
		// Catch type "6" uses the dialog with product recommendations; all other types use the
		// plain success/fail dialog.
		if (TextUtils.equals(resultInfo.hit.catchType, "6")) {
			resultInfo.recommendInfoList = recommendInfoList;
			// A result dialog is created only while none is open and the fragment still has its
			// activity.
			if (secondaryDialog == null && fragmentActivity != null) {

				secondaryDialog = FanSuccessFailDialog.newInstance(resultInfo, this);
				((FanSuccessFailDialog) secondaryDialog).setLeftTime(resultInfo.leftTime);

				secondaryDialog.showAllowingLoss(getChildFragmentManager(), "fail");
			}
		} else {
			if (secondaryDialog == null && fragmentActivity != null) {
				secondaryDialog = SuccessFailDialog.newInstance(1, this);
				((SuccessFailDialog) secondaryDialog).setDollImage(enterRoomInfo.roomInfo.icon);
				((SuccessFailDialog) secondaryDialog).setLeftTime(resultInfo.leftTime);

				((SuccessFailDialog) secondaryDialog).setTotalCatchCount(resultInfo.guaranteeCatch.totalTradingValue);
				((SuccessFailDialog) secondaryDialog).setCurCatchCount(resultInfo.guaranteeCatch.currentTradingValue);

				playSound(3);
			}

			secondaryDialog.showAllowingLoss(getChildFragmentManager(), "fail");
		}
	}

    /**
     * 翻赏成功弹窗
     */
    private void showFanShangSuccess(int leftTime, GameResultIq resultIq) {
		if (fanShangSuccessDialog == null) {
			fanShangSuccessDialog = FanShangSuccessDialog.newInstance(resultIq);
			fanShangSuccessDialog.setLeftTime(leftTime);
			fanShangSuccessDialog.showAllowingLossFixed(fanShangSuccessDialog, getChildFragmentManager(), "success");
		}
    }

    // 预加载红包图片
    final void preloadRedpackImages() {
        // Preloading runs only while attached to an activity and when a red packet list exists.
        if (getActivity() != null && !APPUtils.isListEmpty(MyContext.redpackConfig.redPackageList)) {
            for (RedPacketConfig.Bean bean : MyContext.redpackConfig.redPackageList) {
                RedpackLoader touchLoader = new RedpackLoader(true);
                int i = 0;
                RedpackLoader untouchLoader = new RedpackLoader(false);
                preloadImages(bean.catch_img, bean.open_img_coin, bean.open_img_express, bean.open_img_charge, bean.open_img_vip,
                        bean.open_img_unreward);
                // Image fields hold URLs separated by commas; any URL whose bitmap is already
                // cached is not loaded again.
                if (!TextUtils.isEmpty(bean.red_img_touch)) {
                    for (String s : bean.red_img_touch.split(",")) {
                        if (bitmapCache.get(APPUtils.getImgUrl(s)) == null) {
                            touchLoader.setImageUri(APPUtils.getImgUrl(s));
                            Glide.with(this).asBitmap().load(APPUtils.getImgUrl(s)).into(touchLoader);
                        }
                    }
                }
                if (!TextUtils.isEmpty(bean.red_img_untouch)) {
                    String[] urls = bean.red_img_untouch.split(",");
                    int length = urls.length;
                    for (; i < length; i++) {
                        String s = urls[i];
                        if (avatarBitmapCache.get(APPUtils.getImgUrl(s)) == null) {
                            untouchLoader.setImageUri(APPUtils.getImgUrl(s));
                            Glide.with(this).asBitmap().load(APPUtils.getImgUrl(s)).into(untouchLoader);
                        }
                    }
                }
            }
        }
    }
}
