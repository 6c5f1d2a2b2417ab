/*
 * Stand-in for the app's backend server, for runs and tests on this machine: the HTTP API under
 * /api_service/ (form-encoded or multipart POSTs, header "token", answers
 * {"result":1,"remark":...,"info":...}; result -1 for a missing or unknown token, 0 for a refused
 * request), the files it hands out (GET /files/...) and one plain page for every web page the app
 * opens (/app_web_vue/, /app_web/ ...). State lives in memory and each answer is computed from
 * what earlier requests and the seed stored. SMS codes are logged, not sent. Listens on 127.0.0.1.
 */
package com.velretra.stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {
    /** The password the app's encryptByAes uses; its first 16 bytes are the AES key. */
    private static final String AES_PASSWORD = "PLACEHOLDER_AES_PASSWORD";
    private static final long SMS_VALID_MS = 5 * 60_000;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Tables whose records are numbered under another key than "id". */
    private static final Map<String, String> ID_KEYS = Map.of("user", "userId", "dial", "dialId",
            "jsApp", "jsId", "firmware", "firmwareId", "resource", "firmwareId", "appVersion", "appId",
            "group", "groupId", "userPlan", "userPlanId", "userMedal", "userMedalId");
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final SecureRandom random = new SecureRandom();
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();    // token -> userId
    private final Map<String, String> passwords = new HashMap<>(); // userId -> password
    private final Map<String, String> smsCodes = new HashMap<>();  // phone|type -> code|expiry
    private final Map<String, String> lastSms = new HashMap<>();   // phone -> last code sent
    private int seq = 1;
    // the request being answered; requests are answered one at a time
    private Map<String, String> f;
    private Map<String, byte[]> up;
    private Map<String, String> upName;
    private String token;

    /** A member's live state that the group's socket messages carry (GroupChatInfo's fields). */
    private static final List<String> LIVE_KEYS = List.of("activityStatus", "sosStatus", "socketStatus", "deviceStatus",
            "location", "activityData");
    private final CountDownLatch socketUp = new CountDownLatch(1);
    /**
     * The group sport socket, ws://127.0.0.1:PORT/bdwatch_service/webSocket/GROUP_ID/USER_ID: it keeps
     * each member's live state in the group and passes each message a member sends (msgType 1-7) to
     * the other members of the group connected; "ping" only keeps the link.
     */
    private final WebSocketServer groupSocket = new WebSocketServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0)) {
        @Override
        public void onStart() {
            socketUp.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String[] p = handshake.getResourceDescriptor().split("/");
            conn.setAttachment(new String[]{p[p.length - 2], p[p.length - 1]});
        }

        @Override
        public void onMessage(WebSocket conn, String text) {
            if ("ping".equals(text)) return;
            String[] member = conn.getAttachment();
            JSONObject m = JSON.parseObject(text);
            if (m.getIntValue("msgType") < 1 || m.getIntValue("msgType") > 7) return;
            synchronized (BackendServer.this) {
                liveState(member, m);
            }
            for (WebSocket other : getConnections()) {
                String[] o = other.getAttachment();
                if (o != null && o[0].equals(member[0]) && !o[1].equals(member[1]) && other.isOpen()) other.send(text);
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            if (conn.getAttachment() == null) return;
            synchronized (BackendServer.this) {
                liveState(conn.getAttachment(), o("socketStatus", 0));
            }
        }

        @Override
        public void onError(WebSocket conn, Exception e) {
            e.printStackTrace();
        }
    };

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", ex -> {
            try {
                serve(ex);
            } catch (RuntimeException e) {
                e.printStackTrace();
                ex.sendResponseHeaders(500, -1);
            } finally {
                ex.close();
            }
        });
        http.setExecutor(pool);
    }

    /** Starts a server on 127.0.0.1 at the port (0: any free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.http.start();
        s.groupSocket.setDaemon(true);
        s.groupSocket.start();
        try {
            s.socketUp.await();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return root() + "api_service/";
    }

    /** Where the group sport socket listens; the app adds GROUP_ID/USER_ID. */
    public String socketUrl() {
        return "ws://127.0.0.1:" + groupSocket.getPort() + "/bdwatch_service/webSocket/";
    }

    public void stop() {
        http.stop(0);
        try {
            groupSocket.stop();
        } catch (InterruptedException ignored) {
        }
        pool.shutdownNow();
    }

    /** Port from args[0] or -Dbackend.port, seed folder from args[1] or -Dbackend.seed. */
    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 0));
        String seed = args.length > 1 ? args[1] : System.getProperty("backend.seed");
        if (seed != null) s.seed(Path.of(seed));
        System.out.println("[backend] listening on " + s.baseUrl());
        Thread.currentThread().join();
    }

    /** The last SMS code "sent" to the phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** A copy of a table: user, sport, health, home, sleep, checkup, ecg, water, weight, log, watch ... */
    public synchronized List<JSONObject> records(String table) {
        return JSON.parseArray(JSON.toJSONString(t(table), SerializerFeature.DisableCircularReferenceDetect), JSONObject.class);
    }

    /**
     * Adds a record the server holds from the start (fields as the app's models name them): tables
     * appVersion, firmware, resource, gnss, dial, dialModel, aiStyle, jsApp, message (userId
     * optional), userMedal, plan, planLibrary, action, trainPlan, sn, snBlacklist, afterSales. Returns it with its id.
     */
    public synchronized JSONObject addRecord(String table, Map<String, ?> fields) {
        JSONObject r = new JSONObject(true);
        r.putAll(fields);
        r.putIfAbsent("createTime", now());
        return insert(table, r);
    }

    /** Keeps the bytes and returns the URL that serves them. */
    public synchronized String putFile(String name, byte[] data) {
        String key = (seq++) + "/" + (name == null || name.isEmpty() ? "file" : name.replaceAll("[^\\w.-]", "_"));
        files.put(key, data);
        return root() + "files/" + key;
    }

    /**
     * Loads each TABLE.json (a JSON array of records) in the folder through addRecord; a string
     * value "file:NAME" becomes the URL of the folder's file NAME.
     */
    public void seed(Path dir) throws IOException {
        try (Stream<Path> list = Files.list(dir)) {
            for (Path p : (Iterable<Path>) list.sorted()::iterator) {
                String n = p.getFileName().toString();
                if (!n.endsWith(".json")) continue;
                for (JSONObject r : JSON.parseArray(Files.readString(p), JSONObject.class)) {
                    for (Map.Entry<String, Object> e : r.entrySet())
                        if (e.getValue() instanceof String && ((String) e.getValue()).startsWith("file:")) {
                            String fn = ((String) e.getValue()).substring(5);
                            e.setValue(putFile(fn, Files.readAllBytes(dir.resolve(fn))));
                        }
                    addRecord(n.substring(0, n.length() - 5), r);
                }
            }
        }
    }

    private String root() {
        return "http://127.0.0.1:" + port() + "/";
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type;
        byte[] body = ex.getRequestBody().readAllBytes(), out;
        int status = 200;
        if (path.startsWith("/api_service/")) {
            JSONObject res;
            synchronized (this) {
                res = answer(path.substring(13), ex, body);
            }
            out = JSON.toJSONString(res, SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF_8);
            type = "application/json;charset=utf-8";
        } else if (path.equals("/after/process/getProcess")) {
            // the after-sales service (setting app.after.sales.url): its answer is {"data": the note on the
            // phone's newest repair in table afterSales (fields phone, process), "" when it has none}
            synchronized (this) {
                f = new HashMap<>();
                parseForm(new String(body, UTF_8));
                String phone = String.valueOf(f.get("phone"));
                out = JSON.toJSONString(o("data", t("afterSales").stream().filter(r -> phone.equals(r.getString("phone")))
                        .reduce((a, b) -> b).map(r -> r.getString("process")).orElse(""))).getBytes(UTF_8);
            }
            type = "application/json;charset=utf-8";
        } else if (path.equals("/bot/chat/completions")) {
            // the voice assistant's bot (setting app.volc.bot.url): the answer to the last user
            // message, as a stream of chat completion chunks ended by [DONE]
            out = botStream(JSON.parseObject(new String(body, UTF_8)));
            type = "text/event-stream;charset=utf-8";
        } else if (path.startsWith("/files/")) {
            synchronized (this) {
                out = files.get(path.substring(7));
            }
            if (out == null) status = 404;
            type = "application/octet-stream";
        } else {
            out = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Stand-in page</title></head><body>"
                    + "<h1>Stand-in web page</h1><p>" + path.replaceAll("[<>&\"]", "") + "</p><p id=\"h\"></p>"
                    + "<script>document.getElementById('h').textContent=location.hash</script></body></html>").getBytes(UTF_8);
            type = "text/html;charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out == null || out.length == 0 ? -1 : out.length);
        if (out != null && out.length > 0) ex.getResponseBody().write(out);
    }

    private JSONObject answer(String p, HttpExchange ex, byte[] body) {
        f = new HashMap<>();
        up = new HashMap<>();
        upName = new HashMap<>();
        token = ex.getRequestHeaders().getFirst("token");
        parseForm(ex.getRequestURI().getRawQuery());
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("multipart/")) parseMultipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
        else parseForm(new String(body, UTF_8));
        try {
            return o("result", 1, "remark", "success", "info", api(p));
        } catch (Fail e) {
            return o("result", e.code, "remark", e.getMessage());
        }
    }

    private void parseForm(String q) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) f.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), val = part.substring(h + 4);
            if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
            Matcher n = PART_NAME.matcher(head), fn = PART_FILE.matcher(head);
            if (!n.find()) continue;
            byte[] bytes = val.getBytes(ISO_8859_1);
            if (fn.find()) {
                up.put(n.group(1), bytes);
                upName.put(n.group(1), fn.group(1));
            } else f.put(n.group(1), new String(bytes, UTF_8));
        }
    }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String remark) {
            super(remark, null, false, false);
            this.code = code;
        }
    }

    private Object api(String p) {
        switch (p) {
            // ---- account
            case "sms/dispatch": {
                String phone = need("phone"), type = need("type");
                if (!phone.matches("\\d{5,15}")) throw new Fail(0, "invalid phone number");
                String code = String.format("%06d", random.nextInt(1_000_000));
                smsCodes.put(phone + "|" + type, code + "|" + (System.currentTimeMillis() + SMS_VALID_MS));
                lastSms.put(phone, code);
                System.out.println("[backend] SMS to " + phone + " (" + type + "): code " + code);
                return null;
            }
            case "user/loginBySmsCode": {
                String phone = need("phone");
                checkSms(phone, "login");
                JSONObject u = find("user", "phone", phone);
                return login(u != null ? u : newUser(o("phone", phone, "userName", "user" + phone.substring(phone.length() - 4))));
            }
            case "user/loginByPhone":
            case "user/loginByPhoneAes": {
                JSONObject u = find("user", "phone", need("phone"));
                String pwd = p.endsWith("Aes") ? aes(need("pwd")) : need("pwd");
                if (u == null || !pwd.equals(passwords.get(u.getString("userId")))) throw new Fail(0, "wrong phone number or password");
                return login(u);
            }
            case "user/loginByThird": {
                String key = thirdKey(), id = need("thirdId");
                JSONObject u = find("user", key, id);
                return login(u != null ? u : newUser(o(key, id, "userName", s("userName"), "userAvatar", s("userAvatar"),
                        "userSex", i("userSex"), "userPlatForm", s("userPlatForm"))));
            }
            case "user/password/replace":
            case "user/password/replaceAes": {
                String phone = need("phone");
                checkSms(phone, "forget_pwd");
                JSONObject u = find("user", "phone", phone);
                if (u == null) throw new Fail(0, "no account with this phone number");
                passwords.put(u.getString("userId"), p.endsWith("Aes") ? aes(need("newPwd")) : need("newPwd"));
                return null;
            }
            case "user/userInfo/query":
                return me();
            case "user/userInfo/update": {
                JSONObject u = me(), in = fields();
                for (String k : List.of("userId", "token", "phone", "qq", "wexin", "webo", "userAvatar")) in.remove(k);
                u.putAll(in);
                u.put("userUpdateTime", now());
                return null;
            }
            case "user/setUserCid":
                me().put("userCid", need("userCid"));
                return null;
            case "user/setUserWater": {
                JSONObject u = me();
                u.putAll(o("startWaterTime", s("startWaterTime"), "endWaterTime", s("endWaterTime"), "remind", i("isRemind") == 1,
                        "remindFreq", i("remindFreq"), "onceWaterCount", i("userWaterCount"), "waterTarget", i("waterTarget")));
                return null;
            }
            case "user/nsetAvatar": {
                JSONObject u = me();
                if (!up.containsKey("avatar")) throw new Fail(0, "avatar is required");
                u.put("userAvatar", putFile(upName.get("avatar"), up.get("avatar")));
                return u.getString("userAvatar");
            }
            case "user/binding/info":
                return binding(me());
            case "user/binding/phone": {
                JSONObject u = me(), other = find("user", "phone", need("phone"));
                if (other != null && other != u) throw new Fail(0, "this phone number belongs to another account");
                checkSms(s("phone"), "bind_phone");
                u.put("phone", s("phone"));
                return binding(u);
            }
            case "user/binding/third": {
                JSONObject u = me(), other = find("user", thirdKey(), need("thirdId"));
                if (other != null && other != u) throw new Fail(0, "this account is bound to another user");
                u.put(thirdKey(), s("thirdId"));
                return binding(u);
            }
            case "user/unbinding": {
                JSONObject u = me();
                u.put(thirdKey(), "");
                return binding(u);
            }
            case "user/cancellation": {
                String id = uid();
                tables.values().forEach(l -> l.removeIf(r -> id.equals(r.getString("userId"))));
                tokens.values().removeIf(id::equals);
                t("group").removeIf(g -> id.equals(g.getString("createUserId")));
                t("group").forEach(g -> g.getJSONArray("members").remove(id));
                passwords.remove(id);
                return null;
            }
            case "watch/bindWatch":
                save("watch", "watchMac");
                return null;
            case "watch/unbindWatch": {
                String id = uid(), mac = need("watchMac");
                t("watch").removeIf(r -> id.equals(r.getString("userId")) && mac.equals(r.getString("watchMac")));
                return null;
            }
            case "appLog/uploadAppLog":
            case "appLog/uploadCommonLog":
            case "appLog/uploadSportLog": {
                JSONObject r = upload("log");
                r.put("kind", p.substring(7));
                return null;
            }
            case "sn/checkSN": {
                String sn = need("sn"), mac = s("mac");
                JSONObject known = find("sn", "sn", sn);
                JSONArray users = known == null ? new JSONArray() : known.getJSONArray("users") == null ? new JSONArray() : known.getJSONArray("users");
                if (known != null && !users.contains(uid())) users.add(uid());
                if (known != null) known.put("users", users);
                return o("macBlackList", find("snBlacklist", "mac", mac) != null ? 1 : 0, "snExist", known != null ? 1 : 0,
                        "snUnique", users.size() <= 1 ? 1 : 0);
            }
            // ---- catalogues and downloads
            case "appVersion/downloadPack": {
                String type = s("appType").isEmpty() ? "1" : s("appType");
                return last(t("appVersion").stream().filter(r -> type.equals(r.getString("appType")) || !r.containsKey("appType")));
            }
            case "firmVersion/downloadPack":
                return last(t("firmware").stream().filter(r -> supports(r, "firmwareSupportWatch", s("watchModel"))
                        && (r.getString("mcuId") == null || r.getString("mcuId").equalsIgnoreCase(s("mcuId")))));
            case "firmVersion/downloadResources":
                return last(t("resource").stream().filter(r -> supports(r, "firmwareSupportWatch", s("watchModel"))));
            case "gnss/downloadGnss":
                return last(t("gnss").stream().filter(r -> r.getString("mode") == null || r.getString("mode").equals(s("mode"))));
            case "weather/getWeather":
                return weather(need("namecn"));
            case "wechat/getWatchGrant": {
                String mac = need("mac").toUpperCase(), dev = mac.replace(":", "").toLowerCase();
                JSONObject g = save("wechatGrant", "mac");
                g.putAll(o("mac", mac, "modelId", i("model"), "deviceId", dev, "qrticket", root() + "wechat/device?deviceId=" + dev));
                return g;
            }
            case "msg/getMsg": {
                String id = uid(), since = LocalDateTime.ofInstant(Instant.ofEpochSecond(i("msgTimeStamp")), ZoneId.systemDefault()).format(TIME);
                return list(t("message").stream().filter(m -> (m.getString("userId") == null || id.equals(m.getString("userId")))
                        && m.getString("createTime").compareTo(since) > 0));
            }
            case "sportWeekly/getReportState": {
                JSONObject u = me();
                List<JSONObject> sp = mine("sport");
                LocalDate d = LocalDate.now(), mon = d.with(DayOfWeek.MONDAY);
                String month = d.minusMonths(1).toString().substring(0, 7), year = String.valueOf(d.getYear() - 1);
                return o("weeklyState", sp.stream().anyMatch(r -> within(r.getString("startSportTime"), mon.minusWeeks(1).toString(), mon.minusDays(1).toString())) ? 1 : 0,
                        "monthState", sp.stream().anyMatch(r -> String.valueOf(r.get("startSportTime")).startsWith(month)) && !month.equals(u.getString("reportMonthSeen")) ? 1 : 0,
                        "yearState", sp.stream().anyMatch(r -> String.valueOf(r.get("startSportTime")).startsWith(year)) && !year.equals(u.getString("reportYearSeen")) ? 1 : 0,
                        "newMessage", 1);
            }
            case "sportWeekly/updateReportState": {
                LocalDate d = LocalDate.now();
                if (i("type") == 0) me().put("reportMonthSeen", d.minusMonths(1).toString().substring(0, 7));
                else me().put("reportYearSeen", String.valueOf(d.getYear() - 1));
                return null;
            }
            // ---- home, water, weight, medals
            case "app/uploadWater":
                save("water", "date").put("waterUploadTime", now());
                return null;
            case "app/uploadWeight":
                save("weight", "date");
                return null;
            case "home/uploadBasicData":
                keepHistory(save("home", "date"));
                return null;
            case "home/getBasicDataNew":
                return home(need("date"));
            case "home/getDailyData": {
                String type = need("type");
                List<JSONObject> days = range(mine("home"), "date");
                IntSummaryStatistics st = days.stream().mapToInt(r -> r.getIntValue(type)).summaryStatistics();
                return o("targetData", me().getIntValue("userTarget" + Character.toUpperCase(type.charAt(0)) + type.substring(1)),
                        "maxData", days.isEmpty() ? 0 : st.getMax(), "avgData", (int) st.getAverage(),
                        "data", list(days.stream().map(r -> o("date", r.get("date"), "step", r.getIntValue("step"), "calorie",
                                r.getIntValue("calorie"), "distance", r.getIntValue("distance"), "heartRate", r.getIntValue("heartRate")))));
            }
            case "home/getUserMedalNew": {
                List<JSONObject> m = mine("userMedal");
                return o("count", m.size(), "integralCurrent", m.stream().mapToInt(r -> r.getIntValue("integral")).sum(), "medalHome", m);
            }
            case "medal/readMedal":
                mine("userMedal").stream().filter(r -> s("userMedalId").equals(r.getString("userMedalId"))
                        || s("userChallengeId").equals(r.getString("userChallengeId"))).forEach(r -> r.put("read", 1));
                return null;
            // ---- sport records
            case "sport/uploadSport":
            case "sport/uploadOutdoorClimb":
            case "sport/uploadTriathlonSport":
                return o("id", save("sport", "startSportTime", "sportType").get("id"));
            case "sport/uploadSportFile":
            case "sport/uploadOutdoorClimbFile":
            case "sport/uploadTriathlonSportFile":
                upload("sportFile");
                return null;
            case "sport/addOutdoorClimbRelation":
            case "sport/addTriathlonRelation":
                upload("sportRelation");
                return null;
            case "sport/getLatest7SportData":
                return sorted(mine("sport"), "startSportTime", true).stream().limit(7).collect(Collectors.toList());
            case "sport/getSportData":
                return page(sorted(ofType(range(mine("sport"), "startSportTime")), "startSportTime", true));
            case "sport/getSportStatistics": {
                List<JSONObject> l = ofType(range(mine("sport"), "startSportTime"));
                Map<String, List<JSONObject>> byDay = l.stream().collect(Collectors.groupingBy(r -> day(r.getString("startSportTime")), TreeMap::new, Collectors.toList()));
                JSONObject res = totals(l);
                res.put("distanceTotal", sum(l, "distance"));
                res.put("data", list(byDay.entrySet().stream().map(e -> o("date", e.getKey(), "duration", sum(e.getValue(), "actTime"),
                        "distance", sum(e.getValue(), "distance"), "calorie", sum(e.getValue(), "calories"), "frequency", e.getValue().size()))));
                return res;
            }
            case "sport/getSportDataDetail":
            case "sport/getOutDoorClimbDes":
                return sportRecord();
            case "sport/deleteSport":
                t("sport").remove(sportRecord());
                return null;
            case "sport/getSportMonth": {
                String month = need("date").substring(0, Math.min(7, s("date").length()));
                List<JSONObject> all = ofType(mine("sport")), l = sorted(all.stream().filter(r -> String.valueOf(r.get("startSportTime")).startsWith(month))
                        .collect(Collectors.toList()), "startSportTime", true);
                JSONObject res = totals(l);
                res.put("data", l);
                res.put("sportMonthLast", all.stream().map(r -> day(r.getString("startSportTime")).substring(0, Math.min(7, day(r.getString("startSportTime")).length())))
                        .filter(m -> m.compareTo(month) < 0).max(String::compareTo).orElse(null));
                return res;
            }
            // ---- health
            case "healthInfo/uploadHealthData":
                save("health", "date");
                return null;
            case "healthInfo/addSleep":
                save("sleep", "date");
                return null;
            case "healthInfo/addUserCheckup":
                upload("checkup");
                return null;
            case "healthInfo/getHr":
                return f.containsKey("date") ? dayHealth("hr") : healthRange("hr", "Hr");
            case "healthInfo/getPressure":
                return f.containsKey("date") ? dayHealth("pressure") : healthRange("pressure", "Pressure");
            case "healthInfo/getBos":
                return f.containsKey("date") ? dayHealth("bos") : healthRange("bos", "Bos");
            case "healthInfo/getBasicHr": {
                List<JSONObject> l = range(mine("health"), "date");
                return o("avgBasicHr", (int) mma(l, "hrBasic")[2], "dataBasicHr",
                        list(l.stream().map(r -> o("date", r.get("date"), "hrBasic", r.getIntValue("hrBasic")))));
            }
            case "healthInfo/getSleepByDate":
                return onDay(mine("sleep"), "date", need("date"));
            case "healthInfo/getSleepByRange": {
                List<JSONObject> l = sorted(range(mine("sleep"), "date"), "date", false);
                double[] period = mma(l, "sleepPeriod");
                return o("avgDeep", mma(l, "deepNumMinutes")[2], "avgLight", mma(l, "lightNumMinutes")[2], "avgRem", mma(l, "remNumMinutes")[2],
                        "avgWake", mma(l, "wakeNumMinutes")[2], "avgScore", (int) mma(l, "score")[2], "avgSleepPeriod", period[2],
                        "maxSleepPeriod", period[1], "minSleepPeriod", period[0], "dateSleep", l);
            }
            case "healthInfo/queryVo2max":
                return bodyRange("math", "vo2max");
            case "healthInfo/queryTrainingLoad":
                return bodyRange("math", "trainingLoad");
            case "healthInfo/queryFitnessAge":
                return bodyRange("math", "fitnessAge");
            case "healthInfo/queryTrainingStatus":
                return bodyRange();
            case "healthInfo/queryStaminaLevel":
                return bodyRange("staminaLevelMath", "staminaLevel", "staminaLevelAerobicMath", "staminaLevelAerobic",
                        "staminaLevelAnaerobicMath", "staminaLevelAnaerobic");
            case "healthInfo/queryLactate":
                return bodyRange("lactatePaceMath", "lactatePace", "lactateHrMath", "lactateHr");
            case "healthInfo/queryForecast": {
                List<JSONObject> l = sorted(range(mine("health"), "date"), "date", false);
                JSONObject res = new JSONObject(true);
                for (String k : List.of("forecast5", "forecast10", "forecastHalfMarathon", "forecastMarathon")) {
                    double[] m = mma(l, k);
                    res.put(k, o("data", l, "math", o("min", (int) m[0], "max", (int) m[1], "avg", (int) m[2]),
                            "newest", l.isEmpty() ? null : vd(l.get(l.size() - 1), k)));
                }
                return res;
            }
            case "healthInfo/queryBodyStatus": {
                JSONObject h = sorted(mine("health"), "date", true).stream().findFirst().orElse(null);
                JSONObject res = new JSONObject(true);
                for (String k : List.of("trainingLoad", "staminaLevel", "trainingStatus", "staminaStatus", "fitnessAge", "vo2max",
                        "lactatePace", "lactateHr", "staminaLevelAerobic", "staminaLevelAnaerobic")) res.put(k, vd(h, k));
                return res;
            }
            // ---- ECG
            case "ecgInfo/addEcg": {
                JSONObject r = upload("ecg");
                r.put("ecgUrl", r.remove("ecgFile"));
                r.putAll(ecgReport(s("deviceName"), up.get("ecgFile")));
                return r;
            }
            case "ecgInfo/getEcgData": {
                Predicate<JSONObject> type = r -> s("type").isEmpty() || !r.containsKey("type") || s("type").equals(r.getString("type"));
                return page(sorted(mine("ecg").stream().filter(r -> within(r.getString("startTime"), s("startTime"), s("endTime")) && type.test(r))
                        .collect(Collectors.toList()), "startTime", true));
            }
            case "ecgInfo/getEcgDataDetail":
                return get(mine("ecg"), "id", need("id"));
            case "ecgInfo/deleteEcgData":
                t("ecg").remove(get(mine("ecg"), "id", need("id")));
                return null;
            case "ecgInfo/getLatestEcgData":
                return sorted(mine("ecg"), "startTime", true).stream().limit(1).collect(Collectors.toList());
            // ---- watch faces and watch apps
            case "dial/queryDialList": {
                String order = i("orderBy") == 1 ? "dialDownloadCount" : "dialId";
                return page(sorted(dials(), order, true)).get("items");
            }
            case "dial/queryDialListNew":
                return o("dialHot", o("items", sorted(dials(), "dialDownloadCount", true).stream().limit(6).collect(Collectors.toList())),
                        "dialNew", page(sorted(dials(), "dialId", true)).get("items"));
            case "dial/queryDialListLast":
                return sorted(dials(), "dialId", true).stream().limit(10).collect(Collectors.toList());
            case "dial/queryDownloadList": {
                Set<String> got = mine("dialDownload").stream().map(r -> r.getString("dialId")).collect(Collectors.toSet());
                return list(t("dial").stream().filter(d -> got.contains(d.getString("dialId"))));
            }
            case "dial/giveLike": {
                JSONObject d = get(t("dial"), "dialId", need("dialId"));
                String id = uid();
                t("dialLike").removeIf(r -> id.equals(r.getString("userId")) && s("dialId").equals(r.getString("dialId")));
                if (i("type") == 1) insert("dialLike", o("userId", id, "dialId", s("dialId")));
                d.put("dialPraiseCount", t("dialLike").stream().filter(r -> s("dialId").equals(r.getString("dialId"))).count());
                return o("dialPraiseCount", d.get("dialPraiseCount"));
            }
            case "dial/updateDownloadCount": {
                JSONObject d = get(t("dial"), "dialId", need("dialId"));
                d.put("dialDownloadCount", d.getIntValue("dialDownloadCount") + 1);
                if (find(mine("dialDownload"), "dialId", s("dialId")) == null) insert("dialDownload", o("userId", uid(), "dialId", s("dialId")));
                return o("dialDownloadCount", d.get("dialDownloadCount"));
            }
            case "dial/getDialLogo": {
                JSONObject d = get(t("dial"), "dialId", need("dialId"));
                return List.of(o("dialId", d.get("dialId"), "dialLogo", d.get("dialLogo"), "dialName", d.get("dialName")));
            }
            case "dial/getAiStyle":
                return t("aiStyle");
            case "dial/getAiDialNew":
                // the generated picture's URL
                return putFile("ai.png", aiPicture(s("prompt"), s("style")));
            case "dial/getDialModel":
                return list(t("dialModel").stream().filter(r -> supports(r, "supportWatch", s("watchModel"))
                        && (!r.containsKey("dialType") || r.getString("dialType").equals(s("dialType")))));
            case "dial/makeUserDial": {
                // The face is installed later from the package sent, made to name the id it is sent under.
                if (up.containsKey("dial")) up.put("dial", withDialId(up.get("dial"), i("id")));
                JSONObject r = upload("userDial");
                r.put("dialId", i("id"));
                r.put("id", seq++);
                r.put("dialFile", r.remove("dial"));
                r.put("dialSize", up.containsKey("dial") ? up.get("dial").length : 0);
                r.put("dialName", r.remove("name"));
                r.put("dialType", r.remove("type"));
                // Made for the model it was sent for, on any firmware: listed model:(lowest version) as faces are.
                if (!r.getString("dialSupportWatch").contains(":")) r.put("dialSupportWatch", r.getString("dialSupportWatch") + ":(V1.0.0B0)");
                return null;
            }
            case "dial/getUserDial":
                return page(mine("userDial").stream().filter(r -> supports(r, "dialSupportWatch", s("watchModel"))).collect(Collectors.toList()));
            case "dial/deleteUserDial":
                t("userDial").remove(get(mine("userDial"), "id", need("id")));
                return null;
            case "dial/queryJsList":
                me();
                return page(t("jsApp").stream().filter(r -> supports(r, "jsSupportWatch", s("watchModel"))).collect(Collectors.toList()));
            case "dial/queryJsDesc":
                return get(t("jsApp"), "jsId", need("jsId"));
            // ---- training plans
            case "sportPlan/getSportPlan": {
                String id = uid();
                return list(t("plan").stream().filter(r -> r.getString("createUserId") == null || r.getString("createUserId").isEmpty()
                        || id.equals(r.getString("createUserId"))).map(r -> {
                    JSONObject active = mine("userPlan").stream().filter(x -> r.getString("id").equals(x.getString("planId"))
                            && x.getIntValue("conduct") != 0).reduce((a, b) -> b).orElse(null);
                    return active != null ? userPlan(active) : plan(r);
                }));
            }
            case "sportPlan/getSportPlanDes":
                return f.containsKey("userPlanId") ? userPlan(get(mine("userPlan"), "userPlanId", s("userPlanId")))
                        : plan(get(t("plan"), "id", need("planId")));
            case "sportPlan/addSportPlan":
            case "sportPlan/uploadSportPlan": {
                JSONObject r = upload("plan");
                r.put("createUserId", r.remove("userId"));
                r.put("imgUrl", r.remove("img"));
                return null;
            }
            case "sportPlan/deleteSportPlan": {
                JSONObject r = get(t("plan"), "id", need("planId"));
                if (!uid().equals(r.getString("createUserId"))) throw new Fail(0, "only the creator can delete this plan");
                t("plan").remove(r);
                return null;
            }
            case "sportPlan/abandonSportPlan":
                get(mine("userPlan"), "userPlanId", need("userPlanId")).put("conduct", 0);
                return null;
            case "userSportPlan/addUserSportPlan": {
                JSONObject pl = get(t("plan"), "id", need("planId"));
                if (mine("userPlan").stream().anyMatch(x -> s("planId").equals(x.getString("planId")) && userPlan(x).getIntValue("conduct") == 1))
                    throw new Fail(0, "already taking part in this plan");
                LocalDate begin = s("planBegin").isEmpty() ? LocalDate.now() : LocalDate.parse(day(s("planBegin")));
                JSONArray advice = JSON.parseArray(pl.getString("dailyAdvice") == null ? "[]" : pl.getString("dailyAdvice"));
                for (int k = 0; k < advice.size(); k++)
                    advice.getJSONObject(k).putAll(o("date", begin.plusDays(k).toString(), "week", String.valueOf(k / 7 + 1)));
                JSONObject r = insert("userPlan", o("userId", uid(), "planId", pl.get("id"), "planBegin", begin.toString(),
                        "planEnd", begin.plusDays(Math.max(0, advice.size() - 1)).toString(), "remind", i("remind"), "hint", s("hint"),
                        "md5", s("md5"), "dailyAdvice", advice.toJSONString(), "activityResult", "[]", "conduct", 1));
                return String.valueOf(r.get("userPlanId"));
            }
            case "userSportPlan/updateActivityResult": {
                JSONObject r = mine("userPlan").stream().filter(x -> userPlan(x).getIntValue("conduct") == 1).reduce((a, b) -> b)
                        .orElseThrow(() -> new Fail(0, "no plan in progress"));
                JSONArray res = JSON.parseArray(r.getString("activityResult"));
                res.removeIf(x -> ((JSONObject) x).getString("date").equals(s("date")));
                res.add(o("date", need("date"), "index", i("index"), "trainSecond", i("trainSecond"), "trainDistance", i("trainDistance"),
                        "trainCalory", i("trainCalory"), "md5", s("md5"), "isComplete", i("isComplete")));
                r.put("activityResult", res.toJSONString());
                r.put("mileageProgress", res.stream().mapToInt(x -> ((JSONObject) x).getIntValue("trainDistance")).sum());
                r.put("sportProgress", res.stream().filter(x -> ((JSONObject) x).getIntValue("isComplete") == 1).count());
                return null;
            }
            case "userSportPlan/getHistory":
                return list(mine("userPlan").stream().map(this::userPlan).filter(x -> x.getIntValue("conduct") != 1));
            case "sportPlan/getPlanLibrary":
                return t("planLibrary");
            case "sportPlan/getCalendarUserTrainPlan":
                return list(mine("trainPlan").stream().filter(r -> (s("endDate").isEmpty() || day(r.getString("startDate")).compareTo(s("endDate")) <= 0)
                        && (s("startDate").isEmpty() || day(r.getString("endDate")).compareTo(s("startDate")) >= 0)));
            case "sportPlan/getSportTrainByDate":
                return sorted(range(mine("train"), "startSportTime"), "startSportTime", false);
            case "sportPlan/addSportTrain":
                upload("train");
                return null;
            case "sportPlan/getActionListByType":
                return list(t("action").stream().filter(r -> r.getIntValue("customize") == i("customize")
                        && (!r.containsKey("actionTypeId") || r.getString("actionTypeId").equals(s("actionTypeId")))
                        && String.valueOf(r.getString("actionName")).contains(s("keyWord"))));
            // ---- routes
            case "locus/publish": {
                JSONObject u = me(), r = upload("locus");
                r.putAll(o("userName", u.get("userName"), "userAvatar", u.get("userAvatar"), "status", 1));
                if (r.get("sportType") == null) r.put("sportType", r.get("moveType")); // the app sends a route's sport as moveType
                // the app URL-encodes a route's track ("lon,lat,...") and placemarks: kept as the text they stand for
                for (String k : List.of("trackPosition", "trackPlacemarks"))
                    if (r.get(k) instanceof String) r.put(k, URLDecoder.decode(r.getString(k), UTF_8));
                // sent without its start, a route starts at its first point (a point at 0 is no fix, as the app reads it)
                String[] pt = String.valueOf(r.get("trackPosition")).split(",");
                for (int k = 0; k + 1 < pt.length && !r.containsKey("firstLatitude"); k += 2)
                    if ((pt[k] + "," + pt[k + 1]).matches("-?\\d+(\\.\\d+)?,-?\\d+(\\.\\d+)?") && Double.parseDouble(pt[k]) * Double.parseDouble(pt[k + 1]) != 0)
                        r.putAll(o("firstLatitude", Double.parseDouble(pt[k + 1]), "firstLongitude", Double.parseDouble(pt[k])));
                return null;
            }
            case "locus/hotLocus":
                return page(sorted(loci(t("locus").stream()), "praiseCount", true)).get("items");
            case "locus/getSportLocus":
                return loci(range(mine("locus"), "createTime").stream().filter(r -> s("sportType").isEmpty() || s("sportType").equals(r.getString("sportType"))));
            case "locus/searchLocus":
                return page(loci(t("locus").stream().filter(r -> (s("moveType").isEmpty() || s("moveType").equals(r.getString("sportType")))
                        && String.valueOf(r.getString("city")).contains(s("city"))))).get("items");
            case "locus/mapSearchLocus": {
                double la = Double.parseDouble(need("centralLatitude")), lo = Double.parseDouble(need("centralLongitude")),
                        dist = Double.parseDouble(need("distance"));
                return loci(t("locus").stream().filter(r -> metres(la, lo, r.getDoubleValue("firstLatitude"), r.getDoubleValue("firstLongitude")) <= dist));
            }
            case "locus/detail":
                return loci(Stream.of(get(t("locus"), "id", need("locusId")))).get(0);
            case "locus/searchMyLocus": {
                String id = uid();
                Set<String> col = mine("locusCollect").stream().map(r -> r.getString("locusId")).collect(Collectors.toSet());
                return page(loci(t("locus").stream().filter(r -> f.containsKey("collect") ? col.contains(r.getString("id"))
                        : id.equals(r.getString("userId"))))).get("items");
            }
            case "locus/deleteMyLocus": {
                List<String> ids = List.of(need("locusId").split(","));
                String id = uid();
                t("locus").removeIf(r -> id.equals(r.getString("userId")) && ids.contains(r.getString("id")));
                return null;
            }
            case "locus/collect":
            case "locus/praise": {
                String table = p.endsWith("collect") ? "locusCollect" : "locusPraise";
                JSONObject l = get(t("locus"), "id", need("locusId"));
                mark(table, l.getString("id"), i(p.endsWith("collect") ? "isCollection" : "isPraise") == 1);
                return loci(Stream.of(l));
            }
            case "locus/cancelCollectBatch":
                for (String id : need("locusId").split(",")) mark("locusCollect", id, false);
                return null;
            // ---- group sport
            case "groupRoom/create": {
                if (myGroup() != null) throw new Fail(0, "already in a group");
                String code;
                do code = String.format("%06d", random.nextInt(1_000_000)); while (find("group", "inviteCode", code) != null);
                JSONObject g = insert("group", o("groupName", need("groupName"), "endDate", s("endDate"), "createUserId", uid(),
                        "inviteCode", code, "status", 1, "members", new JSONArray(new ArrayList<Object>(List.of(uid())))));
                return groupInfo(g);
            }
            case "groupRoom/join": {
                JSONObject g = find("group", "inviteCode", need("inviteCode"));
                if (g == null) throw new Fail(0, "no group with this invitation code");
                JSONObject mine = myGroup();
                if (mine != null && mine != g) throw new Fail(0, "already in a group");
                if (mine == null) g.getJSONArray("members").add(uid());
                return groupInfo(g);
            }
            case "groupRoom/getGroupInfo": {
                JSONObject g = myGroup();
                return g == null ? null : o("groupInfo", groupInfo(g));
            }
            case "groupRoom/quit": {
                JSONObject g = get(t("group"), "groupId", need("groupId"));
                if (uid().equals(g.getString("createUserId"))) t("group").remove(g);
                else g.getJSONArray("members").remove(uid());
                return null;
            }
            case "groupRoom/remove": {
                JSONObject g = get(t("group"), "groupId", need("groupId"));
                if (!uid().equals(g.getString("createUserId"))) throw new Fail(0, "only the captain can remove members");
                g.getJSONArray("members").remove(need("userId"));
                return null;
            }
            case "groupRoom/addEmergencyContact":
                me().putAll(o("emergencyContact", need("emergencyContact"), "emergencyName", s("emergencyName")));
                return null;
            default:
                System.out.println("[backend] no such endpoint: " + p);
                throw new Fail(0, "no such endpoint: " + p);
        }
    }

    // ---- requests

    private String s(String k) {
        String v = f.get(k);
        return v == null ? "" : v;
    }

    private String need(String k) {
        if (s(k).isEmpty()) throw new Fail(0, k + " is required");
        return s(k);
    }

    private int i(String k) {
        try {
            return (int) Double.parseDouble(s(k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The form fields as a record; whole numbers are stored as numbers and values that hold JSON as JSON. */
    private JSONObject fields() {
        JSONObject j = new JSONObject(true);
        f.forEach((k, v) -> {
            Object val = v.matches("-?(0|[1-9]\\d{0,8})") ? (Object) Integer.valueOf(v) : v;
            if (v.startsWith("[") || v.startsWith("{")) try {
                val = JSON.parse(v);
            } catch (RuntimeException ignored) {
            }
            j.put(k, val);
        });
        return j;
    }

    // ---- users

    private JSONObject me() {
        String id = token == null ? null : tokens.get(token);
        JSONObject u = id == null ? null : find("user", "userId", id);
        if (u == null) throw new Fail(-1, "token invalid, please log in again");
        return u;
    }

    private String uid() {
        return me().getString("userId");
    }

    private JSONObject newUser(JSONObject u) {
        u.put("userId", String.valueOf(100000 + seq++));
        u.put("userCreateTime", now());
        return insert("user", u);
    }

    private JSONObject login(JSONObject u) {
        String tk = new BigInteger(128, random).toString(16);
        tokens.put(tk, u.getString("userId"));
        u.put("token", tk);
        return u;
    }

    private void checkSms(String phone, String type) {
        String v = smsCodes.get(phone + "|" + type);
        if (v == null || s("smsCode").isEmpty() || !v.startsWith(s("smsCode") + "|")
                || Long.parseLong(v.substring(v.indexOf('|') + 1)) < System.currentTimeMillis())
            throw new Fail(0, "wrong or expired verification code");
        smsCodes.remove(phone + "|" + type);
    }

    private static String aes(String base64) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(AES_PASSWORD.getBytes(UTF_8), 16), "AES"));
            return new String(c.doFinal(Base64.getDecoder().decode(base64)), UTF_8);
        } catch (Exception e) {
            throw new Fail(0, "the password cannot be read");
        }
    }

    /** userPlatForm 1 is QQ, 0 WeChat, other values Weibo. */
    private String thirdKey() {
        return "1".equals(s("userPlatForm")) ? "qq" : "0".equals(s("userPlatForm")) ? "wexin" : "webo";
    }

    private static JSONObject binding(JSONObject u) {
        return o("userId", u.get("userId"), "phone", u.get("phone"), "qq", u.get("qq"), "wexin", u.get("wexin"), "webo", u.get("webo"));
    }

    // ---- tables

    private static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int n = 0; n < kv.length; n += 2) j.put((String) kv[n], kv[n + 1]);
        return j;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private List<JSONObject> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private JSONObject insert(String table, JSONObject r) {
        String k = ID_KEYS.getOrDefault(table, "id");
        if (r.get(k) == null || "0".equals(r.getString(k))) r.put(k, seq++);
        t(table).add(r);
        return r;
    }

    private JSONObject find(String table, String key, Object v) {
        return find(t(table), key, v);
    }

    private static JSONObject find(List<JSONObject> l, String key, Object v) {
        for (JSONObject r : l) if (String.valueOf(v).equals(r.getString(key))) return r;
        return null;
    }

    private static JSONObject onDay(List<JSONObject> l, String key, Object date) {
        return last(l.stream().filter(r -> day(String.valueOf(date)).equals(day(r.getString(key)))));
    }

    private static JSONObject get(List<JSONObject> l, String key, String v) {
        JSONObject r = find(l, key, v);
        if (r == null) throw new Fail(0, "no record with " + key + " " + v);
        return r;
    }

    private List<JSONObject> mine(String table) {
        String id = uid();
        return list(t(table).stream().filter(r -> id.equals(r.getString("userId"))));
    }

    private static List<JSONObject> list(Stream<JSONObject> s) {
        return s.collect(Collectors.toList());
    }

    private static JSONObject last(Stream<JSONObject> s) {
        return s.reduce((a, b) -> b).orElse(null);
    }

    /** The request's fields (and files, as URLs) as a new record of the user's. */
    private JSONObject upload(String table) {
        JSONObject r = fields();
        up.forEach((k, b) -> r.put(k, putFile(upName.get(k), b)));
        r.put("userId", uid());
        r.put("createTime", now());
        return insert(table, r);
    }

    /** Stores the request's fields in the user's record that has the same values under keys. */
    private JSONObject save(String table, String... keys) {
        JSONObject in = fields();
        in.put("userId", uid());
        for (JSONObject r : mine(table))
            if (Arrays.stream(keys).allMatch(k -> Objects.equals(in.getString(k), r.getString(k)))) {
                in.remove("id");
                r.putAll(in);
                r.put("updateTime", now());
                return r;
            }
        in.put("createTime", now());
        in.put("updateTime", now());
        return insert(table, in);
    }

    /**
     * The days before a day upload's date that its stepHistory and calorieHistory give, oldest
     * first and the last the day before (as the app lays them out), each kept as that date's row.
     */
    private void keepHistory(JSONObject today) {
        LocalDate d = LocalDate.parse(day(today.getString("date")));
        for (String[] kf : new String[][]{{"step", "stepHistory"}, {"calorie", "calorieHistory"}}) {
            String h = today.getString(kf[1]);
            if (h == null || h.isEmpty()) continue;
            String[] v = h.split(",");
            for (int k = 0; k < v.length; k++) {
                String date = d.minusDays(v.length - k).toString();
                JSONObject r = onDay(mine("home"), "date", date);
                if (r == null) r = insert("home", o("userId", uid(), "date", date, "createTime", now()));
                r.put(kf[0], Integer.parseInt(v[k].trim()));
                r.put("updateTime", now());
            }
        }
    }

    /** A face package (zip) whose XML's dial element names the face's id (id="..."), as a watch reads it. */
    private static byte[] withDialId(byte[] pack, int id) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(pack)); ZipOutputStream z = new ZipOutputStream(out)) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] b = in.readAllBytes();
                if (e.getName().endsWith(".xml")) b = new String(b, UTF_8).replaceFirst("<dial ", "<dial id=\"" + id + "\" ").getBytes(UTF_8);
                z.putNextEntry(new ZipEntry(e.getName()));
                z.write(b);
            }
        } catch (IOException e) {
            throw new Fail(0, "not a face package");
        }
        return out.toByteArray();
    }

    private static boolean supports(JSONObject r, String key, String model) {
        String v = r.getString(key);
        return model.isEmpty() || v == null || v.isEmpty() || Arrays.stream(v.split("[,;\\s]+")).map(m -> m.split(":")[0]).anyMatch(model::equals);
    }

    private static String day(String time) {
        return time == null ? "" : time.substring(0, Math.min(10, time.length()));
    }

    private static boolean within(String time, String start, String end) {
        String d = day(time);
        return (start.isEmpty() || d.compareTo(day(start)) >= 0) && (end.isEmpty() || d.compareTo(day(end)) <= 0);
    }

    /** Records whose key falls between the request's startDate and endDate. */
    private List<JSONObject> range(List<JSONObject> l, String key) {
        return list(l.stream().filter(r -> within(r.getString(key), s("startDate"), s("endDate"))));
    }

    private List<JSONObject> ofType(List<JSONObject> l) {
        return list(l.stream().filter(r -> s("sportType").isEmpty() || s("sportType").equals(r.getString("sportType"))));
    }

    private static List<JSONObject> sorted(List<JSONObject> l, String key, boolean desc) {
        Comparator<JSONObject> c = Comparator.comparing(r -> {
            Object v = r.get(key);
            return v instanceof Number || v instanceof String && ((String) v).matches("-?\\d+(\\.\\d+)?")
                    ? String.format("%020.3f", r.getDoubleValue(key)) : String.valueOf(v);
        });
        return list(l.stream().sorted(desc ? c.reversed() : c));
    }

    /** One page by pageNum and pageSize: items and the count of all. */
    private JSONObject page(List<JSONObject> l) {
        int n = Math.max(1, i("pageNum")), size = i("pageSize") > 0 ? i("pageSize") : 10;
        return o("items", new ArrayList<>(l.subList(Math.min(l.size(), (n - 1) * size), Math.min(l.size(), n * size))),
                "count", l.size(), "total", l.size(), "pageNum", n, "pageSize", size);
    }

    /** min, max and average of the field's values above 0 (0, 0, 0 when there are none). */
    private static double[] mma(List<JSONObject> l, String key) {
        DoubleSummaryStatistics st = l.stream().mapToDouble(r -> r.getDoubleValue(key)).filter(v -> v > 0).summaryStatistics();
        return st.getCount() == 0 ? new double[3] : new double[]{st.getMin(), st.getMax(), st.getAverage()};
    }

    private static int sum(List<JSONObject> l, String key) {
        return l.stream().mapToInt(r -> r.getIntValue(key)).sum();
    }

    private static JSONObject totals(List<JSONObject> l) {
        return o("calorieTotal", sum(l, "calories"), "durationTotal", sum(l, "actTime"), "frequencyTotal", l.size());
    }

    /** {value, date} of a record's field, as the app's IntValueDate / FloatValueDate. */
    private static JSONObject vd(JSONObject r, String key) {
        return r == null || r.get(key) == null ? null : o("value", r.get(key), "date", r.get("date"));
    }

    // ---- computed answers

    private JSONObject sportRecord() {
        List<JSONObject> l = mine("sport");
        JSONObject r = i("id") != 0 ? find(l, "id", i("id")) : null;
        if (r == null) r = l.stream().filter(x -> s("startSportTime").equals(x.getString("startSportTime"))
                && (s("sportType").isEmpty() || s("sportType").equals(x.getString("sportType")))).findFirst().orElse(null);
        if (r == null) throw new Fail(0, "no such sport record");
        return r;
    }

    private JSONObject dayHealth(String pre) {
        JSONObject r = onDay(mine("health"), "date", need("date"));
        if (r == null) return null;
        JSONObject d = (JSONObject) r.clone();
        d.put(pre + "Current", vd(r, pre + "Current"));
        return d;
    }

    private JSONObject healthRange(String pre, String cap) {
        List<JSONObject> l = sorted(range(mine("health"), "date"), "date", false);
        JSONObject res = o("avg" + cap, (int) mma(l, pre + "Avg")[2], "max" + cap, (int) mma(l, pre + "Max")[1],
                "min" + cap, (int) mma(l, pre + "Min")[0], "data" + cap, list(l.stream().map(r -> {
                    JSONObject d = (JSONObject) r.clone();
                    d.put(pre + "Current", vd(r, pre + "Current"));
                    return d;
                })));
        if (pre.equals("hr")) res.put("avgBasicHr", (int) mma(l, "hrBasic")[2]);
        return res;
    }

    /** The health records in range as data, with {min,max,avg} of each named field. */
    private JSONObject bodyRange(String... mathKeyField) {
        List<JSONObject> l = sorted(range(mine("health"), "date"), "date", false);
        JSONObject res = o("data", l);
        for (int n = 0; n < mathKeyField.length; n += 2) {
            double[] m = mma(l, mathKeyField[n + 1]);
            res.put(mathKeyField[n], o("min", m[0], "max", m[1], "avg", m[2]));
        }
        return res;
    }

    private JSONObject home(String date) {
        JSONObject u = me();
        LocalDate d;
        try {
            d = LocalDate.parse(day(date));
        } catch (RuntimeException e) {
            throw new Fail(0, "date must be yyyy-MM-dd");
        }
        List<JSONObject> homes = mine("home"), health = sorted(mine("health"), "date", false),
                sports = sorted(mine("sport"), "startSportTime", false), ecg = sorted(mine("ecg"), "startTime", false);
        JSONObject today = onDay(homes, "date", d), h = onDay(health, "date", d), sleep = onDay(mine("sleep"), "date", d);
        JSONObject ability = last(health.stream().filter(r -> day(r.getString("date")).compareTo(d.toString()) <= 0));
        JSONArray week = new JSONArray();
        for (int k = 0; k < 7; k++) {
            JSONObject r = onDay(homes, "date", d.with(DayOfWeek.MONDAY).plusDays(k));
            week.add(o("date", d.with(DayOfWeek.MONDAY).plusDays(k).toString(), "step", r == null ? 0 : r.getIntValue("step"),
                    "calorie", r == null ? 0 : r.getIntValue("calorie"), "sportStrength", r == null ? 0 : r.getIntValue("sportStrength")));
        }
        List<JSONObject> daySports = list(sports.stream().filter(r -> d.toString().equals(day(r.getString("startSportTime")))));
        JSONObject water = onDay(mine("water"), "date", d), sportAbility = new JSONObject(true);
        for (String k : List.of("trainingLoad", "vo2max", "trainingStatus", "lactateHr", "lactatePace", "forecast10", "forecast5",
                "forecastHalfMarathon", "forecastMarathon", "staminaLevel", "fitnessAge")) sportAbility.put(k, vd(ability, k));
        JSONObject plan = last(mine("userPlan").stream().map(this::userPlan).filter(x -> x.getIntValue("conduct") == 1));
        return o("date", d.toString(), "userId", u.get("userId"), "updateTime", today == null ? null : today.get("updateTime"),
                "latestSynchronizationTime", today == null ? null : today.get("updateTime"),
                "latestSportTime", sports.isEmpty() ? null : sports.get(sports.size() - 1).get("startSportTime"),
                "index", sports.isEmpty() ? 0 : sports.get(sports.size() - 1).getIntValue("index"),
                "subIndex", sports.isEmpty() ? 0 : sports.get(sports.size() - 1).getIntValue("subIndex"),
                "latestSleepTime", sorted(mine("sleep"), "date", true).stream().findFirst().map(r -> r.get("endTs")).orElse(null),
                "dataBasicNew", o("userTargetStep", u.getIntValue("userTargetStep"), "userTargetCalorie", u.getIntValue("userTargetCalorie"),
                        "userTargetSportStrength", u.getIntValue("userTargetSportStrength"), "dataBasicNew", week),
                "todayActivity", o("step", today == null ? 0 : today.getIntValue("step"), "calorie", today == null ? 0 : today.getIntValue("calorie"),
                        "actTime", sum(daySports, "actTime"), "userTargetStep", u.getIntValue("userTargetStep"), "userTargetCalorie", u.getIntValue("userTargetCalorie")),
                "todaySport", daySports.isEmpty() ? null : daySports.get(daySports.size() - 1),
                "recentlySport", last(sports.stream().filter(r -> day(r.getString("startSportTime")).compareTo(d.toString()) <= 0)),
                "waterDaily", water == null ? null : o("waterCount", water.getIntValue("waterCount"), "waterTarget", water.getIntValue("waterTarget"),
                        "onceWaterCount", u.getIntValue("onceWaterCount"), "waterUploadTime", water.get("waterUploadTime")),
                "weight", last(sorted(mine("weight"), "date", false).stream().filter(r -> day(r.getString("date")).compareTo(d.toString()) <= 0)),
                "userCheckup", last(sorted(mine("checkup"), "checkupTime", false).stream().filter(r -> d.toString().equals(day(r.getString("checkupTime"))))),
                "dailyReview", o("sleepInfo", sleep, "todayHrData", h == null ? null : o("hrCurrent", h.get("hrCurrent"), "hrData", h.get("hrData")),
                        "bosCurrent", vd(h, "bosCurrent"), "pressureCurrent", vd(h, "pressureCurrent"),
                        "ecgData", last(ecg.stream().filter(r -> d.toString().equals(day(r.getString("startTime")))))),
                "sportAbility", sportAbility,
                "sportPlanHome", plan == null ? null : o("userPlanId", plan.get("userPlanId"), "planBegin", plan.get("planBegin"), "lastDate", plan.get("planEnd")),
                "unreadMedals", list(mine("userMedal").stream().filter(r -> r.getIntValue("read") == 0)));
    }

    private JSONObject plan(JSONObject r) {
        JSONObject v = (JSONObject) r.clone();
        v.put("participantNum", t("userPlan").stream().filter(x -> r.getString("id").equals(x.getString("planId"))).count());
        v.putIfAbsent("planDescribe", r.get("describe"));
        v.putIfAbsent("createUserId", "1"); // a library plan: the app counts "1" as the system's own
        return v;
    }

    /** A joined plan: the plan's fields, the user's, and its state from the dates (0 abandoned, 1 on, 2 over). */
    private JSONObject userPlan(JSONObject r) {
        JSONObject pl = find("plan", "id", r.get("planId")), v = pl == null ? new JSONObject(true) : plan(pl);
        v.putAll(r);
        if (r.getIntValue("conduct") != 0) v.put("conduct", LocalDate.now().toString().compareTo(r.getString("planEnd")) > 0 ? 2 : 1);
        v.put("timeProgress", Math.max(0, Math.min(ChronoUnit.DAYS.between(LocalDate.parse(r.getString("planBegin")), LocalDate.now()) + 1,
                ChronoUnit.DAYS.between(LocalDate.parse(r.getString("planBegin")), LocalDate.parse(r.getString("planEnd"))) + 1)));
        return v;
    }

    private List<JSONObject> dials() {
        return list(t("dial").stream().filter(r -> supports(r, "dialSupportWatch", s("watchModel"))));
    }

    /**
     * The AI face picture for a keyword in a style, as PNG: a square of the colour the style hashes
     * to, with a disc of the colour the keyword hashes to, wider for a longer keyword.
     */
    private static byte[] aiPicture(String prompt, String style) {
        int size = 466, r = Math.min(size / 2, 60 + 20 * prompt.codePointCount(0, prompt.length()));
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((style.hashCode() & 0xFFFF) / 65536f, 0.5f, 0.9f));
        g.fillRect(0, 0, size, size);
        g.setColor(Color.getHSBColor((prompt.hashCode() & 0xFFFF) / 65536f, 0.8f, 0.6f));
        g.fillOval(size / 2 - r, size / 2 - r, 2 * r, 2 * r);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new Fail(0, e.getMessage());
        }
        return out.toByteArray();
    }

    /** Routes as the user sees them: counts and their own praise / collect marks. */
    private List<JSONObject> loci(Stream<JSONObject> s) {
        String id = uid();
        return list(s.map(r -> {
            JSONObject v = (JSONObject) r.clone();
            Predicate<JSONObject> same = x -> r.getString("id").equals(x.getString("locusId"));
            v.put("praiseCount", t("locusPraise").stream().filter(same).count());
            v.put("collectionCount", t("locusCollect").stream().filter(same).count());
            v.put("isPraise", t("locusPraise").stream().anyMatch(same.and(x -> id.equals(x.getString("userId")))) ? 1 : 0);
            v.put("isCollect", t("locusCollect").stream().anyMatch(same.and(x -> id.equals(x.getString("userId")))) ? 1 : 0);
            return v;
        }));
    }

    private void mark(String table, String locusId, boolean on) {
        String id = uid();
        t(table).removeIf(x -> id.equals(x.getString("userId")) && locusId.equals(x.getString("locusId")));
        if (on) insert(table, o("userId", id, "locusId", locusId));
    }

    private static double metres(double la1, double lo1, double la2, double lo2) {
        double a = Math.pow(Math.sin(Math.toRadians(la2 - la1) / 2), 2)
                + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.pow(Math.sin(Math.toRadians(lo2 - lo1) / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a));
    }

    private JSONObject myGroup() {
        String id = uid();
        return t("group").stream().filter(g -> g.getJSONArray("members").contains(id)).findFirst().orElse(null);
    }

    private JSONObject groupInfo(JSONObject g) {
        JSONObject v = (JSONObject) g.clone();
        List<JSONObject> users = list(v.getJSONArray("members").stream().map(id -> find("user", "userId", id)).filter(Objects::nonNull)
                .map(u -> {
                    JSONObject m = o("userId", u.get("userId"), "userName", u.get("userName"), "userAvatar", u.get("userAvatar"),
                            "sosStatus", 0, "activityStatus", 0, "socketStatus", 0, "deviceStatus", 0);
                    JSONObject live = g.getJSONObject("live");
                    if (live != null && live.containsKey(u.getString("userId"))) m.putAll(live.getJSONObject(u.getString("userId")));
                    return m;
                }));
        v.remove("live");
        v.put("userInfo", o("list", users, "total", users.size()));
        return v;
    }

    /** Keeps what a member's socket message says of it (its [groupId, userId]) in its group. */
    private void liveState(String[] member, JSONObject m) {
        JSONObject g = find("group", "groupId", member[0]);
        if (g == null) return;
        if (!g.containsKey("live")) g.put("live", new JSONObject());
        JSONObject live = g.getJSONObject("live");
        if (!live.containsKey(member[1])) live.put(member[1], new JSONObject());
        for (String k : LIVE_KEYS) if (m.containsKey(k)) live.getJSONObject(member[1]).put(k, m.get(k));
    }

    /** Weather from the city name and the date alone: the same city on the same day gives the same weather. */
    private JSONObject weather(String city) {
        LocalDate today = LocalDate.now();
        int[] icons = {100, 101, 104, 305, 306};
        String[] names = {"晴", "多云", "阴", "小雨", "中雨"}, dirs = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
        JSONArray daily = new JSONArray(), hourly = new JSONArray();
        int[][] temps = new int[7][];
        for (int k = 0; k < 7; k++) {
            LocalDate d = today.plusDays(k);
            int h = mix(city + "|" + d), season = (int) Math.round(12 * Math.cos((d.getDayOfYear() - 200) * Math.PI / 182.5));
            int min = 10 + season + h % 7 - 3, max = min + 4 + (h >> 3) % 8, w = (h >> 6) % 5;
            boolean snow = w >= 3 && max <= 2;
            temps[k] = new int[]{min, max, snow ? 400 : icons[w]};
            daily.add(o("fxDate", d.toString(), "sunrise", String.format("06:%02d", (h >> 9) % 40), "sunset", String.format("18:%02d", (h >> 12) % 50),
                    "tempMin", String.valueOf(min), "tempMax", String.valueOf(max), "iconDay", temps[k][2], "textDay", snow ? "小雪" : names[w],
                    "textNight", snow ? "小雪" : names[Math.max(0, w - 1)], "windScaleDay", (1 + (h >> 15) % 4) + "-" + (2 + (h >> 15) % 4),
                    "windDirDay", dirs[(h >> 17) % 8], "pressure", String.valueOf(1000 + (h >> 20) % 30), "uvIndex", String.valueOf(w < 2 ? 5 : 2),
                    "humidity", String.valueOf(40 + w * 10), "precip", w >= 3 ? String.valueOf(1 + (h >> 22) % 9) : "0.0"));
        }
        LocalDateTime t0 = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
        for (int k = 0; k < 72; k++) {
            LocalDateTime t = t0.plusHours(k);
            int[] dt = temps[(int) ChronoUnit.DAYS.between(today, t.toLocalDate())];
            double warm = (1 - Math.cos((t.getHour() - 4) * Math.PI / 12)) / 2;
            hourly.add(o("fxTime", t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:00")) + "+08:00",
                    "temp", String.valueOf(Math.round(dt[0] + (dt[1] - dt[0]) * warm)), "icon", dt[2], "humidity", String.valueOf(80 - (int) (30 * warm))));
        }
        int aqi = 20 + mix(city + "|aqi|" + today) % 180;
        return o("namecn", city, "weatherId", String.valueOf(mix(city) % 1_000_000), "weatherTime", today.toString(),
                "weatherUpdateTime", now(), "aqi", o("aqi", aqi, "level", Math.min(6, 1 + (aqi - 1) / 50), "pm2p5", String.valueOf(aqi * 7 / 10)).toJSONString(),
                "dailyWeather", daily.toJSONString(), "hourly", hourly.toJSONString());
    }

    /**
     * What the backend reads from an uploaded ECG: 250 Hz signed 16-bit samples (TA watches) or
     * 128 Hz 10-bit ones, in mV (TH902 patch). R peaks (above half the way from the mean to the
     * top, 0.3 s apart at least) give the heart rates and their spread; the findings, score and
     * advice follow from them (in the wording the app translates), and the first 4 s of the
     * recording are the fragment that the record list draws.
     */
    private static JSONObject ecgReport(String device, byte[] data) {
        boolean watch = device.matches(".*(TA600|TA2000|TA610|TA700|TA3000).*");
        int rate = watch ? 250 : 128, n = data == null ? 0 : data.length / 2, used = 0;
        double[] x = new double[n];
        for (int k = 0; k < n; k++) {
            int lo = data[2 * k] & 0xFF, hi = data[2 * k + 1], v = watch ? (short) (lo | hi << 8) : lo + (hi & 3) * 256;
            x[k] = watch || v == 0 ? v : (v * 3.3 / 1024 - 1.65) * 1e6 / 296 / 0.143 * 1.07 / 1000;
            if (v != 0) used = k + 1;
        }
        double mean = 0, top = 0;
        for (int k = 0; k < used; k++) {
            mean += x[k] / used;
            top = k == 0 ? x[k] : Math.max(top, x[k]);
        }
        List<Double> rr = new ArrayList<>();
        List<Integer> at = new ArrayList<>();
        for (int k = 1, last = -1; k + 1 < used; k++) {
            if (x[k] > (mean + top) / 2 && x[k] >= x[k - 1] && x[k] > x[k + 1] && (last < 0 || k - last > rate * 3 / 10)) {
                if (last >= 0) {
                    rr.add((k - last) / (double) rate);
                    at.add(k);
                }
                last = k;
            }
        }
        StringBuilder fragment = new StringBuilder();
        for (int k = 0; k < Math.min(used, 4 * rate); k++)
            fragment.append(k == 0 ? "" : ",").append(watch ? String.valueOf((long) x[k]) : String.format(Locale.ROOT, "%.3f", x[k]));
        JSONObject r = o("duration", Math.round(used / (double) rate), "ecgFragment", fragment.toString());
        double avg = rr.stream().mapToDouble(d -> d).average().orElse(1);
        double sd = Math.sqrt(rr.stream().mapToDouble(d -> (d - avg) * (d - avg)).average().orElse(0));
        r.putAll(rhythm(rr, at, rate, used, avg, sd));
        List<String> found = new ArrayList<>();
        String suggest;
        if (rr.size() < 2) {
            found.add("无有效结果");
            suggest = "心电波形质量较差，请重新测量！";
            r.putAll(o("hrAvg", 0, "hrMax", 0, "hrMin", 0, "hrv", 0, "score", 0));
        } else {
            int hr = (int) Math.round(60 / avg);
            if (sd / avg > 0.15) found.add("疑似房颤");
            if (hr > 100) found.add("疑似心动过速");
            if (hr < 60) found.add("疑似心动过缓");
            if (Collections.max(rr) > 2) found.add("疑似长RR间期");
            suggest = found.isEmpty() ? "心脏健康状况较好，请保持健康的生活习惯。"
                    : found.contains("疑似房颤") || found.contains("疑似长RR间期") ? "请定期进行心电图监测，如有心慌、胸闷、头晕、晕厥等症状，建议去正规医院咨询和检查。"
                    : "请定期进行心电图监测，留意心率和心律变化情况，注意休息，保持生活规律。";
            r.putAll(o("hrAvg", hr, "hrMax", Math.round(60 / Collections.min(rr)), "hrMin", Math.round(60 / Collections.max(rr)),
                    "hrv", Math.round(sd * 1000), "score", Math.max(0, 100 - 15 * found.size() - Math.abs(hr - 70) / 3)));
            if (found.isEmpty()) found.add("未见明显异常");
        }
        StringBuilder conclusion = new StringBuilder();
        for (int k = 0; k < found.size(); k++) conclusion.append(k + 1).append("、").append(found.get(k)).append(k + 1 < found.size() ? "；" : "。");
        r.putAll(o("conclusion", conclusion.toString(), "suggest", suggest));
        return r;
    }

    /**
     * The heart-rate trend and rhythm statistics of the R-R intervals [rr] (in s) that end at samples
     * [at], whose mean is [avg] and standard deviation [sd]. The trend has a value per 5 s window (the rate of the intervals ending in it, 0 where
     * none), after the window's seconds and the number of windows, the two values the app skips; no
     * motion is uploaded, so the motion series beside it is 0. Each interval is normal, fast (above
     * 100/min) or slow (below 60/min); it is irregular when it is off the mean by more than 15 % (the
     * fibrillation finding's bound), long above 2 s, and premature below 80 % of the mean with a
     * longer one after it: ventricular when the two make up two mean intervals (a full compensatory
     * pause), else atrial.
     */
    private static JSONObject rhythm(List<Double> rr, List<Integer> at, int rate, int used, double avg, double sd) {
        int n = rr.size(), windows = (used + 5 * rate - 1) / (5 * rate), fast = 0, slow = 0, irregular = 0, longRr = 0, atria = 0, atrium = 0;
        double irregularTime = 0, longTime = 0;
        double[] sum = new double[windows];
        int[] count = new int[windows];
        for (int k = 0; k < n; k++) {
            double d = rr.get(k);
            sum[at.get(k) / (5 * rate)] += d;
            count[at.get(k) / (5 * rate)]++;
            if (d < 0.6) fast++;
            if (d > 1) slow++;
            if (Math.abs(d - avg) > 0.15 * avg) {
                irregular++;
                irregularTime += d;
            }
            if (d > 2) {
                longRr++;
                longTime += d;
            }
            if (d < 0.8 * avg && k + 1 < n && rr.get(k + 1) > avg) {
                if (Math.abs(d + rr.get(k + 1) - 2 * avg) < 0.1 * avg) atrium++;
                else atria++;
            }
        }
        StringBuilder hr = new StringBuilder("5," + windows), motion = new StringBuilder("5," + windows);
        for (int w = 0; w < windows; w++) {
            hr.append(",").append(count[w] == 0 ? 0 : Math.round(60 * count[w] / sum[w]));
            motion.append(",0");
        }
        double share = Math.max(n, 1);
        return o("hrData", hr.toString(), "sportData", motion.toString(),
                "rhythmNormal", round3((n - fast - slow) / share), "rhythmTachycardia", round3(fast / share), "rhythmBradycardia", round3(slow / share),
                "isFibrillation", n >= 2 && sd / avg > 0.15, "fibrillationNum", irregular, "fibrillationDuration", round3(irregularTime),
                "isAtria", atria > 0, "atriaPrePulseNum", atria, "isAtrium", atrium > 0, "atriumPrePulseNum", atrium,
                "isLongRr", longRr > 0, "longRrNum", longRr, "longRrDuration", round3(longTime));
    }

    private static double round3(double v) {
        return Math.round(v * 1000) / 1000.0;
    }

    /** The bot's answer to the last user message, a few characters a chunk, as server-sent events. */
    private static byte[] botStream(JSONObject request) {
        // Only the last message whose role is user is read. Earlier turns, any system message and
        // any stream flag in the request are ignored, so the reply is always this event stream. An
        // OpenAI-style chat completions endpoint, whose chunk format this mimics, weighs the whole
        // conversation. That endpoint also answers with one JSON object unless stream is true.
        String question = "";
        JSONArray messages = request.getJSONArray("messages");
        for (int k = 0; messages != null && k < messages.size(); k++)
            if ("user".equals(messages.getJSONObject(k).getString("role"))) question = messages.getJSONObject(k).getString("content");
        String answer = botAnswer(question), id = "chat-" + Integer.toHexString(mix(question + System.nanoTime()));
        StringBuilder sse = new StringBuilder();
        for (int k = 0; k < answer.length(); k += 8) {
            JSONObject delta = o("role", "assistant", "content", answer.substring(k, Math.min(answer.length(), k + 8)));
            // No chunk carries a finish_reason, so the stream ends with the data: [DONE] line
            // alone. An OpenAI-style stream marks its last chunk with finish_reason stop before
            // [DONE].
            sse.append("data: ").append(JSON.toJSONString(o("id", id, "object", "chat.completion.chunk", "model", request.getString("model"),
                    "created", Instant.now().getEpochSecond(), "choices", List.of(o("index", 0, "delta", delta))))).append("\n\n");
        }
        return sse.append("data: [DONE]\n\n").toString().getBytes(UTF_8);
    }

    /**
     * Works the question out: a sum, difference, product or quotient of two numbers, the time or
     * the date; else says what it can't answer. Cut at the length the question allows ("，限制N字以内").
     */
    private static String botAnswer(String q) {
        // Only fixed phrasings come back: arithmetic on the first two numbers found, the current
        // time or today's date. Any other question gets the can't-answer reply, where the bot this
        // imitates composes a free answer. The length limit is applied by cutting the text at N
        // characters.
        int max = Integer.MAX_VALUE;
        Matcher limit = Pattern.compile("[，,]?限制(\\d+)字以内$").matcher(q);
        if (limit.find()) {
            max = Integer.parseInt(limit.group(1));
            q = q.substring(0, limit.start());
        }
        Matcher m = Pattern.compile("(-?\\d+(?:\\.\\d+)?)\\s*(加|减|乘以|乘|除以|[+*/×÷-])\\s*(-?\\d+(?:\\.\\d+)?)").matcher(q);
        String a;
        if (m.find()) {
            BigDecimal x = new BigDecimal(m.group(1)), y = new BigDecimal(m.group(3));
            String op = m.group(2);
            BigDecimal v = op.matches("加|\\+") ? x.add(y) : op.matches("减|-") ? x.subtract(y) : op.matches("乘以|乘|\\*|×") ? x.multiply(y)
                    : y.signum() == 0 ? null : x.divide(y, 4, RoundingMode.HALF_UP);
            a = v == null ? "除数不能为零。" : m.group() + "等于" + v.stripTrailingZeros().toPlainString() + "。";
        } else if (q.contains("几点") || q.contains("时间")) {
            a = "现在是" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm")) + "。";
        } else if (q.contains("几号") || q.contains("日期") || q.contains("星期")) {
            LocalDate d = LocalDate.now();
            a = "今天是" + d.getYear() + "年" + d.getMonthValue() + "月" + d.getDayOfMonth() + "日，星期" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1) + "。";
        } else {
            a = "抱歉，我还不会回答“" + q + "”。";
        }
        return a.length() > max ? a.substring(0, max) : a;
    }

    private static int mix(String s) {
        int h = s.hashCode();
        h ^= h >>> 16;
        h *= 0x45d9f3b;
        h ^= h >>> 16;
        return h & 0x7fffffff;
    }
}
