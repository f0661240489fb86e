package com.talrera.module.myinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.leeyee.cwbl.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.talrera.JobTest;
import com.talrera.module.app.App;
import com.talrera.module.appeal.AppealActivity;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.invitationcode.inputinvitationcode.InputInvitationCodeActivity;
import com.talrera.module.inviteqrcode.InviteQRCodeActivity;
import com.talrera.module.inviteqrcode.InvitedGuysActivity;
import com.talrera.module.inviteqrcode.ShareDialog;
import com.talrera.module.main.FragmentHost;
import com.talrera.module.myinfo.act.ActCenterActivity;
import com.talrera.module.myinfo.settings.SettingsActivity;
import com.talrera.module.task.TaskHomeActivity;
import com.talrera.module.young.YoungPwdActivity;
import com.talrera.module.young.YoungSettingsActivity;
import com.talrera.view.pwd.VerificationCodeView;
import com.talrera.compose.standin.WxStandIn;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs A5–A12: My tab, settings, youth mode, tasks, invitations, appeal, activity centre, MessageDialog. */
public class AccountJobsTest extends JobTest {

    /** Hosts a tab fragment as HomeActivity does, through FragmentHost. */
    public static class Host extends BaseActivity {
        @Override
        protected View getRoot() {
            // The root gets the id R.id.lc because initData hands that same id to FragmentHost as
            // the container, so the tab fragment is added into this FrameLayout.
            FrameLayout root = new FrameLayout(this);
            root.setId(R.id.lc);
            return root;
        }

        @Override
        protected int getContentView() {
            // Returns 0 because the layout comes from getRoot, not from a layout resource.
            return 0;
        }

        @Override
        protected void initData() {
            // Hosts MyFragment alone at tab 0, with a bare View as its tab button, and selects it
            // right away, so the My tab is created while the activity is set up.
            new FragmentHost(this, R.id.lc, new Class[]{MyFragment.class}, new View[]{new View(this)}).selectTab(0);
        }
    }

    /**
     * Holds the controllers in the order they were opened, so opened.get(0) is the first screen a
     * test opened; the recreate steps in a10 and the share test depend on that order.
     */
    private static final List<org.robolectric.android.controller.ActivityController<?>> opened = new ArrayList<>();

    /** Screens of one test end with it, as the user leaves them. */
    @org.junit.After
    public void closeScreens() {
        // Runs before the teardown so that work still pending from the test finishes first.
        idle(50); // lets ButterKnife's click debounce (a static flag) re-arm before the next test
        for (org.robolectric.android.controller.ActivityController<?> c : opened) {
            // Each controller gets its own try, so one that throws while pausing or destroying
            // does not stop the rest from being torn down or the list from being cleared.
            try { c.pause().stop().destroy(); } catch (RuntimeException ignored) { }
        }
        opened.clear();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible before the
        // controller is stored for the teardown in closeScreens.
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        T activity = c.get();
        // Gives the loads started in onCreate a first 100 ms before the test looks at the screen.
        idle(100);
        return activity;
    }

    private static <T extends Activity> T open(Class<T> cls) {
        // The default intent names only the class, for screens that need no extras.
        return open(cls, new Intent(App.mContext, cls));
    }

