package com.solnelix.bibo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.Views;
import com.solnelix.bibo.fragment.HZTaskFragment;
import com.solnelix.bibo.fragment.HZTaskMyFragment;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** HZ tasks are listed, signed up for and done in their web page, and then shown under "my tasks". */
@RunWith(AppTestRunner.class)
public class HZTaskJobTest {
    @Test
    public void listSignUpAndMyTasks() throws Exception {
        TestUtil.logIn();
        ActivityController<HZTaskActivity> controller = Robolectric.buildActivity(HZTaskActivity.class).setup();
        HZTaskActivity hz = controller.get();
        RecyclerView list = fragmentView(hz, HZTaskFragment.class).findViewById(R.id.rv_task);
        TestUtil.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        String row = Views.text(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(row, row.contains("填写问卷：日常出行方式") && row.contains("积分：30") && row.contains("审核周期：3天"));

        // the task's page opens in the web screen; the WebView's part (the page's forms) is done over HTTP here
        Views.click(list.findViewHolderForAdapterPosition(0).itemView);
        LoadWebViewActivity web = Robolectric.buildActivity(LoadWebViewActivity.class, shadowOf(hz).getNextStartedActivity()).setup().get();
        assertEquals("微米合纵任务", ((TextView) web.findViewById(R.id.titleBar_tv_title)).getText().toString());
        String page = shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl();
        assertTrue(submitForm(page, "signup", null).contains("报名成功"));

        Views.click(Views.find(hz.findViewById(R.id.task_hz_tablayout), "我的任务"));
        RecyclerView mine = fragmentView(hz, HZTaskMyFragment.class).findViewById(R.id.rv_hz_order);
        TestUtil.waitFor(() -> mine.findViewHolderForAdapterPosition(0) != null);
        row = Views.text(mine.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(row, row.contains("填写问卷：日常出行方式") && row.contains("已报名"));
        Views.click(mine.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = shadowOf(hz).getNextStartedActivity();
        assertEquals(page, detail.getStringExtra("key_url"));

        // once the answer is in, the task waits for review and its page cannot be opened from the list
        assertTrue(submitForm(page, "submit", "每天乘地铁上班").contains("提交成功"));
        controller.pause().resume();
        TestUtil.waitFor(() -> Views.text(mine).contains("待审核"));
        Views.click(mine.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("当前状态不能查看详情", ShadowToast.getTextOfLatestToast());
    }

    private static android.view.View fragmentView(HZTaskActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    /** Posts the task page's form (hidden id and token, the action, the answer) as the WebView would. */
    private static String submitForm(String pageUrl, String action, String answer) throws Exception {
        URL url = new URL(pageUrl);
        String form = url.getQuery() + "&action=" + action + (answer == null ? "" : "&answer=" + URLEncoder.encode(answer, "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(url, url.getPath()).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        }
        return body.toString("UTF-8");
    }
}
