/*
 * Shows the detail screen for one of the user's dolls, read from the Serializable "doll" intent
 * extra, and branches on its status, originalType, score and time fields to decide which rows are
 * visible and what labels and times they carry. initData loads the extra and calls bindDollInfo
 * once. onClick and openDollExchangePage then reuse the same doll field to open the order detail,
 * order submit or web exchange page. Timestamps on the doll are in seconds and are multiplied by
 * 1000L before formatting as milliseconds.
 */
package com.talrera.module.myinfo.userdolls;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import butterknife.BindView;
import butterknife.OnClick;

import com.leeyee.cwbl.R;
import com.talrera.bean.UserDollsEntity;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.dolls.dollsorder.DollsOrderActivity;
import com.talrera.module.dolls.dollsorder.OrderDetailActivity;
import com.talrera.module.main.WebViewActivity;
import com.talrera.util.FormatUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;

/**
 * 我的--娃娃详情
 */

public class WawaDetailsActivity extends BaseActivity {

    /**
     * Assigned only in initData and read by every other method, so binding and the click handlers
     * rely on initData having found a non-null extra.
     */
    private UserDollsEntity.Dolls doll;

    @BindView(R.id.ul)
    LinearLayout mLlQuery;//查看
    @BindView(R.id.aju)
    View view;//查看左侧的小边
    @BindView(R.id.sl)
    ImageView mIvWawa;//娃娃大图
    @BindView(R.id.ahe)
    TextView mTvWawaName;//名字
    @BindView(R.id.ahf)
    TextView mTvWawaNo;//机器号
    @BindView(R.id.acd)
    TextView mTvGrabTime;//抓取时间
    @BindView(R.id.agb)
    TextView mTvTimeEnd;//时间
    @BindView(R.id.ahg)
    TextView mTvWawaState;//娃娃当前状态
    @BindView(R.id.agc)
    TextView mTvTimeShow;//显示时间的
    @BindView(R.id.uu)
    LinearLayout mLlSubmit;//提交按钮
    @BindView(R.id.ac2)
    TextView tvGetType;
    @BindView(R.id.a1d)
    RelativeLayout rlMachine;
    @BindView(R.id.aj5)
    View vMachine;
    @BindView(R.id.a1i)
    RelativeLayout rlPoint;
    @BindView(R.id.ae8)
    TextView tvPointDesc;
    @BindView(R.id.aad)
    TextView tvCredit;
    @BindView(R.id.a_z)
    TextView tvConvertDesc; //积分说明
    @BindView(R.id.afp)
    TextView tvSource; //来源

    @BindView(R.id.ju)
    LinearLayout ensureCatch; //我已确认

    private final long validityMillis = 1296000000L;//有效期15天

    @BindView(R.id.a14)
    RelativeLayout rlCatchTime;

    @BindView(R.id.a00)
    View reasonChange;

    @BindView(R.id.a_k)
    TextView tvChangeReason;

    @BindView(R.id.af6)
    TextView tvScrapDescText;

    @BindView(R.id.ac5)
    TextView tvGkTips;

    @BindView(R.id.a17)
    View rlExchangeName;

    @BindView(R.id.abc)
    TextView tvExchangeName;

    @BindView(R.id.to)
    View lineExchange;

    @BindView(R.id.u7)
    LinearLayout llGoExchange;

    @BindView(R.id.ac7)
    TextView tvGoExchange;

    @Override
    protected int getContentView() {
        return R.layout.ce;
    }

    /**
     * Shows the points note only when the doll carries points and was caught less than a day ago;
     * callers hide tvPointDesc first, so an early return leaves it hidden. Example: catchTime
     * 1,000,000 s and a current time of 1,050,000,000 ms gives 50,000,000 ms elapsed, which is
     * under 86,400,000, so the note shows.
     */
    private void updatePointDesc() {
        if (doll.score <= 0) {
            return;
        }
        // 抓取超过一天后不再显示积分说明
        boolean after = System.currentTimeMillis() - doll.catchTime * 1000L > 86400000L;
        if (!after) {
            showView(tvPointDesc);
        }
    }

