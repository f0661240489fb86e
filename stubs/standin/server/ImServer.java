// Stands in for the app's game server: the IM channel, a TCP listener on a free localhost port speaking
// /work/wt/IM-PROTOCOL.md (UTF-8, one XML stanza per line, blank lines ignored).
//   jabber:iq:auth           sessionId issued by an HTTP login -> result; otherwise a jabber:iq:signal code 0
//                            is pushed and the socket closed. Before auth nothing else is accepted. (The signal's
//                            <code> is written inside query and again directly under iq, where IMSignalInfo reads it.)
//   jabber:iq:doll:gameStart (set, StartNew) -> type "result" with query{flow, amount, leftTime...,
//                            guaranteeCatch as attributes}, or type "error" with <error><code/><msg/></error> (506 no coins, 536 no coins right
//                            after the user's own round in that room: hold offered, 1302 someone
//                            else is playing, 1304 no such room). The price is taken from the coins; the room's
//                            other sockets get jabber:iq:doll:startNotice, and jabber:iq:doll:gameStatus after the result.
//   jabber:iq:doll:operatDoll moves are answered with a result iq of the same namespace; "Catch" ends the
//                            round: 1 s later a jabber:iq:doll:gameResult iq goes to every socket in the room
//                            (win rule: World.nextCatchWins, see StandInServer). A win adds a caught doll (a lucky bag's: the
//                            drawn level's doll; a flip card's waits for its card, status -4); a jackpot win adds none (its draw does).
//   inbox: after auth the user's world.messages not yet delivered come as <message type="system"> (elements of
//                            im.Message; systemMessageType "1" notices, "2" orders); inform(...) adds and pushes one.
//   <message type="groupchat"> is relayed to the room's other sockets (room = its roomid; muted users dropped).
// push(userId, stanza) / pushRoom(roomId, stanza) / kick(userId, code) send anything at any time; machineError,
// refreshRoom, shutUp, dollChange, taskFinish and holdMachine build the app's other stanzas.
package standin.server;

