// Stand-in for the app's own API server (state part): everything the server keeps, in memory, seeded at start
// from backend-data.json in this package. Not the real server; it cannot be had here.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Store {

    static final String[] WALLETS = {"commission", "ad", "bounty"};

    static class User {
        int id;
        String phone;
        String password;
        String nickname;
        String avatar;
        String alipay;
        int level;
        int svipLevel;
        JsonObject identity;
        final Map<String, Integer> wallet = new HashMap<>();
        final Map<String, Integer> freeze = new HashMap<>();
        final Map<String, Integer> withdrawn = new HashMap<>();
        final List<Map<String, Object>> walletRecords = new ArrayList<>();
        final List<Map<String, Object>> withdrawals = new ArrayList<>();
        final List<CartItem> cart = new ArrayList<>();

        int balance(String type) {
            Integer v = wallet.get(type);
            return v == null ? 0 : v;
        }

        int total() {
            int t = 0;
            for (String w : WALLETS) t += balance(w);
            return t;
        }
    }

    static class Token {
        int userId;
        long issued;
    }

    static class Sms {
        String code;
        long expires;
    }

    /** A user's take of a task of the /app/task engine (play, flow, download). Status 1 doing, 2 review, 3 done. */
    static class UserTask {
        int id;
        int userId;
        JsonObject task;
        int status = 1;
        boolean firstDone;
        boolean lastDone;
        Map<String, String> submission = new LinkedHashMap<>();
        long createTime;
        long reviewAt;
    }

    /** A collection task (采集): status 1 taken, 2 under review, 3 approved. */
    static class CollectTask {
        int id;
        int userId;
        int status = 1;
        int cateId;
        String type;
        String text;
        String image;
        String gif;
        long createTime;
        long reviewAt;
    }

    /** A JZM application: status 3 doing, 4 under review, 5 approved, 8 expired. */
    static class JzmApply {
        int id;
        int userId;
        JsonObject task;
        int status = 3;
        long applyTime;
        long submitTime;
        long deadline;
        long reviewAt;
        JsonArray steps = new JsonArray();
    }

    /** A ZRB sign-up: status 2 signed up, 0 under review, 1 approved. */
    static class ZrbEntry {
        int userId;
        JsonObject task;
        int status;
        long updtime;
        String answer;
        long reviewAt;
    }

    /** A points trade: type 1 the creator buys points, 2 the creator sells. Status 0 open, 1 taken, 2 paid, 3 done, -1 cancelled. */
    static class Trade {
        int id;
        int type;
        int amount;
        int creatorId;
        int takerId;
        int status;
        String image;
        long createTime;
        long completeTime;
        Map<String, Integer> frozen = new HashMap<>();

        int sellerId() {
            return type == 2 ? creatorId : takerId;
        }

        int buyerId() {
            return type == 1 ? creatorId : takerId;
        }
    }

    static class CartItem {
        int goodsId;
        String attrIds;
        int num;
    }

    /** A mall order of one shop: status 0 paid/awaiting shipment, 1 shipped, 2 received, -1 cancelled. */
    static class Order {
        int id;
        int userId;
        int shopId;
        String orderNo;
        List<Map<String, Object>> goods = new ArrayList<>();
        int totalPrice;
        int discountPrice;
        int price;
        int num;
        int status;
        String remark;
        JsonObject address;
        long createTime;
        long deliverTime;
        long shipAt;
        String courierNumber;
        String express;
        boolean deleted;
        Map<String, Integer> paid = new HashMap<>();
    }

    final JsonObject data;
    final JsonObject settings;
    final Oss oss;
    final SecureRandom random = new SecureRandom();

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final List<UserTask> userTasks = new ArrayList<>();
    final Set<String> adsWatched = new HashSet<>();
    final List<CollectTask> collectTasks = new ArrayList<>();
    final List<JzmApply> jzmApplies = new ArrayList<>();
    final Map<String, String> jzmImages = new HashMap<>();
    final Map<String, Integer> jzmAuth = new HashMap<>();
    final List<ZrbEntry> zrbEntries = new ArrayList<>();
    final List<Trade> trades = new ArrayList<>();
    final List<JsonObject> addresses = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final Map<String, Long> seqs = new HashMap<>();

    /** Reads backend-data.json, which ships beside this class. */
    static JsonObject load() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("backend-data.json")) {
            if (in == null) throw new IOException("backend-data.json is not on the class path next to backend.Store");
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    Store(JsonObject data, Oss oss) throws IOException {
        this.oss = oss;
        this.data = data;
        settings = data.getAsJsonObject("settings");
        for (JsonElement e : data.getAsJsonArray("images")) {
            JsonObject img = e.getAsJsonObject();
            oss.putImage(img.get("key").getAsString(), img.get("w").getAsInt(), img.get("h").getAsInt(), img.get("color").getAsString());
        }
        for (JsonElement e : data.getAsJsonArray("files")) {
            oss.putFile(e.getAsJsonObject().get("key").getAsString(), e.getAsJsonObject().get("size").getAsInt());
        }
        long now = now();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = new User();
            user.id = u.get("id").getAsInt();
            user.phone = u.get("phone").getAsString();
            user.password = u.get("password").getAsString();
            user.nickname = u.get("nickname").getAsString();
            user.avatar = u.get("avatar").getAsString();
            user.alipay = u.get("alipay").getAsString();
            user.level = u.get("level").getAsInt();
            user.svipLevel = u.get("svip_level").getAsInt();
            user.identity = u.has("identity") ? u.getAsJsonObject("identity") : null;
            for (String w : WALLETS) user.wallet.put(w, u.getAsJsonObject("wallet").get(w).getAsInt());
            users.put(user.id, user);
            seqs.put("user", Math.max(user.id, seq("user", 0)));
        }
        for (JsonElement e : data.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("id", next("address"));
            addresses.add(a);
        }
        for (JsonElement e : data.getAsJsonArray("jzm_tasks")) {
            JsonObject t = e.getAsJsonObject();
            t.addProperty("task_create_time", now);
            t.addProperty("task_end_time", now + t.get("end_days").getAsLong() * 86400);
            t.addProperty("task_surplus", t.get("total").getAsInt());
        }
        for (JsonElement e : data.getAsJsonArray("trades")) {
            JsonObject t = e.getAsJsonObject();
            Trade trade = new Trade();
            trade.id = next("trade");
            trade.type = t.get("type").getAsInt();
            trade.amount = t.get("amount").getAsInt();
            trade.creatorId = t.get("user_id").getAsInt();
            trade.createTime = now;
            if (trade.type == 2) trade.frozen = freeze(users.get(trade.creatorId), trade.amount);
            trades.add(trade);
        }
    }

    // ---- ids, time, text

    private long seq(String name, long dflt) {
        Long v = seqs.get(name);
        return v == null ? dflt : v;
    }

    int next(String name) {
        long v = seq(name, 0) + 1;
        seqs.put(name, v);
        return (int) v;
    }

    /** Seconds the stand-in's clock runs ahead of the machine's (Backend.passTime). */
    static long ahead;

    static long now() {
        return System.currentTimeMillis() / 1000 + ahead;
    }

    static String time(long seconds) {
        return seconds == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** A number of the data file's settings; the system property backend.NAME, when set, overrides it (tests). */
    long setting(String name) {
        return Long.getLong("backend." + name, settings.get(name).getAsLong());
    }

    String settingText(String name) {
        return settings.get(name).getAsString();
    }

    /** A full URL for an image or file key of the bucket ("/app/x.png"); "" stays "". */
    String url(String key) {
        if (key == null || key.isEmpty()) return "";
        if (key.startsWith("http://") || key.startsWith("https://")) return key;
        return oss.url(key);
    }

    List<String> urls(JsonArray keys) {
        List<String> out = new ArrayList<>();
        if (keys != null) for (JsonElement e : keys) out.add(url(e.getAsString()));
        return out;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    // ---- catalog look-ups

    JsonObject find(String array, String idKey, String id) {
        for (JsonElement e : data.getAsJsonArray(array)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(idKey).getAsString().equals(id)) return o;
        }
        return null;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    String regionName(int id) {
        JsonObject r = find("regions", "id", String.valueOf(id));
        return r == null ? "" : r.get("name").getAsString();
    }

    // ---- points

    /** Credits points to a wallet and writes the wallet record the points screens list. */
    void credit(User u, String wallet, int amount, String title, String content) {
        u.wallet.put(wallet, u.balance(wallet) + amount);
        record(u, wallet, "+" + amount, title, content);
    }

    void record(User u, String wallet, String amount, String title, String content) {
        u.walletRecords.add(0, map("type", wallet, "amount", amount, "create_time", time(now()),
                "remark", map("title", title, "content", content)));
    }

    /**
     * Takes points from the user's wallets (bounty first, then ad, then game commission); returns how much came
     * from each, or null (nothing taken) when the wallets together hold too little.
     */
    Map<String, Integer> take(User u, int amount, String title, String content) {
        if (u.total() < amount) return null;
        Map<String, Integer> taken = new LinkedHashMap<>();
        int left = amount;
        for (String w : new String[]{"bounty", "ad", "commission"}) {
            int part = Math.min(left, u.balance(w));
            if (part == 0) continue;
            u.wallet.put(w, u.balance(w) - part);
            taken.put(w, part);
            record(u, w, "-" + part, title, content);
            left -= part;
        }
        return taken;
    }

    /** Gives back points taken by take() or freeze(). */
    void giveBack(User u, Map<String, Integer> taken, String title, String content) {
        for (Map.Entry<String, Integer> e : taken.entrySet()) credit(u, e.getKey(), e.getValue(), title, content);
    }

    /** Moves points into the frozen column (a sell trade); null when the user holds too little. */
    Map<String, Integer> freeze(User u, int amount) {
        Map<String, Integer> taken = take(u, amount, "积分交易", "卖出积分冻结");
        if (taken != null) {
            for (Map.Entry<String, Integer> e : taken.entrySet()) {
                Integer f = u.freeze.get(e.getKey());
                u.freeze.put(e.getKey(), (f == null ? 0 : f) + e.getValue());
            }
        }
        return taken;
    }

    void unfreeze(User u, Map<String, Integer> frozen) {
        for (Map.Entry<String, Integer> e : frozen.entrySet()) {
            u.freeze.put(e.getKey(), u.freeze.get(e.getKey()) - e.getValue());
        }
    }

    // ---- the stand-in reviewer: approves submissions, ships orders and closes late JZM applications as time passes

    void tick() {
        long now = now();
        for (UserTask t : userTasks) {
            if (t.status == 2 && t.reviewAt <= now) {
                t.status = 3;
                String wallet = "download".equals(t.task.get("kind").getAsString()) ? "bounty" : "commission";
                credit(users.get(t.userId), wallet, t.task.get("commission").getAsInt(), "任务奖励", t.task.get("name").getAsString());
            }
        }
        for (CollectTask c : collectTasks) {
            if (c.status == 2 && c.reviewAt <= now) {
                c.status = 3;
                credit(users.get(c.userId), "bounty", (int) setting("collect_commission"), "采集任务奖励", collectTitle(c));
            }
        }
        for (JzmApply a : jzmApplies) {
            if (a.status == 3 && a.deadline <= now) {
                a.status = 8;
            } else if (a.status == 4 && a.reviewAt <= now) {
                a.status = 5;
                credit(users.get(a.userId), "bounty", a.task.get("task_price").getAsInt() / 100, "喵星人任务奖励", a.task.get("task_title").getAsString());
            }
        }
        for (ZrbEntry z : zrbEntries) {
            if (z.status == 0 && z.reviewAt <= now) {
                z.status = 1;
                z.updtime = now;
                credit(users.get(z.userId), "bounty", z.task.get("money").getAsInt(), "合纵任务奖励", z.task.get("title").getAsString());
            }
        }
        for (Order o : orders) {
            if (o.status == 0 && o.shipAt <= now) {
                o.status = 1;
                o.deliverTime = now;
                o.express = "顺丰速运";
                o.courierNumber = "SF" + randomDigits(12);
            }
        }
    }

    String collectTitle(CollectTask c) {
        JsonObject cate = find("collect_cates", "id", String.valueOf(c.cateId));
        String cateName = cate == null ? "" : cate.get("name").getAsString();
        return "采集任务" + (cateName.isEmpty() ? "" : "·" + cateName);
    }
}
