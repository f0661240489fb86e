/*
 * Shows the phone number passed in the "phone" extra inside a formatted string resource. Tapping
 * the bound button opens PhoneLoginActivity with the value 2. The screen finishes itself when its
 * onEventMainThread handler receives a BindPhone event.
 */
package com.talrera.module.myinfo;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leeyee.cwbl.R;
import com.talrera.bean.EventTypes;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.main.PhoneLoginActivity;

public class ConfirmBindPhoneActivity extends BaseActivity {

    @BindView(R.id.ae3)
    TextView tvPhone;

    /**
     * Callers must start the screen through this method so that the "phone" extra read in initData
     * is present. A null phone is still formatted into the text.
     */
    public static void start(Context context, String phone) {
        Intent starter = new Intent(context, ConfirmBindPhoneActivity.class);
        starter.putExtra("phone", phone);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        String phone = getIntent().getStringExtra("phone");
        tvPhone.setText(getString(R.string.ek, phone));
    }

    @Override
    protected int getContentView() {
        return R.layout.ab;
    }

    @OnClick(R.id.a_i)
    public void onViewClicked() {
        PhoneLoginActivity.start(this, 2);
    }

    /**
     * The event's contents are ignored; only its arrival matters.
     */
    public void onEventMainThread(EventTypes.BindPhone bindPhone) {
        finish();
    }
}
