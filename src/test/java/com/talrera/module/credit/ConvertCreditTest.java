/*
 * Exercises the screen that turns deposited dolls into points. The test adds a second deposited
 * doll and waits for two rows, then checks that confirming with nothing selected opens no dialog.
 * It then selects all, checks that the total reads 200积分, confirms in the message dialog and waits
 * for the screen to finish. The score recorded for the user in the world must then be 200.
 */
package com.talrera.module.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.leeyee.cwbl.R;
import com.talrera.JobTest;
import static com.talrera.module.coin.buycoin.CoinShopTest.click;
import com.talrera.module.common.MessageDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A4: exchanging deposited dolls for points. */
public class ConvertCreditTest extends JobTest {

    @Test
    public void a4_exchangeTwoDollsForPoints() throws Exception {
        logIn();
        server.world.addCaught("10001", "202", "302", "402");   // a second deposited doll
        ConvertCreaditActivity page = Robolectric.buildActivity(ConvertCreaditActivity.class, new Intent()).setup().get();
        RecyclerView list = page.findViewById(R.id.a2a);
        waitFor("dolls", () -> list.getAdapter().getItemCount() == 2);

        // none selected: confirming opens nothing
        click(page.findViewById(R.id.df));
        idle(100);
        assertNull(dialog(page));

        click(page.findViewById(R.id.fl)); // check all
        idle(100);
        assertTrue(texts(page).contains("200积分"));
        click(page.findViewById(R.id.df));
        idle(100);
        click(dialog(page).getView().findViewById(R.id.yo));
        waitFor("exchanged", page::isFinishing);
        // The score is read as a Number because the world map may hold any numeric type.
        assertEquals(200, ((Number) server.world.users.get("10001").get("score")).intValue());
    }

    /**
     * Returns the first MessageDialog among the activity's fragments, or null when none is shown,
     * which the empty-selection check relies on.
     */
    private static MessageDialog dialog(ConvertCreaditActivity page) {
        return (MessageDialog) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageDialog).findFirst().orElse(null);
    }
}
