/*
 * Opens HomeActivity after logIn and checks the tab shell, the exit prompt, the recommend grid and
 * its reuse of tiles, pull-to-refresh, topic pages and the popup queue. The helpers walk the view
 * tree: texts gathers visible text, findGrid finds the grid RecyclerView, and rooms and pictureCat
 * read the MainDolls data of the grid's adapter. queueShows moves the clock on before each look,
 * because the queue shows its dialogs from delayed posts.
 */
package com.talrera.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.leeyee.cwbl.R;
import com.talrera.JobTest;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.webview.MallFragment;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Jobs H1-H4 (home shell, browsing, search, popup queue) and the rules they rest on. */
public class HomeJobsTest extends JobTest {

    /**
     * logIn runs before the activity is built, so Home starts with a logged-in user; the 200 ms
     * idle runs its startup work.
     */
    private HomeActivity openHome() throws Exception {
        logIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(200);
        return home;
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collectTexts(v, out);
        return out;
    }

    /**
     * A view that isn't visible ends the walk for its whole subtree, and a TextView with empty
     * text adds nothing.
     */
    private static void collectTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Besides the type, the fragment must be added and not hidden, so a tab fragment hidden by a
     * tab switch counts as not shown. Returns null when nothing matches.
     */
    static <T extends Fragment> T shown(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isAdded() && !f.isHidden()) return cls.cast(f);
        }
        return null;
    }

    @Test
    public void h1_tabsSwitchAndBackAsksBeforeExit() throws Exception {
        HomeActivity home = openHome();
        assertNotNull("home tab shows first", shown(home, HomeFragment.class));

        home.findViewById(R.id.a72).performClick();
        idle(100);
        assertNotNull("mall tab", shown(home, MallFragment.class));
        assertTrue(home.findViewById(R.id.a72).isSelected());
        assertEquals(null, shown(home, HomeFragment.class));

        home.findViewById(R.id.a71).performClick();
        // Back on the home tab asks for confirmation instead of finishing the activity.
        home.onBackPressed();
        idle(100);
        MessageDialog dialog = shown(home, MessageDialog.class);
        assertNotNull("exit confirmation", dialog);
        // The dialog's text is in its own window, so that window's decor view is searched rather
        // than the activity's.
        assertTrue(texts(dialog.getDialog().getWindow().getDecorView()).toString().contains("确定要退出吗"));
    }

    @Test
    public void h2_homeShowsCategoriesAndRoomOpensOnTap() throws Exception {
        HomeActivity home = openHome();
        waitFor("category bar", () -> texts(home.getWindow().getDecorView()).contains("New"));
        // The adapter may put items ahead of the dolls, so the first doll's adapter position is
        // getTopCount(), not 0.
        RecyclerView grid = findGrid(home.findViewById(R.id.home_pager));
        com.talrera.module.common.adapter.RecyclerAdapter<?> adapter = (com.talrera.module.common.adapter.RecyclerAdapter<?>) grid.getAdapter();
        waitFor("recommend grid", () -> adapter.getDataSize() > 0);
        assertEquals("Brown Bear", ((com.talrera.bean.main.MainDolls) adapter.getData().get(0)).getDollName());
        int first = adapter.getTopCount();
        // measure(0, 0) followed by a 1080x4000 layout creates the view holders that
        // findViewHolderForAdapterPosition needs.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(first);
        // a tile bound to a tagged room (Lucky Bag) and then again to Brown Bear shows no tag text
        int tagged = 0;
        while (((com.talrera.bean.main.MainDolls) adapter.getData().get(tagged)).catchType != 9) tagged++;
        ((RecyclerView.Adapter) adapter).bindViewHolder(holder, first + tagged);
        assertTrue(holder.itemView.findViewById(R.id.afl).isShown());
        ((RecyclerView.Adapter) adapter).bindViewHolder(holder, first);
        assertFalse(holder.itemView.findViewById(R.id.afl).isShown());
        // Brown Bear's winner (one avatar) and their count, not counted again on the second bind
        RecyclerView winners = holder.itemView.findViewById(R.id.a2p);
        // The winners list holds 2 items after the holder was bound three times, so rebinding did
        // not add to it.
        assertEquals(2, ((com.talrera.module.common.adapter.RecyclerAdapter<?>) winners.getAdapter()).getDataSize());
        holder.itemView.performClick();
        Intent[] opened = new Intent[1];
        // The room may start later than the tap, so the started Intent is polled; the array
        // carries it out of the lambda.
        waitFor("room opens", () -> (opened[0] = nextStarted()) != null);
        Intent started = opened[0];
        assertEquals(WaWaLiveRoomActivity.class.getName(), started.getComponent().getClassName());
        // every home request was answered with the data its screen reads
        String noData = home.getString(com.talrera.compose.R$string.http_response_null_body);
        // A toast with the null-body message would mean a request answered without the data its
        // screen reads. Only toasts whose custom view holds tv_toast are checked.
        for (android.widget.Toast t : org.robolectric.Shadows.shadowOf(home.getApplication()).getShownToasts()) {
            TextView tv = t.getView() == null ? null : t.getView().findViewById(com.talrera.compose.R$id.tv_toast);
            assertFalse(noData, tv != null && noData.contentEquals(tv.getText()));
        }
    }

    /** H2: Home opened again in the same process (log out, log in) lists each room once. */
    @Test
    public void h2_homeAfterLogOutAndLogInListsEachRoomOnce() throws Exception {
        // The controller is built before logIn and set up after it. exitApp followed by pause,
        // stop and destroy ends this first Home before a second one opens in the same process.
        org.robolectric.android.controller.ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class);
        logIn();
        first.setup();
        waitFor("recommend grid", () -> !rooms(first.get()).isEmpty());
        com.talrera.util.APPUtils.exitApp(first.get());
        first.pause().stop().destroy();
        HomeActivity home = openHome();
        waitFor("recommend grid", () -> !rooms(home).isEmpty());
        idle(1000);
        List<String> rooms = rooms(home);
        // A doll id listed twice would make the set smaller than the list.
        assertEquals(rooms.toString(), new java.util.HashSet<>(rooms).size(), rooms.size());
    }

    /** H2: a pull down at the top of Home's grid reloads it; a doll won since shows its winner. */
    @Test
    public void h2_pullOnHomeGridReloadsIt() throws Exception {
        HomeActivity home = openHome();
        waitFor("recommend grid", () -> !rooms(home).isEmpty());
        idle(500);
        // A win recorded after the first load; the grid must only show it after the pull.
        server.world.addCaught("10001", "208", "308", "408");
        RecyclerView grid = findGrid(home.findViewById(R.id.home_pager));
        assertEquals(0, pictureCat(grid).catchShowNum);
        int[] at = new int[2];
        grid.getLocationInWindow(at);
        // The touches start 10 px below the grid's top, in window coordinates, so the drag begins
        // at the top of the list.
        float x = at[0] + grid.getWidth() / 2f, y = at[1] + 10;
        long t = android.os.SystemClock.uptimeMillis();
        home.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 16 ms apart, 30 px each, drag the finger 300 px down; the up event ends there
        // at 176 ms.
        for (int i = 1; i <= 10; i++) home.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 30, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, y + 300, 0));
        // Robolectric draws no frames, so the spinner's move into place is ended here; its end calls the listener.
        ViewGroup pull = (ViewGroup) grid.getParent();
        // The spinner is the pull layout's other child: index 1 if the grid is at 0, else 0.
        View spinner = pull.getChildAt(pull.indexOfChild(grid) == 0 ? 1 : 0);
        // getMethod finds only public methods, here onAnimationEnd. Calling it ends the spinner's
        // move, which starts the reload.
        java.lang.reflect.Method end = spinner.getClass().getMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(spinner);
        waitFor("Picture Cat's winner", () -> pictureCat(grid).catchShowNum == 1);
    }

    /**
     * Looks doll 208 up in the adapter's current data on each call, so after the reload it reads
     * the new MainDolls object.
     */
    private static com.talrera.bean.main.MainDolls pictureCat(RecyclerView grid) {
        for (Object d : ((com.talrera.module.common.adapter.RecyclerAdapter<?>) grid.getAdapter()).getData())
            if ("208".equals(((com.talrera.bean.main.MainDolls) d).getDollId())) return (com.talrera.bean.main.MainDolls) d;
        throw new AssertionError("no Picture Cat");
    }

    /** The dolls of the home tab's grid, none before it shows. */
    private static List<String> rooms(HomeActivity home) {
        // Stays empty while the grid is not yet in the view tree, which lets waitFor keep polling.
        List<String> dolls = new ArrayList<>();
        RecyclerView grid = findGrid(home.findViewById(R.id.home_pager));
        if (grid != null) for (Object d : ((com.talrera.module.common.adapter.RecyclerAdapter<?>) grid.getAdapter()).getData())
            dolls.add(((com.talrera.bean.main.MainDolls) d).getDollId());
        return dolls;
    }

    /** H2: the home page's topic opens its page with the topic's dolls. */
    @Test
    public void h2_topicOpensItsPage() throws Exception {
        server.world.user("10001").put("signStart", 0L);   // a user past the new-user sign-in sees the topics
        HomeActivity home = openHome();
        waitFor("topic", () -> texts(home.getWindow().getDecorView()).contains("Soft friends"));
        home.findViewById(R.id.gv).performClick();
        Intent page = nextStarted();
        assertEquals(HomeTopicActivity.class.getName(), page.getComponent().getClassName());
        HomeTopicActivity topic = Robolectric.buildActivity(HomeTopicActivity.class, page).setup().get();
        waitFor("topic dolls", () -> texts(topic.getWindow().getDecorView()).contains("White Rabbit"));
        // The topic page lists only its own dolls, so Jackpot Box must be absent.
        assertFalse(texts(topic.getWindow().getDecorView()).contains("Jackpot Box"));
    }

    /** The popup queue polls on delayed posts: moves the clock on, then looks for the dialog's tag. */
    static boolean queueShows(HomeActivity home, String tag) {
        // Each call moves the clock 300 ms, so delayed posts due by then run; inside a waitFor,
        // every poll moves it further.
        advance(300);
        return home.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    /**
     * Depth-first search for the first RecyclerView with id a03. Returns null when the subtree has
     * none, for example before the home tab's content is in place.
     */
    static RecyclerView findGrid(View v) {
        if (v instanceof RecyclerView && v.getId() == R.id.a03) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findGrid(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void h4_popupQueueAfterLoginShowsActivities() throws Exception {
        HomeActivity home = openHome();
        // After login the queue shows its tag "0" slot, expected to be an ActivitiesDialog.
        waitFor("activities popup", () -> queueShows(home, "0"));
        Fragment dialog = home.getSupportFragmentManager().findFragmentByTag("0");
        assertTrue(dialog instanceof com.talrera.module.common.ActivitiesDialog);
    }

    /** Rules of H4: slots show in queue order (youth before activities), the youth prompt once a day. */
    @Test
    public void h4_youthPromptComesFirstAndOnlyOncePerDay() throws Exception {
        // With youngPop on, the youth prompt (tag "10") is queued ahead of the activities dialog.
        server.world.switches.put("youngPop", true);
        HomeActivity home = openHome();
        waitFor("youth prompt", () -> queueShows(home, "10"));
        // While the youth prompt shows, the activities dialog has not been added yet.
        assertEquals(null, home.getSupportFragmentManager().findFragmentByTag("0"));
        ((androidx.fragment.app.DialogFragment) home.getSupportFragmentManager().findFragmentByTag("10")).dismissAllowingStateLoss();
        waitFor("activities after youth", () -> queueShows(home, "0"));

        // A second Home on the same day polls the queue ten times, 3000 ms of clock in all, and
        // the youth prompt never shows.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int i = 0; i < 10; i++) queueShows(again, "10");
        assertEquals("youth prompt shown once a day", null, again.getSupportFragmentManager().findFragmentByTag("10"));
    }
}
