// Stand-in for the app's own API server (mall and points-trading part): goods, categories, specs, cart, orders
// paid with points, and trades of points between users. Not the real server, which cannot be had here; paid
// orders are shipped by the stand-in (Store.tick) after settings.ship_seconds.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.ERROR;
import static backend.Backend.Fail;
import static backend.Backend.Reply;
import static backend.Backend.intParam;
import static backend.Backend.need;
import static backend.Backend.text;
import static backend.Store.map;

class Mall {

    private final Backend b;
    private final Store store;

    Mall(Backend b) {
        this.b = b;
        this.store = b.store;
    }

    void routes() {
        goodsRoutes();
        cartRoutes();
        orderRoutes();
        tradingRoutes();
    }

    // ---- goods

    private JsonObject goods(int id) {
        JsonObject g = store.find("goods", "id", String.valueOf(id));
        if (g == null) throw new Fail(ERROR, "商品不存在");
        return g;
    }

    private JsonObject shop(JsonObject goods) {
        return store.find("shops", "id", goods.get("shop_id").getAsString());
    }

    /** Attribute ids in ascending order, comma-separated, as spec keys are written. */
    private static String sortAttrs(String attrIds) {
        if (attrIds == null || attrIds.trim().isEmpty()) return "";
        String[] parts = attrIds.split(",");
        int[] ids = new int[parts.length];
        for (int i = 0; i < parts.length; i++) ids[i] = Integer.parseInt(parts[i].trim());
        Arrays.sort(ids);
        StringBuilder sb = new StringBuilder();
        for (int id : ids) sb.append(sb.length() == 0 ? "" : ",").append(id);
        return sb.toString();
    }

    private JsonObject spec(JsonObject goods, String attrIds) {
        JsonObject values = goods.getAsJsonObject("values");
        String key;
        try {
            key = sortAttrs(attrIds);
        } catch (NumberFormatException e) {
            throw new Fail(ERROR, "商品规格不存在");
        }
        if (!values.has(key)) throw new Fail(ERROR, "商品规格不存在");
        return values.getAsJsonObject(key);
    }

    private List<String> attrNames(JsonObject goods, String attrIds) {
        List<String> names = new ArrayList<>();
        for (String id : sortAttrs(attrIds).split(",")) {
            for (JsonElement s : goods.getAsJsonArray("specs")) {
                for (JsonElement a : s.getAsJsonObject().getAsJsonArray("attrs")) {
                    if (a.getAsJsonObject().get("id").getAsString().equals(id)) names.add(a.getAsJsonObject().get("name").getAsString());
                }
            }
        }
        return names;
    }

    private Map<String, Object> goodsBean(JsonObject g) {
        JsonObject shop = shop(g);
        Object evaluation = null;
        if (g.has("evaluation") && !g.get("evaluation").isJsonNull()) {
            JsonObject e = g.getAsJsonObject("evaluation");
            evaluation = map("avatar", store.url(text(e, "avatar")), "nickname", text(e, "nickname"), "content", text(e, "content"),
                    "create_time", text(e, "create_time"), "level", e.get("level").getAsInt());
        }
        Map<String, Object> m = map("id", g.get("id").getAsInt(), "goods_name", text(g, "goods_name"),
                "cover_image", store.url(text(g, "cover_image")), "price", g.get("price").getAsInt(),
                "member_price", g.get("member_price").getAsInt(), "sales_count", g.get("sales_count").getAsInt(),
                "province_name", text(g, "province_name"), "city_name", text(g, "city_name"),
                "shop_name", text(shop, "name"), "icon", store.url(text(shop, "icon")), "album", store.urls(g.getAsJsonArray("album")),
                "params", g.getAsJsonArray("params"), "detailed_content", text(g, "detailed_content"));
        if (evaluation != null) m.put("evaluation", evaluation);
        return m;
    }

    private int topCate(int cateId) {
        JsonObject c = store.find("goods_cates", "id", String.valueOf(cateId));
        return c == null || c.get("pid").getAsInt() == 0 ? cateId : c.get("pid").getAsInt();
    }

    private static boolean flag(JsonObject g, String name) {
        return g.has(name) && g.get(name).getAsBoolean();
    }

