/*
 * Binds each lipstick module of the home list to one of three row layouts, chosen by the module's
 * item type. Every row gets the module's name and title. A row whose product list is null or empty
 * stops there. A single-product row fills its icons, name and price, and sets its click action
 * from the product status. A multi-product row hands the list and its row counts to a LipstickView
 * that builds the child views.
 */
package com.talrera.module.lipstick;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leeyee.cwbl.R;
import com.talrera.bean.lipstick.LipstickMainInfo;
import com.talrera.bean.lipstick.LipstickMainModuleInfo;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.LipstickView;

import java.util.List;

public class LipstickMainAdapter extends BaseMultiItemQuickAdapter<LipstickMainModuleInfo, BaseViewHolder> {

    /**
     * Used for the click-through jump and handed to LipstickView; icon loads use App.mContext
     * instead.
     */
    private Context context;

    public LipstickMainAdapter(Context context, List<LipstickMainModuleInfo> data) {
        super(data);
        this.context = context;
        // 1: single item, 2: grid of items, 3: no data
        addItemType(1, R.layout.js);
        addItemType(2, R.layout.jq);
        addItemType(3, R.layout.jq);
    }

    @Override
    protected void convert(BaseViewHolder helper, LipstickMainModuleInfo item) {
        helper.setText(R.id.agj, item.getModule_name());
        helper.setText(R.id.a_x, item.getModule_title());
        List<LipstickMainInfo> lipstickMainInfos = item.getLipstickInfos();
        // Type 3 rows, and any module without products, end here showing only the name and title
        // set above.
        if (lipstickMainInfos == null || lipstickMainInfos.isEmpty()) {
            return;
        }
        switch (helper.getItemViewType()) {
            case 1:
                final LipstickMainInfo lipstickInfo = lipstickMainInfos.get(0);
                String marke = lipstickInfo.getMarkeIcon();
                // The marker image is shown and loaded only when a marker icon URL is present;
                // otherwise it is hidden, so a reused holder does not keep the marker of a
                // previous item.
                boolean mToCare = !TextUtils.isEmpty(marke);
                helper.setVisible(R.id.qp, mToCare);
                if (mToCare)
                    ImageUtil.loadInto(App.mContext, lipstickInfo.getMarkeIcon(), (ImageView) helper.getView(R.id.qp));
                ImageUtil.loadInto(App.mContext, lipstickInfo.getLipstick_icon(), (ImageView) helper.getView(R.id.qx));
                helper.setText(R.id.adi, lipstickInfo.getLipstick_name());
                helper.setText(R.id.afs, lipstickInfo.getAmount() + "乐币/次");
                // A status above zero shows the view R.id.aje and leaves the row with no click
                // action. Zero or less makes the row open AppConfig.LipStickUrl with the product
                // id appended.
                helper.setVisible(R.id.aje, lipstickInfo.getStatus() > 0);
                if (lipstickInfo.getStatus() <= 0) {
                    helper.getView(R.id.aic).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            APPUtils.jumpUrl(context, AppConfig.LipStickUrl + lipstickInfo.getId());
                        }
                    });
                } else {
                    // Holders are reused, so without clearing the listener a recycled row could
                    // still open a previous product's page.
                    helper.getView(R.id.aic).setOnClickListener(null);
                }
                break;
            case 2:
                LipstickView lipstickView = helper.getView(R.id.u8);
                // The row counts computed in the fragment's request() are passed in before setData
                // and createView run.
                lipstickView.setContext(context);
                lipstickView.setThreeStyle(item.getThreeStyleNum());
                lipstickView.setTwoStyle(item.getTwoStyleNum());
                lipstickView.setData(lipstickMainInfos);
                // createView runs on a module's first bind and whenever the holder last built another
                // module's views, so later binds of the same holder keep the views already built.
                if (!item.notNeedFlush || lipstickView.getTag(R.id.u8) != item) {
                    lipstickView.createView();
                    lipstickView.setTag(R.id.u8, item);
                    item.notNeedFlush = true;
                }
                break;
            case 3:
                break;
        }
    }
}
