/*
 * Shows the purchase items for holding a machine in a dialog fragment, lets the user pick one and
 * pay by Alipay or WeChat, and watches a countdown that ends the hold. Setup follows the
 * lifecycle: onViewCreated registers on EventBus and builds the list adapter, then initData loads
 * the balance and shows either the items given to newInstance or those fetched from the server. A
 * pay click creates an order through ComposeManager.payV2 and raises orderSuccess. When the
 * countdown event reaches zero, the dialog either gives up the purchase or hands the collected
 * order ids to the WaWaFragment for a result query. The back key is swallowed, so closing goes
 * through a confirmation dialog.
 */
package com.talrera.view.dialog.hold_machine_dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leeyee.cwbl.R;
import com.talrera.bean.EventTypes;
import com.talrera.bean.account.Account;
import com.talrera.bean.buycoin.HoldMachine;
import com.talrera.bean.buycoin.MyLeBiBean;
import com.talrera.bean.buycoin.PurchaseEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.PayReq;
import com.talrera.compose.bean.PayReqV2;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.pay.PayAdapter;
import com.talrera.module.app.App;
import com.talrera.module.base.MyContext;
import com.talrera.module.coin.buycoin.BuyCoinPresenter;
import com.talrera.module.coin.buycoin.IBuyCoinMVP;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.wawajiLive.WaWaFragment;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;
import com.talrera.net.DollService;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.ToastUtil;
import com.talrera.view.ShapeText;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @desc: 霸机购买项选择弹窗
 */

