package com.solnelix.bibo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.application.WMApplication;
import java.io.File;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The photo pager shows the server's images from the chosen one and saves the one on screen. */
@RunWith(AppTestRunner.class)
public class ImageViewerJobTest {
    @Test
    public void pagerShowsAndSavesImage() throws Exception {
        WMApplication app = (WMApplication) RuntimeEnvironment.getApplication();
        ArrayList<String> urls = new ArrayList<>(app.mCommAPI.postBanner("4").execute().body().getResult());
        ShowBigImgActivity activity = Robolectric.buildActivity(ShowBigImgActivity.class,
                ShowBigImgActivity.newIntent(app, 1, urls)).setup().get();
        ViewPager pager = activity.findViewById(R.id.big_img_viewpager);
        assertEquals(1, pager.getCurrentItem());
        TestUtil.waitFor(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null
                && ((ImageView) pager.getChildAt(1)).getDrawable() != null);

        TextView save = activity.findViewById(R.id.titleBar_tv_right);
        assertEquals("保存图片", save.getText().toString());
        save.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "wmhz").listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void helpIconShowsZoomableAssetImage() throws Exception {
        TestUtil.logIn();
        BountyTaskV3Activity tasks = Robolectric.buildActivity(BountyTaskV3Activity.class).setup().get();
        ViewGroup right = tasks.findViewById(R.id.tv_titlebar_right_container);
        right.getChildAt(0).performClick();
        Intent intent = shadowOf(tasks).getNextStartedActivity();
        ShowImageActivity help = Robolectric.buildActivity(ShowImageActivity.class, intent).setup().get();
        assertEquals("任务说明", ((TextView) help.findViewById(R.id.tv_titlebar_title)).getText().toString());
        SubsamplingScaleImageView image = help.findViewById(R.id.imageView);
        // the bundled asset is found and decoded: the view knows the picture's size
        TestUtil.waitFor(() -> image.getSWidth() == 750 && image.getSHeight() == 1334);
    }
}
