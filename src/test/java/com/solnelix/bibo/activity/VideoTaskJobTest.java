package com.solnelix.bibo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.VideoView;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.Views;
import com.solnelix.bibo.application.WMApplication;
import com.solnelix.bibo.bean.ShopListBean;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** A flow task is taken from its list, its video plays for the task's seconds and the task is submitted. */
@RunWith(AppTestRunner.class)
public class VideoTaskJobTest {
    @Test
    public void takeWatchAndSubmit() throws Exception {
        TestUtil.register("13721020022", "pw0022");
        TestUtil.logIn("13721020022", "pw0022");
        // the "流量达人" tab of GameExperienceActivity hosts this screen
        GameExperaActivity flows = Robolectric.buildActivity(GameExperaActivity.class).setup().get();
        RecyclerView list = flows.findViewById(R.id.recyclerView);
        TestUtil.waitFor(() -> Views.text(list).contains("观看推广视频"));
        Views.click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_image));
        TestUtil.waitFor(() -> shadowOf(flows).peekNextStartedActivity() != null);

        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, shadowOf(flows).getNextStartedActivity()).setup().get();
        ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.vv_video));
        TestUtil.waitFor(() -> player.getOnPreparedListener() != null);
        assertTrue(player.getVideoURIString(), player.getVideoURIString().endsWith("/app/seed/flow_201.mp4"));
        player.getOnPreparedListener().onPrepared(null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("14秒", ((TextView) video.findViewById(R.id.tv_top)).getText().toString());
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        TestUtil.waitFor(() -> "恭喜获得5积分".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opened from my tasks (a bean with only the id): a playback error, once confirmed, stops the countdown and nothing is submitted. */
    @Test
    public void playbackErrorCancelsSubmit() throws Exception {
        TestUtil.register("13721020024", "pw0024");
        TestUtil.logIn("13721020024", "pw0024");
        WMApplication app = (WMApplication) RuntimeEnvironment.getApplication();
        assertEquals(1, app.mCommAPI.taskRob("201").execute().body().getErrno());
        ShopListBean bean = new ShopListBean();
        bean.setId("201");
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("bean", bean)).setup().get();
        ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.vv_video));
        TestUtil.waitFor(() -> player.getOnPreparedListener() != null);
        player.getOnPreparedListener().onPrepared(null);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        player.getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("视频播放失败", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        Views.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        // the task is still in progress (a submitted flow task is done at once)
        assertEquals(1, app.mCommAPI.userTask(1, 1).execute().body().getResult().size());
    }
}
