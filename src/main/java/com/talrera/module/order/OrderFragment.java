/*
 * Shows a paged list of orders for one key and order type, loaded from the order-list API. Each
 * row shows the order's status, fee, a nested list of its items and action buttons. The buttons
 * call the cancel, confirm-receipt and delete APIs, or open the logistics, support,
 * address-editing and detail screens. A successful confirmation reloads the list, and a successful
 * delete removes only that row. Refresh and load-more both go through request(), differing only in
 * the flag passed to adapter.setRefresh. Two EventBus codes and the hosting OrderActivity's
 * current type can also trigger a reload.
 */
package com.talrera.module.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leeyee.cwbl.R;
import com.talrera.bean.OrderInfo;
import com.talrera.bean.OrderListInfo;
import com.talrera.bean.UserDollsEntity;
import com.talrera.bean.other.TryOrderInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.RefreshFragment;
import com.talrera.module.common.CancelOrderDialog;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.OnLoadMoreListener;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.dolls.dollsorder.LogisticsActivity;
import com.talrera.module.dolls.dollsorder.ModifyAddressActivity;
import com.talrera.module.dolls.dollsorder.OrderDetailActivity;
import com.talrera.module.kefu.KefuWeb;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.WebViewActivity;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import java.text.SimpleDateFormat;

/**
 * 订单列表界面
 */
public class OrderFragment extends RefreshFragment implements OnLoadMoreListener {

    /**
     * Shared with ModifyAddressCallback, which edits and redraws rows through it; built in
     * onCreate and attached to the list in onViewCreated.
     */
    RecyclerAdapter<OrderListInfo.Orderlist> adapter;

    /**
     * Read from the arguments in onCreate and passed unchanged as the second argument of
     * reqOrderList.
     */
    private int key;
    /**
     * Type 0 selects the doll-order empty view and is the only type that allows deleting status-6
     * orders; the activity's current type can replace it later.
     */
    int orderType = 0;
    private int reserved = 0;

    private View footView;

