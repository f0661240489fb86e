/*
 * Runs the live claw-machine room end to end under Robolectric. Each test logs in, connects IM,
 * opens a room the way the home list does, then plays it by clicking views, pushing IM stanzas
 * through the test server and moving the clock. It then checks both the screen and the server's
 * world maps. The helpers share the controller, room and fragment fields that openRoom sets, so
 * any helper that reads views or dialogs needs openRoom first. Before each test the static game
 * state is replaced, and after it the room is destroyed.
 */
package com.talrera.module.wawajiLive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talrera.JobTest;
import com.talrera.bean.WaWaListInfo;
import com.talrera.bean.account.Account;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.standin.PayStandIn;
import com.talrera.constant.MyConstants;
import com.talrera.module.base.MyContext;
import com.talrera.dialog.QuickRechargeDialog;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.guaka.ReportDialog;
import com.talrera.net.im.MyIMReceiverHandler;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.leeyee.cwbl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Live room jobs R1-R8: a room opened as the home list opens it (WaWaLiveRoomActivity.start), played
 * over the IM stand-in.
 */
public class RoomJobsTest extends JobTest {

    /**
     * JUnit builds a fresh instance for each test, so these fields start null in each test and are
     * filled only by openRoom.
     */
    private ActivityController<WaWaLiveRoomActivity> controller;
    private WaWaLiveRoomActivity room;
    private WaWaFragment wawa;

    /** Logs in, connects IM as the home screen does, and opens room 301 (doll 201, 20 coins) from a list item. */
    private void openRoom(String roomId, String dollId) throws Exception {
        logIn();
        // IM is injected and started before the room is launched, and the 1.5 s idle gives the
        // connection time to come up first.
        ComposeManager.injectIM(MyConstants.IM_HOST, MyConstants.IM_PORT, MyIMReceiverHandler.class.getName(), Account.class.getName());
        ComposeManager.startIM();
        idle(1500);
        // start() is not what creates the room here: the test waits for the intent it launches and
        // builds the activity from that intent, so whatever start() puts in the intent reaches the
        // room.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        WaWaListInfo item = new WaWaListInfo();
        item.roomId = roomId;
        item.dollId = dollId;
        item.IgnoreFastClick = true;
        WaWaLiveRoomActivity.start(home, item);
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda hand the intent out; the assignment inside the
        // condition stores each polled value, so started[0] holds the non-null intent once waitFor
        // returns.
        waitFor("the room to open", () -> (started[0] = nextStarted()) != null);
        assertEquals(WaWaLiveRoomActivity.class.getName(), started[0].getComponent().getClassName());
        controller = Robolectric.buildActivity(WaWaLiveRoomActivity.class, started[0]).setup();
        room = controller.get();
        idle(800);
        // The 800 ms idle gives the room time to attach its game fragment, which is then looked up
        // by the tag "wawa".
        wawa = (WaWaFragment) room.getSupportFragmentManager().findFragmentByTag("wawa");
        assertNotNull(wawa);
    }

    /** A fresh app has a fresh game state: the static MyContext.gameState keeps flow keys past their room, and
     *  each test's fresh stand-in numbers its flows alike, so a stale key would pass for the new round's. */
    @Before
    public void freshGameState() {
        MyContext.gameState = new GameState();
    }

    /** Each test leaves its room as a user does. */
    @After
    public void leaveRoom() {
        // Only a room that is still alive is torn down; r4 destroys its own controller, and a test
        // that failed before openRoom leaves room null.
        if (room != null && !room.isDestroyed()) controller.pause().stop().destroy();
        idle(100);
    }

    /**
     * Looks ids up only in the game fragment's view, so views inside dialogs or elsewhere in the
     * activity are not found through it.
     */
    private View view(int id) {
        return wawa.getView().findViewById(id);
    }

    private void click(int id) {
        // performClick runs the listener synchronously; the 300 ms idle lets posted work and
        // server replies settle before the next check.
        view(id).performClick();
        idle(300);
    }