    /**
     * Fills every row in one pass, and the order matters: later steps overwrite earlier ones. The
     * grab time set here is extended with the source label further down, and tvPointDesc, hidden
     * in the status branch, can be shown again by updatePointDesc.
     */
    private void bindDollInfo() {
        // The query link and its side bar start hidden; only the submitted-states branch shows
        // mLlQuery again.
        hideView(mLlQuery, view);

        ImageUtil.loadImg(this, mIvWawa, doll.dollImage);
        mTvWawaName.setText(doll.dollName);
        // The server's description takes precedence; getOriginalTypeDesc is only a fallback when
        // it is null or empty.
        String originalType = doll.originalDesc;

        if (TextUtils.isEmpty(originalType)) {
            originalType = getOriginalTypeDesc(doll.originalType);
        }

        tvGetType.setText(originalType);

        // For originalType 10 the machine row is hidden. With no machineId, both the row and its
        // vMachine divider are set GONE.
        if (doll.originalType == 10) {
            hideView(rlMachine);
        } else if (TextUtils.isEmpty(doll.machineId)) {
            rlMachine.setVisibility(View.GONE);
            vMachine.setVisibility(View.GONE);
        } else {
            mTvWawaNo.setText(doll.machineId);
        }


        mTvGrabTime.setText(FormatUtils.transformToDateYMDHM(doll.catchTime * 1000L));

        tvCredit.setText("" + doll.score);
        int state = doll.status;

        // leftTime is the number of seconds remaining. For example, leftTime 3600 makes this one
        // hour from now; states 7 and the default branch show it as the deadline.
        long nowTime = System.currentTimeMillis() + doll.leftTime * 1000L;
        // States 1–3, 8 and 9 show the submit time from addrTime and the query link. Every other
        // state hides query, submit and the points note before a label is chosen below.
        if ((state > 0 && state < 4) || state == 8 || state == 9) {
            mTvTimeShow.setText("提交时间");
            showView(mLlQuery);
            hideView(tvPointDesc, mLlSubmit);
            mTvTimeEnd.setText(FormatUtils.transformToDateYMDHM(doll.addrTime * 1000L));
        } else {
            hideView(tvPointDesc, mLlSubmit, mLlQuery);
            // Presale requires state 0 or below, a preSaleTime, and canSubmit 0. A non-positive
            // state that fails any of these falls to the final branch, which shows the submit
            // button.
            if (state <= 0 && doll.preSaleTime > 0 && doll.canSubmit == 0) {
                // 娃娃预售状态
                mTvTimeShow.setText("预售时间");
                mTvTimeEnd.setText(FormatUtils.transformToDateYMDHM(doll.preSaleTime * 1000L));
                updatePointDesc();
            } else if (state == 6) {
                mTvTimeShow.setText("作废时间");
                mTvTimeEnd.setText(FormatUtils.transformToDateYMDHM(doll.addrTime * 1000L));
            } else if (state == 4 || state == 5) {
                mTvTimeShow.setText("兑换时间");
                mTvTimeEnd.setText(FormatUtils.transformToDateYMDHM(doll.addrTime * 1000L));
            } else if (state == 7) {
                // State 7 keeps whatever label the layout already holds; only the time text
                // changes.
                mTvTimeEnd.setText(FormatUtils.transformToDateYMDHM(nowTime));
            } else if (state == 13) { // 娃娃换购
                mTvTimeShow.setText("兑换时间");
                mTvTimeEnd.setText(FormatUtils.transformToDateYMDHM(doll.addrTime * 1000L));
                showView(rlExchangeName, lineExchange);
                tvExchangeName.setText(doll.exchangeDollName);
            } else {
                //要检测剩余时间
                showView(mLlSubmit);
                // Runs after the hide above, so the points note reappears here only if
                // updatePointDesc allows it.
                updatePointDesc();
                mTvTimeEnd.setText(FormatUtils.transformToDateYMDHM(nowTime));
            }
        }

        // Uses the source label chosen above, so the row reads as "formatted catch time|source".
        if (!TextUtils.isEmpty(originalType)) {
            mTvGrabTime.setText(mTvGrabTime.getText() + "|" + originalType);
        }

        // The status table gives the default text. States -1 and 6 override it, and originalType
        // 35 overrides it for any other state.
        String stateStr = UserDollsEntity.getStatusString(state);
        if (state == -1) {
            stateStr = "寄存中";
        } else if (state == 6) {
            stateStr = "已作废｜后台作废";
        } else if (doll.originalType == 35) {
            stateStr = "已作废｜换货作废";
        }
        mTvWawaState.setText(stateStr);

        // The points row shows for states 4 and 5 with the relabelled caption, or for non-positive
        // states that carry points; otherwise it is hidden.
        if (state == 4 || state == 5) {
            showView(rlPoint);
            tvConvertDesc.setText("已兑换积分");
        } else if (state <= 0 && doll.score > 0) {
            showView(rlPoint);
        } else {
            hideView(rlPoint);
        }

        // Only this combination swaps the catch-time row for tvGkTips; otherwise both views keep
        // their layout visibility.
        if (doll.status == -5 && doll.originalType == 52) {
            showView(tvGkTips);
            hideView(rlCatchTime);
        }

        // For state 6 or originalType 35, originalDesc is shown as the reason text under a
        // matching caption. The same field may also have served as the source label above.
        if (doll.status == 6 || doll.originalType == 35) {
            showView(reasonChange);
            if (doll.status == 6) {
                tvScrapDescText.setText("作废说明");
            } else {
                tvScrapDescText.setText("换货说明");
            }
            tvChangeReason.setText(doll.originalDesc);
        } else {
            hideView(reasonChange);
        }

        // The exchange entry is shown and its listener attached here, only when appendStatus is 1.
        if (doll.appendStatus == 1) {
            showView(llGoExchange);
            llGoExchange.setOnClickListener(this::openDollExchangePage);
        } else {
            hideView(llGoExchange);
        }
    }

