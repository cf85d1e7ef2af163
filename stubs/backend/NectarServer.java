// Stand-in for the nectar task server (an ad/offer service that cannot be had here): answers the form
// POSTs of com.cc.nectar by their "action" and serves the task apks and icons (plain PNGs of "iconColor").
// Tasks and sign-in apps come from nectar.json beside this class; "${server}" in it becomes this server's
// address and a sign entry's "${today}"/"${tomorrow}" the dates in UTC+8, the zone the package compares due
// dates in. Orders, sign-ins and points are kept in memory. Point the package at it with -Dnectar.server.url=<url()>.
// Envelope: {"code": "0", "message", "data"}; errors: 1700 unknown action, 1701 unknown task or app,
// 170B already done, 170E no such order / sign not started, 1709 step out of order.
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class NectarServer {

    /** An error answer with the server's code. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One order: a task taken by one device. */
    static class Order {
        final String number;
        final String imei;
        final Map<String, Object> task;
        String state = "STARTED";
        final Set<String> stepsDone = new LinkedHashSet<>();

        Order(String number, String imei, Map<String, Object> task) {
            this.number = number;
            this.imei = imei;
            this.task = task;
        }
    }

    private static final Gson GSON = new Gson();

    private final StubHttp http;
    private final List<Map<String, Object>> tasks;
    private final String signAppsJson;
    private final int apkSize;
    private final String iconColor;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Double> points = new HashMap<>();
    private final Map<String, String> users = new HashMap<>();
    /** imei|appId -> the day a sign-in was started, and the day it was credited. */
    private final Map<String, String> signStarted = new HashMap<>();
    private final Map<String, String> signDone = new HashMap<>();
    private final List<Map<String, String>> requests = new ArrayList<>();

    private NectarServer(int port) throws IOException {
        http = new StubHttp(port);
        String text;
        try (InputStream in = NectarServer.class.getResourceAsStream("nectar.json")) {
            if (in == null) throw new IOException("nectar.json is not on the class path next to backend.NectarServer");
            text = new String(StubHttp.readAll(in), StandardCharsets.UTF_8).replace("${server}", http.baseUrl());
        }
        Map<String, Object> data = GSON.fromJson(text, Map.class);
        tasks = (List<Map<String, Object>>) data.get("tasks");
        signAppsJson = GSON.toJson(data.get("signApps"));
        apkSize = ((Number) data.get("apkSize")).intValue();
        iconColor = (String) data.get("iconColor");
        http.on("POST", "/nectar", this::api);
        http.on("GET", "/apk/*", req -> req.apk(apkSize));
        http.on("GET", "/icon/*", req -> req.send(200, "image/png", StubHttp.png(96, 96, iconColor)));
    }

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public static NectarServer start(int port) throws IOException {
        NectarServer s = new NectarServer(port);
        s.http.start();
        return s;
    }

    /** The value for nectar.server.url. */
    public String url() {
        return http.baseUrl() + "/nectar";
    }

    public void stop() {
        http.stop();
    }

    /** Every form received, in order. */
    public synchronized List<Map<String, String>> requests() {
        return new ArrayList<>(requests);
    }

    /** Points credited to a device. */
    public synchronized double points(String imei) {
        Double p = points.get(imei);
        return p == null ? 0 : p;
    }

    /** The user id a device uploaded, or null. */
    public synchronized String userId(String imei) {
        return users.get(imei);
    }

    /** STARTED, DOWNLOADED, INSTALLED, ACTIVATING or FINISHED; null for an unknown order. */
    public synchronized String orderState(String orderNumber) {
        Order o = orders.get(orderNumber);
        return o == null ? null : o.state;
    }

    public static void main(String[] args) throws IOException {
        NectarServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("nectar.server.url=" + s.url());
    }

    // ---- routes

    private void api(StubHttp.Request req) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        synchronized (this) {
            Map<String, String> p = req.allParams();
            requests.add(p);
            try {
                Object data = call(p.get("action"), p, p.get("imei"));
                reply.put("code", "0");
                reply.put("message", "ok");
                reply.put("data", data);
            } catch (Fail f) {
                reply.put("code", f.code);
                reply.put("message", f.getMessage());
            }
        }
        req.json(reply);
    }

    private Object call(String action, Map<String, String> p, String imei) {
        switch (String.valueOf(action)) {
            case "uploadUdid":
                users.put(imei, p.get("userId"));
                return null;
            case "fetchNiubilityList":
                return tasks;
            case "fetchSignList":
                return signApps();
            case "startTask":
                return startTask(imei, p.get("taskId"));
            case "finishTask":
                Order done = order(p.get("orderNumber"));
                if (done.state.equals("STARTED")) done.state = "DOWNLOADED";
                return Collections.singletonMap("orderNumber", done.number);
            case "rocketThrusting":
                rocketThrusting(order(p.get("orderNumber")), p.get("step"), p.get("stepId"));
                return null;
            case "startSign":
                findSignApp(p.get("appId"));
                signStarted.put(imei + "|" + p.get("appId"), day(0));
                return null;
            case "signApp":
                return credit(imei, signDay(imei, p.get("appId")));
            default:
                throw new Fail("1700", "未知请求");
        }
    }

    private Map<String, String> startTask(String imei, String taskId) {
        Map<String, Object> task = null;
        for (Map<String, Object> t : tasks) {
            if (id(t.get("appId")).equals(taskId)) task = t;
        }
        if (task == null) throw new Fail("1701", "任务不存在");
        for (Order o : orders.values()) {
            if (o.imei.equals(imei) && o.task == task) {
                if (o.state.equals("FINISHED")) throw new Fail("170B", "任务已完成");
                return Collections.singletonMap("orderNumber", o.number);
            }
        }
        Order o = new Order("NO" + (10001 + orders.size()), imei, task);
        orders.put(o.number, o);
        return Collections.singletonMap("orderNumber", o.number);
    }

    private void rocketThrusting(Order o, String step, String stepId) {
        if (o.state.equals("FINISHED")) throw new Fail("170B", "任务已完成");
        switch (String.valueOf(step)) {
            case "FINISH_INSTALL":
                // the package sends START_ACTIVATE right after this without waiting, so it may come first
                if (!o.state.equals("ACTIVATING")) o.state = "INSTALLED";
                break;
            case "START_ACTIVATE":
                o.state = "ACTIVATING";
                break;
            case "FINISH_ACTIVATE":
                if (!o.state.equals("ACTIVATING")) throw new Fail("1709", "任务步骤错误");
                o.state = "FINISHED";
                credit(o.imei, ((Number) o.task.get("points")).doubleValue());
                break;
            case "FINISH_STEP":
                List<Map<String, Object>> steps = (List<Map<String, Object>>) o.task.get("steps");
                Set<String> ids = new LinkedHashSet<>();
                for (Map<String, Object> s : steps) ids.add(String.valueOf(s.get("stepId")));
                if (!o.state.equals("ACTIVATING") || !ids.contains(stepId)) throw new Fail("1709", "任务步骤错误");
                o.stepsDone.add(stepId);
                if (o.stepsDone.containsAll(ids)) {
                    o.state = "FINISHED";
                    credit(o.imei, ((Number) o.task.get("points")).doubleValue());
                }
                break;
            default:
                throw new Fail("1709", "任务步骤错误");
        }
    }

    /** The points of today's sign entry of the app, once its sign-in was started today. */
    private double signDay(String imei, String appId) {
        Map<String, Object> app = findSignApp(appId);
        String key = imei + "|" + appId;
        if (day(0).equals(signDone.get(key))) throw new Fail("170B", "今日已签到");
        if (!day(0).equals(signStarted.get(key))) throw new Fail("170E", "签到未开始");
        for (Map<String, Object> entry : (List<Map<String, Object>>) app.get("signList")) {
            if (entry.get("dueDate").equals(day(0))) {
                signDone.put(key, day(0));
                return Double.parseDouble((String) entry.get("points"));
            }
        }
        throw new Fail("1701", "今日无签到任务");
    }

    private Map<String, Object> findSignApp(String appId) {
        for (Map<String, Object> app : signApps()) {
            if (id(app.get("appId")).equals(appId)) return app;
        }
        throw new Fail("1701", "应用不存在");
    }

    private List<Map<String, Object>> signApps() {
        return GSON.fromJson(signAppsJson.replace("${today}", day(0)).replace("${tomorrow}", day(1)), List.class);
    }

    private Map<String, Object> credit(String imei, double amount) {
        points.put(imei, points(imei) + amount);
        return Collections.singletonMap("points", (Object) points.get(imei));
    }

    private Order order(String number) {
        Order o = orders.get(number);
        if (o == null) throw new Fail("170E", "订单不存在");
        return o;
    }

    /** 101.0 -> "101", as the package turns numeric ids into text. */
    private static String id(Object value) {
        if (value instanceof Number) return String.valueOf(((Number) value).longValue());
        return String.valueOf(value);
    }

    private static String day(int offset) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        df.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return df.format(new Date(System.currentTimeMillis() + offset * 24L * 60 * 60 * 1000));
    }
}
