package com.solnelix.bibo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.MallTestUtil;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.Views;
import com.solnelix.bibo.bean.MallOrderBean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The order centre lists the orders per status tab; orders are cancelled, received and deleted. */
@RunWith(AppTestRunner.class)
public class MallOrderJobTest {
    /** The list of the order centre's tab. */
    private static RecyclerView list(MallOrderActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.order_viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.rv_order);
    }

    /** Logs in the second seed user and gives it an address to order to. */
    private static void buyer() throws Exception {
        TestUtil.logIn("13900000000", "654321");
        MallTestUtil.addAddress();
    }

    /** The order card in the list that holds the goods, or null. */
    private static View card(RecyclerView list, String goods) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Views.find(list.getChildAt(i), goods) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** The order of the user that holds the goods, as the server keeps it. */
    private static MallOrderBean order(String goods) throws Exception {
        for (MallOrderBean o : MallTestUtil.orders()) {
            if (goods.equals(o.getOrder_goods().get(0).getGoods_name())) return o;
        }
        return null;
    }

    /** Confirms the latest dialog, which asks the question. */
    private static void confirm(String question) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(question, Views.find(dialog.getWindow().getDecorView(), question));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void cancelReceiveAndDelete() throws Exception {
        buyer();
        MallTestUtil.order("2:201,211:1");
        // the server ships a paid order after 30 s
        AppTestRunner.passTime(31);
        MallTestUtil.order("1:101:1");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallOrderActivity.class);
        MallOrderActivity activity = Robolectric.buildActivity(MallOrderActivity.class, intent).setup().get();
        RecyclerView all = list(activity, 0);
        TestUtil.waitFor(() -> card(all, "快充充电器") != null && card(all, "蓝牙耳机") != null);
        assertTrue(Views.text(card(all, "快充充电器")).startsWith("微米自营\n待收货\n"));
        assertEquals("179", Views.text(card(all, "蓝牙耳机").findViewById(R.id.tv_totalPrice)).trim());

        // the order that waits for shipping is cancelled in its tab
        TabLayout tabs = activity.findViewById(R.id.order_tablayout);
        tabs.getTabAt(1).select();
        RecyclerView waiting = list(activity, 1);
        TestUtil.waitFor(() -> card(waiting, "蓝牙耳机") != null);
        assertEquals(null, card(waiting, "快充充电器"));
        TextView cancel = card(waiting, "蓝牙耳机").findViewById(R.id.btn_cancle);
        assertEquals("取消", cancel.getText().toString());
        Views.click(cancel);
        confirm("确认取消订单吗?");
        TestUtil.waitFor(() -> card(waiting, "蓝牙耳机") == null);
        assertEquals("已取消", order("蓝牙耳机").getStatus_text());

        // the shipped order is received in its tab
        tabs.getTabAt(2).select();
        RecyclerView shipped = list(activity, 2);
        TestUtil.waitFor(() -> card(shipped, "快充充电器") != null);
        Views.click(card(shipped, "快充充电器").findViewById(R.id.btn_confirm));
        confirm("是否确认收货?");
        TestUtil.waitFor(() -> card(shipped, "快充充电器") == null);
        assertEquals("已完成", order("快充充电器").getStatus_text());

        // its detail shows the shipping and deletes the order
        tabs.getTabAt(0).select();
        TestUtil.waitFor(() -> card(all, "快充充电器") != null && Views.find(card(all, "快充充电器"), "已完成") != null);
        assertEquals("删除", Views.text(card(all, "蓝牙耳机").findViewById(R.id.btn_cancle)).trim());
        Views.click(card(all, "快充充电器"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        TextView button = detail.findViewById(R.id.btn_confirm);
        TestUtil.waitFor(() -> "删除订单".contentEquals(button.getText()));
        assertEquals("已完成", Views.text(detail.findViewById(R.id.tv_order_saler_status)).trim());
        assertTrue(Views.text(detail.findViewById(R.id.tv_kd)).matches("SF\\d{12}\\(顺丰速运\\)\n"));
        assertEquals("49", Views.text(detail.findViewById(R.id.tv_realPrice)).trim());
        Views.click(button);
        confirm("确认删除该订单吗?");
        TestUtil.waitFor(() -> detail.findViewById(R.id.ll_no_tip).getVisibility() == View.VISIBLE);
        assertEquals(null, order("快充充电器"));
    }

    /** An order that ships while its detail is open can no longer be cancelled: the server's message shows. */
    @Test
    public void shippedOrderIsNotCancelled() throws Exception {
        buyer();
        MallTestUtil.order("4:401:1");
        Intent intent = OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), order("桌面收纳盒").getId());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TextView button = detail.findViewById(R.id.btn_confirm);
        TestUtil.waitFor(() -> "取消订单".contentEquals(button.getText()));
        AppTestRunner.passTime(31);
        Views.click(button);
        confirm("确认取消订单吗?");
        TestUtil.waitFor(() -> "当前订单不能取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("待收货", order("桌面收纳盒").getStatus_text());
    }
}
