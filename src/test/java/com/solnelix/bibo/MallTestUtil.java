package com.solnelix.bibo;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.application.WMApplication;
import com.solnelix.bibo.bean.CartGoodsBean;
import com.solnelix.bibo.bean.MallOrderBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.robolectric.RuntimeEnvironment;

/** Mall state of the logged-in user, set and read through the app's own API calls. */
public final class MallTestUtil {
    private MallTestUtil() {
    }

    private static WMApplication app() {
        return (WMApplication) RuntimeEnvironment.getApplication();
    }

    private static void ok(BaseDictResponse<?> reply) {
        if (reply.getErrno() != 1) throw new AssertionError(reply.getErrmsg());
    }

    public static List<CartGoodsBean> cart() throws Exception {
        return app().mCommAPI.getCartData().execute().body().getResult();
    }

    /** Empties the cart, then puts the goods in it: each entry "goodsId:attrIds:num". */
    public static void fillCart(String... lines) throws Exception {
        List<String> keys = new ArrayList<>();
        for (CartGoodsBean shop : cart()) {
            for (CartGoodsBean.GoodsBean g : shop.getGoods()) keys.add(shop.getShop().getId() + ":" + g.getId() + ":" + g.getAttr_ids());
        }
        if (!keys.isEmpty()) ok(app().mCommAPI.deleteCartData(keys.toArray(new String[0])).execute().body());
        for (String line : lines) {
            String[] p = line.split(":");
            ok(app().mCommAPI.addGoods2Cart(Integer.parseInt(p[0]), p[1], Integer.parseInt(p[2])).execute().body());
        }
    }

    /** Gives the logged-in user a default address to order to: 浙江省杭州市滨江区江南大道1号. */
    public static void addAddress() throws Exception {
        HashMap<String, Object> address = new HashMap<>();
        address.put("consignee", "王五");
        address.put("phone", "13700000000");
        address.put("province_id", 330000);
        address.put("city_id", 330100);
        address.put("area_id", 330108);
        address.put("detail", "江南大道1号");
        address.put("is_default", 1);
        ok(app().mCommAPI.addUserAddress(address).execute().body());
    }

    /** Orders "goodsId:attrIds:num" to the user's first address. */
    public static void order(String buyKey) throws Exception {
        int address = app().mCommAPI.userAddress().execute().body().getResult().get(0).getId();
        ok(app().mCommAPI.submitOrder(address, "{}", buyKey).execute().body());
    }

    /** The user's orders, newest first. */
    public static List<MallOrderBean> orders() throws Exception {
        return app().mCommAPI.getMallOrderList(new HashMap<>()).execute().body().getResult();
    }
}
