/*
 * Builds the profile tab: a header with avatar, nickname, id, coin, doll, coupon and point counts,
 * and a three-column grid of menu rows whose clicks open other screens or dialogs. Data comes from
 * several independent Retrofit requests started in initData, onStart and onResume, and from
 * EventBus events received between onCreate and onDestroy. The menu is not built in initData. It
 * is rebuilt each time the award-code request answers, which picks a longer or shorter row set.
 * The profile request then triggers another rebuild so the after-sales row can be dropped. Unread
 * dots on rows come from bit flags held by the host HomeActivity and are addressed by fixed row
 * indices.
 */
package com.talrera.module.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leeyee.cwbl.R;
import com.talrera.bean.AdLiteral;
import com.talrera.bean.AdServiceInfo;
import com.talrera.bean.CouponEntity;
import com.talrera.bean.Data;
import com.talrera.bean.FansCodeInfo;
import com.talrera.bean.MainActBaseInfo;
import com.talrera.bean.MyInfo;
import com.talrera.bean.MyMenuInfo;
import com.talrera.bean.UserInfo;
import com.talrera.bean.account.Account;
import com.talrera.bean.im.TaskFinishIq;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BaseCallBack;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.coin.buycoin.BuyCoinNewActivity;
import com.talrera.module.common.AddWxWelfareDialog;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.coupon.CouponActivity;
import com.talrera.module.customerService.DollsRecordNewActivity;
import com.talrera.module.dolls.AwardActivity;
import com.talrera.module.dolls.dollsorder.OrderAddrManagementActivity;
import com.talrera.module.hightlight.MyHighlightListActivity;
import com.talrera.module.kefu.KefuWeb;
import com.talrera.module.main.ChangeAvatarDialog;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.WebViewActivity;
import com.talrera.module.myinfo.act.ActCenterActivity;
import com.talrera.module.myinfo.act.IActCenterModel;
import com.talrera.module.myinfo.personalinfo.PersonalInfoActivity;
import com.talrera.module.myinfo.settings.SettingsActivity;
import com.talrera.module.myinfo.userdolls.FansEarnCodeDialog;
import com.talrera.module.order.OrderActivity;
import com.talrera.module.task.TaskHomeActivity;
import com.talrera.net.DollService;
import com.talrera.net.NetCallback;
import com.talrera.util.APPUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.AutoToolbar;
import com.talrera.view.FrameAnimiImage;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own grid click listener, which initData registers on the adapter.
 */
