package com.solnelix.bibo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.third.SharePlayAdListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The offer walls open in LoadWebViewActivity at addresses built from the user's data. The walls are
 * outside ad services, so the test stops at the started intent and loads none of them.
 */
@RunWith(AppTestRunner.class)
public class SharingJobTest {
    @Test
    public void offerWallsCarryTheUser() throws Exception {
        String userId = TestUtil.logIn().getUser_id();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");

        TryActivity tryActivity = Robolectric.buildActivity(TryActivity.class).setup().get();
        tryActivity.findViewById(R.id.ll_try_charge).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(tryActivity).getNextStartedActivity();
        assertEquals(SharePlayAdListActivity.class.getName(), intent.getComponent().getClassName());
        Activity wall = Robolectric.buildActivity(SharePlayAdListActivity.class, intent).setup().get();
        Intent page = shadowOf(wall).getNextStartedActivity();
        assertEquals(LoadWebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra(LoadWebViewActivity.KEY_URL);
        assertTrue(url, url.contains("deviceid=a1b2c3&") && url.contains("&userid=" + userId + "&"));
        assertTrue(wall.isFinishing());

        XSTaskActivity tasks = Robolectric.buildActivity(XSTaskActivity.class).setup().get();
        tasks.findViewById(R.id.rl_dcb).performClick();
        ShadowLooper.idleMainLooper();
        url = shadowOf(tasks).getNextStartedActivity().getStringExtra(LoadWebViewActivity.KEY_URL);
        assertTrue(url, url.endsWith("&P_uid=" + userId));

        Activity record = Robolectric.buildActivity(ShareRecordActivity.class).setup().get();
        assertEquals("分享记录", ((TextView) record.findViewById(R.id.titleBar_tv_title)).getText().toString());
    }
}
