/*
 * Robolectric tests that drive the home-area screens against the test server set up by JobTest.
 * They cover the keyword search and its history in MMKV, the mall and web pages with their
 * "client" bridge and link routing, message rows, highlight play and delete, and the jackpot list
 * and draw records. Most tests log in, build the activity, and use waitFor until server-fed text
 * appears. They then click, or call the bridge by reflection, and check the next started Intent,
 * stored data or the server's world. The static find helper is also used by OfferJobsTest.
 */
package com.talrera.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.leeyee.cwbl.R;
import com.talrera.JobTest;
import com.talrera.bean.EventTypes;
import com.talrera.bean.account.Account;
import com.talrera.bean.im.Message;
import com.talrera.module.app.AppConfig;
import com.talrera.module.dolls.AwardActivity;
import com.talrera.module.hightlight.HighlightVideoActivity;
import com.talrera.module.hightlight.MyHighlightListActivity;
import com.talrera.module.notice.InformActivity;
import com.talrera.module.webview.MallFragment;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Jobs H3, H6-H9 (search, web pages, messages, highlights, jackpot list) and their rules. */
public class MoreHomeJobsTest extends JobTest {

    /**
     * Walks the view tree depth first, the root included, and returns the first view that is an
     * instance of cls in child order. It returns null when nothing matches, so with two WebViews
     * on a page the one under the earlier child wins.
     */
    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T r = find(((ViewGroup) v).getChildAt(i), cls);
                if (r != null) return r;
            }
        }
        return null;
    }

    /**
     * A RecyclerView makes view holders only after a layout pass, so the list is first measured
     * and laid out in a fixed 1080x4000 box. Without that, findViewHolderForAdapterPosition
     * returns null and the click throws. The same happens for a row that does not fit within the
     * 4000 pixels.
     */
    static void tapRow(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Starts a fresh SearchActivity2, puts the keyword into kc and fires the IME search action,
     * which is what triggers the search. It returns at once without waiting for results, so
     * callers wait on their own.
     */
    private SearchActivity2 search(String keyword) {
        SearchActivity2 a = Robolectric.buildActivity(SearchActivity2.class).setup().get();
        EditText et = a.findViewById(R.id.kc);
        et.setText(keyword);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return a;
    }

    @Test
    public void h3_searchShowsMatchesAndKeepsHistory() throws Exception {
        logIn();
        SearchActivity2 a = search("Rabbit");
        // Results come back from the server asynchronously, so the test polls for them instead of
        // checking once.
        waitFor("results", () -> texts(a).contains("White Rabbit"));
        assertTrue(!texts(a).contains("Brown Bear"));
        // History is kept as a JSON array string under save_search_dolls_list. One search from an
        // empty history gives a one-element array.
        assertEquals("[\"Rabbit\"]", MMKV.defaultMMKV().decodeString("save_search_dolls_list"));
        a.findViewById(R.id.ol).performClick();
        assertTrue("the first keyword shows as a history tag", texts(a).contains("Rabbit"));
    }

    /** Rule of H3: history keeps at most 10 keywords, newest first. */
    @Test
    public void h3_historyIsCappedAtTen() throws Exception {
        // Trace: the history is seeded with k0 to k9, ten entries. Searching "Bear" puts it in
        // front, which gives eleven. The cap then drops the oldest, k9, leaving "Bear" at index 0
        // and k8 at index 9.
        logIn();
        List<String> old = new ArrayList<>();
        for (int i = 0; i < 10; i++) old.add("k" + i);
        // Writing MMKV directly fills the history before the screen opens, with no need for ten UI
        // searches.
        MMKV.defaultMMKV().encode("save_search_dolls_list", JSON.toJSONString(old));
        search("Bear");
        List<String> saved = JSON.parseArray(MMKV.defaultMMKV().decodeString("save_search_dolls_list"), String.class);
        assertEquals(10, saved.size());
        assertEquals("Bear", saved.get(0));
        assertEquals("k8", saved.get(9));
    }

    @Test
    public void h6_mallTabLoadsItsPageAndGetsPayResults() throws Exception {
        logIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tapping a72 switches the tab, and the shown fragment is then expected to be
        // MallFragment. idle(200) lets the fragment transaction and the first load run.
        home.findViewById(R.id.a72).performClick();
        idle(200);
        MallFragment mall = HomeJobsTest.shown(home, MallFragment.class);
        android.webkit.WebView web = find(mall.getView(), android.webkit.WebView.class);
        // The check uses startsWith, so anything appended after the mall's base address still
        // passes.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(AppConfig.H5_POINT_MALL));
        // A pay-success event on the default EventBus must reach the mall page. The page answers
        // by loading a javascript: URL that calls app.pay_result with '1', and the shadow records
        // it as the last loaded URL.
        EventBus.getDefault().post(new EventTypes.WeiXinPaySuccess());
        idle(50);
        assertEquals("javascript:app.pay_result('1')", shadowOf(web).getLastLoadedUrl());
        // a link to another site opens in the browser, not in the page with the bridge
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/x"));
        // nextStarted returns the intent the client started when it took over the link.
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
    }

    /** Rule of H6: the page's "client" bridge enables the buttons and closes the page. */
    @Test
    public void h6_jsBridgeChangesButtonsAndClosesPage() throws Exception {
        logIn();
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", AppConfig.H5_INVITE)).setup().get();
        android.webkit.WebView web = find(a.getWindow().getDecorView(), android.webkit.WebView.class);
        // This is the object registered under the name "client". Its class is not visible to the
        // test, so its methods are reached by reflection.
        Object client = shadowOf(web).getJavascriptInterface("client");
        Method sign = client.getClass().getMethod("getSign", String.class);
        sign.setAccessible(true);
        // Only the signature's length, 32, is checked, not its content.
        assertEquals(32, ((String) sign.invoke(client, "a=1")).length());
        Method change = client.getClass().getMethod("changeButState", String.class);
        change.setAccessible(true);
        change.invoke(client, "0");
        // The looper is run before d7 is read, so a state change that the bridge posted to the
        // main thread is already applied.
        idle(50);
        assertTrue(!a.findViewById(R.id.d7).isEnabled());
        change.invoke(client, "1");
        idle(50);
        assertTrue(a.findViewById(R.id.d7).isEnabled());
        // a phone link goes to the phone app, not into the page
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        // another site opens in the browser and is never handed the session; the app's own pages load here and get it
        android.webkit.WebViewClient pages = shadowOf(web).getWebViewClient();
        assertTrue(pages.shouldOverrideUrlLoading(web, "https://elsewhere.example/x"));
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        // H5_POINT_MALL is one of the app's own pages, so the client returns false and the page
        // loads in place.
        assertFalse(pages.shouldOverrideUrlLoading(web, AppConfig.H5_POINT_MALL));
        // The foreign page is started first on purpose. A null last-evaluated script then proves
        // that nothing has been evaluated so far in this test. If the app's page were started
        // first, its script would remain and this null check could not pass.
        pages.onPageStarted(web, "https://elsewhere.example/x", null);
        assertNull(shadowOf(web).getLastEvaluatedJavascript());
        pages.onPageStarted(web, AppConfig.H5_POINT_MALL, null);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains(Account.curSid()));
        Method close = client.getClass().getMethod("closePage", String.class);
        close.setAccessible(true);
        // closePage("1") finishes the activity, and the finish is seen after the looper runs.
        close.invoke(client, "1");
        idle(50);
        assertTrue(a.isFinishing());
    }

    @Test
    public void h7_messageRowOpensItsLink() throws Exception {
        logIn();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // HomeActivity starts the IM login. The notice is sent only once the server lists a
        // connection for this uid, so it has a live link to arrive on.
        waitFor("IM signed in", () -> !server.im().connections(Account.curUid()).isEmpty());
        server.im().inform(Account.curUid(), "1", "Your doll is waiting", "Come and ship it", "app://jump_dollpage", null);
        // Waiting for the LitePal Message row before building InformActivity means the list has
        // the message to show when the screen opens.
        waitFor("message stored", () -> !LitePal.where("subject = ?", "Your doll is waiting").find(Message.class).isEmpty());
        // The type "1" matches the type given to inform, and Message.Idinform picks the notice
        // list.
        InformActivity a = Robolectric.buildActivity(InformActivity.class,
                new Intent().putExtra("id", Message.Idinform).putExtra("type", "1")).setup().get();
        waitFor("message row", () -> texts(a).contains("Your doll is waiting"));
        tapRow(find(a.getWindow().getDecorView(), RecyclerView.class), 0);
        assertEquals(AwardActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void h8_highlightPlaysAndDeletes() throws Exception {
        logIn();
        MyHighlightListActivity a = Robolectric.buildActivity(MyHighlightListActivity.class).setup().get();
        RecyclerView rv = find(a.getWindow().getDecorView(), RecyclerView.class);
        // Both the adapter and the server's world must report exactly one highlight, so the row
        // and its data are in place before any click.
        waitFor("one highlight", () -> rv.getAdapter().getItemCount() == 1 && server.world.highlights.size() == 1);
        // This is the same layout pass as tapRow. It is done inline because the buttons q5 and ox
        // inside the row are clicked, not the row itself.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.q5).performClick();
        Intent play = nextStarted();
        assertEquals(HighlightVideoActivity.class.getName(), play.getComponent().getClassName());
        // The captured intent is fed to a real HighlightVideoActivity to check that it plays the
        // file the intent names.
        HighlightVideoActivity player = Robolectric.buildActivity(HighlightVideoActivity.class, play).setup().get();
        assertTrue(shadowOf((android.widget.VideoView) player.findViewById(R.id.highlight_video)).getVideoPath().endsWith("hl1.mp4"));

        // The row found before the player opened is reused. The delete is confirmed on the
        // server's list, not on the screen.
        row.findViewById(R.id.ox).performClick();
        waitFor("deleted", () -> server.world.highlights.isEmpty());
    }

    @Test
    public void h9_jackpotListOpensRoom() throws Exception {
        logIn();
        JackpotListActivity a = Robolectric.buildActivity(JackpotListActivity.class,
                new Intent().putExtra("lotteryTheme", "7")).setup().get();
        waitFor("jackpot rows", () -> texts(a).containsAll(List.of("1/2套", "2/2套")));   // the world's jackpots of theme 7: 204, 220
        // The message of the assertion is the full list of texts, so a failure shows what the
        // screen held.
        assertTrue(texts(a).toString(), texts(a).containsAll(List.of("Jackpot Box", "共2套", "30币/次")));
        tapRow(find(a.getWindow().getDecorView(), RecyclerView.class), 0);
        // A one-element array lets the lambda keep the intent, because a captured local must be
        // effectively final. The first intent seen while polling is the one that is checked.
        Intent[] room = new Intent[1];
        waitFor("room opens", () -> (room[0] = nextStarted()) != null);
        assertEquals(WaWaLiveRoomActivity.class.getName(), room[0].getComponent().getClassName());
    }

    /** H9: the draw records, one page for each set of the lottery's theme. */
    @Test
    public void h9_drawRecordsShowTheLotterysDraws() throws Exception {
        // The record is added to the world before login and is tied to lottery 204, the id this
        // screen is opened with.
        server.world.lotteryRecords.add(standin.server.World.m("lotteryId", "204", "userId", "10001", "nick", "Tester",
                "dollName", "Little Penguin", "loRewName", "B", "rewardType", 1));
        logIn();
        ShangRecordActivity a = Robolectric.buildActivity(ShangRecordActivity.class,
                new Intent().putExtra("lotteryId", "204")).setup().get();
        waitFor("record row", () -> texts(a).contains("Little Penguin"));
        // By the comment in the test above, 204 is the first of theme 7's two jackpots, 204 and
        // 220. The page is therefore labelled as set 1 of 2.
        assertTrue(texts(a).toString(), texts(a).contains("第1/2套"));
    }
}
