/*
 * Coupon picker opened from the pay sheet. newInstance copies the coupons into the dialog and
 * keeps the caller's selection array itself, so a pick written to that array is seen by the
 * caller. Each row draws its checked or unchecked mark from that array, and a tap goes through
 * pick, which marks the row, calls the listener and closes the dialog.
 */
package com.talrera.module.coin.buycoin;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leeyee.cwbl.R;
import com.talrera.bean.buycoin.CouponBean;
import com.talrera.module.base.CompatDialog;
import com.talrera.module.coin.OnCouponPayChildClick;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay sheet's coupon list: one row a coupon, the last one "no coupon". A tap marks the row in
 * the sheet's selection array, hands the coupon back and closes the list.
 */
public class CouponDialog extends CompatDialog {

    /**
     * A copy of the caller's list, so later changes to that list do not reach the dialog.
     */
    private List<CouponBean.DataBean.ChargeCouponBean> coupons = new ArrayList<>();
    /**
     * The caller's own array, not a copy; may be null, and then no row shows as chosen and picking
     * changes nothing there.
     */
    private SparseBooleanArray selected;
    private OnCouponPayChildClick listener;

    /**
     * The arguments bundle is empty, so the coupons and the selection exist only in these fields.
     */
    public static CouponDialog newInstance(List<CouponBean.DataBean.ChargeCouponBean> coupons, SparseBooleanArray selected) {
        CouponDialog fragment = new CouponDialog();
        fragment.setArguments(new Bundle());
        fragment.coupons.addAll(coupons);
        fragment.selected = selected;
        return fragment;
    }

    public CouponDialog setOnCouponPayChildClick(OnCouponPayChildClick listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.fu);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rv = view.findViewById(R.id.a2m);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(new RecyclerAdapter<CouponBean.DataBean.ChargeCouponBean>(getContext(), R.layout.in, coupons) {
            @Override
            protected void convert(BaseViewHolder holder, CouponBean.DataBean.ChargeCouponBean bean) {
                // indexOf returns the first equal coupon, so the index comes from the list and not
                // from the row position.
                int index = coupons.indexOf(bean);
                // The condition is divided by 100 as a float: a condition of 5000 with award 20
                // reads "满50.0元加送20金币"; the id -1 row shows its name instead.
                holder.setText(R.id.afg, bean.getId() == -1 ? bean.getName()
                        : "满" + bean.getCondition() / 100f + "元加送" + bean.getAward() + "金币");
                // A row is drawn checked only when the shared array holds true at its index.
                holder.setImageResource(R.id.s4, selected != null && selected.get(index) ? R.drawable.uc : R.drawable.ud);
                holder.setOnItemClickListener(v -> pick(index));
            }
        });
    }

    /**
     * Clearing before putting leaves exactly one marked row, the one just picked.
     */
    private void pick(int index) {
        if (selected != null) {
            selected.clear();
            selected.put(index, true);
        }
        if (listener != null) listener.onClick(coupons.get(index));
        // The dialog closes after the listener has the coupon, with state loss allowed, so a pick
        // after the host saved its state does not throw.
        dismissAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_list;
    }
}
