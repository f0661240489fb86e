/*
 * Shows a bottom-sheet payment dialog for buying coins. The caller builds it with newInstance and
 * the chained setters, which must run before the view is created, because initData reads
 * purchaseEntity, rmb, the activity texts and countDownTime only once. initData then does four
 * things in order: it fills the labels, picks the visible payment rows and a default channel,
 * starts an optional countdown that closes the dialog, and asks the server for the WeChat fold
 * setting. Channel rows, the coupon row and the pay button all go through onViewClicked.
 * onViewClicked keeps payChannel and couponBean, and the pay button hands both to OnGoToPay.
 */
package com.talrera.module.coin.buycoin;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.leeyee.cwbl.R;
import com.talrera.bean.NotRechargeDataEntity;
import com.talrera.bean.account.Account;
import com.talrera.bean.buycoin.CouponBean;
import com.talrera.bean.buycoin.PurchaseEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.PayConfigInfo;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.CompatDialog;
import com.talrera.module.base.MyContext;
import com.talrera.module.coin.OnCouponPayChildClick;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.view.ComposeTextView;
import com.talrera.view.ShapeText;

import java.util.ArrayList;
import java.util.List;

public class PayCoinDialog extends CompatDialog {

    @BindView(R.id.abl)
    TextView tvExplain;
    @BindView(R.id.gr)
    ConstraintLayout clQuan;
    @BindView(R.id.sr)
    ImageView ivWx;
    @BindView(R.id.sm)
    ImageView ivWeixin;
    @BindView(R.id.gx)
    ConstraintLayout clWx;
    @BindView(R.id.nn)
    ImageView ivAli;
    @BindView(R.id.no)
    ImageView ivAlipay;
    @BindView(R.id.g5)
    ConstraintLayout clAli;
    @BindView(R.id.ae0)
    TextView tvPay;
    @BindView(R.id.a5a)
    ShapeText stAlipayTips;
    @BindView(R.id.a60)
    ShapeText stUnionTips;
    @BindView(R.id.aex)
    TextView tvRmb;
    @BindView(R.id.oh)
    ImageView ivCheckCpay;
    @BindView(R.id.gn)
    ConstraintLayout clMore;
    @BindView(R.id.a5_)
    ShapeText stAli;
    @BindView(R.id.gb)
    ConstraintLayout clCpay;

    /**
     * The coupon currently chosen. Null, or the entry with id -1, means no coupon; the pay click
     * turns either case into coupon id 0.
     */
    public CouponBean.DataBean.ChargeCouponBean couponBean;

    private List<CouponBean.DataBean.ChargeCouponBean> couponList = new ArrayList<>();

    private OnCloseListener closeListener;
    private OnGoToPay goToPayListener;

    /**
     * Position of the preselected entry in couponList. It stays -1 when there are no coupons or no
     * default coupon.
     */
    private int selectedCouponIndex = -1;

    /**
     * Marks which position of couponList is checked and is passed to CouponDialog. It is only
     * created when coupons were supplied, so otherwise it stays null.
     */
    public SparseBooleanArray mBooleanArray;
    /**
     * Selected channel code: 100 for WeChat, 200 for Alipay, 300 for the third channel (clCpay).
     * It stays 0 until one of those rows is clicked.
     */
    private int payChannel;
    private String rmb = "";
    @BindView(R.id.rj)
    ImageView ivReduce;
    @BindView(R.id.aa2)
    TextView tvCostTips;

    /**
     * 0 shows the WeChat row, 1 shows the collapsed "more" row instead, and any other value hides
     * both. It is first read from the account, then possibly replaced by the server reply.
     */
    private int wechatFoldState = 0;
    @BindView(R.id.aa4)
    ComposeTextView tvCountDown;

    private PurchaseEntity purchaseEntity;
    private String aliPayActText;
    private String unionPayActText;
    CountDownTimer countDownTimer;
    /**
     * Countdown length in seconds. Zero or less hides the countdown.
     */
    private long countDownTime = 0;

