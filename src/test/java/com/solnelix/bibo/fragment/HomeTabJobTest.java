package com.solnelix.bibo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.Views;
import com.solnelix.bibo.activity.DayDoDespActivity;
import com.solnelix.bibo.activity.MainActivity;
import com.solnelix.bibo.activity.NoticeActivity;
import com.solnelix.bibo.application.WMApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** From the home tab, open a daily task's description and the latest notice. */
@RunWith(AppTestRunner.class)
public class HomeTabJobTest {
    @Test
    public void opensDailyTaskAndNotice() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView dayTasks = main.findViewById(R.id.rv_day_do);
        TextView notice = main.findViewById(R.id.tv_notice_title);
        TestUtil.waitFor(() -> dayTasks.getAdapter().getItemCount() > 2 && !"系统公告".contentEquals(notice.getText()));

        // the first daily task (adapter position 1, after the header row)
        TestUtil.waitFor(() -> dayTasks.findViewHolderForAdapterPosition(1) != null);
        Views.click(dayTasks.findViewHolderForAdapterPosition(1).itemView);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DayDoDespActivity.class.getName(), started.getComponent().getClassName());
        DayDoDespActivity detail = Robolectric.buildActivity(DayDoDespActivity.class, started).setup().get();
        TextView title = detail.findViewById(R.id.tv_day_desp_title);
        TestUtil.waitFor(() -> "每日签到：任务介绍".contentEquals(title.getText()));
        WebView content = detail.findViewById(R.id.wv_day_desp);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("查看系统公告"));

        // the notice line: the latest notice opens and is remembered as read
        assertEquals("提现规则调整", notice.getText().toString());
        Views.click(notice);
        started = shadowOf(main).getNextStartedActivity();
        NoticeActivity page = Robolectric.buildActivity(NoticeActivity.class, started).setup().get();
        WebView html = page.findViewById(R.id.wv_notcie);
        assertTrue(shadowOf(html).getLastLoadDataWithBaseURL().data.contains("手续费为5%"));
        assertEquals("2", ((WMApplication) main.getApplication()).getNoticeId());
    }
}
