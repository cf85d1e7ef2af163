package com.solnelix.bibo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.Views;
import com.solnelix.bibo.application.WMApplication;
import com.solnelix.bibo.bean.ShopListBean;
import com.solnelix.bibo.http.CommAPI;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** My tasks lists the user's tasks by state; rows in progress open their task's screen. */
@RunWith(AppTestRunner.class)
public class MyTaskJobTest {
    @Test
    public void tabsListTasksAndRowsOpenThem() throws Exception {
        TestUtil.register("13700000028", "123456");
        TestUtil.logIn("13700000028", "123456");
        CommAPI api = ((WMApplication) RuntimeEnvironment.getApplication()).mCommAPI;
        for (String id : new String[] {"101", "201", "301"}) api.taskRob(id).execute();

        // UserCenterFragment's task_1
        MyTaskActivity screen = Robolectric.buildActivity(MyTaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyTaskActivity.class).putExtra("type", 1)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        TestUtil.waitFor(() -> Views.text(list).contains("下载体验 记账本"));
        String shown = Views.text(list);
        assertTrue(shown, shown.contains("三国志·战略版 试玩") && shown.contains("80积分") && shown.contains("观看推广视频"));

        Views.click(row(list, "三国志·战略版 试玩"));
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(TryDetailActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("101", play.getStringExtra("key_task_id"));
        Views.click(row(list, "观看推广视频"));
        assertEquals("201", ((ShopListBean) shadowOf(screen).getNextStartedActivity().getSerializableExtra("bean")).getId());
        // a download task has no detail template: its row opens nothing
        Views.click(row(list, "下载体验 记账本"));
        assertNull(shadowOf(screen).getNextStartedActivity());

        api.taskSubmit("download", "301").execute();
        Views.click(screen.findViewById(R.id.tv_not_review));
        TestUtil.waitFor(() -> !Views.text(list).contains("观看推广视频"));
        shown = Views.text(list);
        assertTrue(shown, shown.contains("下载体验 记账本") && shown.contains("待审核"));
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Views.find(list.getChildAt(i), title) != null) return list.getChildAt(i);
        }
        return null;
    }
}
