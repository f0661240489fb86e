/*
 * Robolectric tests for a user's dolls wall, opened with the user's id, avatar and nick as Intent
 * extras, and for the fans welfare code dialog. The local texts helper collects the visible
 * non-empty text of a view tree, so each check reads what is on the wall or the card after the
 * server's data has loaded.
 */
package com.talrera.module.myinfo.userdolls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.leeyee.cwbl.R;
import com.talrera.JobTest;
import com.talrera.bean.FansCodeInfo;
import com.talrera.util.APPUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job D8: a user's dolls wall, opened by the host with the user in the Intent; the fans welfare code card. */
public class UserDollsJobsTest extends JobTest {

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // An invisible view returns before its children are visited, so nothing under a hidden
        // parent is counted.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }


    /** Lets posted work run (ButterKnife re-enables clicks through a post) before the next test. */
    @After
    public void settle() {
        // Gives posted work 50 ms to run before the next test starts.
        idle(50);
    }

    @Test
    public void d8_dollsWallShowsTheUserAndTheirDolls() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDollsActivity.class)
                .putExtra(UserDollsActivity.USER_ID, "10001")
                .putExtra(UserDollsActivity.USER_AVATAR, "")
                .putExtra(UserDollsActivity.USER_NICK, "Player One");
        UserDollsActivity a = Robolectric.buildActivity(UserDollsActivity.class, intent).setup().get();
        RecyclerView wall = a.findViewById(R.id.a2t);
        waitFor("dolls wall", () -> {
            // Measures and lays out the wall on every poll at 1000 by 100000 px, so the
            // RecyclerView binds every row, not just the first screen.
            wall.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
            wall.layout(0, 0, 1000, 100_000);
            return texts(wall).contains("Brown Bear") && texts(wall).contains("Little Penguin");
        });
        // The nick is shown through APPUtils.hideUserNick, so the expected text is built the same
        // way.
        assertTrue(texts(wall).contains(APPUtils.hideUserNick("10001", "Player One")));
        // the own wall offers the game records
        assertEquals(View.VISIBLE, a.findViewById(R.id.a_d).getVisibility());
    }

    /** D8: at the default window size the dolls show on the wall's first screen, under the user's header. */
    @Test
    public void d8_dollsOnTheFirstScreen() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDollsActivity.class)
                .putExtra(UserDollsActivity.USER_ID, "10001").putExtra(UserDollsActivity.USER_NICK, "Player One");
        UserDollsActivity a = Robolectric.buildActivity(UserDollsActivity.class, intent).setup().get();
        RecyclerView wall = a.findViewById(R.id.a2t);
        // No forced layout here: the dolls must show at the default window size.
        waitFor("dolls on screen", () -> texts(wall).contains("Brown Bear"));
    }

    @Test
    public void d8_fansWelfareCardShowsAndCopiesTheWechatId() throws Exception {
        logIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FansCodeInfo code = new FansCodeInfo();
        code.wechat = "fans_wx";
        code.url = server.dispatcherUrl() + "img/fans.png";
        FansEarnCodeDialog.newInstance(host, code).showAllowingLoss(host.getSupportFragmentManager(), null);
        idle(50);
        // The host is a fresh FragmentActivity, so the dialog is its only fragment, at index 0.
        View card = host.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(texts(card).contains("fans_wx"));

        card.findViewById(R.id.ahq).performClick();
        ClipboardManager clip = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        // A click on ahq must copy the WeChat id to the clipboard and show the toast.
        assertEquals("fans_wx", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
    }
}