public class MyFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.a8o)
    AutoToolbar toolbar;
    @BindView(R.id.i5)
    CircleImageView cvAvatar;
    @BindView(R.id.adi)
    TextView tvName;
    @BindView(R.id.acg)
    TextView tvId;
    @BindView(R.id.a_o)
    TextView tvCoin;
    @BindView(R.id.aax)
    TextView tvDoll;
    @BindView(R.id.aa8)
    TextView tvCoupon;
    @BindView(R.id.ae7)
    TextView tvPoint;
    @BindView(R.id.a2k)
    RecyclerView rvInfo;
    @BindView(R.id.rx)
    ImageView ivSetting;
    @BindView(R.id.sj)
    ImageView ivVip;
    @BindView(R.id.ajf)
    View vTabBg;
    @BindView(R.id.qv)
    ImageView ivPendant;
    @BindView(R.id.qg)
    FrameAnimiImage ivLight;
    @BindView(R.id.ajk)
    View vTopMyBg;
    @BindView(R.id.q7)
    ImageView ivJiantou;
    @BindView(R.id.ue)
    LinearLayout llNick;
    @BindView(R.id.u5)
    LinearLayout llFansCode;
    @BindView(R.id.abs)
    TextView tvFansTitle;
    @BindView(R.id.ae8)
    TextView tvPointDesc;
    private String userId;
    private String nickname;
    private String avatarUrl;
    private String dollNumber;
    /**
     * Result of the award-code request; its url gates both welfare rows, and whether the request
     * succeeds decides which menu variant is built.
     */
    private FansCodeInfo awardCode;
    /**
     * Result of the fans-code request; it drives the visibility of the fans-code strip and the
     * dialog opened from it.
     */
    private FansCodeInfo fansCode;
    private MyInfoAdapter adapter;
    /**
     * The adapter is handed this same list instance, so rebuilds clear and refill it in place and
     * then notify the adapter, rather than assigning a new list.
     */
    private ArrayList<MyMenuInfo> menuList = new ArrayList<>();
    /**
     * Latest profile, from loadMyInfo or an event. While it is null the after-sales row counts as
     * shown, which keeps the activity row at index 4.
     */
    private MyInfo myInfo;
    private int[] iconResIds;
    private String[] menuNames;
    /**
     * Grid width captured on every menu rebuild; being static, it holds the value from whichever
     * instance rebuilt last.
     */
    public static int rvWidth;
    /**
     * Set once in initData; it chooses between launching online service and showing a contact
     * dialog, and it gates the unread dot for that row.
     */
    private boolean kefuEnabled;
    /**
     * Remaining profile-edit allowance from loadUserInfo; it stays 0 until that request succeeds,
     * so the edit dialog cannot open before then.
     */
    private int modifyInfoLimit = 0;
    private String modifyInfoLimitDesc = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Receives a profile posted elsewhere; the null check keeps showMyInfo from dereferencing
     * nothing. Unlike loadMyInfo, this path refreshes only the header and does not rebuild the
     * menu.
     */
    public void onEventMainThread(MyInfo myInfo) {
        if (myInfo == null) return;

        this.myInfo = myInfo;
        showMyInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadUserInfo();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (APPUtils.isListEmpty(menuList)) return;
        String item = menuList.get(position).name;
        switch (item) {
            case "会员中心":
                APPUtils.dealUrl(getContext(), "app://myVipPage");
                break;
            case "任务奖励":
                TaskHomeActivity.start(getContext());
                break;
            case "订单中心":
                startActivity(new Intent(getContext(), OrderActivity.class));
                break;
            case "售后记录":
                WebViewActivity.toWebView(getContext(), AppConfig.SALE_LIST_URL);
                break;
            case "活动中心":
                startActivity(new Intent(getContext(), ActCenterActivity.class));
                if (AppConfig.ENABLE_DATA_DOT) {
                    MobclickAgent.onEvent(getContext(), "personal_activity");
                }

                // Uses the same rule as refreshMenuDots. With the after-sales row present, or the
                // profile not yet known, the activity row sits at index 4; otherwise it sits at 3.
                // Only the row's flag is cleared; the host's unread bits are left untouched.
                if (myInfo == null || myInfo.getData() == null || myInfo.getData().afterSales) {
                    if (menuList.get(4).dot) {
                        menuList.get(4).dot = false;
                        this.adapter.notifyItemChanged(4);
                    }

                } else {
                    if (menuList.get(3).dot) {
                        menuList.get(3).dot = false;
                        this.adapter.notifyItemChanged(3);
                    }

                }
                break;
            case "游戏记录":
                DollsRecordNewActivity.startDollsSelectorActivity(getActivity(), 1, null);
                break;
            case "收货地址":
                Intent intent = new Intent(getActivity(), OrderAddrManagementActivity.class);
                intent.putExtra("enter", 3002);
                startActivity(intent);
                if (AppConfig.ENABLE_DATA_DOT) {
                    MobclickAgent.onEvent(getActivity(), "personal_address");
                }
                break;
            case "邀请好友":
                WebViewActivity.start(getContext(), AppConfig.H5_INVITE);
                if (AppConfig.ENABLE_DATA_DOT) {
                    MobclickAgent.onEvent(getContext(), "personal_invite");
                }
                break;
            case "专属福利":

                // Requires only that the award code carries a url; the page opened is the fixed
                // configured address, not that url.
                if (awardCode != null && !TextUtils.isEmpty(awardCode.url)) {
                    WebViewActivity.toWebView(getActivity(), AppConfig.H5_GET_FULI);
                }

                break;
            case "粉丝福利":
                // Opens the earn-code dialog with the award code itself; nothing happens while the
                // code or its url is missing.
                if (awardCode != null && !TextUtils.isEmpty(awardCode.url)) {
                    FansEarnCodeDialog
                            .newInstance(getActivity(), awardCode)
                            .showAllowingLoss(getChildFragmentManager(), null);
                }
                break;
            case "在线客服":

                if (kefuEnabled) {

                    // Writes 0 under this storage key before the service page is launched.
                    MMKV mmkv = MMKV.defaultMMKV();
                    mmkv.encode("kefu_m_c30", 0);
                    KefuWeb.newInstance((BaseActivity) getActivity()).launchKefu(null);

                    if (AppConfig.ENABLE_DATA_DOT) {
                        MobclickAgent.onEvent(getContext(), "personal_service");
                    }

                    // Clears the dot at the clicked position, which is the online service row
                    // matched by name.
                    menuList.get(position).dot = false;
                    this.adapter.notifyItemChanged(position);
                } else {

                    // Without online service, a message dialog shows a contact address, and its
                    // second button copies that address through copyText.
                    MessageDialog.newCleanIns()
                            .setMsg("客服邮箱：" + "service@mail.example")
                            .setButton("关闭", "复制邮箱")
                            .setOnClickListener(button -> copyText("service@mail.example", button))
                            .showAllowingLoss(getChildFragmentManager(), "");
                }

                break;
            case "帮助反馈":
                WebViewActivity.toWebView(getContext(), AppConfig.QUESTION_URL);
                if (AppConfig.ENABLE_DATA_DOT) {
                    MobclickAgent.onEvent(getContext(), "personal_reaction");
                }
                break;
            case "截图判定":
                WebViewActivity.toWebView(getContext(), AppConfig.PICTURE_URL);

                break;
            case "高光时刻":
                MyHighlightListActivity.start(getContext());
                break;
        }
    }

    /**
     * The clicked view is ignored; the copied text is always the string passed in, followed by a
     * confirmation toast.
     */
    private void copyText(String s, View view) {
        APPUtils.copyToClipboard(getContext(), s);
        ToastUtil.show("复制成功");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both codes are refreshed on every resume, so the menu is rebuilt whenever the tab
        // returns from another screen.
        loadFansCode();
        loadAwardCode();

        // Asks the server only while the task row at index 1 shows a dot. The size check protects
        // index 1 before the first rebuild, when the list is still empty.
        if (menuList != null && menuList.size() > 1 && menuList.get(1).dot) {
            App.retrofit.create(IActCenterModel.class)
                    .getMainActData("0")
                    .enqueue(new NetCallback<>(new BaseCallBack<BaseEntity<MainActBaseInfo>>() {
                        @Override
                        public void onResult(BaseEntity<MainActBaseInfo> result, int total) {
                            // Also returns when the fragment is no longer hosted by a
                            // HomeActivity, since getActivity is then null or of another type.
                            if (result == null || result.data == null || !(getActivity() instanceof HomeActivity)) {
                                return;
                            }

                            // Bit value 2 of the host's flags drives the task row. When it
                            // disagrees with the server's count, the host is asked to update flag
                            // 2 and the dots are redrawn from the host. Example: flags 3 and count
                            // 0 give isUnread true and hasNew false, so the update runs. Flags 1
                            // and count 0 match, so nothing changes.
                            boolean isUnread = (((HomeActivity) getActivity()).getUnread() & 2) > 0;
                            boolean hasNew = result.data.getUnRevTask() > 0;
                            if (isUnread != hasNew) {
                                ((HomeActivity) getActivity()).updateDot(2);
                                refreshMenuDots();
                            }
                        }
                    }));
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.gr;
    }

    @Override
    protected void initData() {

        // Starts the frame animation of the light image as soon as the view is set up.
        ivLight.startAnimation();

        // Reads the shared account object once. Later account changes reach the views through the
        // Account event, not through these fields.
        Data data = App.myAccount.data;
        userId = data.userId;
        avatarUrl = data.avatar;
        nickname = data.nick;

        if (Account.isNewYear()) {
            show(ivPendant);
        }

        if (!TextUtils.isEmpty(userId)) {
            tvId.setText(getContext().getResources().getString(R.string.hw, userId));
        }
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageUtil.loadImg(this, cvAvatar, avatarUrl);
        }
        if (!TextUtils.isEmpty(nickname)) {
            tvName.setText(nickname);
        } else {

            // Rereads the same account data as the empty nickname above, so this branch shows the
            // phone number in place of the nickname.
            Data accountData = App.myAccount.data;
            String tempNick = TextUtils.isEmpty(accountData.nick) ? accountData.phone : accountData.nick;
            tvName.setText(tempNick);
        }
        if (!TextUtils.isEmpty(dollNumber)) {
            tvDoll.setText(dollNumber);
        }
        tvCoin.setText(App.mContext.getString(R.string.ci, App.myAccount.data.amount));

        // Online service is enabled only when both the global switch and device support hold.
        kefuEnabled = App.kefuSwitch && APPUtils.supportKefu();

        // The menu list is still empty here; the grid shows nothing until the loadAwardCode
        // callback builds a row set.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(fragmentActivity, 3);
        rvInfo.setLayoutManager(gridLayoutManager);
        adapter = new MyInfoAdapter(R.layout.gs, menuList);
        rvInfo.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Both requests run asynchronously and neither reads the other's result, so their order
        // here does not matter.
        loadAdService();

        loadUserInfo();

    }

    private void loadAdService() {
        // Requests the ad slot for the person position and page scene, passing the enum ordinals.
        // A positive total with a non-empty pop-up list shows only the first entry in a dialog.
        App.adServiceRetrofit.create(DollService.class)
                .reqAdService("hj", AdLiteral.Position.Person.ordinal(), AdLiteral.Scene.Page.ordinal(), null)
                .enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<AdServiceInfo> dataBeanBaseEntity, int total) {
                        if (total > 0) {
                            List<AdServiceInfo.AdServiceInnerInfo> popUpList = dataBeanBaseEntity.data.popUpList;
                            if (popUpList != null && !popUpList.isEmpty()) {
                                AddWxWelfareDialog
                                        .newInstance(popUpList.get(0))
                                        .showAllowingLoss(getChildFragmentManager(), null);
                            }
                        }
                    }
                });
    }

    private void loadUserInfo() {
        App.retrofit.create(DollService.class).reqUserInfo(App.myAccount.data.sessionId)
                .enqueue(new Tcallback<BaseEntity<UserInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<UserInfo> infoBaseEntity, int total) {
                        // A non-positive total or missing data leaves the previous allowance and
                        // message unchanged.
                        if (total <= 0 || infoBaseEntity == null || infoBaseEntity.data == null) {
                            return;
                        }
                        modifyInfoLimit = infoBaseEntity.data.getModifyInfoLimit();
                        // A missing description is replaced with a default notice, so the toast in
                        // onViewClicked always has text after a successful load.
                        if (TextUtils.isEmpty(infoBaseEntity.data.getModifyInfoLimitDesc())) {
                            infoBaseEntity.data.setModifyInfoLimitDesc("7天内最多可修改3次哦");
                        }
                        modifyInfoLimitDesc = infoBaseEntity.data.getModifyInfoLimitDesc();
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The profile is reloaded on every start, so coin and coupon changes made on other screens
        // reach the header on return.
        loadMyInfo();
    }

    private void loadMyInfo() {
        App.retrofit.create(IActCenterModel.class)
                .getUserInfoData(App.myAccount.data.sessionId)
                .enqueue(new Callback<MyInfo>() {
                    @Override
                    public void onResponse(Call<MyInfo> call, Response<MyInfo> response) {
                        // The response can arrive after the host is gone or finishing; these
                        // checks skip all UI work then. Only code 200 counts as success, and any
                        // other code shows the server's message.
                        if (getActivity() != null
                                && !getActivity().isFinishing()
                                && response != null
                                && response.body() != null) {
                            if (response.body().getCode() == 200) {
                                myInfo = response.body();
                                showMyInfo();

                                // Reloading both codes once the profile is known makes the next
                                // rebuild apply the after-sales rule with real data instead of the
                                // null default.
                                loadFansCode();
                                loadAwardCode();

                            } else {
                                ToastUtil.showToast(App.mContext, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MyInfo> call, Throwable throwable) {
                        ToastUtil.showToast(App.mContext, "请求失败");
                    }
                });
    }

    /**
     * Fills the 14-row variant used when the award-code request succeeds. The two arrays are
     * parallel: row i pairs iconResIds[i] with menuNames[i], so they must stay equal in length and
     * order.
     */
    private void buildExtendedMenu() {
        menuList.clear();

        iconResIds = new int[]{
                R.drawable.a10,
                R.drawable.a13,
                R.drawable.a0u,
                R.drawable.nq,
                R.drawable.a11,
                R.drawable.a15,
                R.drawable.a0v,
                R.drawable.a0z,
                R.drawable.mu,
                R.drawable.mt,
                R.drawable.a12,
                R.drawable.a0w,
                R.drawable.vw,
                R.drawable.me
        };

        menuNames = new String[]{
                "会员中心",
                "任务奖励",
                "订单中心",
                "售后记录",
                "活动中心",
                "游戏记录",
                "收货地址",
                "邀请好友",
                "专属福利",
                "粉丝福利",
                "在线客服",
                "帮助反馈",
                "截图判定",
                "高光时刻",
        };

        for (int i = 0; i < iconResIds.length; i++) {
            MyMenuInfo menuInfo = new MyMenuInfo();
            // Index 3 is the after-sales row, skipped only when the profile explicitly turns
            // after-sales off. Example: afterSales false yields 13 rows, and the activity row
            // moves from index 4 to 3, as refreshMenuDots and onItemClick expect.
            if (i == 3 &&
                    myInfo != null && myInfo.getData() != null && !myInfo.getData().afterSales) { //不需要显示售后
                continue;
            }
            menuInfo.resource = iconResIds[i];
            menuInfo.name = menuNames[i];
            menuList.add(menuInfo);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Same as buildExtendedMenu without the two welfare rows, giving 12 rows, or 11 when
     * after-sales is hidden. Indices 0 to 7 match the extended variant, so the fixed dot indices
     * still hold.
     */
    private void buildBasicMenu() {
        menuList.clear();

        iconResIds = new int[]{
                R.drawable.a10,
                R.drawable.a13,
                R.drawable.a0u,
                R.drawable.nq,
                R.drawable.a11,
                R.drawable.a15,
                R.drawable.a0v,
                R.drawable.a0z,
                R.drawable.a12,
                R.drawable.a0w,
                R.drawable.vw,
                R.drawable.me
        };

        menuNames = new String[]{
                "会员中心",
                "任务奖励",
                "订单中心",
                "售后记录",
                "活动中心",
                "游戏记录",
                "收货地址",
                "邀请好友",
                "在线客服",
                "帮助反馈",
                "截图判定",
                "高光时刻",
        };

        for (int i = 0; i < iconResIds.length; i++) {
            MyMenuInfo menuInfo = new MyMenuInfo();
            if (i == 3 && myInfo != null && myInfo.getData() != null && !myInfo.getData().afterSales) { //不需要显示售后
                continue;
            }
            menuInfo.resource = iconResIds[i];
            menuInfo.name = menuNames[i];
            menuList.add(menuInfo);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.rx, R.id.o9, R.id.a15, R.id.q7, R.id.u5, R.id.a_j, R.id.ajk, R.id.a1c, R.id.a1i})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rx:
                startActivity(new Intent(getContext(), SettingsActivity.class));
                if (AppConfig.ENABLE_DATA_DOT) {
                    MobclickAgent.onEvent(getContext(), "personal_install");
                }
                break;
            case R.id.q7:
                startActivity(new Intent(getContext(), PersonalInfoActivity.class));
                break;
            case R.id.a1i:
                WebViewActivity.start(fragmentActivity, AppConfig.H5_POINT_MALL);
                break;
            case R.id.a_j:
            case R.id.ajk:
                // Opens the edit dialog only while the allowance is positive; otherwise it shows
                // the limit message loaded with the allowance.
                if (modifyInfoLimit > 0) {
                    ChangeAvatarDialog.newInstance().showAllowingLoss(getChildFragmentManager(), "");
                } else {
                    ToastUtil.show(modifyInfoLimitDesc);
                }
                break;
            // Where default sits inside a Java switch does not affect matching, so the cases after
            // it still run for their ids.
            default:
                break;
            case R.id.o9:
                startActivity(new Intent(getContext(), BuyCoinNewActivity.class));
                if (AppConfig.ENABLE_DATA_DOT) {
                    MobclickAgent.onEvent(getContext(), "personal_coin");
                }

                break;
            case R.id.a15:
                startActivity(new Intent(getContext(), CouponActivity.class));
                break;
            case R.id.u5:
                // The fans-code dialog opens only when the last fans-code result carried a url,
                // the same condition that makes the strip visible.
                if (fansCode != null && !TextUtils.isEmpty(fansCode.url)) {
                    FansCodeDialog
                            .newInstance(fragmentActivity, fansCode)
                            .showAllowingLoss(getChildFragmentManager(), null);
                }
                break;
            case R.id.a1c:
                AwardActivity.start(fragmentActivity);
                break;
        }
    }

    /**
     * The outcome picks the menu variant: a positive total stores the code and builds the extended
     * menu, otherwise the basic one. Both rebuilds are posted to the grid, so they run on the main
     * thread after pending layout, which also gives a measured width.
     */
    private void loadAwardCode() {
        App.retrofit.create(DollService.class)
                .getPeopleAwardCode(App.myAccount.data.sessionId)
                .enqueue(new Tcallback<BaseEntity<FansCodeInfo>>() {

                    @Override
                    public void onCallback(BaseEntity<FansCodeInfo> fansCodeInfoBaseEntity, int total) {
                        if (total > 0) {
                            awardCode = fansCodeInfoBaseEntity.data;
                            // A null grid means the view is gone, so no rebuild is queued and the
                            // rows stay as they were.
                            if (rvInfo != null) {
                                rvInfo.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checked again inside run because the view may be
                                        // released between posting and running.
                                        if (rvInfo != null) {
                                            rvWidth = rvInfo.getWidth();
                                        }
                                        // Dots are reapplied after every rebuild, because
                                        // rebuilding replaces every row object.
                                        buildExtendedMenu();
                                        refreshMenuDots();
                                    }
                                });
                            }
                        } else {
                            if (rvInfo != null) {
                                rvInfo.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (rvInfo != null) {
                                            rvWidth = rvInfo.getWidth();
                                        }
                                        buildBasicMenu();
                                        refreshMenuDots();
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Name and coin come from the event, but the avatar is read from the shared account, with a
     * bundled image used when it has none.
     */
    public void onEventMainThread(Account event) {
        if (event == null) return;

        tvName.setText(event.getData().getNick());
        tvCoin.setText(App.mContext.getString(R.string.ci, event.getData().amount));
        if (!TextUtils.isEmpty(App.myAccount.data.getAvatar())) {
            ImageUtil.loadImg(this, cvAvatar, App.myAccount.data.avatar);
        } else {
            cvAvatar.setImageResource(R.drawable.a2a);
        }

    }

    public void onEventMainThread(CouponEntity couponEntity) {
        if (couponEntity == null) return;

        // Shows the unused-coupon count from the event in the coupon counter.
        int blance = couponEntity.getData().getNouse();
        tvCoupon.setText(String.valueOf(blance));
    }

    public void onEventMainThread(MsgEvent msgEvent) {
        // Dispatches on the event's what code; codes other than the four handled here are ignored.
        if (msgEvent.what == 2003) {
            if (kefuEnabled) {
                // The online service row moves with the menu's optional rows, so it is found by
                // name. The dot is only switched on here, never off, and only for a positive count.
                for (int i = 0; i < menuList.size(); i++) {
                    MyMenuInfo myMenuInfo = menuList.get(i);
                    if ("在线客服".equals(myMenuInfo.name) && !myMenuInfo.dot && msgEvent.arg > 0) {
                        myMenuInfo.dot = true;
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        } else if (msgEvent.what == 2004) {
            // Reads the coin amount from the shared account, which showMyInfo also writes, instead
            // of from the event.
            tvCoin.setText(App.mContext.getString(R.string.ci, App.myAccount.data.amount));
        } else if (msgEvent.what == 1010) {
            refreshMenuDots();
        } else if (msgEvent.what == 2024) {
            // Reloading both codes also rebuilds the menu through the award-code callback.
            loadFansCode();
            loadAwardCode();
        }
    }

    public void onEventMainThread(TaskFinishIq taskFinish) {
        if (taskFinish == null) return;

        // A finished task only redraws dots from the host's current flags; no request is made
        // here.
        refreshMenuDots();
    }

    /**
     * Copies the host's unread bits onto rows: bit value 1 goes to the activity row and bit value
     * 2 to the task row at index 1. Example: unread 3 with after-sales shown sets dots at indices
     * 4 and 1. Unread 2 with after-sales hidden clears index 3 and sets index 1. Nothing happens
     * when the list is empty or the host is not a HomeActivity.
     */
    private void refreshMenuDots() {
        if (APPUtils.isListEmpty(menuList)) return;
        if (fragmentActivity instanceof HomeActivity) {
            int unread = ((HomeActivity) fragmentActivity).getUnread();
            if (myInfo == null || myInfo.getData() == null || myInfo.getData().afterSales) {
                menuList.get(4).dot = (unread & 1) > 0;
            } else {
                menuList.get(3).dot = (unread & 1) > 0;
            }

            menuList.get(1).dot = (unread & 2) > 0;
            adapter.notifyItemRangeChanged(1, (menuList.size()));
        }
    }

    private void loadFansCode() {
        // Shows the fans-code strip only for a result with a url, and hides it after a failed or
        // empty result. The title replaces the layout text only when one is provided; otherwise
        // the previous text stays.
        App.retrofit.create(IActCenterModel.class)
                .getFansCode(App.myAccount.data.sessionId)
                .enqueue(new Tcallback<BaseEntity<FansCodeInfo>>(this) {
                    @Override
                    public void onCallback(BaseEntity<FansCodeInfo> baseEntity, int total) {
                        if (total > 0) {
                            fansCode = baseEntity.data;
                            if (fansCode != null && !TextUtils.isEmpty(fansCode.url)) {
                                llFansCode.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(fansCode.title)) {
                                    tvFansTitle.setText(fansCode.title);
                                }
                            } else {
                                llFansCode.setVisibility(View.GONE);
                            }
                        } else {
                            llFansCode.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Writes coin and phone back into the shared account so other readers, such as the coin event
     * handler, see the server values, then fills the header. myInfo and its data must be non-null.
     */
    private void showMyInfo() {

        MyInfo.DataBean dataBean = myInfo.getData();

        Data data = App.myAccount.data;
        data.amount = dataBean.coin;
        data.phone = dataBean.phone;

        tvDoll.setText(dataBean.dollNumber);
        tvCoupon.setText(dataBean.getCouponNum() + "");
        // The VIP badge is shown only for a level above 0.
        ivVip.setVisibility(dataBean.getVipLevel() > 0 ? View.VISIBLE : View.GONE);

        tvCoin.setText(App.mContext.getString(R.string.ci, dataBean.coin));
        tvPoint.setText(dataBean.score + "");
    }
}
