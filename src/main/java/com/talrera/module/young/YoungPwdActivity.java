/*
 * Lets the user either set a password that switches youth mode on or enter it to switch the mode
 * off, depending on Account.isYouthOpen() when each step runs. Setting takes two entries.
 * inputComplete stores the first in firstPassword and turns the screen into a confirmation step.
 * The button then compares the second entry with it and calls openYoungModel. Closing sends a
 * single entry to closeYoungModel. On success both paths update userAppLock in App.myAccount, post
 * 2028 on EventBus and finish.
 */
package com.talrera.module.young;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leeyee.cwbl.R;
import com.talrera.bean.account.Account;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.main.PhoneLoginActivity;
import com.talrera.repository.AppExecutors;
import com.talrera.util.ToastUtil;
import com.talrera.view.ShapeText;
import com.talrera.view.pwd.VerificationCodeView;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class YoungPwdActivity extends BaseActivity implements VerificationCodeView.InputCompleteListener {

    @BindView(R.id.agj)
    TextView tvTitle;
    @BindView(R.id.agk)
    TextView tvTitle2;
    @BindView(R.id.aj_)
    VerificationCodeView vPwd;
    @BindView(R.id.adu)
    ShapeText tvOpen;
    @BindView(R.id.abx)
    TextView tvForget;

    /**
     * Together these fields mark the step of the setting flow: both are set once the first entry
     * is captured, and nothing here resets them afterwards.
     */
    private boolean isFirstInputDone = false;
    private String firstPassword = "";

    @Override
    protected int getContentView() {
        return R.layout.aa;
    }

    @Override
    protected void initData() {
        // In closing mode the layout's own texts, the forget link and the button are left as they
        // are. Setting mode retitles the screen and passes the link and the button to hideView
        // until a first entry exists.
        if (!Account.isYouthOpen()) {
            tvTitle.setText("设置密码");
            tvTitle2.setText("请设置开启青少年模式的密码");
            hideView(tvForget, tvOpen);
        }
        vPwd.setInputCompleteListener(this);
    }

    @Override
    public void deleteContent() {

    }

    @Override
    public void inputComplete() {
        if (!Account.isYouthOpen()) {
            if (!isFirstInputDone) {
                // Runs on the main thread after 200 ms. isFirstInputDone only becomes true inside
                // this runnable, so a second completion within that delay posts again. The
                // firstPassword check below then stops the later run from overwriting the stored
                // entry.
                AppExecutors.mainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        // First entry finished: remember it and ask for confirmation
                        if (TextUtils.isEmpty(firstPassword) || firstPassword.length() < 4) {
                            isFirstInputDone = true;
                            firstPassword = vPwd.getInputContent();

                            tvTitle.setText("确认密码");
                            tvTitle2.setText("请再次输入密码");
                            tvOpen.setText("完成");
                            vPwd.clearInputContent();
                            showView(tvOpen);
                        }
                    }
                }, 200);
            }
        }
    }

    @OnClick({R.id.adu, R.id.abx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.adu:
                // Both modes need at least 4 characters; a shorter entry only shows a toast.
                if (vPwd.getInputContent().length() < 4) {
                    ToastUtil.show("请输入4位数的密码");
                    return;
                }
                if (Account.isYouthOpen()) {
                    getApi().closeYoungModel(vPwd.getInputContent(), null, null).
                            enqueue(new Tcallback<BaseEntity<JSONObject>>() {
                                @Override
                                public void onCallback(BaseEntity<JSONObject> entity, int code) {
                                    // Only a code above zero counts as success; any other code
                                    // leaves the screen open and the local flag unchanged.
                                    if (code > 0) {
                                        ToastUtil.show("青少年模式关闭成功");
                                        App.myAccount.data.switchData.userAppLock = false;
                                        EventBus.getDefault().post(2028);
                                        YoungPwdActivity.this.finish();
                                    }
                                }
                            }.acceptNullData(true));
                } else {
                    // Example: the first entry 1234 is stored and the user then types 1235. The
                    // equals check fails, a toast appears, and firstPassword stays 1234 for the
                    // next try.
                    if (!TextUtils.equals(firstPassword, vPwd.getInputContent())) {
                        ToastUtil.show("两次密码输入不一致");
                        return;
                    }
                    getApi().openYoungModel(vPwd.getInputContent()).
                            enqueue(new Tcallback<BaseEntity<JSONObject>>() {
                                @Override
                                public void onCallback(BaseEntity<JSONObject> entity, int code) {
                                    if (code > 0) {
                                        ToastUtil.show("青少年模式开启成功");
                                        App.myAccount.data.switchData.userAppLock = true;
                                        EventBus.getDefault().post(2028);
                                        YoungPwdActivity.this.finish();
                                    }
                                }
                            }.acceptNullData(true));
                }

                break;
            case R.id.abx:
                Intent intent = new Intent(this, PhoneLoginActivity.class);
                // Hands type=3 to PhoneLoginActivity; no finish is called, so this screen stays
                // beneath it.
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
        }
    }
}