    /**
     * Copies the coupons and appends a "no coupon" entry with id -1, so that entry is always last.
     * The default is then preselected by list position. Example: coupons [A, B] with default C,
     * which is not in the list, gives list [A, B, none], and index -1 falls back to 2, the "no
     * coupon" entry.
     */
    public static PayCoinDialog newInstance(CouponBean.DataBean.ChargeCouponBean defaultCoupon,
                                            List<CouponBean.DataBean.ChargeCouponBean> coupons) {
        Bundle args = new Bundle();

        PayCoinDialog fragment = new PayCoinDialog();
        fragment.setArguments(args);

        fragment.couponBean = defaultCoupon;
        if (coupons != null && coupons.size() > 0) {
            fragment.couponList.addAll(coupons);
            CouponBean.DataBean.ChargeCouponBean wrap = new CouponBean.DataBean.ChargeCouponBean();
            wrap.setName("不使用充值券");
            wrap.setId(-1);
            fragment.couponList.add(wrap);

            fragment.mBooleanArray = new SparseBooleanArray(fragment.couponList.size());
            if (defaultCoupon != null) {
                // indexOf compares entries with equals, so a default that equals a listed coupon
                // is found even if it is a different object.
                fragment.selectedCouponIndex = fragment.couponList.indexOf(defaultCoupon);
                if (fragment.selectedCouponIndex < 0) {
                    fragment.selectedCouponIndex = fragment.couponList.size() - 1;
                }
                fragment.mBooleanArray.put(fragment.selectedCouponIndex, true);
            }

        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.fu);
    }

