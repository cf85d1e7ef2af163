// Stand-in for the app's own API server (the host behind CommAPI and /app/aliyun_oss_sts) and for Aliyun OSS,
// neither of which can be had here. Serves every route the app calls with state kept in memory (Store), seeded
// from backend-data.json. Point the app at it with -Dbibo.api.url=<apiUrl()> -Dbibo.oss.endpoint=<ossEndpoint()>
// -Dbibo.oss.sts=<stsUrl()>. Envelope: {errno, errmsg, result}; errno 1 = success, -1003 = not logged in,
// -1004 = login cannot be renewed; HTTP 555 = token expired (the app then calls /app/refresh_token once).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Store.map;

public class Backend {

    /** A route: returns the result (errmsg "成功"), a Reply, or null for no result; throws Fail for an error. */
    interface Api {
        Object call(StubHttp.Request req) throws Exception;
    }

    /** An answer with its own errmsg and an optional result. */
    static class Reply {
        final String errmsg;
        final Object result;

        Reply(String errmsg, Object result) {
            this.errmsg = errmsg;
            this.result = result;
        }
    }

    /** An error answer: errno and errmsg in the envelope, sent with the given HTTP status. */
    static class Fail extends RuntimeException {
        final int errno;
        final int status;

        Fail(int errno, String errmsg) {
            this(errno, errmsg, 200);
        }

        Fail(int errno, String errmsg, int status) {
            super(errmsg);
            this.errno = errno;
            this.status = status;
        }
    }

    static final int ERROR = 0;

    private final StubHttp http;
    private final Oss oss;
    final Store store;

    private Backend(int port) throws IOException {
        http = new StubHttp(port);
        JsonObject data = Store.load();
        JsonObject settings = data.getAsJsonObject("settings");
        oss = new Oss(0, settings.get("oss_bucket").getAsString(), settings.get("sts_ttl_seconds").getAsLong());
        store = new Store(data, oss);
        routes();
        new Tasks(this).routes();
        new Mall(this).routes();
    }

    /** Starts the API server on 127.0.0.1:port (0 = a free port) and the OSS stand-in on a free port. */
    public static Backend start(int port) throws IOException {
        Backend b = new Backend(port);
        b.oss.start();
        b.http.start();
        return b;
    }

    /** The Retrofit base URL (bibo.api.url), ending in '/'. */
    public String apiUrl() {
        return http.baseUrl() + "/api/";
    }

    /** The OSS endpoint (bibo.oss.endpoint). */
    public String ossEndpoint() {
        return oss.endpoint();
    }

    /** The STS URL the OSS credential provider fetches (bibo.oss.sts). */
    public String stsUrl() {
        return http.baseUrl() + "/app/aliyun_oss_sts";
    }

    /** http://127.0.0.1:port of the API server, no trailing slash. */
    String base() {
        return http.baseUrl();
    }

    public void stop() {
        http.stop();
        oss.stop();
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("bibo.api.url=" + b.apiUrl());
        System.out.println("bibo.oss.endpoint=" + b.ossEndpoint());
        System.out.println("bibo.oss.sts=" + b.stsUrl());
    }

    // ---- plumbing

    /** Registers an API route; every call runs under the store's lock after the stand-in reviewer's tick. */
    void api(String method, String path, Api h) {
        http.on(method, path, req -> {
            Object out;
            try {
                synchronized (store) {
                    store.tick();
                    out = h.call(req);
                }
            } catch (Fail f) {
                req.json(f.status, map("errno", f.errno, "errmsg", f.getMessage()));
                return;
            }
            if (req.sent()) return;
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("errno", 1);
            if (out instanceof Reply) {
                env.put("errmsg", ((Reply) out).errmsg);
                if (((Reply) out).result != null) env.put("result", ((Reply) out).result);
            } else {
                env.put("errmsg", "成功");
                if (out != null) env.put("result", out);
            }
            req.json(env);
        });
    }

