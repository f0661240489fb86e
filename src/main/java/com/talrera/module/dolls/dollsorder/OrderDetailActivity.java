/*
 * Shows one doll order: it settles on an order key from the launching intent, fetches the order,
 * splits exchangeable multi-count items into single entries and then binds every section of the
 * screen from the result. Alongside the order request it loads one ad banner and a matching
 * announcement, and once the order is bound it may load the latest logistics entry. Click handlers
 * read the shared orderInfo and submitId fields and return early while orderInfo is still null.
 * Confirming an address or deleting the order posts the integer 4005 on the EventBus; the Integer
 * handler reloads the order on that value, as the MsgEvent handler does for 2023.
 */
package com.talrera.module.dolls.dollsorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leeyee.cwbl.R;
import com.talrera.bean.AdLiteral;
import com.talrera.bean.AdServiceInfo;
import com.talrera.bean.Announcement;
import com.talrera.bean.OrderInfo;
import com.talrera.bean.UserDollsEntity;
import com.talrera.bean.dolls.Logistic;
import com.talrera.bean.dolls.OrderEntity;
import com.talrera.bean.other.TryOrderInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.CancelOrderDialog;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.dolls.ChangeDollsNewDialog;
import com.talrera.module.kefu.KefuWeb;
import com.talrera.module.main.WebViewActivity;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.FormatUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity<IDollsOrderMVP.Model, DollsOrderPresenter>
        implements IDollsOrderMVP.View {

    public static final int NOTICE_ACTIVITY = 1;

    public static final int USERDOLLS_ACTIVITY = 2;

    /**
     * Intent extra key read into entryType; an entryType of 1 makes the back key return RESULT_OK
     * with IS_FINISH set to false.
     */
    public static final String TYPE = "type";
    public static final String IS_FINISH = "isFinish";
    public static final String ORDER_TYPE = "orderType";

    @BindView(R.id.sx)
    View kefuFrame;
    @BindView(R.id.a_g)
    TextView tvCatchTime;
    @BindView(R.id.aeo)
    TextView tvReceiveAddr;
    @BindView(R.id.ae5)
    TextView tvPhoneNumber;
    @BindView(R.id.aem)
    TextView tvRealName;
    @BindView(R.id.ae9)
    TextView tvPointTips;
    @BindView(R.id.acc)
    TextView tvGoodsTips;
    @BindView(R.id.abo)
    TextView tvFee;
    @BindView(R.id.a_b)
    TextView tvCancelTime;
    @BindView(R.id.aeu)
    TextView tvResubmit;
    @BindView(R.id.abn)
    TextView tvExpressDesc;
    @BindView(R.id.t3)
    TextView labelOrigin;
    @BindView(R.id.afr)
    TextView tvStateTips;
    @BindView(R.id.ae7)
    TextView tvPoint;
    @BindView(R.id.a11)
    RelativeLayout rlCancel;
    @BindView(R.id.adx)
    TextView tvOrderNo;
    @BindView(R.id.du)
    View bnLogistics;
    @BindView(R.id.adb)
    TextView tvModifyAddr;
    @BindView(R.id.s3)
    ImageView ivState;
    @BindView(R.id.gw)
    ConstraintLayout clWelfare;
    @BindView(R.id.sn)
    ImageView ivWelfare;
    @BindView(R.id.gm)
    ConstraintLayout clModify;
    @BindView(R.id.a2e)
    RecyclerView rvDoll;
    @BindView(R.id.be)
    View addrFrame;
    @BindView(R.id.afv)
    TextView tvStatusTip;
    @BindView(R.id.ug)
    LinearLayout llOrder;
    @BindView(R.id.pe)
    ImageView ivExp;
    @BindView(R.id.aaf)
    TextView tvCurState;
    @BindView(R.id.abf)
    TextView tvExpNo;
    @BindView(R.id.ki)
    View expressFrame;
    @BindView(R.id.a_a)
    TextView tvCancelOrder;
    @BindView(R.id.a1m)
    RelativeLayout rlResubmit;
    @BindView(R.id.a18)
    RelativeLayout rlFreight;
    @BindView(R.id.aj7)
    View vOrderLine;
    @BindView(R.id.ai9)
    PercentFrameLayout vAnnounce;
    @BindView(R.id.a9n)
    TextView tvAnnounce;
    @BindView(R.id.ad5)
    TextView tvLogisInfo;
    @BindView(R.id.ad6)
    TextView tvLogisTime;
    @BindView(R.id.abg)
    TextView tvExpTime;
    @BindView(R.id.a1i)
    RelativeLayout rlPoint;
    @BindView(R.id.aj9)
    View vPoint;
    @BindView(R.id.afd)
    TextView tvSend;
    @BindView(R.id.ag3)
    TextView tvSureAddr;

    /**
     * Value of the "order_id" extra, used only as a fallback when no "submitId" extra is given.
     */
    private String orderId;
    /**
     * Key sent to the order query, the address confirm, the delete and the cancel check; initData
     * overwrites it from several sources.
     */
    private String submitId;

    private int entryType;
    /**
     * Rebuilt on each bind, so every reload gets a fresh adapter over the current orderDolls list.
     */
    private RecyclerAdapter<OrderInfo.OrderDolls> dollsAdapter;
    /**
     * Formats item send times and the exchange-code time as year.month.day, without the time of
     * day.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Null until the "order" extra or a successful query supplies it, which is why most click
     * cases guard against null.
     */
    private OrderInfo orderInfo;
    /**
     * Copied from orderInfo in bindOrderInfo; it stays 0 until the first bind, so the delete
     * branch in onViewClicked depends on a bind having run.
     */
    private int orderType;

    /**
     * Dispatches every bound click by view id; the support, copy-order-number and confirm-address
     * cases also work before any order has loaded.
     */
    @OnClick({R.id.ds, R.id.dg, R.id.dh, R.id.ag3, R.id.adb, R.id.du, R.id.a_a, R.id.sn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ds:
                Bundle bundle = new Bundle();
                // Prefers the loaded order's submitId and falls back to the id taken from the
                // intent.
                bundle.putSerializable("submitId", orderInfo != null ? orderInfo.submitId : submitId);
                KefuWeb.newInstance((BaseActivity) getActivity()).launchKefu(bundle);
                break;
            case R.id.dg:
                if (orderInfo == null) return;
                FormatUtils.copyText(this, orderInfo.sendId);
                // A sendCode of "exchange" means sendId holds a redemption code rather than a
                // tracking number, so the toast says which one was copied.
                if ("exchange".equals(orderInfo.sendCode)) {
                    ToastUtil.showToast(this, "兑换码已复制到剪切板");
                } else {
                    ToastUtil.showToast(this, "快递单号已复制到剪切板");
                }
                break;
            case R.id.dh:
                FormatUtils.copyText(this, orderInfo != null ? orderInfo.submitId : submitId);
                ToastUtil.showToast(this, "订单号已复制到剪切板");

                break;
            case R.id.ag3:
                // Asks before calling confirmAddress, which the dialog's listener invokes with the
                // clicked view.
                MessageDialog.newCleanIns()
                        .setTitle("是否确认地址？")
                        .setMsg("确认收货地址无误，我们会优先安排出库发货哦～")
                        .setButton("再确认下", "确定无误")
                        .setOnClickListener(this::confirmAddress)
                        .show(getSupportFragmentManager(), null);
                break;
            case R.id.adb:
                if (orderInfo == null) return;
                // For a normal order (orderType 0) in status 6, bindOrderInfo relabels this button
                // as delete, so the click opens the delete dialog instead of address editing.
                if (orderType == 0 && orderInfo.status == 6) {
                    MessageDialog.newInstance(R.layout.en)
                            .setTitle("是否删除订单？")
                            .setMsg("删除之后将无法查看该订单")
                            .setButton("取消删除", "确定删除")
                            .setOnClickListener(this::deleteOrder)
                            .showAllowingLoss(getSupportFragmentManager(), null);
                    return;
                }
                // Any other state passes the whole OrderInfo as "data" to the address editor.
                bundle = new Bundle();
                bundle.putSerializable("data", orderInfo);
                APPUtils.startActivity(this, ModifyAddressActivity.class, bundle);
                return;
            case R.id.du:
                if (orderInfo == null) return;
                Intent intent1 = new Intent(this, LogisticsActivity.class);
                // LogisticsActivity gets a Dolls object that carries only the four send fields
                // copied here.
                final UserDollsEntity.Dolls dolls = new UserDollsEntity.Dolls();
                dolls.sendCode = orderInfo.sendCode;
                dolls.submitId = orderInfo.submitId;
                dolls.sendId = orderInfo.sendId;
                dolls.sendName = orderInfo.sendName;
                intent1.putExtra("doll", dolls);
                startActivity(intent1);
                break;
            case R.id.a_a:
                if (orderInfo == null) return;
                // Asks the server about cancelling first; on a positive code the returned state is
                // handed to the cancel dialog, and on any other code nothing is shown.
                getApi().reqTryOrderCancel(orderInfo.relatedOrderId, submitId).enqueue(new Tcallback<BaseEntity<TryOrderInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<TryOrderInfo> entity, int code) {
                        if (code > 0) {
                            CancelOrderDialog.newInstance(submitId, entity.data.state, orderInfo.relatedOrderId)
                                    .showAllowingLoss(getSupportFragmentManager(), null);
                        }
                    }
                });
                break;
            case R.id.sn:
                // adInfo is assigned by loadAdService, which shows the clWelfare container only
                // after that.
                APPUtils.jumpUrl(this, adInfo.link);
                break;
        }

    }

    /**
     * Sends 0 with submitId to the modify-address call; on a positive code it posts 4005, which
     * triggers a reload here, and hides the address button at once.
     */
    private void confirmAddress(View view) {
        getApi().orderModifyAddr(0, submitId).enqueue(new Tcallback<BaseEntity<JSONObject>>() {
            @Override
            public void onCallback(BaseEntity<JSONObject> entity, int code) {
                if (code > 0) {
                    ToastUtil.show("确认地址成功");
                    EventBus.getDefault().post(4005);
                    hideView(tvModifyAddr);
                }
            }
        }.acceptNullData(true));
    }


    /**
     * On a positive code it posts 4005 so other subscribers can refresh, then closes this screen.
     */
    private void deleteOrder(View view) {
        getApi().orderDelete(submitId).enqueue(new Tcallback<BaseEntity<JSONObject>>() {
            @Override
            public void onCallback(BaseEntity<JSONObject> entity, int code) {
                if (code > 0) {
                    ToastUtil.show("删除订单成功");
                    EventBus.getDefault().post(4005);
                    finish();
                }
            }
        }.acceptNullData(true));
    }

    @Override
    protected int getContentView() {
        return R.layout.bm;
    }

    @Override
    protected void initData() {
        Intent i = getIntent();
        UserDollsEntity serializableExtra = (UserDollsEntity) i.getSerializableExtra("dolls");
        submitId = i.getStringExtra("submitId");
        orderId = i.getStringExtra("order_id");
        // A message gives only the prize's order id, which the order query also takes.
        if (submitId == null) submitId = orderId;
        entryType = i.getIntExtra(TYPE, 0);
        if (serializableExtra != null && !APPUtils.isListEmpty(serializableExtra.list)) {
            submitId = serializableExtra.list.get(0).submitId;
        }
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("order");
        if (orderInfo != null) {
            submitId = orderInfo.submitId;
        }
        // The three loads run independently; only loadOrderInfo fills orderInfo.
        loadAdService();
        loadOrderInfo();
        showAnnouncement();
        // The support entry is shown only when the support check passes and App.kefuSwitch is on.
        if (APPUtils.supportKefu() && App.kefuSwitch) {
            showView(kefuFrame);
        } else {
            hideView(kefuFrame);
        }
    }

    @Override
    public void onBackPressed() {
        // When opened with type 1, the caller receives RESULT_OK with isFinish set to false before
        // the screen closes.
        if (entryType == 1) {
            Intent intent = new Intent();
            intent.putExtra(IS_FINISH, false);
            setResult(RESULT_OK, intent);
            finish();

        }
        finish();
    }

    /**
     * On a positive code the response replaces orderInfo, its items are expanded and the views are
     * rebound; a code of -8 closes the screen, and other codes leave the current views as they
     * are.
     */
    private void loadOrderInfo() {
        getApi().reqOrderInfo(submitId).enqueue(new Tcallback<BaseEntity<OrderInfo>>() {
            @Override
            public void onCallback(BaseEntity<OrderInfo> entity, int code) {
                if (code > 0) {
                    orderInfo = entity.data;
                    // Any exception from expandDolls is printed and binding still runs, possibly
                    // with a partly expanded list.
                    try {
                        expandDolls();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bindOrderInfo();
                } else if (code == -8) {
                    finish();
                }
            }
        }.showToast(false));
    }

    /**
     * Hides the logistics row when there is no send id; otherwise it shows only the first entry of
     * the express service's list, and it also hides the row on a non-positive code or an empty
     * list.
     */
    private void loadLogistics() {
        if (TextUtils.isEmpty(orderInfo.sendId)) {
            hideView(bnLogistics);
            return;
        }
        App.expressRetrofit.create(DollService.class)
                .queryLogistics("hj", orderInfo.submitId, "", orderInfo.sendId)
                .enqueue(new Tcallback<BaseEntity<Logistic>>() {
                    @Override
                    public void onCallback(BaseEntity<Logistic> entity, int code) {
                        if (code <= 0 || APPUtils.isListEmpty(entity.data.getList())) {
                            hideView(bnLogistics);
                            return;
                        }
                        Logistic.Bean bean = entity.data.getList().get(0);
                        tvLogisInfo.setText(bean.getAcceptStation());
                        tvLogisTime.setText(bean.getAcceptTime());
                    }
                });
    }

    /**
     * Uses the first global announcement that targets the order info page and shows it as
     * title：message in a marquee line; if none matches, the view keeps its layout visibility.
     */
    private void showAnnouncement() {
        if (!APPUtils.isListEmpty(MyContext.announcement)) {
            for (Announcement.Bean bean : MyContext.announcement) {
                if ("app://orderInfoPage".equals(bean.getDisplay_page())) {
                    vAnnounce.setVisibility(View.VISIBLE);
                    tvAnnounce.setText(bean.getTitle() + "：" + bean.getMessage());
                    tvAnnounce.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    break;
                }
            }
        }
    }

    /**
     * Maps order status to a tip and an icon through two parallel seven-entry arrays.
     */
    private void updateStateView(OrderInfo orderInfo) {
        String[] leftStrArr = new String[]{"正在帮你准备货物，请留意系统消息",
                "已发货，请保持手机畅通",
                "已送达，更多精美娃娃等你来抓",
                "订单状态异常，详情请咨询在线客服",
                "订单异常，已重新发货，请查看新订单",
                "订单已作废，如有问题请联系客服",
                "再去抓一个，把有缘宝贝带回家"};
        int stateId;
        int[] resArr = new int[]{R.drawable.us,
                R.drawable.ut,
                R.drawable.vq,
                R.drawable.a07,
                R.drawable.vp,
                R.drawable.vr,
                R.drawable.vr};
        // Negative statuses clamp to 0 and any status of 7 or more maps to 3. Example: status 9
        // gives index 3, the abnormal-status tip and icon a07; statuses 5 and 6 share icon vr.
        stateId = Math.max(0, orderInfo.status);
        stateId = stateId >= 7 ? 3 : stateId;
        tvStateTips.setText(leftStrArr[stateId]);
        ivState.setImageResource(resArr[stateId]);
    }

    /**
     * Returns early on an empty list, leaving any earlier adapter in place.
     */
    private void initDollsList() {
        if (APPUtils.isListEmpty(orderInfo.orderDolls)) return;
        dollsAdapter = new RecyclerAdapter<OrderInfo.OrderDolls>(this, R.layout.jy, orderInfo.orderDolls) {
            @Override
            protected void convert(BaseViewHolder holder, OrderInfo.OrderDolls item) {
                if (!TextUtils.isEmpty(item.image)) {
                    holder.setImageUrlQuick(R.id.p7, item.image);
                } else {
                    ImageUtil.loadImg(mContext, (ImageView) holder.getView(R.id.p7), Integer.valueOf(R.drawable.app_launcher));
                }
                holder.setText(R.id.ab1, item.name);
                holder.setText(R.id.aa3, "x" + item.count);
                // 分隔线
                holder.setVisible(R.id.j1, getItemIndex(item) < getDataSize() - 1);
                // Any positive storageStatus shows the tip line: 1 shows the out-of-stock prompt,
                // and other values show the expected send date, with sendTime in seconds
                // multiplied by 1000 for Date.
                boolean isChangeVisible = item.storageStatus > 0;
                // The change button needs both a positive storageStatus and a positive
                // exchangeButton.
                holder.setVisible(R.id.d9, item.storageStatus > 0 && item.exchangeButton > 0);
                holder.setVisible(R.id.a9p, isChangeVisible);
                holder.setText(R.id.a9p, item.storageStatus == 1 ? "商品已断货，请选择更换方案" : "预计发货时间：" + dateFormat.format(new Date(item.sendTime * 1000L)));

                // The badge shows only for storageStatus 1 or 2, each with its own drawable.
                boolean show = item.storageStatus == 2 || item.storageStatus == 1;
                holder.setVisible(R.id.g2, show);

                if (item.storageStatus == 1) {
                    holder.setImageResource(R.id.g2, R.drawable.o_);
                } else if (item.storageStatus == 2) {
                    holder.setImageResource(R.id.g2, R.drawable.oa);
                }

                holder.setOnClickListener(R.id.d9, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the item's first order id; after expandDolls each split copy
                        // holds exactly one id.
                        ChangeDollsNewDialog.newInstance(item.dollId + "", item.orderIds[0], orderInfo.submitId)
                                .showAllowingLoss(getSupportFragmentManager(), null);
                    }
                });

                // Statuses 1 to 5 each set a label; a positive value outside that range sets no
                // text, so the view keeps whatever text it held.
                if (item.afterSalesStatus > 0) {
                    holder.setVisible(R.id.a9g, true);
                    switch (item.afterSalesStatus) {
                        case 1:
                            holder.setText(R.id.a9g, "申请售后");
                            break;
                        case 2:
                            holder.setText(R.id.a9g, "售后中");
                            break;
                        case 3:
                            holder.setText(R.id.a9g, "售后成功");
                            break;
                        case 4:
                            holder.setText(R.id.a9g, "售后关闭");
                            break;
                        case 5:
                            holder.setText(R.id.a9g, "申请中");
                            break;
                    }
                    // Only status 1, the apply action, gets the highlighted background and text
                    // color.
                    if (item.afterSalesStatus == 1) {
                        holder.setBackgroundRes(R.id.a9g, R.drawable.fs);
                        holder.setTextColor(R.id.a9g, getResources().getColor(R.color.b1));
                    } else {
                        holder.setBackgroundRes(R.id.a9g, R.drawable.fq);
                        holder.setTextColor(R.id.a9g, getResources().getColor(R.color.dq));
                    }
                    holder.setOnClickListener(R.id.a9g, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Ignores rapid repeated taps.
                            if(APPUtils.isFastClick()) return;
                            if (item.afterSalesStatus == 1) {
                                if (item.orderIds != null) {
                                    String ids = "";
                                    // Several order ids are joined with a trailing comma for the
                                    // after-sale dialog: ids x and y give "x,y,". A single id
                                    // opens the apply page with that id appended to the URL.
                                    if (item.orderIds.length > 1) {
                                        for (String id : item.orderIds) {
                                            ids += id + ",";
                                        }
                                        OrderAfterSaleDialog dialog = OrderAfterSaleDialog.newInstance(ids);
                                        dialog.showAllowingLoss(getSupportFragmentManager(), null);
                                    } else {
                                        //跳转售后界面
                                        WebViewActivity.toWebView(OrderDetailActivity.this, AppConfig.APPLY_SALE_URL + item.orderIds[0]);
                                    }
                                }
                            } else {
                                // Every status other than 1 opens the after-sale detail page for
                                // afterSalesOrderSn.
                                WebViewActivity.toWebView(OrderDetailActivity.this, AppConfig.APPLY_SALE_Detail_URL + item.afterSalesOrderSn);
                            }
                        }
                    });
                } else {
                    holder.setVisible(R.id.a9g, false);
                }
            }
        };
        rvDoll.setAdapter(dollsAdapter);
        // Scrolling is left to the enclosing layout.
        rvDoll.setNestedScrollingEnabled(false);
        rvDoll.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * 将可更换的（storageStatus 为 1 或 2 且 exchangeButton > 0）多件商品拆成单件条目，并按 dollId 倒序重新排序
     */

    private void expandDolls() throws Exception {
        // Copies are gathered in a separate list and added after the loop, because adding to
        // orderDolls while iterating it would break the iteration.
        final List<OrderInfo.OrderDolls> expandList = new ArrayList<>();
        for (OrderInfo.OrderDolls dolls : orderInfo.orderDolls) {
            if (dolls.storageStatus == 1 || dolls.storageStatus == 2) {
                if (dolls.exchangeButton > 0) {
                    final int count = dolls.count;
                    // An entry with count n keeps count 1 and its full orderIds array; copies for
                    // i = 1 to n-1 each get only orderIds[i]. Example: count 3 with ids x, y, z
                    // gives the original plus copies holding y and z, each with count 1, since
                    // count is set to 1 before cloning. This needs orderIds to hold at least count
                    // ids.
                    if (count > 1) {
                        //将后面的多余的拆分
                        dolls.count = 1;
                        for (int i = 1; i < count; i++) {
                            OrderInfo.OrderDolls d = dolls.clone();
                            d.orderIds = new String[1];
                            d.orderIds[0] = dolls.orderIds[i];
                            expandList.add(d);
                        }
                    }
                }
            }
        }
        // Sorting happens only when something was split; Collections.sort is stable, so the
        // appended copies land after the existing entries with the same dollId.
        if (!expandList.isEmpty()) {
            orderInfo.orderDolls.addAll(expandList);
            //重新排序
            Collections.sort(orderInfo.orderDolls, (o1, o2) -> o2.dollId - o1.dollId);
        }
    }

    /**
     * Fills the screen from orderInfo; the order matters because later steps overwrite text set by
     * earlier ones.
     */
    private void bindOrderInfo() {
        initDollsList();
        if (orderInfo == null) return;

        if (!TextUtils.isEmpty(orderInfo.submitId)) {
            tvOrderNo.setText(orderInfo.submitId);
        } else {
            llOrder.setVisibility(View.GONE);
            vOrderLine.setVisibility(View.GONE);
        }
        // addrTime is in seconds, so it is converted to milliseconds before formatting.
        tvCatchTime.setText(FormatUtils.transformToDateYMDHMSS(orderInfo.addrTime * 1000L));
        String payStr;
        // Paid when both price and payType are positive, a price of -1 means a free-shipping
        // coupon was used, and anything else reads as free shipping; priceStr replaces this text
        // further down.
        if (orderInfo.price > 0 && orderInfo.payType > 0) {
            payStr = getString(R.string.di, orderInfo.price);
        } else if (orderInfo.price == -1) {
            payStr = "包邮券抵扣";
        } else {
            payStr = "免邮费";
        }
        tvFee.setText(payStr);


        orderType = orderInfo.orderType;
        // Status 0 shows the cancel button, and also the address button while modifyAddress is 0;
        // a non-zero orderType with a non-zero modifyAddress hides the whole block. In other
        // statuses only a normal order in status 6 keeps the block, with just the delete button.
        if (orderInfo.status == 0) {
            showView(clModify);
            showView(tvCancelOrder);
            if (orderInfo.modifyAddress != 0) {
                hideView(tvModifyAddr);
            } else {
                showView(tvModifyAddr);
            }
            if (orderType != 0 && orderInfo.modifyAddress != 0) {
                hideView(clModify);
            }
        } else {
            if (orderType != 0) {
                hideView(clModify);
            } else if (orderInfo.status == 6) {
                showView(clModify);
                hideView(tvCancelOrder);
                tvModifyAddr.setText("删除订单");
            } else {
                hideView(clModify);
            }
        }

        tvCurState.setText(OrderInfo.getStatusString(orderInfo.status));
        if (!TextUtils.isEmpty(orderInfo.statusExplain)) {
            showView(tvStatusTip);
            tvStatusTip.setText(orderInfo.statusExplain);
        } else {
            hideView(tvStatusTip);
        }
        updateStateView(orderInfo);

        // The logistics request runs only when showLogistic is non-zero, and it may hide the row
        // again.
        if (orderInfo.showLogistic == 0) {
            bnLogistics.setVisibility(View.GONE);
        } else {
            bnLogistics.setVisibility(View.VISIBLE);
            loadLogistics();
        }

        if (TextUtils.isEmpty(orderInfo.toname)) {
            hideView(tvRealName);
        }

        // A phone of "0" is treated as absent.
        if (TextUtils.isEmpty(orderInfo.phone) || TextUtils.equals(orderInfo.phone, "0")) {
            hideView(tvPhoneNumber);
        }

        // The text is set even on fields hidden above.
        tvRealName.setText(orderInfo.toname);
        tvPhoneNumber.setText(orderInfo.phone);
        tvReceiveAddr.setText(orderInfo.addr);
        // A non-empty controlled message overrides the tip set by updateStateView, so it must come
        // after that call.
        if (!TextUtils.isEmpty(orderInfo.controlled)) {
            tvStateTips.setText(orderInfo.controlled);
        }
        // returnPriceStr, when present, is appended in full-width parentheses: X and Y give
        // "X（Y）".
        String str = orderInfo.priceStr;
        if (!TextUtils.isEmpty(orderInfo.returnPriceStr)) {
            str += String.format("（%s）", orderInfo.returnPriceStr);
        }
        // Orders with a positive orderType are paid in points, so the fee label changes.
        if (orderInfo.orderType > 0) {
            tvExpressDesc.setText("消耗积分");
        }

        tvFee.setText(str);

        if (TextUtils.isEmpty(orderInfo.addr)) {
            hideView(addrFrame);
        }
        if (orderInfo.goodsType >= 2) {
            showView(tvGoodsTips);
        }

        // Status 4 labels the linked id as the reshipped order number; any other status labels it
        // as the original number and prefixes the current state with the reshipment marker.
        if (!TextUtils.isEmpty(orderInfo.reSubmitId)) {
            showView(rlResubmit);
            tvResubmit.setText(orderInfo.reSubmitId);
            boolean trueResubmit = orderInfo.status == 4;
            labelOrigin.setText(trueResubmit ? "重发订单号" : "原订单号");
            if (!trueResubmit) {//重发订单
                tvCurState.setText("重发订单|" + OrderInfo.getStatusString(orderInfo.status));
            }
        } else {
            hideView(rlResubmit);
        }

        // The code box appears only for goodsType 1 orders with a send id and the "exchange" send
        // code; every other case hides it.
        if (orderInfo.goodsType == 1 && !TextUtils.isEmpty(orderInfo.sendId)) {
            if (!"exchange".equals(orderInfo.sendCode)) {
                hideView(expressFrame);
            } else {
                showView(expressFrame);
                ivExp.setImageResource(R.drawable.um);
                tvExpTime.setText(dateFormat.format(new Date(orderInfo.sendTime * 1000L)));
                tvExpNo.setText("兑换码：" + orderInfo.sendId);
            }
        } else {
            hideView(expressFrame);

        }

        // For cancelled orders (status 6), sendTime is shown as the cancellation time.
        if (orderInfo.status == 6) {
            showView(rlCancel);
            tvCancelTime.setText(FormatUtils.transformToDateYMDHMSS(orderInfo.sendTime * 1000L));
        } else {
            hideView(rlCancel);
        }

    }

    @Override
    public void onEventMainThread(MsgEvent event) {
        // Event 2023 reloads the order.
        if (event.what == 2023) {
            loadOrderInfo();
        }
    }

    /**
     * First ad returned by loadAdService; the banner click opens its link.
     */
    private AdServiceInfo.AdServiceInnerInfo adInfo;

    public void onEventMainThread(Integer event) {
        // 4005 is the value posted after an address confirm or a delete.
        if (event == 4005) {
            loadOrderInfo();
        }
    }

    /**
     * Requests ads for the order-detail position and page scene by their enum ordinals; the banner
     * is shown only when the first ad has a big image.
     */
    private void loadAdService() {
        App.adServiceRetrofit.create(DollService.class)
                .reqAdService("hj",
                        AdLiteral.Position.OrderDetail.ordinal(), AdLiteral.Scene.Page.ordinal(), null)
                .enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<AdServiceInfo> entity, int code) {
                        if (code > 0) {
                            List<AdServiceInfo.AdServiceInnerInfo> ads = entity.data.adList;
                            if (null != ads && !ads.isEmpty()) {
                                adInfo = ads.get(0);
                                if (!TextUtils.isEmpty(adInfo.adBigImage)) {
                                    showView(clWelfare);
                                    ImageUtil.loadImg(OrderDetailActivity.this, ivWelfare, adInfo.adBigImage);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void showAddrInfo(List<UserDollsEntity.Dolls> addrFor) {

    }

    @Override
    public void handleSetAddress(OrderEntity orderEntity) {

    }

    @Override
    public void hideLoadView() {
        dismissLoadingProgress();
    }
}
