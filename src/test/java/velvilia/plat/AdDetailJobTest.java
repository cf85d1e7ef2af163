package velvilia.plat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.Views;
import java.io.File;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;
import velvilia.plat.downloads.DownloadDao;
import velvilia.plat.lib.R;
import velvilia.plat.lib.VelviliaFmtActivityInstall;
import velvilia.plat.util.AdsIntentHandler;
import velvilia.plat.util.VelviliaUtil;

/** The ad detail page: download, install, open, the trial that LocalService counts in the foreground, and the points earned. */
@RunWith(AppTestRunner.class)
public class AdDetailJobTest {

    /** The row of the ad list as AdListFragment makes it from the server's list. */
    static AdItem listRow(long id) throws Exception {
        VelviliaUtil.getVelviliaConnect(RuntimeEnvironment.getApplication());
        JSONArray ads = new JSONObject(new JSONObject(VelviliaConnect.requestAdList()).getString("data")).getJSONArray("ptads");
        for (int i = 0; i < ads.length(); i++) {
            AdItem item = new AdItem(ads.getJSONObject(i).getJSONObject("ad"));
            if (item.id == id) return item;
        }
        throw new AssertionError("no ad " + id);
    }

    /** Runs the LocalService starts that the app asked for, as the platform would. */
    static ServiceController<LocalService> deliverServices(Application app, ServiceController<LocalService> service) {
        int n = 1;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (!LocalService.class.getName().equals(i.getComponent().getClassName())) continue;
            if (service == null) service = Robolectric.buildService(LocalService.class, i).create();
            service.withIntent(i).startCommand(0, n++);
        }
        return service;
    }

    /** The app is in front while LocalService's count (on its newest thread, should earlier tests have left one) runs the seconds. */
    public static void useFor(Application app, String packageName, int seconds) {
        long now = System.currentTimeMillis();
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                UsageStatsBuilder.newBuilder().setPackageName(packageName).setFirstTimeStamp(now - 1000)
                        .setLastTimeStamp(now).setLastTimeUsed(now).setTotalTimeInForeground(1000).build());
        Looper counter = null;
        for (Looper l : ShadowLooper.getAllLoopers()) {
            if (l.getThread().getName().equals("Service[LocalService]") && (counter == null || l.getThread().getId() > counter.getThread().getId())) counter = l;
        }
        for (int t = 0; t < seconds / 5; t++) shadowOf(counter).idleFor(5, TimeUnit.SECONDS);
    }

    @Test
    public void downloadInstallOpenAndTimedVerifyEarnPoints() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        double[] earned = {0};
        PointsEarnNotifier notifier = (points, ad, action) -> earned[0] += ad.id == 102 ? points : 0;
        AdsIntentHandler.addNotifier(notifier);
        double before = AppTestRunner.offerWall.points(DeviceInfoCollector.getPlatKey());
        ActivityController<VelviliaFmtActivityInstall> page = Robolectric.buildActivity(VelviliaFmtActivityInstall.class,
                new Intent(app, VelviliaFmtActivityInstall.class).putExtra("ads", listRow(102))).setup();
        Activity activity = page.get();
        ProcessButton button = activity.findViewById(R.id.velvilia_linearLayoutBottom);
        TestUtil.waitFor(() -> "立即安装".contentEquals(button.getText()));
        assertTrue(Views.text(activity.getWindow().getDecorView()).contains("安装并试玩2分钟 +1\n"));

        Views.click(button);
        DownloadDao downloads = new DownloadDao(app, app.getPackageName());
        TestUtil.waitFor(() -> downloads.getDownloadInfo(102) != null && downloads.getDownloadInfo(102).status == 8);
        String apk = downloads.getDownloadInfo(102).localPath;
        assertEquals(300000, new File(apk).length());

        // the file declares the weather app; the installer gets it
        PackageInfo weather = new PackageInfo();
        weather.packageName = "com.example.weather";
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.setPackageArchiveInfo(apk, weather);
        Views.click(button);
        Intent[] installer = {null};
        TestUtil.waitFor(() -> (installer[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", installer[0].getType());

        // the user installs it and comes back: the page offers to go on with the trial and opens the app
        weather.applicationInfo = new ApplicationInfo();
        weather.applicationInfo.packageName = weather.packageName;
        pm.installPackage(weather);
        ComponentName main = new ComponentName(weather.packageName, "com.example.weather.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addActivityIfNotPresent(main);
        pm.addIntentFilterForActivity(main, launcher);
        ServiceController<LocalService> service = deliverServices(app, null);
        page.pause().resume();
        assertEquals("继续体验", button.getText().toString());
        Views.click(button);
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());

        // the app stays in front for the trial's 120 s; LocalService samples it every 5 s, then asks for the award
        deliverServices(app, service);
        useFor(app, weather.packageName, 120);
        TestUtil.waitFor(() -> "去使用".contentEquals(button.getText()));
        assertTrue(Views.text(activity.getWindow().getDecorView()).contains("安装并试玩2分钟 +1（已领取）\n"));
        assertEquals(before + 1.0, AppTestRunner.offerWall.points(DeviceInfoCollector.getPlatKey()), 1e-9);
        assertEquals(99, AppTestRunner.offerWall.status(102));
        assertEquals(1.0, earned[0], 0);
        AdsIntentHandler.removeNotifier(notifier);

        // the award's message is posted as a notification, which the page takes away when it shows again
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TestUtil.waitFor(() -> shadowOf(notifications).getNotification(R.id.VELVILIA_TAG_POINT_NOTIFY_ID) != null);
        assertEquals("恭喜获得1.0元奖励", shadowOf(notifications).getNotification(R.id.VELVILIA_TAG_POINT_NOTIFY_ID)
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        page.pause().resume();
        assertNull(shadowOf(notifications).getNotification(R.id.VELVILIA_TAG_POINT_NOTIFY_ID));
    }
}
