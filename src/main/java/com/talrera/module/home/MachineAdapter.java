/*
 * Binds machine items for a two-column grid. Each doll's position in the data list picks its
 * column and optional border segment, then tags, stock or fragment text, presale time and an
 * avatar row are filled in. A MainDolls whose id equals TOKEN is a placeholder: convert hides its
 * content, returns before any data binding, and its click does nothing. The border appears only
 * after setFromHome1(true), and setFromSearch(true) hides it again. Text for trade counts and
 * guaranteed wins comes from aliases in App.myAccount, with {x} replaced by the number.
 */
package com.talrera.module.home;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.leeyee.cwbl.R;
import com.talrera.bean.main.MainDolls;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.util.APPUtils;
import com.talrera.util.TransitionTime;
import com.talrera.view.HomeBorderView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class MachineAdapter extends RecyclerAdapter<MainDolls> {
    public static String TOKEN = "_TOK_";//占位项的id，数量为奇数时补到末尾凑成整行
    static class Clicker implements View.OnClickListener {

        private MainDolls doll;
        private final BaseActivity activity;

        public Clicker(MainDolls doll, Context context) {
            this.doll = doll;
            activity = (BaseActivity) context;
        }

        @Override
        public void onClick(View v) {
            if (TOKEN.equals(doll.getDollId())) return;//屏蔽最后添加的项

            APPUtils.jumpUrl(activity, "app://listOrRoom&dollId=" + doll.getDollId());
        }
    }

    public MachineAdapter(Context context) {
        super(context, R.layout.kc);
    }

    /**
     * Read only when fromHome is set, and then it hides the border.
     */
    private boolean fromSearch = false;

    /**
     * 是否是新首页，添加边框等一些逻辑用
     */
    private boolean fromHome = false;

    public void setFromHome1(boolean fromHome) {
        this.fromHome = fromHome;
    }

    public void setFromSearch(boolean fromSearch) {
        this.fromSearch = fromSearch;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainDolls item) {

        // The position comes from the data list, not the adapter, so column parity ignores any top
        // view. indexOf finds the first equal item, so duplicate items share its position.
        int pos = getData().indexOf(item);

        // Even positions form the left column: 0 and 2 are left, 1 and 3 are right.
        boolean isLeft = (pos % 2 == 0);
        helper.setVisible(R.id.ti, isLeft);//左列
        helper.setVisible(R.id.a0p, isLeft);

        HomeBorderView border = helper.getView(R.id.ed);
        if (fromHome) {
            border.setVisibility(View.VISIBLE);
            border.setMirror(!isLeft);

            // With fewer than 3 items, every item gets segment 3. Otherwise the first two get 0,
            // the last two get 2 and the rest get 1, so six items give 0, 0, 1, 1, 2, 2.
            if (getData().size() < 3) {
                border.setPos(3);
            } else if (pos < 2) {
                border.setPos(0);//头部
            } else if (pos >= getData().size() - 2) {
                border.setPos(2);//尾部
            } else {
                border.setPos(1);
            }

            if (fromSearch) {
                border.setVisibility(View.GONE);
            }
        } else {
            border.setVisibility(View.GONE);
        }

        boolean tagAddItem = TOKEN.equals(item.getDollId());
        ViewGroup parent = (ViewGroup) helper.itemView;

        // 占位项隐藏边框和左列标记以外的子View
        for (int k = 0; k < parent.getChildCount(); k++) {
            int id = parent.getChildAt(k).getId();
            if (id == R.id.ed || id == R.id.ti || id == R.id.a0p) {
                continue;
            }
            parent.getChildAt(k).setVisibility(tagAddItem ? View.INVISIBLE : View.VISIBLE);
        }

        // The placeholder still gets a Clicker, whose onClick returns at once for TOKEN, and the
        // rest of the binding is skipped.
        if (tagAddItem) {
            helper.setOnItemClickListener(new Clicker(item, mContext));
            return;
        }

        helper.setVisible(R.id.a_1, item.tradingNum > 0);

        // The alias from the account's switchData has {x} replaced by the trade count; the label
        // shows only when that count is above zero.
        helper.setText(R.id.a_1, String.format("%s", App.myAccount.data.switchData.clawGrabAlias).replace("{x}", item.tradingNum + ""));
        ConstraintLayout layout = helper.getView(R.id.gt);
        TextView tvTag = helper.getView(R.id.afl);
        boolean showTag = false;
        int tagRes = 0;
        String message = "";
        // catchType 6, 7, 8, 9, 11 and 99 each show a tag with its own background, and any other
        // value leaves the tag hidden. 11 and 99 have empty text, so only the background shows.
        switch (item.catchType) {
            case 9:
                message = "抓惊喜大奖";
                showTag = true;
                tagRes = R.drawable.oz;
                break;

            case 8:
                message = String.format("剩余数量：%d/%d", item.inStock, item.totalStock);
                tagRes = R.drawable.p4;
                showTag = true;
                break;

            case 6:
                message = String.format("剩余数量：%d/%d", item.inStock, item.totalStock);
                tagRes = R.drawable.p3;
                showTag = true;
                break;
            case 11:
                message = "";
                tagRes = R.drawable.p0;
                showTag = true;
                break;
            case 99:
                message = "";
                tagRes = R.drawable.p1;
                showTag = true;
                break;
            case 7:
                message = String.format("碎片数量：%d/%d", item.userFragmentNum, item.fragmentNum);
                tagRes = R.drawable.p2;
                showTag = true;
                break;
        }

        helper.setVisible(R.id.gt, showTag);
        if (showTag) {
            layout.setBackgroundResource(tagRes);
            helper.setVisible(R.id.afl, !TextUtils.isEmpty(message));
            tvTag.setText(message);
        }

        boolean showHead = !TextUtils.isEmpty(item.getMarketingIcon());
        helper.setVisible(R.id.qp, showHead);
        if (showHead)
            helper.setImageUrlQuick(R.id.qp, item.getMarketingIcon());
        helper.setText(R.id.a9v, String.format("%s", App.myAccount.data.switchData.guaranteedWinAlias).replace("{x}", item.getTotal_trading_value() + ""));
        // Shown only with a positive total value and a display-position string containing "1";
        // getGuaranteedDisplayPosition must not return null here.
        helper.setVisible(R.id.a9v, item.getTotal_trading_value() > 0 && item.getGuaranteedDisplayPosition().contains("1"));

        if (TextUtils.isEmpty(item.playTitle)) {
            helper.setVisible(R.id.r1, false);
            helper.setVisible(R.id.ae6, false);
        } else {
            helper.setVisible(R.id.r1, true);
            helper.setVisible(R.id.ae6, true);
            helper.setText(R.id.ae6, item.playTitle);
        }
        helper.setImageUrl(R.id.qx, item.getIcon());
        helper.setText(R.id.ab1, item.getDollName());
        helper.setText(R.id.aec, "X" + item.getPrice());
        helper.setText(R.id.af5, item.getScore() + "");
        helper.setVisible(R.id.af5, item.showScore());

        String isFree = item.getIsFree();

        // A null or empty isFree counts as not free (0); parseInt still throws on a non-numeric
        // value. Any positive value counts as free, and only 1 shows q3.
        int freeValue = TextUtils.isEmpty(isFree) ? 0 : Integer.parseInt(isFree);
        boolean free = freeValue > 0;

        helper.setActivated(R.id.s3, free);

        // preSaleTime is compared in seconds against the current time, so the presale label shows
        // only while that time is still ahead; the text is set either way.
        boolean preSale = item.preSaleTime > System.currentTimeMillis() / 1000;
        helper.setVisible(R.id.aeb, preSale);
        helper.setText(R.id.aeb, mContext.getString(R.string.in, TransitionTime.formartPreSaleTime(item.preSaleTime, false)));
        helper.setVisible(R.id.q3, freeValue == 1);
        RecyclerView rvType = helper.getView(R.id.a2p);
        List<String> mList = item.avatar;
        if (mList != null && !mList.isEmpty()) {
            rvType.setVisibility(View.VISIBLE);
            // Shows at most two avatars plus a count entry, in a list of its own so the item keeps
            // its avatars on each bind.
            List<String> shown = new ArrayList<>(mList.subList(0, Math.min(2, mList.size())));
            // The count entry is the number followed by 人, which the inner adapter uses to tell it
            // from an avatar URL. For example, three avatars and catchShowNum 12 give two URLs and
            // "12人".
            shown.add(item.catchShowNum + "人");
            // The inner adapter and its decoration are created once per reused RecyclerView; later
            // binds only swap in the new list, so the decoration is never added twice.
            if (rvType.getAdapter() == null) {

                final RecyclerAdapter<String> mAdapter = new RecyclerAdapter<String>(mContext, R.layout.it, shown) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        // Entries containing 人 are the count, and the character is stripped before
                        // the number goes to showRuledNum.
                        boolean tag = item.contains("人");
                        helper.setVisible(R.id.g0, !tag);
                        helper.setVisible(R.id.a5f, tag);
                        if (!tag) {
                            helper.setImageUrlQuick(R.id.g0, item);
                        } else {
                            helper.setText(R.id.a5f, APPUtils.showRuledNum(item.replace("人", "")));
                        }
                    }
                };
                rvType.setAdapter(mAdapter);
                rvType.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets( @NonNull Rect outRect,  @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Every entry except the last gets a negative right offset of 4dp, so
                        // neighbouring avatars overlap and the count entry ends the row.
                        if (parent.getChildAdapterPosition(view) != mAdapter.getDataSize() - 1) {
                            outRect.right = -UIUtil.dip2px(App.mContext, 4);
                        }
                    }

                });
            } else {
                ((RecyclerAdapter) rvType.getAdapter()).setNewData(shown);
            }
        } else {
            rvType.setVisibility(View.GONE);
        }
        // Each bind sets a new Clicker holding this item, so a reused holder opens the doll it now
        // shows.
        helper.setOnItemClickListener(new Clicker(item, mContext));
    }
}
