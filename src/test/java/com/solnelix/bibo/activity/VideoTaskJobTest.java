package com.solnelix.bibo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.VideoView;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.Views;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** J22: a flow task is taken from its list, its video plays for the task's seconds and the task is submitted. */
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
}
