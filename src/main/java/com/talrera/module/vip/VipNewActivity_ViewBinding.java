/*
 * Connects a VipNewActivity to its layout: the constructor looks up each view by id, stores it in
 * the matching activity field and attaches a click handler to the button, and unbind undoes all of
 * this. The one-argument constructor binds against the activity window's decor view. The stored
 * target reference also marks whether bindings are still live, so unbind may run at most once.
 */
package com.talrera.module.vip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leeyee.cwbl.R;
import com.talrera.view.AutoToolbar;
import com.talrera.view.FrameAnimiImage;

public class VipNewActivity_ViewBinding implements Unbinder {
	private VipNewActivity target;

	private View vButtonView;

	@UiThread
	public VipNewActivity_ViewBinding(VipNewActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public VipNewActivity_ViewBinding(final VipNewActivity target, View source) {
		this.target = target;

		View view;
		// The findRequired helpers throw if the id is absent from source; the quoted text names
		// the field in that error, and the typed variant also casts to the given class.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.a8o, "field 'toolbar'", AutoToolbar.class);
		target.ivAnimGuang = Utils.findRequiredViewAsType(source, R.id.np, "field 'ivAnimGuang'", FrameAnimiImage.class);
		target.vTest = Utils.findRequiredView(source, R.id.ajg, "field 'vTest'");
		view = Utils.findRequiredView(source, R.id.aij, "field 'vButton' and method 'onViewClicked'");
		target.vButton = view;
		// Kept separately so unbind can still detach the listener after the target's field has
		// been cleared.
		this.vButtonView = view;
		// The debouncing listener ignores taps that follow too quickly after one it accepted, so a
		// burst of taps gives a single onViewClicked call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.tvRmb = Utils.findRequiredViewAsType(source, R.id.aex, "field 'tvRmb'", TextView.class);
		target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.ads, "field 'tvOldPrice'", TextView.class);
		target.llPay = Utils.findRequiredViewAsType(source, R.id.uh, "field 'llPay'", LinearLayout.class);
		target.vVipBg = Utils.findRequiredView(source, R.id.ajm, "field 'vVipBg'");
		target.vVip = Utils.findRequiredView(source, R.id.ajl, "field 'vVip'");
		target.tvVip = Utils.findRequiredViewAsType(source, R.id.ah4, "field 'tvVip'", TextView.class);
		target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.ah7, "field 'tvVipTime'", TextView.class);
		target.tvVipStatement = Utils.findRequiredViewAsType(source, R.id.ah6, "field 'tvVipStatement'", TextView.class);
		target.vLine = Utils.findRequiredView(source, R.id.aj2, "field 'vLine'");
		target.vLine2 = Utils.findRequiredView(source, R.id.aj3, "field 'vLine2'");
		target.rvVip = Utils.findRequiredViewAsType(source, R.id.a31, "field 'rvVip'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		VipNewActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes any second unbind hit the exception above.
		this.target = null;

		target.toolbar = null;
		target.ivAnimGuang = null;
		target.vTest = null;
		target.vButton = null;
		target.tvRmb = null;
		target.tvOldPrice = null;
		target.llPay = null;
		target.vVipBg = null;
		target.vVip = null;
		target.tvVip = null;
		target.tvVipTime = null;
		target.tvVipStatement = null;
		target.vLine = null;
		target.vLine2 = null;
		target.rvVip = null;

		vButtonView.setOnClickListener(null);
		vButtonView = null;
	}
}
