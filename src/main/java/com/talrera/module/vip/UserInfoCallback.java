/*
 * Retrofit callback for a MyInfo request: a body with code 200 is posted on the default EventBus
 * for subscribers, and any other outcome becomes a toast on the activity field.
 */
package com.talrera.module.vip;

import com.talrera.bean.MyInfo;
import com.talrera.util.ToastUtil;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UserInfoCallback implements Callback<MyInfo> {
	VipNewActivity activity;

	@Override
	public void onResponse(Call<MyInfo> call, Response<MyInfo> response) {
		// The toast shows the server message when a body exists, and a fixed string when the body
		// is missing.
		if (response != null && response.body() != null) {
			if (response.body().getCode() == 200) {
				EventBus.getDefault().post(response.body());
			} else {
				ToastUtil.showToast(activity, response.body().getMsg());
			}
		} else {
			ToastUtil.showToast(activity, "请求失败");
		}
	}

	@Override
	public void onFailure(Call<MyInfo> call, Throwable t) {
		ToastUtil.showToast(activity, t.getMessage());
	}
}
