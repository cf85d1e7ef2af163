// Stand-in for the app's own API server (task part): the /app/task engine (play, flow, download), ad packs,
// collection tasks, the JZM (/jzm) and ZRB (/zrb) task services and the ad-alliance page (/yunfa). Not the real
// server, which cannot be had here; submissions are approved by the stand-in reviewer (Store.tick) after
// settings.review_seconds.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static backend.Backend.ERROR;
import static backend.Backend.Fail;
import static backend.Backend.Reply;
import static backend.Backend.intParam;
import static backend.Backend.need;
import static backend.Backend.text;
import static backend.Store.map;

class Tasks {

    private final Backend b;
    private final Store store;

    Tasks(Backend b) {
        this.b = b;
        this.store = b.store;
    }

    void routes() {
        taskRoutes();
        adRoutes();
        collectRoutes();
        jzmRoutes();
        zrbRoutes();
    }

    // ---- /app/task engine

    private JsonObject task(String id) {
        JsonObject t = id == null ? null : store.find("tasks", "id", id);
        if (t == null) throw new Fail(ERROR, "任务不存在");
        return t;
    }

    private Store.UserTask take(Store.User u, JsonObject task, boolean activeOnly) {
        Store.UserTask found = null;
        for (Store.UserTask t : store.userTasks) {
            if (t.userId == u.id && t.task == task && (!activeOnly || t.status == 1)) found = t;
        }
        return found;
    }

    private Map<String, Object> shopListBean(Store.User u, JsonObject t) {
        boolean flow = "flow".equals(t.get("kind").getAsString());
        Store.UserTask take = take(u, t, flow);
        boolean recharge = t.get("type").getAsInt() == 1;
        Map<String, Object> m = map("id", t.get("id").getAsString(), "name", text(t, "name"), "summary", text(t, "summary"),
                "icon", store.url(text(t, "icon")), "cover_image", store.url(text(t, "cover_image")),
                "commission", t.get("commission").getAsInt(), "score", text(t, "score"),
                "rule1", text(t, "rule1"), "rule2", text(t, "rule2"), "rule3", text(t, "rule3"), "instruction", text(t, "instruction"),
                "is_rob", take != null,
                "is_first", take != null && take.status == 1 && !take.firstDone,
                "is_last", take != null && take.status == 1 && recharge && take.firstDone && !take.lastDone,
                "download_url", store.url(text(t, "download_url")), "package_name", text(t, "package_name"),
                "type", t.get("type").getAsInt(), "surplus", t.get("surplus").getAsInt(), "total", t.get("total").getAsInt());
        if (t.has("url")) {
            m.put("url", store.url(text(t, "url")));
            m.put("sec", t.get("sec").getAsInt());
        }
        return m;
    }

    private static String statusText(int status) {
        return status == 1 ? "进行中" : status == 2 ? "待审核" : "已通过";
    }