    /**
     * One handler for every clickable view. selectDefaultPayType also reaches it through
     * performClick, so selecting a channel by code and by tap behave the same.
     */
    @OnClick({R.id.om, R.id.gr, R.id.gx, R.id.g5, R.id.ae0, R.id.gb, R.id.a5a, R.id.a60, R.id.gn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.om:
                dismissAllowingStateLoss();
                if (closeListener != null) {
                    closeListener.close();
                }
                break;
            case R.id.gx:
                // The chosen row's checkbox gets drawable uc and the other two get ud. Every
                // channel case sets all three, so only one looks checked.
                ivWeixin.setImageResource(R.drawable.uc);
                ivAlipay.setImageResource(R.drawable.ud);
                ivCheckCpay.setImageResource(R.drawable.ud);
                payChannel = 100;
                break;
            case R.id.g5:
                ivWeixin.setImageResource(R.drawable.ud);
                ivAlipay.setImageResource(R.drawable.uc);
                ivCheckCpay.setImageResource(R.drawable.ud);
                payChannel = 200;
                break;
            case R.id.gb:
                ivWeixin.setImageResource(R.drawable.ud);
                ivAlipay.setImageResource(R.drawable.ud);
                ivCheckCpay.setImageResource(R.drawable.uc);
                payChannel = 300;
                break;
            case R.id.gn:
                // Expands the folded WeChat option: the WeChat row replaces the "more" row. It
                // does not select WeChat.
                showView(clWx);
                hideView(clMore);
                break;
            case R.id.gr:
                // The child dialog gets the same list and check array, and its callback replaces
                // couponBean and refreshes the explanation text.
                CouponDialog.newInstance(couponList, mBooleanArray)
                        .setOnCouponPayChildClick(new OnCouponPayChildClick() {
                            @Override
                            public void onClick(CouponBean.DataBean.ChargeCouponBean t) {
                                couponBean = t;
                                showCouponExplain(couponBean);
                            }

                        })
                        .show(getChildFragmentManager(), null);
                break;
            case R.id.ae0:
                // APPUtils.isFastClick guards the pay action against repeated taps, so the
                // listener is not called again for them.
                if (APPUtils.isFastClick()) return;
                if (goToPayListener != null) {
                    // Example: no coupon picked, or the "no coupon" entry picked, sends
                    // gotoPay(200, 0) for Alipay; a coupon with id 7 sends gotoPay(200, 7).
                    goToPayListener.gotoPay(payChannel, (couponBean == null || couponBean.getId() == -1) ? 0 : couponBean.getId());
                }
                break;
            case R.id.a5a:
                AlipayTipsDialog.newInstance(aliPayActText).showAllowingLoss(getChildFragmentManager(), null);
                break;
            case R.id.a60:
                AlipayTipsDialog.newInstance(unionPayActText).showAllowingLoss(getChildFragmentManager(), null);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before super.onDestroyView, so onTick and onFinish do not run
        // after the views are gone. Otherwise onTick would write to a destroyed view, or onFinish
        // would dismiss a dead dialog.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    private void showCouponExplain(CouponBean.DataBean.ChargeCouponBean bean) {
        if (bean == null) return;
        // The "no coupon" entry added in newInstance is recognised by id -1 and gets its own
        // wording.
        if (bean.getId() == -1) {
            tvExplain.setText("不使用充值券");
        } else {
            // Below 100 or with leftover cents the division is floating point, as in CouponAdapter,
            // e.g. 50 gives 0.5, 150 gives 1.5 and 200 gives 2.
            tvExplain.setText("满" + (bean.getCondition() < 100 || bean.getCondition() % 100 != 0 ? bean.getCondition() / 100f : bean.getCondition() / 100) +
                    "元加送" + bean.getAward() + "金币");
        }
    }

    /**
     * Runs once from onViewCreated. It needs purchaseEntity to have been set, because zfbAward and
     * defaultPayType are read from it directly.
     */
    private void initData() {
        //oppo 渠道显示费用提示
        if (TextUtils.equals(App.downLoadUrl, "fk.oppo.com")) {
            showView(tvCostTips);
        }
        APPUtils.handleDiscountPay(ivReduce, getChildFragmentManager());

        // The account value is the starting fold state. loadWechatConfig may replace it once the
        // server answers.
        wechatFoldState = App.myAccount.data.switchData.popFoldWechat;
        getDialog().setCanceledOnTouchOutside(false);
        tvRmb.setText(getContext().getString(R.string.i2, APPUtils.subZeroAndDot(rmb)));
        // With coupons present, this first text always divides by 100f (e.g. condition 200 shows
        // 2.0). Picking a coupon later goes through showCouponExplain, which formats the number
        // differently.
        if (couponList == null || couponList.size() <= 0) {
            tvExplain.setText("无充值加成券");
        } else {
            tvExplain.setText("满" + couponBean.getCondition() / 100f + "元加送" + couponBean.getAward() + "乐币");
        }
        int zfbAward = purchaseEntity.zfbAward;
        // A positive zfbAward adds an extra-coin label to the Alipay row. Otherwise the layout's
        // own text stays.
        if (zfbAward > 0) stAli.setText(String.format("加送%d币", zfbAward));

        // Each tips badge is shown only when its activity text is non-empty; tapping it opens
        // AlipayTipsDialog with that text.
        if (!TextUtils.isEmpty(aliPayActText)) {
            showView(stAlipayTips);
        } else {
            hideView(stAlipayTips);
        }

        if (!TextUtils.isEmpty(unionPayActText)) {
            showView(stUnionTips);
        } else {
            hideView(stUnionTips);
        }
        // The config request is asynchronous, so selectDefaultPayType runs first with the
        // account's fold state and may run again when the reply arrives.
        loadWechatConfig();
        selectDefaultPayType();
        startCountDown();
    }

    /**
     * Any running timer is cancelled before a new one starts, so only one timer ever dismisses the
     * dialog.
     */
    private void startCountDown() {
        if (countDownTime > 0) {
            tvCountDown.setVisibility(View.VISIBLE);
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // Example: countDownTime 30 gives a 30000 ms timer that ticks every second. Each tick
            // shows whole seconds left ("29s", ...) by integer division, and at the end the dialog
            // dismisses itself.
            countDownTimer = new CountDownTimer(countDownTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long s = millisUntilFinished / 1000L;
                    tvCountDown.setLeftText(s + "s");
                }

                @Override
                public void onFinish() {
                    PayCoinDialog.this.dismissAllowingStateLoss();
                }
            }.start();
            NotRechargeDataEntity notData = MyContext.notData;
            if (notData != null) {
                // The right text compares the total with and without the offer. Example: award
                // 100, amount 600 and coin 50 give "750" now and "600" after the countdown.
                tvCountDown.setRightText(String.format("完成充值共得%d金币，倒计时结束后充值仅得%d金币",
                        notData.getAwardAmount() + MyContext.notData.getAmount() + MyContext.notData.getCoin(), MyContext.notData.getAmount()));
            }
        } else {
            tvCountDown.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the fold setting for this product. The pay rows are only rebuilt when the server
     * value differs from the current state.
     */
    private void loadWechatConfig() {
        App.retrofit.create(DollService.class)
                .reqWechatConfig(purchaseEntity.getProductId())

                .enqueue(new Tcallback<BaseEntity<PayConfigInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<PayConfigInfo> response, int code) {
                        // A code of zero or less is treated as a failed call, and the current
                        // layout is kept.
                        if (code <= 0) return;
                        //popFoldWechat = 0 mean unfold
                        //popFoldWechat = 1 mean fold
                        int foldWechat = response.data.popFoldWechat;
                        if (wechatFoldState != foldWechat) {
                            wechatFoldState = foldWechat;
                            // Re-running selectDefaultPayType also clicks the default channel
                            // again, so a channel the user picked before the reply is replaced.
                            selectDefaultPayType();
                        }

                    }
                });
    }