    private static void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        // Builds a one-pointer event at (1,1) with equal down and event times and dispatches it,
        // so the view's own touch handling runs, as the hold-style controls need.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
    }

    /** Start from the catch button: accept the first-time compliance prompt, wait for PLAY. */
    private void startRound() {
        pressStart();
        waitFor("the round to start", () -> wawa.mState.isPlaying());
    }

    /** The start button, through the compliance prompt and the tips where they show. */
    private void pressStart() {
        // Both dialogs are optional, so each is handled only if dialog() finds it; the box is
        // ticked before the start button, as a user accepts the prompt.
        click(R.id.a13);
        DialogFragment prompt = dialog(LiveRoomPromptDialog.class);
        if (prompt != null) {
            prompt.getDialog().findViewById(R.id.iv_check).performClick();
            prompt.getDialog().findViewById(R.id.st_start).performClick();
        }
        DialogFragment tips = dialog(LiveRoomTipsDialog.class);
        if (tips != null) tips.getDialog().findViewById(R.id.v_click).performClick();
    }

    private void dropClaw() {
        // A down followed at once by an up on this control is the drop; r3 later checks that the
        // server received Catch.
        touch(view(R.id.pq), MotionEvent.ACTION_DOWN);
        touch(view(R.id.pq), MotionEvent.ACTION_UP);
    }

    @SuppressWarnings("unchecked")
    private <T extends DialogFragment> T dialog(Class<T> type) {
        // Idles first so a just-shown dialog is attached, then searches the game fragment's child
        // manager before the activity's and returns the first fragment of the type, or null.
        idle(200);
        for (FragmentManager fm : new FragmentManager[]{wawa.getChildFragmentManager(), room.getSupportFragmentManager()})
            for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return (T) f;
        return null;
    }

    private <T extends DialogFragment> T waitDialog(Class<T> type) {
        // A dialog fragment counts as shown only once its Dialog exists, so the condition checks
        // both the fragment and getDialog().
        waitFor(type.getSimpleName(), () -> dialog(type) != null && dialog(type).getDialog() != null);
        return dialog(type);
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Collects non-empty texts depth-first in child order; Button and EditText extend
        // TextView, so their labels and contents count too.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    private String playing() throws Exception {
        // Reads the private livePlayer field by reflection and returns the player's url, which
        // tests compare with stream names such as cam1_401 while watching or game_401 during a
        // round.
        Field f = WaWaFragment.class.getDeclaredField("livePlayer");
        f.setAccessible(true);
        return ((V2TXLivePlayerImpl) f.get(wawa)).url;
    }

    private int coins() {
        // User 10001 is the account the tests play as; the value is read as a Number, so any
        // numeric type the world map holds works.
        return ((Number) server.world.users.get("10001").get("coin")).intValue();
    }

    private Map<String, Object> serverRoom(String roomId) {
        return server.world.rooms.get(roomId);
    }

    @Test
    public void r1_openRoomFromListShowsItsState() throws Exception {
        // The balance is read before opening the room so the coin label can be compared with the
        // server's value.
        int coins = coins();
        openRoom("301", "201");
        assertEquals("301", server.world.userRoom.get("10001"));
        assertEquals("301", MyContext.gameState.roomId);
        assertEquals(String.valueOf(coins), ((TextView) view(R.id.ahw)).getText().toString());
        assertTrue(wawa.mState.isIdle());
        assertTrue(view(R.id.a13).isEnabled());
    }

    @Test
    public void r2_watchFrontCameraThenSwitch() throws Exception {
        openRoom("301", "201");
        // The wait uses playingQuiet because the player may not be set yet and playing() would
        // throw; each click on the camera switch then toggles between the two streams.
        waitFor("the front camera", () -> "cam1_401".equals(playingQuiet()));
        click(R.id.oa);
        assertEquals("cam2_401", playing());
        click(R.id.oa);
        assertEquals("cam1_401", playing());
    }

    private String playingQuiet() {
        try {
            // Turns a missing field or a null player into null so it can serve as a poll
            // condition.
            return playing();
        } catch (Exception e) {
            return null;
        }
    }

    private boolean dialogShown() {
        // The result dialog is tagged either "fail" or "success"; "fail" is looked up first, and
        // the dialog counts only once its Dialog exists.
        Fragment f = wawa.getChildFragmentManager().findFragmentByTag("fail");
        if (f == null) f = wawa.getChildFragmentManager().findFragmentByTag("success");
        return f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null;
    }

    private DialogFragment resultDialog() {
        // Returns null when neither tag is present, so callers wait for dialogShown before using
        // it.
        Fragment f = wawa.getChildFragmentManager().findFragmentByTag("fail");
        if (f == null) f = wawa.getChildFragmentManager().findFragmentByTag("success");
        return (DialogFragment) f;
    }

    private static View firstButton(View v) {
        // Depth-first search for the first android.widget.Button in child order, so the hold offer
        // can be pressed without knowing its ids.
        if (v instanceof android.widget.Button) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View b = firstButton(((ViewGroup) v).getChildAt(i));
                if (b != null) return b;
            }
        return null;
    }


    private boolean chatShows(String text) {
        // Matches on substrings of any text in the chat list, so a row holding a nick and the
        // message still matches.
        return texts(view(R.id.a2_)).stream().anyMatch(t -> t.contains(text));
    }

    private boolean sent(String text) {
        // Checks the raw stanzas the IM server received, so it proves a message left the app and
        // not just that it shows locally.
        return server.im().received.stream().anyMatch(l -> l.contains(text));
    }

    /** Opens the chat bar, types and sends. */
    private void say(String text) {
        click(R.id.of);
        ((EditText) view(R.id.jg)).setText(text);
        click(R.id.ada);
    }

    private void longClickRow(String text) {
        ViewGroup list = (ViewGroup) view(R.id.a2_);
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) list.getChildAt(i).performLongClick();
    }

    @Test
    public void r3_playRoundAndWin() throws Exception {
        server.world.nextCatchWins = true;
        int coins = coins();
        int caught = server.world.caught.size();
        openRoom("301", "201");
        startRound();
        assertEquals("game_401", playing());
        // A round in room 301 costs 20 coins, so the label shows the opening balance minus 20; 100
        // coins would read 80.
        assertEquals(String.valueOf(coins - 20), ((TextView) view(R.id.ahw)).getText().toString());
        // Holding the control for 200 ms before release makes a move; the request checked below is
        // MoveLeft.
        touch(view(R.id.qf), MotionEvent.ACTION_DOWN);
        idle(200);
        touch(view(R.id.qf), MotionEvent.ACTION_UP);
        dropClaw();
        waitFor("the result dialog", this::dialogShown);
        assertEquals("success", resultDialog().getTag());
        assertTrue(texts(resultDialog().getView()).contains("炫耀一下"));
        assertEquals(GameState.GameStatus.RESULT, wawa.mState.status);
        assertTrue(sent("<req>MoveLeft</req>") && sent("<req>Catch</req>"));
        // Only a win is recorded on the server, so the caught list grows by exactly one.
        assertEquals(caught + 1, server.world.caught.size());
    }

    /** A miss whose IM result is lost: 10 s after the drop the app asks for it over HTTP. */
    @Test
    public void r3_playRoundAndMissResultOverHttp() throws Exception {
        server.world.nextCatchWins = false;
        server.world.resultsLostOnIm = true;
        int caught = server.world.caught.size();
        openRoom("301", "201");
        startRound();
        dropClaw();
        // With IM results dropped, no dialog may be up 1.5 s after the drop; only advancing the
        // clock 10 s triggers the HTTP query whose answer shows the fail dialog.
        idle(1500);
        assertFalse(dialogShown());
        advance(10000);
        waitFor("the result dialog", this::dialogShown);
        assertEquals("fail", resultDialog().getTag());
        assertTrue(texts(resultDialog().getView()).contains("休息一下，下次再来"));
        // A miss adds nothing to the caught list.
        assertEquals(caught, server.world.caught.size());
    }

    @Test
    public void r4_missThenPlayAgainGiveUpTimeOutAndLeave() throws Exception {
        server.world.nextCatchWins = false;
        openRoom("301", "201");
        startRound();
        dropClaw();
        waitFor("the result dialog", this::dialogShown);
        // The server's round count is read before play-again so the next check can see that
        // exactly one more round was started.
        int rounds = (Integer) serverRoom("301").get("rounds");
        // play again (right button)
        resultDialog().getDialog().findViewById(R.id.e2).performClick();
        waitFor("the second round", () -> wawa.mState.isPlaying() && !dialogShown());
        assertEquals(rounds + 1, (int) (Integer) serverRoom("301").get("rounds"));
        dropClaw();
        waitFor("the second result", this::dialogShown);
        // give up (left button)
        resultDialog().getDialog().findViewById(R.id.dx).performClick();
        waitFor("back to idle", () -> wawa.mState.isIdle());
        assertNull(serverRoom("301").get("player"));
        // After giving up, the player is back on the front camera stream.
        assertEquals("cam1_401", playing());
        // a third result left alone: its countdown gives the machine up
        idle(1000);
        startRound();
        dropClaw();
        waitFor("the third result", this::dialogShown);
        // Eleven seconds carry the clock past the result's countdown, which then gives the machine
        // up with no click.
        advance(11000);
        waitFor("given up by the countdown", () -> !dialogShown() && wawa.mState.isIdle());
        // leave the room
        room.onBackPressed();
        idle(300);
        // once a day (a flag in MMKV) the room first asks the player to stay
        for (Fragment f : room.getSupportFragmentManager().getFragments())
            if (f instanceof MessageDialog && texts(f.getView()).contains("在同一个房间连续抓取更容易抓中～要不再试试？"))
                f.getView().findViewById(R.id.xd).performClick();
        idle(300);
        // The back press may first show the stay prompt; it is answered in the loop above, and
        // only then is the room finishing.
        assertTrue(room.isFinishing());
        // Destroying the activity is what leaves the room: the server's userRoom entry and the
        // static roomId are cleared only after this.
        controller.pause().stop().destroy();
        waitFor("the server to see the user leave", () -> server.world.userRoom.get("10001") == null);
        assertNull(MyContext.gameState.roomId);
    }

    /** A lost round with no coins left: play again offers the hold, "霸机去充值" opens its buy sheet. */
    private DialogFragment holdAndOpenBuySheet() throws Exception {
        server.world.nextCatchWins = false;
        openRoom("301", "201");
        startRound();
        dropClaw();
        waitFor("the result dialog", this::dialogShown);
        // The coins are zeroed after the first round has been paid for, so play-again has nothing
        // to pay with and the app offers the hold (BAJI) instead of a second round.
        server.world.users.get("10001").put("coin", 0);
        resultDialog().getDialog().findViewById(R.id.e2).performClick();
        waitFor("the hold offer", () -> room.getSupportFragmentManager().findFragmentByTag("HoldMachineRecharge") != null);
        assertEquals(GameState.GameStatus.BAJI, wawa.mState.status);
        DialogFragment hold = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("HoldMachineRecharge");
        firstButton(hold.getView()).performClick();
        // The hold offer sits in the activity's fragment manager, but the buy sheet it opens sits
        // in the game fragment's child manager under "showbox".
        waitFor("the hold purchase", () -> wawa.getChildFragmentManager().findFragmentByTag("showbox") != null);
        idle(500);
        return (DialogFragment) wawa.getChildFragmentManager().findFragmentByTag("showbox");
    }

    @Test
    public void r5_holdMachineWhileRechargingStaysUnpaid() throws Exception {
        DialogFragment buy = holdAndOpenBuySheet();
        // Pressing the pay control only creates an order; the purchase stays unpaid, the coins
        // stay at 0 and the hold must survive it.
        int orders = server.world.payOrders.size();
        buy.getView().findViewById(R.id.no).performClick();
        waitFor("the hold order", () -> server.world.payOrders.size() > orders);
        idle(1000);
        assertFalse(PayStandIn.paid);
        assertEquals(0, coins());
        assertEquals(GameState.GameStatus.BAJI, wawa.mState.status);
    }

    /** R5: the hold's countdown goes on under the buy sheet; when it runs out the hold ends and the sheet closes,
     *  and the room's cancel of the ended countdown prints no exception. */
    @Test
    public void r5_holdRunningOutClosesTheBuySheet() throws Exception {
        DialogFragment buy = holdAndOpenBuySheet();
        // After 30 s the sheet is still up; the next 31 s bring the total to 61 000 ms, past the
        // end of the hold's countdown.
        advance(30000);
        assertTrue(buy.isAdded());
        // stderr is captured only while the hold ends, so an exception the room prints when it
        // cancels the finished countdown is caught; the finally block restores it even if a wait
        // fails.
        PrintStream stderr = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            advance(31000);
            waitFor("the hold to end", () -> !buy.isAdded() && wawa.mState.isIdle());
            waitFor("the machine given up", () -> serverRoom("301").get("player") == null);
        } finally {
            System.setErr(stderr);
        }
        // The captured text is passed as the assertion message, so a failure shows what was
        // printed.
        assertFalse(printed.toString(), printed.toString().contains("NullPointerException"));
    }

    @Test
    public void r5_startWithoutCoinsOffersQuickRechargeStaysUnpaid() throws Exception {
        // Unlike the hold case, the coins are zeroed before the room opens, so pressing start
        // brings up the quick recharge dialog instead of a round.
        server.world.users.get("10001").put("coin", 0);
        openRoom("301", "201");
        int orders = server.world.payOrders.size();
        pressStart();
        QuickRechargeDialog quick = waitDialog(QuickRechargeDialog.class);
        tap(quick.getView().findViewById(R.id.no));
        waitFor("the quick recharge order", () -> server.world.payOrders.size() > orders);
        idle(1000);
        assertFalse(PayStandIn.paid);
        assertEquals(0, coins());
        // The dialog stays open after the unpaid order.
        assertTrue(quick.isAdded());
    }

    @Test
    public void r6_chatSendReceiveReportAndMute() throws Exception {
        // User 10002 will send the message that gets reported and muted; mutePermission on 10001
        // is what the mute option's visibility is checked against.
        server.world.addUser("10002", "Bob", 100);
        server.world.user("10001").put("mutePermission", 1);
        openRoom("305", "205");
        // Advancing 2.1 s gets past the 2-second send interval counted from entering the room.
        advance(2100);
        say("大家好");
        waitFor("my message in the chat list", () -> chatShows("大家好"));
        assertTrue(sent("<body>大家好</body>"));
        // what another player sends, as the server relays it
        server.im().pushRoom("305", "<message type=\"groupchat\" from=\"10002@mk\" to=\"live_route.mk\"><body>你好呀</body>"
                + "<nick>Bob</nick><newstype>text</newstype><message_id>m1</message_id><roomid>305</roomid></message>");
        waitFor("the other message", () -> chatShows("你好呀"));
        // The long click opens ReportDialog; reporting records the sender 10002 and closes it, and
        // a second long click reopens it for muting.
        longClickRow("你好呀");
        waitDialog(ReportDialog.class).getView().findViewById(R.id.tv_report).performClick();
        waitFor("the report", () -> server.world.reports.size() == 1);
        waitFor("the report dialog to close", () -> dialog(ReportDialog.class) == null);
        assertEquals("10002", server.world.reports.get(0).get("userId"));
        longClickRow("你好呀");
        View mute = waitDialog(ReportDialog.class).getView().findViewById(R.id.tv_mute);
        assertEquals(View.VISIBLE, mute.getVisibility());
        mute.performClick();
        waitFor("Bob muted", () -> Boolean.TRUE.equals(server.world.user("10002").get("muted")));
        waitFor("the mute dialog to close", () -> dialog(ReportDialog.class) == null);
    }

    /**
     * Builds a gameResult IQ for room 301 and doll 201; only the user, the flow and the win flag
     * vary between calls.
     */
    private static String result(String userId, String flow, boolean win) {
        return "<iq type=\"set\" from=\"401@doll\" to=\"" + userId + "@mk\" roomid=\"301\"><query xmlns=\"jabber:iq:doll:gameResult\">"
                + "<flow>" + flow + "</flow><leftTime>10</leftTime><guaranteeCatch tradingCatch=\"0\" totalTradingValue=\"0\" currentTradingValue=\"0\"/>"
                + "<hit resultCode=\"0\" ret=\"" + win + "\" userid=\"" + userId + "\" nick=\"Bob\" roomid=\"301\" dollId=\"201\" catchType=\"0\"/></query></iq>";
    }

    /** A result ends only one's own round of the flow in play: another player's win or a stale flow shows no dialog. */
    @Test
    public void onlyTheResultOfOnesOwnFlowEndsTheRound() throws Exception {
        openRoom("301", "201");
        // A win for another user while idle must neither open a dialog nor change the idle state.
        server.im().pushRoom("301", result("10002", "F1", true));
        idle(500);
        assertFalse(dialogShown());
        assertTrue(wawa.mState.isIdle());
        startRound();
        // During its own round the app holds the flow key of that round, so a result for 10001
        // with flow F0 does not match and the round goes on.
        server.im().pushRoom("301", result("10001", "F0", true));
        idle(500);
        assertFalse(dialogShown());
        assertTrue(wawa.mState.isPlaying());
    }

    /** Chat refusals: within 2 s of entering or of the last message, empty text, and while muted by the server. */
    @Test
    public void chatSendRules() throws Exception {
        openRoom("305", "205");
        // The first message right after entering is refused by the 2-second interval.
        say("太快了");
        assertEquals("消息发送间隔不能小于2秒", toast());
        advance(2100);
        // Text of spaces only counts as empty.
        say("  ");
        assertEquals("请输入内容再发送哦", toast());
        // The server mutes 10001 in room 305; the idle lets the app receive the mute before the
        // next send.
        server.im().shutUp("305", "10001", true);
        idle(300);
        say("禁言中");
        assertEquals("由于您发布违规言论，已被禁言 ", toast());
        server.im().shutUp("305", "10001", false);
        idle(300);
        say("解禁了");
        waitFor("the message after unmuting", () -> chatShows("解禁了"));
        // None of the refused texts may show in the chat or reach the server.
        assertFalse(chatShows("太快了") || chatShows("禁言中") || sent("太快了") || sent("禁言中"));
    }

    @Test
    public void r7_rulesAndCallStaffButtons() throws Exception {
        openRoom("301", "201");
        // The rules dialog is checked for its text and then dismissed so it does not cover the
        // round that follows.
        click(R.id.qz);
        assertNotNull(waitDialog(LivePlayShowDialog.class));
        assertTrue(texts(dialog(LivePlayShowDialog.class).getView()).contains("Steer the claw, then drop it."));
        dialog(LivePlayShowDialog.class).dismissAllowingStateLoss();
        // during a round the staff may be called to set the dolls; then the call cools down
        startRound();
        // The staff button must be visible during the round before it is used.
        assertEquals(View.VISIBLE, view(R.id.h2).getVisibility());
        click(R.id.h2);
        // The call goes through the confirm control of the dialog tagged "PUT"; the toast and the
        // server's staffCalls entry for room 301 both confirm it.
        tap(((DialogFragment) wawa.getChildFragmentManager().findFragmentByTag("PUT")).getView().findViewById(R.id.yo));
        waitFor("the staff called", () -> "已通知工作人员摆娃娃".equals(toast()));
        assertEquals("301", server.world.staffCalls.get(0).get("roomId"));
        // A second call made straight after the first is refused with a cooldown toast.
        click(R.id.h2);
        assertTrue(toast(), toast().startsWith("该功能冷却"));
    }

    @Test
    public void r8_dollChangeReentersAndMachineErrorShowsTheDownTip() throws Exception {
        openRoom("301", "201");
        server.im().dollChange("301", "202");
        // A doll change makes the room reload its info, and the new name White Rabbit shows that
        // the reload happened.
        waitFor("the room with its new doll", () -> "White Rabbit".equals(wawa.enterRoomInfo.roomInfo.name));
        server.im().machineError("301", "machine down");
        waitFor("the down tip", () -> view(R.id.ad9).getVisibility() == View.VISIBLE);
    }

    /** The states are ordered: watching someone is below one's own round, which ends in result and hold. */
    @Test
    public void gameStateOrderAndFlowKeys() {
        // WATCH ranks below START. START is click-starting and whole-playing but not playing.
        // CATCHING is playing and at least PLAY. BAJI ranks at least RESULT but is not playing.
        GameState s = new GameState();
        assertTrue(s.isIdle());
        s.setStatus(GameState.GameStatus.WATCH);
        assertFalse(s.isAtLeast(GameState.GameStatus.START));
        assertFalse(s.isWholePlaying());
        s.setStatus(GameState.GameStatus.START);
        assertTrue(s.isClickStarting() && s.isWholePlaying() && !s.isPlaying());
        s.setStatus(GameState.GameStatus.CATCHING);
        assertTrue(s.isPlaying() && s.isAtLeast(GameState.GameStatus.PLAY));
        s.setStatus(GameState.GameStatus.BAJI);
        assertTrue(s.isAtLeast(GameState.GameStatus.RESULT) && !s.isPlaying());
        // Flow keys are stored per game info, so clearGameInfo drops the key; resetRoom clears
        // roomId and returns the state to idle.
        s.gameInfo.roomId = "301";
        s.setFlowKey(s.gameInfo, "F1");
        assertEquals("F1", s.getFlowKey(s.gameInfo));
        s.clearGameInfo();
        assertNull(s.getFlowKey(s.gameInfo));
        s.roomId = "301";
        s.resetRoom();
        assertNull(s.roomId);
        assertTrue(s.isIdle());
    }

    /** Starting with too few coins in a fresh room is refused (506) and the room stays idle. */
    @Test
    public void startWithoutCoinsIsRefused() throws Exception {
        openRoom("302", "202");
        // The coins are zeroed after entering room 302, and the prompt is handled as in pressStart
        // but without the tips.
        server.world.users.get("10001").put("coin", 0);
        click(R.id.a13);
        DialogFragment prompt = dialog(LiveRoomPromptDialog.class);
        if (prompt != null) {
            prompt.getDialog().findViewById(R.id.iv_check).performClick();
            prompt.getDialog().findViewById(R.id.st_start).performClick();
        }
        // The 2 s idle leaves time for the refused start to come back before the room and the
        // server are checked.
        idle(2000);
        assertFalse(wawa.mState.isPlaying());
        assertNull(serverRoom("302").get("player"));
    }
}
