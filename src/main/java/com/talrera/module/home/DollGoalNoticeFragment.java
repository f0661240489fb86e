/*
 * Shows "someone caught a doll" notices one after another in a banner overlaid on the activity
 * content. The banner slides in, waits, slides out, and then takes the next hit from the shared
 * queue returned by MyContext.getHitInfo. When that queue is empty the fragment removes itself.
 * The static entry points add hits to the shared queue and shuffle it, and they add a fragment
 * only when none tagged "D_G_O" exists, so hits pushed later are taken up by the running instance.
 * Tapping the banner opens the room of the current hit.
 */
package com.talrera.module.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.leeyee.cwbl.R;
import com.talrera.bean.GlobalNoticeData;
import com.talrera.bean.live.GameResultIq;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.CompatFragment;
import com.talrera.module.base.MyContext;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DollGoalNoticeFragment extends CompatFragment {
	Unbinder unbinder;
	@BindView(R.id.pu)
	CircleImageView ivHead;
	@BindView(R.id.adi)
	TextView tvName;
	@BindView(R.id.j2)
	ConstraintLayout dollFrame;

	/**
	 * The same list object as MyContext.getHitInfo(), so hits that the static methods add while a
	 * notice is showing are picked up by showNext.
	 */
	private LinkedList<GameResultIq.Hit> hitQueue;
	/**
	 * The hit currently displayed; the click handler reads its room and doll ids.
	 */
	private GameResultIq.Hit currentHit;

	private Handler handler = new Handler();

	private void slideIn(final View frame) {
		// Moves X from the frame width to 0. For example, a 600 px wide frame starts at x=600 and
		// reaches 0 after 1500 ms.
		ObjectAnimator animator = ObjectAnimator.ofFloat(frame, ConstraintLayout.X, frame.getWidth(), 0);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				scheduleSlideOut(frame);
			}
		});
		animator.setInterpolator(new DecelerateInterpolator());
		animator.setDuration(1500);
		animator.start();
	}

	private void scheduleSlideOut(final View frame) {
		// dur falls between 1800 and just under 3000 ms. The slide-out starts at 800 ms and lasts
		// 700 ms, so it ends at 1500 ms, before the next notice begins.
		long dur = (long) (Math.random() * 1200) + 300 + 1500;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ObjectAnimator animator = ObjectAnimator.ofFloat(frame, ConstraintLayout.X,
														 frame.getX(), -frame.getWidth());
				animator.setDuration(700);
				animator.setInterpolator(new FastOutLinearInInterpolator());
				animator.start();
			}
		}, 800);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showNext();
			}
		}, dur);
	}

	private void showNext() {
		if (hitQueue.isEmpty()) {
			if (getActivity() != null) {
				// commitAllowingStateLoss lets the removal go through even after the activity has
				// saved its state.
				getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
			}
		} else {
			currentHit = hitQueue.poll();
			bindHit(false);
		}
	}

	/**
	 * isFirst is true only when called from onViewCreated; later hits come through showNext with
	 * false.
	 */
	private void bindHit(boolean isFirst) {
		if (getContext() == null) return;
		if (isFirst) {
			tvName.setMaxWidth(APPUtils.getWidth(getContext(), 70));
		}
		final View frame = dollFrame;
		// With no current hit the method stops here, before any text or animation is set.
		if (currentHit == null) return;
		currentHit.nick = APPUtils.hideUserNick(currentHit.userid, currentHit.nick);
		ImageUtil.loadInto(getContext(), currentHit.avatar, ivHead);
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ForegroundColorSpan fcsRed = new ForegroundColorSpan(getResources().getColor(R.color.ey));
		ForegroundColorSpan fcsGreen = new ForegroundColorSpan(getResources().getColor(R.color.ey));
		// Appending "" gives SpannableString a non-null String even when nick is null.
		SpannableString userName = new SpannableString(currentHit.nick + "");
		userName.setSpan(fcsRed, 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.append(userName).append("抓到了");
		SpannableString dollName = new SpannableString(currentHit.dollname + "");
		dollName.setSpan(fcsGreen, 0, dollName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.append(dollName);
		tvName.setText(ssb);
		if (isFirst) {
			// On first bind the frame may not be laid out yet, so its width could be 0. The
			// slide-in therefore waits for the first layout change, and the listener removes
			// itself so it runs once.
			frame.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
				@Override
				public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
					v.removeOnLayoutChangeListener(this);
					slideIn(frame);
				}
			});
		} else {
			slideIn(dollFrame);
		}
		show(frame);
	}

	/**
	 * The hit is stored only when non-null. Without it, onCreate takes the first hit from the
	 * shared queue.
	 */
	public static DollGoalNoticeFragment newInstance(GameResultIq.Hit hit) {
		Bundle args = new Bundle();
		if (hit != null) {
			args.putSerializable("hit", hit);
		}
		DollGoalNoticeFragment dollDropNoticeFragment = new DollGoalNoticeFragment();
		dollDropNoticeFragment.setArguments(args);
		return dollDropNoticeFragment;
	}

	public static void pushAndShow(BaseActivity activity, GameResultIq.Hit hit) {
		List<GameResultIq.Hit> hits = new ArrayList<>();
		if (hit != null) {
			hits.add(hit);
		}
		pushAndShow(activity, hits);
	}

	/**
	 * Converts global notice entries into hits by copying room id, nick, doll id, doll name and
	 * avatar; userid is not set.
	 */
	public static void pushAndShow2(BaseActivity activity, List<GlobalNoticeData.GloBalInfo> g) {
		List<GameResultIq.Hit> hits = new ArrayList<>();
		for (GlobalNoticeData.GloBalInfo dollGoal : g) {
			GameResultIq.Hit hit = new GameResultIq.Hit();
			hit.roomid = dollGoal.roomId;
			hit.nick = dollGoal.nick;
			hit.dollId = dollGoal.dollId;
			hit.dollname = dollGoal.dollName;
			hit.avatar = dollGoal.avatar;
			hits.add(hit);
		}
		pushAndShow(activity, hits);
	}

	public static void showView(BaseActivity baseActivity) {
		// Starts a fragment for hits already queued, but only when the queue is non-empty and no
		// notice fragment is attached.
		LinkedList<GameResultIq.Hit> hits = MyContext.getHitInfo();
		if (hits.isEmpty()) return;
		DollGoalNoticeFragment noticeFragment =
				(DollGoalNoticeFragment) baseActivity.getSupportFragmentManager().findFragmentByTag("D_G_O");
		if (noticeFragment == null) {
			newInstance(null).show(baseActivity);
		}
	}

	public static void pushAndShow(BaseActivity baseActivity, List<GameResultIq.Hit> hit) {
		if (hit.isEmpty()) return;
		DollGoalNoticeFragment noticeFragment =
				(DollGoalNoticeFragment) baseActivity.getSupportFragmentManager().findFragmentByTag("D_G_O");
		LinkedList<GameResultIq.Hit> hits = MyContext.getHitInfo();
		// The whole queue is shuffled, including hits still waiting from earlier calls.
		hits.addAll(hit);
		Collections.shuffle(hits);
		// If a fragment already exists, the new hits wait in the shared queue for its showNext.
		if (noticeFragment == null) {
			newInstance(hits.poll()).show(baseActivity);
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hitQueue = MyContext.getHitInfo();
		// getArguments is non-null here because newInstance always sets a Bundle.
		currentHit = (GameResultIq.Hit) getArguments().getSerializable("hit");
		if (currentHit == null) {
			if (!hitQueue.isEmpty()) {
				currentHit = hitQueue.poll();
			}
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.g7, container, false);
		unbinder = ButterKnife.bind(this, v);
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels pending slide-out and showNext callbacks so they do not run against views that
		// are unbound next.
		handler.removeCallbacksAndMessages(null);
		unbinder.unbind();
	}

	@OnClick(R.id.bt)
	public void onViewClicked() {
		LogService.writeLogx("点击飘屏进入房间:  " + "房间id" + currentHit.roomid + "----娃娃id------" + currentHit.dollId);
		APPUtils.jumpUrl(getActivity(), "app://jumpRoom?roomId=" + currentHit.roomid + "&dollId=" + currentHit.dollId);
	}

	@Override
	public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		bindHit(true);
	}

	public void show(FragmentActivity activity) {
		// The fragment is added only when the activity, its window and the content view all exist;
		// the tag it is added under is the one the static methods look up.
		if (activity != null && activity.getWindow() != null && activity.findViewById(android.R.id.content) != null) {
			activity.getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, this, "D_G_O")
					.commitAllowingStateLoss();
		}
	}
}
