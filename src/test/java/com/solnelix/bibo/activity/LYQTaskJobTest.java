package com.solnelix.bibo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import backend.NectarServer;
import com.cc.nectar.core.NERV;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowUsageStatsManager;

/** The pocket-money (零用钱) tasks of com.cc.nectar on LYQActivity, against the nectar stand-in server. */
@RunWith(AppTestRunner.class)
public class LYQTaskJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NectarServer server = AppTestRunner.nectar;

    @Test
    public void listsDownloadTasks() throws Exception {
        String userId = TestUtil.logIn().getUser_id();
        RecyclerView rv = open("dev-list", AppOpsManager.MODE_ALLOWED).findViewById(R.id.lyq_download_rv);
        TestUtil.waitFor(() -> rv.getChildCount() == 3);
        assertEquals("水果消消乐", text(rv.getChildAt(0), R.id.lqy_down_title));
        assertEquals("1.50", text(rv.getChildAt(0), R.id.lqy_down_tv_price));
        assertEquals("0.06MB", text(rv.getChildAt(0), R.id.lqy_down_app_size));
        TestUtil.waitFor(() -> ((ImageView) rv.getChildAt(0).findViewById(R.id.lqy_down_iv)).getDrawable() != null);
        assertEquals(userId, server.userId("dev-list"));
    }

    @Test
    public void startsDownloadTask() throws Exception {
        TestUtil.logIn();
        runDownloadTask("dev-start", 0, "com.example.fruitgame", 30, 1.5);
        // a task with no itemType: 60 seconds, no step list
        runDownloadTask("dev-weather", 1, "com.example.weather", 60, 1.0);
    }

    /** Starts the task of the given row, installs its app and uses it for the task's seconds, until the server credits it. */
    private void runDownloadTask(String deviceId, int row, String pkg, int seconds, double points) throws Exception {
        RecyclerView rv = open(deviceId, AppOpsManager.MODE_ALLOWED).findViewById(R.id.lyq_download_rv);
        TestUtil.waitFor(() -> rv.getChildCount() == 3);
        rv.getChildAt(row).performClick();
        confirm();

        // the apk comes from the server, then the system installer is opened on it
        TestUtil.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(pkg + ".apk", installer.getData().getLastPathSegment());
        String order = lastRequest(deviceId).get("orderNumber");
        assertEquals("DOWNLOADED", server.orderState(order));

        install(pkg);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        ShadowLooper.idleMainLooper();
        assertEquals(pkg, shadowOf(app).getNextStartedActivity().getPackage());
        TestUtil.waitFor(() -> "ACTIVATING".equals(server.orderState(order)));

        // the task's seconds in front finish it, and the server credits its points
        useFor(pkg, seconds + 1);
        TestUtil.waitFor(() -> "FINISHED".equals(server.orderState(order)));
        assertEquals(points, server.points(deviceId), 0);
    }

    @Test
    public void finishesStepwiseTaskEndingInSilentStep() throws Exception {
        TestUtil.logIn();
        RecyclerView rv = open("dev-steps", AppOpsManager.MODE_ALLOWED).findViewById(R.id.lyq_download_rv);
        TestUtil.waitFor(() -> rv.getChildCount() == 3);
        rv.getChildAt(2).performClick();
        confirm();
        TestUtil.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        String order = lastRequest("dev-steps").get("orderNumber");

        // with the reader in front, its steps run one a second; after the second only a silent one is left
        install("com.example.reader");
        useFor("com.example.reader", 0);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.reader")));
        TestUtil.waitFor(() -> "FINISHED".equals(server.orderState(order)));
        TestUtil.waitFor(() -> shadowOf(NERV.instance).isForegroundStopped());
    }

    @Test
    public void browserDownloadedTaskOpensAgainFromItsRow() throws Exception {
        TestUtil.logIn();
        ShadowBuild.setBrand("oppo");
        LYQActivity activity = open("dev-oppo", AppOpsManager.MODE_ALLOWED);
        ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
        front.topActivity = activity.getComponentName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(front));
        RecyclerView rv = activity.findViewById(R.id.lyq_download_rv);
        TestUtil.waitFor(() -> rv.getChildCount() == 3);
        rv.getChildAt(0).performClick();
        confirm();
        // the browser fetches the apk; once it is installed, the app is opened
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        install("com.example.fruitgame");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.fruitgame")));
        TestUtil.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("com.example.fruitgame", shadowOf(app).getNextStartedActivity().getPackage());

        // before the task is done, its row opens the app again
        rv.getChildAt(0).performClick();
        confirm();
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.fruitgame", again == null ? null : again.getPackage());
    }

    @Test
    public void listsAndSignsSignInApp() throws Exception {
        TestUtil.logIn();
        LYQActivity activity = open("dev-sign", AppOpsManager.MODE_ALLOWED);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.lqy_task_tablayout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        RecyclerView rv = activity.findViewById(R.id.lyq_sign_rv);
        TestUtil.waitFor(() -> rv.getChildCount() == 1);
        assertEquals("每日健步", text(rv.getChildAt(0), R.id.lqy_sign_title));
        assertEquals("第1天签到", text(rv.getChildAt(0), R.id.lqy_sign_tv_desp));
        assertEquals("0.5分", text(rv.getChildAt(0), R.id.lqy_sign_btn_earn));

        install("com.example.steps");
        rv.getChildAt(0).performClick();
        confirm();
        assertEquals("com.example.steps", shadowOf(app).getNextStartedActivity().getPackage());
        TestUtil.waitFor(() -> "startSign".equals(lastRequest("dev-sign").get("action")));

        // today's entry asks for 20 seconds of use
        useFor("com.example.steps", 20);
        TestUtil.waitFor(() -> server.points("dev-sign") == 0.5);
    }

    @Test
    public void taskWithoutUsageAccessOpensItsSettings() throws Exception {
        RecyclerView rv = open("dev-usage", AppOpsManager.MODE_IGNORED).findViewById(R.id.lyq_download_rv);
        TestUtil.waitFor(() -> rv.getChildCount() == 3);
        rv.getChildAt(0).performClick();
        confirm();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        for (Map<String, String> r : server.requests()) {
            assertFalse("dev-usage".equals(r.get("imei")) && "startTask".equals(r.get("action")));
        }
    }

    /** Opens the screen on a device with the given usage-access mode, and runs the NERV service it starts. */
    private LYQActivity open(String deviceId, int usageAccess) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), usageAccess);
        LYQActivity activity = Robolectric.buildActivity(LYQActivity.class).setup().get();
        Robolectric.buildService(NERV.class, shadowOf(app).getNextStartedService()).create();
        return activity;
    }

    /** Taps the positive button of the dialog the row opened. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The task's app, installed with a launcher activity. */
    private void install(String pkg) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
    }

    /**
     * The app comes to the front and stays there for the given seconds. The move is stamped a millisecond
     * back, as a query that ends in the same millisecond would not see it.
     */
    private void useFor(String pkg, int seconds) {
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addEvent(
                ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg)
                        .setTimeStamp(System.currentTimeMillis() - 1).setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
        for (int i = 0; i < seconds; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    private Map<String, String> lastRequest(String deviceId) {
        Map<String, String> last = null;
        for (Map<String, String> r : server.requests()) {
            if (deviceId.equals(r.get("imei"))) last = r;
        }
        return last;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
