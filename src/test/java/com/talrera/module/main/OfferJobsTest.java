package com.talrera.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.leeyee.cwbl.R;
import com.talrera.JobTest;
import com.talrera.module.home.DollGoalNoticeFragment;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

/** Jobs H5 (home extras), H10 (new-user offers) and H11 (avatar from WeChat). */
public class OfferJobsTest extends JobTest {

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    @Test
    public void h5_caughtDollMarqueeOpensTheRoom() throws Exception {
        server.world.games.add(m("userId", "10001", "win", true, "dollId", "202", "dollName", "White Rabbit", "roomId", "302"));
        logIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor("marquee", () -> home.getSupportFragmentManager().findFragmentByTag("D_G_O") != null
                && HomeJobsTest.texts(home.getWindow().getDecorView()).toString().contains("White Rabbit"));
        DollGoalNoticeFragment f = (DollGoalNoticeFragment) home.getSupportFragmentManager().findFragmentByTag("D_G_O");
        f.getView().findViewById(R.id.bt).performClick();
        Intent room = nextStarted();
        assertEquals(WaWaLiveRoomActivity.class.getName(), room.getComponent().getClassName());
    }

    @Test
    public void h10_newUserOfferShowsInThePopupQueue() throws Exception {
        server.world.registerOffer = m("id", "1", "awardType", 2, "countdown", 600, "roomId", "301", "dollId", "201",
                "purchaseFavor", m("rmb", "6.00", "original", "30", "amount", 60, "productId", "501", "zfbAward", 5, "awardAmount", 40));
        logIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor("offer", () -> home.getSupportFragmentManager().findFragmentByTag("9") instanceof RegisterPurchaseDialog);
        RegisterPurchaseDialog d = (RegisterPurchaseDialog) home.getSupportFragmentManager().findFragmentByTag("9");
        idle(100);
        assertTrue(HomeJobsTest.texts(d.getView()).contains("¥6"));
        assertTrue(HomeJobsTest.texts(d.getView()).contains("原价：¥30"));
    }

    @Test
    public void h11_avatarAndNickComeFromWeChat() throws Exception {
        server.world.users.get("10001").put("modifyInfoLimit", 3);
        logIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.a75).performClick();
        idle(1500);
        com.talrera.module.myinfo.MyFragment my = HomeJobsTest.shown(home, com.talrera.module.myinfo.MyFragment.class);
        my.getView().findViewById(R.id.a_j).performClick();
        idle(100);
        ChangeAvatarDialog d = HomeJobsTest.shown(home, ChangeAvatarDialog.class);
        assertNotNull(d);
        d.getViewBinding().tvWx.performClick();
        waitFor("nick from WeChat", () -> "测试用户".equals(server.world.users.get("10001").get("nick")));
        waitFor("local nick", () -> "测试用户".equals(com.talrera.module.app.App.myAccount.data.nick));
    }
}
