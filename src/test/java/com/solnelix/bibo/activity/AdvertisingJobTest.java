package com.solnelix.bibo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;
import com.solnelix.bibo.R;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.Views;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The home tab's third icon opens the ad matrix; a package's ad is read to its end and pays its points. */
@RunWith(AppTestRunner.class)
public class AdvertisingJobTest {
    @Test
    public void watchAnAdOfAPackage() throws Exception {
        TestUtil.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup functions = main.findViewById(R.id.ll_item_function);
        Views.click(functions.getChildAt(2).findViewById(R.id.iv_function));
        AdvertisingMatrixActivity matrix = Robolectric.buildActivity(AdvertisingMatrixActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView packs = matrix.findViewById(R.id.recyclerView);
        TestUtil.waitFor(() -> Views.find(packs, "应用推荐包") != null);

        Views.click(packs.findViewHolderForAdapterPosition(2).itemView);
        ActivityController<AdvertisPackgeActivity> packScreen = Robolectric.buildActivity(AdvertisPackgeActivity.class,
                shadowOf(matrix).getNextStartedActivity()).setup();
        View lastSlot = packScreen.get().findViewById(R.id.img_12);
        // (the layout shows every slot until the reply; the reply tags the slots it fills)
        TestUtil.waitFor(() -> lastSlot.getVisibility() == View.VISIBLE && lastSlot.getTag() != null);
        assertEquals(View.GONE, packScreen.get().findViewById(R.id.img_11).getVisibility());
        // a slot shows only as its picture, so the hidden ones show nothing
        assertEquals("广告包\n", Views.text(packScreen.get().findViewById(android.R.id.content)));

        Views.click(lastSlot);
        AdvertisDetailActivity ad = Robolectric.buildActivity(AdvertisDetailActivity.class,
                shadowOf(packScreen.get()).getNextStartedActivity()).setup().get();
        TextView title = ad.findViewById(R.id.tv_title);
        TestUtil.waitFor(() -> "记账本使用指南".contentEquals(title.getText()));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("+2积分", ((TextView) ad.findViewById(R.id.bt_last_time)).getText().toString());
        TestUtil.waitFor(() -> "恭喜获得2积分".equals(ShadowToast.getTextOfLatestToast()));

        // the package has no ad left to watch
        packScreen.pause().resume();
        TestUtil.waitFor(() -> lastSlot.getVisibility() == View.GONE);
    }

    /** A video ad (type other than "1") counts down from the moment the video is ready, then pays. */
    @Test
    public void watchAVideoAd() throws Exception {
        TestUtil.logIn();
        AdvertisDetailActivity ad = Robolectric.buildActivity(AdvertisDetailActivity.class,
                new Intent().putExtra("key_ad_pack_id", "1").putExtra(AdvertisDetailActivity.KEY_AD_ID, "12")).setup().get();
        VideoView video = ad.findViewById(R.id.vv_video);
        TestUtil.waitFor(() -> video.getVisibility() == View.VISIBLE && shadowOf(video).getVideoURIString() != null);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/app/seed/ad_12.mp4"));
        int toasts = ShadowToast.shownToastCount();
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals(0, ShadowToast.shownToastCount() - toasts);
        MediaPlayer player = new MediaPlayer();
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        // the voice icon mutes the video, and a second tap brings its sound back
        Views.click(ad.findViewById(R.id.iv_voice));
        Views.click(ad.findViewById(R.id.iv_voice));
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        assertEquals("1秒", ((TextView) ad.findViewById(R.id.tv_top)).getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestUtil.waitFor(() -> "恭喜获得3积分".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** An ad closed before its detail arrives starts no countdown, so nothing is paid for it. */
    @Test
    public void adClosedBeforeItsDetailPaysNothing() throws Exception {
        TestUtil.logIn();
        Robolectric.buildActivity(AdvertisDetailActivity.class,
                new Intent().putExtra("key_ad_pack_id", "1").putExtra(AdvertisDetailActivity.KEY_AD_ID, "11")).create().destroy();
        int toasts = ShadowToast.shownToastCount();
        TestUtil.letRepliesArrive();
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        TestUtil.letRepliesArrive();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
