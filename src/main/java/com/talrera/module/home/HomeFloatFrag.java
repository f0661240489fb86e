/*
 * Shows a floating image on the home screen that opens a link when tapped. The data is requested
 * once, when a MsgEvent with code 2002 arrives and a session id exists. setPosition picks which
 * list to display: the homepage list for position 0 and the user page list for position 3, with
 * anything above 3 clamped to 3. The image and the link both come from the first entry of that
 * list.
 */
package com.talrera.module.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.leeyee.cwbl.R;
import com.talrera.bean.HomeFloat;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.CompatFragment;
import com.talrera.module.main.HomeActivity;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HomeFloatFrag extends CompatFragment {
	Unbinder unbinder;
	@BindView(R.id.l7)
	ImageView floatPhoto;

	private int position = 0;
	private HomeFloat homeFloat;

	private HomeActivity homeActivity;

	private void loadFloat() {
		// Nothing is requested without a session id or once data is loaded, so at most one
		// successful load happens per fragment.
		if (TextUtils.isEmpty(App.myAccount.data.sessionId) || homeFloat != null) return;
		getApi().reqFloat().enqueue(new Tcallback<BaseEntity<HomeFloat>>() {
			@Override
			public void onCallback(BaseEntity<HomeFloat> item, int code) {
				if (code > 0) {
					homeFloat = item.data;
					// Re-applies the last requested position now that data exists.
					setPosition(position);
				}
			}
		});
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		homeActivity = (HomeActivity) getActivity();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// A sticky registration delivers the last sticky event at once, so a 2002 event posted
		// before this view existed still triggers the load.
		EventBus.getDefault().registerSticky(this);
		View v = inflater.inflate(R.layout.h9, container, false);
		unbinder = ButterKnife.bind(this, v);
		return v;
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Override
	public void onEventMainThread(MsgEvent event) {
		if (event.what == 2002) {
			loadFloat();
		}
	}

	@OnClick(R.id.l7)
	public void onViewClicked() {
		if (homeFloat == null) return;
		// Slots 1 and 2 are null, so only positions 0 and 3 can lead to a link.
		List<HomeFloat.Bean>[] beans = new List[]{
				homeFloat.getHomepage(),
				null,
				null,
				homeFloat.getUserpage()
		};
		// Clamps values above 3; for example, position 5 becomes 3 and uses the user page list.
		if (position > 3) position = 3;
		if (APPUtils.isListEmpty(beans[position])) return;
		HomeFloat.Bean b = beans[position].get(0);
		APPUtils.jumpUrl(homeActivity, b.getUrl());
	}

	public void setPosition(int position) {
		// The position is stored even without data, so loadFloat can apply it once the response
		// arrives.
		this.position = position;
		if (homeFloat == null) {
			hide(floatPhoto);
			return;
		}
		List<HomeFloat.Bean>[] beans = new List[]{
				homeFloat.getHomepage(),
				null,
				null,
				homeFloat.getUserpage()
		};
		if (this.position > 3) this.position = 3;
		if (APPUtils.isListEmpty(beans[this.position])) {
			hide(floatPhoto);
		} else {
			HomeFloat.Bean b = beans[this.position].get(0);
			ImageUtil.loadImg(getActivity(), floatPhoto, b.getPic());
			show(floatPhoto);
		}
	}
}