    private void goodsRoutes() {
        b.api("GET", "/mall/goods_cate", req -> {
            boolean home = "true".equals(req.param("is_home"));
            int pid = intParam(req, "pid", 0);
            List<Object> out = new ArrayList<>();
            for (JsonElement e : store.data.getAsJsonArray("goods_cates")) {
                JsonObject c = e.getAsJsonObject();
                if (home ? !c.get("is_home").getAsBoolean() : c.get("pid").getAsInt() != pid) continue;
                out.add(map("id", c.get("id").getAsInt(), "name", text(c, "name"), "icon", store.url(text(c, "icon"))));
            }
            return out;
        });

        b.api("GET", "/mall/goods", req -> {
            if (req.param("id") != null) return goodsBean(goods(intParam(req, "id", -1)));
            String keywords = req.param("keywords");
            int cate = intParam(req, "cate_id", -1);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : store.data.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (keywords != null && !text(g, "goods_name").contains(keywords)) continue;
                boolean skip = false;
                for (String f : new String[]{"is_new", "is_hot", "is_popularity", "is_recommend"}) {
                    if ("true".equals(req.param(f)) && !flag(g, f)) skip = true;
                }
                int gc = g.get("cate_id").getAsInt();
                if (cate != -1 && gc != cate && topCate(gc) != cate) skip = true;
                if (!skip) found.add(g);
            }
            String sort = req.param("sort");
            if (sort != null) {
                Comparator<JsonObject> by;
                if ("create_time".equals(sort)) by = Comparator.comparingInt(g -> -g.get("days_ago").getAsInt());
                else if ("sales_count".equals(sort)) by = Comparator.comparingInt(g -> g.get("sales_count").getAsInt());
                else if ("price".equals(sort)) by = Comparator.comparingInt(g -> g.get("price").getAsInt());
                else throw new Fail(ERROR, "排序方式错误");
                String order = req.param("order");
                if (order != null && !"asc".equals(order) && !"desc".equals(order)) throw new Fail(ERROR, "排序方向错误");
                found.sort("desc".equals(order) ? by.reversed() : by);
            }
            List<Object> out = new ArrayList<>();
            for (JsonObject g : found) out.add(goodsBean(g));
            return out;
        });

