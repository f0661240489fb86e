/*
 * Starts the gashapon game activity with an eggId extra, as its host does, and checks the
 * first-visit rules dialog and a paid turn against the server world. open logs in, builds the
 * activity with eggId 1 and idles 300 ms. find then looks fragments up in the activity's top-level
 * manager. The guide shows on a fresh user's first visit, so the paid-turn test dismisses it
 * before touching the knobs.
 */
package com.talrera.module.gashapon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.leeyee.cwbl.R;
import com.talrera.JobTest;
import com.talrera.module.app.App;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * R15: the gashapon machine as the host starts it (an Intent with "eggId"), against the stand-in's egg machine.
 */
public class GashaponJobsTest extends JobTest {

    private GashaponGameActivity open() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GashaponGameActivity.class).putExtra("eggId", "1");
        GashaponGameActivity game = Robolectric.buildActivity(GashaponGameActivity.class, intent).setup().get();
        idle(300);
        return game;
    }

    /**
     * Returns the first fragment of the type, or null so waitFor can keep polling.
     */
    private static <T extends Fragment> T find(GashaponGameActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void r15_hostStartShowsTheRulesOnceForThisUser() throws Exception {
        GashaponGameActivity game = open();
        GuideFragment guide = find(game, GuideFragment.class);
        assertNotNull("first visit shows the rules", guide);
        android.widget.TextView steps = guide.getView().findViewById(R.id.tv_dialog_tip);
        assertTrue(steps.getText().toString().startsWith("1. 左侧旋钮"));
        guide.dismissAllowingStateLoss();
        idle(100);
        // Dismissing the guide stores false under the user id followed by is_show_niudan_guide.
        // Because the default passed here is true, a key that was never written fails the
        // assertion.
        assertFalse(MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "is_show_niudan_guide", true));
    }

    /** The paid (right) knob: the server takes the coins and answers the prize, the turn ends in the result dialog. */
    @Test
    public void r15_paidKnobTurnShowsThePrizeAndThePrizeListOpens() throws Exception {
        // Makes the next turn a win, so the result dialog names a prize.
        server.world.nextCatchWins = true;
        GashaponGameActivity game = open();
        find(game, GuideFragment.class).dismissAllowingStateLoss();
        idle(100);
        game.ivRight.performClick();
        waitFor("the result", () -> find(game, GashaponSuccessFailDialog.class) != null);
        GashaponSuccessFailDialog result = find(game, GashaponSuccessFailDialog.class);
        idle(100);
        assertEquals("[恭喜扭中, Little Penguin, 开心收下, 再扭一次]", texts(result.getView()).toString());
        assertFalse("the knobs rest while the result shows", game.ivLeft.isEnabled());
        // The server balance reads 490 as soon as the result shows. The coin label only catches up
        // once the clock has moved 800 ms.
        assertEquals(490, server.world.coins("10001"));
        advance(800);
        assertTrue(game.tvCoin.getText().toString().endsWith("490"));
        // Closing the result with the left button enables the knobs again.
        result.getView().findViewById(R.id.bn_dialog_left).performClick();
        idle(100);
        assertTrue(game.ivLeft.isEnabled());

        idle(1000);   // the knobs and buttons take one tap a second (of real time)
        game.ivGift.performClick();
        Intent prizes = nextStarted();
        GashaponRewardActivity list = Robolectric.buildActivity(GashaponRewardActivity.class, prizes).setup().get();
        idle(200);
        assertTrue(texts(list).toString(), texts(list).containsAll(java.util.List.of("Penguin eggs · 奖品", "Little Penguin", "Nothing")));
    }

    /**
     * Collects the non-empty texts of visible views in depth-first order. A view that isn't
     * visible is skipped together with all its children, which keeps hidden labels out of the
     * exact list compared above.
     */
    private static java.util.List<String> texts(android.view.View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v.getVisibility() != android.view.View.VISIBLE) return out;
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).length() > 0) out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return out;
    }
}