    /** The logged-in user of the request's token header (or token parameter, for the web pages), else Fail -1003 / HTTP 555 when expired. */
    Store.User user(StubHttp.Request req) {
        String token = req.header("token");
        if (token == null || token.isEmpty()) token = req.param("token");
        Store.Token t = token == null ? null : store.tokens.get(token);
        if (t == null) throw new Fail(-1003, "登陆失效，请重新登陆");
        if (Store.now() - t.issued > store.setting("token_ttl_seconds")) throw new Fail(-1003, "登录已过期", 555);
        return store.users.get(t.userId);
    }

    static String need(StubHttp.Request req, String name, String errmsg) {
        String v = req.param(name);
        if (v == null || v.trim().isEmpty()) throw new Fail(ERROR, errmsg);
        return v.trim();
    }

    static int intParam(StubHttp.Request req, String name, int dflt) {
        String v = req.param(name);
        if (v == null || v.trim().isEmpty()) return dflt;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(ERROR, "参数" + name + "格式错误");
        }
    }

    /** Lets the stand-in's clock run on, e.g. past the time a paid order ships. */
    public void passTime(long seconds) {
        synchronized (store) {
            Store.ahead += seconds;
        }
    }

    /** The SMS code last sent to the phone for the purpose ("send" value), or null: what the user reads from the message. */
    public String smsCode(String phone, int send) {
        synchronized (store) {
            Store.Sms s = store.sms.get(phone + ":" + send);
            return s == null ? null : s.code;
        }
    }

    /** What the user of the phone last submitted for the /app/task task (its fields as the app sent them), or null. */
    public Map<String, String> taskSubmission(String phone, String taskId) {
        synchronized (store) {
            Map<String, String> found = null;
            for (Store.UserTask t : store.userTasks) {
                if (t.userId == store.userByPhone(phone).id && t.task.get("id").getAsString().equals(taskId)) found = t.submission;
            }
            return found == null ? null : new LinkedHashMap<>(found);
        }
    }

    /** What the server holds in the wallets of the user with this phone: commission, ad, bounty and frozen. */
    public Map<String, Integer> wallet(String phone) {
        synchronized (store) {
            Store.User u = store.userByPhone(phone);
            Map<String, Integer> out = new LinkedHashMap<>(u.wallet);
            int frozen = 0;
            for (Integer v : u.freeze.values()) frozen += v;
            out.put("frozen", frozen);
            return out;
        }
    }

    String issueToken(Store.User u) {
        String token = store.randomHex(16);
        Store.Token t = new Store.Token();
        t.userId = u.id;
        t.issued = Store.now();
        store.tokens.put(token, t);
        return token;
    }

    void dropTokens(Store.User u) {
        store.tokens.values().removeIf(t -> t.userId == u.id);
    }

    /** Checks (and uses up) an SMS code sent to the phone for the purpose ("send" value). */
    void checkCode(String phone, int send, String code) {
        Store.Sms s = store.sms.get(phone + ":" + send);
        if (s == null || s.expires < Store.now() || !s.code.equals(code)) throw new Fail(ERROR, "验证码错误或已过期");
        store.sms.remove(phone + ":" + send);
    }

    Map<String, Object> userInfo(Store.User u) {
        return map("id", u.id, "nickname", u.nickname, "avatar", store.url(u.avatar), "svip_level", u.svipLevel,
                "balance", u.total(), "level", u.level, "is_certified", u.identity != null);
    }

    // ---- account, home, wallet, addresses

    private void routes() {
        api("GET", "/app/aliyun_oss_sts", req -> {
            req.json(oss.issueCredentials());
            return null;
        });

        api("GET", "/app/sms", req -> {
            String phone = need(req, "phone", "请输入手机号");
            int send = intParam(req, "send", 0);
            boolean known = store.userByPhone(phone) != null;
            if (send == 0 && known) throw new Fail(ERROR, "该手机号已注册");
            if (send != 0 && !known) throw new Fail(ERROR, "该手机号尚未注册");
            Store.Sms s = new Store.Sms();
            s.code = store.randomDigits(6);
            s.expires = Store.now() + store.setting("sms_code_ttl_seconds");
            store.sms.put(phone + ":" + send, s);
            System.out.println("[backend] SMS code for " + phone + " (send=" + send + "): " + s.code);
            return new Reply("验证码已发送", null);
        });

        api("PUT", "/app/login", req -> {
            String phone = need(req, "phone", "请输入手机号");
            Store.User u = store.userByPhone(phone);
            if (u == null) throw new Fail(ERROR, "该手机号尚未注册");
            if ("code".equals(req.param("login_method"))) {
                checkCode(phone, 3, need(req, "code", "请输入验证码"));
            } else if (!u.password.equals(req.param("password"))) {
                throw new Fail(ERROR, "密码错误");
            }
            return new Reply("登录成功", map("token", issueToken(u), "user_id", u.id));
        });

        api("POST", "/app/register", req -> {
            String phone = need(req, "phone", "请输入手机号");
            String code = need(req, "code", "请输入验证码");
            String password = need(req, "password", "请输入密码");
            if (!password.equals(req.param("confirm_password"))) throw new Fail(ERROR, "两次输入的密码不一致");
            if (store.userByPhone(phone) != null) throw new Fail(ERROR, "该手机号已注册");
            checkCode(phone, 0, code);
            JsonObject nu = store.data.getAsJsonObject("new_user");
            Store.User u = new Store.User();
            u.id = store.next("user");
            u.phone = phone;
            u.password = password;
            u.nickname = nu.get("nickname_prefix").getAsString() + phone.substring(Math.max(0, phone.length() - 4));
            u.avatar = nu.get("avatar").getAsString();
            u.alipay = phone;
            u.level = nu.get("level").getAsInt();
            u.svipLevel = nu.get("svip_level").getAsInt();
            for (String w : Store.WALLETS) u.wallet.put(w, 0);
            store.users.put(u.id, u);
            return new Reply("注册成功", userInfo(u));
        });

        api("PUT", "/app/change_pwd", req -> {
            Store.User u = user(req);
            if (!u.password.equals(req.param("origin_password"))) throw new Fail(ERROR, "原密码错误");
            String password = need(req, "password", "请输入新密码");
            if (!password.equals(req.param("confirm_password"))) throw new Fail(ERROR, "两次输入的密码不一致");
            u.password = password;
            dropTokens(u);
            return new Reply("密码修改成功", null);
        });

        api("POST", "/app/reset_pwd", req -> {
            String phone = need(req, "phone", "请输入手机号");
            Store.User u = store.userByPhone(phone);
            if (u == null) throw new Fail(ERROR, "该手机号尚未注册");
            String code = need(req, "code", "请输入验证码");
            String password = need(req, "password", "请输入新密码");
            if (!password.equals(req.param("confirm_password"))) throw new Fail(ERROR, "两次输入的密码不一致");
            checkCode(phone, 2, code);
            u.password = password;
            dropTokens(u);
            return new Reply("密码已重置", null);
        });

        api("GET", "/app/refresh_token", req -> {
            String token = req.header("token");
            Store.Token t = token == null ? null : store.tokens.get(token);
            if (t == null || Store.now() - t.issued > store.setting("refresh_ttl_seconds")) {
                throw new Fail(-1004, "登陆失效，请重新登陆");
            }
            store.tokens.remove(token);
            Store.User u = store.users.get(t.userId);
            Map<String, Object> info = userInfo(u);
            info.put("token", issueToken(u));
            return info;
        });

        api("GET", "/app/user", req -> userInfo(user(req)));

        api("GET", "/app/user_identity", req -> {
            Store.User u = user(req);
            if (u.identity == null) throw new Fail(ERROR, "尚未实名认证");
            JsonObject id = u.identity;
            return map("name", id.get("name").getAsString(), "type", id.get("type").getAsString(),
                    "id_card", id.get("id_card").getAsString(),
                    "id_card_front", store.url(text(id, "id_card_front")), "id_card_back", store.url(text(id, "id_card_back")),
                    "id_card_hold", store.url(text(id, "id_card_hold")));
        });

        api("POST", "/app/idcard_verify", req -> {
            Store.User u = user(req);
            JsonObject id = new JsonObject();
            id.addProperty("name", need(req, "name", "请输入姓名"));
            id.addProperty("type", "身份证");
            id.addProperty("id_card", need(req, "id_card", "请输入身份证号"));
            // postIDCard2 sends the front and hold images under keys that end in a space
            id.addProperty("id_card_front", firstOf(req, "id_card_front", "id_card_front "));
            id.addProperty("id_card_back", firstOf(req, "id_card_back"));
            id.addProperty("id_card_hold", firstOf(req, "id_card_hold", "id_card_hold "));
            u.identity = id;
            return new Reply("实名认证已提交", null);
        });

        api("GET", "/app/system_notice", req -> {
            com.google.gson.JsonArray notices = store.data.getAsJsonArray("notices");
            if (notices.size() == 0) throw new Fail(ERROR, "暂无公告");
            return notices.get(notices.size() - 1);
        });

        api("GET", "/app/banner", req -> {
            JsonObject banners = store.data.getAsJsonObject("banners");
            String type = req.param("type");
            return type != null && banners.has(type) ? store.urls(banners.getAsJsonArray(type)) : new ArrayList<>();
        });

        api("GET", "/app/app_ad", req -> {
            JsonObject ads = store.data.getAsJsonObject("app_ads");
            String position = req.param("position");
            List<Object> out = new ArrayList<>();
            if (position != null && ads.has(position)) {
                for (String u : store.urls(ads.getAsJsonArray(position))) out.add(map("image", u));
            }
            return out;
        });

        api("GET", "/app/daily_task", req -> {
            String id = req.param("id");
            if (id != null) {
                JsonObject t = store.find("daily_tasks", "id", id);
                if (t == null) throw new Fail(ERROR, "任务不存在");
                return dailyTask(t);
            }
            List<Object> out = new ArrayList<>();
            for (JsonElement e : store.data.getAsJsonArray("daily_tasks")) out.add(dailyTask(e.getAsJsonObject()));
            return out;
        });

        walletRoutes();
        addressRoutes();
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String firstOf(StubHttp.Request req, String... names) {
        for (String n : names) {
            String v = req.param(n);
            if (v != null) return v;
        }
        return "";
    }

    private Map<String, Object> dailyTask(JsonObject t) {
        return map("id", t.get("id").getAsString(), "name", t.get("name").getAsString(), "image", store.url(text(t, "image")),
                "content", text(t, "content"));
    }

    private int pendingPoints(Store.User u) {
        int sum = 0;
        for (Store.UserTask t : store.userTasks) {
            if (t.userId == u.id && t.status == 2) sum += t.task.get("commission").getAsInt();
        }
        for (Store.CollectTask c : store.collectTasks) {
            if (c.userId == u.id && c.status == 2) sum += (int) store.setting("collect_commission");
        }
        for (Store.JzmApply a : store.jzmApplies) {
            if (a.userId == u.id && a.status == 4) sum += a.task.get("task_price").getAsInt() / 100;
        }
        for (Store.ZrbEntry z : store.zrbEntries) {
            if (z.userId == u.id && z.status == 0) sum += z.task.get("money").getAsInt();
        }
        return sum;
    }

    private static int sum(Map<String, Integer> m) {
        int s = 0;
        for (Integer v : m.values()) s += v;
        return s;
    }

    private static int get(Map<String, Integer> m, String k) {
        Integer v = m.get(k);
        return v == null ? 0 : v;
    }

    private void walletRoutes() {
        api("GET", "/app/user_wallet", req -> {
            Store.User u = user(req);
            String type = req.param("type");
            if (type == null || type.isEmpty()) {
                return map("total", String.valueOf(u.total() + sum(u.freeze)), "commission", String.valueOf(u.balance("commission")),
                        "ad", String.valueOf(u.balance("ad")), "bounty", String.valueOf(u.balance("bounty")),
                        "unissued", String.valueOf(pendingPoints(u)), "withdraw", String.valueOf(u.balance("commission") + u.balance("ad")),
                        "withdrawed", String.valueOf(sum(u.withdrawn)), "freeze", String.valueOf(sum(u.freeze)));
            }
            return map("total", String.valueOf(u.balance(type) + get(u.freeze, type)),
                    // the points screen shows "withdraw" as what can be withdrawn, and for bounty points as what can be used
                    "withdraw", String.valueOf(u.balance(type)),
                    "withdrawed", String.valueOf(get(u.withdrawn, type)), "freeze", String.valueOf(get(u.freeze, type)),
                    "commission", String.valueOf(u.balance("commission")), "ad", String.valueOf(u.balance("ad")),
                    "bounty", String.valueOf(u.balance("bounty")), "unissued", String.valueOf(pendingPoints(u)));
        });

        api("GET", "/app/user_wallet_record", req -> {
            Store.User u = user(req);
            String type = req.param("type");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> r : u.walletRecords) {
                if (type == null || type.isEmpty() || type.equals(r.get("type"))) list.add(r);
            }
            return Store.page(list, intParam(req, "page", 1), 10);
        });

        api("GET", "/app/user_withdraw_explain", req -> {
            Store.User u = user(req);
            return map("explain", store.settingText("withdraw_explain"), "is_allow_withdraw", u.identity != null);
        });

        api("GET", "/app/user_withdraw_info", req -> {
            Store.User u = user(req);
            String type = req.param("type");
            int money = type == null ? u.balance("commission") + u.balance("ad") : u.balance(type);
            return map("money", String.valueOf(money), "account", u.alipay);
        });

        api("GET", "/app/user_withdraw", req -> Store.page(user(req).withdrawals, intParam(req, "page", 1), 10));

        api("POST", "/app/user_withdraw", req -> {
            Store.User u = user(req);
            if (u.identity == null) throw new Fail(ERROR, "请先完成实名认证");
            String type = req.param("type");
            if (!"commission".equals(type) && !"ad".equals(type)) throw new Fail(ERROR, "请选择可提现的积分类型");
            int amount = intParam(req, "amount", 0);
            if (amount <= 0) throw new Fail(ERROR, "提现金额必须大于0");
            if (amount > u.balance(type)) throw new Fail(ERROR, "可提现积分不足");
            int poundage = (int) Math.ceil(amount * store.setting("withdraw_fee_percent") / 100.0);
            u.wallet.put(type, u.balance(type) - amount);
            u.withdrawn.put(type, get(u.withdrawn, type) + amount);
            store.record(u, type, "-" + amount, "提现", "提现到支付宝 " + u.alipay);
            u.withdrawals.add(0, map("create_time", Store.time(Store.now()), "amount", String.valueOf(amount),
                    "poundage", String.valueOf(poundage), "money", String.valueOf(amount - poundage), "account", u.alipay));
            return new Reply("提现申请已提交，实际到账" + (amount - poundage), null);
        });
    }

    private Map<String, Object> address(JsonObject a) {
        int p = a.get("province_id").getAsInt();
        int c = a.get("city_id").getAsInt();
        int r = a.get("area_id").getAsInt();
        return map("id", a.get("id").getAsInt(), "consignee", text(a, "consignee"), "phone", text(a, "phone"),
                "province_id", p, "city_id", c, "area_id", r, "province_name", store.regionName(p),
                "city_name", store.regionName(c), "area_name", store.regionName(r), "detail", text(a, "detail"),
                "is_default", a.get("is_default").getAsInt());
    }

    JsonObject addressOf(Store.User u, int id) {
        for (JsonObject a : store.addresses) {
            if (a.get("user_id").getAsInt() == u.id && a.get("id").getAsInt() == id) return a;
        }
        throw new Fail(ERROR, "收货地址不存在");
    }

    private void fillAddress(StubHttp.Request req, JsonObject a) {
        a.addProperty("consignee", need(req, "consignee", "请输入收货人"));
        a.addProperty("phone", need(req, "phone", "请输入手机号"));
        a.addProperty("province_id", intParam(req, "province_id", -1));
        a.addProperty("city_id", intParam(req, "city_id", -1));
        a.addProperty("area_id", intParam(req, "area_id", -1));
        a.addProperty("detail", need(req, "detail", "请输入详细地址"));
    }

    private void makeDefault(Store.User u, JsonObject chosen) {
        for (JsonObject a : store.addresses) {
            if (a.get("user_id").getAsInt() == u.id) a.addProperty("is_default", a == chosen ? 1 : 0);
        }
    }

    private void addressRoutes() {
        api("GET", "/app/user_address", req -> {
            Store.User u = user(req);
            List<Object> out = new ArrayList<>();
            for (JsonObject a : store.addresses) {
                if (a.get("user_id").getAsInt() == u.id) {
                    if (a.get("is_default").getAsInt() == 1) out.add(0, address(a));
                    else out.add(address(a));
                }
            }
            return out;
        });

        api("POST", "/app/user_address", req -> {
            Store.User u = user(req);
            JsonObject a = new JsonObject();
            a.addProperty("id", store.next("address"));
            a.addProperty("user_id", u.id);
            fillAddress(req, a);
            boolean first = true;
            for (JsonObject o : store.addresses) if (o.get("user_id").getAsInt() == u.id) first = false;
            a.addProperty("is_default", 0);
            store.addresses.add(a);
            if (first || intParam(req, "is_default", 0) == 1) makeDefault(u, a);
            return new Reply("添加成功", null);
        });

        api("PUT", "/app/user_address", req -> {
            Store.User u = user(req);
            JsonObject a = addressOf(u, intParam(req, "id", -1));
            fillAddress(req, a);
            if (intParam(req, "is_default", 0) == 1) makeDefault(u, a);
            else a.addProperty("is_default", 0);
            return new Reply("修改成功", null);
        });

        api("DELETE", "/app/user_address", req -> {
            Store.User u = user(req);
            JsonObject a = addressOf(u, intParam(req, "id", -1));
            store.addresses.remove(a);
            if (a.get("is_default").getAsInt() == 1) {
                for (JsonObject o : store.addresses) {
                    if (o.get("user_id").getAsInt() == u.id) {
                        makeDefault(u, o);
                        break;
                    }
                }
            }
            return new Reply("删除成功", null);
        });

        api("GET", "/app/area", req -> {
            List<Object> provinces = new ArrayList<>();
            Map<String, List<Object>> citys = new LinkedHashMap<>();
            Map<String, List<Object>> areas = new LinkedHashMap<>();
            List<Integer> provinceIds = new ArrayList<>();
            for (JsonElement e : store.data.getAsJsonArray("regions")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("pid").getAsInt() == 0) {
                    provinces.add(r);
                    provinceIds.add(r.get("id").getAsInt());
                }
            }
            for (JsonElement e : store.data.getAsJsonArray("regions")) {
                JsonObject r = e.getAsJsonObject();
                int pid = r.get("pid").getAsInt();
                if (pid == 0) continue;
                Map<String, List<Object>> into = provinceIds.contains(pid) ? citys : areas;
                into.computeIfAbsent(String.valueOf(pid), k -> new ArrayList<>()).add(r);
            }
            return map("provinces", provinces, "citys", citys, "areas", areas);
        });
    }
}
