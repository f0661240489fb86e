/*
 * Runs the coin purchase page: a plain coin grid (rvBuy), a grid of cards, coupons and activity
 * items (rvDay), the balance, an announcement bar, an ad banner, a rotating strip of activity
 * cards and a first-recharge subsidy header. onViewCreated starts the independent loads.
 * getUseCoupon stores the user's charge coupons and then calls requestData, so coupons are always
 * refreshed before the product grids are filled. Tapping a product opens PayCoinDialog with the
 * coupons that fit its price, and the dialog calls back gotoPay with the cached productId. A paid
 * order, EventBus events and countdown ends all reload balance, coupons and activities. Activity
 * loads share a sequence number that drops stale replies, and first-recharge state is shared
 * through MyContext.notData and a per-user MMKV key.
 */
package com.talrera.module.coin.buycoin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leeyee.cwbl.R;
import com.talrera.bean.AdLiteral;
import com.talrera.bean.AdServiceInfo;
import com.talrera.bean.Announcement;
import com.talrera.bean.ChargeWardInfo;
import com.talrera.bean.EventTypes;
import com.talrera.bean.NotRechargeDataEntity;
import com.talrera.bean.ZpInfo;
import com.talrera.bean.account.Account;
import com.talrera.bean.buycoin.CouponBean;
import com.talrera.bean.buycoin.MyLeBiBean;
import com.talrera.bean.buycoin.Purchase;
import com.talrera.bean.buycoin.PurchaseEntity;
import com.talrera.bean.im.ReceiveBenefitsIq;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.PayReqV2;
import com.talrera.compose.bean.QueryOrderResp;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.pay.PayAdapter;
import com.talrera.compose.util.LogUtil;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BaseCallBack;
import com.talrera.module.base.CompatFragment;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.main.ExitPageAwardDialog;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.WebViewActivity;
import com.talrera.module.myinfo.act.IActCenterModel;
import com.talrera.module.myinfo.userdolls.FansBuyEarnCodeDialog;
import com.talrera.net.DollService;
import com.talrera.net.NetCallback;
import com.talrera.pay.PayUtils;
import com.talrera.util.APPUtils;
import com.talrera.util.DialogUtils;
import com.talrera.util.FormatUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.AutoToolbar;
import com.talrera.view.FrameAnimiImage;
import com.talrera.view.HMSCountdownTimeView;
import com.talrera.view.ShapeText;
import com.talrera.view.UPMarqueeView;
import com.talrera.view.dialog.EasyDialog;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements PayCoinDialog.OnGoToPay so every pay dialog opened here hands the chosen pay type and
 * coupon record back to gotoPay.
 */
public class BuyCoinFragment extends CompatFragment implements PayCoinDialog.OnGoToPay {

    /**
     * Pay type codes received from PayCoinDialog. gotoPay maps PAY_WEIXIN to request payType 1 and
     * PAY_CPAY to 22; other codes leave request.payType as the PayReqV2 constructor set it.
     */
    public static final int PAY_WEIXIN = 100;
    public static final int PAY_ALIPAY = 200;
    public static final int PAY_CPAY = 300;
    public static final int PAY_HW = 400;

    /**
     * rvBuy lists plain coin packages through buyAdapter; rvDay lists coupon, card and activity
     * items through dayAdapter.
     */
    @BindView(R.id.a28)
    RecyclerView rvBuy;
    @BindView(R.id.a2c)
    RecyclerView rvDay;

    @BindView(R.id.a9n)
    TextView tvAnnounce;
    @BindView(R.id.ai9)
    View vAnnounce;
    @BindView(R.id.ai4)
    UPMarqueeView upMarqueeView;
    @BindView(R.id.sn)
    ImageView ivWelfare;
    @BindView(R.id.a61)
    ShapeText stWelfare;

    // 运营活动
    @BindView(R.id.gw)
    ConstraintLayout clWelfare;
    @BindView(R.id.ahh)
    TextView tvWelfare;
    @BindView(R.id.so)
    View ivWelfareBg;

    @BindView(R.id.a9u)
    TextView tvBalanceValue;
    @BindView(R.id.np)
    FrameAnimiImage ivAnimGuang;
    @BindView(R.id.qg)
    @Nullable
    FrameAnimiImage ivLight;

    @BindView(R.id.o2)
    ImageView ivBill;
    @Nullable
    @BindView(R.id.a8o)
    AutoToolbar toolbar;

    /**
     * Both adapters are created in initAdapters, which must run before onViewCreated attaches them
     * and before showPurcharseItem fills them.
     */
    private RecyclerAdapter<PurchaseEntity> buyAdapter;
    private RecyclerAdapter<PurchaseEntity> dayAdapter;

    /**
     * Every countdown started by createActivityView is kept here so stopCountdowns can stop them
     * before a reload and in onDestroy; otherwise an old card's onFinish would start another
     * reload.
     */
    private List<HMSCountdownTimeView> countdownViews = new ArrayList<>();
    /**
     * Incremented only by loadTurntableActivities; each callback in the chain compares its
     * captured value and returns if a newer load began. Example: load A takes seq 1, a countdown
     * ends and load B takes seq 2 and clears headViews; when A's reply arrives 1 != 2, so it adds
     * no cards.
     */
    private int activityLoadSeq;

