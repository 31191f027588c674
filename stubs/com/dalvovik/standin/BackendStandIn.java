package com.dalvovik.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in of the app's backend server, which can't be had here: a small HTTP server on 127.0.0.1 that
 * serves every path of the Retrofit interfaces in com.dalvovik.android.network (LoginService, HealthService,
 * SportService, MedalService, FamilyService, ContractService, DeviceService, FeedBackService, FileService)
 * from its own in-memory store. Answers are JSON {"code", "msg", "data"}: code 1 is success, 7 a wrong account
 * or password at login, 11 a user already followed, 0 any other refusal. Health records are saved in the
 * upload form of the app's *Bean classes and given back in the form of its *Bean2 classes. Used by the tests
 * and the start command; HttpUtil reaches it through the system property dalvovik.server = url().
 */
public class BackendStandIn {

    private static final String[][] STEP = {{"dtime", "date_time"}};
    private static final String[][] SLEEP = {{"dtime", "date_time"}, {"fallatime", "fallAsleeptime"},
            {"wutime", "wakeUptime"}, {"dduration", "deepDuration"}, {"lduration", "lightDuration"},
            {"wutimes", "wakeUpTimes"}};
    private static final String[][] BP = {{"dtime", "date_time"}, {"sBP", "systolicBP"}, {"dBP", "diastolicBP"}};
    private static final String[][] SPORT = {{"dtime", "date_time"}, {"aRate", "averageRate"}, {"rateArr", "rateArray"}};
    private static final String[][] MEDAL = {{"dtime", "date"}};
    /** Health kinds by the type of an upload to api20health/saveht, and the path that queries each. */
    private static final String[] KINDS = {null, "walk", "sleep", "rate", "blood"};

    private final HttpServer server;
    private final Random random = new Random();
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<Integer, String> passwords = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** Records by "userID/kind" (walk, sleep, rate, blood, sport, medal), one per record time. */
    private final Map<String, Map<String, JsonObject>> records = new HashMap<>();
    private final List<JsonObject> follows = new ArrayList<>();
    private final Map<String, Map<String, JsonObject>> contacts = new HashMap<>();
    private final Map<String, JsonObject> devices = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JsonObject> firmware = new ArrayList<>();

    private BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port. */
    public static BackendStandIn start() throws IOException {
        return new BackendStandIn(0);
    }

    public static BackendStandIn start(int port) throws IOException {
        return new BackendStandIn(port);
    }

    /** The base address, "http://127.0.0.1:port/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Makes an account the way register does, without the SMS step; returns its user id. */
    public synchronized int addUser(String mobile, String password) {
        int id = users.size() + 1;
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("mobile", mobile);
        user.addProperty("nickname", mobile);
        user.addProperty("avatar", "");
        user.addProperty("gender", 0);
        user.addProperty("birthday", (String) null);
        for (String k : new String[] {"height", "weight", "stepgoal", "caloricgoal"}) {
            user.addProperty(k, 0);
        }
        users.put(id, user);
        passwords.put(id, password);
        return id;
    }

    /** The last code that api/sms/send "texted" to this number, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Holds a firmware file that api20otainfo/search offers to bands of deviceNum below versionCode. */
    public synchronized void holdFirmware(String deviceNum, int versionCode, String versionStr, byte[] file) {
        String name = store("fw-" + deviceNum + "-" + versionCode + ".bin", file);
        JsonObject fw = new JsonObject();
        fw.addProperty("deviceNum", deviceNum);
        fw.addProperty("versionCode", versionCode);
        fw.addProperty("versionStr", versionStr);
        fw.addProperty("url", url() + "files/" + name);
        firmware.add(fw);
    }

