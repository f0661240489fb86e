/*
 * A dialog that shares a link or an image to WeChat friends, WeChat Moments, QZone or Weibo. When
 * the view is created, initData fills in a default title, link and icon for the build and
 * environment, then overrides them from a WebShareParam when one is given. It also shows only the
 * platforms in that param's list, and shares at once if the list holds exactly one. Each platform
 * tap goes through shareWhenReady and shareToPlatform to a per-platform method. That method first
 * sets platform and shareTypeCode, because shouldShareWithoutBitmap and createShareParams read
 * them. It then builds params either from the dialog's own fields with an icon thumbnail, or from
 * the WebShareParam. Either way it ends in ComposeManager.share, an optional server report and a
 * deferred dismiss.
 */
package com.talrera.module.inviteqrcode;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.leeyee.cwbl.R;
import com.tencent.mmkv.MMKV;
import com.talrera.bean.EventTypes;
import com.talrera.bean.WebShareParam;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.ShareParams;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.util.LUtils;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.CompatDialog;
import com.talrera.util.APPUtils;
import com.talrera.util.FileUtil;
import com.talrera.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.List;

public class ShareDialog extends CompatDialog {

    @BindView(R.id.v1)
    LinearLayout llWxPengyouquan;

    @BindView(R.id.v0)
    LinearLayout llWxHaoyou;

    @BindView(R.id.uk)
    LinearLayout llQqZone;

    @BindView(R.id.ut)
    LinearLayout llSinaWeibo;

    @BindView(R.id.gs)
    ConstraintLayout llContainer;

    private Context context;

    private Bitmap shareBitmap; //自行传入的分享图片

    private String shareTitle;
    private String shareContent;
    private String shareLinkUrl;
    private String inviteCode;
    /**
     * Holds one of the PLATFROM_ strings for the share in progress. It is compared with entries in
     * picPlatforms and the param's isPic value.
     */
    public String platform; //平台

    /**
     * Codes 1-4 are posted with event 1013 and passed to shareWithImage. They differ from the 0-3
     * indices used by shareToPlatform.
     */
    public static final int WECHAT = 1;
    public static final int CIRCLE = 2;
    public static final int QZONE = 3;
    public static final int WEIBO = 4;

    /**
     * These strings must match the names used in the param's share list and isPic list.
     */
    public static final String PLATFROM_WX_FRIEND = "weixin";
    public static final String PLATFROM_WX_PYQ = "weixin_friend";
    public static final String PLATFROM_QZONE = "qzone";
    public static final String PLATFROM_SINA = "sina";


    /**
     * Drawable used for the thumbnail when no custom icon is set. initData picks it per build, and
     * setIcon replaces it.
     */
    private int iconRes;
    private int shareTypeCode; //分享类型 1 微信好友 2 朋友圈 3 QQ空间 4 微博

    private WebShareParam shareParam;
    /**
     * Platforms to offer. When null, all four buttons stay visible.
     */
    List<String> shareList;
    /**
     * Platforms that must share a picture, given as one name or a comma-separated list.
     */
    private String picPlatforms;
    private String picUrl; //已知分享图片Url
    private boolean specialType; //上报特殊分享类型

    private Bitmap customIcon; //自定义图标资源

    /**
     * Reset at the start of the WeChat shares and set by createShareParams or fillShareParams.
     * doShare, shareToQzone and shareToWeibo read it to decide whether an image still needs
     * attaching.
     */
    private boolean useBitmapImage = true; //是否使用图片Bitmap

    /** Used by the system to recreate the dialog; it then has no context and closes. */
    public ShareDialog() {
    }

    public ShareDialog(Context context, boolean showAtBottom) {
        this.context = context;
    }


    /**
     * The passed bitmap makes shouldShareWithoutBitmap false for every platform.
     */
    public ShareDialog(Context context, Bitmap shareBitmap) {
        this.context = context;
        this.shareBitmap = shareBitmap;
    }

