package com.solnelix.bibo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.Views;
import com.solnelix.bibo.application.WMApplication;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A play task is taken, its screenshot goes through OSS and the submission holds its key. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the start's mode: the picked screenshot is decoded as on a device
public class TryTaskJobTest {
    @Test
    public void takeUploadScreenshotAndSubmit() throws Exception {
        TestUtil.register("13721020021", "pw0021");
        TestUtil.logIn("13721020021", "pw0021");
        Application app = RuntimeEnvironment.getApplication();
        // the "试玩达人" tab of GameExperienceActivity hosts this screen
        TryActivity tryList = Robolectric.buildActivity(TryActivity.class).setup().get();
        RecyclerView list = tryList.findViewById(R.id.recyclerView);
        TestUtil.waitFor(() -> Views.text(list).contains("三国志·战略版 试玩"));
        Views.click(list.findViewHolderForAdapterPosition(1).itemView);

        TryDetailActivity detail = Robolectric.buildActivity(TryDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestUtil.waitFor(() -> Views.text(detail.findViewById(R.id.tv_name)).contains("三国志·战略版 试玩"));
        Views.click(detail.findViewById(R.id.tv_rob));
        TestUtil.waitFor(() -> "任务领取成功".equals(ShadowToast.getTextOfLatestToast()));
        Views.click(detail.findViewById(R.id.tv_upload_photo));
        Intent toUpload = shadowOf(detail).getNextStartedActivityForResult().intent;

        Upload2Activity upload = submit(toUpload);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(upload.isFinishing());
        shadowOf(detail).receiveResult(toUpload, shadowOf(upload).getResultCode(), null);
        assertTrue(detail.isFinishing());

        Map<String, String> sent = AppTestRunner.taskSubmission("13721020021", "101");
        assertEquals("player21", sent.get("account"));
        String key = sent.get("game_images");
        assertTrue(key, key.matches("/app/\\d+\\.png"));
        HttpURLConnection get = (HttpURLConnection) new URL(System.getProperty("bibo.oss.endpoint") + "/lyy-files" + key).openConnection();
        assertEquals(200, get.getResponseCode());
        assertTrue(get.getContentLength() > 0);
    }

    /** A recharge task is taken, then (from my tasks) its two steps are each submitted with two screenshots. */
    @Test
    public void rechargeTaskInTwoSteps() throws Exception {
        TestUtil.register("13721020023", "pw0023");
        TestUtil.logIn("13721020023", "pw0023");
        WMApplication app = (WMApplication) RuntimeEnvironment.getApplication();
        assertEquals(1, app.mCommAPI.taskRob("102").execute().body().getErrno());

        TaskDetail2Activity detail = fromMyTasks(app);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_upload3).getVisibility());
        Views.click(detail.findViewById(R.id.tv_upload1));
        Intent step1 = shadowOf(detail).getNextStartedActivityForResult().intent;
        Upload2Activity upload = submit(step1);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        shadowOf(detail).receiveResult(step1, shadowOf(upload).getResultCode(), null);
        assertTrue(detail.isFinishing());

        detail = fromMyTasks(app);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_upload1).getVisibility());
        Views.click(detail.findViewById(R.id.tv_upload3));
        submit(shadowOf(detail).getNextStartedActivityForResult().intent);
        Map<String, String> sent = AppTestRunner.taskSubmission("13721020023", "102");
        assertTrue(sent.toString(), sent.get("recharge_images").matches("/app/\\d+\\.png"));
        assertTrue(sent.toString(), !sent.get("recharge_images").equals(sent.get("game_images")));
    }

    /** A task whose detail the server no longer has: tapping the claim button does nothing, on both detail screens. */
    @Test
    public void claimWithoutTheDetailDoesNothing() throws Exception {
        TestUtil.logIn();
        for (Class<? extends Activity> screen : Arrays.asList(TryDetailActivity.class, TaskDetail2Activity.class)) {
            ShadowToast.reset();
            Activity detail = Robolectric.buildActivity(screen, new Intent().putExtra("key_task_id", "999")).setup().get();
            TestUtil.waitFor(() -> "任务不存在".equals(ShadowToast.getTextOfLatestToast()));
            Views.click(detail.findViewById(R.id.tv_rob));
            assertNull(shadowOf(detail).getNextStartedActivity());
        }
    }

    /** MyTaskActivity as the user centre opens it (tab 1), and the detail its first row opens. */
    private static TaskDetail2Activity fromMyTasks(Application app) throws Exception {
        MyTaskActivity mine = Robolectric.buildActivity(MyTaskActivity.class, new Intent().putExtra("type", 1)).setup().get();
        View list = mine.findViewById(R.id.recyclerView);
        TestUtil.waitFor(() -> Views.text(list).contains("仙侠传说 充值任务"));
        Views.click(((RecyclerView) list).findViewHolderForAdapterPosition(1).itemView);
        TaskDetail2Activity detail = Robolectric.buildActivity(TaskDetail2Activity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestUtil.waitFor(() -> Views.text(detail.findViewById(R.id.tv_rule3)).contains("充值截图"));
        return detail;
    }

    /** Fills the upload screen, picks its screenshot(s) from the gallery and submits. */
    private static Upload2Activity submit(Intent toUpload) throws Exception {
        Upload2Activity upload = Robolectric.buildActivity(Upload2Activity.class, toUpload).setup().get();
        ((EditText) upload.findViewById(R.id.et_account)).setText("player21");
        ((EditText) upload.findViewById(R.id.et_game_server)).setText("一区");
        ((EditText) upload.findViewById(R.id.et_nick_name)).setText("小明");
        Views.click(upload.findViewById(R.id.tv_down));
        assertEquals("请输入必要信息", ShadowToast.getTextOfLatestToast());
        for (int slot : new int[] {R.id.img, R.id.iv_recharge}) {
            if (!upload.findViewById(slot).isShown()) continue;
            Views.click(upload.findViewById(slot));
            Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(TestUtil.galleryImage("shot.png")));
        }
        ShadowToast.reset();
        Views.click(upload.findViewById(R.id.tv_down));
        TestUtil.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        return upload;
    }
}
