/*
 * Shows a screen from its layout resource whose only runtime step is setting the title bar text
 * from a string resource.
 */
package com.talrera.module.myinfo.about;

import butterknife.BindView;

import com.leeyee.cwbl.R;
import com.talrera.module.base.BaseActivity;
import com.talrera.view.TitleBar;

public class UserAgreementActivity extends BaseActivity {

    @BindView(R.id.a8d)
    TitleBar titleBar;

    @Override
    protected int getContentView() {
        return R.layout.b9;
    }

    @Override
    protected void initData() {
        titleBar.setTitle(R.string.mb);
    }
}
