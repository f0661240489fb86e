/*
 * Runs the screen where a user asks for prizes to be shipped. initData chains three requests: the
 * default address, the postage config, and then the committable dolls handled by commitCallback.
 * The dolls are split by whether the current address can receive them, and deliverable activity
 * prizes are preselected up to a cap. Each change of address, express option, coupon or selection
 * calls recalcPostage, which asks the server how postage will be paid and stores the answer in
 * postageStatus. submitOrder branches on that status into a confirm dialog, a coin deduction or a
 * cash payment through ComposeManager.payV2, and each successful path ends in handleSetAddress.
 */
package com.talrera.module.dolls.dollsorder;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leeyee.cwbl.R;
import com.talrera.bean.Announcement;
import com.talrera.bean.DollCommitKind;
import com.talrera.bean.DollWrap;
import com.talrera.bean.QuickPayInfo;
import com.talrera.bean.TownEntity;
import com.talrera.bean.UserDollsEntity;
import com.talrera.bean.account.Account;
import com.talrera.bean.dolls.AddressEntity;
import com.talrera.bean.dolls.OrderEntity;
import com.talrera.bean.im.Message;
import com.talrera.bean.other.Express;
import com.talrera.bean.other.PayPostageTypeEntity;
import com.talrera.bean.other.PhoneBind;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.PayReq;
import com.talrera.compose.bean.PayReqV2;
import com.talrera.compose.bean.QueryOrderResp;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.pay.PayAdapter;
import com.talrera.compose.util.LUtils;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.coin.buycoin.BuyCoinNewActivity;
import com.talrera.module.common.ExpressDialog;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.Group;
import com.talrera.module.common.adapter.GroupAdapter;
import com.talrera.module.common.adapter.LinearDivider;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.customerService.DollsRecordNewActivity;
import com.talrera.module.main.PhoneLoginActivity;
import com.talrera.module.main.TowFreeShippingChargeDialog;
import com.talrera.module.myinfo.userdolls.ExpressEntity;
import com.talrera.module.order.OrderActivity;
import com.talrera.net.DollService;
import com.talrera.repository.AppExecutors;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.ToastUtil;
import com.talrera.util.TransitionTime;
import com.talrera.view.ShapeText;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import org.litepal.LitePal;

/**
 * Network work here goes through getApi() and ComposeManager. The view callbacks given a body are
 * hideLoadView and handleSetAddress; showAddrInfo is empty.
 */
