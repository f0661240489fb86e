/*
 * Lets the user select won dolls and convert them into points, with an optional ad banner.
 * initData builds a multi-choice adapter, then starts the ad request. That callback stores the
 * first ad, if any, and then always loads the doll list, so the ad is known before rows and the
 * empty view are drawn. Tapping rows or the select-all checkbox both recompute the points total.
 * The submit button joins the selected order ids, asks for confirmation, and sends the exchange.
 * Success posts an event and closes the screen. The checkAllEnabled flag lets row taps sync the
 * checkbox without re-triggering select-all.
 */
package com.talrera.module.credit;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.leeyee.cwbl.R;
import com.talrera.bean.AdLiteral;
import com.talrera.bean.AdServiceInfo;
import com.talrera.bean.AdServiceInfo.AdServiceInnerInfo;
import com.talrera.bean.DollWrap;
import com.talrera.bean.UserDollsEntity.Dolls;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.main.HomeActivity;
import com.talrera.net.DollService;
import com.talrera.repository.AppExecutors;
import com.talrera.util.APPUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.TransitionTime;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.ShapeText;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ConvertCreaditActivity extends BaseActivity {

    @BindView(R.id.fl)
    CheckBox mCheckBox;
    @BindView(R.id.a2a)
    RecyclerView rvCredit;
    @BindView(R.id.aad)
    TextView tvCredit;
    @BindView(R.id.aiw)
    View vFrame;
    @BindView(R.id.gw)
    ConstraintLayout clWelfare;
    @BindView(R.id.sn)
    ImageView ivWelfare;
    @BindView(R.id.ahh)
    TextView tvWelfare;
    @BindView(R.id.so)
    View ivWelfareBg;
    @BindView(R.id.a61)
    ShapeText stWelfare;
    @BindView(R.id.ea)
    View bnTips;

    private RecyclerAdapter<Dolls> dollAdapter;
    private PopupWindow tipsPopup;
    private AdServiceInnerInfo adInfo;

    /**
     * While false, checkAll ignores checkbox changes. toggleSelect clears it around its own
     * setChecked call.
     */
    private boolean checkAllEnabled = true;

    /**
     * orderId is the comma-joined list of selected order ids built in onViewClicked.
     */
    private void submitExchange(String orderId) {
        showLoadingProgress();
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("catchDolls", orderId);
        dataMap.put("appname", getString(R.string.hs));
        dataMap.put("downFrom", App.downLoadUrl);
        dataMap.put("platform", "Android");
        dataMap.put("sessionId", App.myAccount.data.sessionId);
        dataMap.put("system", "phone");
        dataMap.put("version", App.curVersion);
        // The request id is a millisecond timestamp, an underscore and two random characters from
        // APPUtils.
        dataMap.put("requestId", System.currentTimeMillis() + "_" + APPUtils.getRandomCharAndNumr(2));

        getApi().reqConvertCredit(dataMap).enqueue(new Tcallback<BaseEntity<JSONObject>>() {
            @Override
            public void onCallback(BaseEntity<JSONObject> entity, int position) {
                dismissLoadingProgress();
                // A position above 0 is treated as success in every callback here. On success,
                // event code 1011 is posted on the default EventBus, a success toast is shown and
                // the screen closes. On failure, only the loading indicator is dismissed.
                if (position > 0) {
                    EventBus.getDefault().post(MsgEvent.obtain(1011));
                    ToastUtil.showToast(ConvertCreaditActivity.this, "兑换成功");
                    finish();
                }
            }
        }.acceptNullData(true));
    }

    /**
     * Sums the score of every selected doll. For example, selected scores 30 and 50 show "80积分".
     */
    private void updateTotalScore() {
        int selectScore = 0;

        List<Dolls> list = dollAdapter.getSelectItems();
        for (Dolls dolls : list) {
            selectScore += dolls.score;
        }
        tvCredit.setText(selectScore + "积分");
    }

    private void showTipsPopup() {
        // Only one popup exists at a time. A non-null tipsPopup means one is showing or was
        // dismissed less than 200 ms ago.
        if (tipsPopup != null) {
            return;
        }
        View popView = LayoutInflater.from(this).inflate(R.layout.mi,
                (ViewGroup) getView(), false);
        // The content is measured with the screen width as an AT_MOST limit, so the popup is sized
        // to its content.
        int spec = View.MeasureSpec.makeMeasureSpec(APPUtils.getWidth(this), View.MeasureSpec.AT_MOST);
        popView.measure(spec, spec);

        tipsPopup = new PopupWindow(popView, popView.getMeasuredWidth(), popView.getMeasuredHeight());
        // A background plus outside-touchable lets a tap outside the popup dismiss it.
        tipsPopup.setBackgroundDrawable(new ColorDrawable());
        tipsPopup.setOutsideTouchable(true);
        tipsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            private void resetPopup() {
                tipsPopup = null;
            }

            @Override
            public void onDismiss() {
                // The reference is cleared 200 ms after dismissal. Otherwise, a tap on the tips
                // button that dismissed the popup as an outside touch would reopen it at once
                // through showTipsPopup.
                AppExecutors.mainThread().post(() -> resetPopup(), 200L);
            }
        });
        tipsPopup.showAsDropDown(bnTips, 0, 0);
    }

    @OnCheckedChanged(R.id.fl)
    public void checkAll(boolean isChecked) {
        if (!checkAllEnabled) {
            return;
        }

        for (Dolls dolls : dollAdapter.getData()) {
            if (dolls.isSelected() == isChecked) {
                continue;
            }

            if (isChecked) {
                dollAdapter.setSelectItem(dolls);
                continue;
            }

            dollAdapter.unSelectItem(dolls);
        }
        updateTotalScore();

        dollAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        dollAdapter = new RecyclerAdapter<Dolls>(this, R.layout.jz) {

            @Override
            protected void convertEmpty(BaseViewHolder holder) {
                holder.setText(R.id.ab9, "暂无可兑换奖品");
                holder.setOnClickListener(R.id.dr, v -> openHome(v));
                holder.setImageResource(R.id.pb, R.drawable.a1r);

                // The big ad image is shown in the empty view only when an ad with a non-empty big
                // image was loaded.
                boolean show = adInfo != null && !TextUtils.isEmpty(adInfo.adBigImage);
                holder.setVisible(R.id.sn, show);
                if (show) {
                    holder.setImageUrl(R.id.sn, adInfo.adBigImage);
                }
                holder.setOnClickListener(R.id.sn, v -> openAdLink(v));
            }

            @Override
            protected void convert(BaseViewHolder holder, Dolls dolls) {
                holder.setImageUrl(R.id.p7, dolls.dollImage);
                holder.setText(R.id.aay, dolls.dollName);
                holder.setText(R.id.aad, dolls.score + "积分");
                holder.getView(R.id.aim).setActivated(dolls.isSelected());
                holder.setEnabled(R.id.aim, dolls.boxEnable);

                // The expiry label shows only when leftTime is positive. If getDaysEnd gives more
                // than 0 days, it reads "N天后过期" ("expires in N days"); otherwise it reads "明天过期"
                // ("expires tomorrow").
                int days = TransitionTime.getDaysEnd(dolls.leftTime);
                boolean show = dolls.leftTime > 0;
                holder.setVisible(R.id.abi, dolls.leftTime > 0);
                if (show) {
                    holder.setText(R.id.abi, days > 0 ? days + "天后过期" : "明天过期");
                }

                // The row divider is hidden on the last item. With 3 items, index 2 is not below
                // 2, so it is hidden.
                holder.setVisible(R.id.j0, getItemIndex(dolls) < getDataSize() - 1);
                // Selected rows get a tinted background, and unselected rows get white.
                holder.itemView.setBackgroundColor(dolls.isSelected() ? 0xfffffbf3 : 0xffffffff);

                holder.setOnItemClickListener(v -> toggleSelect(dolls, v));
            }

            private void toggleSelect(Dolls dolls, View view) {
                // checkAllEnabled is cleared first so the setChecked below does not run checkAll
                // over the whole list.
                checkAllEnabled = false;
                if (dolls.isSelected()) {
                    dollAdapter.unSelectItem(dolls);
                } else {
                    dollAdapter.setSelectItem(dolls);
                }
                dollAdapter.notifyItemChanged(getItemIndex(dolls));
                updateTotalScore();
                // The checkbox ends up checked only when every item is selected after this tap.
                boolean checkAll = true;
                for (Dolls item : dollAdapter.getData()) {
                    checkAll &= item.isSelected();
                }
                mCheckBox.setChecked(checkAll);
                checkAllEnabled = true;
            }

            private void openAdLink(View view) {
                APPUtils.jumpUrl(mContext, adInfo.link);
            }

            private void openHome(View view) {
                Intent intent = new Intent(ConvertCreaditActivity.this, HomeActivity.class);
                intent.putExtra("pos", 0);
                startActivity(intent);
            }

        };
        dollAdapter.setEmptyResource(R.layout.fx);
        // Multi-choice mode lets getSelectItems return several dolls at once.
        dollAdapter.setMultiChoiceMode(true);
        rvCredit.setLayoutManager(new LinearLayoutManager(this));
        rvCredit.setAdapter(dollAdapter);
        // With no item animator, notifyItemChanged redraws a row without the default change
        // animation.
        rvCredit.setItemAnimator(null);

        // The doll list is loaded from the ad request's callback, not here.
        loadAdService();
    }

    @OnClick({R.id.df, R.id.ea, R.id.sn, R.id.a61})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.df:
                // Each id is followed by a comma, so two selections give "a,b,". With nothing
                // selected the string stays empty and no dialog opens.
                String orderId = "";
                List<Dolls> dollsList = dollAdapter.getSelectItems();
                for (Dolls dolls : dollsList) {
                    orderId += dolls.orderId + ",";
                }

                if (!TextUtils.isEmpty(orderId)) {
                    String finalOrderId = orderId;
                    // The confirmation text formats the current total label into a string resource
                    // as HTML. The positive button hands the joined ids to confirmExchange.
                    MessageDialog.newCleanIns()
                            .setMsg(Html.fromHtml(String.format(getResources().
                                    getString(R.string.cp), tvCredit.getText())))
                            .setButton("取消", "兑换")
                            .setOnClickListener(v -> confirmExchange(finalOrderId, v)).show(getSupportFragmentManager(), null);
                }
                break;

            case R.id.ea:
                showTipsPopup();
                break;

            case R.id.sn:
            case R.id.a61:
                APPUtils.jumpUrl(this, adInfo.link);
                break;

            default:
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.bj;
    }

    private void loadPointDolls() {
        getApi().reqConvertPointDoll().enqueue(new Tcallback<BaseEntity<DollWrap>>() {
            @Override
            public void onCallback(BaseEntity<DollWrap> entity, int position) {
                if (position > 0) {
                    // The list is filled without the refresh flag. The banner is shown only when
                    // rows exist and an ad was loaded.
                    dollAdapter.onLoadSuccess(entity.data.dollList, false);
                    if (dollAdapter.getDataSize() <= 0 || adInfo == null) {
                        return;
                    }

                    showView(clWelfare);
                    // With an ad image, it is loaded and the background and button are hidden.
                    // Otherwise, only the ad text is shown.
                    if (!TextUtils.isEmpty(adInfo.adImage)) {
                        ImageUtil.loadInto(ConvertCreaditActivity.this, adInfo.adImage, ivWelfare);
                        hideView(ivWelfareBg, stWelfare);
                    } else {
                        tvWelfare.setText(adInfo.adText);
                    }
                }
            }
        });
    }

    private void confirmExchange(String orderId, View view) {
        submitExchange(orderId);
    }

    private void loadAdService() {
        App.adServiceRetrofit.create(DollService.class)
                .reqAdService("hj", AdLiteral.Position.ConvertPoint.ordinal(), AdLiteral.Scene.Page.ordinal(), null)
                .enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
            @Override
            public void onCallback(BaseEntity<AdServiceInfo> entity, int position) {
                // Only the first ad of a successful response is kept. loadPointDolls runs whether
                // or not the ad request succeeded, so the list always loads.
                if (position > 0) {
                    List<AdServiceInnerInfo> list = entity.data.adList;
                    if (list != null && !list.isEmpty()) {
                        adInfo = list.get(0);
                    }
                }
                loadPointDolls();
            }
        });
    }
}