    /**
     * Every request runs under this object's lock, so they are served one at a time. Accounts,
     * records, codes and files live only in this object's maps and are gone after stop.
     */
    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/", "");
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        Object answer;
        if (path.startsWith("files/") && files.containsKey(path.substring(6))) {
            answer = files.get(path.substring(6));
        } else {
            try {
                answer = route(path, q, body, ex.getRequestHeaders().getFirst("Cookie"),
                        ex.getRequestHeaders().getFirst("Content-Type"));
            } catch (RuntimeException e) {
                answer = e;
            }
        }
        if (answer == null || answer instanceof RuntimeException) {
            ex.sendResponseHeaders(answer == null ? 404 : 500, -1);
            ex.close();
            return;
        }
        byte[] out = answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "application/octet-stream"
                : "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject route(String path, Map<String, String> q, byte[] body, String cookie, String type) {
        String uid = q.get("userID");
        switch (path) {
            case "api/sms/send": {
                // The code is only kept for smsCode to read back; no message leaves this server,
                // so a register or reset flow in a test must fetch it with smsCode.
                String code = String.format("%04d", random.nextInt(10000));
                smsCodes.put(q.get("mobile"), code);
                return answer(1, "sent", null);
            }
            case "api/user/register": {
                String mobile = q.get("mobile");
                if (mobile == null || !q.getOrDefault("code", "").equals(smsCodes.get(mobile))) {
                    return answer(0, "wrong captcha", null);
                }
                if (byMobile(mobile) != null) {
                    return answer(0, "mobile already registered", null);
                }
                smsCodes.remove(mobile);
                JsonObject user = users.get(addUser(mobile, q.getOrDefault("password", "")));
                if (q.get("username") != null) {
                    user.addProperty("nickname", q.get("username"));
                }
                return loggedIn(user);
            }
            case "api/user/login": {
                JsonObject user = byMobile(q.get("account"));
                if (user == null || !passwords.get(user.get("id").getAsInt()).equals(q.get("password"))) {
                    return answer(7, "wrong account or password", null);
                }
                return loggedIn(user);
            }
            case "api/user/resetpwd": {
                JsonObject user = byMobile(q.get("mobile"));
                if (user == null || !q.getOrDefault("captcha", "").equals(smsCodes.get(q.get("mobile")))) {
                    return answer(0, "wrong captcha", null);
                }
                smsCodes.remove(q.get("mobile"));
                passwords.put(user.get("id").getAsInt(), q.get("newpassword"));
                return answer(1, "password reset", null);
            }
            case "api/user/profileoth": {
                JsonObject user = byCookie(cookie);
                if (user == null) {
                    return answer(0, "please log in", null);
                }
                for (String k : new String[] {"gender", "birthday", "nickname", "avatar"}) {
                    if (q.containsKey(k)) {
                        user.add(k, k.equals("gender") ? new JsonPrimitive(num(q.get(k))) : new JsonPrimitive(q.get(k)));
                    }
                }
                return answer(1, "saved", null);
            }
            case "api/api20user/saveua": {
                JsonObject user = users.get(num(uid));
                if (user == null) {
                    return answer(0, "no such user", null);
                }
                for (String k : new String[] {"height", "weight", "stepgoal", "caloricgoal"}) {
                    if (q.containsKey(k)) {
                        user.addProperty(k, k.endsWith("goal") ? (Number) num(q.get(k)) : Float.parseFloat(q.get(k)));
                    }
                }
                return answer(1, "saved", null);
            }
            case "api/api20user/finduser": {
                JsonObject user = users.get(num(uid));
                return user == null ? answer(0, "no such user", null)
                        : answer(1, "ok", pick(user, "id", "mobile", "nickname", "avatar", "gender", "birthday"));
            }
            case "api/api20user/find": {
                JsonObject user = users.get(num(uid));
                return user == null ? answer(0, "no such user", null)
                        : answer(1, "ok", pick(user, "height", "weight", "stepgoal", "caloricgoal"));
            }
            case "api/api20health/saveht": {
                JsonObject up = json(body);
                int t = up.get("type").getAsInt();
                String kind = t > 0 && t < KINDS.length ? KINDS[t] : "type" + t;
                return save(up, kind, t == 2 ? SLEEP : t == 4 ? BP : STEP);
            }
            case "api/api20walk/find":
            case "api/api20sleep/find":
            case "api/api20rate/find":
            case "api/api20blood/find": {
                int end = num(q.get("dtime"));
                int start = end - num(q.get("days")) * 86400;
                JsonArray list = new JsonArray();
                for (JsonObject r : list(uid, path.split("/")[1].substring(5))) {
                    int day = r.get("date_time").getAsInt();
                    if (day >= start && day < end) {
                        list.add(r);
                    }
                }
                return answer(1, "ok", list);
            }
            case "api/api20sport/add":
                return save(json(body),
                        "sport", SPORT);
            case "api/api20sport/find":
                return answer(1, "ok", array(list(uid, "sport")));
            case "api/api20medal/add": {
                if (body.length > 0) {
                    return save(json(body),
                            "medal", MEDAL);
                }
                JsonObject medal = new JsonObject();
                medal.addProperty("time", num(q.get("time")));
                medal.addProperty("type", num(q.get("type")));
                records.computeIfAbsent(num(uid) + "/medal", k -> new LinkedHashMap<>())
                        .put(medal.get("time") + "/" + medal.get("type"), medal);
                return answer(1, "saved", null);
            }
            case "api/api20medal/find":
                return answer(1, "ok", array(list(uid, "medal")));
            case "api/api20focus/add": {
                JsonObject followed = users.get(num(q.get("fuID")));
                if (followed == null) {
                    return answer(0, "no such user", null);
                }
                if (follow(uid, q.get("fuID")) != null) {
                    return answer(11, "already followed", null);
                }
                JsonObject f = new JsonObject();
                f.addProperty("userID", num(uid));
                f.addProperty("fuid", num(q.get("fuID")));
                f.addProperty("remark", q.getOrDefault("remark", ""));
                follows.add(f);
                return answer(1, "followed", null);
            }
            case "api/api20focus/del": {
                JsonObject f = follow(uid, q.get("fuID"));
                return f != null && follows.remove(f) ? answer(1, "deleted", null) : answer(0, "not followed", null);
            }
            case "api/api20focus/edit": {
                JsonObject f = follow(uid, q.get("fuID"));
                if (f == null) {
                    return answer(0, "not followed", null);
                }
                f.addProperty("remark", q.getOrDefault("remark", ""));
                return answer(1, "saved", null);
            }
            case "api/api20focus/findbyuid":
            case "api/api20focus/findbyfuid": {
                boolean mine = path.endsWith("byuid");
                int who = num(mine ? uid : q.get("fuID"));
                JsonArray list = new JsonArray();
                for (JsonObject f : follows) {
                    if (f.get(mine ? "userID" : "fuid").getAsInt() == who) {
                        JsonObject other = users.get(f.get(mine ? "fuid" : "userID").getAsInt());
                        JsonObject item = pick(other, "mobile", "nickname", "avatar", "stepgoal", "caloricgoal");
                        for (Map.Entry<String, JsonElement> e : f.entrySet()) {
                            item.add(e.getKey(), e.getValue());
                        }
                        list.add(item);
                    }
                }
                return answer(1, "ok", list);
            }
            case "api/api20contact/add": {
                JsonObject c = new JsonObject();
                c.addProperty("name", q.get("name"));
                c.addProperty("cnumber", q.get("cnumber"));
                contacts.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put(q.get("cnumber"), c);
                return answer(1, "saved", null);
            }
            case "api/api20contact/findbyuid":
                return answer(1, "ok", array(contacts.getOrDefault(uid, new HashMap<>()).values()));
            case "api/api20contact/del": {
                Map<String, JsonObject> mine = contacts.getOrDefault(uid, new HashMap<>());
                return mine.remove(q.get("cnumber")) != null ? answer(1, "deleted", null)
                        : answer(0, "no such contact", null);
            }
            case "api/api20device/savedev": {
                JsonObject d = new JsonObject();
                for (String k : new String[] {"deviceName", "deviceMac", "bindTime", "versionStr"}) {
                    d.addProperty(k, q.get(k));
                }
                d.addProperty("deviceNum", Math.max(num(q.get("deviceNum")), 0));
                d.addProperty("versionCode", Math.max(num(q.get("versionCode")), 0));
                devices.put(uid, d);
                return answer(1, "saved", null);
            }
            case "api/api20device/find":
                return devices.containsKey(uid) ? answer(1, "ok", devices.get(uid)) : answer(0, "no device", null);
            case "api/api20device/del":
                return devices.remove(uid) != null ? answer(1, "deleted", null) : answer(0, "no device", null);
            case "api/api20otainfo/search": {
                JsonObject newest = null;
                for (JsonObject fw : firmware) {
                    int v = fw.get("versionCode").getAsInt();
                    if (fw.get("deviceNum").getAsString().equals(q.get("deviceNum")) && v > num(q.get("versionCode"))
                            && (newest == null || v > newest.get("versionCode").getAsInt())) {
                        newest = fw;
                    }
                }
                return newest == null ? answer(0, "already the latest version", null)
                        : answer(1, "ok", pick(newest, "versionCode", "versionStr", "url"));
            }
            case "api/api20question/add": {
                JsonObject f = new JsonObject();
                q.forEach(f::addProperty);
                feedback.add(f);
                return answer(1, "received", null);
            }
            case "api/common/upload": {
                int at = type == null ? -1 : type.indexOf("boundary=");
                String[] part = at < 0 ? null : filePart(body, type.substring(at + 9).replace("\"", ""));
                if (part == null) {
                    return answer(0, "no file", null);
                }
                JsonObject data = new JsonObject();
                data.addProperty("url", url() + "files/" + store(part[0],
                        java.util.Arrays.copyOfRange(body, Integer.parseInt(part[1]), Integer.parseInt(part[2]))));
                return answer(1, "uploaded", data);
            }
            default:
                return null;
        }
    }

    private static JsonObject json(byte[] body) {
        return new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject a = new JsonObject();
        a.addProperty("code", code);
        a.addProperty("msg", msg);
        a.add("data", data);
        return a;
    }

    private JsonObject loggedIn(JsonObject user) {
        JsonObject info = pick(user, "id", "mobile", "nickname", "avatar", "gender", "birthday");
        String token = UUID.randomUUID().toString();
        user.addProperty("token", token);
        info.addProperty("token", token);
        JsonObject data = new JsonObject();
        data.add("userinfo", info);
        return answer(1, "logged in", data);
    }

    /** Stores the records of an upload {userID, data: [...]} under the kind, renamed to the query form. */
    private JsonObject save(JsonObject up, String kind, String[][] names) {
        Map<String, JsonObject> mine = records.computeIfAbsent(up.get("userID").getAsInt() + "/" + kind,
                k -> new LinkedHashMap<>());
        for (JsonElement e : up.getAsJsonArray("data")) {
            JsonObject r = new JsonObject();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                String name = f.getKey();
                for (String[] n : names) {
                    name = n[0].equals(name) ? n[1] : name;
                }
                r.add(name, f.getValue());
            }
            mine.put(r.get("time") + (kind.equals("medal") ? "/" + r.get("type") : ""), r);
        }
        return answer(1, "saved", null);
    }

    /** A user's records of a kind, in record time order. */
    private List<JsonObject> list(String uid, String kind) {
        List<JsonObject> list = new ArrayList<>(records.getOrDefault(num(uid) + "/" + kind, new HashMap<>()).values());
        list.sort((a, b) -> Integer.compare(a.get("time").getAsInt(), b.get("time").getAsInt()));
        return list;
    }

    private JsonObject byMobile(String mobile) {
        for (JsonObject u : users.values()) {
            if (u.get("mobile").getAsString().equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The user whose uid and current token the Cookie header ("uid=..;token=..") carries. */
    private JsonObject byCookie(String cookie) {
        Map<String, String> c = new HashMap<>();
        for (String kv : (cookie == null ? "" : cookie).split(";")) {
            String[] p = kv.trim().split("=", 2);
            c.put(p[0], p.length > 1 ? p[1] : "");
        }
        JsonObject user = users.get(num(c.get("uid")));
        return user != null && user.has("token") && user.get("token").getAsString().equals(c.get("token"))
                ? user : null;
    }

    private JsonObject follow(String uid, String fuid) {
        for (JsonObject f : follows) {
            if (f.get("userID").getAsInt() == num(uid) && f.get("fuid").getAsInt() == num(fuid)) {
                return f;
            }
        }
        return null;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.add(k, from.get(k));
        }
        return o;
    }

    private static JsonArray array(Iterable<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static int num(String s) {
        try {
            return s == null ? -1 : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private String store(String name, byte[] data) {
        String stored = (files.size() + 1) + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(stored, data);
        return stored;
    }

    /** The file part of a multipart body: {file name, start, end} of its bytes, or null. */
    private static String[] filePart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String dash = "--" + boundary;
        for (int at = text.indexOf(dash); at >= 0; at = text.indexOf(dash, at + dash.length())) {
            int head = text.indexOf("\r\n\r\n", at);
            int end = text.indexOf("\r\n" + dash, head);
            if (head < 0 || end < 0) {
                return null;
            }
            String headers = text.substring(at, head);
            int fn = headers.indexOf("filename=\"");
            if (fn >= 0) {
                String name = headers.substring(fn + 10, headers.indexOf('"', fn + 10));
                return new String[] {name, String.valueOf(head + 4), String.valueOf(end)};
            }
            at = end;
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            String[] p = kv.split("=", 2);
            q.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8),
                    p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
