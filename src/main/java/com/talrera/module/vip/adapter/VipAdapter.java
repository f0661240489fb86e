/*
 * Renders each membership perk as a grid cell: BaseQuickAdapter calls convert once per bound item,
 * which fills the name and description texts and loads the icon image.
 */
package com.talrera.module.vip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leeyee.cwbl.R;
import com.talrera.bean.VipInfo;
import com.talrera.util.image.ImageUtil;

import java.util.List;

public class VipAdapter extends BaseQuickAdapter<VipInfo.DataBean.PowersBean, BaseViewHolder> {

	/**
	 * Held only for the ImageUtil.loadImg calls in convert.
	 */
	private Context              context;

	public VipAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<VipInfo.DataBean.PowersBean> data) {
		super(layoutResId, data);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, VipInfo.DataBean.PowersBean item) {
		helper.setText(R.id.agj, item.getName());
		helper.setText(R.id.abl, item.getDescribe());
		// TextUtils.isEmpty covers both null and empty icon strings, and either case falls back to
		// the app launcher drawable.
		if(!TextUtils.isEmpty(item.getIcon()))
			ImageUtil.loadImg(context, (ImageView) helper.getView(R.id.q4), item.getIcon());
		else{
			ImageUtil.loadImg(context, (ImageView) helper.getView(R.id.q4), Integer.valueOf(R.drawable.app_launcher));
		}
	}
}
