package com.talrera.module.wawajiLive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.leeyee.cwbl.R;
import com.talrera.JobTest;
import com.talrera.bean.account.Account;
import com.talrera.compose.main.ComposeManager;
import com.talrera.constant.MyConstants;
import com.talrera.module.base.MyContext;
import com.talrera.module.chipCompose.ComposeDollDialog;
import com.talrera.module.chipCompose.ComposeSuccessDialog;
import com.talrera.module.common.ExchangeSmallForLargeDetailsDialog;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.ExchangeSmallForLargeDialog;
import com.talrera.module.flipCard.FlipCardDialog;
import com.talrera.module.flipCard.FlipCardResultDialog;
import com.talrera.module.guaka.GuakaShangDetailsDialog;
import com.talrera.module.guaka.GuakaShangDollDetailsDialog;
import com.talrera.module.guaka.GuakaShangchiFragment;
import com.talrera.module.guaka.SureCatchDialog;
import com.talrera.module.guaka.InputCardDialog;
import com.talrera.module.luckBag.LuckBagDialog;
import com.talrera.module.luckBag.LuckBagSuccessDialog;
import com.talrera.module.pictureResult.PictureCatchDialog;
import com.talrera.module.pictureResult.PictureSureDialog;
import com.talrera.net.im.MyIMReceiverHandler;
import com.talrera.module.pictureResult.PictureDetailDialog;
import com.talrera.util.APPUtils;
import com.talrera.view.dialog.handledialog.FanSuccessFailDialog;
import com.talrera.view.dialog.handledialog.SuccessFailDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs R9-R14 and R16: the rooms of each kind, opened by a room link (app://jumpRoom) as the app's
 * banners, tasks and messages open them, against the stand-in server's seeded rooms.
 */
public class KindsJobsTest extends JobTest {

    /** Follows the room link, enters the room the server answers and returns its fragment. */
    private WaWaFragment openRoom(String roomId, String dollId) throws Exception {
        // Any Activity can follow the link; the intent it starts is captured in a one-slot array
        // because a lambda cannot assign a local, and the 300 ms idle lets the room add its "wawa"
        // fragment.
        logIn();
        android.app.Activity home = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        APPUtils.jumpUrl(home, "app://jumpRoom?roomId=" + roomId + "&dollId=" + dollId);
        Intent[] started = new Intent[1];
        waitFor("the room to open", () -> (started[0] = nextStarted()) != null);
        WaWaLiveRoomActivity room = Robolectric.buildActivity(WaWaLiveRoomActivity.class, started[0]).setup().get();
        idle(300);
        return (WaWaFragment) room.getSupportFragmentManager().findFragmentByTag("wawa");
    }

    /** Opens Home, taps the category, then the tile of the doll, and enters the room it opens; returns the room's fragment. */
    private WaWaFragment openFromHome(String category, String dollName) throws Exception {
        logIn();
        com.talrera.module.main.HomeActivity home = Robolectric.buildActivity(com.talrera.module.main.HomeActivity.class).setup().get();
        View pager = home.findViewById(R.id.home_pager);
        // Waits for a known doll first so the three kind tags are checked only once the tiles are
        // bound; a failure message lists every text in the pager.
        waitFor("the dolls on Home", () -> withText(pager, "Brown Bear") != null);
        assertTrue("kind tags " + texts(pager), texts(pager).containsAll(List.of("剩余数量：20/20", "剩余数量：6/6", "抓惊喜大奖")));
        View bar = home.findViewById(R.id.home_type_indicator);
        tap(withText(bar, category));
        waitFor(category, () -> withText(pager, dollName) != null);
        View tile = withText(pager, dollName);
        while (!(tile.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) tile = (View) tile.getParent();
        tile.performClick();
        Intent[] started = new Intent[1];
        // Only an intent that starts WaWaLiveRoomActivity ends the wait; other intents are
        // consumed by nextStarted and skipped.
        waitFor("the room to open", () -> (started[0] = nextStarted()) != null
                && WaWaLiveRoomActivity.class.getName().equals(started[0].getComponent().getClassName()));
        WaWaLiveRoomActivity room = Robolectric.buildActivity(WaWaLiveRoomActivity.class, started[0]).setup().get();
        idle(300);
        return (WaWaFragment) room.getSupportFragmentManager().findFragmentByTag("wawa");
    }

    /** The shown TextView reading text, laying out lists on the way so their rows exist. */
    private static View withText(View v, String text) {
        // A view that is not VISIBLE ends the search along its subtree. A RecyclerView under 4000
        // pixels high is laid out at 1080 by 6000; its height is then 6000, so later calls do not
        // lay it out again. The search is depth-first, the first match wins, and contentEquals
        // compares the characters of styled text.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof androidx.recyclerview.widget.RecyclerView && v.getHeight() < 4000) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 6000);
        }
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Connects IM as the home screen does, opens the room and plays one round the server lets win. */
    private WaWaFragment winARound(String roomId, String dollId) throws Exception {
        // The server is told the next catch wins before the round; IM is injected and started as
        // the home screen does, with 1500 ms for it to connect.
        server.world.nextCatchWins = true;
        logIn();
        ComposeManager.injectIM(MyConstants.IM_HOST, MyConstants.IM_PORT, MyIMReceiverHandler.class.getName(), Account.class.getName());
        ComposeManager.startIM();
        idle(1500);
        WaWaFragment room = openRoom(roomId, dollId);
        idle(1000);   // the start button's tap guard counts the room's opening (real time)
        room.getView().findViewById(R.id.a13).performClick();
        idle(500);
        // Either dialog may be absent: the rules prompt has its check box and start tapped, and
        // the tips overlay is closed with v_click.
        LiveRoomPromptDialog prompt = find(room.getChildFragmentManager(), LiveRoomPromptDialog.class);
        if (prompt != null) {   // the first-time rules prompt
            prompt.getDialog().findViewById(R.id.iv_check).performClick();
            prompt.getDialog().findViewById(R.id.st_start).performClick();
            idle(300);
        }
        LiveRoomTipsDialog tips = find(room.getChildFragmentManager(), LiveRoomTipsDialog.class);
        if (tips != null) tips.getDialog().findViewById(R.id.v_click).performClick();
        // The claw gets a down and an up at (1,1) with the same timestamp; the room is returned at
        // once, so callers wait for the result dialog themselves.
        waitFor("the round to start", () -> room.mState.isPlaying());
        View claw = room.getView().findViewById(R.id.pq);
        long t = SystemClock.uptimeMillis();
        claw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        claw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        return room;
    }

    /**
     * gameState is a static field, so without this a room's state would carry into the next test.
     */
    @Before
    public void freshGameState() {
        MyContext.gameState = new GameState();
    }

    /**
     * Depth-first over fm, descending only into fragments that are added; returns the first
     * instance of the type or null.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return (T) f;
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /**
     * Records a match only once its view exists, so callers can use getView at once; if none
     * appears, waitFor's failure ends the test.
     */
    private static <T extends Fragment> T waitForFragment(FragmentManager fm, Class<T> type) {
        List<T> found = new ArrayList<>();
        waitFor(type.getSimpleName(), () -> {
            T f = find(fm, type);
            if (f != null && f.getView() != null) found.add(f);
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /**
     * Non-empty texts of visible TextViews in depth-first order, so index 0 is the first shown
     * text; unlike withText, it does not lay out lists.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collectTexts(v, out);
        return out;
    }

    private static void collectTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0)
            out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collectTexts(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Matches by contains, not equality; on timeout it rethrows with every visible text appended
     * to show what the view held.
     */
    private static void waitForText(View v, String text) {
        try {
            waitFor("\"" + text + "\"", () -> texts(v).stream().anyMatch(t -> t.contains(text)));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in " + texts(v));
        }
    }

    @Test
    public void r9_ordinaryRoomShowsDollDetailsCatchRecordsAndUserNoticeTabs() throws Exception {
        // A won game for user 10001 with a start time in seconds gives the catch-record tab an
        // entry naming Brown Bear.
        server.world.games.add(standin.server.World.m("userId", "10001", "win", true, "dollName", "Brown Bear", "startTime", System.currentTimeMillis() / 1000));
        WaWaFragment room = openRoom("301", "201");
        FragmentManager fm = room.getActivity().getSupportFragmentManager();
        View details = waitForFragment(fm, com.talrera.module.dolls.dollsdetails.DollsDetailsFragment.class).getView();
        waitForText(details, "Brown Bear: soft plush, 30 cm");
        waitForText(waitForFragment(fm, com.talrera.module.dolls.dollscatchrecord.DollsCatchRecordFragment.class).getView(), "抓到  Brown Bear");
        View notice = waitForFragment(fm, UserKnowFragment.class).getView();
        // The notice tab's first visible text must hold the storage notice.
        assertTrue(texts(notice).get(0).contains("抓中的娃娃存入“我的娃娃”"));
    }

    @Test
    public void r10_chipRoomComposesADollFromThreeChips() throws Exception {
        WaWaFragment room = openRoom("309", "209");
        // Entering this room shows the exchange dialog first; it is dismissed so the ga button can
        // be tapped.
        waitForFragment(room.getChildFragmentManager(), ExchangeSmallForLargeDialog.class).dismissAllowingStateLoss();
        idle(1000);   // opening the room took the tap guard's second (of real time)
        room.getView().findViewById(R.id.ga).performClick();
        ComposeDollDialog compose = waitForFragment(room.getChildFragmentManager(), ComposeDollDialog.class);
        waitForText(compose.getView(), "去合成");
        compose.getView().findViewById(R.id.tv_button).performClick();
        // The confirm dialog lives in the compose dialog's own child manager, not in the room's.
        MessageDialog confirm = waitForFragment(compose.getChildFragmentManager(), MessageDialog.class);
        confirm.getView().findViewById(R.id.yo).performClick();
        waitForFragment(room.getActivity().getSupportFragmentManager(), ComposeSuccessDialog.class);
        // After the compose succeeds, the world's chip count for doll 209 must be 0.
        assertEquals(0, (int) server.world.chips.get("209"));
    }

    /** Home's tiles show each room's kind; a full-screen ordinary room opens its doll's details as a dialog. */
    @Test
    public void r9_fullScreenRoomFromHomeShowsTheDetailsDialog() throws Exception {
        // The room is reached through Home's "New" category; p2 then opens the details as a dialog
        // whose tabs hold DollsDetailsFragment.
        WaWaFragment room = openFromHome("New", "Little Penguin");
        idle(1000);   // opening the room took the tap guard's second (of real time)
        room.getView().findViewById(R.id.p2).performClick();
        DollsDetailDialog tabs = waitForFragment(room.getChildFragmentManager(), DollsDetailDialog.class);
        waitForText(waitForFragment(tabs.getChildFragmentManager(), com.talrera.module.dolls.dollsdetails.DollsDetailsFragment.class).getView(),
                "Little Penguin: soft plush, 30 cm");
    }

    /** A room of a doll in several styles shows their count; its label lists them. */
    @Test
    public void r10_multiStyleRoomListsItsStyles() throws Exception {
        WaWaFragment room = openRoom("302", "202");
        android.widget.TextView label = room.getView().findViewById(R.id.afz);
        // The label shows the count of styles, 3; the chooser's first five texts are its header
        // and then each style with its stock text.
        assertEquals("3", label.getText().toString());
        label.performClick();
        ChooseDollDialog styles = waitForFragment(room.getChildFragmentManager(), ChooseDollDialog.class);
        waitForText(styles.getView(), "Grey Rabbit");
        assertEquals(List.of("本房间娃娃款式", "White Rabbit", "库存5", "Pink Rabbit", "库存3"), texts(styles.getView()).subList(0, 5));
    }

    /** A room whose doll exchanges for a larger one offers it on entry; a row opens its details. */
    @Test
    public void r14_smallForLargeRowOpensTheLargerDollsDetails() throws Exception {
        WaWaFragment room = openRoom("309", "209");
        // Shown on entry; row 0 opens the details dialog, nested in the exchange dialog's child
        // manager, with the larger doll's points.
        ExchangeSmallForLargeDialog exchange = waitForFragment(room.getChildFragmentManager(), ExchangeSmallForLargeDialog.class);
        waitForText(exchange.getView(), "Brown Bear · 3个“Chip Dragon”可兑换");
        androidx.recyclerview.widget.RecyclerView list = exchange.getView().findViewById(R.id.rv_dialog_list);
        list.getChildAt(0).performClick();
        ExchangeSmallForLargeDetailsDialog details = waitForFragment(exchange.getChildFragmentManager(), ExchangeSmallForLargeDetailsDialog.class);
        waitForText(details.getView(), "可兑积分：100");
    }

    /** A win in the jackpot room grants one draw: it takes no coins and its prize is one of the pool's cards. */
    @Test
    public void r11_jackpotRoomShowsThePoolRecordsAndADraw() throws Exception {
        // One lottery record of user 10002 and one won game for doll 204 are seeded, so the pool
        // shows one draw left and the records tab lists Lily.
        server.world.lotteryRecords.add(standin.server.World.m("lotteryId", "204", "userId", "10002", "nick", "Lily",
                "dollName", "Jackpot Box", "loRewName", "A"));
        server.world.games.add(standin.server.World.m("userId", "10001", "dollId", "204", "win", true));
        WaWaFragment room = openRoom("304", "204");
        DollsDetailDialog tabs = waitForFragment(room.getChildFragmentManager(), DollsDetailDialog.class);
        View pool = waitForFragment(tabs.getChildFragmentManager(), JackpotPreviewFragment.class).getView();
        waitForText(pool, "抽赏剩余次数：1次");
        waitForText(pool, "Little Penguin");
        assertTrue(texts(pool).toString(), texts(pool).containsAll(List.of("10%", "90%")));
        View records = waitForFragment(tabs.getChildFragmentManager(), LiveShangRecordFragment.class).getView();
        waitForText(records, "Lily");
        pool.findViewById(R.id.tv_award).performClick();
        FanSuccessFailDialog result = waitForFragment(tabs.getChildFragmentManager(), FanSuccessFailDialog.class);
        java.util.Map<String, Object> draw = server.world.lotteryRecords.get(0);
        // The expected text joins loRewName and dollName of lotteryRecords entry 0, read after the
        // draw.
        waitForText(result.getView(), draw.get("loRewName") + "赏：" + draw.get("dollName"));
        // The balance of user 10001 must still be 500, and the stocks of all prizes in lottery 204
        // must sum to 19 after the one draw.
        assertEquals(500, server.world.coins("10001"));
        assertEquals(19, ((List<?>) server.world.lotteries.get("204").get("list")).stream().mapToInt(p -> (Integer) ((java.util.Map<?, ?>) p).get("stock")).sum());
    }

    /** A jackpot win hands over what its draw shows: the draw's prize, and not the room's doll besides. */
    @Test
    public void r11_jackpotWinHandsOverTheDrawShown() throws Exception {
        // Counted before the round, so exactly one new catch must appear, and it must be the drawn
        // doll rather than the room's.
        int before = server.world.caught.size();
        WaWaFragment room = winARound("304", "204");
        View open = waitForFragment(room.getChildFragmentManager(), com.talrera.module.main.FanShangSuccessDialog.class).getView().findViewById(R.id.st_buttom);
        open.performClick();
        open.performClick();   // a second tap while the draw is under way asks for no second draw
        FanSuccessFailDialog result = waitForFragment(room.getChildFragmentManager(), FanSuccessFailDialog.class);
        java.util.Map<String, Object> draw = server.world.lotteryRecords.get(0);
        waitForText(result.getView(), draw.get("loRewName") + "赏：" + draw.get("dollName"));
        idle(300);
        // Passes when no toast has shown or when the toast is not the no-draws-left message that a
        // second draw would raise.
        assertTrue(toast() == null || !toast().contains("没有抽赏次数"));
        assertEquals(before + 1, server.world.caught.size());
        assertEquals(draw.get("dollName"), server.world.caught.get(before).get("dollName"));
    }

    @Test
    public void r12_scratchCardRoomShowsThePrizePool() throws Exception {
        WaWaFragment room = openRoom("305", "205");
        // Entering shows the pool dialog; its prize list fragment sits in the dialog's child
        // manager, and row 1 of a2m opens that prize's details.
        GuakaShangDetailsDialog pool = waitForFragment(room.getChildFragmentManager(), GuakaShangDetailsDialog.class);
        waitForText(pool.getView(), "中赏记录");
        View items = waitForFragment(pool.getChildFragmentManager(), GuakaShangchiFragment.class).getView();
        waitForText(items, "Scratch Card Bear");
        assertTrue(texts(items).toString(), texts(items).containsAll(List.of("A prize", "200积分", "10%", "Little Penguin")));
        androidx.recyclerview.widget.RecyclerView list = items.findViewById(R.id.a2m);
        list.getChildAt(1).performClick();
        View prize = waitForFragment(pool.getChildFragmentManager(), GuakaShangDollDetailsDialog.class).getView();
        waitForText(prize, "可兑积分:200");
    }

    @Test
    public void r13_luckyBagRoomShowsBagLevelsRecordsAndRules() throws Exception {
        server.world.games.add(standin.server.World.m("userId", "10001", "dollId", "206", "win", true, "bagLevel", 1));   // a bag of level S won
        WaWaFragment room = openRoom("306", "206");
        // The bag dialog holds both the records and the levels fragments as children, each waited
        // for before reading.
        LuckBagDialog bag = waitForFragment(room.getChildFragmentManager(), LuckBagDialog.class);
        waitForText(bag.getView(), "奖池详情");
        View records = waitForFragment(bag.getChildFragmentManager(), com.talrera.module.luckBag.RecordFragment.class).getView();
        waitForText(records, "Golden Bear");
        View levels = waitForFragment(bag.getChildFragmentManager(), com.talrera.module.luckBag.LuckBagDetailsFragment.class).getView();
        waitForText(levels, "Golden Bear");
        androidx.recyclerview.widget.RecyclerView dolls = levels.findViewById(R.id.a2m);
        ((androidx.recyclerview.widget.RecyclerView) dolls.getChildAt(1).findViewById(R.id.a2m)).getChildAt(0).performClick();
        View doll = waitForFragment(bag.getChildFragmentManager(), com.talrera.module.luckBag.LuckBagDetailsDialog.class).getView();
        waitForText(doll, "可兑积分：500");
    }

    @Test
    public void r14_flipCardRoomShowsTheCardsAndPictureRoomItsDetails() throws Exception {
        WaWaFragment flip = openRoom("307", "207");
        // The card view shown on entry must show a closed card face and report 0 left time; the
        // 600 ms idle runs before the second room opens.
        FlipCardDialog cards = waitForFragment(flip.getChildFragmentManager(), FlipCardDialog.class);
        waitForText(cards.getView(), "?");
        assertEquals(0, cards.getLeftTime());
        idle(600);

        WaWaFragment picture = openRoom("308", "208");
        // In the picture room p2 opens the picture details dialog.
        picture.getView().findViewById(R.id.p2).performClick();
        PictureDetailDialog details = waitForFragment(picture.getChildFragmentManager(), PictureDetailDialog.class);
        waitForText(details.getView(), "Picture Cat: soft plush, 30 cm");
    }

    /** After a win in a flip-card room the player picks a closed card; its prize comes in the room's result dialog. */
    @Test
    public void r14_pickingACardAfterAWinShowsItsPrize() throws Exception {
        WaWaFragment room = winARound("307", "207");
        // Several FlipCardDialog instances may be in the manager; only one whose texts hold the
        // pick instruction counts.
        List<Fragment> pick = new ArrayList<>();   // the view of the cards shown on entry closes; the pick opens
        waitFor("the card pick", () -> {
            for (Fragment f : room.getChildFragmentManager().getFragments())
                if (f instanceof FlipCardDialog && f.getView() != null && texts(f.getView()).toString().contains("s内选择一张卡牌")) pick.add(f);
            return !pick.isEmpty();
        });
        androidx.recyclerview.widget.RecyclerView list = pick.get(0).getView().findViewById(R.id.rv_dialog_list);
        // Six cards must be laid out; tapping index 1 must mark flipOpened[1] in the world and
        // make the last catch the card's doll.
        waitFor("cards", () -> list.getChildCount() == 6);
        list.getChildAt(1).performClick();
        FlipCardResultDialog result = waitForFragment(room.getChildFragmentManager(), FlipCardResultDialog.class);
        waitForText(result.getView(), "Little Penguin");
        assertTrue(server.world.flipOpened[1]);
        assertEquals("Little Penguin", server.world.caught.get(server.world.caught.size() - 1).get("dollName"));   // the win is the card's doll
    }

    /** The scratch-card catch question: its answers map to the room's confirm codes, the timeout to the result query. */
    @Test
    public void r12_sureCatchAnswersAndTimeout() throws Exception {
        // The right button records +from and the left -from, so the sign shows which path ran.
        List<Integer> codes = new ArrayList<>();
        com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener listener = new com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener() {
            public void onCLickRightBtn(int from, DialogFragment dialog) { codes.add(from); }
            public void onClickLeftBtn(int from, DialogFragment dialog) { codes.add(-from); }
        };
        WaWaFragment room = openRoom("305", "205");
        SureCatchDialog yes = SureCatchDialog.newInstance(listener);
        yes.showAllowingLoss(room.getChildFragmentManager(), null);
        idle(100);
        yes.getView().findViewById(R.id.bn_dialog_right).performClick();
        SureCatchDialog timeout = SureCatchDialog.newInstance(listener);
        timeout.showAllowingLoss(room.getChildFragmentManager(), null);
        idle(100);
        // The second dialog is never tapped; advancing the clock 31 s lets it time out. The
        // expected list holds SURE_CATCH from the tap and then a positive SURE_CATCH_BAOJIA, so
        // the timeout reaches the right-button callback.
        advance(31_000);
        assertEquals(List.of(SuccessFailDialog.DIALOG_SURE_CATCH, SuccessFailDialog.DIALOG_SURE_CATCH_BAOJIA), codes);
    }

    /** A win in a scratch-card room asks for the number on the caught card. */
    @Test
    public void r12_scratchCardWinAsksForTheCardNumber() throws Exception {
        WaWaFragment room = winARound("305", "205");
        InputCardDialog input = waitForFragment(room.getChildFragmentManager(), InputCardDialog.class);
        waitForText(input.getView(), "发送");
        ((android.widget.EditText) input.getView().findViewById(R.id.et_number)).setText("1+8");
        input.getView().findViewById(R.id.st_kj).performClick();
        waitFor("number sent", () -> "已发送，等待小哥刮卡~".equals(toast()));
        assertEquals("1+8", server.world.games.get(server.world.games.size() - 1).get("rewardNum"));
    }

    @Test
    public void r13_luckyBagWinShowsTheBagPrize() throws Exception {
        WaWaFragment room = winARound("306", "206");
        LuckBagSuccessDialog prize = waitForFragment(room.getChildFragmentManager(), LuckBagSuccessDialog.class);
        waitForText(prize.getView(), "恭喜抽中福袋奖品");
        // The expected doll follows the last game's bagLevel: level 1 gives Golden Bear, any other
        // value Little Penguin, and the last catch must name the same doll.
        String drawn = Integer.valueOf(1).equals(server.world.games.get(server.world.games.size() - 1).get("bagLevel")) ? "Golden Bear" : "Little Penguin";
        assertTrue(texts(prize.getView()).toString(), texts(prize.getView()).contains(drawn));   // the drawn level's doll, as the records list it
        assertEquals(drawn, server.world.caught.get(server.world.caught.size() - 1).get("dollName"));
    }

    @Test
    public void r14_pictureRoomWinAsksWhetherThePictureWasCaught() throws Exception {
        WaWaFragment room = winARound("308", "208");
        PictureCatchDialog ask = waitForFragment(room.getChildFragmentManager(), PictureCatchDialog.class);
        waitForText(ask.getView(), "本局结束，是否抓中图鉴？");
        // Answering yes with the right button must lead on to PictureSureDialog.
        ask.getView().findViewById(R.id.bn_dialog_right).performClick();
        waitForFragment(room.getChildFragmentManager(), PictureSureDialog.class);
    }

    @Test
    public void r16_fanPlayPageShowsTheHostsDescription() {
        // The description is HTML in "data"; with its tags dropped, a visible text must start with
        // the plain words.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FanPlayShowActivity.class).putExtra("data", "<p>Draw <b>one</b> card a round</p>");
        FanPlayShowActivity page = Robolectric.buildActivity(FanPlayShowActivity.class, intent).setup().get();
        assertTrue(texts(page).toString(), texts(page).stream().anyMatch(t -> t.startsWith("Draw one card a round")));
    }
}