    private void taskRoutes() {
        b.api("GET", "/app/task", req -> {
            Store.User u = b.user(req);
            String kind = req.param("type");
            if (req.param("id") != null) {
                JsonObject t = task(req.param("id"));
                if (kind != null && !kind.equals(t.get("kind").getAsString())) throw new Fail(ERROR, "任务不存在");
                return shopListBean(u, t);
            }
            String subType = req.param("sub_type");
            List<Object> list = new ArrayList<>();
            for (JsonElement e : store.data.getAsJsonArray("tasks")) {
                JsonObject t = e.getAsJsonObject();
                if (kind != null && !kind.equals(t.get("kind").getAsString())) continue;
                if (subType != null && !subType.isEmpty() && !subType.equals(text(t, "sub_type"))) continue;
                list.add(shopListBean(u, t));
            }
            return Store.page(list, intParam(req, "page", 1), 10);
        });

        b.api("POST", "/app/task_rob", req -> {
            Store.User u = b.user(req);
            JsonObject t = task(req.param("id"));
            boolean flow = "flow".equals(t.get("kind").getAsString());
            if (take(u, t, flow) != null) throw new Fail(ERROR, "您已领取过该任务");
            int surplus = t.get("surplus").getAsInt();
            if (surplus <= 0) throw new Fail(ERROR, "任务已被抢完");
            t.addProperty("surplus", surplus - 1);
            Store.UserTask take = new Store.UserTask();
            take.id = store.next("user_task");
            take.userId = u.id;
            take.task = t;
            take.createTime = Store.now();
            store.userTasks.add(take);
            return new Reply("任务领取成功", null);
        });

        b.api("POST", "/app/task_submit", req -> {
            Store.User u = b.user(req);
            String kind = need(req, "type", "缺少任务类型");
            if ("ad".equals(kind)) return watchAd(u, req);
            JsonObject t = task(req.param("id"));
            if (!kind.equals(t.get("kind").getAsString())) throw new Fail(ERROR, "任务类型不符");
            Store.UserTask take = take(u, t, true);
            if (take == null) throw new Fail(ERROR, "请先领取任务");
            if ("flow".equals(kind)) {
                take.status = 3;
                store.credit(u, "commission", t.get("commission").getAsInt(), "任务奖励", t.get("name").getAsString());
                return new Reply("恭喜获得" + t.get("commission").getAsInt() + "积分", null);
            }
            if ("play".equals(kind)) {
                take.submission.put("account", need(req, "account", "请输入游戏账号"));
                take.submission.put("server", need(req, "server", "请输入游戏区服"));
                take.submission.put("nickname", need(req, "nickname", "请输入游戏昵称"));
                String game = uploaded(need(req, "game_images", "请上传游戏截图"));
                boolean recharge = t.get("type").getAsInt() == 1;
                if (recharge && intParam(req, "submit_num", 1) == 2) {
                    if (!take.firstDone) throw new Fail(ERROR, "请先完成第一步");
                    take.submission.put("recharge_images", uploaded(need(req, "recharge_images", "请上传充值截图")));
                    take.lastDone = true;
                } else {
                    take.submission.put("game_images", game);
                    take.firstDone = true;
                }
                if (recharge && !take.lastDone) return new Reply("提交成功，请继续完成下一步", null);
            }
            take.status = 2;
            take.reviewAt = Store.now() + store.setting("review_seconds");
            return new Reply("提交成功，等待审核", null);
        });

        b.api("GET", "/app/user_task", req -> {
            Store.User u = b.user(req);
            int status = intParam(req, "status", 1);
            List<Object> list = new ArrayList<>();
            for (int i = store.userTasks.size() - 1; i >= 0; i--) {
                Store.UserTask take = store.userTasks.get(i);
                if (take.userId != u.id || take.status != status) continue;
                String kind = take.task.get("kind").getAsString();
                // only the kinds that have a detail template carry one
                list.add(map("task_id", take.task.get("id").getAsString(), "title", text(take.task, "name"),
                        "create_time", Store.time(take.createTime), "commission", String.valueOf(take.task.get("commission").getAsInt()),
                        "status_text", statusText(take.status), "template_type", "play".equals(kind) || "flow".equals(kind) ? kind : null,
                        "type", take.task.get("type").getAsInt()));
            }
            return Store.page(list, intParam(req, "page", 1), 10);
        });
    }

    /** The key of an object the app uploaded to OSS ("/app/x.png"); Fail when no such upload arrived. */
    private String uploaded(String key) {
        if (!store.oss.exists(key)) throw new Fail(ERROR, "图片未上传成功，请重新上传");
        return key;
    }

    // ---- ad packs

    private JsonObject pack(String id) {
        JsonObject p = id == null ? null : store.find("ad_packs", "id", id);
        if (p == null) throw new Fail(ERROR, "广告包不存在");
        return p;
    }

