// Stands in for the app's game server: the IM channel, a TCP listener on a free localhost port speaking
// /work/wt/IM-PROTOCOL.md (UTF-8, one XML stanza per line, blank lines ignored).
//   jabber:iq:auth           sessionId issued by an HTTP login -> result; otherwise a jabber:iq:signal code 0
//                            is pushed and the socket closed. Before auth nothing else is accepted.
//   jabber:iq:doll:gameStart (set, StartNew) -> type "result" with query{flow, amount, leftTime...,
//                            guaranteeCatch as attributes}, or type "error" with <error code=".." msg=".."/> (506 no coins, 1302 someone
//                            else is playing, 1304 no such room). The price is taken from the coins.
//   jabber:iq:doll:operatDoll moves are answered with a result iq of the same namespace; "Catch" ends the
//                            round: 1 s later a jabber:iq:doll:gameResult iq goes to every socket in the room
//                            (win rule: World.nextCatchWins, see StandInServer). A win adds a caught doll.
//   <message type="groupchat"> is relayed to the room's other sockets (room = its roomid; muted users dropped).
// push(userId, stanza) / pushRoom(roomId, stanza) / kick(userId, code) send anything at any time.
package standin.server;

import static standin.server.World.m;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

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
            world.sessions.values().remove(userId);
        }
        for (Conn c : connections(userId)) {
            c.send(signal(userId, code));
            c.close();
        }
    }

    static String signal(String userId, int code) {
        return "<iq type=\"set\" to=\"" + userId + "@mk\"><query xmlns=\"jabber:iq:signal\"><code>" + code
                + "</code></query></iq>";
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
        int coins;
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
                if (world.coins(c.userId) < price) {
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
        }
        c.roomId = room == null ? roomId : (String) room.get("roomId");
        String machine = room == null ? bare(iq.getAttribute("to")) : (String) room.get("machineId");
        String head = "<iq id=\"" + esc(id) + "\" type=\"" + (err == null ? "result" : "error") + "\" from=\"" + esc(machine)
                + "@doll\" to=\"" + c.userId + "@mk\" roomid=\"" + esc(c.roomId) + "\" dollId=\""
                + esc(room == null ? iq.getAttribute("dollId") : (String) room.get("dollId")) + "\">";
        String q = "<query xmlns=\"jabber:iq:doll:gameStart\"><req>StartNew</req><amount>" + coins + "</amount>"
                + (game == null ? "" : "<flow>" + game.get("flow") + "</flow>")
                + "<leftTime>30</leftTime><welfarePutDoll>0</welfarePutDoll><onePutDoll>0</onePutDoll>"
                + "<callMachineLeftTime>0</callMachineLeftTime><revive_amount>0</revive_amount>" + guarantee() + "</query>";
        String error = err == null ? "" : "<error code=\"" + code + "\" msg=\"" + esc(err) + "\"/>";
        c.send(head + q + error + "</iq>");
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
            if (win) {
                Map<String, Object> caught = world.addCaught(c.userId, (String) game.get("dollId"),
                        (String) game.get("roomId"), (String) game.get("machineId"));
                game.put("catchId", caught.get("catchId"));
            }
        }
        timer.schedule(() -> pushRoom((String) game.get("roomId"), gameResult(game)), 1, TimeUnit.SECONDS);
    }

    /** The jabber:iq:doll:gameResult stanza of a finished game; its fields sit directly under iq (and again in query). */
    String gameResult(Map<String, Object> game) {
        Map<String, Object> u, d;
        synchronized (world) {
            u = world.user((String) game.get("userId"));
            d = world.dolls.get(game.get("dollId"));
        }
        boolean win = Boolean.TRUE.equals(game.get("win"));
        String fields = "<flow>" + game.get("flow") + "</flow><leftTime>10</leftTime><leftCount>0</leftCount>"
                + guarantee() + "<hit resultCode=\"0\" ret=\"" + win + "\" userid=\"" + u.get("userId") + "\" avatar=\""
                + esc(String.valueOf(u.get("avatar"))) + "\" nick=\"" + esc(String.valueOf(u.get("nick"))) + "\" roomid=\""
                + game.get("roomId") + "\" dollicon=\"" + esc(String.valueOf(d.get("icon"))) + "\" dollScore=\"" + d.get("score")
                + "\" dollname=\"" + esc(String.valueOf(d.get("name"))) + "\" dollId=\"" + d.get("dollId")
                + "\" catchType=\"0\" catchId=\"" + (win ? game.get("catchId") : "") + "\" level=\"0\" advanced=\"0\"/>";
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

    private static Element parse(String xml) {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
            return doc.getDocumentElement();
        } catch (Exception e) {
            return null;
        }
    }

    private static Element child(Element e, String name) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && name.equals(((Element) n).getTagName())) return (Element) n;
        return null;
    }

    private static String text(Element e, String name) {
        Element c = e == null ? null : child(e, name);
        return c == null ? null : c.getTextContent().trim();
    }
}
