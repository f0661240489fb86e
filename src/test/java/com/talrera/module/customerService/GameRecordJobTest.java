/*
 * Checks that tapping a game record opens the appeal screen with that record's ids. The test adds
 * a lost game with flow G9001 for user 10001 and opens the records activity with from 1. After the
 * list shows the game's doll, tapping the first row must start the appeal activity with the flow
 * as gameRecordId and with machine id 402.
 */
package com.talrera.module.customerService;

import static org.junit.Assert.assertEquals;
import static standin.server.World.m;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.leeyee.cwbl.R;
import com.talrera.JobTest;
import com.talrera.module.app.App;
import com.talrera.module.appeal.AppealActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job D7: the game records, a record opening its appeal. */
public class GameRecordJobTest extends JobTest {

    @Test
    public void d7_gameRecordOpensItsAppeal() throws Exception {
        logIn();
        server.world.games.add(m("userId", "10001", "win", false, "flow", "G9001", "dollId", "202", "machineId", "402",
                "roomId", "302", "startTime", System.currentTimeMillis() / 1000));
        // the "my" tab, the prize centre and the room open it with from 1
        Intent start = new Intent(App.mContext, DollsRecordNewActivity.class).putExtra("from", 1);
        DollsRecordNewActivity records = Robolectric.buildActivity(DollsRecordNewActivity.class, start).setup().get();
        // Polling stops once the seeded game's doll name appears, which means the records have
        // loaded from the server.
        waitFor("records", () -> texts(records).contains("White Rabbit"));
        Fragment page = records.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = page.getView().findViewById(R.id.a23);
        // The fixed 480 by 2000 layout makes the list create its children, so getChildAt(0) is the
        // first record row and not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        tap(list.getChildAt(0));
        Intent appeal = nextStarted();
        assertEquals(AppealActivity.class.getName(), appeal.getComponent().getClassName());
        assertEquals("G9001", appeal.getStringExtra("gameRecordId"));
        assertEquals("402", appeal.getStringExtra("machineId"));
    }

}
