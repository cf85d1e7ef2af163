// Stand-in for the offer-wall server of velvilia.plat (an ad service that cannot be had here): answers the
// POSTs of velvilia.plat.VelviliaConnect under /mj/, serves the help and ad pages and the ad apks. Ads, browse
// ads, deep tasks and banners come from offerwall.json beside this class ("${server}" becomes this server's
// address); their progress and the points earned are kept in memory. Point the package at it with
// -Dvelvilia.server.url=<url()>.
// Envelope: {"isok": bool, "data": "<JSON text>"}; a refused request has isok false and a "msg" in data.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OfferWallServer {

    /** A refused request: its message goes back in the envelope's data. */
    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private final StubHttp http;
    private final JsonObject config;
    private final int apkSize;
    private final JsonArray banners;
    private final JsonArray mustAids;
    private final long nextRefresh;
    /** Ads by id (install/check-in ads, CPL ads and browse ads), and the lists they appear in. */
    private final Map<Long, JsonObject> ads = new LinkedHashMap<>();
    private final List<Long> ptads = new ArrayList<>();
    private final List<Long> cplads = new ArrayList<>();
    private final List<Long> viewads = new ArrayList<>();
    private final Map<Long, JsonObject> deeps = new LinkedHashMap<>();
    private final Map<String, Double> points = new HashMap<>();
    private final List<Map<String, String>> requests = new ArrayList<>();
    /** Per upload: its form fields and the number of pictures. */
    private final List<Map<String, String>> uploads = new ArrayList<>();

    private OfferWallServer(int port) throws IOException {
        http = new StubHttp(port);
        String text;
        try (InputStream in = OfferWallServer.class.getResourceAsStream("offerwall.json")) {
            if (in == null) throw new IOException("offerwall.json is not on the class path next to backend.OfferWallServer");
            text = new String(StubHttp.readAll(in), StandardCharsets.UTF_8).replace("${server}", http.baseUrl());
        }
        JsonObject data = new JsonParser().parse(text).getAsJsonObject();
        config = data.getAsJsonObject("config");
        apkSize = data.get("apkSize").getAsInt();
        banners = data.getAsJsonArray("banners");
        mustAids = data.getAsJsonArray("must_aids");
        nextRefresh = data.get("next_refresh").getAsLong();
        load(data.getAsJsonArray("ptads"), ptads);
        load(data.getAsJsonArray("cplads"), cplads);
        load(data.getAsJsonArray("viewads"), viewads);
        for (JsonElement e : data.getAsJsonArray("deeps")) {
            deeps.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        http.on("POST", "/mj/*", this::api);
        http.on("GET", "/mj/help", this::page);
        http.on("GET", "/mj/view/*", this::page);
        http.on("GET", "/apk/*", req -> req.apk(apkSize));
    }

    private void load(JsonArray list, List<Long> ids) {
        for (JsonElement e : list) {
            long id = e.getAsJsonObject().get("id").getAsLong();
            ads.put(id, e.getAsJsonObject());
            ids.add(id);
        }
    }

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public static OfferWallServer start(int port) throws IOException {
        OfferWallServer s = new OfferWallServer(port);
        s.http.start();
        return s;
    }

    /** The value for velvilia.server.url. */
    public String url() {
        return http.baseUrl();
    }

    public void stop() {
        http.stop();
    }

    /** Every request received (path under "_path" and its fields), in order. */
    public synchronized List<Map<String, String>> requests() {
        return new ArrayList<>(requests);
    }

    /** Fields of every upload, with "_pictures" = the number of pictures sent. */
    public synchronized List<Map<String, String>> uploads() {
        return new ArrayList<>(uploads);
    }

    /** Points awarded to an install (its "mk"). */
    public synchronized double points(String mk) {
        Double p = points.get(mk);
        return p == null ? 0 : p;
    }

    /** The a_status of an ad, or the c_status of a deep task; -1 when unknown. */
    public synchronized int status(long id) {
        if (ads.containsKey(id)) return ads.get(id).get("a_status").getAsInt();
        if (deeps.containsKey(id)) return deeps.get(id).get("c_status").getAsInt();
        return -1;
    }

    public static void main(String[] args) throws IOException {
        OfferWallServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("velvilia.server.url=" + s.url());
    }

    // ---- routes

    private void page(StubHttp.Request req) throws IOException {
        String title = req.path.startsWith("/mj/help") ? "帮助" : "活动页 " + req.path.substring(req.path.lastIndexOf('/') + 1);
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3></body></html>";
        req.send(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void api(StubHttp.Request req) throws IOException {
        JsonObject envelope = new JsonObject();
        synchronized (this) {
            Map<String, String> p = new LinkedHashMap<>(req.allParams());
            p.put("_path", req.path);
            requests.add(p);
            try {
                JsonObject data = route(req, p);
                envelope.addProperty("isok", true);
                envelope.addProperty("data", data.toString());
            } catch (Fail f) {
                JsonObject data = new JsonObject();
                data.addProperty("msg", f.getMessage());
                envelope.addProperty("isok", false);
                envelope.addProperty("data", data.toString());
            }
        }
        req.send(200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject route(StubHttp.Request req, Map<String, String> p) {
        switch (req.path) {
            case "/mj/config":
                return config;
            case "/mj/ads": {
                JsonObject data = list("ptads", ptads, "ad", ads);
                JsonArray tasks = new JsonArray();
                for (JsonElement banner : banners) {
                    JsonObject wrap = new JsonObject();
                    wrap.add("task", banner);
                    tasks.add(wrap);
                }
                data.add("banners", tasks);
                data.add("must_aids", mustAids);
                return data;
            }
            case "/mj/cpl":
                return list("ptads", cplads, "ad", ads);
            case "/mj/checks": {
                List<Long> checking = new ArrayList<>();
                for (long id : ptads) {
                    if (ads.get(id).get("a_status").getAsInt() != 0) checking.add(id);
                }
                return list("ptads", checking, "ad", ads);
            }
            case "/mj/viewads":
                return list("viewads", viewads, "ad", ads);
            case "/mj/deeps":
                return list("ptdps", new ArrayList<>(deeps.keySet()), "deep", deeps);
            case "/mj/view_status":
                return viewStatus(p);
            case "/mj/detail": {
                JsonObject reply = reply("", 0);
                reply.addProperty("open", 1);
                reply.add("ad", wrap("ad", detail(ad(p))));
                return reply;
            }
            case "/mj/status": {
                int status = ad(p).get("a_status").getAsInt();
                JsonObject reply = status == 25 || status == 99 ? reply("任务已结束", 2) : reply("", 0);
                reply.addProperty("open", status == 25 || status == 99 ? 0 : 1);
                return reply;
            }
            case "/mj/install":
                return "9".equals(p.get("type")) ? award(ad(p), p, false) : start(ad(p), 0, "安装");
            case "/mj/verify":
                return award(ad(p), p, false);
            case "/mj/checkin":
                return "9".equals(p.get("type")) ? award(ad(p), p, true) : start(ad(p), 20, "签到");
            case "/mj/checkin_verify":
                return award(ad(p), p, true);
            case "/mj/deep_detail": {
                JsonObject reply = reply("", 0);
                reply.addProperty("open", 1);
                reply.add("dp", wrap("deep", loaded(deep(p))));
                return reply;
            }
            case "/mj/deep_apply": {
                JsonObject deep = deep(p);
                if (deep.get("pending") != null && deep.get("pending").getAsInt() == 1) throw new Fail("您已申请过此任务");
                deep.addProperty("pending", 1);
                deep.addProperty("c_status", 1);
                deep.addProperty("upload", 1);
                deep.addProperty("countdown", deep.has("limit_sec") ? deep.get("limit_sec").getAsLong() : 3600);
                JsonObject reply = reply("申请成功，请在规定时间内完成", 2);
                reply.add("dp", wrap("deep", loaded(deep)));
                return reply;
            }
            case "/mj/upload": {
                JsonObject deep = deeps.get(Long.parseLong(p.get("id")));
                if (deep == null) throw new Fail("任务不存在");
                if (req.files.isEmpty()) throw new Fail("请选择截图");
                Map<String, String> upload = new LinkedHashMap<>(p);
                upload.put("_pictures", String.valueOf(req.files.size()));
                uploads.add(upload);
                deep.addProperty("c_status", 2);
                deep.addProperty("upload", 0);
                deep.addProperty("countdown", 0);
                JsonObject reply = reply("提交成功，请等待审核", 2);
                reply.add("dp", wrap("deep", loaded(deep)));
                return reply;
            }
            case "/mj/track":
                return new JsonObject();
            default:
                throw new Fail("unknown request " + req.path);
        }
    }

    // ---- helpers

    private JsonObject list(String key, List<Long> ids, String itemKey, Map<Long, JsonObject> items) {
        JsonArray array = new JsonArray();
        for (long id : ids) {
            JsonObject item = items.get(id).deepCopy();
            item.remove("limit_sec");
            array.add(wrap(itemKey, item));
        }
        JsonObject data = new JsonObject();
        data.add(key, array);
        data.addProperty("next_refresh", nextRefresh);
        return data;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject reply(String msg, int dlg) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", msg);
        o.addProperty("dlg", dlg);
        return o;
    }

    private static JsonObject detail(JsonObject ad) {
        JsonObject copy = ad.deepCopy();
        copy.addProperty("detail", 1);
        return copy;
    }

    private static JsonObject loaded(JsonObject deep) {
        JsonObject copy = deep.deepCopy();
        copy.remove("limit_sec");
        copy.addProperty("loaded", 1);
        return copy;
    }

    private JsonObject ad(Map<String, String> p) {
        JsonObject ad = ads.get(Long.parseLong(p.get("aid")));
        if (ad == null) throw new Fail("任务不存在");
        return ad;
    }

    private JsonObject deep(Map<String, String> p) {
        JsonObject deep = deeps.get(Long.parseLong(p.get("id")));
        if (deep == null) throw new Fail("任务不存在");
        return deep;
    }

    /** The step in progress (c_status 1) of an ad, or null. */
    private static JsonObject currentStep(JsonObject ad) {
        if (!ad.has("cks")) return null;
        for (JsonElement e : ad.getAsJsonArray("cks")) {
            JsonObject step = e.getAsJsonObject().getAsJsonObject("ad_step");
            if (step.get("c_status").getAsInt() == 1) return step;
        }
        return null;
    }

    /** Install (type 1, ad status 0) or check-in (type 2, ad status 20) may start: open 1. */
    private JsonObject start(JsonObject ad, int neededStatus, String what) {
        if (ad.get("a_status").getAsInt() != neededStatus) {
            JsonObject reply = reply("当前不能" + what, 2);
            reply.addProperty("open", 0);
            return reply;
        }
        JsonObject reply = reply("", 0);
        reply.addProperty("open", 1);
        return reply;
    }

    /**
     * The trial of the step in progress is over: awards it when "elapsed" reaches its seconds
     * (the client's "exptime"), makes the next step current, counts the steps left into "ecount"
     * and moves the ad on (install done: status 20, all steps done: 99).
     */
    private JsonObject award(JsonObject ad, Map<String, String> p, boolean checkIn) {
        int status = ad.get("a_status").getAsInt();
        if (checkIn ? status != 20 : status != 0) throw new Fail(checkIn ? "当前不能签到" : "任务已完成");
        JsonObject step = currentStep(ad);
        int needed = step != null ? step.get("sec").getAsInt() : Integer.parseInt(p.get("exptime"));
        int elapsed = Integer.parseInt(p.get("elapsed"));
        if (elapsed < needed) {
            JsonObject reply = reply("体验时间不足，还需体验" + (needed - elapsed) + "秒", 2);
            reply.addProperty("awarded", 0);
            reply.add("ad", wrap("ad", detail(ad)));
            return reply;
        }
        double award = step != null ? step.get("award").getAsDouble() : ad.get("award").getAsDouble();
        if (step != null) {
            step.addProperty("c_status", 9);
        }
        JsonObject next = null;
        int left = 0;
        for (JsonElement e : ad.getAsJsonArray("cks")) {
            JsonObject s = e.getAsJsonObject().getAsJsonObject("ad_step");
            if (s.get("c_status").getAsInt() == 0) {
                if (next == null) next = s;
                left++;
            }
        }
        ad.addProperty("ecount", "剩余" + left + "次");
        if (next != null) {
            next.addProperty("c_status", 1);
            ad.addProperty("award", next.get("award").getAsDouble());
        }
        ad.addProperty("a_status", next != null ? 20 : 99);
        ad.addProperty("eaward", (ad.has("eaward") ? ad.get("eaward").getAsDouble() : 0) + award);
        String mk = p.get("mk");
        points.put(mk, points(mk) + award);
        JsonObject reply = reply("恭喜获得" + award + "元奖励", 2);
        reply.addProperty("awarded", award);
        reply.addProperty("nopen", 1);
        reply.addProperty("open", 1);
        reply.addProperty("refresh", checkIn ? 1 : 0);
        reply.add("ad", wrap("ad", detail(ad)));
        return reply;
    }

    /** type 1: the ad may be viewed for its view_time seconds; type 2: viewing done, awarded once. */
    private JsonObject viewStatus(Map<String, String> p) {
        JsonObject ad = ad(p);
        if ("1".equals(p.get("type"))) {
            JsonObject reply = reply("", 0);
            reply.addProperty("open", ad.get("a_status").getAsInt() == 99 ? 0 : 1);
            reply.addProperty("time", ad.has("view_time") ? ad.get("view_time").getAsInt() : 5);
            if (ad.get("a_status").getAsInt() == 99) {
                reply.addProperty("msg", "您已领取过此奖励");
                reply.addProperty("dlg", 2);
            }
            return reply;
        }
        if (ad.get("a_status").getAsInt() == 99) throw new Fail("您已领取过此奖励");
        double award = ad.get("award").getAsDouble();
        ad.addProperty("a_status", 99);
        String mk = p.get("mk");
        points.put(mk, points(mk) + award);
        JsonObject reply = reply("浏览完成，获得" + award + "元奖励", 2);
        reply.addProperty("awarded", award);
        return reply;
    }
}
