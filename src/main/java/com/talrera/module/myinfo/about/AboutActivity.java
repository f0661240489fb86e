/*
 * Shows the about screen: a version line and three tappable entries that open a configured web
 * page, a separate activity and the app store. The binding class fills the text view and sends all
 * three taps to onViewClicked.
 */
package com.talrera.module.myinfo.about;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leeyee.cwbl.R;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.main.WebViewActivity;
import com.talrera.util.APPUtils;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.aag)
    TextView tvCurVersion;

    @Override
    protected int getContentView() {
        return R.layout.a2;
    }

    @Override
    protected void initData() {
        // Fills the format argument of the string resource with the value APPUtils.getVersion
        // returns for this context.
        tvCurVersion.setText(getString(R.string.cz, APPUtils.getVersion(this, true)));
    }

    @OnClick({R.id.a1q, R.id.a1u, R.id.a1e})
    public void onViewClicked(View view) {
        // All three bound ids arrive here and are told apart by id; any other id falls through to
        // the empty default.
        switch (view.getId()) {
            case R.id.a1q:
                // 新浪微博网址
                WebViewActivity.start(this, AppConfig.DD_SINA_HOME_PAGE);
                break;
            case R.id.a1u:
                //公众号二维码
                Intent intent = new Intent(this, WXPublicNumActivity.class);
                startActivity(intent);
                break;
            case R.id.a1e:
                //应用商店
                APPUtils.goAppStore(this);
                break;
            default:
        }
    }
}
