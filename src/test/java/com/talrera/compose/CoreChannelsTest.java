package com.talrera.compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talrera.bean.Data;
import com.talrera.bean.account.Account;
import com.talrera.bean.im.Message;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.wwjlive.GameStartQuery;
import com.talrera.bean.wwjlive.GameStartSendIq;
import com.talrera.bean.xml.Distributor;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.IMSignalInfo;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.PayReq;
import com.talrera.compose.bean.PayReqV2;
import com.talrera.compose.bean.QueryOrderResp;
import com.talrera.compose.bean.UploadType;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.HttpAdapter;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.pay.PayAdapter;
import com.talrera.compose.standin.PayStandIn;
import com.talrera.constant.MyConstants;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.app.IAppConfigModel;
import com.talrera.net.im.MyIMReceiverHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import retrofit2.Call;
import retrofit2.http.GET;
import standin.server.StandInServer;

/**
 * The shared channels against the server stand-in: dispatcher answer, HTTP envelope codes, the IM
 * session (L6 kick-out signal, R3 a round over IM), inbox messages (H7), payment left unpaid (A1)
 * and file upload (A8).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CoreChannelsTest {
    private StandInServer server;
    private final List<Object> events = new ArrayList<>();

    public void onEventMainThread(IMSignalInfo e) { events.add(e); }
    public void onEventMainThread(GameStartSendIq e) { events.add(e); }
    public void onEventMainThread(GameResultIq e) { events.add(e); }
    public void onEventMainThread(MsgEvent e) { events.add(e); }

    interface Missing {
        @GET("no/such/path")
        Call<BaseEntity<Object>> call();
    }

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        System.setProperty("app.dispatcher.url", server.dispatcherUrl());
        AppConfig.init();
        App.initRetrofit();
        int[] code = {0};
        Distributor[] answer = {null};
        App.retrofit.create(IAppConfigModel.class).getDispatchAddress("app", "1", App.curVersion)
                .enqueue(new Tcallback<BaseEntity<Distributor>>() {
                    @Override
                    public void onCallback(BaseEntity<Distributor> body, int c) {
                        code[0] = c;
                        if (c > 0) answer[0] = body.data;
                    }
                });
        idle(1500);
        assertEquals(200, code[0]);
        AppConfig.apply(answer[0]);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        IMClient.getIns().disconnect();
        PayStandIn.paid = false;
        server.stop();
        System.clearProperty("app.dispatcher.url");
    }

    @Test
    public void dispatcherAnswerSetsTheAddresses() {
        assertTrue(AppConfig.configured);
        assertEquals("localhost", MyConstants.IM_HOST);
        assertEquals(server.imPort(), MyConstants.IM_PORT);
        assertTrue(App.qiNiuUploadUrl.startsWith(server.dispatcherUrl()));
    }

    @Test
    public void unknownPathIsARequestError() throws Exception {
        int[] code = {0};
        App.retrofit.create(Missing.class).call().enqueue(new Tcallback<BaseEntity<Object>>() {
            @Override
            public void onCallback(BaseEntity<Object> body, int c) {
                code[0] = c;
            }
        }.showToast(false));
        idle(1000);
        assertEquals(-4, code[0]);
    }

    /** L6: a session the server never issued is refused with the signal "expired" (code 0). */
    @Test
    public void refusedImSessionPostsSignalZero() throws Exception {
        signIn("bogus");
        connectIm();
        assertFalse(IMClient.getIns().isIMConnected());
        IMSignalInfo signal = first(IMSignalInfo.class);
        assertNotNull(String.valueOf(events), signal);
        assertEquals(0, signal.code);
    }

    /** R3: start a round over IM, drop the claw, get the result over IM. */
    @Test
    public void roundOverIm() throws Exception {
        server.world.nextCatchWins = Boolean.TRUE;
        signIn(server.world.newSession("10001"));
        connectIm();
        assertTrue(IMClient.getIns().isIMConnected());

        GameStartSendIq start = new GameStartSendIq();
        start.query = new GameStartQuery();
        start.query.xmlns = "jabber:iq:doll:gameStart";
        start.query.req = "StartNew";
        start.id = "s1";
        start.from = "10001@mk";
        start.to = "401@doll";
        start.type = "set";
        start.roomid = "301";
        start.dollId = "201";
        assertTrue(IMClient.getIns().sendMessageV2(start));
        idle(1500);
        GameStartSendIq reply = first(GameStartSendIq.class);
        assertNotNull(String.valueOf(events), reply);
        assertEquals("result", reply.type);
        String flow = reply.query.flow;
        assertNotNull(flow);

        assertTrue(IMClient.getIns().sendMessage("<iq id=\"c1\" type=\"set\" from=\"10001@mk\" to=\"401@doll\" roomid=\"301\">"
                + "<query xmlns=\"jabber:iq:doll:operatDoll\"><req>Catch</req><flow>" + flow + "</flow></query></iq>"));
        idle(2500);
        GameResultIq result = first(GameResultIq.class);
        assertNotNull(String.valueOf(events), result);
        assertEquals(flow, result.flow);
        assertTrue(result.hit.ret);
    }

    /** H7: an inbox message pushed over IM is kept for the inbox, which is told to reload. */
    @Test
    public void inboxMessageIsStored() throws Exception {
        signIn(server.world.newSession("10001"));
        connectIm();
        server.im().push("10001", "<message type=\"system\" from=\"sys@mk\" to=\"10001@mk\"><subject>s</subject>"
                + "<body>b</body><systemMessageType>1</systemMessageType><at>1700000000</at></message>");
        idleUntil(() -> events.contains(MsgEvent.obtain(1011)), 3000);
        assertTrue(String.valueOf(events), events.contains(MsgEvent.obtain(1011)));
        assertEquals(1, LitePal.where("to = ? and subject = ?", "10001@mk", "s").find(Message.class).size());
    }

    /** A1: the order is created, the payment stand-in answers unpaid; paid only when a test says so. */
    @Test
    public void paymentIsUnpaidUnlessATestPays() throws Exception {
        signIn(server.world.newSession("10001"));
        Object[] r = new Object[3];
        ComposeManager.payV2(null, new PayReqV2("1", "0", 1), new PayAdapter() {
            @Override
            public void onCreateOrder(PayReq req, String orderId, boolean success) {
                r[0] = success ? orderId : null;
            }

            @Override
            public void onPayDone(boolean success, String msg, QueryOrderResp resp) {
                r[1] = success;
            }
        });
        idle(1500);
        assertNotNull(r[0]);
        assertEquals(Boolean.FALSE, r[1]);
        assertTrue(String.valueOf(events), events.contains(MsgEvent.obtain(2001)));

        PayStandIn.paid = true;
        server.world.paymentsSucceed = true;
        ComposeManager.payV2(null, new PayReqV2("1", "0", 1), new PayAdapter() {
            @Override
            public void onPayDone(boolean success, String msg, QueryOrderResp resp) {
                r[1] = success;
                r[2] = resp;
            }
        });
        idle(1500);
        assertEquals(Boolean.TRUE, r[1]);
        assertNotNull(r[2]);
    }

    /** A8: a file goes to the upload address; the answer names the stored file. */
    @Test
    public void uploadGivesTheStoredFile() throws Exception {
        File f = new File(App.mContext.getCacheDir(), "shot.jpeg");
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        String[] r = new String[2];
        ComposeManager.upload(null, new UploadType(App.qiNiuUploadUrl, "PhotoServlet", "jpeg", "imeach", f.getAbsolutePath()),
                new HttpAdapter() {
                    @Override
                    public void onHttpSuccess(String result) {
                        r[0] = result;
                    }

                    @Override
                    public void onHttpFail(Throwable t) {
                        r[1] = String.valueOf(t);
                    }
                });
        idle(1500);
        assertNull(r[1]);
        assertNotNull(r[0]);
    }

    private void signIn(String sessionId) {
        App.myAccount = new Account();
        App.myAccount.data = new Data();
        App.myAccount.data.userId = "10001";
        App.myAccount.data.sessionId = sessionId;
    }

    private void connectIm() throws Exception {
        ComposeManager.injectIM(MyConstants.IM_HOST, MyConstants.IM_PORT, MyIMReceiverHandler.class.getName(), Account.class.getName());
        ComposeManager.startIM();
        idle(2000);
    }

    private <T> T first(Class<T> type) {
        for (Object e : events) if (type.isInstance(e)) return type.cast(e);
        return null;
    }

    private static void idleUntil(java.util.function.BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
