/*
 * Shows the user's invite code and QR share card, avatars of invited friends, reward hints and one
 * ad banner. initData asks the presenter for the QR code. showQRCode caches the code and URL in
 * MMKV, fills the on-screen code and the off-screen card, then requests invite info. showInvite
 * then fills the avatar list. Separately, the first layout of tvTips starts a thread that builds
 * the card from the cached values. showShareDialog renders that card to a bitmap for ShareDialog,
 * and share results arrive as events that report the recorded channel to the server.
 */
package com.talrera.module.inviteqrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leeyee.cwbl.R;
import com.talrera.bean.AdLiteral;
import com.talrera.bean.AdServiceInfo;
import com.talrera.bean.EventTypes;
import com.talrera.bean.InviteBean;
import com.talrera.bean.QRCodeBaseInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.ShareRespond;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BaseCallBack;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.LinearDivider;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.net.DollService;
import com.talrera.net.NetCallback;
import com.talrera.util.APPUtils;
import com.talrera.util.QrCodeUtils;
import com.talrera.util.SystemUtil;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.ShapeText;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InviteQRCodeActivity extends BaseActivity<IInviteQRCodeMVP.Model, InviteQRCodePresenter>
        implements IInviteQRCodeMVP.View {

    @BindView(R.id.jl)
    View emptyInvite;
    @BindView(R.id.n3)
    View inviteIndicator;
    @BindView(R.id.a2l)
    RecyclerView rvInvite;
    @BindView(R.id.acl)
    TextView tvInviteNo;

    /**
     * Kept so showInvite can remove the previous divider before adding one sized for the new item
     * count; without the removal, dividers from repeated calls would stack.
     */
    private LinearDivider itemDecoration;

    private RecyclerAdapter<String> adapter;

    @BindView(R.id.agi)
    TextView tvTips;

    @BindView(R.id.a_o)
    TextView tvCoin;
    @BindView(R.id.ot)
    ImageView ivCoupon;
    @BindView(R.id.aa8)
    TextView tvCoupon;
    @BindView(R.id.oq)
    ImageView ivCoin;

    @BindView(R.id.gw)
    ConstraintLayout clWelfare;
    @BindView(R.id.sn)
    ImageView ivWelfare;
    @BindView(R.id.so)
    View ivWelfareBg;
    @BindView(R.id.ahh)
    TextView tvWelfare;
    @BindView(R.id.a61)
    ShapeText stWelfare;
    /**
     * The first ad from loadAdService; it stays null until that request returns a non-empty list,
     * which is also the only path that shows the ad container.
     */
    private AdServiceInfo.AdServiceInnerInfo adInfo;

    @Override
    protected int getStatusColor() {
        return Color.TRANSPARENT;
    }

    // 初始化View
    @Override
    protected int getContentView() {
        return R.layout.bp;
    }

    @Override
    protected void initData() {
        // Passed to getQRCode and again to getInviteInfo in showQRCode; the presenter's getQRCode
        // does not forward it, so only the invite-info request sends it.
        String ivType = getString(R.string.hs);

        // The listener removes itself after the first layout, so the off-screen card is built
        // once. If showQRCode runs before the card exists, it skips the card, and the thread later
        // fills the card from the values showQRCode cached.
        tvTips.addOnLayoutChangeListener(layoutChangeListener);
        showLoadingProgress();
        // App.myAccount.data must already be set here; its sessionId is read again when invite
        // info is requested.
        mPresenter.getQRCode(App.myAccount.data.sessionId, ivType);
        setupInviteList();

        tvTips.setText(Html.fromHtml(getString(R.string.fb)));

        loadAdService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the pixels of the cached share card; the same instance was handed to every
        // ShareDialog, so it must not be drawn after this.
        if (shareBitmap != null)
            shareBitmap.recycle();
    }


    /**
     * Both values go into the default MMKV instance under "ivt_cd" and "ivt_qrcd". showQRCode
     * reads the code back when the response is null, and qrCodeRunnable reads both when building
     * the card, so values from an earlier run can appear before or without a fresh response.
     */
    private void cacheInviteCode(final QRCodeBaseInfo.QRCodeInfo responseInfo) {
        MMKV.defaultMMKV().encode("ivt_cd", responseInfo.getInviteCode());
        MMKV.defaultMMKV().encode("ivt_qrcd", responseInfo.getInviteURL());
    }

    /**
     * Puts a space after every character, so "AB12" is shown as "A B 1 2 " with a trailing space;
     * an empty code gives empty text.
     */
    private void setInviteCodeText(final String inviteCode) {
        TextView tvCode = findViewById(R.id.a_n);
        String shareCode = "";
        for (char s : inviteCode.toCharArray())
            shareCode += s + " ";
        tvCode.setText(shareCode);
    }

    @Override
    public void onEventMainThread(MsgEvent event) {

    }

    private void setupInviteList() {
        // Each item is an icon URL loaded into R.id.mp, and each row's size is set through
        // APPUtils.setPercentSize before binding. The list scrolls horizontally.
        adapter = new RecyclerAdapter<String>(this, R.layout.k_) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                APPUtils.setPercentSize(holder.itemView, 0, 10.7f);
                holder.setImageUrl(R.id.mp, item);
            }
        };
        rvInvite.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL,
                false));
        rvInvite.setAdapter(adapter);
    }


    /**
     * Set from the SendShareToServer event and read only when a share succeeds. 1, 3 and 4 map to
     * named channels; 2 and any other value are reported as "WeChatCircle".
     */
    private int shareType = 2;

    @OnClick({R.id.dp, R.id.dq, R.id.sn, R.id.a61})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dp:
                // 弹出分享弹窗
                showShareDialog();

                break;
            case R.id.dq: // 邀请记录
                // The record screen opens only if showInvite loaded at least one avatar; with an
                // empty list the same button opens the share dialog instead.
                if (!adapter.getData().isEmpty()) {
                    startActivity(new Intent(this, InvitedGuysActivity.class));
                } else {
                    showShareDialog();
                }

                break;

            case R.id.a61:
            case R.id.sn:
                // adInfo comes from loadAdService, which also makes these views visible, so both
                // clickable welfare views appear only after it is set.
                APPUtils.jumpUrl(this, adInfo.link);
                break;
        }
    }

    private boolean sharing;

    private void showShareDialog() {
        // The card is built off-screen after the first layout; until then there is nothing to share.
        if (sharing || shareView == null) return;
        sharing = true;

        // The card is rendered once and reused, so later changes to shareView do not reach the
        // cached bitmap.
        if (shareBitmap == null) {
            int shareWidth = shareView.getMeasuredWidth();
            int shareHeight = shareView.getMeasuredHeight();

            // The width is capped at 750 and the height is scaled to match. For a 1080 x 1920
            // card: bmpWidth = 750, and bmpHeight = 1920 * 750 / 1080 = 1333 by integer division.
            // A 720-wide card keeps its size.
            int bmpWidth = Math.min(shareWidth, 750);
            int bmpHeight = shareHeight * bmpWidth / shareWidth;
            shareBitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
            Canvas cas = new Canvas(shareBitmap);
            float s = 1.f;
            // The canvas is scaled by bmpWidth/shareWidth (750/1080 ≈ 0.694 in the example above)
            // so the whole card, laid out at full width, fits in the smaller bitmap.
            if (bmpWidth != shareWidth) s = bmpWidth / (float) shareWidth;
            cas.scale(s, s);
            shareView.draw(cas);
        }

        ShareDialog shareDialog = new ShareDialog(this, shareBitmap);
        shareDialog.show(getSupportFragmentManager(), "");

        sharing = false;
    }

    @Override
    public void onEventMainThread(ShareRespond shareRespond) {
        // Code 1 shows a toast and reports the share; 2 and 3 each show their own toast; 4 and 5
        // share one toast; any other code is ignored.
        if (null == shareRespond) return;
        switch (shareRespond.code) {
            case 1:// 分享成功
                ToastUtil.showToast(this, "分享成功");
                // The report carries app version, IMEI, the channel string derived from shareType
                // and the session id.
                HashMap<String, Object> requestMap = new HashMap<String, Object>();
                requestMap.put("version", App.curVersion);
                requestMap.put("imei", SystemUtil.getIMEI(App.mContext));
                String shareTypeStr;
                switch (shareType) {
                    case 1:
                        shareTypeStr = "WeChatFriend";
                        break;
                    case 3:
                        shareTypeStr = "Qzone";
                        break;
                    case 4:
                        shareTypeStr = "Weibo";
                        break;
                    default:
                        shareTypeStr = "WeChatCircle";
                        break;
                }

                requestMap.put("type", shareTypeStr);
                requestMap.put("sessionId", App.myAccount.data.getSessionId());
                mModel.notifyServerShared(requestMap)
                        .enqueue(new NetCallback<>(
                                new BaseCallBack<BaseEntity<String>>() {

                                    @Override
                                    public void onResult(BaseEntity<String> response, int code) {
                                        // The balance changes only when both the callback code and
                                        // the body code are 200; response.data then becomes the
                                        // new amount.
                                        if (code != 200)
                                            return;

                                        if (response.code != 200)
                                            return;

                                        App.myAccount.data.amount = response.data; // 更新分享后的余额
                                    }

                                }));
                break;
            case 2:// 分享取消
                ToastUtil.showToast(this, "分享取消");
                break;
            case 3:// 分享失败
                ToastUtil.showToast(this, "分享失败");
                break;
            case 4:// 分享出现错误
            case 5:
                ToastUtil.showToast(this, "分享出现错误");
                break;
            default:
                break;
        }
    }

    /**
     * 记录分享渠道
     */
    public void onEventMainThread(EventTypes.SendShareToServer form) {
        if (null == form) {
            return;
        }
        // The channel must arrive before the ShareRespond success event to be used in its report;
        // otherwise the previous or default value is sent.
        shareType = form.shareType;
    }

    // 获取列表
    @Override
    public void showInvite(BaseEntity<InviteBean> response, int code) {
        // Nothing is updated for a non-positive code or a null response or body, so earlier UI
        // state stays as it was.
        if (code <= 0 || response == null || response.data == null)
            return;

        List<String> data = new ArrayList<>();

        for (InviteBean.InviteList item : response.data.getList()) {
            data.add(item.getIcon());
        }
        InviteBean inviteInfo = response.data;
        tvInviteNo.setText(String.format("已邀请的好友(%s人)", inviteInfo.getSuccessNum()));
        inviteIndicator.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
        // inviteBean is built from a successful QR response. If that request failed, both counts
        // are 0 and both reward hints are hidden.
        int nextCoin = inviteBean != null ? inviteBean.getNextInviteNum() : 0,
                nextCoupon = inviteBean != null ? inviteBean.getNextCoupon() : 0;

        if (nextCoin > 0) {
            showView(ivCoin, tvCoin);
            tvCoin.setText(nextCoin + "乐币");
        } else {
            hideView(ivCoin, tvCoin);
        }

        if (nextCoupon > 0) {
            showView(tvCoupon, ivCoupon);
            tvCoupon.setText(nextCoupon + "元充值券");
        } else {
            hideView(tvCoupon, ivCoupon);
        }

        // With no avatars, nothing below runs: the empty view and the previous list are left
        // unchanged.
        if (data.size() > 0) {
            hideView(emptyInvite);
            if (itemDecoration != null) {
                rvInvite.removeItemDecoration(itemDecoration);
            }
            int divideWidth;
            // The divider width depends on the avatar count: 4 uses 6, 2 or 3 use 10, 1 uses 0 and
            // 5 or more use 3. For example, 3 avatars get APPUtils.getWidth(this, 10) between
            // them.
            switch (data.size()) {
                case 4:
                    divideWidth = 6;
                    break;
                case 3:
                case 2:
                    divideWidth = 10;
                    break;
                case 1:
                    divideWidth = 0;
                    break;
                default:
                    divideWidth = 3;
                    break;
            }
            itemDecoration = new LinearDivider(0, APPUtils.getWidth(this, divideWidth), 0);
            rvInvite.addItemDecoration(itemDecoration);
            // At most five avatars are shown; with 8 icons only the first 5 reach the adapter.
            adapter.onLoadSuccess(data.size() > 5 ? data.subList(0, 5) : data, false);
        }

    }

    private InviteBean inviteBean;

    // 获取个人二维码
    @Override
    public void showQRCode(QRCodeBaseInfo response, int code) {
        // Ends the loading indicator started in initData, whatever the outcome.
        dismissLoadingProgress();
        if (response == null) {
            // On a null response the cached code is shown; the empty default leaves the code text
            // untouched.
            String inviteCode = MMKV.defaultMMKV().decodeString("ivt_cd", "");
            if (inviteCode.length() > 0) {
                setInviteCodeText(inviteCode);
            }
        } else {
            if (response.code != 200) {
                // On a non-200 body only the message is shown. The cache, inviteBean and the card
                // are left unchanged.
                ToastUtil.showToast(this, response.msg);
            } else {
                QRCodeBaseInfo.QRCodeInfo responseInfo = response.getData();
                inviteBean = new InviteBean();
                inviteBean.setNextCoupon(responseInfo.getNextCoupon());
                inviteBean.setNextInviteNum(responseInfo.getNextInviteNum());
                cacheInviteCode(responseInfo);
                // shareView is null until qrCodeRunnable has run. In that case the card later
                // picks up the code and URL just cached above.
                if (shareView != null) {
                    TextView txtInvite = shareView.findViewById(R.id.a_n);
                    txtInvite.setText(responseInfo.getInviteCode());
                    ImageUtil.loadImg(this, (ImageView) shareView.findViewById(R.id.rb), responseInfo.getInvitePicture());
                }
                setInviteCodeText(responseInfo.getInviteCode());
            }
        }
        // Invite info is requested after every QR response, including failures, so the avatar list
        // loads either way.
        mPresenter.getInviteInfo(App.myAccount.data.sessionId, getString(R.string.hs));
    }

    /**
     * 离屏截图
     */
    private View shareView;
    private Bitmap shareBitmap;

    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Inflation, measuring and layout of the card run on a new thread; removing the
            // listener keeps this to a single run.
            new Thread(qrCodeRunnable).start();
            v.removeOnLayoutChangeListener(this);
        }
    };

    /**
     * Created with the no-argument constructor while the activity is constructed, so posts run on
     * that thread's looper; qrCodeRunnable uses it to set the QR image there.
     */
    private Handler handler = new Handler();

    private Runnable qrCodeRunnable = new Runnable() {

        private void setQrCode(String code) {
            // Sizes the QR bitmap from the measured size of the image view, which was set by the
            // measure pass in run().
            ImageView imgQR = (ImageView) shareView.findViewById(R.id.rb);
            if (!TextUtils.isEmpty(code)) {
                imgQR.setImageBitmap(QrCodeUtils.getInstance().
                        getQrCodeBitmap(code,
                                imgQR.getMeasuredWidth(),
                                imgQR.getMeasuredHeight(),
                                null,
                                App.mContext.getResources(), R.drawable.app_launcher));
            }
        }


        @Override
        public void run() {
            // The content view is given as parent only for layout parameters; the card is never
            // attached, so it must be measured and laid out by hand before draw() can render it.
            shareView = LayoutInflater.from(InviteQRCodeActivity.this).inflate(R.layout.bq,
                    (ViewGroup) findViewById(android.R.id.content), false);
            // The width is fixed exactly at APPUtils.getWidth(this), and the height is
            // unconstrained so the card takes its natural height; showShareDialog later reads both
            // measured values.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    APPUtils.getWidth(InviteQRCodeActivity.this), View.MeasureSpec.EXACTLY);
            int heightMode = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            shareView.measure(widthMeasureSpec, heightMode);
            int measuredWidth = shareView.getMeasuredWidth();
            int measuredHeight = shareView.getMeasuredHeight();
            shareView.layout(0, 0, measuredWidth, measuredHeight);

            // With empty cached values (no earlier successful response), the card keeps its layout
            // defaults until showQRCode fills it.
            String inviteCode = MMKV.defaultMMKV().decodeString("ivt_cd", "");
            String inviteURL = MMKV.defaultMMKV().decodeString("ivt_qrcd", "");
            if (!TextUtils.isEmpty(inviteCode)) {
                TextView txtInvite = shareView.findViewById(R.id.a_n);
                txtInvite.setText(inviteCode);
            }
            if (!TextUtils.isEmpty(inviteURL)) {
                // The QR bitmap is generated and set in the posted task, not on this thread.
                handler.post(() -> setQrCode(inviteURL));
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadAdService() {
        App.adServiceRetrofit.create(DollService.class)
                .reqAdService("hj", AdLiteral.Position.Invite.ordinal(),
                        AdLiteral.Scene.Page.ordinal(), null)
                .enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<AdServiceInfo> baseEntity, int code) {
                        // A non-positive code or an empty ad list leaves the banner hidden and
                        // adInfo null.
                        if (code <= 0) {
                            return;
                        }
                        List<AdServiceInfo.AdServiceInnerInfo> adServiceInfoList = baseEntity.data.adList;
                        if (adServiceInfoList == null || adServiceInfoList.isEmpty()) {
                            return;
                        }

                        // Only the first ad is used. An image ad shows ivWelfare alone; otherwise
                        // the text, its background and the button are shown with adText.
                        adInfo = adServiceInfoList.get(0);
                        showView(clWelfare);
                        if (!TextUtils.isEmpty(adInfo.adImage)) {
                            ImageUtil.loadInto(InviteQRCodeActivity.this, adInfo.adImage, ivWelfare);

                            hideView(ivWelfareBg, stWelfare, tvWelfare);
                            showView(ivWelfare);
                        } else {
                            tvWelfare.setText(adInfo.adText);

                            showView(ivWelfareBg, stWelfare, tvWelfare);
                            hideView(ivWelfare);
                        }
                    }
                });
    }
}
