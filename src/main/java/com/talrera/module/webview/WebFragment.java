/*
 * Hosts a web page in a WebView inside a fragment and connects it to the app. The start URL comes
 * from the "url" argument, and loadUrl sends it with session and signature headers.
 * MyWebViewClient sends each navigation to another app, to an in-app screen, or back into the
 * view, and onPageFinished switches the layout between a plain titled mode and a lipstick-machine
 * mode with music and sound effects. The page calls into Java through the object registered as
 * "client", and Java answers by loading javascript: URLs on the page's app object. Bridge calls
 * that touch views go through the two Handlers or the main-thread executor, and payment and share
 * results arrive as EventBus events.
 */
package com.talrera.module.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.leeyee.cwbl.R;
import com.talrera.bean.EventTypes;
import com.talrera.bean.WebInfo;
import com.talrera.bean.WebShareParam;
import com.talrera.bean.account.Account;
import com.talrera.bean.im.MiniPaySuccess;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.ShareRespond;
import com.talrera.compose.util.MD5;
import com.talrera.constant.MyConstants;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BackPressConsumer;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.CompatFragment;
import com.talrera.module.dolls.dollsorder.EditAddrActivity;
import com.talrera.module.inviteqrcode.ShareDialog;
import com.talrera.module.main.WebViewActivity;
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
import com.tencent.smtt.sdk.CookieManager;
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
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class WebFragment extends CompatFragment implements BackPressConsumer {

    /**
     * Views are injected by ButterKnife in onCreateView, so they are null until that has run.
     */
    @BindView(R.id.akh)
    WebView mWebView;
    @BindView(R.id.qk)
    GifImageView ivEmpty;
    @BindView(R.id.ait)
    ConstraintLayout vEmpty;
    @BindView(R.id.d7)
    ImageView bnBack;
    @BindView(R.id.qg)
    FrameAnimiImage ivLight;
    @BindView(R.id.rz)
    ImageView ivShare;
    @BindView(R.id.sb)
    ImageView ivTitle;
    @BindView(butterknife.R.id.title)
    TextView title;

    private BaseActivity baseActivity;
    /**
     * Address of the current page. It is set from the arguments in onCreate, then overwritten by
     * every URL that passes through shouldOverrideUrlLoading and onPageFinished, so the mode
     * checks follow the latest navigation.
     */
    protected String url;
    /**
     * Each file chooser callback is set when the page opens a chooser. It is answered and cleared
     * either in onActivityResult or in cancelCallback.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private ValueCallback<Uri> fileCallback;
    protected boolean ready;
    private boolean lipstickMode = false;
    private Unbinder unbinder;
    /**
     * Last title reported by the chrome client. It is shown only when updateLayoutForMode runs in
     * plain mode, so a title that arrives after the page finished waits for the next finish.
     */
    private String pageTitle = "";
    // 提示音
    final String[] audioFiles = {"gameSuccess_audio.mp3", "gameFail_audio.mp3",
            "insert_audio.mp3",
            "success_audio.mp3"};

    /**
     * Asset name of the looping background track started by startBgMusic in lipstick mode.
     */
    private String bgAudioFile = "lipstick_bg_audio.mp3";

    private MediaPlayer bgPlayer;
    private MediaPlayer effectPlayer1;
    private MediaPlayer effectPlayer2;
    private MediaPlayer effectPlayer3;
    /**
     * Sent as the Referer header by loadUrl, and also used as the base URL of the one-time
     * redirect script in the payment workaround in shouldOverrideUrlLoading.
     */
    private String referer = "h5.app.example";
    /**
     * Filled with three players in onViewCreated, and only for lipstick pages with sound on. An
     * empty list makes playEffect return at once.
     */
    private List<MediaPlayer> effectPlayers = new ArrayList<>();
    /**
     * Read per user from MMKV in onViewCreated, with a default of true. It stays false when there
     * is no signed-in account, which disables all effect sounds.
     */
    private boolean soundEnabled;

    /**
     * Protected so that a subclass can inflate a different layout. It must still contain every
     * view id bound above.
     */
    protected int layoutRes = R.layout.bd;

    /**
     * The URL travels in the arguments Bundle, which the fragment framework keeps across
     * recreation, and onCreate reads it back.
     */
    public static WebFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        WebFragment f = new WebFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Bridge methods are not called on the main thread, so share() hands the parsed parameters
     * here as message 1, and the dialog is shown from the Handler's thread. Other message codes
     * are ignored.
     */
    private Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {

                    WebShareParam shareParam = (WebShareParam) msg.obj;

                    ShareDialog dialog = ShareDialog.newInstance(getContext(), shareParam);
                    dialog.show(getChildFragmentManager(), "");

                }
                break;
            }
        }
    };

    /**
     * Serialises page requests onto the Handler's thread. Code 0 toggles the back and share
     * buttons, code 1 goes back only for a positive arg1, and code 2 always tries to go back. Code
     * 2 is also the delayed fallback queued by onBackPressed.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 0: {
                    final int arg = msg.arg1;
                    // Example: closePage-style flag "0" gives arg 0 and disables both buttons,
                    // while "1" enables them.
                    bnBack.setEnabled(arg > 0);
                    ivShare.setEnabled(arg > 0);
                }
                break;

                case 1:
                    if (msg.arg1 > 0) {
                        goBackIfPossible();
                    }
                    break;

                case 2:
                    goBackIfPossible();
                    break;
            }
        }
    };

    /**
     * Returns whether a history entry existed and was popped. onBackPressed uses this to report if
     * the press was consumed.
     */
    private boolean goBackIfPossible() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /**
     * The mode is derived from the current URL every time a page finishes. Entering lipstick mode
     * starts the music (if global sound is on) and the light animation; leaving it releases the
     * background player so that the next lipstick page builds a new one.
     */
    private void updateLayoutForMode() {
        if (url.contains("client/lipstick_machine")) {
            lipstickMode = true;
        } else {
            lipstickMode = false;
        }
        if (lipstickMode) {
            if (App.isSound) {
                startBgMusic();
            }
            // A demo game page keeps the title image but hides the share button, so the page's
            // share entry point is not offered.
            if (url.contains("demoGame")) {
                showView(ivTitle);
                hideView(ivShare, title);
            } else {
                showView(ivShare, ivTitle);
                hideView(title);
            }
            bnBack.setImageResource(R.drawable.wb);
            ivLight.startAnimation();
        } else {
            ivLight.cancel();
            if (bgPlayer != null) {
                bgPlayer.stop();
                bgPlayer.release();
                bgPlayer = null;
            }
            showView(title);
            hideView(ivShare, ivTitle);
            title.setText(pageTitle);
            bnBack.setImageResource(R.drawable.a6g);
        }
    }

    /**
     * Opens a URL in a separate WebViewActivity, passing it under the same "url" extra name.
     */
    public static void toWebView(Context context, String url) {
        Intent i = new Intent(context, WebViewActivity.class);// 展示网页的
        i.putExtra("url", url);// 传过去的url
        context.startActivity(i);
    }


    /**
     * Does nothing while a player exists, so repeated calls from onStart and updateLayoutForMode
     * never stack tracks. Preparation is asynchronous; playback starts in onPrepared, and after
     * the first completion the player restarts and is set to loop.
     */
    private void startBgMusic() {
        if (bgPlayer == null) {
            bgPlayer = new MediaPlayer();
            String fileName = bgAudioFile;
            AssetFileDescriptor fileDescriptor = null;
            try {
                fileDescriptor = App.mContext.getResources().getAssets().openFd(fileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bgPlayer != null) {
                bgPlayer.reset();
            }
            // If the asset could not be opened, the descriptor is null and this block throws. The
            // catch then leaves an unprepared player in bgPlayer, which blocks later restarts
            // until it is released.
            try {
                bgPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                fileDescriptor.close();
                bgPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                bgPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        bgPlayer.start();
                    }
                });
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
                if (fileDescriptor != null) {
                    try {
                        fileDescriptor.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }


    /**
     * Request code 2019 is the one onActivityResult matches to deliver the chosen files back to
     * the page's pending callback.
     */
    private void chooseFile(String type) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(type);
        startActivityForResult(Intent.createChooser(i, "File Browser"), 2019);
    }

    /**
     * Maps a page sound index to a player slot and an asset. Index 0 uses slot 0, and any other
     * index n uses slot n-1. Example: index 3 uses slot 2 and plays audioFiles[3]; indices 0 and 1
     * both use slot 0, with different files.
     */
    private void playEffect(int index) {
        if (effectPlayers.isEmpty()) {
            return;
        }
        MediaPlayer mediaPlayer = null;
        if (index == 0) {
            mediaPlayer = effectPlayers.get(0);
        } else {
            mediaPlayer = effectPlayers.get(index - 1);
        }

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            // A slot that is still sounding is left alone, so a repeated request for the same slot
            // is dropped rather than restarted.
            if (mediaPlayer.isPlaying()) {
                return;
            }
        }

        // An index outside 0..3 throws here, outside the try block, and an index of 4 or more
        // already fails at the list lookup above.
        String fileName = audioFiles[index];
        AssetFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = App.mContext.getResources().getAssets().openFd(fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reset returns a stopped or finished player to the idle state, so it can take a new data
        // source each time.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            final int finalIndex = index;
            // Starts the player found by the same slot rule, which is the player that was just
            // prepared.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (finalIndex == 0) {
                        effectPlayers.get(0).start();
                    } else {
                        effectPlayers.get(finalIndex - 1).start();
                    }

                }
            });
            mediaPlayer.prepareAsync();

            // Stopping on completion leaves the player not playing, so the next request for the
            // slot passes the isPlaying check and resets it.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (finalIndex == 0) {
                        effectPlayers.get(0).stop();
                    } else {
                        effectPlayers.get(finalIndex - 1).stop();
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            if (fileDescriptor != null) {
                try {
                    fileDescriptor.close();
                } catch (Exception ignored) {
                }
            }
        }

    }

    /**
     * Answers any pending chooser with null. The page learns that nothing was picked, and a later
     * chooser can be registered.
     */
    public void cancelCallback() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
    }

    /**
     * Clears all cookies and the cache before each load, so that only the headers below identify
     * the user. The sign header is added only for a signed-in account, so anonymous loads carry
     * only timestamp, key, os, version and Referer.
     */
    public void loadUrl() {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        CookieManager.getInstance().removeAllCookies(null);
        mWebView.clearCache(true);

        Map<String, String> headers = new HashMap<>();

        // Seconds, not milliseconds: 1234567 ms becomes "1234". The same string is passed to
        // getSign, so the header and the signature agree.
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String key = FormatUtils.getStringRandom(6);
        headers.put("timestamp", timestamp);
        headers.put("key", key);
        headers.put("os", "android");
        headers.put("version", App.curVersion);
        headers.put("Referer", referer);
        if (App.myAccount != null && App.myAccount.data != null) {
            headers.put("username", App.myAccount.data.userId);
            headers.put("sessionId", App.myAccount.data.getSessionId());
            headers.put("sign", getSign(timestamp, key));
        }
        mWebView.loadUrl(url, headers);
    }

    /**
     * Two rounds of MD5. The first hashes timestamp + userId + a constant, and the second hashes
     * that digest + the random key. Example: timestamp "1234", user "u1" and key "abc123" give
     * encode(encode("1234u1" + constant) + "abc123"). The caller must have checked that an account
     * exists.
     */
    private String getSign(String timestamp, String key) {
        String md5Value = ALMd5.encode(timestamp + App.myAccount.data.userId + "YOUR_SIGN_KEY");

        md5Value = ALMd5.encode(md5Value + key);
        return md5Value;
    }

    /**
     * Only a RESULT_OK result is delivered. Any other result for any request releases the pending
     * file callbacks with null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 520) {
                mWebView.loadUrl("javascript:app.addr_callback()");
            } else if (requestCode == 2019) {
                if (filePathCallback != null) {
                    String resultStr = data.getDataString();
                    ClipData clipData = data.getClipData();
                    // 当同时选择多个文件时候，resultStr = null, clipData != null
                    // 当选择单个文件时候， resultStr != null, clipData = null
                    Uri[] result = null;
                    // If both a clip list and a single data string are present, the single string
                    // replaces the list. With neither, the page receives null.
                    if (clipData != null) {
                        result = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            result[i] = clipData.getItemAt(i).getUri();
                        }
                    }
                    if (resultStr != null) {
                        result = new Uri[]{Uri.parse(resultStr)};
                    }
                    filePathCallback.onReceiveValue(result);
                    filePathCallback = null;
                } else if (fileCallback != null) {
                    Uri result = data.getData();
                    fileCallback.onReceiveValue(result);
                    fileCallback = null;
                }
            }
        } else {
            cancelCallback();
        }
    }

    /**
     * In lipstick mode the page is asked whether it may close. closePage has 2000 ms to answer and
     * cancel the queued code 2; if it does not answer, the view goes back anyway. Otherwise the
     * return value reports whether the WebView history consumed the press.
     */
    @Override
    public boolean onBackPressed() {
        if (lipstickMode) {
            uiHandler.sendEmptyMessageDelayed(2, 2000);
            mWebView.loadUrl("javascript:app.isClosePage()");
            return false;
        }
        boolean flag = goBackIfPossible();
        if (flag) {
            return flag;
        }
        return flag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be attached to a BaseActivity, or this cast throws.
        baseActivity = (BaseActivity) getActivity();
        // Pay and share results reach the page through the onEventMainThread handlers below.
        EventBus.getDefault().register(this);
        // Without arguments url stays null, and loadUrl then loads nothing.
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses layoutRes rather than a fixed layout so that subclasses can replace it.
        View view = inflater.inflate(layoutRes, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unregisters from EventBus first, so that late payment or share events do not reach a WebView
     * that is being destroyed. Pending uiHandler messages are removed after the view is nulled, so
     * that a queued delayed go-back does not run. Every effect player and the background player
     * are then stopped and released.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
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

        uiHandler.removeCallbacksAndMessages(null);
        for (MediaPlayer mediaPlayer : effectPlayers) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();

            }
        }


        effectPlayers.clear();

        if (bgPlayer != null) {
            bgPlayer.stop();
            bgPlayer.release();
            bgPlayer = null;
        }
        // A GIF on the empty view holds native frame memory, so it is recycled unless that was
        // already done.
        if (ivEmpty != null) {
            final Drawable drawable = ivEmpty.getDrawable();
            if (drawable != null) {
                if (drawable instanceof GifDrawable) {
                    final GifDrawable gifDrawable = (GifDrawable) drawable;
                    if (!gifDrawable.isRecycled()) {
                        gifDrawable.recycle();
                    }
                }
            }
        }
        super.onDestroy();
    }

    private void handlePurchase(String url) {
    }

    /**
     * Decides, for each navigation, whether the URL leaves the app, is handled as an app command,
     * or loads in the view.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the empty placeholder once any page finishes. The stored URL is then updated
            // before updateLayoutForMode reads it.
            vEmpty.setVisibility(View.GONE);
            super.onPageFinished(view, url);
            WebFragment.this.url = url;

            ivLight.cancel();

            updateLayoutForMode();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null URL is left to the WebView and does not overwrite the stored address.
            if (url == null) return false;
            WebFragment.this.url = url;
            Log.d("wetool", "shouldOverrideUrlLoading: " + url);
            try {
                // Wallet, mail and phone schemes are handed to whatever activity handles them, and
                // the view never loads them.
                if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto:")
                        || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {
                    if (url.startsWith("app://")) {
                        if (url.contains("addAddress")) {
                            Intent i = new Intent(getContext(), EditAddrActivity.class);
                            startActivityForResult(i, 520);
                        } else if (url.contains("purchaseItem")) {
                            handlePurchase(url);
                        } else {
                            APPUtils.jumpUrl(getContext(), url);
                        }
                        return true;
                    }

                    // If no app takes the scheme, a toast is shown and the download page opens in
                    // the browser instead.
                    if (url.startsWith("sinaweibo://")) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            return true;
                        } catch (ActivityNotFoundException e) {
                            ToastUtil.showToast(getContext(), "请安装微博App");
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://c.weibo.cn/client/guide/download")));
                            return true;
                        }
                    }

                    // Pages that isOwnPage accepts stay in the view, and so do URLs containing the
                    // payment host; everything else is consumed here.
                    if (!url.contains("wx.tenpay.com") && !AppConfig.isOwnPage(url)) {
                        // Another site gets neither the bridge nor the session: it opens in the browser.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }
                }
            } catch (Exception e) {
                // Any failure, such as no activity for an intent, falls back to letting the
                // WebView load the URL itself.
                return false;
            }

            if (url.contains("wx.tenpay.com")) {
                String release = android.os.Build.VERSION.RELEASE;
                // On releases 4.4.3 and 4.4.4 only, the first payment URL is loaded through a
                // small script page whose base URL is the referer, so the request carries that
                // origin. firstLoad makes this happen once per fragment.
                if ("4.4.3".equals(release) || "4.4.4".equals(release)) {
                    if (firstLoad) {
                        view.loadDataWithBaseURL(referer, "<script>window.location.href=\"" +
                                url + "\";</script>", "text/html", "utf-8", null);
                        firstLoad = false;
                    }
                    return false;
                }
            }

            // Reached only for own pages and payment pages, which the WebView then loads normally.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Every SSL error cancels the load, so pages with certificate problems never display.
            sslErrorHandler.cancel();
        }
    }

    /**
     * One-time flag for the payment redirect workaround above. It is never reset during the
     * fragment's lifetime.
     */
    boolean firstLoad = true;

    /**
     * The back button shares onBackPressed's logic, including the lipstick close handshake. The
     * share button asks the page to start sharing, and the page replies through share().
     */
    @OnClick({R.id.d7, R.id.rz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.d7:
                onBackPressed();
                break;
            case R.id.rz:
                mWebView.loadUrl("javascript:app.topShare()");
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The sound preference is stored per user, under the user id plus "sound_control".
        if (App.myAccount != null && App.myAccount.data != null) {
            soundEnabled = MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "sound_control", true);
        }
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Appends a marker to the user agent so that pages can tell they run inside this app.
        mWebView.getSettings().setUserAgent(mWebView.getSettings().getUserAgentString() + "hj");

        mWebView.getSettings().setAllowFileAccess(true);

        // 2 = mixed content compatibility mode
        mWebView.getSettings().setMixedContentMode(2);

        // Every download link is handed to an external browsable activity; the view never saves
        // the file itself.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                Uri uri = Uri.parse(s);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        // Loads the start URL with signed headers. The clients and the "client" bridge are
        // attached right after, in the same main-thread pass.
        loadUrl();
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());
        AndroidJavaScript androidJs = new AndroidJavaScript();
        // Page scripts reach AndroidJavaScript as window.client.
        mWebView.addJavascriptInterface(androidJs, "client");
        // 提示音
        if (soundEnabled) {
            // Effect players are created only when the start URL is a lipstick page. A later
            // navigation into lipstick mode therefore finds an empty list and plays no effects.
            if (!url.contains("client/lipstick_machine")) {
                return;
            }
            effectPlayer1 = new MediaPlayer();
            effectPlayer2 = new MediaPlayer();
            effectPlayer3 = new MediaPlayer();
            effectPlayers.add(effectPlayer1);
            effectPlayers.add(effectPlayer2);
            effectPlayers.add(effectPlayer3);
        }
    }

    /**
     * Records page titles and routes file input requests to the system chooser.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Only stored here; updateLayoutForMode puts it on screen.
            pageTitle = title;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            WebFragment.this.filePathCallback = filePathCallback;
            String type = "*/*";
            // Only the first accepted MIME type is used. An empty or missing list falls back to
            // all types.
            if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null &&
                    fileChooserParams.getAcceptTypes().length > 0) {
                type = fileChooserParams.getAcceptTypes()[0];
            }
            if (TextUtils.isEmpty(type)) {
                type = "*/*";
            }
            chooseFile(type);
            // Returning true tells the WebView that the callback will be answered later in
            // onActivityResult or cancelCallback.
            return true;
        }

        /**
         * Older single-file chooser entry point. Its result comes back through fileCallback in
         * onActivityResult.
         */
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            super.openFileChooser(uploadMsg, acceptType, capture);
            fileCallback = uploadMsg;
            if (TextUtils.isEmpty(acceptType)) {
                acceptType = "*/*";
            }
            chooseFile(acceptType);
        }
    }

    public class AndroidJavaScript {

        /**
         * Passes the JSON as an object literal argument to app.getUserInfo. It does nothing once
         * onDestroy has nulled the view.
         */
        private void sendUserInfo(String info) {
            if (mWebView != null) {
                mWebView.loadUrl("javascript:app.getUserInfo(" + info + ")");
            }
        }

        /**
         * Builds the app and session description, serialises it with Gson, and pushes it back to
         * the page on the main thread, because WebView calls must run there.
         */
        @JavascriptInterface
        public void enterUrl() {
            WebInfo info = new WebInfo();
            info.platform = "Android";
            info.appName = App.mContext.getString(R.string.app_name);
            info.downFrom = App.downLoadUrl;
            info.version = App.curVersion;
            info.imei = (MyConstants.IMEI);
            info.userId = Account.curUid();
            info.sessionId = Account.curSid();
            info.newSeckill = 1;
            info.payMethod = 1;
            String js = new Gson().toJson(info);
            AppExecutors.mainThread().execute(() -> {
                sendUserInfo(js);
            });
        }

        /**
         * Signs page parameters as the hex MD5 of params + "&key=" + a constant and returns the
         * digest to the script synchronously. Example: "a=1" is hashed as "a=1&key=" followed by
         * the constant.
         */
        @JavascriptInterface
        public String getSign(String params) {
            String sign = MD5.hexDigest(params + "&key=" + "YOUR_SIGN_KEY");
            return sign;
        }

        /**
         * Answer to the isClosePage request. Removing message 2 cancels the 2000 ms fallback, and
         * a positive flag then goes back. A flag that is not a number makes parseInt throw before
         * anything is queued.
         */
        @JavascriptInterface
        public void closePage(String flag) {
            LogUtil.d("打印js调用:type=" + flag);
            uiHandler.removeMessages(2);
            int type = Integer.parseInt(flag);
            Message msg = Message.obtain();
            msg.what = 1;
            msg.arg1 = type;
            uiHandler.sendMessage(msg);
        }

        /**
         * Enables the back and share buttons for a positive flag and disables them otherwise. The
         * flag must be an integer string.
         */
        @JavascriptInterface
        public void changeButState(String flag) {
            LogUtil.d("打印js调用:type=" + flag);
            int type = Integer.parseInt(flag);
            Message msg = Message.obtain();
            msg.what = 0;
            msg.arg1 = type;
            uiHandler.sendMessage(msg);
        }

        /**
         * Broadcasts the bare integer 4005 on EventBus for subscribers of Integer events.
         */
        @JavascriptInterface
        public void refreshOrder() {
            EventBus.getDefault().post(4005);
        }

        /**
         * Plays nothing unless sound is on for this user. The flag is the index used by
         * playEffect.
         */
        @JavascriptInterface
        public void effectsPlay(String flag) {
            if (soundEnabled) {
                int index = Integer.parseInt(flag);
                playEffect(index);
            }
        }

        @JavascriptInterface
        public void share(String str) {
            LogUtil.d("打印js调用:" + str);
            WebShareParam shareParam = null;
            // Only strings that start with a brace are parsed as JSON. Anything else, or a null
            // parse result, is ignored without a dialog.
            if (str != null && str.startsWith("{")) {
                shareParam = JSON.parseObject(str, WebShareParam.class);
            }
            if (shareParam == null) {
                return;
            }
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = shareParam;
            shareHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void goToWebView(String url) {
            WebViewActivity.start(getContext(), url);
        }

    }

    /**
     * EventBus calls onEventMainThread handlers on the main thread, so the WebView can be used
     * directly here.
     */
    public void onEventMainThread(MiniPaySuccess event) {
        mWebView.evaluateJavascript("app.mini_pay_succ()", null);
    }

    /**
     * Both payment success events report the same result string '1' to the page's app.pay_result.
     */
    public void onEventMainThread(EventTypes.WeiXinPaySuccess event) {
        LogService.writeLog(getContext(), "微信支付成功，queryOrder");
        mWebView.loadUrl("javascript:app.pay_result('1')");
    }

    public void onEventMainThread(EventTypes.ALPaySuccess event) {
        mWebView.loadUrl("javascript:app.pay_result('1')");
    }

    /**
     * Only code 2007 is acted on; other message codes are ignored here.
     */
    @Override
    public void onEventMainThread(MsgEvent event) {
        int what = event.what;
        switch (what) {
            case 2007:
                mWebView.loadUrl("javascript:app.pay_result('1')");
                break;
        }
    }

    /**
     * Every known code shows a toast, but only success (code 1) calls back into the page. Codes 4
     * and 5 share one message.
     */
    public void onEventMainThread(ShareRespond event) {
        if (event == null) {
            return;
        }
        switch (event.code) {
            case 1:
                ToastUtil.showToast(getContext(), "分享成功");
                break;
            case 2:
                ToastUtil.showToast(getContext(), "分享取消");
                break;
            case 3:
                ToastUtil.showToast(getContext(), "分享失败");
                break;
            case 4:
            case 5:
                ToastUtil.showToast(getContext(), "分享出现错误");
                break;
            default:
                break;
        }

        if (event.code == 1) {
            String sharePlatform = event.sharePlatform;
            // Builds three single-quoted arguments. Code 1, platform "p" and msg "m" give
            // app.share_callback('1','p','m'), and a null field becomes the text null.
            String jsparams = "'" + event.code + "'" + "," + "'" + sharePlatform + "'" + "," + "'" + event.msg + "'";
            if (mWebView != null) {
                mWebView.loadUrl("javascript:app.share_callback(" + jsparams + ")");
            }
        }
    }

    /**
     * When global sound is on, resumes lipstick music if that mode is active and posts
     * MusicBackground with open=false, so subscribers can quiet other app music while this page is
     * visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (App.isSound) {
            if (lipstickMode) {
                startBgMusic();
            }
            EventTypes.MusicBackground mb = new EventTypes.MusicBackground();
            mb.open = false;
            EventBus.getDefault().post(mb);
        }
    }

    /**
     * Mirrors onStart. It releases the background player, so onStart must build a new one, and
     * posts open=true before the fragment stops.
     */
    @Override
    public void onStop() {
        // 停止背景音乐
        if (App.isSound) {
            if (bgPlayer != null) {
                bgPlayer.stop();
                bgPlayer.release();
                bgPlayer = null;
            }
            EventTypes.MusicBackground mb = new EventTypes.MusicBackground();
            mb.open = true;
            EventBus.getDefault().post(mb);
        }
        super.onStop();
    }
}
