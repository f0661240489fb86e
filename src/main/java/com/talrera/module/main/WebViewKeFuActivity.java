/*
 * Loads the url extra into a WebView with JavaScript enabled and copies each page title into
 * mTitle.
 */
package com.talrera.module.main;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.leeyee.cwbl.R;
import com.talrera.module.base.BaseActivity;

/**
 * The customer-service page (opened by KefuWeb) in the platform WebView; back walks the page
 * history first, then closes.
 */
public class WebViewKeFuActivity extends BaseActivity {

    WebView mWebView;
    ImageView mBack;
    TextView mTitle;

    @Override
    protected int getContentView() {
        return R.layout.ac_web_view_kefu;
    }

    @Override
    protected void initData() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Enables DOM storage alongside JavaScript.
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing URLs
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTitle.setText(title);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * The click handler takes the same path as the system back key.
     */
    void onClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity itself is torn down.
        mWebView.destroy();
        super.onDestroy();
    }
}
