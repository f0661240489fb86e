/*
 * Lists the purchase entries in a single-column list, preselects the first one, and starts a
 * payment for the selected entry when a pay view is clicked. selectedPosition is the shared state:
 * select writes it and flags the matching entry, and onViewClicked reads it to pick the product.
 * The account's pay type and a switch value decide which payment views are shown, and one click
 * target can reveal ivWx again. A successful payment closes the dialog.
 */
package com.talrera.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leeyee.cwbl.R;
import com.talrera.bean.account.Account;
import com.talrera.bean.buycoin.PurchaseEntity;
import com.talrera.compose.bean.PayReqV2;
import com.talrera.compose.bean.QueryOrderResp;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.pay.PayAdapter;
import com.talrera.module.app.App;
import com.talrera.module.base.CompatDialog;
import com.talrera.module.coin.buycoin.BuyCoinNewActivity;
import com.talrera.util.APPUtils;
import com.talrera.util.ToastUtil;
import com.talrera.view.ShapeText;
import com.talrera.view.dialog.hold_machine_dialog.HoldMachinePurchaseAdapter;

import java.util.List;

/**
 * 房间内余额不足时的快捷充值：选一个币包，用支付宝或微信支付；"更多"打开充值页。
 * Views: QuickRechargeDialog_ViewBinding.
 */
public class QuickRechargeDialog extends CompatDialog {

    ImageView ivTitle;
    RecyclerView rvList;
    Space space;
    ImageView ivAlipay;
    ImageView ivWx;
    ConstraintLayout base;
    ImageView close;
    TextView tvMorePay;
    TextView vMore;
    Space spaceAli;
    ShapeText tvRecomend;
    Space spJiao;
    ImageView ivJiao;
    ImageView ivReduce;

    private List<PurchaseEntity> purchaseList;
    private HoldMachinePurchaseAdapter adapter;
    /**
     * -1 means nothing is selected. It stays -1 when the list given to newInstance is null or
     * empty, and onViewClicked then only shows a toast.
     */
    private int selectedPosition = -1;

    public static QuickRechargeDialog newInstance(List<PurchaseEntity> purchaseList) {
        QuickRechargeDialog dialog = new QuickRechargeDialog();
        dialog.purchaseList = purchaseList;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_quick_recharge;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        close.setOnClickListener(v -> dismissAllowingStateLoss());
        APPUtils.handleDiscountPay(ivReduce, getChildFragmentManager());
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HoldMachinePurchaseAdapter(R.layout.hu);
        adapter.setOnItemClickListener((a, v, position) -> select(position));
        rvList.setAdapter(adapter);
        if (purchaseList != null && !purchaseList.isEmpty()) {
            adapter.setNewData(purchaseList);
            select(0);
        }
        // 只允许一种支付方式时隐藏另一个
        Account.PayType payType = Account.getPayType();
        // With Zfb or Wx only one method is allowed, so the other icon and vMore are hidden.
        // Otherwise, firstPopFoldWechat equal to 1 hides only ivWx and leaves vMore as the way to
        // reveal it, and any other value hides vMore.
        if (payType == Account.PayType.Zfb) hideView(ivWx, vMore);
        else if (payType == Account.PayType.Wx) hideView(ivAlipay, vMore);
        else if (App.myAccount.data.switchData.firstPopFoldWechat == 1) hideView(ivWx);
        else hideView(vMore);
    }

    private void select(int position) {
        selectedPosition = position;
        List<PurchaseEntity> data = adapter.getData();
        // Every entry's selected flag is rewritten, so exactly one is set for a position inside
        // the list. The whole list is then redrawn.
        for (int i = 0; i < data.size(); i++) data.get(i).setSelected(i == position);
        adapter.notifyDataSetChanged();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.no || id == R.id.sr) {
            if (selectedPosition < 0) {
                ToastUtil.showToast(getActivity(), "请选择需要购买的乐币");
                return;
            }
            PurchaseEntity item = adapter.getData().get(selectedPosition);
            // The pay type is 0 when the clicked id is no and 1 when it is sr.
            PayReqV2 req = new PayReqV2(item.getProductId(), "0", id == R.id.no ? 0 : 1);
            ComposeManager.payV2(requireActivity(), req, new PayAdapter() {
                @Override
                public void onPayDone(boolean success, @Nullable String msg, @Nullable QueryOrderResp resp) {
                    // On failure the dialog stays open and keeps the same selection.
                    if (success) dismissAllowingStateLoss();
                }
            });
        } else if (id == R.id.adf) {
            startActivity(new Intent(getActivity(), BuyCoinNewActivity.class));
            dismissAllowingStateLoss();
        } else if (id == R.id.aj6) {
            // Undoes the fold applied in onViewCreated when firstPopFoldWechat is 1: ivWx is shown
            // and vMore is hidden.
            showView(ivWx);
            hideView(vMore);
        }
    }
}