    /**
     * With no share list, this returns empty params and leaves useBitmapImage as it was. If the
     * current platform is named in isPic, the params carry the dialog's bitmap (if any) and
     * useBitmapImage is true; otherwise fillShareParams fills them from the param. Example: isPic
     * "weixin,qzone" with platform "qzone" takes the bitmap path.
     */
    private ShareParams createShareParams() {
        ShareParams sp = new ShareParams();
        if (shareList != null && !shareList.isEmpty()) {
            if (!TextUtils.isEmpty(shareParam.getIsPic())) {//需要图片的平台
                String picPlatforms = shareParam.getIsPic();
                // Names are matched exactly after splitting on commas. A space after a comma would
                // stop a match.
                if (picPlatforms.contains(",")) { //如果包含逗号
                    String[] picSrc = picPlatforms.split(",");
                    List<String> picList = Arrays.asList(picSrc);
                    boolean isContained = false;
                    for (String s : picList) {
                        if (TextUtils.equals(s, platform)) {
                            isContained = true;
                            break;
                        }
                    }

                    if (isContained) {
                        useBitmapImage = true;
                        if (shareBitmap != null) {
                            sp.bitmap = shareBitmap;
                        }
                    } else {
                        fillShareParams(sp);
                    }
                } else {
                    if (TextUtils.equals(picPlatforms, platform)) {
                        useBitmapImage = true;
                        if (shareBitmap != null) {
                            sp.bitmap = shareBitmap;
                        }
                    } else {
                        fillShareParams(sp);
                    }
                }
            } else {
                fillShareParams(sp);
            }
        }

        return sp;
    }

    /**
     * Fills title, text, link and image from the param and clears useBitmapImage. It sets the flag
     * again only when no picture URL is given and the platform is neither WeChat nor "qq", so the
     * caller attaches an image later.
     */
    private ShareParams fillShareParams(ShareParams sp) {
        useBitmapImage = false;
        //统一设置分享参数
        String title = shareParam.getTitle();
        String content = shareParam.getContent();
        String imgURl = shareParam.getPicurl();
        String linkurl = shareParam.getLinkurl();

        sp.setTitle(title);
        // Weibo gets the link appended to the text and no site URL. Other platforms get the link
        // as the site URL.
        if (TextUtils.equals(platform, "sina")) {
            sp.setText(content + linkurl);
        } else {
            sp.setText(content);
            sp.setSiteUrl(linkurl);
        }
        if (TextUtils.isEmpty(imgURl)) {
            if (TextUtils.equals(platform, "weixin_friend") || TextUtils.equals(platform, "weixin")) {
                // WeChat platforms with no picture URL get a 99x99 thumbnail of iconRes as raw
                // image data.
                Bitmap thumb = createBitmapThumbnail(BitmapFactory.decodeResource(context.getResources(), iconRes));
                sp.setImageData(LUtils.bmpToByteArray(thumb, true));
            } else if (!TextUtils.equals(platform, "qq")) {
                useBitmapImage = true;
            }
        } else {
            sp.setImageUrl(imgURl);
        }

        return sp;
    }

    /**
     * When an image is wanted but no bitmap exists, the known picture URL is used instead. Flag 1
     * is set for every call except a WeChat-friend share.
     */
    private void doShare(ShareParams sp, boolean isWechat) {
        //需要图片但没有Bitmap时改用已知图片Url
        if (useBitmapImage && shareBitmap == null && !TextUtils.isEmpty(picUrl)) {
            sp.setImageUrl(picUrl);
        }
        if (!isWechat) {
            sp.setFlag(1);
        }
        ComposeManager.share(context, sp);
    }


    public static ShareDialog newInstance(Context context, WebShareParam param) {
        // A null second argument can only match the Bitmap constructor, so shareBitmap stays null.
        ShareDialog dialog = new ShareDialog(context, null);
        dialog.shareParam = param;
        return dialog;
    }

