/*
 * Loads a protocol page from the server into the layout's WebView, chosen by a type number passed
 * to newInstance. Before loading, the WebView is set up with scripts, DOM storage and a
 * single-column wide-viewport layout. Link navigation is taken away from the page and handed to
 * APPUtils.jumpUrl.
 */
package com.talrera.module.luckBag

import android.os.Bundle
import android.view.View

import com.talrera.module.app.AppConfig
import com.talrera.module.base.BaseKtFragment
import com.talrera.util.APPUtils
import com.talrera.util.LogUtil
import com.talrera.voicebroadcast.databinding.FrBelssingBagRecordBinding
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class RuleFragment : BaseKtFragment<FrBelssingBagRecordBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(type: Int = 0): RuleFragment {
            val args = Bundle()
            val fragment = RuleFragment()
            fragment.arguments = args
            fragment.type = type
            return fragment
        }
    }

    /**
     * Sent as the type query parameter; defaults to 0.
     */
    private var type = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bd = viewBinding ?: return
        //设置是否启用js代码,设置为true
        bd.webView.settings.javaScriptEnabled = true

        //是否支持缩放,设置为false
        bd.webView.settings.setSupportZoom(false)

        //是否显示缩放按钮,设置为false
        bd.webView.settings.builtInZoomControls = false
        bd.webView.settings.displayZoomControls = false
        bd.webView.settings.mixedContentMode = 2

        //启用DOM存储
        bd.webView.settings.domStorageEnabled = true

        bd.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        //设置webView推荐使用的窗口,设置为true
        bd.webView.settings.useWideViewPort = true

        //设置webView加载的页面的模式,设置为false
        bd.webView.settings.loadWithOverviewMode = false

        //启用插件
        bd.webView.settings.pluginState = WebSettings.PluginState.ON
        bd.webView.settings.allowFileAccess = true

        //设置WebViewClient类
        bd.webView.webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from following any link itself, so every navigation
            // the page starts goes through jumpUrl instead.
            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                APPUtils.jumpUrl(context, url)
                return true
            }
        }


        // For example, type 0 gives AppConfig.PHP_API_URL followed by
        // client/play/actProtocol?type=0. The path is joined with no separator, so the base URL
        // has to end with one.
        val url = AppConfig.PHP_API_URL + "client/play/actProtocol?type=$type"
        LogUtil.dx("RuleFragment url-> $url")

        //设置需要加载的地址
        bd.webView.loadUrl(url)
    }

}
