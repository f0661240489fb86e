// Stands in for the app's game server: the HTTP routes, path -> handler, each answering {code, msg, data}
// in the shape of the response bean the app's Retrofit interface names (DollService, LoginModel,
// IAppConfigModel, IActCenterModel, IEditAddrModel, the I*MVP$Model interfaces, the ad service).
// Routes of interfaces the first commit lacks (IMainMVP.Model, IBuyCoinMVP.Model, ServerApi, PayService,
// the pay SDK) are marked "[chosen]": their authors use these paths.
package standin.server;

import static standin.server.World.m;
import static standin.server.World.now;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class Routes {

    interface Handler {
        Object handle(StandInServer.Req r);
    }

    static Map<String, Object> ok(Object data) {
        return m("code", 200, "msg", "ok", "data", data);
    }

    static Map<String, Object> fail(int code, String msg) {
        return m("code", code, "msg", msg, "data", null);
    }

    /** Every picture served: a plain 48x48 placeholder, one solid colour a name, so that pictures tell apart. */
    static byte[] png(String name) {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.getHSBColor(((name.hashCode() * 0x9E3779B1) >>> 24) / 256f, 0.45f, 0.85f));   // hues spread over similar names
        g.fillRect(0, 0, 48, 48);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Routes matched by prefix: uploads, stored files, images and H5 pages. */
    static Handler prefixed(StandInServer s, String path) {
        World w = s.world;
        if (path.startsWith("upload") || path.endsWith("Servlet")) return r -> {
            String id = "f" + w.nextId();
            w.uploads.put(id, filePart(r.body));
            return ok(id);
        };
        if (path.startsWith("files/")) return r -> {
            byte[] b = w.uploads.get(path.substring(6));
            return b == null ? fail(404, "no file") : b;
        };
        if (path.startsWith("img/")) return r -> png(path);
        if (path.startsWith("h5/") || path.endsWith(".html") || path.endsWith(".htm")) return r -> ("<html><head><title>" + path.substring(3) + "</title></head><body><h1>"
                + path.substring(3) + "</h1></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        return null;
    }

    /** The file content of a multipart body (the part with a filename, else the first part), or the raw body. */
    static byte[] filePart(byte[] body) {
        String s = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
        if (!s.startsWith("--") || s.indexOf("\r\n") < 0) return body;
        String boundary = "\r\n" + s.substring(0, s.indexOf("\r\n"));
        byte[] first = null;
        for (int at = 0; ; ) {
            int head = s.indexOf("\r\n", at) + 2;
            int start = s.indexOf("\r\n\r\n", head) + 4;
            int end = s.indexOf(boundary, start);
            if (head < 2 || start < 4 || end < 0) return first != null ? first : body;
            byte[] part = Arrays.copyOfRange(body, start, end);
            if (s.substring(head, start).contains("filename=")) return part;
            if (first == null) first = part;
            at = end + 2;
        }
    }

    static void install(StandInServer s) {
        World w = s.world;
        Map<String, Handler> R = s.routes;
        String base = s.dispatcherUrl();

        // ---- dispatcher (IAppConfigModel)
        R.put("distributor/api/queryV2", r -> ok(m(
                "infoMap", m("imIp", "localhost", "imPort", s.imPort(), "phpApi", base, "java", base,
                        "downloadUrl", base + "h5/download", "uploadUrl", base + "upload/", "webWxApiUrl", base,
                        "logs", base + "upload/logs", "maintain", "0", "expressUrl", base,
                        "rtmpDomain", "localhost", "newWebDomain", base + "h5/"),
                "versionInfo", m("newestVersion", w.newestVersion != null ? w.newestVersion : r.p("version", "2.25.6"),
                        "downloadAddr", base + "h5/download", "verIntro", "Bug fixes"))));

        // ---- login (LoginModel), session, switches
        R.put("user/sys/sendSmsCode", r -> {
            String phone = r.p("phone", "");
            if (!phone.matches("1\\d{10}")) return fail(5001, "手机号格式不正确");
            String code = String.format("%06d", w.random.nextInt(1000000));
            w.smsCodes.put(phone, code);
            System.out.println("[standin] SMS code for " + phone + ": " + code);
            return fail(200, "验证码已发送");
        });
        R.put("user/login/phoneLogin", r -> {
            String phone = r.p("phone", "");
            String code = w.smsCodes.get(phone);
            if (code == null || !code.equals(r.p("verifyCode"))) return fail(5002, "验证码错误");
            w.smsCodes.remove(phone);
            Map<String, Object> u = null;
            for (Map<String, Object> x : w.users.values()) if (phone.equals(x.get("phone"))) u = x;
            boolean fresh = u == null;
            if (u == null) {
                u = w.user("10001");
                if (!"".equals(u.get("phone"))) u = w.addUser(w.nextId(), "user" + phone.substring(7), 100);
                u.put("phone", phone);
            }
            return account(s, (String) u.get("userId"), fresh);
        });
        R.put("user/login/thirdLogin", r -> {
            String userId;
            if ("sysToken".equals(r.p("loginType"))) {
                userId = w.tokens.get(r.p("loginToken", ""));
                if (userId == null) return fail(304, "登录已失效，请重新登录");
            } else {
                userId = r.p("userId", r.p("username", r.p("openId", "10001")));
                if (!w.users.containsKey(userId)) userId = "10001";
                if (r.p("nickName") != null) w.user(userId).put("nick", r.p("nickName"));
                if (r.p("avatar") != null) w.user(userId).put("avatar", r.p("avatar"));
            }
            return account(s, userId, false);
        });
        R.put("user/user/bindingPhone", r -> {
            String phone = r.p("phone", "");
            String code = w.smsCodes.get(phone);
            if (code == null || !code.equals(r.p("verifyCode"))) return fail(5002, "验证码错误");
            w.smsCodes.remove(phone);
            w.user(r.userId).put("phone", phone);
            return ok(null);
        });
        R.put("user/login/outLogin", r -> {
            w.sessions.values().removeIf(r.userId::equals);
            return ok(null);
        });
        R.put("user/user/logout", r -> ok(null));
        R.put("user/user/control", r -> ok(switchData(w, r.userId)));
        R.put("user/user/myPersonalCenter", r -> ok(userInfo(w, r.userId)));
        R.put("user/user/update", r -> {
            w.user(r.userId).put("nick".equals(r.p("type")) || r.p("type") == null ? "nick" : r.p("type"), r.p("value"));
            return ok(null);
        });
        R.put("user/user/modifyThirdNickAvatar", r -> {
            int left = (Integer) w.user(r.userId).get("modifyInfoLimit");
            if (left <= 0) return fail(5030, "7天内最多可修改3次哦");
            w.user(r.userId).put("modifyInfoLimit", left - 1);
            if (r.p("nickName") != null) w.user(r.userId).put("nick", r.p("nickName"));
            if (r.p("avatar") != null) w.user(r.userId).put("avatar", r.p("avatar"));
            return ok(null);
        });
        R.put("user/user/speakCondition", r -> ok(null));
        R.put("user/sys/avatars", r -> ok(m("list", Collections.singletonList(w.img("avatar")))));
        R.put("service/ip/ipv6", r -> ok(m("ipv6", false, "ip", "")));
        R.put("user/user/setLock", r -> {
            if (!r.p("password", "").matches("\\d{4}")) return fail(5003, "请输入4位数字密码");
            w.user(r.userId).put("lockPassword", r.p("password"));
            return ok(null);
        });
        R.put("user/user/shutLock", r -> {
            Map<String, Object> u = w.user(r.userId);
            String phone = r.p("phone", "");
            if (!phone.isEmpty() || r.p("verifyCode") != null && !r.p("verifyCode").isEmpty()) {
                String code = w.smsCodes.get(phone);
                if (code == null || !code.equals(r.p("verifyCode"))) return fail(5002, "验证码错误");
                w.smsCodes.remove(phone);
            } else if (u.get("lockPassword") == null || !u.get("lockPassword").equals(r.p("password"))) {
                return fail(5004, "密码错误");
            }
            u.put("lockPassword", null);
            return ok(null);
        });
        R.put("user/sys/sensitiveWord", r -> ok(m("text",   // [chosen] IMainMVP.Model.getSensitiveWorld
                Base64.getEncoder().encodeToString("badword".getBytes(java.nio.charset.StandardCharsets.UTF_8)))));

        // ---- home
        R.put("show/home/icon", r -> ok(m("list", Arrays.asList(
                m("link", "app://jump_dollpage", "activityId", 1, "icon", w.img("icon1"), "desc", "Prizes"),
                m("link", "app://myWallet", "activityId", 2, "icon", w.img("icon2"), "desc", "Coins"),
                m("link", base + "h5/welfare", "activityId", 3, "icon", w.img("icon3"), "desc", "Welfare"),
                m("link", "app://myVipPage", "activityId", 4, "icon", w.img("icon4"), "desc", "VIP"),
                m("link", "app://jumpRoom?roomId=304&dollId=204", "activityId", 5, "icon", w.img("icon5"), "desc", "Jackpot")))));
        R.put("show/home/dollType", r -> ok(m("dollTypes", w.categories, "coin", String.valueOf(w.coins(r.userId)))));
        Handler dollList = r -> {
            String type = r.p("dollType", r.p("condition", ""));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> d : w.dolls.values())
                if (w.roomOf(d.get("dollId")) != null && (type.isEmpty() || type.equals("0") || type.equals(d.get("dollType"))
                        || String.valueOf(d.get("name")).toLowerCase().contains(type.toLowerCase())))
                    list.add(mainDoll(w, d));
            return ok(m("dolls", page(list, r), "more", false));
        };
        R.put("show/home/dollSearch", dollList);
        R.put("show/home/dollList", dollList);                        // [chosen] IMainMVP.Model.getWaWaData
        R.put("show/home/banner", r -> ok(m("banners", w.banners)));  // [chosen] IMainMVP.Model.getBanner
        R.put("show/home/floatIcon", r -> ok(m("homepage", Collections.singletonList(m("pic", w.img("float"), "position", "1",
                "status", 1, "url", base + "h5/float", "sharePic", "")), "userpage", new ArrayList<>())));
        R.put("show/home/homeTimeOutIcon", r -> ok(m("icon", w.img("welfare"), "url", base + "h5/welfare")));
        R.put("show/thematic/theme", r -> ok(w.rain));
        R.put("show/thematic/userThematic", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> t : w.topics) {
                List<Object> covers = new ArrayList<>();
                for (Object id : (List<?>) t.get("dollIds")) covers.add(mainDoll(w, w.dolls.get(id)));
                list.add(m("thematicId", t.get("thematicId"), "title", t.get("title"), "slogen", t.get("slogen"),
                        "userType", t.get("userType"), "coverPicList", covers));
            }
            return ok(m("list", list));
        });
        R.put("show/thematic/newUserThematic", r -> {   // the sign-in's topic (userType 6) while the user's sign-in runs
            long left = w.signLeft(r.userId);
            List<Object> list = new ArrayList<>();
            if (left > 0) {
                List<Object> dolls = new ArrayList<>();
                for (Map<String, Object> d : w.dolls.values()) if (w.roomOf(d.get("dollId")) != null) dolls.add(mainDoll(w, d));
                list.add(m("thematicId", w.signAct.get("signId"), "title", w.signAct.get("title"), "slogen", w.signAct.get("slogen"),
                        "userType", 6, "coverPicList", dolls));
            }
            return ok(m("list", list, "leftTime", left));
        });
        R.put("show/thematic/thematicDollList", r -> {
            for (Map<String, Object> t : w.topics)
                if (t.get("thematicId").equals(r.p("thematicId"))) {
                    List<Object> list = new ArrayList<>();
                    for (Object id : (List<?>) t.get("dollIds")) list.add(mainDoll(w, w.dolls.get(id)));
                    return ok(m("thematicDollList", page(list, r), "title", t.get("title"), "more", false));
                }
            return fail(1330, "专题不存在");
        });
        R.put("show/home/luckyBagList", r -> ok(m("dolls", new ArrayList<>(), "more", false)));
        R.put("show/popUp/bulletinList", r -> ok(m("list", new ArrayList<>())));
        R.put("show/popUp/registerAward", r -> ok(w.registerOffer));
        R.put("show/popUp/closeRegisterAward", r -> ok(null));
        R.put("show/popUp/closeRegressionAward", r -> ok(null));
        R.put("show/popUp/regressionAward", r -> ok(null));
        R.put("show/popUp/windowList", r -> ok(m("activity", w.acts, "share", new ArrayList<>(),
                "couponSend", new ArrayList<>(), "hasnew", 0, "unRevTask", unclaimedTasks(w), "activityFrequency", "1",
                "chargeWindow", new ArrayList<>(), "inviteReward", new ArrayList<>(), "purchaseItems", new ArrayList<>())));
        R.put("show/banner/activityList", r -> ok(m("list", page(new ArrayList<>(w.acts), r))));
        R.put("game/gameRecord/homeCatchHistory", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> g : w.games)
                if (Boolean.TRUE.equals(g.get("win"))) {
                    Map<String, Object> u = w.user((String) g.get("userId"));
                    list.add(m("avatar", u.get("avatar"), "nick", u.get("nick"), "dollId", g.get("dollId"),
                            "dollName", g.get("dollName"), "roomId", g.get("roomId")));
                }
            return ok(m("list", list));
        });
        R.put("show/room/recommendDoll", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> d : w.dolls.values()) if (w.roomOf(d.get("dollId")) != null) list.add(mainDoll(w, d));
            return ok(m("list", list));
        });
        R.put("userController/appHomeData", r -> ok(m("list", new ArrayList<>())));
        R.put("userController/appHomePopularDoll", r -> ok(m("list", new ArrayList<>())));
        R.put("service/Ad/popUp", r -> w.adsFail ? fail(500, "ad service down") : ok(m("adList", new ArrayList<>(), "floatList", new ArrayList<>(),
                "popUpList", new ArrayList<>())));
        R.put("bulletin/redpackage_list", r -> ok(m("redPackageList", new ArrayList<>())));
        R.put("bulletin/seckill_banner_list", r -> ok(m("list", new ArrayList<>())));
        R.put("sys/api/myreward_switch", r -> ok(m("url", base + "h5/reward", "icon", w.img("reward"))));
        R.put("function/funcSwitch", r -> ok("0"));
        R.put("common/oaid_cert", r -> ok(""));
        R.put("client/dot", r -> ok(""));
        R.put("service/dotStatistics/report", r -> ok(null));
        R.put("log/index", r -> m("code", 200, "msg", "ok"));
        R.put("user/address/api/region", r -> m("code", 200, "msg", "ok", "data", m("addressVersion", "1",
                "address", Arrays.asList(m("provinceName", "广东省", "cityList",
                        Collections.singletonList(m("id", "4403", "cityName", "深圳市", "areaList", Arrays.asList(
                                m("id", "440305", "areaName", "南山区"), m("id", "440304", "areaName", "福田区"))))),
                        m("provinceName", "北京市", "cityList", Collections.singletonList(m("id", "1101", "cityName", "北京市",
                                "areaList", Collections.singletonList(m("id", "110101", "areaName", "东城区")))))))));
        R.put("user/address/api/downRegion", r -> {   // towns of the Shenzhen areas only
            String town = "440305".equals(r.p("parentId")) ? "粤海街道" : "440304".equals(r.p("parentId")) ? "福田街道" : null;
            return ok(m("list", town == null ? new ArrayList<>()
                    : Collections.singletonList(m("id", r.p("parentId", "") + "001", "divisionName", town))));
        });

        // ---- rooms and games
        R.put("show/room/list", r -> {
            Map<String, Object> d = w.dolls.get(r.p("dollId", "201"));
            if (d == null) return fail(1324, "娃娃不存在");
            List<Object> rooms = new ArrayList<>();
            for (Map<String, Object> room : w.rooms.values())
                if (room.get("dollId").equals(d.get("dollId"))) rooms.add(roomListItem(w, room));
            return ok(m("doll", m("dollId", d.get("dollId"), "icon", d.get("icon"), "name", d.get("name"),
                    "price", d.get("price"), "amount", String.valueOf(w.coins(r.userId)), "catchType", 0),
                    "rooms", rooms, "more", false));
        });
        R.put("show/room/enter", r -> {
            Map<String, Object> room = w.rooms.get(r.p("roomId", ""));
            if (room == null) for (Map<String, Object> x : w.rooms.values())
                if (x.get("dollId").equals(r.p("dollId"))) room = x;
            if (room == null) return fail(1304, "房间不存在");
            w.userRoom.put(r.userId, (String) room.get("roomId"));
            return ok(enterRoom(w, room, r.userId));
        });
        R.put("show/room/idleRoom", r -> {
            for (Map<String, Object> room : w.rooms.values())
                if (room.get("player") == null && !room.get("roomId").equals(r.p("roomId"))) {
                    Map<String, Object> d = w.dolls.get(room.get("dollId"));
                    return ok(m("roomId", room.get("roomId"), "dollId", room.get("dollId"),
                            "dollName", d.get("name"), "icon", d.get("icon"), "price", d.get("price")));
                }
            return fail(1317, "暂无空闲房间");
        });
        R.put("show/room/dollInfo", r -> {
            Map<String, Object> d = w.dolls.get(r.p("dollId", ""));
            return d == null ? fail(1324, "娃娃不存在") : ok(m("name", d.get("name"), "image2", d.get("image2"),
                    "score", d.get("score"), "dollId", d.get("dollId"), "icon", d.get("icon"), "goodsDesc", d.get("goodsDesc")));
        });
        R.put("show/room/audienceList", r -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, String> e : w.userRoom.entrySet())
                if (e.getValue().equals(r.p("roomId"))) list.add(m("avatar", w.user(e.getKey()).get("avatar"),
                        "nick", w.user(e.getKey()).get("nick"), "userId", e.getKey()));
            return ok(m("audience", list.size(), "list", list));
        });
        R.put("show/play/playIntroduce", r -> ok(m("playTypeId", 1, "describe", "Steer the claw, then drop it.",
                "smallGuideImg", w.img("guide_s"), "bigGuideImg", w.img("guide_b"))));
        R.put("show/room/mixDollInfo", r -> ok(m("list", styles(w, r.p("dollId")))));   // the doll's styles
        R.put("show/room/flipCardGoodsSummary", r -> ok(m("curSet", 1, "totalSet", 1, "leftNum", flipCards(w, false).size(),
                "totalNum", w.flipOpened.length, "dollId", r.p("dollId"))));
        R.put("order/order/dollScraps", r -> ok(m("fragmentNum", w.chips.getOrDefault(r.p("dollId", ""), 0), "total", CHIPS_PER_DOLL)));
        R.put("show/room/highlight", r -> ok(m("list", new ArrayList<>(), "more", false)));
        R.put("show/room/myHighlight", r -> ok(m("list", page(new ArrayList<>(w.highlights), r), "more", more(w.highlights.size(), r))));
        R.put("show/room/delHighlight", r -> {
            w.highlights.removeIf(h -> h.get("gameId").equals(r.p("id")));
            return ok(null);
        });
        R.put("game/game/getGameResult", r -> {
            Map<String, Object> g = game(w, r.p("flow"));
            if (g == null) return fail(1402, "对局不存在");
            Object win = g.get("win");
            Map<String, Object> d = w.dolls.get(g.get("dollId")), room = w.rooms.get(String.valueOf(g.get("roomId")));
            return ok(m("result", win == null ? -1 : (Boolean) win ? 1 : 0, "resultCode", 0, "dollName", ((Map<?, ?>) g.getOrDefault("prize", d)).get("name"),
                    "catchType", String.valueOf(room.getOrDefault("catchType", 0)), "leftCount", "0", "leftTime", resultTime(room),
                    "stage", 0, "pictureResult", 0));
        });
        R.put("game/game/gameState", r -> {
            for (Map<String, Object> room : w.rooms.values())
                if (r.userId.equals(room.get("player")))
                    return ok(m("roomId", room.get("roomId"), "dollId", room.get("dollId"), "machineId", room.get("machineId"),
                            "dollName", w.dolls.get(room.get("dollId")).get("name"), "flow", room.get("flow"), "status", 3,
                            "leftTime", 30));
            return ok(m("status", 0));   // nothing to restore
        });
        R.put("game/checkGameFlow", r -> ok(m("flow", r.p("flow"))));
        R.put("game/game/giveUp", r -> {
            Map<String, Object> room = w.roomByMachine(r.p("machineId", ""));
            if (room != null && r.userId.equals(room.get("player"))) {
                room.put("player", null);
                room.put("flow", null);
            }
            return ok(m("subscribeNum", 0));
        });
        R.put("game/game/giveUpKeep", r -> {   // IWawaMVP.Model.giveUpKeep(roomId, isGiveUp, neverShowOut)
            Map<String, Object> room = w.rooms.get(r.p("roomId", ""));
            if (room != null && "1".equals(r.p("isGiveUp")) && r.userId.equals(room.get("player"))) {
                room.put("player", null);
                room.put("flow", null);
            }
            return ok(m("subscribeNum", 0));
        });
        R.put("game/game/giveUpGame", r -> {   // IWawaMVP.Model.giveUpGame(roomId, gameId)
            Map<String, Object> room = w.rooms.get(r.p("roomId", ""));
            if (room != null && r.userId.equals(room.get("player"))) {
                room.put("player", null);
                room.put("flow", null);
            }
            return ok(m("subscribeNum", 0));
        });
        R.put("show/room/out", r -> {   // IWawaMVP.Model.outRoom(roomId, dollId)
            if (r.p("roomId", "").equals(w.userRoom.get(r.userId))) w.userRoom.remove(r.userId);
            return ok(r.p("roomId", ""));   // the room left (the caller reads a string)
        });
        R.put("game/game/checkResutCall", r -> ok(null));
        R.put("game/game/gameLog", r -> ok(null));
        R.put("game/game/holdMachineLog", r -> ok(null));
        R.put("game/game/submitPicture", r -> ok(null));
        R.put("game/game/submitRewardNum", r -> {   // the number of the caught scratch card, held with the round
            Map<String, Object> g = game(w, r.p("flow", ""));
            if (g == null || !r.userId.equals(g.get("userId")) || !String.valueOf(g.get("machineId")).equals(r.p("machineId")))
                return fail(1402, "对局不存在");
            g.put("rewardNum", r.p("number"));
            return ok(m("flow", g.get("flow"), "number", g.get("rewardNum")));
        });
        R.put("game/game/manualTradingCall", r -> ok(null));
        R.put("game/call/pullDoll", r -> {   // a call for staff to set the dolls; then none for callLimitTime seconds
            Map<String, Object> room = w.rooms.get(r.p("roomId", ""));
            if (room == null || (Integer) room.getOrDefault("isPutDoll", 0) == 0) return fail(8007, "本房间不支持召唤摆娃娃");
            if (callLeftTime(room) > 0) return fail(5032, "该功能冷却" + callLeftTime(room) + "s，请稍后再试");
            room.put("callUntil", now() + 1000L * (Integer) room.get("callLimitTime"));
            w.staffCalls.add(m("userId", r.userId, "roomId", room.get("roomId"), "dollId", r.p("dollId"),
                    "callDollType", r.i("callDollType", 0), "time", now() / 1000));
            return fail(200, "已通知工作人员摆娃娃");
        });
        R.put("game/anchor/reportUser", r -> {
            w.reports.add(m("userId", r.p("reportedUserId"), "roomId", r.p("roomId"), "msgId", r.p("msgId"), "chatMessage", r.p("chatMessage")));
            return ok(null);
        });
        R.put("game/anchor/queryMutedState", r -> ok(m("muted", false)));
        R.put("game/anchor/muted", r -> {   // a user with mutePermission mutes destUser in the room
            s.im().shutUp(r.p("roomId", ""), r.p("destUser", ""), true);
            return ok(null);
        });
        R.put("userController/settingRemind", r -> ok(null));
        R.put("game/gameRecord/user/list", r -> {
            List<Object> list = new ArrayList<>();
            for (int i = w.games.size() - 1; i >= 0; i--) {
                Map<String, Object> g = w.games.get(i);
                if (!g.get("userId").equals(r.userId) || g.get("win") == null) continue;
                // the appeal screen filters by the machine id it was opened with
                if (r.p("roomId") != null && !r.p("roomId").isEmpty() && !r.p("roomId").equals(String.valueOf(g.get("roomId")))
                        && !r.p("roomId").equals(String.valueOf(g.get("machineId")))) continue;
                list.add(gameRecord(w, g));
            }
            return ok(m("list", page(list, r), "leftNum", 3, "more", false, "adList", new ArrayList<>()));
        });
        R.put("game/gameRecord/all/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> g : w.games)
                if (Boolean.TRUE.equals(g.get("win"))) {
                    Map<String, Object> u = w.user((String) g.get("userId"));
                    list.add(m("avatar", u.get("avatar"), "name", u.get("nick"), "username", g.get("userId"),
                            "dollName", g.get("dollName"), "startTime", g.get("startTime")));
                }
            return ok(m("list", list));
        });
        R.put("show/manual/manualCatchList", s.routes.get("game/gameRecord/all/list"));
        R.put("show/manual/manualPool", r -> ok(m("ruleDesc", "Scratch the card you caught to win its prize.", "list", Arrays.asList(
                m("dollId", "205", "dollName", "Scratch Card Bear", "dollImg", w.img("doll205"), "totalNum", 5, "prob", "10",
                        "rewIcon", w.img("rewA"), "point", 200, "rewName", "A prize"),
                m("dollId", "203", "dollName", "Little Penguin", "dollImg", w.img("doll203"), "totalNum", 20, "prob", "90",
                        "rewIcon", w.img("rewB"), "point", 50, "rewName", "B prize")))));

        // appeals (DollService + IAppealMVP$Model)
        Handler appealInfo = r -> {
            String gameId = r.p("gameId", r.p("gameRecordId", ""));
            Map<String, Object> g = game(w, gameId), info = null;
            if (g != null) {
                Map<String, Object> d = w.dolls.get(g.get("dollId"));
                info = m("gameId", gameId, "time", g.get("startTime"), "dollId", g.get("dollId"), "dollName", d.get("name"),
                        "icon", d.get("icon"), "machineId", g.get("machineId"), "status", 0);
                for (Map<String, Object> ap : w.appeals) if (ap.get("gameId").equals(gameId)) {
                    info.put("status", 1);
                    info.put("appealUserRemark", ap.get("desc"));
                    info.put("appealReason", ap.get("problemName"));
                    info.put("fileIds", ap.get("fileIds"));
                    info.put("selectedId", ap.get("reasonId"));
                }
            }
            return ok(m("appealInfoInfoVo", info, "appealCatalog", Arrays.asList(
                    m("reasonId", "1", "reasonName", "The claw was too weak", "caption", "", "index", "1", "wordMinNumber", 0),
                    m("reasonId", "2", "reasonName", "The video froze", "caption", "", "index", "2", "wordMinNumber", 0))));
        };
        R.put("game/gameRecord/appealInfo", appealInfo);
        R.put("userController/myAppeal", appealInfo);
        Handler appeal = r -> {
            String gameId = r.p("gameId", r.p("gameRecordId", ""));
            if (game(w, gameId) == null) return fail(5005, "游戏记录不存在");
            for (Map<String, Object> a : w.appeals) if (a.get("gameId").equals(gameId)) return fail(5006, "已经申诉过了");
            w.appeals.add(m("gameId", gameId, "userId", r.userId, "desc", r.p("desc", r.p("caption", "")),
                    "reasonId", r.p("reasonId"), "fileIds", r.p("fileIds", ""), "problemName", r.p("problemName", reasonName(r.p("reasonId")))));
            return fail(200, "申诉已提交");
        };
        R.put("game/gameRecord/appeal", appeal);
        R.put("userController/meToAppeal", appeal);

        // ---- coins, pay config, coupons
        R.put("charge/userCharge/myAmount", r -> ok(m("coin", String.valueOf(w.coins(r.userId)))));
        R.put("charge/userCharge/billList", r -> {   // IBuyCoinMVP.Model.getBills: the user's top-up orders, newest first
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> o : w.payOrders)
                if (o.get("userId").equals(r.userId) && "0".equals(o.get("type"))) {
                    Map<String, Object> pkg = m("desc", "", "rmb", 0);
                    for (Map<String, Object> p : w.packages) if (p.get("productId").equals(o.get("productId"))) pkg = p;
                    list.add(0, m("desc", pkg.get("desc"), "rmb", pkg.get("rmb"), "status", o.get("status"), "time", o.get("time")));
                }
            int size = r.i("pageSize", 20), from = Math.min(list.size(), (r.i("pageNo", 1) - 1) * size);
            return ok(new ArrayList<>(list.subList(from, Math.min(list.size(), from + size))));
        });
        R.put("charge/userCharge/wechatConfig", r -> ok(m("popFoldWechat", 0)));
        R.put("charge/userCharge/payFeedbackError", r -> ok(null));
        R.put("charge/userCharge/regAwardInfo", r -> ok(null));
        R.put("charge/purchaseItem/list", r -> ok(m("list", w.packages,   // [chosen] IBuyCoinMVP.Model.requestPurchaseItem
                "activityList", new ArrayList<>(), "couponList", new ArrayList<>(), "cardList", w.cards,
                "alipayActText", "", "unionPayActText", "")));
        R.put("charge/purchaseItem/fastPurchaseItem", r -> ok(m("fastAmountPriceVo", m("id", "1",
                "amountPrice", w.packages, "pic", w.img("quick"), "aliImage", "", "smallImageAli", "",
                "smallImageWeiXin", "", "huaWeiImage", "", "noticeImg", w.img("notice")))));
        R.put("charge/purchaseItem/holdMachineItem", r -> ok(m("list", w.packages.subList(0, 1))));
        R.put("charge/purchaseItem/smallHoldMachineItem", r -> ok(m("productId", w.packages.get(0).get("productId"),
                "image", w.img("smallhold"), "machineId", r.p("machineId", ""), "type", 0, "smallImageWeiXin", "",
                "smallImageAli", "", "aliImage", "", "zfbAward", 0)));
        R.put("charge/vip/vipInfo", r -> m("code", 200, "msg", "ok", "data", m(   // [chosen] IBuyCoinMVP.Model.requestVipInfo
                "vip_id", "1", "original_price", "30", "now_price", "18", "expire_time", 0,
                "powers", Collections.singletonList(m("name", "Daily coins", "describe", "10 coins a day", "icon", w.img("vip"))))));
        Handler coupons = r -> {   // IActCenterModel.getUserCouponData, type: nouse, used, expire (coupon status 0, 1, 2)
            String type = r.p("type", "nouse");
            int expire = 0, used = 0, nouse = 0;
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : w.coupons) {
                if (!c.get("userId").equals(r.userId)) continue;
                int st = (Integer) c.get("status");
                if (st == 0) nouse++; else if (st == 1) used++; else expire++;
                if ((st == 0 ? "nouse" : st == 1 ? "used" : "expire").equals(type)) list.add(c);
            }
            return m("code", 200, "msg", "ok", "data", m("expire", expire, "used", used, "nouse", nouse, "list", page(list, r)));
        };
        R.put("charge/coupon/userCouponList", coupons);
        R.put("charge/coupon/couponNum", coupons);
        R.put("charge/coupon/chargeCoupon", r -> {   // [chosen] IBuyCoinMVP.Model.getUserCoupon
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : w.coupons)
                if (c.get("userId").equals(r.userId) && (Integer) c.get("status") == 0 && "charge".equals(c.get("type")))
                    list.add(m("id", c.get("id"), "name", c.get("name"), "condition", c.get("condition"), "award", c.get("award")));
            return m("code", 200, "msg", "ok", "data", m("charge_coupon", list, "chargeCoupon", list));
        });

        // payments: orders created, never paid (unless world.paymentsSucceed)
        Handler createPay = r -> {   // PayReqV2 fields; type "0" coins package, "2" postage, "3" hold machine
            String type = r.p("productType", r.p("type", "0"));
            if ("2".equals(type) && postageWay(w, r) != 3) {   // free, coupon or coins: no money, the order is made now
                Object o = ship(w, r, postageWay(w, r));
                if (!(o instanceof Map) || !((Map<?, ?>) o).containsKey("submitId")) return o;
                String sid = (String) ((Map<?, ?>) o).get("submitId");
                w.payOrders.add(m("orderId", sid, "userId", r.userId, "type", type, "status", 1, "submitIds",
                        Collections.singletonList(sid)));
                return ok(m("orderId", sid, "submitId", sid, "status", 1, "coin", String.valueOf(w.coins(r.userId)),
                        "submitIds", Collections.singletonList(sid)));
            }
            String id = "P" + w.nextId();
            Map<String, Object> o = m("orderId", id, "userId", r.userId, "productId", r.p("productId", r.p("purchaseId")),
                    "type", type, "payType", r.p("payType"), "rmb", r.p("rmb"), "status",
                    w.paymentsSucceed ? 1 : 0, "addressId", r.p("addressId"), "orderIdList", r.p("orderIdList"),
                    "couponRecordId", r.p("couponRecordId"), "machineId", r.p("machineId"), "submitIds", new ArrayList<>(),
                    "time", World.now() / 1000);
            w.payOrders.add(o);
            if (w.paymentsSucceed) settlePaid(w, o);
            return ok(m("orderId", id, "submitId", id, "status", o.get("status"), "coin", String.valueOf(w.coins(r.userId)),
                    "payUrl", base + "h5/pay?orderId=" + id, "submitIds", o.get("submitIds")));
        };
        R.put("pay/pay/createOrderV2", createPay);   // [chosen] pay SDK stand-in (ComposeManager.payV2)
        @SuppressWarnings("unchecked") Handler queryPay = r -> {
            List<String> found = new ArrayList<>(), submitIds = new ArrayList<>();
            int status = 0;
            String coin = String.valueOf(w.coins(r.userId));
            for (String id : r.p("orderIds", r.p("orderId", "")).split(","))
                for (Map<String, Object> o : w.payOrders) if (o.get("orderId").equals(id)) {
                    found.add(id);
                    status = (Integer) o.get("status");
                    submitIds.addAll((List<String>) o.get("submitIds"));
                }
            if (found.isEmpty()) return fail(5007, "订单不存在");
            return ok(m("status", status, "leftTime", 0, "coin", coin, "submitIds", submitIds, "orderIds", found));
        };
        R.put("pay/pay/queryOrder", queryPay);           // [chosen] pay SDK stand-in
        R.put("pay/pay/checkHoldOrder", queryPay);       // [chosen] PayService.checkHoldOrderV2(orderIds)

        // ---- caught dolls, addresses, shipping orders
        R.put("order/order/orderList", r -> {
            List<Object> list = new ArrayList<>();
            int status = r.i("status", -100);
            String search = r.p("searchName", "");
            String source = r.p("source", "");   // "2" activity prizes (caught source 2), else game prizes
            for (Map<String, Object> c : w.caught) {
                if (!c.get("userId").equals(r.userId)) continue;
                // deposited (0) also holds the not yet settled states: -1 random style, -2 draw, -4 pick
                if (status != -100 && (status == 0 ? (Integer) c.get("status") > 0 : status != (Integer) c.get("status"))) continue;
                if (!search.isEmpty() && !String.valueOf(c.get("dollName")).contains(search)) continue;
                if (!source.isEmpty() && "2".equals(source) != Integer.valueOf(2).equals(c.get("source"))) continue;
                list.add(c);
            }
            List<Object> shown = page(list, r);   // UserDollsEntity reads dollList
            return ok(m("list", shown, "dollList", shown, "more", false, "totalCount", list.size(), "dollAmount", list.size(),
                    "couponCount", 0, "mixDollCount", unsettled(w, r.userId, -1), "count", list.size(), "canSubmitCount", list.size(),
                    "noSubmitCount", unsettled(w, r.userId, -1, -2, -4)));
        });
        R.put("order/order/canSubmitOrder", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : w.caught)
                if (c.get("userId").equals(r.userId) && (Integer) c.get("status") == 0 && c.get("submitId") == null) list.add(c);
            return ok(m("list", list, "dolls", list, "dollList", list, "price", 10.0f, "canSubmitCount", list.size(),
                    "noSubmitCount", unsettled(w, r.userId, -1, -2, -4), "count", list.size(), "maxCatchDollNum", 10, "maxActivityDollNum", 10,
                    "couponList", new ArrayList<>(), "expressConfList", expresses()));
        });
        R.put("order/order/canExchangeOrder", s.routes.get("order/order/canSubmitOrder"));
        R.put("order/order/userMixDolls", r -> {   // deposited dolls of a random style (status -1) with no style chosen yet
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : w.caught)
                if (c.get("userId").equals(r.userId) && (Integer) c.get("status") == -1
                        && (c.get("chooseId") == null || "".equals(c.get("chooseId")))) list.add(c);
            return ok(m("list", page(list, r)));
        });
        R.put("order/order/userPreChooseMixDoll", r -> {   // chooseId "0" = random style
            Map<String, Object> c = w.findCaught(r.p("catchId"));
            if (c == null) return fail(5007, "订单不存在");
            Map<String, Object> d = null;
            for (Map<String, Object> x : styles(w, (String) c.get("dollId"))) if (x.get("dollId").equals(r.p("chooseId"))) d = x;
            c.put("chooseId", r.p("chooseId"));
            c.put("chooseName", d == null ? "随机" : d.get("name"));
            return ok(m("list", new ArrayList<>()));
        });
        R.put("order/order/userChooseMixDoll", r -> {   // the caught doll becomes the chosen style ("0": one at random), taking one of its stock
            Map<String, Object> c = w.findCaught(r.p("catchId"));
            if (c == null || !r.userId.equals(c.get("userId"))) return fail(5007, "订单不存在");
            List<Map<String, Object>> styles = new ArrayList<>(styles(w, (String) c.get("dollId")));
            styles.removeIf(x -> (Integer) x.get("stock") <= 0);
            Map<String, Object> style = null;
            for (Map<String, Object> x : styles) if (x.get("dollId").equals(r.p("chooseId"))) style = x;
            if (style == null && "0".equals(r.p("chooseId")) && !styles.isEmpty()) style = styles.get(w.random.nextInt(styles.size()));
            if (style == null) return fail(1324, "该款式不存在");
            Map<String, Object> d = style;
            d.put("stock", (Integer) d.get("stock") - 1);
            c.putAll(m("dollId", d.get("dollId"), "dollName", d.get("name"), "name", d.get("name"), "image", d.get("icon"),
                    "dollImage", d.get("icon"), "chooseId", d.get("dollId"), "chooseName", d.get("name")));
            if ((Integer) c.get("status") == -1) c.put("status", 0);
            return ok(m("catchId", c.get("catchId"), "dollId", d.get("dollId"), "dollName", d.get("name")));
        });
        R.put("order/order/scrapDolls", r -> {
            Map<String, Object> d = w.dolls.get(r.p("dollId", ""));
            int num = w.chips.getOrDefault(r.p("dollId", ""), 0);
            List<Object> chips = new ArrayList<>();
            for (int i = 0; i < num; i++) chips.add(m("image", d.get("icon"), "catchTime", World.now() / 1000, "leftTime", 7 * 86400));
            return ok(m("dollId", r.p("dollId"), "image", d == null ? "" : d.get("icon"), "name", d == null ? "" : d.get("name"),
                    "num", CHIPS_PER_DOLL, "totalNum", num, "dolls", chips));
        });
        R.put("order/order/scrapDollType", r -> {   // the chips held, one entry per doll
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : w.chips.entrySet())
                if (e.getValue() > 0 && w.dolls.containsKey(e.getKey()))
                    list.add(m("dollId", e.getKey(), "name", w.dolls.get(e.getKey()).get("name"),
                            "image", w.dolls.get(e.getKey()).get("icon"), "totalNum", e.getValue(), "expireSoonNum", "0"));
            return ok(m("dolls", page(list, r), "more", more(list.size(), r)));
        });
        R.put("order/order/mergeScrap", r -> {
            String dollId = r.p("dollId", "");
            if (w.chips.getOrDefault(dollId, 0) < CHIPS_PER_DOLL) return fail(5008, "碎片不足");
            w.chips.put(dollId, w.chips.get(dollId) - CHIPS_PER_DOLL);
            w.addCaught(r.userId, dollId, "309", "409");
            return ok(m("dollId", dollId));
        });
        R.put("order/order/isBindOrder", r -> ok(m("bind", !"".equals(w.user(r.userId).get("phone")))));
        R.put("order/bindOrderPhone", r -> ok(null));
        R.put("charge/postage/postage", r -> {   // couponList: the user's usable free-postage coupons (type "2")
            List<Object> postageCoupons = new ArrayList<>();
            for (Map<String, Object> c : w.coupons)
                if (r.userId.equals(c.get("userId")) && "2".equals(c.get("type")) && (Integer) c.get("status") == 0)
                    postageCoupons.add(m("couponRecordId", c.get("id"), "startTime", c.get("start"), "endTime", c.get("end")));
            return ok(m("price", 10.0f, "expressConfList", expresses(), "couponCount", postageCoupons.size(),
                    "couponList", postageCoupons, "maxCatchDollNum", w.maxShipDolls, "maxActivityDollNum", w.maxShipDolls, "desc", "10 coins postage"));
        });
        R.put("pay/pay/verifyPostage", r -> ok(m("payPostageType", postageWay(w, r))));
        R.put("pay/pay/createOrder", r -> {   // DollService.commitOrder: ship dolls, postage in coins
            Object o = ship(w, r, postageWay(w, r) == 3 ? 1 : postageWay(w, r));
            return o instanceof Map && ((Map<?, ?>) o).containsKey("submitId")
                    ? ok(m("amount", ((Map<?, ?>) o).get("price"), "submitIds", Collections.singletonList(((Map<?, ?>) o).get("submitId"))))
                    : o;
        });
        R.put("order/order/orderSubmitList", r -> {
            // status is the tab of the order list: 0 all, 1 to ship (order status 0), 2 on the way (1, 3, 4), 4 ended (2, 5, 6)
            int tab = r.i("status", 0);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> o : w.orders)
                if (o.get("userId").equals(r.userId) && orderInTab(tab, (Integer) o.get("status"))
                        && (r.p("relatedOrderId", "").isEmpty() || r.p("relatedOrderId").equals(o.get("relatedOrderId"))))
                    list.add(o);
            return ok(m("orderlist", page(list, r), "more", false));
        });
        R.put("order/orderList", r -> ok(w.orders.isEmpty() ? null : w.orders.get(0)));
        R.put("order/order/orderInfo", r -> {   // OrderInfo, plus dollList for IDollsOrderMVP.Model.queryOrderInfo
            String id = r.p("submitId", "");
            Map<String, Object> o = w.findOrder(id), c = w.findCaught(id);
            if (o == null && c != null && c.get("submitId") != null) o = w.findOrder((String) c.get("submitId"));
            if (o == null && c == null) return fail(5011, "订单不存在");
            Map<String, Object> out = m();
            if (o != null) out.putAll(o);
            if (o != null) {   // a received order (status 2) offers after-sales on each of its rows
                List<Object> rows = new ArrayList<>();
                for (Object x : (List<?>) o.get("orderDolls")) {
                    Map<String, Object> row = m();
                    row.putAll((Map<String, Object>) x);
                    row.put("afterSalesStatus", (Integer) o.get("status") == 2 ? 1 : 0);
                    rows.add(row);
                }
                out.put("orderDolls", rows);
            }
            List<Object> dolls = new ArrayList<>();
            for (Map<String, Object> d : w.caught)
                if (d == c || o != null && o.get("submitId").equals(d.get("submitId"))) dolls.add(d);
            out.put("dollList", dolls);
            return ok(out);
        });
        R.put("order/order/orderDolls", r -> {   // DollService.getSaleList: the prizes of the order ids "a,b,"
            List<Object> list = new ArrayList<>();
            for (String id : r.p("orderIds", "").split(",")) if (w.findCaught(id) != null) list.add(w.findCaught(id));
            return ok(m("list", list));
        });
        R.put("order/order/endOrder", r -> orderStatus(w, r, 1, 2));
        R.put("order/order/orderCancel", r -> orderStatus(w, r, 0, 6));
        R.put("order/order/tryOrderCancel", r -> {
            Map<String, Object> o = w.findOrder(r.p("submitId", ""));
            if (o == null) return fail(5011, "订单不存在");
            return ok(m("state", (Integer) o.get("status") == 0 ? 1 : 2));   // 1 may cancel (orderCancel does it), 2 may not
        });
        R.put("order/order/orderDel", r -> {
            Map<String, Object> o = w.findOrder(r.p("submitId", ""));
            if (o == null) return fail(5011, "订单不存在");
            int st = (Integer) o.get("status");
            if (st != 2 && st != 6) return fail(5012, "订单未完成，不能删除");
            w.orders.remove(o);
            return ok(null);
        });
        R.put("order/order/updateOrderAddress", r -> {
            Map<String, Object> o = w.findOrder(r.p("submitId", ""));
            Map<String, Object> a = w.findAddress(r.userId, r.p("addrId", ""));
            if (o == null || a == null) return fail(5011, "订单或地址不存在");
            if ((Integer) o.get("status") != 0) return fail(5013, "订单已发货，不能修改地址");
            w.setOrderAddress(o, a);
            o.put("modifyAddress", 1);
            return ok(null);
        });
        R.put("logistics/index", r -> {
            Map<String, Object> o = w.findOrder(r.p("submitId", ""));
            if (o == null) return fail(5011, "订单不存在");
            List<Object> list = new ArrayList<>();
            if ((Integer) o.get("status") >= 1)
                list.add(m("acceptStation", "Shipped by " + o.get("sendName"), "acceptTime", "2026-01-01 10:00:00"));
            return ok(m("list", list, "state", o.get("status"), "adList", new ArrayList<>()));
        });
        R.put("order/order/getExchangeDollPlan", r -> {   // another doll of the same type, or 100 points
            List<Object> plans = new ArrayList<>();
            Map<String, Object> own = w.dolls.getOrDefault(r.p("dollId", ""), m());
            for (Map<String, Object> d : w.dolls.values())
                if (d.get("dollType").equals(own.get("dollType")) && !d.get("dollId").equals(r.p("dollId")) && plans.isEmpty())
                    plans.add(m("planId", 1, "excDollId", d.get("dollId"), "excDollName", d.get("name"),
                            "excDollIcon", d.get("icon"), "imgShowIndex", 0, "extraComStr", ""));
            plans.add(m("planId", 2, "excDollId", "", "excDollName", "", "excDollIcon", "", "imgShowIndex", 0,
                    "extraComStr", "100积分"));
            return ok(m("settingId", 1, "plans", plans));
        });
        R.put("order/order/exchangeGood", r -> {   // exchangeGoodVo: [{doll_id, order_id, plan_id, setting_id}]
            for (Map<?, ?> g : StandInServer.GSON.fromJson(r.p("exchangeGoodVo", "[]"), Map[].class)) {
                Map<String, Object> c = w.findCaught((String) g.get("order_id"));
                Map<String, Object> d = w.dolls.get(g.get("doll_id"));
                if (c == null) return fail(5007, "订单不存在");
                if (d != null) c.put("exchangeDollName", d.get("name"));
                c.put("exchangePlanId", g.get("plan_id"));
            }
            return ok(null);
        });
        R.put("show/exchange/dollToDollList", r -> ok(m("doll", m("dollId", r.p("dollId"), "name", w.dolls.get(r.p("dollId", "201")).get("name")),
                "goodsList", Collections.singletonList(m("dollId", "201", "name", "Brown Bear", "icon", w.img("doll201"), "needNum", 3)))));
        R.put("order/exchange/convertDollScore", r -> {
            int got = 0;
            for (String id : r.p("catchDolls", r.p("orderIds", "")).split(",")) {
                Map<String, Object> c = w.findCaught(id.trim());
                if (c != null && c.get("userId").equals(r.userId) && (Integer) c.get("status") == 0 && c.get("submitId") == null) {
                    c.put("status", 7);
                    got += (Integer) c.get("exchange_score");
                }
            }
            if (got == 0) return fail(5014, "请选择要兑换的娃娃");
            Map<String, Object> u = w.user(r.userId);
            u.put("score", (Integer) u.get("score") + got);
            return fail(200, "兑换成功，获得" + got + "积分");
        });
        R.put("order/lottery/open", r -> {   // dollId names the lottery; a draw is one a win in its room granted, the prize one of its pool's cards
            Map<String, Object> pool = w.lotteries.get(r.p("dollId", ""));
            if (pool == null) return fail(1324, "赏池不存在");
            if (draws(w, (String) pool.get("lotteryId"), r.userId) <= 0) return fail(1423, "没有抽赏次数，本房间抓中一个娃娃即可抽赏一次");
            @SuppressWarnings("unchecked") List<Map<String, Object>> prizes = (List<Map<String, Object>>) pool.get("list");
            int left = 0;
            for (Map<String, Object> p : prizes) left += (Integer) p.get("stock");
            if (left <= 0) return fail(1424, "赏池已抽完");
            Map<String, Object> prize = null;
            int n = w.random.nextInt(left);   // each card left in the pool as likely
            for (Map<String, Object> p : prizes) if (prize == null && (n -= (Integer) p.get("stock")) < 0) prize = p;
            prize.put("stock", (Integer) prize.get("stock") - 1);
            Map<String, Object> room = w.rooms.get(pool.get("roomId"));
            w.addCaught(r.userId, (String) prize.get("dollId"), (String) room.get("roomId"), (String) room.get("machineId"));
            w.lotteryRecords.add(0, m("lotteryId", pool.get("lotteryId"), "userId", r.userId, "nick", w.user(r.userId).get("nick"),
                    "dollName", prize.get("dollName"), "avatar", w.user(r.userId).get("avatar"), "loRewName", prize.get("loRewName"),
                    "bgImg", prize.get("bgImg"), "fontColor", prize.get("fontColor"), "rewardType", prize.get("rewardType"), "createTime", World.now()));
            return ok(m("dollId", prize.get("dollId"), "advanced", 0, "dollName", prize.get("dollName"), "dollImg", prize.get("dollImg"),
                    "loRewName", prize.get("loRewName"), "rewardType", prize.get("rewardType"), "bgImg", prize.get("bgImg"),
                    "fontColor", prize.get("fontColor")));
        });
        R.put("order/lottery/record", r -> {   // the draws of one lottery (dollId), latest first
            Map<String, Object> pool = w.lotteries.get(r.p("dollId", ""));
            if (pool == null) return fail(1324, "赏池不存在");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> x : w.lotteryRecords) if (pool.get("lotteryId").equals(x.get("lotteryId"))) list.add(x);
            List<Object> shown = page(list, r);
            return ok(m("lotteryName", pool.get("lotteryName"), "lotteryImg", pool.get("lotteryIcon"), "list", shown,
                    "more", more(list.size(), r)));
        });

        R.put("user/address/addressList", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> a : w.addresses) if (a.get("userId").equals(r.userId)) list.add(addr(a));
            return m("code", 200, "msg", "ok", "data", m("list", list));
        });
        R.put("user/address/getAddress", r -> {
            for (Map<String, Object> a : w.addresses)
                if (a.get("userId").equals(r.userId) && Boolean.TRUE.equals(a.get("defaultSelection"))) return ok(addr(a));
            return ok(null);
        });
        Handler saveAddr = r -> {
            for (String k : new String[]{"toName", "phone", "addr", "province", "city", "area"})
                if (r.p(k, "").isEmpty()) return fail(5015, "请填写完整的收货信息");
            if (!r.p("phone").matches("1\\d{10}")) return fail(5001, "手机号格式不正确");
            Map<String, Object> a = r.p("addressId") == null ? null : w.findAddress(r.userId, r.p("addressId"));
            if (a == null) {
                if (r.p("addressId") != null) return fail(5016, "地址不存在");
                a = m("addressId", w.ids.incrementAndGet(), "userId", r.userId);
                w.addresses.add(a);
            }
            for (String k : new String[]{"toName", "phone", "addr", "province", "city", "area", "areaId", "town"})
                a.put(k, r.p(k, ""));
            boolean def = "true".equals(r.p("defaultSelection"));
            if (def) for (Map<String, Object> x : w.addresses) if (x.get("userId").equals(r.userId)) x.put("defaultSelection", false);
            a.put("defaultSelection", def);
            return ok(null);
        };
        R.put("user/address/addressAdd", saveAddr);
        R.put("user/address/addressUpdate", saveAddr);
        R.put("user/address/addressDel", r -> {
            for (String id : r.p("addressIds", "").split(",")) w.addresses.remove(w.findAddress(r.userId, id.trim()));
            return ok(null);
        });
        R.put("user/address/addressDefault", r -> {
            Map<String, Object> a = w.findAddress(r.userId, r.p("addressId", ""));
            if (a == null) return fail(5016, "地址不存在");
            for (Map<String, Object> x : w.addresses) if (x.get("userId").equals(r.userId)) x.put("defaultSelection", false);
            a.put("defaultSelection", true);
            return ok(null);
        });

        // ---- tasks, sign-in, invitations, fans
        R.put("activity/task/list", r -> {
            List<Object> daily = new ArrayList<>(), weekly = new ArrayList<>();
            for (Map<String, Object> t : w.tasks) ("daily".equals(t.get("period")) ? daily : weekly).add(t);
            return ok(m("dailyTasks", daily, "weeklyTasks", weekly, "growthTasks", new ArrayList<>()));
        });
        R.put("activity/task/finishTask", r -> {   // [chosen] ServerApi.finishTask(enumType): a task done outside the app, claimed at once
            for (Map<String, Object> t : w.tasks) if (t.get("enumType").equals(r.p("enumType"))) {
                if ((Integer) t.get("status") == 2) return fail(5019, "奖励已领取");
                t.put("current", t.get("target"));
                t.put("status", 2);
                w.addCoins(r.userId, (Integer) t.get("reward"));
                return m("code", 200, "msg", "任务完成，获得" + t.get("reward") + "币", "data", m("coin", w.coins(r.userId)));
            }
            return fail(5017, "任务不存在");
        });
        R.put("activity/task/receiveReward", r -> {   // [chosen] ServerApi.reward(sessionId, receiveRewardId)
            for (Map<String, Object> t : w.tasks) if (t.get("receiveRewardId").equals(r.p("receiveRewardId"))) {
                int st = (Integer) t.get("status");
                if (st == 0) return fail(5018, "任务未完成");
                if (st == 2) return fail(5019, "奖励已领取");
                t.put("status", 2);
                w.addCoins(r.userId, (Integer) t.get("reward"));
                return m("code", 200, "msg", "领取成功，获得" + t.get("reward") + "币", "data", m("coin", w.coins(r.userId)));
            }
            return fail(5017, "任务不存在");
        });
        R.put("activity/task/payTask", r -> ok(w.payTask));
        R.put("activity/task/finishPayTask", r -> ok(null));
        R.put("activity/task/promoteTask", r -> ok(m("taskList", w.chargeTasks)));
        R.put("activity/task/turntableActivity", r -> ok(m()));   // no turntable: an empty object, as the shop expects
        R.put("activity/task/conversionIn", r -> ok(w.conversion));
        R.put("activity/sign/activitySign", r -> ok(w.signOf(r.userId)));
        R.put("activity/sign/activitySignReward", r -> {   // claims today's reward of the sign-in named by signId
            Map<String, Object> sign = w.signOf(r.userId);
            if (!sign.get("signId").equals(r.p("signId"))) return fail(5024, "签到活动不存在");
            int today = ((Number) sign.get("today")).intValue();
            @SuppressWarnings("unchecked") List<Map<String, Object>> days = (List<Map<String, Object>>) sign.get("list");
            if (today > days.size() || (Integer) days.get(today - 1).get("status") != 1) return fail(5025, "今日已签到");
            Map<String, Object> day = days.get(today - 1);
            @SuppressWarnings("unchecked") List<Integer> claimed = (List<Integer>) w.user(r.userId).get("signClaimed");
            claimed.add(today);
            w.addCoins(r.userId, Integer.parseInt((String) day.get("rewardBi")));
            return ok(m("rewardBi", day.get("rewardBi"), "rewardDesc1", day.get("rewardDesc1"), "rewardDesc2", day.get("rewardDesc2"),
                    "button", "去抓娃娃", "buttonLink", "app://jumpRoom?roomId=301&dollId=201"));
        });
        R.put("activity/sign/loginSign", r -> m("code", 200, "msg", "ok", "data", null));      // [chosen] IMainMVP.Model.getLoginSignInfo
        R.put("activity/sign/loginSignReward", r -> m("code", 200, "msg", "ok", "data", null)); // [chosen] IMainMVP.Model.signReward
        R.put("user/user/fans", r -> ok(m("wechat", "standin_fans", "url", base + "h5/fans", "title", "Fans welfare")));
        R.put("user/user/peopleAward", r -> ok(m("wechat", "standin_award", "url", base + "h5/award", "title", "Invite award")));
        R.put("user/invite/myInvite", r -> m("code", 200, "msg", "ok", "data", m("inviteCode", w.user(r.userId).get("inviteCode"),
                "inviteURL", base + "h5/invite?code=" + w.user(r.userId).get("inviteCode"), "inviteAward", "50",
                "invitePicture", w.img("invite"), "nextCoupon", 0, "nextInviteNum", 1, "amount", "0")));
        R.put("user/invite/inviteList", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> u : w.users.values())
                if (r.userId.equals(u.get("invitor")))
                    list.add(m("icon", u.get("avatar"), "nick", u.get("nick"), "username", u.get("userId"), "inviteTime", u.get("inviteTime")));
            return ok(m("list", page(list, r), "more", false, "successNum", String.valueOf(list.size())));
        });
        R.put("user/invite/codeAward", r -> {
            String code = r.p("code", "");
            Map<String, Object> me = w.user(r.userId);
            if (me.get("invitor") != null) return fail(5020, "已经填写过邀请码");
            for (Map<String, Object> u : w.users.values())
                if (code.equalsIgnoreCase((String) u.get("inviteCode")) && u != me) {
                    me.put("invitor", u.get("userId"));
                    me.put("inviteTime", now() / 1000);
                    w.addCoins(r.userId, 20);
                    return fail(200, "邀请码填写成功，获得20币");
                }
            return fail(5021, "邀请码不存在");
        });
        R.put("chargeController/queryInvitation", r -> ok(m("invitation", w.user(r.userId).get("invitor") != null)));
        R.put("userController/shareSuccess", r -> ok(String.valueOf(w.coins(r.userId))));   // the balance after sharing

        // ---- other dolls' pages, record lists of games this server has no room for
        // gashapon (R15): one egg machine; a play costs its playCoin, the prize by the same win rule as a catch
        R.put("eggMachine/enterEggRoom", r -> {
            Map<String, Object> egg = egg(w, r.p("eggId", ""));
            if (egg == null) return fail(1325, "扭蛋机不存在");
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> e : w.eggs) all.add(egg(w, (String) e.get("eggId")));
            return ok(m("eggMachineInfo", egg, "eggMachineList", all, "userAmount", String.valueOf(w.coins(r.userId))));
        });
        R.put("eggMachine/playEggGame", r -> {
            Map<String, Object> egg = egg(w, r.p("eggId", ""));
            if (egg == null) return fail(1325, "扭蛋机不存在");
            int price = (Integer) egg.get("playCoin");
            if (w.coins(r.userId) < price) return fail(506, "余额不足，请充值");
            w.addCoins(r.userId, -price);
            w.eggRounds++;
            boolean win = w.nextCatchWins != null ? w.nextCatchWins : w.eggRounds % 3 == 0;
            Map<String, Object> d = w.dolls.get(egg.get("dollId"));
            if (win) {
                Map<String, Object> room = w.rooms.values().stream().filter(x -> x.get("dollId").equals(d.get("dollId"))).findFirst().orElse(w.rooms.get("303"));
                w.addCaught(r.userId, (String) d.get("dollId"), (String) room.get("roomId"), (String) room.get("machineId"));
                s.im().gashaponResult(r.userId, true, (String) d.get("name"));
            }
            Map<String, Object> award = win ? m("awardDesc", d.get("name"), "awardIcon", d.get("icon"), "awardType", "doll")
                    : m("awardDesc", "Nothing this time", "awardIcon", "", "awardType", "none");
            return ok(m("resultAward", award, "userAmount", String.valueOf(w.coins(r.userId)), "eggMachineInfo", egg));
        });
        R.put("lipstick/category", r -> ok(m("list", new ArrayList<>())));
        R.put("lipstick/lipstickList", r -> ok(m("list", new ArrayList<>(), "more", false)));
        R.put("redpackage/lottery", r -> fail(5022, "红包已领完"));
        R.put("client/play/actProtocol", r -> ok(m("list", new ArrayList<>(), "more", false)));
        R.put("game/gameRecord/luckyBag", r -> {   // the bags won in the lucky-bag rooms of that name (rename), latest first
            List<Object> list = new ArrayList<>();
            for (int i = w.games.size() - 1; i >= 0; i--) {
                Map<String, Object> g = w.games.get(i);
                List<Map<String, Object>> levels = w.luckyBags.get(g.get("dollId"));
                if (levels == null || !Boolean.TRUE.equals(g.get("win")) || !r.p("rename", "").equals(w.dolls.get(g.get("dollId")).get("name"))) continue;
                Map<String, Object> level = levels.get(levels.size() - 1);
                for (Map<String, Object> l : levels) if (l.get("level").equals(g.get("bagLevel"))) level = l;
                Map<String, Object> u = w.user((String) g.get("userId"));
                list.add(m("avatar", u.get("avatar"), "name", u.get("nick"), "levelIcon", level.get("icon"), "dollLeveName", level.get("name"),
                        "dollName", ((Map<?, ?>) ((List<?>) level.get("luckyBagDollList")).get(0)).get("dollName"), "level", level.get("level")));
            }
            return ok(m("list", page(list, r), "more", more(list.size(), r)));
        });
        R.put("show/room/luckyBagInfo", r -> {
            Map<String, Object> d = w.dolls.get(r.p("dollId", ""));
            if (d == null || !w.luckyBags.containsKey(d.get("dollId"))) return fail(1324, "娃娃不存在");
            return ok(m("roomId", r.p("roomId"), "dollId", d.get("dollId"), "cover", d.get("icon"),
                    "rename", d.get("name"), "dollName", d.get("name"), "luckyBag", w.luckyBags.get(d.get("dollId"))));
        });
        R.put("show/lottery/recommend", r -> {   // the jackpots of the other rooms
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : w.lotteries.values())
                if (!p.get("roomId").equals(r.p("roomId"))) list.add(m("picture", p.get("lotteryIcon"), "lotteryId", p.get("lotteryId"),
                        "lotteryName", p.get("lotteryName"), "themeNumber", String.valueOf(p.get("themeNumber")), "roomId", p.get("roomId")));
            return ok(m("list", list));
        });
        R.put("show/lottery/themeNumList", r -> {   // the sets of the lottery's theme
            Map<String, Object> pool = w.lotteries.get(r.p("lotteryId", ""));
            if (pool == null) return fail(1324, "赏池不存在");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : w.lotteries.values())
                if (p.get("lotteryTheme").equals(pool.get("lotteryTheme"))) list.add(m("icon", p.get("lotteryIcon"), "name", p.get("lotteryName"),
                        "themeCount", p.get("themeCount"), "lotteryId", p.get("lotteryId"), "roomId", p.get("roomId"), "themeNumber", p.get("themeNumber")));
            return ok(m("list", list));
        });
        R.put("show/room/lotteryPool", r -> {
            Map<String, Object> pool = jackpot(w, r.p("dollId", ""), r.userId);
            return pool == null ? fail(1324, "赏池不存在") : ok(pool);
        });
        R.put("show/room/lotteryPoolV2", r -> {   // the pools of the machine's room
            Map<String, Object> room = w.roomByMachine(r.p("machineId", ""));
            if (room == null) return fail(1304, "房间不存在");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : w.lotteries.values())
                if (p.get("roomId").equals(room.get("roomId"))) list.add(jackpot(w, (String) p.get("lotteryId"), r.userId));
            return ok(m("lotteryPoolVos", list));
        });
        R.put("show/room/flipCardPool", r -> ok(m("cards", flipCards(w, true))));
        R.put("show/room/flipCardHistory", r -> ok(m("list", new ArrayList<>(), "more", false)));
        R.put("game/game/openFlipCard", r -> {   // the card picked for the user's win in the room of dollId whose card is not yet picked
            Map<String, Object> c = null;
            for (Map<String, Object> x : w.caught)
                if (c == null && r.userId.equals(x.get("userId")) && r.p("dollId", "").equals(x.get("dollId")) && (Integer) x.get("status") == -4) c = x;
            Map<String, Object> card = openCard(w, c, r.p("selBoxes", ""));
            if (card == null) return fail(5023, "没有可翻的牌");
            return ok(m("cards", Collections.singletonList(card)));
        });
        R.put("game/game/openRepairFlip", r -> {   // a deposited doll whose card was not picked (status -4): a closed card of its room's set
            Map<String, Object> c = w.findCaught(r.p("orderId"));
            if (c == null || !r.userId.equals(c.get("userId"))) return fail(5007, "订单不存在");
            Map<String, Object> card = openCard(w, c, "");
            if (card == null) return fail(5023, "没有可翻的牌");
            return ok(m("cards", Collections.singletonList(card)));
        });
        R.put("eggMachine/getEggGameRecord", r -> ok(m("list", new ArrayList<>(), "more", false)));
        R.put("userController/getLipstickGameRecord", r -> ok(m("list", new ArrayList<>(), "more", false)));
        R.put("eggMachine/category", r -> ok(m("list", new ArrayList<>())));
        R.put("eggMachine/eggList", r -> ok(m("eggMachineList", new ArrayList<>())));
        R.put("lipstick/homeData", r -> ok(m("moduleList", new ArrayList<>())));
        R.put("show/lottery/roomList", r -> {   // the jackpots (sets) of a theme, a row each (status 1: drawn out); the head is its first
            List<Object> list = new ArrayList<>();
            Map<String, Object> first = null;
            for (Map<String, Object> p : w.lotteries.values())
                if (p.get("lotteryTheme").equals(r.p("lotteryTheme"))) {
                    if (first == null) first = p;
                    list.add(m("picture", p.get("lotteryIcon"), "lotteryId", p.get("lotteryId"), "roomId", p.get("roomId"), "themeNumber", p.get("themeNumber"),
                            "themeCount", p.get("themeCount"), "status", (Integer) jackpot(w, (String) p.get("lotteryId"), "").get("leftNum") == 0 ? 1 : 0));
                }
            if (first == null) return fail(1324, "赏池不存在");
            return ok(m("roomList", page(list, r), "more", more(list.size(), r), "lotteryName", first.get("lotteryName"),
                    "lotteryCount", list.size(), "picture", first.get("lotteryIcon"), "lotteryThemeId", r.p("lotteryTheme"), "price", first.get("price")));
        });
        R.put("show/lottery/themeList", r -> {   // the lotteries of a theme ("999" or none: all), with their prizes
            String theme = r.p("themeType", "");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : w.lotteries.values()) {
                if (!theme.isEmpty() && !"999".equals(theme) && !theme.equals(p.get("lotteryTheme"))) continue;
                List<Object> vos = new ArrayList<>();
                int level = 0, current = 0, target = 0;
                for (Object o : (List<?>) p.get("list")) {
                    Map<?, ?> x = (Map<?, ?>) o;
                    int total = (Integer) x.get("totalStock"), drawn = total - (Integer) x.get("stock");
                    vos.add(m("dollId", Integer.parseInt((String) x.get("dollId")), "icon", x.get("dollImg"), "status", drawn > 0 ? 1 : 0,
                            "level", ++level, "currentCount", drawn, "targetCount", total));
                    current += drawn;
                    target += total;
                }
                list.add(m("lotteryId", p.get("lotteryId"), "price", p.get("price"), "lotteryName", p.get("lotteryName"),
                        "lotteryTheme", p.get("lotteryTheme"), "level", 1, "status", current >= target ? 1 : 0, "lastPicture", p.get("lotteryIcon"),
                        "currentCount", current, "targetCount", target, "lotteryDollVos", vos));
            }
            return ok(m("lotteryList", page(list, r), "more", more(list.size(), r)));
        });
    }

    // ---- shapes

    /** The seeded switches (world.switches; tests may change them); userAppLock = the user's youth lock is set. */
    static Map<String, Object> switchData(World w, String userId) {
        Map<String, Object> sw = m();
        sw.putAll(w.switches);
        sw.put("userAppLock", w.user(userId).get("lockPassword") != null);
        return sw;
    }

    static Map<String, Object> defaultSwitches() {
        return m("youngPop", false, "audit", false, "alipay", false, "zfbType", 0, "customerService", true,
                "wechatPay", 1, "popFoldWechat", 0, "firstPopFoldWechat", 0, "needHideNickSwitch", true,
                "consecutiveCount", 0, "discountsPay", false, "keepTipNum", 0, "discountsDesc", "",
                "addressVersion", "1", "sensitiveWordVersion", "1", "userAppLock", false, "gameRecordShowNum", 100,
                "defaultSelectedPayType", 1, "clawGrabAlias", "抓取", "guaranteedWinAlias", "稳赢{x}",
                "guaranteedWinRuleDesc", "", "guaranteedWinTipText", "");
    }

    /** Account response (LoginModel): a fresh session for the user. */
    static Map<String, Object> account(StandInServer s, String userId, boolean firstLogin) {
        World w = s.world;
        Map<String, Object> u = w.user(userId);
        s.lastUser = userId;
        return m("code", 200, "msg", "登录成功", "data", m("sessionId", w.newSession(userId), "userId", userId,
                "nick", u.get("nick"), "avatar", u.get("avatar"), "phone", u.get("phone"), "token", u.get("token"),
                "firstLogin", firstLogin, "newUser", firstLogin, "amount", String.valueOf(w.coins(userId)),
                "nowTime", now(), "platform", "Android", "ownUser", false, "useNewStream", true,
                "switchData", switchData(w, userId)));
    }

    static Map<String, Object> userInfo(World w, String userId) {
        Map<String, Object> u = w.user(userId);
        int dolls = 0, couponNum = 0;
        boolean afterSales = false;
        for (Map<String, Object> c : w.caught) if (c.get("userId").equals(userId) && (Integer) c.get("status") == 0) dolls++;
        for (Map<String, Object> c : w.coupons) if (c.get("userId").equals(userId) && (Integer) c.get("status") == 0) couponNum++;
        return m("coin", w.coins(userId), "couponNum", couponNum, "vipLevel", u.get("vipLevel"), "vipExpiryTime", 0,
                "modifyInfoLimit", u.get("modifyInfoLimit"), "modifyInfoLimitDesc", "", "phone", u.get("phone"), "dollNumber", String.valueOf(dolls),
                "score", u.get("score"), "afterSales", afterSales, "nick", u.get("nick"), "avatar", u.get("avatar"),
                "userId", userId, "youngLock", u.get("lockPassword") != null);
    }

    static Map<String, Object> mainDoll(World w, Map<String, Object> d) {
        Map<String, Object> room = w.roomOf(d.get("dollId"));   // the doll's room: its kind and what is left in it
        Object catchType = room == null ? 0 : room.getOrDefault("catchType", 0);
        long inStock = 10, totalStock = 10;
        Map<String, Object> pool = jackpot(w, (String) d.get("dollId"), "");   // the pool alone, for no user
        if (Integer.valueOf(6).equals(catchType) && pool != null) {   // jackpot: draws left in the pool
            inStock = ((Number) pool.get("leftNum")).longValue();
            totalStock = ((Number) pool.get("poolNum")).longValue();
        } else if (Integer.valueOf(8).equals(catchType)) {   // flip card: cards left in the set
            inStock = flipCards(w, false).size();
            totalStock = w.flipOpened.length;
        }
        Map<Object, Object> catchers = new LinkedHashMap<>();   // who caught this doll -> their avatar
        for (Map<String, Object> c : w.caught)
            if (d.get("dollId").equals(c.get("dollId"))) catchers.putIfAbsent(c.get("userId"), w.user((String) c.get("userId")).get("avatar"));
        return m("dollId", d.get("dollId"), "name", d.get("name"), "icon", d.get("icon"), "price", d.get("price"),
                "amount", d.get("price"), "catchType", catchType, "isFree", "0", "marketingIcon", "", "score", d.get("score"),
                "avatar", new ArrayList<>(catchers.values()), "catchShowNum", catchers.size(), "inStock", inStock, "totalStock", totalStock,
                "userFragmentNum", w.chips.getOrDefault((String) d.get("dollId"), 0), "fragmentNum", CHIPS_PER_DOLL,
                "guaranteedDisplayPosition", "");
    }

    /** Seconds a room's result leaves the player: the card number of a scratch card (60), the pick of a flip-card
     *  or jackpot room (25: the app takes 10 off and shows at most 15), else the result dialog's 10. */
    static int resultTime(Map<String, Object> room) {
        Object catchType = room.getOrDefault("catchType", 0);
        if ((Integer) room.getOrDefault("roomType", 0) > 0) return 60;
        return Integer.valueOf(6).equals(catchType) || Integer.valueOf(8).equals(catchType) ? 25 : 10;
    }

    /** Seconds until the room's staff may be called again (0: now). */
    static int callLeftTime(Map<String, Object> room) {
        long left = ((Number) room.getOrDefault("callUntil", 0L)).longValue() - now();
        return left <= 0 ? 0 : (int) ((left + 999) / 1000);
    }

    static Map<String, Object> roomListItem(World w, Map<String, Object> room) {
        Map<String, Object> d = w.dolls.get(room.get("dollId"));
        return m("roomId", room.get("roomId"), "dollId", room.get("dollId"), "machineId", room.get("machineId"),
                "price", d.get("price"), "dollName", d.get("name"), "dollImage", d.get("icon"), "icon", d.get("icon"),
                "cover", d.get("icon"), "roomImg", d.get("icon"), "status", room.get("player") == null ? 0 : 1,
                "audience", "0", "sid1", "cam1_" + room.get("machineId"), "sid2", "cam2_" + room.get("machineId"),
                "game_sid", "game_" + room.get("machineId"));
    }

    static Map<String, Object> enterRoom(World w, Map<String, Object> room, String userId) {
        Map<String, Object> d = w.dolls.get(room.get("dollId"));
        String player = (String) room.get("player");
        boolean mine = userId.equals(player);
        Map<String, Object> info = m("roomId", room.get("roomId"), "machineId", room.get("machineId"),
                "dollId", room.get("dollId"), "name", d.get("name"), "rename", d.get("name"), "dollCover", d.get("icon"),
                "icon", d.get("icon"), "price", d.get("price"), "sid1", "cam1_" + room.get("machineId"),
                "sid2", "cam2_" + room.get("machineId"), "gameSid", "game_" + room.get("machineId"),
                "roomType", room.getOrDefault("roomType", 0), "catchType", room.getOrDefault("catchType", 0),
                "videoType", room.getOrDefault("videoType", 0), "dollToDoll", room.getOrDefault("dollToDoll", 0),
                "isMix", room.getOrDefault("isMix", 0), "mixDollNum", String.valueOf(styles(w, (String) room.get("dollId")).size()),
                "machineType", "1", "dollType", 0, "cameraSwitch", 1, "isGrab", 1,
                "isPutDoll", room.getOrDefault("isPutDoll", 0), "callLimitTime", room.getOrDefault("callLimitTime", 0),
                "callLeftTime", callLeftTime(room), "resetTip", room.getOrDefault("resetTip", ""),
                "score", String.valueOf(d.get("score")), "message", new ArrayList<>(), "shutUp", w.user(userId).get("muted"),
                "tips", "", "guaranteedDisplayPosition", "", "totalTradingValue", 0, "currentTradingValue", 0,
                "complianceInfo", m("firstPopTxt", "Prizes are shipped after you ask for them.", "frequency", "0",
                        "popePic", "", "protocolName", "Game rules", "protocolUrl", w.base + "h5/rules", "prizePoolDetail", ""));
        Map<String, Object> user = m("amount", String.valueOf(w.coins(userId)), "status", mine ? 3 : player != null ? 1 : 0,
                "flow", mine ? room.get("flow") : null, "leftTime", mine ? 30 : 0, "muted", w.user(userId).get("muted"),
                "mutePermission", w.user(userId).getOrDefault("mutePermission", 0), "lastResult", 0, "callCheck", 0);
        Map<String, Object> gamers = player == null ? null : m("avatar", w.user(player).get("avatar"),
                "nick", w.user(player).get("nick"), "username", player);
        return m("roomInfo", info, "user", user, "gamers", gamers, "fromType", 0, "autoStart", false);
    }

    static Map<String, Object> game(World w, String flowOrId) {
        for (Map<String, Object> g : w.games) if (g.get("flow").equals(flowOrId)) return g;
        return null;
    }

    static Map<String, Object> gameRecord(World w, Map<String, Object> g) {
        Map<String, Object> d = w.dolls.get(g.get("dollId"));
        return m("gameId", g.get("flow"), "dollName", d.get("name"), "icon", d.get("icon"), "machine_id", g.get("machineId"),
                "roomId", g.get("roomId"), "result", Boolean.TRUE.equals(g.get("win")) ? 1 : 0, "status",
                appealed(w, (String) g.get("flow")) ? 1 : 0, "startTime", String.valueOf(g.get("startTime")));
    }

    static String reasonName(String reasonId) {
        return "1".equals(reasonId) ? "The claw was too weak" : "2".equals(reasonId) ? "The video froze" : "";
    }

    static boolean appealed(World w, String gameId) {
        for (Map<String, Object> a : w.appeals) if (a.get("gameId").equals(gameId)) return true;
        return false;
    }

    static Map<String, Object> addr(Map<String, Object> a) {
        Map<String, Object> x = m();
        x.putAll(a);
        x.remove("userId");
        x.put("fullAddress", a.get("province") + " " + a.get("city") + " " + a.get("area") + " " + a.get("town") + " " + a.get("addr"));
        x.put("addressStatus", "");
        x.put("controlled", "");
        return x;
    }

    static final int CHIPS_PER_DOLL = 3;

    /** A lottery's pool as the user sees it: the cards left of each prize (and so its chance), and the draws the user has. */
    static Map<String, Object> jackpot(World w, String lotteryId, String userId) {
        Map<String, Object> pool = w.lotteries.get(lotteryId);
        if (pool == null) return null;
        int left = 0, total = 0;
        for (Object o : (List<?>) pool.get("list")) {
            left += (Integer) ((Map<?, ?>) o).get("stock");
            total += (Integer) ((Map<?, ?>) o).get("totalStock");
        }
        List<Object> list = new ArrayList<>();
        for (Object o : (List<?>) pool.get("list")) {
            Map<String, Object> x = m();
            x.putAll((Map<String, Object>) o);
            x.put("probability", String.valueOf(left == 0 ? 0 : (Integer) x.get("stock") * 100 / left));
            list.add(x);
        }
        return m("lotteryId", lotteryId, "lotteryName", pool.get("lotteryName"), "lotteryIcon", pool.get("lotteryIcon"), "price", pool.get("price"),
                "lotteryNum", draws(w, lotteryId, userId), "leftNum", left, "poolNum", total, "lotteryDesc", pool.get("lotteryDesc"), "list", list);
    }

    /** The draws a user has of a lottery: one for each win in its room's doll, less the draws made. */
    static int draws(World w, String lotteryId, String userId) {
        int n = 0;
        for (Map<String, Object> g : w.games)
            if (userId.equals(g.get("userId")) && lotteryId.equals(g.get("dollId")) && Boolean.TRUE.equals(g.get("win"))) n++;
        for (Map<String, Object> x : w.lotteryRecords) if (userId.equals(x.get("userId")) && lotteryId.equals(x.get("lotteryId"))) n--;
        return n;
    }

    /** The level a won lucky bag holds: each level as likely as its probity. */
    static Map<String, Object> bagLevel(World w, List<Map<String, Object>> levels) {
        double n = w.random.nextDouble();
        for (Map<String, Object> l : levels) if ((n -= (Double) l.get("probity")) < 0) return l;
        return levels.get(levels.size() - 1);
    }

    /** Opens a closed card of room 307's set (the one of boxId, or the first when none is named) for a caught doll whose card is
     *  not yet picked (status -4), which becomes the card's doll; null when none is left or the doll waits for no card. */
    static Map<String, Object> openCard(World w, Map<String, Object> caught, String box) {
        Map<String, Object> card = null;
        if (caught != null && (Integer) caught.get("status") == -4)
            for (Object c : flipCards(w, false)) if (((Map<?, ?>) c).get("boxId").equals(box) || card == null && box.isEmpty()) card = (Map<String, Object>) c;
        if (card == null) return null;
        w.flipOpened[Integer.parseInt((String) card.get("boxId"))] = true;
        card.put("opened", true);
        Map<String, Object> d = w.dolls.get(card.get("dollId"));
        caught.putAll(m("status", 0, "dollId", d.get("dollId"), "dollName", d.get("name"), "name", d.get("name"), "image", d.get("icon"),
                "dollImage", d.get("icon")));
        return card;
    }

    /** Flip cards of room 307: six cards, two prizes; all (opened ones with their prize) or only the closed ones. */
    static List<Object> flipCards(World w, boolean all) {
        List<Object> cards = new ArrayList<>();
        for (int i = 0; i < w.flipOpened.length; i++) {
            boolean win = i % 3 == 0;
            if (all || !w.flipOpened[i]) cards.add(m("boxId", String.valueOf(i), "opened", w.flipOpened[i],
                    "dollId", win ? "207" : "203", "dollName", win ? "Flip Card Fox" : "Little Penguin", "dollImg", w.img(win ? "doll207" : "doll203")));
        }
        return cards;
    }

    /** A gashapon machine of the world as GashaponBean, or null. */
    static Map<String, Object> egg(World w, String eggId) {
        for (Map<String, Object> e : w.eggs)
            if (e.get("eggId").equals(eggId)) {
                Map<String, Object> d = w.dolls.get(e.get("dollId"));
                return m("id", eggId, "eggId", eggId, "title", e.get("title"), "playCoin", e.get("playCoin"), "dollId", e.get("dollId"),
                        "awardInfos", Arrays.asList(m("icon", d.get("icon"), "awardDesc", d.get("name"), "awardType", "doll"),
                                m("icon", "", "awardDesc", "Nothing", "awardType", "none")));
            }
        return null;
    }

    /** Standard express: free from 2 dolls, else POSTAGE; SF: never free, SF_POSTAGE. */
    static List<Object> expresses() {
        return Arrays.asList(m("postageId", 1, "postName", "Standard express", "sendName", "Express",
                "price", (float) POSTAGE, "isDefault", 1, "dollAmount", 2, "payType", 2, "activityDollFree", 0, "appType", 0,
                "returnBet", 0), m("postageId", 2, "postName", "SF", "sendName", "SF Express",
                "price", (float) SF_POSTAGE, "isDefault", 0, "dollAmount", 9999, "payType", 1, "activityDollFree", 0, "appType", 0,
                "returnBet", 0));
    }

    static boolean sf(StandInServer.Req r) {
        return "2".equals(r.p("productId"));
    }

    static boolean orderInTab(int tab, int status) {
        switch (tab) {
            case 1: return status == 0;
            case 2: return status == 1 || status == 3 || status == 4;
            case 4: return status == 2 || status == 5 || status == 6;
            default: return true;
        }
    }

    static int unclaimedTasks(World w) {
        int n = 0;
        for (Map<String, Object> t : w.tasks) if ((Integer) t.get("status") == 1) n++;
        return n;
    }

    static Map<String, Object> orderStatus(World w, StandInServer.Req r, int from, int to) {
        Map<String, Object> o = w.findOrder(r.p("submitId", ""));
        if (o == null || !o.get("userId").equals(r.userId)) return fail(5011, "订单不存在");
        if ((Integer) o.get("status") != from) return fail(5012, "订单状态不允许此操作");
        o.put("status", to);
        if (to == 2) for (Map<String, Object> c : w.caught) if (o.get("submitId").equals(c.get("submitId"))) c.put("status", 8);
        if (to == 6) o.put("sendTime", World.now() / 1000);   // shown as the cancel time
        if (to == 6) for (Map<String, Object> c : w.caught) if (o.get("submitId").equals(c.get("submitId"))) {   // back to storage
            c.put("submitId", null);
            c.put("status", 0);
        }
        return ok(null);
    }

    /** A paid order (test hook world.paymentsSucceed): coin packages add their coins. */
    static void settlePaid(World w, Map<String, Object> o) {
        if (!"0".equals(o.get("type"))) return;
        if ("1".equals(o.get("productId"))) w.user((String) o.get("userId")).put("vipLevel", 1);   // the VIP (vipInfo's vip_id)
        for (Map<String, Object> p : w.packages)
            if (p.get("productId").equals(o.get("productId")))
                w.addCoins((String) o.get("userId"), (Integer) p.get("amount") + (Integer) p.get("awardAmount"));
        for (Map<String, Object> c : w.coupons)   // a charge coupon used on the order adds its award once
            if (String.valueOf(c.get("id")).equals(o.get("couponRecordId")) && (Integer) c.get("status") == 0) {
                c.put("status", 1);
                w.addCoins((String) o.get("userId"), (Integer) c.get("award"));
            }
    }

    /** Caught dolls named by orderIdList/activityOrderIdList ("a,b," lists) that the user may still ship. */
    static List<Map<String, Object>> shippable(World w, StandInServer.Req r) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String id : (r.p("orderIdList", "") + "," + r.p("activityOrderIdList", "")).split(",")) {
            Map<String, Object> c = w.findCaught(id.trim());
            if (c != null && c.get("userId").equals(r.userId) && c.get("submitId") == null
                    && (Integer) c.get("status") == 0 && !items.contains(c)) items.add(c);
        }
        return items;
    }

    /** The styles a doll can be chosen in: those seeded for it (World.mixStyles), with their stock. */
    static List<Map<String, Object>> styles(World w, String dollId) {
        return w.mixStyles.getOrDefault(dollId, new ArrayList<>());
    }

    /** How the postage is paid (PayPostageTypeEntity.payPostageType): 0 free (standard express, 2 dolls or more),
     *  2 coupon (standard express), 1 coins, 3 money (too few coins). The express is PayReqV2.productId. */
    static int postageWay(World w, StandInServer.Req r) {
        if (!sf(r) && shippable(w, r).size() >= 2) return 0;
        if (!sf(r) && !r.p("couponRecordId", "0").isEmpty() && !r.p("couponRecordId", "0").equals("0")) return 2;
        return w.coins(r.userId) >= (sf(r) ? SF_POSTAGE : POSTAGE) ? 1 : 3;
    }

    static final int POSTAGE = 10, SF_POSTAGE = 20;

    /** Makes the shipping order; way 1 takes the postage from the coins. Returns the order or a failure. */
    static Object ship(World w, StandInServer.Req r, int way) {
        Map<String, Object> addr = w.findAddress(r.userId, r.p("addressId", ""));
        if (addr == null) return fail(5009, "请选择收货地址");
        List<Map<String, Object>> items = shippable(w, r);
        if (items.isEmpty()) return fail(5010, "请选择要发货的娃娃");
        int postage = way == 1 ? (sf(r) ? SF_POSTAGE : POSTAGE) : 0;
        if (way == 2) for (Map<String, Object> c : w.coupons)   // the coupon is used up
            if (String.valueOf(c.get("id")).equals(r.p("couponRecordId"))) c.put("status", 1);
        if (w.coins(r.userId) < postage) return fail(506, "余额不足");
        w.addCoins(r.userId, -postage);
        return w.newOrder(r.userId, items, addr, postage);
    }

    /** The user's deposited dolls in the given not yet settled states (-1 random style, -2 draw, -4 pick). */
    static int unsettled(World w, String userId, Integer... states) {
        int n = 0;
        List<Integer> wanted = Arrays.asList(states);
        for (Map<String, Object> c : w.caught) if (c.get("userId").equals(userId) && wanted.contains(c.get("status"))) n++;
        return n;
    }

    /** Whether rows follow the asked page (pageNo, pageSize) of a list of that size. */
    static boolean more(int size, StandInServer.Req r) {
        return r.i("pageNo", 1) * r.i("pageSize", 1000) < size;
    }

    static List<Object> page(List<Object> list, StandInServer.Req r) {
        int size = r.i("pageSize", 1000), no = r.i("pageNo", r.i("page", 1));
        int from = Math.max(0, (no - 1) * size);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }
}