    /**
     * Activity cards built by createActivityView, handed to upMarqueeView at the end of
     * loadChargeWard and cleared at the start of each loadTurntableActivities.
     */
    private List<View> headViews = new ArrayList<>();
    /**
     * Set by getUseCoupon on a code-200 reply; stays null until then, in which case showPayDialog
     * offers no coupon.
     */
    private List<CouponBean.DataBean.ChargeCouponBean> chargeCoupons;
    /**
     * Rebuilt by each showPayDialog for that product's price. handleActivityClick and
     * showFirstRechargeAward reuse whatever the last showPayDialog left here.
     */
    private List<CouponBean.DataBean.ChargeCouponBean> applicableCoupons = new ArrayList<>();
    /**
     * Highest-award entry of applicableCoupons, or null when none fits.
     */
    private CouponBean.DataBean.ChargeCouponBean bestCoupon;
    /**
     * Set in onPause and checked in onStart, so activities reload only after the page comes back,
     * not on its first start.
     */
    boolean paused = false;
    private BaseActivity activity;
    /**
     * Non-null while a pay dialog opened here is showing; cleared on close, on payment success, on
     * event 4002 and in onDestroy.
     */
    private PayCoinDialog payDialog;

    /**
     * Set by showPayDialog and handleActivityClick. gotoPay sends it as the product of the order.
     */
    private String productId;
    /**
     * Both texts come from the product reply in requestData and are passed to every new
     * PayCoinDialog; they are null until the first product load finishes.
     */
    private String unionPayActText;
    private String alipayActText;
    /**
     * Set true only in onViewCreated when the cached subsidy data reports a recharge; while true,
     * checkFirstRechargeAward never opens the award dialog.
     */
    public boolean isRecharged = false;

    /**
     * First ad from loadAdService; onViewClicked opens its link when the banner image or text is
     * tapped.
     */
    private AdServiceInfo.AdServiceInnerInfo adInfo;
    private ExitPageAwardDialog awardDialog;

    private void handleActivityClick(ZpInfo bean, View view) {
        if(!TextUtils.isEmpty(bean.link) && bean.link.startsWith("app://newPay")){
            String link = bean.link;
            PurchaseEntity entity = new PurchaseEntity();
            entity.setProductId(APPUtils.getValueByName(link,"productId"));
            productId = entity.getProductId();
            // If the rmb parameter is not a number, parseDouble throws and no dialog opens.
            // productId was already cached on the line above, so gotoPay would use it.
            entity.setRmb(Double.parseDouble(APPUtils.getValueByName(link,"rmb")));
            entity.defaultPayType = 1; //默认支付方式
            // Coupons are not re-filtered for this price; the dialog gets bestCoupon and
            // applicableCoupons from the last showPayDialog, or null and an empty list if none was
            // opened.
            payDialog = PayCoinDialog.newInstance(bestCoupon, applicableCoupons)
                    .setRmb(entity.getRmb() + "")
                    .setPurchaseEntity(entity)
                    .setUnionPayActText(unionPayActText)
                    .setAliPayActText(alipayActText)
                    .setOnGoToPay(BuyCoinFragment.this)
                    .setOnCloseListener(this::onPayDialogDismissed);
                   payDialog.showAllowingLoss(getChildFragmentManager(), "pay");
        }
        else if (bean.type == 1) {
            // 转盘活动，需要把type带给H5
            String url = AppConfig.PHP_API_URL + "client/turntable_act/index?type=" + bean.type;

            WebViewActivity.toWebView(getContext(), url);
        } else {
            APPUtils.jumpUrl(getContext(), bean.link);
        }
    }

    /**
     * Close listener for dialogs from showPayDialog. Dropping the reference first keeps later
     * events from dismissing a closed dialog, and each close then checks whether the
     * first-recharge award should pop up.
     */
    private void clearPayDialog(){
        payDialog = null;
        // 检查是否弹出首次充值弹窗
        checkFirstRechargeAward();
    }

    /**
     * Click handler that event 2102 attaches to the subsidy header. It compares the header text
     * with the literal that marks the claimable state and passes the negation as the third
     * argument, so a claimable header opens the dialog with false and a counting one with true, as
     * showFirstRechargeAward does.
     */
    private void showFirstRechargeDialog(TextView tvTimeGo, View view) {
        boolean bl = TextUtils.equals(tvTimeGo.getText().toString(), "\u70b9\u51fb\u9886\u53d6>");
        LogUtil.dx("\u65b0\u4eba\u9996\u6b21\u6ca1\u6709\u5145\u503c\u4fc3\u5145\uff1a\u5145\u503c\u9875\u70b9\u51fb\u8fdb\u53bb");
        ExitPageAwardDialog.newInstance(MyContext.notData, new ArrayList<>(), !bl).showAllowingLoss(getChildFragmentManager(), "");
    }

    /**
     * Builds the coupon choice for one product, then opens the pay dialog. The productId is cached
     * because gotoPay reads it from the field, not from the dialog.
     */
    private void showPayDialog(PurchaseEntity bean) {
        productId = bean.getProductId();   // 缓存商品ID，下单用
        applicableCoupons.clear();

        bestCoupon = null;

        if ((chargeCoupons != null)) {
            if (chargeCoupons.size() != 0) {
                for (int i = 0, l = chargeCoupons.size(); i < l; i++) {

                    CouponBean.DataBean.ChargeCouponBean chargeCoupon = chargeCoupons.get(i);
                    // Conditions are in hundredths of the rmb unit. Example: condition 5000 gives
                    // 50.0, so it is offered for a 50 or 68 product but not a 30 one, because the
                    // test is <=.
                    double condition = chargeCoupon.getCondition() / 100.0;
                    // 卡券的条件不超过充值金额才可显示
                    if (condition <= bean.getRmb()) {
                        applicableCoupons.add(chargeCoupon);
                    }
                }
            }

            if (applicableCoupons != null) {
                if (applicableCoupons.size() > 0) {
                    // 默认取第一个
                    bestCoupon = applicableCoupons.get(0);
                    // 循环取到最优券来使用
                    for (CouponBean.DataBean.ChargeCouponBean chargeCoupon : applicableCoupons) {
                        // Strict > keeps the earliest coupon on a tie, so among equal awards the
                        // server's order decides.
                        if (chargeCoupon.getAward() > bestCoupon.getAward()) {
                            bestCoupon = chargeCoupon;
                        }
                    }
                }
            }
        }


        // With no fitting coupon the dialog gets a null best coupon and an empty list.
        payDialog = PayCoinDialog.newInstance(bestCoupon, applicableCoupons)
                .setRmb(bean.getRmb() + "");

        payDialog.setPurchaseEntity(bean)
                .setUnionPayActText(unionPayActText)
                .setAliPayActText(alipayActText)
                .setOnGoToPay(BuyCoinFragment.this)
                .setOnCloseListener(this::clearPayDialog);

        payDialog.showAllowingLoss(getChildFragmentManager(), "pay");
    }


