/*
 * Shows a web page in an X5 WebView and connects it to the app in both directions. The intent
 * extra is either inline payment HTML or a URL fetched with signed headers. The page calls back
 * through the "client" JavaScript object. MyWebViewClient sends custom URL schemes to other apps
 * or in-app screens, gives the app's own pages a clientInfo object, and opens other sites in the
 * browser. Results from those screens, file pickers and EventBus payment and share events go back
 * to the page as app.* JavaScript calls. A loaded URL containing client/lipstick_machine switches
 * the toolbar and turns on the light animation and background music.
 */
package com.talrera.module.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.leeyee.cwbl.R;
import com.talrera.bean.EventTypes;
import com.talrera.bean.WebInfo;
import com.talrera.bean.WebShareParam;
import com.talrera.bean.account.Account;
import com.talrera.bean.im.MiniPaySuccess;
import com.talrera.compose.bean.AliPayH5Resp;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.ShareRespond;
import com.talrera.compose.util.AndroidBug5497Workaround;
import com.talrera.compose.util.MD5;
import com.talrera.constant.MyConstants;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.dolls.dollsorder.EditAddrActivity;
import com.talrera.module.inviteqrcode.ShareDialog;
import com.talrera.repository.AppExecutors;
import com.talrera.service.LogService;
import com.talrera.util.ALMd5;
import com.talrera.util.APPUtils;
import com.talrera.util.FormatUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.ToastUtil;
import com.talrera.view.FrameAnimiImage;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * @Description: 通用 Web 页面，处理支付回调、口红机游戏和分享
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.akh)
    WebView mWebView;
    @BindView(R.id.rz)
    ImageView ivShare;
    @BindView(R.id.sb)
    ImageView ivTitle;
    @BindView(R.id.d7)
    ImageView bnBack;
    @BindView(butterknife.R.id.title)
    TextView tvTitle;
    @BindView(R.id.ait)
    ConstraintLayout vEmpty;
    @BindView(R.id.qk)
    GifImageView ivEmpty;
    @BindView(R.id.qg)
    FrameAnimiImage ivLight;

    /**
     * Pending file-chooser callbacks, one per WebView API style. Each is set when the page asks
     * for a file and cleared after onActivityResult or cancelCallback passes a value back, so one
     * request is answered at most once.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Recomputed from currentUrl by applyPageState on every finished page. It changes back-button
     * handling and tells onStart whether to restart background music.
     */
    private boolean isLipstickMachine = false;
    private String pageTitle = "";
    /**
     * Created only in initData, and only when sound is on and the first URL is a lipstick page.
     * They are reached through mediaPlayers, not through these fields.
     */
    private MediaPlayer firstEffectPlayer, secondEffectPlayer, thirdEffectPlayer;
    private MediaPlayer bgPlayer;
    /**
     * Indexed directly by the number the page passes to effectsPlay. playEffect maps index 0 and 1
     * to the first player, 2 to the second and 3 to the third. For example, index 3 plays
     * success_audio.mp3 on thirdEffectPlayer.
     */
    final String[] audioFiles = {
        "gameSuccess_audio.mp3",
        "gameFail_audio.mp3",
        "insert_audio.mp3",
        "success_audio.mp3"
    };
    private String bgAudioFile = "lipstick_bg_audio.mp3";
    /**
     * Sent as the Referer header in loadPageWithHeaders. It is also the base URL of the one-time
     * redirect document for wx.tenpay.com pages on Android 4.4.3 and 4.4.4.
     */
    private String referer = AppConfig.H5_PAY_URL;
    /**
     * Holds the intent URL at first, or HTML markup in h5pay mode. shouldOverrideUrlLoading and
     * onPageFinished update it, and applyPageState and onReceivedTitle read it.
     */
    private String currentUrl;
    /**
     * Read per user from MMKV under userId + "sound_control", defaulting to true. It gates effect
     * sounds only; background music depends on App.isSound.
     */
    private boolean soundEnabled;
    /**
     * Stays empty unless initData added the three effect players; playEffect returns at once on an
     * empty list.
     */
    private List<MediaPlayer> mediaPlayers = new ArrayList<>();

    /**
     * Bound to the main looper because share() runs on the JavaScript bridge thread and the dialog
     * must be shown on the UI thread. Message 1 carries a parsed WebShareParam.
     */
    private Handler shareHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    WebShareParam webShareParam = (WebShareParam) msg.obj;
                    ShareDialog shareDialog = ShareDialog.newInstance(WebViewActivity.this, webShareParam);
                    shareDialog.show(getSupportFragmentManager(), "");
                    break;
            }
        }
    };

    /**
     * Created during activity construction, so it uses the main thread's looper. What 0 enables or
     * disables the back and share buttons, 1 finishes when arg1 > 0, and 2 is the delayed
     * back-press fallback.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    int type = msg.arg1;
                    // Any arg1 of 1 or more enables both buttons; 0 or a negative value disables
                    // them.
                    bnBack.setEnabled(type > 0);
                    ivShare.setEnabled(type > 0);
                    break;
                case 1:
                    int t = msg.arg1;
                    if (t > 0) {
                        finish();
                    }
                    break;
                case 2:
                    // Runs 2000 ms after a back press on a lipstick page unless closePage removed
                    // the message first.
                    goBackOrFinish();
                    break;
            }
        }
    };
    private boolean isH5Pay;
    /**
     * The "url" extra carries HTML markup here. initData loads it with loadDataWithBaseURL, and
     * the h5pay flag makes a 9988 result post AliPayH5Resp and finish.
     */
    public static void openH5pay(Context context, String url) {
        Intent i = new Intent(context, WebViewActivity.class);
        i.putExtra("url", url);
        i.putExtra("h5pay", true);
        context.startActivity(i);
    }


    /**
     * Opens a normal URL page. toWebView below builds the same intent.
     */
    public static void start(Context context, String url) {
        Intent i = new Intent(context, WebViewActivity.class);
        i.putExtra("url", url);
        context.startActivity(i);
    }

    /**
     * Request code 2019 is what onActivityResult matches to deliver the chosen file to the pending
     * callback.
     */
    private void openFilePicker(String acceptTypes) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(acceptTypes);
        startActivityForResult(Intent.createChooser(i, "File Browser"), 2019);
    }

    /**
     * Each list slot plays one sound at a time: a call is ignored while that slot's player is
     * still playing. Otherwise the player is reset, loaded with the asset and prepared
     * asynchronously, and onPrepared starts it.
     */
    private void playEffect(int index) {
        MediaPlayer player;
        if (mediaPlayers.isEmpty()) {
            return;
        }
        if (index == 0) {
            player = mediaPlayers.get(0);
        } else {
            player = mediaPlayers.get(index - 1);
        }

        if (player == null) {
            player = new MediaPlayer();
        } else if (player.isPlaying()) {
            return;
        }

        // Valid indices are 0 to 3, matching the four names in audioFiles and the three list
        // slots.
        String audioFile = audioFiles[index];
        AssetFileDescriptor aFd = null;

        // If the asset cannot be opened, aFd stays null and the setDataSource call below throws
        // inside the second try, so the effect is skipped.
        try {
            aFd = App.mContext.getResources().getAssets().openFd(audioFile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns the player to the idle state, where setDataSource is allowed, after an earlier
        // play left it stopped or completed.
        player.reset();

        try {
            player.setDataSource(aFd.getFileDescriptor(), aFd.getStartOffset(), aFd.getLength());
            // MediaPlayer lets the caller close the descriptor as soon as setDataSource returns.
            aFd.close();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayers.get(index == 0 ? 0 : index - 1).start();
                }
            });

            // Returns immediately; sound starts only when onPrepared fires for the same list slot.
            player.prepareAsync();
            // Stopping on completion leaves the player in the stopped state; the next playEffect
            // call resets it before reuse.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayers.get(index == 0 ? 0 : index - 1).stop();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (aFd != null) {
                try {
                    aFd.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static void toWebView(Context activity, String url) {
        Intent i = new Intent(activity, WebViewActivity.class);
        i.putExtra("url", url);
        activity.startActivity(i);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initData() {
        AndroidBug5497Workaround.assistActivity(this);
        currentUrl = getIntent().getStringExtra("url");
        isH5Pay = getIntent().getBooleanExtra("h5pay", false);
        // The key is the user ID joined to "sound_control", so each account keeps its own
        // effect-sound setting.
        soundEnabled = MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "sound_control", true);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setTextZoom(100);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Pages see the default agent string with "hj" appended.
        mWebView.getSettings().setUserAgent(mWebView.getSettings().getUserAgentString() + "hj");
        mWebView.getSettings().setAllowFileAccess(true);
        // 2: 混合内容兼容模式
        mWebView.getSettings().setMixedContentMode(2);
        // Downloads are not handled in the WebView; the URL is sent to any app that accepts a
        // browsable VIEW intent.
        mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
        // In h5pay mode the extra is HTML rendered with no base URL. Otherwise the URL is fetched
        // with signed headers.
        if (isH5Pay) {
            mWebView.loadDataWithBaseURL(null, currentUrl, "text/html", "UTF-8", "");
        } else {
            loadPageWithHeaders();
        }
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());
        AndroidJavaScript androidJavaScript = new AndroidJavaScript();
        // Available to page scripts as window.client, for example client.share(json) or
        // client.closePage("1").
        mWebView.addJavascriptInterface(androidJavaScript, "client");

        // The check uses the first URL only. Opening the lipstick page by navigation later leaves
        // mediaPlayers empty, and effectsPlay then plays nothing.
        if (soundEnabled && currentUrl.contains("client/lipstick_machine")) {
            firstEffectPlayer = new MediaPlayer();
            secondEffectPlayer = new MediaPlayer();
            thirdEffectPlayer = new MediaPlayer();
            mediaPlayers.add(firstEffectPlayer);
            mediaPlayers.add(secondEffectPlayer);
            mediaPlayers.add(thirdEffectPlayer);
        }

        LogUtil.dx("webview-> 进入url=" + currentUrl);
        // Bottom padding equal to the navigation bar height keeps page content out from under the
        // system bar; it is 0 where the system dimension is absent.
        mWebView.setPadding(0, 0, 0, getNavigationBarHeight());
    }

    /**
     * Request codes are 9988 for an external payment, mail or phone app, 520 for the address
     * editor and 2019 for the file picker. In h5pay mode any 9988 return, whatever its result
     * code, ends the payment page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (isH5Pay && requestCode == 9988) {
            AliPayH5Resp aliPayH5Resp = new AliPayH5Resp();
            EventBus.getDefault().post(aliPayH5Resp);
            finish();
        } else {
            // A cancelled pick or an unhandled result still reaches cancelCallback, so the page's
            // file request always gets an answer.
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 520) {
                    mWebView.loadUrl("javascript:app.addr_callback()");
                } else if (requestCode == 2019) {
                    if (filePathCallback != null) {
                        String dataString = data.getDataString();
                        ClipData clipData = data.getClipData();

                        Uri[] results = null;

                        // Multiple selections arrive as ClipData. A single data string replaces
                        // that array below, so a one-file pick yields a one-element array.
                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                results[i] = item.getUri();
                            }
                        }

                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }

                        // Delivers null when the result has neither clip data nor a data string.
                        filePathCallback.onReceiveValue(results);
                        filePathCallback = null;
                    } else if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(data.getData());
                        uploadMessage = null;
                    }
                }
            } else {
                cancelCallback();
            }
        }
    }

    /**
     * Sends null to each pending callback and clears it, which ends the page's file request
     * without a file.
     */
    public void cancelCallback() {
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
            this.filePathCallback = null;
        }

        if (this.uploadMessage != null) {
            this.uploadMessage.onReceiveValue(null);
            this.uploadMessage = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The page is asked through app.isClosePage whether it may close. If it does not call
        // client.closePage within 2000 ms, message 2 goes back or finishes anyway.
        if (isLipstickMachine) {
            messageHandler.sendEmptyMessageDelayed(2, 2000);
            mWebView.loadUrl("javascript:app.isClosePage()");
        } else {
            goBackOrFinish();
        }
    }

    /**
     * Walks back through the WebView history first and closes the activity only when there is
     * nothing to go back to.
     */
    private void goBackOrFinish() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached and destroyed first so that no client callback reaches the
        // activity during teardown. mWebView is set to null, which the bridge and share callback
        // check.
        try {
            if (mWebView != null) {
                mWebView.stopLoading();
                mWebView.removeAllViewsInLayout();
                mWebView.removeAllViews();
                mWebView.setWebViewClient(null);
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Drops any pending back-press fallback so it cannot run against the destroyed WebView.
        messageHandler.removeCallbacksAndMessages(null);
        for (MediaPlayer mediaPlayer : mediaPlayers) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        }
        mediaPlayers.clear();
        if (bgPlayer != null) {
            bgPlayer.stop();
            bgPlayer.release();
            bgPlayer = null;
        }
        // Frees the GIF's native bitmap buffer unless it was already recycled.
        if (ivEmpty != null) {
            Drawable drawable = ivEmpty.getDrawable();
            if (drawable != null && drawable instanceof GifDrawable) {
                GifDrawable gifDrawable = (GifDrawable) drawable;
                if (!gifDrawable.isRecycled()) {
                    gifDrawable.recycle();
                }
            }
        }
        super.onDestroy();
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the empty/loading view once the first page has finished.
            vEmpty.setVisibility(View.GONE);
            super.onPageFinished(view, url);
            // Stores the final URL after redirects so that applyPageState and later title updates
            // judge the page actually shown.
            currentUrl = url;
            ivLight.cancel();
            applyPageState();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Only pages AppConfig.isOwnPage accepts get clientInfo, which includes the user and
            // session IDs; other pages return here.
            if (!AppConfig.isOwnPage(url)) return;
            WebInfo webInfo = new WebInfo();
            webInfo.platform = "Android";
            webInfo.appName = App.mContext.getString(org.litepal.R.string.app_name);
            webInfo.downFrom = App.downLoadUrl;
            webInfo.version = App.curVersion;
            webInfo.imei = MyConstants.IMEI;
            webInfo.userId = Account.curUid();
            webInfo.sessionId = Account.curSid();
            webInfo.newSeckill = 1;
            webInfo.payMethod = 1;
            // The same WebInfo fields are built in enterUrl; this copy is assigned to
            // window.clientInfo as soon as the page starts.
            Gson gson = new Gson();
            String configStr = gson.toJson(webInfo);
            // window.clientInfo={platform:"Android", appName: "app名字", }
            view.evaluateJavascript(String.format("window.clientInfo=%s", configStr), null);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) return false;
            currentUrl = url;
            Log.d("wetool", "shouldOverrideUrlLoading: " + url);

            try {
                // These schemes open another app with request code 9988, so the return is seen in
                // onActivityResult.
                if (url.startsWith("weixin://") ///微信
                    || url.startsWith("alipays://") //支付宝
                    || url.startsWith("mailto:") //邮箱
                    || url.startsWith("tel:")//电话
                ) {
                    startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), 9988);
                    return true;
                } else if (url.startsWith("app://")) { // app 跳转，新增地址
                    if (url.contains("addAddress")) {
                        Intent intent = new Intent(WebViewActivity.this, EditAddrActivity.class);
                        startActivityForResult(intent, 520);
                    } else if (url.contains("purchaseItem")) {
                        handlePurchase(url);
                    } else {
                        APPUtils.jumpUrl(WebViewActivity.this, url);
                    }
                    return true;
                } else if (url.startsWith("sinaweibo://")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.showToast(WebViewActivity.this, "请安装微博App");
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://c.weibo.cn/client/guide/download")));
                        return true;
                    }
                } else if (!url.contains("wx.tenpay.com") && !AppConfig.isOwnPage(url)) {
                    // Another site gets neither the bridge nor the session: it opens in the browser.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    // wx.tenpay.com is exempt so that it still loads in the WebView.
                    return true;
                }
            } catch (Exception e) {
                return false;
            }

            // On Android 4.4.3 and 4.4.4 the first such URL is reloaded through a script document
            // whose base URL is referer. needsTenpayReload makes this happen once. Later matches
            // and the fallthrough return false so the WebView loads normally.
            if (url.contains("wx.tenpay.com")) {
                String version = Build.VERSION.RELEASE;
                if ("4.4.3".equals(version) || "4.4.4".equals(version)) {
                    if (needsTenpayReload) {
                        view.loadDataWithBaseURL(referer, "<script>window.location.href=\"" + url + "\";</script>", "text/html", "utf-8", null);
                        needsTenpayReload = false;
                    }
                    return false;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // A page with a certificate error is not loaded.
            sslErrorHandler.cancel();
        }
    }

    /**
     * Cleared after the one-time wx.tenpay.com redirect; never set back to true.
     */
    boolean needsTenpayReload = true;

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            pageTitle = title;
            // URLs containing that marker show a fixed title instead of the page's own.
            if (currentUrl.contains("name=Screenshot_udgment")) {
                pageTitle = "判定";
            }

            tvTitle.setText(pageTitle);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            WebViewActivity.this.filePathCallback = filePathCallback;
            String acceptTypes = "*/*";
            if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                acceptTypes = fileChooserParams.getAcceptTypes()[0];
            }

            if (TextUtils.isEmpty(acceptTypes)) {
                acceptTypes = "*/*";
            }
            openFilePicker(acceptTypes);
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            super.openFileChooser(valueCallback, acceptType, capture);
            uploadMessage = valueCallback;
            String mineterType = acceptType;
            if (TextUtils.isEmpty(mineterType)) {
                mineterType = "*/*";
            }
            openFilePicker(mineterType);
        }
    }

    public class AndroidJavaScript {

        /**
         * The JSON text is passed unquoted as the argument, so the page receives an object, not a
         * string.
         */
        private void notifyUserInfo(String userInfoText) {
            if (mWebView != null) {
                mWebView.loadUrl("javascript:app.getUserInfo(" + userInfoText + ")");
            }
        }

        @JavascriptInterface
        public void closePage(String type) {
            LogUtil.d("打印js调用:type=" + type);
            messageHandler.removeMessages(2);
            int t = Integer.parseInt(type);
            Message msg = Message.obtain();
            msg.what = 1;
            msg.arg1 = t;
            messageHandler.sendMessage(msg);
        }

        /**
         * type : 大于 0 时启用返回和分享按钮
         */
        @JavascriptInterface
        public void changeButState(String type) {
            // Parsed here and applied on the main thread through message 0, since button state is
            // UI work.
            LogUtil.d("打印js调用:type=" + type);
            int t = Integer.parseInt(type);
            Message msg = Message.obtain();
            msg.what = 0;
            msg.arg1 = t;
            messageHandler.sendMessage(msg);
        }

        /**
         * 播放口红机音效
         *
         * @param index 音效序号，对应 audioFiles
         */
        @JavascriptInterface
        public void effectsPlay(String index) {
            // Runs only when the per-user sound setting is on; the index must be a decimal integer
            // from 0 to 3.
            if (soundEnabled) {
                int i = Integer.parseInt(index);
                playEffect(i);
            }
        }

        @JavascriptInterface
        public void refreshOrder() {
            EventBus.getDefault().post(4005);
        }

        @JavascriptInterface
        public void share(String jsonParam) {
            LogUtil.d("打印js调用:" + jsonParam);
            WebShareParam webShareParam = null;
            if (jsonParam != null && jsonParam.startsWith("{")) {
                webShareParam = JSON.parseObject(jsonParam, WebShareParam.class);
            }
            if (webShareParam == null) return;
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = webShareParam;
            shareHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public String getSign(String str) {
            str += "&key=SIGN_KEY_PLACEHOLDER";
            return MD5.hexDigest(str);
        }

        @JavascriptInterface
        public void enterUrl() {
            WebInfo webInfo = new WebInfo();
            webInfo.platform = "Android";
            webInfo.appName = App.mContext.getString(org.litepal.R.string.app_name);
            webInfo.downFrom = App.downLoadUrl;
            webInfo.version = App.curVersion;
            webInfo.imei = MyConstants.IMEI;
            webInfo.userId = Account.curUid();
            webInfo.sessionId = Account.curSid();
            webInfo.newSeckill = 1;
            webInfo.payMethod = 1;
            Gson gson = new Gson();
            String userInfoJson = gson.toJson(webInfo);
            AppExecutors.mainThread().execute(() -> {
                notifyUserInfo(userInfoJson);
            });
        }
    }

    private void applyPageState() {
        // Runs after each page finishes, so the toolbar, animation and music always follow the
        // latest URL.
        if (currentUrl.contains("client/lipstick_machine")) {
            isLipstickMachine = true;
        } else {
            isLipstickMachine = false;
        }
        if (isLipstickMachine) {
            // Background music depends on App.isSound, not on the per-user soundEnabled flag.
            if (App.isSound) {
                playBackgroundMusic();
            }
            // The demoGame variant shows the title image but hides the share button and text
            // title.
            if (currentUrl.contains("demoGame")) {
                showView(ivTitle);
                hideView(ivShare, tvTitle);
            } else {
                showView(ivShare, ivTitle);
                hideView(tvTitle);
            }
            bnBack.setImageResource(R.drawable.wb);
            ivLight.startAnimation();
        } else {
            ivLight.cancel();
            // Leaving a lipstick page stops and releases the music, so returning later builds a
            // new player.
            if (bgPlayer != null) {
                bgPlayer.stop();
                bgPlayer.release();
                bgPlayer = null;
            }
            showView(tvTitle);
            hideView(ivShare, ivTitle);
            tvTitle.setText(pageTitle);
            bnBack.setImageResource(R.drawable.a6g);
        }
    }

    private void playBackgroundMusic() {
        // Does nothing while a player exists, so repeated page finishes on lipstick pages do not
        // restart the music.
        if (bgPlayer == null) {
            bgPlayer = new MediaPlayer();
            AssetFileDescriptor bgFd = null;
            try {
                bgFd = App.mContext.getResources().getAssets().openFd(bgAudioFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bgPlayer != null) {
                bgPlayer.reset();
            }
            try {
                bgPlayer.setDataSource(bgFd.getFileDescriptor(), bgFd.getStartOffset(), bgFd.getLength());
                bgFd.close();
                bgPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                bgPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        bgPlayer.start();
                    }
                });
                // The first completion restarts playback and turns on looping, so the track
                // repeats from then on.
                bgPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        bgPlayer.start();
                        bgPlayer.setLooping(true);
                    }
                });
                bgPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                if (bgFd != null) {
                    try {
                        bgFd.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    private void handlePurchase(String url) {
    }

    /**
     * Headers carry timestamp, key, os, version and Referer. Signed ones are added when account
     * data exists. sign is ALMd5(ALMd5(timestamp + userId + fixed key) + key), with key from
     * FormatUtils.getStringRandom(6).
     */
    private void loadPageWithHeaders() {
        if (!TextUtils.isEmpty(currentUrl)) {
            // Seconds since the epoch, as a decimal string.
            String timestamp = System.currentTimeMillis() / 1000 + "";
            String key = FormatUtils.getStringRandom(6);
            HashMap<String, String> map = new HashMap<>();
            map.put("timestamp", timestamp);
            map.put("key", key);
            map.put("os", "android");
            map.put("version", App.curVersion);
            map.put("Referer", referer);
            if (App.myAccount != null && App.myAccount.data != null) {
                map.put("username", App.myAccount.data.userId);
                map.put("sessionId", App.myAccount.data.getSessionId());
                String immMd5Str = timestamp + App.myAccount.data.userId + "SIGN_KEY_PLACEHOLDER";
                immMd5Str = ALMd5.encode(immMd5Str);
                String preSign = ALMd5.encode(immMd5Str + key);
                map.put("sign", preSign);
            }

            // A null or empty URL loads nothing.
            mWebView.loadUrl(currentUrl, map);
        }
    }

    @Override
    public void onWarning(int count) {
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Resumes lipstick music if that page is showing. It posts MusicBackground with open
        // false, and onStop posts open true, whenever App.isSound is set.
        if (App.isSound) {
            if (isLipstickMachine) {
                playBackgroundMusic();
            }
            EventTypes.MusicBackground background = new EventTypes.MusicBackground();
            background.open = false;
            EventBus.getDefault().post(background);
        }
    }

    @Override
    protected void onStop() {
        // The player is released, not paused, so onStart's playBackgroundMusic builds a new one
        // and starts the track again.
        if (App.isSound) {
            if (bgPlayer != null) {
                bgPlayer.stop();
                bgPlayer.release();
                bgPlayer = null;
            }
            EventTypes.MusicBackground background = new EventTypes.MusicBackground();
            background.open = true;
            EventBus.getDefault().post(background);
        }
        super.onStop();
    }

    @Override
    protected int getContentView() {
        return R.layout.bd;
    }

    /**
     * EventBus calls onEventMainThread handlers on the main thread, which WebView calls require.
     */
    public void onEventMainThread(MiniPaySuccess respond) {
        mWebView.evaluateJavascript("app.mini_pay_succ()", null);
    }

    public void onEventMainThread(EventTypes.WeiXinPaySuccess event) {
        LogService.writeLog(this, "微信支付成功，queryOrder");
        mWebView.loadUrl("javascript:app.pay_result('1')");
        // Every WeChat-pay success reports pay_result('1'); mini_pay_succ is also called when the
        // event has an order ID and comes from the H5 flow.
        if (!TextUtils.isEmpty(event.orderId) && event.isH5) {
            mWebView.loadUrl("javascript:app.mini_pay_succ()");
        }
    }

    public void onEventMainThread(EventTypes.ALPaySuccess event) {
        mWebView.loadUrl("javascript:app.pay_result('1')");
    }

    @Override
    public void onEventMainThread(MsgEvent event) {
        // Only event code 2007 is treated as a completed payment.
        if (event.what == 2007) {
            mWebView.loadUrl("javascript:app.pay_result('1')");
        }
    }

    @Override
    public void onEventMainThread(ShareRespond event) {
        if (event != null) {
            // Codes 1 to 5 each show a toast; other codes show nothing.
            switch (event.code) {
                case 1:
                    ToastUtil.showToast(this, "分享成功");
                    break;
                case 2:
                    ToastUtil.showToast(this, "分享取消");
                    break;
                case 3:
                    ToastUtil.showToast(this, "分享失败");
                    break;
                case 4:
                case 5:
                    ToastUtil.showToast(this, "分享出现错误");
                    break;
            }
            // Only success is reported to the page, as three quoted strings. For example, code 1,
            // platform "x" and msg "ok" become app.share_callback('1','x','ok').
            if (event.code == 1) {
                StringBuilder sb = new StringBuilder();

                String shareType = event.sharePlatform;
                sb.append("'").append(event.code).append("'");
                sb.append(",");
                sb.append("'").append(shareType).append("'");

                sb.append(",");
                sb.append("'").append(event.msg).append("'");

                if (mWebView != null) {
                    mWebView.loadUrl("javascript:app.share_callback(" + sb.toString() + ")");
                }
            }
        }
    }

    @OnClick({R.id.d7, R.id.rz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.d7:
                onBackPressed();
                break;
            case R.id.rz:
                mWebView.loadUrl("javascript:app.topShare()");
                break;
        }
    }

    /**
     * Reads the system navigation_bar_height dimension in pixels; returns 0 when the resource is
     * not found.
     */
    public int getNavigationBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
