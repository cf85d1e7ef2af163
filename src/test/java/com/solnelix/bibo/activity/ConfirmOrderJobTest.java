package com.solnelix.bibo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.MallTestUtil;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.bean.MallOrderBean;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The cart's checked goods are ordered to the user's address and paid with points. */
@RunWith(AppTestRunner.class)
public class ConfirmOrderJobTest {
    @Test
    public void checkoutFromCartPlacesOrder() throws Exception {
        TestUtil.logIn("13900000000", "654321");
        MallTestUtil.addAddress();
        MallTestUtil.fillCart("3:301:2");

        Intent cartIntent = new Intent(RuntimeEnvironment.getApplication(), MallHomeActivity.class).putExtra("position", 2);
        MallHomeActivity cart = Robolectric.buildActivity(MallHomeActivity.class, cartIntent).setup().get();
        TextView count = cart.findViewById(R.id.tv_goods_count);
        TestUtil.waitFor(() -> "共1件商品".contentEquals(count.getText()));
        cart.findViewById(R.id.cb_checkAll).performClick();
        cart.findViewById(R.id.btn_submit).performClick();

        Intent next = shadowOf(cart).getNextStartedActivity();
        ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class, next).setup().get();
        TextView real = activity.findViewById(R.id.tv_real_price);
        TextView address1 = activity.findViewById(R.id.tv_address);
        // 88 each, less the member price (80) for this level-2 user
        // (price and address come in separate replies; the address field shows a placeholder until its own)
        TestUtil.waitFor(() -> "160".contentEquals(real.getText()) && address1.getText().toString().contains("江南大道"));
        assertEquals("浙江省杭州市滨江区江南大道1号", address1.getText().toString());
        assertEquals("共2件商品 合计：", ((TextView) activity.findViewById(R.id.tv_goodsCount)).getText().toString());

        activity.findViewById(R.id.btn_confirmOrder).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestUtil.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow done = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("扣除积分160", ((TextView) done.getContentView().findViewById(R.id.tv_reduce)).getText().toString());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(MallOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        MallOrderBean order = MallTestUtil.orders().get(0);
        assertEquals("待发货", order.getStatus_text());
        assertEquals("160", order.getPrice());
        assertEquals("坚果礼盒", order.getOrder_goods().get(0).getGoods_name());
        assertTrue(MallTestUtil.cart().isEmpty());
    }
}