public class ShowBoxBuyDialog extends ExposedDialogFragment implements IBuyCoinMVP.View,
        BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.a9t)
    TextView tvBalanceHint;
    @BindView(R.id.a9u)
    TextView tvBalanceValue;
    @BindView(R.id.aa5)
    TextView tvCountDownHint;
    @BindView(R.id.aa4)
    TextView tvCountDown;
    @BindView(R.id.om)
    ImageView ivClose;
    @BindView(R.id.a1s)
    RelativeLayout rlTitle;
    @BindView(R.id.a28)
    RecyclerView rvBuy;
    @BindView(R.id.a36)
    LinearLayout sc;
    @BindView(R.id.sm)
    ImageView ivWeixin;
    @BindView(R.id.no)
    ImageView ivAlipay;
    @BindView(R.id.go)
    ConstraintLayout clPay;
    @BindView(R.id.aj6)
    TextView vMore;
    @BindView(R.id.a4r)
    Space spaceAli;
    @BindView(R.id.aer)
    ShapeText tvRecomend;
    @BindView(R.id.a4i)
    Space spJiao;
    @BindView(R.id.q8)
    ImageView ivJiao;
    @BindView(R.id.rj)
    ImageView ivReduce;

    public static final int SDK_PAY_FLAG = 21;
    public static final int QUERY_ORDER = 22;
    /**
     * True once a pay icon is pressed outside youth mode, and kept unless order creation fails or
     * the user cancels; it decides whether closing or timeout counts as giving up.
     */
    private boolean orderSuccess;
    /**
     * Seconds left on the hold countdown, set through setRestoreTime; at 0 or less initData starts
     * no timer.
     */
    private long restoreTime;
    /**
     * 霸机倒计时
     */
    private CountDownTimer countDownTimer;
    /**
     * 霸机购买项
     */
    private List<PurchaseEntity> purchaeItem;
    /**
     * Product id of the selected row; set for the first row by showPurcharseItem and for a tapped
     * row by onItemClick, then sent in the PayReqV2.
     */
    private String productId;
    // 购买项适配器 和 操作类
    private HoldMachinePurchaseAdapter purchaeAdapter;
    private IBuyCoinMVP.Presenter presenter = new BuyCoinPresenter();
    /**
     * Index of the highlighted row; it stays -1 until a list loads or a row is tapped, and while
     * it is -1 pay clicks return before creating an order.
     */
    private int selectedPosition = -1;
    /**
     * Static, so the id from the latest newInstance call is shared by every instance and copied
     * into each PayReqV2.
     */
    private static String machineId;
    private String logPrefix = "霸机购买项选择弹窗";
    /**
     * Channel code passed to PayReqV2; it starts at -1 and only the Alipay and WeChat click
     * branches change it.
     */
    private int payChannel = -1;
    /**
     * The live room fragment found by tag "wawa" in initData; it receives order ids, may stay
     * null, and both places that use it check for null.
     */
    private WaWaFragment waWaFragment = null;
    //微信支付是否折叠
    private int wechatFoldState = 0;

    /**
     * Keeps the list in a field, not in the empty arguments Bundle; when it is null, initData
     * requests the items from the server instead.
     */
    public static ShowBoxBuyDialog newInstance(List<PurchaseEntity> purchaeItem, String machineId) {
        ShowBoxBuyDialog.machineId = machineId;
        Bundle bundle = new Bundle();
        ShowBoxBuyDialog fragment = new ShowBoxBuyDialog();
        fragment.setArguments(bundle);
        fragment.purchaeItem = purchaeItem;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.g_);
        // Gives the presenter the context and this dialog as its view; the middle argument is
        // passed as null.
        presenter.setMV(getContext(), null, this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.nh, container, false);
        // Fills the @BindView fields and click handlers, so every view field is null before this
        // call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Stops the restored countdown so it posts no more UpdateCountDown events once the dialog
        // is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so events stop reaching the dialog once
        // its views are released.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新乐币余额
     */
    public void onEventMainThread(Account account) {
        // Re-reads App.myAccount rather than the posted object; because loadBalance posts that
        // same account, a balance load refreshes the text here as well.
        if (account != null)
            updateBalanceText();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Adds 4 to MyContext.bajiRecord only when a different row is tapped; tapping the current
        // row again adds nothing.
        if (this.selectedPosition != position) {
            MyContext.bajiRecord.add(4);
        }
        selectedPosition = position;
        List<PurchaseEntity> purchaeItems = adapter.getData();
        if (purchaeItems == null || purchaeItems.isEmpty()) return;
        // Marks only the tapped row as selected and copies its product id; for example, tapping
        // row 2 of 4 clears rows 0, 1 and 3.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (i == position) {
                purchaeItems.get(i).setSelected(true);
                productId = purchaeItems.get(i).getProductId();
            } else {
                purchaeItems.get(i).setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
        updateRecommendText();
        LogUtil.d("ShowBoxBuyDialog点击的item:" + position);
    }

    @OnClick({R.id.om, R.id.no, R.id.sm, R.id.aj6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.om:
                LogService.writeLog(App.mContext, logPrefix + "：点击关闭");
                showCancelDialog();
                break;
            case R.id.no:
                if (checkProductSelected()) {
                    // Alipay first takes channel 1, as WeChat does, and switches to 0 only when
                    // Account.isAtLeast(Zfb) holds; payChannel is set only when a product id
                    // exists.
                    payChannel = 1;
                    if (Account.isAtLeast(Account.PayType.Zfb)) {
                        payChannel = 0;
                    }
                    LogService.writeLog(App.mContext, logPrefix + "：点击支付宝");
                }
                break;
            case R.id.sm:
                if (checkProductSelected()) {
                    payChannel = 1;
                    LogService.writeLog(App.mContext, logPrefix + "：点击微信");
                }
                break;
            case R.id.aj6:
                // Clearing the fold state and refreshing makes pay type All show the WeChat icon
                // and hide vMore.
                wechatFoldState = 0;
                if (selectedPosition != -1) refreshPayView();
                break;
        }
        // Whether an order is created depends on selectedPosition alone, not on the
        // checkProductSelected result above.
        if (view.getId() == R.id.no
                || view.getId() == R.id.sm) {
            if (selectedPosition == -1) return; //容错处理
            // With youth mode open, orderSuccess is not raised here and keeps its current value.
            if (!Account.isYouthOpen()) {
                orderSuccess = true;
            }
            PayReqV2 payReq = new PayReqV2(productId, "3", payChannel);
            payReq.machineId = machineId;
            // No check runs after payment here; the result is queried at countdown end through
            // showBajiQueryDialog.
            payReq.setCheckOrderAfterPay(false);
            ComposeManager.payV2(requireActivity(), payReq, new PayAdapter() {
                @Override
                public void onCreateOrder(@NonNull PayReq req, @Nullable String bajiOrderId, boolean success) {
                    super.onCreateOrder(req, bajiOrderId, success);
                    // Each created order id becomes the current one and is appended to
                    // tempOrderId, which is joined at timeout; a failed creation clears
                    // orderSuccess.
                    if (success) {
                        if (waWaFragment != null) {
                            waWaFragment.bajiResultInfo.bajiOrderId = bajiOrderId;
                            waWaFragment.bajiResultInfo.tempOrderId.add(bajiOrderId);
                        }
                    } else {
                        orderSuccess = false;
                    }
                }
            });
        }
    }

    private boolean checkProductSelected() {
        if (TextUtils.isEmpty(productId)) {
            ToastUtil.showToast(getActivity(), "请选择需要购买的乐币");
            return false;
        }
        return true;
    }

    private void showCancelDialog() {
        MessageDialog.newCleanIns().setMsg("若您已支付，请耐心等待霸机结果，不要中途放弃哦；若您尚未支付，可以取消霸机")
                .setButton("取消霸机", "继续霸机")
                .showClose(false)
                .setOnCancelListener(view -> onCancelClick(view))
                .showAllowingLoss(getChildFragmentManager(), null);
    }

    private void onCancelClick(View view) {
        // Clearing orderSuccess first makes cancelPurchase always take the give-up branch, even
        // after a pay click.
        orderSuccess = false;
        cancelPurchase();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        APPUtils.handleDiscountPay(ivReduce, getChildFragmentManager());
        wechatFoldState = App.myAccount.data.switchData.firstPopFoldWechat;
        // Registered only after the views are bound, so events arriving from here on can update
        // them.
        EventBus.getDefault().register(this);
        // Must run before initData, because showPurcharseItem writes into purchaeAdapter, which is
        // still null until this call.
        initRecyclerView();
        initData();
    }

    private void initData() {
        // The cast requires the host to be a WaWaLiveRoomActivity or it throws ClassCastException;
        // a null activity leaves waWaFragment null.
        WaWaLiveRoomActivity activity = (WaWaLiveRoomActivity) getActivity();
        if (activity != null) {
            waWaFragment = (WaWaFragment) activity.getSupportFragmentManager().findFragmentByTag("wawa");
        }
        MyContext.bajiRecord.add(3);
        loadBalance();
        if (purchaeItem != null) {
            showPurcharseItem(purchaeItem, null, null);
        } else {
            App.retrofit.create(DollService.class).reqHoldMachine().enqueue(new Tcallback<BaseEntity<HoldMachine.Data>>() {
                @Override
                public void onCallback(BaseEntity<HoldMachine.Data> dataBaseEntity, int status) {
                    // A status of 0 or less drops the response, which leaves the list empty and
                    // selectedPosition at -1.
                    if (status <= 0)
                        return;
                    showPurcharseItem(dataBaseEntity.data.list, null, null);
                }
            });
        }
        LogService.writeLog(App.mContext, "弹出" + logPrefix);

        //倒计时恢复
        if (restoreTime > 0) {
            tvCountDown.setText(restoreTime + " s");
            // Example: a restoreTime of 30 shows "30 s" and runs for 30000 ms with one tick per
            // second; ticks and the finish go out as UpdateCountDown events and are handled by
            // onEventMainThread below.
            countDownTimer = new CountDownTimer(restoreTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    EventTypes.UpdateCountDown updateCountDown = new EventTypes.UpdateCountDown();
                    updateCountDown.time = millisUntilFinished;
                    EventBus.getDefault().post(updateCountDown);
                }

                @Override
                public void onFinish() {
                    EventTypes.UpdateCountDown updateCountDown = new EventTypes.UpdateCountDown();
                    updateCountDown.time = 0;
                    EventBus.getDefault().post(updateCountDown);
                }
            }.start();
        }
    }

    private void cancelPurchase() {
        // When orderSuccess is true, the give-up event, log and toast are skipped and the dialog
        // only dismisses.
        if (!orderSuccess) {
            MyContext.bajiRecord.add(-3);
            EventTypes.GiveUpKeep giveUpKeep = new EventTypes.GiveUpKeep();
            giveUpKeep.giveUpType = 1;
            EventBus.getDefault().post(giveUpKeep);
            APPUtils.sendGameLog(23);
            ToastUtil.showToast(App.mContext, "已取消霸机充值");
        }
        dismissAllowingStateLoss();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes every back-key event, so only the close confirmation or the countdown
                // end dismisses the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void showPurcharseItem(List<PurchaseEntity> purchaseItems,
                                  List<PurchaseEntity> doubelPurchaseItems,
                                  List<PurchaseEntity> continuePurchaseItems) {
        // A null or empty list changes nothing; the double and continue lists are ignored.
        if (purchaseItems != null && purchaseItems.size() > 0) {
            LogService.writeLog(App.mContext, "霸机:购买项加载成功");
            // Preselects the first item so a pay click works without tapping a row, then refreshes
            // the pay icons for that item.
            purchaseItems.get(0).setSelected(true);
            selectedPosition = 0;
            productId = purchaseItems.get(0).getProductId();
            purchaeAdapter.setNewData(purchaseItems);
            refreshPayView();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rvBuy.setLayoutManager(manager);
        purchaeAdapter = new HoldMachinePurchaseAdapter(R.layout.hu);
        purchaeAdapter.setOnItemClickListener(this);
        rvBuy.setAdapter(purchaeAdapter);
    }

    /**
     * 霸机倒计时
     */
    public void onEventMainThread(EventTypes.UpdateCountDown updateCountDown) {
        // Converts milliseconds to whole seconds by integer division; for example, 12500 becomes
        // 12 and shows as "12秒".
        long time = updateCountDown.time / 1000;
        LogUtil.d("霸机购买项弹框:" + time);
        if (time == 0) {
            if (!orderSuccess) {
                MyContext.bajiRecord.add(-4);
                cancelPurchase();
            } else {
                LogUtil.d("Query1 时间已到");
                WaWaFragment fragment = this.waWaFragment;
                if (fragment != null) {
                    // Joins every order id created during this hold, so ["A","B"] becomes "A,B",
                    // and flags needRectify; the query dialog opens right away only if the
                    // fragment is resumed.
                    fragment.bajiResultInfo.bajiOrderId = String.join(",", fragment.bajiResultInfo.tempOrderId);
                    fragment.bajiResultInfo.needRectify = true;
                    if (fragment.isResume) {
                        fragment.showBajiQueryDialog(0L);
                    }
                }
                LogService.writeLog(getContext(), "霸机购买项选择弹窗：时间已到");
                dismissAllowingStateLoss();
            }
        } else {
            // tvCountDown is null once the views are unbound, while events can still arrive.
            if (tvCountDown != null) {
                tvCountDown.setText(time + "秒");
            }
        }
    }

    private void loadBalance() {
        App.retrofit.create(IBuyCoinMVP.Model.class).getMyLeBi().enqueue(new Callback<MyLeBiBean>() {
            @Override
            public void onResponse(Call<MyLeBiBean> call, Response<MyLeBiBean> response) {
                // Only code 200 updates App.myAccount.data.amount; other codes toast
                // response.message(), which is the HTTP status message, not a body field.
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 200) {
                        App.myAccount.data.amount = response.body().getData().coin;
                        updateBalanceText();
                        // Posting the account also reaches onEventMainThread(Account) in this
                        // dialog and in any other subscriber.
                        EventBus.getDefault().post(App.myAccount);
                    } else {
                        ToastUtil.showToast(getActivity(), response.message());
                    }
                } else {
                    ToastUtil.showToast(getActivity(), "请求失败");
                }
            }

            @Override
            public void onFailure(Call<MyLeBiBean> call, Throwable t) {
                ToastUtil.showToast(getActivity(), "请求失败");
            }
        });
    }

    /**
     * 更新余额显示
     */
    private void updateBalanceText() {
        // The null check covers a network reply that arrives after the views are gone.
        if (tvBalanceValue != null) {
            tvBalanceValue.setText(App.myAccount.data.amount);
        }
    }

    private void updateRecommendText() {
        // Reads zfbAward from the selected row; for example, 5 shows "加送5币", while 0 or less
        // leaves the label with its previous text.
        int zfbAward = ((PurchaseEntity) purchaeAdapter.getItem(selectedPosition)).zfbAward;
        if (zfbAward > 0) {
            tvRecomend.setText(String.format("加送%d币", zfbAward));
        }
    }

    private void refreshPayView() {
        PurchaseEntity currentItem = purchaeAdapter.getItem(selectedPosition);
        //推荐标签文字
        updateRecommendText();
        Account.PayType payType = Account.getPayType();
        // With pay type All, the fold state chooses between the WeChat icon and vMore. Zfb and Wx
        // both go through showAlipayPayView, and Wx hides the recommendation label first. Any
        // other type hides both icons and the label.
        if (payType == Account.PayType.All) { //ALL
            if (wechatFoldState == 1) {
                hideView(ivWeixin);
                showView(vMore);
            } else {
                hideView(vMore);
                showView(ivWeixin);
            }
        } else if (payType == Account.PayType.Zfb) {
            showAlipayPayView(currentItem);
        } else if (payType == Account.PayType.Wx) {
            hideView(tvRecomend, ivJiao);
            showAlipayPayView(currentItem);
        } else {
            hideView(ivWeixin, ivAlipay, tvRecomend, ivJiao);
        }
    }

    private void showAlipayPayView(PurchaseEntity currentItem) {
        // Hides WeChat and puts a fixed image on the Alipay view; the label and corner icon are
        // hidden when the item has no zfbAward and are otherwise left as they are.
        hideView(ivWeixin);
        ivAlipay.setImageResource(R.drawable.jl);
        if (currentItem.zfbAward == 0) {
            hideView(tvRecomend, ivJiao);
        }
    }

    /**
     * Must be called before the view is created, since initData reads restoreTime once; returns
     * this for chaining.
     */
    public ShowBoxBuyDialog setRestoreTime(long restoreTime) {
        this.restoreTime = restoreTime;
        return this;
    }

    /**
     * Lets a caller change orderSuccess from outside, which changes what cancelPurchase and the
     * timeout do.
     */
    public void setOrderSuccess(boolean orderSuccess) {
        this.orderSuccess = orderSuccess;
    }
}
