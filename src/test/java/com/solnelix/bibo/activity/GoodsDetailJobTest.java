package com.solnelix.bibo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.application.WMApplication;
import com.solnelix.bibo.bean.CartGoodsBean;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowToast;

/** The goods detail from the server; choosing a spec and a count and adding them to the cart. */
@RunWith(AppTestRunner.class)
public class GoodsDetailJobTest {
    private static int inCart(int goodsId, String attrIds) throws Exception {
        WMApplication app = (WMApplication) RuntimeEnvironment.getApplication();
        BaseDictResponse<List<CartGoodsBean>> cart = app.mCommAPI.getCartData().execute().body();
        for (CartGoodsBean shop : cart.getResult()) {
            for (CartGoodsBean.GoodsBean g : shop.getGoods()) {
                if (g.getId() == goodsId && attrIds.equals(g.getAttr_ids())) return g.getNum();
            }
        }
        return 0;
    }

    @Test
    public void chooseSpecAndAddToCart() throws Exception {
        TestUtil.logIn();
        int before = inCart(4, "402");
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class,
                GoodsDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 4)).setup().get();
        TextView title = activity.findViewById(R.id.tv_goods_title);
        TestUtil.waitFor(() -> "微米商城桌面收纳盒".contentEquals(title.getText()));

        activity.findViewById(R.id.btn_size).performClick();
        TestUtil.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = pop.getContentView();
        // a count without a colour: the pop names the missing spec
        ((TextView) content.findViewById(R.id.et_size_input)).setText("1");
        content.findViewById(R.id.btn_addCart).performClick();
        assertEquals("请选择颜色", ShadowToast.getTextOfLatestToast());

        RecyclerView specs = content.findViewById(R.id.rv_size_params);
        ViewGroup colours = specs.getChildAt(0).findViewById(R.id.tfl_param);
        // 白色, then 灰色: the colour tapped last is the chosen one
        colours.getChildAt(0).performClick();
        colours.getChildAt(1).performClick();
        assertFalse(colours.getChildAt(0).isSelected());
        content.findViewById(R.id.btn_addGoods).performClick();
        assertEquals("库存40件", ((TextView) content.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("58", ((TextView) content.findViewById(R.id.tv_size_lastPrice)).getText().toString());
        content.findViewById(R.id.btn_addCart).performClick();
        TestUtil.waitFor(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!pop.isShowing());
        assertEquals("规格选择   灰色", ((TextView) activity.findViewById(R.id.btn_size)).getText().toString());
        assertEquals(before + 2, inCart(4, "402"));
    }

    @Test
    public void plusStopsAtTheStock() throws Exception {
        TestUtil.logIn();
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class,
                GoodsDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        TextView title = activity.findViewById(R.id.tv_goods_title);
        TestUtil.waitFor(() -> "微米商城蓝牙耳机".contentEquals(title.getText()));
        activity.findViewById(R.id.btn_size).performClick();
        TestUtil.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView specs = content.findViewById(R.id.rv_size_params);
        // 黑色: 5 in stock
        ((ViewGroup) specs.getChildAt(0).findViewById(R.id.tfl_param)).getChildAt(1).performClick();
        for (int i = 0; i < 6; i++) content.findViewById(R.id.btn_addGoods).performClick();
        assertEquals("5", ((TextView) content.findViewById(R.id.et_size_input)).getText().toString());
    }
}
