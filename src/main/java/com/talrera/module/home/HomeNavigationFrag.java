/*
 * Builds a home tab made of a header above a paged two-column doll grid: the header has a banner
 * carousel, icon shortcuts, three reels of recommended dolls spun by a Lottie rocker, a timed
 * sign-in panel or a topic panel, and a welfare entry. onCreate makes the adapters, onCreateView
 * binds the header views, and onViewCreated hands the header to the grid adapter and wires every
 * list. requestData fires the header requests and the first grid page. The sign query runs through
 * NewUserSignCallback into loadNewUserTopic or loadTopicData, which end in showSign or bindTopic.
 * Reel lists, recommendations, saved reel timing and signLeftTime live in fields shared by these
 * callbacks and kept across view re-creation.
 */
package com.talrera.module.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.leeyee.cwbl.R;
import com.talrera.bean.DollTypeItemInfo;
import com.talrera.bean.HomeBean;
import com.talrera.bean.HomeIconInfo;
import com.talrera.bean.RecommendInfo;
import com.talrera.bean.UserConversionInfo;
import com.talrera.bean.account.Account;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.main.BannerBaseInfo;
import com.talrera.bean.main.BannerInfo;
import com.talrera.bean.main.MainBaseDolls;
import com.talrera.bean.main.MainDolls;
import com.talrera.bean.main.MainTopicBean;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.RefreshFragment;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.LinearDivider;
import com.talrera.module.common.adapter.OnLoadMoreListener;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.common.adapter.SpanSize;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.HomeFragment;
import com.talrera.module.main.HomeTopicActivity;
import com.talrera.module.main.IMainMVP;
import com.talrera.module.main.WebViewActivity;
import com.talrera.module.myinfo.act.IActCenterModel;
import com.talrera.net.DollService;
import com.talrera.repository.AppExecutors;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.ActionNavigator;
import com.talrera.view.CusImageView;
import com.talrera.view.FastFlipView;
import com.talrera.view.LoopViewPager;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeNavigationFrag extends RefreshFragment implements OnLoadMoreListener {
    /**
     * Every bound view below belongs to the header layout inflated into rootView, and stays null
     * until onCreateView binds it.
     */
    @BindView(R.id.ck)
    LoopViewPager mBanner;
    @BindView(R.id.cl)
    MagicIndicator bannerIndicator;
    @BindView(R.id.cm)
    View bannerOverlap;
    @BindView(R.id.cy)
    View bgBanner;
    @BindView(R.id.a2x)
    RecyclerView rvSignDoll;
    @BindView(R.id.afm)
    TextView tvSignDollTip;
    @BindView(R.id.afn)
    TextView tvSignDollTitle;
    @BindView(R.id.g0)
    CusImageView civImg;
    @BindView(R.id.bs)
    LottieAnimationView anRocker;
    @BindView(R.id.e7)
    View bnRocker;
    @BindView(R.id.l2)
    AdapterViewFlipper flipHead;
    @BindView(R.id.l3)
    FastFlipView flipper1;
    @BindView(R.id.l4)
    FastFlipView flipper2;
    @BindView(R.id.l5)
    FastFlipView flipper3;
    @BindView(R.id.my)
    MagicIndicator indyAction;
    @BindView(R.id.a26)
    RecyclerView rvAction;
    @BindView(R.id.a30)
    RecyclerView rvTopic;
    @BindView(R.id.agr)
    TextView tvTopicTitle;
    @BindView(R.id.agq)
    TextView tvTopicDesc;
    @BindView(R.id.a5r)
    TextView stSignHour;
    @BindView(R.id.a5s)
    TextView stSignMin;
    @BindView(R.id.a5t)
    TextView stSignSeconds;
    @BindView(R.id.gt)
    ConstraintLayout clSign;
    @BindView(R.id.gv)
    ConstraintLayout clTopic;
    @BindView(R.id.ajd)
    View vSignMore;

    /**
     * Header layout holding all bound views; onViewCreated hands it to machineAdapter as its top
     * view, while onCreateView returns a separately inflated layout that contains the grid.
     */
    private View rootView;
    private View topicFootView;
    /**
     * 主题 分区类型首页
     */
    private DollTypeItemInfo dollTypeInfo;
    private RecyclerAdapter<HomeIconInfo.HomeIcon> iconAdapter;
    private List<MainDolls> recommendDolls;
    /**
     * Item lists for the three reels, created in onCreate so they outlive the view and can be
     * loaded into the new FastFlipViews by initViews.
     */
    private List<MainDolls> flipDolls1;
    private List<MainDolls> flipDolls2;
    private List<MainDolls> flipDolls3;
    private BannerAdapter bannerAdapter;
    private MainTopicAdapter topicAdapter;
    /**
     * Reel animation times saved in onDestroyView; a nonzero animatedTime1 makes initViews restore
     * all three and resume the reels.
     */
    private long animatedTime1;
    private long animatedTime2;
    private long animatedTime3;
    private Unbinder unbinder;


    /**
     * Progress fractions of the Lottie rocker: 0 to rockerIdleEnd loops while idle,
     * rockerFlipStart to rockerFlipEnd plays once per shake, and rockerFlipEnd to 1 loops after a
     * shake ends.
     */
    private final float rockerIdleEnd = 0.3f;
    private final float rockerFlipStart = 0.575f;
    private final float rockerFlipEnd = 0.825f;

    SignTimer signTimer;
    private MachineAdapter machineAdapter;
    private AnimatorListenerAdapter rockerEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // Removing itself first means the listener fires once per playRockerOnce call, so the
            // looping tail segment does not re-enter it.
            anRocker.removeAnimatorListener(this);
            anRocker.cancelAnimation();
            anRocker.loop(true);
            anRocker.setMinAndMaxProgress(rockerFlipEnd, 1);
            anRocker.playAnimation();
        }
    };
    /**
     * 启动动画，另外一个定时器在依赖到1分钟
     */
    private Runnable playFlipRunnable = new Runnable() {
        @Override
        public void run() {
            // Staggers the reels by 300 ms, so flipper3 starts and ends last; its end listener
            // posts this runnable again.
            flipper1.play(0);
            flipper2.play(300);
            flipper3.play(600);
        }
    };

    /**
     * 跑马灯列表点击事件
     */
    private FastFlipView.FlipClicker flipClicker = new FastFlipView.FlipClicker() {
        @Override
        public void onClick(View v, int pos) {
            List<MainDolls> list;
            final MainDolls data = new MainDolls();
            switch (v.getId()) {
                case R.id.l3:
                    list = flipDolls1;
                    break;
                case R.id.l4:
                    list = flipDolls2;
                    break;
                case R.id.l5:
                    list = flipDolls3;
                    break;
                default:
                    list = null;
            }
            // pos indexes the list of the reel that was tapped; an unknown view id or an empty
            // list ignores the tap.
            if (!APPUtils.isListEmpty(list)) {
                // Only the doll id is copied into a fresh MainDolls before MachineAdapter.Clicker
                // handles the tap.
                data.setDollId(list.get(pos).getDollId());
                new MachineAdapter.Clicker(data, getContext()).onClick(v);
            }
        }
    };


    /**
     * Counts down the sign-in panel's remaining time, writing hours, minutes and seconds to the
     * three digit views on each tick.
     */
    class SignTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SignTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            hide(clSign);
            // Clearing signLeftTime stops bindTopic from choosing the sign panel again once the
            // time has run out.
            signLeftTime = 0;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // E.g. 3725000 ms gives 3725 s: hour 1, then 3725 % 3600 = 125, so minute 125 / 60 = 2
            // and second 125 % 60 = 5, shown as 01, 02, 05. Hours are not wrapped at 24, and 100
            // hours or more prints three digits.
            final long totalSeconds = millisUntilFinished / 1000;

            long hour = totalSeconds / 60 / 60;
            long minute = (totalSeconds % 3600) / 60;
            long second = (totalSeconds % 3600 % 60) % 60;
            stSignHour.setText(String.format("%02d", hour));
            stSignMin.setText(String.format("%02d", minute));
            stSignSeconds.setText(String.format("%02d", second));
        }
    }

    /**
     * Seconds of sign-in time left, set by NewUserSignCallback; zero makes bindTopic show the
     * plain topic panel.
     */
    int signLeftTime = 0;

    /**
     * lefttime is in seconds and becomes the timer length in milliseconds with one-second ticks,
     * e.g. 90 becomes 90000 ms. Any running timer is cancelled first so only one writes the
     * digits, and rvSignDoll must already have the adapter set in onViewCreated for the cast
     * below.
     */
    private void showSign(long lefttime, MainTopicBean.ThematicList sign) {
        show(clSign);
        if (signTimer != null) {
            cancelSignTimer();
        }
        signTimer = new SignTimer(lefttime * 1000, 1000);
        signTimer.start();
        tvSignDollTitle.setText(sign.getTitle());
        tvSignDollTip.setText(sign.slogen);
        ((RecyclerAdapter<MainDolls>) rvSignDoll.getAdapter()).setNewData(sign.getCoverPicList());

    }

    /**
     * Repeated calls do nothing once the timer has been cleared to null.
     */
    private void cancelSignTimer() {
        if (signTimer != null) {
            signTimer.cancel();
            signTimer = null;
        }
    }

    /**
     * 待机摇杆动画
     */
    private void startIdleRocker() {
        // Detaching rockerEndListener first keeps a shake that is cut short from switching the
        // rocker into its tail loop.
        anRocker.removeAnimatorListener(rockerEndListener);
        anRocker.cancelAnimation();
        anRocker.loop(true);
        anRocker.setMinAndMaxProgress(0, rockerIdleEnd);
        anRocker.playAnimation();
    }

    /**
     * 摇动娃娃机动画
     */
    private void playRockerOnce() {
        // Plays the shake segment once; rockerEndListener then switches to the looped tail.
        anRocker.cancelAnimation();
        anRocker.loop(false);
        anRocker.setMinAndMaxProgress(rockerFlipStart, rockerFlipEnd);
        anRocker.addAnimatorListener(rockerEndListener);
        anRocker.playAnimation();
    }

    /**
     * Acts only during a pull-to-refresh (isRefreshing from RefreshFragment): a parent
     * HomeFragment reloads its doll categories and 4001 is posted on the default EventBus.
     */
    private void notifyParentDollCategory() {
        if (!isRefreshing) return;
        Fragment parent = getParentFragment();
        if (parent instanceof HomeFragment) {
            ((HomeFragment) parent).reFetchDollCategory();
            EventBus.getDefault().post(4001);
        }
    }


    /**
     * Requests the icon shortcuts and the recommended dolls for the reels. The icon callback is
     * tied to the fragment and also checks getView() because it writes to views.
     */
    private void loadHomeData() {
        ((HomeActivity) getActivity()).getApi().getHomeIcon()
                .enqueue(new Tcallback<BaseEntity<HomeIconInfo>>(this) {
                    @Override
                    public void onCallback(BaseEntity<HomeIconInfo> data, int code) {
                        if (code > 0 && getView() != null) {
                            final List<HomeIconInfo.HomeIcon> list = data.data.list;
                            iconAdapter.setNewData(list);
                            // Five icons show the row without the page indicator, six or more show
                            // both, and fewer than five hide both.
                            rvAction.setVisibility(list.size() >= 5 ? View.VISIBLE : View.GONE);
                            indyAction.setVisibility(list.size() <= 5 ? View.GONE : View.VISIBLE);
                        }
                    }
                });

        App.retrofit.create(DollService.class).reqRoomRecommend(3).enqueue(new Tcallback<BaseEntity<RecommendInfo>>() {
            @Override
            public void onCallback(BaseEntity<RecommendInfo> data, int code) {
                // Responses are dropped while flipper1 or flipper3 is still spinning, so the reel
                // lists are not replaced mid-animation.
                if (code > 0 && data.data != null && data.data.list != null && !flipper1.isPlaying() && !flipper3.isPlaying()) {
                    // isEmpty is read before the replacement. On the first filled response the
                    // reels auto-play after 2000 ms and the shake starts 1000 ms later; later
                    // responses only refill the reels and leave the rocker button enabled.
                    boolean isEmpty = APPUtils.isListEmpty(recommendDolls);
                    recommendDolls = data.data.list;
                    fillFlippers(isEmpty, 2000);
                    if (isEmpty) {
                        anRocker.postDelayed(this::startRocker, 1000);
                    }
                }

            }

            private void startRocker() {
                playRockerOnce();
            }
        });

    }

    /**
     * 加载主题的数据
     */
    void loadTopicData() {
        ((HomeActivity) getActivity()).getApi().getMainTopicData()
                .enqueue(new Tcallback<BaseEntity<MainTopicBean>>(this) {
                    @Override
                    public void onCallback(BaseEntity<MainTopicBean> data, int code) {
                        // A missing list hides the topic panel; a present but empty list is hidden
                        // by bindTopic instead.
                        if (code > 0 && getView() != null) {
                            if (data.data != null && data.data.getThematicList() != null) {
                                bindTopic(data.data.getThematicList());
                            } else {
                                hideView(clTopic);
                            }
                        }
                    }
                });

    }

    /**
     * 加载签到的
     */
    void loadNewUserTopic() {

        ((HomeActivity) getActivity()).getApi().reqNewUserSpecialTopic().enqueue(new Tcallback<BaseEntity<MainTopicBean>>() {
            @Override
            public void onCallback(BaseEntity<MainTopicBean> data, int code) {
                // A failed or empty response falls back to the plain topic and hides the sign
                // panel.
                if (code > 0) {
                    if (data == null || data.data == null || data.data.getThematicList() == null || data.data.getThematicList().size() == 0) {

                        loadTopicData();
                        hide(clSign);
                        return;
                    }

                    // With a sign item, inner-account users still get the plain topic requested
                    // while others have it hidden; in both cases the first item fills the sign
                    // panel using the response's leftTime.
                    if (Account.isInnerUser()) {
                        loadTopicData();
                    } else {
                        hide(clTopic);
                    }
                    HomeNavigationFrag.this.showSign(data.data.leftTime, data.data.getThematicList().get(0));

                } else {
                    loadTopicData();
                    hide(clSign);
                }
            }

            ;
        });
    }

    private void initActionIndicator() {
        ActionNavigator navigator = new ActionNavigator(getContext());
        // Colors are ARGB; the two pages match the two states chosen by rvAction's scroll
        // listener.
        navigator.setColor(0x8031074E, 0xFF31074E);
        navigator.setItemCount(2);
        indyAction.setNavigator(navigator);
        indyAction.onPageSelected(0);
    }

    /**
     * 填充滚动项
     */
    private void fillFlippers(boolean play, long delayStart) {
        if (APPUtils.isListEmpty(recommendDolls)) return;
        // The rocker button is disabled while an automatic spin runs; flipper3's end listener
        // enables it again.
        bnRocker.setEnabled(!play);
        int listSize = recommendDolls.size();
        // Pads the shared recommendation list to at least three entries by repeating its first
        // item, so one doll becomes three copies.
        while (listSize < 3) {
            recommendDolls.add(recommendDolls.get(0));
            listSize = recommendDolls.size();
        }
        List<MainDolls>[] lists = new List[]{flipDolls1, flipDolls2, flipDolls3};
        Random random = new Random();
        for (List<MainDolls> list : lists) {
            int startCount = 0;
            // A reel that already has items keeps the entry at flipper1's current index as its
            // first item. The rest are random picks, so duplicates are possible, and each list
            // ends with listSize entries.
            if (list.size() > 0) {
                MainDolls pos0 = list.get(flipper1.getCurPos());
                list.clear();
                list.add(pos0);
                startCount = 1;
            }
            for (int ix = startCount; ix < listSize; ix++) {
                list.add(recommendDolls.get(random.nextInt(listSize)));
            }
        }
        flipper1.setPhotos(flipDolls1);
        flipper2.setPhotos(flipDolls2);
        flipper3.setPhotos(flipDolls3);
        // Reels start at delayStart, then 300 ms and 600 ms after it.
        if (play) {
            flipper1.play(delayStart);
            flipper2.play(delayStart + 300);
            flipper3.play(delayStart + 600);
        }
    }

    private void initViews(Bundle savedInstanceState) {
        bannerAdapter.setViewPager(mBanner);
        bannerIndicator.setNavigator(bannerAdapter.getIndicator());
        mBanner.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.uh));
        mBanner.setAdapter(bannerAdapter);
        mBanner.bindIndicator(bannerIndicator);

        rvAction.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        rvAction.setAdapter(iconAdapter);
        initActionIndicator();
        rvAction.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView,int dx,int dy) {
                // The indicator changes only at an end of the row. If the row can scroll only
                // backward it is at its far end (page 1), and if only forward it is at the start
                // (page 0); in between both are true and nothing changes.
                if (recyclerView.canScrollHorizontally(-1) != recyclerView.canScrollHorizontally(1))
                    indyAction.onPageSelected(recyclerView.canScrollHorizontally(-1) ? 1 : 0);
            }

        });

        // The flip lists outlive the view, so a re-created view reloads them. Inside this branch
        // animatedTime1 is nonzero, so the ternaries give 0 and the restored reels resume together
        // with no stagger.
        if (!flipDolls1.isEmpty()) {
            flipper1.setPhotos(flipDolls1);
            flipper2.setPhotos(flipDolls2);
            flipper3.setPhotos(flipDolls3);
            if (animatedTime1 != 0) {
                flipper1.setAnimatedTime(animatedTime1);
                flipper2.setAnimatedTime(animatedTime2);
                flipper3.setAnimatedTime(animatedTime3);
                flipper1.play(0);
                flipper2.play(animatedTime1 == 0 ? 300 : 0);
                flipper3.play(animatedTime1 == 0 ? 600 : 0);
            }
        }
        flipper1.setMyClickListener(flipClicker);
        flipper2.setMyClickListener(flipClicker);
        flipper3.setMyClickListener(flipClicker);
        flipper3.setEndListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the last reel stops, the button is re-enabled, the rocker goes back to
                // idle, and one auto-play is scheduled 60000 ms (6 * 1_0000) later; removing first
                // keeps only one pending.
                bnRocker.setEnabled(true);
                startIdleRocker();
                AppExecutors.mainThread().remove(playFlipRunnable);
                AppExecutors.mainThread().post(playFlipRunnable, 6 * 1_0000);
            }
        });
        rootView.findViewById(R.id.e7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps during a spin are ignored. A tap refills the reels and plays them 400 ms
                // later, shakes the rocker, and drops the pending auto-play, which flipper3's end
                // listener schedules again.
                if (flipper1.isPlaying() || flipper3.isPlaying()) return;
                fillFlippers(true, 400);
                playRockerOnce();
                AppExecutors.mainThread().remove(playFlipRunnable);
            }
        });
    }


    /**
     * Only the first item of the list is shown.
     */
    private void bindTopic(List<MainTopicBean.ThematicList> data) {
        if (data.size() == 0) {
            hideView(clTopic);
            return;
        }
        MainTopicBean.ThematicList topicItem = data.get(0);
        //显示签到
        if (topicItem.userType == 6 && signLeftTime > 0) {
            showView(clSign);
            hideView(clTopic);
            showSign(signLeftTime, topicItem);
        } else {
            showView(clTopic);
            clTopic.setOnClickListener(v -> openTopic(topicItem, v));
            tvTopicTitle.setText(topicItem.getTitle());
            tvTopicDesc.setText(topicItem.slogen);
            topicAdapter.setNewData(topicItem.getCoverPicList());
            // The footer with the more link appears from eight covers up: eight shows it, seven
            // hides it.
            if (topicItem.getCoverPicList().size() >= 8) {
                if (topicFootView != null) topicFootView.setVisibility(View.VISIBLE);
                final ConstraintLayout vFoot2 = topicFootView.findViewById(R.id.gn);
                TextView tvMore = topicFootView.findViewById(R.id.ad8);
                tvMore.setText(getContext().getString(R.string.g6));
                vFoot2.setOnClickListener(v -> openTopicMore(topicItem, v));
            } else {
                if (topicFootView != null) topicFootView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stops banner auto-play and the rocker; onTotallyVisivisible restarts both. The null checks
     * let it run while views are not bound.
     */
    private void pauseBanner() {
        if (mBanner != null) mBanner.stop();
        if (anRocker != null) anRocker.cancelAnimation();
    }


    /**
     * Stores the category under "key"; onCreate reads it back and request() sends its doll type.
     */
    public static HomeNavigationFrag newInstance(DollTypeItemInfo dollTypeItemInfo) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("key", dollTypeItemInfo);
        HomeNavigationFrag fragment = new HomeNavigationFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 请求数据
     */
    private void requestData() {
        notifyParentDollCategory();
        // Header sections load only when the account has a session id. The grid's first page is
        // requested either way, with setRefresh(true) in contrast to the false set by
        // onLoadMoreRequested.
        if (!TextUtils.isEmpty(App.myAccount.data.sessionId)) {
            loadBanners();
            loadHomeData();
            loadWelfare();
            // The new-user sign query goes on to the new-user topic or the plain topic.
            App.retrofit.create(IActCenterModel.class).getSignActData().enqueue(new NewUserSignCallback(this));

        }
        machineAdapter.setRefresh(true);
        request();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments as set by newInstance; without them getArguments() is null and this
        // line throws.
        dollTypeInfo = (DollTypeItemInfo) getArguments().getSerializable("key");
        flipDolls1 = new ArrayList<>();
        flipDolls2 = new ArrayList<>();
        flipDolls3 = new ArrayList<>();
        iconAdapter = new RecyclerAdapter<HomeIconInfo.HomeIcon>(getContext(), R.layout.k8) {
            @Override
            protected void convert(BaseViewHolder helper, HomeIconInfo.HomeIcon item) {
                // Each icon opens its link through APPUtils.jumpUrl when tapped.
                APPUtils.setPercentSize(helper.itemView, 0, 20f);
                helper.setText(R.id.a9c, item.desc);
                helper.setImageUrlQuick(R.id.q4, item.icon);
                helper.setOnItemClickListener(v -> openIcon(item, v));
            }

            private void openIcon(HomeIconInfo.HomeIcon item, View v) {
                APPUtils.jumpUrl(mContext, item.link);
            }

        };
        // Grid adapter with 20 items per page and an end hint; this fragment receives its
        // load-more requests.
        machineAdapter = new MachineAdapter(getContext());
        machineAdapter.setFromHome1(true);
        machineAdapter.setOnLoadMoreListener(this);
        machineAdapter.setShowEndHint(true);
        machineAdapter.setPageSize(20);
        bannerAdapter = new BannerAdapter(getContext());
        topicAdapter = new MainTopicAdapter(getContext());

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is the header holding every bound view; the returned view is a second layout
        // holding the grid that onViewCreated fills.
        rootView = inflater.inflate(R.layout.o_, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Registered as sticky so the last sticky event of each type is delivered on registration;
        // onDestroyView unregisters.
        EventBus.getDefault().registerSticky(this);
        return inflater.inflate(R.layout.nk, container, false);
    }

    @Override
    public void onDestroyView() {
        // Saves reel timing so initViews can resume the reels on the next view; the flip lists
        // themselves are kept in fields.
        animatedTime1 = flipper1.getAnimatedTime();
        animatedTime2 = flipper2.getAnimatedTime();
        animatedTime3 = flipper3.getAnimatedTime();
        anRocker.cancelAnimation();
        cancelSignTimer();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Drops a pending auto-play so the runnable does not run after the fragment is destroyed.
        AppExecutors.mainThread().remove(playFlipRunnable);
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(MsgEvent event) {
        // 2002 reloads everything directly and sets HomeActivity.isHomeMachineFirstRequest; 1000
        // goes through onRefresh and its login checks.
        switch (event.what) {
            case 2002:
                LogUtil.d("---onRefresh-homenaviga-000-");
                requestData();
                HomeActivity.isHomeMachineFirstRequest=true;
                break;
            case 1000:
                onRefresh();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hide) {
        super.onHiddenChanged(hide);
        // Hiding pauses the banner and rocker; showing restarts them if the fragment is resumed
        // and visible.
        if (hide) {
            pauseBanner();
        } else {//显示
            onTotallyVisivisible();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the next grid page; setRefresh(false) marks it as a page load rather than a
        // refresh.
        machineAdapter.setRefresh(false);
        request();
    }

    @Override
    public void onRefresh() {
        LogUtil.d("---onRefresh-homenaviga-111-");
        // Reloads only after login succeeded and once isHomeNavitationFirstRequest is set, which
        // request() does on every grid response.
        if ((HomeActivity.isLoginSuccess&&HomeActivity.isHomeNavitationFirstRequest)) {
            LogUtil.d("---onRefresh-homenaviga-222-");
            requestData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onTotallyVisivisible();
    }

    @Override
    public void onStop() {
        super.onStop();
        pauseBanner();
    }

    /**
     * Restarts the banner and the idle rocker only when the fragment is both resumed and visible
     * to the user; onResume, onHiddenChanged and setUserVisibleHint all route here.
     */
    public void onTotallyVisivisible() {
        if (isResumed()) {
            if (getUserVisibleHint()) {
                mBanner.play();
                startIdleRocker();
            }
        }
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rvMain = view.findViewById(R.id.a03);
        rvMain.setItemAnimator(null);
        // Two columns; SpanSize lets machineAdapter decide how many of the two spans each item
        // takes.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new SpanSize(machineAdapter, 2));
        rvMain.setLayoutManager(layoutManager);

        // initViews needs the adapters from onCreate and the header bound in onCreateView; the
        // header becomes the grid's top view before the adapter is attached.
        initViews(savedInstanceState);
        machineAdapter.setTopView(rootView);
        rvMain.setAdapter(machineAdapter);
        rvTopic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        int hd = App.dip2px(12.0f);
        int dy = App.dip2px(8.0f);
        rvTopic.addItemDecoration(new LinearDivider(hd, dy, hd));
        rvTopic.setAdapter(topicAdapter);
        // Inflated against rvTopic for its layout params without being attached; bindTopic toggles
        // its visibility.
        topicFootView = getLayoutInflater().inflate(R.layout.jp, rvTopic, false);
        topicAdapter.setFootView(topicFootView);
        rvSignDoll.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));


        rvSignDoll.setAdapter(new RecyclerAdapter<MainDolls>(getContext(), R.layout.ao) {
            @Override
            protected void convert(BaseViewHolder helper, MainDolls item) {

                helper.setImageUrlQuick(R.id.fz, item.getIcon());
                helper.setText(R.id.aec, item.getPrice());

                // The marketing badge is shown and loaded only when the doll has a marketing icon
                // URL.
                final boolean hasMarketing = !TextUtils.isEmpty(item.getMarketingIcon());
                LogUtil.d(String.format("rvSignDoll %s, %s %s", item.getDollName(), item.getMarketingIcon(), hasMarketing));
                helper.setVisible(R.id.qq, hasMarketing);
                if (hasMarketing) {
                    helper.setImageUrlQuick(R.id.qq, item.getMarketingIcon());
                }

                helper.setOnItemClickListener(v -> jumpToDollRoom(item, v));
            }

            private void jumpToDollRoom(MainDolls item, View v) {
                APPUtils.jumpUrl(mContext, String.format("app://dollRoomPage?dollId=%s", item.getDollId()));

            }
        });
        int dp8 = getResources().getDimensionPixelSize(R.dimen.te);
        rvSignDoll.addItemDecoration(new LinearDivider(dp8));
        // Opens AppConfig.H5NewWelfare, which loadWelfare sets on success and clears on failure.
        vSignMore.setOnClickListener((v) -> {
            WebViewActivity.toWebView(getContext(), AppConfig.H5NewWelfare);
        });
    }

    /**
     * Requests machineAdapter's next page of dolls, with its page size, for this category's doll
     * type.
     */
    protected void request() {
        App.retrofit.create(IMainMVP.Model.class)
                .getWaWaData(machineAdapter.getNextPage(), machineAdapter.getPageSize(), dollTypeInfo.getDollType())
                .enqueue(new Tcallback<BaseEntity<MainBaseDolls>>() {
                    @Override
                    public void onCallback(BaseEntity<MainBaseDolls> data, int code) {
                        // Set on every response, success or failure; onRefresh depends on it.
                        HomeActivity.isHomeNavitationFirstRequest=true;
                        if (code > 0) {
                            List<MainDolls> dollsList = data.data.getDolls();
                            // A last page (more is false) that leaves an odd total gets a
                            // MachineAdapter.TOKEN placeholder so the two-column grid ends on a
                            // full row; e.g. 20 shown plus 5 new is 25, so one is added to make
                            // 26.
                            if (dollsList != null && (dollsList.size() + machineAdapter.getData().size()) % 2 != 0 && !data.data.more) {
                                MainDolls mainDolls = new MainDolls();
                                mainDolls.setDollId(MachineAdapter.TOKEN);
                                dollsList.add(mainDolls);
                            }
                            // For pages after the first that bring items, the two items starting
                            // three before the old item count are re-bound after the append, e.g.
                            // positions 20 and 21 when there were 23.
                            int lastPage = machineAdapter.getNextPage();
                            boolean change = false;
                            int pos = 0;
                            if (lastPage > 1 && dollsList != null && !dollsList.isEmpty()) {
                                change = true;
                                pos = machineAdapter.getItemCount() - 3;
                            }
                            machineAdapter.onLoadSuccess(dollsList, data.data.more);
                            if (change) {
                                machineAdapter.notifyItemRangeChanged(pos, 2);
                            }
                        } else {
                            // finishRefresh follows on success and on failure, so the refresh
                            // indicator stops either way.
                            machineAdapter.onLoadError();
                        }
                        finishRefresh();
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible restarts the banner and rocker; becoming hidden pauses them.
        if (isVisibleToUser) {
            onTotallyVisivisible();
        } else {
            pauseBanner();
        }
    }

    public void onEventMainThread(GameResultIq iq) {
        HomeBean.CatchedLine catchedDoll = new HomeBean.CatchedLine();
        catchedDoll.setRoomId(iq.hit.roomid);
        catchedDoll.setNick(iq.hit.nick);
        catchedDoll.setDoll_name(iq.hit.dollname);
    }

    /**
     * List adapter over caught-doll lines for a view flipper; each row shows one line's nick and
     * doll name through an HTML format string.
     */
    private class FlipAdapter extends BaseAdapter {
        LinkedList<HomeBean.CatchedLine> lines;
        LayoutInflater inflater;
        private final Context context;

        public FlipAdapter(Context ctx) {
            lines = new LinkedList<>();
            context = ctx;
            inflater = LayoutInflater.from(ctx);
        }

        @Override
        public int getCount() {
            return lines.size();
        }

        @Override
        public Pair<HomeBean.CatchedLine, HomeBean.CatchedLine> getItem(int i) {
            HomeBean.CatchedLine catchedLine1 = lines.isEmpty() ? null : lines.get(i % lines.size());
            return Pair.create(catchedLine1, null);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = inflater.inflate(R.layout.k7, viewGroup, false);
            }
            TextView tvNick = (TextView) view.findViewById(R.id.ahm);
            TextView ivDoll2 = (TextView) view.findViewById(R.id.acq);
            // Both doll views are hidden on every bind, so recycled rows never show them.
            ivDoll2.setVisibility(View.GONE);
            View ivDoll1 = view.findViewById(R.id.acp);
            ivDoll1.setVisibility(View.GONE);

            Pair<HomeBean.CatchedLine, HomeBean.CatchedLine> info = getItem(i);
            if (info != null && info.first != null) {
                tvNick.setText(Html.fromHtml(String.format(context.getString(R.string.g5), info.first.getNick(), info.first.getDoll_name())));
            }
            tvNick.setVisibility(info.first == null ? View.GONE : View.VISIBLE);

            return view;
        }

        /**
         * Drops the oldest line and appends the new one, keeping the count unchanged once the list
         * has lines; on an empty list it grows to one.
         */
        public void insertDoll(HomeBean.CatchedLine line) {
            lines.poll();
            lines.add(line);
            notifyDataSetChanged();
        }

        public void setData(List<HomeBean.CatchedLine> data) {
            lines.clear();
            lines.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Both the panel and its more footer open the topic screen with the item's id and title.
     */
    private void openTopic(MainTopicBean.ThematicList topicItem, View v) {
        HomeTopicActivity.start(getContext(), topicItem.getThematicId(), topicItem.getTitle());
    }

    private void openTopicMore(MainTopicBean.ThematicList item, View v) {
        HomeTopicActivity.start(getContext(), item.getThematicId(), item.getTitle());
    }

    private void loadBanners() {
        App.retrofit.create(IMainMVP.Model.class).getBanner().enqueue(new Tcallback<BaseEntity<BannerBaseInfo>>() {
            @Override
            public void onCallback(BaseEntity<BannerBaseInfo> data, int code) {
                if (code > 0) {
                    // An empty list hides the banner together with its overlap view and
                    // background.
                    if (APPUtils.isListEmpty(data.data.getList())) {
                        hide(mBanner, bannerOverlap, bgBanner);
                    } else {
                        ArrayList<BannerInfo> app_new = data.data.getList();
                        boolean bChange = false;
                        // The adapter is replaced only when the response has a fileid not already
                        // shown; e.g. showing A, B, C and then receiving A, B leaves it as it is.
                        for (BannerInfo info : app_new
                        ) {
                            boolean matchItem = false;
                            for (int i = 0; i < bannerAdapter.getCount(); i++) {
                                if (TextUtils.equals(info.getFileid(), bannerAdapter.getItem(i).getFileid())) {
                                    matchItem = true;
                                    break;
                                }
                            }
                            if (!matchItem) {
                                bChange = true;
                                break;
                            }
                        }
                        if (bChange) {
                            bannerAdapter.setDataWithNotify(app_new);
                            // The new list is cached as JSON under main_banner so a later failed
                            // load can fall back to it.
                            MMKV.defaultMMKV().encode("main_banner", JSON.toJSONString(app_new));
                        }
                        show(mBanner, bannerOverlap, bgBanner);

                    }
                } else {
                    // On failure the cache is used only if nothing is shown yet; a missing or
                    // empty cache leaves the banner empty.
                    if (bannerAdapter.getCount() == 0) {
                        String localData = MMKV.defaultMMKV().decodeString("main_banner");
                        if (TextUtils.isEmpty(localData)) {
                            return;
                        }
                        List<BannerInfo> app_new = JSON.parseArray(localData, BannerInfo.class);
                        if (!APPUtils.isListEmpty(app_new)) {
                            bannerAdapter.setDataWithNotify(app_new);
                        }
                    }
                }
            }
        });
    }


    private void loadWelfare() {
        App.retrofit.create(DollService.class).reqUserConversion().enqueue(new Tcallback<BaseEntity<UserConversionInfo>>() {
            @Override
            public void onCallback(BaseEntity<UserConversionInfo> data, int code) {
                if (code > 0) {
                    // The exposure event is tracked only when the entry goes from hidden to shown,
                    // not on every reload.
                    if (civImg.getVisibility() == View.GONE) {
                        APPUtils.eventTrack(0, 1);
                    }
                    show(civImg);
                    ImageUtil.loadImg(App.mContext, civImg, data.data.getImage());
                    // Kept in AppConfig so the vSignMore link opens the same page as this entry.
                    AppConfig.H5NewWelfare = data.data.getUrl();
                    civImg.setOnClickListener(v -> {
                        APPUtils.eventTrack(1, 1);
                        APPUtils.dealUrl(getContext(), AppConfig.H5NewWelfare);
                    });
                } else {
                    hide(civImg);
                    AppConfig.H5NewWelfare = "";
                }
            }

        });

    }

}
