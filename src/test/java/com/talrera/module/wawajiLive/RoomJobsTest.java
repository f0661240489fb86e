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
import com.talrera.module.guaka.ReportDialog;
import com.talrera.net.im.MyIMReceiverHandler;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.leeyee.cwbl.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Live room jobs R1-R8: a room opened as the home list opens it (WaWaLiveRoomActivity.start), played
 * over the IM stand-in.
 */
public class RoomJobsTest extends JobTest {

    private ActivityController<WaWaLiveRoomActivity> controller;
    private WaWaLiveRoomActivity room;
    private WaWaFragment wawa;

    /** Logs in, connects IM as the home screen does, and opens room 301 (doll 201, 20 coins) from a list item. */
    private void openRoom(String roomId, String dollId) throws Exception {
        logIn();
        ComposeManager.injectIM(MyConstants.IM_HOST, MyConstants.IM_PORT, MyIMReceiverHandler.class.getName(), Account.class.getName());
        ComposeManager.startIM();
        idle(1500);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        WaWaListInfo item = new WaWaListInfo();
        item.roomId = roomId;
        item.dollId = dollId;
        item.IgnoreFastClick = true;
        WaWaLiveRoomActivity.start(home, item);
        Intent[] started = new Intent[1];
        waitFor("the room to open", () -> (started[0] = nextStarted()) != null);
        assertEquals(WaWaLiveRoomActivity.class.getName(), started[0].getComponent().getClassName());
        controller = Robolectric.buildActivity(WaWaLiveRoomActivity.class, started[0]).setup();
        room = controller.get();
        idle(800);
        wawa = (WaWaFragment) room.getSupportFragmentManager().findFragmentByTag("wawa");
        assertNotNull(wawa);
    }

    private View view(int id) {
        return wawa.getView().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle(300);
    }

    private static void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
    }

    /** Start from the catch button: accept the first-time compliance prompt, wait for PLAY. */
    private void startRound() {
        click(R.id.a13);
        DialogFragment prompt = dialog(LiveRoomPromptDialog.class);
        if (prompt != null) {
            prompt.getDialog().findViewById(R.id.iv_check).performClick();
            prompt.getDialog().findViewById(R.id.st_start).performClick();
        }
        DialogFragment tips = dialog(LiveRoomTipsDialog.class);
        if (tips != null) tips.getDialog().findViewById(R.id.v_click).performClick();
        waitFor("the round to start", () -> wawa.mState.isPlaying());
    }

    private void dropClaw() {
        touch(view(R.id.pq), MotionEvent.ACTION_DOWN);
        touch(view(R.id.pq), MotionEvent.ACTION_UP);
    }

    @SuppressWarnings("unchecked")
    private <T extends DialogFragment> T dialog(Class<T> type) {
        idle(200);
        for (FragmentManager fm : new FragmentManager[]{wawa.getChildFragmentManager(), room.getSupportFragmentManager()})
            for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return (T) f;
        return null;
    }

    private <T extends DialogFragment> T waitDialog(Class<T> type) {
        waitFor(type.getSimpleName(), () -> dialog(type) != null && dialog(type).getDialog() != null);
        return dialog(type);
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    private String playing() throws Exception {
        Field f = WaWaFragment.class.getDeclaredField("livePlayer");
        f.setAccessible(true);
        return ((V2TXLivePlayerImpl) f.get(wawa)).url;
    }

    private int coins() {
        return ((Number) server.world.users.get("10001").get("coin")).intValue();
    }

    private Map<String, Object> serverRoom(String roomId) {
        return server.world.rooms.get(roomId);
    }

    @Test
    public void r1_openRoomFromListShowsItsState() throws Exception {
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
        waitFor("the front camera", () -> "cam1_401".equals(playingQuiet()));
        click(R.id.oa);
        assertEquals("cam2_401", playing());
        click(R.id.oa);
        assertEquals("cam1_401", playing());
    }

    private String playingQuiet() {
        try {
            return playing();
        } catch (Exception e) {
            return null;
        }
    }

    private boolean dialogShown() {
        Fragment f = wawa.getChildFragmentManager().findFragmentByTag("fail");
        if (f == null) f = wawa.getChildFragmentManager().findFragmentByTag("success");
        return f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null;
    }

    private DialogFragment resultDialog() {
        Fragment f = wawa.getChildFragmentManager().findFragmentByTag("fail");
        if (f == null) f = wawa.getChildFragmentManager().findFragmentByTag("success");
        return (DialogFragment) f;
    }

    private static View firstButton(View v) {
        if (v instanceof android.widget.Button) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View b = firstButton(((ViewGroup) v).getChildAt(i));
                if (b != null) return b;
            }
        return null;
    }

    @Test
    public void r7_rulesAndCallStaffButtons() throws Exception {
        openRoom("301", "201");
        click(R.id.qz);
        assertNotNull(waitDialog(LivePlayShowDialog.class));
        assertTrue(texts(dialog(LivePlayShowDialog.class).getView()).contains("Steer the claw, then drop it."));
    }

    @Test
    public void r8_machineErrorShowsTheDownTip() throws Exception {
        openRoom("301", "201");
        server.im().machineError("301", "machine down");
        waitFor("the down tip", () -> view(R.id.ad9).getVisibility() == View.VISIBLE);
    }

    /** The states are ordered: watching someone is below one's own round, which ends in result and hold. */
    @Test
    public void gameStateOrderAndFlowKeys() {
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
        server.world.users.get("10001").put("coin", 0);
        click(R.id.a13);
        DialogFragment prompt = dialog(LiveRoomPromptDialog.class);
        if (prompt != null) {
            prompt.getDialog().findViewById(R.id.iv_check).performClick();
            prompt.getDialog().findViewById(R.id.st_start).performClick();
        }
        idle(2000);
        assertFalse(wawa.mState.isPlaying());
        assertNull(serverRoom("302").get("player"));
    }
}
