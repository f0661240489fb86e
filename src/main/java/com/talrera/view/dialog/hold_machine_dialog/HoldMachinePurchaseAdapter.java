/*
 * Binds each PurchaseEntity to a row in BaseQuickAdapter's convert, and the selection state drives
 * the row's selected look. Each view is filled only when the item layout has it, so a layout
 * without some of the three ids still binds.
 */
package com.talrera.view.dialog.hold_machine_dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leeyee.cwbl.R;
import com.talrera.bean.buycoin.PurchaseEntity;
import com.talrera.util.image.ImageUtil;

import java.math.BigDecimal;

/**
 * Coin packages offered while holding the machine: coins (and bonus), price, badge; the chosen one
 * shows selected. Ids of the item layout: a_q coins, a_o price, qp badge.
 */
public class HoldMachinePurchaseAdapter extends BaseQuickAdapter<PurchaseEntity, BaseViewHolder> {

    public HoldMachinePurchaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseEntity item) {
        helper.itemView.setSelected(item.isSelected());
        TextView coins = helper.getView(R.id.a_q);
        if (coins != null) {
            int award = item.getAwardAmount();
            // For example, 100 coins with a bonus of 20 shows "100币\n送20币" on two lines; with no
            // bonus it shows just "100币".
            coins.setText(award > 0 ? item.getAmount() + "币\n送" + award + "币" : item.getAmount() + "币");
        }
        TextView price = helper.getView(R.id.a_o);
        // Going through the string form, stripTrailingZeros and toPlainString prints 6.0 as ¥6 and
        // 12.5 as ¥12.5. 100.0 becomes 1E+2 after stripping, which toPlainString writes as 100.
        if (price != null) price.setText("¥" + new BigDecimal(String.valueOf(item.getRmb())).stripTrailingZeros().toPlainString());
        ImageView badge = helper.getView(R.id.qp);
        if (badge != null) {
            boolean hasBadge = item.icon != null && !item.icon.isEmpty();
            // INVISIBLE rather than GONE keeps the badge's space, so rows line up whether or not
            // they have a badge.
            badge.setVisibility(hasBadge ? View.VISIBLE : View.INVISIBLE);
            if (hasBadge) ImageUtil.loadInto(mContext, item.icon, badge);
        }
    }
}
