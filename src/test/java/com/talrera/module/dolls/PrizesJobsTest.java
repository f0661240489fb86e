/*
 * Drives the prize centre and the screens it leads to against the test server's world. These are
 * the deposited and activity prize lists, style choice, exchange, flip card, the unstyled dolls,
 * all dolls with search, and shipping. Tests change the seeded caught dolls in server.world before
 * a screen opens, then check both the visible text and the fields the world records. The helpers
 * work together: open builds an activity and idles, started drains nextStarted until a wanted
 * class appears, find searches fragment managers depth first, and texts, rows and row read visible
 * text after laying a list out tall enough to bind every row.
 */
package com.talrera.module.dolls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.leeyee.cwbl.R;
import com.talrera.JobTest;
import com.talrera.bean.OrderInfo;
import com.talrera.bean.UserDollsEntity;
import com.talrera.module.dolls.dollsorder.DollsOrderActivity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Jobs D1–D3: prize centre tabs, deposited doll actions, all dolls and search; and the shipping selection rules. */
public class PrizesJobsTest extends JobTest {

    /**
     * The short idle after setup lets posted loading start before the caller polls.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(50);
        return activity;
    }

    /** The prize centre as the My tab opens it (AwardActivity.start). */
    private static AwardActivity openPrizeCentre() {
        return open(AwardActivity.class, new Intent(RuntimeEnvironment.getApplication(), AwardActivity.class));
    }