    //0 微信好友 1 朋友圈 2 QQ空间 3 微博
    private void shareToPlatform(int type) {
        // Any index outside 0-3 does nothing.
        switch (type) {
            case 0:
                shareToWechatFriend();
                break;
            case 1:
                shareToWechatMoments();
                break;
            case 2:
                shareToQzone();
                break;
            case 3:
                shareToWeibo();
                break;
            default:
                break;
        }
    }


    /**
     * 微信好友分享
     */
    private void shareToWechatFriend() {
        // Cleared first so a value left by an earlier share does not affect this one.
        useBitmapImage = false;
        shareTypeCode = 1;
        platform = PLATFROM_WX_FRIEND;
        // Taken when there is no shareBitmap and WeChat friends is not a picture platform. It
        // shares title, text and link with a thumbnail of customIcon, or of iconRes when there is
        // none.
        if (shouldShareWithoutBitmap()) {
            ShareParams sp = new ShareParams();
            sp.shareType = "wx";
            sp.setTitle(shareTitle);
            sp.setText(shareContent);
            sp.setSiteUrl(shareLinkUrl);
            if (shareParam != null) {
                sp.setVideoUrl(shareParam.videoUrl);
            }
            // Flag 0 here and flag 1 in the Moments share are the only difference between the two
            // WeChat targets in this branch.
            sp.setFlag(0);
            Bitmap bmp = customIcon == null ? BitmapFactory.decodeResource(context.getResources(), iconRes) : customIcon;
            sp.setImageData(LUtils.bmpToByteArray(createBitmapThumbnail(bmp), true));
            ComposeManager.share(context, sp);
        } else {
            // Announces a WeChat-friend share (code 1) on the event bus before sharing.
            EventBus.getDefault().post(MsgEvent.obtainInt(1013, WECHAT));
            ShareParams sp = createShareParams();
            sp.shareType = "wx";
            // Without a param there is no share list, so createShareParams returned empty params
            // and the bitmap is attached here directly.
            if (shareParam == null) {
                if (shareBitmap != null) {
                    sp.bitmap = shareBitmap;
                }
            }
            doShare(sp, true);
        }
        reportShare();
        // Dismissal is posted to the container's message queue, so it runs after this method
        // returns rather than inside it.
        llContainer.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }


