package com.talrera.compose.im;

import android.text.TextUtils;

import com.talrera.compose.bean.LogInfo;
import com.talrera.compose.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;

/**
 * The IM channel: one TCP connection to the IM server carrying XML stanzas, one per line
 * (UTF-8, '\n'-terminated). On connect the client opens its session with a jabber:iq:auth iq
 * holding the HTTP session id; the channel counts as connected once the server answers it with
 * a result. Every other incoming stanza goes to the receiver named in configure (an ImCallback).
 * A dropped connection is retried every few seconds until disconnect(), or until the server
 * pushes a jabber:iq:signal (session expired / signed in elsewhere), which ends the session.
 * A blank line is sent as keep-alive.
 */
public class IMClient {
    static final String NS_AUTH = "jabber:iq:auth";
    static final String NS_SIGNAL = "jabber:iq:signal";
    private static final long RECONNECT_DELAY_MS = 3000;
    private static final long KEEP_ALIVE_MS = 30000;
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final Pattern XMLNS = Pattern.compile("<query[^>]*\\sxmlns=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("^<iq[^>]*\\stype=\"([^\"]*)\"");

    private static final IMClient INS = new IMClient();

    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "im-worker");
        t.setDaemon(true);
        return t;
    });

    private String host;
    private int port;
    private String receiverClass;
    private String accountClass;
    private ImCallback receiver;

    private volatile Socket socket;
    private volatile OutputStream out;
    private volatile boolean authed;
    /** true while the app wants a session: between start() and disconnect()/a signal. */
    private volatile boolean wanted;
    /** Bumped on every (re)connect so a stale reader thread stops quietly. */
    private volatile int generation;
    private ScheduledFuture<?> keepAlive;
    private ScheduledFuture<?> reconnect;

    public static IMClient getIns() {
        return INS;
    }

    private IMClient() {
    }

    /**
     * Where to connect and who gets the stanzas; accountClass names the class whose static
     * curUid()/curSid() give the signed-in user and session.
     */
    public synchronized void configure(String host, int port, String receiverClass, String accountClass) {
        this.host = host;
        this.port = port;
        this.receiverClass = receiverClass;
        this.accountClass = accountClass;
        this.receiver = null;
    }

    /**
     * Opens the session unless one is open or opening. Does nothing before configure.
     */
    public synchronized void start() {
        if (TextUtils.isEmpty(host) || port <= 0) {
            LogUtil.d("IM not configured");
            return;
        }
        wanted = true;
        if (socket != null) return;
        int gen = ++generation;
        worker.execute(() -> open(gen));
    }

    /**
     * Closes the current connection (if any) and opens a new session.
     */
    public synchronized void restart() {
        close();
        start();
    }

    public boolean isIMConnected() {
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed() && authed;
    }

    /**
     * Queues one stanza for sending; false when the channel is not connected.
     */
    public boolean sendMessage(String xml) {
        if (xml == null || !isIMConnected()) {
            LogUtil.d("IM not connected, dropped: " + xml);
            return false;
        }
        String line = IMUtils.oneLine(xml);
        worker.execute(() -> write(line));
        return true;
    }

    /**
     * Sends a stanza bean (Simple-XML annotated) as XML.
     */
    public boolean sendMessageV2(Object bean) {
        try {
            return sendMessage(IMUtils.toXml(bean));
        } catch (Exception e) {
            LogUtil.d("IM serialize failed: " + e);
            return false;
        }
    }

    /**
     * Ends the session and stops reconnecting.
     */
    public synchronized void disconnect() {
        wanted = false;
        close();
    }

    private synchronized void close() {
        generation++;
        authed = false;
        if (reconnect != null) reconnect.cancel(false);
        if (keepAlive != null) keepAlive.cancel(false);
        reconnect = null;
        keepAlive = null;
        Socket s = socket;
        socket = null;
        out = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void open(int gen) {
        String uid = accountValue("curUid");
        String sid = accountValue("curSid");
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(sid)) {
            LogUtil.d("IM: no signed-in account, not connecting");
            synchronized (this) {
                if (gen == generation) wanted = false;
            }
            return;
        }
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
            synchronized (this) {
                if (gen != generation || !wanted) {
                    s.close();
                    return;
                }
                socket = s;
                out = s.getOutputStream();
            }
            write("<iq id=\"" + newId() + "\" type=\"set\" from=\"" + uid + "@mk\" to=\"mk\"><query xmlns=\""
                    + NS_AUTH + "\"><sessionId>" + escape(sid) + "</sessionId></query></iq>");
            Thread reader = new Thread(() -> read(s, gen), "im-reader");
            reader.setDaemon(true);
            reader.start();
            synchronized (this) {
                if (gen == generation) {
                    keepAlive = worker.scheduleWithFixedDelay(() -> write(" "), KEEP_ALIVE_MS, KEEP_ALIVE_MS, TimeUnit.MILLISECONDS);
                }
            }
        } catch (IOException e) {
            log("IM connect failed: " + e);
            try {
                s.close();
            } catch (IOException ignored) {
            }
            lost(gen);
        }
    }

    private void read(Socket s, int gen) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                if (gen != generation) return;
                line = line.trim();
                if (line.isEmpty()) continue;
                dispatch(line);
            }
        } catch (IOException e) {
            LogUtil.d("IM read ended: " + e);
        }
        if (gen == generation) log("IM connection lost");
        lost(gen);
    }

    private void dispatch(String stanza) {
        Matcher ns = XMLNS.matcher(stanza);
        String xmlns = ns.find() ? ns.group(1) : null;
        if (NS_AUTH.equals(xmlns)) {
            Matcher type = TYPE.matcher(stanza);
            authed = type.find() && "result".equals(type.group(1));
            log("IM session " + (authed ? "open" : "refused"));
            return;
        }
        if (NS_SIGNAL.equals(xmlns)) {
            // The server ends this session (expired, signed in elsewhere, ...): no reconnect.
            wanted = false;
        }
        ImCallback r = receiver();
        if (r != null) {
            try {
                r.onReceive(stanza);
            } catch (RuntimeException e) {
                LogUtil.d("IM receiver failed on " + stanza + ": " + e);
            }
        }
    }

    private synchronized void lost(int gen) {
        if (gen != generation) return;
        Socket s = socket;
        socket = null;
        out = null;
        authed = false;
        if (keepAlive != null) keepAlive.cancel(false);
        keepAlive = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        if (wanted) {
            int next = ++generation;
            reconnect = worker.schedule(() -> open(next), RECONNECT_DELAY_MS, TimeUnit.MILLISECONDS);
        }
    }

    private void write(String line) {
        OutputStream o = out;
        if (o == null) return;
        try {
            o.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            o.flush();
        } catch (IOException e) {
            LogUtil.d("IM write failed: " + e);
        }
    }

    private synchronized ImCallback receiver() {
        if (receiver == null && receiverClass != null) {
            try {
                receiver = (ImCallback) Class.forName(receiverClass).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                LogUtil.d("IM receiver " + receiverClass + " unusable: " + e);
            }
        }
        return receiver;
    }

    private String accountValue(String method) {
        if (accountClass == null) return null;
        try {
            Object v = Class.forName(accountClass).getMethod(method).invoke(null);
            return v == null ? null : v.toString();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** Into the app's operation log (posted as LogInfo; the top activity writes it). */
    private static void log(String message) {
        LogUtil.d(message);
        LogInfo info = new LogInfo();
        info.message = message;
        EventBus.getDefault().post(info);
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