    @Override
    protected void initData() {
        // A missing "doll" extra toasts and finishes without binding.
        doll = (UserDollsEntity.Dolls) getIntent().getSerializableExtra("doll");
        if (doll == null) {
            ToastUtil.showToast(this, "没有娃娃对象");
            finish();
        } else {
            bindDollInfo();
        }
    }

    @OnClick({R.id.ul, R.id.uu})
    public void onClick(View view) {
        // The two ids match the @OnClick list: ul opens order detail keyed by submitId, and uu
        // opens the order submit page.
        switch (view.getId()) {
            case R.id.ul:
                Intent toOrderDetail = new Intent(this, OrderDetailActivity.class);
                // mLlQuery is only made visible for submitted states, so this passes the submitId
                // of a doll already submitted.
                toOrderDetail.putExtra("submitId", doll.submitId);
                startActivity(toOrderDetail);
                break;
            case R.id.uu:
                if (doll != null) {
                    Intent intent = new Intent(this, DollsOrderActivity.class);
                    intent.putExtra("orderId", doll.orderId);
                    // The order page ships the dolls it is handed: this one, unless a list was
                    // passed in.
                    UserDollsEntity dolls = new UserDollsEntity();
                    // Marks the shared doll as a one-item aggregation whose id list is catchId
                    // plus a comma (catchId 88 gives "88,"). This changes the doll field itself.
                    doll.aggregationOrderId = doll.catchId + ",";
                    doll.aggregationCount = 1;
                    dolls.list = new ArrayList<>(Collections.singletonList(doll));
                    intent.putExtra("dolls", dolls);
                    if (getIntent().getSerializableExtra("dolls") != null) {
                        intent.putExtra("dolls", getIntent().getSerializableExtra("dolls"));
                    }
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(this, "没有找到对象");
                }
                break;
        }
    }

    /**
     * Maps known originalType codes to fixed labels; any other code, including 0, falls back to
     * "抓娃娃". For example, 33 returns "运营活动补单".
     */
    private String getOriginalTypeDesc(int originalType) {
        String originalStr;
        if (originalType == 30) {
            originalStr = "系统赠送";
        } else if (originalType == 31) {
            originalStr = "充值赠送";
        } else if (originalType == 32) {
            originalStr = "客服补单";
        } else if (originalType == 33) {
            originalStr = "运营活动补单";
        } else if (originalType == 34) {
            originalStr = "签到奖励";
        } else if (originalType == 35) {
            originalStr = "换货";
        } else if (originalType == 37) {
            originalStr = "注册奖励";
        } else if (originalType == 10) {
            originalStr = "口红机";
        } else if (originalType == 50) {
            originalStr = "售后补发";
        } else if (originalType == 51) {
            originalStr = "售后重发";
        } else {
            originalStr = "抓娃娃";
        }
        return originalStr;
    }

    /**
     * Puts dollId in place of the "xxx" placeholder in the URL template; String.replace
     * substitutes every occurrence.
     */
    private void openDollExchangePage(View view) {
        WebViewActivity.toWebView(this, AppConfig.H5Doll2DollUrl.replace("xxx", doll.dollId));
    }
}