    /**
     * Pulls started intents in order and discards any intent for another class, so an earlier
     * unwanted start cannot satisfy the wait. Each call consumes what it reads. The one-element
     * array carries the match out of the lambda.
     */
    private static Intent started(Class<?> cls) {
        Intent[] found = {null};
        waitFor(cls.getSimpleName() + " started", () -> {
            Intent i = nextStarted();
            if (i != null && cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Checks each fragment before its children and returns the first match, or null. Because the
     * recursion goes into every child manager, fragments nested in pagers or dialogs are found
     * too.
     */
    private static <F extends Fragment> F find(FragmentManager fm, Class<F> cls, Predicate<F> which) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && which.test(cls.cast(f))) return cls.cast(f);
            F inner = find(f.getChildFragmentManager(), cls, which);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The deposited list of the game prizes (source 1) or activity prizes (source 2). */
    private static DepositedDollFragment deposited(FragmentActivity a, int source) {
        // The source argument is read from each candidate's arguments. A DepositedDollFragment
        // without arguments would throw here.
        return find(a.getSupportFragmentManager(), DepositedDollFragment.class, f -> f.getArguments().getInt("source") == source);
    }

    /**
     * Gathers the non-empty text of visible TextViews under v in depth-first order, so repeated
     * texts appear once per view.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE is skipped with its whole subtree, so hidden headers or
        // buttons never count as shown.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Lays the list out tall enough to hold every row (the stand-in layouts give it a fixed height). */
    private static RecyclerView all(RecyclerView list) {
        // At 100000 pixels every row of these lists is laid out, so child indexes match the rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100_000);
        return list;
    }

    private static List<String> rows(View root, int listId) {
        return texts(all(root.findViewById(listId)));
    }

    /** The list row that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Lays the list out again first, because taps can change rows. It returns the first child
        // whose texts contain the text, and otherwise fails with everything the list shows.
        all(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }


    /**
     * Adds a caught doll for user 10001 with fixed ids "301" and "401", and returns its map so
     * tests can set more fields on it.
     */
    private Map<String, Object> deposit(String dollId) {
        return server.world.addCaught("10001", dollId, "301", "401");
    }

    /** Lets posted work run (ButterKnife re-enables clicks through a post) before the next test. */
    @After
    public void settle() {
        // Without this idle, clicks re-enabled through a post would still be disabled when the
        // next test taps.
        idle(50);
    }

    @Test
    public void d1_prizeCentreTabsShowTheCaughtDolls() throws Exception {
        logIn();
        // Source 2 moves this doll into the activity prize list, so the game prize list and its
        // count 寄存中(1) must leave it out.
        deposit("202").put("source", 2);   // an activity prize
        AwardActivity a = openPrizeCentre();
        waitFor("deposited dolls", () -> deposited(a, 1) != null && rows(deposited(a, 1).getView(), R.id.a03).contains("Brown Bear"));
        assertTrue(texts(a).contains("寄存中(1)"));
        assertFalse(rows(deposited(a, 1).getView(), R.id.a03).contains("White Rabbit"));
        waitFor("activity prizes", () -> deposited(a, 2) != null && rows(deposited(a, 2).getView(), R.id.a03).contains("White Rabbit"));

        // 待收货: the shipped doll, under the count header
        CaughtDollFragment game = find(a.getSupportFragmentManager(), CaughtDollFragment.class, f -> f.getArguments().getInt("s") == 1);
        ((ViewPager) game.getView().findViewById(R.id.akd)).setCurrentItem(2);
        waitFor("shipped tab", () -> {
            DollFragment shipped = find(game.getChildFragmentManager(), DollFragment.class, f -> f.getArguments().getInt("postion") == 2);
            // The header line must read one catch with zero unsubmitted dolls for the single
            // seeded shipped doll.
            return shipped != null && rows(shipped.getView(), R.id.a03).contains("Little Penguin")
                    && rows(shipped.getView(), R.id.a03).contains("共抓住1次，0个未提交");
        });

        // 碎片娃娃: the chips held
        ((ViewPager) a.findViewById(R.id.ak3)).setCurrentItem(2);
        waitFor("chip dolls", () -> {
            // The chip fragment is created only after its page is selected, so both the fragment
            // and its view may be null on early polls.
            DollsChipFragment chips = find(a.getSupportFragmentManager(), DollsChipFragment.class, f -> true);
            return chips != null && chips.getView() != null && rows(chips.getView(), R.id.a2m).contains("Chip Dragon");
        });
    }

    @Test
    public void d2_chooseTheStyleOfARandomDoll() throws Exception {
        logIn();
        Map<String, Object> doll = server.world.addCaught("10001", "202", "302", "402");   // White Rabbit (in styles), deposited
        // Status -1 together with supportSelect 1 makes the row show 已选：随机 and offer the style
        // button.
        doll.put("status", -1);
        doll.put("supportSelect", 1);
        AwardActivity a = openPrizeCentre();
        waitFor("deposited dolls", () -> deposited(a, 1) != null && rows(deposited(a, 1).getView(), R.id.a03).contains("已选：随机"));
        DepositedDollFragment f = deposited(a, 1);
        RecyclerView list = f.getView().findViewById(R.id.a03);
        assertFalse("the group header shows only its title", texts(all(list)).contains("选择款式"));
        row(list, "White Rabbit").findViewById(R.id.e9).performClick();

        ChooseStyleDialog[] dialog = {null};
        waitFor("style dialog", () -> (dialog[0] = find(f.getChildFragmentManager(), ChooseStyleDialog.class, d -> true)) != null
                && rows(dialog[0].getView(), R.id.a2m).contains("Pink Rabbit"));
        RecyclerView styles = dialog[0].getView().findViewById(R.id.a2m);
        // The random choice is the first text of the first style row, ahead of the named styles.
        assertEquals("随机", texts(styles.getChildAt(0)).get(0));   // the random entry comes first
        row(styles, "Pink Rabbit").performClick();
        idle(50);
        assertEquals("已选：Pink Rabbit", ((TextView) dialog[0].getView().findViewById(R.id.a_m)).getText().toString());
        // a style's picture opens large, and the screen rebuilt by the system still shows it
        row(styles, "Pink Rabbit").findViewById(R.id.rq).performClick();
        // The large image activity is built from the intent the style picture started. recreate
        // then checks that the rebuilt activity still shows the style name. The controller is torn
        // down so that it does not outlive the test.
        org.robolectric.android.controller.ActivityController<ImageLookActivity> look =
                Robolectric.buildActivity(ImageLookActivity.class, started(ImageLookActivity.class)).setup();
        look.recreate();
        idle(50);
        assertTrue(texts(look.get()).contains("Pink Rabbit"));
        look.pause().stop().destroy();
        dialog[0].getView().findViewById(R.id.ag2).performClick();
        // Saving writes chooseId "2021" to the world's doll map. The row then refreshes to show
        // the chosen style.
        waitFor("style saved", () -> "2021".equals(doll.get("chooseId")));
        waitFor("row shows the style", () -> texts(all(list)).contains("已选：Pink Rabbit"));
    }

    @Test
    public void d2_exchangeADepositedDoll() throws Exception {
        logIn();
        // The first seeded caught doll is the deposited Brown Bear; exchangeButton 1 makes its row
        // offer 换货.
        Map<String, Object> doll = server.world.caught.get(0);
        doll.put("exchangeButton", 1);
        AwardActivity a = openPrizeCentre();
        waitFor("deposited dolls", () -> deposited(a, 1) != null && rows(deposited(a, 1).getView(), R.id.a03).contains("换货"));
        RecyclerView list = deposited(a, 1).getView().findViewById(R.id.a03);
        row(list, "Brown Bear").findViewById(R.id.d9).performClick();
        idle(100);

        Intent intent = started(ExchangeGoodActivity.class);
        UserDollsEntity.Dolls sent = (UserDollsEntity.Dolls) intent.getSerializableExtra("doll");
        // The exchange screen receives the doll as a serializable extra, and its orderId must be
        // the world's orderId for this doll.
        assertEquals(doll.get("orderId"), sent.orderId);
        ExchangeGoodActivity exchange = open(ExchangeGoodActivity.class, intent);
        waitFor("plans", () -> texts(exchange).contains("White Rabbit"));
        exchange.findViewById(R.id.dd).performClick();
        idle(50);
        FragmentManager fm = exchange.getSupportFragmentManager();
        // The confirm dialog is the last fragment added to the activity, and its yo button
        // confirms.
        fm.getFragments().get(fm.getFragments().size() - 1).getView().findViewById(R.id.yo).performClick();
        waitFor("exchanged", () -> "White Rabbit".equals(doll.get("exchangeDollName")));
        waitFor("closed", exchange::isFinishing);
        assertEquals("换货成功", toast());
    }

    /** D2: a flip-card prize whose card was not picked opens a card of its room's set; the card's prize is the doll, and its row says so. */
    @Test
    public void d2_openTheFlipCardOfADepositedDoll() throws Exception {
        logIn();
        Map<String, Object> doll = server.world.addCaught("10001", "207", "307", "407");
        // Status -4 marks a flip-card prize whose card was not picked, and the row shows it as
        // 未选赏.
        doll.put("status", -4);
        AwardActivity a = openPrizeCentre();
        waitFor("deposited dolls", () -> deposited(a, 1) != null && rows(deposited(a, 1).getView(), R.id.a03).contains("未选赏"));
        DepositedDollFragment f = deposited(a, 1);
        row(f.getView().findViewById(R.id.a03), "未选赏").findViewById(R.id.d9).performClick();
        com.talrera.module.flipCard.FlipCardResultDialog[] result = {null};
        waitFor("card result", () -> (result[0] = find(f.getChildFragmentManager(), com.talrera.module.flipCard.FlipCardResultDialog.class, d -> true)) != null
                && result[0].getView() != null);
        // Opening the card must reach the server, which sets flipOpened and turns the doll's
        // status to 0.
        assertTrue(server.world.flipOpened[0]);
        assertEquals(0, doll.get("status"));
        assertTrue(texts(result[0].getView()).toString(), texts(result[0].getView()).contains("Flip Card Fox"));
        waitFor("the row to show the card's doll", () -> !rows(f.getView(), R.id.a03).contains("未选赏")
                && rows(f.getView(), R.id.a03).contains("Flip Card Fox"));
    }

    @Test
    public void d2_pickAStyleOnTheUnstyledDollsScreen() throws Exception {
        logIn();
        Map<String, Object> doll = server.world.addCaught("10001", "202", "302", "402");   // White Rabbit, random style
        doll.put("status", -1);
        UnStyledDollsActivity list = open(UnStyledDollsActivity.class, new Intent(RuntimeEnvironment.getApplication(), UnStyledDollsActivity.class));
        waitFor("unstyled dolls", () -> rows(list.getWindow().getDecorView(), R.id.a03).contains("White Rabbit"));
        row(list.findViewById(R.id.a03), "White Rabbit").performClick();

        ChooseStyledDollAct choose = open(ChooseStyledDollAct.class, started(ChooseStyledDollAct.class));
        waitFor("styles", () -> rows(choose.getWindow().getDecorView(), R.id.a2y).contains("Pink Rabbit"));
        // The confirm button stays disabled until a style row is picked, and picking enables it at
        // once.
        assertFalse(choose.findViewById(R.id.dd).isEnabled());
        row(choose.findViewById(R.id.a2y), "Pink Rabbit").performClick();
        assertTrue(choose.findViewById(R.id.dd).isEnabled());
        choose.findViewById(R.id.dd).performClick();
        idle(50);
        FragmentManager fm = choose.getSupportFragmentManager();
        fm.getFragments().get(fm.getFragments().size() - 1).getView().findViewById(R.id.yo).performClick();
        waitFor("style saved", () -> "2021".equals(doll.get("chooseId")));
        waitFor("closed", choose::isFinishing);
        // After saving, the doll must drop out of the unstyled list the user came from.
        waitFor("the doll to leave the list", () -> !rows(list.getWindow().getDecorView(), R.id.a03).contains("White Rabbit"));
    }

    @Test
    public void d2_exchangeAnOrderedDoll() throws Exception {
        logIn();
        // The second seeded caught doll is the shipped Little Penguin, whose order and submit ids
        // feed the detail screen.
        Map<String, Object> shipped = server.world.caught.get(1);   // Little Penguin, in an order
        OrderInfo.OrderDolls unit = new OrderInfo.OrderDolls();
        unit.name = "Little Penguin";
        unit.dollId = 203;
        unit.orderIds = new String[]{(String) shipped.get("orderId")};
        // storageStatus 1 is what makes the unit's row offer the exchange button d9.
        unit.storageStatus = 1;   // out of stock: offer an exchange
        Intent host = new Intent(RuntimeEnvironment.getApplication(), DetailChangeDollActivity.class)
                .putExtra("doll", unit).putExtra("submitId", (String) shipped.get("submitId"));
        DetailChangeDollActivity detail = open(DetailChangeDollActivity.class, host);
        row(detail.findViewById(R.id.a03), "Little Penguin").findViewById(R.id.d9).performClick();

        ExchangeGoodActivity exchange = open(ExchangeGoodActivity.class, started(ExchangeGoodActivity.class));
        waitFor("plans", () -> rows(exchange.getWindow().getDecorView(), R.id.a2m).contains("100积分"));
        exchange.findViewById(R.id.dd).performClick();   // the first plan is preselected
        idle(50);
        FragmentManager fm = exchange.getSupportFragmentManager();
        fm.getFragments().get(fm.getFragments().size() - 1).getView().findViewById(R.id.yo).performClick();
        // The exchange is complete once the world records an exchangePlanId on the shipped doll.
        waitFor("exchanged", () -> shipped.get("exchangePlanId") != null);
        waitFor("closed", exchange::isFinishing);
        // the exchanged unit offers no more exchange
        waitFor("row updated", () -> row(detail.findViewById(R.id.a03), "Little Penguin").findViewById(R.id.d9).getVisibility() != View.VISIBLE);
    }

    @Test
    public void d3_allDollsAndASearchKeptInTheHistory() throws Exception {
        logIn();
        AwardActivity a = openPrizeCentre();
        ViewGroup top = (ViewGroup) find(a.getSupportFragmentManager(), AwardFragment.class, f -> true).getView();
        // Only the fragment's top-level children are scanned, so the df buttons inside the empty
        // lists are never tapped.
        for (int i = 0; i < top.getChildCount(); i++) {
            if (top.getChildAt(i).getId() == R.id.df) top.getChildAt(i).performClick();   // not the empty lists' df
        }
        AllUserDollsActivity all = open(AllUserDollsActivity.class, started(AllUserDollsActivity.class));
        waitFor("all dolls", () -> rows(all.findViewById(R.id.lg), R.id.a03).containsAll(java.util.Arrays.asList("Brown Bear", "Little Penguin")));
        // The count line is the lg string filled with "2" and "2", for the two seeded dolls.
        assertTrue(texts(all).contains(all.getString(R.string.lg, "2", "2")));

        all.findViewById(R.id.rr).performClick();
        DollSearchActivity search = open(DollSearchActivity.class, started(DollSearchActivity.class));
        EditText box = search.findViewById(R.id.kc);
        box.setText("Penguin");
        // An editor action with IME_NULL runs the search as if from the keyboard.
        box.onEditorAction(EditorInfo.IME_NULL);
        waitFor("search result", () -> rows(search.getWindow().getDecorView(), R.id.a2u).contains("Little Penguin"));
        assertFalse(rows(search.getWindow().getDecorView(), R.id.a2u).contains("Brown Bear"));
        // Search history is stored as a JSON array of terms under this key, here holding only the
        // one search.
        assertEquals("[\"Penguin\"]", MMKV.defaultMMKV().decodeString("save_search_dolls_record_list"));

        DollSearchActivity again = open(DollSearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), DollSearchActivity.class));
        // A fresh search screen reads the stored history back and lists the term in its history
        // view.
        assertTrue(texts(again.findViewById(R.id.l9)).contains("Penguin"));
    }

    @Test
    public void shippingTakesAtMostTheMaximum() throws Exception {
        logIn();
        // A maximum of 2 against three deposited rows: the seeded Brown Bear plus the two deposits
        // added here.
        server.world.maxShipDolls = 2;
        deposit("202");
        deposit("204");
        AwardActivity a = openPrizeCentre();
        waitFor("deposited dolls", () -> deposited(a, 1) != null && rows(deposited(a, 1).getView(), R.id.a03).contains("White Rabbit"));
        idle(300);
        DepositedDollFragment f = deposited(a, 1);
        RecyclerView list = f.getView().findViewById(R.id.a03);
        View third = all(list).getChildAt(2).findViewById(R.id.og);
        assertFalse("select-all stops at the maximum", third.isSelected());
        third.performClick();
        // Tapping the third row toasts the gq string with the maximum of 2 instead of selecting
        // it.
        assertEquals(a.getString(R.string.gq, 2), toast());

        f.getView().findViewById(R.id.d6).performClick();
        UserDollsEntity sent = (UserDollsEntity) started(DollsOrderActivity.class).getSerializableExtra("dolls");
        // Shipping sends only the two selected dolls to the order screen.
        assertEquals(2, sent.list.size());
    }

    @Test
    public void blindBoxAndRandomStyleGroups() throws Exception {
        logIn();
        // Two random-style dolls, the seeded one and doll 201, then three blind boxes of doll 202
        // with groupCount 2 each.
        server.world.caught.get(0).put("status", -1);   // random style
        deposit("201").put("status", -1);
        for (int i = 0; i < 3; i++) {   // blind box of 2 per set
            Map<String, Object> box = deposit("202");
            box.put("specialCategory", 1);
            box.put("groupCount", 2);
        }
        AwardActivity a = openPrizeCentre();
        waitFor("deposited dolls", () -> deposited(a, 1) != null && rows(deposited(a, 1).getView(), R.id.a03).contains("White Rabbit"));
        idle(300);
        DepositedDollFragment f = deposited(a, 1);
        List<String> shown = rows(f.getView(), R.id.a03);
        int random = shown.indexOf(a.getString(R.string.bc));
        int box = shown.indexOf(a.getString(R.string.ba, 2));
        // The random group header must come before the blind box header, checked by the indexes of
        // their strings in the shown texts.
        assertTrue("random group first, then the blind box: " + shown, random >= 0 && box > random);
        // The cq string filled with 3 and 3 describes the three blind boxes.
        assertTrue(shown.contains(a.getString(R.string.cq, 3, 3)));

        // a blind box chosen short of a set asks first
        RecyclerView list = all(f.getView().findViewById(R.id.a03));
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.og).performClick();
        // The list is laid out again before the second tap, so the child indexes reflect the rows
        // after the first tap.
        all(list).getChildAt(list.getChildCount() - 2).findViewById(R.id.og).performClick();
        f.getView().findViewById(R.id.d6).performClick();
        idle(50);
        FragmentManager fm = f.getChildFragmentManager();
        View hint = fm.getFragments().get(fm.getFragments().size() - 1).getView();
        assertTrue(texts(hint).contains("盲盒商品一起提交，更容易组成一套哦，是否继续选择？"));
        hint.findViewById(R.id.xd).performClick();   // 不选择了，立即申请发货

        UserDollsEntity sent = (UserDollsEntity) started(DollsOrderActivity.class).getSerializableExtra("dolls");
        // The aggregated box entry counts 1, and its aggregationOrderId is its catchId followed by
        // a comma.
        assertEquals(3, sent.list.size());   // the random dolls one by one, then the blind box
        assertEquals("已选：随机", sent.list.get(0).dollSuitDescript);
        assertEquals("已选：随机", sent.list.get(1).dollSuitDescript);
        UserDollsEntity.Dolls boxEntry = sent.list.get(2);
        assertEquals("盲盒商品2款/套", boxEntry.dollSuitDescript);
        assertEquals(1, boxEntry.aggregationCount);
        assertEquals(boxEntry.catchId + ",", boxEntry.aggregationOrderId);
    }
}
