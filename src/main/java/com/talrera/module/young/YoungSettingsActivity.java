/*
 * Screen whose one button opens YoungPwdActivity; it finishes when the 2028 event that activity
 * posts after a mode change arrives.
 */
package com.talrera.module.young;

import butterknife.OnClick;

import com.leeyee.cwbl.R;
import com.talrera.module.base.BaseActivity;
import com.talrera.util.APPUtils;

public class YoungSettingsActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.bh;
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.adu)
    public void onClick() {
        APPUtils.startActivity(this, YoungPwdActivity.class);
    }

    /**
     * EventBus calls this by its name on the main thread; any code other than 2028 is ignored.
     */
    public void onEventMainThread(Integer code) {
        if (code == 2028) {
            finish();
        }
    }
}
