/*
 * Screen that only hosts a new AwardFragment in its container. It can be started with
 * start(Context), and it posts an EventBus message when it is handed a new Intent while it is
 * already running.
 */
package com.talrera.module.dolls;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.leeyee.cwbl.R;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.module.base.BaseActivity;

import de.greenrobot.event.EventBus;

public class AwardActivity extends BaseActivity {

    @BindView(R.id.lc)
    FrameLayout frContainer;

    public static void start(Context context) {
        Intent starter = new Intent(context, AwardActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getContentView() {
        return R.layout.ah;
    }

    @Override
    protected void initData() {
        AwardFragment frg = AwardFragment.newInstance();
        // commitAllowingStateLoss does not throw if the activity's state has already been saved,
        // but the transaction may be lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.lc, frg).commitAllowingStateLoss();
    }


    /**
     * A new intent delivered to an existing instance is passed on as MsgEvent 2023, so subscribers
     * can react without the activity being recreated.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        EventBus.getDefault().post(MsgEvent.obtain(2023));
    }
}