    /**
     * 微信朋友圈分享
     */
    private void shareToWechatMoments() {
        useBitmapImage = false;
        shareTypeCode = 2;
        platform = PLATFROM_WX_PYQ;
        if (shouldShareWithoutBitmap()) {
            ShareParams sp = new ShareParams();
            sp.shareType = "wx";
            sp.setTitle(shareTitle);
            sp.setText(shareContent);
            sp.setSiteUrl(shareLinkUrl);
            sp.setFlag(1);
            if (shareParam != null) {
                sp.setVideoUrl(shareParam.videoUrl);
            }
            Bitmap bmp = customIcon == null ? BitmapFactory.decodeResource(context.getResources(), iconRes) : customIcon;
            sp.setImageData(LUtils.bmpToByteArray(createBitmapThumbnail(bmp), true));
            ComposeManager.share(context, sp);
        } else {
            // Same flow as the WeChat-friend share, but posts code 2 and forces flag 1 on the
            // params.
            EventBus.getDefault().post(MsgEvent.obtainInt(1013, CIRCLE));
            ShareParams sp = createShareParams();
            sp.setFlag(1);
            sp.shareType = "wx";
            if (shareParam == null) {
                if (shareBitmap != null) {
                    sp.bitmap = shareBitmap;
                }
            }
            doShare(sp, false);
        }
        reportShare();
        llContainer.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    /**
     * QQ空间分享
     */
    private void shareToQzone() {
        // useBitmapImage is not reset here. When createShareParams returns without touching it,
        // the value from an earlier share (or its initial true) decides the branch at 449.
        shareTypeCode = 3;
        platform = PLATFROM_QZONE;
        if (shouldShareWithoutBitmap()) {
            ShareParams sp = new ShareParams();
            sp.setTitle(shareTitle);
            sp.setText(shareContent);
            sp.setSiteUrl(shareLinkUrl);
            Bitmap bmp = customIcon == null ? BitmapFactory.decodeResource(context.getResources(), iconRes) : customIcon;
            // In the bitmap-free branch the icon is saved to a file and shared as a QZone image.
            shareWithImage(sp, bmp, QZONE);
        } else {
            EventBus.getDefault().post(MsgEvent.obtainInt(1013, QZONE));
            ShareParams sp = createShareParams();
            if (useBitmapImage) {
                // A null shareBitmap makes shareWithImage fall back to picUrl.
                shareWithImage(sp, shareBitmap, QZONE);
            } else {
                ComposeManager.share(context, sp);
            }
        }
        reportShare();
        llContainer.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    /**
     * 新浪微博分享
     */
    private void shareToWeibo() {
        shareTypeCode = 4;
        platform = PLATFROM_SINA;
        if (shouldShareWithoutBitmap()) {
            ShareParams sp = new ShareParams();
            sp.setTitle(shareTitle);
            sp.setText(shareContent);
            sp.setSiteUrl(shareLinkUrl);
            Bitmap bmp = customIcon == null ? BitmapFactory.decodeResource(context.getResources(), iconRes) : customIcon;
            shareWithImage(sp, bmp, WEIBO);
        } else {
            EventBus.getDefault().post(MsgEvent.obtainInt(1013, WEIBO));
            ShareParams sp = createShareParams();
            if (useBitmapImage) {
                if (shareBitmap != null) {
                    sp.setImageBitmap(shareBitmap);
                }
                // The picture URL is passed only when no bitmap was attached, so Weibo gets one
                // image source, not both.
                shareToSina(sp, shareBitmap == null ? picUrl : null, null);
            } else {
                // Reuses whatever image URL fillShareParams put into the params.
                shareToSina(sp, sp.getImageUrl(), null);
            }
        }
        reportShare();
        llContainer.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    /**
     * @param sp
     * @param shareType 3 QQ空间 4 Weibo，其余按微信处理
     */
    private void shareWithImage(final ShareParams sp, final Bitmap bitmap, final int shareType) {
        if (shareType == WEIBO) {
            sp.shareType = "sina";
        } else if (shareType == QZONE) {
            sp.shareType = "qq";
        } else {
            sp.shareType = "wx";
        }
        if (bitmap != null) {
            FileUtil.saveBitmap((Activity) context, bitmap, Bitmap.CompressFormat.PNG, new FileUtil.FilePathListener() {
                @Override
                public void getPath(String path) {
                    if (!TextUtils.isEmpty(path)) {
                        sp.setImagePath(path);
                        if (shareType == WEIBO) {//微博单独处理
                            shareToSina(sp, null, path);
                        } else {
                            ComposeManager.share(context, sp);
                        }
                    } else {
                        ToastUtil.showToast(App.mContext, "下载分享图片失败!");
                    }
                }
            });
        } else {
            sp.setImageUrl(picUrl);
            if (shareType == WEIBO) { //微博单独处理
                shareToSina(sp, picUrl, null);
            } else {
                ComposeManager.share(context, sp);
            }
        }
    }

    //上报特殊分享类型
    private void reportShare() {
        // Posts the 1-4 platform code to the event bus only when the share is flagged special.
        if (specialType) {
            EventTypes.SendShareToServer shareToServer = new EventTypes.SendShareToServer();
            shareToServer.shareType = shareTypeCode;
            EventBus.getDefault().post(shareToServer);
        }
    }

    /**
     * Sets an image URL or path only when one is given, so values already in the params are kept.
     * It always forces the "sina" channel before sharing.
     */
    private void shareToSina(ShareParams sp, String imageUrl, String picPath) {
        if (!TextUtils.isEmpty(imageUrl)) {
            sp.setImageUrl(imageUrl);
        }
        if (!TextUtils.isEmpty(picPath)) {
            sp.setImagePath(picPath);
        }
        sp.shareType = "sina";
        ComposeManager.share(context, sp);
    }

    //将bitmap缩放至99x99
    public Bitmap createBitmapThumbnail(Bitmap bitMap) {
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();
        int newWidth = 99;
        int newHeight = 99;
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newBitMap = Bitmap.createBitmap(bitMap, 0, 0, width, height, matrix, true);
        return newBitMap;
    }

    /**
     * 设置分享配置
     */
    protected void initData() {
        // Reads the invite code stored under "ivt_cd", or an empty string if none, and puts it
        // into every default link.
        inviteCode = MMKV.defaultMMKV().decodeString("ivt_cd", "");
        if (AppConfig.isPlugin) {
            shareTitle = "对面抓娃娃";
            switch (AppConfig.environment) {
                case DEVELOP:
                    shareLinkUrl = "http://dev.share-host.example/share/index?invite_code=" + inviteCode + "&id=2";
                    break;
                case TEST:
                    shareLinkUrl = "http://test.share-host.example/share/index?invite_code=" + inviteCode + "&id=2";
                    break;
                case OPERATION:
                    shareLinkUrl = "http://share-host.example/share/index?invite_code=" + inviteCode + "&id=2";
                    break;
            }
            // The plugin build uses link id 2 and its own icon. The standalone build uses id 1,
            // except in the operation environment.
            iconRes = R.drawable.jj;
        } else {
            shareTitle = App.mContext.getString(R.string.app_name);
            switch (AppConfig.environment) {
                case DEVELOP:
                    shareLinkUrl = "http://dev.share-host.example/share/index?invite_code=" + inviteCode + "&id=1";
                    break;
                case TEST:
                    shareLinkUrl = "http://test.share-host.example/share/index?invite_code=" + inviteCode + "&id=1";
                    break;
                case OPERATION:
                    int id;
                    // Chooses the link id from the app's name. Example: "多多夹娃娃" gives id 3, and an
                    // unlisted name falls back to 1.
                    if (TextUtils.equals(shareTitle, "叮叮抓娃娃")) {
                        id = 1;
                    } else if (TextUtils.equals(shareTitle, "多多夹娃娃")) {
                        id = 3;
                    } else if (TextUtils.equals(shareTitle, "快手夹娃娃")) {
                        id = 4;
                    } else if (TextUtils.equals(shareTitle, "小鸡抓娃娃")) {
                        id = 5;
                    } else {
                        id = 1;
                    }
                    shareLinkUrl = "http://share-host.example/share/index?invite_code=" + inviteCode + "&id=" + id;
                    break;
            }
            iconRes = R.drawable.app_launcher;
        }
        shareContent = "又夹到一个娃娃了，来来来膜拜我一下，要不要一起玩啊";

        // A param replaces the defaults above and supplies the platform list, picture platforms,
        // special flag and picture URL.
        if (shareParam != null) {
            shareTitle = shareParam.getTitle();
            shareContent = shareParam.getContent();
            shareLinkUrl = shareParam.getLinkurl();
            shareList = shareParam.getSharelist(); //需要分享的平台
            picPlatforms = shareParam.getIsPic(); //需要图片的平台
            specialType = shareParam.isSpecialType();
            picUrl = shareParam.getPicurl();
        }

        llWxPengyouquan.setOnClickListener(this::onWechatMomentsClick);
        llWxHaoyou.setOnClickListener(this::onWechatFriendClick);
        llQqZone.setOnClickListener(this::onQzoneClick);
        llSinaWeibo.setOnClickListener(this::onWeiboClick);

        // With no list, or with shareAll set, all four buttons stay visible.
        if (shareList == null) {
            return;
        }
        if (shareParam.isShareAll()) {
            return;
        }
        // Hides all buttons, then shows only the listed ones.
        llWxPengyouquan.setVisibility(View.GONE);
        llWxHaoyou.setVisibility(View.GONE);
        llQqZone.setVisibility(View.GONE);
        llSinaWeibo.setVisibility(View.GONE);
        for (String platform : shareList) {
            if (TextUtils.equals(platform, PLATFROM_WX_PYQ)) {
                // A one-entry list shares straight away and shows no button. A single unknown name
                // leaves every button hidden and shares nothing.
                if (shareList.size() == 1) {
                    shareWhenReady(1);
                    return;
                }
                llWxPengyouquan.setVisibility(View.VISIBLE);

            } else if (TextUtils.equals(platform, PLATFROM_WX_FRIEND)) {
                if (shareList.size() == 1) {
                    shareWhenReady(0);
                    return;
                }
                llWxHaoyou.setVisibility(View.VISIBLE);

            } else if (TextUtils.equals(platform, PLATFROM_QZONE)) {
                if (shareList.size() == 1) {
                    shareWhenReady(2);
                    return;
                }
                llQqZone.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(platform, PLATFROM_SINA)) {
                if (shareList.size() == 1) {
                    shareWhenReady(3);
                    return;
                }
                llSinaWeibo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar and applies the dialog theme.
        setStyle(CompatDialog.STYLE_NO_TITLE, R.style.ft);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (context == null) {
            // Allowing state loss lets the dialog close even if the host's state has already been
            // saved.
            dismissAllowingStateLoss();
            return;
        }
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fd;
    }

    public static ShareDialog newInstance(Context context, WebShareParam param, boolean flag) {
        // The boolean constructor already stores the context, so the next line sets it a second
        // time.
        ShareDialog dialog = new ShareDialog(context, flag);
        dialog.context = context;
        dialog.shareParam = param;
        return dialog;
    }

    /**
     * Returns true only when there is no shareBitmap and the current platform is not among
     * picPlatforms. Example: no bitmap and no picPlatforms gives true. It reads platform, so
     * callers set that first.
     */
    private boolean shouldShareWithoutBitmap() {
        boolean isContained = false;
        if (!TextUtils.isEmpty(picPlatforms)) {
            if (picPlatforms.contains(",")) {
                String[] picSrc = picPlatforms.split(",");
                List<String> picList = Arrays.asList(picSrc);
                for (String s : picList) {
                    if (TextUtils.equals(s, platform)) {
                        isContained = true;
                        break;
                    }
                }
            } else {
                if (TextUtils.equals(platform, picPlatforms)) {
                    isContained = true;
                }
            }
        }

        return shareBitmap == null && !isContained;
    }

    /**
     * Returns the dialog so calls can be chained. The icon replaces iconRes only in the
     * bitmap-free branches.
     */
    public ShareDialog setCustomIcon(Bitmap icon) {
        customIcon = icon;
        return this;
    }


    public void setIcon(int res) {
        iconRes = res;
    }

    /**
     * initData overwrites this with the param's value whenever a param is set.
     */
    public void setSpecialType(boolean specialType) {
        this.specialType = specialType;
    }

    private void shareWhenReady(int type) {
        // Hands the share to APPUtils as a callback, so when and whether it runs is up to that
        // call. getActivity() must be a BaseActivity.
        APPUtils.beforeJumpToOtherApp((BaseActivity) getActivity(), () -> shareToPlatform(type));
    }

    /**
     * 微信朋友圈
     */
    private void onWechatMomentsClick(View v) {
        // Each button handler passes its platform index (see shareToPlatform) to shareWhenReady.
        shareWhenReady(1);
    }

    //微信好友
    private void onWechatFriendClick(View v) {
        shareWhenReady(0);
    }

    //QQ空间
    private void onQzoneClick(View v) {
        shareWhenReady(2);
    }

    //新浪微博
    private void onWeiboClick(View v) {
        shareWhenReady(3);
    }
}
