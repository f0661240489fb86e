package com.talrera.module.wawajiLive;

import android.os.SystemClock;

import com.talrera.bean.wwjlive.RedPacketConfig;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.base.MyContext;

import java.util.ArrayList;

/**
 * Reply handler for the red packet config request.
 */
class WaWaFragment$40 extends Tcallback<BaseEntity<RedPacketConfig>> {
    WaWaFragment$40(WaWaFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 红包配置请求回调
     */
    @Override
    public void onCallback(BaseEntity<RedPacketConfig> o, int code) {
        // Cleared before the early return, so a failed reply or a closed screen never leaves the
        // request marked as running.
        MyContext.redpackConfig.inRequesting = false;

        if (code <= -1 || fragment.getActivity() == null)
            return;

        MyContext.redpackConfig.redPackageList = o.data.redPackageList;
        // A null list becomes empty, so readers can iterate it without a null check.
        if (MyContext.redpackConfig.redPackageList == null) {
            MyContext.redpackConfig.redPackageList = new ArrayList<>();
        }
        MyContext.redpackConfig.lastTimeMillis = SystemClock.elapsedRealtime();
        this.fragment.preloadRedpackImages();
    }
    WaWaFragment fragment;
}
