package com.solnelix.bibo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.constants.TYPE;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The mall home and its category tab, filled from the server; a category opens its goods list. */
@RunWith(AppTestRunner.class)
public class MallHomeJobTest {
    @Test
    public void homeAndCategoryTabOpenGoodsOfACategory() throws Exception {
        TestUtil.logIn();
        MallHomeActivity activity = Robolectric.buildActivity(MallHomeActivity.class).setup().get();
        RecyclerView classify = activity.findViewById(R.id.rv_classify);
        RecyclerView recommend = activity.findViewById(R.id.rv_recommend);
        TestUtil.waitFor(() -> classify.getChildCount() == 2 && recommend.getChildCount() > 0);
        assertEquals("食品", ((TextView) classify.getChildAt(1).findViewById(R.id.tv_classify)).getText().toString());
        classify.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TYPE.GoodsType.G_CATE, next.getSerializableExtra("goodsType"));
        assertEquals(2, next.getIntExtra("cartId", -1));

        // the category tab: the first top category is chosen and its sub-categories fill the grid
        activity.findViewById(R.id.rb_type).performClick();
        RecyclerView right = activity.findViewById(R.id.rv_type_right);
        TestUtil.waitFor(() -> right.getChildCount() == 2);
        assertEquals("充电器", ((TextView) right.getChildAt(1).findViewById(R.id.tv_content_title)).getText().toString());
        right.getChildAt(1).performClick();
        assertEquals(12, shadowOf(activity).getNextStartedActivity().getIntExtra("cartId", -1));
    }
}