    /**
     * The fragment must be created here, because onCreate reads both ints back from this argument
     * bundle.
     */
    public static OrderFragment newInstance(int key, int type) {
        Bundle args = new Bundle();
        args.putInt("key", key);
        args.putInt("type", type);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Nothing is sent to the server here; confirmReceive runs only from the dialog's click
     * listener.
     */
    final void showConfirmReceiveDialog(String submitId) {
        MessageDialog.newCleanIns()
                .setTitle("确认收货")
                .setMsg("确认收货后，订单交易完成。")
                .setButton("取消", "确认收货")
                .setOnClickListener(v -> confirmReceive(submitId, v))
                .show(getChildFragmentManager(), null);
    }

    private void confirmReceive(String submitId, View v) {
        getApi().confirmOrder(submitId).enqueue(new Tcallback<BaseEntity<JSONObject>>() {
            @Override
            public void onCallback(BaseEntity<JSONObject> response, int code) {
                // On a positive code the whole list is reloaded, so the order's new status comes
                // from the server instead of being patched into the row.
                if (code > 0) {
                    ToastUtil.show("确认收货成功");
                    onRefresh();
                }
            }
        }.acceptNullData(true));
    }

    /**
     * Copies the order's id, recipient name, phone and address into an OrderInfo and opens
     * ModifyAddressActivity with it under the key data; the list itself is not changed here.
     */
    final void modifyAddress(Context context, OrderListInfo.Orderlist data) {

        OrderInfo addressInfo = new OrderInfo();
        addressInfo.submitId = data.getSubmitId();
        addressInfo.toname = data.getToname();
        addressInfo.phone = data.getPhone();
        addressInfo.addr = data.getAddr();
        Bundle bd = new Bundle();
        bd.putSerializable("data", addressInfo);
        APPUtils.startActivity(context, ModifyAddressActivity.class, bd);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values come from newInstance; key stays fixed for the fragment's life, while
        // orderType can be changed later by the refresh methods.
        key = getArguments().getInt("key");

        orderType = getArguments().getInt("type");

        (adapter = new RecyclerAdapter<OrderListInfo.Orderlist>(getContext(), R.layout.iv) {
            @Override
            protected void convertEmpty(BaseViewHolder holder) {
                // Type 0 shows the doll-order text and a button that opens HomeActivity; any other
                // type shows generic text and a button that opens the points-mall page.
                boolean isDollTab = orderType == 0;

                ImageView imgView = ((ImageView) holder.getView(R.id.pb));
                imgView.setImageResource(isDollTab ? R.drawable.ld : R.drawable.a6f);

                holder.setText(R.id.ab9, isDollTab ? "暂无已提交的娃娃订单" : "暂无相关订单");

                holder.setText(R.id.dr, isDollTab ? "去抓娃娃" : "去兑换一个");
                holder.setOnClickListener(R.id.dr, v -> openHomeOrMall(isDollTab, v));
            }

            private void openHomeOrMall(boolean isDollTab, View v) {
                if (isDollTab) {
                    mContext.startActivity(new Intent(mContext, HomeActivity.class));
                } else {
                    WebViewActivity.start(OrderFragment.this.getContext(), AppConfig.H5_POINT_MALL);
                }
            }

            @Override
            protected void convert(final BaseViewHolder holder, OrderListInfo.Orderlist data) {
                // A positive order type on the item marks a points order: it shows the points
                // spent and hides the count and fee rows further down.
                boolean isPointsOrder = data.getOrderType() > 0;
                holder.setText(R.id.aae,
                        isPointsOrder ? String.format("消耗积分：%1$s积分", data.getPrice()) : "");
                // The ag3 view, whose click opens address editing, shows only for status-0 orders
                // whose address is not yet confirmed; status 6 hides it below, and
                // ModifyAddressCallback sets modifyAddress to 1, which hides it.
                holder.setVisible(R.id.ag3, data.getStatus() == 0 && data.getModifyAddress() == 0);
                holder.setVisible(R.id.a9f, !TextUtils.isEmpty(data.controlled));
                TextView controlled = (TextView) holder.getView(R.id.a9f);
                // Only the colour value #FF6144 switches to the accented text colour and the l0
                // drawable; any other non-empty value keeps the grey 0xff777777 with kz.
                if (!TextUtils.isEmpty(data.controlled)) {

                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.kz);

                    int textColor;
                    if (TextUtils.equals(data.controlledColor, "#FF6144")) {
                        textColor = 0xffff6144;
                        drawable = mContext.getResources().getDrawable(R.drawable.l0);
                    } else {
                        textColor = 0xff777777;

                    }
                    controlled.setTextColor(textColor);
                    controlled.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    holder.setText(R.id.a9f, data.controlled);

                }
                // Status 6 shows only a_u, relabelled for deletion; every other status reuses a_u
                // for receipt confirmation, visible at status 1 only. Both branches set the text
                // and visibility of a_u, aco and ad7, so a recycled holder keeps none of them from
                // a previous row.
                if (data.status == 6) {
                    holder.setVisible(R.id.a_u, true);
                    holder.setVisible(R.id.aco, false);
                    holder.setVisible(R.id.ad7, false);
                    holder.setVisible(R.id.ag3, false);
                    holder.setText(R.id.a_u, "删除订单");
                } else {
                    holder.setText(R.id.a_u, "确认收货");
                    holder.setVisible(R.id.a_u, data.getStatus() == 1);
                    holder.setVisible(R.id.aco, App.kefuSwitch);
                    if (data.status == 0) {
                        holder.setVisible(R.id.ad7, true);
                        holder.setText(R.id.ad7, "取消订单");
                    } else {
                        holder.setText(R.id.ad7, "查看物流");
                        // The logistics button appears only when showLogistic is exactly 2.
                        holder.setVisible(R.id.ad7, data.getShowLogistic() == 2);// 显示物流按钮
                    }
                }

                holder.setOnClickListener(R.id.ad7, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ad7 means cancel at status 0 and logistics otherwise, matching its
                        // label. A cancel first queries reqTryOrderCancel, then passes the
                        // returned state to CancelOrderDialog along with the submit id and related
                        // order id.
                        if (data.status == 0) {
                            DollService service = getApi();
                            service.reqTryOrderCancel(data.relatedOrderId, data.getSubmitId()).enqueue(new Tcallback<BaseEntity<TryOrderInfo>>() {
                                @Override
                                public void onCallback(BaseEntity<TryOrderInfo> response, int code) {
                                    if (code > 0) {
                                        CancelOrderDialog cancelOrderDialog = CancelOrderDialog.newInstance(data.getSubmitId(), response.data.state, data.relatedOrderId);
                                        cancelOrderDialog.showAllowingLoss(getChildFragmentManager(), null);

                                    }
                                }
                            });
                        } else {
                            // The logistics screen receives a Dolls object filled with only the
                            // send id, send name, send code and submit id, under the extra doll.
                            UserDollsEntity.Dolls dolls = new UserDollsEntity.Dolls();
                            dolls.sendId = data.getSendId();
                            dolls.sendName = data.getSendName();
                            dolls.sendCode = data.getSendCode();
                            dolls.submitId = data.getSubmitId();
                            Intent intent = new Intent(OrderFragment.this.getContext(), LogisticsActivity.class);
                            intent.putExtra("doll", dolls);
                            startActivity(intent);
                        }
                    }
                });

                holder.setOnClickListener(R.id.aco, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bd = new Bundle();
                        bd.putSerializable("submitId", data.getSubmitId());
                        // mContext is cast to BaseActivity, so this adapter needs an activity
                        // context.
                        KefuWeb.newInstance(((BaseActivity) mContext)).launchKefu(bd);
                    }
                });
                holder.setOnClickListener(R.id.ag3, new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        modifyAddress(mContext, data);
                    }
                });
                holder.setOnClickListener(R.id.a_u, new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Deletion needs both type 0 and status 6; a status-6 order of another
                        // type falls through to the confirm-receipt dialog.
                        if (orderType == 0 && data.status == 6) {
                            MessageDialog.newInstance(R.layout.en)
                                    .setTitle("是否删除订单？")
                                    .setMsg("删除之后将无法查看该订单")
                                    .setButton("取消删除", "确定删除")
                                    .setOnClickListener(v1 -> {
                                        deleteOrder(data, holder, v1);
                                    }).showAllowingLoss(getChildFragmentManager(), null);
                        } else {
                            showConfirmReceiveDialog(data.getSubmitId());
                        }
                    }

                    // On a positive code the row at the holder's current layout position is
                    // removed directly, so the list shrinks by one without a new request.
                    private void deleteOrder(OrderListInfo.Orderlist data, BaseViewHolder holder, View v1) {
                        getApi().orderDelete(data.getSubmitId()).enqueue(new Tcallback<BaseEntity<JSONObject>>() {
                            @Override
                            public void onCallback(BaseEntity<JSONObject> response, int code) {
                                if (code <= 0) return;
                                ToastUtil.show("删除订单成功");
                                adapter.remove(holder.getLayoutPosition());
                            }
                        }.acceptNullData(true));
                    }
                });
                // Each bind creates a new layout manager and a new nested adapter for the order's
                // items; nested scrolling is turned off so the inner list does not take part in
                // nested scrolling with the outer list.
                LinearLayoutManager manager = new LinearLayoutManager(OrderFragment.this.getContext());
                RecyclerView rvList = (RecyclerView) holder.getView(R.id.a2e);
                rvList.setNestedScrollingEnabled(false);
                rvList.setLayoutManager(manager);
                // One formatter is shared by this order's item rows. sendTime is in seconds and is
                // multiplied by 1000L to get milliseconds, for example 1700000000 becomes
                // 1700000000000.
                final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                rvList.setAdapter(new RecyclerAdapter<OrderListInfo.Orderlist.OrderDolls>(OrderFragment.this.getContext(), R.layout.jy, data.getOrderDolls()) {
                    @Override
                    protected void convert(BaseViewHolder holder, OrderListInfo.Orderlist.OrderDolls dolls) {
                        // Tapping any item row opens OrderDetailActivity for the whole order's
                        // submitId, not for the single item.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                                intent.putExtra("submitId", data.getSubmitId());
                                startActivity(intent);
                            }
                        });
                        if (!TextUtils.isEmpty(dolls.getImage()))
                            ImageUtil.loadImg(mContext, ((ImageView) holder.getView(R.id.p7)), dolls.getImage());
                        else
                            ImageUtil.loadImg(mContext, ((ImageView) holder.getView(R.id.p7)), R.drawable.app_launcher);
                        holder.setText(R.id.ab1, dolls.getName());
                        holder.setText(R.id.aa3, "×" + dolls.getCount());
                        // j1 is hidden on the last item, found by comparing the holder's position
                        // with the item count minus one.
                        if (holder.getLayoutPosition() == data.getOrderDolls().size() - 1) {
                            holder.setVisible(R.id.j1, false);
                        }

                        holder.setVisible(R.id.d9, dolls.exchangeButton > 0);

                        int storageStatus = dolls.storageStatus;

                        // storageStatus 1 and 2 both show the g2 image, using o_ for 1 and oa for
                        // 2. The tip text then shows a ship date for status 2 only when sendTime
                        // is positive, and a fixed out-of-stock message for status 1; any other
                        // case hides the tip.
                        holder.setVisible(R.id.g2, storageStatus == 2 || storageStatus == 1);
                        holder.setImageResource(R.id.g2, dolls.storageStatus == 1 ? R.drawable.o_ : R.drawable.oa);

                        String scheduleTipText = "";
                        if (storageStatus == 2 && dolls.sendTime > 0) {
                            scheduleTipText = "预计发货时间：" + format.format(dolls.sendTime * 1000L);
                            holder.setVisible(R.id.a9p, true);
                        } else if (storageStatus == 1) {
                            holder.setVisible(R.id.a9p, true);
                            scheduleTipText = "商品已断货，请选择更换方案";
                        } else {
                            holder.setVisible(R.id.a9p, false);
                        }
                        holder.setText(R.id.a9p, scheduleTipText);
                    }
                });
                holder.setText(R.id.aft, OrderListInfo.getStatusString(data.getStatus()));// 订单状态
                holder.setText(R.id.adx, String.format("订单号  %s", data.getSubmitId()));// 订单号

                holder.setText(R.id.ahc, OrderFragment.this.getContext().getResources().getString(R.string.i3, String.valueOf(data.getCount())));
                // payType 2 and 0 get fixed texts, 1 puts the price with the 乐币 suffix into string
                // i4, and 3 formats the price into i5; no other payType writes this view.
                if (data.getPayType() == 2) {
                    holder.setText(R.id.ahd, "运费：包邮券抵扣");
                } else if (data.getPayType() == 0) {
                    holder.setText(R.id.ahd, "运费：免运费");
                } else if (data.getPayType() == 1) {
                    holder.setText(R.id.ahd, String.format(getString(R.string.i4), String.valueOf(data.getPrice() + "乐币")));
                } else if (data.getPayType() == 3) {
                    holder.setText(R.id.ahd, String.format(getString(R.string.i5), data.getPrice()));
                }
                holder.setVisible(R.id.ahc, !isPointsOrder);
                holder.setVisible(R.id.ahd, !isPointsOrder);

                holder.setVisible(R.id.a0a, !isPointsOrder);
                boolean hasReSubmit = !TextUtils.isEmpty(data.getReSubmitId());
                // When a resubmit id exists, the t4 label uses one text for status 4 and another
                // for every other status, and aet shows that id. The final visibility of a0a is
                // decided by hasReSubmit.
                if (hasReSubmit) {
                    if (data.getStatus() == 4) {
                        holder.setText(R.id.t4, "重发订单号：");
                    } else {
                        holder.setText(R.id.t4, "重发订单|原订单号：");
                    }
                    holder.setText(R.id.aet, data.getReSubmitId());
                }
                holder.setVisible(R.id.a0a, hasReSubmit);
            }
        }).setOnLoadMoreListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.nj, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The empty layout and the footer are set here because they need the inflated list; the
        // footer is inflated with rv as its layout parent but is not attached to it.
        adapter.setEmptyResource(R.layout.fx);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.a03);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

        footView = getLayoutInflater().inflate(R.layout.oc, rv, false);

        adapter.setFootView(footView);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEventMainThread(MsgEvent msgEvent) {
        // Event codes 1011 and 2023 both reload the list; every other code is ignored.
        switch (msgEvent.what) {
            case 1011:
            case 2023:
                onRefresh();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        adapter.setRefresh(false);
        request();
    }

    @Override
    public void onRefresh() {
        adapter.setRefresh(true);
        request();
    }

    protected void request() {

        // Sends key, orderType and the adapter's next page and page size. The refresh indicator
        // stops on every reply. A code above -1, including 0, hands the order list to
        // onLoadSuccess; any other code calls onLoadError. The action callbacks, by contrast, need
        // a positive code.
        getApi().reqOrderList(null, key, orderType, adapter.getNextPage(), adapter.getPageSize())
                .enqueue(new Tcallback<BaseEntity<OrderListInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<OrderListInfo> response, int code) {
                        OrderFragment.this.stopRefreshing();
                        if (code > -1) {
                            adapter.onLoadSuccess(response.data.getOrderlist());
                        } else {
                            adapter.onLoadError();
                        }
                    }
                });
    }

    /**
     * Reloads only when the hosting OrderActivity's current type differs from orderType, for
     * example 1 against 0. orderType is updated before onRefresh so the request uses the new type.
     * Nothing happens while the fragment is detached.
     */
    public void refreshIfSourceChanged() {
        OrderActivity activity = (OrderActivity) getActivity();
        if (activity != null) {
            int currentType = activity.getCurrentType();
            if (currentType != orderType) {
                startRefreshing();
                orderType = currentType;
                onRefresh();
            }
        }
    }

    /**
     * Unlike refreshIfSourceChanged, this always takes the activity's current type and reloads,
     * even when the type is unchanged; the host must be an OrderActivity.
     */
    public void refreshOnOutside() {
        OrderActivity activity = (OrderActivity) getActivity();
        if (activity != null) {
            orderType = activity.getCurrentType();
            startRefreshing();
            onRefresh();
        }
    }
}