public class DollsOrderActivity extends BaseActivity<IDollsOrderMVP.Model, DollsOrderPresenter>
        implements IDollsOrderMVP.View {

    /**
     * 通知过来的
     */
    public final static int FromNotice = 1;

    /**
     * 娃娃机过来的
     */
    public final static int FromDolls = 2;
    //普通快递
    public static final int ExpressNormal = 10;
    //顺丰快递
    public static final int ExpressFast = 20;

    /**
     * A mode value held in expressMode, not an express type. applyExpressConfig sets it when the
     * config lists more than one express, and only in this mode does tapping the express row open
     * the picker dialog.
     */
    public final int ExpressMultiple = 30;

    @BindView(R.id.qa)
    View bnKefu;

    @BindView(R.id.db)
    RelativeLayout bnChooseExpress;

    //优惠券
    @BindView(R.id.di)
    LinearLayout bnCoupon;

    /**
     * Its activated state is the coupon checkbox. hasCouponSelected and recalcPostage read it, and
     * refreshPostageLabels clears it when fast express is chosen.
     */
    @BindView(R.id.f4)
    View cbCoupon;

    @BindView(R.id.qo)
    ImageView ivMark;

    /**
     * Doubles as the scroll-position flag: vt while the view is not at the bottom, w1 once it
     * reaches the end. The quick-scroll button reads it to choose which way to jump.
     */
    private int bgResId = R.drawable.vt;

    //网络请求的包邮件数
    private int packageCount = 2;

    //超过4件娃娃时开启rvDoll的嵌套滑动
    private final int nestedScrollThreshold = 4;

    @BindView(R.id.uz)
    LinearLayout ll_weixin;

    @BindView(R.id.st)
    ImageView iv_zhifubao;

    @BindView(R.id.sm)
    ImageView iv_weixin;

    @BindView(R.id.v4)
    LinearLayout ll_zhifubao;

    @BindView(R.id.ui)
    LinearLayout ll_pay_rmb;

    @BindView(R.id.ts)
    LinearLayout ll;

    @BindView(R.id.a3c)
    NestedScrollView scrollView;

    @BindView(R.id.a1k)
    RelativeLayout rlReceiveAddr;

    @BindView(R.id.a1l)
    RelativeLayout rlReceiveInfo;

    /**
     * One handler for every listed view. applyPostageType also calls it directly with ll_zhifubao
     * or ll_weixin to select a default cash method.
     */
    @OnClick({R.id.a1l,
            R.id.adw,
            R.id.qa,
            R.id.qo,
            R.id.db,
            R.id.di,
            R.id.uz,
            R.id.v4
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the address manager with request code 0. onActivityResult handles only that
            // code together with RESULT_OK.
            case R.id.a1l: {
                Intent intent = new Intent(this, OrderAddrManagementActivity.class);
                intent.putExtra("enter", 3001);
                startActivityForResult(intent, 0);
            }
            break;

            //校验收货地址后提交发货
            case R.id.adw:
                // Name, phone and street must all be present. submitOrder repeats the name and
                // phone check through receiverName and receiverPhone and shows the same
                // R.string.im toast.
                if (address == null ||
                        TextUtils.isEmpty(address.getToName()) ||
                        TextUtils.isEmpty(address.getPhone()) ||
                        TextUtils.isEmpty(address.getAddr())) {
                    ToastUtil.showToast(this, getString(R.string.im));
                    return;
                }
                // An address without a town goes through checkTownList. It goes on to the phone check
                // only when its area has no towns, and otherwise the user must pick a four-level address.
                if(TextUtils.isEmpty(address.getTown())){
                    // The loading indicator shown here is dismissed in checkTownList's callback
                    // for every response.
                    showLoadingProgress();
                    checkTownList(address);
                    return;
                }
                // The phone-binding check runs before submitOrder picks a payment path.
                checkPhoneBindAndSubmit();
                break;

            case R.id.qa://客服
                DollsRecordNewActivity.startDollsSelectorActivity(this, 0, null);
                break;

            case R.id.qo://快速到顶部or底部
                // While not at the bottom, the view scrolls to the child's full measured height;
                // at the bottom, it returns to offset 0.
                if (bgResId == R.drawable.vt) {
                    scrollView.scrollTo(0, scrollView.getChildAt(0).getMeasuredHeight());
                } else {
                    scrollView.scrollTo(0, 0);
                }
                break;

            case R.id.db:
                // With a single express option the row does nothing. onExpressSelected reads the
                // user's choice back from the dialog.
                if (expressMode == ExpressMultiple) {
                    ExpressDialog dialog = ExpressDialog.newInstance(expressInfo.expressConfList, expressType);
                    dialog.setConfirmListener(view1 -> onExpressSelected(dialog, view1)).show(getSupportFragmentManager(), null);
                }
                break;

            case R.id.di:
                // applyExpressConfig sets couponCount from couponList.size(). Toggling the box
                // asks the server to recompute postage, which may switch postageStatus to or from
                // UseCoupon.
                if (expressInfo.couponCount > 0) {
                    cbCoupon.setActivated(!cbCoupon.isActivated());
                    recalcPostage();
                }
                break;

            // payOrderDirect maps this local value to the request: 1 here becomes req.payType 0.
            case R.id.v4:
                payType = 1;
                iv_weixin.setBackgroundResource(R.drawable.ud);
                iv_zhifubao.setBackgroundResource(R.drawable.uc);
                break;

            case R.id.uz:
                // payOrderDirect maps this local value to the request: 0 here becomes req.payType
                // 1.
                payType = 0;
                iv_weixin.setBackgroundResource(R.drawable.uc);
                iv_zhifubao.setBackgroundResource(R.drawable.ud);
                break;
        }
    }

    /**
     * The current express option, set by applyExpressConfig and onExpressSelected. Its price,
     * postageId, dollAmount and activityDollFree feed the labels and every request, and it is read
     * without null checks, so those callers rely on applyExpressConfig having run first.
     */
    private ExpressEntity selectedExpress;
    //选中的普通快递还是顺风呢 --> 选择了哪一种快递方式
    private int expressType;

    //快递的模式
    private int expressMode;
    /**
     * Cash method chosen on screen: 1 after tapping ll_zhifubao, 0 after ll_weixin.
     * applyPostageType has a parameter with the same name that shadows this field.
     */
    private int payType = 1;
    /**
     * Taken from the "source" extra, with default 1. FromDolls (2) means the dolls came with the
     * intent and only the activity list is shown; any other value also builds the grouped
     * machine-doll list.
     */
    private int source;

    /**
     * 发货模式
     */
    private void showConfirmDialog(boolean isFree, boolean isCoupon) {
        MessageDialog.newCleanIns().
                setMsg("是否确认提交发货申请？")
                .setButton("取消", "确定")
                .setOnClickListener(view -> onConfirmShipping(isFree, isCoupon, view)).show(getSupportFragmentManager(), null);
    }

    /**
     * Needs both a non-empty coupon list and a checked box. recalcPostage then sends the first
     * coupon's record id.
     */
    private boolean hasCouponSelected() {
        return expressInfo.couponList.size() > 0 && cbCoupon.isActivated();
    }

    /**
     * Confirm action of the shipping dialog; it forwards the flags from showConfirmDialog.
     */
    private void onConfirmShipping(boolean isFree, boolean isCoupon, View view) {
        submitPayment(isFree, isCoupon);
    }

    /**
     * Sorts by dollType in descending order. With types 0 and 1 this gives 0 - 1 = -1, so the
     * type-1 group (cannot be shipped to this address) is listed first.
     */
    private static int compareGroupKind(Group g1, Group g2) {
        return ((DollCommitKind) g2.getKind()).dollType - ((DollCommitKind) g1.getKind()).dollType;
    }

    /**
     * 充值
     */
    private void showRechargeDialog() {
        MessageDialog.newCleanIns()
                .setMsg(getPostageTipMessage())
                .setButton("取消", "充值")
                .setOnClickListener(view -> onRechargeClick(view))
                .show(getSupportFragmentManager(), null);
    }


    private void onRechargeClick(View view) {
        startActivity(new Intent(this, BuyCoinNewActivity.class));
    }

    //邮费的支付方式
    private enum PostageStatus {Free, UseCoupon, Coin, Rmb}

    /**
     * Sets commitType to 1 on each doll whose dollId is in the address's addressStatus, and to 0
     * otherwise, then partitions the dolls by commitType. The dolls are changed in place, so the
     * same objects held in other lists see the new value. Example: types [0, 1, 0] for dolls a, b,
     * c give a group [a, c] of type 0 and a group [b] of type 1, and after sorting, the [b] group
     * comes first.
     */
    private List<Group<DollCommitKind, UserDollsEntity.Dolls>> groupDollsByCommitType(List<UserDollsEntity.Dolls> dollList) {
        List<UserDollsEntity.Dolls> workList = new ArrayList<>();
        for (UserDollsEntity.Dolls dolls : dollList) {
            if (address != null && address.addressStatus != null
                    && address.addressStatus.contains(dolls.dollId)) {
                dolls.commitType = 1;
            } else {
                dolls.commitType = 0;
            }
        }

        // Works on a copy, so removing matched dolls does not touch the caller's list.
        workList.addAll(dollList);
        List<Group<DollCommitKind, UserDollsEntity.Dolls>> destList = new ArrayList<>();
        while (!workList.isEmpty()) {
            Group<DollCommitKind, UserDollsEntity.Dolls> group = new Group<>();
            // Each pass takes the first remaining doll as the key. Every doll with the same
            // commitType moves into its group, so there are as many groups as distinct commitType
            // values.
            UserDollsEntity.Dolls master = workList.get(0);
            ListIterator<UserDollsEntity.Dolls> it = workList.listIterator();
            while (it.hasNext()) {
                UserDollsEntity.Dolls follow = it.next();
                if (master.commitType == follow.commitType) {
                    group.addItem(follow);
                    it.remove();
                }
            }
            DollCommitKind dollCommitKind = new DollCommitKind();
            dollCommitKind.dollType = master.commitType;
            group.setKind(dollCommitKind);
            // The sort below sets the final order whichever way the group is inserted here.
            if (group.getKind() != null) {
                destList.add(0, group);
            } else {
                destList.add(group);
            }

        }
        Collections.sort(destList, (a, b) -> compareGroupKind(a, b));
        return destList;
    }

    /**
     * Stores the address together with its name and phone, fills the address row, and shows the
     * controlled notice only when the address carries one. It does not regroup dolls or recompute
     * postage; onActivityResult follows it with refreshSelectedDolls for that.
     */
    private void showAddress(AddressEntity.DataBean.AddrsBean addr) {
        receiverName = addr.getToName();
        receiverPhone = addr.getPhone();
        address = addr;
        tvReceiveAddr.setText(addr.getFullAddress());
        tvRealName.setText(receiverName);
        tvPhoneNumber.setText(receiverPhone);
        rlReceiveAddr.setVisibility(View.VISIBLE);
        tvInputReceiveAddr.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(addr.controlled)) {
            showView(tvControl);
            tvControl.setText(addr.controlled);
        } else {
            hideView(tvControl);
        }
    }

    /**
     * Maps the server's payPostageType: 0 to Free, 2 to UseCoupon, 3 to Rmb, and any other value
     * to Coin. Free and coupon hide the fee and the cash rows. Coin shows the price as a whole
     * number of coins. Rmb shows a yuan price and the pay rows allowed by Account.getPayType().
     */
    private void applyPostageType(int payType) {
        boolean isFree = payType == 0 || payType == 2;

        if (payType == 0) {
            postageStatus = PostageStatus.Free;
        } else if (payType == 2) {
            postageStatus = PostageStatus.UseCoupon;
        } else if (payType == 3) {
            postageStatus = PostageStatus.Rmb;
        } else {
            postageStatus = PostageStatus.Coin;
        }

        tvExpressFee.setVisibility(isFree ? View.INVISIBLE : View.VISIBLE);
        vExpressFree.setVisibility(isFree ? View.VISIBLE : View.INVISIBLE);
        if (isFree) {
            hideView(ll_pay_rmb);
            tvTotalFee.setText("免运费");
        } else {
            // The (int) cast drops any fraction in the coin label, so a price of 12.5 shows as 12
            // coins. The cash label keeps the value after APPUtils.subZeroAndDot.
            tvExpressFee.setText(String.format("%s", (payType == 1) ? ((int) selectedExpress.getPrice() + "乐币") : ("￥" + APPUtils.subZeroAndDot(selectedExpress.getPrice() + ""))));
            if (payType == 1) {
                hideView(ll_pay_rmb);
                tvTotalFee.setText(String.format(getString(R.string.di), selectedExpress.getPrice()));
            } else {
                showView(ll_pay_rmb);
                // For All and Zfb the ll_zhifubao row is preselected by calling onViewClicked,
                // which sets payType to 1, and for Wx ll_weixin is preselected, setting it to 0.
                // For None no row is shown and payType keeps its last value.
                if (Account.getPayType() == Account.PayType.All) {
                    showView(ll_zhifubao, ll_weixin);
                    onViewClicked(ll_zhifubao);
                } else if (Account.getPayType() == Account.PayType.Zfb) {
                    hideView(ll_weixin);
                    showView(ll_zhifubao);
                    onViewClicked(ll_zhifubao);
                } else if (Account.getPayType() == Account.PayType.Wx) {
                    hideView(ll_zhifubao);
                    showView(ll_weixin);
                    onViewClicked(ll_weixin);
                } else if (Account.getPayType() == Account.PayType.None) {
                    hideView(ll_weixin, ll_zhifubao);
                }
                tvTotalFee.setText(String.format(getString(R.string.dh), selectedExpress.getPrice()));
            }
        }
    }

    public static final String TYPE = "type";
    public static final String IS_FINISH = "isFinish";

    private int entryType;

    /**
     * Puts only orderId and the entry type. Without a "dolls" or "source" extra, initData ends up
     * with a null dollsEntity and source 1.
     */
    public static void launch(Context context, String orderId, int enterType) {
        Intent intent = new Intent(context, DollsOrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra(TYPE, enterType);
        context.startActivity(intent);
    }

    //与submit的UI直接挂钩，影响界面显示的逻辑字段
    private AddressEntity.DataBean.AddrsBean address;
    /**
     * 当前选择的邮费付款
     */
    private PostageStatus postageStatus = PostageStatus.Rmb;

    private float coinPrice;
    /**
     * Comes from the "dolls" intent extra. Its list drives the machine-doll groups and counts, and
     * for FromDolls the activity list.
     */
    private UserDollsEntity dollsEntity;
    /**
     * Postage config returned by reqPostageConfig. It stays null if that call failed, and
     * applyExpressConfig then returns without setting up express options.
     */
    private Express expressInfo;

    private final int baseFlag = 0;

    /**
     * Returns the price of the first config entry that matches: an SF entry for ExpressFast, or
     * any non-SF entry for ExpressNormal. Falls back to dollsEntity.price when nothing matches,
     * for example ExpressFast when only the default YTO entry exists.
     */
    private float getExpressPrice(int express) {
        for (ExpressEntity dolls : expressInfo.expressConfList) {
            if ("SF".equalsIgnoreCase(dolls.getPostName())) {
                if (express == ExpressFast) {
                    return dolls.getPrice();
                }
            } else {
                if (express == ExpressNormal) {
                    return dolls.getPrice();
                }
            }
        }
        return dollsEntity.price;
    }

    /**
     * Updates the free-shipping hint and the coupon row from expressType and packageCount. The
     * coupon checkbox appears only for normal express when coupons are left. For fast express it
     * is also unchecked, so no coupon id is sent afterwards. Example: normal express, packageCount
     * 3 and two coupons show a hint with 3 and a count of 2.
     */
    private void refreshPostageLabels() {
        if (expressType == ExpressNormal) {
            tvFreeCount.setText(String.format("(%d件及以上包邮,普通快递)", packageCount));
            // From the machine screen, an express whose activityDollFree is 0 replaces the hint
            // with a notice that activity prizes do not qualify for free shipping.
            if (source == FromDolls && selectedExpress.activityDollFree == 0) {
                tvFreeCount.setText("(活动奖励娃娃不支持包邮)");
            }
        } else if (expressType == ExpressFast) {
            tvFreeCount.setText("(特快快递)");
        }
        coinPrice = getExpressPrice(expressType);

        if (expressType == ExpressNormal && expressInfo.couponCount > 0) {
            tvLeftCoupon.setText(String.format("（有%d张可用，普通快递）", expressInfo.couponCount));
            showView(tvLeftCoupon, cbCoupon);
            hideView(vCoupon);
        } else {
            hideView(tvLeftCoupon, cbCoupon);
            showView(vCoupon);
        }
        if (expressType == ExpressNormal) {
            tvUsecoupon.setText("使用包邮券");
        } else {
            cbCoupon.setActivated(false);
            hideView(tvLeftCoupon, cbCoupon, vCoupon);
            tvUsecoupon.setText("包邮券不可用");
        }

    }

    /**
     * 判断当前支付方式是否比给定的枚举至少要高
     */
    public boolean isAtLeast(@NonNull PostageStatus level) {
        // Compares enum ordinals in declaration order: Free < UseCoupon < Coin < Rmb.
        // isAtLeast(Coin) is true only for Coin and Rmb, which is how submitOrder separates free
        // postage from paid postage.
        return postageStatus.compareTo(level) >= 0;
    }

    @Override
    protected int getContentView() {
        return R.layout.ad;
    }

    @Override
    protected void initData() {
        Intent it = getIntent();
        // entryType defaults to FromDolls while source defaults to 1; the two extras are read
        // independently.
        entryType = it.getIntExtra(TYPE, FromDolls);
        source = it.getIntExtra("source", 1);
        dollsEntity = (UserDollsEntity) it.getSerializableExtra("dolls");
        orderId = it.getStringExtra("orderId");

        // The activity adapter must exist before any callback arrives, since commitCallback,
        // recalcPostage and countSelectedDolls all read it.
        initActDollAdapter();
        getApi().getDefaulAddr()
                .enqueue(new Tcallback<BaseEntity<AddressEntity.DataBean.AddrsBean>>() {
                    @Override
                    public void onCallback(BaseEntity<AddressEntity.DataBean.AddrsBean> result, int code) {
                        // This call counts code 0 as success; the later calls in the chain require
                        // a code above 0.
                        if (code > -1) {
                            if (result.data != null) {
                                AddressEntity.DataBean.AddrsBean dataBean = result.data;
                                showAddress(dataBean);
                            }
                        }

                        // The grouped machine-doll list is built only when the dolls did not come
                        // from the machine screen. initDollGroupAdapter also returns early if
                        // dollsEntity is null.
                        if (source != FromDolls) {
                            initDollGroupAdapter();
                        }

                        getApi().reqPostageConfig().enqueue(new Tcallback<BaseEntity<Express>>() {
                            @Override
                            public void onCallback(BaseEntity<Express> result, int code) {
                                if (code > 0) {
                                    expressInfo = result.data;
                                }
                                getApi().getCommitDolls().enqueue(commitCallback);
                            }
                        });
                    }
                });
        // commitCallback dismisses this indicator, as the last step of the chain.
        showLoadingProgress();

        //初始化公告提示
        showAnnouncement();
        loadAnnouncement();

        //娃娃机数量过多时显示的气球icon
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int vh = v.getMeasuredHeight();
                int ch = v.getChildAt(0).getMeasuredHeight();
                if (scrollY >= ch - vh) {
                    bgResId = R.drawable.w1;
                } else {
                    bgResId = R.drawable.vt;
                }
                ivMark.setImageResource(bgResId);
            }
        });

        // The marker shows only when the intent brought more than five dolls. With a null
        // dollsEntity, as after launch(), it stays hidden.
        if (null != this.dollsEntity && this.dollsEntity.list.size() > 5) {//控制整个界面娃娃数量较多时的气球开关，目前是写死的条件
            showView(ivMark);
        } else {
            hideView(ivMark);
        }
    }

    private String receiverName;
    private String receiverPhone;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == -1 && requestCode == 0) {
            AddressEntity.DataBean.AddrsBean picked = (AddressEntity.DataBean.AddrsBean) data.getSerializableExtra("addressbean");
            if (picked != null) {
                receiverName = data.getStringExtra("to_name");
                receiverPhone = data.getStringExtra("phone");
                showAddress(picked);
                refreshSelectedDolls();
            }
        }

    }

    @Override
    public void onBackPressed() {
        if (entryType == FromNotice) {
            Intent it = new Intent();
            it.putExtra(IS_FINISH, false);
            setResult(RESULT_OK, it);
        }
        super.onBackPressed();
    }

    @Override
    public void onEventMainThread(MsgEvent event) {
        if (event.what == 2017 || event.what == 2006) {
            handleSetAddress(null);
        } else if (event.what == 2022) {
            //删除的是当前使用的地址
            Integer addressId = (Integer) event.obj;
            if (address != null && address.getAddressId() == addressId.intValue()) {
                tvInputReceiveAddr.setVisibility(View.VISIBLE);
                rlReceiveAddr.setVisibility(View.GONE);
                address = null;
                refreshSelectedDolls();
            }
        }
    }

    @Override
    public void hideLoadView() {
        dismissLoadingProgress();
    }

    @BindView(R.id.lk)
    TextView vCoupon;

    //优惠券
    @BindView(R.id.acv)
    TextView tvLeftCoupon;

    @BindView(R.id.agz)
    TextView tvUsecoupon;

    @BindView(R.id.kj)
    View vExpressFree;

    @BindView(R.id.abo)
    TextView tvExpressFee;

    @BindView(R.id.ac0)
    TextView tvFreeCount;

    @BindView(R.id.aey)
    TextView tv_rmb_tip;

    @BindView(R.id.a9n)
    TextView tvAnnounce;

    @BindView(R.id.ai9)
    View vAnnounce;

    @BindView(R.id.adw)
    TextView tvOrderCommit;

    @BindView(R.id.aa3)
    TextView tvTotalFee;

    @BindView(R.id.a8m)
    TextView tokenMail;

    @BindView(R.id.a8n)
    TextView tokenTotal;

    @BindView(R.id.a_y)
    TextView tvControl;

    @BindView(R.id.aci)
    TextView tvInputReceiveAddr;

    /**
     * Stays null when dollsEntity is null or source is FromDolls. refreshSelectedDolls checks for
     * that, while countSelectedDolls and commitCallback use it only when source is not FromDolls.
     */
    private GroupAdapter<DollCommitKind, UserDollsEntity.Dolls> dollGroupAdapter;

    @BindView(R.id.aem)
    TextView tvRealName;

    @BindView(R.id.aeo)
    TextView tvReceiveAddr;

    @BindView(R.id.adi)
    TextView tvName;

    @BindView(R.id.ae5)
    TextView tvPhoneNumber;

    @BindView(R.id.a25)
    RecyclerView rvActDoll;

    @BindView(R.id.aiu)
    View vExpressIndy;

    @BindView(R.id.a9b)
    TextView tvActdollTitle;
    private RecyclerAdapter<UserDollsEntity.Dolls> actDollAdapter;

    @BindView(R.id.a2e)
    RecyclerView rvDoll;

    private String orderId;
    /**
     * Rebuilt by both recalcPostage and countSelectedDolls. handleSetAddress marks the messages
     * for each of its orderIds as clicked.
     */
    private ArrayList<UserDollsEntity.Dolls> selectedDolls = new ArrayList<>();

    /**
     * Regroups dollsEntity.list against the current address. The commitType values written here
     * are what recalcPostage, countSelectedDolls and the submit paths filter on.
     */
    private void refreshDollGroups() {
        List<Group<DollCommitKind, UserDollsEntity.Dolls>> groupList = groupDollsByCommitType(dollsEntity.list);
        dollGroupAdapter.onLoadSuccess(groupList, false);
    }

    /**
     * Child rows show image, expiry, name, count and a prompt. Undeliverable dolls get a red
     * notice in place of the description. Deliverable ones show dollSuitDescript in grey only when
     * it is non-empty.
     */
    private void initDollGroupAdapter() {
        if (dollsEntity == null) return;
        dollGroupAdapter = new GroupAdapter<DollCommitKind, UserDollsEntity.Dolls>(this,
                R.layout.kh,
                R.layout.kg) {
            @Override
            protected void convertChild(BaseViewHolder holder, UserDollsEntity.Dolls item, Pair<Integer, Integer> positionInfo) {
                holder.setImageUrlQuick(R.id.p7, item.dollImage);

                // A getDaysEnd result of 0 or less is shown as expiring tomorrow; for example 3
                // shows as three days left.
                int leftdays = TransitionTime.getDaysEnd(item.leftTime);
                holder.setText(R.id.abi, leftdays <= 0 ? "明天过期" : (leftdays + "天后过期"));

                holder.setText(R.id.aay, item.dollName);

                int curPos = holder.getAdapterPosition();
                int count = getDataSize();
                // The divider is hidden only on the row at adapter position count - 1.
                holder.setVisible(R.id.j0, curPos < count - 1);//最后一条没有分割线

                holder.setVisible(R.id.abz, item.freeExpress());
                // Here an aggregationCount of 1 already shows "x1", while activity rows show a
                // count only above 1.
                holder.setText(R.id.aa3, item.aggregationCount >= 1 ? "x" + item.aggregationCount : "");

                String descript = item.dollSuitDescript;
                boolean showPrompt = true;
                int promptColor;
                Typeface promptTypeface = Typeface.DEFAULT_BOLD;
                if (item.commitType == 0) {
                    showPrompt = !TextUtils.isEmpty(descript);
                    promptColor = 0xff6e6e6e;
                } else {
                    promptColor = 0xffe85953;
                    promptTypeface = Typeface.DEFAULT;
                    descript = "该地区不支持发货，请更换地址";
                }
                holder.setTextColor(R.id.aat, promptColor);
                holder.setVisible(R.id.aat, showPrompt);
                holder.setTypeface(R.id.aat, promptTypeface);
                holder.setText(R.id.aat, descript);
            }

            @Override
            protected void convertGroup(BaseViewHolder holder, @NonNull DollCommitKind cate, Pair<Integer, Integer> positionInfo) {
                ///Category title
                String cataText = (cate.dollType == 1) ? "以下奖品不支持发货" : (packageCount >= 9999 ? "游戏奖品（不包邮）" : String.format("游戏奖品（%d件包邮）", packageCount));
                holder.setText(R.id.agj, cataText);
                holder.setTextColor(R.id.agj, (cate.dollType == 0) ? 0xff909090 : 0xffe85953);
            }
        };
        rvDoll.setLayoutManager(new LinearLayoutManager(this));
        dollGroupAdapter.setCollapseCount(1);
        rvDoll.setAdapter(dollGroupAdapter);
    }

    private void initActDollAdapter() {
        // A prize can be selected only when it is not a presale that cannot yet submit, not in
        // storage, and deliverable to the current address. Selection is capped at maxActDollCount,
        // and every change recomputes postage.
        actDollAdapter = new RecyclerAdapter<UserDollsEntity.Dolls>(this, R.layout.jw) {
            @Override
            protected void convert(BaseViewHolder holder, UserDollsEntity.Dolls dolls) {
                APPUtils.setPercentSize(holder.itemView, 0, 24.5f);

                holder.setText(R.id.aa3, dolls.aggregationCount > 1 ? "x" + dolls.aggregationCount : "");
                int countdown = TransitionTime.getDaysEnd((int) dolls.leftTime);

                ShapeText flag = (ShapeText) holder.getView(R.id.a5n);
                // Example: preSaleTime 5 with canSubmit 0 makes it unavailable, and storageStatus
                // 1 does too. An unavailable prize keeps its tag visible; an available
                // free-express prize reuses the tag as a free-postage label on a dark background.
                boolean availFlag = !(dolls.preSaleTime > 0 && dolls.canSubmit == 0);
                availFlag = availFlag && (dolls.storageStatus != 1);
                holder.setVisible(R.id.a5n, !availFlag);
                flag.setGradientColor("#3CC618,#3CC618", true);

                if (dolls.freeExpress() && availFlag) {
                    holder.setVisible(R.id.a5n, true);
                    holder.setText(R.id.a5n, "免运费");
                    flag.setGradientColor("#A9000000,#A9000000", true);
                }

                // The click listener captures the value from this bind, so a tap follows the state
                // at the last bind.
                boolean checked = availFlag && dolls.commitType != 1;
                holder.setVisible(R.id.abi, checked);
                holder.setText(R.id.abi, countdown <= 0 ? "明天过期" : (countdown + "天后过期"));

                holder.setVisible(R.id.f6, checked);
                holder.setImageUrl(R.id.p7, dolls.dollImage);
                holder.setActivated(R.id.f6, dolls.isSelected());

                holder.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tested before checked, so an undeliverable prize gives a toast instead
                        // of being silently ignored.
                        if (dolls.commitType == 1) {
                            ToastUtil.show("该地区不支持发货，请更换地址");
                            return;
                        }

                        if (!checked) return;
                        if (dolls.isSelected()) {
                            unSelectItem(dolls);
                        } else {
                            // With a cap of 3 and three prizes already selected, a fourth tap
                            // shows the limit toast and leaves the selection unchanged.
                            if (getSelectItems().size() >= maxActDollCount) {
                                ToastUtil.show(String.format("一个包裹中随寄的活动奖励不可超过%d个", maxActDollCount));
                                return;
                            }
                            setSelectItem(dolls);
                        }
                        // Redraws the row's check state, then asks the server to recompute postage
                        // for the new selection.
                        notifyItemChanged(holder.getLayoutPosition());
                        recalcPostage();
                    }
                });
            }
        };
        actDollAdapter.setMultiChoiceMode(true);
        actDollAdapter.setPageSize(20);

        int lrGap = APPUtils.getWidth(this, 4f);
        int vgap = APPUtils.getWidth(this, 2.3f);
        rvActDoll.setItemAnimator(null);
        rvActDoll.addItemDecoration(new LinearDivider(lrGap, vgap));
        rvActDoll.setAdapter(actDollAdapter);
    }

    //活动娃娃最多可随寄娃娃件数
    private int maxActDollCount;

    private void showAnnouncement() {
        if (!APPUtils.isListEmpty(MyContext.announcement)) {
            for (Announcement.Bean bean : MyContext.announcement) {
                if ("app://submitOrderPage".equals(bean.getDisplay_page())) {
                    vAnnounce.setVisibility(View.VISIBLE);
                    tvAnnounce.setText(bean.getTitle() + "：" + bean.getMessage());
                    tvAnnounce.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    break;
                }
            }
        }
    }

    @Override
    public void handleSetAddress(OrderEntity orderEntity) {
        if (orderEntity != null) {
            ToastUtil.showToast(this, "操作成功");
            App.myAccount.data.amount = String.valueOf(orderEntity.amount);
        }
        //标记已点击消息
        AppExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                for (UserDollsEntity.Dolls dolls : selectedDolls) {
                ContentValues values = new ContentValues();
                values.put("isClick", true);
                LitePal.updateAll(Message.class, values,
                        "orderid = ?", dolls.orderId);
                }

            }
        });

        if (entryType == FromNotice) {
            Intent it = new Intent();
            it.putExtra(IS_FINISH, true);
            setResult(RESULT_OK, it);
            finish();
            return;
        }

        EventBus.getDefault().post(MsgEvent.obtain(1011));
        // Rmb also posts the plain Integer 2018 rather than a MsgEvent.
        if (postageStatus == PostageStatus.Rmb) {
            startActivity(new Intent(this, OrderActivity.class));
            EventBus.getDefault().post(2018);
        } else if (orderEntity != null &&
                orderEntity.submitIds != null &&
                !orderEntity.submitIds.isEmpty()) {
            Intent intent = new Intent(DollsOrderActivity.this, OrderDetailActivity.class);
            intent.putExtra("submitId", orderEntity.submitIds.get(0));
            startActivity(intent);
        }

        finish();
    }

    /**
     * Replaces the shared MyContext.announcement list with the server's list. It hides the bar
     * when the new list has no entry for this page. It redraws only when the message differs from
     * the cached one, since initData already showed the cached entry.
     */
    private void loadAnnouncement() {
        DollService dollService = App.retrofit.create(DollService.class);
        dollService.reqAnnounce().enqueue(new Tcallback<BaseEntity<Announcement>>() {
            @Override
            public void onCallback(BaseEntity<Announcement> result, int code) {
                if (code > -1) {
                    Announcement.Bean lastRecord = Announcement.getAnnounce("app://submitOrderPage", MyContext.announcement);
                    MyContext.announcement = result.data.getBulletinList();
                    Announcement.Bean bean = Announcement.getAnnounce("app://submitOrderPage", result.data.getBulletinList());
                    if (null == bean) {
                        vAnnounce.setVisibility(View.GONE);
                    } else {
                        if (null == lastRecord || !TextUtils.equals(lastRecord.getMessage(), bean.getMessage())) {
                            showAnnouncement();
                        }
                    }
                }
            }
        });
    }

    //地址所在区有镇级列表时要求选择镇级地址
    private void checkTownList(AddressEntity.DataBean.AddrsBean data){
        // For code 0 or below the user gets no further action, and the loading indicator is still
        // dismissed.
        getApi().reqTownList(data.getAreaId()).enqueue(new Tcallback<BaseEntity<TownEntity>>() {
            @Override
            public void onCallback(BaseEntity<TownEntity> result, int code) {
                dismissLoadingProgress();
                if (code > 0) {
                    // An area with no towns counts as a full address and goes on to the phone
                    // check; any town list means the saved address lacks a town and submission
                    // stops.
                    if(result.data == null || result.data.list == null || result.data.list.size() == 0){
                        checkPhoneBindAndSubmit();
                    }else{
                        ToastUtil.showToast(DollsOrderActivity.this, "地址错误，请选择正确的省市区镇四级地址");
                    }
                }
            }
        }.acceptNullData(true));
    }

    private void submitOrder() {
        // The balance is parsed from the cached account amount, with an empty value counting as 0.
        int lefcoin = TextUtils.isEmpty(App.myAccount.data.amount) ? 0 :
                Integer.parseInt(App.myAccount.data.amount);
        if (TextUtils.isEmpty(receiverName) ||
                TextUtils.isEmpty(receiverPhone) ||
                address == null) {
            ToastUtil.showToast(DollsOrderActivity.this, getString(R.string.im));
            return;
        }

        // countSelectedDolls also rebuilds selectedDolls, which handleSetAddress uses after a
        // successful submission.
        if (countSelectedDolls() == 0) {
            ToastUtil.show("请选择可提交发货的娃娃！");
            return;
        }

        // Free and UseCoupon only ask for confirmation. Rmb goes to the cash payment flow. Coin
        // checks the selected express price against the balance and offers a recharge when the
        // balance is short.
        if (!isAtLeast(PostageStatus.Coin)) {
            // Free gives showConfirmDialog(true, false); UseCoupon gives (false, true).
            boolean isFree = postageStatus == PostageStatus.Free;
            showConfirmDialog(isFree, !isFree);
        } else if (postageStatus == PostageStatus.Rmb) {
            // Rmb postage goes on to the cash flow in payOrderDirect.
            submitWithCoins();
        } else if (selectedExpress.getPrice() > lefcoin) {
            showRechargeDialog();
        } else {
            MessageDialog.newCleanIns()
                    .setMsg(String.format("是否确认扣除%.0f乐币提交发货申请？", selectedExpress.getPrice()))
                    .setButton("取消", "确定")
                    .setOnClickListener(view -> onDeductConfirm(view)).show(getSupportFragmentManager(), null);
        }
    }

    /**
     * The coin path submits with neither flag, so the coupon id stays 0 and isJumpAdultCheck stays
     * false.
     */
    private void onDeductConfirm(View view) {
        submitPayment(false, false);
    }


    /**
     * Adopts the dialog's type, entry and free-shipping threshold. Postage is recomputed before
     * the labels are refreshed.
     */
    private void onExpressSelected(ExpressDialog dialog, View view) {
        expressType = dialog.getExpressType();
        //选择的发货方式的消息
        selectedExpress = dialog.getExpress();
        packageCount = selectedExpress.getDollAmount();

        recalcPostage();
        refreshPostageLabels();
    }

    /**
     * For fast express, the message only reports a short balance. Otherwise the threshold is
     * written as a Chinese numeral up to 10, so packageCount 3 picks the third character, 三, while
     * 12 stays as digits.
     */
    private String getPostageTipMessage() {
        if (this.expressType == ExpressFast) {
            return "乐币余额不足哦，马上充值？";
        } else {
            String base = this.packageCount + "";
            base = (this.packageCount <= 10) ? (String.valueOf("一二三四五六七八九十".charAt(this.packageCount - 1))) : base;
            return String.format("%s只包邮哦，要不要再去尝试抓一只？", base);
        }
    }

    /**
     * Collects the selected activity prizes and, outside FromDolls, every deliverable machine
     * doll, then asks verifyPostage how postage would be paid; applyPostageType shows the answer.
     * With nothing selected it returns early and keeps the previous postageStatus. When the
     * express sets activityDollFree to 1, the prize ids join orderIdList; otherwise they go in
     * activityOrderIdList.
     */
    private void recalcPostage() {
        selectedDolls.clear();
        //活动奖品
        String catchServiceIds = buildCatchIds();
        selectedDolls.addAll(actDollAdapter.getSelectItems());
        StringBuilder machineIds = new StringBuilder();
        if (source != FromDolls) {
            for (UserDollsEntity.Dolls u : dollsEntity.list) {
                if (u.commitType == 0) {
                    selectedDolls.add(u);
                    // Machine ids are concatenated as they are; only buildCatchIds adds commas,
                    // and only to catchIds.
                    machineIds.append(u.aggregationOrderId);
                }
            }
        }

        // An empty string when no address is set yet.
        String addressId = address != null ? address.getAddressId() + "" : "";
        if (selectedDolls.size() == 0) {
            LogUtil.dx("未选择娃娃，不请求计算");
            return;
        }

        String couponRecordId = "";
        if (hasCouponSelected()) {
            // An empty string is sent when no coupon is selected, while submitPayment sends "0" in
            // the same case.
            couponRecordId = expressInfo.couponList.get(0).couponRecordId + "";
        }

        PayReqV2 req = new PayReqV2(selectedExpress.getPostageId() + "", "2", baseFlag);
        req.couponRecordId = couponRecordId;
        req.addressId = addressId;
        if (selectedExpress.activityDollFree == 1) {
            if (source == FromDolls) {
                req.orderIdList = catchServiceIds;
            } else {
                req.orderIdList = machineIds + catchServiceIds;
            }
        } else {
            req.orderIdList = machineIds.toString();
            req.activityOrderIdList = catchServiceIds;
        }
        HashMap<String, String> map = LUtils.toMap(req);
        // Each request gets "<current millis>_<2 random chars>" as its requestId.
        map.put("requestId", System.currentTimeMillis() + "_" +
                APPUtils.getRandomCharAndNumr(2));
        map.put("version", App.curVersion);
        map.put("downFrom", App.downLoadUrl);
        map.put("appname", getString(R.string.hs));
        map.put("sessionId", App.myAccount.data.sessionId);

        getApi().verifyPostage(map).enqueue(new Tcallback<BaseEntity<PayPostageTypeEntity>>() {
            @Override
            public void onCallback(BaseEntity<PayPostageTypeEntity> result, int code) {
                // Failures leave postageStatus and the labels unchanged.
                if (code > 0) {
                    PayPostageTypeEntity payPostageTypeEntity = result.data;
                    int payPostageType = payPostageTypeEntity.getPayPostageType();
                    applyPostageType(payPostageType);
                }
            }
        }.showToast(false));
    }

    /**
     * Used by the Free, UseCoupon and Coin paths. It builds the same id lists as recalcPostage and
     * sends the first coupon's id only for a coupon submission. isJumpAdultCheck is set for free
     * or coupon postage. On success it builds an OrderEntity from the query response and finishes
     * through handleSetAddress.
     */
    private void submitPayment(boolean isFree, boolean isCoupon) {
        if (dollsEntity == null) return;

        couponSelected = isCoupon;
        // The non-short-circuit | still gives the same result as || for these two booleans.
        payPending = isFree | isCoupon;
        showLoadingProgress();

        StringBuilder machineIds = new StringBuilder();
        if (source != FromDolls) {
            for (UserDollsEntity.Dolls dolls : dollsEntity.list) {
                if (dolls.commitType == 0) {
                    machineIds.append(dolls.aggregationOrderId);
                }
            }
        }
        int couponRecordId = 0;
        if (!isFree && isCoupon) {
            couponRecordId = expressInfo.couponList.get(0).couponRecordId;
        }
        String catchServiceIds = buildCatchIds();
        String machineIds_ = machineIds.toString();

        PayReqV2 req = new PayReqV2(selectedExpress.getPostageId() + "", "2", baseFlag);
        req.couponRecordId = couponRecordId + "";
        if (selectedExpress.activityDollFree == 1) {
            if (source == FromDolls) {
                req.orderIdList = catchServiceIds;
            } else {
                req.orderIdList = machineIds_ + catchServiceIds;
            }
        } else {
            req.orderIdList = machineIds_;
            req.activityOrderIdList = catchServiceIds;
        }

        // True when postage is free or a coupon id above 0 was attached.
        req.isJumpAdultCheck = isFree || couponRecordId > 0;
        if (address != null) {
            req.addressId = address.getAddressId() + "";
        }

        ComposeManager.payV2(this, req, new PayAdapter() {
            @Override
            public void onCreateOrder(@NonNull PayReq payReq, @Nullable String submitId, boolean isSuccess) {
                // Loading is dismissed here only on failure; after a created order it stays up
                // until onPayDone.
                super.onCreateOrder(payReq, submitId, isSuccess);
                if (!isSuccess) {
                    dismissLoadingProgress();
                }
            }

            @Override
            public void onPayDone(boolean isPaySuccess, @Nullable String message, @Nullable QueryOrderResp resp) {
                super.onPayDone(isPaySuccess, message, resp);
                dismissLoadingProgress();
                if (isPaySuccess) {
                    OrderEntity e = new OrderEntity();
                    // On success the response supplies the submitted ids, used for the detail
                    // page, and the new coin balance.
                    e.submitIds = resp.submitIds;
                    e.amount = resp.coin;
                    handleSetAddress(e);
                }
            }
        });
    }

    //人民币支付邮费-提交订单
    @SuppressLint("DefaultLocale")
    private void submitWithCoins() {
        payOrderDirect();
    }

    //现金支付-提交订单
    private void payOrderDirect() {
        if (dollsEntity == null) return;
        StringBuilder machineIds = new StringBuilder();
        if (source != FromDolls) {
            for (UserDollsEntity.Dolls dolls : dollsEntity.list) {
                if (dolls.commitType == 0) {
                    machineIds.append(dolls.aggregationOrderId);
                }
            }
        }
        String machineIdsStr = machineIds.toString();
        String catchServiceIdsStr = buildCatchIds();

        PayReqV2 req = new PayReqV2(selectedExpress.getPostageId() + "", "2", baseFlag);
        if (selectedExpress.activityDollFree == 1) {
            if (source == FromDolls) {
                req.orderIdList = catchServiceIdsStr;
            } else {
                req.orderIdList = machineIdsStr + catchServiceIdsStr;
            }
        } else {
            req.orderIdList = machineIdsStr;
            req.activityOrderIdList = catchServiceIdsStr;
        }

        if (address != null) {
            req.addressId = address.getAddressId() + "";
        }
        // The local and request codes are swapped: 0 becomes 1 and 1 becomes 0.
        if (payType == 0) {
            req.payType = 1;
        } else if (payType == 1) {
            req.payType = 0;
        }

        ComposeManager.payV2(this, req, new PayAdapter() {
            @Override
            public void onPayDone(boolean isPaySuccess, @Nullable String message, @Nullable QueryOrderResp resp) {
                super.onPayDone(isPaySuccess, message, resp);
                if (isPaySuccess) {
                    handleSetAddress(null);
                }
            }
        });
    }

    /**
     * Skips undeliverable prizes. For FromDolls, aggregationOrderId values are joined with no
     * separator. Otherwise each catchId is followed by a comma, so ids 7 and 9 give "7,9,".
     */
    private String buildCatchIds() {
        StringBuilder activityIds = new StringBuilder();
        for (UserDollsEntity.Dolls d : actDollAdapter.getSelectItems()) {
            if (d.commitType == 1) continue;
            if (source == FromDolls) {
                activityIds.append(d.aggregationOrderId);
            } else {
                activityIds.append(d.catchId).append(",");
            }
        }
        return activityIds.toString();
    }

    //检查手机号码是否绑定
    private void checkPhoneBindAndSubmit() {
        if (TextUtils.isEmpty(App.myAccount.data.phone)) {
            getApi().reqBindAward().enqueue(new Tcallback<BaseEntity<PhoneBind>>() {
                @Override
                public void onCallback(BaseEntity<PhoneBind> result, int code) {
                    if (code > 0) {
                        PhoneBind data = result.data;
                        if (data.bind) {
                            submitOrder();
                        } else {
                            MessageDialog.newCleanIns()
                                    .setButton("取消", "去绑定")
                                    .setMsg("根据国家快递管制要求，账户需绑定手机号后才可申请发货")
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent i = new Intent(DollsOrderActivity.this, PhoneLoginActivity.class);
                                            i.putExtra("type", 1);
                                            i.putExtra("orderBind", true);//绑定手机号提交订单标识
                                            startActivity(i);
                                        }
                                    }).showAllowingLoss(getSupportFragmentManager(), null);
                        }
                    }
                }
            });
        } else {
            submitOrder();
        }
    }

    private boolean couponSelected;
    /**
     * The last step of initData's chain. For code -1 or below only the loading is dismissed. A
     * notice entry with an empty list marks that order's messages and leaves. Otherwise it sets up
     * express and coupons, fills the activity list, regroups the machine dolls, recomputes
     * postage, and offers a free-shipping top-up when the count is below the threshold.
     */
    private Tcallback<BaseEntity<DollWrap>> commitCallback = new Tcallback<BaseEntity<DollWrap>>() {
        @Override
        public void onCallback(BaseEntity<DollWrap> result, int code) {
            dismissLoadingProgress();
            if (code <= -1) return;
            if (entryType == FromNotice && result.data.dollList.isEmpty()) {
                ToastUtil.show("此娃娃已填写收货信息");
                markMessagesClicked(orderId);
                onBackPressed();
                return;
            }

            // Must run before setActDolls, which caps preselection with maxActDollCount, and
            // before recalcPostage, which reads selectedExpress.
            applyExpressConfig();
            if (source == FromDolls) {
                setActDolls(dollsEntity.list);
                hideView(rvDoll);
            } else {
                if (result.data.chooseDollList != null && !result.data.chooseDollList.isEmpty()) {
                    // Chosen dolls are placed first. Only entries with source 2 become activity
                    // prizes, while the machine groups still come from dollsEntity.list.
                    result.data.dollList.addAll(0, result.data.chooseDollList);
                }
                List<UserDollsEntity.Dolls> actItems = new ArrayList<>();
                for (UserDollsEntity.Dolls dolls : result.data.dollList) {
                    if (dolls.source == 2) {
                        actItems.add(dolls);
                    }
                }
                setActDolls(actItems);
                if (actDollAdapter.getDataSize() > 0) {
                    showView(tvActdollTitle, rvActDoll);
                } else {
                    hideView(tvActdollTitle, rvActDoll);
                }
                refreshDollGroups();
                // Nested scrolling is on only when the group adapter's data size is above
                // nestedScrollThreshold (4).
                rvDoll.setNestedScrollingEnabled(dollGroupAdapter.getDataSize() > nestedScrollThreshold);
            }
            recalcPostage();

            int postageCount = countSelectedDolls();
            LogUtil.dx(String.format("提交订单界面:娃娃的可包邮数量=%d,后台配置包邮=%d", postageCount, packageCount));
            // Example: one countable doll with packageCount 2 asks for the top-up dialog.
            if (postageCount < packageCount) {
                showFreeShippingDialog(postageCount, packageCount);
            }
        }
    };

    private boolean payPending;

    @Override
    public void showAddrInfo(List<UserDollsEntity.Dolls> list) {

    }

    /**
     * The same update as in handleSetAddress, but for one orderId and on the calling thread.
     */
    private void markMessagesClicked(String orderId) {
        ContentValues values = new ContentValues();
        values.put("isClick", true);
        LitePal.updateAll(Message.class, values,
                "orderid = ?", orderId);
    }

    /**
     * 设置活动奖品列表，并默认勾选可寄送的奖品
     */
    private void setActDolls(List<UserDollsEntity.Dolls> dolls) {
        actDollAdapter.clearAll();
        actDollAdapter.onLoadSuccess(dolls, false);
        if (dolls != null && !dolls.isEmpty()) {
            for (UserDollsEntity.Dolls impl : dolls) {
                if (address != null && address.addressStatus != null
                        && address.addressStatus.contains(impl.dollId)) {
                    impl.commitType = 1;
                } else {
                    impl.commitType = 0;
                }

                // The cap check counts the adapter's current selection, including items selected
                // before this reload.
                if (impl.commitType == 0 && actDollAdapter.getSelectItems().size() >= maxActDollCount) {
                    continue;
                }

                if (impl.commitType == 1) {//如果是不可提交
                    if (impl.isSelected()) {
                        actDollAdapter.unSelectItem(impl);
                    }
                } else {
                    if (impl.preSaleTime > 0 && impl.canSubmit == 0) {
                        continue;
                    }
                    if (impl.storageStatus == 1) {//仓库
                        continue;
                    }
                    actDollAdapter.setSelectItem(impl);
                }
            }
            actDollAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs after an address change. It reloads the activity list so commitType and selection
     * follow the new address, regroups the machine dolls, then recomputes postage.
     */
    private void refreshSelectedDolls() {
        if (actDollAdapter.getDataSize() > 0) {
            List<UserDollsEntity.Dolls> actItems = new ArrayList<>();
            // The copy is taken before setActDolls calls clearAll on the adapter.
            actItems.addAll(actDollAdapter.getData());
            setActDolls(actItems);
        }

        if (dollGroupAdapter != null) {
            dollGroupAdapter.clearAll();
            refreshDollGroups();
        }
        recalcPostage();
    }

    /**
     * Each selected activity prize counts as one. Outside FromDolls, each deliverable machine doll
     * adds its aggregationCount, so two prizes plus dolls with counts 3 and 1 give 6.
     * selectedDolls is rebuilt from the same items.
     */
    private int countSelectedDolls() {
        selectedDolls.clear();
        int count = 0;
        for (int i = 0; i < actDollAdapter.getSelectItems().size(); i++) {
            UserDollsEntity.Dolls item = actDollAdapter.getSelectItems().get(i);
            count++;
            selectedDolls.add(item);
        }

        if (source != FromDolls) {
            for (int j = 0; j < dollsEntity.list.size(); j++) {
                if (dollsEntity.list.get(j).commitType == 1) {
                    continue;
                }
                count += dollsEntity.list.get(j).aggregationCount;
            }
            for (Group<DollCommitKind, UserDollsEntity.Dolls> group : dollGroupAdapter.getData()) {
                if (group.getKind().dollType == 0) selectedDolls.addAll(group.getList());
            }
        }
        return count;
    }

    /**
     * With no express entries, it builds one YTO entry priced at expressInfo.price with the
     * current packageCount. A single entry sets the mode by its name. With several, the first
     * entry marked default wins and the picker is enabled. packageCount and expressType then
     * follow the chosen entry.
     */
    private void applyExpressConfig() {
        if (expressInfo == null) return;

        expressInfo.couponCount = expressInfo.couponList.size();
        maxActDollCount = expressInfo.maxActivityDollNum;
        tvActdollTitle.setText(String.format("请选择一起寄送的活动奖品（最多可寄送%d件）", maxActDollCount));

        if (APPUtils.isListEmpty(expressInfo.expressConfList)) {//没有快递配置时使用默认快递
            List<ExpressEntity> expresses = new ArrayList<>();
            ExpressEntity entity = new ExpressEntity();
            entity.setPrice(expressInfo.price);
            entity.setPayType(1);
            entity.setDollAmount(packageCount);
            entity.setPostName("YTO");
            expresses.add(entity);
            expressInfo.expressConfList = expresses;
        }

        expressMode = ExpressNormal;
        selectedExpress = expressInfo.expressConfList.get(0);
        if (expressInfo.expressConfList.size() != 1) {
            for (ExpressEntity conf : expressInfo.expressConfList) {
                if (conf.getIsDefault() > 0) {
                    selectedExpress = conf;
                    // notifyItemChanged(0) redraws the group title, which shows packageCount.
                    if (selectedExpress.getDollAmount() != packageCount) {
                        packageCount = selectedExpress.getDollAmount();
                        if (dollGroupAdapter != null) {
                            dollGroupAdapter.notifyItemChanged(0);
                        }
                    }
                    break;
                }
            }
            expressMode = ExpressMultiple;
        } else {
            expressMode = "SF".equalsIgnoreCase(selectedExpress.getPostName()) ? ExpressFast : ExpressNormal;
        }

        //重置发货信息
        packageCount = selectedExpress.getDollAmount();
        expressType = "SF".equalsIgnoreCase(selectedExpress.getPostName()) ? ExpressFast : ExpressNormal;

        vExpressIndy.setVisibility(expressMode == ExpressMultiple ? View.VISIBLE : View.GONE);
        // On first load, before any postage reply, postageStatus is still its initial Rmb, so the
        // fee label's compound drawables are removed.
        if (postageStatus == PostageStatus.Rmb)
            tvExpressFee.setCompoundDrawables(null, null, null, null);

        // The coupon is prechecked only when listMode is 1, the first doll's goodsType is below 2,
        // express is not fast, and coupons exist. This reads dollsEntity.list.get(0), so it needs
        // a non-empty list.
        if (listMode == 1 && this.dollsEntity.list.get(0).goodsType < 2 && expressType != ExpressFast && expressInfo.couponCount > 0) {
            cbCoupon.setActivated(true);
        }
        refreshPostageLabels();
    }

    /** 1: the dolls come from the deposited list, whose page may preselect a coupon. */
    private int listMode = 1;

    /**
     * Holds the dialog while it is shown; its dismiss listener sets it back to null.
     */
    TowFreeShippingChargeDialog freeShippingDialog;

    /**
     * Requests quick-charge offers with argument 3. The dialog opens, and the postage_purchase
     * event is reported, only when the offer list is non-empty. userCount and shippngCount are
     * passed through to the dialog.
     */
    private void showFreeShippingDialog(int userCount, int shippngCount) {
        getApi().requestNewUserCharge(3).enqueue(new Tcallback<BaseEntity<QuickPayInfo>>() {
            @Override
            public void onCallback(BaseEntity<QuickPayInfo> result, int code) {
                if (code > 0 && result.data != null
                        && result.data.fastAmountPriceVo.amountPrice != null
                        && !result.data.fastAmountPriceVo.amountPrice.isEmpty()) {
                    freeShippingDialog = TowFreeShippingChargeDialog
                            .newInstance(result.data.fastAmountPriceVo, userCount, shippngCount);
                    freeShippingDialog.setOnDismissListening(dialogInterface -> clearFreeShippingDialog(dialogInterface));
                    freeShippingDialog.showAllowingLoss(getSupportFragmentManager(), "");
                    APPUtils.reportEvent("postage_purchase");
                }
            }

            private void clearFreeShippingDialog(DialogInterface dialogInterface) {
                freeShippingDialog = null;
            }
        });
    }
}
