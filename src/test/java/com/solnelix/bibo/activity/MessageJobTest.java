package com.solnelix.bibo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.application.WMApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The home notice opens NoticeActivity and is remembered; the message hub opens its notice screens. */
@RunWith(AppTestRunner.class)
public class MessageJobTest {
    @Test
    public void homeNoticeOpensAndStopsBlinking() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView title = main.findViewById(R.id.tv_notice_title);
        View logo = main.findViewById(R.id.iv_notice_logo);
        TestUtil.waitFor(() -> !"系统公告".contentEquals(title.getText()));
        // an unread notice blinks
        assertNotNull(logo.getAnimation());

        title.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(logo.getAnimation());
        WMApplication app = (WMApplication) RuntimeEnvironment.getApplication();
        assertFalse(app.getNoticeId().isEmpty());

        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, intent).setup().get();
        WebView web = notice.findViewById(R.id.wv_notcie);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains(title.getText()));

        // the notice read last no longer blinks on the next start
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView title2 = again.findViewById(R.id.tv_notice_title);
        TestUtil.waitFor(() -> title.getText().toString().contentEquals(title2.getText()));
        assertNull(again.findViewById(R.id.iv_notice_logo).getAnimation());
    }

    @Test
    public void messageRowsOpenTheirNoticeScreens() {
        MessageActivity hub = Robolectric.buildActivity(MessageActivity.class).setup().get();
        int[] rows = {R.id.layout_xitong, R.id.layout_task, R.id.layout_gonggao, R.id.layout_shop};
        Class<?>[] screens = {SystemInformsActivity.class, TaskInformActivity.class, EventNotifiyActivity.class, MallNoticeActivity.class};
        String[] titles = {"系统通知", "任务通知", "活动通知", "商城通知"};
        for (int i = 0; i < rows.length; i++) {
            // ButterKnife's debouncing listener takes the next click once the main looper has run
            ShadowLooper.idleMainLooper();
            hub.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(hub).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            android.app.Activity screen = Robolectric.buildActivity((Class<android.app.Activity>) screens[i], intent).setup().get();
            assertEquals(titles[i], ((TextView) screen.findViewById(R.id.titleBar_tv_title)).getText().toString());
            screen.findViewById(R.id.titleBar_iv_left).performClick();
            assertTrue(screen.isFinishing());
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pointsHelpShowsNoticeDialog() throws Exception {
        TestUtil.logIn();
        MyPointsActivity points = Robolectric.buildActivity(MyPointsActivity.class).setup().get();
        points.findViewById(R.id.relative_4).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("游戏板块任务及悬赏任务中的各审核并通过的积分。",
                ((TextView) dialog.findViewById(R.id.tv_notice_title)).getText().toString());
        dialog.findViewById(R.id.btn_notice_confirm).performClick();
        assertFalse(dialog.isShowing());
        ShadowLooper.idleMainLooper();
    }
}
