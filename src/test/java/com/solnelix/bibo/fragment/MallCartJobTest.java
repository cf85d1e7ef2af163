package com.solnelix.bibo.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.MallTestUtil;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.activity.MallHomeActivity;
import com.solnelix.bibo.bean.CartGoodsBean;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The cart tab shows the server's cart; counts change on the server; checked goods are deleted. */
@RunWith(AppTestRunner.class)
public class MallCartJobTest {
    /** The goods row of the cart, by the goods' name. */
    private static View row(RecyclerView shops, String name) {
        for (int i = 0; i < shops.getChildCount(); i++) {
            RecyclerView goods = shops.getChildAt(i).findViewById(R.id.rv_shopGoods);
            for (int j = 0; j < goods.getChildCount(); j++) {
                View row = goods.getChildAt(j);
                if (name.contentEquals(((TextView) row.findViewById(R.id.tv_name)).getText())) return row;
            }
        }
        return null;
    }

    @Test
    public void checkChangeCountAndDelete() throws Exception {
        TestUtil.logIn();
        MallTestUtil.fillCart("1:101:1", "3:301:2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallHomeActivity.class).putExtra("position", 2);
        MallHomeActivity activity = Robolectric.buildActivity(MallHomeActivity.class, intent).setup().get();
        TextView count = activity.findViewById(R.id.tv_goods_count);
        RecyclerView shops = activity.findViewById(R.id.rv_goods);
        TestUtil.waitFor(() -> "共2件商品".contentEquals(count.getText()) && row(shops, "坚果礼盒") != null);

        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请至少选择一个商品", ShadowToast.getTextOfLatestToast());
        // all checked: the prices of the lines (unit price times count) add up
        activity.findViewById(R.id.cb_checkAll).performClick();
        assertEquals("375", ((TextView) activity.findViewById(R.id.tv_totalPrice)).getText().toString());

        row(shops, "坚果礼盒").findViewById(R.id.btn_add).performClick();
        TestUtil.waitFor(() -> "3".contentEquals(((TextView) row(shops, "坚果礼盒").findViewById(R.id.tv_count)).getText()));

        // delete mode: the checked earphones go
        activity.findViewById(R.id.tv_cart_manager).performClick();
        assertEquals("删除", ((TextView) activity.findViewById(R.id.btn_submit)).getText().toString());
        row(shops, "蓝牙耳机").findViewById(R.id.cb_goodsCheck).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btn_submit).performClick();
        TestUtil.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && "共1件商品".contentEquals(count.getText()));
        List<CartGoodsBean> cart = MallTestUtil.cart();
        assertEquals(1, cart.size());
        assertEquals("坚果礼盒", cart.get(0).getGoods().get(0).getName());
        assertEquals(3, cart.get(0).getGoods().get(0).getNum());
    }

    @Test
    public void checkOneThenAllOrdersEachLineOnce() throws Exception {
        TestUtil.logIn();
        MallTestUtil.fillCart("1:101:1", "3:301:2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallHomeActivity.class).putExtra("position", 2);
        MallHomeActivity activity = Robolectric.buildActivity(MallHomeActivity.class, intent).setup().get();
        RecyclerView shops = activity.findViewById(R.id.rv_goods);
        TestUtil.waitFor(() -> row(shops, "蓝牙耳机") != null && row(shops, "坚果礼盒") != null);

        row(shops, "蓝牙耳机").findViewById(R.id.cb_goodsCheck).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.cb_checkAll).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btn_submit).performClick();
        Intent order = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Arrays.asList("1:101:1", "3:301:2"), order.getStringArrayListExtra("buyKeys"));
    }
}