    private JsonObject ad(JsonObject pack, String id) {
        for (JsonElement e : pack.getAsJsonArray("ads")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new Fail(ERROR, "广告不存在");
    }

    private List<String> unwatched(Store.User u, JsonObject pack) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : pack.getAsJsonArray("ads")) {
            String id = e.getAsJsonObject().get("id").getAsString();
            if (!store.adsWatched.contains(u.id + ":" + id)) ids.add(id);
        }
        return ids;
    }

    private Object watchAd(Store.User u, StubHttp.Request req) {
        JsonObject ad = ad(pack(req.param("ad_pack_id")), req.param("id"));
        String key = u.id + ":" + ad.get("id").getAsString();
        if (store.adsWatched.contains(key)) throw new Fail(ERROR, "该广告已经看过了");
        store.adsWatched.add(key);
        int commission = ad.get("commission").getAsInt();
        store.credit(u, "ad", commission, "广告奖励", text(ad, "name"));
        return new Reply("恭喜获得" + commission + "积分", null);
    }

    private void adRoutes() {
        b.api("GET", "/app/ad_pack", req -> {
            Store.User u = b.user(req);
            if (req.param("id") != null) return unwatched(u, pack(req.param("id")));
            List<Object> out = new ArrayList<>();
            for (JsonElement e : store.data.getAsJsonArray("ad_packs")) {
                JsonObject p = e.getAsJsonObject();
                out.add(map("id", p.get("id").getAsString(), "name", text(p, "name"), "icon", store.url(text(p, "icon")),
                        "is_complete", unwatched(u, p).isEmpty()));
            }
            return out;
        });

        b.api("GET", "/app/ad", req -> {
            b.user(req);
            JsonObject ad = ad(pack(req.param("ad_pack_id")), req.param("id"));
            return map("type", text(ad, "type"), "name", text(ad, "name"), "author", text(ad, "author"),
                    "create_time", Store.time(Store.now()), "url", store.url(text(ad, "url")), "button_text", text(ad, "button_text"),
                    "detail", text(ad, "detail"), "video_url", store.url(text(ad, "video_url")), "time", ad.get("time").getAsInt(),
                    "commission", ad.get("commission").getAsInt());
        });
    }

    // ---- collection tasks

    private Store.CollectTask openCollect(Store.User u) {
        for (Store.CollectTask c : store.collectTasks) if (c.userId == u.id && c.status == 1) return c;
        return null;
    }

    private void collectRoutes() {
        b.api("GET", "/app/collect_task_introduce", req -> {
            Store.User u = b.user(req);
            return map("is_rob", openCollect(u) != null, "introduce", store.settingText("collect_introduce"));
        });

        b.api("POST", "/app/collect_task_rob", req -> {
            Store.User u = b.user(req);
            if (openCollect(u) != null) throw new Fail(ERROR, "您已经抢过任务了");
            Store.CollectTask c = new Store.CollectTask();
            c.id = store.next("collect");
            c.userId = u.id;
            c.createTime = Store.now();
            store.collectTasks.add(c);
            return new Reply("抢任务成功", null);
        });

        b.api("GET", "/app/collect_task_cate", req -> store.data.getAsJsonArray("collect_cates"));

        b.api("PUT", "/app/user_collect_task", req -> {
            Store.User u = b.user(req);
            Store.CollectTask c = openCollect(u);
            if (c == null) throw new Fail(ERROR, "请先抢任务");
            int cate = intParam(req, "cate_id", -1);
            if (store.find("collect_cates", "id", String.valueOf(cate)) == null) throw new Fail(ERROR, "请选择分类标签");
            String type = need(req, "type", "请选择类型");
            String text = req.param("text");
            String image = req.param("image");
            String gif = req.param("gif");
            boolean hasText = text != null && !text.trim().isEmpty();
            switch (type) {
                case "text":
                    if (!hasText) throw new Fail(ERROR, "请输入内容");
                    break;
                case "image":
                    uploaded(image == null ? "" : image);
                    break;
                case "gif":
                    uploaded(gif == null ? "" : gif);
                    break;
                case "article":
                    if (!hasText) throw new Fail(ERROR, "请输入内容");
                    uploaded(image != null ? image : gif == null ? "" : gif);
                    break;
                default:
                    throw new Fail(ERROR, "请选择类型");
            }
            c.cateId = cate;
            c.type = type;
            c.text = text;
            c.image = image;
            c.gif = gif;
            c.status = 2;
            c.reviewAt = Store.now() + store.setting("review_seconds");
            return new Reply("发表成功，等待审核", null);
        });

        b.api("GET", "/app/user_collect_task", req -> {
            Store.User u = b.user(req);
            if (req.param("id") != null) {
                int id = intParam(req, "id", -1);
                for (Store.CollectTask c : store.collectTasks) {
                    if (c.userId == u.id && c.id == id) {
                        return map("cate_id", c.cateId, "is_image", "image".equals(c.type) || "article".equals(c.type) && c.image != null,
                                "is_article", "article".equals(c.type), "is_text", "text".equals(c.type), "is_video", false,
                                "is_gif", "gif".equals(c.type) || "article".equals(c.type) && c.gif != null);
                    }
                }
                throw new Fail(ERROR, "任务不存在");
            }
            int status = intParam(req, "status", 1);
            int commission = (int) store.setting("collect_commission");
            List<Object> list = new ArrayList<>();
            for (int i = store.collectTasks.size() - 1; i >= 0; i--) {
                Store.CollectTask c = store.collectTasks.get(i);
                if (c.userId != u.id || c.status != status) continue;
                list.add(map("id", c.id, "title", store.collectTitle(c), "create_time", Store.time(c.createTime),
                        "commission", String.valueOf(commission), "status_text", statusText(c.status)));
            }
            return list;
        });
    }

    // ---- JZM tasks

    private Store.User jzmUser(StubHttp.Request req) {
        Integer id = store.jzmAuth.get(need(req, "auth_id", "缺少auth_id"));
        if (id == null) throw new Fail(-1003, "登陆失效，请重新登陆");
        return store.users.get(id);
    }

    private JsonObject jzmTask(String id) {
        JsonObject t = id == null ? null : store.find("jzm_tasks", "task_id", id);
        if (t == null) throw new Fail(ERROR, "任务不存在");
        return t;
    }

    private Store.JzmApply activeApply(Store.User u, JsonObject t) {
        for (Store.JzmApply a : store.jzmApplies) {
            if (a.userId == u.id && a.task == t && (a.status == 3 || a.status == 4)) return a;
        }
        return null;
    }

    /** 0 when the user may apply; otherwise the status that stands in the way. */
    private int userTaskStatus(Store.User u, JsonObject t) {
        Store.JzmApply active = activeApply(u, t);
        if (active != null) return active.status;
        int count = 0;
        Store.JzmApply last = null;
        for (Store.JzmApply a : store.jzmApplies) {
            if (a.userId == u.id && a.task == t && a.status != 8) {
                count++;
                last = a;
            }
        }
        if (count >= t.get("task_repeat_num").getAsInt()) return last.status;
        if (last != null && Store.now() - last.applyTime < t.get("task_repeat_hours").getAsLong() * 3600) return last.status;
        return 0;
    }

    private int taskStatus(JsonObject t) {
        return t.get("task_surplus").getAsInt() > 0 && t.get("task_end_time").getAsLong() > Store.now() ? 0 : 1;
    }

    private Map<String, Object> taskResult(Store.JzmApply a) {
        JsonObject t = a.task;
        List<Object> steps = new ArrayList<>();
        for (JsonElement e : a.steps) steps.add(e);
        return map("task_id", t.get("task_id").getAsString(), "task_apply_id", a.id, "task_title", text(t, "task_title"),
                "task_price", t.get("task_price").getAsInt(), "task_type", t.get("task_type").getAsInt(),
                "user_task_status", a.status, "task_apply_time", a.applyTime, "task_submit_time", a.submitTime,
                "task_end_time", t.get("task_end_time").getAsLong(), "task_create_time", t.get("task_create_time").getAsLong(),
                "task_check_time", t.get("task_check_time").getAsInt(),
                "user_task_count_down", a.status == 3 ? Math.max(0, a.deadline - Store.now()) : 0,
                "remark", a.status == 8 ? "超时未提交" : "", "task_surplus", t.get("task_surplus").getAsInt(), "user_task_steps", steps);
    }

    private void jzmRoutes() {
        b.api("POST", "/jzm/user_auth", req -> {
            Store.User u = b.user(req);
            for (Map.Entry<String, Integer> e : store.jzmAuth.entrySet()) {
                if (e.getValue() == u.id) return map("auth_id", e.getKey());
            }
            String authId = "jzm" + store.randomHex(8);
            store.jzmAuth.put(authId, u.id);
            return map("auth_id", authId);
        });

        b.api("POST", "/jzm/get_mew_tasks", req -> {
            b.user(req);
            List<Object> list = new ArrayList<>();
            for (JsonElement e : store.data.getAsJsonArray("jzm_tasks")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("task_end_time").getAsLong() <= Store.now()) continue;
                list.add(map("task_id", t.get("task_id").getAsString(), "task_type", t.get("task_type").getAsInt(),
                        "task_title", text(t, "task_title"), "task_price", t.get("task_price").getAsInt(),
                        "task_platform", t.get("task_platform").getAsInt(), "task_check_time", t.get("task_check_time").getAsInt(),
                        "task_create_time", t.get("task_create_time").getAsLong(), "task_surplus", t.get("task_surplus").getAsInt(),
                        "task_repeat_num", t.get("task_repeat_num").getAsInt(), "task_repeat_hours", t.get("task_repeat_hours").getAsInt()));
            }
            return Store.page(list, intParam(req, "page_num", 1), 10);
        });

        b.api("POST", "/jzm/get_mew_task_detail", req -> {
            Store.User u = jzmUser(req);
            JsonObject t = jzmTask(req.param("task_id"));
            Store.JzmApply active = activeApply(u, t);
            return map("task_id", t.get("task_id").getAsInt(), "task_title", text(t, "task_title"), "task_price", t.get("task_price").getAsInt(),
                    "task_repeat_type", text(t, "task_repeat_type"), "task_status", taskStatus(t),
                    "user_task_status", userTaskStatus(u, t), "task_desp", text(t, "task_desp"),
                    "task_check_time", t.get("task_check_time").getAsInt(), "task_surplus", t.get("task_surplus").getAsInt(),
                    "task_imgs", store.urls(t.getAsJsonArray("task_imgs")), "task_end_time", t.get("task_end_time").getAsLong(),
                    "user_task_count_down", active != null && active.status == 3 ? Math.max(0, active.deadline - Store.now()) : 0);
        });

        b.api("POST", "/jzm/get_mew_task_steps", req -> {
            b.user(req);
            JsonObject t = jzmTask(req.param("task_id"));
            List<Object> out = new ArrayList<>();
            int no = 0;
            for (JsonElement e : t.getAsJsonArray("steps")) {
                JsonObject s = e.getAsJsonObject();
                out.add(map("task_id", t.get("task_id").getAsInt(), "task_step_no", no++, "task_step_type", s.get("task_step_type").getAsInt(),
                        "task_step_desp", text(s, "task_step_desp"), "task_step_demo_text", text(s, "task_step_demo_text"),
                        "task_step_url", store.url(text(s, "task_step_url")),
                        "task_step_demo_imgs", store.urls(s.getAsJsonArray("task_step_demo_imgs")), "task_step_imgs", store.urls(s.getAsJsonArray("task_step_imgs"))));
            }
            return out;
        });

        b.api("POST", "/jzm/apply_mew_task", req -> {
            Store.User u = jzmUser(req);
            JsonObject t = jzmTask(req.param("task_id"));
            if (taskStatus(t) != 0) throw new Fail(ERROR, "任务已结束或已被抢完");
            if (userTaskStatus(u, t) != 0) throw new Fail(ERROR, "您已申请过该任务");
            Store.JzmApply a = new Store.JzmApply();
            a.id = store.next("jzm_apply");
            a.userId = u.id;
            a.task = t;
            a.applyTime = Store.now();
            a.deadline = a.applyTime + store.setting("jzm_submit_hours") * 3600;
            store.jzmApplies.add(a);
            t.addProperty("task_surplus", t.get("task_surplus").getAsInt() - 1);
            return new Reply("申请成功", map("task_apply_id", a.id, "user_task_status", a.status));
        });

        b.api("POST", "/jzm/upload_img", req -> {
            jzmUser(req);
            String img = need(req, "img", "请选择图片");
            int comma = img.indexOf(',');
            if (!img.startsWith("data:") || comma < 0) throw new Fail(ERROR, "图片格式错误");
            String mime = img.substring(5, img.indexOf(';') > 0 ? img.indexOf(';') : comma);
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(img.substring(comma + 1).getBytes(StandardCharsets.US_ASCII));
            } catch (IllegalArgumentException e) {
                throw new Fail(ERROR, "图片格式错误");
            }
            String imgId = store.randomHex(8);
            String key = "/jzm/" + imgId + (mime.endsWith("png") ? ".png" : ".jpg");
            store.oss.putObject(key, bytes, mime);
            store.jzmImages.put(imgId, key);
            return map("img_id", imgId);
        });

        b.api("POST", "/jzm/submit_mew_task", req -> {
            Store.User u = jzmUser(req);
            int applyId = intParam(req, "task_apply_id", -1);
            Store.JzmApply a = null;
            for (Store.JzmApply x : store.jzmApplies) if (x.id == applyId && x.userId == u.id) a = x;
            if (a == null) throw new Fail(ERROR, "任务不存在");
            if (a.status != 3) throw new Fail(ERROR, "当前状态不能提交");
            JsonArray sent;
            try {
                sent = new JsonParser().parse(need(req, "user_task_steps", "请完成任务步骤")).getAsJsonArray();
            } catch (RuntimeException e) {
                if (e instanceof Fail) throw e;
                throw new Fail(ERROR, "任务步骤格式错误");
            }
            JsonArray steps = a.task.getAsJsonArray("steps");
            JsonArray saved = new JsonArray();
            for (int no = 0; no < steps.size(); no++) {
                int type = steps.get(no).getAsJsonObject().get("task_step_type").getAsInt();
                if (type != 3 && type != 4) continue;
                JsonObject given = null;
                for (JsonElement e : sent) {
                    JsonObject s = e.getAsJsonObject();
                    if (s.has("task_step_no") && s.get("task_step_no").getAsInt() == no) given = s;
                }
                JsonObject step = new JsonObject();
                step.addProperty("task_step_no", no);
                step.addProperty("task_step_type", type);
                JsonArray imgs = new JsonArray();
                if (type == 3) {
                    String content = given == null ? "" : text(given, "task_content");
                    if (content.trim().isEmpty()) throw new Fail(ERROR, "请输入步骤" + (no + 1) + "中要求的内容");
                    step.addProperty("task_content", content);
                } else {
                    if (given != null && given.has("task_imgs")) {
                        for (JsonElement id : given.getAsJsonArray("task_imgs")) {
                            String key = store.jzmImages.get(id.getAsString());
                            if (key == null) throw new Fail(ERROR, "步骤" + (no + 1) + "中的图片未上传成功");
                            imgs.add(store.url(key));
                        }
                    }
                    if (imgs.size() == 0) throw new Fail(ERROR, "请上传步骤" + (no + 1) + "中的图片");
                    step.addProperty("task_content", "");
                }
                step.add("task_imgs", imgs);
                saved.add(step);
            }
            a.steps = saved;
            a.status = 4;
            a.submitTime = Store.now();
            a.reviewAt = a.submitTime + store.setting("review_seconds");
            return new Reply("提交成功", map("user_task_status", a.status));
        });

        b.api("POST", "/jzm/query_user_mew_task", req -> {
            Store.User u = jzmUser(req);
            int type = intParam(req, "user_task_type", 0);
            List<Object> list = new ArrayList<>();
            for (int i = store.jzmApplies.size() - 1; i >= 0; i--) {
                Store.JzmApply a = store.jzmApplies.get(i);
                if (a.userId != u.id) continue;
                if (type == 1 && a.status != 3 || type == 2 && a.status != 4 || type == 3 && a.status < 5) continue;
                list.add(taskResult(a));
            }
            return Store.page(list, intParam(req, "page_num", 1), intParam(req, "page_size", 10));
        });
    }

    // ---- ZRB tasks and the ad-alliance page (web pages the app opens in its WebView)

    private Store.ZrbEntry zrbEntry(Store.User u, JsonObject t) {
        for (Store.ZrbEntry z : store.zrbEntries) if (z.userId == u.id && z.task == t) return z;
        return null;
    }

    private String zrbUrl(StubHttp.Request req, JsonObject t) {
        return b.base() + "/zrb/task?id=" + t.get("id").getAsInt() + "&token=" + req.header("token");
    }

    private static String zrbStatusText(int status) {
        switch (status) {
            case 0: return "待审核";
            case 1: return "审核成功";
            case 2: return "已报名";
            case -1: return "审核失败";
            default: return "取消报名";
        }
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private Object zrbPage(StubHttp.Request req, String message) throws Exception {
        Store.User u = b.user(req);
        JsonObject t = store.find("zrb_tasks", "id", String.valueOf(intParam(req, "id", -1)));
        if (t == null) throw new Fail(ERROR, "任务不存在");
        Store.ZrbEntry z = zrbEntry(u, t);
        String form = "<form method=\"post\" action=\"/zrb/task\"><input type=\"hidden\" name=\"id\" value=\"" + t.get("id").getAsInt()
                + "\"><input type=\"hidden\" name=\"token\" value=\"" + html(req.param("token")) + "\">";
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + html(text(t, "title")) + "</title></head><body>");
        page.append("<h3>").append(html(text(t, "title"))).append("</h3><p>").append(html(text(t, "detail"))).append("</p>")
                .append("<p>积分：").append(t.get("money").getAsInt()).append("　审核周期：").append(t.get("review").getAsInt()).append("天</p>");
        if (message != null) page.append("<p><b>").append(html(message)).append("</b></p>");
        if (z == null || z.status == -2) {
            page.append(form).append("<input type=\"hidden\" name=\"action\" value=\"signup\"><button type=\"submit\">报名</button></form>");
        } else if (z.status == 2) {
            page.append("<p>状态：已报名</p>").append(form).append("<input type=\"hidden\" name=\"action\" value=\"submit\">")
                    .append("<textarea name=\"answer\" rows=\"4\" cols=\"30\"></textarea><br><button type=\"submit\">提交任务</button></form>")
                    .append(form).append("<input type=\"hidden\" name=\"action\" value=\"cancel\"><button type=\"submit\">取消报名</button></form>");
        } else {
            page.append("<p>状态：").append(zrbStatusText(z.status)).append("</p>");
        }
        page.append("</body></html>");
        req.send(200, "text/html; charset=utf-8", page.toString().getBytes(StandardCharsets.UTF_8));
        return null;
    }

    private void zrbRoutes() {
        b.api("POST", "/zrb/get_task_list", req -> {
            b.user(req);
            List<Object> list = new ArrayList<>();
            for (JsonElement e : store.data.getAsJsonArray("zrb_tasks")) {
                JsonObject t = e.getAsJsonObject();
                int count = 0;
                for (Store.ZrbEntry z : store.zrbEntries) if (z.task == t && z.status != -2) count++;
                list.add(map("title", text(t, "title"), "count", count, "money", t.get("money").getAsInt(),
                        "review", t.get("review").getAsInt(), "detail_url", zrbUrl(req, t)));
            }
            return Store.page(list, intParam(req, "p", 1), 10);
        });

        b.api("POST", "/zrb/get_my_task", req -> {
            Store.User u = b.user(req);
            List<Object> list = new ArrayList<>();
            for (int i = store.zrbEntries.size() - 1; i >= 0; i--) {
                Store.ZrbEntry z = store.zrbEntries.get(i);
                if (z.userId != u.id) continue;
                list.add(map("title", text(z.task, "title"), "money", z.task.get("money").getAsInt(), "status", z.status,
                        "updtime", Store.time(z.updtime), "detail_url", zrbUrl(req, z.task)));
            }
            return Store.page(list, intParam(req, "p", 1), 10);
        });

        b.api("GET", "/zrb/task", req -> zrbPage(req, null));

        b.api("POST", "/zrb/task", req -> {
            Store.User u = b.user(req);
            JsonObject t = store.find("zrb_tasks", "id", String.valueOf(intParam(req, "id", -1)));
            if (t == null) throw new Fail(ERROR, "任务不存在");
            Store.ZrbEntry z = zrbEntry(u, t);
            String action = String.valueOf(req.param("action"));
            String message;
            if ("signup".equals(action) && (z == null || z.status == -2)) {
                if (z == null) {
                    z = new Store.ZrbEntry();
                    z.userId = u.id;
                    z.task = t;
                    store.zrbEntries.add(z);
                }
                z.status = 2;
                message = "报名成功";
            } else if ("submit".equals(action) && z != null && z.status == 2) {
                String answer = req.param("answer");
                if (answer == null || answer.trim().isEmpty()) {
                    return zrbPage(req, "请填写任务内容");
                }
                z.answer = answer.trim();
                z.status = 0;
                z.reviewAt = Store.now() + store.setting("review_seconds");
                message = "提交成功，等待审核";
            } else if ("cancel".equals(action) && z != null && z.status == 2) {
                z.status = -2;
                message = "已取消报名";
            } else {
                message = "当前状态不能操作";
            }
            if (z != null) z.updtime = Store.now();
            return zrbPage(req, message);
        });

        b.api("GET", "/yunfa/url", req -> {
            b.user(req);
            return map("url", b.base() + "/yunfa/page");
        });

        b.api("GET", "/yunfa/page", req -> {
            JsonObject g = store.data.getAsJsonObject("gglm");
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                    + html(text(g, "title")) + "</title></head><body>" + text(g, "html") + "</body></html>";
            req.send(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            return null;
        });
    }
}
