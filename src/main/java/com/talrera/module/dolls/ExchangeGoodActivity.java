/*
 * Lets the user trade a won doll for one of the exchange plans the server offers. initData reads
 * the doll from the intent, builds the plan list adapter and loads the plans. A successful load
 * stores settingId and selects the first plan. The commit button opens a confirmation dialog, and
 * confirming calls submitExchange. On success, that method posts MsgEvent 2023 with the doll and
 * closes the screen. The back key asks for confirmation before leaving.
 */
package com.talrera.module.dolls;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.leeyee.cwbl.R;
import com.talrera.bean.ConvertGoods;
import com.talrera.bean.DollsExchangeInfo;
import com.talrera.bean.ExchangePlan;
import com.talrera.bean.UserDollsEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class ExchangeGoodActivity extends BaseActivity {
    @BindView(R.id.a2m)
    RecyclerView rvList;
    @BindView(R.id.dd)
    TextView bnCommit;

    private RecyclerAdapter<ExchangePlan.Bean> planAdapter;
    /**
     * Must arrive in the intent under "doll". Both requests read its ids.
     */
    private UserDollsEntity.Dolls dolls;
    private boolean onlyOne;
    /**
     * Taken from the plan response and sent with the exchange. It stays 0 if the plans never
     * loaded.
     */
    private int settingId;

    /**
     * Local fallback icons, indexed by a plan's imgShowIndex and clamped to the last entry.
     */
    private int[] imageResIds = new int[]{R.drawable.a05, R.drawable.a04, R.drawable.a00, R.drawable.a01, R.drawable.a03,
            R.drawable.a06};

    @Override
    protected int getContentView() {
        return R.layout.bn;
    }

    @Override
    protected void initData() {
        dolls = (UserDollsEntity.Dolls) getIntent().getSerializableExtra("doll");
        onlyOne = getIntent().getBooleanExtra("onlyOne", false);

        planAdapter = new RecyclerAdapter<ExchangePlan.Bean>(this, R.layout.kk) {
            @Override
            protected void convert(BaseViewHolder holder, ExchangePlan.Bean bean) {
                // When name and extra text are both present, the name goes to one label and the
                // extra text to another with a leading "+". For example, name "Bear" and extra
                // "10" show "Bear" and "+10". If either is missing, the single label a_h shows
                // whichever one exists.
                boolean isEmpty = TextUtils.isEmpty(bean.getExcDollName()) || TextUtils.isEmpty(bean.getExtraComStr());
                holder.setVisible(R.id.adi, !isEmpty);
                holder.setVisible(R.id.aas, !isEmpty);
                holder.setVisible(R.id.a_h, isEmpty);
                if (!TextUtils.isEmpty(bean.getExtraComStr())) {
                    if (isEmpty) {
                        holder.setText(R.id.a_h, bean.getExtraComStr());
                    } else {
                        holder.setText(R.id.aas, "+" + bean.getExtraComStr());
                    }
                }
                if (!TextUtils.isEmpty(bean.getExcDollName())) {
                    if (isEmpty) {
                        holder.setText(R.id.a_h, bean.getExcDollName());
                    } else {
                        holder.setText(R.id.adi, bean.getExcDollName());
                    }
                }
                holder.setActivated(R.id.aim, bean.isSelected());
                // An index past the end is clamped. For example, imgShowIndex 9 gives min(5, 9) =
                // 5, the last icon. A negative index, or a non-empty icon URL, loads the icon from
                // the server instead.
                if (TextUtils.isEmpty(bean.getExcDollIcon()) && bean.getImgShowIndex() >= 0) { // 本地的资源
                    holder.setImageResource(R.id.p7, imageResIds[Math.min(imageResIds.length - 1, bean.getImgShowIndex())]);
                } else { // 用服务器返回的
                    holder.setImageUrl(R.id.p7, bean.getExcDollIcon());
                }
                holder.setOnItemClickListener(view -> onPlanClicked(bean, view));
            }

            // Tapping the already selected plan does nothing. Otherwise the selection moves and
            // every row is redrawn so the old check mark clears.
            private void onPlanClicked(ExchangePlan.Bean bean, View view) {
                if (!bean.isSelected()) {
                    setSelectItem(bean);
                    notifyDataSetChanged();
                }
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(planAdapter);
        loadExchangePlans();
    }

    /**
     * Sends a single-entry ConvertGoods list built from the selected plan, the doll's order and
     * settingId.
     */
    private void submitExchange() {
        ExchangePlan.Bean planModel = planAdapter.getSelectItem();

        showLoadingProgress();

        List<ConvertGoods> reqDollList = new ArrayList<>();
        ConvertGoods goods = new ConvertGoods();
        goods.setDoll_id(planModel.getExcDollId());
        goods.setOrder_id(dolls.orderId);
        goods.setPlan_id(planModel.getPlanId());
        goods.setSetting_id(settingId);
        boolean isMachine = TextUtils.isEmpty(planModel.getExcDollId());

        reqDollList.add(goods);

        // The doll object is updated before the request, so the event posted on success carries
        // the chosen plan's extra text. The field also stays changed if the request fails.
        dolls.exchangeDollDesc = planModel.getExtraComStr();
        getApi().exchangeGoods(App.myAccount.data.sessionId, dolls.submitId,
                JSON.toJSONString(reqDollList))
                .enqueue(new Tcallback<BaseEntity<DollsExchangeInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<DollsExchangeInfo> baseEntity, int code) {
                        dismissProgress();
                        // A positive code means success. Otherwise only the progress dialog is
                        // dismissed and the screen stays open.
                        if (code > 0) {
                            ToastUtil.showToast(ExchangeGoodActivity.this, "换货成功");
                            // Hands the updated doll to any subscriber of event 2023 before the
                            // screen closes.
                            MsgEvent event = MsgEvent.obtain(2023);
                            event.obj = dolls;
                            EventBus.getDefault().post(event);
                            finish();
                        }
                    }
                }.acceptNullData(true));
    }

    /**
     * Replaces the adapter's data with the server's plans and preselects the first one. On failure
     * the list stays empty, and the commit button then returns early because nothing is selected.
     */
    private void loadExchangePlans() {
        showLoadingProgress();
        // addrId takes an address id, which this page does not have: the plan goes by doll and order.
        getApi().reqExchangePlan(null, dolls.dollId, dolls.orderId)
                .enqueue(new Tcallback<BaseEntity<ExchangePlan>>() {
                    @Override
                    public void onCallback(BaseEntity<ExchangePlan> baseEntity, int code) {
                        if (code > 0) {
                            settingId = baseEntity.data.getSettingId();
                            planAdapter.onLoadSuccess(baseEntity.data.getPlans(), false);
                            planAdapter.setSelectItem(0);
                            planAdapter.notifyDataSetChanged();
                        }
                        // Runs after both outcomes, so the loading dialog never stays up.
                        dismissProgress();
                    }
                });
    }

    /**
     * The screen does not close on back directly. Only the dialog's cancel listener,
     * onCancelExchange, calls finish.
     */
    @Override
    public void onBackPressed() {
        MessageDialog.newCleanIns()
                .setTitle("取消换货")
                .setMsg("再考虑考虑吧，是否继续换货？")
                .setButton("取消换货", "继续换货")
                .setOnCancelListener(this::onCancelExchange)
                .show(getSupportFragmentManager(), null);
    }

    @OnClick(R.id.dd)
    public void onViewClicked() {
        // Nothing happens until a plan is selected, which only a successful plan load or a tap
        // provides.
        if (planAdapter.getSelectItem() == null) return;

        MessageDialog.newCleanIns()
                .setMsg("请确定换货信息，更换后立即\n生效，不得修改")
                .setButton("再想想，稍后再换", "确定换货")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        submitExchange();
                    }
                })
                .show(getSupportFragmentManager(), null);
    }

    private void onCancelExchange(View view) {
        finish();
    }
}