        b.api("GET", "/mall/goods_spec", req -> {
            JsonObject g = goods(intParam(req, "goods_id", -1));
            Map<String, Object> values = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : g.getAsJsonObject("values").entrySet()) {
                values.put(g.get("id").getAsInt() + ":" + e.getKey(), e.getValue());
            }
            return map("specs", g.getAsJsonArray("specs"), "values", values);
        });

        b.api("GET", "/mall/goods_recommend", req -> {
            JsonObject g = goods(intParam(req, "id", -1));
            List<Object> out = new ArrayList<>();
            for (JsonElement e : store.data.getAsJsonArray("goods")) {
                JsonObject o = e.getAsJsonObject();
                if (o == g) continue;
                if (topCate(o.get("cate_id").getAsInt()) != topCate(g.get("cate_id").getAsInt())
                        && !o.get("shop_id").equals(g.get("shop_id"))) continue;
                out.add(map("id", o.get("id").getAsInt(), "cover_image", store.url(text(o, "cover_image")),
                        "goods_name", text(o, "goods_name"), "price", o.get("price").getAsInt(), "member_price", o.get("member_price").getAsInt()));
            }
            return out;
        });
    }

    // ---- cart

    private Store.CartItem cartItem(Store.User u, int goodsId, String attrIds) {
        String key = sortAttrs(attrIds);
        for (Store.CartItem c : u.cart) if (c.goodsId == goodsId && c.attrIds.equals(key)) return c;
        return null;
    }

    private void cartRoutes() {
        b.api("GET", "/mall/shopping_cart", req -> {
            Store.User u = b.user(req);
            Map<Integer, Map<String, Object>> byShop = new LinkedHashMap<>();
            for (Store.CartItem c : u.cart) {
                JsonObject g = goods(c.goodsId);
                JsonObject shop = shop(g);
                Map<String, Object> group = byShop.computeIfAbsent(shop.get("id").getAsInt(), k -> map(
                        "shop", map("id", shop.get("id").getAsInt(), "name", text(shop, "name"), "icon", store.url(text(shop, "icon"))),
                        "goods", new ArrayList<>()));
                int unit = spec(g, c.attrIds).get("price").getAsInt();
                @SuppressWarnings("unchecked")
                List<Object> list = (List<Object>) group.get("goods");
                list.add(map("id", c.goodsId, "name", text(g, "goods_name"), "attr_ids", c.attrIds, "attr_arr", attrNames(g, c.attrIds),
                        "num", c.num, "unit_price", unit, "price", unit * c.num, "cover_image", store.url(text(g, "cover_image"))));
            }
            return new ArrayList<>(byShop.values());
        });

        b.api("POST", "/mall/shopping_cart", req -> {
            Store.User u = b.user(req);
            JsonObject g = goods(intParam(req, "goods_id", -1));
            String attrIds = req.param("attr_ids");
            int stock = spec(g, attrIds).get("stock").getAsInt();
            int num = intParam(req, "num", 1);
            if (num < 1) throw new Fail(ERROR, "购买数量至少为1");
            Store.CartItem c = cartItem(u, g.get("id").getAsInt(), attrIds);
            int total = num + (c == null ? 0 : c.num);
            if (total > stock) throw new Fail(ERROR, "库存不足");
            if (c == null) {
                c = new Store.CartItem();
                c.goodsId = g.get("id").getAsInt();
                c.attrIds = sortAttrs(attrIds);
                u.cart.add(c);
            }
            c.num = total;
            return new Reply("添加购物车成功", null);
        });

        b.api("PUT", "/mall/shopping_cart", req -> {
            Store.User u = b.user(req);
            JsonObject g = goods(intParam(req, "goods_id", -1));
            Store.CartItem c = cartItem(u, g.get("id").getAsInt(), req.param("attr_ids"));
            if (c == null) throw new Fail(ERROR, "购物车中没有该商品");
            int num = intParam(req, "num", 1);
            String handle = need(req, "handle", "缺少操作类型");
            if ("inc".equals(handle)) {
                if (c.num + num > spec(g, c.attrIds).get("stock").getAsInt()) throw new Fail(ERROR, "库存不足");
                c.num += num;
            } else if ("dec".equals(handle)) {
                if (c.num - num < 1) throw new Fail(ERROR, "购买数量至少为1");
                c.num -= num;
            } else {
                throw new Fail(ERROR, "操作类型错误");
            }
            return new Reply("修改成功", null);
        });

        b.api("DELETE", "/mall/shopping_cart", req -> {
            Store.User u = b.user(req);
            List<String> keys = req.params("delete_keys[]");
            if (keys.isEmpty()) throw new Fail(ERROR, "请至少选择一个商品");
            for (String key : keys) {
                String[] p = key.split(":", 3);
                if (p.length < 3) throw new Fail(ERROR, "参数错误");
                Store.CartItem c = cartItem(u, Integer.parseInt(p[1]), p[2]);
                if (c != null) u.cart.remove(c);
            }
            return new Reply("删除成功", null);
        });
    }

    // ---- orders

    /** One line of a purchase: "goodsId:attrIds:num". */
    private static class Line {
        JsonObject goods;
        JsonObject spec;
        String attrIds;
        int num;
        int unit;
    }

    private List<Line> lines(List<String> keys) {
        if (keys.isEmpty()) throw new Fail(ERROR, "请至少选择一个商品");
        List<Line> lines = new ArrayList<>();
        for (String key : keys) {
            String[] p = key.split(":", 3);
            Line l = new Line();
            try {
                l.goods = goods(Integer.parseInt(p[0]));
                l.num = Integer.parseInt(p[2]);
            } catch (RuntimeException e) {
                if (e instanceof Fail) throw e;
                throw new Fail(ERROR, "参数错误");
            }
            l.attrIds = sortAttrs(p[1]);
            l.spec = spec(l.goods, l.attrIds);
            l.unit = l.spec.get("price").getAsInt();
            if (l.num < 1) throw new Fail(ERROR, "购买数量至少为1");
            if (l.num > l.spec.get("stock").getAsInt()) throw new Fail(ERROR, text(l.goods, "goods_name") + "库存不足");
            lines.add(l);
        }
        return lines;
    }

    private static int discount(Store.User u, Line l) {
        if (u.level < 1) return 0;
        return Math.max(0, l.goods.get("price").getAsInt() - l.goods.get("member_price").getAsInt()) * l.num;
    }

    private static String orderStatus(int status) {
        return status == 0 ? "待发货" : status == 1 ? "待收货" : status == 2 ? "已完成" : "已取消";
    }

    private Store.Order order(Store.User u, int id) {
        for (Store.Order o : store.orders) if (o.id == id && o.userId == u.id && !o.deleted) return o;
        throw new Fail(ERROR, "订单不存在");
    }

    private void orderRoutes() {
        b.api("GET", "/mall/order_confirm", req -> {
            Store.User u = b.user(req);
            Map<Integer, Map<String, Object>> byShop = new LinkedHashMap<>();
            int origin = 0, disc = 0, num = 0;
            for (Line l : lines(req.params("buy_keys[]"))) {
                JsonObject shop = shop(l.goods);
                Map<String, Object> group = byShop.computeIfAbsent(shop.get("id").getAsInt(), k -> map(
                        "shop", map("id", shop.get("id").getAsInt(), "name", text(shop, "name"), "icon", store.url(text(shop, "icon"))),
                        "goods", new ArrayList<>()));
                @SuppressWarnings("unchecked")
                List<Object> list = (List<Object>) group.get("goods");
                list.add(map("name", text(l.goods, "goods_name"), "attr_arr", attrNames(l.goods, l.attrIds), "num", l.num,
                        "unit_price", l.unit, "cover_image", store.url(text(l.goods, "cover_image"))));
                origin += l.unit * l.num;
                disc += discount(u, l);
                num += l.num;
            }
            return map("details", new ArrayList<>(byShop.values()), "origin_price", origin, "discount_price", disc,
                    "real_price", origin - disc, "num", num);
        });

        b.api("POST", "/mall/order", req -> {
            Store.User u = b.user(req);
            JsonObject address = b.addressOf(u, intParam(req, "address_id", -1));
            List<Line> lines = lines(req.params("buy_keys[]"));
            JsonObject remarks = new JsonObject();
            String remark = req.param("remark");
            if (remark != null && !remark.trim().isEmpty()) {
                try {
                    remarks = new JsonParser().parse(remark).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new Fail(ERROR, "备注格式错误");
                }
            }
            Map<Integer, List<Line>> byShop = new LinkedHashMap<>();
            int total = 0;
            for (Line l : lines) {
                byShop.computeIfAbsent(l.goods.get("shop_id").getAsInt(), k -> new ArrayList<>()).add(l);
                total += l.unit * l.num - discount(u, l);
            }
            if (u.total() < total) throw new Fail(ERROR, "积分不足");
            long now = Store.now();
            for (Map.Entry<Integer, List<Line>> e : byShop.entrySet()) {
                Store.Order o = new Store.Order();
                o.id = store.next("order");
                o.userId = u.id;
                o.shopId = e.getKey();
                o.orderNo = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(now * 1000)) + store.randomDigits(6);
                o.createTime = now;
                o.shipAt = now + store.setting("ship_seconds");
                o.address = address.deepCopy();
                o.remark = remarks.has(String.valueOf(o.shopId)) ? remarks.get(String.valueOf(o.shopId)).getAsString() : "";
                for (Line l : e.getValue()) {
                    o.goods.add(map("goods_id", l.goods.get("id").getAsInt(), "attr_ids", l.attrIds,
                            "attr_arr", attrNames(l.goods, l.attrIds), "cover_image", store.url(text(l.goods, "cover_image")),
                            "goods_name", text(l.goods, "goods_name"), "num", l.num, "price", l.unit * l.num));
                    o.totalPrice += l.unit * l.num;
                    o.discountPrice += discount(u, l);
                    o.num += l.num;
                    l.spec.addProperty("stock", l.spec.get("stock").getAsInt() - l.num);
                    l.goods.addProperty("sales_count", l.goods.get("sales_count").getAsInt() + l.num);
                    Store.CartItem c = cartItem(u, l.goods.get("id").getAsInt(), l.attrIds);
                    if (c != null) u.cart.remove(c);
                }
                o.price = o.totalPrice - o.discountPrice;
                o.paid = store.take(u, o.price, "商城购物", "订单" + o.orderNo);
                store.orders.add(o);
            }
            return new Reply("下单成功", null);
        });

        b.api("GET", "/mall/order", req -> {
            Store.User u = b.user(req);
            if (req.param("id") != null) {
                Store.Order o = order(u, intParam(req, "id", -1));
                JsonObject shop = store.find("shops", "id", String.valueOf(o.shopId));
                return map("order_no", o.orderNo, "create_time", Store.time(o.createTime), "deliver_time", Store.time(o.deliverTime),
                        "total_price", o.totalPrice, "discount_price", o.discountPrice, "price", o.price, "shop_name", text(shop, "name"),
                        "icon", store.url(text(shop, "icon")), "status_text", orderStatus(o.status),
                        "courier_number", o.courierNumber == null ? "" : o.courierNumber, "express", o.express == null ? "" : o.express,
                        "order_goods", o.goods, "is_show_cancel", o.status == 0, "is_show_delete", o.status == 2 || o.status == -1,
                        "is_show_confirm", o.status == 1);
            }
            int status = intParam(req, "status", Integer.MIN_VALUE);
            List<Object> out = new ArrayList<>();
            for (int i = store.orders.size() - 1; i >= 0; i--) {
                Store.Order o = store.orders.get(i);
                if (o.userId != u.id || o.deleted || status != Integer.MIN_VALUE && o.status != status) continue;
                JsonObject shop = store.find("shops", "id", String.valueOf(o.shopId));
                out.add(map("id", o.id, "shop_name", text(shop, "name"), "status_text", orderStatus(o.status), "num", o.num,
                        "price", o.price, "order_goods", o.goods, "is_show_cancel", o.status == 0,
                        "is_show_delete", o.status == 2 || o.status == -1, "is_show_confirm", o.status == 1));
            }
            return out;
        });

        b.api("DELETE", "/mall/order", req -> {
            Store.Order o = order(b.user(req), intParam(req, "id", -1));
            if (o.status != 2 && o.status != -1) throw new Fail(ERROR, "当前订单不能删除");
            o.deleted = true;
            return new Reply("删除成功", null);
        });

        b.api("PUT", "/mall/order", req -> {
            Store.User u = b.user(req);
            Store.Order o = order(u, intParam(req, "id", -1));
            String handle = need(req, "handle", "缺少操作类型");
            if ("cancel".equals(handle)) {
                if (o.status != 0) throw new Fail(ERROR, "当前订单不能取消");
                o.status = -1;
                store.giveBack(u, o.paid, "商城退款", "订单" + o.orderNo + "已取消");
                for (Map<String, Object> g : o.goods) {
                    JsonObject spec = spec(goods((Integer) g.get("goods_id")), (String) g.get("attr_ids"));
                    spec.addProperty("stock", spec.get("stock").getAsInt() + (Integer) g.get("num"));
                }
                return new Reply("订单已取消", null);
            }
            if ("confirm".equals(handle)) {
                if (o.status != 1) throw new Fail(ERROR, "当前订单不能确认收货");
                o.status = 2;
                return new Reply("已确认收货", null);
            }
            throw new Fail(ERROR, "操作类型错误");
        });
    }

    // ---- points trading

    private Store.Trade activeTrade(Store.User u) {
        for (Store.Trade t : store.trades) {
            if ((t.creatorId == u.id || t.takerId == u.id) && t.status >= 0 && t.status <= 2) return t;
        }
        return null;
    }

    private Store.Trade trade(String id) {
        for (Store.Trade t : store.trades) if (String.valueOf(t.id).equals(id)) return t;
        throw new Fail(ERROR, "交易不存在");
    }

    private static boolean canCancel(Store.Trade t, Store.User u) {
        return t.status == 0 && t.creatorId == u.id || t.status == 1 && (t.creatorId == u.id || t.takerId == u.id);
    }

    private static boolean canUpload(Store.Trade t, Store.User u) {
        return (t.status == 1 || t.status == 2) && t.buyerId() == u.id;
    }

    private static boolean canConfirm(Store.Trade t, Store.User u) {
        return t.status == 2 && t.sellerId() == u.id;
    }

    private static String tradeStatus(int status) {
        switch (status) {
            case 0: return "等待接单";
            case 1: return "等待买家付款";
            case 2: return "等待卖家确认";
            case 3: return "交易完成";
            default: return "已取消";
        }
    }

    private Map<String, Object> tradeItem(Store.Trade t, Store.User me) {
        Store.User c = store.users.get(t.creatorId);
        return map("id", String.valueOf(t.id), "type", t.type, "amount", t.amount, "avatar", store.url(c.avatar),
                "nickname", c.nickname, "userId", c.id, "create_time", Store.time(t.createTime),
                "show_upload", canUpload(t, me), "show_confirm", canConfirm(t, me), "show_cancel", canCancel(t, me));
    }

    private void tradingRoutes() {
        b.api("GET", "/app/currency_trading_money", req -> map("total", b.user(req).total()));

        b.api("GET", "/app/currency_trading_service", req -> map("qq", store.settings.getAsJsonArray("service_qq")));

        b.api("POST", "/app/currency_trading", req -> {
            Store.User u = b.user(req);
            int type = intParam(req, "type", 0);
            if (type != 1 && type != 2) throw new Fail(ERROR, "交易类型错误");
            int amount = intParam(req, "amount", 0);
            if (amount <= 0) throw new Fail(ERROR, "请输入积分数");
            if (activeTrade(u) != null) throw new Fail(ERROR, "您还有未完成的交易");
            Store.Trade t = new Store.Trade();
            if (type == 2) {
                t.frozen = store.freeze(u, amount);
                if (t.frozen == null) throw new Fail(ERROR, "积分不足");
            }
            t.id = store.next("trade");
            t.type = type;
            t.amount = amount;
            t.creatorId = u.id;
            t.createTime = Store.now();
            store.trades.add(t);
            return new Reply("挂单成功", null);
        });

        b.api("GET", "/app/currency_trading", req -> {
            Store.User u = b.user(req);
            int type = intParam(req, "type", -1);
            int self = intParam(req, "is_self", 0);
            if (req.param("page") == null) {
                Store.Trade t = activeTrade(u);
                if (t == null || type != -1 && t.type != type) return null;
                Map<String, Object> m = map("id", String.valueOf(t.id), "image", store.url(t.image),
                        "trad_symbol", t.buyerId() == u.id || t.status == 0 && t.type == 1 ? "买入" : "卖出",
                        "trad_text", tradeStatus(t.status), "amount", t.amount, "show_cancel", canCancel(t, u),
                        "show_upload", canUpload(t, u), "text", store.settingText("trading_text"),
                        "notice_text", store.settingText("trading_notice"), "create_time", Store.time(t.createTime));
                int oppoId = t.creatorId == u.id ? t.takerId : t.creatorId;
                Store.User oppo = store.users.get(oppoId);
                if (oppo != null) {
                    m.put("oppo_id", String.valueOf(oppo.id));
                    m.put("oppo_avatar", store.url(oppo.avatar));
                    m.put("oppo_nickname", oppo.nickname);
                    m.put("oppo_name", oppo.identity == null ? "" : oppo.identity.get("name").getAsString());
                    m.put("oppo_alipay", oppo.alipay);
                    m.put("oppo_phone", oppo.phone);
                }
                return m;
            }
            List<Object> list = new ArrayList<>();
            for (int i = store.trades.size() - 1; i >= 0; i--) {
                Store.Trade t = store.trades.get(i);
                if (type != -1 && t.type != type) continue;
                if (self == 1 ? t.creatorId != u.id && t.takerId != u.id : t.status != 0 || t.creatorId == u.id) continue;
                list.add(tradeItem(t, u));
            }
            return Store.page(list, intParam(req, "page", 1), 20);
        });

        b.api("PUT", "/app/currency_trading", req -> {
            Store.User u = b.user(req);
            Store.Trade t = trade(req.param("id"));
            String method = need(req, "method", "缺少操作类型");
            switch (method) {
                case "start": {
                    if (t.status != 0) throw new Fail(ERROR, "该交易已被接单");
                    if (t.creatorId == u.id) throw new Fail(ERROR, "不能和自己交易");
                    if (activeTrade(u) != null) throw new Fail(ERROR, "您还有未完成的交易");
                    if (t.type == 1) {
                        t.frozen = store.freeze(u, t.amount);
                        if (t.frozen == null) throw new Fail(ERROR, "积分不足");
                    }
                    t.takerId = u.id;
                    t.status = 1;
                    return new Reply("接单成功", null);
                }
                case "cancel": {
                    if (!canCancel(t, u)) throw new Fail(ERROR, "当前状态不能取消");
                    Store.User seller = store.users.get(t.sellerId());
                    if (t.creatorId == u.id) {
                        if (seller != null) {
                            store.unfreeze(seller, t.frozen);
                            store.giveBack(seller, t.frozen, "积分交易", "交易取消，积分退回");
                        }
                        t.status = -1;
                    } else {
                        if (t.type == 1) {
                            store.unfreeze(u, t.frozen);
                            store.giveBack(u, t.frozen, "积分交易", "交易取消，积分退回");
                            t.frozen = new LinkedHashMap<>();
                        }
                        t.takerId = 0;
                        t.status = 0;
                        t.image = null;
                    }
                    return new Reply("交易已取消", null);
                }
                case "upload_img": {
                    if (!canUpload(t, u)) throw new Fail(ERROR, "当前状态不能上传截图");
                    String key = need(req, "images", "请选择图片后提交");
                    if (!store.oss.exists(key)) throw new Fail(ERROR, "图片未上传成功，请重新上传");
                    t.image = key;
                    t.status = 2;
                    return new Reply("上传成功，等待卖家确认", map("is_complete", false));
                }
                case "confirm": {
                    if (!canConfirm(t, u)) throw new Fail(ERROR, "当前状态不能确认");
                    store.unfreeze(u, t.frozen);
                    Store.User buyer = store.users.get(t.buyerId());
                    store.credit(buyer, "bounty", t.amount, "积分交易", "买入积分");
                    t.status = 3;
                    t.completeTime = Store.now();
                    return new Reply("交易完成", map("is_complete", true));
                }
                default:
                    throw new Fail(ERROR, "操作类型错误");
            }
        });

        b.api("GET", "/app/currency_trading_success", req -> {
            Store.User u = b.user(req);
            Store.Trade t = trade(req.param("id"));
            if (t.creatorId != u.id && t.takerId != u.id || t.status != 3) throw new Fail(ERROR, "交易未完成");
            Store.User c = store.users.get(t.creatorId);
            Store.User k = store.users.get(t.takerId);
            return map("amount", t.amount, "create_avatar", store.url(c.avatar), "create_nickname", c.nickname,
                    "trading_avatar", store.url(k.avatar), "trading_nickname", k.nickname, "date", Store.time(t.completeTime));
        });

        b.api("GET", "/app/transaction_record", req -> {
            Store.User u = b.user(req);
            String start = req.param("start_date");
            String end = req.param("end_date");
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-M-d");
            long from = 0, to = Long.MAX_VALUE;
            try {
                if (start != null) from = day.parse(start).getTime() / 1000;
                if (end != null) to = day.parse(end).getTime() / 1000 + 86400;
            } catch (java.text.ParseException e) {
                throw new Fail(ERROR, "日期格式错误");
            }
            List<Object> out = new ArrayList<>();
            for (int i = store.trades.size() - 1; i >= 0; i--) {
                Store.Trade t = store.trades.get(i);
                if (t.status != 3 || t.creatorId != u.id && t.takerId != u.id || t.completeTime < from || t.completeTime >= to) continue;
                Store.User oppo = store.users.get(t.creatorId == u.id ? t.takerId : t.creatorId);
                out.add(map("type", t.buyerId() == u.id ? 1 : 2, "nickname", oppo.nickname, "user_id", oppo.id,
                        "create_time", Store.time(t.completeTime), "amount", t.amount));
            }
            return Store.page(out, intParam(req, "page", 1), 20);
        });
    }
}