import static standin.server.World.m;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ImServer {

    /** One client socket. */
    public class Conn {
        final Socket socket;
        final OutputStream out;
        public volatile String userId;
        public volatile String roomId;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        public synchronized void send(String stanza) {
            try {
                out.write((stanza.replace("\r", "").replace("\n", "") + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            conns.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        String room() {
            if (roomId != null) return roomId;
            synchronized (world) {
                return userId == null ? null : world.userRoom.get(userId);
            }
        }
    }

    private final StandInServer server;
    private final World world;
    private final ServerSocket listener;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "standin-im-timer");
        t.setDaemon(true);
        return t;
    });
    /** Every stanza the server received, in order (for tests). */
    public final List<String> received = new CopyOnWriteArrayList<>();

    ImServer(StandInServer server, InetSocketAddress bind) throws IOException {
        this.server = server;
        this.world = server.world;
        listener = new ServerSocket();
        listener.bind(bind);
    }

    int port() {
        return listener.getLocalPort();
    }

    void start() {
        Thread t = new Thread(() -> {
            while (!listener.isClosed()) {
                try {
                    Socket s = listener.accept();
                    Conn c = new Conn(s);
                    conns.add(c);
                    Thread reader = new Thread(() -> read(c), "standin-im-conn");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "standin-im-accept");
        t.setDaemon(true);
        t.start();
    }

    void stop() {
        try {
            listener.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) c.close();
        timer.shutdownNow();
    }

    /** Sockets of a user that passed auth. */
    public List<Conn> connections(String userId) {
        List<Conn> list = new CopyOnWriteArrayList<>();
        for (Conn c : conns) if (userId.equals(c.userId)) list.add(c);
        return list;
    }

    /** Sends a stanza to every authenticated socket of the user; returns how many got it. */
    public int push(String userId, String stanza) {
        int n = 0;
        for (Conn c : connections(userId)) {
            c.send(stanza);
            n++;
        }
        return n;
    }

    /** Sends a stanza to every authenticated socket in the room. */
    public void pushRoom(String roomId, String stanza) {
        for (Conn c : conns) if (c.userId != null && roomId.equals(c.room())) c.send(stanza);
    }

    /** Pushes jabber:iq:signal (0 session expired, 1 logged in elsewhere, 2 in game), ends the user's sessions and sockets. */
    public void kick(String userId, int code) {
        synchronized (world) {
            world.sessions.values().removeIf(userId::equals);
        }
        for (Conn c : connections(userId)) {
            c.send(signal(userId, code));
            c.close();
        }
    }

    /** jabber:iq:doll:machineError to the room: a non-empty message marks the machine down, an empty one clears it. */
    public void machineError(String roomId, String message) {
        pushRoom(roomId, "<iq type=\"set\" roomid=\"" + esc(roomId) + "\"><query xmlns=\"jabber:iq:doll:machineError\"><reverseMsg>"
                + esc(message) + "</reverseMsg></query></iq>");
    }

    /** jabber:iq:doll:refreshRoomInfo: the room's clients reload the room. */
    public void refreshRoom(String roomId) {
        pushRoom(roomId, "<iq type=\"set\" roomid=\"" + esc(roomId) + "\"><query xmlns=\"jabber:iq:doll:refreshRoomInfo\"/></iq>");
    }

    /** jabber:iq:doll:shutUp: mutes or unmutes a user in a room (the server then drops the user's chat). */
    public void shutUp(String roomId, String userId, boolean muted) {
        synchronized (world) {
            world.user(userId).put("muted", muted);
        }
        pushRoom(roomId, "<iq type=\"set\" roomid=\"" + esc(roomId) + "\"><query xmlns=\"jabber:iq:doll:shutUp\"><userid>"
                + esc(userId) + "</userid><isMuted>" + (muted ? 1 : 0) + "</isMuted></query></iq>");
    }

    /** jabber:iq:doll:roomDollChange: the room's machine now holds another doll of the world (req 1); dollId names
     *  the doll it held, changeDollId the new one. */
    public void dollChange(String roomId, String dollId) {
        String name, was;
        synchronized (world) {
            was = (String) world.rooms.get(roomId).put("dollId", dollId);
            name = String.valueOf(world.dolls.get(dollId).get("name"));
        }
        pushRoom(roomId, "<iq type=\"set\" dollId=\"" + esc(was) + "\"><query xmlns=\"jabber:iq:doll:roomDollChange\"><req>1</req><roomId>"
                + esc(roomId) + "</roomId><changeDollId>" + esc(dollId) + "</changeDollId><dollName>" + esc(name)
                + "</dollName></query></iq>");
    }

    /** jabber:iq:doll:gashaponResult to every signed-in socket: a user's gashapon prize (the game's head flipper). */
    public void gashaponResult(String userId, boolean ret, String dollname) {
        String nick, avatar;
        synchronized (world) {
            nick = String.valueOf(world.user(userId).get("nick"));
            avatar = String.valueOf(world.user(userId).get("avatar"));
        }
        String stanza = "<iq type=\"set\"><query xmlns=\"jabber:iq:doll:gashaponResult\"><hit ret=\"" + ret + "\" userid=\""
                + esc(userId) + "\" nick=\"" + esc(nick) + "\" avatar=\"" + esc(avatar) + "\" dollname=\"" + esc(dollname)
                + "\"/></query></iq>";
        for (Conn c : conns) if (c.userId != null) c.send(stanza);
    }

    /** jabber:iq:doll:taskFinish to a user. */
    public void taskFinish(String userId) {
        push(userId, "<iq type=\"set\" to=\"" + userId + "@mk\"><query xmlns=\"jabber:iq:doll:taskFinish\"/></iq>");
    }

    /** jabber:iq:doll:holdMachine to a user: the hold-machine top-up took effect (or not). */
    public void holdMachine(String userId, boolean effect, int leftTime) {
        String amount;
        synchronized (world) {
            amount = String.valueOf(world.coins(userId));
        }
        push(userId, "<iq type=\"set\" to=\"" + userId + "@mk\"><query xmlns=\"jabber:iq:doll:holdMachine\"><holdMachine><amount>"
                + amount + "</amount><leftTime>" + leftTime + "</leftTime><effect>" + effect + "</effect></holdMachine></query></iq>");
    }

    /** Adds an inbox message for the user (world.messages) and pushes it to the user's sockets. */
    public void inform(String userId, String systemMessageType, String subject, String body, String url, String orderid) {
        Map<String, Object> msg;
        synchronized (world) {
            msg = m("message_id", world.nextId(), "userId", userId, "systemMessageType", systemMessageType, "subject", subject,
                    "body", body, "url", url, "orderid", orderid, "newstype", "notice", "at", String.valueOf(World.now() / 1000),
                    "delivered", new java.util.HashSet<String>());
            world.messages.add(msg);
        }
        for (Conn c : connections(userId)) deliverInbox(c);
    }

    /** Sends the user's inbox messages (world.messages, userId null = everyone) it has not had yet, as type="system". */
    @SuppressWarnings("unchecked")
    void deliverInbox(Conn c) {
        StringBuilder out = new StringBuilder();
        synchronized (world) {
            for (Map<String, Object> msg : world.messages) {
                if (msg.get("userId") != null && !c.userId.equals(msg.get("userId"))) continue;
                java.util.Set<String> done = (java.util.Set<String>) msg.computeIfAbsent("delivered", k -> new java.util.HashSet<String>());
                if (!done.add(c.userId)) continue;
                out.append("<message type=\"system\" from=\"mk\" to=\"").append(c.userId).append("@mk\">");
                for (String k : new String[]{"message_id", "systemMessageType", "newstype", "subject", "body", "url", "orderid",
                        "button", "picture", "dollName", "at"})
                    if (msg.get(k) != null) out.append('<').append(k).append('>').append(esc(String.valueOf(msg.get(k))))
                            .append("</").append(k).append('>');
                out.append("</message>\n");
            }
        }
        for (String line : out.toString().split("\n")) if (!line.isEmpty()) c.send(line);
    }

    static String signal(String userId, int code) {
        return "<iq type=\"set\" to=\"" + userId + "@mk\"><query xmlns=\"jabber:iq:signal\"><code>" + code
                + "</code></query><code>" + code + "</code></iq>";
    }

    private void read(Conn c) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(c.socket.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.trim().isEmpty()) continue;
                received.add(line);
                try {
                    handle(c, line);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException ignored) {
        } finally {
            c.close();
        }
    }

    private void handle(Conn c, String line) {
        Element root = parse(line);
        if (root == null) return;
        String uidFrom = bare(root.getAttribute("from"));
        if ("iq".equals(root.getTagName())) {
            Element query = child(root, "query");
            String ns = query == null ? "" : query.getAttribute("xmlns");
            String id = root.getAttribute("id");
            if ("jabber:iq:auth".equals(ns)) {
                String sid = text(query, "sessionId");
                String userId;
                synchronized (world) {
                    userId = world.sessions.get(sid);
                }
                if (userId == null) {
                    c.send(signal(uidFrom, 0));
                    c.close();
                    return;
                }
                c.userId = userId;
                c.send("<iq id=\"" + esc(id) + "\" type=\"result\" to=\"" + userId + "@mk\"><query xmlns=\"jabber:iq:auth\"/></iq>");
                deliverInbox(c);
                return;
            }
            if (c.userId == null) {
                c.send(signal(uidFrom, 0));
                c.close();
                return;
            }
            if (!root.getAttribute("roomid").isEmpty()) c.roomId = root.getAttribute("roomid");
            if ("jabber:iq:doll:gameStart".equals(ns)) gameStart(c, root, query);
            else if ("jabber:iq:doll:operatDoll".equals(ns)) operate(c, root, query);
            return;
        }
        if ("message".equals(root.getTagName()) && c.userId != null) {
            String roomId = root.getAttribute("roomid");
            if (roomId.isEmpty()) roomId = text(root, "roomid");
            if (roomId == null || roomId.isEmpty()) roomId = c.room();
            else c.roomId = roomId;
            synchronized (world) {
                if (Boolean.TRUE.equals(world.user(c.userId).get("muted"))) return;
            }
            if (roomId == null) return;
            for (Conn o : conns) if (o != c && o.userId != null && roomId.equals(o.room())) o.send(line);
        }
    }

    private void gameStart(Conn c, Element iq, Element query) {
        String id = iq.getAttribute("id"), roomId = iq.getAttribute("roomid");
        String err = null;
        int code = 0;
        Map<String, Object> room, game = null;
        int coins, callLeft = 0;
        synchronized (world) {
            room = world.rooms.get(roomId);
            if (room == null) room = world.roomByMachine(bare(iq.getAttribute("to")));
            if (room == null) {
                code = 1304;
                err = "房间不存在";
            } else if (room.get("player") != null && !c.userId.equals(room.get("player"))) {
                code = 1302;
                err = "其他用户正在游戏";
            } else if (room.get("player") != null) {
                game = Routes.game(world, (String) room.get("flow"));
            } else {
                Map<String, Object> doll = world.dolls.get(room.get("dollId"));
                int price = Integer.parseInt((String) doll.get("price"));
                if (world.coins(c.userId) < price && c.userId.equals(room.get("lastPlayer"))) {
                    code = 536;   // just played here: the machine is held while the player tops up
                    err = "余额不足，可霸机充值";
                } else if (world.coins(c.userId) < price) {
                    code = 506;
                    err = "余额不足，请充值";
                } else {
                    world.addCoins(c.userId, -price);
                    String flow = "F" + world.nextId();
                    room.put("player", c.userId);
                    room.put("flow", flow);
                    room.put("rounds", (Integer) room.get("rounds") + 1);
                    game = m("flow", flow, "userId", c.userId, "roomId", room.get("roomId"), "machineId", room.get("machineId"),
                            "dollId", room.get("dollId"), "dollName", doll.get("name"), "startTime", World.now() / 1000,
                            "win", null, "round", room.get("rounds"));
                    world.games.add(game);
                    world.userRoom.put(c.userId, (String) room.get("roomId"));
                }
            }
            coins = world.coins(c.userId);
            if (room != null) callLeft = Routes.callLeftTime(room);
        }
        c.roomId = room == null ? roomId : (String) room.get("roomId");
        String machine = room == null ? bare(iq.getAttribute("to")) : (String) room.get("machineId");
        String head = "<iq id=\"" + esc(id) + "\" type=\"" + (err == null ? "result" : "error") + "\" from=\"" + esc(machine)
                + "@doll\" to=\"" + c.userId + "@mk\" roomid=\"" + esc(c.roomId) + "\" dollId=\""
                + esc(room == null ? iq.getAttribute("dollId") : (String) room.get("dollId")) + "\">";
        String q = "<query xmlns=\"jabber:iq:doll:gameStart\"><req>StartNew</req><amount>" + coins + "</amount>"
                + (game == null ? "" : "<flow>" + game.get("flow") + "</flow>")
                + "<leftTime>30</leftTime><welfarePutDoll>0</welfarePutDoll><onePutDoll>0</onePutDoll>"
                + "<callMachineLeftTime>" + callLeft + "</callMachineLeftTime><revive_amount>0</revive_amount>" + guarantee() + "</query>";
        String error = err == null ? "" : "<error><code>" + code + "</code><msg>" + esc(err) + "</msg></error>";
        c.send(head + q + error + "</iq>");
        if (err == null && room != null) {
            Map<String, Object> u;
            synchronized (world) {
                u = world.user(c.userId);
            }
            String notice = "<iq type=\"set\" roomid=\"" + esc(c.roomId) + "\"><query xmlns=\"jabber:iq:doll:startNotice\">"
                    + "<gamingUser userid=\"" + c.userId + "\" avatar=\"" + esc(String.valueOf(u.get("avatar"))) + "\"/></query></iq>";
            for (Conn o : conns) if (o != c && o.userId != null && c.roomId.equals(o.room())) o.send(notice);
        }
    }

    private void operate(Conn c, Element iq, Element query) {
        String req = text(query, "req"), flow = text(query, "flow");
        Map<String, Object> room, game;
        synchronized (world) {
            game = Routes.game(world, flow);
            room = game == null ? null : world.rooms.get(game.get("roomId"));
        }
        c.send("<iq id=\"" + esc(iq.getAttribute("id")) + "\" type=\"result\" from=\"" + esc(iq.getAttribute("to"))
                + "\" to=\"" + c.userId + "@mk\" roomid=\"" + esc(iq.getAttribute("roomid"))
                + "\"><query xmlns=\"jabber:iq:doll:operatDoll\"><req>" + esc(req) + "</req><flow>" + esc(flow)
                + "</flow></query></iq>");
        if (!"Catch".equals(req) || game == null || game.get("win") != null || !c.userId.equals(game.get("userId"))) return;
        synchronized (world) {
            Boolean rule = world.nextCatchWins;
            boolean win = rule != null ? rule : (Integer) game.get("round") % 3 == 0;
            game.put("win", win);
            room.put("player", null);
            room.put("flow", null);
            room.put("lastPlayer", c.userId);
            boolean taskDone = world.progressTask("play_game");
            if (taskDone) timer.schedule(() -> taskFinish(c.userId), 1, TimeUnit.SECONDS);
            List<Map<String, Object>> bag = world.luckyBags.get(game.get("dollId"));
            Map<String, Object> level = win && bag != null ? Routes.bagLevel(world, bag) : null;
            Map<?, ?> x = level == null ? null : (Map<?, ?>) ((List<?>) level.get("luckyBagDollList")).get(0);   // the won bag's doll
            if (x != null) game.putAll(m("bagLevel", level.get("level"), "prize", m("name", x.get("dollName"), "icon", x.get("icon"), "score", x.get("score"))));
            if (win && !world.lotteries.containsKey(game.get("dollId"))) {   // a jackpot win's prize is the draw it grants (order/lottery/open)
                Map<String, Object> caught = world.addCaught(c.userId, (String) game.get("dollId"),
                        (String) game.get("roomId"), (String) game.get("machineId"));
                if (x != null) caught.putAll(m("dollId", x.get("dollId"), "dollName", x.get("dollName"), "name", x.get("dollName"),
                        "image", x.get("icon"), "dollImage", x.get("icon"), "score", x.get("score"), "exchange_score", x.get("score")));
                if (Integer.valueOf(8).equals(room.get("catchType"))) caught.put("status", -4);   // flip card: its card not yet picked
                else if (world.mixStyles.containsKey(caught.get("dollId"))) caught.putAll(m("status", -1, "supportSelect", 1));   // its style not yet chosen
                game.put("catchId", caught.get("catchId"));
            }
        }
        timer.schedule(() -> {
            if (!world.resultsLostOnIm) pushRoom((String) game.get("roomId"), gameResult(game));
            pushRoom((String) game.get("roomId"), "<iq type=\"set\" roomid=\"" + game.get("roomId")
                    + "\"><query xmlns=\"jabber:iq:doll:gameStatus\"><userid>" + game.get("userId") + "</userid></query></iq>");
        }, 1, TimeUnit.SECONDS);
    }

    /** The jabber:iq:doll:gameResult stanza of a finished game; its fields sit directly under iq (and again in query). */
    String gameResult(Map<String, Object> game) {
        Map<String, Object> u, d;
        Object catchType;
        int leftTime;
        synchronized (world) {
            u = world.user((String) game.get("userId"));
            d = new LinkedHashMap<>(world.dolls.get(game.get("dollId")));
            d.putAll((Map<String, Object>) game.getOrDefault("prize", m()));   // a lucky bag's: the drawn level's doll
            catchType = world.rooms.get(String.valueOf(game.get("roomId"))).getOrDefault("catchType", 0);
            leftTime = Routes.resultTime(world.rooms.get(String.valueOf(game.get("roomId"))));
        }
        boolean win = Boolean.TRUE.equals(game.get("win"));
        String fields = "<flow>" + game.get("flow") + "</flow><leftTime>" + leftTime + "</leftTime><leftCount>0</leftCount>"
                + guarantee() + "<hit resultCode=\"0\" ret=\"" + win + "\" userid=\"" + u.get("userId") + "\" avatar=\""
                + esc(String.valueOf(u.get("avatar"))) + "\" nick=\"" + esc(String.valueOf(u.get("nick"))) + "\" roomid=\""
                + game.get("roomId") + "\" dollicon=\"" + esc(String.valueOf(d.get("icon"))) + "\" dollScore=\"" + d.get("score")
                + "\" dollname=\"" + esc(String.valueOf(d.get("name"))) + "\" dollId=\"" + d.get("dollId")
                + "\" catchType=\"" + catchType + "\" catchId=\"" + game.getOrDefault("catchId", "") + "\" level=\"0\" advanced=\"0\"/>";
        return "<iq type=\"set\" from=\"" + game.get("machineId") + "@doll\" to=\"" + u.get("userId") + "@mk\" roomid=\""
                + game.get("roomId") + "\"><query xmlns=\"jabber:iq:doll:gameResult\">" + fields + "</query>" + fields + "</iq>";
    }

    private static String guarantee() {
        return "<guaranteeCatch tradingCatch=\"0\" totalTradingValue=\"0\" currentTradingValue=\"0\"/>";
    }

    static String bare(String jid) {
        if (jid == null) return "";
        int at = jid.indexOf('@');
        return at < 0 ? jid : jid.substring(0, at);
    }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A parsed XML element: enough of XML for one-line stanzas (no DTD, CDATA or comments). */
    static class Element {
        final String name;
        final Map<String, String> attrs = new LinkedHashMap<>();
        final List<Element> children = new ArrayList<>();
        final StringBuilder text = new StringBuilder();

        Element(String name) {
            this.name = name;
        }

        String getTagName() {
            return name;
        }

        String getAttribute(String key) {
            String v = attrs.get(key);
            return v == null ? "" : v;
        }
    }

    private static final Pattern TOKEN = Pattern.compile("<(/?)([\\w:.-]+)((?:\\s+[\\w:.-]+\\s*=\\s*(?:\"[^\"]*\"|'[^']*'))*)\\s*(/?)>|<\\?[^>]*\\?>|([^<]+)");
    private static final Pattern ATTR = Pattern.compile("([\\w:.-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')");

    /** The root element of a stanza, or null when it is not well formed. */
    static Element parse(String xml) {
        List<Element> stack = new ArrayList<>();
        Element root = null;
        Matcher t = TOKEN.matcher(xml.trim());
        int pos = 0;
        while (pos < xml.trim().length()) {
            if (!t.find(pos) || t.start() != pos) return null;
            pos = t.end();
            if (t.group(5) != null) {
                if (!stack.isEmpty()) stack.get(stack.size() - 1).text.append(unesc(t.group(5)));
                continue;
            }
            if (t.group(2) == null) continue;
            if (t.group(1).equals("/")) {
                if (stack.isEmpty() || !stack.get(stack.size() - 1).name.equals(t.group(2))) return null;
                stack.remove(stack.size() - 1);
                continue;
            }
            Element e = new Element(t.group(2));
            Matcher a = ATTR.matcher(t.group(3));
            while (a.find()) e.attrs.put(a.group(1), unesc(a.group(2) != null ? a.group(2) : a.group(3)));
            if (stack.isEmpty()) {
                if (root != null) return null;
                root = e;
            } else {
                stack.get(stack.size() - 1).children.add(e);
            }
            if (t.group(4).isEmpty()) stack.add(e);
        }
        return stack.isEmpty() ? root : null;
    }

    static String unesc(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    private static Element child(Element e, String name) {
        for (Element c : e.children) if (name.equals(c.name)) return c;
        return null;
    }

    private static String text(Element e, String name) {
        Element c = e == null ? null : child(e, name);
        return c == null ? null : c.text.toString().trim();
    }
}
