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

    private static <T extends Fragment> T find(GashaponGameActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void r15_paidTurnChargesCoinsAndShowsThePrize() throws Exception {
        server.world.nextCatchWins = true;
        GashaponGameActivity game = open();
        GuideFragment guide = find(game, GuideFragment.class);
        assertNotNull("first visit shows the rules", guide);
        guide.dismissAllowingStateLoss();
        idle(100);
        assertFalse(MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "is_show_niudan_guide", true));
        int coins = server.world.coins("10001");
        idle(500);
        advance(1100);
        game.findViewById(R.id.rl).performClick();
        waitFor("the result", () -> {
            advance(500);
            return find(game, GashaponSuccessFailDialog.class) != null;
        });
        GashaponSuccessFailDialog result = find(game, GashaponSuccessFailDialog.class);
        idle(100);
        android.widget.TextView name = result.getView().findViewById(R.id.tv_dialog_name);
        assertEquals("Little Penguin", name.getText().toString());
        assertEquals(coins - 10, server.world.coins("10001"));
    }

    /** The prize button lists every prize the machine holds. */
    @Test
    public void r15_prizeButtonListsTheMachinesPrizes() throws Exception {
        GashaponGameActivity game = open();
        idle(500);
        advance(1100);
        game.findViewById(R.id.aix).performClick();
        waitFor("the prizes page", () -> (nextIntentHolder = nextStarted()) != null);
        GashaponRewardActivity rewards = Robolectric.buildActivity(GashaponRewardActivity.class, nextIntentHolder).setup().get();
        assertTrue(texts(rewards).contains("Little Penguin"));
    }

    private Intent nextIntentHolder;
}
