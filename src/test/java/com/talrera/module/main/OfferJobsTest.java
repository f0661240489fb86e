/*
 * Robolectric tests of the home page's extras and offers: the caught-doll marquee that opens a
 * room, the red-packet rain, the new user's sign block countdown, and the register offer in the
 * popup queue. Tests seed server.world through the m helper before logIn, build HomeActivity, and
 * wait for the fragment or view in question. The rain's DropView is checked through its private
 * fields, read by reflection with field. Text and fragment lookups reuse HomeJobsTest.texts, shown
 * and queueShows, and MoreHomeJobsTest.find.
 */
package com.talrera.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.leeyee.cwbl.R;
import com.talrera.JobTest;
import com.talrera.module.home.DollGoalNoticeFragment;
import com.talrera.module.home.HomeNavigationFrag;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;
import com.talrera.view.DropView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs H5 (home extras), H10 (new-user offers) and H11 (avatar from WeChat). */
public class OfferJobsTest extends JobTest {

    /**
     * Builds a map from alternating keys and values, so m("a", 1, "b", 2) gives {a=1, b=2}. Keys
     * must be Strings or the cast throws, and an odd argument count fails on the last key with
     * ArrayIndexOutOfBoundsException. The result is mutable, and a key given twice keeps the later
     * value.
     */
    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    @Test
    public void h5_caughtDollMarqueeOpensTheRoom() throws Exception {
        // Each notice shows for a few seconds, then the next; the last closes the marquee. Several wins keep it up
        // while a slow start of Home is still under way.
        for (int i = 0; i < 5; i++)
            server.world.games.add(m("userId", "10001", "win", true, "dollId", "202", "dollName", "White Rabbit", "roomId", "302"));
        logIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Two conditions must hold together: the fragment tagged D_G_O is attached, and some text
        // on screen names the won doll. The fragment can be present before its text is bound.
        waitFor("marquee", () -> home.getSupportFragmentManager().findFragmentByTag("D_G_O") != null
                && HomeJobsTest.texts(home.getWindow().getDecorView()).toString().contains("White Rabbit"));
        DollGoalNoticeFragment f = (DollGoalNoticeFragment) home.getSupportFragmentManager().findFragmentByTag("D_G_O");
        // A tap on bt inside the marquee fragment must start the winning game's room.
        f.getView().findViewById(R.id.bt).performClick();
        Intent[] opened = new Intent[1];
        // The one-element array holds the intent found while polling, since the lambda cannot
        // assign a plain local.
        waitFor("room opens", () -> (opened[0] = nextStarted()) != null);
        Intent room = opened[0];
        assertEquals(WaWaLiveRoomActivity.class.getName(), room.getComponent().getClassName());
    }

    /** H5: after login the home page asks for the red-packet rain and lets the server's packet pictures fall. */
    @Test
    public void h5_redPacketRainFallsWithTheServersPictures() throws Exception {
        logIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The DropView is searched again on every poll because it may be added to the tree later.
        // Its private raining flag must also be true before the test reads the rest.
        waitFor("rain", () -> MoreHomeJobsTest.find(home.getWindow().getDecorView(), DropView.class) != null
                && (Boolean) field(MoreHomeJobsTest.find(home.getWindow().getDecorView(), DropView.class), "raining"));
        DropView rain = MoreHomeJobsTest.find(home.getWindow().getDecorView(), DropView.class);
        assertEquals("both packet pictures", 2, ((List<?>) field(rain, "bitmaps")).size());
        // Only the first bitmap's width is checked. A width of at least 24 pixels counts as
        // visible.
        assertTrue("a packet big enough to see", ((android.graphics.Bitmap) ((List<?>) field(rain, "bitmaps")).get(0)).getWidth() >= 24);
        assertEquals("speed 50 falls at 550", 550, field(rain, "speed"));
        idle(100);
        // After 100 ms of looper time, hi must still sit at top 0, so the rain overlays the page
        // without pushing it down.
        assertEquals("the rain moves no page", 0, home.findViewById(R.id.hi).getTop());
    }

    /**
     * Reads a private field by reflection. It looks only at fields declared on the exact runtime
     * class, not inherited ones. Any reflective failure becomes an AssertionError, so the test
     * fails with the cause attached.
     */
    private static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** H10: a new user's home page shows the sign block, counting down the sign-in's time left. */
    @Test
    public void h10_newUserSeesTheSignBlockCountingDown() throws Exception {
        logIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeNavigationFrag[] page = new HomeNavigationFrag[1];
        // Scans HomeFragment's child fragments on each poll and keeps the last HomeNavigationFrag
        // found. The loop ends only once that fragment has a view to search.
        waitFor("home page", () -> {
            for (Fragment f : HomeJobsTest.shown(home, HomeFragment.class).getChildFragmentManager().getFragments())
                if (f instanceof HomeNavigationFrag) page[0] = (HomeNavigationFrag) f;
            return page[0] != null && page[0].getView() != null;
        });
        View v = page[0].getView();
        // The sign block gt must be visible and afn must show the plan title. Both are checked
        // together because the text may be bound after the block appears.
        waitFor("sign block", () -> v.findViewById(R.id.gt).getVisibility() == View.VISIBLE
                && "3-day sign-in".equals(((TextView) v.findViewById(R.id.afn)).getText().toString()));
        TextView hour = v.findViewById(R.id.a5r), sec = v.findViewById(R.id.a5t);
        // The hour pattern accepts either 71 or 72.
        assertTrue(hour.getText().toString().matches("7[12]"));
        String before = sec.getText().toString();
        // (a reload of the page may restart the countdown from the server's time meanwhile)
        waitFor("the countdown ticking", () -> {
            advance(1000);
            return !before.equals(sec.getText().toString());
        });
    }

    @Test
    public void h10_newUserOfferShowsInThePopupQueue() throws Exception {
        // Trace: rmb "6.00" is expected to show as "¥6", and original "30" as "原价：¥30" in the
        // dialog checked below.
        server.world.registerOffer = m("id", "1", "awardType", 2, "countdown", 600, "roomId", "301", "dollId", "201",
                "purchaseFavor", m("rmb", "6.00", "original", "30", "amount", 60, "productId", "501", "zfbAward", 5, "awardAmount", 40));
        logIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The offer dialog is tagged "9". It must both be in the popup queue and be a
        // RegisterPurchaseDialog.
        waitFor("offer", () -> HomeJobsTest.queueShows(home, "9") && home.getSupportFragmentManager().findFragmentByTag("9") instanceof RegisterPurchaseDialog);
        RegisterPurchaseDialog d = (RegisterPurchaseDialog) home.getSupportFragmentManager().findFragmentByTag("9");
        // Lets the dialog bind the offer's prices before its texts are read.
        idle(100);
        assertTrue(HomeJobsTest.texts(d.getView()).contains("¥6"));
        assertTrue(HomeJobsTest.texts(d.getView()).contains("原价：¥30"));
    }
}