    /**
     * Requests the page ad for the charge position. Position and scene are sent as enum ordinals,
     * so reordering those enums changes the request. clWelfare is shown only when at least one ad
     * arrives. An image ad hides the background and shape text; otherwise the ad text is shown.
     */
    private void loadAdService() {
        App.adServiceRetrofit.create(DollService.class).reqAdService("hj", AdLiteral.Position.Charge.ordinal(), AdLiteral.Scene.Page.ordinal(), null).enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
            @Override
            public void onCallback(BaseEntity<AdServiceInfo> bean, int errcode) {
                if (errcode > 0) {
                    // bean.data is dereferenced without a null check once errcode is positive.
                    List<AdServiceInfo.AdServiceInnerInfo> adList = bean.data.adList;
                    if (adList == null || adList.isEmpty()) return;

                    adInfo = adList.get(0);
                    show(clWelfare);

                    if (!TextUtils.isEmpty(adInfo.adImage)) {
                        ImageUtil.loadImg(BuyCoinFragment.this, ivWelfare, adInfo.adImage);
                        hide(ivWelfareBg, stWelfare);
                    } else {
                        tvWelfare.setText(adInfo.adText);
                    }
                }
            }
        });
    }


    /**
     * Unlike the other callbacks here, this one also accepts errcode 0 (> -1). It picks the
     * bulletin for the wallet link and hides the bar when none matches.
     */
    private void loadAnnouncement() {
        App.retrofit.create(DollService.class).reqAnnounce().enqueue(new Tcallback<BaseEntity<Announcement>>() {
            @Override
            public void onCallback(BaseEntity<Announcement> bean, int errcode) {
                if (errcode > -1) {
                    Announcement announce = bean.data;
                    Announcement.Bean b = Announcement.getAnnounce("app://myWallet", announce.getBulletinList());

                    if (b == null) {
                        hideView(vAnnounce);
                    } else {
                        showView(vAnnounce);
                        tvAnnounce.setText(b.getTitle() + "\uff1a" + b.getMessage());
                        tvAnnounce.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    }
                }
            }
        });
    }

    /**
     * Second stage of the activity chain, called only from the turntable callback. It reuses the
     * current sequence number instead of incrementing it, so both stages belong to the same load.
     */
    private void loadChargeWard() {
        final int seq = activityLoadSeq;
        App.retrofit.create(DollService.class)
                .reqChargeWardData()
                .enqueue(new Tcallback<BaseEntity<ChargeWardInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<ChargeWardInfo> bean, int errcode) {
                        // A stale reply returns before touching headViews or the marquee.
                        if (seq != activityLoadSeq) return;
                        if(errcode>0){
                            //充值有礼
                            ChargeWardInfo wardData = bean.data;

                            List<ZpInfo> taskList = wardData == null ? null : wardData.taskList;
                            if (taskList != null && !taskList.isEmpty()) {
                                for (ZpInfo maxX : taskList) {
                                    //添加充值有礼活动头部
                                    createActivityView(maxX);
                                }
                            }
                        }

                        // Runs whether or not this request succeeded, so the marquee still gets
                        // the turntable card alone. The turntable card was added first and leads
                        // the strip.
                        upMarqueeView.setViews(headViews);
                        if(headViews.size()>0){
                            showView(upMarqueeView);
                        }else{
                            hideView(upMarqueeView);
                        }
                    }
                }.acceptNullData(true)
              .showToast(false));
    }

    /**
     * Starts a full activity reload: old countdowns are stopped and old cards dropped before the
     * sequence number is bumped. It is called from onViewCreated, from onStart after a pause,
     * after a paid order and when any card's countdown ends.
     */
    private void loadTurntableActivities() {
        stopCountdowns();
        headViews.clear();
        final int seq = ++activityLoadSeq;

        App.retrofit.create(DollService.class).reqTurntableActivity(1)
                .enqueue(new Tcallback<BaseEntity<ZpInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<ZpInfo> bean, int errcode) {
                        // Even on an error reply, loadChargeWard below still runs, so the strip is
                        // rebuilt from the charge-ward stage.
                        if (seq != activityLoadSeq) return;
                        if (errcode > 0) {
                            // 转盘活动，可能为空对象
                            ZpInfo wardData = bean.data;

                            if (wardData != null && !TextUtils.isEmpty(wardData.id)) {
                                createActivityView(wardData);
                            }
                        }

                        loadChargeWard();
                    }
                }.acceptNullData(true)
                 .showToast(false));
    }

    /**
     * 加载新人首次补贴弹窗数据
     */
    private void loadNotRechargeData() {
        //新人首次补贴
        App.retrofit.create(IActCenterModel.class).getPayTask()
                .enqueue(new Tcallback<BaseEntity<NotRechargeDataEntity>>() {
                    // Stores the subsidy data only when its status is 0; any other status leaves
                    // MyContext.notData as it was. onViewCreated calls this only when no show date
                    // is saved for the current user.
                    @Override
                    public void onCallback(BaseEntity<NotRechargeDataEntity> bean, int errcode) {
                        if (errcode > 0) {
                            if (bean.data != null && bean.data.getStatus() == 0) {
                                // MyContext.notData is shared state read by
                                // checkFirstRechargeAward, showFirstRechargeAward, event 2102 and
                                // onViewCreated.
                                MyContext.notData = bean.data;
                            }
                        }
                    }
                });
    }

    /**
     * Creates both grid adapters. Each binds price, icon badge and click handling; they differ in
     * the amount label and the click routes.
     */
    private void initAdapters() {
        buyAdapter = new RecyclerAdapter<PurchaseEntity>(getContext(), R.layout.hv) {

            // rid has one more drawable than level has thresholds; a price above every threshold
            // keeps the last one. Example: rmb 50 fails 10, passes 50 at index 1 and gets rid[1];
            // rmb 5000 passes none and gets rid[5].
            int[] level = {10, 50, 300, 800, 3000};
            int[] rid = {R.drawable.zi, R.drawable.zj, R.drawable.zk, R.drawable.zl, R.drawable.zm, R.drawable.zn};

            @Override
            protected void convert(BaseViewHolder holder, PurchaseEntity bean) {
                ConstraintLayout clItem = (ConstraintLayout) holder.getView(R.id.a1w);

                ConstraintLayout.LayoutParams lpItem = new ConstraintLayout.LayoutParams(clItem.getLayoutParams());
                // 2列均分间距为6
                int holdLeft = 3;
                // In the 2-span grid even positions are the left column, so they get a right
                // margin and odd ones a left margin: 3 + 3 = 6 dp between columns.
                if ((holder.getLayoutPosition() % 2) == 0) {
                    lpItem.rightMargin = UIUtil.dip2px(App.mContext, holdLeft);
                } else {
                    lpItem.leftMargin = UIUtil.dip2px(App.mContext, holdLeft);
                }

                // 底部间隔
                int holdBottom = 25;
                lpItem.bottomMargin = UIUtil.dip2px(App.mContext, holdBottom);
                clItem.setLayoutParams(lpItem);

                // Without a picture URL the item art is chosen from the local drawables by price
                // tier.
                if (TextUtils.isEmpty(bean.getPicture())) {

                    int rindex = rid[rid.length - 1];
                    for (int i = 0, l = level.length; i < l; i++) {
                        if (bean.getRmb() <= level[i]) {
                            rindex = rid[i];
                            break;
                        }
                    }
                    holder.setImageResource(R.id.oq, rindex);
                } else {
                    ImageView iv = (ImageView) holder.getView(R.id.oq);
                    ImageUtil.loadImg(mContext, iv, bean.getPicture());
                }

                if (!TextUtils.isEmpty(bean.icon)) {
                    holder.setImageUrl(R.id.qp, bean.icon);
                    holder.setVisibleNotGone(R.id.qp, true);
                } else {
                    holder.setVisibleNotGone(R.id.qp, false);
                }

                // String.valueOf on a double yields text such as "6.0", which goes through
                // APPUtils.subZeroAndDot before it fills string i2.
                holder.setText(R.id.a_o, getString(R.string.i2, APPUtils.subZeroAndDot(String.valueOf(bean.getRmb()))));
                int awardAmount = bean.getAwardAmount();
                // The award line is appended only for a positive award; zero or less shows the
                // coin amount alone.
                if (awardAmount > 0) {
                    holder.setText(R.id.a_q, bean.getAmount() + "\u5e01" + "\n" + "\u9001" + awardAmount + "\u5e01");
                } else {
                    holder.setText(R.id.a_q, bean.getAmount() + "\u5e01");
                }
                // The listener is set on every bind so it captures this position's bean, not one
                // from an earlier bind of a recycled holder.
                holder.setOnItemClickListener(v -> {
                    onItemClick(bean, v);
                });
            }

            // chargeType 10 items show GiveDollTipDialog first, and the pay dialog opens only from
            // its click callback. That tip uses getFragmentManager, while pay dialogs use the
            // child fragment manager.
            private void onItemClick(PurchaseEntity bean, View v) {
                // 需先提示的商品类型
                if (bean.chargeType == 10) {
                    GiveDollTipDialog.newInstance(bean)
                            .setOnKownClickListener(new GiveDollTipDialog.OnKnowClickListener() {
                                @Override
                                public void onClick() {
                                    showPayDialog(bean);
                                }
                            })
                            .showAllowingLoss(getFragmentManager(), "givedoll");
                } else {
                    // 其它类型的商品
                    showPayDialog(bean);
                }
            }
        };

        dayAdapter = new RecyclerAdapter<PurchaseEntity>(getContext(), R.layout.ht) {

            @Override
            protected void convert(BaseViewHolder holder, PurchaseEntity bean) {
                ConstraintLayout clItem = (ConstraintLayout) holder.getView(R.id.a1w);

                ConstraintLayout.LayoutParams lpItem = new ConstraintLayout.LayoutParams(clItem.getLayoutParams());
                // 2列均分间距为5.5
                int holdLeft = 3;
                int spl = holder.getLayoutPosition() % 2;
                if ((spl) == 0) {
                    // 3 - 0.25 = 2.75 dp on each side, 5.5 dp between the two columns.
                    lpItem.rightMargin = UIUtil.dip2px(App.mContext, holdLeft - 0.25f);
                } else {
                    lpItem.leftMargin = UIUtil.dip2px(App.mContext, holdLeft - 0.25f);
                }
                // 底部间隔
                int holdBottom = 25;
                lpItem.bottomMargin = UIUtil.dip2px(App.mContext, holdBottom);
                clItem.setLayoutParams(lpItem);

                // 6个循环的背景
                View ivItemBg = holder.getView(R.id.aie);
                // The background index cycles through six styles by position; position 7 gets
                // style 1.
                ImageUtil.setBuyCoinIvBg((holder.getLayoutPosition() % 6), ivItemBg);

                // desc替换
                holder.setText(R.id.a_x, bean.getDesc().replaceAll("#", "\n"));
                holder.setText(R.id.a_o, getString(R.string.i2, APPUtils.subZeroAndDot(String.valueOf(bean.getRmb()))));

                if (!TextUtils.isEmpty(bean.icon)) {
                    holder.setImageUrl(R.id.qp, bean.icon);
                    holder.setVisibleNotGone(R.id.qp, true);
                } else {
                    holder.setVisibleNotGone(R.id.qp, false);
                }

                // 处理数量对应的显示标签
                TextView tvValue = (TextView) holder.getView(R.id.acs);
                //周卡类
                if (bean.chargeType == 4 || bean.chargeType == 5) {
                    // Total uses are uses per period times 7 for chargeType 4 or 30 for chargeType
                    // 5. Example: getTimes "2" with type 5 gives 60. It stays 0 when getTimes is
                    // empty; a non-numeric value makes parseInt throw.
                    int times = 0;
                    // 总次数：每期次数乘以天数
                    if (!TextUtils.isEmpty(bean.getTimes)) {
                        if (bean.chargeType == 4) {
                            // 周卡，7天
                            times = Integer.parseInt(bean.getTimes) * 7;
                        } else {
                            // 月卡，30天
                            times = Integer.parseInt(bean.getTimes) * 30;
                        }
                    }
                    // String bt is filled with amount and total uses and rendered as HTML.
                    tvValue.setText(Html.fromHtml(getString(R.string.bt, bean.getAmount() + "", times + "")));

                } else {
                    // 普通类
                    int awardAmount = bean.getAwardAmount();

                    if (awardAmount == 0) {
                        // 无赠送时只显示币数
                        tvValue.setText(bean.getAmount() + "\u5e01");
                    } else {

                        // 设置送币数
                        tvValue.setText(Html.fromHtml(getString(R.string.bt, bean.getAmount() + "", awardAmount + "")));

                    }
                }

                // 文本较长时缩小字号
                if (tvValue.getText().toString().length() >= 10) {
                    // The length test runs on the rendered text, after HTML tags are gone. Both
                    // branches set a size, so a recycled holder never keeps the smaller font from
                    // a longer label.
                    tvValue.setTextSize(13);
                } else {
                    tvValue.setTextSize(15);
                }

                // 商品名称图片
                ImageView ivNamepic = (ImageView) holder.getView(R.id.sb);
                ImageUtil.loadImg(mContext, ivNamepic, bean.namePic);

                // Unlike buyAdapter, this adapter sets the click on itemView directly.
                holder.itemView.setOnClickListener(v -> {
                    onItemClick(bean, v);
                });

            }

            // Week and month cards (types 4 and 5) show their own dialog first; onZhouKaResult
            // opens the pay dialog only when that dialog reports type 1.
            private void onItemClick(PurchaseEntity bean, View v) {

                // 周卡/月卡
                if (bean.chargeType == 4 || bean.chargeType == 5) {
                    DialogUtils.showZhouKaDialog(activity, bean, (pDialog, type) -> {
                        onZhouKaResult(bean, pDialog, type);
                    });
                    // 需先提示的商品类型
                } else if (bean.chargeType == 10) {
                    GiveDollTipDialog.newInstance(bean)
                            .setOnKownClickListener(new GiveDollTipDialog.OnKnowClickListener() {
                                @Override
                                public void onClick() {
                                    showPayDialog(bean);
                                }
                            })
                            .showAllowingLoss(getFragmentManager(), "givedoll");
                } else {
                    showPayDialog(bean);
                }
            }

            private void onZhouKaResult(PurchaseEntity entity, EasyDialog pDialog, int type) {
                if (type == 1) {
                    showPayDialog(entity);
                }
            }
        };

    }

    /**
     * 检查是否能够弹窗首次充值
     */
    private void checkFirstRechargeAward() {
        //新人首次补贴
        String lastDate = MMKV.defaultMMKV().decodeString("save_not_recharge_first_date" + Account.curUid());
        // All three must hold: onViewCreated did not mark the user recharged, subsidy data is
        // loaded, and no show date is stored for this uid. Because only emptiness is checked, once
        // showFirstRechargeAward writes a date this path never opens the dialog again for that
        // user.
        if (!isRecharged && MyContext.notData != null && TextUtils.isEmpty(lastDate)) {
            showFirstRechargeAward();
        }
    }

    /**
     * 弹出首次充值奖励弹窗
     */
    private void showFirstRechargeAward() {
        // The header views are looked up in the host activity's layout, not this fragment's view,
        // so nothing happens when the fragment is detached.
        if (getActivity() == null) {
            return;
        }
        View clHeadView = getActivity().findViewById(R.id.h_);
        TextView tvTimeGo = getActivity().findViewById(R.id.aga);

        LogUtil.dx("\u65b0\u4eba\u9996\u6b21\u6ca1\u6709\u5145\u503c\u4fc3\u5145\uff1a\u5145\u503c\u9875\u70b9\u51fb\u8fdb\u53bb");
        // Without subsidy data the header entry is hidden.
        if (MyContext.notData == null) {
            hideView(clHeadView);
            return;
        }

        //新人首次补贴
        //已可领取时直接显示领取弹窗
        if (TextUtils.equals(tvTimeGo.getText(), "\u70b9\u51fb\u9886\u53d6>")) {
            // The claimable branch opens the dialog with an empty coupon list and false, and
            // stores no show date.
            ExitPageAwardDialog.newInstance(MyContext.notData, new ArrayList<>(), false)
                    .showAllowingLoss(getChildFragmentManager(), "");
        } else {
            // The shared subsidy object's coupon list is replaced in place with the coupons from
            // the last showPayDialog, so the award dialog offers those.
            MyContext.notData.coupons.clear();
            MyContext.notData.coupons.addAll(applicableCoupons);
            awardDialog = ExitPageAwardDialog.newInstance(MyContext.notData, MyContext.notData.coupons, true);
            awardDialog.showAllowingLoss(getChildFragmentManager(), "");
            // 记录显示
            MMKV.defaultMMKV().encode("save_not_recharge_first_date" + Account.curUid(), FormatUtils.transformToDateY_M_D(System.currentTimeMillis()));

            // Reported only in this branch, after the show date is saved for the current uid.
            APPUtils.reportEvent("purchase_tastreward");
        }
    }

    public static BuyCoinFragment newInstance() {
        // Arguments are an empty Bundle; the fragment reads no arguments in the code here.
        Bundle bundle = new Bundle();
        BuyCoinFragment fg = new BuyCoinFragment();
        fg.setArguments(bundle);
        return fg;
    }

    /**
     * Called only from getUseCoupon's callback, so chargeCoupons is up to date before products are
     * drawn. The loading indicator is shown before the request.
     */
    private void requestData() {
        // The loading indicator is dismissed in showPurcharseItem, or in the callback when no
        // data arrives.
        activity.showLoadingProgress();

        App.retrofit.create(IBuyCoinMVP.Model.class).requestPurchaseItem().enqueue(new Tcallback<BaseEntity<Purchase>>() {
            @Override
            public void onCallback(BaseEntity<Purchase> bean, int errcode) {
                // errcode is not checked; any reply with data is drawn.
                if (bean == null || bean.data == null) {
                    activity.dismissLoadingProgress();
                    return;
                }

                List<PurchaseEntity> wd = bean.data.list;
                List<PurchaseEntity> cardItems = bean.data.activityList;
                List<PurchaseEntity> couponList = bean.data.couponList;
                List<PurchaseEntity> cardList = bean.data.cardList;

                // The pay texts are stored before the grids are filled so the next pay dialog gets
                // them.
                alipayActText = bean.data.alipayActText;
                unionPayActText = bean.data.unionPayActText;
                showPurcharseItem(wd, cardItems, couponList, cardList);
            }
        });
    }

    private View createActivityView(ZpInfo maxX) {
        // Builds one card, starts its countdown if it has time left, and appends it to headViews.
        View activityView = View.inflate(getContext(), R.layout.co, null);

        View vBg = activityView.findViewById(R.id.cr);
        ImageView iv = activityView.findViewById(R.id.sk);
        TextView tvName = activityView.findViewById(R.id.aha);
        TextView tvLine1 = activityView.findViewById(R.id.ah9);
        TextView tvLine2 = activityView.findViewById(R.id.ah_);
        HMSCountdownTimeView hmsView = activityView.findViewById(R.id.ahb);

        // When any card's countdown ends, the whole chain reloads, stopping all countdowns and
        // rebuilding every card.
        hmsView.setOnCountDownTimerListenner(new HMSCountdownTimeView.OnCountDownTimerListenner() {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // 需要刷新界面
                // 重新拉一下接口
                loadTurntableActivities();
            }
        });

        tvName.setText(maxX.name);
        // taskDesc is the fallback when lineOne is empty; the second line is hidden when lineTwo
        // is empty.
        if (!TextUtils.isEmpty(maxX.lineOne)) {
            tvLine1.setText(maxX.lineOne);
        } else {
            tvLine1.setText(maxX.taskDesc);
        }

        if (!TextUtils.isEmpty(maxX.lineTwo)) {
            tvLine2.setVisibility(View.VISIBLE);
            tvLine2.setText(maxX.lineTwo);
        } else
            tvLine2.setVisibility(View.GONE);

        ImageUtil.loadInto(getContext(), maxX.pic, iv);

        // Only cards with positive leftTime count down, and only those are registered for
        // stopCountdowns.
        if (maxX.leftTime > 0) {
            showView(hmsView);
            hmsView.start(maxX.leftTime);
            countdownViews.add(hmsView);
        } else {
            // 不需倒数的隐藏
            hideView(hmsView);
        }

        // Clicks on the card background go to handleActivityClick with this card's data.
        vBg.setOnClickListener(v -> handleActivityClick(maxX, v));

        headViews.add(activityView);
        LogUtil.d("----headView---0000--");

        return activityView;
    }

    private void stopCountdowns() {
        // Stops each running countdown, then empties the list so stopped views are not stopped
        // again.
        if (countdownViews.size() > 0) {
            for (HMSCountdownTimeView hmsView : countdownViews) {
                hmsView.stop();
            }
        }

        countdownViews.clear();
    }

    /**
     * Close listener for dialogs opened from handleActivityClick; it clears the dialog reference
     * and runs the same first-recharge check as clearPayDialog.
     */
    private void onPayDialogDismissed() {
        payDialog = null;
        checkFirstRechargeAward();
    }

    @Override
    public void gotoPay(int payType, int couponRecordId) {
        // The product comes from the productId field, so it matches the last dialog opened.
        // Example: couponRecordId 0 is sent as "0".
        PayReqV2 request = new PayReqV2(productId, "0", 0);
        request.couponRecordId = couponRecordId + "";
        if (payType == PAY_ALIPAY) {

        } else if (payType == PAY_WEIXIN) {
            request.payType = 1;
        } else if (payType == PAY_CPAY) { // 联动
            request.payType = 22;
        }
        // On success a new WeiXinPaySuccess is passed straight to onEventMainThread, whatever pay
        // type was used, so every paid order takes the same refresh path.
        ComposeManager.payV2(getActivity(), request, new PayAdapter() {
            @Override
            public void onPayDone(boolean success, @Nullable String payMsg, @Nullable QueryOrderResp order) {
                super.onPayDone(success, payMsg, order);
                if (success) {
                    EventTypes.WeiXinPaySuccess weiXinPaySuccess = new EventTypes.WeiXinPaySuccess();
                    onEventMainThread(weiXinPaySuccess);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events still arrive while the
        // view is hidden; the two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // The host must be a BaseActivity or the cast throws. A HomeActivity host gets layout gl,
        // any other host layout a8.
        activity = (BaseActivity) getActivity();

        if (activity instanceof HomeActivity) {
            view = inflater.inflate(R.layout.gl, container, false);
        } else {
            view = inflater.inflate(R.layout.a8, container, false);
        }

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Countdowns are stopped so none can trigger loadTurntableActivities after destruction.
        stopCountdowns();
        payDialog = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles both bus events and the direct call from gotoPay. getUseCoupon also chains
     * requestData, so products reload too. Any open pay dialog is then dismissed and cleared.
     */
    public void onEventMainThread(EventTypes.WeiXinPaySuccess paySuccess) {
        refreshBalance();
        getUseCoupon();
        loadTurntableActivities();
        if (payDialog != null) {
            payDialog.dismissAllowingStateLoss();
            payDialog = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, coupons and, through them, products are reloaded.
        if (!hidden) {
            getUseCoupon();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skips the first start, since onViewCreated already loaded activities.
        if (paused) {
            loadTurntableActivities();
            paused = false;
        }
    }

    @OnClick({R.id.o2, R.id.sn, R.id.a61})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // The bill icon opens BillsActivity; the welfare image and its text both open the
            // stored ad link.
            case R.id.o2:
                // 打开账单
                startActivity(new Intent(getContext(), BillsActivity.class));
                break;
            case R.id.sn:
            case R.id.a61:
                APPUtils.jumpUrl(requireContext(), adInfo.link);
                break;
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化微信的配置
        PayUtils.reqWxConfig();

        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
        if(ivLight!=null){
            ivLight.startAnimation();
        }
        ivAnimGuang.startAnimation();

        // 初始化两个适配器
        initAdapters();

        // Both grids return false from canScrollVertically and have nested scrolling turned off,
        // so they lay out all rows and scroll with the outer page.
        GridLayoutManager dayManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        GridLayoutManager buyManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };;
        rvDay.setLayoutManager(dayManager);
        rvDay.setAdapter(dayAdapter);

        rvBuy.setLayoutManager(buyManager);
        rvBuy.setAdapter(buyAdapter);
        rvBuy.setNestedScrollingEnabled(false);
        rvDay.setNestedScrollingEnabled(false);

        // 加载公告
        loadAnnouncement();
        refreshBalance();
        getUseCoupon();

        // 加载运营活动
        loadAdService();

        // 加载转盘活动 > 充值有礼
        loadTurntableActivities();

        // Same per-user MMKV key as checkFirstRechargeAward. An empty value fetches subsidy data.
        // Otherwise, cached data that reports a recharge shows the header in its claimable state.
        String lastDate = MMKV.defaultMMKV().decodeString("save_not_recharge_first_date" + Account.curUid());

        LogUtil.dx("\u5145\u503c\u754c\u9762\uff1a\u9996\u6b21\uff1a" + lastDate);

        if (TextUtils.isEmpty(lastDate)) {
            //新人首次补贴
            loadNotRechargeData();
        } else {
            if (MyContext.notData == null) {
                // 不处理
            } else {
                if (MyContext.notData.isRecharged) {
                    //新人首次补贴
                    if (getActivity() == null) {
                        return;
                    }
                    View clHeadView = getActivity().findViewById(R.id.h_);
                    TextView tvTimeGo = getActivity().findViewById(R.id.aga);
                    TextView newCoin = getActivity().findViewById(R.id.a9z);

                    //显示领取页面
                    showView(clHeadView);
                    // Sets the literal that showFirstRechargeDialog and showFirstRechargeAward
                    // compare against to detect the claimable state.
                    tvTimeGo.setText("\u70b9\u51fb\u9886\u53d6>");
                    // Marks the page recharged so checkFirstRechargeAward stops offering the
                    // award.
                    isRecharged = MyContext.notData.isRecharged;
                    newCoin.setText(MyContext.notData.getCoin() + "\u5e01");
                }
            }

        }
    }

    public void showPurcharseItem(List<PurchaseEntity> wd, List<PurchaseEntity> cardItems, List<PurchaseEntity> couponList,List<PurchaseEntity> cardList) {
        // 加载商品
        activity.dismissLoadingProgress();
        if (wd != null && wd.size() > 0) {
            buyAdapter.setRefresh(true);
            buyAdapter.onLoadSuccess(wd, false);
        }


        // The second grid joins coupons, cards and activity items in that order, skipping null
        // lists, and is replaced even when the result is empty.
        List<PurchaseEntity> allcordinalList = new ArrayList<>();
        if(null !=couponList && couponList.size()>=0){
            allcordinalList.addAll(couponList);
        }
        if(null !=cardList && cardList.size()>=0){
            allcordinalList.addAll(cardList);
        }

        if(null !=cardItems && cardItems.size()>=0){
            allcordinalList.addAll(cardItems);
        }

        if(allcordinalList.size()>=0){
            dayAdapter.setNewData(allcordinalList);
        }
    }

    @Override
    public void onEventMainThread(MsgEvent ev) {
        // Bus codes: 2001 and 2016 show the cancel-payment dialog, 4002 closes the pay dialog and
        // refreshes coupons, and 2102 drives the subsidy header countdown.
        int what = ev.what;

        switch (what) {
            case 2001:
            case 2016: {
                // A HomeActivity host never shows the cancel dialog.
                if (activity instanceof HomeActivity) {
                    return;
                }

                // The userId + "_payed" flag makes the cancel dialog show once per user; it is set
                // right after the first show.
                if (MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "_payed", false)) {
                    return;
                }
                DialogUtils.showCanclePayDialog(activity);
                MMKV.defaultMMKV().encode(App.myAccount.data.userId + "_payed", true);
            }
            break;

            case 4002:
                // Posts 4003 before closing the pay dialog and reloading coupons.
                EventBus.getDefault().post(MsgEvent.obtain(4003));
                if (payDialog != null) {
                    payDialog.dismissAllowingStateLoss();
                    payDialog = null;
                }
                getUseCoupon();
                break;
            case 2102:
                if (getActivity() == null) {
                    return;
                }

                View clHeadView = getActivity().findViewById(R.id.h_);
                ImageView imgIcon = getActivity().findViewById(R.id.q4);
                TextView tvTimeGo = getActivity().findViewById(R.id.aga);
                TextView newCoin = getActivity().findViewById(R.id.a9z);

                // The header listener is reattached on each tick; it reads tvTimeGo's text when
                // clicked.
                clHeadView.setOnClickListener(v -> showFirstRechargeDialog(tvTimeGo, v));
                //显示领取页面
                showView(clHeadView);
                // ev.obj holds a long, shown as seconds with the literal suffix. Example: 30 shows
                // as 30 plus the suffix; -2 is then replaced with the claimable literal, and -1
                // hides the header.
                tvTimeGo.setText(ev.obj + "s\u540e\u6d88\u5931");
                if (MyContext.notData != null) {
                    newCoin.setText(MyContext.notData.getCoin() + "\u5e01");

                    //没有缓存icon，去缓存数据
                    if (imgIcon.getTag() == null) {
                        // The icon URL is stored as the view's tag, so it is loaded only on the
                        // first tick that finds subsidy data.
                        ImageUtil.loadImg(getContext(), imgIcon, MyContext.notData.getIcon());
                        imgIcon.setTag(MyContext.notData.getIcon());
                    }
                }

                // The casts unbox ev.obj as a Long; any other type throws.
                if ((long) ev.obj == -2L) {
                    //领取状态给予领取
                    tvTimeGo.setText("\u70b9\u51fb\u9886\u53d6>");
                } else if ((long) ev.obj == -1) {
                    //隐藏领取入口并刷新余额
                    hideView(clHeadView);
                    // When the header is hidden at -1, the balance is refreshed.
                    refreshBalance();
                }

                break;
        }
    }

    public void onEventMainThread(ReceiveBenefitsIq receiveBenefitsIq) {
        // Each non-null benefits event opens FansBuyEarnCodeDialog in the child fragment manager.
        if (receiveBenefitsIq != null) {
            FansBuyEarnCodeDialog dialog = FansBuyEarnCodeDialog.newInstance(activity, receiveBenefitsIq);
            dialog.showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    /**
     * 获取用户优惠券
     */
    private void getUseCoupon() {
        // Only code 200 updates chargeCoupons; other codes show the server message and keep the
        // previous coupons. requestData runs whatever the result, so the product grids reload
        // after every coupon fetch.
        App.retrofit.create(IBuyCoinMVP.Model.class).getUserCoupon()
                .enqueue(new NetCallback<>(new BaseCallBack<CouponBean>() {

                    @Override
                    public void onResult(CouponBean result, int errCode) {
                        if (result != null) {
                            if (result.getData() != null) {
                                if (result.getCode() == 200) {
                                    CouponBean.DataBean data = result.getData();
                                    if (data != null) {
                                        chargeCoupons = data.getCharge_coupon();
                                    }
                                } else {
                                    ToastUtil.showToast(getContext(), result.getMsg());
                                }
                            }
                        }

                        requestData();
                    }
                }));

    }

    /**
     * 刷新用户的余额乐币
     */
    private void refreshBalance() {
        // Uses a plain Retrofit Callback, so this method handles detach, HTTP replies and failures
        // itself.
        App.retrofit.create(IBuyCoinMVP.Model.class).getMyLeBi().enqueue(new Callback<MyLeBiBean>() {
            @Override
            public void onResponse(Call<MyLeBiBean> call, Response<MyLeBiBean> response) {
                // A detached fragment skips the reply, since getString and the bound views need a
                // context.
                if (getContext() == null) {
                    return;
                }
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 200) {

                        // On code 200 the label, App.myAccount's amount and a bus post of the
                        // account are all updated from the same coin value.
                        tvBalanceValue.setText(getString(R.string.mq, response.body().getData().coin));
                        App.myAccount.data.amount = response.body().getData().coin;
                        EventBus.getDefault().post(App.myAccount);
                    } else {
                        // For non-200 codes this toasts Retrofit's HTTP status message, not the
                        // body's message.
                        ToastUtil.showToast(getContext(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<MyLeBiBean> call, Throwable t) {
                // Network or parsing failures show a fixed toast and leave the balance unchanged.
                ToastUtil.showToast(getContext(), "\u8bf7\u6c42\u5931\u8d25");
            }
        });
    }

}
