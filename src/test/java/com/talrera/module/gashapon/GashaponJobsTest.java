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
        // the fast-click guard keeps the last click time of an earlier test's clock
        java.lang.reflect.Field last = com.talrera.util.NoFastClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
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
    public void r15_hostStartShowsTheRulesOnceForThisUser() throws Exception {
        GashaponGameActivity game = open();
        GuideFragment guide = find(game, GuideFragment.class);
        assertNotNull("first visit shows the rules", guide);
        android.widget.TextView steps = guide.getView().findViewById(R.id.tv_dialog_tip);
        assertTrue(steps.getText().toString().startsWith("1. 左侧旋钮"));
        guide.dismissAllowingStateLoss();
        idle(100);
        assertFalse(MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "is_show_niudan_guide", true));
    }

}
