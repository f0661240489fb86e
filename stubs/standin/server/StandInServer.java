// Stands in for the app's game server: HTTP API, IM channel and file upload, on free ports of this machine.
//
// Start:  StandInServer s = StandInServer.start();      // binds localhost, port 0 -> free ports
//         s.dispatcherUrl()  -> "http://localhost:PORT/" (give it to the app as AppConfig's dispatcher URL)
//         s.imPort(), s.im().push(userId, stanza), s.world (seeded data, test hooks), s.stop()
//
// HTTP: every answer is JSON {code, msg, data} (code 200 = ok). GET query parameters, form fields and JSON
// bodies (Retrofit @Body maps) are read alike. The session is the "sessionId" query/body parameter or
// header; a non-empty sessionId the server never issued answers code 304 (kicked back to login), except
// on the login routes. Without any sessionId the request acts for the last user who logged in (or the
// seeded user 10001). An unknown path answers HTTP 404 with {code:404}.
//   distributor/api/queryV2        -> Distributor: phpApi, java, uploadUrl, web pages = this server,
//                                      imIp "localhost", imPort = the IM listener; versionInfo.newestVersion =
//                                      the asked version (world.newestVersion, when set, offers an update)
//   upload..., *Servlet (POST)     -> stores the bytes, data = file id (GET files/<id> serves them back)
//   img/<name>.png, h5/<page>, *.html -> a 1x1 image, a tiny HTML page
//   all routes and their shapes: Routes.java (one line per path)
// Rules:
//   SMS: user/sys/sendSmsCode "sends" a 6-digit code (printed and kept in world.lastSmsCode(phone)); the
//        phone login accepts only that code, else code 5002 "验证码错误".
//   Payment (pay/pay/createOrderV2 with PayReqV2's fields, pay/pay/queryOrder, pay/pay/checkHoldOrder): money
//        orders (coin packages, hold machine, postage in money) are created and stay unpaid (status 0) unless a
//        test sets world.paymentsSucceed. Postage that is free (2 dolls or more), covered by a coupon or paid in
//        coins involves no money: the shipping order is made at once (status 1).
//   Tests also have world.switches (Data.SwitchData), world.newestVersion, world.shipOrder(submitId),
//        world.addUser/newSession, and ImServer's push helpers.
//   Catch: a round is won when world.nextCatchWins is TRUE, missed when FALSE; when null (default) every
//        3rd round of a room is won. The result comes 1 s after the Catch move (over IM unless
//        world.resultsLostOnIm; game/game/getGameResult answers it over HTTP either way).
//   Chat: game/anchor/reportUser adds to world.reports; game/anchor/muted mutes destUser (ImServer.shutUp);
//        a user map's "mutePermission" (default 0) is what room entry reports.
// IM: ImServer.java (protocol of IM-PROTOCOL.md).
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

public class StandInServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final World world = new World();
    private final HttpServer http;
    private final ImServer im;
    private final ExecutorService pool;
    final Map<String, Routes.Handler> routes = new LinkedHashMap<>();
    volatile String lastUser = "10001";

    private StandInServer(int port) throws IOException {
        InetAddress lo = InetAddress.getLoopbackAddress();
        im = new ImServer(this, new InetSocketAddress(lo, 0));
        http = HttpServer.create(new InetSocketAddress(lo, port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        world.seed("http://localhost:" + http.getAddress().getPort() + "/");
        Routes.install(this);
    }

    /** Starts on free ports of localhost. */
    public static StandInServer start() {
        return start(0);
    }

    /** Starts the HTTP side on the given localhost port (0 = a free one); the IM side always takes a free port. */
    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            s.http.start();
            s.im.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String dispatcherUrl() {
        return "http://localhost:" + httpPort() + "/";
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int imPort() {
        return im.port();
    }

    public ImServer im() {
        return im;
    }

    public void stop() {
        http.stop(0);
        im.stop();
        pool.shutdownNow();
    }

    /** One HTTP request, with query, form and JSON body parameters merged into params. */
    public static class Req {
        public String method, path, sid, userId;
        public byte[] body;
        public final Map<String, String> params = new LinkedHashMap<>();

        public String p(String name) {
            return params.get(name);
        }

        public String p(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public int i(String name, int def) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (Exception e) {
                return def;
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath().replaceAll("^/+", "").replaceAll("/+$", "");
            parseQuery(ex.getRequestURI().getRawQuery(), r.params);
            r.body = readAll(ex.getRequestBody());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (r.body.length > 0 && ct.contains("json")) {
                try {
                    Map<String, Object> json = GSON.fromJson(new String(r.body, StandardCharsets.UTF_8),
                            new TypeToken<Map<String, Object>>() {}.getType());
                    if (json != null) for (Map.Entry<String, Object> e : json.entrySet())
                        r.params.put(e.getKey(), e.getValue() == null ? null : scalar(e.getValue()));
                } catch (RuntimeException ignored) {
                }
            } else if (r.body.length > 0 && ct.contains("x-www-form-urlencoded")) {
                parseQuery(new String(r.body, StandardCharsets.UTF_8), r.params);
            }
            r.sid = r.p("sessionId", null);
            if (r.sid == null) r.sid = ex.getRequestHeaders().getFirst("sessionId");
            Object out;
            Routes.Handler h = routes.get(r.path);
            if (h == null) h = Routes.prefixed(this, r.path);
            synchronized (world) {
                if (r.sid != null && !r.sid.isEmpty() && !world.sessions.containsKey(r.sid)
                        && !r.path.startsWith("user/login/") && !r.path.startsWith("user/sys/")
                        && !r.path.startsWith("distributor/")) {
                    out = Routes.fail(304, "登录已失效，请重新登录");
                } else if (h == null) {
                    send(ex, 404, "application/json", GSON.toJson(Routes.fail(404, "no such route: " + r.path))
                            .getBytes(StandardCharsets.UTF_8));
                    return;
                } else {
                    r.userId = r.sid != null && world.sessions.containsKey(r.sid) ? world.sessions.get(r.sid) : lastUser;
                    out = h.handle(r);
                }
            }
            if (out instanceof byte[]) {
                send(ex, 200, r.path.startsWith("img/") ? "image/png" : r.path.startsWith("files/")
                        ? "application/octet-stream" : "text/html; charset=utf-8", (byte[]) out);
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "application/json", GSON.toJson(Routes.fail(500, String.valueOf(t)))
                    .getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String scalar(Object v) {
        if (v instanceof String) return (String) v;
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v) && !((Double) v).isInfinite())
            return String.valueOf(((Double) v).longValue());
        return v instanceof Map || v instanceof Iterable ? GSON.toJson(v) : String.valueOf(v);
    }

    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int eq = kv.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8");
                into.put(k, v);
            } catch (Exception ignored) {
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
