package com.talrera.module.kefu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.talrera.bean.KefuInfo;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.main.WebViewKeFuActivity;

/**
 * Opens the customer-service web page: the address the server gave in KefuInfo, else the web
 * domain's "kefu" page; an order's "submitId" (when given) goes along as a parameter.
 */
public class KefuWeb {

    private final BaseActivity activity;

    private KefuWeb(BaseActivity activity) {
        this.activity = activity;
    }

    public static KefuWeb newInstance(BaseActivity activity) {
        return new KefuWeb(activity);
    }

    public void launchKefu(Bundle bundle) {
        KefuInfo info = MyContext.getKefuInfo();
        String url = info != null && !TextUtils.isEmpty(info.customService) ? info.customService : AppConfig.WEB_URL + "kefu";
        if (bundle != null && bundle.getSerializable("submitId") != null) {
            url = Uri.parse(url).buildUpon().appendQueryParameter("submitId", String.valueOf(bundle.getSerializable("submitId"))).toString();
        }
        Intent intent = new Intent(activity, WebViewKeFuActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
