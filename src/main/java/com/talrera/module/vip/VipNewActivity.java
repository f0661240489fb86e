/*
 * Shows the membership screen by firing two independent Retrofit requests on start, one for the
 * user's profile and one for prices and perks, and filling the views as each answer arrives. The
 * price answer is kept in vipInfo and feeds the perk grid and price labels. It also gates the buy
 * button, which opens the payment dialog only once vipInfo exists. The profile answer is kept in
 * userInfo and drives the member header. Both callbacks show a toast on a non-200 code, a missing
 * body or a network failure.
 */
package com.talrera.module.vip;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leeyee.cwbl.R;
import com.talrera.bean.MyInfo;
import com.talrera.bean.VipInfo;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.coin.buycoin.IBuyCoinMVP;
import com.talrera.module.coin.buycoin.PayEasyDialog;
import com.talrera.module.myinfo.act.IActCenterModel;
import com.talrera.module.vip.adapter.VipAdapter;
import com.talrera.util.LogUtil;
import com.talrera.util.ToastUtil;
import com.talrera.view.AutoToolbar;
import com.talrera.view.FrameAnimiImage;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipNewActivity extends BaseActivity {
	@BindView(R.id.a8o)
	AutoToolbar    toolbar;
	@BindView(R.id.np)
	FrameAnimiImage ivAnimGuang;
	@BindView(R.id.ajg)
	View       vTest;
	@BindView(R.id.aij)
	View       vButton;
	@BindView(R.id.aex)
	TextView   tvRmb;
	@BindView(R.id.ads)
	TextView   tvOldPrice;
	@BindView(R.id.uh)
	LinearLayout llPay;

	@BindView(R.id.ajm)
	View            vVipBg;
	@BindView(R.id.ajl)
	View            vVip;
	@BindView(R.id.ah4)
	TextView        tvVip;
	@BindView(R.id.ah7)
	TextView        tvVipTime;
	@BindView(R.id.ah6)
	TextView        tvVipStatement;
	@BindView(R.id.aj2)
	View            vLine;
	@BindView(R.id.aj3)
	View            vLine2;
	@BindView(R.id.a31)
	RecyclerView    rvVip;

	/**
	 * Null until the price request succeeds; onViewClicked checks it before opening the dialog.
	 */
	private VipInfo             vipInfo;
	private VipAdapter          adapter;
	/**
	 * Backing list handed to the adapter at construction; later perk data arrives through
	 * setNewData instead.
	 */
	private List<VipInfo.DataBean.PowersBean> powers   = new ArrayList<>();
	/**
	 * Null until the profile request returns code 200, and updateVipStatus runs only after that
	 * assignment.
	 */
	private MyInfo userInfo;

	private void loadVipPrices() {
		showLoadingProgress();

		// App name argument: AppConfig.appname when non-empty, otherwise "duimian" if isPlugin is
		// set, otherwise a string resource.
		App.economicRetrofit.create(IBuyCoinMVP.Model.class).requestVipInfo(App.myAccount.data.sessionId, "Android",
				TextUtils.isEmpty(AppConfig.appname) ? AppConfig.isPlugin ? "duimian" : getString(R.string.hs) : AppConfig.appname).enqueue(new Callback<VipInfo>() {
			@Override
			public void onResponse(Call<VipInfo> call, Response<VipInfo> response) {
				// Paired with showLoadingProgress above; both callbacks dismiss it, so the spinner
				// clears on success, error code and failure alike.
				dismissLoadingProgress();
				if (response != null && response.body() != null) {
					if (response.body().getCode() == 200) {
						vipInfo = response.body();
						adapter.setNewData(response.body().getData().getPowers());
						tvOldPrice.setText(getResources().getString(R.string.i2, String.valueOf(vipInfo.getData().getOriginal_price())));
						// expire_time is in seconds
						int days=(int) (vipInfo.getData().getExpire_time()/86400L);
						// Example: 7776000 gives 90 days, shown as now_price/3 with the month
						// suffix; 3888000 gives 45 days, which integer division also shows as 1
						// month; 604800 gives 7 days, shown with the day suffix.
						if(days>=30){
							tvRmb.setText(getResources().getString(R.string.ig, String.valueOf(vipInfo.getData().getNow_price() + "/" + (days/30) +"个月")));
						}else {
							tvRmb.setText(getResources().getString(R.string.ig, String.valueOf(vipInfo.getData().getNow_price() + "/" + days +"天")));
						}
					} else {
						ToastUtil.showToast(VipNewActivity.this, response.body().getMsg());
					}
				} else {
					ToastUtil.showToast(VipNewActivity.this, "请求失败");
				}
			}

			@Override
			public void onFailure(Call<VipInfo> call, Throwable t) {
				dismissLoadingProgress();
				LogUtil.i(t.getMessage());
				ToastUtil.showToast(VipNewActivity.this, "请求失败");
			}
		});
	}

	private void updateVipStatus() {
		// Only level 1 takes the member branch; any other value, including 0, shows the non-member
		// texts and clears vVip's activated state.
		if (userInfo.getData().getVipLevel() == 1) {
			vVip.setActivated(true);
			tvVip.setText("会员已开通");
		} else {
			vVip.setActivated(false);
			tvVip.setText("未开通会员");
			tvVipTime.setText("开通会员，享更多优惠");
		}
	}

	@Override
	protected int getContentView() {
		return R.layout.cd;
	}

	@Override
	protected void initData() {
		ivAnimGuang.startAnimation();
		// OR-ing in the strike-through flag keeps the view's existing paint flags.
		tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// Two-column grid with vertical scrolling turned off, so the list does not scroll by
		// itself.
		GridLayoutManager layoutManager = new GridLayoutManager(this, 2) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		rvVip.setLayoutManager(layoutManager);

		// The adapter must exist before the requests start, because the price callback calls
		// setNewData on it.
		adapter = new VipAdapter(this, R.layout.je, powers);
		rvVip.setAdapter(adapter);
		// The two requests run concurrently and may complete in either order; each callback writes
		// only its own field and views.
		requestVipInfo();
		loadVipPrices();
	}

	@OnClick(R.id.aij)
	public void onViewClicked() {
		// prices not loaded yet
		if (vipInfo == null) {
			return;
		}
		// Passes the loaded vip_id to the payment dialog.
		PayEasyDialog.newInstance(vipInfo.getData().getVip_id()).showAllowingLoss(getSupportFragmentManager(), null);
	}

	public void requestVipInfo() {
		App.retrofit.create(IActCenterModel.class).getUserInfoData(App.myAccount.data.sessionId).enqueue(new Callback<MyInfo>() {
			@Override
			public void onResponse(Call<MyInfo> call, Response<MyInfo> response) {
				if (response != null && response.body() != null) {
					if (response.body().getCode() == 200) {
						userInfo = response.body();
						updateVipStatus();
					} else {
						ToastUtil.showToast(VipNewActivity.this, response.body().getMsg());
					}
				} else {
					ToastUtil.showToast(VipNewActivity.this, "请求失败");
				}
			}

			@Override
			public void onFailure(Call<MyInfo> call, Throwable t) {
				ToastUtil.showToast(VipNewActivity.this, "请求失败");
			}
		});
	}
}