    private static Intent started(Class<?> cls) {
        // A one-slot array, because the lambda can only write to an effectively final variable.
        Intent[] found = {null};
        waitFor(cls.getSimpleName() + " started", () -> {
            Intent i = nextStarted();
            // Only an intent whose explicit component names exactly cls matches; intents with no
            // component, or that point at other screens, do not end the wait.
            if (i != null && i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }


    private static void waitToast(String text) {
        // Compares the exact text of the current toast, so a toast with other wording keeps the
        // wait going.
        waitFor("toast " + text, () -> text.equals(toast()));
    }

    private static DialogFragment dialog(FragmentActivity a) {
        // Returns the first DialogFragment whose dialog exists and is showing, or null when there
        // is none; tests use that null to check a dialog was dismissed.
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
                return (DialogFragment) f;
        return null;
    }

    private static void typePwd(Activity a, String pwd) {
        // Relies on the verification view being a FrameLayout whose child at index 1 is the
        // EditText; if the layout order changes, the casts fail.
        VerificationCodeView v = a.findViewById(R.id.aj_);
        ((EditText) ((FrameLayout) v).getChildAt(1)).setText(pwd);
        // Lets time pass after typing, so the screen reacts to the full password before the next
        // step.
        advance(250);
        idle(50);
    }

    // A9: the My tab shows the signed-in user's profile from the stand-in
    @Test
    public void a9_myTabShowsProfile() throws Exception {
        logIn();
        Host host = open(Host.class);
        // Waits for the nick, because the profile reaches the fragment only after its request
        // answers.
        waitFor("profile", () -> texts(host).contains("Tester"));
        assertTrue(texts(host).toString(), texts(host).stream().anyMatch(t -> t.contains("10001")));
        // The test expects a click on q7 to open the personal info screen.
        host.findViewById(R.id.q7).performClick();
        assertNotNull(started(com.talrera.module.myinfo.personalinfo.PersonalInfoActivity.class));
    }

    // A10: settings switches are kept per user; About shows the version; logout confirms, ends the session on the server
    @Test
    public void a10_settingsSwitchesAndLogout() throws Exception {
        logIn();
        // The key starts with the user id 10001, so this sets the music switch for the signed-in
        // user only.
        MMKV.defaultMMKV().encode("10001wwj_music", true);
        SettingsActivity s = open(SettingsActivity.class);
        Switch music = s.findViewById(R.id.a6v);
        assertTrue(music.isChecked());
        music.performClick();
        // The fallback is true, so this passes only if the click wrote false under the same
        // per-user key.
        assertFalse(MMKV.defaultMMKV().decodeBool("10001wwj_music", true));
        assertFalse(App.isSound);
        assertEquals("未开启", ((TextView) s.findViewById(R.id.ahv)).getText().toString());
        // A10: About shows the app's version
        s.findViewById(R.id.a0v).performClick();
        com.talrera.module.myinfo.about.AboutActivity about = open(com.talrera.module.myinfo.about.AboutActivity.class,
                started(com.talrera.module.myinfo.about.AboutActivity.class));
        assertTrue(texts(about).toString(), texts(about).stream().anyMatch(t -> t.contains("2.25.6")));
        // A10: the version row offers the update; the page rebuilt by the system while it shows goes on
        s.findViewById(R.id.ai3).performClick();
        idle(50);
        assertTrue(dialog(s) instanceof com.talrera.module.common.UpdateDialog);
        // Rebuilds the settings page while the update dialog shows, to check the page survives it.
        opened.get(0).recreate();
        idle(50);
        // The controller now holds a new activity instance, so s must be fetched again before the
        // logout clicks.
        s = (SettingsActivity) opened.get(0).get();
        s.findViewById(R.id.ad3).performClick();
        idle(100);
        DialogFragment confirm = dialog(s);
        assertNotNull(confirm);
        // Counts sessions before confirming, so the last wait can see the count drop once logout
        // reaches the server.
        int sessions = server.world.sessions.size();
        confirm.getView().findViewById(R.id.yo).performClick();
        assertNotNull(started(com.talrera.module.main.LoginActivity.class));
        assertTrue(s.isFinishing());
        // The stored account key must be gone after logout.
        assertNull(MMKV.defaultMMKV().decodeString(App.KEY_ACCOUNT));
        waitFor("session ended", () -> server.world.sessions.size() < sessions);
    }

    // A7: youth mode set with two equal passwords, refused when they differ, then unlocked
    @Test
    public void a7_youthModeSetAndUnlock() throws Exception {
        logIn();
        YoungSettingsActivity intro = open(YoungSettingsActivity.class);
        intro.findViewById(R.id.adu).performClick();
        YoungPwdActivity set = open(YoungPwdActivity.class, started(YoungPwdActivity.class));
        // The first four digits move the page to its confirm stage, which the label check below
        // relies on.
        typePwd(set, "1234");
        assertEquals("确认密码", ((TextView) set.findViewById(R.id.agj)).getText().toString());
        typePwd(set, "4321");
        set.findViewById(R.id.adu).performClick();
        assertEquals("两次密码输入不一致", toast());
        ((VerificationCodeView) set.findViewById(R.id.aj_)).clearInputContent();
        typePwd(set, "1234");
        set.findViewById(R.id.adu).performClick();
        waitToast("青少年模式开启成功");
        assertTrue(App.myAccount.data.switchData.userAppLock);
        // The password is checked on the server's record of user 10001, not only in the app's
        // copy.
        assertEquals("1234", server.world.users.get("10001").get("lockPassword"));
        assertTrue(intro.isFinishing());

        // Opened with no extras while the lock is on, this instance takes the same four digits as
        // the unlock.
        YoungPwdActivity unlock = open(YoungPwdActivity.class);
        typePwd(unlock, "1234");
        unlock.findViewById(R.id.adu).performClick();
        waitToast("青少年模式关闭成功");
        assertFalse(App.myAccount.data.switchData.userAppLock);
    }

    // A5: a finished task is claimed; its coins land on the server and the row reloads
    @Test
    public void a5_taskClaimed() throws Exception {
        logIn();
        // Reads the balance before the claim, so the assert compares it with 5 more coins.
        int coins = server.world.coins("10001");
        TaskHomeActivity tasks = open(TaskHomeActivity.class);
        waitFor("task rows", () -> texts(tasks).contains("Daily sign-in"));
        // Clicks only the first touchable view with id afq, so exactly one task is claimed.
        for (View v : tasks.getWindow().getDecorView().getTouchables()) if (v.getId() == R.id.afq) { v.performClick(); break; }
        waitToast("领取成功，获得5币");
        assertEquals(coins + 5, server.world.coins("10001"));
        // The row reloads after the claim, and the loading text must be gone once it has.
        waitFor("spinner gone", () -> !texts(tasks).contains("加载中"));
    }

    // A6: the code a user types reaches the server: empty and unknown codes are refused, a friend's code
    // is accepted (reward on the server, then home), and the page, opened again, knows it was filled
    @Test
    public void a6_invitationCodeEntered() throws Exception {
        logIn();
        // Adds the friend whose code is INV followed by the id, 10002, as typed below.
        server.world.addUser("10002", "Friend", 100);
        int coins = server.world.coins("10001");
        InputInvitationCodeActivity input = open(InputInvitationCodeActivity.class);
        assertEquals(View.VISIBLE, input.findViewById(R.id.hi).getVisibility());
        // The first submit goes with the field still empty, so it must be refused.
        input.findViewById(R.id.a_t).performClick();
        waitToast(input.getString(R.string.f5));
        EditText code = input.findViewById(R.id.k1);
        code.setText("NOPE123");
        idle(50);
        input.findViewById(R.id.a_t).performClick();
        waitToast("邀请码不存在");
        assertFalse(input.isFinishing());
        code.setText("INV10002");
        idle(50);
        input.findViewById(R.id.a_t).performClick();
        // An accepted code sends the user to the home screen and closes the input page.
        assertNotNull(started(com.talrera.module.main.HomeActivity.class));
        assertTrue(input.isFinishing());
        assertEquals("10002", server.world.user("10001").get("invitor"));
        // The reward adds 20 coins to the inviter's-code user 10001 on the server.
        assertEquals(coins + 20, server.world.coins("10001"));

        InputInvitationCodeActivity again = open(InputInvitationCodeActivity.class);
        // The reopened page learns from the server that the code is filled, so the wait covers the
        // request.
        waitFor("filled frame", () -> again.findViewById(R.id.jk).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.hi).getVisibility());
    }

    // A6: the invite page shows my code and invited friends (their list opens), and shares its card on WeChat
    @Test
    public void a6_invitePageSharesCardAndListsFriends() throws Exception {
        logIn();
        // Marks 10003 as invited by 10001, which makes the expected friend count 1.
        server.world.addUser("10003", "Invited Pal", 100).put("invitor", "10001");
        InviteQRCodeActivity invite = open(InviteQRCodeActivity.class);
        // The code is rendered with a space after each character, so the text compared is INV10001
        // spaced out.
        waitFor("code shown", () -> texts(invite).contains("I N V 1 0 0 0 1 "));
        waitFor("friends count", () -> texts(invite).contains("已邀请的好友(1人)"));
        invite.findViewById(R.id.dq).performClick();
        InvitedGuysActivity guys = open(InvitedGuysActivity.class, started(InvitedGuysActivity.class));
        waitFor("invited friend", () -> texts(guys).contains("Invited Pal"));

        // Taps again on each poll, because the sheet can only open once the card is ready.
        waitFor("card built", () -> {
            invite.findViewById(R.id.dp).performClick();
            idle(30);
            return dialog(invite) instanceof ShareDialog;
        });
        // Cleared so the assert below sees only the share made in this test.
        WxStandIn.lastShare = null;
        dialog(invite).getView().findViewById(R.id.v0).performClick();
        idle(50);
        DialogFragment tips = (DialogFragment) invite.getSupportFragmentManager().findFragmentByTag("share_tips");
        tips.getView().findViewById(R.id.btn_ok).performClick();   // shown once before the first jump to WeChat
        waitToast("分享成功");
        assertNotNull(WxStandIn.lastShare.bitmap);
        // The balance shown in the app is a string, so the server's coin count is compared as
        // text.
        waitFor("balance after share", () -> String.valueOf(server.world.coins("10001")).equals(App.myAccount.data.amount));
        // the page rebuilt by the system while its share sheet shows goes on
        waitFor("sheet again", () -> {
            invite.findViewById(R.id.dp).performClick();
            idle(30);
            return dialog(invite) instanceof ShareDialog;
        });
        // Rebuilds the invite page while the share sheet shows; the page must not finish because
        // of it.
        opened.get(0).recreate();
        idle(50);
        assertFalse(opened.get(0).get().isFinishing());
    }

    private AppealActivity openAppeal() throws Exception {
        logIn();
        Map<String, Object> game = new HashMap<>();
        // The flow id F9001 and machine M301 are the same values the intent below passes, so the
        // server can find this record.
        game.put("flow", "F9001"); game.put("userId", "10001"); game.put("roomId", "301"); game.put("machineId", "M301");
        // The start time is given in seconds, not milliseconds.
        game.put("dollId", "201"); game.put("startTime", System.currentTimeMillis() / 1000); game.put("win", Boolean.FALSE);
        server.world.games.add(game);
        // Storage permissions are granted up front, so the picker path runs without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // as DollsRecordFragment opens it (AppealActivity.start) for an appealable record
        Intent intent = new Intent(App.mContext, AppealActivity.class).putExtra("gameRecordId", "F9001").putExtra("machineId", "M301");
        AppealActivity appeal = open(AppealActivity.class, intent);
        // Waits for the appeal reasons to load from the server before any test taps them.
        waitFor("reasons", () -> texts(appeal).contains("The video froze"));
        return appeal;
    }

    /** Taps the evidence box, passes the one-time tips dialog, and answers the picker with a file of the type. */
    private static File pick(AppealActivity appeal, String name, String mimeType) throws Exception {
        // The picker drops a tap within 600 ms of its last one (a static time on the device clock, which
        // restarts with each test): forget an earlier test's tap, and let the clock pass the start.
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        // The field is static and private, so reflection is the only way to reset it between
        // tests.
        last.setAccessible(true);
        last.set(null, 0L);
        // 700 ms is more than the 600 ms window, so the tap below counts even with lastClickTime
        // at 0.
        advance(700);
        appeal.findViewById(R.id.g3).performClick();
        idle(50);
        ((DialogFragment) appeal.getSupportFragmentManager().findFragmentByTag("share_tips")).getView()
                .findViewById(R.id.btn_ok).performClick();   // shown once before the first jump to another app
        idle(50);
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(appeal).getNextStartedActivityForResult();
        // The appeal must ask the picker with CHOOSE_REQUEST, or the result below would not match.
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker.requestCode);
        File file = new File(appeal.getCacheDir(), name);
        // The bytes 9, 8, 7 are checked later against what the server received as the upload.
        try (FileOutputStream out = new FileOutputStream(file)) { out.write(new byte[]{9, 8, 7}); }
        LocalMedia media = new LocalMedia();
        // Path and sandbox path both point at the same cached file, and the MIME type decides
        // whether the evidence is shown as a picture or a video.
        media.setPath(file.getPath()); media.setSandboxPath(file.getPath()); media.setMimeType(mimeType);
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        // Feeds the picked media back as the picker's result intent, as a real selection would.
        shadowOf(appeal).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        idle(50);
        return file;
    }

    // A8: a picture from the picker is shown, opens large, is uploaded and sent with the typed caption
    @Test
    public void a8_appealWithPicture() throws Exception {
        AppealActivity appeal = openAppeal();
        RecyclerView reasons = appeal.findViewById(R.id.a23);
        // Taps the second reason; the server record must then carry reasonId 2.
        reasons.getChildAt(1).performClick();
        idle(50);
        ((EditText) reasons.getChildAt(1).findViewById(R.id.k3)).setText("It froze at the drop");
        File png = pick(appeal, "evidence.png", "image/png");
        assertEquals(View.VISIBLE, appeal.findViewById(R.id.sh).getVisibility());
        appeal.findViewById(R.id.g3).performClick();
        // The large view must receive the same file path that was picked.
        Intent large = started(com.talrera.module.appeal.LargeAppealPicActivity.class);
        assertEquals(png.getPath(), large.getStringExtra("path"));
        open(com.talrera.module.appeal.LargeAppealPicActivity.class, large).findViewById(android.R.id.content).performClick();

        appeal.findViewById(R.id.ag1).performClick();
        waitToast("申诉已提交");
        Map<String, Object> sent = server.world.appeals.get(0);
        assertEquals("2", sent.get("reasonId"));
        assertEquals("It froze at the drop", sent.get("desc"));
        // fileIds names the upload, and its stored bytes must match the picked file.
        assertArrayEquals(new byte[]{9, 8, 7}, server.world.uploads.get((String) sent.get("fileIds")));
    }

    // A8 rule: a picked video shows the play mark and opens the player; delete clears it, and the appeal goes without file
    @Test
    public void a8_videoEvidencePlaysAndDeleteDropsIt() throws Exception {
        AppealActivity appeal = openAppeal();
        ((RecyclerView) appeal.findViewById(R.id.a23)).getChildAt(0).performClick();
        File mp4 = pick(appeal, "evidence.mp4", "video/mp4");
        assertEquals(View.VISIBLE, appeal.findViewById(R.id.si).getVisibility());
        appeal.findViewById(R.id.g3).performClick();
        Intent player = started(com.talrera.module.appeal.LargeVideoActivity.class);
        assertEquals(mp4.getPath(), player.getStringExtra("path"));
        open(com.talrera.module.appeal.LargeVideoActivity.class, player);
        idle(50);
        // After this click si is gone, and the appeal is sent without any upload.
        appeal.findViewById(R.id.sh).performClick();
        assertEquals(View.GONE, appeal.findViewById(R.id.si).getVisibility());
        idle(50);
        appeal.findViewById(R.id.ag1).performClick();
        waitToast("申诉已提交");
        assertEquals("1", server.world.appeals.get(0).get("reasonId"));
        // No upload at all shows the deleted video was not sent.
        assertTrue(server.world.uploads.isEmpty());
    }

    private static MyFragment myTab(com.talrera.module.main.HomeActivity home) {
        // Returns the MyFragment attached to home, or null when none is.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof MyFragment) return (MyFragment) f;
        return null;
    }

    // H11: on the My tab the avatar opens the change dialog; WeChat's nick and avatar replace the profile
    @Test
    public void h11_changeAvatarAndNickFromWeChat() throws Exception {
        logIn();
        com.talrera.module.main.HomeActivity home = open(com.talrera.module.main.HomeActivity.class);
        home.findViewById(R.id.a75).performClick();
        waitFor("profile", () -> texts(home).contains("Tester"));
        // Waits longer because the change limit arrives with the user info, after the profile
        // text.
        idle(300); // the change limit arrives with the user info
        myTab(home).getView().findViewById(R.id.a_j).performClick();
        idle(50);
        DialogFragment change = (DialogFragment) myTab(home).getChildFragmentManager().findFragmentByTag("");
        change.getView().findViewById(R.id.tv_wx).performClick();
        waitFor("new nick shown", () -> texts(home).contains(WxStandIn.signIn().nick));
        assertFalse(texts(home).contains("Tester"));
        assertEquals(WxStandIn.signIn().nick, server.world.user("10001").get("nick"));
        // After one change the server's limit must be 2.
        assertEquals(2, server.world.user("10001").get("modifyInfoLimit"));
        // The change dialog must be closed once the WeChat profile is applied.
        assertNull(change.getDialog());
    }

    // H11 rule: with no changes left this week the avatar tap only tells the limit
    @Test
    public void h11_noChangesLeftShowsLimit() throws Exception {
        logIn();
        // With the limit at 0, the avatar tap shows the limit toast and opens no dialog.
        server.world.user("10001").put("modifyInfoLimit", 0);
        com.talrera.module.main.HomeActivity home = open(com.talrera.module.main.HomeActivity.class);
        home.findViewById(R.id.a75).performClick();
        waitFor("profile", () -> texts(home).contains("Tester"));
        idle(300);
        myTab(home).getView().findViewById(R.id.a_j).performClick();
        waitToast("7天内最多可修改3次哦");
        assertNull(myTab(home).getChildFragmentManager().findFragmentByTag(""));
    }

    // A11: the activity centre lists the server's activities; a tap opens its link
    @Test
    public void a11_activityCentre() throws Exception {
        logIn();
        ActCenterActivity acts = open(ActCenterActivity.class);
        RecyclerView list = acts.findViewById(R.id.a24);
        // Waits until the adapter has items and the list has laid out rows, so child 0 exists.
        waitFor("activities", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        assertNotNull(started(com.talrera.module.main.WebViewActivity.class));
    }

    // A12: the confirm dialog forms: confirm, clean, compose-doll, countdown ending as a cancel
    @Test
    public void a12_messageDialogForms() throws Exception {
        logIn();
        Host host = open(Host.class);
        // A one-slot array the listeners can write, so the test can see which listener ran.
        String[] clicked = {null};
        MessageDialog.newConfirm().setMsg("Sure?").setButton("No", "Yes").setOnClickListener(v -> clicked[0] = "yes")
                .showAllowingLoss(host.getSupportFragmentManager(), "c");
        idle(50);
        DialogFragment d = dialog(host);
        assertEquals("Sure?", ((TextView) d.getView().findViewById(R.id.w7)).getText().toString());
        d.getView().findViewById(R.id.yo).performClick();
        idle(50);
        assertEquals("yes", clicked[0]);
        assertNull(dialog(host));

        // Each form only has to show and then close, with no clicks.
        for (MessageDialog form : new MessageDialog[]{MessageDialog.newCleanIns(), MessageDialog.newComposeDoll()}) {
            form.setMsg("Form").showAllowingLoss(host.getSupportFragmentManager(), "f");
            idle(50);
            assertNotNull(dialog(host));
            dialog(host).dismissAllowingStateLoss();
            idle(50);
        }

        // setTime(3) puts a countdown on the confirm button, and the cancel listener records the
        // timeout.
        MessageDialog timed = MessageDialog.newInstance().setMsg("Wait").setButton("Cancel", "确定").setTime(3)
                .setOnCancelListener(v -> clicked[0] = "timeout");
        timed.showAllowingLoss(host.getSupportFragmentManager(), "t");
        idle(50);
        assertTrue(((TextView) timed.getView().findViewById(R.id.yo)).getText().toString().startsWith("确定（"));
        // 3100 ms is past the 3-second countdown, so it runs out and the dialog closes through the
        // cancel listener.
        advance(3100);
        idle(50);
        assertEquals("timeout", clicked[0]);
        assertNull(dialog(host));
    }
}
