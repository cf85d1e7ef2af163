package com.solnelix.bibo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.Views;
import com.solnelix.bibo.constants.TYPE;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The goods of a category, sorted by price and narrowed by typed keywords; a row opens the goods. */
@RunWith(AppTestRunner.class)
public class MallGoodsSearchJobTest {
    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_goodsName)).getText().toString();
    }

    @Test
    public void categoryGoodsSortAndSearch() throws Exception {
        TestUtil.logIn();
        MallGoodsSearchActivity activity = Robolectric.buildActivity(MallGoodsSearchActivity.class,
                MallGoodsSearchActivity.newIntent(RuntimeEnvironment.getApplication(), TYPE.GoodsType.G_CATE, 1)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_searchresult);
        TestUtil.waitFor(() -> list.getChildCount() == 2);
        // the member price reads as on the goods page: "（会员价：" before it, ")" after it
        String price = Views.text((View) list.getChildAt(0).findViewById(R.id.tv_price).getParent());
        assertTrue(price, price.matches("[0-9.]+\n（会员价：\n[0-9.]+\\)\n"));

        // price, highest first, then lowest first on a second tap
        // (each sort's loading dialog stays until its reply is shown, so replies cannot cross)
        activity.findViewById(R.id.rb_price).performClick();
        TestUtil.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && "蓝牙耳机".equals(name(list, 0)));
        activity.findViewById(R.id.rb_price).performClick();
        TestUtil.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && "快充充电器".equals(name(list, 0)));

        ((EditText) activity.findViewById(R.id.et_mall_search)).setText("耳机");
        TestUtil.waitFor(() -> list.getChildCount() == 1);
        assertEquals("蓝牙耳机", name(list, 0));
        list.getChildAt(0).performClick();
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("goodsId", -1));
    }
}
