package com.solnelix.bibo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The start: MainActivity shows its five tabs and the home tab's data from the server, and no start-up failure toast. */
@RunWith(AppTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsTabsAndHomeData() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[] {R.id.tab_wallet, R.id.tab_message, R.id.tab_task, R.id.tab_shop, R.id.tab_userCenter}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        TextView notice = activity.findViewById(R.id.tv_notice_title);
        LRecyclerView dayTasks = activity.findViewById(R.id.rv_day_do);
        // header and footer rows, then the daily tasks; the notice replaces the layout's placeholder
        TestUtil.waitFor(() -> dayTasks.getAdapter().getItemCount() > 2 && !"系统公告".contentEquals(notice.getText()));
        assertTrue(activity.findViewById(R.id.tab_wallet).isSelected());
        // the analytics SDK toasts this when its companion library (asms) is missing
        assertFalse(ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。"));
    }

    @Test
    public void locationDeniedForGoodOpensSettingsOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] asked = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA};
        int[] answers = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        activity.onRequestPermissionsResult(1111, asked, answers);
        // back from the settings screen without granting: the next request is refused at once
        activity.onRequestPermissionsResult(1111, asked, answers);
        int settings = 0;
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if ("android.settings.APPLICATION_DETAILS_SETTINGS".equals(started.getAction())) settings++;
        }
        assertEquals(1, settings);
    }
}