    /**
     * Only toggles the WeChat and "more" rows; the Alipay and third-channel rows are handled by
     * the caller.
     */
    private void updatePayChannelViews() {
        if (wechatFoldState == 0) {
            showView(clWx);
            hideView(clMore);
        } else if (wechatFoldState == 1) {
            showView(clMore);
            hideView(clWx);
        } else {
            hideView(clMore);
            hideView(clWx);
        }
    }

    /**
     * Account.getPayType decides which rows exist. purchaseEntity.defaultPayType only decides the
     * default when every type is allowed. Selection is made by performClick, so onViewClicked
     * updates the checkboxes and payChannel.
     */
    private void selectDefaultPayType() {
        Account.PayType payType = Account.getPayType();
        if (payType == Account.PayType.All) {
            updatePayChannelViews();
            int defaultPayType = purchaseEntity.defaultPayType;
            // defaultPayType 1 selects Alipay. 2 selects WeChat only when its row is unfolded
            // (state 0) and otherwise falls back to Alipay. Any other value selects the third
            // channel.
            if (defaultPayType == 1) {
                clAli.performClick();
            } else if (defaultPayType == 2) {
                //微信未展开时改选支付宝
                if (wechatFoldState == 0) {
                    clWx.performClick();
                } else {
                    clAli.performClick();
                }
            } else {
                clCpay.performClick();
            }

        } else if (payType == Account.PayType.Zfb) {
            // Alipay-only accounts hide the WeChat row, while the "more" row keeps its layout
            // visibility.
            hideView(clWx);
            clAli.performClick();
        } else if (payType == Account.PayType.Wx) {
            // WeChat-only accounts still follow the fold state for the WeChat row, but WeChat is
            // clicked even when that row is folded.
            updatePayChannelViews();
            hideView(clAli);
            clWx.performClick();
        } else {
            // Any other pay type leaves only the third channel, and selects it.
            hideView(clAli, clWx);
            clCpay.performClick();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.me;
    }

    /**
     * The setters return this so they can be chained after newInstance; they only store values
     * that initData reads later.
     */
    public PayCoinDialog setOnCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    public PayCoinDialog setOnGoToPay(OnGoToPay goToPayListener) {
        this.goToPayListener = goToPayListener;
        return this;
    }

    /**
     * Price text shown through string resource i2 after APPUtils.subZeroAndDot; it defaults to an
     * empty string.
     */
    public PayCoinDialog setRmb(String rmb) {
        this.rmb = rmb;
        return this;
    }


    /**
     * Receives the channel code (100, 200 or 300) and the coupon id, where 0 means no coupon.
     */
    public interface OnGoToPay {
        void gotoPay(int payChannel, int couponId);
    }

    public interface OnCloseListener {
        void close();
    }

    public PayCoinDialog setPurchaseEntity(PurchaseEntity purchaseEntity) {
        this.purchaseEntity = purchaseEntity;
        return this;
    }

    public PayCoinDialog setAliPayActText(String aliPayActText) {
        this.aliPayActText = aliPayActText;
        return this;

    }

    public PayCoinDialog setUnionPayActText(String unionPayActText) {
        this.unionPayActText = unionPayActText;
        return this;
    }

    /**
     * Seconds, not milliseconds; startCountDown multiplies by 1000.
     */
    public PayCoinDialog setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
        return this;
    }
}
